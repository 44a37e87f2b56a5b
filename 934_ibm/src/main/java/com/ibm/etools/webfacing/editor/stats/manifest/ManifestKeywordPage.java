/*
 * Child page, attached to the overview page, whose content is a KeywordForm showing the banner
 * heading image.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.StatChildFormPage;
import com.ibm.etools.webfacing.editor.stats.forms.Form;

public class ManifestKeywordPage extends StatChildFormPage {
	private final static String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	
	public ManifestKeywordPage(ManifestFormPage parentPage, String title) {
		super(parentPage, title);
	}
	/**
	 * @see StatFormPage
	 */
	protected Form createForm() {
		// A new form is made on each call and handed back to the superclass.
		KeywordForm f = new KeywordForm(this);
		f.setHeadingImage(WebFacingImagePlugin.BANNER_IMAGE);
		return f;
	}
}
