package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.model.eflow.emf.MOF;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class VectorReference extends VectorElement {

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
	    
    private int vectorRowRef = -1;
	private VectorElement refElement = null;

	/**
	 * VectorReference constructor comment.
	 */
	public VectorReference() {
		super(VectorElement.REFERENCE);
	}

    /**
     * VectorReference constructor comment.
     */
    public VectorReference(int newRowRef) {
        // The id is the row number as text, e.g. row 7 gives id "7".
        super(VectorElement.REFERENCE, "" + newRowRef); //$NON-NLS-1$
        setVectorRowRef(newRowRef);
    }

    /**
      * Get Reference Element
      * @return com.ibm.etools.seqflow.reader.VectorElement
     */
    public VectorElement getRefElement() {
        return refElement;
    
    }

    /**
     * Get ID type
     */
    public int getType(){
        return type;
    }

    /**
      * Get Reference Row
      * @return int
     */
    public int getVectorRowRef() {
        return vectorRowRef;
    
    }

    /**
	 * VectorReference constructor comment.
	 */
	public VectorReference(int newRowRef, VectorElement ve) {
		// setVectorRowRef repeats what this(newRowRef) already did; the value is the same either
		// way.
		this(newRowRef);
		setVectorRowRef(newRowRef);
		setRefElement(ve);
	}

    /**
      * Set Reference Element
      * @param newRefElement com.ibm.etools.seqflow.reader.VectorElement
     */
    public void setRefElement(VectorElement newRefElement) {
        refElement = newRefElement;
    
    }

	/**
	 * Set Reference Row
	 * @param newRowRef int
	 */
	public void setVectorRowRef(int newRowRef) {
		vectorRowRef = newRowRef;

	}

	/**
	 * Return the String representation of a REFERENCE.
	 *
	 * @return java.lang.String
	 */
	public String toString() {
		EObjectImpl node = null;
		String refStr = null;
		if (getRefElement() == null) {
		return "[REF:rowRef=" + getVectorRowRef() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// Only a reference to a NODE is cast to VectorNode; other types are not cast.
			int refType = getRefElement().getType();
			switch (refType){
				case VectorElement.NODE:
					node = ((VectorNode)getRefElement()).getNode();
					if (node != null) {
						refStr = node.toString()+"("+MOF.getID(node)+")";  //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						refStr = "**no Element in ref'd VNode**"; //$NON-NLS-1$
					} break;
				case VectorElement.REFERENCE:
					if (getRefElement().getId() != null) {
						refStr = "ref ID=" + getRefElement().getId(); //$NON-NLS-1$
					} else { 
					 	refStr = "**no VRef Id**"; //$NON-NLS-1$
					} break;
				// Any other type, including -1 for an element whose type was never set, falls to
				// this text.
				default:
                refStr = "**Unknown reference type**"; //$NON-NLS-1$
            }
        }
        return "[REF:rowRef=" + getVectorRowRef() + ",refEl=" + refStr + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
