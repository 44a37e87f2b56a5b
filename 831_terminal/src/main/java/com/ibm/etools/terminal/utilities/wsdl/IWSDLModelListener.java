/*
 * Callback interface that passes a RecursionAnalysis to a listener and takes back any result
 * object.
 */
package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;

public interface IWSDLModelListener {
	public static final String copyright = "Licensed Materials - Property of Example Corp. " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * WSDLGenerator implements this by ignoring the analysis and returning null.
	 */
	public Object handleRecursion(RecursionAnalysis analysis);

}
