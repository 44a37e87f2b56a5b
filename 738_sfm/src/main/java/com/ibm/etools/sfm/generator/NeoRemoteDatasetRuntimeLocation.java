package com.ibm.etools.sfm.generator;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.systems.subsystems.RemoteFileException;
import com.ibm.ftt.resources.zos.filesystem.impl.MemberImpl;
import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSetImpl;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSetImpl;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * This class is used to deploy to a partitioned dataset.
 */
public class NeoRemoteDatasetRuntimeLocation extends AbstractNeoRuntimeLocation {
/**
 * Required by the product's licensing convention; it carries no runtime behaviour.
 */
public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
"AIMCSFM00" + //$NON-NLS-1$
 " (C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
 "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
 "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

/**
 * Target of every deploy call; it must be set, via the constructor or setter, before deploy runs.
 */
ZOSPartitionedDataSetImpl partitionedDataset;  

public NeoRemoteDatasetRuntimeLocation(){
	super();
}

public NeoRemoteDatasetRuntimeLocation(ZOSPartitionedDataSetImpl partitionedDataset){
	this();
	this.partitionedDataset = partitionedDataset;
}
	
/**
 * This method is responsible for creating a member in the partitioned
 *   dataset for each entry of the map of file names to contents
 * @param monitor
 * @param fileNameToContents The file names and contents
 */
public void deploy(IProgressMonitor monitor,Hashtable fileNameToContents) throws InvocationTargetException{
	
    // Create a progress monitor so we can have a nice progress bar in UI.
    SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, -1);
    // An unknown total of -1 gives an indeterminate progress bar, since the number of members is
    // not counted first.
    subMonitor.beginTask(neoPlugin.getString("RUNGEN_WIZ_REMOTE_MEMBER_START"), -1); //$NON-NLS-1$
    
    // Hashtable enumeration order is unspecified, so members are created in no fixed order.
    Enumeration fileNamesEnum = fileNameToContents.keys();
    while(fileNamesEnum.hasMoreElements()){
    	String fullyQualifiedMember = (String)fileNamesEnum.nextElement();
    	String contents = (String)fileNameToContents.get(fullyQualifiedMember);

    	String dataset = fullyQualifiedMember;
    	String member = "";
    	
    	// drop everything from the last period on
    	int lastPeriod = fullyQualifiedMember.lastIndexOf(".");
    	if (lastPeriod > -1){
    		dataset = dataset.substring(0,lastPeriod);
    	}
    	
    	// getBytes() uses the platform default charset, so the uploaded bytes depend on the JVM's
    	// encoding.
    	ByteArrayInputStream inStream = new ByteArrayInputStream(contents.getBytes());
    	
    	PartitionedDataSetImpl pds2 = (PartitionedDataSetImpl)partitionedDataset.getMvsResource();
    	
		MemberImpl mem = null;
		try {
			// Any failure is wrapped in InvocationTargetException and stops the loop. Members
			// already written in earlier passes stay in the dataset.
			mem = (MemberImpl)pds2.createMember(dataset,monitor);
		} catch (RemoteFileException e) {
			throw new InvocationTargetException(e);
		} catch (InterruptedException e) {
			throw new InvocationTargetException(e);
		}
		
		try {
			// Writes the contents into the member just created. The same wrapping applies, so a
			// failed upload can leave an empty member behind.
			mem.putFile(inStream,null,monitor);
		} catch (RemoteFileException e) {
			throw new InvocationTargetException(e);
		} catch (InterruptedException e) {
			throw new InvocationTargetException(e);
		}

    }
	// This runs only when every entry has been deployed without an exception.
	subMonitor.setTaskName(neoPlugin.getString("RUNGEN_WIZ_REMOTE_MEMBER_END")); //$NON-NLS-1$
	return;
}	

/**
 * Gets the partitionedDataset.
 * @return Returns a ZOSPartitionedDataSetImpl
 */
public ZOSPartitionedDataSetImpl getPartitionedDataset() {
	return partitionedDataset;
}

/**
 * Sets the partitionedDataset.
 * @param partitionedDataset The partitionedDataset to set
 */
public void setPartitionedDataset(
		ZOSPartitionedDataSetImpl partitionedDataset) {
	this.partitionedDataset = partitionedDataset;
}

}
