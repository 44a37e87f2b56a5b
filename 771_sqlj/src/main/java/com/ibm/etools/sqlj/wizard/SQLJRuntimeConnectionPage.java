/*
 * Wizard page that collects how the generated SQLJ code connects at runtime: a data source name,
 * or a JDBC driver and URL, plus who supplies the user ID and password. Radio buttons enable and
 * disable the matching text fields through handleEvent. Every key release, focus loss and radio
 * change re-runs isPageComplete, which both computes the result and sets or clears the page's
 * error message. On first display, setVisible fills the driver, URL and credentials from the first
 * connection of the wizard's statement database. The getters read the widgets directly, so they
 * need createControl to have run.
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.template.BeanData;

import java.util.Iterator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class SQLJRuntimeConnectionPage extends WizardPage implements Listener, KeyListener, FocusListener 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	
	protected BeanData beanData = null;
	private boolean pageIncluded = true;

	protected Button useDataSourceButton = null;
	protected Button authByUserButton = null;
	protected Button authInMethodButton = null;
	protected String useDataSourceLabel = ResourceHandler.getString("Use_Data_Source_Connection_UI_");
	protected Button useDriverManagerButton = null;
	protected String useDriverManagerLabel = ResourceHandler.getString("Use_Driver_Manager_Connect_UI_");
	protected String dataSourceNameLabel = ResourceHandler.getString("Data_source/JNDI_name_UI_");
	protected Text dataSourceNameText = null;
	protected String driverNameLabel = ResourceHandler.getString("Driver_name_UI_");
	protected Text driverNameText = null;
	protected String URLLabel = ResourceHandler.getString("URL_UI_");
	protected Text URLText = null;
	protected String userNameLabel = ResourceHandler.getString("User_ID_UI_");
	protected Text userNameText = null;
	protected String passwordLabel = ResourceHandler.getString("Password_UI_");
	protected String reEnterPasswordLabel = ResourceHandler.getString("Re-enter_Password_UI_");
	protected Text passwordText = null;
	protected Text  reEnterPasswordText = null;
	/**
	 * Guards the prefill in setVisible so that revisiting the page never overwrites what the user
	 * typed.
	 */
	protected boolean firstTime = true;
	   
	
	
	public SQLJRuntimeConnectionPage()
	{
		// "RuntimeConn" is the page name the wizard uses to identify this page.
		super("RuntimeConn");
		setTitle(ResourceHandler.getString("conn_title"));
		setDescription(ResourceHandler.getString("conn_description"));

	}

	public void createControl(Composite parent)
	{
		// create main composite to contain all subcomposites
		Composite comp = new Composite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, "com.ibm.etools.sqlj.new_sqlj_runtime");


		useDataSourceButton = new Button(comp,SWT.RADIO);
		// The trailing spaces from labelPadding widen the first radio label, which widens the
		// two-column grid.
		useDataSourceButton.setText(useDataSourceLabel + labelPadding());
		useDataSourceButton.addListener(SWT.Selection,this);
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		useDataSourceButton.setLayoutData(data);
		      

		
		
		Label dataSourceNameLabelControl = new Label(comp, SWT.NONE);
		dataSourceNameLabelControl.setText(dataSourceNameLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		dataSourceNameLabelControl.setLayoutData(data);
		
		dataSourceNameText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		dataSourceNameText.setLayoutData(data);
		// Driver manager is the default mode, so the data source field starts disabled.
		dataSourceNameText.setEnabled(false);
		dataSourceNameText.addKeyListener(this);
		dataSourceNameText.addFocusListener(this);
		


		useDriverManagerButton = new Button(comp,SWT.RADIO);
		useDriverManagerButton.setText(useDriverManagerLabel);
		useDriverManagerButton.addListener(SWT.Selection,this);
		// Starting with driver manager selected matches the initial enabled state of the driver
		// and URL fields.
		useDriverManagerButton.setSelection(true);	
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		useDriverManagerButton.setLayoutData(data);
		


		Label driverNameLabelControl = new Label(comp, SWT.NONE);
		driverNameLabelControl.setText(driverNameLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		driverNameLabelControl.setLayoutData(data);
		
		driverNameText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		driverNameText.setLayoutData(data);
		driverNameText.addKeyListener(this);
		driverNameText.addFocusListener(this);
		


		Label URLLabelControl = new Label(comp, SWT.NONE);
		URLLabelControl.setText(URLLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		URLLabelControl.setLayoutData(data);
		
		URLText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		URLText.setLayoutData(data);
		URLText.addKeyListener(this);
		URLText.addFocusListener(this);
				

		Label separatorLabel = new Label(comp, SWT.HORIZONTAL|SWT.SEPARATOR);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		separatorLabel.setLayoutData(data);
		


		// A nested two-column composite holds the authentication choices below the separator.
		Composite compAuth = new Composite(comp,SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		compAuth.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;		
		compAuth.setLayoutData(data);
		
		Label authLabel = new Label(compAuth, SWT.NONE);
		authLabel.setText(ResourceHandler.getString("auth_label"));
		data = new GridData();
		data.horizontalSpan = 2;
		authLabel.setLayoutData(data);
		
		authByUserButton = new Button(compAuth,SWT.RADIO);
		authByUserButton.setText(ResourceHandler.getString("auth_by_caller"));
		authByUserButton.addListener(SWT.Selection,this);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		authByUserButton.setLayoutData(data);
		// Caller authentication is the default, so the user ID and password fields start disabled.
		authByUserButton.setSelection(true);

		// This button has no listener of its own. SWT also sends a Selection event to the radio
		// that loses its selection, so authByUserButton's event covers switching to this choice.
		authInMethodButton = new Button(compAuth,SWT.RADIO);
		authInMethodButton.setText(ResourceHandler.getString("auth_in_method"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		authInMethodButton.setLayoutData(data);


		Label userNameLabelControl = new Label(compAuth, SWT.NONE);
		userNameLabelControl.setText(userNameLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		userNameLabelControl.setLayoutData(data);
		
		userNameText = new Text(compAuth, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		userNameText.setLayoutData(data);
		userNameText.addKeyListener(this);
		userNameText.addFocusListener(this);
		userNameText.setEnabled(false);
		

		Label passwordLabelControl = new Label(compAuth, SWT.NONE);
		passwordLabelControl.setText(passwordLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		passwordLabelControl.setLayoutData(data);
		

		passwordText = new Text(compAuth, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		passwordText.setLayoutData(data);
		passwordText.setEchoChar('*');
		passwordText.addKeyListener(this);
		passwordText.addFocusListener(this);
		passwordText.setEnabled(false);
		

		Label reEnterPasswordLabelControl = new Label(compAuth, SWT.NONE);
		reEnterPasswordLabelControl.setText(reEnterPasswordLabel);
		data = new GridData();
		data.horizontalIndent = 20;
		reEnterPasswordLabelControl.setLayoutData(data);
		
		reEnterPasswordText = new Text(compAuth, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		reEnterPasswordText.setLayoutData(data);
		reEnterPasswordText.setEchoChar('*');
		reEnterPasswordText.addKeyListener(this);
		reEnterPasswordText.addFocusListener(this);
		reEnterPasswordText.setEnabled(false);
		
		
		setControl(comp);	
	}
	
	public void focusGained(FocusEvent event)
	{
	}
	
	public void focusLost(FocusEvent event)
	{
		// Only the text fields register this listener; the check leaves other widgets alone.
		if (event.widget instanceof Text)
		{
			setPageComplete(isPageComplete());
		}	
	}
	
	public void handleEvent(Event event)
	{
		Widget widget = event.widget;
		// Because the deselected radio also receives an event, reacting to useDataSourceButton
		// alone keeps the fields correct whichever connection radio is clicked.
		if (widget == useDataSourceButton) 
		{
			boolean selection = useDataSourceButton.getSelection();
			dataSourceNameText.setEnabled(selection);
			driverNameText.setEnabled(!selection);
			URLText.setEnabled(!selection);
		}
		if (widget == authByUserButton) 
		{
			boolean selection = authByUserButton.getSelection();
			userNameText.setEnabled(!selection);
			passwordText.setEnabled(!selection);
			reEnterPasswordText.setEnabled(!selection);
		}
		// Completeness is rechecked after any radio change, since the enabled fields decide which
		// checks apply.
		setPageComplete(isPageComplete());
	}
			
	/**
	 * The order of the checks decides which error message is shown. A password mismatch masks
	 * every other check, and a later failing check overwrites an earlier message.
	 */
	public boolean isPageComplete() {
		if (!isPageIncluded())
				return true;
		
		boolean complete = true;
		
		// if the password text area is not initalized
		// then  composite is not ready and therefore 
		// not complete
		if(passwordText == null) 
		{
			complete = false;
		}
		else
		{
			// The comparison is exact and case-sensitive. Two empty fields match, so credentials
			// are never required.
			if (passwordText.getText().compareTo(reEnterPasswordText.getText()) != 0) 
			{
				complete = false;
				setErrorMessage(ResourceHandler.getString("The_passwords_entered_do_n_UI_"));
			}
			else
			{
				// Example: if both URL and driver name are empty, complete becomes false twice,
				// and the driver-name message replaces the URL message.
				if (useDriverManagerButton.getSelection())
				{	
					if(URLText.getText().length() == 0)
					{
						complete = false;
						setErrorMessage(ResourceHandler.getString("URL_can_not_be_null._UI_"));
					}
					if(driverNameText.getText().length() == 0)
					{
						complete = false;
						setErrorMessage(ResourceHandler.getString("Driver_name_can_not_be_nul_UI_"));
					}
				}
				else if(useDataSourceButton.getSelection() && dataSourceNameText.getText().length() == 0)
				{
					complete = false;
					setErrorMessage(ResourceHandler.getString("Data_Source_name_can_not_b_UI_"));
				}
				
				// The old message is cleared only when every check passes, so a fixed error
				// disappears on the next keystroke.
				if (complete)
					setErrorMessage(null);
			}
		}
		return complete;
	}
	
	public void keyPressed(KeyEvent event)
	{
	}
	
	public void keyReleased(KeyEvent event)
	{
		if (event.widget instanceof Text)
		{
			setPageComplete(isPageComplete());
		}
	}
	
   	public void setVisible(boolean visible){
   		
   		if (visible)
   		{
			// This cast requires the page to be hosted by NewSQLJWizard. Only the first connection
			// of the statement's database is used.
			Iterator it = ((NewSQLJWizard)getWizard()).getSQLStatement().getDatabase().getConnection().iterator();
			RDBConnection conn;
			if(it.hasNext())
			{
			  conn= (RDBConnection)it.next();
			}
			else
			{
			  conn = null;
			}
   			if(conn != null)
   			{
				if (firstTime)
				{	
					driverNameText.setText(conn.getDriver());
					URLText.setText(conn.getUrl());
					// The password fields are filled only alongside a user ID, and with the same
					// value in both, so the match check passes straight after prefill.
					if (conn.getUserid() != null)
					{
						userNameText.setText(conn.getUserid());
			   			passwordText.setText(conn.getPassword());
						reEnterPasswordText.setText(conn.getPassword());
					}
				}
   			}	
   			// This is cleared even when no connection was found, so the page never tries to
   			// prefill again.
   			firstTime = false;
   			useDriverManagerButton.setFocus();

   		}
   		// The superclass call comes after the fields are filled, so the page shows its prefilled
   		// values.
   		super.setVisible(visible);
  		   		
   	}
	
	private String labelPadding()
	{
		String title = ResourceHandler.getString("conn_title");
		String buttonName = ResourceHandler.getString("Use_Data_Source_Connection_UI_");
		// The result is twice the title length minus the button label length. For example, a
		// 20-character title and a 30-character label give 10 spaces. A negative result skips the
		// loop and adds no padding.
		int padLength = title.length()*2 - buttonName.length();
		StringBuffer returnString = new StringBuffer("");
		for (int i = 0; i < padLength; i++)
		{
			returnString.append(" ");
		}
		
		return returnString.toString();
	}
	
	/**
	 * The getters return null for values that belong to the unselected connection mode, so callers
	 * can tell which mode was chosen.
	 */
	public String getDriverName() {
		if (useDriverManagerButton.getSelection())
			return driverNameText.getText();
		else
			return null;
	}
	
	public String getURL() {
		if (useDriverManagerButton.getSelection()) 
			return URLText.getText();
		else
			return null;
	}
	/**
	 * This is tied to the driver-manager radio being off rather than to the data source radio
	 * being on; with two radios the two tests agree.
	 */
	public String getDataSourceName() {
		if (!useDriverManagerButton.getSelection())
			return dataSourceNameText.getText();
		else
			return null;
	}
	public boolean isUseDriverManager() {
		return useDriverManagerButton.getSelection();
	}
		
	// 1: authentication by the caller, 0: authentication inside the method
	public int getAuthenticationStyle() {
		if (authByUserButton.getSelection())
			return 1;
		else
			return 0;
	}
		
	/**
	 * The text is returned whatever the authentication style, including prefilled values in
	 * disabled fields.
	 */
	public String getUserName() {
		return userNameText.getText();
	}
		
	public String getPassword() {
		return passwordText.getText();
	}


	public boolean isPageIncluded() {
		return pageIncluded;
	}

	public void setPageIncluded(boolean pageIncluded) {
		this.pageIncluded = pageIncluded;
	}
	
	
	
}
