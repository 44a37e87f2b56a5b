/*
 * Builds the attribute page for the Facelets insert tag, with a single string pair editing its
 * name attribute in the first of three area composites, the other two staying empty. Value changes
 * become commands for the tag, and dispose releases the pair before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class InsertPage extends JsfPage {

	protected StringPair namePair = null;

	public InsertPage() {
		super(""); //$NON-NLS-1$
		tagName = FACELETS_PREFIX + "insert"; //$NON-NLS-1$
	}

	protected void create() {
		Composite parent = createPageContainer(3);
		Composite c1 = createAreaComposite(parent, 7);
		Composite c2 = createAreaComposite(parent, 7);
		Composite c3 = createAreaComposite(parent, 7);
		createLeftColumn(c1);
		createMiddleColumn(c2);
		createRightColumn(c3);
	}

	private void createLeftColumn(Composite parent) {
		// The label comes from the define page's name message, the same one ParamPage uses for its
		// name attribute.
		namePair = new StringPair(this, new String[]{tagName}, "name", parent, Messages.DefinePage_Name); //$NON-NLS-1$
		resetPairContainer(namePair, 1, 3);
		addPairComponent(namePair);
	}

	private void createMiddleColumn(Composite parent) {
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData d) {
		launchCommand(tagName, d);
	}

	public void dispose() {
		dispose(namePair);
		super.dispose();
	}

	public String getHelpId() {
		return "insert"; //$NON-NLS-1$
	}
}
