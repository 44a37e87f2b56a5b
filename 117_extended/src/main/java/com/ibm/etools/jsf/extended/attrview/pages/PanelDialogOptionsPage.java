/*
 * Edits a panelDialog tag's title-bar options and its initial-focus setting in the attribute view.
 * create lays out three columns. The left column holds the title bar, title, close button and
 * close-button image pairs. The middle column holds a radio choice and an editable id drop-down,
 * both bound to initialFocus. fireValueChange writes edits to the selected node and records flags.
 * updateData reads the node's attributes back into the pairs and those flags, and updateControl
 * then enables or disables pairs from the flags.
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
	Composite container = null;
	
	private TrueFalsePair chromeCloseButtonPair = null;
	private TrueFalsePair chromeTitleBarPair = null;
	private BindToPair chromeTitlePair = null;
	private BindBrowseImportPair chromeCloseButtonImagePair = null;
	private RadioButtonPair radioPair = null;
	private EditableDropDownPair initialFocusPair = null;
	/**
	 * Whether the id drop-down is enabled. fireValueChange and updateData set it, and
	 * updateControl applies it.
	 */
	private boolean initialFocusPairEnabled = false;
	/**
	 * Set by a radio or id change so that the next updateData keeps the enabled state
	 * fireValueChange chose instead of deriving it from the attribute; updateData clears it again.
	 */
	private boolean enableSet = false;
	/**
	 * When true, updateData selects the specific-id radio even if initialFocus is empty, as right
	 * after picking "2" before any id is chosen. updateData never resets it; only a radio change
	 * to "1" does.
	 */
	private boolean specificId = false;
	/**
	 * These two flags count as true unless the attribute holds something other than "true"; an
	 * absent attribute (null) counts as shown.
	 */
	private boolean bChromeTitleBar = true;
	private boolean bChromeCloseButton = true;

	private org.w3c.dom.Node panelDialogNode = null;

	public PanelDialogOptionsPage() {
		super(Messages.DataTableOptionsPage_Title);
		tagName = EXTENDED_PREFIX + "panelDialog";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
		container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}
	
	protected void createLeftColumn(Composite parent) {
        chromeTitleBarPair = new TrueFalsePair(this, new String[]{tagName},"showTitleBar", parent,Messages.PanelDialogPage_ChromeTitleBar_7, false, true);
		chromeTitlePair = new BindToPair(this, new String[]{tagName},"title", parent, Messages.PanelDialogPage_ChromeTitle_9, true);
        chromeCloseButtonPair = new TrueFalsePair(this, new String[]{tagName},"showTitleCloseButton", parent,Messages.PanelDialogPage_ChromeCloseButton_8, false, true);
		chromeCloseButtonImagePair = new BindBrowseImportPair(this, new String[]{tagName}, parent,Messages.PanelDialogPage_ChromeCloseButtonImage_11,"titleCloseButtonImage", 2);

		removeDataValidators(chromeTitleBarPair);		
		removeDataValidators(chromeCloseButtonPair);		

		resetPairContainer(chromeTitleBarPair, 0, 0);
		resetPairContainer(chromeTitlePair, 0, 1);
		resetPairContainer(chromeCloseButtonPair, 0, 0);
		resetPairContainer(chromeCloseButtonImagePair, 0, 0);
		
		addPairComponent(chromeTitleBarPair);		
		addPairComponent(chromeTitlePair);
		addPairComponent(chromeCloseButtonPair);		
		addPairComponent(chromeCloseButtonImagePair);

		// The close-button checkbox and the title and image labels are indented 19 pixels under
		// the title-bar checkbox, whose state enables them in updateControl.
		setHorizontalIndent(new Control[]{((AVCheckButtonPart)chromeCloseButtonPair.getPart()).getButtonControl()}, 19);
		setHorizontalIndent(new Control[]{chromeTitlePair.getLabel(), chromeCloseButtonImagePair.getLabel()}, 19);
	}

	protected void createRightColumn(Composite parent) {
	}

	protected void createMidColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelDialogPage_Label_12);
		// In fireValueChange, radio "1" writes a null initialFocus and disables the drop-down; "2"
		// writes the drop-down's id and enables it.
		String[] values = {"1", "2"};
		String[] displays = {Messages.PanelDialogPage_First_13, Messages.PanelDialogPage_Specific_14};
		
		// Gorp up layout 
		GridLayout gridLayout = new GridLayout();
		// Two columns, no margins or horizontal gap: the radio pair goes in one cell and the id
		// drop-down in the other.
		gridLayout.numColumns = 2;		
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 7;		
		gridLayout.makeColumnsEqualWidth = false;

		// Together with the layout, end up with 2x2
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.END;		
		Composite twoCols = getWidgetFactory().createComposite(parent, SWT.NONE);
		twoCols.setLayout(gridLayout);
		twoCols.setLayoutData(gridData);

		// The radio and the drop-down write the same attribute, so fireValueChange reads both
		// parts together instead of sending either change alone.
		radioPair = new RadioButtonPair(this, new String[]{tagName},"initialFocus", twoCols, null, values, displays, 1); 	
		// Starts with no items; updateData fills the list with UIInput ids each time the selection
		// is read.
		initialFocusPair = new EditableDropDownPair(this, new String[]{tagName},"initialFocus", twoCols, Messages.PanelDialogPage_Id_15, new String[0], new String[0], false);
		if (((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData() == null)
			((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().setLayoutData(new GridData());
		int maxWidth = PartsUtil.getTextExtent(twoCols, "XXXXXXXXXX").x + 25; //$NON-NLS-N$	
		((GridData)((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;	
		((GridData)((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;

		// 1, 1
		if (radioPair.getContainer().getLayoutData() == null)
			radioPair.getContainer().setLayoutData(new GridData());
		((GridData)radioPair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)radioPair.getContainer().getLayoutData()).horizontalAlignment = GridData.BEGINNING;
		// 1, 2
		if (initialFocusPair.getContainer().getLayoutData() == null)
			initialFocusPair.getContainer().setLayoutData(new GridData());		
		((GridData)initialFocusPair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData)initialFocusPair.getContainer().getLayoutData()).verticalAlignment = GridData.END;	
		// 2, 2
		if (((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData() == null)
			((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().setLayoutData(new GridData());
		((GridData)((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData)((AVEditableComboPart)initialFocusPair.getPart()).getComboControl().getLayoutData()).widthHint = SWT.DEFAULT;		

		radioPair.removeValidators();
		removeDataValidators(initialFocusPair);
		addPairComponent(radioPair);	
		addPairComponent(initialFocusPair);
		
		resetPairContainer(radioPair, 0, 0);
		resetPairContainer(initialFocusPair, 1, 1);
	
	}

	/**
	 * Each pair is disposed and its field nulled before the superclass disposes. The other methods
	 * here dereference these fields without null checks, so they must not run afterwards.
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

	public void fireValueChange(AVData data) {
		org.w3c.dom.Node targetNode = getSelectedNode();
		// Nothing is edited when no node is selected.
		if (targetNode == null)
			return;
	
		// The radio value decides the attribute. With radio "1" the map holds initialFocus=null
		// whatever the drop-down shows. With radio "2" and a drop-down value of "text1", it holds
		// initialFocus="text1". The map goes through editTag, not launchCommand.
		if (data == radioPair.getData() || data == initialFocusPair.getData()) {
			String value = initialFocusPair.getPart().getValue();
			String radioValue = radioPair.getPart().getValue();
			if ((radioValue).equals("1")) {
				value = null;
				initialFocusPairEnabled = false;
				specificId = false;	// Used in UpdateData
			} else {
				initialFocusPairEnabled = true;
				specificId = true;	// Used in UpdateData
			}
			// Tells the next updateData that the enabled state above is already decided.
			enableSet = true;
			
			// Change the targetNode's attribute
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("initialFocus", value);//$NON-NLS-1$		
			if (targetNode != null)
		 		editTag(targetNode, map);
		} else if (data == chromeTitleBarPair.getData()) {			
			// Only a present value other than "true" hides the title bar. For example, "false"
			// gives false, while null (attribute unset) gives true.
			if( !(data.getValue() == null || data.getValue().equals("true")) ) 
				bChromeTitleBar = false;
			else 
				bChromeTitleBar = true;
			launchCommand(tagName, data);
			
		} else if (data == chromeCloseButtonPair.getData()) {
			if( !(data.getValue() == null || data.getValue().equals("true")) ) 
				bChromeCloseButton = false;
			else 
				bChromeCloseButton = true;
			launchCommand(tagName, data);
		} else {		
			// Other pairs, such as the title and close-button image, have no local state and go
			// straight to launchCommand.
			launchCommand(tagName, data);
		}				
	}

	/**
	 * Refreshes the page from the selected node. It points the title pair at the node, reloads the
	 * id list, then derives the radio, drop-down and title-bar flags from the node's attributes.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		panelDialogNode = getSelectedNode();
		if (panelDialogNode == null) {
			return;
		}		
		
		chromeTitlePair.setTargetNode(panelDialogNode);
		
		// A placeholder that neither option uses. Because the node was checked above, it is
		// replaced by "1" or "2" below.
		radioPair.getData().setValue("0");//$NON-NLS-1$
		radioPair.getData().setValueSpecified(true);
		// Ids of UIInput components, with "" first. A null result, when there is no active edit
		// domain, leaves the drop-down with null items.
		String[] ids = getIds(true, new String[]{"javax.faces.component.UIInput"});
		ValueItem[] vi = (ValueItem[]) null;
		if (ids != null) {	
			vi = new ValueItem[ids.length];
			for (int j = 0; j < ids.length; j++) {
				vi[j] = new ValueItem(ids[j], ids[j], true);
			}					
		}
		((SelectData)initialFocusPair.getData()).setItems(vi);

		org.w3c.dom.Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}

		String target = VisualizerUtil.getAttribute(targetNode, "initialFocus");
		// The specific-id branch is chosen when the flag is set or the attribute is non-empty. For
		// example, initialFocus="name1" gives radio "2" and drop-down "name1". An absent attribute
		// with the flag false gives radio "1" and an empty drop-down.
		if ((specificId) || !(target == null || target.equals(""))) { //$NON-NLS-1$
			radioPair.getData().setValue("2"); //$NON-NLS-1$
			radioPair.getData().setValueSpecified(true);
			// The attribute only decides enablement when no radio or id change has already decided
			// it.
			if (!enableSet)
				initialFocusPairEnabled = true;
			initialFocusPair.getData().setValue(target);
			initialFocusPair.getData().setValueSpecified(true);		
		} else {
			radioPair.getData().setValue("1");//$NON-NLS-1$
			radioPair.getData().setValueSpecified(true);
			if (!enableSet)
				initialFocusPairEnabled = false;
			initialFocusPair.getData().reset();
		}	
		// Cleared so that later refreshes derive enablement from the attribute again.
		enableSet = false;
		
		// The same null-means-shown rule as fireValueChange, so the flags agree with the tag
		// whichever method ran last.
		String titlebar = VisualizerUtil.getAttribute(targetNode, "showTitleBar");	
		if( titlebar != null && !titlebar.equals("true") )
			bChromeTitleBar = false;
		else 
			bChromeTitleBar = true;	
		String closebutton = VisualizerUtil.getAttribute(targetNode, "showTitleCloseButton");	
		if( closebutton != null && !closebutton.equals("true") )
			bChromeCloseButton = false;
		else 
			bChromeCloseButton = true;				
	}
	
	/**
	 * The title and close-button pairs need the title bar shown. The image pair also needs the
	 * close button, so title bar true with close button false disables only the image pair.
	 */
	public void updateControl() {
		super.updateControl();
		
		initialFocusPair.setEnabled(initialFocusPairEnabled);
		
		chromeTitlePair.setEnabled(bChromeTitleBar);
		chromeCloseButtonPair.setEnabled(bChromeTitleBar);
		chromeCloseButtonImagePair.setEnabled(bChromeTitleBar && bChromeCloseButton);
	}		

	/**
	 * Returns an empty array when nothing is selected and null when there is no active edit
	 * domain. Otherwise it returns "" followed by the ids of components of the given types,
	 * sorted.
	 */
	private String[] getIds(boolean bInclude, String[] compTypes) {
	
		if ( getSelectedNode() == null )
			return new String[0];
		
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) {
			return null;
		}

		Document page = actionTarget.getActiveModel().getDocument();
		List list = JsfComponentUtil.getIdsOfType(page, compTypes, true, getSelectedNode(), bInclude);
		
		// One extra slot holds "" at index 0, which gives the user an empty choice. Since "" sorts
		// before every non-empty string, it stays first after sorting; for example, ids b and a
		// become "", a, b.
		String[] ids = new String[list.size() + 1];
		Iterator iter = list.iterator();
		int i = 1;
		ids[0] = "";//$NON-NLS-1$
		while(iter.hasNext()) {
			ids[i++] = (String) iter.next();
		}
		Arrays.sort(ids);
		return ids;
		
	}

	/**
	 * Associates the specific Help ID for the context-sensitive Help with the
	 * implementer of this interface.
	 */
	public String getHelpId() {
		return "panelDialog"; 
	}
}
