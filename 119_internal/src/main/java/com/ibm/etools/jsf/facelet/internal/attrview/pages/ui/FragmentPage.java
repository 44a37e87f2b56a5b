/*
 * Builds the attribute page for the Facelets fragment tag, whose only editable control is an
 * IdPair placed in the first of three area composites, the other two staying empty. Edits from
 * that pair come back through fireValueChange and are sent as commands for the tag, and dispose
 * releases the pair before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

public class FragmentPage extends JsfPage {

	/**
	 * Assigned only in createLeftColumn, so it stays null until create has run.
	 */
	protected IdPair idPair = null;

	public FragmentPage() {
		super("");
		tagName = FACELETS_PREFIX + "fragment"; //$NON-NLS-1$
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
		// The pair is bound to the single tag name set in the constructor.
		idPair = new IdPair(this, new String[]{tagName}, parent);
		resetPairContainer(idPair, 1, 3);
		addPairComponent(idPair);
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
	}

	public void dispose() {
		dispose(idPair);
		super.dispose();
	}

	public String getHelpId() {
		return "fragment"; //$NON-NLS-1$
	}
}
