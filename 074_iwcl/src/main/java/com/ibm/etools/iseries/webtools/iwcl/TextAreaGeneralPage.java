/*
 * Builds the General property page for a text area element, with one labelled input per attribute
 * (name, sizes, alignment, wrapping, state flags, orientation, initial text, tooltip, access key,
 * tab index, label and label position). The constructor wraps the visualizer in one selection
 * listener and one modify listener, and create() attaches these same two instances to every
 * control. Each control is tagged with its attribute name through setData, so the shared listeners
 * are the only path by which edits leave this page. create() must run after construction, because
 * it reads the listener fields the constructor fills.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextAreaGeneralPage extends PropertyPage
{
    public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

    protected Text nameText;
    protected Text maxlengthText;
    protected Text initialValueText;
    protected Text rowsText;
    protected Text columnsText;
    protected Text labelText;
    protected Text tooltipText;
    protected Text accesskeyText;
    protected Text tabindexText;
    
    protected Combo alignCombo;
    protected Combo wrapCombo;
    protected Combo orientationCombo;
    protected Combo labelPositionCombo;
    
    protected Button hiddenButton;
    protected Button disabledButton;
    protected Button readonlyButton;
    
    /**
     * Each of these two listeners stays null until the constructor assigns it, and one instance of
     * each serves every control on the page.
     */
    private VisualizerSelectionListener selectionListener = null;
    private VisualizerModifyListener modifyListener = null;

    public TextAreaGeneralPage(IVisualizer visualizer)
    {
        selectionListener = new VisualizerSelectionListener(visualizer);
        modifyListener = new VisualizerModifyListener(visualizer);
    }

    /**
     * Returns no PageSpec; this page exposes its edits through the listeners rather than through a
     * spec.
     */
    public PageSpec getSpec()
    {
        return null;
    }

    /**
     * Left empty because no PropertyPart is built here; changes reach the visualizer through the
     * listeners.
     */
    public void fireCommand(PropertyPart part)
    { }

    /**
     * Adds controls as label-then-control pairs, so the order of statements is the order of rows;
     * inserting a control without a preceding label would shift every later pair out of its
     * column.
     */
    public void create()
    {
        Composite parent = PartsUtil.createPartComposite(getPane(), 2, 4);
        GridData gd1;
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.name"));
        nameText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        gd1.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(gd1);
        // The attribute name set as widget data is the only per-control information attached for
        // the shared listener.
        nameText.setData("name");
        nameText.addModifyListener(modifyListener);
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.maxLength"));
        maxlengthText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        // Short fixed widths are used for the small entries (max length, rows, columns, access
        // key, tab index) instead of filling the row.
        gd1.widthHint = 40;
        maxlengthText.setLayoutData(gd1);
        maxlengthText.setData("maxLength");
        maxlengthText.addModifyListener(modifyListener);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.rows"));
        rowsText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.widthHint = 40;
        rowsText.setLayoutData(gd1);
        rowsText.setData("rows");
        rowsText.addModifyListener(modifyListener);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.columns"));
        columnsText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.widthHint = 40;
        columnsText.setLayoutData(gd1);
        columnsText.setData("columns");
        columnsText.addModifyListener(modifyListener);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.align"));
        // READ_ONLY limits the choice to the items of the constants array, so no free text can
        // reach the listener.
        alignCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        gd1.grabExcessHorizontalSpace = true;
        alignCombo.setLayoutData(gd1);
        alignCombo.setItems(IWCLPluginConstants.align);
        // Index 0 is selected before the listener is attached, so this initial choice is never
        // reported.
        alignCombo.select(0);
        alignCombo.setData("align");
        // Besides the attribute name, the combo keeps a value table from IWCLConstants under the
        // same key, next to the displayed items from IWCLPluginConstants.
        alignCombo.setData("align", IWCLConstants.VAL_align);
        alignCombo.addSelectionListener(selectionListener);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.wrap"));
        wrapCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        gd1.grabExcessHorizontalSpace = true;
        wrapCombo.setLayoutData(gd1);
        wrapCombo.setItems(IWCLPluginConstants.wrap);
        wrapCombo.select(0);
        wrapCombo.setData("wrap");
        wrapCombo.setData("wrap", IWCLConstants.VAL_wrap);
        wrapCombo.addSelectionListener(selectionListener);
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));
        disabledButton = new Button(parent, SWT.CHECK);
        disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled"));
        // The checkbox caption comes from the disabled resource while its tag is isEnabled;
        // create() sets only the tag and leaves the checkbox unchecked.
        disabledButton.setData("isEnabled");
        disabledButton.addSelectionListener(selectionListener);
        
        // An empty label fills the first cell so that the hidden checkbox sits under the disabled
        // checkbox in the control column.
        new Label(parent, SWT.NONE).setText("");
        hiddenButton = new Button(parent, SWT.CHECK);            
        hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
        hiddenButton.setData("isVisible");
        hiddenButton.addSelectionListener(selectionListener);

        // Same placeholder as above, keeping the read-only checkbox in the control column.
        new Label(parent, SWT.NONE).setText("");
        readonlyButton = new Button(parent, SWT.CHECK);            
        readonlyButton.setText(IWCLPlugin.getResourceString("iwcl.general.readonly"));
        readonlyButton.setData("isReadOnly");
        readonlyButton.addSelectionListener(selectionListener);
     
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.orientation"));
        orientationCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        gd1 = new GridData();
        // Unlike the align and wrap combos, this one fills its cell without grabbing extra
        // horizontal space.
        gd1.horizontalAlignment = GridData.FILL;
        orientationCombo.setLayoutData(gd1);
        orientationCombo.setItems(IWCLPluginConstants.orientation);
        orientationCombo.select(0);
        orientationCombo.setData("componentOrientation");
        orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
        orientationCombo.addSelectionListener(selectionListener);


        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.initialValue"));
        // MULTI with WRAP and V_SCROLL lets long initial text wrap and scroll inside a box held to
        // a 25-pixel height hint.
        initialValueText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        gd1 = new GridData();
        gd1.heightHint = 25;
        gd1.horizontalAlignment = GridData.FILL;
        initialValueText.setLayoutData(gd1);
        initialValueText.setData("text");
        initialValueText.addModifyListener(modifyListener);
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tooltip"));
        tooltipText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        tooltipText.setLayoutData(gd1);
        // The tooltip entry is tagged as description, so its text is reported under that attribute
        // name.
        tooltipText.setData("description");
        tooltipText.addModifyListener(modifyListener);
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.accessKey"));
        accesskeyText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.widthHint = 40;
        accesskeyText.setLayoutData(gd1);
        accesskeyText.setData("accessKey");
        accesskeyText.addModifyListener(modifyListener);
        
        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex"));
        tabindexText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.widthHint = 40;
        tabindexText.setLayoutData(gd1);
        tabindexText.setData("tabIndex");
        tabindexText.addModifyListener(modifyListener);

        // The separator splits the element's own attributes from the label settings that follow.
        IWCLPluginUtil.createSeparator(parent);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.label"));
        labelText = new Text(parent, SWT.BORDER);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        labelText.setLayoutData(gd1);
        labelText.setData("label");
        labelText.addModifyListener(modifyListener);

        new Label(parent, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.labelPosition"));
        labelPositionCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        gd1.grabExcessHorizontalSpace = true;
        labelPositionCombo.setLayoutData(gd1);
        // The label position choices come from labelPositions, and the first entry is selected as
        // the default shown.
        labelPositionCombo.setItems(IWCLPluginConstants.labelPositions);
        labelPositionCombo.select(0);
        labelPositionCombo.setData("labelPosition");
        labelPositionCombo.setData("labelPosition", IWCLConstants.VAL_labelPosition);
        labelPositionCombo.addSelectionListener(selectionListener);
    }
}
