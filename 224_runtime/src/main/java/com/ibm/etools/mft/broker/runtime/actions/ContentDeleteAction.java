/*
 * Deletes the selected deployed objects after confirmation, grouping them by execution group so
 * each group receives one delete request for its own objects. It replaces the inherited enablement
 * so the action is offered only when every selected object sits directly in an execution group.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;

public class ContentDeleteAction extends DeployedObjectAction {
	
	public ContentDeleteAction(TreeViewer treeViewer) {
		super(treeViewer);
		setText(BrokerRuntimeMessages.contentDeleteLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE));
	}

	public void run() {
		List<DeployedObjectModel> models = getDeploybedObjects();
		// ask for confirmation
		if (!isConfirmed(NLS.bind(BrokerRuntimeMessages.confirmDeleteContent,getNames(models)))) {
			return;
		}
		
		// Grouping example: objects A and B in group G1 and C in G2 yield G1 to [A, B] and G2 to
		// [C], so deleteDeployedObjects runs twice; groups are visited in hash map order.
		HashMap<ExecutionGroupModel,List<DeployedObjectModel>> map = new HashMap<ExecutionGroupModel,List<DeployedObjectModel>>();
		for (DeployedObjectModel model : models) {
			ExecutionGroupModel eg = model.getExecutionGroup();
			List<DeployedObjectModel> list = map.get(eg);
			if (list == null) {
				list = new ArrayList<DeployedObjectModel>();
				map.put(eg, list);
			}
			list.add(model);
		}
		
		for (ExecutionGroupModel eg : map.keySet()) {
			eg.deleteDeployedObjects(map.get(eg), -1L);
		}
	}

	private String getNames(List<DeployedObjectModel> models) {
		StringBuffer sb = new StringBuffer();
		boolean isFirst = true;
		for (DeployedObjectModel model : models) {
			if (isFirst)
				isFirst = false;
			else
				sb.append(",");
			sb.append(model.getName());
		}
		return sb.toString();
	}
	
	/**
	 * Starts enabled, so an empty selection stays enabled; the first object whose container is not
	 * an execution group disables the action and ends the check.
	 */
	protected void calulateEnable() {
		setEnabled(true);
		for (DeployedObjectModel m : getDeploybedObjects()) {
			if (!(m.getContainer() instanceof ExecutionGroupModel)) {
				setEnabled(false);
				return;
			}
		}
	}
}
