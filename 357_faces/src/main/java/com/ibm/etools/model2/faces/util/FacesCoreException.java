/*
 * Exception type for the faces plug-in that adds only constructors. Each constructor passes its
 * arguments unchanged, in the same order, to the matching Model2CoreException constructor.
 * PLUGIN_ID holds this plug-in's identifier as a constant.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.model2.base.util.Model2CoreException;

public class FacesCoreException extends Model2CoreException {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2000,2002\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	protected final static String PLUGIN_ID = "com.ibm.etools.model2.faces"; //$NON-NLS-1$

	public FacesCoreException(Exception exc) {
		super(exc);
	}
	
	public FacesCoreException(String okayToPrintInfo, Exception exParam) {
		super(okayToPrintInfo, exParam);
	}

	public FacesCoreException(String okayToPrintInfo,
			String messageIdentifier, Exception exParam) {
		super(okayToPrintInfo, messageIdentifier, exParam);
	} 
	
	public FacesCoreException(String okayToPrintInfo,
			String messageIdentifier, String category, Exception exParam) {
		super(okayToPrintInfo, messageIdentifier, category, exParam);
	}

	/**
	 * Unlike the four-argument form, category comes before messageIdentifier here, so callers must
	 * keep the argument order straight.
	 */
	public FacesCoreException(String okayToPrintInfo, String category,
			String level, String messageIdentifier, Exception exParam) {
		super(okayToPrintInfo, category, level, messageIdentifier, exParam);
	}

}
