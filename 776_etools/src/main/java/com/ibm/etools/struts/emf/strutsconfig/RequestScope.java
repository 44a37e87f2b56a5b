package com.ibm.etools.struts.emf.strutsconfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The scope attribute of an action mapping or exception handler: request or session.
 */
public final class RequestScope extends AbstractEnumerator {

	public static final int REQUEST = 0;
	public static final int SESSION = 1;

	public static final RequestScope REQUEST_LITERAL = new RequestScope(REQUEST, "request"); //$NON-NLS-1$
	public static final RequestScope SESSION_LITERAL = new RequestScope(SESSION, "session"); //$NON-NLS-1$

	private static final RequestScope[] VALUES_ARRAY = new RequestScope[] { REQUEST_LITERAL, SESSION_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The scope of the given name, or null. */
	public static RequestScope get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++)
			if (VALUES_ARRAY[i].toString().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The scope of the given value, or null. */
	public static RequestScope get(int value) {
		return value == REQUEST ? REQUEST_LITERAL : value == SESSION ? SESSION_LITERAL : null;
	}

	private RequestScope(int value, String name) {
		super(value, name);
	}
}
