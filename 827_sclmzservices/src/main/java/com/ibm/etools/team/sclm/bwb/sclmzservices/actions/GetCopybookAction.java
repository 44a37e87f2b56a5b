/*
 * Resolves an include (copybook) name used by an SCLM-managed source file to a downloaded copy in
 * the local workspace. findCopyBook copies the source's SCLM properties into instance fields, then
 * openCopyBook looks up the member on the UI thread, connects the remote system, builds a list of
 * datasets (the syslibs, fetched from SCLM when none are known, or the datasets defined under a DD
 * name), and searches them for the include member. The first hit is downloaded into the cache and
 * tagged with SCLM persistent properties. Failures are remembered in a static, synchronized set
 * keyed by SyslibMemento so later calls skip that member at once.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.plugin.SclmTeamResourceInfo;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.SyslibOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.OptionsUtil;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;
import com.ibm.ftt.ui.views.navigator.NavigatorResources;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * State for one lookup lives in instance fields that findCopyBook overwrites on every call before
 * openCopyBook reads them.
 */
public class GetCopybookAction implements IzServicesConstants {
	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String COPYBOOK_CACHE_AREA = "Downloaded"; //$NON-NLS-1$

	// The file that was selected for action
	private SCLMFileDescriptor selectedMember;

	/**
	 * SCLM coordinates of the source file, read from its persistent properties; they locate the
	 * source member and are copied onto the downloaded include.
	 */
	private String projectName;
	private String projDef;
	private String group;
	private String type;
	private String language;
	/**
	 * Member name of the source file; includeName holds the include name upper-cased.
	 */
	private String memberName;
	private String includeName;
	/**
	 * Set inside the UI-thread runnable in openCopyBook and read after syncExec returns.
	 */
	private String locationString;
	/**
	 * Source resource, used in the DD-name branch to determine the language.
	 */
	private IResource efsResource;

	/**
	 * Starts with no location; openCopyBook sets it from the member's project, and
	 * fetchSyslibsFromSCLM passes that location to the syslib operation.
	 */
	protected final SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	
	/**
	 * Key for one member's syslib lookup, made of location, project, alternate, type and member;
	 * equals and hashCode dereference every field, so all five must be non-null.
	 */
	public static class SyslibMemento {
		private final String location;
		private final String project;
		private final String alternate;
		private final String type;
		private final String member;

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Summing the five field hashes keeps this consistent with equals, since equal fields
			// give equal sums; int overflow just wraps.
			return location.hashCode() + project.hashCode() + alternate.hashCode() + type.hashCode() + member.hashCode();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			// instanceof is false for null, so equals(null) returns false.
			if (!(o instanceof SyslibMemento)) {
				return false;
			}
			SyslibMemento m = (SyslibMemento) o;
			if (m.getLocation().equals(location) && m.getProject().equals(project) && m.getAlternate().equals(alternate)
					&& m.getType().equals(type) && m.getMember().equals(member)) {
				return true;
			}
	
			return false;
		}

		
		/**
		 * In openCopyBook the alternate is projDef and the member is the source member's name.
		 */
		public SyslibMemento(String location, String project, String alternate, String type, String member) {
			this.location = location;
			this.project = project;
			this.alternate = alternate;
			this.type = type;
			this.member = member;
		}
		
		
		/**
		 * @return the location
		 */
		public String getLocation() {
			return location;
		}


		/**
		 * @return the project
		 */
		public String getProject() {
			return project;
		}


		/**
		 * @return the alternate
		 */
		public String getAlternate() {
			return alternate;
		}


		/**
		 * @return the type
		 */
		public String getType() {
			return type;
		}

