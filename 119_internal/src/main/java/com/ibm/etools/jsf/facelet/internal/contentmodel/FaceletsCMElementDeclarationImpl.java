package com.ibm.etools.jsf.facelet.internal.contentmodel;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;

/**
 * Element declaration of a Facelets content model (composite:, f: and composite component tags);
 * the node name is the qualified tag name ("composite:attribute"), the attributes go into its
 * attribute map. A type of its own so that Facelets declarations can be told from others.
 */
public class FaceletsCMElementDeclarationImpl extends CMElementDeclarationImpl {

	public FaceletsCMElementDeclarationImpl(CMDocument cmDocument, String nodeName) {
		super(cmDocument, nodeName);
	}
}
