/*
 * An attributes-view page for tpl:insert elements. It edits their "attribute" value through a
 * single TemplateStringPair placed in its own two-column container, and it picks nodes with a
 * TemplateNodeListPicker. dispose releases the container and the pair after the superclass has run
 * its own dispose.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class TemplateGetPage extends PageTemplatePage {
	private AVContainer nameContainer;
	private TemplateStringPair namePair;

	public TemplateGetPage() {
		super(ResourceHandler._UI_TGP_0);
	}

	protected void create() {
		tagNames = new String[] {"tpl:insert"};
		nameContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite fileComposite = createComposite(nameContainer.getContainer(), 2, true);

		namePair = new TemplateStringPair(this, tagNames, "attribute", fileComposite, ResourceHandler._UI_TGP_1); //$NON-NLS-1$
		addPairComponent(namePair);
	}

	/**
	 * The fields are set to null after being disposed, so disposed widgets cannot be reached again
	 * through this page.
	 */
	public void dispose() {
		super.dispose();

		dispose(nameContainer);
		nameContainer = null;
		dispose(namePair);
		namePair = null;
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new TemplateNodeListPicker(tagNames);
	}
	

}
