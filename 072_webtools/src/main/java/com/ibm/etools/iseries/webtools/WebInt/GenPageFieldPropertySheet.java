/*
 * Shows and edits the settings of one WTParm, the parameter behind a field on a generated web
 * page, as rows in the wizard page's property sheet. refresh builds a fresh entry for each setting
 * from the parm's current values and registers this sheet as listener on each one. valueChanged
 * then writes each edit back to the parm and keeps related rows enabled or disabled. It also
 * reports component-name errors and page completeness to the owning wizard page, and asks that
 * page to redraw its preview. setParm must be called before refresh, because refresh builds no
 * setting entries while the parm is null.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.iwcl.IWCLValidationUtil;
import com.ibm.etools.iseries.webtools.javabean.NewVisualWebPageWizardPage;
import com.ibm.etools.iseries.webtools.javabean.WTComboBoxPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTReadOnlyTextFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTTextFieldPropertySheetEntry;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class GenPageFieldPropertySheet extends PropertySheetPage implements IPropertySheetEntryListener {

	static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The parm being edited; every editor entry reads from it in refresh and writes to it in
	 * valueChanged.
	 */
	protected WTParm wtParm = null;

	protected WTTextFieldPropertySheetEntry wtComponentNameEditor = null;
	protected WTTextFieldPropertySheetEntry wtLabelEditor = null;
	protected WTReadOnlyTextFieldPropertySheetEntry wtDataTypeEditor = null;
	protected WTComboBoxPropertySheetEntry wtInputTypeEditor = null;
	protected WTTextFieldPropertySheetEntry wtSizeEditor = null;
	protected WTTextFieldPropertySheetEntry wtMaxLengthEditor = null;
	protected WTTextFieldPropertySheetEntry wtNameInSessionEditor = null;
	protected WTCheckboxPropertySheetEntry wtRestoreFromSessionEditor = null;
	protected WTCheckboxPropertySheetEntry wtSaveToSessionEditor = null;
	protected WTCheckboxPropertySheetEntry wtBrowserInfoEditor = null;
	protected WTValueSetPropertySheetEntry wtValueSetEditor = null;
	protected WTValueSetPropertySheetEntry wtFlowCtrlSpecEditor = null;
	protected WTValueSetPropertySheetEntry wtMsgCtrlSpecEditor = null;

	/**
	 * Owning wizard page; receives error messages, completion state, default-button toggling and
	 * preview updates.
	 */
	protected NewGenPageWizardPage wtNewVisualWebPageWizardPage = null;
	/**
	 * Passed to isFirstMultipleOutputPage to decide whether the session and message-controller
	 * rows stay editable on this page.
	 */
	protected String pageName;

	// property values
	protected String strTrue = WebIntResources.true_UI_;
	/**
	 * strTrue and strFalse are the texts shown in the message-controller row, chosen by the parm's
	 * msgCtrl flag.
	 */
	protected String strFalse = WebIntResources.false_UI_;

public GenPageFieldPropertySheet(NewGenPageWizardPage parent, String pageName) {
	super();
	wtNewVisualWebPageWizardPage = parent;
	this.pageName = pageName;
}

public void errorMessageChanged(IPropertySheetEntry node) {
}

/**
 * Returns the parm given to setParm, or null before setParm has been called.
 */
public WTParm getParm() {
	return wtParm;
}

/**
 * Hands back the NewGenPageWizardPage under its supertype, so callers below cast it back to reach
 * genInputPage and getWebIntRegionData.
 */
public NewVisualWebPageWizardPage getParentPage() {
	return wtNewVisualWebPageWizardPage;
}

/**
 * Rebuilds the entire entry tree from the parm and resets the page to complete with no error,
 * discarding any earlier validation message.
 */
