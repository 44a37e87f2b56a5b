package com.ibm.etools.iseries.services.qsys.rse;

/**
 * The encodings the services read and write local files with.
 */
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

	/** The local machine's default encoding (the JVM's file.encoding). */
	public String getLocalDefaultEncoding()
	{
		return System.getProperty("file.encoding", ENCODING_UTF_8); //$NON-NLS-1$
	}
}
