/*
 * Builds the general attribute page for the WTextEntry tag. create lays out a series of containers
 * on the page container and builds one pair per edited attribute, mostly inside a composite made
 * in each container's area. It then registers every pair with the page and aligns their label
 * widths. updateControl refreshes the shown values only when the current node is a DOM Element.
 * dispose releases every container and pair and clears the fields. create must run before
 * updateControl, because the refresh calls methods on pairs that only create assigns.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.IWCLInputTypePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LabelPositionPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.PositiveNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

public class TextEntryPage extends IWCLPage {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Containers group the pairs on screen; each is kept in a field so dispose can release it.
	 */
	private Composite container;
	private AVContainer nameContainer;
	private AVContainer valueContainer;
	private AVContainer columnsContainer;
	private AVContainer initialStateContainer;
	private AVContainer inputContainer;
	private AVContainer orientationContainer;
	private AVContainer tooltipContainer;
	private AVSeparatedContainer tabindexContainer;
	private AVContainer labelContainer;

	/**
	 * One pair per edited attribute, each binding an attribute of the WTextEntry element to a
	 * widget; every pair is registered in create and released in dispose.
	 */
	private NamePair namePair;
	private IWCLInputTypePair inputTypePair;
	private PositiveNumberPair sizePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	private StringPair intialValuePair;
	private OrientationPair orientationPair;
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
	private StringPair labelPair;
	private LabelPositionPair labelPositionPair;

	/**
	 * Passes an empty title to the base page and sets tagName, which create copies into the
	 * one-element tag name array handed to every pair.
	 */
	public TextEntryPage() {
		super(""); //$NON-NLS-1$
		tagName = PREFIX + "WTextEntry"; //$NON-NLS-1$
	}

	protected void create() {
		String[] tagnames = new String[1];
		tagnames[0] = tagName;

		// All top-level containers, plus the access key pair, use this composite as their parent.
		container = getPageContainer();

		nameContainer = new AVContainer(this, container, null, true);

		// Most pairs sit in a composite made inside their container's area; the access key and
		// label position pairs are the exceptions.
		Composite c = createComposite(nameContainer.getContainer(), 2, true);

		namePair = new NamePair(this, tagnames, "name", c, IWCLResources.iwcl_general_name); //$NON-NLS-1$

		inputContainer = new AVContainer(this, container, null);
		c = createComposite(inputContainer.getContainer(), 1);
		inputTypePair = new IWCLInputTypePair(this, tagnames, "type", c, IWCLResources.iwcl_general_inputType); //$NON-NLS-1$

		columnsContainer = new AVContainer(this, container, null, true);

		c = createComposite(columnsContainer.getContainer(), 2);

		sizePair = new PositiveNumberPair(this, tagnames, "size", c, IWCLResources.iwcl_general_size); //$NON-NLS-1$

		// The only container given a title; it groups the disabled and read-only check boxes.
		initialStateContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);

		c = createComposite(initialStateContainer.getContainer(), 2);

		// "Disabled" is shown as the reverse of the isEnabled attribute
		disabledPair = new CheckButtonPair(this, tagnames, "isEnabled", c, IWCLResources.iwcl_general_disabled, true, true, 3); //$NON-NLS-1$

		// Read-only maps straight onto isReadOnly: no reversal, defaultSelection false, and the
		// same style value 3 as the disabled box.
		readonlyPair = new CheckButtonPair(this, tagnames, "isReadOnly", c, IWCLResources.iwcl_general_readonly, false, false, 3); //$NON-NLS-1$

		valueContainer = new AVContainer(this, container, null, true);

		c = createComposite(valueContainer.getContainer(), 2, true);

		intialValuePair = new StringPair(this, tagnames, "text", c, IWCLResources.iwcl_general_initialValue); //$NON-NLS-1$

		orientationContainer = new AVContainer(this, container, null, true);

		c = createComposite(orientationContainer.getContainer(), 2, true);

		orientationPair = new OrientationPair(this, tagnames, "componentOrientation", c, IWCLResources.iwcl_general_orientation); //$NON-NLS-1$

		tooltipContainer = new AVContainer(this, container, null, true);

		c = createComposite(tooltipContainer.getContainer(), 2, true);

		tooltipPair = new StringPair(this, tagnames, "description", c, IWCLResources.iwcl_general_tooltip); //$NON-NLS-1$

		// Built straight on the page container, with no wrapping container or composite of its
		// own.
		accessKeyPair = new AccessKeysPair(this, tagnames, "accessKey", container, IWCLResources.iwcl_general_accessKey); //$NON-NLS-1$

		// Unlike the other groups, the tab index sits in an AVSeparatedContainer.
		tabindexContainer = new AVSeparatedContainer(this, container, null);

		c = createComposite(tabindexContainer.getContainer(), 2);

		tabindexPair = new TabPair(this, tagnames, "tabIndex", c, IWCLResources.iwcl_general_tabIndex); //$NON-NLS-1$

		labelContainer = new AVContainer(this, container, null, true);

		c = createComposite(labelContainer.getContainer(), 2, true);

		labelPair = new StringPair(this, tagnames, "label", c, IWCLResources.iwcl_general_label); //$NON-NLS-1$

		// Placed on the composite returned by getPageContainer rather than in the label composite
		// built just above.
		labelPositionPair = new LabelPositionPair(this, tagnames, "labelPosition", getPageContainer(), IWCLResources.iwcl_general_labelPosition); //$NON-NLS-1$

		// Every pair built above is registered here, in the same order in which it was laid out.
		addPairComponent(namePair);
		addPairComponent(inputTypePair);
		addPairComponent(sizePair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(intialValuePair);
		addPairComponent(orientationPair);
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		addPairComponent(labelPair);
		addPairComponent(labelPositionPair);

		// Gives the listed labels one common width so their fields line up; the initial-state
		// container's label is aligned along with the pair labels.
		alignWidth(new Control[] {
				namePair.getLabel(),
						inputTypePair.getLabel(),
						sizePair.getLabel(),
						initialStateContainer.getLabel(),
						intialValuePair.getLabel(),
						initialStateContainer.getLabel(),
						orientationPair.getLabel(),
						tooltipPair.getLabel(),
						accessKeyPair.getLabel(),
						tabindexPair.getLabel(),
						labelPair.getLabel(),
						labelPositionPair.getLabel() });

	}
	/**
	 * Runs the base dispose first, then disposes each container and then each pair. Each field is
	 * set to null so the page keeps no reference to released widgets.
	 */
	public void dispose() {
		super.dispose();

		dispose(nameContainer);
		nameContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(columnsContainer);
		columnsContainer = null;
		dispose(initialStateContainer);
		initialStateContainer = null;
		dispose(inputContainer);
		inputContainer = null;
		dispose(orientationContainer);
		orientationContainer = null;
		dispose(tooltipContainer);
		tooltipContainer = null;
		dispose(tabindexContainer);
		tabindexContainer = null;
		dispose(labelContainer);
		labelContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(inputTypePair);
		inputTypePair = null;
		dispose(sizePair);
		sizePair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(readonlyPair);
		readonlyPair = null;
		dispose(intialValuePair);
		intialValuePair = null;
		dispose(orientationPair);
		orientationPair = null;
		dispose(tooltipPair);
		tooltipPair = null;
		dispose(accessKeyPair);
		accessKeyPair = null;
		dispose(tabindexPair);
		tabindexPair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(labelPositionPair);
		labelPositionPair = null;

	}

	/**
	 * Skips the whole refresh when the current node is not a DOM Element, which includes a null
	 * node.
	 */
	public void updateControl() {
		if (!(node instanceof Element))
			return;

		super.updateControl();

		// After the base refresh, the two check-button pairs are refreshed through their own
		// updateData, which forwards to CheckButtonPart.
		disabledPair.updateData();
		readonlyPair.updateData();
	}


}
