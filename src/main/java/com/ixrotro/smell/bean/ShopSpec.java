/*
 * Carries one product attribute name with its list of selectable values, and implements Parcelable
 * so it can be passed in an Android Parcel. writeToParcel writes the name and then the list, and
 * the Parcel constructor reads them back in that same order. Changing either side alone would
 * misread the fields.
 */
package com.ixrotro.smell.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopSpec implements Parcelable {

    private String attributeName;
    private ArrayList<String> selectValues;

    public ShopSpec() {
    }

    protected ShopSpec(Parcel in) {
        attributeName = in.readString();
        selectValues = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attributeName);
        dest.writeStringList(selectValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances and arrays of them through the protected Parcel constructor.
     */
    public static final Creator<ShopSpec> CREATOR = new Creator<ShopSpec>() {
        @Override
        public ShopSpec createFromParcel(Parcel in) {
            return new ShopSpec(in);
        }

        @Override
        public ShopSpec[] newArray(int size) {
            return new ShopSpec[size];
        }
    };

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public ArrayList<String> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(ArrayList<String> selectValues) {
        this.selectValues = selectValues;
    }
}
