/*
 * Computes MD5 digests of a string, a byte array or a file's contents and returns them through
 * HexDump.toHex.
 */
package com.valrinor.framework.utils.md5;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

	/**
	 * 计算字符串的md5
	 * 
	 * @param str
	 * @return
	 */
	public static String getStringMD5(String str) {
		// Null, empty or whitespace-only input gives null rather than a digest; for example "  "
		// returns null.
		if (str == null || str.trim().length() < 1) {
			return null;
		}
		
			try {
				return getMD5(str.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// The JVM always supports UTF-8, so this wrapping should not occur in practice.
				throw new RuntimeException(e.getMessage(), e);
			}
		
	}

	/**
	 * 计算byte数组的md5
	 * 
	 * @param datas
	 * @return
	 */
	public static String getMD5(byte[] datas) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return HexDump.toHex(md.digest(datas));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 获取md5
	 * 
	 * @param file
	 * @return
	 */
	public static String getStreamMD5(String file) {
		String res = null;
		BufferedInputStream bi=null;
		// Reads the file in 4096-byte chunks so a large file is never held in memory at once.
		byte[] b = new byte[4096];
		int len = 0;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			bi = new BufferedInputStream(new FileInputStream(file));
			while ((len = bi.read(b)) > 0) {
				md.update(b, 0, len);
			}
			bi.close();
			res = HexDump.toHex(md.digest());
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally{
		    if(bi!=null){
                try {
                    bi.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}

		return res;
	}

}
