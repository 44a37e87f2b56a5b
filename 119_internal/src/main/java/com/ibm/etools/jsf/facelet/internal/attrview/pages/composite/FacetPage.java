/*
 * Builds the property page for the composite facet tag: the left column holds text pairs for name,
 * display name and short description, the middle column three true/false pairs, and the right
 * column stays empty. Every pair is bound to tagName and registered with addPairComponent,
 * fireValueChange forwards edits to launchCommand under that tag, and dispose releases all six
 * pairs before the superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class FacetPage extends JsfPage {

	private StringPair 		namePair = null;
	private StringPair 		displayNamePair = null;
	private StringPair 		descPair = null;
	/**
	 * Declared without initializers, these stay null until createMiddleColumn runs.
	 */
	private TrueFalsePair 	requiredPair, preferredPair, expertPair;
	
	public FacetPage() {
		super("");
		tagName = COMPOSITE_PREFIX + "facet";
	}

	protected void create() {
		Composite container = createPageContainer(3);
		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);

		// Only the three text pairs are width-aligned, and only after every column has been built.
		alignWidth(new HTMLPair[] {
				namePair, displayNamePair, descPair
		});
	}

	private void createLeftColumn(Composite parent) {
		namePair = new StringPair(this, new String[] { tagName }, "name", parent, Messages.Attribute_Name);
		displayNamePair = new StringPair(this, new String[] { tagName }, "displayName", parent, Messages.Attribute_DisplayName);
		descPair = new StringPair(this, new String[] { tagName }, "shortDescription", parent, Messages.Attribute_ShortDesc);

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(displayNamePair, 1, 3);
		resetPairContainer(descPair, 1, 3);

		addPairComponent(namePair);
		addPairComponent(displayNamePair);
		addPairComponent(descPair);
	}
	
	private void createMiddleColumn(Composite parent) {
		requiredPair = new TrueFalsePair(this, new String[] { tagName }, "required", parent, Messages.Attribute_Required);
		preferredPair = new TrueFalsePair(this, new String[] { tagName }, "preferred", parent, Messages.Attribute_Preferred);
		expertPair = new TrueFalsePair(this, new String[] { tagName }, "expert", parent, Messages.Attribute_Expert);

		// The true/false pairs take 0, 0 where the text pairs use 1, 3, matching AttributePage.
		resetPairContainer(requiredPair, 0, 0);
		resetPairContainer(preferredPair, 0, 0);
		resetPairContainer(expertPair, 0, 0);

		addPairComponent(requiredPair);
		addPairComponent(preferredPair);
		addPairComponent(expertPair);
	}

	private void createRightColumn(Composite parent) {
		
	}
	
	/**
	 * Edits from any of the six pairs arrive here and go out under the single facet tag name.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void dispose() {
		dispose(namePair);
		dispose(displayNamePair);
		dispose(descPair);
		dispose(requiredPair);
		dispose(preferredPair);
		dispose(expertPair);
		super.dispose();
	}
	
	public String getHelpId() {
		return "facet"; //$NON-NLS-1$
	}
}
