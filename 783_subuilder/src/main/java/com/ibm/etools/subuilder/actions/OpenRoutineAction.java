/*
 * Opens a stored procedure or UDF from the workspace model in its routine editor. updateSelection
 * records the active workbench page. run then walks the selection, reports each routine that fails
 * the plugin's type validation to the output view, and stops if none passes. For the routine it
 * keeps, run sets the editor ID, the in-project flag and the page on the shared SUBuilderEditMgr,
 * settles the file-name-changed flag for Java source, may ask for a database connection, and
 * finally dispatches EDIT_OBJECT through ComponentMgr. Any exception in run is written to the
 * plugin log.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.editor.SUBuilderEditMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class OpenRoutineAction extends SUBuilderAction {

	/**
	 * Active page captured by updateSelection and handed to the edit manager in run; it stays null
	 * until updateSelection has run.
	 */
	IWorkbenchPage wbPage = null;
	RLRoutine routine;

	protected  String editorID = null;	
	protected Object selectedObj;
	

	public OpenRoutineAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_OPEN"), 
			3);
		setImageDescriptor(((RSCCoreUIPlugin)
			RSCPlugin.getRSCPlugin()).getImageDescriptor("open"));		
		setToolTipText(SUBuilderPlugin.getString("OPENACTION_TOOLTIP"));

	}
	public Object getSelectedObject() {
		return selectedObj;
	}
	
	public void run() {	
		Iterator i;
		Object t = null;
		boolean flag = false;
		try {
			i = getSelectedNonResources().iterator();
			while (i.hasNext()) {
				t = i.next();
				if(t instanceof RLRoutine){
					// Every RLRoutine in the selection overwrites selectedObj, so after the loop
					// it holds the last routine seen, and that routine is the one opened.
					selectedObj = (Object) t;
					if (!SUBuilderPlugin.getPlugin().validateObjectType(t))
					{
						RLRoutine rlr=(RLRoutine)t;
						Object[] args = new Object[1];
						args[0] = rlr.getName();
						
						OutputViewAPI api = OutputViewAPI.getInstance();
						String uniqueId = OutputViewAdapter.getUniqueId(rlr);
						// Each routine gets one output entry, looked up by its unique id and kind
						// 31 and created only when absent, so repeated failures reuse it.
						OutputItem item = api.findOutputItem(uniqueId, 31);
						if(item==null)
						{
						item = new OutputItem(4,31,rlr.getName(),uniqueId);
						
						}
						api.addOutputItem(item, true);
						api.showMessage(item, MsgResources.get(113,args),true);
						continue;
						
					}
					flag=true;
										
				}
				
			}
			// flag is set only when at least one routine passed validation, so a selection with no
			// routines, or only rejected ones, opens nothing.
			if(flag == false){
				return;
								
			}
			routine = (RLRoutine)selectedObj;			
							
			t = null;
			setEditorID();							//user agnostic
			((SUBuilderEditMgr) EditMgr.getInstance()).setEditorID(getEditorID());
			((SUBuilderEditMgr) EditMgr.getInstance()).setRoutineInProject(true);	//user agnostic
			((SUBuilderEditMgr) EditMgr.getInstance()).setWorkbenchPage(wbPage);
			if(routine.getLanguage().equalsIgnoreCase("Java")) {		//user agnostic
				List sl = routine.getSource();         	//user agnostic
				// Only the first source entry is examined. A missing file name is marked as
				// changed, a name in the plugin location is cleared and marked as changed, and any
				// other name is kept and marked unchanged.
				if (sl.size() > 0) {                                
					RLSource rlsource = (RLSource)sl.get(0);            
					String sourceFileName = rlsource.getFileName();
					if ( (rlsource.getFileName() == null) || (sourceFileName==null))
					{
						((SUBuilderEditMgr) EditMgr.getInstance()).setFileNameChanged(true);
					}
					else
					{
						if (new SUBuilderUtilityImpl().isJavaSourceInPluginLocation(sourceFileName)) {
							((RLSource)((List)routine.getSource()).get(0)).setFileName(null);
							((SUBuilderEditMgr) EditMgr.getInstance()).setFileNameChanged(true);
						}	
						else
							((SUBuilderEditMgr) EditMgr.getInstance()).setFileNameChanged(false);	
					}
				}
			}

			RLDBConnection conn =
					routine.getSchema().getDatabase().getRlCon();
			// A connection is requested only when none is live and needToGetSource reports that
			// the source still has to be fetched.
			if ((conn == null || conn.getRDBConnection() == null))  {
				if (SUBuilderUtilityImpl.needToGetSource(routine)) {
					//prompt user to get CON
					SUBuilderUtilityImpl.getRDBConnection(null, routine.getSchema().getDatabase());							
				}
			}

			// Without DB2 the method returns after the edit manager has already been configured,
			// so those settings stay in place.
			boolean db2installed = SUBuilderPlugin.isDB2Installed(true);          
			if (!db2installed) {           
				return;              
			} 		
			ComponentMgr cm = ComponentMgr.getInstance();
			cm.processAction("EDIT_OBJECT", routine);
		} catch(Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(),
												 (Exception)e);
		}
		return;
	}

	/**
	 * The editor follows the routine type alone. Stored procedures get RLRoutineEditor and UDFs
	 * get UDFEditor whatever their language, and any other routine keeps the previous value.
	 */
	protected void setEditorID() {
		if(routine instanceof RLStoredProcedure) {
			if(!routine.getLanguage().equalsIgnoreCase("Java"))
				editorID = "com.ibm.etools.subuilder.editor.RLRoutineEditor";	//user agnostic

			else
				editorID = "com.ibm.etools.subuilder.editor.RLRoutineEditor";

		}

		if(routine instanceof RLUDF) {
			if(!routine.getLanguage().equals("Java"))
				editorID = "com.ibm.etools.subuilder.editor.UDFEditor";				//user agnostic
			else
				editorID = "com.ibm.etools.subuilder.editor.UDFEditor";
		}
	}
	public String getEditorID() {
		return editorID;
	}
	protected RLRoutine getRoutine() {
		return routine;
	}

	/**
	 * Clears the previous selected object and refreshes the page before delegating, so the page is
	 * current even when super rejects the selection.
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		selectedObj = null;
		wbPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().
			   	 getActivePage();
		
		if(!super.updateSelection(selection))
			return false; 
		return true;
	}
}