public void refresh() {
	
	 wtNewVisualWebPageWizardPage.setErrorMessage(null);
     wtNewVisualWebPageWizardPage.noErrors = true;
     wtNewVisualWebPageWizardPage.setPageComplete(true);

	WebIntPlugin.getDefault();
	WTFieldPropertySheetEntry parent = new WTFieldPropertySheetEntry("WTParmProperty"); //$NON-NLS-1$
	Tree tableTree = (Tree) super.getControl();
	// The tree must have three columns to match the three column weights below, so a third column
	// is inserted at index 2 when the count differs.
	if (tableTree.getColumnCount() != 3) {
		new TreeColumn(tableTree,SWT.NULL, 2);
	}
	// Column widths are split by weight, 50:35:15, and only the first column cannot be resized.
	ColumnLayoutData c1Layout = new ColumnWeightData(50, false);
	ColumnLayoutData c2Layout = new ColumnWeightData(35, true);
	ColumnLayoutData c3Layout = new ColumnWeightData(15, true);
	TableLayout layout = new TableLayout();
	layout.addColumnData(c1Layout);
	layout.addColumnData(c2Layout);
	layout.addColumnData(c3Layout);
	tableTree.setLayout(layout);
	// Turns off the wizard's default button while the tree has focus and turns it back on when
	// focus leaves.
	tableTree.addFocusListener(new FocusListener() {
		public void focusLost(FocusEvent e) {
			if (wtNewVisualWebPageWizardPage != null)
				wtNewVisualWebPageWizardPage.enableDefaultButton();
		}
		public void focusGained(FocusEvent e) {
			if (wtNewVisualWebPageWizardPage != null)
				wtNewVisualWebPageWizardPage.disableDefaultButton();
		} 
	});
	// Without a parm or an owning page, the root entry set below has no children and the sheet
	// shows no settings.
	if (getParm() != null && wtNewVisualWebPageWizardPage != null) {

	wtComponentNameEditor   = new WTTextFieldPropertySheetEntry(WebIntResources.Component_Name);
	wtComponentNameEditor.setValues(new Object[]{getParm().getComponentName()});
	wtComponentNameEditor.addPropertySheetEntryListener(this);


	wtLabelEditor           = new WTTextFieldPropertySheetEntry(WebIntResources.Label__UI_);
	wtLabelEditor.setValues(new Object[]{getParm().getLabel()});
	wtLabelEditor.addPropertySheetEntryListener(this);


	wtDataTypeEditor        = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Data_Type__UI_);
	wtDataTypeEditor.setValues(new Object[]{getParm().getDisplayDataType()});
	wtDataTypeEditor.addPropertySheetEntryListener(this);

	
	// The combo only offers the input types the parm reports as valid.
	wtInputTypeEditor       = new WTWebIntComboBoxPropertySheetEntry(WebIntResources.Input_Style__UI_, getParm().getValidInputTypes());
	wtInputTypeEditor.setValues(new Object[]{getParm().getInputType()});
	wtInputTypeEditor.addPropertySheetEntryListener(this);
	
	
	wtValueSetEditor        = new WTValueSetPropertySheetEntry(WebIntResources.Input_Choics__UI_, getParm().getValueSet(), 1, null, getParm());
	wtValueSetEditor.setValues(new Object[]{getParm().getValueSet()});
	wtValueSetEditor.addPropertySheetEntryListener(this);
	// Whether the choices row is editable depends on the parm, and valueChanged recomputes this
	// after every edit.
	wtValueSetEditor.setEnabled(getParm().canEditValueSet()); 

	wtSizeEditor            = new WTTextFieldPropertySheetEntry(WebIntResources.Size__UI_);
	// when no size is set yet, a PCML parm defaults to its data length
	// and any other parm to 40


  	Integer len = null;
    // size stays -1 when the parm has no size yet, and len then carries the default to store
    // instead.
    int size=-1;
    WTParm wtParm = getParm(); 
    // A PCML parm with size -1 takes its default data length, for example 10 becomes size 10. If
    // building that Integer throws NumberFormatException it falls back to 40. A non-PCML parm with
    // size -1 gets 40. Any other size is kept as it is.
    if(wtParm.isPCMLParm()) { 
      if (wtParm.getSize()  == -1) 
      {
       try 
       {
        len = new Integer(wtParm.getDefaultDataLength());
       } catch (NumberFormatException nfe) {
        // the specified length does not look like an int ..
        // so use the default length
        len = new Integer(40);
       } 
      } 
      else
      { 
       size = wtParm.getSize(); 
      } 
    } else { 
      if (wtParm.getSize() == -1) 
      { 
        len = new Integer(40); 
      } 
      else 
      { 
       size = wtParm.getSize(); 
      }
    }
        
    // The resolved size is written back to the parm before the entry is filled, so the row and the
    // parm agree.
    if (size != -1) { 
     wtParm.setSize(size);
    } else { 
     wtParm.setSize(len);
    }
	wtSizeEditor.setValues(new Object[]{new Integer(getParm().getSize())});
	wtSizeEditor.addPropertySheetEntryListener(this);


	wtNameInSessionEditor = new WTTextFieldPropertySheetEntry(WebIntResources.Name_in_Session__UI_);
	wtNameInSessionEditor.setValues(new Object[]{getParm().nameInSession()});
	wtNameInSessionEditor.addPropertySheetEntryListener(this);
	// On a page whose type is 2, when multiple result forms are to be made and this page is not
	// the first multiple output page, the session name cannot be edited here.
	if(wtNewVisualWebPageWizardPage.type==2){
		if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isMultipleResultFormToBeMade()){
			if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isFirstMultipleOutputPage(pageName) ==false){
				wtNameInSessionEditor.setEnabled(false);
			}
		}
	}
	
	wtSaveToSessionEditor  = new WTCheckboxPropertySheetEntry(WebIntResources.Save_to_Session__UI_);
	wtSaveToSessionEditor.setBooleanValue(getParm().saveToSession());
	wtSaveToSessionEditor.addPropertySheetEntryListener(this);
	// On an input page, save-to-session can only be edited when the parm is selected.
	if(((NewGenPageWizardPage) getParentPage()).genInputPage()){
		wtSaveToSessionEditor.setEnabled(getParm().isSelected());
	}
    if(wtNewVisualWebPageWizardPage.type==2){
    	if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isMultipleResultFormToBeMade()){
    		if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isFirstMultipleOutputPage(pageName) ==false){
    			wtSaveToSessionEditor.setEnabled(false);
    		}
    	}
    }

	wtRestoreFromSessionEditor  = new WTCheckboxPropertySheetEntry(WebIntResources.Restore_from_Session__UI_);
	wtRestoreFromSessionEditor.setBooleanValue(getParm().restoreFromSession());
	wtRestoreFromSessionEditor.addPropertySheetEntryListener(this);
	// Restore-from-session is locked when the parm is selected or already gets browser info;
	// valueChanged keeps the two rows mutually exclusive.
	boolean b = getParm().isSelected() || getParm().browserInfo();
	wtRestoreFromSessionEditor.setEnabled(!b);


	wtBrowserInfoEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Get_Browser_Info___UI_);
	wtBrowserInfoEditor.setBooleanValue(getParm().browserInfo());
	wtBrowserInfoEditor.addPropertySheetEntryListener(this);
	// Browser info is locked when the parm is selected, restores from session, or cannot get
	// browser info.
	b = getParm().isSelected() || getParm().restoreFromSession() || !getParm().canGetBrowserInfo();
	wtBrowserInfoEditor.setEnabled(!b);

	// The message-controller row is editable when this parm is the region's message controller
	// parm. It is also editable when no such parm is set and this parm is not a flow controller.
	WTParm p = ((NewGenPageWizardPage) getParentPage()).getWebIntRegionData().getMessageCtrlParm();
	b = (p!=null && p==getParm()) || (p==null && !getParm().flowCtrl());
	wtMsgCtrlSpecEditor= new WTValueSetPropertySheetEntry(WebIntResources.Message_Controller__UI_, getParm().getMsgCtrlSpec(), 3, ((NewGenPageWizardPage) getParentPage()).getWebIntRegionData(), getParm());
	wtMsgCtrlSpecEditor.setValues(new Object[]{getParm().getMsgCtrlSpec()});
	wtMsgCtrlSpecEditor.addPropertySheetEntryListener(this);
	wtMsgCtrlSpecEditor.setEnabled(b);
	// The row shows true or false from msgCtrl rather than the spec itself.
	if (getParm().msgCtrl())
		wtMsgCtrlSpecEditor.setText("" + strTrue); //$NON-NLS-1$
	else
		wtMsgCtrlSpecEditor.setText("" + strFalse); //$NON-NLS-1$
    if(wtNewVisualWebPageWizardPage.type==2){
    	if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isMultipleResultFormToBeMade()){
    		if(wtNewVisualWebPageWizardPage.getWebIntRegionData().isFirstMultipleOutputPage(pageName) ==false){
    			wtMsgCtrlSpecEditor.setEnabled(false);
    		}
    	}
    }
	
	// Input pages list restore-from-session and browser info but not the message controller; other
	// pages list the message controller instead. Both sets of entries are built either way.
	if(((NewGenPageWizardPage) getParentPage()).genInputPage()){
		parent.setChildEntries(new IPropertySheetEntry[]{ wtComponentNameEditor, wtLabelEditor, wtDataTypeEditor, wtInputTypeEditor, wtValueSetEditor, wtSizeEditor, wtNameInSessionEditor, wtRestoreFromSessionEditor,wtSaveToSessionEditor,wtBrowserInfoEditor});
	}else
		parent.setChildEntries(new IPropertySheetEntry[]{ wtComponentNameEditor, wtLabelEditor, wtDataTypeEditor, wtInputTypeEditor, wtValueSetEditor, wtSizeEditor, wtNameInSessionEditor, wtSaveToSessionEditor, wtMsgCtrlSpecEditor});
	}
	setRootEntry(parent);
}
/**
 * Takes effect on the next refresh; existing entries keep showing the previous parm.
 */
