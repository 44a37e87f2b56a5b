/*
 * Connects the EIS wizard's discovery tree to an SAP discovery agent. It lists the business
 * objects, function groups or functions that match the search text of the current discovery input.
 * It also expands business objects into their methods and groups into their functions.
 * setDiscoveryInput must run before getElements or getChildren, because both reach the agent
 * through the stored input's connection. getAgent builds the agent lazily and caches it in
 * DiscoveryAgentsManager under the connection name. When the connector classes or native library
 * cannot load, an error dialog names the files needed and an empty result is returned.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SAPEISDiscoveryAgent implements IEISDiscoveryAgent {
  
  /**
   * Current discovery input. Its type selects what getElements lists, and its search info is the
   * text sent to the agent. It is set only through setDiscoveryInput.
   */
  private SAPDiscoveryInput input;
  /**
   * Agent for the input's connection, or null when getAgent must look it up or create it again.
   * setDiscoveryInput clears it whenever the connection may have changed.
   */
  private SAPDiscoveryAgent agent;

  /**
   * Error dialog whose message label is made wide enough for the plugin install path, which
   * handleMissingLibraries puts into the message.
   */
  class SAPErrorDialog extends ErrorDialog {
    public SAPErrorDialog(Shell parentShell, String dialogTitle, 
                          String message, IStatus status, int displayMask)  {
        super(parentShell, dialogTitle, message, status, displayMask);  
    }
    
    /**
     * Builds the icon label and the message label itself so it can choose the message width. It
     * returns the composite it was given.
     */
    protected Control createMessageArea(Composite composite) {
       Image image = getImage();
       if (image != null) {
           imageLabel = new Label(composite, SWT.NULL);
           // Gives the image the label's background colour so its transparent pixels blend with
           // the dialog.
           image.setBackground(imageLabel.getBackground());
           imageLabel.setImage(image);
           imageLabel.setLayoutData(new GridData(
                   GridData.HORIZONTAL_ALIGN_CENTER 
                   | GridData.VERTICAL_ALIGN_BEGINNING));
       }
       if (message != null) {
           messageLabel = new Label(composite, getMessageLabelStyle());
           messageLabel.setText(message);
           GridData data = new GridData(GridData.FILL_HORIZONTAL
                   | GridData.HORIZONTAL_ALIGN_FILL
                   | GridData.VERTICAL_ALIGN_BEGINNING);
           data.widthHint = convertHorizontalDLUsToPixels(300);
           
           //Widen to the install location width in pixels if it is 
           //greater than 300 DLUs
           String id = SAPPlugin.getDefault().getBundle().getSymbolicName();
           String pluginFolder = EISToolsPlugin.getPluginInstallLocation(id);
           // Example: if 300 DLUs convert to 450 pixels and an 80-character install path converts
           // to 560 pixels, the hint becomes 560. A shorter path keeps 450.
           data.widthHint = Math.max(data.widthHint, 
                                     convertWidthInCharsToPixels(pluginFolder.length()));
           messageLabel.setLayoutData(data);
       }
       return composite;
   }     
    
  }
  
  /**
   * Replaces the current input. A null on either side drops the cached agent outright. The input
   * must be an SAPDiscoveryInput or the cast fails.
   */
  public void setDiscoveryInput(DiscoveryInput input) {
    if (this.input == null || input == null) {
      this.input = (SAPDiscoveryInput) input;
      this.agent = null;
    } else {
      // This is a reference comparison, so an equal but separate Connection object still forces a
      // new lookup in getAgent.
      if (this.input.getConnection() != input.getConnection())
        this.agent = null; //Reset agent if needed
      this.input = (SAPDiscoveryInput) input;
    }          
  }
  
  /**
   * Returns the cached agent. Failing that, it fetches one stored in DiscoveryAgentsManager under
   * the connection name, or creates one from the connection's host, system number, client number,
   * language, trace level and credentials. The connection must be an SAPConnection whose URI is an
   * SAPConnectionURI. ConnectionException passes straight to callers.
   */
  private SAPDiscoveryAgent getAgent() throws ConnectionException {
    if (this.agent == null) {
      Connection conn = this.input.getConnection();
      // Lookup is by connection name alone, so two connections with the same name receive the same
      // agent.
      Object existingAgent = DiscoveryAgentsManager.getInstance().getAgentForConnection(conn.getName()); 
      if (existingAgent != null)
        this.agent = (SAPDiscoveryAgent) existingAgent;
      else {
        //Create a new agent instance and add it to the Discovery manager
        String user = conn.getUserID();
        // The connection holds its password in memory, so reading it cannot fail.
        String password = conn.getPassword();
        SAPConnection sConn = (SAPConnection) conn;
        String language = sConn.getLanguage();
        SAPConnectionURI connURI = (SAPConnectionURI) conn.getConnectionURI(); 
        
        this.agent = SAPDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(connURI.getHostName(), 
                                                                            connURI.getSystemNumber().toString(), 
                                                                            connURI.getClientNumber().toString(), 
                                                                            language, 
                                                                            conn.getTraceLevel().toString(), 
                                                                            user, 
                                                                            password);
        // Stored so a later getAgent, after this instance's agent is reset, finds it instead of
        // creating another.
        DiscoveryAgentsManager.getInstance().storeAgentForConnection(this.agent, conn.getName());
      }
    }
    return this.agent;
  }
  
  /**
   * Only business objects and function groups expand; function and method nodes are leaves. This
   * must match the types getChildren handles, or a node shown as expandable would get null
   * children.
   */
  public boolean hasChildren(DiscoveryObject object) {
    String type = object.getType();
    if (type.equals("discovery.bapi.busObj") || 
        type.equals("discovery.rfm.group"))
        return true;
    else
        return false;
  }

  /**
   * Loads the native SAP library before any agent call. An UnsatisfiedLinkError shows the
   * missing-library dialog and yields an empty array instead of propagating. Otherwise the input's
   * type picks a search for business objects, function groups or functions by name. Any other type
   * gives an empty array.
   */
  public DiscoveryObject[] getElements() throws ConnectionException, MediatorException {
    
    try {                            
      SAPPlugin.loadLibrary();
    } catch (UnsatisfiedLinkError e1) {      
      e1.printStackTrace();
      handleMissingLibraries(e1);
      return new DiscoveryObject[0];      
    }
    
    String type = this.input.getType();    
    if (type.equals("discovery.bapi.busObj")) {
      DiscoveryObject[] ret = null;
      ret = discoverSAPBusinessObjects();
      return ret;
    } else if (type.equals("discovery.rfm.group")) {
      DiscoveryObject[] ret = null;
      ret = discoveryRFMFunctionsByGroup();
      return ret;
    } else if (type.equals("discovery.rfm.function")) {
      DiscoveryObject[] ret = null;
      ret = discoveryRFMFunctionsByName();
      return ret;
    } else
      return new DiscoveryObject[0];
  }  
  
  /**
   * Looks up functions for each name in the search text and returns them sorted by function name,
   * with nameless entries dropped. A NoClassDefFoundError from the connector classes shows the
   * missing-library dialog and gives an empty array.
   */
  private DiscoveryObject[] discoveryRFMFunctionsByName() throws MediatorException, ConnectionException {
    
    List functions = null;
    int actualSize = 0;  
    SAPDiscoveryObject[] ret;
    try {
      String functionNames = this.input.getSearchInfo(); //could be comma separated list
      // Example: "RFC_A, RFC_B" splits into "RFC_A" and " RFC_B", and the second is trimmed to
      // "RFC_B". Each lookup's results are appended, with no removal of duplicates.
      // StringTokenizer skips empty pieces, so "RFC_A,,RFC_B" makes two lookups. Text without a
      // comma is passed whole and untrimmed.
      if (functionNames.indexOf(",") >= 0) {        
        StringTokenizer tk = new StringTokenizer(functionNames, ",");
        functions = new ArrayList(1);  
        while (tk.hasMoreTokens()) {
          String token = tk.nextToken();
          token = token.trim();
          functions.addAll(getAgent().findFunctions(token));
        }
      } else { // just one function name to load
        functions = getAgent().findFunctions(functionNames);   
      }
      
      //Order the functions alphabetically
      Comparator comp = new Comparator() {
                                         public int compare(Object arg0, Object arg1) {
                                           SAPFunctionInfo left = (SAPFunctionInfo) arg0;
                                           SAPFunctionInfo right = (SAPFunctionInfo) arg1;
                                           return left.getFunctionName().compareTo(right.getFunctionName());
                                         }
                                       };
                                       
      // An empty string compares below every other string, so sorting puts empty names first. The
      // tail copy at the end relies on this.
      Collections.sort(functions, comp);
      ret = new SAPDiscoveryObject[functions.size()];
      for (int i = 0; i < ret.length; i++) {
        SAPFunctionInfo function = (SAPFunctionInfo) functions.get(i);
        
        // Entries without a name are skipped and leave null slots
        if (function.getFunctionName() != null && !function.getFunctionName().equals("")) {
          ret[i] = new SAPDiscoveryObject();
          ret[i].setName(function.getFunctionName());
          ret[i].setType("discovery.rfm.function");
          ret[i].setSAPObject(function);
          actualSize++;
        }
      }
    } catch (NoClassDefFoundError nc) {
      nc.printStackTrace();
      handleMissingLibraries(nc);
      ret = new SAPDiscoveryObject[0];  
    }
    
    // We now have an array that is ret.length long, but only actualSize valid entries 
    if (ret != null && ret.length > actualSize) {
      // Keeps only the last actualSize slots. Example: sorted names "", "", "RFC_A", "RFC_B" give
      // actualSize 2, so the copy starts at index 2 and leaves the two named entries.
      DiscoveryObject[] temp = ret;
      ret = new SAPDiscoveryObject[actualSize];
      System.arraycopy(temp, temp.length - actualSize, ret, 0, actualSize);
    }                               
    
    return ret;    
  }

  /**
   * Follows the same flow as the by-name search, but one agent call finds the groups matching the
   * search text. Each result becomes a group node that getChildren can expand.
   */
  private DiscoveryObject[] discoveryRFMFunctionsByGroup() throws MediatorException, ConnectionException {
    
    List groups = null;
    int actualSize = 0;
    SAPDiscoveryObject[] ret;
    try {
      groups = getAgent().findGroups(this.input.getSearchInfo());
      //Order the Groups alphabetically
      Comparator comp = new Comparator() {
                                         public int compare(Object arg0, Object arg1) {
                                           SAPGroupInfo left = (SAPGroupInfo) arg0;
                                           SAPGroupInfo right = (SAPGroupInfo) arg1;
                                           return left.getName().compareTo(right.getName());
                                         }
                                       };
      // Sorting by name again moves empty names to the front, where the copy below drops them.
      Collections.sort(groups, comp);
      ret = new SAPDiscoveryObject[groups.size()];
      for (int i = 0; i < ret.length; i++) {
        SAPGroupInfo group = (SAPGroupInfo) groups.get(i);
        
        // Entries without a name are skipped and leave null slots
        if (group.getName() != null && !group.getName().equals("")) {
          ret[i] = new SAPDiscoveryObject();
          ret[i].setName(group.getName());
          ret[i].setType("discovery.rfm.group");
          ret[i].setSAPObject(group);
          actualSize++;
        }
      }
    } catch (NoClassDefFoundError nc) {
      nc.printStackTrace();
      handleMissingLibraries(nc);
      ret = new SAPDiscoveryObject[0];  
    }
    
    // We now have an array that is ret.length long, but only actualSize valid entries 
    if (ret != null && ret.length > actualSize) {
      DiscoveryObject[] temp = ret;
      ret = new SAPDiscoveryObject[actualSize];
      System.arraycopy(temp, temp.length - actualSize, ret, 0, actualSize);
    }                               
    
    return ret;
  }

  /**
   * Follows the same pattern for business objects matched by the search text. Each node keeps its
   * SAPBusObjectInfo so getChildren can later ask for the methods of its type.
   */
  private DiscoveryObject[] discoverSAPBusinessObjects() throws MediatorException, ConnectionException {
    
    List busObjects = null;
    int actualSize = 0;
    SAPDiscoveryObject[] ret;
    try {
      busObjects = getAgent().findBusinessObjectsByType(this.input.getSearchInfo()); 
      //Order the Business Objects alphabetically
      Comparator comp = new Comparator() {
                                         public int compare(Object arg0, Object arg1) {
                                           SAPBusObjectInfo left = (SAPBusObjectInfo) arg0;
                                           SAPBusObjectInfo right = (SAPBusObjectInfo) arg1;
                                           return left.getName().compareTo(right.getName());
                                         }
                                       };
      
      Collections.sort(busObjects, comp);
      ret = new SAPDiscoveryObject[busObjects.size()];      
      for (int i = 0; i < ret.length; i++) {
        SAPBusObjectInfo object = (SAPBusObjectInfo) busObjects.get(i);
              
        // Entries without a name are skipped and leave null slots
        if (object.getName() != null && !object.getName().equals("")) {
          ret[i] = new SAPDiscoveryObject();
          ret[i].setName(object.getName());
          ret[i].setType("discovery.bapi.busObj");
          ret[i].setSAPObject(object);
          actualSize++;
        }
      }
    } catch (NoClassDefFoundError nc) {
      nc.printStackTrace();
      handleMissingLibraries(nc);
      ret = new SAPDiscoveryObject[0];  
    }
           
    // We now have an array that is ret.length long, but only actualSize valid entries 
    if (ret != null && ret.length > actualSize) {
      DiscoveryObject[] temp = ret;
      ret = new SAPDiscoveryObject[actualSize];
      System.arraycopy(temp, temp.length - actualSize, ret, 0, actualSize);
    }                               
    
    return ret;
    
  }
  
  /**
   * Expands a node by asking the agent for its members and building child nodes that point back to
   * it. The array is also stored on the parent with setChildren. Any other type returns null and
   * leaves the parent untouched. Unlike the top-level searches, children are neither sorted nor
   * filtered for empty names.
   */
  public DiscoveryObject[] getChildren(DiscoveryObject parent) throws ConnectionException, MediatorException {
    SAPDiscoveryObject[] ret = null;
    String type = parent.getType();
    // The cast assumes any node reaching here was built by this class.
    SAPDiscoveryObject sapDO = (SAPDiscoveryObject) parent;
    if (type.equals("discovery.bapi.busObj")) {
      SAPBusObjectInfo busObject = (SAPBusObjectInfo) sapDO.getSAPObject();      
      // Methods are fetched by the business object's type, not by its displayed name.
      List methods = getAgent().getBusObjectMethods(busObject.getType());
      ret = new SAPDiscoveryObject[methods.size()];
      int idx = 0;
      Iterator itr = methods.iterator();
      while(itr.hasNext()) {
        SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo) itr.next(); 
        SAPDiscoveryObject instance = new SAPDiscoveryObject();
        instance.setName(method.getName());        
        instance.setParent(parent);
        
        instance.setType("discovery.bapi.function");
        instance.setSAPObject(method);
        ret[idx++] = instance;
      }      
      parent.setChildren(ret);
      return ret;
    } else if (type.equals("discovery.rfm.group")) {
      SAPGroupInfo group = (SAPGroupInfo) sapDO.getSAPObject();      
      // Functions of a group are fetched by the group's name.
      List methods = getAgent().getFunctionsInGroup(group.getName());
      ret = new SAPDiscoveryObject[methods.size()];
      int idx = 0;
      Iterator itr = methods.iterator();
      while(itr.hasNext()) {
        SAPFunctionInfo method = (SAPFunctionInfo) itr.next(); 
        SAPDiscoveryObject instance = new SAPDiscoveryObject();
        instance.setName(method.getFunctionName());        
        instance.setParent(parent);
        instance.setType("discovery.rfm.function");
        instance.setSAPObject(method);
        ret[idx++] = instance;
      }      
      parent.setChildren(ret);
      return ret;
    }
    return ret;
  }
  
  /**
   * Shows an error dialog naming the connector files expected in the plugin install folder:
   * sapjco.jar plus the native library named for the running OS. The throwable's localized message
   * and the throwable itself go into the status, so its details can be shown in the dialog.
   */
  private void handleMissingLibraries(Throwable nc) {
    String os = Platform.getOS();
    String nativeLib = null;
    if (os.equals(Platform.OS_WIN32))
      nativeLib = "sapjcorfc.dll";
    else if (os.equals(Platform.OS_LINUX))
      nativeLib = "libsapjcorfc.so";

    String id = SAPPlugin.getDefault().getBundle().getSymbolicName();
    String pluginFolder = EISToolsPlugin.getPluginInstallLocation(id);
    IStatus status = new Status(IStatus.ERROR, 
                                id, 
                                0, 
                                nc.getLocalizedMessage(), 
                                nc);
    // The mask lets statuses of error, warning and info severity appear in the details area.
    int displayMask = IStatus.ERROR | IStatus.WARNING | IStatus.INFO;
    // Parented on the active workbench window's shell, so this must run while a workbench window
    // is active.
    SAPErrorDialog errorDialog = 
      new SAPErrorDialog(SAPPlugin.getDefault().
                        getWorkbench().getActiveWorkbenchWindow().getShell(),
                        UIResourceHandler.SAPTreeContentProvider_Missing_Libs_title, 
                        NLS.bind(UIResourceHandler.SAPTreeContentProvider_Missing_Libs_msg,
                        new String[]{pluginFolder, "sapjco.jar", nativeLib}),                                      
                        status,                                      
                        displayMask);
    errorDialog.open();                               
  }
}
