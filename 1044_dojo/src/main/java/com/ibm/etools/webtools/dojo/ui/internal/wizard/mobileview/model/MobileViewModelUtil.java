/*
 * Produces view IDs that no element in the active page uses yet, built from a prefix kept in a
 * static field that every caller shares.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class MobileViewModelUtil {

	private static String MobileViewIdBase = "view"; //$NON-NLS-1$
	
	/**
	 * Tries base plus 0, base plus 1, and so on, and returns the first candidate that no id
	 * attribute in the target's active document matches; with the base "view" and elements view0
	 * and view1 present, it returns view2.
	 */
	public static String generateUniqueMobileViewId(HTMLCommandTarget target) {
		
		String viewId = null;
		String viewIdBase = MobileViewIdBase;
		int counter = 0;
        IDOMDocument doc = target.getActiveModel().getDocument();
        
        boolean isUnique;
        do {
        	viewId = viewIdBase + counter;
        	isUnique = (DojoAttributeUtils.findNodeWithNameValuePair(doc, "id", viewId) == null); //$NON-NLS-1$
        	counter++;
        } while (!isUnique);
        
        return viewId;
	}
	
	/**
	 * Changes the prefix for every later call in the process.
	 */
	public static void setMobileViewIdBase(String mobileViewIdBase) {
		MobileViewIdBase = mobileViewIdBase;
	}
	
	public static String getMobileViewIdBase() {
		return MobileViewIdBase;
	}
}
