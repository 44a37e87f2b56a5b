package com.ibm.etools.iseries.webfacing.authentication;

/*
 * WebFacing Identity Token interface.
 * An identity token vouches for the user a web application authenticated, so the IBM i job
 * serving that user can run under the matching profile without a second sign-on.
 */
public interface IWFIdentityToken {

	/**
	 * Generates a token for the current user through the identity token connector found under
	 * the given resource reference name (relative to java:comp/env).
	 */
	public void generateIdToken(String idTokenReference) throws javax.resource.spi.SecurityException, Exception;

	/**
	 * The generated token in its byte form, as sent to the host.
	 */
	public byte[] toBytes();

	/**
	 * The length of the token's byte form.
	 */
	public int byteLength();
}