		/**
		 * @return the member
		 */
		public String getMember() {
			return member;
		}
	}
	
	
	/**
	 * Shared by every instance; entries stay until removeFailedLocation is called, so a member
	 * whose lookup failed is skipped on every later call.
	 */
	private static final Set<SyslibMemento> failedSyslibLocations = new HashSet<SyslibMemento>();

	/**
	 * The three accessors synchronize on the class, so concurrent lookups see a consistent set.
	 */
	public static synchronized boolean isFailedLocation(SyslibMemento location) {
		return failedSyslibLocations.contains(location);
	}
	
	public static synchronized void addFailedLocation(SyslibMemento location) {
		failedSyslibLocations.add(location);
	}

	public static synchronized void removeFailedLocation(SyslibMemento location) {
		failedSyslibLocations.remove(location);
	}
	
	/**
	 * Returns the workspace path of the downloaded include, or null on any failure; ddName must be
	 * non-null and is upper-cased so "syslib" and "SYSLIB" behave alike.
	 */
	private IPath openCopyBook(String ddName) {
		ddName = ddName.toUpperCase();
		try {
			//Get file.
			Display.getDefault().syncExec(new Runnable() {
				// syncExec blocks until this finishes on the UI thread, so the fields it sets are
				// visible to the code after it.
				public void run() {
					try {
						SclmMember member = SclmResourceManager.findMember(projectName, projDef, group, type, memberName);
						// Leaves selectedMember unchanged when the member is not found.
						if (member == null) {return;}
						selectedMember = new SCLMFileDescriptor(member);
						SclmProject project = SclmResourceManager.getProjectFor(member);
						locationString = project.getLocation();
						// A member without a language yields an empty string rather than null.
						language = member.getLanguage() == null ? "" : member.getLanguage().getName(); //$NON-NLS-1$
						delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
						delegate.noLogon();
					} catch (Exception e) {
						SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
						e.printStackTrace();
					}
				}
			});
			// Null means the member was never resolved, so there is nothing to search from.
			if (selectedMember == null) {return null;}	

			//If this syslib has failed before, don't bother trying again.
			SyslibMemento mem = new SyslibMemento(locationString, projectName, projDef, type, selectedMember.getMemberName());
			// Skips members recorded as failed by an earlier call.
			if (isFailedLocation(mem)) {
				return null;
			}
			
			//Check that we can do something with the member.
			if (!ExtensionCheck.isUsableExtension(selectedMember, SCLMTeamPlugin.getActiveWorkbenchShell(),NLS.getString("RefreshDependenciesAction.RefreshDependenciesError"))) { //$NON-NLS-1$
				return null;
			}
			
			// No SCLM location means no syslib operation can run; this returns without recording a
			// failure.
			if (delegate.getLocation() == null || !SCLMCoreActions.isNonEmptyString(delegate.getLocation().toString())) {
				return null;
			}
			
			//Find the remote system for the location.
			final IOSImage system = PBResourceUtils.findSystem(locationString, 2);
			if (system == null) {
				return null;
			}
			// Connecting runs on the UI thread; if the system is still disconnected afterwards the
			// member is recorded as failed.
			if (!system.isConnected()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						try {
							system.connect();
						} catch (Exception e) {
							e.printStackTrace();
							SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
						}
					}
				});
				if (!system.isConnected()) {
					addFailedLocation(mem);
					return null;
				}
			}
			//Get the datasets in DDNAME.
			Object[] syslibs;
			// An empty DD name or SYSLIB searches the syslibs; any other name searches the
			// datasets defined under that DD.
			if (ddName.isEmpty() || ddName.equals("SYSLIB")) { //$NON-NLS-1$
				//If there are no fetchable remote syslibs specified, try to fetch them from SCLM and try again.
				IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
				// With no syslibs known, the SCLM operation is run; it returns null when that
				// operation reports RC 8.
				if (syslibObject.getRemoteSyslib().length == 0) {
					syslibObject = fetchSyslibsFromSCLM(syslibObject);
				}
				// Null can only come from fetchSyslibsFromSCLM here.
				if (syslibObject == null) { 
					addFailedLocation(mem);
					return null;
				}

				//Convert the remote syslib object provided by sclmzservices into a list of fully-qualified SYSLIBs.
				syslibs = syslibObject.getRemoteSyslib();
			} else { //Use the datasets under the DD name.
				ZOSResourceIdentifier id[] = new ZOSResourceIdentifier[]{};
				ILanguageManager langManager = LanguageManagerFactory.getSingleton();
				// This local shadows the language field; the field, not this value, chooses the
				// download extension below.
				String language = langManager.getExtensionLanguage(efsResource);
				String additionalJCLConstant = ""; //$NON-NLS-1$
				String reservedList = ""; //$NON-NLS-1$
				// For languages other than these two, both strings stay empty.
				if (langManager.matches(language, ILanguageActionCorrellatorConstants.CobolLanguageGroup)) {
					additionalJCLConstant = "COBOL.COMPILE.ADDITIONALJCL"; //$NON-NLS-1$
					reservedList = NavigatorResources.PBResourceNavigator_COBOLReservedEnvironmentVariables;
				} else if (langManager.matches(language, ILanguageActionCorrellatorConstants.PliLanguageGroup)) {
					additionalJCLConstant = "PLI.COMPILE.ADDITIONALJCL"; //$NON-NLS-1$
					reservedList = NavigatorResources.PBResourceNavigator_COBOLReservedEnvironmentVariables;
				}
				
				IZOSResource physicalResource = ZOSResourceManager.findPhysicalResource(system, selectedMember);
				// A physical resource that is not a data set member throws ClassCastException,
				// caught below, giving null.
				Map<String, Vector<String>> definitions = OptionsUtil.dataDefinitionsToMap((IZOSDataSetMember)physicalResource, additionalJCLConstant, reservedList);
				if (definitions == null) {
					return null;
				}
				// A DD name with no definitions returns null without recording a failure.
				Vector<String> dsns = definitions.get(ddName);
				if (dsns == null) {
					return null;
				}
				// One identifier per dataset name, in the order the definitions list them, all on
				// the connected system.
				syslibs = new ZOSResourceIdentifier[dsns.size()];
				int index = 0;
				for (Iterator<String> iter = dsns.iterator(); iter.hasNext();) {
					String s = (String) iter.next();
					IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
					identifier.setSystem(system.getName());
					identifier.setDataSetName(s);
					syslibs[index++] = identifier;
				}
			}
			
			// Check the connection again before looking up the include.
			if (!system.isConnected()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						try {
							system.connect();
						} catch (Exception e) {
							e.printStackTrace();
							SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
						}
					}
				});
			}

			// Still disconnected after the second attempt, so the member is recorded as failed.
			if (!system.isConnected()) {
				addFailedLocation(mem);
				return null;
			}

			//Look for the include in the syslibs.
			for (Object syslib : syslibs) {
				// Datasets are searched in list order and the first one holding the include as a
				// member wins, so earlier syslibs shadow later ones.
				IZOSResourceIdentifier identifier = (IZOSResourceIdentifier) syslib;
				IZOSResource zResource = ZOSResourceManager.findPhysicalResource(system, identifier.getDataSetName(), includeName);
				if (zResource != null && zResource.exists() && (zResource instanceof IZOSDataSetMember)) {
					//We found the include key, fetch it to local workspace.
					String extension = ExtensionPreferences.getExtension(language);
					// PL/I extensions, with or without the dot, become ".inc"; for example ".pl1"
					// becomes ".inc". A null extension is passed on unchanged.
					if (extension != null && (extension.equalsIgnoreCase(".pli") || extension.equalsIgnoreCase("pli") || //$NON-NLS-1$ //$NON-NLS-2$
							extension.equalsIgnoreCase(".pl1") || extension.equalsIgnoreCase("pl1") || //$NON-NLS-1$ //$NON-NLS-2$
							extension.equalsIgnoreCase(".pliv") || extension.equalsIgnoreCase("pliv"))) { //$NON-NLS-1$ //$NON-NLS-2$
						extension = ".inc"; //$NON-NLS-1$
					}
					// This local shadows the memberName field; for example a name "MYCOPY.cpy"
					// becomes "MYCOPY".
					String memberName = zResource.getName();
					if (memberName.contains(".")) { //$NON-NLS-1$
						//Strip off the language suffix from the name (from getName).
						memberName = memberName.substring(0, memberName.indexOf("."));  //$NON-NLS-1$
					}
					// For example dataset USER.COPYLIB and member MYCOPY give
					// "USER.COPYLIB(MYCOPY)".
					String realInputString = identifier.getFullNameString() + "(" + memberName + ")";  //$NON-NLS-1$ //$NON-NLS-2$
					// A copy already in the cache is reused; otherwise the member is downloaded
					// into the workspace.
					final IFile localFile = SCLMCacheManager.findOrDownloadMember(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(locationString), projectName,
							projDef, realInputString, extension, true, new NullProgressMonitor());
					IPath localFilePath = localFile.getFullPath();
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(localFilePath);
					// The tags mark the copy as an SCLM file with the source's project, alternate
					// and group, not those of the dataset where it was found.
					PrptyMng.setPersistentProperty(file, PrptyMng.QisConfigProject, "true"); //$NON-NLS-1$
					PrptyMng.setPersistentProperty(file, PrptyMng.QremoteEditFile, "true"); //$NON-NLS-1$
					PrptyMng.setPersistentProperty(file, PrptyMng.QprojectName, projectName);
					PrptyMng.setPersistentProperty(file, PrptyMng.Qprojdef, projDef);
					PrptyMng.setPersistentProperty(file, PrptyMng.Qgroup, group);
					String strType;
					// Use the parent folder name of the downloaded file as the type,
					// falling back to the type of the source member.
					String[] tokens = localFilePath.toString().split("/"); //$NON-NLS-1$
					// For example "/proj/COPYLIB/MYCOPY.cpy" splits into "", "proj", "COPYLIB",
					// "MYCOPY.cpy", so the type is "COPYLIB"; paths with two or fewer tokens use
					// the source's type.
					if (tokens != null && tokens.length > 2) {
						strType = tokens[tokens.length - 2];
					} else {
						strType = type;
					}
					PrptyMng.setPersistentProperty(file, PrptyMng.Qtype, strType);
					PrptyMng.setPersistentProperty(file, PrptyMng.Qmember, memberName);
					// Returning here leaves any later datasets unexamined.
					return localFilePath;
				}
			}
		} catch (Exception e) {
			// Any exception in the lookup is logged and yields null.
			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
			e.printStackTrace();
		}
		// Reached when no dataset holds the include, including an empty syslib list; this case is
		// not recorded as failed.
		return null;
	}

	
	/**
	 * Resolve the path to a copybook based on the include file name and the SCLM properties of the source.
	 * @param sharedResource The shared source resource.
	 * @param includeFile The include file name.
	 * @param ddName The DD name whose datasets are searched; empty or SYSLIB uses the syslibs.
	 * @return The copy book path;
	 */
	public IPath findCopyBook(SclmTeamResourceInfo sharedResource, String includeFile, String ddName) {
		IPath localFilePath = null;
		// Only workspace resources carry the persistent properties read below.
		if ((sharedResource.getResource() == null || !(sharedResource.getResource() instanceof IResource))) {
			return null;
		}
		try {
			// Kept for the language lookup in the DD-name branch of openCopyBook.
			efsResource = (IResource)sharedResource.getResource();
			// Decompose sclm path
			projectName = PrptyMng.getPersistentProperty(efsResource, PrptyMng.QprojectName);
			projDef = PrptyMng.getPersistentProperty(efsResource, PrptyMng.Qprojdef);
			group = PrptyMng.getPersistentProperty(efsResource, PrptyMng.Qgroup);
			type = PrptyMng.getPersistentProperty(efsResource, PrptyMng.Qtype);
			memberName = PrptyMng.getPersistentProperty(efsResource, PrptyMng.Qmember);
			// includeFile must be non-null; it is upper-cased to match member names on the remote
			// system.
			includeName = includeFile.toUpperCase();
			localFilePath = openCopyBook(ddName);
			// openCopyBook catches its own exceptions, so this runs unless reading the properties
			// throws.
			delegate.putEndTraceMessage();
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
			e.printStackTrace();
		}
		return localFilePath;
	}
	
	
	/**
	 * Runs the SCLM syslib operation on the UI thread and, on success, saves the result so
	 * SyslibResolver returns it; the parameter is only overwritten and returned.
	 */
	private IRemoteSyslibObject fetchSyslibsFromSCLM(IRemoteSyslibObject syslibObject) {
		// execute SyslibOperation
		final SyslibOperation operation = new SyslibOperation(delegate.getLocation(), selectedMember);
		Display.getDefault().syncExec(new Runnable() {
			public void run () {
				if (!SCLMUIAction.executeOperation(operation, false, false)) {
					// On failure an error dialog is shown and nothing is saved, so the re-read
					// below may still give an empty list.
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
							NLS.getString("RefreshDependenciesAction.Error"), //$NON-NLS-1$
							NLS.getString("RefreshDependenciesAction.SyslibRetrieveError", selectedMember.getMemberName())); //$NON-NLS-1$
					return;
				}
				SyslibResolver.saveRemoteSyslib(selectedMember, operation.getSyslibs());
			}
		});
		// syncExec has returned by now, so the return code is final; RC 8 yields null and the
		// caller records the member as failed.
		if (operation.getRC()  != 8) {
			syslibObject = SyslibResolver.getRemoteSyslib(selectedMember); 
		} else {
			syslibObject = null;
		}
		return syslibObject;
	}
}
