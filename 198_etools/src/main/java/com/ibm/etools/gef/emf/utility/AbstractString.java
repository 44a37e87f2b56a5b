package com.ibm.etools.gef.emf.utility;

import org.eclipse.emf.ecore.EObject;

/**
 * A string of the flow model whose text is either held (ConstantString) or looked up
 * (TranslatableString). Written from its callers.
 */
public interface AbstractString extends EObject {

	/** The text this string stands for. */
	String getStringValue();
}
