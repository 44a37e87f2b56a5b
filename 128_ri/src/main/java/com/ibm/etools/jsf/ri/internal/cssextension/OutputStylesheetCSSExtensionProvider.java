/*
 * Collects the stylesheets a Facelet page declares through outputStylesheet tags in the JSF HTML
 * namespace and turns each one into a CSS extension. Files that are not Facelets are skipped. The
 * page's structured model is opened for read and released in a finally block, so every successful
 * read is paired with a release. IOException and CoreException are caught and ignored, so a model
 * that cannot be read yields null. The method returns null rather than an empty array when nothing
 * is found.
 */
package com.ibm.etools.jsf.ri.internal.cssextension;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.css.extension.AbstractCSSExtensionProvider;
import com.ibm.etools.webedit.common.css.extension.CSSExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OutputStylesheetCSSExtensionProvider extends AbstractCSSExtensionProvider {

	public CSSExtension[] getCSSExtensions(IFile targetFile) {
		if (!JsfComponentUtil.isFacelet(targetFile)) return null;
		
		List<CSSExtension> cssExtensions = new ArrayList<CSSExtension>();

		try {
			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel model = null;
			try {
				// Each getModelForRead must be paired with releaseFromRead, or the model stays
				// held.
				model = manager.getModelForRead(targetFile);
				if (model instanceof IDOMModel) {
					IDOMDocument document = ((IDOMModel)model).getDocument();
		
					NodeList styleSheets = document.getElementsByTagNameNS("http://java.sun.com/jsf/html", "outputStylesheet"); // $NON-NLS$
		
		
					for (int i = 0; i < styleSheets.getLength(); i++) {
						Element styleSheetTag = (Element)styleSheets.item(i);
						String name = styleSheetTag.getAttribute("name"); //$NON-NLS-1$
						String library = styleSheetTag.getAttribute("library"); //$NON-NLS-1$
						// getAttribute returns an empty string for a missing attribute, so tags
						// without a name are skipped, while an empty library is passed on and
						// means resources itself.
						if (name != null && name.length() > 0) {
							cssExtensions.add(new OutputStylesheetCSSExtension(name, library, targetFile.getProject()));
						}
					}
				}
			} finally {
				if (model != null) {
					model.releaseFromRead();
				}
			}
		} catch (IOException e) {
		} catch (CoreException e) {
		}
		
		// Callers get null, never an empty array, when no stylesheet was collected.
		if (cssExtensions.size() > 0) {
			return cssExtensions.toArray(new CSSExtension[0]);
		} else {
			return null;
		}
	}

}
