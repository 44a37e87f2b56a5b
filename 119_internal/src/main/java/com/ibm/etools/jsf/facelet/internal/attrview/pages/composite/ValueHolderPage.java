/*
 * Builds the attribute page for the composite valueHolder tag. A name text field sits in the left
 * area and a TargetsPair for the targets attribute sits in the middle area, both bound to the tag
 * name set in the constructor. The TargetsPair is also given the class name
 * javax.faces.component.ValueHolder. fireValueChange passes edited data to launchCommand for that
 * tag, and dispose releases both pairs.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.TargetsPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ValueHolderPage extends JsfPage {
	private StringPair namePair = null;
	private TargetsPair targetsPair	= null;

	public ValueHolderPage() {
		super(""); //$NON-NLS-1$
		tagName = COMPOSITE_PREFIX + "valueHolder"; //$NON-NLS-1$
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

		resetPairContainer(namePair, 1, 3);
		addPairComponent(namePair);
	}

	private void createMiddleColumn(Composite parent) {
		// The next statement casts the part control's layout data to GridData and sets a height
		// hint of 100 pixels. It therefore relies on that control carrying GridData, and any other
		// layout data type would throw ClassCastException.
		targetsPair = new TargetsPair(this, parent, new String[]{tagName}, "targets",Messages.Attribute_Targets, "javax.faces.component.ValueHolder"); //$NON-NLS-1$ //$NON-NLS-2$
		
		((GridData)targetsPair.getPart().getControl().getLayoutData()).heightHint = 100;
		addPairComponent(targetsPair);		
	}

	private void createRightColumn(Composite parent) {
	}	
	
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	@Override
	public void dispose(){
		dispose(namePair);
		dispose(targetsPair);
		// The field is cleared after disposal, unlike namePair, so a later reference sees null
		// rather than a disposed pair.
		targetsPair = null;
		super.dispose();
	}

	@Override
	public String getHelpId() {
		return "valueHolder"; //$NON-NLS-1$
	}
}
