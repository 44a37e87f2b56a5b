package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Handles drag and drop of deployable resources onto brokers in the Broker Runtime
 *
 */
public class DropAdapter
	extends DropTargetAdapter {
		
	protected TreeViewer viewer;
	private Object targetObject;

	public DropAdapter(TreeViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * An item is being dragged over the drop site.
	 */
	public void dragOver(DropTargetEvent event) {
		//Allow copies onto execution groups and configurable services in the tree viewer
		if (event.item != null && ((event.item.getData() instanceof ExecutionGroupModel || event.item.getData() instanceof ConfigurableServicesModel) && canDrop(event.currentDataType))) {
			event.detail = DND.DROP_COPY;
			event.feedback = DND.FEEDBACK_SELECT;
			return;
		}
		event.detail = DND.DROP_NONE;
	}

	/**
	 * Return whether or not the drop will be successful.
	 */
	public boolean canDrop(TransferData data) {
		// Tries the workspace-resource transfer first, then plain file paths.
		Object file  = MFTResourceTransfer.getInstance().nativeToJava(data);
		if (file == null) {
			file  = FileTransfer.getInstance().nativeToJava(data);
		}
		// When no data can be read during the drag, Windows accepts only supported types; other
		// platforms accept anything and leave the check to drop.
		if (file == null) {
			if (ConfigManagerPlatform.isWindowsPlatform()) {
				//On Windows, fall back to checking whether the transfer type is supported
				return ResourceTransfer.getInstance().isSupportedType(data);
			}
			return true;
		}
				
		//Only allow Object[]
		if (file instanceof Object[]) {
			
			// An empty selection is refused.
			if (((Object[])file).length == 0) {
				return false;
			}
			
			//Only allow if all are deployable
			for (Object resource : (Object[])file) {
				String name = null;
				if (resource instanceof IFile) {
					name = ((IFile)resource).getName();
				}
				else if (resource instanceof String) {
					name = (resource.toString());
				}
				// Special case - .Net project
				else if (resource instanceof IProject) {
					if (!ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject)resource)) {
						// If not an application or library project
						// check if a .Net project or not
						if (!WorkspaceHelper.isDotNETProject((IProject)resource))
						return false;
						return true;
					} else {
						return true;
					}
				}
				
				//Stop now and return false if not an IFile or String
				if (name == null) {
					return false;
				}
				//Check that its a potentially valid deployable resource
				if (!(name.toLowerCase().endsWith(".bar") || //$NON-NLS-1$
						name.toLowerCase().endsWith(".msgflow") || //$NON-NLS-1$
						name.toLowerCase().endsWith(".subflow") || //$NON-NLS-1$
						name.toLowerCase().endsWith(".configurableservice"))) {//$NON-NLS-1$
					return false;
				}
				
			}
			return true;
		}     

		return false;
	}
	

	public void dropAccept(DropTargetEvent event) {
		// Forces a copy so the dragged resources are never moved.
		event.detail = DND.DROP_COPY;
	}


	/**
	 * The drop has occurred.
	 */
	public void drop(DropTargetEvent event) {
		final Object data = event.data;
		if (!validateDrop(data, event.item)) {
			return;
		}
		
		// validateDrop has set targetObject just before this call.
		BrokerRuntimeManager.getInstance().deployFiles((Object[])data, targetObject);
		
	}
	
	/**
	 * Validate that the drop site is the right type and remember what it is for later
	 * @param data the dropped data
	 * @param item the drop target item
	 * @return true if valid
	 */
	private boolean validateDrop(Object data, Widget item) {
		// An execution group is always accepted; the configurable services node only while
		// configurable services are enabled.
		if (!(item.getData() instanceof ExecutionGroupModel)) {
			if (!BrokerRuntimeManager.getInstance().isConfigurableServiceEnabled() || !(item.getData() instanceof ConfigurableServicesModel)) {
				return false;
			}
		}
		//If valid, remember the target object
		targetObject = item.getData();		
		return true;

	}

}
