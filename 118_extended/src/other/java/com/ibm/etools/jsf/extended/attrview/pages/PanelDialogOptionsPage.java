/*
 * Builds the options page for the extended panelDialog tag, with title-bar and close-button
 * settings in the left column and the initial-focus choice in the middle column; the right column
 * is left empty. A two-button radio choice and an editable id drop-down both target the
 * "initialFocus" attribute. fireValueChange intercepts their edits and writes that attribute
 * itself through editTag, while other edits go to launchCommand. updateData and fireValueChange
 * set the boolean flags that updateControl later reads to enable or disable controls, so the data
 * refresh must run before updateControl for the enabled states to be correct.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.EditableDropDownPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PanelDialogOptionsPage extends JsfPage {
    /**
     * Three-column page grid assigned in create().
     */
    Composite container = null;
    private TrueFalsePair chromeCloseButtonPair = null;
    private TrueFalsePair chromeTitleBarPair = null;
    private BindToPair chromeTitlePair = null;
    private BindBrowseImportPair chromeCloseButtonImagePair = null;
    private RadioButtonPair radioPair = null;
    private EditableDropDownPair initialFocusPair = null;

    /**
     * Whether the id drop-down is enabled, applied in updateControl.
     */
    private boolean initialFocusPairEnabled = false;
    /**
     * Set by fireValueChange after a radio or id edit, so that the next updateData keeps the
     * enable state the user just chose instead of recomputing it from the attribute; updateData
     * clears it again.
     */
    private boolean enableSet = false;
    /**
     * Remembers that "specific id" was chosen, so updateData keeps radio "2" selected even while
     * the initialFocus attribute is still empty.
     */
    private boolean specificId = false;
    /**
     * Both chrome flags default to true, matching the rule that an absent attribute counts as
     * "true".
     */
    private boolean bChromeTitleBar = true;
    private boolean bChromeCloseButton = true;
    /**
     * Selected node captured in updateData and handed to the title binding editor.
     */
    private Node panelDialogNode = null;

    public PanelDialogOptionsPage() {
        super(Messages.DataTableOptionsPage_Title);
        tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("panelDialog").toString(); //$NON-NLS-1$
    }

    protected void create() {
        // The page grid has three columns, one for each column method.
        container = createPageContainer(3);
        Composite leftColumn = createAreaComposite(container, 7);
        Composite midColumn = createAreaComposite(container, 7);
        Composite rightColumn = createAreaComposite(container, 7);
        createLeftColumn(leftColumn);
        createMidColumn(midColumn);
        createRightColumn(rightColumn);
    }

    protected void createLeftColumn(Composite parent) {
        chromeTitleBarPair = new TrueFalsePair(this, new String[] {tagName}, "showTitleBar", parent, Messages.PanelDialogPage_ChromeTitleBar_7, false, true); //$NON-NLS-1$
        chromeTitlePair = new BindToPair(this, new String[] {tagName}, "title", parent, Messages.PanelDialogPage_ChromeTitle_9, true); //$NON-NLS-1$
        chromeCloseButtonPair = new TrueFalsePair(this, new String[] {tagName}, "showTitleCloseButton", parent, Messages.PanelDialogPage_ChromeCloseButton_8, false, true); //$NON-NLS-1$
        chromeCloseButtonImagePair = new BindBrowseImportPair(this, new String[] {tagName}, parent, Messages.PanelDialogPage_ChromeCloseButtonImage_11, "titleCloseButtonImage", 2); //$NON-NLS-1$
        // The two chrome checkboxes run without data validators.
        JsfPage.removeDataValidators(chromeTitleBarPair);
        JsfPage.removeDataValidators(chromeCloseButtonPair);
        resetPairContainer(chromeTitleBarPair, 0, 0);
        resetPairContainer(chromeTitlePair, 0, 1);
        resetPairContainer(chromeCloseButtonPair, 0, 0);
        resetPairContainer(chromeCloseButtonImagePair, 0, 0);
        addPairComponent(chromeTitleBarPair);
        addPairComponent(chromeTitlePair);
        addPairComponent(chromeCloseButtonPair);
        addPairComponent(chromeCloseButtonImagePair);
        // The close-button checkbox, the title label and the image label are indented so they
        // appear nested under "show title bar", which enables or disables them in updateControl.
        setHorizontalIndent(new Control[] {((AVCheckButtonPart) chromeCloseButtonPair.getPart()).getButtonControl()}, 19);
        setHorizontalIndent(new Control[] {chromeTitlePair.getLabel(), chromeCloseButtonImagePair.getLabel()}, 19);
    }

    /**
     * Intentionally empty, yet still called by create() so the layout keeps three columns.
     */
    protected void createRightColumn(Composite parent) {

    }

    protected void createMidColumn(Composite parent) {
        JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelDialogPage_Label_12);

        // Radio values: "1" means first component and "2" means a specific id. fireValueChange
        // reacts to these values and does not write them to the attribute itself.
        String[] values = new String[] {"1", "2"}; //$NON-NLS-1$ //$NON-NLS-2$
        String[] displays = new String[] {Messages.PanelDialogPage_First_13, Messages.PanelDialogPage_Specific_14};

        // Two columns with no margins and no horizontal gap, so the radio buttons and the id
        // drop-down sit side by side.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.verticalSpacing = 7;

        gridLayout.makeColumnsEqualWidth = false;

        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = false;
        gridData.horizontalAlignment = SWT.FILL;
        gridData.verticalAlignment = GridData.END;

        Composite twoCols = getWidgetFactory().createComposite(parent, SWT.NONE);
        twoCols.setLayout(gridLayout);
        twoCols.setLayoutData(gridData);
        radioPair = new RadioButtonPair(this, new String[] {tagName}, "initialFocus", twoCols, null, values, displays, 1); //$NON-NLS-1$
        // Starts with no items; updateData fills the list from the page's UIInput ids.
        initialFocusPair = new EditableDropDownPair(this, new String[] {tagName}, "initialFocus", twoCols, Messages.PanelDialogPage_Id_15, new String[0], new String[0], false); //$NON-NLS-1$

        // The GridData casts below would fail on a null layout data, so a GridData is created
        // first when needed.
        if (((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData() == null)
            ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().setLayoutData(new GridData());

        // Width hint equal to the extent of ten "X" characters plus 25 pixels.
        int maxWidth = PartsUtil.getTextExtent(twoCols, "XXXXXXXXXX").x + 25; //$NON-NLS-1$
        ((GridData) ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
        ((GridData) ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
        ((GridData) ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;

        // The radio container stays at the start of its cell and does not grab extra width, which
        // leaves the spare space to the drop-down column.
        if (radioPair.getContainer().getLayoutData() == null)
            radioPair.getContainer().setLayoutData(new GridData());
        ((GridData) radioPair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
        ((GridData) radioPair.getContainer().getLayoutData()).horizontalAlignment = SWT.BEGINNING;

        if (initialFocusPair.getContainer().getLayoutData() == null)
            initialFocusPair.getContainer().setLayoutData(new GridData());
        ((GridData) initialFocusPair.getContainer().getLayoutData()).horizontalAlignment = SWT.FILL;
        ((GridData) initialFocusPair.getContainer().getLayoutData()).verticalAlignment = GridData.END;

        // The drop-down ends up filling its cell with widthHint -1, which is SWT.DEFAULT, so its
        // size follows the cell.
        if (((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData() == null)
            ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().setLayoutData(new GridData());
        ((GridData) ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.FILL;
        ((GridData) ((AVEditableComboPart) initialFocusPair.getPart()).getComboControl().getLayoutData()).widthHint = -1;

        // Both initial-focus controls run without validators, since fireValueChange writes their
        // attribute directly.
        radioPair.removeValidators();
        JsfPage.removeDataValidators(initialFocusPair);
        addPairComponent(radioPair);
        addPairComponent(initialFocusPair);

        resetPairContainer(radioPair, 0, 0);
        resetPairContainer(initialFocusPair, 1, 1);
    }

    /**
     * Each pair is disposed and its field cleared before the superclass dispose runs last.
     */
    public void dispose() {
        dispose(chromeTitleBarPair);
        chromeTitleBarPair = null;
        dispose(chromeCloseButtonPair);
        chromeCloseButtonPair = null;
        dispose(chromeTitlePair);
        chromeTitlePair = null;
        dispose(chromeCloseButtonImagePair);
        chromeCloseButtonImagePair = null;
        dispose(radioPair);
        radioPair = null;
        dispose(initialFocusPair);
        initialFocusPair = null;
        super.dispose();
    }

    /**
     * Ignored when nothing is selected.
     */
    public void fireValueChange(AVData data) {
        Node targetNode = getSelectedNode();
        if (targetNode == null)
            return;
        // Radio and drop-down edits are merged into one "initialFocus" write. The current values
        // are read from the widgets, so the other control's pending state is included.
        if (data == radioPair.getData() || data == initialFocusPair.getData()) {
            String value = initialFocusPair.getPart().getValue();
            String radioValue = radioPair.getPart().getValue();
            // "1" writes a null initialFocus and disables the drop-down. Any other value writes
            // the drop-down text. Example: radio "2" with "name1" typed gives the map
            // {initialFocus: "name1"}.
            if (radioValue.equals("1")) { //$NON-NLS-1$
                value = null;
                initialFocusPairEnabled = false;
                specificId = false;
            } else {
                initialFocusPairEnabled = true;
                specificId = true;
            }
            // Keeps the just-chosen enable state through the updateData that follows this edit.
            enableSet = true;
            HashMap map = new HashMap();
            map.put("initialFocus", value); //$NON-NLS-1$
            if(targetNode != null) {
            	editTag(targetNode, map);
            }
        } else if (data == chromeTitleBarPair.getData()) {
            // An absent or "true" value keeps the title bar flag on. Example: "false" turns it
            // off, and updateControl then disables the title, close-button and image editors.
            if (data.getValue() == null || data.getValue().equals("true")) //$NON-NLS-1$
                bChromeTitleBar = true;
            else
                bChromeTitleBar = false;
            launchCommand(tagName, data);
        } else if (data == chromeCloseButtonPair.getData()) {
            // Same rule for the close button, which additionally gates only the image editor.
            if (data.getValue() == null || data.getValue().equals("true")) //$NON-NLS-1$
                bChromeCloseButton = true;
            else
                bChromeCloseButton = false;
            launchCommand(tagName, data);
        } else {
            launchCommand(tagName, data);
        }
    }
    
    public void updateData(AVEditorContextProvider editorContext) {
        super.updateData(editorContext);
        panelDialogNode = getSelectedNode();
        if (panelDialogNode == null)
            return;

        // The title binding editor works on the selected panelDialog node.
        chromeTitlePair.setTargetNode(panelDialogNode);

        radioPair.getData().setValue("0"); //$NON-NLS-1$
        radioPair.getData().setValueSpecified(true);

        // Initial focus may target only UIInput components, and true is passed as bInclude, unlike
        // the main page.
        String[] ids = getIds(true, new String[] {"javax.faces.component.UIInput"}); //$NON-NLS-1$
        ValueItem[] vi = (ValueItem[]) null;
        if (ids != null) { 
            vi = new ValueItem[ids.length];
            for (int j = 0; j < ids.length; j++) {
                vi[j] = new ValueItem(ids[j], ids[j], true);
            }
        }
        ((SelectData) initialFocusPair.getData()).setItems((AVValueItem[]) vi); 
        Node targetNode = getSelectedNode();
        if (targetNode == null)
            return;
        String target = VisualizerUtil.getAttribute(targetNode, "initialFocus"); //$NON-NLS-1$
        // Radio "2" is chosen when a specific id was remembered or the attribute is non-empty.
        // Example: initialFocus is absent or "" and specificId is false, so radio "1" is chosen
        // and the drop-down is reset. The enable flag is recomputed only when no edit has just set
        // it.
        if (specificId || (target != null && !target.equals(""))) { //$NON-NLS-1$
            radioPair.getData().setValue("2"); //$NON-NLS-1$
            radioPair.getData().setValueSpecified(true);
            if (!enableSet)
                initialFocusPairEnabled = true;
            initialFocusPair.getData().setValue(target);
            initialFocusPair.getData().setValueSpecified(true);
        } else {
            radioPair.getData().setValue("1"); //$NON-NLS-1$
            radioPair.getData().setValueSpecified(true);
            if (!enableSet)
                initialFocusPairEnabled = false;
            initialFocusPair.getData().reset();
        }
        // Cleared so that later refreshes derive the enable state from the attribute again.
        enableSet = false;
        
        // Re-derives both chrome flags from the node, treating an absent attribute as "true", so
        // updateControl matches the document even after external edits.
        String titlebar = VisualizerUtil.getAttribute(targetNode, "showTitleBar"); //$NON-NLS-1$
        if (titlebar == null || titlebar.equals("true")) { //$NON-NLS-1$
            bChromeTitleBar = true;
        } else {
            bChromeTitleBar = false;
        }
        String closebutton = VisualizerUtil.getAttribute(targetNode, "showTitleCloseButton"); //$NON-NLS-1$
        if (closebutton == null || closebutton.equals("true"))
            bChromeCloseButton = true;
        else
            bChromeCloseButton = false;
    }

    /**
     * The drop-down follows its flag. The title and close-button editors require the title bar,
     * and the close-button image requires both the title bar and the close button. Example:
     * showTitleBar="true" with showTitleCloseButton="false" disables only the image editor.
     */
    public void updateControl() {
        super.updateControl();
        initialFocusPair.setEnabled(initialFocusPairEnabled);
        chromeTitlePair.setEnabled(bChromeTitleBar);
        chromeCloseButtonPair.setEnabled(bChromeTitleBar);
        chromeCloseButtonImagePair.setEnabled(bChromeTitleBar && bChromeCloseButton);
    }
    
	/**
	 * Returns an empty array with no selection, and null with no active edit domain. Otherwise it
	 * returns the matching ids sorted, with "" first, because the empty string sorts before every
	 * other string.
	 */
	private String[] getIds(boolean bInclude, String[] compTypes) {
        if (getSelectedNode() == null)
            return new String[]{};
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if(actionTarget == null)
			return null;		
        Document page = actionTarget.getActiveModel().getDocument();

        List list = JsfComponentUtil.getIdsOfType(page, compTypes, true, getSelectedNode(), bInclude);
        String ids[] = new String[list.size() + 1];
        Iterator iter = list.iterator();
        int i = 1;
        ids[0] = ""; //$NON-NLS-1$
        while (iter.hasNext()) {
            ids[i++] = (String) iter.next();
        }
        Arrays.sort(ids);
		return ids;
	}

	/**
	 * Shares the "panelDialog" help id with the main attribute page.
	 */
	public String getHelpId() {	
		return "panelDialog"; //$NON-NLS-1$
	}
}
