package com.ibm.etools.iseries.ui;

/**
 * The zipped data of a serialized bean could not be written or read (UtilitiesBase.zipData and
 * unzipData).
 */
public class SerializedDataException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SerializedDataException()
	{
		super("The serialized bean data could not be compressed or uncompressed"); //$NON-NLS-1$
	}
}
