/*
 * Holds one purchasable spec combination of a product: the spec name and ID, its values, price,
 * stock, code, image and an index. It implements Parcelable so it can travel in an Android Parcel.
 * The Parcel constructor reads the nine fields in exactly the order writeToParcel writes them. Any
 * field that is added or moved must therefore change in both places together.
 */
package com.ixrotro.smell.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopSpecSet implements Parcelable {
    private String specName;
    private String specNameId;
    private ArrayList<String> specValue;
    private ArrayList<String> specDetailName;//排序规格值id名祖合，如:红色,S
    private double price;
    /**
     * Stock is kept as text rather than a number, and is parceled with writeString.
     */
    private String stock;
    private String code;
    private String imageUrl;
    private int index;

    public ShopSpecSet() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecNameId() {
        return specNameId;
    }

    public void setSpecNameId(String specNameId) {
        this.specNameId = specNameId;
    }

    public ArrayList<String> getSpecValue() {
        return specValue;
    }

    public void setSpecValue(ArrayList<String> specValue) {
        this.specValue = specValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Reads the fields back in writing order: specName, specNameId, two string lists, price as a
     * double, then stock, code, imageUrl and index as an int.
     */
    protected ShopSpecSet(Parcel in) {
        specName = in.readString();
        specNameId = in.readString();
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, so a list
        // that was written as null comes back as null.
        specValue = in.createStringArrayList();
        specDetailName = in.createStringArrayList();
        price = in.readDouble();
        stock = in.readString();
        code = in.readString();
        imageUrl = in.readString();
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specNameId);
        dest.writeStringList(specValue);
        dest.writeStringList(specDetailName);
        dest.writeDouble(price);
        dest.writeString(stock);
        dest.writeString(code);
        dest.writeString(imageUrl);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild ShopSpecSet objects and arrays of them from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ShopSpecSet> CREATOR = new Creator<ShopSpecSet>() {
        @Override
        public ShopSpecSet createFromParcel(Parcel in) {
            return new ShopSpecSet(in);
        }

        @Override
        public ShopSpecSet[] newArray(int size) {
            return new ShopSpecSet[size];
        }
    };


}
