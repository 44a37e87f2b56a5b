package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.resources.CachedQSYSRemoteMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionSubsystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Abstract base class for implementing actual UDAs.
 * Place code here that is common across the Tree.
 */
public abstract class QSYSUDActionSubsystem
 extends SystemUDActionSubsystem
 implements IRunnableWithProgress
{
	public static final String Copyright = "(C) Copyright Example Software 2002, 2008.  All Rights Reserved.";
	/**
	 * Set by run() during an upload and left null when the upload fails. collectNamesQSYS and
	 * printTestActionInvokeOnceInformation read it.
	 */
	private IQSYSMember tempMemberObj;

    /**
     * The edit pane writes this attribute on the action element and runCommand reads it; its
     * values are the RUNENV_* strings.
     */
    public static final String ATTR_RUNENV      = "RunEnv";
    public static final String RUNENV_NORMAL    = "normal";
    public static final String RUNENV_BATCH     = "batch";
    public static final String RUNENV_INTERACTIVE = "interactive";
    /**
     * The collected names go into member QRSETEMP/QRSESELECT(userid). &ML and &MF resolve to these
     * two names.
     */
    public static final String TEMPMBR_LIB      = "QRSETEMP";
    public static final String TEMPMBR_FILE     = "QRSESELECT";
    private static final int OPERATION_UPLOADTEMPFILE 	= 1;
    
    /**
     * IRunnableWithProgress.run takes only a monitor, so collectNamesQSYS passes its arguments
     * through these fields just before starting the runnable.
     */
    private int  run_operation;
    private Shell run_shell;
    private IBMiConnection run_conn400;      
    private ISubSystem run_cmdss;
    private String[] run_tempMbrContents;  
    /**
     * Holds the result of the last successful runCommand and is overwritten on every run.
     */
    protected Object msgs[];
    
    /**
     * Constructor 
     */
    public QSYSUDActionSubsystem()
    {
    	super();
    }


	/**
	 * Return your custom edit pane for configuring this type of UDA.
	 * Called by SystemUDActionNewAction when creating a new action, and by
	 *  SystemUDActionPropertyPage when editing an existing action.
	 * @return the edit pane for QSYS user actions.
	 */
	public SystemUDActionEditPane getCustomUDActionEditPane(ISubSystem ss, ISubSystemConfiguration ssc, ISystemProfile profile, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
	{
		return new QSYSUDActionEditPane((QSYSUDActionSubsystem)this,parent,tv);
	}
	
	/**
	 * Run the command in the job environment chosen for the action.
	 * Returns true if the command ran, false if it failed.
	 */
	protected boolean runCommand(Shell shell, SystemUDActionElement action, String cmdString, IRemoteCmdSubSystem cmdSubSystem, Object context, Viewer viewer)
	{
        boolean ok = false;
        if (cmdSubSystem != null)
        {
           String runEnv = action.getAttribute(QSYSUDActionSubsystem.ATTR_RUNENV, QSYSUDActionSubsystem.RUNENV_NORMAL);   
           // run environment options: 3 normal, 1 batch, 2 interactive
           int runEnvOption = 3;                      
           // A missing attribute or an unrecognised value runs with option 3.
           if (runEnv.equals(QSYSUDActionSubsystem.RUNENV_BATCH))
              runEnvOption = 1;
           else if (runEnv.equals(QSYSUDActionSubsystem.RUNENV_INTERACTIVE))
              runEnvOption = 2;             
           
           try 
           {  
        	 // A failure to get the connection is logged as "RunUserAction", and a failure of the
        	 // command itself as "Run IFS UserAction". Both show the exception and return false.
        	 IBMiConnection conn = IBMiConnection.getConnection(getHost(context));
              try 
              {
                msgs = conn.getCommandSubSystem().runCommand(cmdString, runEnvOption);         
                ok = true;
              } 
              catch (Exception e) 
              {
            	IBMiRSEPlugin.logError("Run IFS UserAction",e);
                SystemMessageDialog.displayExceptionMessage(shell, e);
                ok = false;
              }
           }
           catch (Exception e)
           {
			 IBMiRSEPlugin.logError("RunUserAction",e);
			 SystemMessageDialog.displayExceptionMessage(shell, e);
			 ok = false;
		   }
        }
        return ok;   
	}
	
	/**
	 * Generate string to prompt command
	 */
	protected String promptCommand(Shell shell, String command)
	{
	   // Prefixes "? " unless the text already starts with "?". For example, "DSPLIB QGPL" becomes
	   // "? DSPLIB QGPL", while "?DSPLIB" is unchanged. Leading blanks are not trimmed, so " ?X"
	   // still gets the prefix.
	   if (command.startsWith("?"))
       return command;
	   else
	   return "? " + command;
	}


	/**
	 * Called by base class to upload list of names as a temp member in host to be used with &ML
	 * @return first name as an Object, for use as context. 
	 */
	protected Object collectNames(Shell shell, Iterator elements, StringBuffer collectedNames)
	{	  
		return collectNamesQSYS(shell,elements,collectedNames);
	}

	/**
	 * For QSYS, upload the given list into a temp member 
	 */
	protected Object collectNamesQSYS(Shell shell, Iterator elements, StringBuffer tempFileNames)
	{
		Object firstSelectedObject = null;
		// create array of selected names
		Vector allNames = new Vector();
		while (elements.hasNext()) 
		{
			Object selectedObject = elements.next();
			// The first element serves as the context for finding the command subsystem and host,
			// and it is what a successful upload returns.
			if (firstSelectedObject == null)
				firstSelectedObject = selectedObject;
			allNames.add(getRemoteAdapter(selectedObject).getAbsoluteName(selectedObject));
		}
		
		// create array of QSYS temp member contents
		String tempMbrContents[] = new String[allNames.size()];
		for (int idx=0; idx<tempMbrContents.length; idx++)
			tempMbrContents[idx] = (String)allNames.elementAt(idx);
			
		// All collected names are uploaded through the first selected object's host.
		IBMiConnection conn400 = IBMiConnection.getConnection(getCommandSubSystem(firstSelectedObject).getHost());
		IRunnableContext runnableContext = getRunnableContext(shell);
	    try
	    {
	         ISubSystem cmdSubsystem = getCommandSubSystem(firstSelectedObject);
	    	 run_operation 		= OPERATION_UPLOADTEMPFILE;
	    	 run_shell     		= shell;
	    	 run_conn400   		= conn400;
	    	 run_cmdss	   		= cmdSubsystem;
	    	 run_tempMbrContents= tempMbrContents;	    	 
		     // Reset so that a failed upload returns null instead of a member from an earlier run.
		     tempMemberObj = null; // reset it
	         runnableContext.run(false, false, this); // do not fork, do not allow cancel
	         return (tempMemberObj != null) ? firstSelectedObject : null;
	    }
	    catch (InvocationTargetException exc)
	    {
	         // SystemMessageException shows its own message and other exceptions show a generic
	         // dialog. A Throwable that is not an Exception shows nothing, and null is returned in
	         // every failure case.
	         Throwable realExc = exc.getTargetException();
	         if (realExc instanceof SystemMessageException)
	           SystemMessageDialog.displayErrorMessage(shell,((SystemMessageException) realExc).getSystemMessage());
	         else if (realExc instanceof Exception)
	           SystemMessageDialog.displayExceptionMessage(shell,(Exception) realExc);
	    }
	    catch (InterruptedException e) {}
        	    
	    return null;
	 }

	 public void run(IProgressMonitor monitor)
	        throws InvocationTargetException, InterruptedException
	 {
	    // -1 equals IProgressMonitor.UNKNOWN, so the dialog shows indeterminate progress.
	    int numUnits    = -1;   
	    
	    if (run_operation == OPERATION_UPLOADTEMPFILE)    
	    {
	      try
	      {
	         // create QSYS Temp Member
	         String mbrName    = run_cmdss.getUserId();
	         String fullName   = TEMPMBR_LIB+"/"+TEMPMBR_FILE+"("+mbrName+")";
	         String msg        = "Saving "+fullName+"...";
	         monitor.beginTask(msg, numUnits);
	         tempMemberObj = CachedQSYSRemoteMember.createTempMember(run_shell, run_conn400, TEMPMBR_LIB, TEMPMBR_FILE, mbrName, run_tempMbrContents);
	         monitor.done();
	      }
	      catch (SystemMessageException exc)
	      {
	         monitor.done();
	         // Wrapped so that collectNamesQSYS can unwrap it. The monitor is ended on both the
	         // success and failure paths.
	         throw new InvocationTargetException(exc);
	      }
	    }
	 }

	protected IRunnableContext getRunnableContext(Shell rshell)
	{
	  IRunnableContext dlg = new ProgressMonitorDialog(rshell);
	  return dlg;
	}

    protected void printTestActionInvokeOnceInformation(Shell shell, PrintWriter writer)
    {
    	writer.println();
    	// Null when no upload ran or the last upload failed.
    	if (tempMemberObj == null)
    	  writer.println("Temp member empty. Something failed!");
    	else
    	{
    	   writer.println("Contents of temp member " + tempMemberObj.getFullName() + ": ");
		   try 
		   {
		   	   // The contents are read from the member's local cached copy, one line per writer
		   	   // line.
		   	   CachedQSYSRemoteMember cachedMbr = new CachedQSYSRemoteMember(tempMemberObj);
		       IFile localFile = cachedMbr.getAccess().getLocalResource();
		       InputStream stream = localFile.getContents();
		       BufferedReader lineReader = new BufferedReader(new InputStreamReader(stream));
		       String nextLine = lineReader.readLine();
		       while (nextLine != null)
		       {
		       	  writer.println(nextLine);
		       	  nextLine = lineReader.readLine();
		       }
		       lineReader.close();
		   } 
		   catch (SystemMessageException exc) 
		   {
		     SystemMessageDialog.displayErrorMessage(shell,exc.getSystemMessage());
		   } 
		   catch (Exception exc) 
		   {
		   	 SystemMessageDialog.displayExceptionMessage(shell,exc);
		   }
    	}
    }

	/**
	 * No substitution variable for all names is supported.
	 */
	protected String getAllNamesSubstitutionVariable()
	{
		// Null means there is no all-names variable; multiple names reach the command only through
		// the temp member variables.
		return null;
	}
	
	/**
	 * Return quote char to use between multiple names.
	 * @return the delimiter character. Can return 0 for none, like "blank separated" list.
	 */
	protected char getNameDelimiter()
	{
	  // Multiple names are delimited with single quotes.
	  return '\'';
	}
	
	
	/**
	 * Return true if working off-line as if connected.
	 * Follows the offline state of the subsystem; false if there is none.
	 */
	public boolean getWorkingOfflineMode()
	{
		ISubSystem subSystem = getSubsystem();
		if (subSystem != null)
			return subSystem.isOffline();
		else
			return false; 		
	}
	
	/**
	 * Resolve the QSYS substitution variables.
	 * This implementation handles the following substitution variables:
	 *  <ul>
	 *  <li>&B: the list type of the selection (L, X, M, O or J).
	 *  <li>&C: The command used to originally invoke this useraction.
	 *  <li>&E, &P, &R: run in batch, compile in batch, replace object (*YES or *NO).
	 *  <li>&ISJ: the SBMJOB parameters.
	 *  <li>&O: the object library.
	 *  <li>&G, &H, &J: library, name and full job description.
	 *  <li>&N: simple host name of the resource or full job name.
	 *  <li>&U: user ID. 
     *  <li>&ML The temp library name (QRSETEMP)
     *  <li>&MF The temp file name (QRSESELECT)
     *  <li>&MM The temp member name (userid)
	 *  <li>&Z: host name. 
	 *  </ul>
	 * Other variables are resolved by the base class.
	 * @param subvar the substitution variable to resolve.
	 * @return resolved variable value. 
	 */
	public String getSubstitutionValue(String subvar, Object context)
	{
      if (subvar.equals("&B"))
      {
        // Job subsystems always give J. A library gives X when its subtype contains '-' and L
        // otherwise. Any context that is not a library, member or object falls back to J.
        if (this instanceof JobUDActionSubsystem)
          return "J";
        else
        {
          String listType = " ";
          if (ResourceTypeUtil.isLibrary(context))
          {
          	String subtype = ((IQSYSLibrary)context).getSubType();
          	if ((subtype != null) && (subtype.indexOf('-')>=0)) listType = "X";
          	else listType = "L";
          }
          else if (ResourceTypeUtil.isMember(context))
            listType = "M";
          else if (ResourceTypeUtil.isObject(context))
            listType = "O";
          else
            listType = "J";
          return listType;
        }
      }
      else if (subvar.equals("&C"))
        return currentAction.toString(); 
      else if (subvar.equals("&E"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         return cmdSubsystem.getRunInBatch() ? "*YES" : "*NO"; 
      }
      else if (subvar.equals("&ISJ"))
      {
          QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
          return cmdSubsystem.getSBMJOBParms();
      }
      else if (subvar.equals("&P"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         return cmdSubsystem.getCompileInBatch() ? "*YES" : "*NO"; 
      }
      else if (subvar.equals("&R"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         return cmdSubsystem.getReplaceObject() ? "*YES" : "*NO"; 
      }
      else if (subvar.equals("&O"))
      {
         String objlib = getCommandSubsystem(context).getObjectLibrary();	 
         // *SRCLIB is replaced by the selected resource's library, except in the job subsystem,
         // which returns it unchanged.
         if (objlib.equals("*SRCLIB") && !(this instanceof JobUDActionSubsystem)) objlib = ((IQSYSResource)context).getLibrary();	 
         return objlib;
      }
      else if (subvar.equals("&G") || subvar.equals("&H") || subvar.equals("&J"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         String jobd = cmdSubsystem.getJobDescription();
         // For job description "MYLIB/MYJOBD", &G gives "MYLIB", &H gives "MYJOBD" and &J gives
         // the whole string. For "QDFTJOBD" with no slash, &G gives "*LIBL" and &H gives
         // "QDFTJOBD".
         int slashIdx = jobd.indexOf('/');
         if (subvar.equals("&J")) return jobd;
         if (subvar.equals("&G"))
         {
        	 if (slashIdx >= 0) 
        		 return jobd.substring(0, slashIdx);
        	 else 
        		 return "*LIBL";
         }
         else {
        	 if (slashIdx >= 0) 
        		 return jobd.substring(slashIdx+1);
        	 else 
        		 return jobd;
         }        
      }
      else if (subvar.equals("&N"))
      {
    	// Any context that is not a QSYS resource is cast to a job.
    	if (context instanceof IQSYSResource)
    	  return ((IQSYSResource)context).getName();
    	else
      	  return ((IQSYSJob)context).getFullJobName();
      }
      else if (subvar.equals("&U"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         return cmdSubsystem.getUserId();
      }
      else if (subvar.equals("&ML"))   
        return TEMPMBR_LIB;  
      else if (subvar.equals("&MF"))   
        return TEMPMBR_FILE;  
      else if (subvar.equals("&MM"))   
      {
        QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
        return cmdSubsystem.getUserId();
      }
      else if (subvar.equals("&Z"))
      {
         QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
         return cmdSubsystem.getHostName();
      }
      // Every variable not matched above is resolved by the base class.
      return internalGetSubstitutionValue(currentAction,subvar,context);
	}

	/**
	 * Return the command subsystem of a QSYS resource or job, or null for other objects.
	 */
	public QSYSCommandSubSystem getCommandSubsystem(Object object)
	{
		QSYSCommandSubSystem cmdSubsystem = null;
		// Resources and jobs each reach the command subsystem through their own context provider;
		// every other object gives null.
		if (object instanceof IQSYSResource)
			cmdSubsystem = (QSYSCommandSubSystem)((IRemoteObjectContextProvider)object).getRemoteObjectContext().getObjectSubsystem().getCmdSubSystem();
		else if (object instanceof IQSYSJob)
			cmdSubsystem = (QSYSCommandSubSystem)((IRemoteJobContextProvider)object).getRemoteJobContext().getJobSubsystem().getCmdSubSystem();
		return cmdSubsystem;
	}
	
	public String getOSType()
	{
	   return "IBMiQSYS";
	}
	
	/**
	 * runCommand uses this to find the connection for the action's context.
	 */
	public abstract IHost getHost(Object reference);
	
}
