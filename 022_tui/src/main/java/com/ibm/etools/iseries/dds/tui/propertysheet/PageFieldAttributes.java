package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page that displays DSPATR keywords for the given field.
 */
public class PageFieldAttributes extends PageAbstract implements
SelectionListener
{
	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

protected Button _radioAllFields = null;
protected Button _radioFieldReference = null;
protected TemplateAttributes _taAttributes = null;
protected TemplateList _tlList = null;
protected Combo _comboFieldReference = null;
protected Label _labelFieldReference = null;
protected boolean _bInputCapable = false;
protected BasicEList _listItemsEntered = new BasicEList();
protected String _strItemToAdd = ""; //$NON-NLS-1$
/**
 * One flag per DSPATR parameter, indexed by the _iXX constants below; the length 11 must match the
 * number of constants (0..10).
 */
protected boolean[] _bArrayUsedParms = new boolean[11];
/**
 * Indexes into _bArrayUsedParms; order here is independent of checkbox layout but must stay within
 * 0..10.
 */
protected final int _iBL = 0;
protected final int _iCS = 1;
protected final int _iHI = 2;
protected final int _iND = 3;
protected final int _iPC = 4;
protected final int _iRI = 5;
protected final int _iUL = 6;
protected final int _iMDT = 7;
protected final int _iOID = 8;
protected final int _iPR = 9;
protected final int _iSP = 10;
protected KeywordContainer _keywordContainer = null;

	public PageFieldAttributes(
	Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{
		super(compositeParent, viewer, element);
		this._id = 0;

		if (element instanceof DspfField)
		{
			Usage usage = ((DspfField)this._element).getUsage();
			// Only input-capable fields get the MDT, OID, PR and SP checkboxes; every use of those
			// checkboxes is guarded by this flag or by a null check.
			this._bInputCapable = (usage == Usage.BOTH_LITERAL) || (usage == Usage.INPUT_LITERAL);
		}
		// Must run after _bInputCapable is set, because content creation passes it to
		// TemplateAttributes to decide which checkboxes exist.
		super.doContentCreation(2);
		
		// attach help
		DdsTuiHelp.setHelp(this, this.getHelpID());
	}
	
protected void addAttribute()
{
	// add _strItemToAdd
	this._tlList._list.add(this._strItemToAdd);
	
	// track added 
	this._listItemsEntered.add(this._strItemToAdd);	
	// The model is written first so updateUsedParms, which reads the keyword container, sees the
	// newly added keyword.
	updateModel();
	updateUsedParms();
	checkParmsEnabled();
	
	// disable buttons
	this._tlList._btnAdd.setEnabled(false);
	// Both buttons stay off until the user changes the selection, which prevents adding the same
	// item twice.
	this._tlList._btnModify.setEnabled(false);
	
	// de-select list item
	this._tlList._list.setSelection(-1);
}

protected void buildEnteredItemsList()
{
	// descript:
	// Summary: store entered DSPATR keywords into this class's list
	this._listItemsEntered.clear();
	
	// iterate listbox of keywords
	for (int i = 0; i < this._tlList._list.getItemCount(); i++)
	{
		// parse to atr, ind
		String[] parsed = IndicatorUtil.parseToIndAndAtr(this._tlList._list.getItem(i), 'D');
		
		// add to entered list
		this._listItemsEntered.add(parsed[1]);
	}
}

protected void checkAddModifyEnabled()
{
	// descript:
	// Summary: enable/disable Add/Modify button based on selection
		
	// determine item to add for Add/Modify button
	if (this._radioAllFields.getSelection())
	{
		// SELECTED non-field reference type
		StringBuffer strBf = new StringBuffer();
		strBf.append(this._taAttributes.getString());
		// Only rewrites when the template string has more than one character; an empty or
		// one-character string is stored unchanged, so the empty check below keeps Add disabled.
		if (strBf.length() > 1)
		{
			// Assumes the template string starts with a two-character prefix before the DSPATR
			// text; the replace below then indexes relative to the remaining text.
			strBf.delete(0, 2);	// delete 'D '
			// Replaces the seventh character (index 6, right after "DSPATR") with an opening
			// paren, and the next line drops the last character, so the stored item is in the same
			// form as the list entries and _listItemsEntered.
			strBf.replace(6, 7, "("); //$NON-NLS-1$
			strBf.deleteCharAt(strBf.length()-1);
		}
		this._strItemToAdd = strBf.toString();
	}
	else if (this._comboFieldReference.getSelectionIndex() != -1)
	{
		// SELECTED field reference type
		StringBuffer strBf = new StringBuffer();
		// Field-reference items always have the form DSPATR(&name); populateFromListItem relies on
		// the '&' after the seven-character prefix to tell them apart.
		strBf.append("DSPATR(&"); //$NON-NLS-1$
		strBf.append(this._comboFieldReference.getItem(this._comboFieldReference.getSelectionIndex()));
		strBf.append(")"); //$NON-NLS-1$
		this._strItemToAdd = strBf.toString();
	}
	
	// enable/disable button based on selected radio button
	if (this._radioFieldReference.getSelection())
	{
		// SELECTED field reference type
		
		// disable if already in list
		this._tlList._btnAdd.setEnabled(!this._listItemsEntered.contains(this._strItemToAdd)
		&& !this._strItemToAdd.equals("")); //$NON-NLS-1$
		

		// selection in list box
		if (this._tlList._list.getSelectionIndex() != -1)
		{
			// disable if already in list
			this._tlList._btnModify.setEnabled(this._tlList._btnAdd.getEnabled());
		}
		// no selection in list box
		else
		{
			this._tlList._btnModify.setEnabled(false);
		}
	}
	else
	{
		// SELECTED non-field reference type
		
		// disable if duplicate 
		this._tlList._btnAdd.setEnabled(!this.duplicateParmsExist()
			&& !this._strItemToAdd.equals("")); //$NON-NLS-1$
		
		// Modify needs a selected list item and a new, non-empty value that is not already in the
		// list.
		boolean bEnable = (this._tlList._list.getSelectionIndex() != -1
			&& !this._strItemToAdd.equals("") //$NON-NLS-1$
			&& !this._listItemsEntered.contains(this._strItemToAdd));
		this._tlList._btnModify.setEnabled(bEnable);
	}

}

protected void checkParmsEnabled()
{
	// descript:
	// Summary: enable/disable controls based on array of boolean values in _bArrayUsedParms

	// clear TemplateAttributes
	this._taAttributes.clear();
	
	// set enabled based on parm presence
	this._taAttributes._chkBL.setEnabled(!this._bArrayUsedParms[this._iBL]);
	this._taAttributes._chkCS.setEnabled(!this._bArrayUsedParms[this._iCS]);
	this._taAttributes._chkHI.setEnabled(!this._bArrayUsedParms[this._iHI]);
	this._taAttributes._chkND.setEnabled(!this._bArrayUsedParms[this._iND]);
	this._taAttributes._chkPC.setEnabled(!this._bArrayUsedParms[this._iPC]);
	this._taAttributes._chkRI.setEnabled(!this._bArrayUsedParms[this._iRI]);
	this._taAttributes._chkUL.setEnabled(!this._bArrayUsedParms[this._iUL]);
	// Non-input fields never create these checkboxes, so touching them without this guard would
	// dereference null.
	if (this._bInputCapable)
	{
		this._taAttributes._chkMDT.setEnabled(!this._bArrayUsedParms[this._iMDT]);
		this._taAttributes._chkOID.setEnabled(!this._bArrayUsedParms[this._iOID]);
		this._taAttributes._chkPR.setEnabled(!this._bArrayUsedParms[this._iPR]);
		this._taAttributes._chkSP.setEnabled(!this._bArrayUsedParms[this._iSP]);
	}
}

protected void createContent(Composite composite)
{
	// Two columns
	Composite compositeChild = new Composite(composite, SWT.NONE);
	compositeChild.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
	compositeChild.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

	// Field reference section
	this.createSectionFieldReference(compositeChild);
	GridData gridData;

	// Radio: All fields
	this._radioAllFields = new Button(compositeChild, SWT.RADIO);
	gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
	this._radioAllFields.setLayoutData(gridData);
	this._radioAllFields.addSelectionListener(this);
	this._radioAllFields.setToolTipText(Tooltips.NL_Use_explicitly_specified_attributes);
	
	// Attributes Template
	this._taAttributes = new TemplateAttributes(compositeChild, this, this._bInputCapable);
	
	// List Template
	this._tlList = new TemplateList(composite, this);

	// DSPATR Position cursor
	Label labelImage = new Label(this._taAttributes._grpAttributes, SWT.BORDER);
	Image image = DdsTuiPlugin.getImage("icons/full/obj16/AttributePositionCursor.gif"); //$NON-NLS-1$
	labelImage.setImage(image);
	this._taAttributes._chkPC = new Button(this._taAttributes._grpAttributes, SWT.CHECK);
	this._taAttributes._chkPC.setText(Messages.NL_Position_cursor);
	this._taAttributes._chkPC.setToolTipText(Tooltips.NL_Positions_the_cursor_to_the_first_character_of_the_field);
	this._taAttributes._chkPC.addSelectionListener(this);

	// check radio and enable/disable widgets accordingly
	this._radioAllFields.setSelection(true);
	// Sets initial enablement; the field-reference radio and combo start disabled state via
	// radioSelect.
	this.radioSelect();
}

protected void createSectionFieldReference(Composite composite)
{
	// Radio: Field reference
	this._radioFieldReference = new Button(composite, SWT.RADIO);
	this._radioFieldReference.setToolTipText(Tooltips.NL_Use_a_named_field_within_the_record_format);
	this._radioFieldReference.addSelectionListener(this);

	// Composite 
	Composite compositeChild = new Composite(composite, SWT.NONE);
	compositeChild.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
	compositeChild.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

	// Label: Field reference
	{
		this._labelFieldReference = new Label(compositeChild, SWT.NONE);
		this._labelFieldReference.setText(Messages.NL_FieldXcolonX);
	}

	// Combo: Field reference
	{
		this._comboFieldReference = new Combo(compositeChild, SWT.DROP_DOWN | SWT.READ_ONLY);
		this._comboFieldReference.setToolTipText(Tooltips.NL_Select_a_named_field_within_the_record_format);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		this._comboFieldReference.setLayoutData(gridData);
		this._comboFieldReference.addSelectionListener(this);
	}
}

protected boolean duplicateParmsExist()
{
	// descript:
	// Summary: Returns true if any checked parm in checkboxes already exists in list
	
	return
		!(this.parmNotPresent(this._taAttributes._chkBL, this._bArrayUsedParms[this._iBL])
		&& this.parmNotPresent(this._taAttributes._chkCS, this._bArrayUsedParms[this._iCS])
		&& this.parmNotPresent(this._taAttributes._chkHI, this._bArrayUsedParms[this._iHI])
		&& this.parmNotPresent(this._taAttributes._chkND, this._bArrayUsedParms[this._iND])
		&& this.parmNotPresent(this._taAttributes._chkPC, this._bArrayUsedParms[this._iPC])
		&& this.parmNotPresent(this._taAttributes._chkRI, this._bArrayUsedParms[this._iRI])
		&& this.parmNotPresent(this._taAttributes._chkUL, this._bArrayUsedParms[this._iUL])
		&& this.parmNotPresent(this._taAttributes._chkMDT, this._bArrayUsedParms[this._iMDT])
		&& this.parmNotPresent(this._taAttributes._chkOID, this._bArrayUsedParms[this._iOID])
		&& this.parmNotPresent(this._taAttributes._chkPR, this._bArrayUsedParms[this._iPR])
		&& this.parmNotPresent(this._taAttributes._chkSP, this._bArrayUsedParms[this._iSP]));
}

	@Override
	protected String getHelpID() {
		// Help context attached to this page in the constructor.
		return DdsTuiHelp.PROPERTY_PAGE_ATTRIBUTES;
	}

protected void initializeContent()
{
	// Assumes the element is a DdsStatement; other element types throw ClassCastException here.
	this._keywordContainer = ((DdsStatement)this._element).getKeywordContainer();
	
	// update the boolean array parms for checkboxes
	this.updateUsedParms();

	// check button enabled/disable state updates based on used keywords parms
	this.checkParmsEnabled();

	// remove items in list box
	this._tlList.clearList();

	// get the DSPATR keyword strings of the element
	String[] strings = KeywordUtil.getStrings(
		(DdsStatement)this._element, KeywordId.DSPATR_LITERAL, "DSPATR");

	// iterate list and add to entered list
	for (int i = 0; i < strings.length; i++)
	{
		// store into list
		this._tlList._list.add(strings[i]);
		// store into entered list
		String[]parsed = IndicatorUtil.parseToIndAndAtr(strings[i],
			'D');
		// _listItemsEntered holds attributes without indicators so duplicate checks ignore
		// conditioning indicators.
		this._listItemsEntered.add(parsed[1]);
	}
			
	// get parent - check for null
	DspfRecord parent = (DspfRecord)this._element.getParent();
	if (parent != null)
	{
		// populate Field reference drop-down/combo-box
		String[] fields;
		if (this._element instanceof DspfField)
		{
			// exclude _element since display fields are being selected from
			fields = ElementUtil.getFieldsAsStrings(this._element, parent.getName(), 
				((DspfField)this._element).getName());
		}
		else
		{
			// not a field, so nothing to exclude
			fields = ElementUtil.getFieldsAsStrings(this._element, parent.getName(), null);
		}
		this._comboFieldReference.setItems(fields);
		// With no other fields in the record, the field-reference option cannot be used, so its
		// radio is disabled.
		if (this._comboFieldReference.getItemCount() == 0)
		{
			this._radioFieldReference.setEnabled(false);
		}
		else
		{
			// Preselecting the first field means checkAddModifyEnabled always has a combo
			// selection to build from.
			this._comboFieldReference.select(0);
		}
	}
	else
	{
		// parent does not allow reliable access to fields in record
		this._radioFieldReference.setEnabled(false);
	}

}

protected void modifyAttribute()
{
	// Callers only enable Modify while a list item is selected, so index is not -1 here.
	int index = this._tlList._list.getSelectionIndex();
	
	// replace selected item with _strItemToAdd, keeping its indicators
	// parse atr, ind
	String[] parsed = IndicatorUtil.parseToIndAndAtr(this._tlList._list.getItem(index), 'D');
	// remove old
	this._tlList._list.remove(index);
	// add new - with or without indicator
	if (parsed[0].length() > 0)
		// keyword has indicator
	  this._tlList._list.add(parsed[0] + " " + this._strItemToAdd, index); //$NON-NLS-1$
	else
		// keyword has no indicator
	  this._tlList._list.add(this._strItemToAdd, index);

	// rebuild entered list and update model
	this.buildEnteredItemsList();
	// Model updated before used-parm flags so the flags reflect the modified list.
	this.updateModel();
	this.updateUsedParms();

	// re-selection
	this._tlList._list.setSelection(index);
	
	// disable buttons
	this.checkAddModifyEnabled();
}

/**
 * A missing checkbox (non-input field) never counts as a duplicate.
 */
protected boolean parmNotPresent(Button checkbox, boolean parmExists)
{
	// descript:
	// Summary: returns false if the parm exists and is checked
	// (true if checkbox null, if parm not in use)
	if (checkbox == null) return true;	// no checkbox
	// A parameter is a duplicate only when it is both already used and checked again.
	if (parmExists)
	{
			// see if checked
		if (checkbox.getSelection())
			return false;
		else
			return true;
	}
	return true;
}

protected void populateFromListItem()
{	
	// descript:
	// Summary: from selected item in list, populate template attributes
	// and select radio button
	if (this._tlList._list.getSelectionIndex() == -1)
		return;
	
	// populate template attributes from list item
	String item = this._tlList._list.getItem(this._tlList._list.getSelectionIndex());
	// Skips the seven characters of "DSPATR(" so the first character tells a field reference ('&')
	// from explicit attributes; a list item shorter than seven characters would throw here.
	String subItem = item.substring(7);
	// skip a DSPATR without parameters
	if (subItem.length() <= 1) return;
	// Runs before the radios are changed below, so enablement reflects the radio that was selected
	// before this item was chosen; callers run radioSelect again afterwards.
	this.radioSelect();
	// select corresponding radio button based on item type
	if (subItem.charAt(0) == '&')
	{
		// Field reference type - account for paren's
		this._comboFieldReference.select(SWTHelperUtil.findComboItemIndex(
			this._comboFieldReference, subItem.substring(1, subItem.length()-1)));
		this._radioAllFields.setSelection(false);
		this._radioFieldReference.setSelection(true);
	}
	else
	{
		// All fields/Expression attributes type
		this._taAttributes.setSelectionFromString(item);
		this._radioAllFields.setSelection(true);
		this._radioFieldReference.setSelection(false);
	}
}

protected void radioSelect()
{
	// descript:
	// Summary: Enable appropriate controls on radio select or selection
	boolean allFields = this._radioAllFields.getSelection();
	// A used parameter stays enabled while it is checked, so the user can uncheck it when editing
	// its own list item.
	this._taAttributes._chkBL.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iBL] || this._taAttributes._chkBL.getSelection()));
	this._taAttributes._chkCS.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iCS] || this._taAttributes._chkCS.getSelection()));
	this._taAttributes._chkHI.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iHI] || this._taAttributes._chkHI.getSelection()));
	this._taAttributes._chkND.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iND] || this._taAttributes._chkND.getSelection()));
	this._taAttributes._chkRI.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iRI] || this._taAttributes._chkRI.getSelection()));
	this._taAttributes._chkUL.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iUL] || this._taAttributes._chkUL.getSelection()));
	this._taAttributes._chkPC.setEnabled(allFields && 
		(!this._bArrayUsedParms[this._iPC] || this._taAttributes._chkPC.getSelection()));
	// The whole attribute group follows the radio, independent of individual checkbox states.
	this._taAttributes._grpAttributes.setEnabled(allFields);

	if (this._bInputCapable)
	{
		this._taAttributes._chkMDT.setEnabled(allFields && 
			(!this._bArrayUsedParms[this._iMDT] || this._taAttributes._chkMDT.getSelection()));
		this._taAttributes._chkOID.setEnabled(allFields && 
			(!this._bArrayUsedParms[this._iOID] || this._taAttributes._chkOID.getSelection()));
		this._taAttributes._chkPR.setEnabled(allFields && 
			(!this._bArrayUsedParms[this._iPR] || this._taAttributes._chkPR.getSelection()));
		this._taAttributes._chkSP.setEnabled(allFields && 
			(!this._bArrayUsedParms[this._iSP] || this._taAttributes._chkSP.getSelection()));
		this._taAttributes._grpInputFields.setEnabled(allFields);
	}

	// The combo is usable only when the field-reference radio is selected.
	this._labelFieldReference.setEnabled(!allFields);
	this._comboFieldReference.setEnabled(!allFields);
}

