/*
 * Builds a read-only property page that shows the storage and save/restore details of the selected
 * remote object, in two titled groups of prompt and value rows. createContentArea first requests
 * the object's exhaustive properties and then checks hasAdditionalDetails. If that check is false,
 * it shows one message label and nothing else. Otherwise it creates every row with a blank value
 * and calls doInitializeFields once to fill them. doInitializeFields turns numbers, flags,
 * compression codes and dates from the IQSYSObject into display text, and reports any exception in
 * a message dialog.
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
 * This is the property page shown on a iSeries object for its advanced disk information.
 *
 */
public class ObjAdvancedDiskPropertyPage extends SystemBasePropertyPage
{
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * This is the composite returned as the page content. It stays null when details are
	 * unavailable, and so do all the label fields below.
	 */
	protected Composite composite_prompts;
	protected Label     labelSizePrompt;
	protected Label     labelSaveSizePrompt;
	protected Label     labelFreedPrompt;
	protected Label     labelCompressedPrompt;
	protected Label     labelAuxPoolPrompt;
	protected Label     labelOverflowPrompt;
	protected Label     labelSavedPrompt;
	protected Label     labelSaveActiveDatePrompt;
	protected Label     labelRestoredPrompt;
	protected Label     labelSaveCmdPrompt;
	protected Label     labelSaveDevicePrompt;
	protected Label     labelSaveVolumeIdPrompt;
	protected Label     labelSaveSeqNbrPrompt;
	protected Label     labelSaveLabelPrompt;
	protected Label     labelSaveFilePrompt;
	protected Label     labelSaveLibPrompt;

	/**
	 * Each value label starts as a single space and is filled by doInitializeFields. A value that
	 * is never set keeps that space.
	 */
	protected Label     labelSize;
	protected Label     labelSaveSize;
	protected Label     labelFreed;
	protected Label     labelCompressed;
	protected Label     labelAuxPool;
	protected Label     labelOverflow;
	protected Label     labelSaved;
	protected Label     labelSaveActiveDate;
	protected Label     labelRestored;
	protected Label     labelSaveCmd;
	protected Label     labelSaveDevice;
	protected Label     labelSaveVolumeId;
	protected Label     labelSaveSeqNbr;
	protected Label     labelSaveLabel;
	protected Label     labelSaveFile;
	protected Label     labelSaveLib;

	/**
	 * This is set only on the path where details exist, so createContentArea fills the labels at
	 * most once.
	 */
	protected boolean initDone = false;

	protected IQSYSObject resource;
	// true when the object's additional details are available
	private boolean notCached = false;


	protected Control createContentArea(Composite parent)
	  {
	 	// The element must be a QSYSRemoteObject, because the next line casts it. Any other type
	 	// throws ClassCastException here.
	 	resource = (IQSYSObject)getElement();
	 	QSYSRemoteObject obj = (QSYSRemoteObject)resource;
	 	// The return value is ignored. The request is made before hasAdditionalDetails is read on
	 	// the next line.
	 	obj.getExhaustiveProperties();
		notCached = obj.hasAdditionalDetails();
		if (!notCached)
		{
			// Without details, the page is only this label, placed directly in parent, and parent
			// itself is returned. No value labels exist in this case, which is why
			// doInitializeFields is guarded by notCached.
			Label lbl = new Label(parent,SWT.NONE);
			lbl.setText(QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE);
			return parent;
		}

		// Each row holds a prompt label and then its value label. Each group box spans both
		// columns.
		int nbrColumns = 2;

        composite_prompts = SystemWidgetHelpers.createFlushComposite(parent, nbrColumns);

        // The cast below assumes the helper gives the group GridData layout data. Spanning
        // nbrColumns makes the group take a whole row of composite_prompts.
        Composite gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_STORAGE_LABEL);
        ((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

        labelSizePrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SIZE_LABEL + ": ");
        labelSize       = createWideLabel(gb);

        labelSaveSizePrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVESIZE_LABEL + ": ");
        labelSaveSize       = createWideLabel(gb);

        labelFreedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_STORAGE_LABEL + ": ");
        labelFreed       = createWideLabel(gb);

        labelCompressedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_COMPRESSIONSTATUS_LABEL + ": ");
        labelCompressed       = createWideLabel(gb);

        labelAuxPoolPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_AUXSTORAGEPOOL_LABEL + ": ");
        labelAuxPool       = createWideLabel(gb);

        // The two leading spaces indent this prompt under the auxiliary storage pool row.
        labelOverflowPrompt = SystemWidgetHelpers.createLabel(gb, "  " + IBMiUIResources.RESID_PP_PROPERTY_OBJECTOVERFLOWEDASP_LABEL + ": ");
        labelOverflow       = createWideLabel(gb);

        // gb is reused for the second group, which is placed below the storage group.
        gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_SAVERESTORE_LABEL);
        ((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

        labelSavedPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVEDDATE_LABEL + ": ");
        labelSaved       = createWideLabel(gb);

        labelSaveActiveDatePrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVEACTIVEDATE_LABEL + ": ");
        labelSaveActiveDate       = createWideLabel(gb);

        labelRestoredPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_RESTOREDDATE_LABEL + ": ");
        labelRestored       = createWideLabel(gb);

        labelSaveCmdPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVECMD_LABEL + ": ");
        labelSaveCmd       = createWideLabel(gb);

        labelSaveDevicePrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVEDEVICE_LABEL + ": ");
        labelSaveDevice       = createWideLabel(gb);

        labelSaveVolumeIdPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVEVOLUMEID_LABEL + ": ");
        labelSaveVolumeId       = createWideLabel(gb);

        labelSaveSeqNbrPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVESEQNBR_LABEL + ": ");
        labelSaveSeqNbr       = createWideLabel(gb);

        labelSaveLabelPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVELABEL_LABEL + ": ");
        labelSaveLabel       = createWideLabel(gb);

        labelSaveFilePrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SAVEFILENAME_LABEL + ": ");
        labelSaveFile       = createWideLabel(gb);

        // The leading spaces indent this prompt under the save file row.
        labelSaveLibPrompt = SystemWidgetHelpers.createLabel(gb, "  " + IBMiUIResources.RESID_PP_PROPERTY_SAVELIBRARY_LABEL + ": ");
        labelSaveLib       = createWideLabel(gb);

	    // The values are filled as soon as the widgets exist. initDone skips this if they were
	    // already filled.
	    if (!initDone) doInitializeFields();
	    return composite_prompts;
	}

    /**
     * Creates a value label with a one-space placeholder. The label takes the row's spare width,
     * so long values get the room left after the prompt column. The cast assumes the helper set
     * GridData.
     */
    private Label createWideLabel(Composite parent)
    {
    	Label label = SystemWidgetHelpers.createLabel(parent, " ");
    	((GridData)label.getLayoutData()).grabExcessHorizontalSpace = true;
    	return label;
    }

	protected ISystemViewElementAdapter getAdapter(Object element)
	{
		return SystemAdapterHelpers.getViewAdapter(element);
	}

	protected void doInitializeFields()
	  {
		// Skips all work when no details were found, because the value labels were never created
		// in that case.
		if (notCached)
		{
			initDone = true;

			resource         = (IQSYSObject) getElement();

			try
			{
				Date date = null;
				DateFormat datefmt = IBMiDateFormatter.getDateFormatter();

				// Sizes are shown as plain decimal numbers with no unit or grouping, so 8192
				// becomes "8192".
				labelSize.setText(Long.toString(resource.getSize()));
				labelSaveSize.setText(Long.toString(resource.getSaveSize()));

				String storage = resource.getStorage();
				// Only the exact string *FREE shows Yes, and any other value shows No. A null
				// storage value throws here and goes to the catch block, which leaves this label
				// and every later label at its placeholder.
				if (storage.equals("*FREE"))
				    labelFreed.setText(IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES);
				else
				    labelFreed.setText(IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);

				// Maps the one-character compression code to its display string. Only Y, N, X, T
				// and F are recognised. Any other character, for example 'Q', leaves a single
				// space.
				char status = resource.getCompressionStatus();
				String xlatedStatus = " ";
				if (status == 'Y')
				    xlatedStatus = IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_Y;
				else if (status == 'N')
				    xlatedStatus = IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_N;
				else if (status == 'X')
				    xlatedStatus = IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_X;
				else if (status == 'T')
				    xlatedStatus = IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_T;
				else if (status == 'F')
				    xlatedStatus = IBMiUIResources.RESID_PP_PROPERTY_VALUE_COMPRESSED_F;
				labelCompressed.setText(xlatedStatus);

				// The pool number is shown as a decimal integer.
				labelAuxPool.setText(Integer.toString(resource.getAuxiliaryStoragePool()));
				labelOverflow.setText(resource.getObjectOverflowedASP() ? IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES : IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO);

				// A date that is null, or whose getTime() is 0, counts as absent: the label keeps
				// its placeholder and gets no tooltip. Otherwise the label text and the tooltip
				// both get the formatted date.
				date = resource.getSavedDate();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelSaved.setText(sDate);
					labelSaved.setToolTipText(sDate);
				}
				date = resource.getSaveActiveDate();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelSaveActiveDate.setText(sDate);
					labelSaveActiveDate.setToolTipText(sDate);
				}
				date = resource.getRestoredDate();
				if (date != null && date.getTime() != 0)
				{
					String sDate = datefmt.format(date);
					labelRestored.setText(sDate);
					labelRestored.setToolTipText(sDate);
				}
				// These strings go straight into the labels. SWT's Label.setText rejects null with
				// IllegalArgumentException, which lands in the catch block below.
				labelSaveCmd.setText(resource.getSaveCommand());
				labelSaveDevice.setText(resource.getSaveDevice());
				labelSaveVolumeId.setText(resource.getSaveVolumeId());
				labelSaveSeqNbr.setText(Integer.toString(resource.getSaveSequenceNumber()));
				labelSaveLabel.setText(resource.getSaveLabel());
				labelSaveFile.setText(resource.getSaveFileName());
				labelSaveLib.setText(resource.getSaveLibrary());
			}
			catch (Exception exc)
			{
				// Any exception stops filling at the failing field. Labels set before it keep
				// their values, later ones keep the placeholder, and the error is shown on the
				// page's shell.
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
		// The page edits nothing, so OK has nothing to save and always proceeds.
		boolean ok = true;
		return ok;
	}

	protected boolean verifyPageContents()
	{
		// There is no input to check, so the contents are always reported as valid.
		return true;
	}
}
