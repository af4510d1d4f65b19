package com.eldatia.wall.util;

/**
 * 使用 DesCipher 进行加解密封装
 *
 */
public class CryptoWrapper {
	public static String encrypt(String data, String pawn) {
		return DesCipher.encrypt(data, pawn);
	}
		
	public static String decrypt(String data, String pawn) {
		String out = null;
		try {
			out = DesCipher.decrypt(data, pawn);
		} catch (Exception e) {
			//不处理
			e.printStackTrace();
		}
		return out;
	}
}
