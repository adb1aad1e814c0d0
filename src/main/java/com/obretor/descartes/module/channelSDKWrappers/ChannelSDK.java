/*
 * Routes native calls, each given as a JSON string, and activity lifecycle events to a single
 * channel wrapper that this module owns. init() fixes a default channel type. init(String) may
 * override that type from the request's "type" argument, then builds the wrapper through the
 * static creator, or falls back to a base wrapper whose operations all report false. Until that
 * wrapper exists, every forwarding method returns false without parsing its input; after that,
 * each returns the wrapper's own result. A separate login flag and timestamp give a five-second
 * guard against repeated login taps, which resetLoginAction clears.
 */
package com.obretor.descartes.module.channelSDKWrappers;

import android.content.Intent;

import com.obretor.descartes.ModuleBase;
import com.obretor.descartes.common.ModuleType;
import com.obretor.descartes.common.NativeCallRequest;
import com.obretor.descartes.common.Util;

public class ChannelSDK extends ModuleBase {
	public static boolean openChannel = true;
	/**
	 * Static, so one creator serves every instance; it must be registered before init(String)
	 * runs, or that call builds a base wrapper instead.
	 */
	static ChannelSDKCreator channelSDKCreator;
	/**
	 * Stays UNKNOWN until init() runs; init(String) uses it as the type when the request names no
	 * valid one.
	 */
	ChannelSDKType sdkType = ChannelSDKType.UNKNOWN;

	/**
	 * Null until init(String) succeeds; isReady and every forwarding method test it.
	 */
	ChannelSDKWrapper wrapper=null;

	/**
	 * Guard state for preventMultiLoginAction: whether a login tap is pending, and when the last
	 * accepted tap happened, in milliseconds.
	 */
	boolean clickLogin = false;
	long loginClickTime = 0;

	public static void setChannelSDKCreator(ChannelSDKCreator creator){
		channelSDKCreator = creator;
	}
	/**
	 * With no wrapper these getters return placeholders such as the string "null", "0" or 0, never
	 * a null reference, so callers can print them directly.
	 */
	public String getChannelSDKName(){
		if(wrapper != null)
			return wrapper.getChannelSDKName();
		else
			return "null";
	}

	public int getChannelID(){
		if(wrapper != null)
			return wrapper.getChannelID();
		else
			return 0;
	}

	public String getInternalChannelName(){
		if(wrapper != null)
			return wrapper.getInternalChannelName();
		else
			return "null";
	}

	public String getInternalChannelID(){
		if(wrapper != null)
			return wrapper.getInternalChannelID();
		else
			return "0";
	}

	public String getGameCode(){
		if(wrapper != null)
			return wrapper.getGameCode();
		else
			return "null";
	}

	/**
	 * False when no wrapper exists; otherwise whatever the wrapper reports, and the base wrapper
	 * answers false.
	 */
	public boolean hasInitialized(){
		if(wrapper != null)
			return wrapper.hasInitialized();
		else
			return false;
	}

	/**
	 * Stamps the time, but clickLogin starts false, so the first login guard check passes
	 * regardless of this timestamp.
	 */
	public ChannelSDK() {
		super(ModuleType.ChannelSDK);
		loginClickTime = System.currentTimeMillis();
	}

	@Override
	public void init() {
		// Sets the default type before the inherited init runs; a valid type argument given to
		// init(String) later takes precedence.
		sdkType = ChannelSDKType.BILIBILI;
		super.init();
	}

	@Override
	public void onDestroy() {
		// Lifecycle events are forwarded only once a wrapper exists; events arriving before
		// init(String) are dropped, not queued.
		if(this.isReady()) wrapper.onDestroy();
	}

	@Override
	public void onPause() {
		if(this.isReady()) wrapper.onPause();
	}

	@Override
	public void onResume() {
		if(this.isReady()) wrapper.onResume();
	}

	@Override
	public void onStart() {
		if(this.isReady()) wrapper.onStart();
	}

	@Override
	public void onRestart() {
		if(this.isReady()) wrapper.onRestart();
	}

