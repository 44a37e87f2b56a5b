package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

/**
 * <pre>
 * 				
 * DecoratePage for Facelet ui:decorate tag.
 * 
 * </pre> 
 */
public class DecoratePage extends CompositionPage {

	/**
	 * Reuses the whole composition page, changing only the tag name edited and the help id.
	 */
	public DecoratePage(){
		super();
		this.tagName = FACELETS_PREFIX + "decorate"; //$NON-NLS-1$
	}

	public String getHelpId() {
		return "decorate"; //$NON-NLS-1$
	}
}
