/*
 * Returns the MD5 digest of a string as lowercase hex: md5 hashes the bytes, and bytesToHex joins
 * the per-byte results from byteToHex.
 */
package com.ixdetec.bqmmplugin.rc.sop.util;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

  /**
   * Signed bytes are shifted into 0..255, so -1 becomes 255, giving digits 15 and 15, hence "ff".
   */
  private static String byteToHex(byte b) {
      int n = b;
      if (n < 0) {
          n = 256 + n;
      }
      int d1 = n / 16;
      int d2 = n % 16;
      return hexDigits[d1] + hexDigits[d2];
  }

  public static String md5(String str) {
      String resultString=null;
      try {
          resultString = new String(str);
          // Bytes come from the default charset; if MD5 is unavailable, the copy of the input made
          // above is returned.
          MessageDigest md = MessageDigest.getInstance("MD5");
          // md.digest() 该函数返回值为存放哈希值结果的byte数组
          resultString = bytesToHex(md.digest(str.getBytes()));
      } catch (NoSuchAlgorithmException ex) {
          ex.printStackTrace();
      }
      return resultString;
  }

  private static String bytesToHex(byte[] bytes) {
      StringBuffer md5str = new StringBuffer();
      // 把数组每一字节换成16进制连成md5字符串
      for (int i = 0; i < bytes.length; i++) {
          md5str.append(byteToHex(bytes[i]));
      }
      return md5str.toString();
  }
}
