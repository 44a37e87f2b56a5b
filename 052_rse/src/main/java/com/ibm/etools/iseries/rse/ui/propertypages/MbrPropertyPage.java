/*
 * Builds a two-column property page for an IQSYSMember that shows its name, file, library, type,
 * attribute, text, four dates and record counts. The text field is editable, and so is the type
 * when it is not "MBR", unless the connection is offline or disconnected. createContentArea
 * creates the widgets and then calls doInitializeFields once, guarded by initDone, to fill them
 * and record the starting values. performOk compares the trimmed inputs with those starting values
 * and sends a change-description command, then a change-type command, through
 * QSYSNfsCommandHandler. After a successful type change it renames the local copy's extension. A
 * returned message keeps the dialog open and focuses the offending control.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiDateFormatter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This is the property page for a file member
 */
public class MbrPropertyPage extends SystemBasePropertyPage
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved.";
    protected Label labelNamePrompt,labelTypePrompt,labelSubtypePrompt,labelStatusPrompt;
	protected Label labelTextPrompt, labelLibPrompt,labelFilePrompt;
	/**
	 * Value labels paired with the prompt labels above; labelType is created only for "MBR"
	 * members, while other members get comboType instead.
	 */
	protected Label labelSubtype, labelStatus, labelType, labelLib, labelFile,labelName;
	protected Text textText;
	protected Combo comboType;

	/**
	 * Baselines recorded by doInitializeFields; performOk sends a command only when the trimmed
	 * input differs from these.
	 */
	private String sName = "";
	private String sMbrType = "";
	private String sText = "";
	/**
	 * Set at the start of doInitializeFields so the fields are filled only once per page instance.
	 */
	protected boolean initDone = false;
	protected  IQSYSMember resource;
	private Label labelCreation, labelChange, labelSave, labelRestore,labelNumberOfRecords,labelNumberOfDeleted;
	/**
	 * Refers to the shared list from IBMiWidgetHelpers; a custom type is added to a new copy, so
	 * this array itself is never changed.
	 */
	private String[] mbrTypes = IBMiWidgetHelpers.mbrTypes;

	/**
	 * Fill the page's contents.
	 * This is part of the standard JFace preference page mechanism.
	 *
	 * A grid layout with two columns is used since label/value pairs
	 * are being shown.
	 */
	protected Control createContentArea(Composite parent) {
		// The element must be both an IQSYSMember and an IRemoteObjectContextProvider (cast
		// below), otherwise the casts throw ClassCastException.
		resource = (IQSYSMember)getElement();

		sMbrType = resource.getType();

        IBMiConnection conn = IBMiConnection.getConnection(((IRemoteObjectContextProvider)resource).getRemoteObjectContext().getObjectSubsystem().getHost());
	    // Editing is disabled when offline or not connected, since no change command could be sent
	    // then.
	    boolean disableChanges = conn.isOffline();
	    disableChanges = disableChanges || !conn.isConnected();

		// Each row is a prompt label followed by its value widget, so the order of creation fixes
		// the row order; value labels start as " " placeholders.
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, 2);

		labelNamePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_NAME_LABEL + ": ");
		labelName = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		labelFilePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE + ": ");
		labelFile = SystemWidgetHelpers.createLabel(composite_prompts, " ");


		labelLibPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL + ": ");
		labelLib = SystemWidgetHelpers.createLabel(composite_prompts, " ");


		labelTypePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_TYPE_LABEL + ": ");

		// The same "MBR" test decides in doInitializeFields and performOk whether comboType
		// exists, so it is never touched when null.
		if (sMbrType.equals("MBR"))
		{
			labelType = SystemWidgetHelpers.createLabel(composite_prompts, "MBR");
		}
		else
		{
			comboType = SystemWidgetHelpers.createCombo(composite_prompts, null);
			comboType.setItems(mbrTypes);
			comboType.setEnabled(!disableChanges);
		}

		labelSubtypePrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_ATTRIBUTE_LABEL + ": ");
		labelSubtype = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		labelTextPrompt = SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_TEXT_LABEL + ": ");
		textText = SystemWidgetHelpers.createTextField(composite_prompts, null);
		textText.setTextLimit(50);
		textText.setEnabled(!disableChanges);

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_CREATION_LABEL + ": ");
		labelCreation = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_CHANGE_LABEL + ": ");
		labelChange = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_SAVE_LABEL + ": ");
		labelSave = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_RESTORE_LABEL + ": ");
		labelRestore = SystemWidgetHelpers.createLabel(composite_prompts, " ");

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_NUMBEROFRECORDS_LABEL + ": ");
		labelNumberOfRecords =  SystemWidgetHelpers.createLabel(composite_prompts, " ");

		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_NUMBEROFDELETED_LABEL + ": ");
		labelNumberOfDeleted = SystemWidgetHelpers.createLabel(composite_prompts, " ");


		// Fill the widgets with member data now that all of them exist.
		if (!initDone)
			doInitializeFields();

		SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdm0000");

		return composite_prompts;
	}

	protected void doInitializeFields()
	{
		initDone = true;

		sName = resource.getName();

		labelName.setText(sName);
		// Only the combo path needs the member type placed in the item list; the "MBR" label
		// already shows its text.
		if (!sMbrType.equals("MBR"))
		{
			// Ensure that the type exists in the list of types.
			// It might not because the type might be a custom MBRTYPE that is
			// not base.
			boolean alreadyThere = false;
			for (int idx = 0; !alreadyThere && idx < mbrTypes.length; idx++)
			{
				if (sMbrType.equals(mbrTypes[idx]))
					alreadyThere = true;
			}
			// Example: with three base types and a member type "CUSTOM", a four-item array ending
			// in "CUSTOM" replaces the combo items, so setText can show it.
			if (!alreadyThere)
			{
				String[] newMbrTypes = new String[mbrTypes.length + 1];
				for (int idx = 0; idx < mbrTypes.length; idx++)
					newMbrTypes[idx] = mbrTypes[idx];
				newMbrTypes[mbrTypes.length] = sMbrType;
				comboType.setItems(newMbrTypes);
			}
			comboType.setText(sMbrType);
		}

		labelLib.setText(resource.getLibrary());
		labelFile.setText(resource.getFile());
		labelSubtype.setText(resource.getSubType());
		sText = resource.getDescription();
		textText.setText(sText);

		DateFormat datefmt = IBMiDateFormatter.getDateFormatter();
		Date date = resource.getDateCreated();
		// A null date leaves the label showing its " " placeholder; the same holds for the three
		// dates below.
		if (date != null)
		{
			labelCreation.setText(datefmt.format(date));
		}

		date = resource.getDateModified();
		if (date != null)
		{
			labelChange.setText(datefmt.format(date));
		}

		date = resource.getDateSaved();
		if (date != null)
		{
			labelSave.setText(datefmt.format(date));
		}

		date = resource.getDateRestored();
		if (date != null)
		{
			labelRestore.setText(datefmt.format(date));
		}

		labelNumberOfRecords.setText(String.valueOf(resource.getNumberOfRecords()));
		labelNumberOfDeleted.setText(String.valueOf(resource.getNumberOfDeletedRecords()));
	}

	/**
	 * No field-level checks exist, so this only clears any earlier error and always reports
	 * success.
	 */
	protected boolean verifyPageContents()
	{
		boolean ok = true;
		clearErrorMessage();

		return ok;
	}



	/**
     * @see SystemBasePropertyPage#performOk()
     */
    public boolean performOk()
    {
	    if (!verifyPageContents())
	      return false;
		boolean closeDialog = true;
		SystemMessage systemMsg = null;
		Control errCtl = null;
		clearErrorMessage();

		// The type is upper-cased so input such as "rpgle" compares equal to a stored "RPGLE" and
		// triggers no command.
		String sTextInput = textText.getText().trim();
		String sTypeInput;
		if (sMbrType.equals("MBR"))
			sTypeInput = sMbrType;
		else
			sTypeInput = comboType.getText().trim().toUpperCase();

		if (!sTextInput.equals(sText))
		{
			//change text description
			QSYSNfsCommandHandler nch =
				new QSYSNfsCommandHandler(getShell(), true, true);
			IHost host = ((IRemoteObjectContextProvider)resource).getRemoteObjectContext().getObjectSubsystem().getHost();
			nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
			// A result greater than zero is treated as failure; its message is shown and focus
			// goes to the text field.
			if (nch.changeDescription(resource, sTextInput) > 0 )
			{
				systemMsg = nch.getReturnMsg().getSystemMessage();
				errCtl = textText;
			}
		}
		// The type change is skipped once the description change has failed, so at most one error
		// is reported.
		if (systemMsg == null && !sTypeInput.equals(sMbrType))
		{
			// An emptied combo is sent as "*NONE".
			if (sTypeInput.length() == 0) {
				sTypeInput = "*NONE";
			}
			QSYSNfsCommandHandler nch =
				new QSYSNfsCommandHandler(getShell(), true, true);
			IHost host = ((IRemoteObjectContextProvider)resource).getRemoteObjectContext().getObjectSubsystem().getHost();
			nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
			try {
				QSYSEditableRemoteSourceFileMember mbr = new QSYSEditableRemoteSourceFileMember(resource);
				// The local path is read before changeType runs, so it still carries the extension
				// of the old type.
				IFile localFile = mbr.getLocalResource();
				
				IPath localPath = localFile.getFullPath();
				
				int iChangeTypeResult = nch.changeType(resource, sTypeInput);
				
				if (iChangeTypeResult > 0 )
				{
					systemMsg = nch.getReturnMsg().getSystemMessage();
					errCtl = comboType;
				}
				else {
					// Change was successful.  We need to re-calculate the local file paths
					
					if (localFile != null && localFile.exists()) {
					
					    // Example: "…/PGM1.RPGLE" changed to type "CLLE" becomes "…/PGM1.CLLE"; a
					    // type containing "*", such as "*NONE", gets the "MBR" extension instead.
					    localPath = localPath.removeFileExtension();							

						if (!sTypeInput.trim().equals("")) {
						    if (sTypeInput.trim().contains("*")) { // filetype contains *, like *SAVF
								localPath = localPath.addFileExtension("MBR"); // use default
							}
						    else {
								localPath = localPath.addFileExtension(sTypeInput); // no * means we can use the member type as the filetype					
						    }
						}							    
						// The move is forced (true) and no progress monitor is passed.
						localFile.move(localPath, true, null);
					}
				}
			} catch (SystemMessageException e) {
				IBMiRSEPlugin.logError("Error in MbrPropertyPage.performOk()", e); //$NON-NLS-1$
			} catch (CoreException e) {
				IBMiRSEPlugin.logError("Error in MbrPropertyPage.performOk()", e); //$NON-NLS-1$
			}


		}

		// Shows the command's message, focuses the control that caused it and keeps the page open.
		if (systemMsg != null)
		{
			setErrorMessage(systemMsg);
			errCtl.setFocus();
			closeDialog = false;
		}

		return closeDialog;
	}
	
    /**
     * Searches the active page of each workbench window and returns the first editor whose input
     * is this file, or null if the file is null, does not exist or is open nowhere.
     */
    private IEditorPart findEditor(IFile file) {
	    IEditorPart part = null;
	    
	    if (file != null && file.exists()) {
		    IWorkbenchWindow windows[] = IBMiRSEPlugin.getDefault().getWorkbench().getWorkbenchWindows();
		
		    // now get editor
		    FileEditorInput input = new FileEditorInput(file);
		
		    for (int i = 0; i < windows.length && part == null; i++) {
			    IWorkbenchPage page = windows[i].getActivePage();
			
			    if (page != null) {
			        part = page.findEditor(input);
			    }
		    }
	    }
	    return part;
    }
}
