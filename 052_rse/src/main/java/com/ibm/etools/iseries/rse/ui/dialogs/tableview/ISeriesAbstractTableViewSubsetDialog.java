package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectAttr;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This is an abstract class for the table view subset dialogs.
 */
public abstract class ISeriesAbstractTableViewSubsetDialog extends SystemPromptDialog implements IObjectTableConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected SystemMessage errorMessage;
	protected boolean initialized = false;
	protected Object inputElement = null;
	protected Combo cbName;
	protected Combo cbType;
	protected Combo cbAttribute;
	protected Combo cbText;

	protected ISeriesAbstractTableViewFilter iseriesTableViewFilter;

	protected String sAttributeFilter = "*"; //$NON-NLS-1$
	protected String sNameFilter = "*"; //$NON-NLS-1$
	protected String sTypeFilter = "*"; //$NON-NLS-1$
	protected String sTextFilter = "*"; //$NON-NLS-1$


	/**
	 * Filter on Name* *Name *Name* Name Name""name generic
	 */
	protected int iSubsetType;
	protected int iNameFilterLen;
	protected boolean bQuotedName = false;
	protected String sLocalNameFilter = ""; //$NON-NLS-1$
	protected String sLocalNameFilterFront = ""; //$NON-NLS-1$
	protected String sLocalNameFilterBack = ""; //$NON-NLS-1$

	protected int iObjAttribSubsetType;
	protected int iObjAttribFilterLen;
	protected String sLocalObjAttribFilter = ""; //$NON-NLS-1$
	protected String sLocalObjAttribFilterFront = ""; //$NON-NLS-1$
	protected String sLocalObjAttribFilterBack = ""; //$NON-NLS-1$


	protected Shell shell;

	// for validation
	protected SystemMessage errMsg = null;
	protected Control controlInError = null;

	protected String sGenericFilter;
	protected String sGenericFilterFront;
	protected String sGenericFilterBack;
	protected int iGenericSubsetType;
	protected boolean bGenenericQuotedName;

	protected ValidatorIBMiObject nameValidator = new ValidatorIBMiObject(false, true);
	protected ValidatorQSYSObjectAttr objTypeAttribValidator = new ValidatorQSYSObjectAttr(true);
	protected ValidatorQSYSObjectType objTypeValidator = new ValidatorQSYSObjectType();

	/**
	 * Constructor using the default subset title.
	 */
	public ISeriesAbstractTableViewSubsetDialog(Shell shell)
	{
		this(shell, IBMiUIResources.ACTION_NFS_SUBSET_TITLE);
	}
	/**
	 * Constructor with the given title.
	 */
	public ISeriesAbstractTableViewSubsetDialog(Shell shell, String title)
	{
		super(shell, title);
		this.shell = shell;
		setBlockOnOpen(true);

	}

	/**
	 * Override of parent. Creates the message line that the validators put their errors in.
	 */
	@Override
	protected ISystemMessageLine createMessageLine(Composite c)
	{
		return super.createMessageLine(c);
	}

	/**
	 * Return the initial control that gets focus when dialog appears
	 */
	protected Control getInitialFocusControl()
	{
		return cbName;
	}

	/**
	 * Subclasses must create and return their inner composite
	 * @param parent - the parent composite to create the stuff into.
	 * @return composite object that we will expand/collapse upon
	 */
	protected abstract Control createInner(Composite parent);

	/**
	 * Initializes the dialog area; does nothing by default.
	 */
	protected void initializeInput()
	{
	}

	/**
	 * When user hits the OK button, this method is called to process their data.
	 */
	@Override
	protected abstract boolean processOK();

	/**
	 * Validate the user's input.
	 */
	protected boolean verify()
	{
		// reset the error
		errMsg = null;
		controlInError = null;

		// be sure to clear any old error messages
		clearErrorMessage();

		errMsg = validateNameInput();
		if (errMsg != null) controlInError = cbName;

		if (errMsg == null)
		{
			errMsg = validateObjTypeInput();
			if (errMsg != null) controlInError = cbType;
		}

		if (errMsg == null)
		{
			errMsg = validateObjAttribInput();
			if (errMsg != null) controlInError = cbAttribute;
		}


		if (errMsg != null)
			controlInError.setFocus();
		if (errMsg == null)
			return true;
		else
			return false;
	}


	/**
	 * Validate the name entered by the user.
	 */
	protected SystemMessage validateNameInput()
	{

		errorMessage = null;
		sNameFilter = cbName.getText().trim();

		// an empty name or a lone quote is not validated
		if (sNameFilter.equals("\"") || sNameFilter.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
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

		if (nameValidator != null)
		{
			errorMessage = nameValidator.validate(sNameFilter);
		}


		if (errorMessage == null) // no error written by validator
		{
			setGenericSubsetType(sNameFilter, true);
			sLocalNameFilter = sGenericFilter;
			sLocalNameFilterFront = sGenericFilterFront;
			sLocalNameFilterBack = sGenericFilterBack;
			iSubsetType = iGenericSubsetType;
			bQuotedName = bGenenericQuotedName;

			if (iSubsetType == 0)
			{
				errorMessage = new SimpleSystemMessage("EVFN1007", 1,IBMiUIResources.MSG_NFS_INVALID_SUBSET_NAME); //$NON-NLS-1$
			}
		}
		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}


	// Object Attribute
	protected SystemMessage validateObjAttribInput()
	{
		errorMessage = null;
		sAttributeFilter = cbAttribute.getText().trim();

		if (sAttributeFilter.equalsIgnoreCase("*DATABASE (LF DDMF PF-DTA)") //$NON-NLS-1$
			|| sAttributeFilter.equalsIgnoreCase("*DTA (PF-DTA)") //$NON-NLS-1$
		|| sAttributeFilter.equalsIgnoreCase("*SRC (PF-SRC PF38-SRC)") //$NON-NLS-1$
			|| sAttributeFilter.equalsIgnoreCase("*BLANK")) //$NON-NLS-1$
		{
			sLocalObjAttribFilter = sAttributeFilter.toUpperCase();
			iObjAttribSubsetType = 1;
		}
		else if (errorMessage == null)
		{
			setGenericSubsetType(sAttributeFilter, false);
			sLocalObjAttribFilter = sGenericFilter;
			sLocalObjAttribFilterFront = sGenericFilterFront;
			sLocalObjAttribFilterBack = sGenericFilterBack;
			iObjAttribSubsetType = iGenericSubsetType;

			if (iObjAttribSubsetType == 0)
			{
				errorMessage = new SimpleSystemMessage("EVFN1010", 1,IBMiUIResources.MSG_NFS_INVALID_SUBSET_ATTRIB); //$NON-NLS-1$
			}
		}

		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}


	/**
	 * Validate the object type entered by the user.
	 */
	protected SystemMessage validateObjTypeInput()
	{
		errorMessage = null;
		sTypeFilter = cbType.getText().trim();

		// filter on type is not required so test if set to something
		if (!sTypeFilter.equals("") && !sTypeFilter.equals("*"))  //$NON-NLS-1$ //$NON-NLS-2$
		{
			if (objTypeValidator != null)
			{
				errorMessage = objTypeValidator.validate(sTypeFilter);
			}
		}

		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}


	/**
	 * Validate the object text entered by the user.
	 */
	protected SystemMessage validateTextInput()
	{
		errorMessage = null;
		sTextFilter = cbText.getText().trim();

		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
	}


	/**
	 * Allows turning on or off the "Finish" button: complete when there is no error
	 * and at least one filter is not "*".
	 */
	public boolean isPageComplete()
	{
		boolean pageComplete = false;

		if ((errorMessage == null) &&
			(!sNameFilter.equals("*") || !sTypeFilter.equals("*") ||  //$NON-NLS-1$ //$NON-NLS-2$
						!sAttributeFilter.equals("*") || !sTextFilter.equals("*"))) //$NON-NLS-1$ //$NON-NLS-2$
			pageComplete = true;

		return pageComplete;
	}

	/**
	 * Sets the page complete indicator based on isPageComplete().
	 */
	public void setPageComplete()
	{
		setPageComplete(isPageComplete());
	}

	/**
	 * Set the filter on the dialog.
	 */
	public void setFilter(ISeriesAbstractTableViewFilter filter)
	{
		iseriesTableViewFilter = filter;
	}

	protected abstract void updateFilterFromUI();
	protected abstract void updateUIFromFilter();

	/**
	 * Computes the generic subset type of the filter.
	 * Subset types:
	 * 1 = Name, 2 = *Name*, 3 = *Name, 4 = Name*, 5 = Name*Name, 6 = *,
	 * 0 = Error: Invalid subset type
	 */
	protected void setGenericSubsetType(String sOriginalFilter, boolean bAllowedQuotedName)
	{

		if (sOriginalFilter.equals("*")) //$NON-NLS-1$
		{
			iGenericSubsetType = 6; // Filter everything
			return;
		}

		iNameFilterLen = sOriginalFilter.length();

		// check for leading or trailing quote when not allowed
		if (!bAllowedQuotedName && (sOriginalFilter.startsWith("\"") || sOriginalFilter.endsWith("\""))) //$NON-NLS-1$ //$NON-NLS-2$
		{
			iGenericSubsetType = 0; // Error: Invalid subset type
			return;
		}

		// calculate quoted name value and truncated name filter value
		if (sOriginalFilter.startsWith("\"") && sOriginalFilter.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			bGenenericQuotedName = true;
			sGenericFilter = sOriginalFilter.substring(1, iNameFilterLen - 1);
			iNameFilterLen = sGenericFilter.length();
		}
		else
		{
			bGenenericQuotedName = false;
			sGenericFilter = sOriginalFilter;
		}

		// Possible values *Name* *Name Name* Name*Name Name
		if (sGenericFilter.startsWith("*") && sGenericFilter.endsWith("*"))  //$NON-NLS-1$ //$NON-NLS-2$
		{
			iGenericSubsetType = 2; // Filter on *Name*
			sGenericFilter = sGenericFilter.substring(1, iNameFilterLen - 1);
		}
		else if (sGenericFilter.startsWith("*")) //$NON-NLS-1$
		{
			iGenericSubsetType = 3; // Filter on *Name
			sGenericFilter = sGenericFilter.substring(1);
		}

		else if (sGenericFilter.endsWith("*")) //$NON-NLS-1$
		{
			iGenericSubsetType = 4; // Filter on Name*
			sGenericFilter = sGenericFilter.substring(0, iNameFilterLen - 1);
		}
		else if (sGenericFilter.indexOf("*") != -1) //$NON-NLS-1$
		{
			iGenericSubsetType = 5; // Filter on Name*Name
			int idx = sGenericFilter.indexOf("*"); //$NON-NLS-1$
			sGenericFilterFront = sGenericFilter.substring(0, idx);
			sGenericFilterBack = sGenericFilter.substring(idx + 1, sGenericFilter.length());
		}
		else
		{
			iGenericSubsetType = 1;
		}

		// any remaining asterisk makes the filter invalid
		if (iGenericSubsetType == 5) //Name*Name
		{
			if (sGenericFilterFront.indexOf("*") != -1) //$NON-NLS-1$
				iGenericSubsetType = 0; // Error: Invalid subset type
			else if (sGenericFilterBack.indexOf("*") != -1) //$NON-NLS-1$
				iGenericSubsetType = 0; // Error: Invalid subset type
		}
		else if (sGenericFilter.indexOf("*") != -1) //$NON-NLS-1$
		{
			iGenericSubsetType = 0; // Error: Invalid subset type
		}

		if (iGenericSubsetType != 0 && !bGenenericQuotedName)
		{
			sGenericFilter = sGenericFilter.toUpperCase();

			if (iGenericSubsetType == 5) //Name*Name
			{
				sGenericFilterFront = sGenericFilterFront.toUpperCase();
				sGenericFilterBack = sGenericFilterBack.toUpperCase();
			}
		}
	}

}
