/*
 * Builds the attribute page for the Facelets component tag. Its only control is an IdPair, placed
 * in the left of three area composites and bound to the tag name set in the constructor.
 * fireValueChange passes edited data to launchCommand for that tag, and dispose releases the
 * IdPair before the superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

public class ComponentPage extends JsfPage {
	// id
	protected IdPair idPair = null;

	public ComponentPage() {
		super(""); //$NON-NLS-1$
		tagName = FACELETS_PREFIX + "component"; //$NON-NLS-1$
	}

	@Override
	protected void create() {
		Composite container = createPageContainer(3);
		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}

	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[]{tagName}, parent);

		resetPairContainer(idPair, 1, 3);
		addPairComponent(idPair);
	}

	private void createMiddleColumn(Composite parent) {
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	@Override
	public void updateData(AVEditorContextProvider contextProvider) {
		super.updateData(contextProvider);
	}
	
	@Override
	public void dispose(){
		dispose(idPair);
		super.dispose();
	}
	
	@Override
	public String getHelpId() {
		return "component"; //$NON-NLS-1$
	}
}
