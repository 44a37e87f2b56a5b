package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.mb.common.model.Parameters;
import com.ibm.propertygroup.spi.PropertyVetoException;

/**
 * Wrapper for {@link PropertyVetoException}. Remembers the parameter for which the exception was got.
 */
public class PropertyVetoExceptionWrapper {

	/**
	 * Pairs a veto with the slave parameter that raised it, so the caller can tell which parameter
	 * was rejected.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private PropertyVetoException fException;
	private Parameters.Parameter fSlaveParameter;

	public PropertyVetoExceptionWrapper(PropertyVetoException exception, Parameters.Parameter slaveParameter) {
		fException = exception;
		fSlaveParameter = slaveParameter;
	}

	/**
	 * Returns the {@link PropertyVetoException}.
	 * 
	 * @return the {@link PropertyVetoException}.
	 */
	public PropertyVetoException getException() {
		return fException;
	}

	/**
	 * Returns the parameter for which the {@link PropertyVetoException} is raised.
	 * 
	 * @return the parameter for which the {@link PropertyVetoException} is raised.
	 */
	public Parameters.Parameter getSlaveParameter() {
		return fSlaveParameter;
	}
}
