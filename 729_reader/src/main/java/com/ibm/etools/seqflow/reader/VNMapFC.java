package com.ibm.etools.seqflow.reader;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Map Node
 *
 */
public class VNMapFC extends VectorNode {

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
	    
	// vector of mapping routines in the map
	Vector mapRoutines = new Vector();
	/**
	 * Always starts as an empty vector, so toString can iterate it without a null check;
	 * setMapDeclarations may replace it with null, which would break that loop.
	 */
	Vector<MappingDeclaration> mapDeclarations = new Vector<MappingDeclaration>();
	
	private IFile file;
	
/**
 * VNMapFC constructor comment.
 */
public VNMapFC() {
	// These constructors leave the node unset; getNode stays null until setNode is called, and
	// toString then reports null.
	super(VectorElement.NODE_MAP);
}

/**
 * VNMapFC constructor comment.
 * @param newId java.lang.String
 */
public VNMapFC(String newId) {
	super(VectorElement.NODE_MAP, newId);
}

/**
 * VNMapFC constructor comment.
 * @param newId java.lang.String
 */
public VNMapFC(String newId, SeqBlockImpl node) throws SeqflowReaderException {
	super(VectorElement.NODE_MAP, newId, node);
}

/**
 * VNMapFC constructor comment.
 * @param newId java.lang.String
 */
public VNMapFC(String newId, SeqBlockImpl node, Vector mapDeclarations)
		throws SeqflowReaderException {
	super(VectorElement.NODE_MAP, newId, node);

	// the vector holds either mapping declarations or mapping routines
	if (mapDeclarations != null && !mapDeclarations.isEmpty()) {
		// Only the first element is tested, so a mixed vector is stored whole in whichever field
		// its first entry selects; a null or empty vector leaves both fields as their empty
		// defaults.
		if (mapDeclarations.get(0) instanceof MappingDeclaration) {
			setMapDeclarations(mapDeclarations);
		} else {
			setMapRoutines(mapDeclarations);
		}
	}
}

/**
 * Get Vector of Mapping Routine
 * @return Vector mapRoutines
 */
public Vector getMapRoutines() {
	return mapRoutines;
}

/**
 * Set Vector of Mapping Routine
 * @param mapRoutines
 */
public void setMapRoutines(Vector mapRoutines) {
	// Stores the caller's vector itself, so later changes by the caller show through here.
	this.mapRoutines = mapRoutines;
}

/**
 * Get Vector of Mapping Declarations
 * @return Vector mapDeclarations
 */
public Vector<MappingDeclaration> getMapDeclarations() {
	return mapDeclarations;
}

/**
 * Set Vector of Mapping Declarations
 * @param mapDeclarations
 */
public void setMapDeclarations(Vector<MappingDeclaration> mapDeclarations) {
	this.mapDeclarations = mapDeclarations;
}


public IFile getFile() {
	return file;
}

public void setFile(IFile file) {
	this.file = file;
}

/**
 * Return the String representation of a MAPPING Node.
 *
 * @return java.lang.String
 */
public String toString() {
	if (getNode() == null) {
		return "NODE:type=**null**,name=**null**"; //$NON-NLS-1$
	}
	// Unlike the superclass, this form lists each mapping declaration by position and omits any
	// branch set, even when the node contains a branch.
	StringBuffer sb = new StringBuffer("[MAP:type="+ //$NON-NLS-1$
	        					getNode().eClass().getName()+
	        					", name="+ //$NON-NLS-1$
	        					getDisplayName()); 

	int d = 0;
	// Numbering starts at 1, e.g. two declarations give ", MapDecl(1)=a, MapDecl(2)=b".
	for (MappingDeclaration md : mapDeclarations) {
		d++;
		sb.append(", MapDecl("+d+")="+md.getName()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	sb.append("]"); //$NON-NLS-1$
	return sb.toString();
}
}
