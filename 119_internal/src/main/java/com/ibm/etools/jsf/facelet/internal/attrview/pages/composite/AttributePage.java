/*
 * Builds the property page for the composite attribute tag, which edits ten of its attributes
 * through pairs spread over three columns: text pairs for names, description and default on the
 * left, a Java class pair, method signature and three true/false pairs in the middle, and a
 * targets pair on the right. Each pair is bound to tagName and registered with addPairComponent.
 * fireValueChange passes edits to launchCommand, and dispose releases every pair before the
 * superclass.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.JavaClassPair;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.TargetsPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class AttributePage extends JsfPage {

	private StringPair 		namePair = null;
	private StringPair 		displayNamePair = null;
	private StringPair 		descPair = null;
	private StringPair 		defaultPair = null;
	private JavaClassPair 	typePair = null;
	private StringPair 		methodSignaturePair = null;
	private TrueFalsePair 	requiredPair = null;
	private TrueFalsePair 	preferredPair = null;
	private TrueFalsePair 	expertPair = null;
	private TargetsPair 		targetsPair = null;


	public AttributePage() {
		super("");
		tagName = COMPOSITE_PREFIX + "attribute";
	}

	protected void create() {
		Composite container = createPageContainer(3);
		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);

		// Width alignment runs only after all three columns exist, because every pair listed must
		// already be built; this first group spans the left column and the first two pairs of the
		// middle column.
		alignWidth(new HTMLPair[] {
				namePair, displayNamePair, descPair, defaultPair, typePair, methodSignaturePair
		});
		// The second group joins the three true/false pairs in the middle column with the targets
		// pair in the right column.
		alignWidth(new HTMLPair[] {
				requiredPair, preferredPair, expertPair, targetsPair
		});
	}

	private void createLeftColumn(Composite parent) {
		namePair = new StringPair(this, new String[] { tagName }, "name", parent, Messages.Attribute_Name);
		displayNamePair = new StringPair(this, new String[] { tagName }, "displayName", parent, Messages.Attribute_DisplayName);
		descPair = new StringPair(this, new String[] { tagName }, "shortDescription", parent, Messages.Attribute_ShortDesc);
		// The separator is created between the description and default pairs, so creation order
		// places it there in the column.
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		defaultPair = new StringPair(this, new String[] { tagName }, "default", parent, Messages.Attribute_Default);

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(displayNamePair, 1, 3);
		resetPairContainer(descPair, 1, 3);
		resetPairContainer(defaultPair, 1, 3);

		addPairComponent(namePair);
		addPairComponent(displayNamePair);
		addPairComponent(descPair);
		addPairComponent(defaultPair);
	}
	
	private void createMiddleColumn(Composite parent) {
		typePair = new JavaClassPair(this, new String[] { tagName }, "type", parent, Messages.Attribute_Type);
		methodSignaturePair = new StringPair(this, new String[] { tagName }, "method-signature", parent, Messages.Attribute_MethodSignature);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		requiredPair = new TrueFalsePair(this, new String[] { tagName }, "required", parent, Messages.Attribute_Required);
		preferredPair = new TrueFalsePair(this, new String[] { tagName }, "preferred", parent, Messages.Attribute_Preferred);
		expertPair = new TrueFalsePair(this, new String[] { tagName }, "expert", parent, Messages.Attribute_Expert);

		resetPairContainer(typePair, 1, 3);
		resetPairContainer(methodSignaturePair, 1, 3);
		// The true/false pairs take 0, 0 here, where the text and class pairs above them use 1, 3.
		resetPairContainer(requiredPair, 0, 0);
		resetPairContainer(preferredPair, 0, 0);
		resetPairContainer(expertPair, 0, 0);

		addPairComponent(typePair);
		addPairComponent(methodSignaturePair);
		addPairComponent(requiredPair);
		addPairComponent(preferredPair);
		addPairComponent(expertPair);
	}

	private void createRightColumn(Composite parent) {
		// Passing null as the last argument, unlike the actionSource and editableValueHolder
		// pages, gives this targets pair no interface name.
		targetsPair = new TargetsPair(
			this, 
			parent, 
			new String[] { tagName }, 
			"targets", //$NON-NLS-1$
			Messages.Attribute_Targets, 
			null);
		// Same cast and 100-pixel height hint as the other pages' targets pairs; it holds only
		// while the control's layout data is GridData.
		GridData data = (GridData) targetsPair.getPart().getControl().getLayoutData();
		data.heightHint = 100;

		addPairComponent(targetsPair);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void dispose() {
		dispose(namePair);
		dispose(displayNamePair);
		dispose(descPair);
		dispose(defaultPair);
		dispose(typePair);
		dispose(methodSignaturePair);
		dispose(requiredPair);
		dispose(preferredPair);
		dispose(expertPair);
		dispose(targetsPair);
		super.dispose();
	}

	public String getHelpId() {
		return "attribute"; //$NON-NLS-1$
	}
}
