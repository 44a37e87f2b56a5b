package com.ibm.etools.webedit.common.tld;

import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.w3c.dom.Element;

/**
 * What the page editor asks of custom tags (JSP tag libraries) without depending on the JSP tools:
 * one implementation is contributed to the "contenttld" extension point of the web edit common
 * plug-in, and ContentModelTldUtil hands it out.
 */
public interface IContentModelTld {
	/** The body-content of a tag declaration, or null when the node is no tag declaration. */
	String getTLDElementDeclarationBodyContents(CMNode elementDeclaration);

	/** The name of a tag declaration, or null when the node is no tag declaration. */
	String getTLDElementDeclarationElementName(CMNode rootDeclaration);

	boolean isTLDElementDeclaration(CMNode elementDeclaration);

	/** Whether a wrapped element declaration comes from a tag declaration. */
	boolean hasTLDElementDeclaration(CMElementDeclaration elementDeclaration);

	/** The style class the page editor renders a custom tag element with, or null for other nodes. */
	String getTLDElementDeclarationClassName(Element element, CMNode rootContentNode);

	String getTLDElementDeclarationSmallIcon(CMNode rootDeclaration);

	String getTLDDocShortName(CMDocument doc);

	/** The content model of the tag library a taglib directive refers to, or null when unresolved. */
	CMDocument createCMDocument(String taglibUri, String prefix, boolean global);

	boolean isModelHandlerForJSP(IDocumentTypeHandler handler);
}
