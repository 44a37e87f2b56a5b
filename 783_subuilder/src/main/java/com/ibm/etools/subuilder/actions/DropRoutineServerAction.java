package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.obj.SPMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.UDFMgr;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Drops the object using edit manager while in server mode
 */
public class DropRoutineServerAction extends SUBuilderAction {
	private Vector selectionVector;

	public DropRoutineServerAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_DROP"), 
				5);
		setImageDescriptor(((RSCCoreUIPlugin)
			RSCPlugin.getRSCPlugin()).getImageDescriptor("delete"));
		selectionVector = new Vector();
	}
	public void run() {
		Object sel = SUBuilderUtilityImpl.getSelection(getStructuredSelection());
		if(sel instanceof RLRoutine){
			// Works on a copy of the selection so a selection update made while dropping cannot
			// change the list being walked.
			Vector svector = (Vector)selectionVector.clone();
		    boolean anyNonUBRsNotDeleted = false;
			for (int i = 0; i < svector.size(); i++) {
                // need to try to drop the object in the server
                RLRoutine d = (RLRoutine) svector.elementAt(i);
				// The manager is picked from the type of the single selection, not from each
				// element, so every element is dropped through the same manager.
				if(sel instanceof RLStoredProcedure) {
					SPMgr dropMgr = (SPMgr) SPMgr.getInstance();
					dropMgr.processAction("DROP", d);
				}
				if(sel instanceof RLUDF) {
					UDFMgr dropMgr = (UDFMgr) UDFMgr.getInstance();
					dropMgr.processAction("DROP", d);    //this drops the server object
				}
			}
		}
	}
	/**
	 * Rebuilds the drop list from scratch on every selection change. Returns false when the
	 * selection is empty or holds anything that is not a routine.
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		Object obj = null;
		selectionVector.removeAllElements();
		if(!super.updateSelection(selection))
			return false;
		Iterator i = getSelectedNonResources().iterator();
		boolean isRLRoutines = i.hasNext();
		while (i.hasNext()) {
			obj = i.next();
			
			if (obj instanceof RLRoutine) {
				String path = SQLModelPlugin.getDocumentPath(
							((EObject)obj).eResource());
				// Skips a routine when its containing folder, its schema or its database is
				// already in the list, so the routine is not listed a second time under a parent.
				if (parentFolderSelected(path) || 
					selectionVector.contains(((RLRoutine)obj).getSchema()) ||
					selectionVector.contains(((RLRoutine) obj).getSchema().getDatabase()))
					continue;
				selectionVector.addElement((RLRoutine) obj);
			}
			else {
				isRLRoutines = false;
			}
		}
		return isRLRoutines;
	}
	private boolean parentFolderSelected(String path) {
	    // Returns false when the path does not resolve to a workspace member.
	    IResource idf = SUBuilderPlugin.getWorkspace().getRoot().findMember(path);
	    if (idf != null) {
			return selectionVector.contains(idf);
	    }
	    return false;
	}

	/**
	 * after successful drop, drops the object specified from any folders and model files
	 * "delete" flag specifies if should delete from model files, too
	 */
	public void finalizeDrop(RLRoutine rlr, boolean delete) {
		// Only removes the routine from its schema's routine list, and only when the flag is set
		// and the schema is not null.
		if (delete) {
			RDBSchema s = rlr.getSchema();
			if (s != null) {
				s.getRoutines().remove(rlr);
			}
		}
	}
	
	/**
	 * after successful drop, drops the object specified from any folders and model files
	 * "delete" flag specifies if should delete from model files, too
	 */
	public void finalizeDrop(RLStoredProcedure rlr, boolean delete) {
		// The typed overloads all forward to the routine version so callers can pass either
		// subtype.
		finalizeDrop((RLRoutine)rlr, delete);
	}
	/**
	 * after successful drop, drops the object specified from any folders and model files
	 * "delete" flag specifies if should delete from model files, too
	 */
	public void finalizeDrop(RLUDF rlr, boolean delete) {
		finalizeDrop((RLRoutine)rlr, delete);
	}

}
