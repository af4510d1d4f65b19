/*
 * Logs the outcome of push registration: the device token on success, or the error code and
 * message on failure.
 */
package com.beltevex.koudaizhuan.listener;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;

public class MyXGIOperateCallback implements XGIOperateCallback {

	@Override
	public void onSuccess(Object data, int flag) {
		LogUtils.d("注册成功，设备token为：" + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		LogUtils.d("注册失败，错误码：" + errCode + ",错误信息：" + msg);
	}
}
