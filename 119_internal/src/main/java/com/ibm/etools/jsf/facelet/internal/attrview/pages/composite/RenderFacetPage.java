/*
 * Builds the attribute page for the composite renderFacet tag, with a name text field and a
 * required true/false control. Both controls sit in the left of three area composites and are
 * bound to the tag name set in the constructor. fireValueChange passes edited data to
 * launchCommand for that tag, and dispose releases the two pairs before calling the superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class RenderFacetPage extends JsfPage {
	private StringPair namePair = null;
	private TrueFalsePair requiredPair;

	public RenderFacetPage() {
		super(""); //$NON-NLS-1$
		// The prefixed tag name must be in place before create() runs, since every pair copies it
		// into its tag-name array.
		tagName = COMPOSITE_PREFIX + "renderFacet"; //$NON-NLS-1$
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
		// Each pair created in createLeftColumn must be released here, so new pairs need a
		// matching dispose call.
		dispose(namePair);
		dispose(requiredPair);
		super.dispose();
	}

	@Override
	public String getHelpId() {
		return "renderFacet"; //$NON-NLS-1$
	}
}
