/*
 * Prompts for a connection, library, file and member, then resolves them to a host member to open
 * for edit or browse. createInner fills the prompts from the current selection. If the selection
 * has no connection, it falls back to the last connection saved in the preference store. Prompt
 * callbacks store the latest validation error in errorMessage, which isPageComplete reads to
 * enable OK. processOK revalidates, rejects offline connections, looks up the member and offers to
 * create it when it is missing. On success it saves history and the connection name, and the
 * caller then reads the connection, member and edit flag through the getters.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMemberAction;
import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSMemberPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMemberPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSWidgetFillerFromSelection;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for opening a single host source member in an editor.
 */
public class QSYSOpenMemberDialog extends SystemPromptDialog implements IQSYSMemberPromptListener, SelectionListener
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private IBMiConnectionCombo connPrompt;
	private QSYSMemberPrompt 	mbrPrompt;
	/**
	 * Null means the prompts are currently valid. It is set only by the three prompt callbacks and
	 * cleared at the start of verify.
	 */
	private SystemMessage errorMessage;

	private Button 			openForEditRB;
	private Button 			openForBrowseRB;

	private IQSYSMember 		iSeriesMember;
	private IBMiConnection	iSeriesConn;
	private boolean			openForEdit;
	
	private QSYSWidgetFillerFromSelection filler;

	private boolean disableConn = false;

	/**
	 * Constructor QSYSOpenMemberDialog
	 */
	public QSYSOpenMemberDialog(Shell shell)
	{
		super(shell, IBMiUIResources.RESID_MBROPEN_DIALOG_TITLE);
		setNeedsProgressMonitor(true);
		setHelp("com.ibm.etools.iseries.rse.ui.openmbrdlg0001"); //$NON-NLS-1$
	}

	protected Control createInner(Composite parent)
	{
		int nbrColumns = 1;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		connPrompt = new IBMiConnectionCombo(composite, null, true);
		mbrPrompt = new QSYSMemberPrompt(composite, 0, false, false, 2);
		
		filler =
			new QSYSWidgetFillerFromSelection(
				connPrompt,
				mbrPrompt);
		// Prefills the connection and member prompts from whatever is currently selected in the
		// workbench.
		filler.fillWidgets();

		// An empty stored name means no connection has been saved yet. A name that no longer
		// resolves to a connection leaves the combo at its default.
		if (!filler.hasSelectedConnection()){
			IPreferenceStore prefStore = RSEUIPlugin.getDefault().getPreferenceStore();
			String connName = prefStore.getString("com.ibm.etools.iseries.rse.ui.preferences.open.member.last.connection"); //$NON-NLS-1$
			if (connName != null && !connName.equals("")){ //$NON-NLS-1$
				IBMiConnection conn = IBMiConnection.getConnection(connName);
				if (conn != null){
					connPrompt.select(conn);
				}
			}
		}

		if (disableConn){
			connPrompt.getCombo().setEnabled(false);
		}
		// The listeners are attached only after the widgets are prefilled.
		connPrompt.addSelectionListener(this);
		mbrPrompt.setMemberChangeListener(this);
		addSeparatorLine(composite, nbrColumns);

		Composite rbGroup = SystemWidgetHelpers.createComposite(composite, 2);
		((GridData)rbGroup.getLayoutData()).horizontalSpan = nbrColumns;

		openForEditRB   = SystemWidgetHelpers.createRadioButton(rbGroup, null, IBMiUIResources.RESID_MBROPEN_DIALOG_EDIT_ROOT_LABEL, IBMiUIResources.RESID_MBROPEN_DIALOG_EDIT_ROOT_TOOLTIP);
		openForBrowseRB = SystemWidgetHelpers.createRadioButton(rbGroup, null, IBMiUIResources.RESID_MBROPEN_DIALOG_BROWSE_ROOT_LABEL, IBMiUIResources.RESID_MBROPEN_DIALOG_BROWSE_ROOT_TOOLTIP);
		// Edit is the default mode. The radio state is read only in processOK.
		openForEditRB.setSelection(true);


		// Sets the initial OK state from the prefilled values. errorMessage is still null at this
		// point.
		setPageComplete();
        return composite;
	}

	/**
	 * Focus goes to the first empty field in library, file, member order. When all three are
	 * filled, it lands on the member.
	 */
	protected Control getInitialFocusControl(){
		if (mbrPrompt.getLibraryCombo().getText().length() == 0){
			return mbrPrompt.getLibraryCombo().getCombo();
		} else if (mbrPrompt.getFileCombo().getText().length() == 0){
			return mbrPrompt.getFileCombo().getCombo();
		} else {
			return mbrPrompt.getMemberCombo().getCombo();
		}

	}

	protected boolean processOK()
	{
		clearErrorMessage();
		// The return value is ignored. verify's outcome is read through the errorMessage field
		// below.
		verify();

		iSeriesConn = connPrompt.getISeriesConnection();
		// Cleared first, so a rejected attempt leaves getISeriesMember returning null.
		iSeriesMember = null;

		if (errorMessage == null && iSeriesConn != null)
		{
			// check whether the connection is offline
			if( iSeriesConn.isOffline())
			{	
				String msgText = NLS.bind(IBMiUIResources.MSG_OFFLINE_CANT_CONNECT, iSeriesConn.getConnectionName());
				String msgDetails = IBMiUIResources.MSG_OFFLINE_CANT_CONNECT_DETAILS ;

				SystemMessage msg = new SimpleSystemMessage(
					"org.eclipse.rse.ui", 	// message file prefix  //$NON-NLS-1$
					"RSEC3001", 					// message id  //$NON-NLS-1$
					IStatus.ERROR, 
					msgText, msgDetails);
			
				SystemMessageDialog msgDialog = new SystemMessageDialog(getShell(), msg);
				msgDialog.open();
				
				return false;
			}
			
			try
			{	
				// A null result is treated as "member does not exist" and leads to the offer to
				// create it.
				iSeriesMember = iSeriesConn.getMember(getLibraryName(), getFileName(), getMemberName(), null);
				if (iSeriesMember == null)
				{
					// The filter string is used only to format the absolute member name shown in
					// the message.
					ISeriesMemberFilterString fs = new ISeriesMemberFilterString();
					fs.setLibrary(getLibraryName());
					fs.setFile(getFileName());
					fs.setMember(getMemberName());
					
					String hostname = iSeriesConn.getHostName();
					String msg = IBMiAbsoluteName.getAbsoluteMemberName(fs.getLibrary(), fs.getFile(), fs.getMember(), hostname);
					String msgText = NLS.bind(IBMiUIResources.MSG_OPEN_IN_EDITOR_NO_MEMBER, msg, iSeriesConn.getConnectionName());
					String msgDetails = IBMiUIResources.MSG_OPEN_IN_EDITOR_NO_MEMBER_DETAILS;
					SystemMessage dspMessage = new SimpleSystemMessage(
							"org.eclipse.rse.ui", 	// message file prefix  //$NON-NLS-1$
							"EVFF5032", 					// message id  //$NON-NLS-1$
							IStatus.INFO, 
							msgText, msgDetails);
					// The 'Q' indicator makes the message a yes/no question. Answering no returns
					// false and keeps this dialog open.
					dspMessage.setIndicator('Q');
					SystemMessageDialog dlg = new SystemMessageDialog(getShell(), dspMessage);
					if (dlg.openQuestionNoException() == false)
						return false;
					
					// create the member
					QSYSNewMemberAction action = new QSYSNewMemberAction(getShell());
					action.setSelection(new StructuredSelection(iSeriesConn.getHost()));
					action.setLibraryName(getLibraryName());
					action.setFileName(getFileName());
					action.setIsSourceFile(true);
					action.setMemberName(getMemberName());
					// The new member is not opened by the action itself; it is only looked up
					// again below.
					action.setOpenInEditor(false);
					action.run();
					// Cancelling creation keeps the dialog open. Otherwise the member is looked up
					// with the names held by the action after it ran.
					if (action.wasCancelled())
						return false;
					iSeriesMember = iSeriesConn.getMember(action.getLibraryName(), action.getFileName(), action.getMemberName(), null);
				}
			}
			catch (SystemMessageException exc)
			{
				// Both failure paths show the error and keep the dialog open.
				SystemMessageDialog.displayErrorMessage(getShell(), exc.getSystemMessage());
				return false;
			}
			catch (Exception exc)
			{
				SystemMessageDialog.displayExceptionMessage(getShell(), exc);
				return false;
			}
        }

		// Saving the connection name is what lets the next dialog preselect it in createInner.
		if (errorMessage == null && connPrompt.getISeriesConnection() != null)
		{
			mbrPrompt.updateHistory();
			IPreferenceStore prefStore = RSEUIPlugin.getDefault().getPreferenceStore();
			prefStore.setValue("com.ibm.etools.iseries.rse.ui.preferences.open.member.last.connection", connPrompt.getISeriesConnection().getConnectionName()); //$NON-NLS-1$
        	// Captured only on success, so getOpenForEdit is meaningful only after OK was
        	// accepted.
        	openForEdit = openForEditRB.getSelection();
			return true;
		}
		return false;
	}

	/**
	 * Checks library, then file, then member, and stops at the first field whose validation
	 * reports an error through a callback, moving focus to that field. For example, with a valid
	 * library and a bad file name, the member is not checked and the file combo gets focus.
	 */
	protected SystemMessage verify()
	{
		errorMessage = null;

		mbrPrompt.validateLibInput();

		if (errorMessage != null)
			mbrPrompt.getLibraryCombo().setFocus();
		else
		{
			mbrPrompt.validateFileInput();
			if (errorMessage != null)
				mbrPrompt.getFileCombo().setFocus();
			else
			{
				mbrPrompt.validateMbrInput();
				if (errorMessage != null)
					mbrPrompt.getMemberCombo().setFocus();
			}
		}
		return errorMessage;
	}


	protected boolean isPageComplete()
	{
		// All three names must be non-empty, with no stored error and a selected connection. For
		// example, a library and a file with an empty member give false.
		if (errorMessage == null && connPrompt.getISeriesConnection() != null && mbrPrompt.getLibraryName().length() > 0 && mbrPrompt.getFileName().length() > 0 && mbrPrompt.getMemberName().length() > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Disables connection combo.
	 * Must be called before widgets are created.
	 * @param disable Whether to disable the connection combo.
	 */
	public void setDisableConnectionCombo(boolean disable){
		disableConn = disable;
	}

	/**
	 * Sets whether the page is complete based on isPageComplete()
	 */
	public void setPageComplete()
	{
		setPageComplete(isPageComplete());
	}

	protected String getLibraryName()
	{
		// Returns the raw combo text, untrimmed, exactly as passed to the member lookup.
		return mbrPrompt.getLibraryCombo().getText();
	}

	protected String getFileName()
	{
		return mbrPrompt.getFileCombo().getText();
	}

	protected String getMemberName()
	{
		return mbrPrompt.getMemberCombo().getText();
	}


	/**
	 * Return iseries connection to use
	 */
	public IBMiConnection getISeriesConnection()
	{
		return iSeriesConn;
	}

	/**
	 * Return iseries member selected
	 */
	public IQSYSMember getISeriesMember()
	{
		return iSeriesMember;
	}

	/**
	 * Return whether user selected edit option
	 */
	public boolean getOpenForEdit()
	{
		return openForEdit;
	}

	// IQSYSMemberPromptListener methods
	public void memberNameChanged(SystemMessage errorMessage)
	{
		// Each of the three callbacks overwrites the same field, so the page state reflects
		// whichever prompt reported last. processOK re-runs all three checks before accepting.
		this.errorMessage = errorMessage;
		setErrorMessage(errorMessage);
		setPageComplete();
	}

	public void libraryNameChanged(SystemMessage errorMessage)
	{
		this.errorMessage = errorMessage;
		setErrorMessage(errorMessage);
		setPageComplete();
	}

	public void objectNameChanged(SystemMessage errorMessage)
	{
		this.errorMessage = errorMessage;
		setErrorMessage(errorMessage);
		setPageComplete();
	}

	// SelectionListener methods
	public void widgetDefaultSelected(SelectionEvent event) {}

	/**
	 * Only a change in the connection combo re-evaluates completeness, because name changes arrive
	 * through the prompt callbacks instead.
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();

		if (source == connPrompt.getCombo()) {
			setPageComplete();	
		}
	}	
}
