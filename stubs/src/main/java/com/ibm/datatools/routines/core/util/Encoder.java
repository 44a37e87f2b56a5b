/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.routines.core.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/** Passwords kept as "{xor}" followed by the Base64 of their UTF-8 bytes XORed with '_'. */
public class Encoder
{
    private static final String PREFIX = "{xor}"; //$NON-NLS-1$

    public static boolean isEncoded(String value)
    {
        return value != null && value.startsWith(PREFIX);
    }

    public static String encode(String value)
    {
        if (value == null || isEncoded(value))
            return value;
        try
        {
            return PREFIX + Base64.getEncoder().encodeToString(xor(value.getBytes("UTF-8"))); //$NON-NLS-1$
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String value)
    {
        if (!isEncoded(value))
            return value;
        try
        {
            return new String(xor(Base64.getDecoder().decode(value.substring(PREFIX.length()))), "UTF-8"); //$NON-NLS-1$
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] xor(byte[] bytes)
    {
        for (int i = 0; i < bytes.length; i++)
            bytes[i] ^= '_';
        return bytes;
    }
}
