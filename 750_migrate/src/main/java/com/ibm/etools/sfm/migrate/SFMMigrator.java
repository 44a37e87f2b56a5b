/*
 * Drives migration as a chain keyed by version. A table built once from the extension registry
 * maps each migrate-from version to its migrators. migrate looks up the migrators for the
 * project's stored version, runs each one, then rereads the version and repeats until no migrators
 * are registered for it. Afterwards it refreshes and clean-builds the project and its referenced
 * projects. Messages from migrators that target 8.0.0 are gathered into migrationMessages, which
 * each migrate call resets and getMigrationMessages reads.
 */
package com.ibm.etools.sfm.migrate;

import com.ibm.etools.sfm.Ras;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class SFMMigrator {

	
	private static final String _EXTENSION_ID = "SFMArtifactMigrator";
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.migrate";


	public void migrate() {
		
		
	}

	
	/**
	 * Cache of from-version to Collection of migrators, filled on the first getArtifactMigrators
	 * call.
	 */
	private Hashtable fArtifactMigrators;
	
	public void migrate(IResource res, IProgressMonitor monitor) {
		Hashtable mTable = getArtifactMigrators();
		// Messages are per call: the previous migration's messages are discarded here.
		if (migrationMessages == null) {
			migrationMessages = new Vector();
		} else {
			migrationMessages.clear();
		}
		try {
			String version = SFMVersion.getVersion(res);
			// For a project with no stored version, getVersion yields "0", which selects the
			// migrators whose getMigrateFromVersion is "0" (the default in
			// AbstractSFMArtifactMigrator).
			Collection mList = (version != null) ? (Collection) mTable.get(version) : (Collection) mTable.get("0"); 
			// Each pass runs one version's migrators; if they stamp "7.5.0", the next lookup uses
			// the "7.5.0" list, and the loop stops once a version has no list.
			while (mList != null) {
				Iterator i = mList.iterator();
				while (i.hasNext()) {
					ISFMArtifactMigrator m = (ISFMArtifactMigrator) i.next();
					// Clears messages from any earlier run so only this run's messages are
					// collected.
					m.flush();
					m.migrate(res, monitor);
					
					// Only migrators whose target is 8.0.0 contribute user-visible messages;
					// messages from the other migrators are not copied.
					if (m.getMigrateToVersion().equals(SFMVersion.VERSION_800)) {
						String[] msgs = m.getMessages();
						for (int j = 0, msgsLen = msgs.length; j < msgsLen; j++) 
							migrationMessages.add(msgs[j]);
					}
					
				}
				// Reread because the migrators just run store a new version on the project.
				version = SFMVersion.getVersion(res);
				mList = (version != null) ? (Collection) mTable.get(version) : null; 
			}
			IProject proj = res.getProject();
			// Refreshes so the workspace sees files the migrators changed, then clean-builds to
			// regenerate output from the migrated sources.
			proj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			proj.build(IncrementalProjectBuilder.CLEAN_BUILD, new NullProgressMonitor());
			// Referenced projects get the same refresh and clean build, matching the recursive
			// migration done per migrator.
			IProject[] referenced = proj.getReferencedProjects();
			for (int i = 0; i < referenced.length; i++) {
				referenced[i].refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				referenced[i].build(IncrementalProjectBuilder.CLEAN_BUILD, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			// A CoreException anywhere above skips the remaining migration, refresh and build
			// steps; it is only logged.
			Ras.writeMsg(4, e.getMessage(), e);
		}
	}
	
	
	/**
	 * Null until the first migrate call, in which case getMigrationMessages returns an empty
	 * array.
	 */
	private Collection migrationMessages = null;
	/**
	 * Gets the migration messages collected from the migrators for displaying to the user.
	 * 
	 * @return array of strings to print out
	 */
	public String[] getMigrationMessages() {
		String[] msgs;
		if (migrationMessages != null) {
			msgs = (String[]) migrationMessages.toArray(new String[0]);
		} else {
			msgs = new String[0];
		}
		return msgs;
	}

	public Hashtable getArtifactMigrators() {
		// Built lazily on first use and reused afterwards, so extensions registered later are not
		// picked up.
		if (fArtifactMigrators == null) {
			fArtifactMigrators = initSFMArtifactMigrators();
		}
		return fArtifactMigrators;
	}

	private Hashtable initSFMArtifactMigrators() {
		Hashtable migratorTable = new Hashtable();
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(_PLUGIN_ID, _EXTENSION_ID);

		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configElements =
				extensions[i].getConfigurationElements();
			for (int j = 0; j < configElements.length; j++) {
				// Only configuration elements named SFMArtifactMigrator are instantiated; other
				// elements in the same extension are ignored.
				if (configElements[j].getName().equals(_EXTENSION_ID)) {
					ISFMArtifactMigrator mig;
					try {
						mig =
							(ISFMArtifactMigrator) configElements[j]
								.createExecutableExtension("class");
						String version = mig.getMigrateFromVersion();
						// A migrator with a null from-version is reported on standard output and
						// left out of the table.
						if (version != null) {
							Collection tableElementList = (Collection) migratorTable.get(version);
							// Several migrators may share a from-version; they are kept in
							// registry order, which is the order migrate runs them in.
							if (tableElementList == null) {
								tableElementList = new ArrayList();
								migratorTable.put(version, tableElementList);
							}
							tableElementList.add(mig);
						} else {
							System.out.println("No version supplied for migrator "+mig);
						}
					} catch (CoreException e) {
						// A migrator class that fails to instantiate is logged and skipped, so the
						// rest of the table is still built.
						Ras.writeMsg(4, e.getMessage(), e);
					}
				}
			}
		}
		return migratorTable;
	}

	// This method is not used.
	/**
	 * Gets all artifact migrators registered at the extension point.
	 * 
	 * @return migrators
	 */
	private ISFMArtifactMigrator[] initSFMArtifactMigrators2() {

		// Create a vector to hold the migrators
		Vector providers = new Vector();

		// Get the artifact migrator extension point
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(_PLUGIN_ID, _EXTENSION_ID);

		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configElements =
				extensions[i].getConfigurationElements();
			for (int j = 0; j < configElements.length; j++) {
				if (configElements[j].getName().equals(_EXTENSION_ID)) {
					ISFMArtifactMigrator obj = null;
					try {
						obj =
							(ISFMArtifactMigrator) configElements[j]
								.createExecutableExtension("class");

						providers.add(obj);
					} catch (CoreException e) {
						Ras.writeMsg(4, e.getMessage(), e);
					}
				}
			}
		}

		// Copy vector into array to return it
		ISFMArtifactMigrator[] ret = new ISFMArtifactMigrator[providers.size()];
		providers.copyInto(ret);
		return ret;
	}

	
	public static final String copyright= "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
