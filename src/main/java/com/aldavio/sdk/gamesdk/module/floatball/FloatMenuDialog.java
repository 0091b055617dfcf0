/*
 * Full-screen dialog behind the floating ball. It holds four tab buttons that each load a
 * UrlConfig address into one shared WebView, plus a transparent overlay that closes it. onCreate
 * builds the views, sizes the panel from the screen width and orientation, wires the WebView's
 * clients, JavaScript bridge and download handler, and loads the account tab first. Tab clicks go
 * through MenuClickListener, and page events go through MenuWebCallback, which drives the progress
 * layout together with pageLoaded. Logout runs through the bridge, a ConfirmDialog and
 * MenuHandler, and closing the dialog reattaches the ball.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.sdk.common.data.plugin.PluginLoader;
import sdk.prefs.user.UserInfo;
import sdk.prefs.user.UserPrefs;
import app.sdk.core.common.util.AccountStore;
import app.sdk.core.common.util.CipherUtils;
import base.sdk.core.common.utils.PasswordCodec;
import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.ToastUtils;
import app.game.GameModuleDelegate;
import app.net.ApiClient;
import app.net.RequestSigner;
import app.core.sdk.net.api.UrlConfig;
import com.aldavio.sdk.gamesdk.module.common.web.PayWebViewClient;
import com.aldavio.sdk.gamesdk.module.common.web.WebChromeClientImpl;
import com.aldavio.sdk.gamesdk.module.common.web.WebJsBridge;
import com.aldavio.sdk.gamesdk.module.common.web.WebPageListener;
import com.aldavio.sdk.gamesdk.module.common.web.WebViewBase;
import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

import java.io.IOException;

/**
 * 浮空菜单主对话框
 * <P>
 * 构建浮空菜单页面，加载资讯，礼包等信息，显示菜单内容。
 */
public class FloatMenuDialog extends Dialog {
	
	/**
	 * The context the dialog was built for. FloatBallManager compares it to decide whether to
	 * rebuild the dialog, and the bridge casts it to Activity.
	 */
	Context context;
	/**
	 * Holds webView, and setPage puts it into contentFrame; every tab reuses the same container
	 * and WebView.
	 */
	LinearLayout webContainer;
	WebViewBase webView;
	private WebChromeClientImpl chromeClient = null;
	private PayWebViewClient webViewClient = null;
	
	/** 是否已点击过Tab按钮 */
	boolean pageLoaded = false;
	
	/**
	 * Created in onCreate; DownloadCatcher passes captured download URLs to it.
	 */
	PluginLoader pluginLoader;
	private FrameLayout contentFrame;
	
	/**
	 * One listener serves the overlay and all four tabs, telling them apart by view identity.
	 */
	View.OnClickListener menuClickListener = new MenuClickListener(this);
	
	/** 网页加载回调 */
	private WebPageListener webCallback = new MenuWebCallback(this);
	
	/**
	 * Static, so it is cached from the first context given and shared by every dialog after that.
	 */
	private static WindowManager windowManager;

	protected static WindowManager getWindowManager(final Context context) {
        if (windowManager == null) {
            windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        }
        return windowManager;
    }
	
	public FloatMenuDialog(Context context) {
		super(context);
		this.context = context;
		// The new ApiClient is not stored.
		new ApiClient(context);
	}
	
	// 处理注销当前账号
	Handler uiHandler = new MenuHandler(this);

	/** 整个Tab面板的布局 */
	private RelativeLayout contentLayout;
	
