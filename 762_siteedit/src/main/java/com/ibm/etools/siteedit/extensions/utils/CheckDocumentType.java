package com.ibm.etools.siteedit.extensions.utils;

import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Utiity class to check the type of the document under a specified IFile
 */ 

public class CheckDocumentType {
	/**
	 * Checks if the specified document is facelet or not.
	 * @param an IFile to an HTML document.
	 * @return <code>true</code> if the specified document is facelets JSP markup or facelets template;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isFacelet(IFile input) {
		SiteModelUtil smu = new SiteModelUtil();
		// The model is released in finally on every path, including when the check throws.
		IDOMModel model = smu.getModelForRead(input, false);
		try{
			if (model == null) return false;
			return isFacelet(model);
		}
		finally {
			if(model != null)
				model.releaseFromRead();
		}
	}

	/**
	 * Checks if the specified document is facelet or not.
	 * @param an IDOMModel to an HTML document.
	 * @return <code>true</code> if the specified document is facelets JSP markup or facelets template;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isFacelet(IDOMModel model) {
		if (model != null) return ModelTypeUtil.isFaceletFamily(model);
		return false;
	}

	/**
	 * Checks if the specified document is a jsp document or not.
	 * @param an IDOMModel to an HTML document.
	 * @return <code>true</code> if the specified document is a jsp document;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isJSPDocument(IDOMModel model) {
		boolean isJspDocument = false;
		if (model != null) {
			String id = model.getContentTypeIdentifier();
			if (id != null) {
				// Both full JSP pages and JSP fragments count as JSP documents.
				if (id.equals(ContentTypeIdForJSP.ContentTypeID_JSP) ||
					id.equals(ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT)) {
					isJspDocument = true;
				}
			}
		}
		return isJspDocument;
	}
	
	/**
	 * Checks if the specified document is a JSF document (uses JSF taglibs) or not.
	 * @param an IDOMModel to an HTML document.
	 * @return <code>true</code> if the specified document is a JSF document(uses JSF taglibs);
	 *         <code>false</code> otherwise.
	 */
	public static boolean isJSFDocument(IDOMModel model) {
		String jsfPrefix = getJSFPrefix(model);
		// An empty prefix counts as not JSF.
		if (jsfPrefix != null && jsfPrefix.length() > 0) {
			return true;
		}
		return false;
	}
	
	private static String getJSFPrefix(IDOMModel model) {
		String jsfPrefix = null;
		if (model != null) {
			Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
			for (int i = 0; taglibs != null && i < taglibs.length; i++) {										
				// Matches the JSF core taglib by either its plain URI or its "urn:jsptld:" form.
				// The first matching directive wins.
				if ("http://java.sun.com/jsf/core".equals(((ITaglibDirective)taglibs[i]).getURI()) ||
					"urn:jsptld:http://java.sun.com/jsf/core".equals(((ITaglibDirective)taglibs[i]).getURI())) {
					jsfPrefix = ((ITaglibDirective)taglibs[i]).getPrefix();
					return jsfPrefix;
				}
			}
		}
		return jsfPrefix;
	}
}
