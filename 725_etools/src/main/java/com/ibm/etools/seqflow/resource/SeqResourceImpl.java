package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MFTResourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ESuperAdapter;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.wst.wsdl.WSDLPackage;

/**
 * Resource implementation for sequence flow files.
 */
public class SeqResourceImpl extends MFTResourceImpl {
     /**
     * The copyright string
     */
	public static final String	copyright = 
      "Licensed Materials - Property of Example Corp AIMCSFM00 " + //$NON-NLS-1$
      "5724T07 " + //$NON-NLS-1$
      "(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Both registrations run before the helper is built, so the XML helper can resolve schema
	 * references as soon as parsing starts; this fails if the resource is not yet in a resource
	 * set.
	 */
	protected org.eclipse.emf.ecore.xmi.XMLHelper createXMLHelper() {
		
		registerMXSD();
		registerMAP();
		XMLHelper helper = new SEQXMIHelper(this);		
		return helper;
	}

		
	public SeqResourceImpl(URI uri) {
		super(uri);
	}

	
	/**
	 * The working set of the actions belonging to the current resource.
	 * Set using setWorkingActions().
	 */
	public MacroActions workingActions = null;
	
	/**
	 * The mapping of the actions back to the variables on this resource.
	 * Set using setActionToVariableMap().
	 */	 
	public Map actionToVariableMap = null;
	
	/**
	 * Set the actions that belong to this resource
	 * 
	 * @param actions
	 */
	public void setWorkingActions(MacroActions actions){
		this.workingActions = actions;
	}
	
	/**
	 * Set the mapping of actions to variables that belong to this resource
	 * 
	 * @param map
	 */
	public void setActionToVariableMap(Map map){
		this.actionToVariableMap = map;
	}
	
	/**
	 * Give the sequence class a fixed name, and assign IDs to connections,
	 * activities and invokes that have none yet
	 */
    public void attached(EObject eObject) {
		// The identity check matches only the exact Sequence class, while activities and invokes
		// below also match any subclass through their supertypes.
		if (eObject.eClass() == SeqMOF.seqFlowPackage.getSequence() ) {
			EClass fcmc = (EClass)eObject;
			// Every sequence gets the same class name, so the name never depends on the file it
			// was loaded from.
			fcmc.setName("Sequence_1");

    	} else if (
	        eObject.eClass() == MOF.eflowPackage.getFCMConnection()   ||   
    	    eObject.eClass().getEAllSuperTypes().contains(SeqMOF.seqFlowPackage.getActivity()) ||   
    	    eObject.eClass().getEAllSuperTypes().contains(SeqMOF.seqFlowPackage.getInvoke())
        ) {
      		/* If the shared ID has not been set, then set it                  */
      		if (getID(eObject) == null) {
        		// An ID is assigned only when none is present, so IDs read from a file are kept on
        		// reattachment.
        		assignID(eObject);}
    	}

        // The superclass runs after the ID is set, so its own attach handling already sees the
        // assigned ID.
        super.attached(eObject);
    }



