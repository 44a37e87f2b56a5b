/*
 * Provides an editor page that shows a WebLogic configuration's domain path, server name, listen
 * port and test-client flag, and keeps the fields and the configuration in step in both
 * directions. init must run first: it takes the configuration and command manager from the editor
 * input and subscribes to property changes. createPartControl then builds the widgets, fills them
 * through initialize and registers with the server resource manager. User edits go out as commands
 * and configuration changes come back through the property listener, with the shared updating_
 * flag stopping each side from echoing the other. validatePage feeds both the inline error message
 * and getSaveStatus.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.core.model.IServerResourceListener;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.server.ui.editor.ServerResourceEditorPart;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicApplicationModule;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.command.SetListenPortCommand;
import com.ibm.etools.weblogic.server.command.SetUniversalTestClientCommand;
import com.ibm.etools.weblogic.util.PortUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationGeneralEditorPage extends ServerResourceEditorPart implements IServerResourceListener{ 
   private static final int NUM_OF_VALIDATION_FIELDS=1;
   /**
    * One slot per validated field; validatePage reports every non-null slot ahead of its own port
    * checks.
    */
   private String[] validationErrLst = new String[NUM_OF_VALIDATION_FIELDS ] ;	// for saving the result of validation	
   private final static int HTTP_PORT_VALIDATE_INDEX=0;

   WeblogicConfiguration configuration;
   ICommandManager commandManager;

   private Text domainPath_;
   private Text serverName_;
   private Text portNumber_;
   Button enableUtc_;
   /**
    * Set while this page is writing to widgets or issuing a command. Listeners that find it set do
    * nothing, so a widget update caused by a configuration change does not send a command back,
    * and a command sent from a widget does not rewrite that widget.
    */
   boolean updating_;
   private PropertyChangeListener listener_;
   
   /**
    * Needs configuration to be set, so it is called from init. The listener is kept in listener_
    * so dispose can remove the same instance.
    */
   protected void addChangeListener() {
      listener_ = new PropertyChangeListener() {
         public void propertyChange(PropertyChangeEvent event) {
            if(!updating_){
               updating_ = true;
               String name=event.getPropertyName();            
               // A domain name change can alter both the domain path and the server name, so both
               // fields are reloaded from the configuration rather than taken from the event
               // value.
               if("domain-name".equals(name)){
                  
                  IPath domainPath = configuration.getDomainPath();   
                  domainPath_.setText(domainPath.toOSString());
                  serverName_.setText(configuration.getServerName());
               }else if ("listen-port".equals(name)){
                  // When the change came from this page's own port field, updating_ is already set
                  // and the text is left exactly as the user typed it.
                  Integer newValue=(Integer)event.getNewValue();
                  portNumber_.setText(newValue.toString());
               }
               else if ("enable-utc".equals(name)){
                  Boolean newValue=(Boolean)event.getNewValue();
                  enableUtc_.setSelection(newValue.booleanValue());
               }
               updating_ = false;
            }
            // Runs outside the guard so the error message is refreshed even for changes this page
            // issued itself.
            setErrorMessage(getValidationErrMsg());
         }
      };
      configuration.addPropertyChangeListener(listener_);
   }
	
   /**
    * Relies on init having set configuration and commandManager. The grid has two columns, so each
    * label sits beside its control on one row.
    */
   public void createPartControl( Composite parent ){
		
      ScrolledComposite scrolled=new ScrolledComposite(parent,SWT.H_SCROLL|SWT.V_SCROLL);		
      FormWidgetFactory ffactory = FormWidgetFactory.getInstance();
      Composite inner = ffactory.createTitleComposite(scrolled,ServerPlugin.getResource("%configurationEditorGeneralPageTitle"));
      Composite sectionComp = ffactory.createSectionComposite(inner,ServerPlugin.getResource("%configurationEditorNameSection"),
                                                                    ServerPlugin.getResource("%configurationEditorNameDescription"));      
      Composite parentComp = ffactory.createComposite(sectionComp);

      GridLayout gridLayout = new GridLayout();
      gridLayout.numColumns = 2;
      gridLayout.marginHeight = 5;
      gridLayout.marginWidth = 10;
      gridLayout.verticalSpacing = 10;
      gridLayout.horizontalSpacing = 15;

      parentComp.setLayout(gridLayout);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      parentComp.setLayoutData(gridData);
      ffactory.paintBordersFor(parentComp);
		
      // The domain path row and the test-client check box below exist only for a local
      // configuration; initialize tests the same conditions, so these fields stay null otherwise.
      if (configuration.isLocal()) {
         ffactory.createLabel(parentComp,ServerPlugin.getResource("%configurationEditorDomainPath"));       	
         domainPath_ = ffactory.createText(parentComp,"");
         // Display only; a new domain arrives through the domain-name property change.
         domainPath_.setEnabled(false); 
         gridData = new GridData(GridData.FILL_HORIZONTAL);
         gridData.widthHint = 300;
         domainPath_.setLayoutData(gridData);
         WorkbenchHelp.setHelp(domainPath_,"com.ibm.etools.weblogic.doc.weblogic_server_config_settings_domain_path_context");
      }
      // The server name is shown for a local configuration or when getVersion() returns 61, and is
      // read-only here as well.
      if (configuration.isLocal() || configuration.getVersion() == 61) {
         ffactory.createLabel(parentComp,ServerPlugin.getResource("%configurationEditorServerName"));
         serverName_ = ffactory.createText(parentComp,"");
         serverName_.setEnabled(false);
         gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
         gridData.widthHint = 150;
         serverName_.setLayoutData(gridData);
      }     
		
      ffactory.createLabel(parentComp,ServerPlugin.getResource("%configurationEditorPortNumber"));
      portNumber_= ffactory.createText(parentComp,"");
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gridData.widthHint = 50;
      portNumber_.setLayoutData(gridData);
		
      portNumber_.addModifyListener(new ModifyListener(){         
         public void modifyText(ModifyEvent e){
            if (!updating_){
               updating_=true;
               try{
                  // Each keystroke issues its own command with the parsed port.
                  int portNumber = Integer.parseInt(portNumber_.getText());
                  SetListenPortCommand cmd = new SetListenPortCommand(configuration,portNumber);

                  commandManager.executeCommand(cmd);				
               }catch(NumberFormatException ex){
                  //then save -1 as the port, it represents invalide port
                  SetListenPortCommand cmd = new SetListenPortCommand(configuration,-1);
                  // Example: typing "80a" fails to parse, so the listen port is stored as -1,
                  // which validatePage then reports with the invalid HTTP port message.
                  commandManager.executeCommand(cmd);
               }
					
					
               // Validation runs after the command so it sees the port just stored.
               setErrorMessage(getValidationErrMsg());	
               updating_ =false;				
            }							    					
         }
      });
      WorkbenchHelp.setHelp(portNumber_,"com.ibm.etools.weblogic.doc.weblogic_server_config_settings_http_port_context");
		
      if (configuration.isLocal()) {
         enableUtc_ = ffactory.createButton(parentComp, ServerPlugin.getResource("%configurationEditorEnableUTC"), SWT.CHECK );
         gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
         enableUtc_.setLayoutData(gridData);
         enableUtc_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
               if (!updating_){
                  updating_ = true;
						
                  // Sends the check box's new state as a command; the enable-utc property change
                  // this causes is skipped by the listener because updating_ is set.
                  SetUniversalTestClientCommand cmd = new SetUniversalTestClientCommand(configuration, enableUtc_.getSelection());
                  commandManager.executeCommand(cmd);
						
                  setErrorMessage(getValidationErrMsg());
                  updating_ = false;
               }
            }
         });				
      }
		
      scrolled.setContent(inner);

      // The form's preferred size becomes the scrolled composite's minimum, so scroll bars appear
      // once the editor area is smaller than the form.
      Point size=inner.computeSize(SWT.DEFAULT,SWT.DEFAULT);

      scrolled.setExpandHorizontal(true);
      scrolled.setMinWidth(size.x);
      scrolled.setExpandVertical(true);
      scrolled.setMinHeight(size.y);
      // Fills the fields now that they exist; the earlier call from init found portNumber_ null
      // and did nothing.
      initialize();
      registerResourceChangeListener();
   }

   /**
    * Undoes both subscriptions; the null check covers an input that was not an
    * IServerEditorPartInput, where no listener was added.
    */
   public void dispose(){
      if (configuration != null)	{ 
         configuration.removePropertyChangeListener(listener_);
      }
      unregisterResourceChangeListener();
   }
     	
   /**
    * Only an IServerEditorPartInput supplies a configuration and command manager; the cast
    * requires its server resource to be a WeblogicConfiguration.
    */
   public void init(IEditorSite site, IEditorInput input)
      throws PartInitException {
      setSite(site);
      setInput(input);
      if (input instanceof IServerEditorPartInput) {
         IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
         configuration = (WeblogicConfiguration) serverInput.getServerResource();		
         addChangeListener();
         commandManager = serverInput.getCommandManager();
      }	
      initialize();
   }
   /* Fills the fields from the configuration */
	
   protected void initialize() {
      // portNumber_ is null until createPartControl runs, so this does nothing when called from
      // init.
      if (portNumber_ != null) {
         // Setting updating_ keeps the modify listeners from turning these programmatic setText
         // calls into commands.
         updating_ = true;
         if (configuration.isLocal()) {
            domainPath_.setText(configuration.getDomainPath().toOSString());
            enableUtc_.setSelection(configuration.isUniversalTestClientEnabled());
         }
         if (configuration.isLocal() || configuration.getVersion() == 61)
            serverName_.setText(configuration.getServerName());
         portNumber_.setText(Integer.toString(configuration.getListenPort()));
         updating_ = false;
      }
   } 
	
   public void setFocus() {
      if ( portNumber_ != null )
         portNumber_.setFocus();
   }
	
   /**
    * Merges the application list of another configuration object of exactly the same class into
    * this editor's configuration; the identity test skips notifications about this same object.
    */
   public void serverResourceChanged(IServerResource res) {
      // only process notifications for the same class
      if(configuration.getClass() == res.getClass() && configuration != res) {
         WeblogicConfiguration wc = (WeblogicConfiguration) res;
			
         // Add or change any of the existing applications
         WeblogicApplicationModule[] newApps = wc.getApplications();
         // Adds applications missing here and copies a differing deploy state onto the existing
         // module, matching modules by name.
         for(int i = 0; i < newApps.length; i++) { 
            String name = newApps[i].getName();
            String state = newApps[i].getDeployState();
            WeblogicApplicationModule oldApp = configuration.getApplicationModule(name);
            if(oldApp == null)
               configuration.addApplicationModule(newApps[i]);
            else if(!oldApp.getDeployState().equals(state)) 
               oldApp.setDeployState(state);
         }
			
         // Remove any old applications
         WeblogicApplicationModule[] curApps = configuration.getApplications();
         // Then removes modules whose name no longer appears in the other configuration. Example:
         // here {a, b} and there {b, c} ends as {b, c}, with b carrying the other's deploy state.
         for(int i = 0; i < curApps.length; i++) {
            String name = curApps[i].getName();
            WeblogicApplicationModule oldApp = wc.getApplicationModule(name);
            if(oldApp == null)
               configuration.removeApplicationModule(name);
         }
      }
   }
	
   public void serverResourceAdded(IServerResource res) { }
   public void serverResourceRemoved(IServerResource res) { }
	
   protected void registerResourceChangeListener(){
      ServerCore.getResourceManager().addResourceListener(this);
   }
	
   protected void unregisterResourceChangeListener(){
      ServerCore.getResourceManager().removeResourceListener(this);
   }		
	
   public void doSave(IProgressMonitor monitor) {
   }

   public void doSaveAs() {
   }

   public void gotoMarker(IMarker marker) {
   }

   /**
    * Reports the page as never dirty and saving does nothing here; edits reach the configuration
    * through the command manager.
    */
   public boolean isDirty() {
      return false;
   }

   public boolean isSaveAsAllowed() {
      return false;
   }
   
   /**
    * Joins the messages from validatePage with the platform line separator, so messages A and B
    * become A, separator, B with no trailing separator; returns null when there are none.
    */
   final String getValidationErrMsg(){
      List errmsgs = validatePage();
		
      if ( errmsgs.size() > 0 ){
         String cr = System.getProperty("line.separator");
         boolean firstLine = true;

         StringBuffer ret = new StringBuffer ();
         Iterator iter = errmsgs.iterator();			
         while ( iter.hasNext() ){
            if ( firstLine ) 
               firstLine = false;
            else
               ret.append(cr);
					
            String msg = (String)iter.next();
            ret.append(	msg );
         }
         return ret.toString();
      }else
         return null;
   }

   /**
    * Rebuilt on every call from the current port text and the stored port. Text that PortUtil
    * rejects adds the invalid-port message; otherwise the stored listen port must be above zero,
    * which catches values such as the -1 stored for unparsable text.
    */
   public List validatePage(){

      List result = new ArrayList();
		
      // check if the there is any message added into error message list
      for ( int index  = 0 ; index  < NUM_OF_VALIDATION_FIELDS ; index++ ){
         if ( validationErrLst[index] != null )
            result.add ( validationErrLst[index] )	;					
      }

      if (!PortUtil.isValidPort(portNumber_.getText())) {
         String http = ServerPlugin.getResource("%invalidHTTPPort");
         result.add(http);												
      }
      else {
         boolean http_valid = (configuration.getListenPort() > 0);					
         if (!http_valid) {
            String http = ServerPlugin.getResource("%invalidHTTPPort");
            result.add(http);	
         }
      }
				
		
      return result;						
   }
		

   /**
    * Wraps each validation message in an ERROR status for the plugin id, in list order; returns
    * null rather than an empty array when the page is valid.
    */
   public IStatus[] getSaveStatus(){
      List errmsgs = validatePage();
      IStatus[] result = null;
		
      if ( errmsgs.size() > 0 ){
         result = new IStatus[errmsgs.size()];
         int index = 0;
         IStatus status = null;

         Iterator iter = errmsgs.iterator();			
         while ( iter.hasNext() ){
            String msg = (String)iter.next();					
            status = new Status		(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0,msg, null);					
            result[index++] = status;
         }
      }
      return result;
   }
}