protected void updateModel()
{
	// descript:
	// Summary: update the model with list contents
	this.propertyChangeStarting();
	// The try/finally keeps propertyChangeStarting and propertyChangeEnded paired even if a
	// keyword add fails.
	try
	{
		// remove all DSPATR keywords from the keyword container
		KeywordUtil.clearKeywordContainer(
				(DdsStatement)this._element, KeywordId.DSPATR_LITERAL);
			
		// add DSPATRs corresponding to items in the list
		for (int i = 0; i < this._tlList._list.getItemCount(); i++)
		{
			// parse for indicators if present
			String[] parsed = IndicatorUtil.parseToIndAndAtr(this._tlList._list.getItem(i), 'D');
			// add corresponding keyword
			KeywordUtil.addKeyword((DdsStatement)this._element, parsed[1], parsed[0]);
		}
	}
	finally
	{
		// Always ends the change started above.
		this.propertyChangeEnded();
	}
}

protected void updateUsedParms()
{
	// descript:
	// Summary: store the parms used in _bArrayUsedParms

	// clear _bArrayUsedParms values
	for (int i = 0; i < this._bArrayUsedParms.length; i++)
	{
		// Flags are recomputed from scratch so removed keywords no longer count as used.
		this._bArrayUsedParms[i] = false;
	}

	// get all DSPATR keywords
	Iterator iter = this._keywordContainer.findKeywords(KeywordId.DSPATR_LITERAL);
		
	// iterate over keywords and see which parms are used
	while (iter.hasNext())
	{
		// Every keyword found under DSPATR_LITERAL is assumed to be a DSPATR instance.
		DSPATR keyword = (DSPATR) iter.next();
		
		// set parms in _bArrayUsedParms
		if (keyword.isBLSpecified()) this._bArrayUsedParms[this._iBL] = true;
		if (keyword.isCSSpecified()) this._bArrayUsedParms[this._iCS] = true;
		if (keyword.isHISpecified()) this._bArrayUsedParms[this._iHI] = true;
		if (keyword.isMDTSpecified()) this._bArrayUsedParms[this._iMDT] = true;
		if (keyword.isNDSpecified()) this._bArrayUsedParms[this._iND] = true;
		if (keyword.isOIDSpecified()) this._bArrayUsedParms[this._iOID] = true;
		if (keyword.isPCSpecified()) this._bArrayUsedParms[this._iPC] = true;
		if (keyword.isPRSpecified()) this._bArrayUsedParms[this._iPR] = true;
		if (keyword.isRISpecified()) this._bArrayUsedParms[this._iRI] = true;
		if (keyword.isSPSpecified()) this._bArrayUsedParms[this._iSP] = true;
		if (keyword.isULSpecified()) this._bArrayUsedParms[this._iUL] = true;
	}
}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {

if (e.widget == this._radioAllFields)
{
	// enable/disable checkboxes, combo box
	this.radioSelect();
	
	// check if _btnAdd/_btnModify should be enabled
	this.checkAddModifyEnabled();
}
else if (e.widget == this._radioFieldReference)
{
	// field reference radio button selected
	
	// enable/disable controls
	this.radioSelect();
	
	// check if _btnAdd/_btnModify should be enabled
	this.checkAddModifyEnabled();
}

else if (e.widget == this._tlList._btnAdd)
{
	// add _strItemToAdd
	this.addAttribute();

}
else if (e.widget == this._tlList._btnModify)
{	
	// modify selected attribute
	this.modifyAttribute();

}
else if (e.widget == this._tlList._btnRemove)
{
	// remove selected attribute
	this._tlList.removeSelection();
	
	// rebuild entered list and update model
	this.buildEnteredItemsList();
	// Remove: the model is written before flags are recomputed, then checkboxes are reset from the
	// new flags.
	this.updateModel();		
	this.updateUsedParms();
	this.checkParmsEnabled();

	// populate template attributes from list item
	this.populateFromListItem();
	
	// enable/disable appropriate controls
	this.radioSelect();
	
	// check if _btnAdd/_btnModify should be enabled
	this.checkAddModifyEnabled();

}
else if (e.widget == this._tlList._btnMoveUp)
{
	// move item up
	this._tlList.moveSelectionUp();
	
	// Order of DSPATR keywords in the model follows the list order, so moves are written back.
	this.updateModel();	
	
}				
else if (e.widget == this._tlList._btnMoveDown)
{
	// move item down
	this._tlList.moveSelectionDown();
	
	this.updateModel();	
	
}	
else if (e.widget == this._tlList._btnIndicators)
{
	// The indicator dialog edits list items in place; the model is resynced from the list
	// afterwards.
	IndicatorUtil.openIndicatorDialog(this._tlList._list, this._composite, 'D');
	this.updateModel();

}
else if (e.widget == this._tlList._list)
{
	// check for invalid up/down selections
	this._tlList.checkListBounds();

	// populate template attributes from list item
	this.populateFromListItem();
	
	// enable/disable appropriate controls
	this.radioSelect();
	
	// check if _btnAdd/_btnModify should be enabled
	this.checkAddModifyEnabled();
}
else
{
	// check enabled for _btnAdd/_btnModify
	this.checkAddModifyEnabled();
}

	}
}
