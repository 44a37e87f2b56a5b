package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.universal.IUniversalSubSystem;

import java.io.File;

/**
 * Universal File Code Page Converter.
 * Converts strings and files between client and remote encodings.
 */
public interface IUniversalFileSubSystemCodePageConverter 
{
		
	/**
	 * Return if the given input name is considered as a supported input encoding
	 */
	public boolean isServerEncodingSupported(String serverEncoding, IUniversalSubSystem us);
	
	/**
	 * Convert a string in memory to an array of bytes in the target encoding
	 */
	public byte[] convertClientStringToRemoteBytes(String clientString, String remoteEncoding, IUniversalSubSystem us);

	/**
	 * Convert a file from an encoding to another encoding.
	 */
	public void convertFileFromRemoteEncoding(File inf, String remoteEncoding, String localEncoding, IUniversalSubSystem us);

}
