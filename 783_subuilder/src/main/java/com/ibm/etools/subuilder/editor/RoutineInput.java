/*
 * Editor input that wraps a routine and exposes its source as read-only RoutineStorage, fetched
 * once through BuildUtilities at construction. Its read flag, true unless setReadable changes it,
 * is what RoutineEditor.init takes as its editable state.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.svc.util.BuildUtilities;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

public class RoutineInput implements IStorageEditorInput {
	
	RoutineStorage routineStorage;
	RLRoutine thisRoutine;
	boolean bReadOnly=true;
		
	public RoutineInput(RLRoutine rlRoutine){
		thisRoutine = rlRoutine;
		String source = null;
		
		try {
			source = BuildUtilities.getSource(thisRoutine);
		}
		catch (Exception e){
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(), e);
		}
		routineStorage = new RoutineStorage(source);
	}
	
	public IStorage getStorage() { return routineStorage; }
	
	public IPersistableElement getPersistable() { return null; }
	
	public String getName() { return thisRoutine.getName(); }
	
	public String getToolTipText() { 
		return thisRoutine.getSchema().getName()+"."+thisRoutine.getName();
	}
	
	/**
	 * Always false, so the input is not backed by an existing workspace element.
	 */
	public boolean exists() { return false; }
	
	public void setReadable(boolean readOnly) { bReadOnly = readOnly; }
	public boolean isReadable() { return bReadOnly; }
	
	public ImageDescriptor getImageDescriptor() { return null; }

	public Object getAdapter(Class adapter) { 
		
		return null;
	}

	public RLRoutine getRoutine() { return thisRoutine; }
	
	public boolean equals(Object obj){
		if ((obj instanceof RoutineInput)){
			// Compared by reference: two inputs are equal only when they wrap the same routine
			// object.
			if ((this.getRoutine()) == (((RoutineInput)obj).getRoutine())) { return true; }
			return false;
		}
		return false;
	}
	
}
