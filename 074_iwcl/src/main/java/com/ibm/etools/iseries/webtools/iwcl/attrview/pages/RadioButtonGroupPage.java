/*
 * Builds the general attribute tab for the WRadioButtonGroup tag, binding each tag attribute to an
 * editor pair. create lays the pairs out in sections on the page container, registers every pair
 * and aligns their label widths. dispose releases the same containers and pairs, and updateControl
 * refreshes the page when the current node is an element. The container and pair fields are how
 * dispose and updateControl reach what create built.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LabelPositionPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LayoutPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

public class RadioButtonGroupPage extends  IWCLPage
{

	public static final String Copyright = "(C) Copyright Example Company 2004  All Rights Reserved.";

	// container
	private Composite container;

	// name
    private AVContainer nameContainer;

	// layout
    private AVContainer layoutContainer;

    // initialState
    private AVContainer initialContainer;

	// orientation
    private AVContainer orientationContainer;

	// tooltip
    private AVContainer tooltipContainer;

	// tabindex
    private AVSeparatedContainer tabindexContainer;

	// label
    private AVContainer labelContainer;


	// make them class-level vars so can dispose..
    private NamePair namePair;
    private LayoutPair layoutPair;
    /**
     * Bound to isEnabled and isVisible and grouped under the initial-state heading. These two are
     * refreshed again directly by updateControl.
     */
    private CheckButtonPair disabledPair;
   	private CheckButtonPair hiddenPair;
	private OrientationPair orientationPair;
    private StringPair tooltipPair;
    private AccessKeysPair accessKeyPair;
    private TabPair tabindexPair;
    private StringPair labelPair;
    private LabelPositionPair labelPositionPair;


    /**
     * The superclass gets an empty title. The tag name set here is handed to every pair in create.
     */
    public RadioButtonGroupPage()
    { super("");

     tagName = PREFIX + "WRadioButtonGroup";

    }


	protected void create() {

		String[] tagNames = { tagName };

		Composite c;

		// Every section is created as a child of this page container.
		container = getPageContainer();// parent

		// name
		nameContainer = new AVContainer(this, container, null, true);

		// The local composites reuse the field names, so this. is needed inside create to reach
		// the AVContainer fields.
		Composite nameContainer = createComposite(this.nameContainer.getContainer(),2,true);
		namePair = new NamePair( this, tagNames,  "name", nameContainer, IWCLResources.iwcl_general_name );

		//layout
		layoutContainer = new AVContainer(this, container, null, true);

		Composite layoutContainer = createComposite(this.layoutContainer.getContainer(),2);
		layoutPair = new LayoutPair( this,  tagNames, "layout", layoutContainer, IWCLResources.iwcl_general_layout);


		// initialState
		initialContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);
		Composite initialContainer = createComposite(this.initialContainer.getContainer(),2);

		// Both check buttons share the initial-state composite, and each writes its own attribute.
		disabledPair = new CheckButtonPair(this, tagNames,  "isEnabled", initialContainer, IWCLResources.iwcl_general_disabled, true, true, 3); //disabled
		hiddenPair = new CheckButtonPair(this, tagNames,  "isVisible", initialContainer, IWCLResources.iwcl_general_hidden , true, true, 3); // hidden

		// orientation
		orientationContainer = new AVContainer(this, container, null , true);

		c = createComposite(this.orientationContainer.getContainer(),2, true);
		orientationPair = new OrientationPair(this,  tagNames,  "componentOrientation", c,IWCLResources.iwcl_general_orientation);

		// tooltip
		tooltipContainer = new AVContainer(this, container, null, true);

		c = createComposite(this.tooltipContainer.getContainer(),2,true);
		// The tooltip text is stored in the description attribute.
		tooltipPair = new StringPair(this,  tagNames, "description", c,  IWCLResources.iwcl_general_tooltip );

		// access key
		accessKeyPair = new AccessKeysPair( this,  tagNames, "accessKey", container,  IWCLResources.iwcl_general_accessKey );
		
		// tab index
		tabindexContainer = new AVSeparatedContainer(this, container, null);

		c = createComposite(this.tabindexContainer.getContainer(),2);
		tabindexPair = new TabPair(this, tagNames, "tabIndex", c, IWCLResources.iwcl_general_tabIndex);


		// label
		labelContainer = new AVContainer(this, container, null, true);

		c = createComposite(this.labelContainer.getContainer(), 2,true);
		labelPair = new StringPair(this, tagNames, "label", c,  IWCLResources.iwcl_general_label );

        // Label position is also placed directly on the page container rather than inside the
        // label section.
        labelPositionPair = new  LabelPositionPair( this, tagNames, "labelPosition" , getPageContainer(),IWCLResources.iwcl_general_labelPosition);

		// Registration lets the superclass drive updates for all ten pairs.
		addPairComponent( namePair );
		addPairComponent( layoutPair );
		addPairComponent( disabledPair );
		addPairComponent( hiddenPair );
		addPairComponent( orientationPair);
		addPairComponent( tooltipPair );
		addPairComponent( accessKeyPair );
		addPairComponent( tabindexPair );
		addPairComponent( labelPair );
		addPairComponent( labelPositionPair );
		
		// Nine labels are aligned. That is each pair's label except the two check buttons, whose
		// place is taken by the initial-state heading.
		alignWidth(new Control[] { namePair.getLabel(), layoutPair.getLabel(), this.initialContainer.getLabel() , orientationPair.getLabel(), tooltipPair.getLabel(), accessKeyPair.getLabel(), tabindexPair.getLabel(), labelPair.getLabel(), labelPositionPair.getLabel() });
				
	}

	public void dispose() {
		// Superclass cleanup runs first. Each container and pair is then disposed and its field
		// set to null, so the page holds no reference to it afterwards.
		super.dispose();

		dispose(nameContainer); 
		nameContainer = null;

		dispose(layoutContainer);
		layoutContainer = null;

		dispose(initialContainer);
		initialContainer = null;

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

		dispose(layoutPair);
		layoutPair = null;

		dispose(disabledPair);
		disabledPair = null;

		dispose(hiddenPair);
		hiddenPair = null;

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


	public void updateControl() {
		if (! (node instanceof Element))
			return;
		
		super.updateControl();


		// The two check buttons are refreshed by explicit calls after the superclass update.
		disabledPair.updateData();
		hiddenPair.updateData();
	}
}
