package com.ibm.etools.iseries.comm.interfaces;

/**
 * A connection to an IBM i host, through which host objects are looked up.
 */
public interface IISeriesConnection {

	/** The name the connection is known by; a connection factory finds it again by this name. */
	String getConnectionName();

	/** The name or address of the host the connection reaches. */
	String getHostName();

	/** The file in the library, or null when there is none. */
	IISeriesFile getISeriesFile(String library, String file) throws Exception;

	/** Checks that the user has the authority to an object, failing with the host's reason when not. */
	void checkAuthority(String library, String object, String objectType, String authority) throws Exception;

	/** The source member, or null when there is none. */
	IISeriesMember getISeriesMember(String library, String sourceFile, String member) throws Exception;

	/** The description of a message in a message file, or null when there is none. */
	IISeriesMessageDescription getMessageDescription(String library, String messageFile, String messageId)
			throws Exception;

	/** The editing values (date format, separators, edit descriptions) of the connection's job. */
	IISeriesEditDescriptionsInfo getEditDescriptions() throws Exception;
}
