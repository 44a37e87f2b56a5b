/*
 * A two-value EMF enumerator, TLS (0) and SSL (1). Values are looked up by name or by integer, and
 * the fixed instances can be compared by identity.
 */
package com.ibm.etools.sfm.models.host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SecurityProtocol extends AbstractEnumerator {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public static final int TLS = 0;
	
	public static final int SSL = 1;
	
	public static final SecurityProtocol TLS_LITERAL = new SecurityProtocol(TLS, "TLS"); //$NON-NLS-1$
	
	public static final SecurityProtocol SSL_LITERAL = new SecurityProtocol(SSL, "SSL"); //$NON-NLS-1$
	
	/**
	 * Array order matches the integer values, so index 0 is TLS and index 1 is SSL; get(String)
	 * scans this array.
	 */
	private static final SecurityProtocol[] VALUES_ARRAY = new SecurityProtocol[] { TLS_LITERAL, SSL_LITERAL };
	
	/**
	 * Read-only public view of the literals; attempts to add or remove through it throw.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which for AbstractEnumerator is the name, case-sensitively. For
	 * example, "TLS" returns TLS_LITERAL, while "tls", an unknown name or null returns null.
	 */
	public static SecurityProtocol get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SecurityProtocol result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps 0 to TLS_LITERAL and 1 to SSL_LITERAL; any other integer returns null instead of
	 * throwing.
	 */
	public static SecurityProtocol get(int value) {
		switch (value) {
		case TLS:
			return TLS_LITERAL;
		case SSL:
			return SSL_LITERAL;
		}
		return null;
	}

	/**
	 * A private constructor keeps the two literals as the only instances.
	 */
	private SecurityProtocol(int value, String name) {
		super(value, name);
	}

}
