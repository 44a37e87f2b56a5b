package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BuilderSymbol;

/**
 * The BuilderSymbol type of the model (interface of BuilderSymbolImpl; written from the implementation and the
 * package metadata).
 */
public interface BuilderSymbol extends org.eclipse.emf.ecore.EObject {

	String getUri();

	void setUri(String newUri);

	void unsetUri();

	boolean isSetUri();

}
