/* stubs/ replacement for cn.jiaqiao.product's ProductBaseFragmentActivity, written from the app's callers (not the real library). */
package cn.jiaqiao.product.base;

/**
 * 放置 Fragment 的基础页面, 行为同 ProductBaseActivity
 */
public class ProductBaseFragmentActivity extends ProductBaseActivity {
}
