package com.ibm.etools.jsf.facelet.internal.contentmodel;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMAttributeDeclarationImpl;

/**
 * Attribute declaration of a Facelets content model tag (name, usage REQUIRED/OPTIONAL, data type);
 * a type of its own so that Facelets declarations can be told from others.
 */
public class FaceletCMAttributeDeclarationImpl extends CMAttributeDeclarationImpl {

	public FaceletCMAttributeDeclarationImpl(String nodeName, int usage, CMDataType dataType) {
		super(nodeName, usage, dataType);
	}
}
