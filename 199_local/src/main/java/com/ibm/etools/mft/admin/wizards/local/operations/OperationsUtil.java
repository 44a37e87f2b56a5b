/*
 * Base for local setup operations. It stores named string parameters under the KEY_ constants and
 * uses them to look up or create workspace projects, domain connections and brokers in
 * BAElementsModel. Each query or task returns a boolean and leaves a message in lastError. That
 * message is either a localized string built by getOpsResourceString or the text of an exception
 * caught by runAsUIThread. Model changes run synchronously on the SWT display thread.
 * setResourceProvider must be called before any method that builds a message. Subclasses supply
 * the checks for user accounts, databases and installed components.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.MbdaServerUtil;
import com.ibm.etools.mft.admin.wizards.local.IResourceProvider;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.widgets.Display;

public abstract class OperationsUtil {

    public static final String copyright =
        "Licensed Material -"
            +" Property of IBM 5724-E11, 5724-E26"
            +" (c)Copyright IBM Corp. 2002, 2003"
            +" - All Rights Reserved."
            +" US Government Users Restricted Rights -"
            +" Use,duplication or disclosure restricted"
            +" by GSA ADP Schedule Contract with IBM Corp.";

	// Keys for parameters
	public static final String KEY_DB2PATH = "db2path";

	public static final String KEY_CONFIGMGRDATABASENAME =
		"configmgrdatabasename";
	public static final String KEY_BROKERDATABASENAME = "brokerdatabasename";
	public static final String KEY_DATABASEUSERID = "databaseuserid";
	public static final String KEY_DATABASEPASSWORD = "databasepassword";
	public static final String KEY_DATABASEUSERNEW = "databaseusernew";

	public static final String KEY_SERVICEUSERID = "serviceuserid";
	public static final String KEY_SERVICEPASSWORD = "servicepassword";

	public static final String KEY_SERVICEUSERNEW = "serviceusernew";
	public static final String KEY_BROKERNAME = "brokername";
	public static final String KEY_HOSTNAME = "hostname";
	public static final String KEY_QUEUEMANAGERNAME = "queuemgrname";
	public static final String KEY_QUEUEMANAGERPORT = "queuemgrport";
	public static final String KEY_STARTCFGSERVICE = "startconfigmgrservice";
	public static final String KEY_STARTBRKSERVICE = "startbrokerservice";
	public static final String KEY_USERNAMESERVERQUEUEMANAGERNAME =
		"unsqmgrname";

	public static final String KEY_WORKPATH = "workpath";
	public static final String KEY_FASTPATH = "fastpath";
	public static final String KEY_MIGRATEFUJI = "migrateutil";
	public static final String KEY_USERLILPATH = "userlilpath";

	public static final String KEY_CONFIGURATIONTIMEOUT = "configtimeout";
	public static final String KEY_CONFIGURATIONDELAYTIMEOUT =
		"configdelaytimeout";
	public static final String KEY_PROJECTNAME = "projectname";
	public static final String KEY_DOMAINNAME = "domainname";
	public static final String KEY_CONNECTIONNAME = "connectionname";

	// NLS keys and accessor
	private static final String E_CREATEPROJECT = "createproject";
	private static final String E_FINDPROJECT = "findproject";
	private static final String E_EXISTINGPROJECT = "existingproject";
	private static final String E_FINDDOMAIN = "finddomain";
	private static final String E_EXISTINGDOMAIN = "existingdomain";
	private static final String E_FINDWORKSPACEBROKER = "findbroker";
	private static final String E_EXISTINGWORKSPACEBROKER = "existingbroker";
	private static final String E_TOPOLOGYRESTRICTED = "topologyrestricted";
	
	/**
	 * Dereferenced by getOpsResourceString without a null check, so it must be set before any
	 * query or task that builds a message.
	 */
	protected IResourceProvider resourceProvider;	
	/**
	 * Read by each query and task; a key that was never set yields null.
	 */
	protected Properties parameters = new Properties();
	/**
	 * Query methods set this on success as well, to an "existing" message. A non-null value
	 * therefore marks failure only for the task methods, which reset it first.
	 */
	protected String lastError = null;
	
	/**
	 * Prefixes the key with the simple name of OperationsUtil, taken from this class and not from
	 * the runtime subclass. For example, "finddomain" becomes "OperationsUtil.finddomain". The {n}
	 * slots of the looked-up pattern are filled from _substitute. When no value is found, the
	 * prefixed key is returned unformatted.
	 */
	protected String getOpsResourceString(String key, String _substitute[]) {
		String classNamePrefix = OperationsUtil.class.getName();
		classNamePrefix =
			classNamePrefix.substring(
				classNamePrefix.lastIndexOf('.') + 1,
				classNamePrefix.length());
		key = classNamePrefix + '.' + key;
		
		String value = resourceProvider.getResourceString(key);
		// no bundle available? return the key at least
		if (null == value) 
			return key;
		value = MessageFormat.format(value, _substitute);
		
		return value;
	} 
	
	public void setParameter(String _key, String _value) {
		parameters.setProperty(_key, _value);
	}
	
	public String getParameter(String _key) {
		return parameters.getProperty(_key);
	}

	public String getLastError() {
		return lastError;
	}

	/**
	 * Finds the domain model by queue manager name, port and host, and connects it first if
	 * needed. It then checks whether the broker topology has a child labelled with the broker
	 * name. The domain name is used only in the messages.
	 */
	public boolean query_workspaceBrokerExists() {
	    String domainName = getParameter(KEY_DOMAINNAME);
        String brokerName = getParameter(KEY_BROKERNAME);
        BAElementsModel model;
        DomainModel domainModel = null;
        boolean disconnect = false;
        boolean flag;
        
        model = BAElementsModel.getInstance();
        Domain domain = null;
        
        CMPConnectionParameters connectionParameters = new CMPConnectionParameters();
        connectionParameters.setQueueName(getParameter(KEY_QUEUEMANAGERNAME));
        connectionParameters.setPort(getParameter(KEY_QUEUEMANAGERPORT));
        connectionParameters.setHost(getParameter(KEY_HOSTNAME));
        
	    // The lookup uses the connection parameters alone; a domain with a different name but the
	    // same connection is still found.
	    domainModel = model.getDomainModelWith(connectionParameters);
	    if (domainModel == null) {
			lastError = getOpsResourceString(E_FINDDOMAIN, new String[] { domainName });
	        return false;
		}

		domain = (Domain)domainModel.getDomain();
		if (!((MBDAElement)domain).isConnected()) {
			// On a failed connect, lastError already holds the exception text from runAsUIThread.
			if (!task_workspaceConnectDomain(domain)) { // lastErrorset internally anyway
				return false;
			}
		}
        
        flag = ((MBDANavigObject)domain.getBrokerTopology()).hasChildLabelled(brokerName);
    
        if (disconnect) {
    		domainModel.disconnectFromCMP(true);
        }

		// The message names the broker as {0} and the domain as {1}.
		lastError = getOpsResourceString((flag ?
			E_EXISTINGWORKSPACEBROKER : E_FINDWORKSPACEBROKER), 
			new String[] { brokerName, domainName });
		return flag;
        
	  
	}
	
    /**
     * Uses the same connection-parameter lookup as query_workspaceBrokerExists, without
     * connecting, and sets lastError to the "existing" or "find" message.
     */
    public boolean query_workspaceDomainExists() {
      String domainName = getParameter(KEY_DOMAINNAME);
      DomainModel domainModel;
      BAElementsModel model = BAElementsModel.getInstance();
      
      CMPConnectionParameters connectionParameters = new CMPConnectionParameters();
      connectionParameters.setQueueName(getParameter(KEY_QUEUEMANAGERNAME));
      connectionParameters.setPort(getParameter(KEY_QUEUEMANAGERPORT));
      connectionParameters.setHost(getParameter(KEY_HOSTNAME));
	      
      domainModel = model.getDomainModelWith(connectionParameters);
      boolean flag = domainModel != null;
      
      lastError = getOpsResourceString((flag ?
          E_EXISTINGDOMAIN : E_FINDDOMAIN), 
          new String[] { domainName });
      return flag;
    }
            
    /**
     * Creates a domain model for the connection parameters and names it after the domain. On the
     * display thread it then registers the model and saves the parameters to a file in the
     * project. For domain "D1" that file is "D1.configmgr" at the project root.
     */
    public boolean task_workspaceCreateDomain(boolean disconnectAfter) {
      String projectName = getParameter(KEY_PROJECTNAME);
      String domainName = getParameter(KEY_DOMAINNAME);
      
      final CMPConnectionParameters cmp = 
          new CMPConnectionParameters();
            
      cmp.setQueueName(getParameter(KEY_QUEUEMANAGERNAME));
      cmp.setPort(getParameter(KEY_QUEUEMANAGERPORT));
      cmp.setHost(getParameter(KEY_HOSTNAME));
            
      IResource project = MbdaServerUtil.findProject(projectName);
      // A missing project stops the method before any model is created.
      if (project == null) {
    	  lastError = getOpsResourceString(E_FINDPROJECT, new String[] { projectName });	  
          return false;              
      }
      
      IPath path = project.getProjectRelativePath()
          .append(domainName +
                  ".configmgr");
      
      // The file handle is only computed here; cmp.save writes it later inside the runnable.
      final IFile file = ((IContainer)project.getProject()).getFile(path);
      final DomainModel dm =
          BAElementsModel.getInstance().createDomainModelWith(cmp);      
      
      ((MBDAElement)dm.getDomain()).setName(getParameter(KEY_DOMAINNAME));
      ((MBDAElement)dm.getDomain()).setShortDescription(getParameter(KEY_DOMAINNAME));
      
      // runAsUIThread clears lastError first, so flag below reflects only a failure from adding or
      // saving.
      runAsUIThread(true, false, new IRunnableWithProgress() {
         public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
              BAElementsModel.getInstance().addDomainModel(dm, true);
              cmp.save(file, null); // no progress monitor
		        }
        } );
        
      boolean flag = lastError == null;
        
      // Disconnecting happens after the save, so the file is written whether or not the caller
      // keeps the connection.
      if (disconnectAfter) {
          dm.disconnectFromCMP(true);
      }

      // A 500 ms wait before returning; an interrupt only shortens it.
      try { // short pause before returning
          Thread.sleep(500);
      } catch (InterruptedException ie) {
      }
	  
      return flag;
    }
    
    
	/**
	 * syncExec runs the runnable on the display thread and blocks the caller until it finishes.
	 * The progress monitor passed in is null. A checked failure is stored as exception text in
	 * lastError. fillInStackTrace returns the same throwable, so toString gives its class name and
	 * message.
	 */
	private void runAsUIThread(boolean forked, boolean cancelable, final IRunnableWithProgress withProgress) {
		lastError = null;
		Display.getDefault().syncExec( new Runnable() {
			public void run() {
				try {
					withProgress.run(null);
				} catch (InvocationTargetException ite) {
					Throwable t=ite.getTargetException();
					lastError = t.fillInStackTrace().toString();
				} catch (InterruptedException ie) {
					lastError = ie.fillInStackTrace().toString();
				}
			}
		});

	}

	/**
	 * Runs the operation through ModalContext without forking, so it executes in the calling
	 * thread. Failures are stored in lastError the same way as in runAsUIThread.
	 */
	private void runAsModalThread(boolean forked, boolean cancelable, final IRunnableWithProgress withProgress) {
		lastError = null;
		try {
			ModalContext.run(withProgress, false, new NullProgressMonitor(), Display.getCurrent());
		} catch (InvocationTargetException ite) {
			lastError = ite.getTargetException().fillInStackTrace().toString();
		} catch (InterruptedException ie) {
			lastError = ie.fillInStackTrace().toString();
		}
	}

    /**
     * Any exception from the lookup or from connectToCMP is wrapped in InvocationTargetException,
     * so runAsUIThread stores it. The method returns true only when no error was stored.
     */
    public boolean task_workspaceConnectDomain(final Domain domEl) {
    	 lastError = null;
    	 runAsUIThread(true, false, new IRunnableWithProgress() {
             public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                 try {
	        		DomainModel dom  = BAElementsModel.getInstance().getDomainModelWith(domEl);
	            	dom.connectToCMP();
            	}
            	catch (Exception x) {
            		throw new InvocationTargetException(x, null);
            	}
             }
         } );
         try { // short pause before returning
            Thread.sleep(500);
         } catch (InterruptedException ie) {
         }
    	 return lastError == null;
    }
    
    /**
     * Uses the same lookup and connect steps as query_workspaceBrokerExists, then adds a broker
     * with the given name and queue manager. The broker is added only when MbdaModelUtil allows a
     * change on that topology.
     */
    public boolean task_workspaceCreateBroker() {
        String projectName = getParameter(KEY_PROJECTNAME);
        String domainName = getParameter(KEY_DOMAINNAME);
        boolean disconnect = false;
        BAElementsModel model;
        DomainModel domainModel = null;
        Domain domain = null;
        model = BAElementsModel.getInstance();
        // Clears any message left by an earlier query, so only this task's errors decide the
        // result.
        lastError = null;
        
        CMPConnectionParameters connectionParameters = new CMPConnectionParameters();
        connectionParameters.setQueueName(getParameter(KEY_QUEUEMANAGERNAME));
        connectionParameters.setPort(getParameter(KEY_QUEUEMANAGERPORT));
        connectionParameters.setHost(getParameter(KEY_HOSTNAME));
        
	    domainModel = model.getDomainModelWith(connectionParameters);
	    if (domainModel == null) {
			lastError = getOpsResourceString(E_FINDDOMAIN, new String[] { domainName });
	        return false;
		}

		domain = (Domain)domainModel.getDomain();
		if (!((MBDAElement)domain).isConnected()) {
			if (!task_workspaceConnectDomain(domain)) { // lastErrorset internally anyway
				return false;
			}
		}
     
    	final Broker broker = new Broker();
    	broker.setName(getParameter(KEY_BROKERNAME));
    	broker.setQueueMgrName(getParameter(KEY_QUEUEMANAGERNAME));
    	  
    	final BrokerTopology topology = domain.getBrokerTopology();	  
    	if (MbdaModelUtil.canInitiateCMPChangeOn(topology)) {
	    	  runAsUIThread(true, false, new IRunnableWithProgress() {
	              public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	            	  topology.createBroker(broker, true, null, true);
	            	}
	          } );
    	} else {
		    // No substitutes are given, so the pattern's slots are left unfilled.
		    lastError = getOpsResourceString(E_TOPOLOGYRESTRICTED, null);	     
    	}      
      
       if (disconnect) {
    	  domainModel.disconnectFromCMP(true);
       }
       try { // short pause before returning
			Thread.sleep(500);
       } catch (InterruptedException ie) {
       }
       boolean flag = lastError == null;
       return flag;
    }


	
    /**
     * On failure, the exception text from runAsUIThread is replaced by a localized message naming
     * the project. The 500 ms pause happens only on success.
     */
    public boolean task_workspaceCreateProject() {
        final String projectName = getParameter(OperationsUtil.KEY_PROJECTNAME);
        runAsUIThread(true, false, new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                MbdaServerUtil.createNewServerProject(projectName, null, null);
            }
        });         
        boolean flag = lastError == null;
        if (!flag) {
  	        lastError = getOpsResourceString(E_CREATEPROJECT, new String[] { projectName });
        } else { // short pause before returning
            try {
                Thread.sleep(500);
            } catch (InterruptedException ie) {
            }
        }
        return flag; 
    }
    
    /**
     * lastError is set in both cases, to the "existing" message or the "find" message naming the
     * project.
     */
    public boolean query_workspaceProjectExists(String projectName) {
         boolean flag = MbdaServerUtil.findProject(projectName) != null;
         lastError = getOpsResourceString(flag ? E_EXISTINGPROJECT : E_FINDPROJECT, new String[] { projectName });
         return flag;
    }
    
    /**
     * Checks and tasks that each subclass supplies for its own platform.
     */
    public abstract boolean query_userAccountExists(String userName);
	public abstract boolean query_userPasswordCorrect(String userName, String password);
    public abstract boolean query_DB2DatabaseExists(String baseName);
	public abstract boolean query_WBRKComponentInstalled(String componentName);
	public abstract long task_createUser(String userName, String password, String passwordConfirm, long return4);
        
    public void setResourceProvider(IResourceProvider provider) {
        resourceProvider = provider; 
        
    }
    
}
