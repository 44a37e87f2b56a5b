/*
 * Handles drops onto the repository tree. dragOver offers a copy only over a repository or
 * services node whose data type canDrop accepts. drop checks the target, remembers its model
 * object and hands the dropped items to the runtime manager for deployment.
 */
package com.ibm.etools.mft.broker.repository.views;

import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Widget;

public class DropAdapter extends DropTargetAdapter{

	protected TreeViewer viewer;
	private Object targetObject;

	public DropAdapter(TreeViewer viewer) {
 		this.viewer = viewer;
 	}

	 public void dragOver(DropTargetEvent event){
		if (event.item != null
				&& ((event.item.getData() instanceof RepositoryModel) 
						|| (event.item.getData() instanceof ServicesModel))
				&& canDrop(event.currentDataType)) {
			event.detail = DND.DROP_COPY;
			// Highlights the node under the cursor as the drop target.
			event.feedback = DND.FEEDBACK_SELECT;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	public boolean canDrop(TransferData data) {
		return false;
	}
	
	public void dropAccept(DropTargetEvent event){
		event.detail = DND.DROP_COPY;
	}
	
	public void drop(DropTargetEvent event) {	
		Object data = event.data;
		
		if (!validateDrop(data, event.item)) {
			return;
		}
		
		// Both registered transfers, files and workspace resources, deliver arrays, so the cast to
		// Object[] holds.
		Object[] files = (Object[]) data;
		
		RepositoryRuntimeManager.getInstance().deployFiles(files, targetObject);
	}

	private boolean validateDrop(Object data, Widget target) {
		// A services folder is not accepted as a drop target
		if ((target.getData() instanceof RepositoryModel)) {
		} else if (target.getData() instanceof ServicesModel) {
			return false;
		}
		
		// Set here and read in drop, so deployFiles receives the model object of the node
		// validated last.
		this.targetObject = target.getData();		
		
		return true;
	}
}
