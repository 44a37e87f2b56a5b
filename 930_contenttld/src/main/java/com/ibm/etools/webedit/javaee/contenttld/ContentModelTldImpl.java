/*
 * Adapts tag library content-model nodes from the Eclipse JSP tooling to the IContentModelTld
 * interface, so callers can query custom tag declarations without handling those types themselves.
 * Most methods test or cast a generic CMNode to TLDElementDeclaration and return null or false for
 * any other kind of node. hasTLDElementDeclaration first unwraps a CMNodeWrapper to its origin
 * node, and createCMDocument resolves a taglib URI through TaglibIndex before building a
 * content-model document from the record. No state is held, so the methods can be called in any
 * order.
 */
package com.ibm.etools.webedit.javaee.contenttld;

import com.ibm.etools.webedit.common.tld.IContentModelTld;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.CMDocumentFactoryTLD;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.internal.modelhandler.ModelHandlerForJSP;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public class ContentModelTldImpl implements IContentModelTld {

	public ContentModelTldImpl() {
		super();
	}

	/** TLD */
	public String getTLDElementDeclarationBodyContents(CMNode elementDeclaration) {
		String result = null;
		TLDElementDeclaration tldElementDec = null;
		try {
			// Casting null succeeds, so a null node also falls through to the null check below and
			// yields null rather than an exception.
			tldElementDec = (TLDElementDeclaration) elementDeclaration;
		} catch (ClassCastException e) {
			tldElementDec = null;
		}
		if (tldElementDec != null) {
			result = tldElementDec.getBodycontent();
		}
		return result;
	}
	
	
	/** TLD */
	public String getTLDElementDeclarationElementName(CMNode rootDeclaration) {
		String result = null;
		TLDElementDeclaration tldElementDec = null;
		try {
			tldElementDec = (TLDElementDeclaration) rootDeclaration;
		} catch (ClassCastException e) {
			tldElementDec = null;
		}
		if (tldElementDec != null) {
			result = tldElementDec.getElementName();
		}
		return result;
	}
	
	
	/** TLD */
	public boolean isTLDElementDeclaration(CMNode elementDeclaration)
	{
		if (elementDeclaration instanceof TLDElementDeclaration) {
			return true;
		}
		return false;
	}

	/** TLD */
	public boolean hasTLDElementDeclaration(CMElementDeclaration elementDeclaration) {
		TLDElementDeclaration tldElementDec = null;
		// Only wrapped declarations are inspected, so a bare TLDElementDeclaration passed directly
		// returns false here even though isTLDElementDeclaration would return true for it.
		if (elementDeclaration != null && elementDeclaration instanceof CMNodeWrapper) {
			CMNode cmNode = ((CMNodeWrapper) elementDeclaration).getOriginNode();
			try {
				tldElementDec = (TLDElementDeclaration) cmNode;
			} catch (ClassCastException e) {
				tldElementDec = null;
			}
		}
		if (tldElementDec != null) {
			return true;
		}
		return false;
	}

	/** TLD */
	public String getTLDElementDeclarationClassName(Element element, CMNode rootContentNode)
	{
		String result = null;
		if (rootContentNode instanceof TLDElementDeclaration) {
			// Only an IDOMElement that is both a comment tag and a container gets the inline
			// double-icon style; any other element, including null or a plain DOM Element, gets
			// the custom tag style.
			if (element instanceof IDOMElement && ((IDOMElement) element).isCommentTag() && ((IDOMElement) element).isContainer()) {
				result = "HTMLStyleDoubleIconInline";
			}
			else {
				result = "HTMLStyleCustomTag";
			}
		}
		return result;
	}

	/** TLD */
	public String getTLDElementDeclarationSmallIcon(CMNode rootDeclaration) {
		String result = null;
		TLDElementDeclaration tldElementDec = null;
		try {
			tldElementDec = (TLDElementDeclaration) rootDeclaration;
		} catch (ClassCastException e) {
			tldElementDec = null;
		}
		if (tldElementDec != null) {
			return tldElementDec.getSmallIcon();
		}
		return result;
	}
	
	/** TLD */
	public String getTLDDocShortName(CMDocument doc) {
		String result = null;
		// There is no type check here, unlike the element methods: a document that is not a
		// TLDDocument throws ClassCastException, and a null document throws NullPointerException
		// on the next line.
		TLDDocument tldDoc = (TLDDocument)doc;
		result = tldDoc.getShortname();
		return result;
	}
	
	/** TLD */
	public CMDocument createCMDocument(String taglibUri, String prefix, boolean global) {
		CMDocument result = null;
		// An unresolvable URI gives a null record, and the method then returns null instead of
		// building a document.
		ITaglibRecord record = TaglibIndex.resolve(taglibUri, prefix, global);
		if (record != null) {
			result = new CMDocumentFactoryTLD().createCMDocument(record);
		}
		return result;
	}

	/** TLD */
	public boolean isModelHandlerForJSP(IDocumentTypeHandler handler) {
		return handler instanceof ModelHandlerForJSP;
	}
}
