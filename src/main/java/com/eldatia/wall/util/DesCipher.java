package com.eldatia.wall.util;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DesCipher 加密解密类 DES 是一种将64比特的明文加密成64比特的密文的对称密钥算法。
 *
 * 转换流程（加密） 明文：明文转化为字节数组 密钥：密钥转化为字节数组。 密钥和明文：通过Cipher对象转成密文（字节数组） 字节数组：转化为16进制的字符串 返回
 *
 * 解密流程：16进制的字符串转换为字节数组，再用密钥通过Cipher对象解密成明文
 */
public class DesCipher {


	/**
	 * 将字节数组转换为16进制的字符串
	 *
	 * @param buf
	 * @return
	 */
	private static String toHex(byte buf[]) {
		StringBuilder result = new StringBuilder();
		// 遍历所有字节
		for (int i = 0; buf != null && i < buf.length; i++) {
			// 获取当前字节的十六进制形式
			String hex = Integer.toHexString(buf[i] & 0xFF);

			// 如果是单个字符 (如a) 就补零， 变成'0a'的形式
			if (hex.length() == 1) {
				result.append('0');
			}

			result.append(hex);
		}
		return result.toString().toUpperCase();
	}

	/**
	 * 用密钥加密字节数组，并返回加密后的字节数组
	 *
	 * @param data
	 * @param key
	 * @return byte[]
	 */
	public static byte[] encryptBytes(byte data[], byte[] key) {
		try {
			// 随机数生成器
			SecureRandom sr = new SecureRandom();
			// 从原始密钥数据创建DESKeySpec对象 格式为字节数组
			DESKeySpec dks = new DESKeySpec(key);
			// 创建一个密钥工厂
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);
			// 加密类
			Cipher cipher = Cipher.getInstance("DES");
			// 初始化
			cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
			// 加密并返回加密后的字节数组
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 加密，并把加密后的数据转换成16进制的字符串
	 *
	 * @param data
	 * @param pwd
	 * @return
	 */
	public static final String encrypt(String data, String pwd) {
		try {
			if (data != null) {// 如果数据不为null
				return toHex(encryptBytes(data.getBytes("UTF-8"), pwd.getBytes()));
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 16进制字符串（字节形式）转字节数组
	 *
	 * @param b
	 * @return
	 */
	private static byte[] fromHex(byte b[]) {
		// 判断字节数组的长度是否是2的倍数
		if (b.length % 2 != 0) {
			throw new IllegalArgumentException();
		}
		// 创建一个新的字节数组
		byte b2[] = new byte[b.length / 2];
		// 每两个字符解析为一个字节
		for (int i = 0; i < b.length; i += 2) {
			// 创建字符串
			String item = new String(b, i, 2);
			// 赋值给新的字节数组
			b2[i / 2] = (byte) Integer.parseInt(item, 16);// 解析
		}
		return b2;
	}


	/**
	 * 解密
	 *
	 * @param data
	 * @param key
	 * @return
	 */
	public static byte[] decryptBytes(byte[] data, byte[] key) {
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 解密
	 *
	 * @param data
	 * @param pwd
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static final String decrypt(String data, String pwd) throws UnsupportedEncodingException {
		return new String(decryptBytes(fromHex(data.getBytes("UTF-8")), pwd.getBytes()));
	}

}
