package com.ibm.etools.webtools.codebehind.api;

import com.ibm.etools.jsf.util.JsfComponentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a JSF page's code behind declaration (the jsf:pagecode comment tag, else jsf:codeBehind) as far
 * as this plug-in's callers use it.
 */
public class CodeBehindUtil {

	private static Element getCBNode(Document doc) {
		Element e = (Element) JsfComponentUtil.getFirstNodeInstance(doc, "jsf:pagecode"); //$NON-NLS-1$
		return e != null ? e : (Element) JsfComponentUtil.getFirstNodeInstance(doc, "jsf:codeBehind"); //$NON-NLS-1$
	}

	/** The declared code behind language ("java"...), or "none" when there is no page or it declares none. */
	public static String getCodebehindLanguage(Document doc) {
		Element e = doc == null ? null : getCBNode(doc);
		return e != null ? e.getAttribute("language") : "none"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The workspace file of the page the document was read from, or null. */
	public static IFile getFileForPage(IDOMDocument doc) {
		return getFileForPage(doc.getModel());
	}

	/** The workspace file the page model was read from, or null. */
	public static IFile getFileForPage(IStructuredModel model) {
		String base = model == null ? null : model.getBaseLocation();
		return base == null ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(base));
	}

	/** The code behind language adapter of the page document (made by the factories on its model), or null. */
	public static ICBLanguage getICBLanguage(IDOMDocument doc) {
		return doc == null ? null : (ICBLanguage) doc.getAdapterFor(ICBLanguage.class);
	}

	/** The page code file named by the page's location attribute (project relative), or null. */
	public static IFile getPageCodeFile(IDOMDocument doc) {
		Element e = getCBNode(doc);
		IFile page = getFileForPage(doc);
		if (e == null || page == null || e.getAttribute("location").length() == 0) //$NON-NLS-1$
			return null;
		return page.getProject().getFile(new Path(e.getAttribute("location"))); //$NON-NLS-1$
	}
}
