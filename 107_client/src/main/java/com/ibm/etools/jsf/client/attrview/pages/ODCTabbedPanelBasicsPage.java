/*
 * Builds the basics attribute page for the tabbed panel tag in three equal columns: id, style and
 * size on the left, layout options and tab slant numbers in the center, and tab display options
 * and tab count on the right. Each control is a pair bound to one attribute of the tabbed panel
 * tag and is registered with addPairComponent so the base page can load and store it. The
 * button-panel checkbox is different because it has no attribute. fireValueChange inserts or
 * removes a child buttonPanel tag under the picked tabbed panel, and updateData sets the checkbox
 * state from whether such a child exists.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.client.attrview.namespace.pairs.CheckButtonPairNS;
import com.ibm.etools.jsf.client.attrview.pickers.AncestorNodeListPicker;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import java.util.HashMap;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODCTabbedPanelBasicsPage extends ODCPage {
	/**
	 * Column counts, spans and a three-pixel indent used by the grid layouts below.
	 */
	private static final int one=1;
	private static final int two=2;
	private static final int three=3;
	private static final int four=4;
	
	/**
	 * Each pair is created by exactly one create method below and then registered with the page.
	 */
	StringPair fIdText;
	ClassPair styleClass;
	PixelPercentPair fWidthText;
	PixelPercentPair fHeightText;
	CheckButtonPairNS fVarTabLengthCheckbox;
	CheckButtonPairNS fLayoutNotebookCheckbox;
	CheckButtonPair fButtonPanelCheckbox;
	NumberPair fActiveLeft;
	NumberPair fActiveRight;
	NumberPair fInactiveLeft;
	NumberPair fInactiveRight;
	CheckButtonPairNS fHideTabsCheckbox;
	CheckButtonPairNS fShowNextBackCheckbox;
	NumberSuffixPair fNumOfTabsText;
	
	protected void create() {
		Composite fBackground = createCompositeEqualCols(getPageContainer(), three,0,0);
		Composite fLeft = createCompositeEqualCols(fBackground, one,0,0);
		Composite fCenter = createCompositeEqualCols(fBackground,one,0,0);
		Composite fRight = createCompositeEqualCols(fBackground, one,0,0);
		createLeftColumn(fLeft);
		createCenterColumn(fCenter);
		createRightColumn(fRight);
	}
	
	private void createLeftColumn(Composite parent){
		Composite twoCols = createComposite(parent, two,0,0);
		createID(twoCols);
		createSeparator(twoCols);
		createStyle(twoCols);
		createSeparator(twoCols);
		createSize(twoCols);
		// The style class, width and height pairs are aligned together; the id pair is not part of
		// this group.
		alignWidth(new HTMLPair[] {styleClass,fWidthText,fHeightText});
	}
	
	protected void createCenterColumn(Composite parent) {
		createIndentedLabel(parent,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_0,0);
		createTabLengthCheckBox(parent);
		createNotebookCheckBox(parent);
		createButtonPanelCheckBox(parent);
		createSlantNumber(parent);
		
	}
	
	protected void createRightColumn(Composite parent){
		createIndentedLabel(parent, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_1,0);
		createHideTabsCheckbox(parent);
		createNextBackCheckbox(parent);
		createNumOfTabs(parent);
	}
	
	private void createID(Composite comp) {
		WidgetUtil.createLabel(getWidgetFactory(),comp, Messages._UI_ODC_TOOLS_ATTRVIEW_0);
		// An empty label text is passed because the visible label is created just above. The
		// accessible listener that follows supplies the name read out for the text field.
		fIdText = new StringPair(this,  new String[]{ODC_PREFIX+"tabbedPanel"}, "id", comp, "");
		((AVStringPart)(Object)(fIdText.getPart())).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ATTRVIEW_Id__0;
			}
		});
		addPairComponent(fIdText);
	}
	
	private void createStyle(Composite comp) {
		WidgetUtil.createCLabel(getWidgetFactory(),comp, Messages._UI_ODC_TOOLS_ATTRVIEW_2);
		styleClass = new ClassPair(this, new String[] {ODC_PREFIX+"tabbedPanel"}, comp);
		addPairComponent(styleClass);
	}
	
	private void createSize(Composite comp) {
		WidgetUtil.createCLabel(getWidgetFactory(),comp,Messages._UI_ODC_TOOLS_ATTRVIEW_4);
		fWidthText = new PixelPercentPair(this,  new String[]{ODC_PREFIX+"tabbedPanel"}, "width", comp, Messages._UI_ODC_TOOLS_ATTRVIEW_5);
		WidgetUtil.createLabel(getWidgetFactory(), comp, null);
		fHeightText = new PixelPercentPair(this,  new String[]{ODC_PREFIX+"tabbedPanel"}, "height", comp, Messages._UI_ODC_TOOLS_ATTRVIEW_6);
		addPairComponent(fWidthText);
		addPairComponent(fHeightText);
	}
	
	private void createTabLengthCheckBox(Composite comp){
		fVarTabLengthCheckbox = new CheckButtonPairNS(this, new String[]{ODC_PREFIX+"tabbedPanel"},"variableTabLength", comp,
				Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_4, true);
		// The checkbox spans one column with a three-pixel horizontal indent, the same layout used
		// by the other option checkboxes on this page.
		layoutField(((AVCheckButtonPart)  fVarTabLengthCheckbox.getPart()).getButtonControl(), one,three);
		addPairComponent(fVarTabLengthCheckbox);
	}
	
	private void createNotebookCheckBox(Composite comp){
		// Unlike the boolean checkboxes, this pair edits the layout attribute and is given the
		// value array "notebook" and null.
		fLayoutNotebookCheckbox = new CheckButtonPairNS(this,
				new String[]{ODC_PREFIX+"tabbedPanel"},
				"layout",comp,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_19,new String[]{"notebook", null},true,
				false);
		layoutField(((AVCheckButtonPart)  fLayoutNotebookCheckbox.getPart()).getButtonControl(), one,three);
		addPairComponent(fLayoutNotebookCheckbox);
	}
	
	private void createButtonPanelCheckBox(Composite comp){
		// The attribute name is null, so this checkbox writes no attribute itself. Its changes are
		// intercepted in fireValueChange, which edits a child tag instead.
		fButtonPanelCheckbox = new CheckButtonPair(this,
				new String[]{ODC_PREFIX+"tabbedPanel"},
				null,comp,Messages.ODCTabbedPanelBasicsPage_ButtonPanel);
		layoutField(((AVCheckButtonPart)  fButtonPanelCheckbox.getPart()).getButtonControl(), one,three);
		addPairComponent(fButtonPanelCheckbox);
	}
	
	private void createSlantNumber(Composite comp){
		Composite fourCols = createComposite(comp,four,0,7);
		Label l= WidgetUtil.createLabel(getWidgetFactory(),fourCols,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_5);
		layoutField(l,two,0);
		WidgetUtil.createCLabel(getWidgetFactory(),fourCols,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_6);
		WidgetUtil.createCLabel(getWidgetFactory(),fourCols,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_7);
		// The grid has four columns and the title spans two, so the header row is full after the
		// two captions. This blank therefore starts the active row, and each slant row runs:
		// blank, label indented 30 pixels, left field, right field.
		WidgetUtil.createLabel(getWidgetFactory(),fourCols,null);

		createIndentedLabel(fourCols,Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_8, 30);
		fActiveLeft = new NumberPair(this, new String[]{ODC_PREFIX+"tabbedPanel"}, "slantActiveLeft", fourCols,"");
		((AVNumberPart)(Object)(fActiveLeft.getPart())).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_15;
			}
		});
		addPairComponent(fActiveLeft);
		fActiveRight= new NumberPair(this,new String[]{ODC_PREFIX+"tabbedPanel"},"slantActiveRight",fourCols,"");
		((AVNumberPart)(Object)(fActiveRight.getPart())).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_16;
			}
		});
		addPairComponent(fActiveRight);

		// This is the blank first cell of the inactive row, keeping its fields under the same
		// captions as the active row.
		WidgetUtil.createLabel(getWidgetFactory(),fourCols,null);
		createIndentedLabel(fourCols, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_9, 30);
		fInactiveLeft = new NumberPair(this,new String[]{ODC_PREFIX+"tabbedPanel"},"slantInactiveLeft",fourCols,"");
		((AVNumberPart)(Object)(fInactiveLeft.getPart())).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_17;
			}
		});
		addPairComponent(fInactiveLeft);
		fInactiveRight = new NumberPair(this,new String[]{ODC_PREFIX+"tabbedPanel"},"slantInactiveRight",fourCols,"");
		((AVNumberPart)(Object)(fInactiveRight.getPart())).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_18;
			}
		});
		addPairComponent(fInactiveRight);
	}
	
	private void createHideTabsCheckbox(Composite comp){
		fHideTabsCheckbox = new CheckButtonPairNS(this,new String[]{ODC_PREFIX+"tabbedPanel"},
				"showTabs", comp, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_10, true);
		layoutField(((AVCheckButtonPart)  fHideTabsCheckbox.getPart()).getButtonControl(), one,three);
		addPairComponent(fHideTabsCheckbox);
	}
	
	private void createNextBackCheckbox(Composite comp){
		fShowNextBackCheckbox = new CheckButtonPairNS(this,
				new String[]{ODC_PREFIX+"tabbedPanel"},"showBackNextButton",comp, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_11);
		layoutField(((AVCheckButtonPart)  fShowNextBackCheckbox.getPart()).getButtonControl(), one,three);
		addPairComponent(fShowNextBackCheckbox);
	}
	
	private void createNumOfTabs(Composite comp){
		fNumOfTabsText = new NumberSuffixPair(this,
				new String[]{ODC_PREFIX+"tabbedPanel"},"numOfTabs",comp, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_13, Messages._UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_14);
		// Only the tab count gets a JsfNumberValidator on its data; the slant NumberPairs get no
		// validator here.
		fNumOfTabsText.getData().setValidator(new JsfNumberValidator());
		// The one-column span and three-pixel indent go on the pair's accessible label rather than
		// on its text field.
		layoutField(fNumOfTabsText.getPart().getAccLabel(),one,three);
		addPairComponent(fNumOfTabsText);
	}
	/*
	 * Private methods
	 */
	private void createSeparator(Composite comp) {
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(),comp);
		// The separator spans both columns of the left-hand two-column grid, with no indent.
		layoutField(sep, 2, 0);
	}

	private void createIndentedLabel(Composite comp, String title, int indent) {
		Label l= WidgetUtil.createLabel(getWidgetFactory(),comp,title);
		layoutField(l,1,indent);
	}

	private void layoutField(Control con, int horizontalSpan, int horizontalIndent) {
		// Existing GridData is reused, so other settings already on the control are kept and only
		// the span and indent are overwritten. The cast throws ClassCastException if the control
		// carries layout data of another type.
		GridData gd = (GridData) con.getLayoutData();
		if (gd == null){
			gd= new GridData();
		}
		gd.horizontalSpan = horizontalSpan;
		gd.horizontalIndent = horizontalIndent;
		con.setLayoutData(gd);
	}
	
	/**
	 * Every picker requested by tag name is an AncestorNodeListPicker for those names.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new AncestorNodeListPicker(tagNames);
	}

	public String getHelpId() {
		return "tabbedPanel";
	}

	/*
	 * 
	 * @see com.ibm.etools.jsf.client.attrview.pages.ODCPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// The comparison is by identity: only the button-panel pair's own data object is handled
		// here, and every other change goes to the base page.
		if (data == fButtonPanelCheckbox.getData()) {
			Node target = getButtonTarget(fButtonPanelCheckbox.getData());
			// A non-null value means the box was checked, so a buttonPanel child is inserted. A
			// null value means it was cleared, so an existing child is removed.
			if(data.getValue()!=null){
				HashMap<String, String> attrs = new HashMap<String, String>();
				// The new panel gets an id built from "bp" that is unique within the target's
				// document, and its content is aligned left.
				String id = JsfComponentUtil.generateUniqueId(target.getOwnerDocument(), "bp"); //NON-NLS-1
				attrs.put("id", id); //NON-NLS-1
				attrs.put("alignContent", "left"); //NON-NLS-1
				JsfCompoundCommand command = new JsfCompoundCommand(Messages.ODCTabbedPanelBasicsPage_InsertChildTag);
				CustomTagFactory factory = createCustomTagFactory(ODC_PREFIX+"buttonPanel", attrs);
				// The target is set as the selected node before the insert command is built and
				// run.
				JsfCommandUtil.setSelectedNode(target);
				command.append(new InsertAsChildCommand(factory,target));				
				// The compound command holds only the one insert and is executed directly.
				command.execute();
			} else {
				// If no buttonPanel child is found, nothing is removed, but the target's
				// visualization is refreshed in either case.
				Node buttonPanelTag = FindNodeUtil.findValidatorNode(target,"buttonPanel");
				if(buttonPanelTag!=null){
					removeSubTag(buttonPanelTag);
				}
				VisualizerUtil.refreshNodeVisualization(target);
			}
		} else {
			super.fireValueChange(data);
		}
	}
	
	/*
	 * 
	 * @see com.ibm.etools.jsf.client.attrview.pages.ODCPage#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		// After the base page updates the attribute-bound pairs, the checkbox state is taken from
		// the document: "true" when a buttonPanel child exists under the target, otherwise null.
		super.updateData(editorContext);
		Node buttonPanelTag = FindNodeUtil.findValidatorNode(getButtonTarget(fButtonPanelCheckbox.getData()),"buttonPanel");
		fButtonPanelCheckbox.getData().setValue(buttonPanelTag!=null ? Boolean.toString(true) : null);
		fButtonPanelCheckbox.getData().setValueSpecified(true);
	}
	
	protected Node getButtonTarget(AVData data) {
		// The picker is applied to the current selection and the first node is used. The method
		// returns null when the picker returns no nodes or an empty list.
		NodeListPicker picker = getNodeListPicker(data);
		NodeList nodes = picker.pickup((NodeSelection) getSelection());
		if (nodes != null && nodes.getLength() > 0) {
			return nodes.item(0);
		}
		return null;
	}

	public void dispose() {
		// Only the button-panel pair is disposed here, and the field is cleared after it.
		dispose(fButtonPanelCheckbox);
		fButtonPanelCheckbox = null;
	}

}
