/*
 * Shows a prompt dialog that collects the settings for a new DB2 connection profile: name,
 * description, database, port, user, password and schema. When the host's first connector service
 * is already connected, the constructor starts a background job that runs db2 commands over the
 * host's remote command subsystem to find the server port and the active database names, then
 * posts them to the port field and the database combo on the UI thread. Edits to the name,
 * database, port and user fields re-run a chained validation that sets the error message and the
 * OK button. Whichever button is pressed, the field texts are copied into plain string fields, so
 * the getters work after the dialog has closed.
 */
package com.ibm.etools.unix.internal.datatools.ui.dialogs;

import com.ibm.etools.unix.internal.datatools.ui.UnixDataToolsUIResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.datatools.connectivity.drivers.DriverMgmtMessages;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.ValidatorConnectionName;
import org.eclipse.rse.ui.validators.ValidatorPortInput;
import org.eclipse.rse.ui.validators.ValidatorUserId;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog for getting Database information from the user 
 * such as Profile Name, Database information, port number, user id, and
 * password
 */
public class CreateDatatoolsProfileDialog extends SystemPromptDialog 
{
   /**
    * Widgets exist only once createInner has run; before that they are null.
    */
   private Text _profileNameText;
   private Text _descriptionText;
   private Text _databasePortText;
   private Combo _databaseNameText;
   private Text _userNameText;
   private Text _passwordText;
   private Text _schemaText;
   /**
    * Plain copies of the entered values; they hold the constructor arguments until buttonPressed
    * overwrites them from the widgets.
    */
   private String _profileName;
   private String _description;
   private String _databaseName;
   private String _databasePort;
   private String _userName;
   private String _password;
   /**
    * Stays null until a button is pressed, because the constructor takes no schema argument.
    */
   private String _schemaName;
   /**
    * Shared by every validate method; each one resets it and then stores its own result, so after
    * validate it holds the first error found or null.
    */
   private SystemMessage _errorMessage;
   private ValidatorUserId _userValidator;
   private ValidatorPortInput _portValidator = new ValidatorPortInput();
   private ValidatorConnectionName _nameValidator;
   private QueryDBJob _queryJob;
   private IHost _host;

   /**
    * Background job that gathers the port and the active database names off the UI thread, so the
    * remote db2 commands never block the dialog.
    */
   private class QueryDBJob extends Job {
		private String _port;
		private String[] _dbNames;

		public QueryDBJob(String name) {
				super(name);
		}
		
		@Override
		protected IStatus run(IProgressMonitor monitor) {
				// Both queries run in turn on the job's thread; only the widget updates are handed
				// to the display thread, because SWT widgets may be touched only from there.
				_port = queryPort();
				_dbNames = queryDatabases();
				Display.getDefault().asyncExec(new Runnable() {
							public void run() {
									_databasePortText.setText(_port);
									// Names are appended to the combo's drop-down list; the text
									// the user has typed or that the constructor set is left
									// unchanged.
									for (int i=0; i<_dbNames.length; i++) {
										 _databaseNameText.add(_dbNames[i]);
									}
									}
						});
				return Status.OK_STATUS;
		}
		
		public String getPort() {
				return _port;
		}
		
		/**
		 * Each output line that starts with "Database name" yields its last space-separated token,
		 * e.g. "Database name = SAMPLE" gives "SAMPLE". Lines after the first are trimmed before
		 * the check. An empty array is returned when the subsystem is not connected.
		 */
		private String[] queryDatabases() {
				IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(_host);
				if (!cmdss.isConnected()) {
						return new String[0];
				}
				List<String> dbNames = new ArrayList<>();
				String dbNamesCommand = "db2 LIST ACTIVE DATABASES | grep \"Database name\"";
				SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(cmdss, null, false);
				try {
						simpleCommandOp.runCommand(dbNamesCommand, true);
						String line = simpleCommandOp.readLine(true);
						while (line != null) {
								if (line.startsWith("Database name")) {
										String[] tokens = line.split(" ");
										dbNames.add(tokens[tokens.length - 1]);
								}
								line = simpleCommandOp.readLine(true);
								if (line != null) {
										line = line.trim();	
								}
						}
				} catch (Exception e) {}
				return dbNames.toArray(new String[dbNames.size()]);
		}

