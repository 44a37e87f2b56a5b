/*
 * Holds the children of a deployed object that contains other deployed objects, in two lists:
 * content as retrieved, and displayedContent in viewer order. Subclasses override
 * updateDeployedContent to rebuild content through addContent, as ApplicationModel does, and then
 * call updateDisplayedContent so the displayed list follows. The displayed order puts message
 * flows first, then other objects, then libraries, with each group sorted by its natural ordering.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.broker.config.proxy.LibraryProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * This class represents a model of a DeployedObject which contains other DeployedObjects.
 *
 */
public class AggregateModel extends DeployedObjectModel {
	/**
	 * Children in retrieval order as built by addContent; subclasses clear it before refilling.
	 */
	protected List<DeployedObjectModel> content = new ArrayList<DeployedObjectModel>();
	protected List<DeployedObjectModel> displayedContent = new ArrayList<DeployedObjectModel>();
	
	protected void updateDisplayedContent() {
        displayedContent.clear();
        
	    List<MessageFlowModel> mfNodes = new ArrayList<MessageFlowModel>();  
	    List<DeployedObjectModel> generalNodes = new ArrayList<DeployedObjectModel>();	  	    
	    List<DeployedObjectModel> libNodes = new ArrayList<DeployedObjectModel>();  	    	    
        
	    for (DeployedObjectModel p: content){
	      if (p instanceof MessageFlowModel) {
	          mfNodes.add((MessageFlowModel)p);
	      }else if(p instanceof LibraryModel){
	    	  libNodes.add(p);
	      }else{
	          	generalNodes.add(p);
	      }
        }

	    // For example, content [library L, flow B, object X, flow A] is displayed as A, B, X, L.
	    Collections.sort(mfNodes);
	    Collections.sort(generalNodes);
	    Collections.sort(libNodes);
	    displayedContent.addAll(mfNodes);
	    displayedContent.addAll(generalNodes);
	    displayedContent.addAll(libNodes);
    }

	protected void updateDeployedContent() {
		//By default, do nothing
	}
	
    /**
     * Returns the live list, not a copy, so callers see it change on the next
     * updateDisplayedContent.
     */
    public List<DeployedObjectModel> getDisplayedContent() {
        return displayedContent;
    }
    
	public AggregateModel(ExecutionGroupModel executionGroup, DeployedObject object, Object parent) throws ConfigManagerProxyPropertyNotInitializedException {
		super(executionGroup, object, parent);
	}

	/**
	 * Wraps each proxy in the matching model with this object as parent. Elements that are not
	 * DeployedObject instances are skipped, and content is appended to, never cleared, here.
	 */
	protected void addContent(Enumeration objects) throws ConfigManagerProxyPropertyNotInitializedException {
		while (objects.hasMoreElements()) {
			Object obj = objects.nextElement();
			if (obj instanceof MessageFlowProxy)
				content.add(new MessageFlowModel(getExecutionGroup(), (MessageFlowProxy)obj, this));
			else if (obj instanceof LibraryProxy) {
				content.add(new LibraryModel(getExecutionGroup(), (LibraryProxy)obj, this));
			}else if (obj instanceof DeployedObject) {
				content.add(new DeployedObjectModel(getExecutionGroup(), (DeployedObject)obj, this));
			}
		}
	}

}
