package com.ibm.etools.systems.core.clientserver;

/** Encoding names used between client and host. */
public class SystemEncodingUtil
{
    public static final String ENCODING_UTF_8 = "UTF-8"; //$NON-NLS-1$
}
