/*
 * Abstract dialog that edits four subset criteria (object name, type, attribute and text) for an
 * object table view filter. createInner first copies the filter's state into the string fields,
 * then builds combos seeded from them and attaches listeners that run the inherited validators on
 * each edit. processOK runs verify, turns empty values into "*", and writes the fields back
 * through updateFilterFromUI. The filter object must already be set before the content is built,
 * because updateUIFromFilter reads it straight away.
 */
package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for table view subsetting
 */
public abstract class ObjTableSubsetDialog  extends ISeriesAbstractTableViewSubsetDialog {

    public final static String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

    public ObjTableSubsetDialog(Shell shell)
    {
    	this(shell, IBMiUIResources.ACTION_NFS_SUBSET_TITLE);
    	// Only this one-argument constructor lets the object type validator accept "*"; the
    	// two-argument constructor leaves that setting as the base class has it.
    	objTypeValidator.setAsteriskAllowed(true); // allow * as object type
    	setHelp("com.ibm.etools.iseries.rse.ui.tblv0005");
    }

    public ObjTableSubsetDialog(Shell shell, String title) {
        super(shell, title);
        setBlockOnOpen(true);
        setHelp("com.ibm.etools.iseries.rse.ui.tblv0005");
    }

	@Override
	protected Control createInner(Composite parent) {

		// Must run before the combos are created, since each setText below reads the field this
		// call fills in.
		updateUIFromFilter();
		int nbrColumns = 2;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		// Object name.
		cbName =  SystemWidgetHelpers.createLabeledCombo(composite, null, 
									IBMiUIResources.RESID_NFS_SUBSET_NAME_LABEL, IBMiUIResources.RESID_NFS_SUBSET_NAME_TOOLTIP);
		// offer "*" and allow up to 10 characters
		cbName.add("*"); //$NON-NLS-1$
		cbName.setText(sNameFilter);
		cbName.setTextLimit(10);

		// Object type
		cbType = SystemWidgetHelpers.createLabeledCombo(composite, null, 
									IBMiUIResources.RESID_NFS_SUBSET_TYPE_LABEL, IBMiUIResources.RESID_NFS_SUBSET_TYPE_TOOLTIP);
		cbType.setItems(IBMiWidgetHelpers.objTypes);
		cbType.setText(sTypeFilter);
		cbType.setTextLimit(10);

		// Attribute.
		cbAttribute = SystemWidgetHelpers.createLabeledCombo(composite, null, 
										IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_LABEL, IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_TOOLTIP);
		cbAttribute.setItems(IBMiWidgetHelpers.objAttrs);
		cbAttribute.setText(sAttributeFilter);
		cbAttribute.setTextLimit(10);


		// Text
		cbText = SystemWidgetHelpers.createLabeledCombo(composite, null, 
														IBMiUIResources.RESID_NFS_SUBSET_TEXT_LABEL, IBMiUIResources.RESID_NFS_SUBSET_TEXT_TOOLTIP);
		cbText.add("*");
		cbText.add("*BLANK");
		cbText.setText(sTextFilter);
		cbText.setTextLimit(50);
		// if every filter is just * then page is not allowed to complete
		if	(sNameFilter.equals("*") && sTypeFilter.equals("*") && 
			 sAttributeFilter.equals("*") && sTextFilter.equals("*")) setPageComplete(false);
		else setPageComplete(true);

        // Listeners are attached only after every combo has its starting text, so seeding the
        // combos fires no validation.
        cbName.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateNameInput();
            }
        });

        cbAttribute.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateObjAttribInput();
            }
        });


        cbType.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateObjTypeInput();
            }
        });

        cbText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateTextInput();
            }
        });

		return composite;
	}

	@Override
	protected boolean processOK() {
		// -----------------------------------------------------
		// Process "Ok" button pressed, that is, end dialog...
		// -----------------------------------------------------
		sTextFilter = cbText.getText().trim(); // trim leading and trailing spaces


		// Only the text combo is re-read here; name, type and attribute rely on the values their
		// fields already hold. When verify fails, the filter is left unchanged and returning false
		// keeps the dialog open.
		boolean closeDialog = verify();


		// Blank values become "*", and a name of just a double quote is also reset to "*", so
		// every field is non-empty before it is written back.
		if (closeDialog) {
			// default "*" filter values

			if ((sNameFilter.length() == 0))
				sNameFilter = "*";
			else if (sNameFilter.equals("\"")) // quote in dialog box so reset to *
				sNameFilter = "*";				
			if  ((sTypeFilter.length() == 0))
				sTypeFilter = "*";
			if  ((sAttributeFilter.length() == 0))
			    sAttributeFilter = "*";
			if ((sTextFilter.length() == 0))
				sTextFilter = "*";

			updateFilterFromUI();
		}
		return closeDialog; // true means close dialog, false means don't close

	}

	/**
	 * For each criterion the raw string is always stored, and its bFilterOn flag is false exactly
	 * when the value is "*". For example, a name of "AB*" sets bFilterOnName true and copies the
	 * front, back and subset type pieces prepared by name validation, while "*" leaves those
	 * derived fields as they were.
	 */
	@Override
	protected void updateFilterFromUI() {
		iseriesTableViewFilter.sNameFilter = sNameFilter;
		if (sNameFilter.equals("*")) {
			iseriesTableViewFilter.bFilterOnName = false;
		}
		else {

			iseriesTableViewFilter.bFilterOnName = true;
			// these have been set now by the name validation.
			iseriesTableViewFilter.sLocalNameFilter      = sLocalNameFilter;
			iseriesTableViewFilter.sLocalNameFilterFront = sLocalNameFilterFront;
			iseriesTableViewFilter.sLocalNameFilterBack  = sLocalNameFilterBack;
			iseriesTableViewFilter.iSubsetType           = iSubsetType;
			iseriesTableViewFilter.bQuotedName           = bQuotedName;
		}

		iseriesTableViewFilter.sTypeFilter = sTypeFilter;
		if  (sTypeFilter.equals("*")) {
			iseriesTableViewFilter.bFilterOnType = false;
		}
		else {
			iseriesTableViewFilter.bFilterOnType = true;
			// The type match value is upper-cased with String.toUpperCase, while the text match
			// value at the end goes through NlsUtil.toUpperCase.
			iseriesTableViewFilter.sLocalTypeFilter = sTypeFilter.toUpperCase();
		}

		iseriesTableViewFilter.sAttributeFilter = sAttributeFilter;
		if (sAttributeFilter.equals("*")) {
		    iseriesTableViewFilter.bFilterOnAttribute = false;
		}
		else {
		    iseriesTableViewFilter.bFilterOnAttribute = true;
		    iseriesTableViewFilter.sLocalObjAttribFilter = sLocalObjAttribFilter;
		    iseriesTableViewFilter.sLocalObjAttribFilterFront = sLocalObjAttribFilterFront;
		    iseriesTableViewFilter.sLocalObjAttribFilterBack = sLocalObjAttribFilterBack;
		    iseriesTableViewFilter.iObjAttribSubsetType = iObjAttribSubsetType;
		}

		iseriesTableViewFilter.sTextFilter = sTextFilter;
		if (sTextFilter.equals("*")) {
			iseriesTableViewFilter.bFilterOnText = false;
		}
		else {
			iseriesTableViewFilter.bFilterOnText = true;
			iseriesTableViewFilter.sLocalTextFilter = NlsUtil.toUpperCase(sTextFilter);
		}
	}

	/**
	 * Reverses updateFilterFromUI: a criterion whose flag is off is shown as "*" whatever string
	 * the filter still holds, so "*" survives a round trip as "no filtering".
	 */
	@Override
	protected void updateUIFromFilter() {

		// update UI items from the filter settings...
		if (iseriesTableViewFilter.bFilterOnName)
			sNameFilter = iseriesTableViewFilter.sNameFilter;
		else
			sNameFilter = "*";

		if (iseriesTableViewFilter.bFilterOnType)
			sTypeFilter = iseriesTableViewFilter.sTypeFilter;
		else
			sTypeFilter = "*";


		if (iseriesTableViewFilter.bFilterOnAttribute)
		    sAttributeFilter = iseriesTableViewFilter.sAttributeFilter;
		else
		    sAttributeFilter = "*";


		// The text field shows the string as typed, not the upper-cased sLocalTextFilter that
		// matching uses.
		if (iseriesTableViewFilter.bFilterOnText)
			sTextFilter = iseriesTableViewFilter.sTextFilter;
		else
			sTextFilter = "*";

	}
}
