/*
 * Supplies default artifact-migrator behavior. migrate first calls migrate on every project that
 * the resource's project references, then stamps the resource's project with getMigrateToVersion.
 * Any CoreException status message, and the messages of its child statuses, go into a message list
 * that is created on first use. getMessages returns that list and flush empties it.
 */
package com.ibm.etools.sfm.migrate;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class AbstractSFMArtifactMigrator implements ISFMArtifactMigrator {

	/**
	 * Null until migrate, flush or initMessages first runs, so getMessages depends on one of those
	 * having been called.
	 */
	protected Collection messages = null;

	public void migrate(IResource res, IProgressMonitor monitor) {
		if (messages == null) {
			initMessages();
		}
		try {
			// Referenced projects go through this same migrate call (including any subclass
			// override) before this project's version is written.
			IProject[] subprojects = res.getProject().getReferencedProjects();
			for (int i = 0; i < subprojects.length; i++) {
				migrate(subprojects[i], monitor);
			}
			// Reached only if every referenced project migrated without a CoreException escaping;
			// the stored version then lets SFMMigrator pick the next migrators.
			SFMVersion.setVersion(res, this.getMigrateToVersion());
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			messages.add(status.getMessage());
			// Both the top-level status message and each child message are kept, so a multi-status
			// failure reports every part.
			if (status.getChildren().length > 0) {
				for (int i = 0; i < status.getChildren().length; i++) {
					messages.add(status.getChildren()[i].getMessage());
				}
			}
		}
	}
	public String getMigrateFromVersion() {
		return new String("0");
	}

	public String getMigrateToVersion() {
		return null;
	}

	public String[] getMessages() {
		return (String[]) messages.toArray(new String[0]);
	}

	
	public void flush() {
		if (messages == null) {
			initMessages();
		} else {
			messages.clear();
		}
	}
	
	public static final String copyright= "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected void initMessages() {
		messages = new ArrayList();
	}
	
}
