/*
 * A panel of advanced host-connection settings bound to a HostConnection. It holds one text field
 * whose meaning depends on session type (an LU name for "3270" and "3270E", a workstation ID for
 * "5250"), an SSO checkbox, and a connection-timeout checkbox with a numeric field.
 * loadValuesFromHost copies the connection into the widgets, and listeners write each edit
 * straight back to the connection. setHost swaps the connection and reloads. sessionTypeChanged
 * relabels the field after the session type changes and clears it when the type code differs from
 * oldSessionTypeCode.
 */
package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.common.IntegerVerifier;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class HostAdvancedConfigComposite extends Composite {
	
	private HostFactory factory;
	private HostConnection connection;
	private Label label;
	private Text textbox;
	private Button SSO;
	private Button ConnectionTimeout;
	private Text ConnectionTimeoutValue;

	/**
	 * The code form of the last session type shown. It starts as "1" so that sessionTypeChanged
	 * can compare against it even before a load has set it.
	 */
	private String oldSessionTypeCode;
	
	public HostAdvancedConfigComposite(Composite parent, HostConnection connection)
	{
		super(parent, SWT.NONE);
		this.connection = connection;
		factory = HostFactory.eINSTANCE;
		oldSessionTypeCode = "1"; //$NON-NLS-1$
		createControls();
	}

	private void createControls()
	{
		// A null connection is replaced by a new factory instance, so the widgets and listeners
		// always have a model to read and write.
		if(connection == null)
		{
			connection = factory.createHostConnection();
		}
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		this.setLayout(layout);
		this.setBackground(this.getParent().getBackground());
		
		Composite adv_panel = new Composite(this, SWT.NONE);
		adv_panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout adv_panel_layout = new GridLayout();
		adv_panel_layout.numColumns = 2;
		adv_panel_layout.marginWidth = 0;
		adv_panel.setLayout(adv_panel_layout);
		
		adv_panel.setBackground(this.getBackground());
		
		label = new Label(adv_panel, SWT.HORIZONTAL);
		label.setBackground(this.getBackground());
		textbox = new Text(adv_panel, SWT.H_SCROLL|SWT.SINGLE|SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 200;
		textbox.setLayoutData(data);
		
		Label space = new Label(adv_panel, SWT.HORIZONTAL);
		GridData data0 = new GridData(); 
		data0.horizontalSpan = 2;
		space.setText(""); //$NON-NLS-1$
		
		SSO = new Button(this, SWT.CHECK);
		GridData ssoData = new GridData();
		ssoData.horizontalSpan = 2;
		SSO.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_SSO_ENABLE")); //$NON-NLS-1$
		SSO.setLayoutData(ssoData);
		SSO.setBackground(this.getBackground());
		
		ConnectionTimeout = new Button(this, SWT.CHECK);
		ConnectionTimeout.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_CONNECTTIMEOUT")); //$NON-NLS-1$
		ConnectionTimeout.setBackground(this.getBackground());
		
		ConnectionTimeoutValue = new Text(this, SWT.SINGLE|SWT.BORDER);
		GridData data1 = new GridData();
		data1.widthHint = 75;
		ConnectionTimeoutValue.setLayoutData(data1);
		// Keystrokes in the timeout field are filtered through IntegerVerifier, so the text
		// normally parses as an integer.
		IntegerVerifier verifier = new IntegerVerifier(false,true);
		ConnectionTimeoutValue.addVerifyListener(verifier);
			
		// Values are loaded before the listeners are added. SWT's setText fires modify events, so
		// loading afterwards would write back into the connection and clear its LU name or
		// workstation ID.
		loadValuesFromHost();
		
		//addListeners
		textbox.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// Both fields are cleared first, so only the one matching the current type code
				// ("1" LU name, "2" workstation ID) keeps the text. Any other code leaves both
				// empty.
				connection.setLUName(""); //$NON-NLS-1$
				connection.setWorkstationID(""); //$NON-NLS-1$
				String sessionType = SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(connection
						.getSessionType());
				if (sessionType.equals("1")) //$NON-NLS-1$
				{
					connection.setLUName(textbox.getText());
				}
				else if (sessionType.equals("2")) //$NON-NLS-1$
				{
					connection.setWorkstationID(textbox.getText());
				}
			}
		});
		
		SSO.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				connection.setSsoEnabled(SSO.getSelection());
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);
			}
		});
		
		ConnectionTimeout.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The field is enabled only while the box is checked. Checking it with unparsable
				// text, such as an empty field, stores 0, and unchecking always stores 0.
				ConnectionTimeoutValue.setEnabled(ConnectionTimeout.getSelection());
				if (ConnectionTimeout.getSelection())
				{
					try
					{
						connection.setConnectionTimeout(Integer.parseInt(ConnectionTimeoutValue.getText()));
					}
					catch(NumberFormatException ne)
					{
						connection.setConnectionTimeout(Integer.parseInt("0"));
					}
				}
				else
					connection.setConnectionTimeout(Integer.parseInt("0"));
			}
			
			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);
			}
		});
		
		ConnectionTimeoutValue.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// Same rule as the checkbox listener: the typed value counts only while the box is
				// checked, and anything else stores 0.
				if (ConnectionTimeout.getSelection() == false)
				{
					//no timeout unless the checkbox is marked
					connection.setConnectionTimeout(Integer.parseInt("0"));
				}
				else
				{
					try
					{
						connection.setConnectionTimeout(Integer.parseInt(ConnectionTimeoutValue.getText()));
					}
					catch(NumberFormatException ne)
					{
						connection.setConnectionTimeout(Integer.parseInt("0"));
					}
				}
			}
		});	
	}

	public HostConnection getHostConnection()
	{
		return connection;
	}
	
	public void setHost(HostConnection h)
	{
		// The previous connection is kept only to decide whether the widgets need reloading. A
		// null argument installs a fresh connection.
		HostConnection old = connection;
		if (h == null)
		{
			connection = factory.createHostConnection();
		}
		else
		{
			connection = h;
		}
		if (!old.equals(h))
		{
			loadValuesFromHost();
		}
	}


	private void loadValuesFromHost()
	{
		String sessionTypeCode = connection.getSessionType();
		// "3270" shows the LU name read-only with no text limit set. "3270E" allows 8 characters
		// and "5250" allows 10. Any other type leaves the label and field as they were.
		if (sessionTypeCode.equals("3270")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_LUNAME")); //$NON-NLS-1$
			textbox.setText(connection.getLUName());
			label.setEnabled(false);
			textbox.setEnabled(false);		
		}
		else if (sessionTypeCode.equals("3270E")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_LUNAME")); //$NON-NLS-1$
			textbox.setText(connection.getLUName());
			label.setEnabled(true);
			textbox.setEnabled(true);
			textbox.setTextLimit(8);
		}
		else if (sessionTypeCode.equals("5250")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_WORKSTATIONID")); //$NON-NLS-1$
			textbox.setText(connection.getWorkstationID());
			label.setEnabled(true);
			textbox.setEnabled(true);
			textbox.setTextLimit(10);
		}
		oldSessionTypeCode = SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(sessionTypeCode);
		SSO.setSelection(connection.isSsoEnabled());
		int timeout = connection.getConnectionTimeout();
		String tos = Integer.toString(timeout);
		// A timeout of 0 means none: the box is unchecked and the field disabled but still showing
		// "0". Any other value, such as 30, checks the box and enables the field.
		boolean to = !tos.equals("0");
		ConnectionTimeout.setSelection(to);
		ConnectionTimeoutValue.setEnabled(to);
		tos = Integer.toString(timeout);
		ConnectionTimeoutValue.setText(tos);
	}

	/**
	 * Unlike loadValuesFromHost, this keeps the field's text unless the type code changed.
	 * Clearing it fires the modify listener, which empties both the LU name and the workstation ID
	 * on the connection.
	 */
	public void sessionTypeChanged()
	{
		String sessionTypeCode = connection.getSessionType();
		if (sessionTypeCode.equals("3270")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_LUNAME")); //$NON-NLS-1$
			label.setEnabled(false);
			textbox.setEnabled(false);		
		}
		else if (sessionTypeCode.equals("3270E")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_LUNAME")); //$NON-NLS-1$
			label.setEnabled(true);
			textbox.setEnabled(true);
			textbox.setTextLimit(8);
		}
		else if (sessionTypeCode.equals("5250")) //$NON-NLS-1$
		{
			label.setText(neoPlugin.getString("CONN_SETTINGS_ADVANCED_WORKSTATIONID")); //$NON-NLS-1$
			label.setEnabled(true);
			textbox.setEnabled(true);
			textbox.setTextLimit(10);
		}

		if (!SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(sessionTypeCode).equals(oldSessionTypeCode))
		{
			textbox.setText(""); //$NON-NLS-1$
		}
		// Records the code so that only a further type change clears the field again.
		oldSessionTypeCode = SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay(sessionTypeCode);
	}
}
