package com.ibm.etools.siteedit.core.internal.el.error;

import com.ibm.etools.siteedit.core.internal.el.ELErrorException;

/**
 * An expression names something that has no value where it is evaluated; the message is that name.
 */
public class ELCannotEvalException extends ELErrorException {

	private static final long serialVersionUID = 1L;

	public ELCannotEvalException(String name) {
		super(name);
	}
}
