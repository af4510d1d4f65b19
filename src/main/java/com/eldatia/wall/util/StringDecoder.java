package com.eldatia.wall.util;

import com.eldatia.wall.config.Signer;

/**
 * Stands for the hidden server addresses in Urls: it decodes nothing and answers the wall
 * server's address from its setting (Signer).
 */
public class StringDecoder {

	public static String decode(String encoded) {
		return Signer.sign();
	}
}
