/*
 * Deploys a generated CIA file set to three remote z/OS partitioned data sets, one each for COBOL
 * sources, copy members and JCL. Each data set is wrapped in a NeoRemoteDatasetRuntimeLocation by
 * one of two constructors, or supplied later through the setters. deploy() casts the file set to
 * CiaGeneratedFiles and gives each map to its matching data set, in the order sources, copy
 * members, JCL. The no-argument constructor leaves all three null, so the setters must be called
 * before deploy.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeLocation;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.NeoRemoteDatasetRuntimeLocation;
import com.ibm.ftt.resources.zos.zosphysical.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSetImpl;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class holds information about a deployment location for
 * remote PDS LFS.
 * 
 */
public class CiaRemoteDatasetRuntimeLocation extends AbstractNeoRuntimeLocation {
	
	
	public static final String copyright = "Licensed Materials - Property of Northwind Systems Ltd. " + "AIMCSFM00 " + "(C) Copyright Northwind Systems Ltd. 2005 All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Northwind Systems Ltd.";
	/**
	 * Each delegate receives only the map of its own file kind when deploy() runs.
	 */
	NeoRemoteDatasetRuntimeLocation sourceLocation;
	NeoRemoteDatasetRuntimeLocation jclLocation;
	NeoRemoteDatasetRuntimeLocation copyMemberLocation; 
	
	/**
	 * Leaves every location null; the setters must supply all three before deploy().
	 */
	public CiaRemoteDatasetRuntimeLocation(){
		sourceLocation = null;
		jclLocation = null;
		copyMemberLocation = null;
	}
	
	
	/**
	 * Each argument is cast to ZOSPartitionedDataSetImpl, so any other implementation of the
	 * interface throws ClassCastException here. The arguments come in the order source, copy
	 * member, JCL, and the assignments below keep that mapping even though they are written in a
	 * different order.
	 */
	public CiaRemoteDatasetRuntimeLocation(ZOSPartitionedDataSet sourceOutputRemoteTarget,
											ZOSPartitionedDataSet cpymOutputRemoteTarget,
											ZOSPartitionedDataSet jclOutputRemoteTarget){
		sourceLocation = new NeoRemoteDatasetRuntimeLocation((ZOSPartitionedDataSetImpl)sourceOutputRemoteTarget);
		jclLocation = new NeoRemoteDatasetRuntimeLocation((ZOSPartitionedDataSetImpl)jclOutputRemoteTarget);
		copyMemberLocation = new NeoRemoteDatasetRuntimeLocation((ZOSPartitionedDataSetImpl)cpymOutputRemoteTarget);
	}
	
	   /**
	    * Takes the implementation type directly, so no cast is needed. The second argument is the
	    * copy member target and the third is the JCL target.
	    */
	   public CiaRemoteDatasetRuntimeLocation(ZOSPartitionedDataSetImpl sourceOutputRemoteTarget,
			   								ZOSPartitionedDataSetImpl cpymOutputRemoteTarget,
											ZOSPartitionedDataSetImpl jclOutputRemoteTarget)
	    {
		  sourceLocation = new NeoRemoteDatasetRuntimeLocation(sourceOutputRemoteTarget);
		  jclLocation = new NeoRemoteDatasetRuntimeLocation(jclOutputRemoteTarget);
		  copyMemberLocation = new NeoRemoteDatasetRuntimeLocation(cpymOutputRemoteTarget);
	    }

	/********************************************************************/
	  /****/
	  /* locate the remote dataset PDS to ship each file to                   **/ 
	  /**/
	  /**/
	 /**********************************************************************/
	 public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles files) throws InvocationTargetException 
	 {
		 // The cast fails for any file set other than CiaGeneratedFiles. The three deployments run
		 // in sequence, so an InvocationTargetException from the source data set stops the copy
		 // member and JCL deployments.
		 sourceLocation.deploy(monitor, ((CiaGeneratedFiles)files).getCobolSourceFiles());
		 copyMemberLocation.deploy(monitor, ((CiaGeneratedFiles)files).getCopyMemberFiles());
		 jclLocation.deploy(monitor, ((CiaGeneratedFiles)files).getJclFiles());
	 }
	 /**
	  * @return Returns the copyMemberLocation.
	  */
	 public NeoRemoteDatasetRuntimeLocation getCopyMemberLocation() {
	  return copyMemberLocation;
	 }
	 /**
	  * @param copyMemberLocation The copyMemberLocation to set.
	  */
	 public void setCopyMemberLocation(NeoRemoteDatasetRuntimeLocation copyMemberLocation) {
	  // The replacement is used by the next deploy() call.
	  this.copyMemberLocation = copyMemberLocation;
	 }
	 /**
	  * @return Returns the jclLocation.
	  */
	 public NeoRemoteDatasetRuntimeLocation getJclLocation() {
	  return jclLocation;
	 }
	 /**
	  * @param jclLocation The jclLocation to set.
	  */
	 public void setJclLocation(NeoRemoteDatasetRuntimeLocation jclLocation) {
	  this.jclLocation = jclLocation;
	 }
	 /**
	  * @return Returns the sourceLocation.
	  */
	 public NeoRemoteDatasetRuntimeLocation getSourceLocation() {
	  return sourceLocation;
	 }
	 /**
	  * @param sourceLocation The sourceLocation to set.
	  */
	 public void setSourceLocation(NeoRemoteDatasetRuntimeLocation sourceLocation) {
	  this.sourceLocation = sourceLocation;
	 }
}
