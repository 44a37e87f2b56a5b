/*
 * Builds the attribute page for the composite insertFacet tag. The page has a name text field and
 * a required true/false control, both bound to the tag name set in the constructor. create()
 * builds three area composites and puts controls only in the left one. fireValueChange hands
 * edited data to launchCommand for that tag, and dispose releases both pairs before the
 * superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class InsertFacetPage extends JsfPage {
	private StringPair namePair = null;
	private TrueFalsePair requiredPair;

	public InsertFacetPage() {
		super(""); //$NON-NLS-1$
		// tagName is set in the constructor so it already holds the prefixed tag when create()
		// builds pairs from it.
		tagName = COMPOSITE_PREFIX + "insertFacet"; //$NON-NLS-1$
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
		namePair = new StringPair(this, new String[]{tagName}, "name", parent, Messages.Attribute_Name); //$NON-NLS-1$
		requiredPair = new TrueFalsePair(this, new String[]{tagName},"required",parent,Messages.Attribute_Required); //$NON-NLS-1$

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(requiredPair, 0, 0);
		addPairComponent(namePair);
		addPairComponent(requiredPair);
	}

	private void createMiddleColumn(Composite parent) {
	}

	private void createRightColumn(Composite parent) {
	}	
	
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	@Override
	public void dispose(){
		// Every pair built in createLeftColumn is released here, so a pair added to the page must
		// also be added to this list.
		dispose(namePair);
		dispose(requiredPair);
		super.dispose();
	}

	@Override
	public String getHelpId() {
		return "insertFacet"; //$NON-NLS-1$
	}
}
