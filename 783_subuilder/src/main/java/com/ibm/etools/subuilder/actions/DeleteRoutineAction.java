package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 *  This action deletes a Stored Procedure or User defined function
 *
 */

public class DeleteRoutineAction extends SUBuilderAction {
	
	private Vector selectionVector; 
	
	public DeleteRoutineAction ()  {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_DELETE"),5); //$NON-NLS-1$		
		setImageDescriptor(((RSCCoreUIPlugin)RSCPlugin.getRSCPlugin()).getImageDescriptor("delete")); //$NON-NLS-1$
		this.selectionVector = new Vector();
	}

	/**
	 * Overriden to delete the routines specified in the selection list 
	 * after confirming with the user.
	 *
	 */
	public void run() {	     	
		IStructuredSelection selection = getStructuredSelection();
		Object selObj = SUBuilderUtilityImpl.getSelection(selection);
		if (selObj instanceof RLRoutine) {
			// A copy is iterated so that a selection change during the dialogs does not alter this
			// loop.
			Vector v = (Vector) this.selectionVector.clone();
		    int confirmedDeletionStatus = 0;		    
			RLRoutine rr;
			for (int x = 0 ; x < v.size() ; x++){
				rr = (RLRoutine) v.elementAt(x);				
				// once the dialog returns 1, the remaining routines are deleted without asking
				if (confirmedDeletionStatus != 1) {
					confirmedDeletionStatus = RSCCoreUIUtil.confirmDeleteDialog(rr);	
					// Results 3 or -1 stop the whole run, leaving the routines already handled
					// deleted.
					if (confirmedDeletionStatus == 3 || confirmedDeletionStatus == -1) {
						return; // abort 
					} else if (confirmedDeletionStatus == 2) {
						continue; // skip without deleting this one					
					}
				} 
                // Each routine gets an output-view item before deletion; the item is marked status
                // 2 only after the schema save succeeds.
                int iOpType = 32;
                OutputItem item = new OutputItem(1, iOpType, rr.getName(), OutputViewAdapter.getUniqueId(rr));
                OutputViewAPI.getInstance().addOutputItem(item, false);
				try {											
					String[] argFill = new String[1];
					Resource res = ((EObject)rr).eResource();
					RDBSchema schema = rr.getSchema();						

					// The routine is removed from both model registries before its resource file
					// is deleted.
					ModelTracker.removeObject(rr);
	                ModelUtil.removeObject(rr);
																
					RSCCoreUIUtil.deleteResource(res);
				    
		    		((List)schema.getRoutines()).remove(rr);        		
		    		// The null check comes after schema has already been used, so a null schema
		    		// throws first and is caught and logged below.
		    		if (schema != null) { 
		    			RDBPlugin.save(((EObject)schema).eResource()); // Save this change to the schema file 
		    		}
		    		String paramType = rr.toString();
					argFill[0] = paramType;
						
					item.setStatus(2);
					// Message 99 reports a deleted UDF, and 98 a stored procedure.
					int messageID = (rr instanceof RLUDF ? 99 : 98) ; 
                    OutputViewAPI.getInstance().showMessage(item, MsgResources.get(messageID, argFill), false);						
						
				} catch (Exception e)   {
					// A failure is only logged, so the loop continues with the next routine.
					SUBuilderPlugin.getPlugin().writeLog(4, 0, e.getMessage(), e);
				}  				
			}
		}		
	}

	/**
	 * Returns true if the parent folder <code> parentName </code> was included in the selection.
	 * This is used to prevent an object from being processed twice if both it and its parent have
	 * been selected.
	 * @param parentName parent to check out
	 * @return <code> true </code> if the selection contains the resource found at <code> parentName </code>
	 *
	 */
	private boolean parentFolderSelected(String parentName) {
		IContainer root = SUBuilderPlugin.getWorkspace().getRoot();
		IResource parentFol = root.findMember(parentName);
		if ( parentFol != null ) {
			return selectionVector.contains(parentFol);
		} 
		return false;
	}
	
	/**
	 * Returns true if the selection is not empty and all of the selected objects
	 * are routines.
	 * <ul>
	 * <li> All of the selected objects are acceptable by this action.
	 * <li> <code>updateSelection</code> in the superclass returns true.
	 * </ul>
	 * @param selection 
	 * @return true if all conditions are met
	 *
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// The list is cleared first so that a rejected selection leaves nothing to delete from an
		// earlier one.
		selectionVector.removeAllElements();
		if (!super.updateSelection(selection)) {
			return false;
		}
		
		// Ensure that all selected objects are RLRoutines which can be processed by this action
		List list = this.getSelectedNonResources();
		Iterator iterator = list.iterator();
		boolean valid = true;
		// An empty non-resource selection disables the action.
		if (iterator.hasNext() == false) {
			valid = false;
		} else while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof RLRoutine) { 
				RLRoutine routine = (RLRoutine) obj;
				// A routine whose folder is also selected is skipped so that it is not processed
				// twice.
				if ( parentFolderSelected(SQLModelPlugin.getDocumentPath(((EObject)routine).eResource()))) {	
					continue;
				} else if ( !selectionVector.contains(routine.getSchema()) && !selectionVector.contains( routine.getSchema().getDatabase()) ) {
					// Add to list if neither it's Schema nor it's Database are selected 
					selectionVector.addElement(routine);									
				}
			} else {
				// Any non-routine disables the action, but the loop continues and keeps collecting
				// the routines that follow.
				valid = false;
			} 
		}
		return valid;
	}
}
