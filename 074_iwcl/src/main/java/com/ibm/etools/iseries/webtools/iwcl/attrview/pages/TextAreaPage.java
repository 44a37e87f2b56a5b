/*
 * Builds the general attribute page for the prefixed WTextArea tag and keeps it in step with the
 * element. create lays widgets into a two-column grid. The name, size, wrap, orientation, tooltip
 * and access key pairs run down the left, while a right column holds the initial text and an
 * initial-state box of three checkboxes. Tab index and label sections follow below the grid in the
 * page container. Each pair is bound to one attribute and registered with addPairComponent;
 * updateControl also refreshes the three checkboxes, and dispose releases every AVContainer and
 * pair field.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LabelPositionPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.PositiveNumberPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.WordWrapPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.common.attrview.pairs.TextAreaPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

/**
 * TextArea attribute page
 */
public class TextAreaPage extends IWCLPage
{
    public static final String Copyright = "(C) Copyright Example Co. 2004  All Rights Reserved.";

    /**
     * Page container, the parent of the main grid and of the separated tab index and label
     * sections below it.
     */
    private Composite container;

    // Containers

    private AVContainer nameContainer;

    private AVContainer sizeContainer;

    private AVContainer wordWrapContainer;

    private AVContainer valueContainer;

    private AVContainer initialContainer;

    private AVContainer readonlyContainer;

    private AVContainer orientationContainer;

    private AVContainer tooltipContainer;

    private AVSeparatedContainer tabindexContainer;

    private AVContainer labelContainer;

    // Pairs
    private NamePair namePair;

    private PositiveNumberPair maxLengthPair;
    
    private PositiveNumberPair rowsPair;
    
    private PositiveNumberPair colsPair;
    
    private WordWrapPair wordWrapPair;

    private CheckButtonPair disabledPair;

    private CheckButtonPair hiddenPair;

    private CheckButtonPair readonlyPair;

    private TextAreaPair initialValuePair;

    private OrientationPair orientationPair;

    private StringPair tooltipPair;

    private AccessKeysPair accessKeyPair;

    private TabPair tabindexPair;

    private StringPair labelPair;

    private LabelPositionPair labelPositionPair;

    /**
     * Default Constructor.
     */
    public TextAreaPage()
    {
        // Empty tab title. The tag is PREFIX followed by WTextArea, the same tag as the events
        // page.
        super("");
        tagName = new StringBuffer(String.valueOf(PREFIX)).append("WTextArea")
                .toString();
    }

