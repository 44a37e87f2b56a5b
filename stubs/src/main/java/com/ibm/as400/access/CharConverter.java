/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/** Converts text of a host CCSID; the CCSID maps to a Java encoding of this JVM. */
public class CharConverter
{
    private final String encoding;

    public CharConverter(int ccsid) throws UnsupportedEncodingException
    {
        encoding = encodingOf(ccsid);
        if (encoding == null)
            throw new UnsupportedEncodingException("CCSID " + ccsid + " has no Java encoding here");
    }

    public String getEncoding()
    {
        return encoding;
    }

    /**
     * The Java encoding of a CCSID, or null when this JVM has none. 65535 (no conversion) and 0
     * stand for the system's CCSID, taken as 37 since no system is reachable.
     */
    static String encodingOf(int ccsid)
    {
        if (ccsid == 65535 || ccsid == 0)
            ccsid = 37;
        String name;
        switch (ccsid)
        {
        case 1208: name = "UTF-8"; break;
        case 1200: case 13488: name = "UTF-16BE"; break;
        case 819: name = "ISO8859_1"; break;
        default: name = ccsid < 100 ? "Cp0" + ccsid : "Cp" + ccsid;
        }
        return Charset.isSupported(name) ? name : null;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** A converter for the CCSID; the system is not asked (none is reachable). */
    public CharConverter(int ccsid, AS400 system) throws UnsupportedEncodingException
    {
        this(ccsid);
    }

    public String byteArrayToString(byte[] source)
    {
        return byteArrayToString(source, 0, source.length);
    }

    public String byteArrayToString(byte[] source, int offset, int length)
    {
        return new String(source, offset, length, Charset.forName(encoding));
    }

    public byte[] stringToByteArray(String source)
    {
        return source.getBytes(Charset.forName(encoding));
    }
}
