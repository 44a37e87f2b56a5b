/*
 * Builds the attribute-view page for the core verbatim tag. create lays out one true/false control
 * bound to the tag's escape attribute, edits from it go back to the tag through launchCommand, and
 * dispose releases that control before the base page.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class VerbatimPage extends JsfPage {
	private Composite container = null;
	private TrueFalsePair renderPair = null;

	public VerbatimPage() {
		super(Messages.VerbatimPage_Verbatim_2);
		tagName = CORE_PREFIX + "verbatim";
	}

	@Override
	protected void create() {
		container = createPageContainer(3);
		Composite parent = createAreaComposite(container, 7);
       	// The escape attribute is shown under a label about rendering HTML in the value; the two
       	// trailing booleans are passed to TrueFalsePair as they stand.
       	renderPair = new TrueFalsePair(this, new String[]{tagName}, "escape", parent, Messages.VerbatimPage__Render_the_HTML_in_the_value_3, true, false); //$NON-NLS-1$
       	resetPairContainer(renderPair, 0, 0);
       	addPairComponent(renderPair);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	public void dispose() {
		// The pair is disposed and cleared before super.dispose, so the page keeps no reference to
		// a released control.
		dispose(renderPair);
		renderPair = null;
		super.dispose();
	}

	public String getHelpId() {
		return "verbatim"; //$NON-NLS-1$
	}
}
