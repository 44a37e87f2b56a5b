/*
 * Supplies the mapping roots for an inlined submap from its caller's arguments instead of loading
 * them. Non-RDB input resources take the next input argument in call order, the output resource
 * takes the output argument, and RDB inputs are still loaded from their URI.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

public class InlinedMapArgumentManager extends AbstractArgumentManager {

	public final static String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";
	
	private MappablePath[] inArgs;
	private MappablePath outArg;

	/**
	 * Count of input arguments handed out so far. It only grows, so each instance serves one pass
	 * over the resources.
	 */
	private int nextInArg = 0;
	
	public InlinedMapArgumentManager(MappablePath[] inArgs, MappablePath outArg) {
		this.inArgs = inArgs;
		this.outArg = outArg;
	}
	
	protected MappablePath loadMappableRoot(MappingResource mappingResouce, AbstractModelHelperDelegate mhd) {
		if (MfmapPackage.eINSTANCE.getInputResource().isInstance(mappingResouce)) {
			if (MfmapPackage.eINSTANCE.getRDBResource().isInstance(mappingResouce)) {
				return mhd.loadMappableRoot(mappingResouce.getUri());
			}
			// More non-RDB input resources than supplied arguments raise error 118.
			if (nextInArg >= inArgs.length) {
				throw new MigrationException(LogEntryType.ERROR, 118, (Object[])null);
			}
			return inArgs[nextInArg++];
		} else if (MfmapPackage.eINSTANCE.getOutputResource().isInstance(mappingResouce)) {
			return outArg;
		} else {
			// Resources that are neither input nor output get no root.
			return null;
		}
	}
	
}
