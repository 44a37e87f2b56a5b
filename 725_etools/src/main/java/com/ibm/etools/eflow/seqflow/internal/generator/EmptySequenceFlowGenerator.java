/*
 * Builds a sequence flow whose only content is its top-level node, by filling the hooks of
 * MediationFlowGenerator: createFlowContent adds nothing, and createFlowNode returns a Sequence
 * composite that takes the generator's composition and flow name. createTestNode builds a separate
 * Invoke node inside a new EPackage in a resource at a fixed URI and saves that resource.
 */
package com.ibm.etools.eflow.seqflow.internal.generator;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.model.internal.generator.MediationFlowGenerator;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.seqflow.resource.SeqResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This generator creates an empty sequence flow
 */
public class EmptySequenceFlowGenerator extends MediationFlowGenerator {

  public static final String copyright = 
    "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
    "5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with Northwind Ltd."; //$NON-NLS-1$

  /**
   * Target file set once by the constructor and handed back unchanged by getResource.
   */
  IFile resource;

  /**
   * Create the sequence flow
   * @param flowName The name of the flow
   * @param resource The file that the sequence flow will live in
   */
  public EmptySequenceFlowGenerator(String flowName, IFile resource) {
		super(flowName);
    this.resource = resource;
	}
  
	protected boolean isPrimitive() {
		return false;
	}
  
  protected IFile getResource() {
    return resource;
  }
  
  /**
   * Generate nothing
   */
  protected void createFlowContent() {
  }
  
  
	/**
	 * The returned composite is typed as a SeqBlock and labelled with the flow name passed to the
	 * constructor.
	 */
	protected FCMComposite createFlowNode() {
		FCMComposite result = SeqMOF.seqFlowFactory.createSequence();
		// set the base type
		result.getESuperTypes().add(SeqMOF.seqFlowPackage.getSeqBlock());
		result.setComposition(getComposition());
		result.setTranslation(createTranslatableString(getFlowName()));
		return result;
	}
  
  protected FCMComposite createTestNode() {
	  // The URI is fixed, so every call addresses the same resource, and the inherited
	  // flowResource field is pointed at it.
	  Resource testResource=new SeqResourceFactoryImpl().createResource(URI.createURI("/MediationProject/DDDDD.msgnode"));
	  flowResource=testResource;
	  EPackage ep=MOF.ecoreFactory.createEPackage();
	  // The flow name serves as both namespace prefix and namespace URI of the package that holds
	  // the node.
	  ep.setNsPrefix(flowName);
	  ep.setNsURI(flowName);
	  testResource.getContents().add(ep); 
	  
	  InvokeImpl n=(InvokeImpl)SeqMOF.seqFlowFactory.createInvoke();
	  n.getESuperTypes().add(SeqMOF.seqFlowPackage.getActivity());
	  n.setComposition(getComposition());
	  n.setTranslation(createTranslatableString(flowName));
	  // Adding the node to the package, which is already in the resource, means the save below
	  // writes it out.
	  ep.getEClassifiers().add(n);
	  n.setPropertyOrganizer(MOF.eflowFactory.createPropertyOrganizer());
	  try{
		  testResource.save(null);
	  }catch(Exception e){}

	  return n;
  }
  
}
