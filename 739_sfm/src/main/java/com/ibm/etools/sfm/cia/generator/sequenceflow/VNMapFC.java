package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Mapping: MapVectorElement | VectorElement | VNMapEN | MapStep | In-line map type PATH <br>
 * MapStep  | Map EN |                             | X | | <br>
 * <p>
 */
public class VNMapFC extends VectorNode
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 


	/**
	 * Holds a vector of vectors of map routines in calling order; the constructors without a
	 * routines argument leave it empty rather than null.
	 */
	Vector mapRoutines = new Vector();
	private IFile file;
	private String errorMsg = "";	
	 /**
	  * Constructor to build the MapVector Element
	  */
	public VNMapFC()
	{
		super(NODE_MAP);	 
	}
	 /**
	  * Constructor to build the MapVector Element
	  *
	  * @param id the node id
	  */
	public VNMapFC(String id)
	{
		super(NODE_MAP, id);	 
   } 
	 /**
	  * Constructor to build the MapVector Element
	  *
	  * @param id the node id
	  * @param node SeqBlockImpl
	  */
   public VNMapFC(String id, SeqBlockImpl node) throws CiaCobolGenerationException
   {
   	   super(NODE_MAP,id, node);
   }
	 /**
	  * Constructor to build the MapVector Element
	  *
	  * @param id the node id
	  * @param node SeqBlockImpl
	  * @param mapRoutines Vector of map routines.
	  */
	public VNMapFC(
		String id,
		SeqBlockImpl node,
		Vector mapRoutines)
		throws CiaCobolGenerationException
	{
		super(NODE_MAP,id, node);
		// Runs after super, so a null node makes the constructor throw before any routines are
		// stored.
		setMapRoutines(mapRoutines);
	}


	 /**
	  * Get the vector of map rule routines in calling order.
	  *
	  * @return Vector A vector of vectors. Each subvector is a vector of MapRoutine
	  * in the calling order.
	  */
	public Vector getMapRoutines()
	{
	
		return mapRoutines;
	}
	 /**
	  * Set the mapRoutines vector
	  *
	  * @param mapRoutines Vector of vectors.
	  */
	public void setMapRoutines(Vector mapRoutines)
	{
		// Stores the caller's vector itself, so later changes the caller makes show through here;
		// null is accepted and replaces the empty default.
		this.mapRoutines = mapRoutines;
	}


	public IFile getFile() {
		return file;
	}

	/**
	 * Not set by any constructor; stays null until a caller assigns it.
	 */
	public void setFile(IFile file) {
		this.file = file;
	}

}
