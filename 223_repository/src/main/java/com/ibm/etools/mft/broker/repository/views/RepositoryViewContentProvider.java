/*
 * Supplies the tree of repository elements for a JFace tree viewer. A runtime manager yields its
 * broker runtimes, each reachable broker yields a policies node and a services node, and those
 * nodes yield their policies and services sorted by name. Expanding a broker refreshes it from the
 * runtime first, and hasChildren runs the same lookup, so it also triggers that refresh and
 * sorting.
 */
package com.ibm.etools.mft.broker.repository.views;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.repository.model.PoliciesModel;
import com.ibm.etools.mft.broker.repository.model.PolicyModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class RepositoryViewContentProvider extends ArrayContentProvider implements ITreeContentProvider {

	public RepositoryViewContentProvider() {
	}

	/**
	 * Dispatches on the element's type. Any other element, including a single service or policy,
	 * gets an empty array and so shows as a leaf.
	 */
	public Object[] getChildren(Object inputElement) {

		if (inputElement instanceof RepositoryRuntimeManager) {
			List<RepositoryModel> brokerModels = ((RepositoryRuntimeManager)inputElement).getBrokerRuntimes();
			return brokerModels.toArray();
		}

		if (inputElement instanceof RepositoryModel) {
			RepositoryModel broker = (RepositoryModel) inputElement;
			return getChildrenForBroker(broker);
		}

		else if (inputElement instanceof ServicesModel) {
			// Sort services alphabetically
			List<ServiceModel> serviceModels = ((ServicesModel)inputElement).getServices();
			Collections.sort(serviceModels, new Comparator<ServiceModel>() {
				public int compare(ServiceModel a, ServiceModel b) {
					return a.getName().compareTo(b.getName());
				}
			});
			return serviceModels.toArray();
		}
		else if (inputElement instanceof PoliciesModel) {
			// Sort policies alphabetically
			List<PolicyModel> policyModels = ((PoliciesModel)inputElement).getPolicies();
			Collections.sort(policyModels, new Comparator<PolicyModel>() {
				public int compare(PolicyModel a, PolicyModel b) {
					return a.getPolicyName().compareTo(b.getPolicyName());
				}
			});
			return policyModels.toArray();
		}
		else {
			return new Object[0];
		}
	}

	/**
	 * A broker that is neither running nor connected shows no children. Otherwise updateAll
	 * refreshes it, and if that fails the error is only printed and new policies and services
	 * nodes are still built and returned on every call.
	 */
	protected Object[] getChildrenForBroker(RepositoryModel broker) {
		if (!broker.isRunning() && !broker.isConnected())
			return new Object[0];

		try {
			broker.updateAll();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		PoliciesModel segmentPoliciesModel = new PoliciesModel(broker);
		ServicesModel segmentServicesModel = new ServicesModel(broker);
		return new Object[] { segmentPoliciesModel, segmentServicesModel };
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Calls getChildren, so asking this for a broker also runs updateAll, and asking it for a
	 * services or policies node also sorts that list.
	 */
	public boolean hasChildren(Object element) {
		Object[] childElements = getChildren(element);
		if (childElements.length > 0)
			return true;
		else
			return false;
	}
}
