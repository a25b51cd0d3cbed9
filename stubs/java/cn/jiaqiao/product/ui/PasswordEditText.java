/* stubs/ replacement for cn.jiaqiao.product's PasswordEditText, written from the app's callers (not the real library). */
package cn.jiaqiao.product.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可切换明文/密文显示的密码输入框, 默认密文
 */
public class PasswordEditText extends EditText {

    private boolean visiblePsd = false;

    public PasswordEditText(Context context) {
        super(context);
        updatePsd();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updatePsd();
    }

    public boolean isVisiblePsd() {
        return visiblePsd;
    }

    /**
     * 切换明文/密文
     */
    public void switchVisible() {
        visiblePsd = !visiblePsd;
        updatePsd();
    }

    /**
     * 密文显示
     */
    public void notVisiblePsd() {
        visiblePsd = false;
        updatePsd();
    }

    private void updatePsd() {
        setTransformationMethod(visiblePsd ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        setSelection(length());
    }
}
