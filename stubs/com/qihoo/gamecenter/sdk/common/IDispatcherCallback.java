// Stand-in for the 360 game SDK's callback type (not served by any registry): written from SDKCall's calls alone.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
