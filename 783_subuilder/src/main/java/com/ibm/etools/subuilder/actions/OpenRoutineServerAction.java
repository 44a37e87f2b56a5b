/*
 * Opens a stored procedure or UDF read from the server in its routine editor by dispatching it to
 * ComponentMgr as VIEW. run checks each selected routine with the plugin's type validation,
 * reports rejected ones to the output view and skips them. It then sets the editor ID, an
 * in-project flag of false and the active page on the shared SUBuilderEditMgr before dispatching.
 * The page comes from updateSelection, so that must run first, and exceptions in run are logged.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.editor.RoutineInput;
import com.ibm.etools.subuilder.editor.SUBuilderEditMgr;

import java.util.Iterator;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the routine in an editor., using edit manager for server mode
 */
public class OpenRoutineServerAction extends SUBuilderAction {
	/**
	 * Set on every updateSelection call, even when super rejects the selection.
	 */
	protected  IWorkbenchPage wbPage = null;
	protected RoutineInput routineInput = null;	
	protected  String editorID = null;	
	protected RLRoutine routine = null;	
	protected Object selection;

	public OpenRoutineServerAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_OPEN"),
				3);
		setToolTipText(SUBuilderPlugin.getString("OPENACTION_TOOLTIP"));
		setImageDescriptor(((RSCCoreUIPlugin)
			RSCPlugin.getRSCPlugin()).getImageDescriptor("open"));
	}
	public void run() {		
		Iterator i;
		Object t = null;
		Object selected = null;
		boolean flag = false;
		try {
			i = getSelectedNonResources().iterator();
			while (i.hasNext()) {
				t = i.next();
				if(t instanceof RLRoutine){
					// selected ends as the last RLRoutine in the selection, and that routine is
					// the one viewed.
					selected = (Object) t;
					if (!SUBuilderPlugin.getPlugin().validateObjectType(t))
					{
						RLRoutine rlr=(RLRoutine)t;
						Object[] args = new Object[1];
						args[0] = rlr.getName();
						OutputViewAPI api = OutputViewAPI.getInstance();

						String uniqueId = OutputViewAdapter.getUniqueId(rlr);
	
						// Output entries use kind 30 here. An existing entry for the routine is
						// reused, and only a newly created one is added to the view before the
						// message is shown.
						OutputItem item = api.findOutputItem(uniqueId, 30);
						if(item==null)
						{
						item = new OutputItem(4,
													 30,
													 rlr.getName(),
													 uniqueId);
						api.addOutputItem(item, true);
						}
						
						api.showMessage(item, MsgResources.get(113,args),true);	
						continue;
						
					}
					flag=true;
				}
			}
			// Nothing opens unless at least one routine passed validation.
			if(flag == false){
				return;
			}
			routine = (RLRoutine)selected;
			t = null;
			setEditorID();
			((SUBuilderEditMgr) EditMgr.getInstance()).setEditorID(getEditorID());
			((SUBuilderEditMgr) EditMgr.getInstance()).setRoutineInProject(false);
			((SUBuilderEditMgr) EditMgr.getInstance()).setWorkbenchPage(wbPage);
			ComponentMgr cm = ComponentMgr.getInstance();
			cm.processAction("VIEW", routine);
		} catch(Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(),
												 (Exception)e);
		}
		return;
	}
	public boolean updateSelection(IStructuredSelection selection) {
		
		wbPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().
			   	 getActivePage();
		
		if(!super.updateSelection(selection))
			return false;
		
		return true;
	}
	/**
	 * The editor follows the routine type alone. Stored procedures get RLRoutineEditor and UDFs
	 * get UDFEditor whatever their language, and any other routine leaves the previous value.
	 */
	protected void setEditorID() {
		if(routine instanceof RLStoredProcedure) {
			if(!routine.getLanguage().equalsIgnoreCase("Java"))
				editorID = "com.ibm.etools.subuilder.editor.RLRoutineEditor";
			else
				editorID = "com.ibm.etools.subuilder.editor.RLRoutineEditor";

			}

		if(routine instanceof RLUDF) {
			if(!routine.getLanguage().equals("Java"))
				editorID = "com.ibm.etools.subuilder.editor.UDFEditor";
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

}
