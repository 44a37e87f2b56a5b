/*
 * Overview page of the statistics editor. It offers no outline page, and its content is a
 * ManifestForm with the banner heading image. The editor builds its child pages with this page as
 * their parent.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.editor.stats.StatFormPage;
import com.ibm.etools.webfacing.editor.stats.forms.Form;

import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class ManifestFormPage extends StatFormPage {
	private final static String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	
	public ManifestFormPage(ManifestEditor editor, String title) {
		super(editor, title);
	}

	private void commitAllPages() {
	}
	/**
	 * @see IContentOutlinePage
	 */
	public IContentOutlinePage createContentOutlinePage() {
		return null;
	}
	/**
	 * @see StatFormPage
	 */
	protected Form createForm() {
		// The form receives this page and passes it on to each of its sections.
		ManifestForm f = new ManifestForm(this);
		f.setHeadingImage(WebFacingImagePlugin.BANNER_IMAGE);
		return f;
	}
}