		/**
		 * Finds the port in two steps: the DB2 manager configuration gives a service name, then
		 * the services file maps that name to a port.
		 */
		private String queryPort() {
				IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(_host);
				if (!cmdss.isConnected()) {
						// Without a connection, the current field value is returned unchanged,
						// which is the PENDING text when the constructor scheduled the job.
						return _databasePort;
				}
				// Default reported whenever a step fails or finds nothing.
				String port = "50000";
				String grepCommand1 = "db2 get dbm cfg | grep \"SVCENAME\"";
				String svceName = null;
				String grepCommand2 = "grep {0} /etc/services";
				SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(cmdss, null, false);
				try {
						simpleCommandOp.runCommand(grepCommand1, true);
						String line = simpleCommandOp.readLine(true);
						// Skips output until a line starting with "TCP". The last space-separated
						// token of that line is taken as the service name.
						while (line != null && !line.startsWith("TCP")) {
								line = simpleCommandOp.readLine(true);
								if (line != null) {
										line = line.trim();	
								}
						}
						if (line != null) {
								String[] svceStr = line.split(" ");
								svceName = svceStr[svceStr.length - 1];
						}
				} catch (Exception e) {
						return port;
				}
				if (svceName != null) {
						// Substitutes the service name for the {0} placeholder in the grep
						// command.
						grepCommand2 = NLS.bind(grepCommand2, svceName);
						simpleCommandOp = new SimpleCommandOperation(cmdss, null, false);
						try {
								simpleCommandOp.runCommand(grepCommand2, true);
								String line = simpleCommandOp.readLine(true);
								while (line != null && !line.startsWith(svceName)) {
										line = simpleCommandOp.readLine(true);
										if (line != null) {
												line = line.trim();	
										}
								}
								if (line != null) {
										// A services entry such as "svc1<TAB>50001/tcp" splits on
										// the tab to "50001/tcp". The '/' sits at index 5, so the
										// port becomes "50001". When there is no '/' or it comes
										// first, the default is kept.
										String[] grepStr = line.split("\t");
										String portStr = grepStr[grepStr.length - 1];
										int index = portStr.indexOf('/');
										if (index > 0) {
												port = portStr.substring(0, index);
										}
								}
						} catch (Exception e) {
								return port;
						}
				}
				return port;
		}
}

   
   /**
    * Constructor CreateDatatoolsProfileDialog
    * 
    * @param shell the parent shell
    * @param host
    * @param profileName
    * @param databaseName
    * @param databasePort
    * @param userName
    * @param password
    * @param existingNames
    */
   public CreateDatatoolsProfileDialog(Shell shell, IHost host, String profileName,
				final String databaseName, final String databasePort, 
				final String userName, final String password, Collection existingNames) 
   {
     // Titles the dialog through the superclass and creates the validators that validate uses
     // later. The name validator receives the existing names so that a duplicate profile name can
     // be rejected.
     super(shell, UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_TITLE);
     _nameValidator = new ValidatorConnectionName(existingNames);
	 _userValidator = new ValidatorUserId(false); 
	 _profileName = profileName;
	 _description = "";
	 _databaseName = databaseName;
	 _databasePort = databasePort;
	 _userName = userName;
	 _password = password;
	 _host = host;
	 _queryJob = new QueryDBJob(UnixDataToolsUIResources.MSG_QUERYING_DB2_PORT);
	 // Only the first connector service is checked. When it is connected, the port field shows
	 // PENDING until the job replaces it.
	 if (_host.getConnectorServices()[0].isConnected()) {
			 _databasePort = UnixDataToolsUIResources.PENDING; 
			 _queryJob.schedule();
	 }
     setHelp();     
   }

   public String getProfileName() {
      return _profileName;
   }

   public String getDescription() {
	 return _description;
   }

   public String getDatabaseName() {
     return _databaseName;
   }
   
   public String getDatabasePort() {
    return _databasePort;
   }
  
