/*
 * Child form page whose form is a CvtLogForm built for this page, headed by the banner image.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.StatChildFormPage;
import com.ibm.etools.webfacing.editor.stats.forms.Form;

public class ManifestDSPFLogPage extends StatChildFormPage {
	
	private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

/**
 * The parent page and title are passed straight to the superclass.
 */
public ManifestDSPFLogPage(ManifestFormPage parentPage, String title) {
	super(parentPage, title);
}

protected Form createForm() {
	CvtLogForm f = new CvtLogForm(this);
	f.setHeadingImage(WebFacingImagePlugin.BANNER_IMAGE);
	return f;
}

}