    /**
     * Creates visual elements.
     * 
     * @see com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage#create()
     */
    protected void create()
    {
        // Every pair below is bound to this single tag name.
        String[] tagNames = { tagName };
        container = getPageContainer();

        // Parent composite
        Composite mainComposite = createComposite(container, 2, true);
        // Two columns let each left-side row sit beside the tall right-side composite.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.horizontalSpacing = 10;
        gridLayout.verticalSpacing = 3;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        mainComposite.setLayout(gridLayout);

        // Instantiate pairs
        namePair = new NamePair(this, tagNames, "name",
                mainComposite, IWCLResources.iwcl_general_name);

        // < Right Side
        Composite rightSideComposite = createComposite(mainComposite, 1, true);
        GridData gridData = new GridData();
        // Spanning eight rows lets the right column stand beside the stacked left-side rows. Top
        // alignment and a 300-pixel width hint shape it.
        gridData.verticalSpan = 8;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.BEGINNING;
        gridData.widthHint = 300;
        rightSideComposite.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.horizontalSpacing = 10;
        gridLayout.verticalSpacing = 3;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        rightSideComposite.setLayout(gridLayout);
        // Text area bound to the text attribute and shown as the initial value.
        initialValuePair = new TextAreaPair(this, tagNames,
                "text", rightSideComposite,
                IWCLResources.iwcl_general_initialValue, null);
        // InitialState container
        initialContainer = new AVContainer(this, rightSideComposite,
                IWCLResources.iwcl_general_initialState, true);
        // Three-column grid inside the initial-state box, which holds the three check pairs below.
        Composite initialComposite = createComposite(initialContainer
                .getContainer(), 3);
        // Labelled disabled and hidden but bound to isEnabled and isVisible, the attributes that
        // TableParametersPage's ButtonListener writes inverted. readonlyPair passes false for both
        // boolean flags where these two pass true.
        disabledPair = new CheckButtonPair(this, tagNames,
                "isEnabled", initialComposite,
                IWCLResources.iwcl_general_disabled, true, true, 3);
        hiddenPair = new CheckButtonPair(this, tagNames,
                "isVisible", initialComposite,
                IWCLResources.iwcl_general_hidden, true, true, 3);
        readonlyPair = new CheckButtonPair(this, tagNames,
                "isReadOnly", initialComposite,
                IWCLResources.iwcl_general_readonly, false, false, 3);
        // / End Right Side >
        maxLengthPair = new PositiveNumberPair(this, tagNames, "maxLength",
                mainComposite, IWCLResources.iwcl_general_maxLength);
        rowsPair = new PositiveNumberPair(this, tagNames, "rows",
                mainComposite, IWCLResources.iwcl_general_rows);
        colsPair = new PositiveNumberPair(this, tagNames, "columns",
                mainComposite, IWCLResources.iwcl_general_columns);
        wordWrapPair = new WordWrapPair(this, tagNames, "wrap",
                mainComposite, IWCLResources.iwcl_general_wrap);

        // < Left Side bottom
        Composite orientationComposite = createComposite(mainComposite, 1, true);
        orientationPair = new OrientationPair(this, tagNames,
                "componentOrientation", orientationComposite,
                IWCLResources.iwcl_general_orientation);
        Composite tooltipComposite = createComposite(mainComposite, 1, true);
        tooltipPair = new StringPair(this, tagNames,
                "description", tooltipComposite,
                IWCLResources.iwcl_general_tooltip);
        // / End Left Side >
        accessKeyPair = new AccessKeysPair(this, tagNames,
                "accessKey", mainComposite,
                IWCLResources.iwcl_general_accessKey);

        // < Separated section
        tabindexContainer = new AVSeparatedContainer(this, container,
                null);
        Composite tabindexComposite = createComposite(tabindexContainer
                .getContainer(), 2);
        tabindexPair = new TabPair(this, tagNames,
                "tabIndex", tabindexComposite,
                IWCLResources.iwcl_general_tabIndex);
        // ~ Separated section
        labelContainer = new AVContainer(this, container, null, true);
        Composite labelComposite = createComposite(labelContainer
                .getContainer(), 2, true);
        labelPair = new StringPair(this, tagNames,
                "label", labelComposite,
                IWCLResources.iwcl_general_label);
        // Parented to the page container rather than labelComposite, so the label position row
        // falls below the label section.
        labelPositionPair = new LabelPositionPair(this, tagNames,
                "labelPosition", getPageContainer(),
                IWCLResources.iwcl_general_labelPosition);

        // Registers all fifteen pairs, including the three check pairs that updateControl also
        // refreshes by hand.
        addPairComponent(namePair);
        addPairComponent(maxLengthPair);
        addPairComponent(rowsPair);
        addPairComponent(colsPair);
        addPairComponent(wordWrapPair);
        addPairComponent(disabledPair);
        addPairComponent(hiddenPair);
        addPairComponent(readonlyPair);
        addPairComponent(initialValuePair);
        addPairComponent(orientationPair);
        addPairComponent(tooltipPair);
        addPairComponent(accessKeyPair);
        addPairComponent(tabindexPair);
        addPairComponent(labelPair);
        addPairComponent(labelPositionPair);

        // Aligns the label widths of the eleven left-side and lower pairs. The three check pairs
        // and the initial-value area are left out because they sit in the right column.
        alignWidth(new Control[] { namePair.getLabel(),
                maxLengthPair.getLabel(), rowsPair.getLabel(),
                colsPair.getLabel(), wordWrapPair.getLabel(),
                orientationPair.getLabel(), tooltipPair.getLabel(),
                accessKeyPair.getLabel(), tabindexPair.getLabel(),
                labelPair.getLabel(), labelPositionPair.getLabel() });
    }

    /**
     * @see com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage#dispose()
     */
    public void dispose()
    {
        // Base cleanup runs first. Then each AVContainer and pair is disposed and its field
        // nulled, so the page keeps no references to them.
        super.dispose();
        dispose(nameContainer);
        nameContainer = null;
        dispose(sizeContainer);
        sizeContainer = null;
        dispose(wordWrapContainer);
        wordWrapContainer = null;
        dispose(valueContainer);
        valueContainer = null;
        dispose(initialContainer);
        initialContainer = null;
        dispose(readonlyContainer);
        readonlyContainer = null;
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
        dispose(maxLengthPair);
        maxLengthPair = null;
        dispose(rowsPair);
        rowsPair = null;
        dispose(colsPair);
        colsPair = null;
        dispose(wordWrapPair);
        wordWrapPair = null;
        dispose(disabledPair);
        disabledPair = null;
        dispose(hiddenPair);
        hiddenPair = null;
        dispose(readonlyPair);
        readonlyPair = null;
        dispose(initialValuePair);
        initialValuePair = null;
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
     * Updates pair information on page if attributes change.
     * 
     * @see com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage#updateControl()
     */
    public void updateControl()
    {
        // Non-Element nodes, including null, leave the widgets unchanged.
        if (!(node instanceof Element))
            return;

        super.updateControl();

        // After the base refresh, the three initial-state checkboxes re-read their attributes from
        // the node.
        disabledPair.updateData();
        hiddenPair.updateData();
        readonlyPair.updateData();
    }
}
