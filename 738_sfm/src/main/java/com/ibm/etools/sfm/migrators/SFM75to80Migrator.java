/*
 * Migrates an SFM resource from the 7.5.0 layout to 8.0.0 after the base class's own migration has
 * run. For a project with the flow nature, it removes two ESQL builders from the build spec and
 * deletes all markers under the mapping and ESQL folders. For a project with the terminal nature,
 * it moves each .host file's client certificate password into Eclipse secure storage, keyed by
 * certificate location, and saves the file without the password. Any other resource gets only the
 * base migration, the progress task and the completion message.
 */
package com.ibm.etools.sfm.migrators;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.common.HostLoadHandler;
import com.ibm.etools.sfm.models.host.common.HostSaveHandler;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.equinox.security.storage.EncodingUtils;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;

/**
 * Handles migration from version 7.5.0 to version 8.0.0 of the SFM platform.
 */
public class SFM75to80Migrator extends AbstractSFMArtifactMigrator 
{
	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator#getMigrateFromVersion()
	 */
	public String getMigrateFromVersion() {
		return "7.5.0"; //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator#getMigrateToVersion()
	 */
	public String getMigrateToVersion() {
		return "8.0.0"; //$NON-NLS-1$
	}
	
	@Override
	public void migrate(IResource res, IProgressMonitor monitor) {
		// The inherited migration runs before this step's progress task begins.
		super.migrate(res, monitor);
		monitor.beginTask(neoPlugin.getString("SFM7To80Migrator.PROGRESS_MIGRATING", res.getFullPath().toString()), 200); //$NON-NLS-1$
		
		//Flow projects: remove the esql and map builders and clear the markers left in the mapping and esql folders.
		//
		//Terminal projects: move the client certificate password from the host connection files into secure storage.
		if (res.getType() == IResource.PROJECT) {
			IProject proj = (IProject)res;
			try {
				// Flow nature is tested first, so a project that also has the terminal nature only
				// gets the builder and marker cleanup.
				if (proj.hasNature(NeoSharedResources.FLOW_NATURE)) {
					IProjectDescription projDesc = proj.getDescription();
					ICommand[] specs = projDesc.getBuildSpec();
					Vector<ICommand> specList = new Vector<ICommand>();
					// Only the two builder ids are dropped; every other command keeps its order,
					// so [A, seqesqlbuilder, B] becomes [A, B].
					for (int i = 0; i < specs.length; i++) {
						if (!specs[i].getBuilderName().equals("com.ibm.etools.seqflow.esql.seqesqlbuilder") && //$NON-NLS-1$
							!specs[i].getBuilderName().equals("com.ibm.etools.seqflow.esql.seqmapbuilder")) //$NON-NLS-1$
							specList.add(specs[i]);
					}
					ICommand[] newList = new ICommand[specList.size()];
					projDesc.setBuildSpec(specList.toArray(newList));
					// The filtered build spec only takes effect once the description is written
					// back to the project.
					proj.setDescription(projDesc, null);
					
					// A null marker type with infinite depth removes every kind of marker on each
					// member and its descendants.
					IResource[] mappingFiles = proj.getFolder(NeoSharedResources.MAPPING_FOLDER_NAME).members();
					for (IResource r : mappingFiles)
						r.deleteMarkers(null, true, IResource.DEPTH_INFINITE);
					
					IResource[] esqlFiles = proj.getFolder(NeoSharedResources.ESQL_FOLDER_NAME).members();
					for (IResource r : esqlFiles)
						r.deleteMarkers(null, true, IResource.DEPTH_INFINITE);
				}
				else if (proj.hasNature(NeoSharedResources.TERM_NATURE))
				{
					IFolder folder = proj.getFolder(NeoSharedResources.HOST_FOLDER_NAME);
					if (folder != null && folder.exists())
					{
						for (IResource resource : folder.members()) {
							if ("host".equals(resource.getFileExtension())) { //$NON-NLS-1$
								HostConnection hc = HostLoadHandler.loadHostConnectionFromFile(resource.getLocation().toOSString());
								// One shared node holds a child node per certificate file.
								ISecurePreferences securePrefsNode = SecurePreferencesFactory.getDefault().node("com.ibm.etools.sfm.models.host"); //$NON-NLS-1$
								String file = hc.getClientCertificateLocation();
								String pw = hc.getClientCertificatePassword();
								// A password is stored only when both the certificate location and
								// the password are non-empty.
								if (file != null && file.length() > 0 && pw != null && pw.length() > 0) {
									try {
										// Slashes are encoded because secure storage treats '/' as
										// a node separator, so a path like certs/a.p12 would
										// otherwise create nested nodes; the final true stores the
										// value encrypted.
										securePrefsNode.node(EncodingUtils.encodeSlashes(file)).put(neoPlugin.getString("CONN_SECURITY_CERTIFICATEPASSWORD"), pw, true); //$NON-NLS-1$
									} catch (StorageException se) {
										se.printStackTrace();
									}
								}
								// Every .host file is rewritten without a password, whether or not
								// one was stored.
								hc.setClientCertificatePassword(null);
								HostSaveHandler.saveHostConnectionToFile(hc, resource.getLocation().toOSString());
							}
						}
					}
				}
			} catch (CoreException e) {
				
			}
		}
		
		monitor.done();
		// The message is added to the inherited messages list after the monitor is marked done.
		messages.add(neoPlugin.getString("SFM75To80Migrator.PROGRESS_MIGRATED", res.getFullPath().toString())); //$NON-NLS-1$
	} 
}
