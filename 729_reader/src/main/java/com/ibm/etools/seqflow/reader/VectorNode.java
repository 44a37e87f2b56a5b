package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.seqflow.serialization.SerializationPlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Node entry of the vector, wrapping an EMF node.
 */
public class VectorNode extends VectorElement {
	   /**
	    * The following entry is a copyright notice that can be retrieved at runtime.
	    */
	    public static final String copyright = "Licensed Materials - Property of IBM " +  //$NON-NLS-1$
	            "AIMCSFM00 " +  //$NON-NLS-1$
	            "5724T07 (C) Copyright IBM Corp. 2005, 2008 " +  //$NON-NLS-1$
	            "All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	            "Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
	            "by GSA ADP " + //$NON-NLS-1$
	            "Schedule Contract with IBM Corp."; //$NON-NLS-1$
	    
	private EObjectImpl node = null;
	private EObjectImpl eClass = null;
	private Branch branch = null;
	private String errorMsg = "";

	/**
	 * VectorNode constructor comment.
	 */
	public VectorNode(int nodeType) {
		// Every VectorNode is typed NODE; the int argument only selects the node subtype.
		super(VectorElement.NODE, nodeType);
	}

	/**
	 * VectorNode constructor comment.
	 */
	public VectorNode(int typeNode, String newId) {
		super(VectorElement.NODE, typeNode, newId);
	}

	/**
	 *  VectorNode constructor comment.
	 */
	public VectorNode(int nodeType, String newId, EObjectImpl newNode) throws SeqflowReaderException {
		super(VectorElement.NODE, nodeType, newId);
		setNode(newNode);
	}	
	
	/**
	 * VectorNode constructor comment.
	 */
	public VectorNode(String newId, EObjectImpl newNode) throws SeqflowReaderException {
		// The subtype is -1, so none of the is* subtype checks in VectorElement match such a node.
		this(-1,newId,newNode);
	}	
	
	/**
	 * Accessor for branch
	 * @return com.ibm.etools.seqflow.reader.Branch
	 */
	public Branch getBranch() {
		return branch;
	}

/**
 * Accessor for node
 */
public EObjectImpl getNode() {
	return node;
}

	/**
	 * Mutator for branch
	 * @param newBranch com.ibm.etools.seqflow.reader.Branch
	 */
	public void setBranch(Branch newBranch) {
		branch = newBranch;
	}
	
/**
 * Mutator for node
 */
	public void setNode(EObjectImpl newNode) throws SeqflowReaderException {
		// The name passed into the error text is "setElement(EObjectImpl)", not this method's own
		// name.
		final String thisMethod = "setElement(EObjectImpl)"; //$NON-NLS-1$
		// A null node is rejected rather than stored: the error is logged and then thrown as a
		// SeqflowReaderException carrying the same status.
		if(newNode != null) {
			this.node = newNode ;
		}else {		
			errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[]{"Node",id,thisMethod}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		} 
	}

/**
 * Accessor for EClass
 */
public EObjectImpl getTypeElement() {
	return eClass;
}

/**
 * Mutator for EClass
 */
	public void setTypeElement(EObjectImpl newEClass) throws SeqflowReaderException {
		final String thisMethod = "setTypeElement(EObjectImpl)"; //$NON-NLS-1$
		// Same rule as setNode: a null type element is logged and thrown, never stored.
		if(newEClass != null) {
			this.eClass = newEClass;
		}else {		
			errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[]{"EClass",id,thisMethod}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}
	}

	/**
	 * Get the String form of the name from the node.  If a FCMNode get the translated  label,
	 * otherwise get the ID.
	 */
	public String getDisplayName() {
		String str ="";
		// Returns the empty string when no node is set, never null.
		if (node != null ){
			if ( node instanceof FCMNode ) {
				str = ((FCMNode) node).getTranslation().getStringValue();
			} else {
				str = MOF.getID(node);
			}
		} 
		return str;
	}

	/**
	 * Return string information on this node.
	 *
	 * @return java.lang.String
	 */
	public String toString() {

		 // Checks are ordered: a null node first, then branches, then maps, so a map node that
		 // contains a branch prints in branch form.
		 if (node == null) {
			return "NODE:type=**null**,name=**null**"; //$NON-NLS-1$
		} else if (containsBranch()){
			// Assumes getBranch() is set whenever containsBranch() is true; otherwise this
			// dereferences a null branch.
			return "[NODE:type="+ //$NON-NLS-1$
					node.eClass().getName()+
					", name="+ //$NON-NLS-1$
					getDisplayName()+
					", branches="+ //$NON-NLS-1$
					getBranch().branchSet+"]"; //$NON-NLS-1$
		} else if (this instanceof VNMapFC) {
			return "[MAP:type="+ //$NON-NLS-1$
						node.eClass().getName()+
						", name="+ //$NON-NLS-1$
						getDisplayName()+"]"; //$NON-NLS-1$
		} else {				
			return "[NODE:type="+ //$NON-NLS-1$
						node.eClass().getName()+
						", name="+ //$NON-NLS-1$
						getDisplayName()+"]"; //$NON-NLS-1$
		}
	}

}
