package com.ibm.etools.webservice.uddiexplorer.datamodel;

/**
 * FavoriteReturnObject
 */
public class FavoriteReturnObject {
	/** Favorite object added successfully. */
	public static final int RETURN_FAVORITE_SUCCESSFULLY_ADDED = 0;
	/** Favorite object already exists. */
	public static final int RETURN_FAVORITE_ALREADY_EXISTS = 1;
	/** Favorite add ran into an exception. */
	public static final int RETURN_EXCEPTION = 2;

	/** Favorite object added through this routine. */
	private Object fObject;
	/**
	 *  Return code:
	 *   - RETURN_FAVORITE_SUCCESSFULLY_ADDED
	 *   - RETURN_FAVORITE_ALREADY_EXISTS
	 *   - RETURN_EXCEPTION
	 */
	private int fReturnCode;
	/**
	 * Meaning of the object depends on the return code; it may be null for an exception result.
	 */
	public final Object getObject() {
		return fObject;
	}
	public final int getReturnCode() {
		return fReturnCode;
	}
	/**
	 * The code is stored as given and is not checked against the three constants.
	 */
	public FavoriteReturnObject(Object object, int returnCode) {
		super();
		fObject = object;
		fReturnCode = returnCode;
	}
}
