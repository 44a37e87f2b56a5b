package com.ibm.etools.mft.flow.editor.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the flow test client (execution) editor that TestMessageFlowAction opens: the flow
 * files to launch and the id of the input node the test starts at.
 */
public class TestClientEditorInput implements IEditorInput {

	private final List itemsToLaunch;

	private final String nodeId;

	public TestClientEditorInput(List itemsToLaunch, String nodeId) {
		this.itemsToLaunch = itemsToLaunch == null ? new ArrayList() : itemsToLaunch;
		this.nodeId = nodeId;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	/** The name of the first item to launch. */
	public String getName() {
		if (!itemsToLaunch.isEmpty() && itemsToLaunch.get(0) instanceof IFile) {
			return ((IFile) itemsToLaunch.get(0)).getName();
		}
		return ""; //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	/** The full path of the first item to launch. */
	public String getToolTipText() {
		if (!itemsToLaunch.isEmpty() && itemsToLaunch.get(0) instanceof IFile) {
			return ((IFile) itemsToLaunch.get(0)).getFullPath().toString();
		}
		return getName();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof TestClientEditorInput)) {
			return false;
		}
		TestClientEditorInput other = (TestClientEditorInput) obj;
		return itemsToLaunch.equals(other.itemsToLaunch)
			&& (nodeId == null ? other.nodeId == null : nodeId.equals(other.nodeId));
	}

	public int hashCode() {
		return itemsToLaunch.hashCode() ^ (nodeId == null ? 0 : nodeId.hashCode());
	}
}
