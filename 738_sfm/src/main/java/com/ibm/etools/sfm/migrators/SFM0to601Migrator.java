package com.ibm.etools.sfm.migrators;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Handles migration from version 0 to version 6.0.1 of the SFM platform.
 */
public class SFM0to601Migrator extends AbstractSFMArtifactMigrator
{

	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
	"AIMCSFM00 5724T07 " +                                                                             
	"(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +                  
	"US Government Users Restricted Rights - Use, duplication or " +              
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator#migrate(org.eclipse.core.resources.IResource, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void migrate(IResource res, IProgressMonitor monitor) {
		// The base class runs first; this step has no real work and only reports progress.
		super.migrate(res, monitor);
		monitor.beginTask(neoPlugin.getString("SFM0to601Migrator.PROGRESS_MIGRATING", res.getFullPath().toString()), 1); //$NON-NLS-1$
		
		// simulate work!
		monitor.worked(1);
		
		monitor.done();
		if (Ras.debug)
			Ras.trace(769, "com.ibm.etools.sfm.migrators.SFM0To601Migrator", "migrate", res.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		// A completion message is added for every resource passed in, whatever its type.
		messages.add(neoPlugin.getString("SFM0to601Migrator.PROGRESS_MIGRATED", res.getFullPath().toString())); //$NON-NLS-1$

	}
	/**
	 * Returns the current migrate from version string <code>0</code>.
	 * 
	 * {@inheritDoc}
	 */
	public String getMigrateFromVersion() {
		// The version strings returned here identify this step in the migration chain, from "0" to
		// "6.0.1".
		return new String("0");
	}
	
	/**
	 * Returns the current migrate to version string <code>6.0.1</code>.
	 * 
	 * {@inheritDoc}
	 */
	public String getMigrateToVersion() {
		return "6.0.1";
	}

}
