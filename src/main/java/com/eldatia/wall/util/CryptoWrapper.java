/*
 * Thin wrapper over DesCipher: encrypt passes straight through, while decrypt prints any exception
 * and returns null instead.
 */
package com.eldatia.wall.util;

/**
 * 使用 DesCipher 进行加解密封装
 *
 */
public class CryptoWrapper {
	public static String encrypt(String data, String pwd) {
		return DesCipher.encrypt(data, pwd);
	}
		
	public static String decrypt(String data, String pwd) {
		String out = null;
		try {
			out = DesCipher.decrypt(data, pwd);
		} catch (Exception e) {
			//不处理
			e.printStackTrace();
		}
		return out;
	}
}
