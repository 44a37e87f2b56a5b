/*
 * Feeds a two-level tree to a JFace viewer. The top level is every service in the input list that
 * has at least one queue, and each service's children are its queues. getElements and getChildren
 * both go through getQueues, which copies a service's queue list into a new ArrayList. Elements
 * that are not services have no children, and no element reports a parent.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Simple content provider for tree of queues.
 * Does not display services without queues underneath them.
 */
public class MQServiceContentProvider implements ITreeContentProvider {

    /**
     * Model to display. 
     */
    List<MQService> model;
    
    /**
     * Whether this is an input node.
     */
    boolean input = false;
    
    public void dispose() {
        
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Unchecked cast: the viewer input must be a List of MQService, and getElements casts its
        // own argument the same way instead of reading this field.
        model = (List<MQService>) newInput;
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof MQService) {
            return getQueues(parentElement).toArray();
        } else {
            return null;
        }
    }

    public Object[] getElements(Object inputElement) {
        List<MQService> displayableServices = new ArrayList<MQService>();
        
        List<MQService> model = (List<MQService>) inputElement;
        for (Iterator<MQService> iterator = model.iterator(); iterator.hasNext();) {
            MQService mqService = iterator.next();
            //only show if there is a queue beneath it.
            boolean skip = getQueues(mqService).isEmpty();
            // A service with an empty queue list is dropped, so a service with no queues never
            // appears even as a bare node.
            if(skip == false) {
            	displayableServices.add(mqService);
            }
        }
        return displayableServices.toArray();
    }

    public Object getParent(Object element) {
        return null;
    }

    public boolean hasChildren(Object element) {
        if (element instanceof MQService) {
            // Returns true for every service without counting its queues; because getElements
            // already filtered out queueless services, each shown service does have at least one
            // child.
            return true;
        } else {
            return false;
        }
    }
    
    public void setInputNode(boolean input) {
    	this.input = input;
    }
    
    private List<MQQueue> getQueues(Object parentElement) {
        MQService service = (MQService) parentElement;
        List<MQQueue> serviceQueues = service.getQueues();
        // The service's queue list must be non-null here, because iterating it otherwise throws;
        // the returned list is a fresh copy.
        List<MQQueue> queues = new ArrayList<MQQueue>();
        for (Iterator<MQQueue> iterator = serviceQueues.iterator(); iterator.hasNext();) {
            MQQueue queue = iterator.next();
            queues.add(queue);
        }
        return queues;
    }

}
