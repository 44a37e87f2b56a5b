/*
 * Lets the user pick modules, service programs, program modules or procedures in a multi-select
 * QSYS dialog on the view's connection. For each distinct object it runs one ADDBNDDIRE command
 * against the binding directory held in the view input. The prompt flag picks the action label and
 * prefixes the command with "?". The view is refreshed once after every selection has been
 * handled.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteProcedure;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteProgramModule;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;

public class AddBndDirEntryAction extends Action 
{

	private BndDirView bdView;
	private BndDirViewInput bdInput;
	private boolean prompt;
	
 	public AddBndDirEntryAction(BndDirView bdView, BndDirViewInput bdInput, boolean prompt) 
 	{
		super(prompt ? IBMiUIResources.RESID_BNDDIRE_ADD_PROMPT : IBMiUIResources.RESID_BNDDIRE_ADD);
		this.bdView = bdView;
		this.bdInput = bdInput;
		this.prompt = prompt; 		
	}

	public void run() 
	{
		// Nothing happens while the input's connection is not connected.
		if (!bdInput.connection.isConnected()) return;
		SelectQSYSDialog selDlg = new SelectQSYSDialog(bdView.getShell(), 4, false);
		selDlg.setMultipleSelectionMode(true);    
		selDlg.setShowNewConnectionPrompt(false);
		selDlg.setSystemConnection(bdInput.connection.getHost());
		selDlg.setDefaultConnection(bdInput.connection.getHost());
		selDlg.setObjectTypes(new String[] {"*MODULE", "*SRVPGM"}); 
	        
		int result = selDlg.open(); 
		// A dialog result of 1 is treated as cancel.
		if (result == 1) // cancelled
			return;
	         
		Object[] objs = selDlg.getSelectedObjects();
		
		if (objs == null || objs.length == 0)
			return;
		
		// Allow multiple procedures, which may be from the same module.
		String prevLib = "";
		// prev* hold the last object added, so consecutive selections that resolve to the same
		// library, name and type add only one entry. For example, two procedures of LIB/MOD give
		// one command, but only adjacent repeats are skipped.
		String prevObj = "";
		String prevTyp = "";
			
		for (Object obj : objs) 
		{
    	 	if (obj instanceof QSYSRemoteObject)
    	 	{
    	 		QSYSRemoteObject rmtObj = (QSYSRemoteObject)obj;
    	 			
    	 		// A program module is replaced by its owning program, so the program is the object
    	 		// that gets added.
    	 		if (obj instanceof QSYSRemoteProgramModule) 
    	 			rmtObj = (QSYSRemoteObject) ((QSYSRemoteProgramModule)obj).getProgram();
	    	 	
	    	 	String objLib = rmtObj.getLibrary().trim();
	    	 	String objName = rmtObj.getName().trim();
	    	 	String objType = rmtObj.getType();
	    	 	if (!objName.equals(prevObj) || !objLib.equals(prevLib) || !objType.equals(prevTyp))
	    	 	{
	    	 		prevLib = objLib;
	    	 		prevObj = objName;
	    	 		prevTyp = objType;
	    	 		doAddbnddire(objLib + '/' + objName,objType);	    	 		
	    	 	}    	 		
    	 	}
    	 	else if (obj instanceof QSYSRemoteProcedure)
    	 	{
    	 		QSYSRemoteProcedure proc = (QSYSRemoteProcedure) obj;
    	 		// Procedures are added by their module as *MODULE. If the module name or library
    	 		// is null, the parent program's name, library and type are used instead. The
    	 		// procedure is skipped when the parent is not a program module or it has no
    	 		// program.
    	 		String objType = "*MODULE";
    	 		String objName = proc.getModuleName();
    	 		String objLib = proc.getModuleLibraryName();
    	 					
    	 		// without a module name, fall back to the owning program
    	 		if (objName == null || objLib == null)
    	 		{
    	 			IQSYSModule modl = proc.getParent();
    	 			if (modl instanceof QSYSRemoteProgramModule)
    	 			{
    	 				QSYSRemoteObject pgm = (QSYSRemoteObject) ((QSYSRemoteProgramModule)modl).getProgram();
    	 				if (pgm == null) continue;
    	 				objName = pgm.getName();
    	 				objLib = pgm.getLibrary();
    	 				objType = pgm.getType();
    	 			}
    	 			else
    	 				continue;
    	 		}
    	 		// The trim happens here, after the fallback, because either source can supply the
    	 		// name and library.
    	 		objName = objName.trim();
    	 		objLib = objLib.trim();
    	 		if (!objName.equals(prevObj) || !objLib.equals(prevLib) || !objType.equals(prevTyp))
    	 		{
    	 			prevLib = objLib;
    	 			prevObj = objName;
    	 			prevTyp = objType;
    	 			doAddbnddire(objLib + '/' + objName,objType);
    	 		}
    	 	} 
		}
		
		bdView.refreshView();
	}
	
 	/**
 	 * Builds, for example, "ADDBNDDIRE BNDDIR(<full name>) OBJ((MYLIB/MYMOD *MODULE))", with a
 	 * leading "?" when prompting.
 	 */
 	private void doAddbnddire(String qualName, String objType)
 	{
		StringBuilder sb = new StringBuilder();
		
		if (prompt)
			sb.append("?");
		sb.append("ADDBNDDIRE BNDDIR(");
		sb.append(bdInput.obj.getFullName());
		sb.append(") OBJ((");
		sb.append(qualName);
		sb.append(" ");
		sb.append(objType);
		sb.append("))");
	
		try
		{
			bdInput.connection.runCommand(sb.toString());
		}
	    catch (SystemMessageException e)
	    {
	    	// A failed command is only logged, so the remaining selections are still processed.
	    	SystemBasePlugin.logError(" Error running cmd: " + sb.toString(), e);
	    }
 	}
}