public void setParm(WTParm data) {
	wtParm = data;
}

/**
 * isValidComponentName results 1, 2 and 3 each map to their own message. Any other result counts
 * as valid, sets noErrors and clears the page's error message with null. Returns the resulting
 * noErrors flag.
 */
public boolean validateComponentName(String value) {
	String msg = null;
	int validateResult = IWCLValidationUtil.isValidComponentName(value);
	if (validateResult == 1)
		msg = WebIntResources.iwcl_invalid_name1;
	if (validateResult == 2)
		msg = WebIntResources.iwcl_invalid_name2;
	if (validateResult == 3)
		msg = WebIntResources.iwcl_invalid_name3;
	if (msg == null) {
		wtNewVisualWebPageWizardPage.noErrors = true;
	}
	else {
		wtNewVisualWebPageWizardPage.noErrors = false;
	}
	wtNewVisualWebPageWizardPage.setErrorMessage(msg);
	return wtNewVisualWebPageWizardPage.noErrors;
}

/**
 * Dispatches on which entry changed by identity, so it expects refresh to have built the entries
 * with a parm set. wtValueSetEditor and wtParm are used below without a null check.
 */
public void valueChanged(IPropertySheetEntry node) {
	boolean bPopErrorHandlingDialog = false;
	boolean bPopChoicesDialog = false;

	if (node == wtLabelEditor) {
		wtParm.setLabel(node.getValueAsString());
	}
	else if (node == wtComponentNameEditor) {
		// An invalid name is not stored; the parm keeps its old name and the page is marked
		// incomplete until a valid name is entered.
		if (validateComponentName(node.getValueAsString())) {
			wtParm.setComponentName(node.getValueAsString());
			wtNewVisualWebPageWizardPage.setPageComplete(true);
		}
		else {
			wtNewVisualWebPageWizardPage.setPageComplete(false);
		}
	}
	else if (node == wtInputTypeEditor) {
		// The chosen input type is read from the combo text, not from the entry value, and then
		// copied into the entry.
		CCombo combo = ((WTComboBoxPropertySheetEntry) node).getCombo();
		combo.select(combo.getSelectionIndex());
		String type = combo.getText();
		String oldType = wtParm.getInputType();
		// The choices dialog is queued only when the type actually changes to radio, list box or
		// combo box; reselecting the same type opens nothing.
		if (oldType.equals(type) == false) {
			wtParm.setInputType(type);
			node.setValues(new Object[]{type});
			// open the choices dialog ... for this one parm
			if (type.compareTo(WTPageFieldData.RADIO) == 0 || type.compareTo(WTPageFieldData.LISTBOX) == 0 || type.compareTo(WTPageFieldData.COMBOBOX) == 0)
				bPopChoicesDialog = true;
		}
		else {
			wtParm.setInputType(type);
			node.setValues(new Object[]{type});
			if (type.compareTo(WTPageFieldData.RADIO) == 0 || type.compareTo(WTPageFieldData.LISTBOX) == 0 || type.compareTo(WTPageFieldData.COMBOBOX) == 0)
				bPopChoicesDialog = false;
		}
	}
	else if (node == wtMaxLengthEditor) {
		int oldLength = wtParm.getMaxLength();
		try {
			// Text that does not parse as an int leaves the parm unchanged and puts the old value
			// back into the entry, for example "abc" restores "40".
			int newLength = Integer.parseInt(node.getValueAsString());
			wtParm.setMaxLength(newLength);
		} catch(NumberFormatException e) {
			node.setValues(new Object[]{oldLength + ""}); //$NON-NLS-1$
		}
	}
	else if (node == wtSizeEditor) {
		int oldSize = wtParm.getSize();
		try {
			int newSize = Integer.parseInt(node.getValueAsString());
			wtParm.setSize(newSize);
		} catch(NumberFormatException e) {
			node.setValues(new Object[]{oldSize + ""}); //$NON-NLS-1$
		}
	}
	else if (node == wtMsgCtrlSpecEditor) {
		// After the spec is stored, the row text is refreshed from msgCtrl so it shows the parm's
		// resulting flag.
		wtParm.setMsgCtrlSpec(wtMsgCtrlSpecEditor.getValueSet());
		if (getParm().msgCtrl()) {
			wtMsgCtrlSpecEditor.setText(strTrue + ""); //$NON-NLS-1$
		}
		else {
			wtMsgCtrlSpecEditor.setText(strFalse + ""); //$NON-NLS-1$
		}
	}
	else if (node == wtNameInSessionEditor) {
		wtParm.setNameInSession(node.getValueAsString());
	}
	else if (node == wtRestoreFromSessionEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) node).getCombo();
		combo.select(combo.getSelectionIndex());
		// Combo index 1 means true and any other index false.
		boolean sel = combo.getSelectionIndex() == 1;
		wtParm.setRestoreFromSession(sel);
		((WTCheckboxPropertySheetEntry) node).setBooleanValue(sel);
		// Restoring from session disables browser info; the browser-info branch below does the
		// reverse.
		wtBrowserInfoEditor.setEnabled(!sel);

	}
	else if (node == wtSaveToSessionEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) node).getCombo();
		combo.select(combo.getSelectionIndex());
		boolean sel = combo.getSelectionIndex() == 1;
		wtParm.setSaveToSession(sel);
		((WTCheckboxPropertySheetEntry) node).setBooleanValue(sel);
	}
	else if (node == wtBrowserInfoEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) node).getCombo();
		combo.select(combo.getSelectionIndex());
		boolean sel = combo.getSelectionIndex() == 1;
		wtParm.setBrowserInfo(sel);
		((WTCheckboxPropertySheetEntry) node).setBooleanValue(sel);
		wtRestoreFromSessionEditor.setEnabled(!sel);
	}
	else if (node == wtValueSetEditor) {
		wtParm.setValueSet(wtValueSetEditor.getValueSet());
	}

	// Recomputed after every change, since a new input type or value set can change whether
	// choices are editable.
	wtValueSetEditor.setEnabled(wtParm.canEditValueSet());

	if (bPopErrorHandlingDialog) {
		ErrorHandlingSpecDialog d = new ErrorHandlingSpecDialog(getParentPage().getShell(), ((NewGenPageWizardPage) getParentPage()).getWebIntRegionData());
		d.open();
	}
	else if (bPopChoicesDialog) {
		// The dialog edits a copy built from the value set's pairs. Only on OK is the parm's
		// vector cleared and refilled from the copy, so cancelling leaves the choices as they
		// were.
		Vector value = wtParm.getValueSet();
		Vector newValue = new Vector();
		for (int i = 0; i < value.size(); i++) {
			WTPair p = (WTPair) (value.elementAt(i));
			newValue.add(new ValueItem(p.getP1(), p.getP2()));
		}
		ValueSetDialog dialog = new ValueSetDialog(getParentPage().getShell(), newValue, 1, ((NewGenPageWizardPage)getParentPage()).getWebIntRegionData(), wtParm);
		if (dialog.open() == IDialogConstants.OK_ID) {
			value.removeAllElements();
			for (int i = 0; i < newValue.size(); i++) {
				WTPair p = (WTPair) (newValue.elementAt(i));
				value.add(new ValueItem(p.getP1(), p.getP2()));
			}
			wtParm.setValueSet(value);
		}
	}
	// Runs after every edit, including rejected ones, so the preview always reflects the parm's
	// current state.
	wtNewVisualWebPageWizardPage.updatePreviewContents();
}
}
