package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class SandBoxManager {
	
	
	/**
	 * Returns the dataset(member) names of checked-out files under
	 * CheckedOut/project/projDef/group/type/file that share the project and project definition of
	 * the selected member.
	 */
	public static Vector getDependeciesFromCheckedOutFiles(SCLMFileDescriptor selectedMember, ISCLMLocation location) {
		// start with /CheckedOut folder and then match according to:
		//    1.  This resource corresponds to the projectName of the traversed member
		//    2.  The checkedout member is in the same projDef of the traversed member
		// Only include those that satisfy this criteria as it may cause unnecessary 
		// verification of dependencies across all other projects, projectDefinitions

		IProject sClMPrj = SCLMTeamPlugin.getConfigProject();
		// If the CheckedOut folder does not exist, members() throws CoreException, and the method
		// then returns an empty vector.
		IFolder checkoutFolder = sClMPrj.getFolder("CheckedOut");
		
		Vector<String> checkouts = new Vector<String>();
		
		String projectName = selectedMember.getProjectName();
		String projectDefName = selectedMember.getProjDef();
		
		try {
			IResource[] projects = checkoutFolder.members();
			for (IResource project : projects) {
				
				if (!(project instanceof IFolder)) {
					continue;
				}
				// if this project name is the same as the one belonging
				// to the traversed member, then this checked out folder is a candidate
				if (project.getName().equals(projectName)) {
					
					IResource[] projdefs = ((IFolder)project).members();
					for (IResource projdef : projdefs) {
						
						if (!(projdef instanceof IFolder)) {
							continue;
						}
						
						// loop for project definition
						if (projdef.getName().equals(projectDefName)) {
							IResource[] groups = ((IFolder)projdef).members();
							for (IResource group : groups) {

								if (!(group instanceof IFolder)) {
									continue;
								}
								// loops for types
								IResource[] types = ((IFolder)group).members();
								for (IResource type : types) {

									if (!(type instanceof IFolder)) {
										continue;
									}
									// loop for membername
									IResource[] members = ((IFolder)type).members();
									for (IResource member : members) {
										
										if (!(member instanceof IFile)) {
											continue;
										}
								
										// Maps the folder levels to the real host dataset name.
										// Each name is computed per file, so the result is the
										// same for every file in one type folder.
										String realname = DSNameResolver.getRealDSName(location, project.getName(), projdef.getName(), group.getName(), type.getName());
										
										String membername = member.getName();
										// The local extension is cut off at the first dot, so
										// "PROG1.cbl" gives member PROG1.
										int dotIndex = membername.indexOf('.');
										if (dotIndex > -1) {
											membername = membername.substring(0, dotIndex);
										}

										// Only names of 1 to 8 characters are kept, since host
										// member names are at most 8 long; anything longer is
										// skipped.
										if (membername.length() > 0 && membername.length() <= 8 ) {
											realname = realname + "(" + membername + ")";
											checkouts.add(realname);
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return checkouts;
	}

	/**
	 * Keeps the known dependencies that are locked in this location, project and projDef, in their
	 * original order.
	 */
	public static Vector<String> getCheckedOutDependencies(Vector<String> knownDependencies, ISCLMLocation location, String projectName, String projDef) {

		Vector<String> limitedDependencies = new Vector<String>();
		
		Iterator<String> iterator = knownDependencies.iterator();

		while (iterator.hasNext()) {
			String dependency = iterator.next();
			// it is enough to verify the check out status in this location, as the dependency is generated based on this information
			// no need to look at the remaining locations
			if (SCLMCacheManager.isLocked(location, projectName, projDef, dependency)) {
				limitedDependencies.add(dependency);
			}
		}
		
		return limitedDependencies;
	}
}
