/*
 * Wizard page where the user enters a WebLogic configuration's domain name, server name and listen
 * port, with each edit written straight into the configuration and followed by validation.
 * isLocal() and getVersion() decide which fields appear, and the same conditions decide which
 * checks validate runs. validate reports the first problem it finds and keeps the page incomplete
 * until every check passes.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.util.PortUtil;
import com.ibm.etools.websphere.tools.IActionWizardPage;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationWizardPage extends WizardPage implements IActionWizardPage	{
   protected WeblogicConfiguration config;
   protected Text domainPath;
   protected Text serverName;
   protected Text portNumber;
   
   /**
    * The configuration must be non-null, since createControl and validate call it directly.
    */
   protected ConfigurationWizardPage(WeblogicConfiguration config, String description) {
      super("WebLogicServerConfigurationWizard");
      this.config = config;
      setTitle(ServerPlugin.getResource("%configurationWizardTitle")); //$NON-NLS-1$
      setDescription(description);
      setImageDescriptor(ServerPlugin.getImageDescriptor("wizWeblogic")); //$NON-NLS-1$
	}
	
	 public void createControl(Composite parent) {
      GridLayout gridLayout;
      Label label;

      Composite contents = new Composite(parent, SWT.NONE);
      gridLayout = new GridLayout();
      gridLayout.numColumns = 2;
      contents.setLayout(gridLayout);
      contents.setLayoutData(new GridData(GridData.FILL_BOTH));

      
		if (config.isLocal()) {
         label = new Label(contents,SWT.NONE);
         label.setText(ServerPlugin.getResource("%configurationEditorDomainPath"));
         GridData gd = new GridData();
         gd.horizontalSpan = 2;
         label.setLayoutData(gd);
         
         label = new Label(contents,SWT.NONE);
         // The domain home path, ending in a separator, labels the text field, so the user types
         // only the domain name that goes under it.
         label.setText(config.getDomainHomePath().addTrailingSeparator().toOSString());
         label.setLayoutData(new GridData());
		
         domainPath = new Text(contents, SWT.BORDER);
         GridData data = new GridData(GridData.FILL_HORIZONTAL);
         domainPath.setLayoutData(data);
		
         domainPath.setText(config.getDomainName());
         domainPath.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e){
               String value=domainPath.getText();
               // The name is stored before validation so validate judges the new value. Once the
               // domain is valid, the server name and port are reloaded from it; an exception
               // while reading them leaves the fields unchanged.
               config.setDomainName(value);
               validate();
               if (config.isValidDomain(value))
                  try {
                     serverName.setText(config.getServerName());
                     // Setting the port text fires the port field's listener, which stores the
                     // same number back and validates again.
                     portNumber.setText(Integer.toString(config.getListenPort()));
                  } catch (Exception ex) {
                  }
            }  
         });
         WorkbenchHelp.setHelp(domainPath,"com.ibm.etools.weblogic.doc.weblogic_server_config_settings_domain_path_context");
      }
      if (config.isLocal() || config.getVersion() == 61) {
         label = new Label(contents,SWT.NONE);
         label.setText(ServerPlugin.getResource("%configurationEditorServerName"));
         GridData gd = new GridData();
         gd.horizontalSpan = 2;
         label.setLayoutData(gd);
         
         serverName = new Text(contents, SWT.BORDER);
         GridData data = new GridData(GridData.FILL_HORIZONTAL);
         data.horizontalSpan = 2;
         serverName.setLayoutData(data);

         serverName.setText(config.getServerName());
         // The server name is editable only when the configuration is not local and getVersion()
         // returns 61; otherwise it is shown disabled.
         if (!config.isLocal() && config.getVersion() == 61) {
            // Only a remote 6.1 server lets the user edit the server name.
            serverName.setEnabled(true);
            serverName.addModifyListener(new ModifyListener(){
               public void modifyText(ModifyEvent e){
                  String value=serverName.getText();
                  config.setServerName(value);
                  validate();
               }  
            });
         } else {
            serverName.setEnabled(false);   
         }  
      }     
		
      label = new Label(contents,SWT.NONE);
      label.setText(ServerPlugin.getResource("%configurationEditorPortNumber"));
      GridData gd = new GridData();
      gd.horizontalSpan = 2;
      label.setLayoutData(gd);
		
      portNumber = new Text(contents, SWT.BORDER);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      data.horizontalSpan = 2;
      portNumber.setLayoutData(data);
		
      portNumber.setText(Integer.toString(config.getListenPort()));
      portNumber.addModifyListener(new ModifyListener(){
         public void modifyText(ModifyEvent e){
            try {
               // Text that does not parse leaves the stored port unchanged; validate then checks
               // the text itself as well as the stored port.
               int port = Integer.parseInt(portNumber.getText());
               config.setListenPort(port);
            } catch (NumberFormatException nfe) {
            }
            validate();
         }
      });
      WorkbenchHelp.setHelp(portNumber,"com.ibm.etools.weblogic.doc.weblogic_server_config_settings_http_port_context");	

      // Set focus on a textbox
      if(config.isLocal()) {
         if(domainPath!=null) {
            domainPath.setFocus();
         }
      }else {
         if(portNumber.setFocus()) {
            portNumber.setFocus();
         }
      }

      setControl(contents);
      // Runs once at creation so the page starts with its error message and completeness already
      // set.
      validate();
   }
		/**
		 * Checks run in order and stop at the first failure: domain home and domain (local only),
		 * a non-empty server name (not local and version 61), the port text, then a stored port
		 * above zero. Example: a local configuration with a bad domain home shows only that
		 * message, even when the port is also wrong.
		 */
		protected void validate() {
      boolean nameValid = true;
      boolean allValid = true;
      boolean portValid = false;
      boolean listenPortValid = false;
			
      if (config.isLocal()) {
         if (!config.isValidDomainHome()) {
            setErrorMessage(config.getInvalidErrorMessage());
            setPageComplete(false);
            return;
         }
			
         nameValid = config.isValidDomain();
         allValid = allValid && nameValid;

         if (!nameValid) {
            setErrorMessage(ServerPlugin.getResource("%invalidDomain"));
            setPageComplete(false);
            return;	
         }			
      }
		
      if (!config.isLocal() && config.getVersion() == 61) {
         String name = config.getServerName();
         boolean valid = (name != null && name.length() > 0);
			nameValid = nameValid && valid;
			if (!valid) {
				setErrorMessage(ServerPlugin.getResource("%invalidServerName"));
				setPageComplete(false);
				return;	
			}			
      }
		
      portValid = PortUtil.isValidPort(portNumber.getText());
      allValid = (allValid && portValid);
			
      if (!portValid) {
	      setErrorMessage(ServerPlugin.getResource("%invalidHTTPPort"));
		   setPageComplete(false);
		   return;	
	   }	
      listenPortValid = config.getListenPort() > 0;
      if (!listenPortValid) {
         setErrorMessage(ServerPlugin.getResource("%invalidHTTPPort"));
         setPageComplete(false);
         return;	
      }
		
		
      setErrorMessage(null);
      // Reached only when every check passed, so listenPortValid is true here.
      setPageComplete(listenPortValid);
		
   }

	/**
	 * Nothing is left to do on finish, since each edit was already written to the configuration.
	 */
	public boolean performFinish() {
		return true;
	}
}
