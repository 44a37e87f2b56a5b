package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.CallArgument;

/**
 * The CallArgument type of the model (interface of CallArgumentImpl; written from the implementation and the
 * package metadata).
 */
public interface CallArgument extends org.eclipse.emf.ecore.EObject {

	String getValue();

	void setValue(String newValue);

	void unsetValue();

	boolean isSetValue();

	CallArgument copy();

	CallArgument createCopyForRuntime();

}
