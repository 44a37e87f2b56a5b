package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewFilterExtra;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog runs when the user requests filtering of the table view.
 * It shows all the attributes that can be filtered by.
 *
 */
public class ObjTableExtraSubsetDialog extends ObjTableSubsetDialog {

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	private  String sFromSizeFilter, sToSizeFilter;

	private Combo cbFromSize, cbToSize;

	/**
	 * Set only by setFilter, which casts the incoming filter, so the filter given must be an
	 * ObjectTableViewFilterExtra or a ClassCastException is thrown.
	 */
	private ObjectTableViewFilterExtra iseriesTableViewFilter; // must cast to this once persisted as it adds goodies


	private Double doubleTemp;

	public ObjTableExtraSubsetDialog(Shell shell)
	{
		this (shell, IBMiUIResources.ACTION_NFS_SUBSET_TITLE);
	}

	public ObjTableExtraSubsetDialog(Shell shell, String title)
	{
		super(shell, title);
		setBlockOnOpen(true);
		setHelp("com.ibm.etools.iseries.rse.ui.tblv0007");
	}

	@Override
	protected Control createInner(Composite parent)
	{

		// Must run before the combos are built, because it fills the string fields that the
		// setText calls below read.
		updateUIFromFilter();
		int nbrColumns = 2;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		Object inputObject = getInputObject();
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

		// size heading, with an empty label filling the second column
		SystemWidgetHelpers.createLabel(composite, IBMiUIResources.RESID_NFS_SUBSET_SIZE_LABEL);

		SystemWidgetHelpers.createLabel(composite, " ");

		// Size from.

		cbFromSize = SystemWidgetHelpers.createLabeledCombo(composite, null, 
														  IBMiUIResources.RESID_NFS_SUBSET_FROM_LABEL,
														  IBMiUIResources.RESID_NFS_SUBSET_FROM_TOOLTIP);

		// combo input allows entry of any value
		cbFromSize.setText(sFromSizeFilter);
		// setText runs before add, so the typed value is kept and "*" becomes a list choice rather
		// than the shown text.
		cbFromSize.add("*");
		cbFromSize.setTextLimit(10);

		// Size to.

		cbToSize = SystemWidgetHelpers.createLabeledCombo(composite, null, 
														  IBMiUIResources.RESID_NFS_SUBSET_TO_LABEL,
														  IBMiUIResources.RESID_NFS_SUBSET_TO_TOOLTIP);

		// combo input allows entry of any value
		cbToSize.setText(sToSizeFilter);
		cbToSize.add("*");
		cbToSize.setTextLimit(10);

		// Text

		cbText = SystemWidgetHelpers.createLabeledCombo(composite, null, 
														IBMiUIResources.RESID_NFS_SUBSET_TEXT_LABEL, IBMiUIResources.RESID_NFS_SUBSET_TEXT_TOOLTIP);
		cbText.add("*");
		cbText.add("*BLANK");
		cbText.setText(sTextFilter);
		cbText.setTextLimit(50);

		// When no input object is present the combos keep only the values taken from the filter.
		if (inputObject != null) {
			initializeInput();
		}
		// if every filter is just * then page is not allowed to complete
		if	(sNameFilter.equals("*") && sTypeFilter.equals("*") && sAttributeFilter.equals("*") && 
				sTextFilter.equals("*") && sFromSizeFilter.equals("*") && sToSizeFilter.equals("*")) setPageComplete(false);
		else setPageComplete(true);

		cbName.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateNameInput();
			}
		});

		cbAttribute.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateObjAttribInput();
			}
		});


		cbType.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateObjTypeInput();
			}
		});

		cbText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateTextInput();
			}
		});

		cbFromSize.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateFromSizeInput();
			}
		});

		cbToSize.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateToSizeInput();
			}
		});

		return composite;
	}

	@Override
	protected boolean processOK()
	{
		// -----------------------------------------------------
		// Process "Ok" button pressed, that is, end dialog...
		// -----------------------------------------------------
		sTextFilter = cbText.getText().trim(); // trim leading and trailing spaces
		// Type and text are read back here, while name, attribute and the sizes hold whatever
		// their modify listeners last stored.
		sTypeFilter = cbType.getText().trim(); // trim leading and trailing spaces

		// Fills errMsg and controlInError as a side effect; if it returns false the dialog stays
		// open and the fields keep their values.
		boolean closeDialog = verify();


		if (closeDialog)
		{
			// default "*" filter values

			if ((sNameFilter.length() == 0))
				sNameFilter = "*";
			if ((sTypeFilter.length() == 0))
				sTypeFilter = "*";
			if ((sAttributeFilter.length() == 0))
				sAttributeFilter = "*";
			if ((sTextFilter.length() == 0))
				sTextFilter = "*";
			if ((sFromSizeFilter.length() == 0))
				sFromSizeFilter = "*";
			if ((sToSizeFilter.length() == 0))
				sToSizeFilter = "*";

			updateFilterFromUI();
		}
		return closeDialog; // true means close dialog, false means don't close

	}

	/**
	 * Verify input.
	 * throw invalid input status messages where applicable.
	 * @return true if all inputs are valid, false otherwise.
	 */
	@Override
	protected boolean verify()
	{
		// The base checks run first; the size checks only run when the base found no error, so
		// only the first bad control gets focus.
		super.verify();

		if (errMsg == null)
		{
			errMsg = validateFromSizeInput();
			if (errMsg != null)
				controlInError = cbFromSize;

			if (errMsg == null)
			{
				// The "to" size is checked only when the "from" size is valid, so errMsg names a
				// single field.
				errMsg = validateToSizeInput();
				if (errMsg != null)
					controlInError = cbToSize;
			}

			if (errMsg != null)
			{
				controlInError.setFocus();
			}
		}

		if (errMsg == null)
			return true;
		else
			return false;
	}

	@Override
	protected void updateFilterFromUI()
	{
		super.updateFilterFromUI();

		// The raw strings are always stored so updateUIFromFilter can show them again, even when
		// size filtering ends up off.
		iseriesTableViewFilter.sFromSizeFilter = sFromSizeFilter;
		iseriesTableViewFilter.sToSizeFilter = sToSizeFilter;
		// set the double values of the size.  we will use this for the filter.
		// if asterisk then use 0 for from and 9999999999 for to.
		if (sFromSizeFilter.equals("*") && sToSizeFilter.equals("*")) // both from and to need "*" to switch off size filtering
		{
			iseriesTableViewFilter.bFilterOnSize = false;
		}
		else
		{
			// if either value is not * then we filter, with the other value defaulted
			iseriesTableViewFilter.bFilterOnSize = true;
			if (sFromSizeFilter.equals("*"))
				iseriesTableViewFilter.dFromSizeFilter = Double.valueOf("0");
			else
				iseriesTableViewFilter.dFromSizeFilter = Double.valueOf(sFromSizeFilter);
			
			if (sToSizeFilter.equals("*"))
				iseriesTableViewFilter.dToSizeFilter = Double.valueOf("9999999999");
			else
				iseriesTableViewFilter.dToSizeFilter = Double.valueOf(sToSizeFilter);			
		}
	}

	@Override
	protected void updateUIFromFilter()
	{
		super.updateUIFromFilter();

		// When the filter is off, the stored strings are ignored and both bounds are shown as "*".
		if (iseriesTableViewFilter.bFilterOnSize) {
			sFromSizeFilter = iseriesTableViewFilter.sFromSizeFilter;
			sToSizeFilter = iseriesTableViewFilter.sToSizeFilter;
		}
		else
		{
			// if off then show both as asterisk in the ui
			sFromSizeFilter = "*"; 
			sToSizeFilter = "*";
		}
	}

	// validate from size: must be "*" or a number

	protected SystemMessage validateFromSizeInput()
	{
		// Writes the shared errorMessage field, so the result of this call replaces any message an
		// earlier validator set.
		errorMessage = null;
		// The field is stored even when it fails validation; processOK relies on verify to stop it
		// before use.
		sFromSizeFilter = cbFromSize.getText().trim(); // trim leading and trailing spaces
		if (!sFromSizeFilter.equals("*")) // quietly ignore "*"
		{
			try
			{
				// Only used to test the parse; the parsed value is thrown away and converted again
				// in updateFilterFromUI.
				doubleTemp = new Double(sFromSizeFilter);
			}
			catch (NumberFormatException e)
			{
				// NotNumber message
				errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE);
			}
		}

		// reject the 'd' or 'f' suffixes that Double parsing accepts
		
		if (sFromSizeFilter.endsWith("d") || sFromSizeFilter.endsWith("D") || 
							sFromSizeFilter.endsWith("f") || sFromSizeFilter.endsWith("F"))
			errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE);

		setErrorMessage(errorMessage); // enable ok button if no error...
		setPageComplete();

		return errorMessage;
	}


        @Override
        public boolean isPageComplete() 
        {

        	// Stays false while errorMessage is set, so any validation error keeps OK disabled.
        	boolean pageComplete = false;
        	// if every filter is just * then page is not allowed to complete
        	if	(errorMessage == null)
        	{
        		// Valid input is still incomplete when every field is "*", because that filter
        		// would change nothing.
        		if (sNameFilter.equals("*") && sTypeFilter.equals("*") && sAttributeFilter.equals("*") && 
        				sTextFilter.equals("*") && sFromSizeFilter.equals("*") && sToSizeFilter.equals("*")) pageComplete = false;
        		else pageComplete = true;
        	}
                return pageComplete ;
        }

        // validate to size: must be "*" or a number

	protected SystemMessage validateToSizeInput()
	{
		errorMessage = null;
		sToSizeFilter = cbToSize.getText().trim(); // trim leading and trailing spaces

		if (!sToSizeFilter.equals("*")) // quietly ignore Asterisk
		{

			try
			{
				doubleTemp = new Double(sToSizeFilter);
			}
			catch (NumberFormatException e)
			{
				// NotNumber message
				errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE);
			}

			// Double parsing accepts values such as "10d" or "5F", which are not plain sizes, so
			// they are rejected here.
			if (sToSizeFilter.endsWith("d") || sToSizeFilter.endsWith("D") ||
								sToSizeFilter.endsWith("f") || sToSizeFilter.endsWith("F"))
				errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE);			
		}

		setErrorMessage(errorMessage); // enable ok button if no error...
		setPageComplete();

		return errorMessage;
	}

	@Override
	public void setFilter(ISeriesAbstractTableViewFilter filter){
		// The cast must come before super.setFilter, which keeps the filter typed as the base
		// class; this keeps the subclass reference for the size fields.
		this.iseriesTableViewFilter = (ObjectTableViewFilterExtra)filter;
		super.setFilter(filter);
	}
}
