/*
 * Builds a copy of a string in which % and each character from 0x4E00 to 0x9FBB is replaced by its
 * UTF-8 URL encoding, e.g. 中 becomes %E4%B8%AD and % becomes %25; other characters pass through
 * unchanged.
 */
package com.cts.recruit.jenn;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 中文转为URL编码
 */
public class ParseChineseToUtf8 {

	/**
	 * 将中文及%转为UTF-8 URL编码，其余字符保持不变
	 */
	public static String toUtf8(String charString) {
		String[] charArray = charString.split("");
		char[] cvChars = charString.toCharArray();
		String utf8Str = "";
		for (int i = 0; i < cvChars.length; i++) {
			try {
				if ("%".equals(charArray[i])) {
					charArray[i] = URLEncoder.encode(charArray[i], "utf-8");
				}
				if (cvChars[i] >= 0x4e00 && cvChars[i] <= 0x9fbb) {
					charArray[i] = URLEncoder.encode(charArray[i], "utf-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			utf8Str += charArray[i];
		}
		return utf8Str;
	}

	public static void main(String[] args) {
	}

}
