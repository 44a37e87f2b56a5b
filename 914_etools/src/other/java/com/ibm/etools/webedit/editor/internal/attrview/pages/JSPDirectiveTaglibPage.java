/*
 * Attribute page for a jsp:directive.taglib element with two pairs in one container: a
 * TaglibURIPair for the uri attribute in a long single-column composite, and a CSStringPair for
 * the prefix attribute in a separate composite below it. create builds and registers both pairs
 * and aligns their labels, and dispose releases the container and both pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TaglibURIPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPDirectiveTaglibPage extends JSPPage {
	private AVContainer taglibContainer;

	private CSStringPair frameNamePair;
	private TaglibURIPair taglibURIPair;
	
	/**
	 * constructor
	 */
	public JSPDirectiveTaglibPage() {
		super(ResourceHandler._UI_JSPDTP_0);
	}
	
	/**
	 * created JSPPage
	 */
	protected void create() {
		tagNames = new String[]{"jsp:directive.taglib"}; //$NON-NLS-1$
		taglibContainer =  new AVContainer(this, getPageContainer(), null, true);
		Composite taglibComposite = createCompositeLong(taglibContainer.getContainer(), 1, true);
		taglibURIPair = new TaglibURIPair(this, tagNames, "uri", taglibComposite, ResourceHandler._UI_JSPDTP_2); //$NON-NLS-1$
		Composite frameNameComposite = createComposite(taglibContainer.getContainer(), 2, true);
		// frameNamePair edits the prefix attribute, not a frame name, and the field keeps that
		// name throughout the class.
		frameNamePair = new CSStringPair(this, tagNames, "prefix", frameNameComposite, ResourceHandler._UI_JSPDTP_3); //$NON-NLS-1$
		addPairComponent(taglibURIPair);
		addPairComponent(frameNamePair);
		alignWidth(new Control[]{taglibURIPair.getLabel(), frameNamePair.getLabel()});
	}
	
	/**
	 * dispose this instance
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(taglibContainer);
		taglibContainer = null;
		dispose(taglibURIPair);
		taglibURIPair = null;
		dispose(frameNamePair);
		frameNamePair = null;
	}
}
