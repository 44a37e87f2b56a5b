/*
 * Attributes-view page for a tpl:put tag, showing its name attribute in a single string field.
 * create builds the widgets, updateControl refreshes them, and dispose releases them.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class TemplatePutPage extends PageTemplatePage {
	private AVSeparatedContainer tplPutContainer;
	private TemplateStringPair contentAreaNamePair;

	public TemplatePutPage() {
		super("");
	}

	protected void create() {
		// The tag names are set before the pair is built because the pair takes this array to find
		// its target nodes.
		tagNames = new String[] { "tpl:put" };

		/* container */
		tplPutContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// Two-column layout, so the pair's title and its text field sit side by side.
		Composite contentAreaNameComposite = createComposite(tplPutContainer.getContainer(), 2, true);
		/* Content Area Name Pair */
		contentAreaNamePair = new TemplateStringPair(this, tagNames, "name", contentAreaNameComposite, ResourceHandler._UI_TPP_1); //$NON-NLS-1$
		addPairComponent(contentAreaNamePair);

	}

	public void dispose() {
		super.dispose();

		// The container and the pair are nulled after disposal, so updateControl must not run
		// after dispose.
		dispose(tplPutContainer);
		tplPutContainer = null;
		dispose(contentAreaNamePair);
		contentAreaNamePair = null;
	}

	public void updateControl() {
		super.updateControl();
		// Runs after the superclass refresh, so whatever that refresh enables, the name field is
		// left read-only.
		contentAreaNamePair.setEnabled(false);
	}

}
