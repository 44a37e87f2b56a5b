/*
 * Gives the repository tree its icons and labels, choosing each by the element's type. Broker
 * icons follow only isRunning, while broker labels follow isLocal and isConnected. The image
 * lookup is static so it can be used without an instance, and unknown elements get a generic image
 * and empty text.
 */
package com.ibm.etools.mft.broker.repository.views;

import com.ibm.etools.mft.broker.repository.RepositoryImages;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.PoliciesModel;
import com.ibm.etools.mft.broker.repository.model.PolicyModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;
import com.ibm.etools.mft.broker.runtime.BrokerImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

public class RepositoryViewLabelProvider extends LabelProvider {
	public Image getImage(Object element) {
		return getBrokerImage(element);
	}

	/**
	 * Checks run in order and the first match wins; a broker shows the started image only when
	 * running, even if it is connected, and otherwise the stopped image.
	 */
	public static Image getBrokerImage(Object element) {
		if (element instanceof RepositoryRuntimeManager) {
			return RepositoryImages.getImage(RepositoryImages.IMAGE_REPOSITORIES);
		}
		if (element instanceof RepositoryModel) {
			if (((RepositoryModel)element).isRunning()) {
				return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_START_CONNECTED);
			}
			else
				return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_STOP_DISCONNECTED);
		}
		if (element instanceof ServicesModel) {
			return RepositoryImages.getImage("icons/full/MQ_Services_v2.gif"); //$NON-NLS-1$
		} 
		if (element instanceof ServiceModel) {
			return RepositoryImages.getImage("icons/full/MQ_Service.gif"); //$NON-NLS-1$
		} 
		if (element instanceof PoliciesModel) {
			return RepositoryImages.getImage("icons/full/policy_group_wlm_16px.gif"); //$NON-NLS-1$
		} 
		if (element instanceof PolicyModel) {
			return RepositoryImages.getImage("icons/full/wlm_policy_16.gif"); //$NON-NLS-1$
		} 
		// Any element not matched above, including null, gets the generic image.
		return RepositoryImages.getImage(BrokerImages.IMAGE_GENERIC_PNG);
	}

	public String getText(Object element) {
		if (element instanceof RepositoryRuntimeManager) {
			return RepositoryMessages.integrationRegistries;
		}	
		else if (element instanceof RepositoryModel) {
			RepositoryModel b = (RepositoryModel)element;
			if (b.isLocal()) {
				if (b.isConnected()) {
					return NLS.bind(RepositoryMessages.localBrokerConnected, b.getName());
				} else {
					return NLS.bind(RepositoryMessages.localBrokerDisconnected, b.getName());				
				}
			} else {
				if (b.isConnected()) {
					return NLS.bind(RepositoryMessages.remoteBrokerConnected, b.getName(),b.getConnectionInfo());
				} else {
					return NLS.bind(RepositoryMessages.remoteBrokerDisconnected, b.getName(),b.getConnectionInfo());
				}
			}
		}
		else if (element instanceof ServiceModel) {
			ServiceModel brokerService = (ServiceModel) element;
			return NLS.bind(RepositoryMessages.service, brokerService.getName());
		}
		else if (element instanceof ServicesModel) {
			return RepositoryMessages.services;
		} 
		else if (element instanceof PolicyModel) {
			PolicyModel policyModel = (PolicyModel) element;
			return NLS.bind(RepositoryMessages.policy, policyModel.getPolicyName());
		}
		else if (element instanceof PoliciesModel) {
			return RepositoryMessages.policies;
		} 
		else {
			return ""; //$NON-NLS-1$
		}
	}
}
