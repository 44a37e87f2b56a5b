/*
 * Builds the attribute page for the composite interface tag. The left area holds four text fields:
 * name, displayName, shortDescription and componentType. The middle area holds two true/false
 * controls, preferred and expert. All six are bound to the tag name set in the constructor.
 * create() fills the left and middle areas, then aligns the widths of the four text fields. Edited
 * data goes through fireValueChange to launchCommand for the same tag, and dispose releases all
 * six pairs before the superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class InterfacePage extends JsfPage {
	private StringPair namePair = null;
	private StringPair displayNamePair = null;
	private StringPair descPair = null;
	private StringPair componentTypePair = null;
	private TrueFalsePair preferredPair;
	private TrueFalsePair expertPair;

	public InterfacePage() {
		super(""); //$NON-NLS-1$
		tagName = COMPOSITE_PREFIX + "interface"; //$NON-NLS-1$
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
		
        // This call runs after both column builders because it needs the four text pairs to exist
        // already. The true/false pairs are left out of the width alignment.
        alignWidth(new HTMLPair[] {namePair, displayNamePair, descPair, componentTypePair});
	}

	private void createLeftColumn(Composite parent) {
		namePair = new StringPair(this, new String[]{tagName}, "name", parent, Messages.Attribute_Name); //$NON-NLS-1$
		displayNamePair = new StringPair(this, new String[]{tagName}, "displayName", parent, Messages.Attribute_DisplayName); //$NON-NLS-1$
		descPair = new StringPair(this, new String[]{tagName}, "shortDescription", parent, Messages.Attribute_ShortDesc); //$NON-NLS-1$
		// The separator falls between shortDescription and componentType because it is created in
		// that order on the same parent.
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		componentTypePair = new StringPair(this, new String[]{tagName}, "componentType", parent, Messages.Attribute_ComponentType); //$NON-NLS-1$

		// All four text pairs get the same resetPairContainer arguments, 1 and 3, while the
		// true/false pairs in the middle column use 0 and 0.
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(displayNamePair, 1, 3);
		resetPairContainer(descPair, 1, 3);
		resetPairContainer(componentTypePair, 1, 3);
		addPairComponent(namePair);
		addPairComponent(displayNamePair);
		addPairComponent(descPair);
		addPairComponent(componentTypePair);
	}

	private void createMiddleColumn(Composite parent) {
		preferredPair = new TrueFalsePair(this, new String[]{tagName},"preferred",parent,Messages.Attribute_Preferred); //$NON-NLS-1$
		expertPair = new TrueFalsePair(this, new String[]{tagName},"expert",parent,Messages.Attribute_Expert); //$NON-NLS-1$

		resetPairContainer(preferredPair, 0, 0);
		resetPairContainer(expertPair, 0, 0);
		addPairComponent(preferredPair);
		addPairComponent(expertPair);
	}

	private void createRightColumn(Composite parent) {
	}	
	
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	@Override
	public void dispose(){
		dispose(namePair);
		dispose(displayNamePair);
		dispose(descPair);
		dispose(componentTypePair);
		dispose(preferredPair);
		dispose(expertPair);
		super.dispose();
	}

	@Override
	public String getHelpId() {
		return "interface"; //$NON-NLS-1$
	}
}
