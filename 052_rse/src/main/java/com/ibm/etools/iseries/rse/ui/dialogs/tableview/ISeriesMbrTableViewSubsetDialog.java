package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesMbrTableViewFilter;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the subset dialog for the member table view.
 */
public class ISeriesMbrTableViewSubsetDialog
	extends ISeriesAbstractTableViewSubsetDialog
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected int iMbrTypeSubsetType;
	protected int iTypeFilterLen;
	protected String sLocalTypeFilter = ""; //$NON-NLS-1$
	protected String sLocalTypeFilterFront = ""; //$NON-NLS-1$
	protected String sLocalTypeFilterBack = ""; //$NON-NLS-1$

	private ISeriesMbrTableViewFilter iseriesTableViewFilter;

	private ValidatorIBMiMember mbrNameValidator = new ValidatorIBMiMember(false, true);
	private ValidatorIBMiMemberType mbrTypeValidator = new ValidatorIBMiMemberType(true);

	/**
	 * Constructor using the default subset title.
	 */
	public ISeriesMbrTableViewSubsetDialog(Shell shell)
	{
		this(shell, IBMiUIResources.ACTION_NFS_SUBSET_TITLE);
		setHelp("com.ibm.etools.iseries.rse.ui.tblv0006"); //$NON-NLS-1$
	}
	/**
	 * Constructor with the given title.
	 */
	public ISeriesMbrTableViewSubsetDialog(Shell shell, String title)
	{
		super(shell, title);
		setBlockOnOpen(true);
		setHelp("com.ibm.etools.iseries.rse.ui.tblv0006"); //$NON-NLS-1$
	}

	/**
	 * Subclasses must create and return their inner composite
	 * @param parent - the parent composite to create the stuff into.
	 * @return composite object that we will expand/collapse upon
	 */
	@Override
	protected Control createInner(Composite parent)
	{
		// Initialize UI fields to filter saved values to brand new dialog values.
		updateUIFromFilter();

		int nbrColumns = 2;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		cbName = SystemWidgetHelpers.createLabeledCombo(composite,
													 null, IBMiUIResources.RESID_NFS_SUBSET_NAME_LABEL,
													 IBMiUIResources.RESID_NFS_SUBSET_NAME_TOOLTIP);
		cbName.add("*"); //$NON-NLS-1$
		cbName.setText(sNameFilter);
		cbName.setTextLimit(10);

		cbType = SystemWidgetHelpers.createLabeledCombo(composite,
													 null, IBMiUIResources.RESID_NFS_SUBSET_TYPE_LABEL,
													 IBMiUIResources.RESID_NFS_SUBSET_TYPE_TOOLTIP);
		cbType.setItems(IBMiWidgetHelpers.mbrTypesPlusAsterisk);
		cbType.setText(sTypeFilter);
		cbType.setTextLimit(10);

		cbText = SystemWidgetHelpers.createLabeledCombo(composite,
													 null, IBMiUIResources.RESID_NFS_SUBSET_TEXT_LABEL,
													 IBMiUIResources.RESID_NFS_SUBSET_TEXT_TOOLTIP);
		cbText.add("*"); //$NON-NLS-1$
		cbText.add("*BLANK"); //$NON-NLS-1$
		cbText.setText(sTextFilter);

		if (sNameFilter.equals("*") && sTypeFilter.equals("*") && sTextFilter.equals("*")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{
			setPageComplete(false);
		}
		else
		{
			setPageComplete(true);
		}

		// Hook up the Modify Listener on the combo box
		cbName.addModifyListener(new ModifyListener()
								 {
									 @Override
									 public void modifyText(ModifyEvent e)
									 {
										 validateMbrNameInput();
									 }
								 });

		cbType.addModifyListener(new ModifyListener()
								 {
									 @Override
									 public void modifyText(ModifyEvent e)
									 {
										 validateMbrTypeInput();
									 }
								 });

		cbText.addModifyListener(new ModifyListener()
								 {
									 @Override
									 public void modifyText(ModifyEvent e)
									 {
										 validateTextInput();
									 }
								 });

		return composite;
	}

	/**
	 * When user hits the OK button, this method is called to process their data.
	 */
	@Override
	protected boolean processOK()
	{
		boolean closeDialog;
		sTextFilter = cbText.getText().trim();

		closeDialog = verify();
		if (closeDialog)
		{
			if (sNameFilter.length() == 0)
			{
				sNameFilter = "*"; //$NON-NLS-1$
			}
			else if (sNameFilter.equals("\"")) //$NON-NLS-1$
			{
				sNameFilter = "*"; //$NON-NLS-1$
			}

			if (sTypeFilter.length() == 0)
			{
				sTypeFilter = "*"; //$NON-NLS-1$
			}

			if (sTextFilter.length() == 0)
			{
				sTextFilter = "*"; //$NON-NLS-1$
			}

			updateFilterFromUI();
		}
		return closeDialog;
	}

	/**
	 * Validate the user's input.
	 */
	@Override
	protected boolean verify()
	{
		// reset the error from a previous attempt
		errMsg = null;
		controlInError = null;

		if (errMsg == null)
		{
			errMsg = validateMbrNameInput();
			if (errMsg != null)
				controlInError = cbName;
			if (errMsg == null)
			{
				errMsg = validateMbrTypeInput();
				if (errMsg != null)
					controlInError = cbType;
			}

			if (errMsg != null)
				controlInError.setFocus();
		}

		if (errMsg == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Override method for updating the filter data in this class.
	 */
	@Override
	protected void updateFilterFromUI()
	{
		iseriesTableViewFilter.sNameFilter = sNameFilter;
		if (sNameFilter.equals("*")) //$NON-NLS-1$
		{
			iseriesTableViewFilter.bFilterOnName = false;
		}
		else
		{
			iseriesTableViewFilter.bFilterOnName = true;
			iseriesTableViewFilter.sLocalNameFilter = sLocalNameFilter;
			iseriesTableViewFilter.sLocalNameFilterFront = sLocalNameFilterFront;
			iseriesTableViewFilter.sLocalNameFilterBack = sLocalNameFilterBack;
			iseriesTableViewFilter.iSubsetType = iSubsetType;
			iseriesTableViewFilter.bQuotedName = bQuotedName;
		}
		iseriesTableViewFilter.sTypeFilter = sTypeFilter;
		if (sTypeFilter.equals("*")) //$NON-NLS-1$
		{
			iseriesTableViewFilter.bFilterOnType = false;
		}
		else
		{
			iseriesTableViewFilter.bFilterOnType = true;
			iseriesTableViewFilter.sLocalTypeFilter = sLocalTypeFilter;
			iseriesTableViewFilter.sLocalTypeFilterFront = sLocalTypeFilterFront;
			iseriesTableViewFilter.sLocalTypeFilterBack = sLocalTypeFilterBack;
			iseriesTableViewFilter.iMbrTypeSubsetType = iMbrTypeSubsetType;
		}
		iseriesTableViewFilter.sTextFilter = sTextFilter;
		if (sTextFilter.equals("*")) //$NON-NLS-1$
		{
			iseriesTableViewFilter.bFilterOnText = false;
		}
		else
		{
			iseriesTableViewFilter.bFilterOnText = true;

			iseriesTableViewFilter.sLocalTextFilter = NlsUtil.toUpperCase(sTextFilter);
		}
	}

	/**
	 * Override method for updating fields on the dialog from the data in this class.
	 */
	@Override
	protected void updateUIFromFilter()
	{
		if (iseriesTableViewFilter.bFilterOnName)
		{
			sNameFilter = iseriesTableViewFilter.sNameFilter;
		}
		else
		{
			sNameFilter = "*"; //$NON-NLS-1$
		}

		if (iseriesTableViewFilter.bFilterOnType)
		{
			sTypeFilter = iseriesTableViewFilter.sTypeFilter;
		}
		else
		{
			sTypeFilter = "*"; //$NON-NLS-1$
		}

		if (iseriesTableViewFilter.bFilterOnText)
		{
			sTextFilter = iseriesTableViewFilter.sTextFilter;
		}
		else
		{
			sTextFilter = "*"; //$NON-NLS-1$
		}
	}

	/**
	 * Validate the type entered by the user.
	 */
	protected SystemMessage validateMbrTypeInput()
	{
		errorMessage = null;
		sTypeFilter = cbType.getText().trim();

		// filter on type is not required; blank and *BLANK are taken as they are
		if ((sTypeFilter.equals("")) || (sTypeFilter.equalsIgnoreCase("*BLANK"))) { //$NON-NLS-1$ //$NON-NLS-2$
			sLocalTypeFilter = sTypeFilter.toUpperCase();
			iMbrTypeSubsetType = 1;
		}
		else
		{
			// Filter on Type* *Type *Type* Type Type""type generic
			if (mbrTypeValidator != null)
			{
				errorMessage = mbrTypeValidator.validate(sTypeFilter);
				if (errorMessage == null) // no error written by validator
				{
					setGenericSubsetType(sTypeFilter, false);
					sLocalTypeFilter = sGenericFilter;
					sLocalTypeFilterFront = sGenericFilterFront;
					sLocalTypeFilterBack = sGenericFilterBack;
					iMbrTypeSubsetType = iGenericSubsetType;

					if (iMbrTypeSubsetType == 0) {
						errorMessage = new SimpleSystemMessage("EVFN1009", 1,IBMiUIResources.MSG_NFS_INVALID_SUBSET_TYPE); //$NON-NLS-1$
					}
				}
			}
		}

		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}

	/**
	 * Validate the name entered by the user.
	 */
	protected SystemMessage validateMbrNameInput()
	{

		errorMessage = null;
		sNameFilter = cbName.getText().trim();

		// an empty name or a lone quote is not validated
		if (sNameFilter.equals("\"") || sNameFilter.equals(""))  //$NON-NLS-1$ //$NON-NLS-2$
		{
			setErrorMessage(errorMessage);
			setPageComplete();
			return errorMessage;
		}

		// add ending quote if missing
		if (sNameFilter.startsWith("\"") && !sNameFilter.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			sNameFilter += "\""; //$NON-NLS-1$
		}

		if (mbrNameValidator != null)
		{
			errorMessage = mbrNameValidator.validate(sNameFilter);
			if (errorMessage == null) // no error written by validator
			{
				setGenericSubsetType(sNameFilter, true);
				sLocalNameFilter = sGenericFilter;
				sLocalNameFilterFront = sGenericFilterFront;
				sLocalNameFilterBack = sGenericFilterBack;
				iSubsetType = iGenericSubsetType;
				bQuotedName = bGenenericQuotedName;
				if (iSubsetType == 0) {
					errorMessage = new SimpleSystemMessage("EVFN1007", 1,IBMiUIResources.MSG_NFS_INVALID_SUBSET_NAME); //$NON-NLS-1$
				}
			}
		}

		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}

	/**
	 * Overrides parent method. Allows turning on or off the "Finish" button: complete
	 * when there is no error and at least one filter is not "*".
	 */
	@Override
	public boolean isPageComplete()
	{
		boolean pageComplete = false;

		if ((errorMessage == null) &&
			(!sNameFilter.equals("*") || !sTypeFilter.equals("*") ||  //$NON-NLS-1$ //$NON-NLS-2$
					!sTextFilter.equals("*")))  //$NON-NLS-1$
		{
			pageComplete = true;
		}

		return pageComplete;
	}

	/**
	 * Set the filter on the dialog.
	 */
	@Override
	public void setFilter(ISeriesAbstractTableViewFilter filter)
	{
		iseriesTableViewFilter = (ISeriesMbrTableViewFilter)filter;
	}
}