    /**
     * Place the MXSD resource factory into the resource set.
     */
    protected void registerMXSD() {
    	// Both extensions get their own factory instance and replace any factory already mapped to
    	// them in this resource set.
    	getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfmxsd", new MXSDResourceFactoryImpl());    	
    	getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new MXSDResourceFactoryImpl());		    	
		
    }

    protected void registerMAP() {
    }
        
	
	  /**
	   * Place WSDL resource factory into the resource set.
	   */
	  protected void registerWSDL() {
	    getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",  WSDLPackage.eINSTANCE.getWSDLFactory());
	  }
	  
	  /**
	   * Place SEQ resource factory into the resource set.
	   */
	  protected void registerSEQ() {
	    getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("seqflow",  SeqFlowPackage.eINSTANCE.getSeqFlowFactory());
	    getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("seqnode",  SeqFlowPackage.eINSTANCE.getSeqFlowFactory());
	    
	  }
	  
   public NotificationChain 	basicSetResourceSet(ResourceSet resourceSet, NotificationChain notifications) {
		// A loaded resource leaving its resource set unlinks its composite from the SeqBlock
		// subclasses first, while the composite can still be found.
		if (resourceSet == null && isLoaded()) {
		  detachFromSuperType(MOF.getFCMComposite(this));
		}      	
        return super.basicSetResourceSet(resourceSet, notifications);
    }
  
  /**
   * Unload the resource, then detach its composite from the super type.
   */
  protected void doUnload() {
    // The composite is fetched before unloading because it cannot be found through this resource
    // afterwards.
    FCMComposite fcmComposite = MOF.getFCMComposite(this);
    super.doUnload();
    detachFromSuperType(fcmComposite);
  }
	  
	  private void detachFromSuperType(FCMComposite superOfSuperType) {	  
		    if (superOfSuperType != null) { 
		      // Remove the composite from the subclasses registered on the SeqBlock super adapter
		      ESuperAdapter superAdapter = (ESuperAdapter)EcoreUtil.getExistingAdapter(SeqMOF.seqFlowPackage.getSeqBlock(), ESuperAdapter.class);
		      superAdapter.getSubclasses().remove(superOfSuperType);
		   	      
		      Composition comp = superOfSuperType.getComposition();
		      Collection alreadyDetached = new ArrayList();
		      // The root is marked as visited first, so a nested composite that refers back to it
		      // stops there instead of recursing forever.
		      alreadyDetached.add(superOfSuperType);
			  for (int i = 0; i < comp.getNodes().size(); i++) { 
			       if (comp.getNodes().get(i) instanceof FCMNode) { 
			            FCMNode node = (FCMNode)comp.getNodes().get(i);
			    
			            // Only nodes whose class is itself a composite lead to further composites;
			            // plain nodes are skipped.
			            if (node.eClass() instanceof FCMComposite) { 
			                 FCMComposite superType = (FCMComposite)node.eClass();

			                 this.recursionSafeDetachFromSuperType(superType, alreadyDetached);
			     
			               }
			         }  
			      }
			  
			  alreadyDetached.clear();
			  alreadyDetached = null;
		   }
	  }
	  
	  /**
	   * Each composite reached is removed from the SeqBlock subclasses even when already visited;
	   * only the descent into its nodes is limited to once per composite.
	   */
	  private void recursionSafeDetachFromSuperType(FCMComposite superOfSuperType, Collection alreadyDetached) {        
	      if (superOfSuperType != null) { 
	    	  
	    	  // Remove the composite from the subclasses registered on the SeqBlock super adapter
	    	  
   	          ESuperAdapter superAdapter = (ESuperAdapter)EcoreUtil.getExistingAdapter(SeqMOF.seqFlowPackage.getSeqBlock(), ESuperAdapter.class);
    	      superAdapter.getSubclasses().remove(superOfSuperType);
    	      
    	      if (alreadyDetached.contains(superOfSuperType)) {
    	    	  
    	    	  // We've already been detached.  Do nothing

    	      } else {
    	    	  
    	    	  // Iterate through the nodes contained by our super super type and recursively detach from its super types
    	       
    	    	  Composition comp = superOfSuperType.getComposition();
    	    	  // Marking happens before the loop, so cycles between composites end after one
    	    	  // pass.
    	    	  alreadyDetached.add(superOfSuperType);
		    
    	    	  for (int i = 0; i < comp.getNodes().size(); i++) { 
    	    		  if (comp.getNodes().get(i) instanceof FCMNode) { 
    	    			  FCMNode node = (FCMNode)comp.getNodes().get(i);

    	            	  if (node.eClass() instanceof FCMComposite) {
    	                     FCMComposite superType = (FCMComposite)node.eClass();
			        
    	                     this.recursionSafeDetachFromSuperType(superType, alreadyDetached);     
    	            	  }
    	              }
    	          }
		   		      
			  }
    
    	    } 
      }

}
