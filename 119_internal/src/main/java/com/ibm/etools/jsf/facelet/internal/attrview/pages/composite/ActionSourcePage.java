/*
 * Builds the property page for the composite actionSource tag, with a name text pair in the left
 * column, a targets pair in the middle and the right column empty. Both pairs are bound to tagName
 * and registered with addPairComponent; fireValueChange forwards edits to launchCommand under that
 * tag, and dispose releases the pairs before the superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.TargetsPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ActionSourcePage extends JsfPage {

	private StringPair 		namePair = null;
	private TargetsPair 		targetsPair = null;
	
	public ActionSourcePage() {
		super("");
		// Set in the constructor, before create, since every pair and fireValueChange address the
		// tag by this name.
		tagName = COMPOSITE_PREFIX + "actionSource";
	}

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
		namePair = new StringPair(this, new String[] { tagName }, "name", parent, Messages.Attribute_Name);

		resetPairContainer(namePair, 1, 3);
		addPairComponent(namePair);
	}
	
	private void createMiddleColumn(Composite parent) {
		// The pair receives the ActionSource2 interface name as its last argument, whereas
		// AttributePage passes null here.
		targetsPair = new TargetsPair(
			this, 
			parent, 
			new String[] { tagName }, 
			"targets", //$NON-NLS-1$
			Messages.Attribute_Targets, 
			"javax.faces.component.ActionSource2" //$NON-NLS-1$
		);
		// The cast relies on the control's layout data being GridData; the hint fixes its
		// preferred height at 100 pixels.
		GridData data = (GridData) targetsPair.getPart().getControl().getLayoutData();
		data.heightHint = 100;

		addPairComponent(targetsPair);
	}

	private void createRightColumn(Composite parent) {
		
	}
	
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void dispose() {
		dispose(namePair);
		dispose(targetsPair);
		targetsPair = null;
		super.dispose();
	}
	
	public String getHelpId() {
		return "actionSource"; //$NON-NLS-1$
	}
}
