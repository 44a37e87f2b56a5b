package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This is the base class for all Nodes in a VectorFlow. <p>
 */
public class VectorNode extends VectorElement
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 

	private EObjectImpl node = null;		// The model object representing the node
	private EClassImpl eClass = null;	// The type element of the node
	private Branch branch = null;
	private String errorMsg = "";

	 /**
	  * VectorNode constructor
	  *
	  * @param type int node type
	  */
	public VectorNode(int type)
	{
		// Always sets type to NODE; the argument here becomes the node kind.
		super(VectorElement.NODE, type);
		
	}
	 /**
	  * VectorNode constructor
	  *
	  * @param type int node type
	  * @param id String
	  */
	public VectorNode(int type, String id)
	{
		super(VectorElement.NODE, type, id);
	
	}
	 /**
	  * Constructor to build the VectorElement
	  *
	  * @param type int
	  * @param id String
	  * @param Node EObjectImpl
	  */
	public VectorNode(
		int type,
		String id,
		EObjectImpl node)
		throws CiaCobolGenerationException
	{
		super(VectorElement.NODE, type, id);
		setNode(node);
	
	}
	/**
	 * Constructor to build the VectorElement; the node type stays unset (-1).
	 *
	 * @param id String
	 * @param Node EObjectImpl
	 */
	public VectorNode(String id, EObjectImpl node)
		throws CiaCobolGenerationException
	{
		// Passes -1 as the node kind, so none of the is... node-kind tests return true for this
		// element.
		this(-1, id, node);
	}
	 /**
	 * Get only the branches that have been created for this node.
	 *
	 * @return Branch branch (which contains a map of branches)
	 */
	public Branch getBranch()
	{
		return branch;
	}
	 /**
	  * Get the actual node.
	  *
	  * @return node
	  */
	public EObjectImpl getNode()
	{
		return node;
	}
	 /**
	  * Get the type element of the vector node
	  *
	  * @return eClass
	  */
	public EClassImpl getTypeElement()
	{
		return eClass;
	}
	
	 /**
	  * Sets only the branches that have been created for this node.
	  *
	  * @param Branch branch	(which contains a map of branches)
	  */
	public void setBranch(Branch branch)
	{
		this.branch = branch;
	}

	/**
	 * Refuses null and throws; the nodeless constructors skip this check and leave node null.
	 */
	public void setNode(EObjectImpl node) throws CiaCobolGenerationException
	{
		// This name goes into the logged message, so a trace points to setElement rather than
		// setNode.
		String methodName = "setElement(EObjectImpl)";
		if(node != null)
		{
			this.node = node;
		}
		else
		{
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node",this.id,methodName});
			Status status = new Status(
				IStatus.ERROR,
				CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				errorMsg, null);
					// Logged before the throw so the failure is recorded even if the caller
					// catches it.
					MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
		}
	}
	
	/**
	 * @param eClass
	 * @throws CiaCobolGenerationException if eClass is null
	 */
	public void setTypeElement(EClassImpl eClass) throws CiaCobolGenerationException {
		String methodName = "setTypeElement(EClassImpl)";
		if(eClass != null)
		{
			this.eClass = eClass;
		}
		else
		{
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass",this.id,methodName});
			Status status = new Status(
				IStatus.ERROR,
				CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
		}
	}

/**
 * This method should be able to return the most meaningful name from the underlying node. If node
 * is not an FCMNode, however, it will just return its ID.
 */
	public String getDisplayName() {
		// Returns an empty string, not null, when no node is set.
		String name = "";
		if (null != node) {
			if (node instanceof FCMNode) {
				// For model nodes the translated display string is used instead of the MOF id.
				name = ((FCMNode)node).getTranslation().getStringValue();
			}
			else {
				name = MOF.getID(node);
			}
		}
		return(name);
	}


	public String toString()
	{
		String timesToDossier = "**null**";
		String name = "**null**";
		// Checked first because the branches and class lookups below need node.
		if (null == node)
		{
			return "NODE:type="+timesToDossier+",name="+name;
		}
		String nodeClass = node.eClass().getName();
		if (containsBranch())
		{
			// Assumes a branch was set whenever containsBranch is true; with no branch this throws
			// NullPointerException.
			return "[NODE:type="+nodeClass+", name="+getDisplayName()+", branches="+ getBranch().branchSet + "]";
		}	
		else if (this instanceof VNMapFC) 
		{
			return "[MAP:type="+nodeClass+", name="+getDisplayName()+"]";
		}
		else 
		{
			return "[NODE:type="+nodeClass+", name="+getDisplayName()+"]";
		}
	}

}
