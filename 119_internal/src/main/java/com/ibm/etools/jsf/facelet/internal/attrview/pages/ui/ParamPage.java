/*
 * Builds the attribute page for the Facelets param tag: a name string pair and a BindToPair share
 * the first of three area composites, with their widths aligned. On every data refresh the base
 * update runs first, and the currently selected node is then passed to the bind pair. Value
 * changes become commands for the tag, and dispose releases both pairs before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class ParamPage extends JsfPage {

	protected BindToPair bindToPair = null;
	protected StringPair namePair = null;

	public ParamPage() {
		super(""); //$NON-NLS-1$
		tagName = FACELETS_PREFIX + "param"; //$NON-NLS-1$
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
		namePair = new StringPair(this, new String[]{tagName}, "name", parent, Messages.DefinePage_Name); //$NON-NLS-1$
		bindToPair = new BindToPair(this, new String[]{tagName}, parent);
		resetPairContainer(bindToPair, 0, 1);
		resetPairContainer(namePair, 1, 3);
		alignWidth(new HTMLPair[]{namePair, bindToPair});
		addPairComponent(bindToPair);
		addPairComponent(namePair);
	}

	private void createMiddleColumn(Composite parent) {
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData d) {
		launchCommand(tagName, d);
	}

	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);
		// Runs after super.updateData, so the bind pair gets the node selected once the base
		// update has run; bindToPair is only set once create has run.
		bindToPair.setTargetNode(getSelectedNode());
	}

	public void dispose() {
		dispose(bindToPair);
		dispose(namePair);
		super.dispose();
	}

	public String getHelpId() {
		return "param"; //$NON-NLS-1$
	}
}
