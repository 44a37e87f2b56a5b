/*
 * Supplies the tree structure for the broker runtime view. getChildren dispatches on the element's
 * model type and returns the matching collection as an array, and hasChildren reuses it. A broker
 * node gets a newly built configurable-services folder ahead of its execution groups, but only
 * when the feature is enabled and the broker is connected. Root elements come from the inherited
 * ArrayContentProvider, and getParent always answers null.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.etools.mft.broker.runtime.model.AggregateModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceTreeNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Content Provider for the Broker Runtime View
 */
public class BrokerRuntimeContentProvider extends ArrayContentProvider implements ITreeContentProvider {

    /**
     * The first matching type wins and its collection is converted to a fresh array. Any other
     * element, such as a message flow, gets an empty array, which hasChildren reads as a leaf.
     */
    public Object[] getChildren(Object element) {
        if (element instanceof BrokerRuntimeManager) {
        	BrokerRuntimeManager mgr = (BrokerRuntimeManager)element;
        	return mgr.getBrokerRuntimes().toArray();
        } else if (element instanceof BrokerModel) {
            return getChildrenForBroker((BrokerModel)element);
        } else if (element instanceof ConfigurableServicesModel) {
            ConfigurableServicesModel factory = (ConfigurableServicesModel)element;
            return factory.getServices().toArray();
        } else if (element instanceof ExecutionGroupModel) {
            ExecutionGroupModel eg = (ExecutionGroupModel)element;
            return eg.getDeployedContent().toArray();
        } else if(element instanceof ServiceModel){
        	ServiceModel service = (ServiceModel)element;
        	return service.getServiceContent().toArray();
        } else if(element instanceof ServiceTreeNode) {
        	// A ServiceTreeNode already hands back an array, so nothing is converted here.
        	return ((ServiceTreeNode)element).getChildren(); 
        } else if (element instanceof AggregateModel) {
            AggregateModel aggregate = (AggregateModel)element;
            return aggregate.getDisplayedContent().toArray();
        } else {
            return new Object[0];
        }
    }

    /**
     * Returns the configurable services folder (when enabled and connected)
     * followed by the broker's execution groups.
     */
    protected Object[] getChildrenForBroker(BrokerModel element) {
        BrokerModel broker = element;
        // The raw list holds both the folder object and the execution group objects, so the result
        // mixes two types.
        List list = new ArrayList();
        
        // A new folder object is created on every call. If the broker is disconnected or the
        // feature is off, the broker's children are only its execution groups.
        if (BrokerRuntimeManager.getInstance().isConfigurableServiceEnabled() && broker.isConnected()) {
            list.add(new ConfigurableServicesModel(broker));
        }
        
        list.addAll(broker.getExecGroups());
        return list.toArray();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        // Without a parent, the viewer cannot work out an element's path upward from the element
        // alone.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        // The whole child array is built just to test its length, so this costs as much as a
        // getChildren call.
        if (this.getChildren(element).length > 0)
            return true;
        else
            return false;
    }

}
