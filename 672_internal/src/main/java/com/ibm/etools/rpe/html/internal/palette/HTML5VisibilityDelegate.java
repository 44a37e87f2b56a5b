package com.ibm.etools.rpe.html.internal.palette;

import com.ibm.etools.rpe.palette.VisibilityDelegate;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/*
 * 
 * This is the visibilty class that lets the palette and toolbar entries be populated based on the HTML type
 *  
 */
public class HTML5VisibilityDelegate implements VisibilityDelegate {
	/*
	 * methods for setting whether or not an entry should be visible
	 * 
	 * @param editDomain the edit domain for the current editor
	 * @param elementP configuration element which contains element id 
	 * @return a boolean value on whether the given editor requires the palette entry
	 */
	public boolean isVisible(HTMLEditDomain editDomain, IConfigurationElement elementP) {
		//Checking whether the editor supports HTML5 or not.
		CMElementDeclaration decl = null;
		IDOMDocument sseDOMDocument = (IDOMDocument) editDomain.getModel().getDocument();
		DocumentTypeAdapter documentTypeAdapter = (DocumentTypeAdapter) sseDOMDocument.getAdapterFor(DocumentTypeAdapter.class);
		
		// Visibility needs both an HTML5 document type and a content model that declares the tag;
		// without the HTML5 feature decl stays null and the entry is hidden.
		if (documentTypeAdapter != null && documentTypeAdapter.hasFeature("HTML5")) {
			String tagName	= elementP.getAttribute("id");	
			// The id must contain an underscore with text after it, e.g. "html_video" yields
			// "video"; an id without one makes index 1 throw.
			String[] SplitName = tagName.split("_");

			String finalTagName = SplitName[1];			
			
			
			ModelQuery mq = ModelQueryUtil.getModelQuery(sseDOMDocument);
			if (mq != null) {
				// A throwaway element is created only to ask the model query whether the tag name
				// is declared; it is never inserted into the document.
				decl = mq.getCMElementDeclaration(sseDOMDocument.createElement(finalTagName));
				
			}
			
		}
		
		// Null means the tag is unknown or the document is not HTML5, so the entry is hidden.
		return decl != null;
	}
	
	

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// Nothing to do.
	}

}
