/*
 * Maps each runtime model object to the icon and text shown in the broker runtime view. getImage
 * delegates to the static getBrokerImage, so other code can obtain the same icons without an
 * instance. Both lookups test types in a fixed order, and the first match wins. State flags such
 * as restricted, local, running and debug then choose among images. Deployed objects are split
 * first by model subclass, and dependency proxies are then split by file extension. Unrecognised
 * elements get a null image and an empty label.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.broker.config.proxy.MessageFlowDependency;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServiceModel;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.LibraryModel;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceOperationImplModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceTreeNode;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the Broker Runtime View
 */
public class BrokerRuntimeLabelProvider extends LabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		return getBrokerImage(element);
	}



	/**
	 * Restricted status is checked before running state for brokers and execution groups. A
	 * restricted one therefore always shows the restricted icon, whatever else is true of it.
	 */
	public static Image getBrokerImage(Object element) {
		if (element instanceof BrokerRuntimeManager) {
			return BrokerImages.getImage(BrokerImages.IMAGE_BROKERS);
		}

		if (element instanceof BrokerModel) {
			BrokerModel broker = (BrokerModel) element;
			
			if(broker.isRestricted()) {
				return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_RESTRICT2);
			}
			
			if (broker.isLocal()) {
				// A local broker with a link error shows the remote-disconnected icon, and its
				// running state is never consulted.
				if (broker.isUnsatisfiedLinkError()) {
					return BrokerImages.getImage("icons/full/RemoteBrokerDisconnected-16x16Icon.png"); //$NON-NLS-1$
				}
				return broker.isRunning() ? 
						BrokerImages.getImage(BrokerImages.IMAGE_BROKER_START_CONNECTED) : 
							BrokerImages.getImage(BrokerImages.IMAGE_BROKER_STOP_DISCONNECTED);
			} else {
				// For a remote broker, running state alone chooses between the connected and
				// disconnected images.
				return broker.isRunning() ? 
						BrokerImages.getImage(BrokerImages.IMAGE_REMOTE_BROKER_CONNECTED) : 
							BrokerImages.getImage(BrokerImages.IMAGE_REMOTE_BROKER_DISCONNECTED);
			}
		}

		if (element instanceof ExecutionGroupModel) {

			ExecutionGroupModel executionGroup = (ExecutionGroupModel) element;
			
			if(executionGroup.isRestricted()) {
				return BrokerImages.getImage(BrokerImages.IMAGE_EGRESTRICT2);
			}
			
			if (executionGroup.isRunning()) {
				// The debug flag is read only while the group runs. A stopped group shows the stop
				// icon even if debugging is flagged.
				if (executionGroup.isDebugRunning()) {
					// A debugging group gets a composite image built from the debug overlay key
					// rather than a plain icon.
					return BrokerImages.getCompositeImage(BrokerImages.IMAGEKEY_DEBUG_OVERLAY);
				} else {
					return BrokerImages.getImage(BrokerImages.IMAGE_EXECGRP_START);
				}
			} else {
				return BrokerImages.getImage(BrokerImages.IMAGE_EXECGRP_STOP);
			}
		}

		if (element instanceof ConfigurableServicesModel) {
			return BrokerImages.getImage("icons/full/ConfigurableServiceFolder-16x16Icon.png"); //$NON-NLS-1$
		}

		// A single service and the services folder each get one fixed icon, with no state check.
		if (element instanceof ConfigurableServiceModel) {
			return BrokerImages.getImage("icons/full/ConfigurableService-16x16Icon.png"); //$NON-NLS-1$
		}
		
		
		// Tree nodes and operation implementations supply their own images.
		if(element instanceof ServiceTreeNode){
			return ((ServiceTreeNode) element).getImage();
		}
		
		if(element instanceof ServiceOperationImplModel){
			return ((ServiceOperationImplModel) element).getImage();
		}

		if (element instanceof DeployedObjectModel) {
			DeployedObjectModel deployedObject = (DeployedObjectModel) element;
			// The proxy is fetched up front but is used only by the dependency branch below.
			DeployedObject proxy = deployedObject.getProxy();
			// The model subclass checks come first, so flows, libraries, services and applications
			// never reach the file-extension mapping.
			if (deployedObject instanceof MessageFlowModel) {
				MessageFlowModel messageFlow = (MessageFlowModel) deployedObject;
				return messageFlow.isRunning() ? BrokerImages.getImage(BrokerImages.IMAGE_FLOW_START) 
						: BrokerImages.getImage(BrokerImages.IMAGE_FLOW_STOP);
			} else if (deployedObject instanceof LibraryModel) {
				return BrokerImages.getImage("icons/full/obj16/lib_obj.gif"); //$NON-NLS-1$
			} else if (deployedObject instanceof ServiceModel) {
				ServiceModel service = (ServiceModel) deployedObject;
				return service.isRunning() ? BrokerImages.getImage("icons/full/obj16/service_app_start_obj.gif") //$NON-NLS-1$
						: BrokerImages.getImage("icons/full/obj16/service_app_stop_obj.gif"); //$NON-NLS-1$
			} else if (deployedObject instanceof ApplicationModel) {
				ApplicationModel application = (ApplicationModel) deployedObject;
				return application.isRunning() ? BrokerImages.getImage("icons/full/obj16/app_start_obj.gif") //$NON-NLS-1$
						: BrokerImages.getImage("icons/full/obj16/app_stop_obj.gif"); //$NON-NLS-1$
			} else if ((Object) proxy instanceof MessageFlowDependency) { // stand-in MessageFlowDependency is no DeployedObject
				MessageFlowDependency dependency = (MessageFlowDependency) (Object) proxy;
				// Extensions are compared ignoring case, so "JAR" and "jar" both give the jar
				// icon. A null extension matches none of the branches and falls through to the
				// generic icon.
				if("jar".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_JARFILE_PNG);
				} else if("map".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_MAP);
				} else if("esql".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_ESQL);
				} else if("rules".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_DECISION_SERVICE);
				} else if("xsl".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_XSLT_PNG);
				} else if("xslt".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_XSLT_PNG);
				} else if("php".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage("icons/full/obj16/php_obj.gif"); //$NON-NLS-1$
				} else if("xsdzip".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_SCHEMA);
				} else if("inadapter".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_INADAPTER_PNG);
				} else if("outadapter".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_OUTADAPTER_PNG);
				} else if("outadapter".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_OUTADAPTER_PNG);
				} else if("dictionary".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_DEPLOYED_MSET);	
				} else if("subflow".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_SUBFLOW);	
				} else if("appdomainzip".equalsIgnoreCase(dependency.getFileExtension())) {
					return BrokerImages.getImage(BrokerImages.IMAGE_APPDOMAIN);
				} else {
					// Any extension not listed, such as "txt", gets the generic icon.
					return BrokerImages.getImage(BrokerImages.IMAGE_GENERIC_PNG);
				}
			}
		}

		// Reached by unrecognised elements and by deployed objects whose proxy is not a
		// dependency. The viewer then shows no icon.
		return null;
	}

	/* (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
        // The text checks mirror the image checks, but the order differs: a single configurable
        // service is tested before the services folder.
        if (element instanceof BrokerRuntimeManager) {
            return BrokerRuntimeMessages.brokerRuntimes;
        }
        
        if (element instanceof BrokerModel) {
            BrokerModel broker = (BrokerModel) element;
            // A local broker shows its bare name. A remote broker has its name and connection info
            // bound into a message template, in that order.
            if (broker.isLocal())
                return broker.getName();
            return NLS.bind(BrokerRuntimeMessages.remoteBrokerLabel, broker.getName(), broker.getConnectionInfo());
        }
        
        if (element instanceof ConfigurableServiceModel) {
            ConfigurableServiceModel configurable = (ConfigurableServiceModel) element;
            // The service type is bound first and the name second.
            return NLS.bind(BrokerRuntimeMessages.configurableService, configurable.getType(), configurable.getName());
        }
        
        if (element instanceof ConfigurableServicesModel) {
            return BrokerRuntimeMessages.configurableServices; 
        }
        
        if (element instanceof ExecutionGroupModel) {
            ExecutionGroupModel egroup = (ExecutionGroupModel) element;
            return egroup.getName();
        }
        
        if(element instanceof ServiceTreeNode){
        	return ((ServiceTreeNode) element).getText();
        }
        
        if(element instanceof ServiceOperationImplModel){
        	// An operation implementation is labelled by its type, not by a name.
        	return ((ServiceOperationImplModel) element).getType();
        }
        
        if (element instanceof DeployedObjectModel) {
            DeployedObjectModel deployedObject = (DeployedObjectModel) element;
            // Every remaining deployed object, dependencies included, is labelled by its name.
            // There is no per-extension distinction here, unlike the images.
            return deployedObject.getName();

        }
        
        // An empty label for unrecognised elements keeps the viewer from receiving null text.
        return "";  //$NON-NLS-1$
    }


}
