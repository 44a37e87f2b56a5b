package com.ibm.etools.iseries.core.dstore.common;

import com.ibm.as400.access.AS400;

import java.nio.charset.Charset;

/**
 * Converts between host text of a CCSID and Java strings for the server miners.
 */
public class ISeriesCodepageConverter
{
    /** The host whose text is converted. */
    private final AS400 system;

    /** A converter for the host the given system object reaches. */
    public ISeriesCodepageConverter(AS400 system)
    {
        this.system = system;
    }

    /**
     * The Java encoding of a host CCSID, or null when this JVM has none: 1208 is UTF-8,
     * 1200 and 13488 UTF-16BE, 819 ISO8859_1, any other the IBM code page Cp&lt;ccsid&gt;
     * (for example 37 gives Cp037, 273 Cp273).
     */
    public static String getEncoding(int ccsid)
    {
        String name;
        switch (ccsid)
        {
        case 1208: name = "UTF-8"; break;
        case 1200:
        case 13488: name = "UTF-16BE"; break;
        case 819: name = "ISO8859_1"; break;
        default: name = ccsid < 100 ? "Cp0" + ccsid : "Cp" + ccsid;
        }
        try
        {
            return Charset.isSupported(name) ? name : null;
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
