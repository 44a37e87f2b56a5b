package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'AidKeyKeyword' model object of the DDS model; AidKeyKeywordImpl is its implementation.
 */
public interface AidKeyKeyword extends EObject {

	AidKey getAidKey();

	void setAidKey(AidKey newAidKey);

	boolean isSflDrop();

	void setSflDrop(boolean newSflDrop);

	boolean isSflFold();

	void setSflFold(boolean newSflFold);

	void setHidden(boolean newHidden);

}
