// Stand-in for the framework class com.melnelor.bdf.base.common.helper.EncryptHelper, which no
// registry serves; it holds only the members this module calls.
package com.melnelor.bdf.base.common.helper;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

public class EncryptHelper {

    /**
     * One-way digest of the text, as hex.
     */
    public static String encrypt(String plainText) {
        return DigestUtils.md5DigestAsHex(plainText.getBytes(StandardCharsets.UTF_8));
    }
}
