package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'HyperlinkAction' model object of the DDS model; HyperlinkActionImpl is its implementation.
 */
public interface HyperlinkAction extends EObject {

	String getValue();

	void setValue(String newValue);

	void setContainer(WSHyperlink cnr);

}