   public String getUserName() {
    return _userName;
  }

   public String getPassword() {
     return _password;
   }

   public String getSchema() {
	   return _schemaName;
   }

   /**
    * @see SystemPromptDialog#buttonPressed(int)
    */
   protected void buttonPressed(int buttonId) 
   {
     _profileName = _profileNameText.getText();
	 _description = _descriptionText.getText();
	 _databaseName = _databaseNameText.getText();
	 _databasePort = _databasePortText.getText();
	 _userName = _userNameText.getText();
	 _password = _passwordText.getText();
	 _schemaName = _schemaText.getText();
     setReturnCode(buttonId);
     close();
   }


   // -------------------------
   // Widget creation methods...
   // -------------------------

   /**
    * Inner method to create the list of entry fields for the group.
    * @see SystemPromptDialog#createInner(Composite)
    */
   public Control createInner(Composite parent) 
   {
     // A two-column grid; each label is followed by its entry widget in the next cell, so the
     // creation order below sets the row order.
     Composite c = new Composite(parent, SWT.NONE);
     GridLayout layout = new GridLayout();
     layout.numColumns = 2;
     c.setLayout(layout);
     GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
     gd.minimumWidth = 300;
     gd.widthHint = 300;
     c.setLayoutData(gd); 

	 Label prLabel = new Label(c, SWT.NONE);
	 prLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PROFILE_LABEL);
	 _profileNameText = new Text(c, SWT.BORDER | SWT.SINGLE);
	 _profileNameText.setText(_profileName);
     _profileNameText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PROFILE_TOOLTIP);
	 // The profile name, database, port and user fields re-validate on every edit. The
	 // description, password and schema fields do not, because validate never checks them.
	 _profileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

	 Label dsLabel = new Label(c, SWT.NONE);
	 dsLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_DESCRIPTION_LABEL);
	 _descriptionText = new Text(c, SWT.BORDER | SWT.SINGLE);
	 _descriptionText.setText(_description);
     _descriptionText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_DESCRIPTION_TOOLTIP);

	 Label dbLabel = new Label(c, SWT.NONE);
	 dbLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_DATABASE_LABEL);
	 // A Combo rather than a Text, so the query job can offer discovered database names while the
	 // user can still type any name.
	 _databaseNameText = new Combo(c, SWT.BORDER | SWT.SINGLE);
	 _databaseNameText.setText(_databaseName);
     _databaseNameText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_DATABASE_TOOLTIP);
	 _databaseNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

	 Label dpLabel = new Label(c, SWT.NONE);
	 dpLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PORT_NUMBER_LABEL);
	 _databasePortText = new Text(c, SWT.BORDER | SWT.SINGLE);
	 _databasePortText.setText(_databasePort);
     _databasePortText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PORT_NUMBER_TOOLTIP);
	 _databasePortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

	 Label uLabel = new Label(c, SWT.NONE);
	 uLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_USER_NAME_LABEL);
	 _userNameText = new Text(c, SWT.BORDER | SWT.SINGLE);
	 _userNameText.setText(_userName);
     _userNameText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_USER_NAME_TOOLTIP);
	 _userNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

	 Label pLabel = new Label(c, SWT.NONE);
	 pLabel.setText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PASSWORD_LABEL);
	 _passwordText = new Text(c, SWT.BORDER | SWT.SINGLE);
	 // Echo characters mask the password on screen, but getText still returns the plain text that
	 // buttonPressed copies.
	 _passwordText.setEchoChar('*');
	 _passwordText.setText(_password);
     _passwordText.setToolTipText(UnixDataToolsUIResources.RESID_CREATE_DB2_CONNECTION_PASSWORD_TOOLTIP);


	 String schemaStr = DriverMgmtMessages.getString("PropertiesLabelProvider.schema");
	 Label sLabel = new Label(c, SWT.NONE);
	 sLabel.setText(schemaStr);
	 _schemaText = new Text(c, SWT.BORDER | SWT.SINGLE);

     // One layout data object serves several widgets. The port field gets none and keeps its
     // default size.
     GridData textData = new GridData(GridData.FILL_HORIZONTAL);
     textData.widthHint = 400;
     _profileNameText.setLayoutData(textData);
     _descriptionText.setLayoutData(textData);
     _databaseNameText.setLayoutData(textData);
     _userNameText.setLayoutData(textData);
     _passwordText.setLayoutData(textData);
     _schemaText.setLayoutData(textData);

     // OK starts disabled, and the validate call below enables it only when every checked field
     // passes.
     enableOkButton(false);

	 validate();

	 return c;
   }

   /**
    * @see SystemPromptDialog#getInitialFocusControl()
    */
   protected Control getInitialFocusControl() {
     return _profileNameText;
   }

   /**
    * Set the help
    */
   private void setHelp() 
   {
     // Context help ID registered with the superclass so that the help key opens this dialog's
     // topic.
     String id = "com.ibm.etools.unix.datatools.ui.datatools_profile_creation"; //$NON-NLS-1$
     setHelp(id);
   }

   /**
    * Validates the input. 
    */
   protected SystemMessage validate()
   {
	 // Checks name, database, port and user in that order and stops at the first failure. Each
	 // step sets or clears the message and the OK button itself, so when all pass the last step
	 // leaves OK enabled and no message shown.
	 _errorMessage = null;

	  // validate name field
	 validateName(_profileNameText.getText());
	 if (_errorMessage == null) {
		 validateDatabaseName(_databaseNameText.getText());
		 if (_errorMessage == null) {
			 validatePort(_databasePortText.getText());
			 if (_errorMessage == null) {
				 validateUser(_userNameText.getText());
			 }
		 }
	 }
     return _errorMessage; 
   }

   /**
    * Validate the database name.
    */
   protected SystemMessage validateDatabaseName(String databaseName) 
   {
	 _errorMessage = null;

	 // An empty string counts as missing. Any other text, including blanks, is accepted here.
	 if ((databaseName == null) || 
		 (databaseName.length() == 0)) 
		{
		  _errorMessage = new SimpleSystemMessage("com.ibm.etools.unix.datatools.ui", //$NON-NLS-1$
														  IStatus.ERROR, 
			                                              UnixDataToolsUIResources.MSG_ERR_NO_DATABASE_SPECIFIED); 
		}
	 if (_errorMessage != null)
	 {
	     setErrorMessage(_errorMessage);
	     enableOkButton(false);
	 }
	 else
	 {
	     clearErrorMessage();
	     enableOkButton(true);
	 }

	 return _errorMessage;
   }

   /**
    * Validate the user.
    */
   protected SystemMessage validateUser(String user) 
   {
	 // The user ID validator decides validity, and the error or cleared state it produces replaces
	 // whatever an earlier check set.
	 _errorMessage = null;
	 _errorMessage = _userValidator.validate(user);
	 if (_errorMessage != null)
	 {
	   setErrorMessage(_errorMessage);
	   enableOkButton(false);
	 }
	 else
	 {
	    clearErrorMessage();
	    enableOkButton(true);
	 }

	 return _errorMessage;
   }

   /**
    * Validate the name.
    */
   protected SystemMessage validateName(String name) 
   {
     _errorMessage = null;

	 // Uses the validator built from the existing profile names, so a name already in use is
	 // rejected along with any other invalid name.
	 _errorMessage = _nameValidator.validate(name);
     if (_errorMessage != null)
     {
       setErrorMessage(_errorMessage);
       enableOkButton(false);
     }
     else
     {
        clearErrorMessage();
        enableOkButton(true);
     }

	 return _errorMessage;
   }

   /**
    * Validate the port.
    */
   protected SystemMessage validatePort(String thePort) 
   {
     _errorMessage = null;

	 // Text that still shows PENDING goes through the port validator like any other entry, so OK
	 // follows that validator's verdict until the job writes the real port.
	 _errorMessage = _portValidator.validate(thePort);
     if (_errorMessage != null)
     {
       setErrorMessage(_errorMessage);
       enableOkButton(false);
     }
     else
     {
        clearErrorMessage();
        enableOkButton(true);
     }

	 return _errorMessage;
   }
}
