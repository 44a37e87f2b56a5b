/*
 * Loads a sequence flow file into an EMF resource set and walks its tree of composite nodes,
 * sorting the nodes into lists of terminals, activities, subflows and invokes that callers read
 * back through the getters. getSeqflow must run first: it builds the resource set, loads the file
 * and starts the recursive getSequence walk, which also records the sequence composite.
 * setBindingProperties then uses that recorded sequence and an activity's WSDL operation to fill a
 * binding's name, operation, port type and location. No method empties the lists, so each further
 * walk appends to them.
 */
package com.ibm.etools.sfm.generator;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.seqflow.Activity;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.eflow.seqflow.impl.ActivityImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SequenceReader
{
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Replaced on each getSeqflow call; null until then, or if MOF could not create a set.
	 */
	private ResourceSet resourceSet = null;
	//the top level sequence
	private SequenceImpl sequence = null;
	//list containing the Terminals within the Sequence
	private List terminals = new ArrayList();
	//list containing all the Activities within the Sequence
	private List activities = new ArrayList();
	//list containing the Subflows (SequenceImpls) of our Sequence
	private List subflows = new ArrayList();
	//list containing all the invoke Activities
	private List invokes = new ArrayList();	

	/**
	 * Default constructor
	 */	
	public SequenceReader(){}
	
	
	/**
	 * Splits the file into its project and project-relative path, then delegates to the loader
	 * below.
	 */
	public Resource getSeqflow(IFile file)
	{
		return getSeqflow(file.getProject(), file.getProjectRelativePath().toOSString());
	}
	public Resource getSeqflow(IProject project, String seqflowName)
	{
		IFile file = project.getFile(seqflowName);
		// A new set replaces any earlier one; if none is created, nothing is loaded or walked and
		// null is returned.
		this.resourceSet = MOF.createResourceSet(file);
		if(this.resourceSet == null)
			return null;
			
		// The extension map makes this set parse any resource with a .wsdl or .mxsd extension
		// through the WSDL factory.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd", new WSDLResourceFactoryImpl());

		URI resourceURI = URI.createPlatformResourceURI(file.getFullPath().toString());
		Resource resource = resourceSet.getResource(resourceURI, true);
        resourceSet.getResources().add(resource);
		EPackage seqflowEPackage = MOF.getEPackage(resource);
		FCMComposite composite = MOF.getFCMComposite(seqflowEPackage);
		
		// Fills the lists and the stored sequence as a side effect; the caller gets back only the
		// loaded resource.
		getSequence(composite);
		
		return resource;
	}
	
	/**
	 * Walks one composite's nodes in order and recurses into nested Sequence and While blocks, so
	 * the lists gather nodes from every nesting level in depth-first order.
	 */
	public void getSequence(FCMComposite composite)
	{
		// The flag is local, so it suppresses terminals only for a While's own direct children;
		// each nested walk starts it over. Any SequenceImpl walked, nested ones included, replaces
		// the stored sequence.
		boolean isInWhile = false;
		if(composite instanceof SequenceImpl)
			sequence = (SequenceImpl)composite;
		else if(composite instanceof WhileImpl)
		{
			isInWhile = true;
		}
		EList children = composite.getComposition().getNodes();
		System.out.println(composite);
		for(int i = 0; i < children.size(); i++)
		{
			FCMNode child = (FCMNode)children.get(i);
			if(child instanceof SeqTerminal)
			{
				if(!isInWhile)
					terminals.add((SeqTerminal)child);				
			}
			else if(child instanceof SeqBlock)
			{
				// A block's eClass is taken as its activity, and every block is recorded as an
				// activity before being classified further.
				Object sub = child.eClass();
				ActivityImpl activity = (ActivityImpl)sub;
				activities.add(activity);
				// The invokes list gets the block node itself, while activities and subflows get
				// its eClass.
				if(sub instanceof Invoke)
					invokes.add(child);
				else if(sub instanceof Sequence)
				{
					subflows.add(activity);
					getSequence(activity);
				}
				else if (sub instanceof While)
				{
					// A While is walked but, unlike a nested Sequence, not listed as a subflow.
					getSequence(activity);
				}
			}
			else if(child instanceof Activity)
				activities.add(child);
			else if(child instanceof FCMBlockImpl)
			{
				// Other blocks count as subflows through their eClass, cast to Sequence, and are
				// not walked.
				Object obj = child.eClass();
				Sequence subflow = (Sequence)obj;
				subflows.add(subflow);
			}
		}
	}
	/**
	 * The getters return the fields themselves, so changes a caller makes to a list are seen here
	 * too.
	 */
	public List getInvokes(){
		return invokes;
	}
	public List getActivities() {
		return activities;
	}
	public void setActivities(List activities) {
		this.activities = activities;
	}
	public SequenceImpl getSequence() {
		return sequence;
	}

	public void setSequence(SequenceImpl sequence) {
		this.sequence = sequence;
	}
	
	public List getSubflows() {
		return subflows;
	}
	public void setSubflows(List subflows) {
		this.subflows = subflows;
	}
	public List getTerminals() {
		return terminals;
	}
	public void setTerminals(List terminals) {
		this.terminals = terminals;
	}	
	/**
	 * Needs the stored sequence to be set first, by getSeqflow or setSequence, because the binding
	 * name starts with its translation value.
	 */
	public void setBindingProperties(Node binding, Activity activity, String suffix, INeoRuntimeProvider provider)
	{
		// With translation Order, suffix in and provider short name abc, this gives
		// Order_in_abcBinding.
		String bindingName = getSequence().getTranslation().getStringValue() + 
							"_" + suffix + "_" + provider.getShortName() + "Binding";
		// Only Sequence and Invoke activities supply an operation; otherwise the operation names
		// become empty strings and the port type and location are not set.
		Operation operation = null;
		if(activity instanceof SequenceImpl)
			operation = ((SequenceImpl)activity).getOperation();
		else if(activity instanceof InvokeImpl)
			operation = ((InvokeImpl)activity).getOperation();
		//set properties on binding
			binding.setLocalName(bindingName);
			binding.setRuntimeNamespace(provider.getNamespace());
			binding.setRuntimeShortName(provider.getShortName());
			
			binding.setBindingOpName(null == operation ? "" : operation.getName());
			binding.setBindingOpInputName(null == operation ? "" : operation.getInput().getName());
			if(null != operation){
				// Without an output, the name comes from the first fault in the operation's fault
				// map, so such an operation needs at least one fault.
				if(operation.getOutput() != null)
					binding.setBindingOpOutputName(null == operation ? "" : operation.getOutput().getName());
				else
					binding.setBindingOpOutputName(((Fault)operation.getFaults().values().toArray()[0]).getName());					
			}
			if(null != operation)
			{
				// The port type is the operation's EMF container and the definition is the port
				// type's container.
				PortType type = (PortType)operation.eContainer();
				QName name = type.getQName();
				String ptLocalName = name.getLocalPart();
				binding.setPortTypeNamespace(name.getNamespaceURI());
				binding.setPortTypeLocalName(ptLocalName);
				Definition definition = (Definition)type.eContainer();
				java.lang.String wsdlLocation = definition.getLocation();
				binding.setLocation(wsdlLocation);
			}

	}
	public ResourceSet getResourceSet()
	{
		return resourceSet;
	}
}
