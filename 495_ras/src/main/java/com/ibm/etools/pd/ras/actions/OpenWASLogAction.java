/*
 * Reads a server's host, install directory and activity log path by reflection and opens
 * ImportWASLogWizard on them. selectionChanged stores the selection; run takes its first element
 * and lets getLogInformation fill fHostname, fWASHome and fLogPath through a server interface
 * class loaded from another plugin. run then checks the results before opening the wizard. These
 * fields are state shared between the lookup and the checks, and are reset at the start of each
 * lookup.
 */
package com.ibm.etools.pd.ras.actions;

import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.TString;
import com.ibm.etools.pd.ras.wizard.ImportWASLogWizard;

import java.io.File;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class OpenWASLogAction implements IActionDelegate {
	private ISelection fSelection;
	/**
	 * Loaded on the first lookup through SERVER_PLUGIN's class loader and reused afterwards, so a
	 * failed load is retried on the next run.
	 */
	private Class fServerClass = null;
	/**
	 * Null means the lookup succeeded; otherwise it holds the message shown to the user.
	 */
	private String fErrorMsg;
	private String fHostname;
	private String fLogPath;
	private String fWASHome;
	
	private final String SERVER_CLASS = "com.ibm.etools.websphere.tools.model.IWebSphereServer"; //$NON-NLS-1$
	private final String SERVER_PLUGIN = "com.ibm.etools.websphere.tools.common"; //$NON-NLS-1$
	
  private static final String kCBIBMCopyright = 
      "Acme Software Confidential OCO Source Materials" + //$NON-NLS-1$
      " 5724-D14 (c) Copyright Acme Software 2002"; //$NON-NLS-1$
    
	/** 
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if ((null == fSelection) || fSelection.isEmpty())
			return;

		if (!(fSelection instanceof IStructuredSelection))
			return;

    final Object object = ((IStructuredSelection) fSelection).getFirstElement();
    // BusyIndicator.showWhile runs the runnable on the calling thread before returning, so
    // fErrorMsg is set by the time it is checked below.
    BusyIndicator.showWhile(null, new Runnable() {
  		public void run() {
  			fErrorMsg = getLogInformation(object);
  		}
    });
				
    if (fErrorMsg != null){
	     String title = RASPlugin.getResourceString("STR_LOG_MSG");  //$NON-NLS-1$
		  MessageDialog.openInformation(new Shell(), title, fErrorMsg);
      return;
    }
		
		// Covers a server whose log path could not be read, since getLogInformation leaves
		// fLogPath null on any reflective failure.
		if ( ( fLogPath==null ) || (fLogPath.equals("")) )
    {
	     String title = RASPlugin.getResourceString("STR_LOG_MSG");  //$NON-NLS-1$
		  MessageDialog.openInformation(new Shell(), title, RASPlugin.getResourceString("STR_LOG_NOT_EXIST"));
      return;
    }

    // Verify fLogPath is a file.
    // If its a remote host, then we can't validate and
    // will let the wizard try and load it.
    File f = new File(fLogPath);
    // Only a local host's path is checked with File.isFile; for example, a path naming a directory
    // on the local host is rejected here.
    if (isLocalHost(fHostname) && !f.isFile()){
	     String title = RASPlugin.getResourceString("STR_LOG_MSG");  //$NON-NLS-1$
       String fmt = RASPlugin.getResourceString("STR_ERR_INVALID_LOG_FILE");  //$NON-NLS-1$
       String msg = TString.change(fmt,"%1",fLogPath); //$NON-NLS-1$ //$NON-NLS-2$
		  MessageDialog.openInformation(new Shell(), title, msg);
      return;
    }

		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
     		IWorkbenchWindow window = ((AbstractUIPlugin)RASPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
     		// fWASHome is not checked in run, so the wizard may receive it as null.
     		ImportWASLogWizard wiz = new ImportWASLogWizard(fHostname, fWASHome, fLogPath);
    		WizardDialog dialog = new WizardDialog(window.getShell(), wiz);
    		dialog.open();
			}
		});
	}
	
	/** 
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;
	}


  	/**
  	 * Resolves fHostname to the name of its address and checks that host, log path and WAS home
  	 * are all set, returning the first error message, or null when all pass.
  	 */
  	private String openLogFile()
  	{
  		String ret=null;
  		
  		if ( ( fHostname==null ) ) {
        String msg = RASPlugin.getResourceString("STR_ERR_INVALID_HOST");  //$NON-NLS-1$
        return TString.change(msg, "%1", fHostname); //$NON-NLS-1$
  		}
  		
      // Get the hostname associated with this nodename
      // That is, if the IP is used in the xml file, but the name
      // is a dynamic dhcp name, lets use the name. And the name
      // always works
      try {
        fHostname = NodeFactory.createNode(fHostname).getInetAddress().getHostName();
      }
      catch (java.net.UnknownHostException e) {
        String msg = RASPlugin.getResourceString("STR_ERR_INVALID_HOST");  //$NON-NLS-1$
        return TString.change(msg, "%1", fHostname); //$NON-NLS-1$
      }
  		
  		if ((fLogPath==null) ||
  			 (fLogPath.equals("")) )
        return TString.change(RASPlugin.getResourceString("STR_ERR_INVALID_LOG_FILE"), "%1", fLogPath); //$NON-NLS-1$ //$NON-NLS-2$
  			 			 
  		if ((fWASHome==null) ||
  			 (fWASHome.equals("")) )
        return TString.change(RASPlugin.getResourceString("STR_ERR_INVALID_WAS_HOME"), "%1", fWASHome); //$NON-NLS-1$ //$NON-NLS-2$
  			 		 
  		return ret;
  	 }

   /**
    * Calls getHostAddress, getWebSphereInstallPath and getWebSphereActivityLogPath on the object
    * through fServerClass; a call that throws, or a getHostAddress call that returns null, leaves
    * its field null without any message. An error message is returned only when the plugin or
    * class cannot be found or loaded.
    */
   private String getLogInformation(Object object) {
      String errorMessage = null;
      fHostname           = null;
      fLogPath            = null;
      fWASHome            = null;
      Method theMethod    = null;
      Object methodResult = null;
      
      if (fServerClass==null) {
         IPluginDescriptor pd = Platform.getPluginRegistry().getPluginDescriptor(SERVER_PLUGIN);
         if (pd==null)
      	    return "Plugin not found : " + SERVER_PLUGIN; //$NON-NLS-1$
  
         try {
            fServerClass = (pd.getPluginClassLoader()).loadClass(SERVER_CLASS);
            if (fServerClass==null)
               return "Class not found : " + SERVER_CLASS; //$NON-NLS-1$
         }
         catch (Exception e) {
            return e.toString();
         }
      }
      
      Object objectLoaded = null;
            
      try {
         // A null parameter array selects the no-argument method.
         theMethod = fServerClass.getMethod("getHostAddress",null); //$NON-NLS-1$
         if (theMethod!=null) {
         	methodResult = (Object)theMethod.invoke(object,null);
         	// A null result throws here and is swallowed below, leaving fHostname null.
         	fHostname = methodResult.toString();
         }
       }
      catch (Exception e) {}
      
      try {
         theMethod = fServerClass.getMethod("getWebSphereInstallPath",null); //$NON-NLS-1$
         if (theMethod!=null) {
         	methodResult = (Object)theMethod.invoke(object,null);
         	if (methodResult!=null)
         	   fWASHome = methodResult.toString();
         }
       }
      catch (Exception e) {}

      try {
         theMethod = fServerClass.getMethod("getWebSphereActivityLogPath",null); //$NON-NLS-1$
         if (theMethod!=null) {
         	methodResult = (Object)theMethod.invoke(object,null);
         	if (methodResult!=null)
         	   fLogPath = ((IPath)methodResult).toOSString();
         }
       }
      catch (Exception e) {}

    return errorMessage;
   }
   
   /**
    * True when the name is literally "localhost" or equals the host name NodeFactory resolves for
    * "localhost"; false if that resolution fails.
    */
   public boolean isLocalHost(String in_bound){
      String out_bound = "localhost"; //$NON-NLS-1$

      if (in_bound.equals(out_bound))
         return true;
      
      try { 
         out_bound = NodeFactory.createNode(out_bound).getInetAddress().getHostName();
      }
      catch (java.net.UnknownHostException e) {
         return false;
      }

      if(in_bound.equals(out_bound))
         return true;

      return false;
   }
   
}
