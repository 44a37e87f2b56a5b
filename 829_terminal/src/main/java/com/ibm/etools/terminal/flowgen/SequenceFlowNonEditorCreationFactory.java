/*
 * Extends the sequence flow creation factory so a caller can pass a resource set and an EMF
 * package through getObject. getObject stores both in fields, then creates a new object through
 * the parent and casts it to FCMBlock. The getters return the stored pair.
 */
package com.ibm.etools.terminal.flowgen;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.resource.OperationResource;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SequenceFlowNonEditorCreationFactory extends
   		                                         SequenceFlowCreationFactory {

	   	public static final String copyright = "Licensed Materials - " + //$NON-NLS-1$
   		"Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
   		"(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
   		"US Government Users Restricted Rights - " + //$NON-NLS-1$
   		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
   		"Contract with Example Vendor."; //$NON-NLS-1$

	
	   /**
	    * Hold the last values passed to getObject or the setters; both stay null until one of
	    * those is called.
	    */
	   private EPackage currentPackage;
	   private ResourceSet resourceSet;

	    
	    public SequenceFlowNonEditorCreationFactory(String name) {
	        super(name);
	    }
	        
	    public SequenceFlowNonEditorCreationFactory(String name, String initialPropertyDescretizer) {
	        super(name, initialPropertyDescretizer);
	    }
	    
	    public SequenceFlowNonEditorCreationFactory(OperationResource operationResource, String categoryLabel, String name) {
	        super(operationResource,categoryLabel,name);
	    }

	    public EPackage getCurrentPackage() {
	        return currentPackage;
	    }
	    
	    public ResourceSet getResourceSet(){
	        return resourceSet;
	    }
	    	    
	    public void setCurrentPackage(EPackage currentPackage)
	    {
	        this.currentPackage = currentPackage;
	    }
	    
	    public void setResourceSet(ResourceSet resourceSet){
	        this.resourceSet = resourceSet;
	    }
	    
	    /**
	     * Each call overwrites the stored resource set and package, so later calls on the same
	     * factory replace the earlier pair.
	     */
	    public Object getObject(String categoryLabel, ResourceSet resourceSet,EPackage ePackage)
	    {
	        setResourceSet(resourceSet);
	        setCurrentPackage(ePackage);
	        // Both values are stored before getNewObject runs. A result that is not an FCMBlock
	        // makes this cast throw ClassCastException.
	        return (FCMBlock) getNewObject();
	    }

}
