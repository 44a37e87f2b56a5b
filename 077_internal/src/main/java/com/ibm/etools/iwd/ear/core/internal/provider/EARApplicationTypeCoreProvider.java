/*
 * Supplies the EAR-specific behaviour of a component type provider: it recognises projects by the
 * EAR facet, exports a project to an archive, and imports an archive into projects through WTP
 * data models. Import takes two steps. getChildArtifactProjectWrappers reads an archive and builds
 * a parent wrapper with one child per nested module or library. importArchiveFile then takes that
 * wrapper back, matches its children to nested models by path, and imports only the matched ones.
 * Utility JAR lists have EJB client JARs filtered out before use, and labels use '#' to join an
 * archive with its container.
 */
package com.ibm.etools.iwd.ear.core.internal.provider;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreProviderUtil;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.ComponentTypeCoreProvider;
import com.ibm.etools.iwd.ear.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentImportOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class EARApplicationTypeCoreProvider extends ComponentTypeCoreProvider {
	/**
	 * Separator between a containing archive and an inner path in labels; a parent named app.war
	 * and a path WEB-INF/lib/a.jar give app.war#WEB-INF/lib/a.jar.
	 */
	private static char NUMBER_CHAR = '#';
	
	/**
	 * Sets the inherited extension and type attribute fields; the type attribute comes from
	 * EARProviderUtil, so both classes report the same value.
	 */
	protected void init() {
		FILE_EXTENSION = "ear"; //$NON-NLS-1$
		TYPE_ATTRIBUTE = EARProviderUtil.getTypeAttributeString();
	}

	/**
	 * Returns whether the project is an EAR application project.
	 * 
	 * @param earProject
	 * @return true if the project is an EAR application project.
	 */
	public boolean isApplicableApplicationProject(IProject earProject) {
		return EARProviderUtil.isApplicableApplicationProject(earProject);
	}

	/**
	 * True when any facet version in the set belongs to the EAR facet; the version itself is not
	 * checked.
	 */
	public boolean isApplicableProjectFacet(Set<IProjectFacetVersion> projectFacetVersions) {
		return EARProviderUtil.isApplicableProjectFacet(projectFacetVersions);
	}

	/**
	 * Exports an EAR Application Component Project into an EAR archive file.
	 */
	public void exportArchiveFile(IProject earProject, IPath path, boolean exportSource, IProgressMonitor progMon)
			throws Exception {
		// Builds an export model with the build step switched off; a file already at the
		// destination is overwritten without asking.
		IDataModel dm = (IDataModel) DataModelFactory
				.createDataModel(new EARComponentExportDataModelProvider());
		dm
				.setBooleanProperty(
						"IJ2EEComponentExportDataModelProperties.RUN_BUILD", //$NON-NLS-1$
						false);
		dm.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
				earProject.getName());
		dm.setProperty(
				"IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", //$NON-NLS-1$
				path.toString());
		dm
				.setBooleanProperty(
						"IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", //$NON-NLS-1$
						true);
		dm
				.setBooleanProperty(
						"IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", //$NON-NLS-1$
						exportSource);
		// Runs the model's own default operation; any failure propagates to the caller through the
		// throws clause.
		dm.getDefaultOperation().execute(progMon, null);
	}

	/**
	 * Imports a single EAR File into an EAR Application Component Project.
	 */
	public void importArchiveFile(ArtifactProjectWrapper earApplicationWrapper,
			IPath path, IRuntime targetRuntime, IProgressMonitor progMon) {
		// Create the import dataModel for the ear file
		IDataModel dm = (IDataModel) DataModelFactory
				.createDataModel(new EARComponentImportDataModelProvider());
		// FILE_NAME is set before setUtilityListProperty runs, because that method reads the
		// archive wrapper back from this same model.
		dm.setProperty(
				"IJ2EEArtifactImportDataModelProperties.FILE_NAME", //$NON-NLS-1$
				path.toOSString());
		dm
				.setProperty(
						"IJ2EEComponentImportDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
						earApplicationWrapper.getProjectName());
		// The target runtime is applied as the facet runtime of the projects the import creates.
		dm.setProperty(
				"IFacetProjectCreationDataModelProperties.FACET_RUNTIME", //$NON-NLS-1$
				targetRuntime);

		// Setup the data model with the chosen values
		List<ArchiveWrapper> earUtilityLibs = setUtilityListProperty(dm);
		// nestedModules and nestedUtilities collect only the entries the caller chose; they
		// replace the model's full lists before execution.
		List<IDataModel> nestedModules = new ArrayList<IDataModel>();
		List<ArchiveWrapper> nestedUtilities = new ArrayList<ArchiveWrapper>();
		List<ArtifactProjectWrapper> childWrapperList = earApplicationWrapper
				.getChildArtifactProjectWrappers();

		List<IDataModel> projectModelsList = (List<IDataModel>) dm
				.getProperty("IEnterpriseApplicationImportDataModelProperties.ALL_PROJECT_MODELS_LIST"); //$NON-NLS-1$
		
		// A child wrapper matches a nested model when its project name is non-empty and its
		// artifact path equals the nested archive's path; unmatched models are left out of the
		// import. Children that getChildArtifactProjectWrappers builds for non-WAR archives start
		// with an empty project name, so they match only once a name has been set on them.
		for (Object obj : projectModelsList) {
			if (obj instanceof IDataModel) {
				IDataModel nestedModel = (IDataModel) obj;

				// find selected items and add to the appropriate lists
				ArchiveWrapper nestedWrapper = (ArchiveWrapper) nestedModel
						.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
				for (ArtifactProjectWrapper nestedProjectWrapper : childWrapperList) {
					
					IPath wrapperPath = nestedProjectWrapper.getArtifactPath();
					String wrapperProjectName = nestedProjectWrapper
							.getProjectName();
					if (wrapperProjectName != null && wrapperProjectName.isEmpty() == false && wrapperPath!=null && wrapperPath.equals(nestedWrapper.getPath())) {
						// The name chosen on the wrapper overrides the name the model proposed.
						nestedModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", wrapperProjectName); //$NON-NLS-1$
						// A matched archive that is also one of the filtered utility libraries is
						// recorded as a utility too; the break keeps at most one utility per
						// match.
						for (int i = 0; i < earUtilityLibs.size(); i++) {
							ArchiveWrapper utilityWrapper = earUtilityLibs.get(i);
							if(wrapperPath.equals(utilityWrapper.getPath())) {
								nestedUtilities.add(utilityWrapper);
								break;
							}
						}
						nestedModules.add(nestedModel);
					}
				}

			}
		}
		// Overwrites the full utility list stored by setUtilityListProperty with just the selected
		// utilities.
		dm.setProperty(
				"IEnterpriseApplicationImportDataModelProperties.UTILITY_LIST", //$NON-NLS-1$
				nestedUtilities);
		dm
				.setProperty(
						"IEnterpriseApplicationImportDataModelProperties.SELECTED_MODELS_LIST", //$NON-NLS-1$
						nestedModules);
		// Create Import Operation and execute it
		IDataModelOperation op = new EARComponentImportOperation(dm);
		// An ExecutionException is logged and not rethrown, so the caller gets no signal that the
		// import failed; runtime exceptions still propagate.
		try {
			op.execute(progMon, null);
		} catch (ExecutionException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	/**
	 * Gets a list of the JARs contained within the supplied EAR file.
	 * 
	 */
	public ArchiveWrapper[] getUtilityJars(ArchiveWrapper earArchiveWrapper) {
		// The list from the archive is filtered in place, so EJB client JARs are gone before it is
		// copied to the array.
		List<ArchiveWrapper> utilityList = earArchiveWrapper
				.getEARUtilitiesAndWebLibs();
		if (!utilityList.isEmpty()) {
			filterEJBClientJars(utilityList,earArchiveWrapper);
			ArchiveWrapper[] utilities = new ArchiveWrapper[utilityList.size()];
			utilityList.toArray(utilities);
			// Sorted by getUtilityLabel in String order; a.war#WEB-INF/lib/z.jar comes before
			// b.jar because 'a' precedes 'b'.
			Arrays.sort(utilities, new Comparator<ArchiveWrapper>(){
				public int compare(ArchiveWrapper o1, ArchiveWrapper o2) {
					return getUtilityLabel(o1).compareTo(getUtilityLabel(o2));
				}
			});
			return utilities;
		}
		// An archive with no utilities or web libraries yields an empty array, not null.
		return new ArchiveWrapper[0];
	}
	
	/**
	 * Array version, used during import. It copies the input into a new list and collects the EJB
	 * client archive of every EJB module. It then removes each client that equals a utility entry
	 * and returns the filtered copy, leaving the input array unchanged.
	 */
	private List<ArchiveWrapper> filterEJBClientJars(ArchiveWrapper[] utilities, ArchiveWrapper earArch) {
		List<ArchiveWrapper> utilityList = new ArrayList<ArchiveWrapper>(utilities.length);

		for (int sourceCount = 0; sourceCount < utilities.length; sourceCount++) {
			utilityList.add(utilities[sourceCount]);
		}

		List<ArchiveWrapper> returnValue = new ArrayList<ArchiveWrapper>();
		List<ArchiveWrapper> earModuleList = earArch.getEarModules();

		for (int index = 0; index < earModuleList.size(); index++) {
			ArchiveWrapper earModule = (ArchiveWrapper) earModuleList.get(index);
			if (earModule.isEJBJarFile()) {
				ArchiveWrapper ejbClientArchiveWrapper = earArch.getEJBClientArchiveWrapper(earModule);
				if (ejbClientArchiveWrapper != null)
					returnValue.add(ejbClientArchiveWrapper);
			}
		}
		
		// Matches are gathered first and removed after the loops, so the list is not changed while
		// it is being indexed.
		List<ArchiveWrapper> archivesToRemove = new ArrayList<ArchiveWrapper>();
		for (int i = 0; i < returnValue.size(); i++) {
			for (int l = 0; l < utilityList.size(); l++) {
				if (returnValue.get(i).equals(utilityList.get(l))) {
					archivesToRemove.add(utilityList.get(l));
					break;
				}
			}
		}
		utilityList.removeAll(archivesToRemove);
		return utilityList;
	}

	/**
	 * Filters the utilities available from the supplied EAR File. The filter removes
	 * all the EJB Client JAR files from the utilities supplied.
	 * 
	 */
	private void filterEJBClientJars(List<ArchiveWrapper> sourceUtilityList, ArchiveWrapper earArch) {
		// Unlike the array version, this one edits the caller's list and matches on the identity
		// of the underlying archive rather than on equals; it removes at most one entry per EJB
		// client.
		List<ArchiveWrapper> earModuleList = earArch.getEarModules();
		
		for (ArchiveWrapper earModule: earModuleList) {
			if (earModule.isEJBJarFile()) {
				ArchiveWrapper ejbClientArchiveWrapper = earArch.getEJBClientArchiveWrapper(earModule);
				if (ejbClientArchiveWrapper != null) {
					boolean utilityRemoved = false;
					// The flag ends the scan right after a removal, so the index shift caused by
					// remove never skips or revisits an entry.
					for (int i = 0; i < sourceUtilityList.size() && !utilityRemoved; i ++) {
						if (ejbClientArchiveWrapper.getUnderLyingArchive() == sourceUtilityList.get(i).getUnderLyingArchive()) {
							sourceUtilityList.remove(i);
							utilityRemoved = true;
						}
					}					
				}
			}
		}
	}

	/**
	 * Returns a user readable label of the utility JAR file.
	 */
	public String getUtilityLabel(ArchiveWrapper utilityArchWrapper) {
		String label;
		IPath aPath = utilityArchWrapper.getPath();
		String wrapperStr = aPath.toString();
		// Only web libraries, whose paths start with WEB-INF/lib/, get the containing archive's
		// name as a prefix, so the same path in two WARs gives two distinct labels; every other
		// entry uses just its own name.
		if (wrapperStr.startsWith("WEB-INF/lib/")) //$NON-NLS-1$
			label = utilityArchWrapper.getParent().getName() + NUMBER_CHAR + utilityArchWrapper.getPath();
		else 
			label = utilityArchWrapper.getName();
		return label;
	}
	
	/**
	 * Returns all runtimes in the workspace that support the EAR project facet.
	 */
	public List<IRuntime> getApplicableRuntimes() {
		// Scans every runtime the runtime manager knows and keeps those that support the EAR
		// facet; the result is empty, not null, when none do.
		String facetId = EARProviderUtil.getProjectFacetId();
		IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet(facetId);
		List<IRuntime> items = new ArrayList<IRuntime>();
		Set<IRuntime> allRuntimes = RuntimeManager.getRuntimes();
		Iterator<IRuntime> itr = allRuntimes.iterator();
		while(itr.hasNext()) {
			IRuntime runtime = itr.next();
			if(runtime.supports(projectFacet)) {
				items.add(runtime);
			}
		}
		return items;
	}	
	
	/**
	 * The resource must not be null, because its project is read at once. A non-EAR project or any
	 * CoreException gives false; otherwise the shared utility decides using the project's primary
	 * runtime.
	 */
	public boolean isAssociatedResourceRuntimeSupported(IResource associatedResource, String patternType, String version) {
		IProject project = associatedResource.getProject();
		try {
			if (!FacetedProjectFramework.hasProjectFacet(project, EARProviderUtil.getProjectFacetId())) {
				return false;
			} else {				
		        IFacetedProject fProject =
		        ProjectFacetsManager.create(project, true, new NullProgressMonitor());
		        IRuntime runtime = fProject.getPrimaryRuntime();
		        return ApplicationTypeCoreProviderUtil.isAssociatedResourceRuntimeSupported(runtime, patternType, version);
			} 
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
			return false;
		}			
	}
	
	@SuppressWarnings("unchecked")
	private List<ArchiveWrapper> setUtilityListProperty(IDataModel dm) {
		// Expects FILE_NAME to be set already, since the archive wrapper is read from the model;
		// both callers set FILE_NAME first.
		ArchiveWrapper currentArchive = (ArchiveWrapper) dm.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
		// For a non-EAR archive, the model's UTILITY_LIST is left untouched and an empty list is
		// returned.
		if (currentArchive.isEarFile()) {
			List<ArchiveWrapper> libs = currentArchive.getEARUtilitiesAndWebLibs();			
			ArchiveWrapper[] libsArray = new ArchiveWrapper[libs.size()];
			libs.toArray(libsArray);
			List<ArchiveWrapper> wrapperList = new ArrayList<ArchiveWrapper>();
			// With no libraries, the filter is skipped and the empty list is stored as it is.
			if(libsArray.length!=0) {
				wrapperList = filterEJBClientJars(libsArray, currentArchive);
			}
			// The raw List cast lets the typed list serve as the property value; the same list is
			// returned so that importArchiveFile can match the selected utilities against it.
			dm.setProperty("IEnterpriseApplicationImportDataModelProperties.UTILITY_LIST", (List)wrapperList); //$NON-NLS-1$
			return wrapperList;
		}

		return new ArrayList<ArchiveWrapper>(0);
	}	
	
	@SuppressWarnings("unchecked")
	public ArtifactProjectWrapper getChildArtifactProjectWrappers(IPath currentArchivePath) {
		// The root wrapper carries only the archive path; each nested model of the archive adds
		// one child below it.
		ArtifactProjectWrapper artifactProjectWrapper  = new ArtifactProjectWrapper();
		artifactProjectWrapper.setArtifactPath(currentArchivePath);
		IDataModel dm = (IDataModel) DataModelFactory
		.createDataModel(new EARComponentImportDataModelProvider());
		dm.setProperty(
				"IJ2EEArtifactImportDataModelProperties.FILE_NAME", //$NON-NLS-1$
				currentArchivePath.toOSString());
		// Stores the filtered utility list in the model before the project models list is read;
		// the returned list is not needed here.
		setUtilityListProperty(dm);
		
		List<IDataModel> projectModelsList = (List<IDataModel>) dm
		.getProperty("IEnterpriseApplicationImportDataModelProperties.ALL_PROJECT_MODELS_LIST"); //$NON-NLS-1$
		
		for (Object obj : projectModelsList) {
			if (obj instanceof IDataModel) {
				IDataModel childDataModel = (IDataModel) obj;
				// find selected items and add to the appropriate lists
				ArchiveWrapper nestedWrapper = (ArchiveWrapper) childDataModel
						.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
				
				ArtifactProjectWrapper childWrapper =new ArtifactProjectWrapper();
				childWrapper.setParentProjectWrapper(artifactProjectWrapper);				
				childWrapper.setTableItemType("CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE"); //$NON-NLS-1$
				
				// Only a String name proposed by the model is copied, and it becomes both the
				// default and the current project name.
				Object cachedProjectName = childDataModel
						.getProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
				if (cachedProjectName instanceof String) {
					childWrapper.setDefaultProjectName((String)cachedProjectName);
					childWrapper.setProjectName((String)cachedProjectName, true);
				}
				
				childWrapper.setArtifactPath(nestedWrapper.getPath());
				// Every archive label and type label is formatted with INDENT_LABEL, INDENT_PREFIX
				// and the text, so all children share one layout.
				String labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,nestedWrapper.getPath().toString());
				childWrapper.setArchiveLabel(labelValue);
				// WAR archives keep the proposed project name and get import mode 3.
				if(nestedWrapper.isWARFile()) {
					labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,"Web"); //$NON-NLS-1$
					childWrapper.setTypeLabel(labelValue);
					childWrapper.setImportMode(3);		
				}else {
					// Every other archive has its project name cleared and gets import action 4
					// and mode 3, so importArchiveFile skips it until a name is given.
					childWrapper.setProjectName(""); //$NON-NLS-1$
					childWrapper.setImportAction(4);
					childWrapper.setImportMode(3);
					ArchiveWrapper utilityOrModuleArchiveWrapper = (ArchiveWrapper) childDataModel
					.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
					
					//Display grandchildren modules, utilities and webLib with its parent archive name
					String archiveLabel = utilityOrModuleArchiveWrapper.getParent().getPath().toOSString()+NUMBER_CHAR+nestedWrapper.getPath().toString();
					// The label joins the parent archive's OS path and the nested path with '#'; a
					// parent path app.ear and a nested path lib/u.jar give app.ear#lib/u.jar.
					labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,archiveLabel);
					childWrapper.setArchiveLabel(labelValue);
				
					// The checks run in this order, so an archive that is both an EJB JAR and a
					// module is labelled EJB; an archive that matches none is labelled Utility.
					if(nestedWrapper.isEJBJarFile()){
						labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,"EJB"); //$NON-NLS-1$
						childWrapper.setTypeLabel(labelValue);
						
					}else if(nestedWrapper.isRARFile()){
						labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,"RAR"); //$NON-NLS-1$
						childWrapper.setTypeLabel(labelValue);
						// RAR archives are the only case switched from import mode 3 to mode 2.
						childWrapper.setImportMode(2);
					}else if(nestedWrapper.isModule()){
						labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,"Module"); //$NON-NLS-1$
						childWrapper.setTypeLabel(labelValue);
					}
					else{
						labelValue = Messages.bind(Messages.INDENT_LABEL,Messages.INDENT_PREFIX,"Utility"); //$NON-NLS-1$						
						childWrapper.setTypeLabel(labelValue);
					}
				}	
				artifactProjectWrapper.addChildArtifactProjectWrappers(childWrapper);
			}
		}
		return artifactProjectWrapper;
	}


}
