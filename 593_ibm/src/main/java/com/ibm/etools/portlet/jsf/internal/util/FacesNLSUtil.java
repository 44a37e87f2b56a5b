package com.ibm.etools.portlet.jsf.internal.util;

import com.ibm.etools.portlet.jsf.nls.FacesUI;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

/**
 * Texts of the faces portlet UI bundle (faces_ui) for generated pages, read in a locale the page
 * encoding can carry (see WizardNLSUtil).
 */
public class FacesNLSUtil {

	private static final FacesNLSUtil INSTANCE = new FacesNLSUtil();

	public static FacesNLSUtil getFacesNLSUtil() {
		return INSTANCE;
	}

	/** The faces_ui text for id, suited to the page encoding; the id itself when the bundle has no such key. */
	public String getProperNLS(String encoding, String id) {
		String text = WizardNLSUtil.getProperNLS(FacesUI.BUNDLE_NAME, encoding, id, FacesNLSUtil.class.getClassLoader());
		return text != null ? text : id;
	}
}