	@Override
	public void onStop() {
		if(this.isReady()) wrapper.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(this.isReady()) wrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(this.isReady()) wrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/**
	 * Readiness means only that a wrapper object exists, not that the channel has finished
	 * initializing; see hasInitialized for that.
	 */
	public boolean isReady(){
		return wrapper != null;
	}


	/**
	 * Case-insensitive lookup: "cps" resolves to CPS, while "" or any unmatched name makes valueOf
	 * throw IllegalArgumentException and yields UNKNOWN. name must not be null, since toUpperCase
	 * is called on it outside the handled exception.
	 */
	public static ChannelSDKType getSDKTypeFromName(String name){
		try{
			return ChannelSDKType.valueOf(name.toUpperCase());
		}catch(IllegalArgumentException e){
			return ChannelSDKType.UNKNOWN;
		}
	}

	public boolean init(String jsonStr) {
		// Starts from the default type; a null jsonStr leaves the type unchanged and req null, so
		// the wrapper's init then gets a null request.
		ChannelSDKType type = sdkType;
		NativeCallRequest req = null;
		if(jsonStr != null) { // allow overwrite SDK type from native call args
			req = NativeCallRequest.fromJSON(jsonStr);
			if(req.args != null){
				// A missing type argument reads as "", which resolves to UNKNOWN and only logs an
				// error; the default type stays in force.
				String sdkTypeName = req.args.optString("type", "");
				ChannelSDKType newType = getSDKTypeFromName(sdkTypeName);
				if(newType != ChannelSDKType.UNKNOWN) type = newType;
				else Util.LogError("Unknown SDK type: '%s', use default: %s", sdkTypeName, type.toString());
			}
		}
		// When a wrapper already exists, its name is compared case-insensitively with the chosen
		// type. A wrapper named "cps" and type CPS match, so the existing wrapper is
		// re-initialized and kept; any mismatch falls through and replaces it.
		if(wrapper != null){
			Util.LogError("SDK has already been created: %s", wrapper.getChannelSDKName());
			// same SDK type: re-init it, otherwise overwrite it below
			if(wrapper.getChannelSDKName().toUpperCase().equals(type.toString().toUpperCase())){
				wrapper.init(req);
				return true;
			}
		}
		// The creator receives only this module, not the chosen type, so it decides on its own
		// which wrapper to build; the type serves only the comparison above.
		if(channelSDKCreator != null){
			wrapper = channelSDKCreator.operation(this);
		}
		else{
			// Fallback wrapper named "UNKNOWN" whose operations all return false, so isReady is
			// true while every call reports failure.
			wrapper = new ChannelSDKWrapper(this, activity, ChannelSDKType.UNKNOWN.toString());
		}
		// Only a creator returning null makes this method return false; wrapper is then left null,
		// so isReady turns false even if a wrapper existed before.
		if(wrapper != null){
			wrapper.init(req);
			return true;
		}
		return false;
	}

	/**
	 * Each forwarding method below follows one pattern. With no wrapper it returns false without
	 * parsing jsonStr; otherwise it parses the JSON into a request and returns the wrapper's
	 * result unchanged.
	 */
	public boolean getUpdateDatainfoList(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.getUpdateDatainfoList( req );
	}

	public boolean finishUpdateDatainfo(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.finishUpdateDatainfo( req );
	}

	public boolean showToast(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.showToast( req );
	}

	public boolean logout(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.logout( req );
	}

	public boolean login(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.login( req );
	}

	public boolean loginBack(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.loginBack( req );
	}

	public boolean start(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.start( req );
	}

	public boolean stop(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.stop( req );
	}

	public boolean exit(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.exit( req );
	}

	public boolean isLogin(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.isLogin(req);
	}
	public boolean getUserInfo(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.getUserInfo(req);
	}

	public boolean isRealNameAuth(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.isRealNameAuth(req);
	}

	public boolean register(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.register(req);
	}

	public boolean notifyZone(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.notifyZone(req);
	}

	public boolean roleLogin(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.roleLogin(req);
	}
	public boolean roleInfoReport(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.roleInfoReport(req);
	}
	public boolean roleLogout(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.roleLogout(req);
	}
	public boolean createRole(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.createRole(req);
	}
	public boolean reviewInApp(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.reviewInApp(req);
	}

	public boolean isShare(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.isShare(req);
	}
	public boolean platformShare(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.platformShare(req);
	}
	public boolean pay(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.pay(req);
	}
	public boolean permissionDialog(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.permissionDialog(req);
	}
	public boolean authorizeDialog(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.authorizeDialog(req);
	}
	/*
	 * googlePlay 对有问题订单补单方法回调
	 */
	public boolean queryGoogle(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.queryGoogle(req);
	}

	/**
	 * @Desc 谷歌内购
	 *
	 * */
	public boolean googlePurchase(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.googlePurchase(req);
	}
	/**
	 * @Desc 调用google获取产品信息（查询商品详情）
	 *
	 * */
	public boolean getGoogleProductInfo(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.getGoogleProductInfo(req);
	}

	//绑定电话号
	public boolean bindPhone(String jsonStr){
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.bindPhone(req);
	}
	//显示用户协议（隐私协议和软件许可证协议）
	public boolean showAgreementWithLicence(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.showAgreementWithLicence(req);
	}
	public boolean showAgreementWithPrivacy(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.showAgreementWithPrivacy(req);
	}
	//解绑账号
	public boolean unbindAccount(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.unbindAccount(req);
	}
	public boolean getInhertitCode(String jsonStr){
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.getInhertitCode(req);
	}
	public boolean efunCustomerServiceByJp(String jsonStr){
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.efunCustomerServiceByJp(req);
	}
	public boolean openWebPage(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.openWebPage(req);
	}

	public boolean accountBind(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.accountBind(req);
	}

	public boolean getChildInfo(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.getChildInfo(req);
	}

	public boolean openWebView(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.openWebView(req);
	}

	public boolean openLiveView(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.openLiveView(req);
	}

	public boolean phoneBind(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.phoneBind(req);
	}
	public boolean commonTypeInterface(String jsonStr) {
		if(wrapper == null) return false;
		NativeCallRequest req;
		req = NativeCallRequest.fromJSON(jsonStr);
		return wrapper.commonTypeInterface(req);
	}
	/**
	 * Unlike the other forwarders, passes the raw string to the wrapper without building a
	 * request.
	 */
	public boolean initWebPostParam(String postParamStr) {
		if(wrapper == null) return false;
		return wrapper.initWebPostParam(postParamStr);
	}

	/**
	 * Accepts a login tap when none is pending, or when more than 5000 ms have passed since the
	 * last accepted one, and restarts the window on acceptance. Example: a tap accepted at t is
	 * followed by one at t+3000, which returns false without moving the timestamp; a tap at t+5001
	 * returns true.
	 */
	public boolean preventMultiLoginAction(){
		boolean ret = false;
		if((!clickLogin) || (clickLogin && System.currentTimeMillis() - loginClickTime > 5000)) {
			ret = true;
		}
		if (ret) {
			clickLogin = true;
			loginClickTime = System.currentTimeMillis();
		}
		return ret;
	};

	/**
	 * Clears the pending flag so the next preventMultiLoginAction call succeeds at once, whatever
	 * time has elapsed.
	 */
	public void resetLoginAction(){
		clickLogin = false;
	}

}
