/*
 * Builds a labelled group holding three history combos for an iSeries job's name, user and number,
 * plus a button that opens a job selection dialog. The form registers itself as the button's
 * listener, so clicks reach handleEvent. From there, processTest builds a filter string from the
 * combos, runs an ISeriesSelectJobAction against the stored connection and copies the chosen job
 * back into the combos. isValid checks the three fields in order, focuses the first bad one,
 * toggles the button, and saves history only when all pass. createContents must run before any
 * method that touches the combos or button.
 */
package com.ibm.etools.iseries.logging.adapter.integration.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.core.IISeriesMessages;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesJob;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectJobAction;
import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.widgets.SystemHistoryCombo;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class ISeriesJobNameForm implements IISeriesMessages, IISeriesLogIntegrationConstant, Listener
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005."; //$NON-NLS-1$

	private SystemHistoryCombo jobNameCombo = null;
	private SystemHistoryCombo userNameCombo = null;
	private SystemHistoryCombo jobNumberCombo = null;
	private Button jobListButton = null;	
	private String lastUsedJobName = null;
	private String lastUsedUserName = null;
	private String lastUsedJobNumber = null;
	/**
	 * These limits are applied through setTextLimit in initializeComboBox: 10 characters for name
	 * and user, 6 for number.
	 */
	private int maxJobNameLength = 10;
	private int maxUserNameLength = 10;
	private int maxJobNumberLength = 6;
	/**
	 * Each array becomes a combo's default history; select(0) then picks the first entry the combo
	 * holds.
	 */
	private static final String[] initJobNames = {"*"}; //$NON-NLS-1$
	private static final String[] initJobUser = {"*CURRENT", "*"}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] initJobNumber = {"*"}; //$NON-NLS-1$
	/**
	 * Passed to each SystemHistoryCombo when it is constructed.
	 */
	private final static int shortHistory = 5;
	private ISeriesConnection iSeriesConnection = null;
	/**
	 * Created on first use in processTest, reused on later clicks, and dropped by
	 * initializeInputFields.
	 */
	private ISeriesSelectJobAction jobListAction = null;

	/**
	 * The connection starts null here and must be set through setConnection or
	 * setISeriesConnection before the job list is opened.
	 */
	public ISeriesJobNameForm()
	{
		this(null);
	}
	public ISeriesJobNameForm(ISeriesConnection iSeriesConnection)
	{
		this.iSeriesConnection = iSeriesConnection;
	}

	/**
	 * The number label, combo and button share an inner three-column composite, so they sit on one
	 * row inside the two-column group.
	 */
	public Control createContents(Composite parent)
	{
		int numberOfColumns = 2;
		ResourceBundle rb = ISeriesLogIntegrationPlugin.getResourceBundle();
		Composite jobComposite = SystemWidgetHelpers.createGroupComposite(
						parent, numberOfColumns, ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.group.label")); //$NON-NLS-1$
		((GridData)jobComposite.getLayoutData()).horizontalSpan = numberOfColumns;
	 	 
	// Initialize job name combo box
		SystemWidgetHelpers.createLabel(jobComposite, rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.name.label"), rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.name.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$
		jobNameCombo = new SystemHistoryCombo(jobComposite, SWT.NONE, "com.ibm.etools.iseries.core.generic.job.name", shortHistory, false); //$NON-NLS-1$
		initializeComboBox(jobNameCombo, "com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.name.", initJobNames, maxJobNameLength); //$NON-NLS-1$

		SystemWidgetHelpers.createLabel(jobComposite, rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.user.label"), rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.user.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$
		userNameCombo = new SystemHistoryCombo(jobComposite, SWT.NONE, "com.ibm.etools.iseries.core.generic.job.user", shortHistory, false); //$NON-NLS-1$
		initializeComboBox(userNameCombo, "com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.user.", initJobUser, maxUserNameLength); //$NON-NLS-1$

	// Initialize job number combo box
		Composite jobNumberComposite = SystemWidgetHelpers.createComposite(jobComposite, 3, 3, false, null, -1, -1);
		
		SystemWidgetHelpers.createLabel(jobNumberComposite, rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.number.label"), rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.number.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$
		jobNumberCombo = new SystemHistoryCombo(jobNumberComposite, SWT.NONE, "com.ibm.etools.iseries.core.generic.job.number", shortHistory, false); //$NON-NLS-1$
		initializeComboBox(jobNumberCombo, "com.ibm.etools.iseries.logging.adapter.integration.ui.widget.job.number.", initJobNumber, maxJobNumberLength); //$NON-NLS-1$
		
		// Passing this as the listener routes the button's events to handleEvent.
		jobListButton = SystemWidgetHelpers.createPushButton(jobNumberComposite, this, rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.joblist.button.label"), rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.joblist.button.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$

		return jobComposite;
	}
	
	/**
	 * Assistant method to add a modify listener to each of the job info fields.
	 */
	public void addJobInfoModifyListener(ModifyListener modifyListener)
	{
		jobNameCombo.addModifyListener(modifyListener);
		userNameCombo.addModifyListener(modifyListener);
		jobNumberCombo.addModifyListener(modifyListener);
	}
	
	/**
	 * Return the target button object
	 */
	public Button getJobListButton()
	{
		// Returns null until createContents has built the button.
		if (jobListButton != null)
		{
			return jobListButton;
		}
		else
		{
			return null;
		}	
	}
		
/* ******************************************************* */
/*															 */
/* Assistance methods											 */
/*															 */
/* ******************************************************* */

	private void initializeComboBox(SystemHistoryCombo comboBox,
												  String rbLabelKey,
												  String[] items,
												  int textLimit)
	{
		// The tooltip key is the prefix plus "tooltip", e.g. the job name prefix ending in
		// "job.name." gives "...job.name.tooltip".
		comboBox.setToolTipText(ISeriesLogIntegrationPlugin.getResourceString(new StringBuffer(String.valueOf(rbLabelKey)).append("tooltip").toString())); //$NON-NLS-1$
		comboBox.setDefaultHistory(items);
		comboBox.select(0);
		comboBox.clearTextSelection();
		// The limit is set after the default selection, so it constrains what the user types from
		// then on.
		comboBox.setTextLimit(textLimit);
	}
	
	/**
	 * Dropping the action makes the next processTest build a new one with the current shell.
	 */
	public void initializeInputFields(String jobName, String userName, String jobNumber)
	{
		jobNameCombo.setText(jobName);
		userNameCombo.setText(userName);
		jobNumberCombo.setText(jobNumber);
		
		jobListAction = null;			
	}

	public void setLastUsedJobName(String jobName, String userName, String jobNumber)
	{
		lastUsedJobName = jobName;
		lastUsedUserName = userName;
		lastUsedJobNumber = jobNumber;
	}

	/**
	 * Handles events when user clicks the job list button.
	 */
	public void handleEvent(Event event)
	{
		// Only clicks on the job list button are acted on; other sources are ignored.
		Widget sourceWidget = event.widget;
		
		if (sourceWidget == jobListButton)
		{
			processTest(jobListButton.getShell());
		}
	}	
	
	/**
	 * Opens the job selection dialog and copies the chosen job into the input fields.
	 */
	public boolean processTest(Shell shell)
	{	
		// A fresh action is built once; later runs reuse it but still refresh its connection, so a
		// connection changed with setConnection is picked up.
		if (jobListAction == null)
		{
			jobListAction =
				new ISeriesSelectJobAction
					(shell,
					 "com.ibm.etools.systems.as400.ui.action.select.job", //$NON-NLS-1$
					 getISeriesConnection(),
					 131072);
		}
		else
		{		
			jobListAction.setConnection(getISeriesConnection());
		}

		try
		{
			// The filter is rebuilt from the combos' current text on every run.
			jobListAction.setJobFilterString(getFilterString());
			jobListAction.run();
			
			//grab selected job
			ISeriesJob selectedJobItem = jobListAction.getSelectedObject();
			// When nothing is chosen, the combos keep their text and the method still returns
			// true.
			if (selectedJobItem != null)
			{
				selectedJobItem.getJobType();
	
				jobNameCombo.setText(selectedJobItem.getJobName());
				userNameCombo.setText(selectedJobItem.getUserName());
				jobNumberCombo.setText(selectedJobItem.getJobNumber());
			}
			return true;
		}
		catch(Throwable e)
		{
			return false;
		}
	}
	
	/**
	 * Sets the jobListAction property.
	 *
	 * @param action the new value of the jobListAction property.
	 */
	public void setJobListAction(ISeriesSelectJobAction action)
	{
		jobListAction = action;
	}
	
	/**
	 * Sets the iSeriesConnection property.
	 *
	 * @param iSeriesConnection the new value of the iSeriesConnection property.
	 */
	public void setISeriesConnection(ISeriesConnection iSeriesConnection)
	{
		this.iSeriesConnection = iSeriesConnection;
	}	

	/**
	 * Assistance method to check for the validity of the contents of the form 
	 * and then process the contents when validation is successful.
	 */
	public String isValid()
	{
		String errorMessage = null;
		Control controlInError = null;
	
		// Checks stop at the first failing field, so only one message is returned and only one
		// control is focused.
		if ((errorMessage = validateJobNameInput()) != null)
		{
			controlInError = jobNameCombo;	
		}
		else if ((errorMessage = validateUserNameInput()) != null)
		{
			controlInError = userNameCombo;
		}
		else if ((errorMessage = validateJobNumberInput()) != null)
		{
			controlInError = jobNumberCombo;
		}
		
		// If error has occured then provide the focus to 
		// the widget in error
		if (errorMessage != null)
		{
			// An invalid form disables the job list button, so the dialog cannot open with a bad
			// filter.
			controlInError.setFocus();
	
			// Disable the button and return error message;
			jobListButton.setEnabled(false);
		}
		else
		{
			// History is recorded only when all three fields pass, so rejected text is never
			// saved.
			jobNameCombo.updateHistory();
			userNameCombo.updateHistory();
			jobNumberCombo.updateHistory();
	
			jobListButton.setEnabled(true);
		}
		return errorMessage;
	}
	
	/**
	 * Validate the contents of the job name text field.
	 */
	private String validateJobNameInput()
	{
		// Trimming first means input made only of spaces reaches the validator as an empty string.
		String jobName = jobNameCombo.getText().trim();
	
		return ISeriesLogIntegrationUtil.validateJobName(jobName);
	}
	
	/**
	 * Validate the contents of the job user text field.
	 */
	private String validateUserNameInput()
	{
		String userName = userNameCombo.getText().trim();
		
		return ISeriesLogIntegrationUtil.validateJobUser(userName);
	}
	
	/**
	 * Validate the contents of the job number text field.
	 */
	private String validateJobNumberInput()
	{
		String jobNumber = jobNumberCombo.getText().trim();
	
		return ISeriesLogIntegrationUtil.validateJobNumber(jobNumber);
	}
	
	/**
	 * Obtain the contents of the field widgets and generate the job filter string.
	 */
	public String getFilterString()
	{	
		String fullJobName = new StringBuffer(String.valueOf(jobNameCombo.getText().trim().toUpperCase()))
					.append("/") //$NON-NLS-1$
					.append(userNameCombo.getText().trim().toUpperCase())
					.append("/") //$NON-NLS-1$
					.append(jobNumberCombo.getText().trim().toUpperCase()).toString();
		
		ISeriesJobFilterString as400JobFilterString = new ISeriesJobFilterString(fullJobName);
		// Both the active and the job queue status are set on the filter before it is turned into
		// a string.
		as400JobFilterString.setActiveStatus();
		as400JobFilterString.setJobqStatus();
			
		return as400JobFilterString.toString();
	}
	
	/**
	 * These setters store text as given, while the matching getters return it trimmed.
	 */
	public void setJobName(String jobName)
	{
		jobNameCombo.setText(jobName);
	}
	
	public void setJobUser(String jobUser)
	{
		userNameCombo.setText(jobUser);
	}
	
	public void setJobNumber(String jobNumber)
	{
		jobNumberCombo.setText(jobNumber);
	}
	
	public String getJobName()
	{
		return jobNameCombo.getText().trim();
	}
	
	public String getJobUser()
	{
		return userNameCombo.getText().trim();
	}
	
	public String getJobNumber()
	{
		return jobNumberCombo.getText().trim();
	}
	
	/**
	 * This sets the same field as setISeriesConnection.
	 */
	public void setConnection(ISeriesConnection iSeriesConnection)
	{
		this.iSeriesConnection = iSeriesConnection;
	}
	
	/**
	 * Getter method for the iSeriesConnection property.
	 * 
	 * @return ISeriesConnection - connection
	 */
	public ISeriesConnection getISeriesConnection()
	{
		return iSeriesConnection;
	}
}
