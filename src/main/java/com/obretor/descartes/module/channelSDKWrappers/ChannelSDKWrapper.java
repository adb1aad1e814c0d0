/*
 * Base for channel wrappers: it holds identity fields that ChannelSDK's getters read, empty
 * lifecycle hooks, and operations that each return false, so a subclass overrides only what its
 * channel supports. ChannelSDK builds this class directly when no creator is registered, and every
 * forwarded call then reports false.
 */
package com.obretor.descartes.module.channelSDKWrappers;

import android.app.Activity;
import android.content.Intent;

import com.obretor.descartes.common.NativeCallRequest;

public class ChannelSDKWrapper{

	/**
	 * Defaults returned until a subclass assigns real values; they differ from ChannelSDK's "null"
	 * placeholders, which mean no wrapper exists at all.
	 */
	protected String channelSDKName = "unknown";
	protected int channelID = 0;
	protected String internalChannelID = "0";
	protected String internalChannelName = "??";
	protected String gameCode = "";
	protected ChannelSDK channelSDK;
	protected Activity activity;


	public ChannelSDK getChannelSDK() {
		return channelSDK;
	}

	public String getChannelSDKName(){
		return channelSDKName;
	}

	public int getChannelID(){
		return channelID;
	}

	public String getInternalChannelName(){
		return internalChannelName;
	}

	public String getInternalChannelID(){
		return internalChannelID;
	}

	public String getGameCode(){
		return gameCode;
	}




	/**
	 * ChannelSDK.init(String) compares this name case-insensitively with the chosen type's
	 * constant name, so a name matching that constant lets a later init reuse this wrapper instead
	 * of replacing it.
	 */
	public ChannelSDKWrapper(ChannelSDK channelSDK, Activity activity, String channelSDKName) {
		this.channelSDK = channelSDK;
		this.activity = activity;
		this.channelSDKName = channelSDKName;
	}

	/**
	 * ChannelSDK.hasInitialized reports this value; the base answers false.
	 */
	public boolean hasInitialized(){
		return false;
	}

	/**
	 * Lifecycle hooks are empty here; ChannelSDK calls them only after this wrapper is installed.
	 */
	public void onDestroy() {

	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	/**
	 * Android may pass a null data intent here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
	
	/**
	 * Static relay to the finishNativeCall that ChannelSDK inherits, so code can reach it without
	 * a ChannelSDK instance.
	 */
	public static void finishNativeCall(String json){
		ChannelSDK.finishNativeCall(json);
	}



	/////////// Interface To Wrapper ///////////

	public boolean init(NativeCallRequest req){
		// req is null when ChannelSDK.init(String) received a null JSON string, so an override
		// must accept it. This result is ignored, since ChannelSDK returns true whenever a wrapper
		// exists.
		return false;
	}



	/**
	 * Every operation below returns false in the base class, and ChannelSDK passes that value
	 * straight back to its caller.
	 */
	public boolean getUpdateDatainfoList(NativeCallRequest req) {
		return false;
	}
	public boolean finishUpdateDatainfo(NativeCallRequest req) {
		return false;
	}

	public boolean showToast(NativeCallRequest req) {
		return false;
	}

	public boolean logout(NativeCallRequest req) {
		return false;	}

	public boolean login(NativeCallRequest req) {
		return false;
	}

	public boolean loginBack(NativeCallRequest req) {
		return false;
	}

	public boolean start(NativeCallRequest req) {
		return false;
	}

	public boolean stop(NativeCallRequest req) {
		return false;
	}

	public boolean exit(NativeCallRequest req) {
		return false;
	}

	public boolean isLogin(NativeCallRequest req){
		return false;
	}

	public boolean getUserInfo(NativeCallRequest req){
		return false;
	}

	//获取是否是实名认证
	public boolean isRealNameAuth(NativeCallRequest req){
		return false;
	}

	public boolean register(NativeCallRequest req){
		return false;
	}

	public boolean notifyZone(NativeCallRequest req){
		return false;
	}

	public boolean roleLogin(NativeCallRequest req){
		return false;
	}
	public boolean roleInfoReport(NativeCallRequest req){
		return false;
	}
	public boolean roleLogout(NativeCallRequest req){
		return false;
	}

	public boolean createRole(NativeCallRequest req){
		return false;
	}

	public boolean reviewInApp(NativeCallRequest req){
		return false;
	}

	public boolean isShare( NativeCallRequest req) {
		return false;
	}

	public boolean platformShare( NativeCallRequest req) {
		return false;
	}

	public boolean pay( NativeCallRequest req) {
		return false;
	}

	public boolean permissionDialog( NativeCallRequest req) {
		return false;
	}

	public boolean authorizeDialog( NativeCallRequest req) {
		return false;
	}
	public boolean queryGoogle( NativeCallRequest req) {
		return false;
	}
	public boolean googlePurchase( NativeCallRequest req) {
		return false;
	}
	public boolean getGoogleProductInfo( NativeCallRequest req) {
		return false;
	}

	public boolean bindPhone( NativeCallRequest req) {
		return false;
	}

	public boolean showAgreementWithLicence( NativeCallRequest req) { return false;}
	public boolean showAgreementWithPrivacy( NativeCallRequest req) { return false;}


	public boolean checkRealName(NativeCallRequest req){
		return false;
	}

	public boolean unbindAccount(NativeCallRequest req){
		return false;
	}

	public boolean getInhertitCode(NativeCallRequest req){
		return false;
	}

	public boolean efunCustomerServiceByJp(NativeCallRequest req){
		return false;
	}

	public boolean openWebPage(NativeCallRequest req){
		return false;
	}

	public boolean accountBind(NativeCallRequest req){
		return false;
	}

	public boolean getChildInfo(NativeCallRequest req){
		return false;
	}

	public boolean openWebView(NativeCallRequest req){
		return false;
	}

	public boolean openLiveView(NativeCallRequest req){
		return false;
	}

	public boolean phoneBind(NativeCallRequest req){
		return false;
	}

	public boolean commonTypeInterface(NativeCallRequest req) { return false; }

	/**
	 * Receives the raw string, since ChannelSDK forwards it without parsing.
	 */
	public boolean initWebPostParam(String postParamStr) { return false; }
}