	/** 账号Tab按钮 */
	LinearLayout accountButton;
	/** 礼包Tab按钮 */
	LinearLayout giftButton;
	/** 客服Tab按钮 */
	LinearLayout serviceButton;
	/** 更多Tab按钮 */
	LinearLayout moreButton;
	/** 点击消失的透明布局，用于点击在面板外面以关闭面板 */
	RelativeLayout overlayLayout;
	
	
	/** 账号按钮的图标 */
	private ImageView accountIcon;
	/** 礼包按钮的图标 */
	private ImageView giftIcon;
	/** 客服按钮的图标 */
	private ImageView serviceIcon;
	/** 更多按钮的图标 */
	private ImageView moreIcon;
	/** 账户按钮的标题 */
	private TextView accountLabel;
	/** 礼包按钮的标题 */
	private TextView giftLabel;
	/** 客服按钮的标题 */
	private TextView serviceLabel;
	/** 更多按钮的标题 */
	private TextView moreLabel;
	/** 等待图标 */
	private LinearLayout progressLayout;
	
	/**
	 * 设置浮空Tab菜单显示的内容
	 * @param accountSelected 是否设置账户Tab选中
	 * @param giftSelected 是否设置礼包Tab选中
	 * @param serviceSelected 是否设置客服Tab选中
	 * @param moreSelected 是否设置更多Tab选中
	 */
	final void setTabSelected(boolean accountSelected, boolean giftSelected, boolean serviceSelected, boolean moreSelected) {
		/** 账户Tab的选中状态 */
		accountIcon.setSelected(accountSelected);
		// Icon, label and button take the same flag so their selected looks change together;
		// callers pass a single true flag to mark one tab as current.
		accountLabel.setSelected(accountSelected);
		accountButton.setSelected(accountSelected);

		/** 礼包Tab的选中状态 */
		giftIcon.setSelected(giftSelected);
		giftLabel.setSelected(giftSelected);
		giftButton.setSelected(giftSelected);
		
		/** 客服Tab的选中状态 */
		serviceIcon.setSelected(serviceSelected);
		serviceLabel.setSelected(serviceSelected);
		serviceButton.setSelected(serviceSelected);
		
		/** 更多Tab的选中状态 */
		moreIcon.setSelected(moreSelected);
		moreLabel.setSelected(moreSelected);
		moreButton.setSelected(moreSelected);
	}
	
	/**
	 * 初始化插件加载器
	 */
	private void initPluginLoader() {
		// Runs before the download listener is set, and DownloadCatcher depends on that because it
		// reads pluginLoader.
		pluginLoader = new PluginLoader();
		pluginLoader.init(context);
		pluginLoader.setCallback(new EmptyLoaderCallback(this));
	}
	
	/**显示菜单底部的等待加载图标 */
	public void showProgress(){
		progressLayout.setVisibility(View.VISIBLE);
		// Clickable only while pageLoaded is false; a clickable view consumes taps, so the layout
		// then catches taps instead of passing them to the views beneath.
		if (pageLoaded == false) {
			progressLayout.setClickable(true);
		}
	}
	
	/** 隐藏菜单底部的等待加载图标 */
	public void hideProgress(){
		progressLayout.setVisibility(View.GONE);
		progressLayout.setClickable(false);
	}
	
