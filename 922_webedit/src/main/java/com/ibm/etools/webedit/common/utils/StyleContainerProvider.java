package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.xml.document.XMLModel;

/**
 * Supplies the style container for a given model.
 */
public interface StyleContainerProvider {
	public DocumentStyleHTML getStyleContainer(XMLModel model);
}
