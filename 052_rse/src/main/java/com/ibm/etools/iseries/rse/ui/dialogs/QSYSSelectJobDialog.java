package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSSelectionTypes;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSSelectJobForm;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog to prompt for Job names on the iSeries
 * See Javadoc for QSYSSelectJobForm for details on how the set of jobs presented to the
 * user for selection is arrived at.
 */
public class QSYSSelectJobDialog 
       extends SystemPromptDialog 
       implements IQSYSSelectionTypes   
{

	public static final String copyright="(c) Copyright Example Corporation 2002, 2003."; //$NON-NLS-1$


	protected IBMiConnection connection = null;
	protected QSYSSelectJobForm selectJobForm = null;
	protected String jobFilterString = null;
	protected int selectionType;
	protected boolean multipleSelectionMode = false;

	protected IRemoteSelectionAddListener addButtonCallback = null;

	/**
	 * Constructor for when the parent is a dialog.
	 * @param shell The parent shell
	 * @param connection - specify a connection to use. Must not be <code>null</code>
	 * @param selectionType - one of the selection type constants
	 */
	public QSYSSelectJobDialog(Shell shell, IBMiConnection connection, int selectionType)
	{
		this(shell, "t", connection, selectionType);		
	}
	
	/**
	 * Constructor for when the parent is a dialog.
	 * @param shell The parent shell
	 * @param title Title to use for the dialog
	 * @param connection - specify a connection to use. Must not be <code>null</code>
	 * @param selectionType - one of the selection type constants
	 */
	public QSYSSelectJobDialog(Shell shell, String title, IBMiConnection connection, int selectionType)
	{
		// A null title is replaced by "t", which the check below treats as a request for the
		// default job-selection title.
		super(shell, (title == null ? "t" : title));
		super.setBlockOnOpen(true);
		if ((title == null) || title.equals("t"))
		{
			setTitle(IBMiUIResources.RESID_SELECTJOB_TITLE);
		}
		this.connection = connection;
		this.selectionType = selectionType;
		
		// The form is built here in the constructor, so the setters below can forward to it before
		// the dialog is opened.
		selectJobForm = getSelectJobForm();

	}
	
	/**
	 * Enable/disable auto-populating job list on start-up.
	 */
	public void setShowJobListOnStartup(boolean show)
	{
		selectJobForm.setShowJobListOnStartup(show);
	}
	
	/**
	 * Set the message line text
	 */
	public void setMessage(String message)
	{
		selectJobForm.setMessage(message);
	}

	/**
	 * Set the tool tip on the selection tree widget
	 */
	public void setSelectionTreeToolTipText(String tip)
	{		
		selectJobForm.setSelectionTreeToolTipText(tip);
	}

	/**
	 * Set search string for the jobs. Setting this implies that only jobs which satisfy the 
	 *  filter should initially be shown.
	 * Can be called more than once.
	 * @param filterString - search string to use as initial jobs filter string. May use a wildcard *
	 */
	public void setJobFilterString(String filterString)
	{
		jobFilterString = filterString;
		// The form may still be null if this is reached while the super constructor is running, so
		// it is created on demand.
		if (selectJobForm == null)
		{
			selectJobForm = getSelectJobForm();
		}
		// Calling this again replaces the filter both here and in the form.
		selectJobForm.setJobFilterString(filterString);
	}
	
	/**
	 * Perform pre-selection
	 */
	public void setPreSelection(IHost connection, String libraryName, String objectName) {
		selectJobForm.setPreSelection(connection, libraryName, objectName);
	}

	/**
	 * Set whether multiple job selection (returns array of selected objects) on or off
	 */
	public void setMultipleSelectionMode(boolean multiple)
	{
		multipleSelectionMode = multiple;
		selectJobForm.setMultipleSelectionMode(multiple);
	}

	/** 
	 * Returns current setting of multi-select
	 */
	public boolean getMultipleSelectionMode()
	{
		return multipleSelectionMode;
	}

	// PASSTHROUGH METHODS...

	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator)
	{
		selectJobForm.setSelectionValidator(selectionValidator);
	}

	// METHODS THAT REALLY DO WORK...

	protected Control getInitialFocusControl()
	{
		return selectJobForm.getInitialFocusControl();
	}

	protected Control createInner(Composite parent)
	{
		return selectJobForm.createContents(getShell(), parent);
	}


	protected QSYSSelectJobForm getSelectJobForm()
	{
			// Every call builds a new form and replaces selectJobForm, dropping settings made on
			// the old one.
			selectJobForm = new QSYSSelectJobForm(getMessageLine(), this, connection, selectionType);
			// Clears any earlier output, so the dialog returns null unless OK succeeds.
			setOutputObject(null);
		return selectJobForm;
	}

	/**
	 * Override of parent. Could be called during super constructor
	 */
	protected ISystemMessageLine createMessageLine(Composite c)
	{
		ISystemMessageLine msgLine = super.createMessageLine(c);
		// The super constructor can call this before selectJobForm is assigned; later the form is
		// given the line directly.
		if (selectJobForm != null)
		{
			selectJobForm.setMessageLine(msgLine);
		}
		return msgLine;
	}

	protected boolean processOK()
	{
		boolean okToCloseDialog = selectJobForm.verify();
				
		if (okToCloseDialog)
		{
			// The output is an array in multi-select mode and a single object otherwise; the
			// getters below read whichever form is present.
			if (selectJobForm.getMultipleSelectionMode())
			{
				setOutputObject(selectJobForm.getSelectedObjects());
			}
			else
			{				
				setOutputObject(selectJobForm.getSelectedObject());
			}
		}
		else
		{
			// A failed verify leaves no stale selection as output.
			setOutputObject(null); // just for safety
		}		
		
		return okToCloseDialog;
	}
	
	/**
   	 * Get selected object.
   	 * This is called by the calling wizard, and is only valid if single select mode is set to true
	 */
	public Object getSelectedObject()
	{

		// In multi-select mode only the first selected object is returned; an empty array would
		// throw here.
		if (getOutputObject() instanceof Object[])
		{
			return (((Object[])getOutputObject())[0]);
		}
		else
		{
			return getOutputObject();
		}
	}

	/**
	 * Return the list of selected objects, as an array.
	 * This is called by the calling wizard, and is only valid if multi select mode is set to true
	 */
	public Object[] getSelectedObjects()
	{
		if (getOutputObject() instanceof Object[])
		{
			return (Object[])getOutputObject();
		}
		else if (getOutputObject() instanceof Object)
		{
			return new Object[] {getOutputObject()};
		}
		else
		{
		return null;
		}
	}


	public void setPageComplete(boolean complete)
	{
		super.setPageComplete(complete);
	}

	public boolean close()
	{
		if (super.close()) {
			return true;
		}
		else {
			return false;
		}
	}

}
