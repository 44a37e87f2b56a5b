/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/** Encoding names and the encoding of this machine. */
public class SystemEncodingUtil
{
    public static final String ENCODING_UTF_8 = "UTF-8"; //$NON-NLS-1$

    private static SystemEncodingUtil instance;

    public static synchronized SystemEncodingUtil getInstance()
    {
        if (instance == null)
            instance = new SystemEncodingUtil();
        return instance;
    }

    /** The default encoding of this machine (file.encoding). */
    public String getEnvironmentEncoding()
    {
        return System.getProperty("file.encoding", ENCODING_UTF_8); //$NON-NLS-1$
    }

    /** The default encoding of this (the local) machine. */
    public String getLocalDefaultEncoding()
    {
        return getEnvironmentEncoding();
    }
}