	@Override
	public void onBackPressed() {
		// The default handling closes the dialog, and the ball then returns over the same context.
		super.onBackPressed();
		FloatBallManager.getInstance().attach(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen flags let the dialog window cover the status bar area.
		this.getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The theme, layout and ids are all looked up by name through ResourceUtils, so each name
		// used here must exist under that resource type.
		getContext().setTheme(ResourceUtils.getResourceId("sim_Mdialog",
				"style",
				this.context));
		setContentView(ResourceUtils.getResourceId("sim_float_main_layout", "layout", this.context));
		contentLayout = findViewById(ResourceUtils.getResourceId("sim_fw_ml_content_rl", "id", this.context));
		
		accountButton = findViewById(ResourceUtils.getResourceId("sim_float_account_bt", "id", this.context));
		giftButton = findViewById(ResourceUtils.getResourceId("sim_float_gift_bt", "id", this.context));
		serviceButton = findViewById(ResourceUtils.getResourceId("sim_float_service_bt", "id", this.context));
		moreButton = findViewById(ResourceUtils.getResourceId("sim_float_more_bt", "id", this.context));
		
		accountButton.setOnClickListener(menuClickListener);
		giftButton.setOnClickListener(menuClickListener);
		serviceButton.setOnClickListener(menuClickListener);
		moreButton.setOnClickListener(menuClickListener);
		
		accountIcon = findViewById(ResourceUtils.getResourceId("sim_float_account_img", "id", this.context));
		giftIcon = findViewById(ResourceUtils.getResourceId("sim_float_gift_img", "id", this.context));
		serviceIcon = findViewById(ResourceUtils.getResourceId("sim_float_service_img", "id", this.context));
		moreIcon = findViewById(ResourceUtils.getResourceId("sim_float_more_img", "id", this.context));
		
		accountLabel = findViewById(ResourceUtils.getResourceId("sim_float_account_txt", "id", this.context));
		giftLabel = findViewById(ResourceUtils.getResourceId("sim_float_gift_txt", "id", this.context));
		serviceLabel = findViewById(ResourceUtils.getResourceId("sim_float_service_txt", "id", this.context));
		moreLabel = findViewById(ResourceUtils.getResourceId("sim_float_more_txt", "id", this.context));
		progressLayout = findViewById(ResourceUtils.getResourceId("sim_float_main_progress", "id", this.context));
		
		// Alpha 250 of 255 leaves the panel and progress backgrounds nearly opaque.
		contentLayout.getBackground().setAlpha(250);
		progressLayout.getBackground().setAlpha(250);
		// The window fills the screen, so the overlay around the panel can catch taps everywhere.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().setWindowAnimations(ResourceUtils.getResourceId("sim_main_menu_animstyle", "style", this.context));
		setCanceledOnTouchOutside(true);
		
		// The panel width is a share of the display width: 70% in landscape and 42% otherwise. For
		// example, 1920 px gives 1344 px and 1080 px gives 453 px after the int cast drops the
		// fraction.
		int screenWidth = FloatMenuDialog.getWindowManager(context).getDefaultDisplay().getWidth();
		//调整对话框大小
		boolean isLand = CipherUtils.isLandscape(context); 
		if(isLand){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
			params.width = (int)(screenWidth * 0.70);
		}else{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
			params.width = (int)(screenWidth * 0.42);
		}
		
		// 创建插件加载器
		initPluginLoader();
		
		// contentFrame must be found before setPage runs below; otherwise setPage adds nothing.
		contentFrame = findViewById(ResourceUtils.getResourceId("fw_content", "id", this.context));
		overlayLayout = findViewById(ResourceUtils.getResourceId("sim_fw_over_layout", "id", this.context));
		overlayLayout.setOnClickListener(menuClickListener);
		
		webContainer = new LinearLayout(context) ;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webContainer.setLayoutParams(lp) ;
		
		webView = new WebViewBase(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(lp2);
		
		// Both clients report page events to webCallback, which shows and hides the progress
		// layout.
		chromeClient = new WebChromeClientImpl(context, webCallback);
		webViewClient = new PayWebViewClient(context, webCallback);
		webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // 向JS注入JS中使用的接口对象，可以在JS中直接调用，会在windows下生成一个名为androidUtils的对象
        webView.addJavascriptInterface(new JsBridge(context), "androidUtils");

        //修改userAgent
        WebSettings ws = webView.getSettings();
        String ua = ws.getUserAgentString();
        // String.replace changes every "Android" in the default user agent to "androidWebView"; a
        // user agent without that word is kept as it is.
        ws.setUserAgentString(ua.replace("Android", "androidWebView"));
        webView.setDownloadListener(new DownloadCatcher(this));
        // 加载第一个主页
        try {
			// If buildSignedUrl throws IOException, nothing is loaded and the account tab opens
			// empty.
			webView.loadUrl(RequestSigner.buildSignedUrl(context, UrlConfig.accountUrl));
		} catch (IOException e) {
			e.printStackTrace();
		}
        

        webContainer.addView(webView);
		setPage(webContainer);
		// Marks the account tab as current to match the page just requested.
		setTabSelected(true, false, false, false);
		// Any tab whose URL is empty is hidden; the account page above is requested either way.
		if(UrlConfig.accountUrl == "" || (UrlConfig.accountUrl).equals("")) {
    		accountButton.setVisibility(View.GONE);
    	}
    	if(UrlConfig.giftUrl == "" || (UrlConfig.giftUrl).equals("")) {
    		giftButton.setVisibility(View.GONE);
    	}
    	if(UrlConfig.serviceUrl == "" || (UrlConfig.serviceUrl).equals("")) {
    		serviceButton.setVisibility(View.GONE);
    	}
    	if(UrlConfig.moreUrl == "" || (UrlConfig.moreUrl).equals("")) {
        	moreButton.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * Created on the UI thread by changeAccountBtn and dismissed by MenuHandler on message 0.
	 */
	ConfirmDialog logoutDialog;
	
	/**
	 * 网页资讯界面JS调用接口实现，供JS调用的相关方法定义
	 */
	public class JsBridge extends WebJsBridge {

		public JsBridge(Context context) {
			// Casts the context to Activity, so the dialog must be built with an Activity; webView
			// must already exist, which holds because onCreate creates it before the bridge.
			super((Activity)context, FloatMenuDialog.this.webView);
		}
		
		FloatMenuDialog getMenuDialog() {
			return FloatMenuDialog.this;
		}
		
		/**
		 * JS调用切换账号
		 */
		@JavascriptInterface
		public void changeAccountBtn(){
			// With no back-to-login listener registered, the page gets only a toast and no confirm
			// dialog appears.
			if(GameModuleDelegate.backToLoginListener == null) {
				ToastUtils.showToast(FloatMenuDialog.this.context, "请设置backToGameLoginListener监听");
				return;
			}
			if (FloatMenuDialog.this.context == null)
			{
				return;
			}
			
			// The style id is resolved on the calling thread and kept final so the Runnable below
			// can use it.
			final int styleId = ResourceUtils.getResourceId("sim_Mdialog", "style",
					FloatMenuDialog.this.context.getPackageName(), FloatMenuDialog.this.context);
			
			// 页面脚本在后台线程调用，对话框回到主UI线程创建
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// LogoutConfirmListener receives this bridge to act on the user's choice.
					logoutDialog = new ConfirmDialog(FloatMenuDialog.this.context, styleId, "是否注销当前账号");
					logoutDialog.setConfirmText("确定");
					logoutDialog.setCancelText("取消");
					
					logoutDialog.setListener(new LogoutConfirmListener(JsBridge.this));
					logoutDialog.show();
				}
			});
		}
		
		/**
		 * JS调用修改密码的接口
		 * @param password
		 */
		@JavascriptInterface
		public void changePassword(String password){
			if (FloatMenuDialog.this.context == null)
			{
				return;
			}
			
			// Combines the stored account and login names with the new password. The preferences
			// get the PasswordCodec-encoded form, while AccountStore.update receives the UserInfo
			// holding the password as passed in.
			UserInfo userInfo = new UserInfo();
			userInfo.setVName(UserPrefs.getAccountName(FloatMenuDialog.this.context));
			userInfo.setUName(UserPrefs.getLoginUsername(FloatMenuDialog.this.context));
			userInfo.setPwd(password);
			
			UserPrefs.setAccountPwd(FloatMenuDialog.this.context, PasswordCodec.encode(userInfo.getPwd()));
			
			new AccountStore(FloatMenuDialog.this.context).update(FloatMenuDialog.this.context, userInfo);
		}
	}
	
	public void setPage(View view) {
		// Does nothing before onCreate has found contentFrame; otherwise it replaces whatever page
		// is shown with the given view.
		if(this.contentFrame != null && this.context != null) {
			this.contentFrame.removeAllViews();
			this.contentFrame.addView(view);
		}
	}
}
