/*
 * Edits the general attributes of a panelDialog tag in the attribute view: id, style and class,
 * modal or modeless type, the "for" and "relativeTo" component ids, show, save and move toggles,
 * and alignment. create lays the pairs out in three columns. Every value change goes straight to
 * launchCommand with no state kept on the page. updateData refreshes the component id list shared
 * by both id combos, and updateControl enables the move-key toggle only while movable is unset or
 * "true".
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Document;

public class PanelDialogPage extends JsfPage {
	Composite container = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;  
	private StylePair stylePair = null;
	private RadioButtonPair typePair = null;
	private EditableComboPair forIdPair = null;
	private DropDownPair horzAlignPair = null;
	private DropDownPair vertAlignPair = null;
	private EditableComboPair posIdPair = null;
	private TrueFalsePair initiallyShowPair = null;
	private TrueFalsePair saveStatePair = null;
	private TrueFalsePair movablePair = null;
	private TrueFalsePair moveKeyBindingPair = null;
	
	public PanelDialogPage() {
		super(""); 
		tagName = EXTENDED_PREFIX + "panelDialog";
	}
		
	protected void create() {
		container = createPageContainer(3, false);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);		
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[]{tagName}, parent);
		
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Style__3);
		stylePair = new StylePair(this,  new String[]{tagName}, twoCols);
		// A blank label fills the grid cell left of classPair, the position the Style label holds
		// for stylePair, so the two pairs line up in the same column.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, twoCols);
		
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);		
		Composite twoCols2 = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols2, Messages.PanelDialogPage_Type_19);
		// These strings are the values written to the type attribute; the display strings in the
		// same order are what the user sees.
		String[] values = {"modal", "modeless"};
		String[] display = {Messages.PanelDialog_Modal, Messages.PanelDialog_Modeless};
		typePair = new RadioButtonPair(this, new String[]{tagName}, "type", twoCols2, null, values, display, values.length); 
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);		
		resetPairContainer(typePair, 0, 0);
		alignWidth(new HTMLPair[]{classPair, stylePair});
		
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(typePair);
	}
	
	protected void createMidColumn(Composite parent) {
		// The id list is taken once at creation; getIds may return an empty array or null here,
		// and updateData replaces the items on every refresh.
		String[] forIds = getIds(false, new String[]{"javax.faces.component.UIComponent"});		
		forIdPair = new EditableComboPair(this, new String[]{tagName}, "for", parent, Messages.PanelDialogPage_ForId_3, forIds, forIds);
		initiallyShowPair = new TrueFalsePair(this, new String[]{tagName}, "initiallyShow", parent, Messages.PanelDialogPage_InitiallyShow_4, false, false);
		saveStatePair = new TrueFalsePair(this, new String[]{tagName}, "saveState", parent, Messages.PanelDialogPage_SaveState_5,false,true);
		movablePair = new TrueFalsePair(this, new String[]{tagName}, "movable", parent, Messages.PanelDialogPage_Movable_6, false,true);
		moveKeyBindingPair = new TrueFalsePair(this, new String[]{tagName}, "enableMoveKey", parent, Messages.PanelDialogPage_EnableMoveKey_19, false, true);
		// The move-key label is indented under movable because updateControl enables it only from
		// movable's value.
		setHorizontalIndent(new Control[]{moveKeyBindingPair.getLabel()}, 10);

		removeDataValidators(initiallyShowPair);
		
		resetPairContainer(forIdPair, 1, 3);
		resetPairContainer(initiallyShowPair, 0, 0);
		resetPairContainer(saveStatePair, 0, 0);
		resetPairContainer(movablePair, 0, 0);
		resetPairContainer(moveKeyBindingPair, 0, 0);
		
		addPairComponent(forIdPair);
		addPairComponent(initiallyShowPair);
		addPairComponent(saveStatePair);
		addPairComponent(movablePair);
		addPairComponent(moveKeyBindingPair);		
	}

	protected void createRightColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelDialogPage_1);
		// The inherited attrValues and displayValues are read right after each retrieveMetaData
		// call for that attribute. Each call therefore has to stay directly before the pair built
		// from it.
		retrieveMetaData(tagName ,"align", "http://www.ibm.com/jsf/html_extended");
		horzAlignPair = new DropDownPair(this, new String[]{tagName},"align", parent, Messages.PanelBoxPage_11, attrValues, displayValues, false); 
		
		retrieveMetaData(tagName ,"valign", "http://www.ibm.com/jsf/html_extended");
		vertAlignPair = new DropDownPair(this, new String[]{tagName},"valign", parent, Messages.PanelBoxPage_13, attrValues, displayValues, false); 

		String[] posIds = getIds(false, new String[]{"javax.faces.component.UIComponent"});
		posIdPair = new EditableComboPair(this, new String[]{tagName}, "relativeTo", parent, Messages.PanelDialogPage_PosId_2, posIds, posIds);

		resetPairContainer(horzAlignPair, 1, 1);
		resetPairContainer(vertAlignPair, 1, 1);	
		resetPairContainer(posIdPair, 1, 1);
		alignWidth(new HTMLPair[]{horzAlignPair, vertAlignPair, posIdPair});
		addPairComponent(horzAlignPair);
		addPairComponent(vertAlignPair);
		addPairComponent(posIdPair);
	
		setHorizontalIndent(new Control[]{horzAlignPair.getLabel()}, 10);
		setHorizontalIndent(new Control[]{vertAlignPair.getLabel()}, 10);
		setHorizontalIndent(new Control[]{posIdPair.getLabel()}, 10);	
	}
	
	/**
	 * Unlike the options page, no change here needs combining or local flags, so each goes to
	 * launchCommand as is.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	/**
	 * Disposes every pair and nulls its field before the superclass disposes; updateData and
	 * updateControl dereference these fields afterwards without checks.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(horzAlignPair);
		horzAlignPair = null;
		dispose(vertAlignPair);
		vertAlignPair = null;
		dispose(posIdPair);
		posIdPair = null;	
		dispose(forIdPair);
		forIdPair = null;
		dispose(initiallyShowPair);
		initiallyShowPair = null;
		dispose(saveStatePair);
		saveStatePair = null;
		dispose(movablePair);
		movablePair = null;
		dispose(moveKeyBindingPair);
		moveKeyBindingPair = null;
		super.dispose();
	}
	
	/**
	 * Same lookup as in the options page. It returns an empty array with no selection, null with
	 * no active edit domain, or "" followed by the sorted matching ids.
	 */
	private String[] getIds(boolean bInclude, String[] compTypes) {
	
		if ( getSelectedNode() == null )
			return new String[0];
		
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null)
			return null;

		Document page = actionTarget.getActiveModel().getDocument();
		List list = JsfComponentUtil.getIdsOfType(page, compTypes, true, getSelectedNode(), bInclude);
		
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
	 * One id list serves both the for and relativeTo combos. ValueItems go into each pair's data,
	 * and the raw strings go into each combo control. When getIds returns null, the data gets null
	 * items and the controls keep their previous strings.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
	
		String[] posIds = getIds(false, new String[]{"javax.faces.component.UIComponent"});
		ValueItem[] vi = (ValueItem[]) null;
		if (posIds != null) {	
			vi = new ValueItem[posIds.length];
			for (int j = 0; j < posIds.length; j++) {
				vi[j] = new ValueItem(posIds[j], posIds[j], true);
			}					
		}
		((SelectData) forIdPair.getData()).setItems(vi);
		((SelectData) posIdPair.getData()).setItems(vi);
		if (posIds != null) {
			((AVEditableComboPart)forIdPair.getPart()).getComboControl().setItems(posIds);
			((AVEditableComboPart)posIdPair.getPart()).getComboControl().setItems(posIds);
		}
	}
	
	public void updateControl() {
		super.updateControl();
		// An unset movable (null) counts as movable, so only a value other than "true", such as
		// "false", disables the move-key toggle.
		moveKeyBindingPair.setEnabled(movablePair.getData().getValue()==null||movablePair.getData().getValue().equals("true"));
	}
	
	public String getHelpId() {
		return "panelDialog";
	}

}
