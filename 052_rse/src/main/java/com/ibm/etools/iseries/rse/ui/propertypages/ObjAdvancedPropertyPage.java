/*
 * Builds a read-only property page that shows the ownership, creation and usage details of the
 * selected remote object. createContentArea requests the object's exhaustive properties and checks
 * hasAdditionalDetails. If that check is false, it shows only a message label. Otherwise it lays
 * out owner, primary group and auditing rows directly in a two-column grid, followed by a creation
 * group and a usage group, and then calls doInitializeFields once. That method copies strings,
 * counts, yes/no flags and formatted dates from the IQSYSObject into the value labels, and shows
 * any exception in a message dialog.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiDateFormatter;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This is the property page shown on a iSeries object for its advanced information.
 *
 */
public class ObjAdvancedPropertyPage extends SystemBasePropertyPage
{
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * This is the page content composite. It and all the label fields stay null when details are
	 * unavailable.
	 */
	protected Composite composite_prompts;
	protected Label     labelOwnerPrompt;
	protected Label     labelPrimaryGroupPrompt;
	protected Label     labelAuditingValuePrompt;
	protected Label     labelCreatedPrompt;
	protected Label     labelCreatedByPrompt;
	protected Label     labelCreatedOnPrompt;
	protected Label     labelCreatedOnVRMPrompt;
	protected Label     labelDomainPrompt;
	protected Label     labelModifiedPrompt;
	protected Label     labelUsageDataCollectedPrompt;
	protected Label     labelLastUsedPrompt;
	protected Label     labelDaysUsedPrompt;
	protected Label     labelResetPrompt;
	protected Label     labelAllowChgByPgmPrompt;
	protected Label     labelChgdByPgmPrompt;
	protected Label     labelChgdByUserPrompt;

	/**
	 * Value labels hold a single-space placeholder until doInitializeFields sets their text.
	 */
	protected Label     labelOwner;
	protected Label     labelPrimaryGroup;
	protected Label     labelAuditingValue;
	protected Label     labelCreated;
	protected Label     labelCreatedBy;
	protected Label     labelCreatedOn;
	protected Label     labelCreatedOnVRM;
	protected Label     labelDomain;
	protected Label     labelModified;
	protected Label     labelUsageDataCollected;
	protected Label     labelLastUsed;
	protected Label     labelDaysUsed;
	protected Label     labelReset;
	protected Label     labelAllowChgByPgm;
	protected Label     labelChgdByPgm;
	protected Label     labelChgdByUser;

	/**
	 * This is set on the first call to doInitializeFields, so createContentArea does not fill the
	 * labels again.
	 */
	protected boolean initDone = false;

	/**
	 * This is the element the page is opened on, assigned in createContentArea and read by
	 * doInitializeFields.
	 */
	protected IQSYSObject resource;
	// true when the object's additional details are available
	private boolean notCached = false;


	protected Control createContentArea(Composite parent)
	  {
	 	// The element must be a QSYSRemoteObject, or the cast on the next line throws
	 	// ClassCastException.
	 	resource = (IQSYSObject)getElement();
	 	QSYSRemoteObject obj = (QSYSRemoteObject)resource;
	 	// The result is unused. The request comes before the hasAdditionalDetails check.
	 	obj.getExhaustiveProperties();
		notCached = obj.hasAdditionalDetails();
		if (!notCached)
		{
			// With no details, only this label is added to parent, and parent is returned as the
			// content. The value labels stay null.
			Label lbl = new Label(parent,SWT.NONE);
			lbl.setText(QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE);
			return parent;
		}

        // Each row pairs a prompt with its value. The groups span both columns.
        int nbrColumns = 2;

		// The first three rows sit directly in this composite and use plain labels, which, unlike
		// the group rows, do not grab extra width.
		composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);

        labelOwnerPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_OWNER_LABEL + ": ");
        labelOwner       = SystemWidgetHelpers.createLabel(composite_prompts, " ");

        labelPrimaryGroupPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_PRIMARYGROUP_LABEL + ": ");
        labelPrimaryGroup       = SystemWidgetHelpers.createLabel(composite_prompts, " ");

        labelAuditingValuePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_OBJECTAUDITINGVALUE_LABEL + ": ");
        labelAuditingValue       = SystemWidgetHelpers.createLabel(composite_prompts, " ");

        // The cast assumes GridData layout data from the helper. The span makes the group fill a
        // full row.
        Composite gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_CREATION_LABEL);
        ((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

        labelCreatedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_CREATED_LABEL + ": ");
        labelCreated       = createWideLabel(gb);

        labelCreatedByPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_CREATORPROFILE_LABEL + ": ");
        labelCreatedBy       = createWideLabel(gb);

        labelCreatedOnPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_CREATORSYSTEM_LABEL + ": ");
        labelCreatedOn       = createWideLabel(gb);

        // The two leading spaces indent this prompt under the creator system row.
        labelCreatedOnVRMPrompt = SystemWidgetHelpers.createLabel(gb, "  " + IBMiUIResources.RESID_PP_PROPERTY_SYSTEMLEVEL_LABEL + ": ");
        labelCreatedOnVRM       = createWideLabel(gb);

        labelDomainPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_DOMAIN_LABEL + ": ");
        labelDomain       = createWideLabel(gb);

        // gb is reused for the usage group, which is placed after the creation group.
        gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_USAGE_LABEL);
        ((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

        labelModifiedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_MODIFIED_LABEL + ": ");
        labelModified       = createWideLabel(gb);

        labelUsageDataCollectedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_USAGEINFOUPDATED_LABEL + ": ");
        labelUsageDataCollected       = createWideLabel(gb);

        labelLastUsedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_LASTUSEDDATE_LABEL + ": ");
        labelLastUsed       = createWideLabel(gb);

        labelDaysUsedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_DAYSUSEDCOUNT_LABEL + ": ");
        labelDaysUsed       = createWideLabel(gb);

        // Indented under the days used row.
        labelResetPrompt = SystemWidgetHelpers.createLabel(gb, "  " + IBMiUIResources.RESID_PP_PROPERTY_RESETDATE_LABEL + ": ");
        labelReset       = createWideLabel(gb);

        labelAllowChgByPgmPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_ALLOWCHANGEBYPGM_LABEL + ": ");
        labelAllowChgByPgm       = createWideLabel(gb);

        // Indented under the allow-change-by-program row.
        labelChgdByPgmPrompt = SystemWidgetHelpers.createLabel(gb, "  " + IBMiUIResources.RESID_PP_PROPERTY_CHANGEDBYPGM_LABEL + ": ");
        labelChgdByPgm       = createWideLabel(gb);

        labelChgdByUserPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_USERCHANGED_LABEL + ": ");
        labelChgdByUser       = createWideLabel(gb);

	    // Fills the values right after the widgets are built, unless initDone shows that this
	    // already happened.
	    if (!initDone) doInitializeFields();
	    return composite_prompts;
	}

    /**
     * Makes a value label with a one-space placeholder that takes the row's spare width. The cast
     * assumes GridData.
     */
    private Label createWideLabel(Composite parent)
    {
    	Label label = SystemWidgetHelpers.createLabel(parent, " ");
    	((GridData)label.getLayoutData()).grabExcessHorizontalSpace = true;
    	return label;
    }

	/**
	 * Delegates the lookup of the element's view adapter to SystemAdapterHelpers.
	 */
	protected ISystemViewElementAdapter getAdapter(Object element)
	{
		return SystemAdapterHelpers.getViewAdapter(element);
	}

	protected void doInitializeFields()
	  {
	    // initDone is set before the availability check, so even a call with no details marks the
	    // page as initialized.
	    initDone = true;
		// Without details the value labels do not exist, so nothing below may run.
		if (notCached)
		{
			try
			{
				Date date = null;
				DateFormat datefmt = IBMiDateFormatter.getDateFormatter();

				// Strings are copied unchanged. A null value makes Label.setText throw
				// IllegalArgumentException, which goes to the catch block.
				labelOwner.setText(resource.getOwner());
				labelPrimaryGroup.setText(resource.getPrimaryGroup());
				labelAuditingValue.setText(resource.getObjectAuditingValue());
				date = resource.getDateCreated();
				// A null date, or one whose getTime() is 0, is treated as absent: the label keeps
				// its space and gets no tooltip. Otherwise the text and the tooltip get the same
				// formatted string.
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelCreated.setText(sDate);
					labelCreated.setToolTipText(sDate);
				}

				labelCreatedBy.setText(resource.getCreatorUserProfile());
				labelCreatedOn.setText(resource.getSystemWhereCreated());
				labelCreatedOnVRM.setText(resource.getSystemLevel());
				labelDomain.setText(resource.getDomain());

				date = resource.getDateModified();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelModified.setText(sDate);
					labelModified.setToolTipText(sDate);
				}
				// Each boolean flag becomes the Yes or No resource string.
				labelUsageDataCollected.setText(resource.getUsageInformationUpdated() ? IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES : IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);

				date = resource.getLastUsedDate();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelLastUsed.setText(sDate);
					labelLastUsed.setToolTipText(sDate);
				}
				// The count is shown in decimal, so 37 becomes "37".
				labelDaysUsed.setText(Integer.toString(resource.getDaysUsedCount()));

				date = resource.getResetDate();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelReset.setText(sDate);
					labelReset.setToolTipText(sDate);
				}
				labelAllowChgByPgm.setText(resource.getAllowChangeByProgram() ? IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES : IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);
				labelChgdByPgm.setText(resource.getChangedByProgram() ? IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES : IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);
				labelChgdByUser.setText(resource.getUserChanged() ? IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES : IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);
			}
			catch (Exception exc)
			{
				// Any exception stops filling at that field and leaves the later labels blank. The
				// error is reported on the page's shell.
				SystemMessageDialog.displayExceptionMessage(getShell(), exc);
			}
		}
	  }
	/*
	 * Method declared on IPreferencePage.
	 * Called when user presses OK button
	 */
	public boolean performOk()
	{
		// Nothing on the page is editable, so OK always proceeds without saving.
		boolean ok = true;
		return ok;
	}

	protected boolean verifyPageContents()
	{
		// There is no input to validate, so this always reports the page as valid.
		return true;
	}
}
