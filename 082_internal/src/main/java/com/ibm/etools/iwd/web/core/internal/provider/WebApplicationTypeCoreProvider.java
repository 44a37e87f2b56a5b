/*
 * Supplies the web (WAR) form of the component-type logic. It decides which projects and facet
 * sets count as web, exports a project to a .war through the WTP export data model, and imports a
 * .war into the workspace. getChildArtifactProjectWrappers builds a parent wrapper whose children
 * describe the libraries inside an archive. importArchiveFile then matches a wrapper's children to
 * those same libraries by archive path, which decides which libraries get a project name. Export
 * throws on failure, while import and the runtime check log errors and carry on.
 */
package com.ibm.etools.iwd.web.core.internal.provider;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreProviderUtil;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.ComponentTypeCoreProvider;
import com.ibm.etools.iwd.web.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentImportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * This is the logic for web project
 *
 */
public class WebApplicationTypeCoreProvider extends ComponentTypeCoreProvider {

  /**
   * Sets the archive file extension and type attribute used for web projects.
   */
  protected void init() {
    // Fills the fields inherited from ComponentTypeCoreProvider, so web archives use the "war"
    // extension and the "WAR" type attribute held by WebProviderUtil.
    FILE_EXTENSION = "war";
    TYPE_ATTRIBUTE = WebProviderUtil.getTypeAttributeString();
  }

  /**
	 * This method check if this IProject is applicable, in other words 
	 * a web project.
	 */
  public boolean isApplicableApplicationProject(IProject project) {
    return WebProviderUtil.isApplicableApplicationProject(project);
  }

	/**
	 * This method check if this project should be available in the Artifact or not
	 */
  public boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetVersions) {
    // True as soon as any facet version in the set belongs to "jst.web", whatever its version. An
    // empty set gives false.
    return WebProviderUtil.isApplicableProjectFacet(facetVersions);
  }

  /**
   * This will export the web project as an archive file.
   * 
   * @param webProject
   * @param archiveFilePath
   * @param isIncludesSourceFile
   * @param monitor
   * @throws Exception
   */
  @SuppressWarnings("unchecked")
public void exportArchiveFile(IProject webProject,
      IPath archiveFilePath,
      boolean isIncludesSourceFile,
      IProgressMonitor monitor)
      throws Exception {
    IDataModel warExportDataModel = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());

    // The keys are literal strings that the WTP export data model provider must recognise. A
    // misspelled key is not caught here.
    warExportDataModel.setStringProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", webProject.getName());
    warExportDataModel.setStringProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION",
        archiveFilePath.toString());
    // An archive that already exists at the destination is replaced rather than causing a failure.
    warExportDataModel.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);
    warExportDataModel.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES",
        isIncludesSourceFile);

    // Any status other than OK, warnings included, is rethrown as a CoreException that carries
    // that status.
    IStatus status = warExportDataModel.getDefaultOperation().execute(monitor, null);
    if (!status.isOK()) {
      throw new CoreException(status);
    }
  }

  /**
   * This will import the war file or archive to the workspace.
   */
  @SuppressWarnings("unchecked")
  public void importArchiveFile(ArtifactProjectWrapper artifactProject,
      IPath warFilePath,
      IRuntime runtime,
      IProgressMonitor monitor) {
 
	// Collects the archive wrappers of libraries that a child wrapper claims. It is handed to the
	// model as the selected web libraries once the loop ends.
	List<ArchiveWrapper> webLibSelection = new ArrayList();// holds the selected
																						// archives
	IDataModel warImportDataModel =
			DataModelFactory.createDataModel(new WebComponentImportDataModelProvider());

	warImportDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME",
			warFilePath.toOSString());
	warImportDataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", artifactProject.getProjectName());
	warImportDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.closeArchiveOnDispose", Boolean.valueOf(true));
	warImportDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime);
	 List<ArtifactProjectWrapper> childWrapperList = artifactProject.getChildArtifactProjectWrappers();
	 
		// The library models are read after FILE_NAME is set, because they describe the archive
		// named there. Entries that are not IDataModel are skipped.
		for(Iterator iterator = ((List) warImportDataModel.getProperty("WARImportDataModel.WEB_LIB_MODELS")).iterator(); iterator.hasNext();)  {
			Object tagItem = iterator.next();
			if(tagItem instanceof IDataModel) {
				IDataModel aDataItem = (IDataModel)tagItem;
				ArchiveWrapper aw = (ArchiveWrapper)aDataItem.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER");
				for (Iterator iterator2 = childWrapperList.iterator(); iterator2.hasNext();) {
					ArtifactProjectWrapper childWrap = (ArtifactProjectWrapper) iterator2.next();
					IPath artifactPath = childWrap.getArtifactPath();
					String projectName = childWrap.getProjectName();
					// A library is selected only when some child has a non-empty project name and
					// an artifact path equal to the archive's path. For example, a child with path
					// lib/a.jar and name "A" makes that library's model use project name "A". If
					// several children match one archive, the wrapper is added once per match and
					// the last match sets the name.
					if(projectName != null && !projectName.isEmpty())
						if(artifactPath != null && artifactPath.equals(aw.getPath())){
							aDataItem.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
							webLibSelection.add(aw);
						}
				}
			}
		}
	warImportDataModel.setProperty("WARImportDataModel.WEB_LIB_ARCHIVES_SELECTED", webLibSelection);

	try {
		// Runs with a NullProgressMonitor, so the monitor argument receives no progress from the
		// import.
		IStatus operationStatus =
				warImportDataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);		

		// Only ERROR severity is logged. Warnings, cancellation and thrown exceptions are
		// absorbed, so the caller gets no sign of failure.
		if (operationStatus.getSeverity() == IStatus.ERROR)
			CoreLogger.getDefault().logMessage("Import of war file failed.");

	} catch (Exception sinkException) {
		CoreLogger.getDefault().logException(sinkException);
	}

  }

  /**
	 * This method get all the runtimes that support Dynamic Web Facet
	 */
  public List<IRuntime> getApplicableRuntimes() {
	  String facetId = WebProviderUtil.getProjectFacetId();
	  // All registered runtimes are scanned, and those supporting any version of the jst.web facet
	  // are kept. The result is an empty list when none do.
	  IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet(facetId);
	  List<IRuntime> items = new ArrayList<IRuntime>();

	  Iterator<IRuntime> it = RuntimeManager.getRuntimes().iterator();
	  while (it.hasNext()) {
		  IRuntime runtime = it.next();

		  if (runtime.supports(projectFacet)) {	
			  items.add(runtime);
		  }
	  }
	  return items;
  }
  
  /**
   * This method validate the web project associated with a given application
   * to check if it supports the specified pattern and  pattern version.
   */
	public boolean isAssociatedResourceRuntimeSupported(IResource associatedResource,
			String patternType, String version) {

		// associatedResource must not be null; nothing here guards against it.
		IProject project = associatedResource.getProject();
		try {
			// Projects without the web facet return false before any faceted-project handle is
			// created.
			if (!FacetedProjectFramework.hasProjectFacet(project, WebProviderUtil.getProjectFacetId())) {
				return false;
			}
			IFacetedProject fProject = ProjectFacetsManager.create(project, true, new NullProgressMonitor());
			IRuntime runtime = fProject.getPrimaryRuntime();
			// The primary runtime is passed on as returned. The decision about the pattern type
			// and version is left to ApplicationTypeCoreProviderUtil.
			return ApplicationTypeCoreProviderUtil.isAssociatedResourceRuntimeSupported(runtime, patternType, version);
		} catch (CoreException exception) {
			// A CoreException is logged and the check falls through to false, so a failure reads
			// as unsupported.
			CoreLogger.getDefault().logException(exception);
		}
		return false;
	}

	/**
	 * Builds an unsaved tree for the archive at astrPath. The parent holds that path, and each
	 * library model in the WAR becomes one child with its path, labels and import settings.
	 */
	public ArtifactProjectWrapper getChildArtifactProjectWrappers(IPath astrPath){
		ArtifactProjectWrapper apwParent = new ArtifactProjectWrapper();
		apwParent.setArtifactPath(astrPath);	
		IDataModel warImportDataModel = DataModelFactory.createDataModel(new WebComponentImportDataModelProvider());
		warImportDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME",astrPath.toOSString());
		// Setting FILE_NAME first makes the model describe this archive. Non-IDataModel entries
		// produce no child.
		for(Iterator iterator = ((List) warImportDataModel.getProperty("WARImportDataModel.WEB_LIB_MODELS")).iterator(); iterator.hasNext();)  {
			Object tagItem = iterator.next();
			
			if(tagItem instanceof IDataModel) {
				IDataModel aDataItem = (IDataModel)tagItem;
				ArchiveWrapper aw = (ArchiveWrapper)aDataItem.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER");
				ArtifactProjectWrapper apwArtfProjWrap = new ArtifactProjectWrapper();
				apwArtfProjWrap.setParentProjectWrapper(apwParent);
				apwArtfProjWrap.setTableItemType("CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE");
				// The project name from the library model is used as the default only when it is a
				// String; otherwise no default is set.
				Object projName = aDataItem.getProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME");
				if(projName instanceof String){
					apwArtfProjWrap.setDefaultProjectName((String)projName);
					apwArtfProjWrap.setProjectName((String)projName, true);
				}
				apwArtfProjWrap.setArtifactPath(aw.getPath());
				// Labels are built by binding INDENT_LABEL with INDENT_PREFIX and the entry text,
				// so children show indented under the parent.
				apwArtfProjWrap.setArchiveLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, aw.getPath().toString()));
				apwArtfProjWrap.setProjectName(""); //$NON-NLS-1$
				apwArtfProjWrap.setImportAction(4); 
				apwArtfProjWrap.setImportMode(3);
				// The checks run in order, so an archive that is an EJB jar gets "EJB" even if it
				// also counts as a module. "Utility" covers anything matching none of the checks.
				if(aw.isEJBJarFile()) {
					apwArtfProjWrap.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "EJB"));//$NON-NLS-1$
				} else if (aw.isRARFile()) {
					apwArtfProjWrap.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "RAR"));//$NON-NLS-1$
					// RAR archives replace the import mode of 3 set above with 2. Every other type
					// keeps 3.
					apwArtfProjWrap.setImportMode(2);
				}else if(aw.isModule()){
					apwArtfProjWrap.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "Module"));//$NON-NLS-1$
				}else{
					apwArtfProjWrap.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "Utility"));//$NON-NLS-1$
				}
				apwParent.addChildArtifactProjectWrappers(apwArtfProjWrap);
			}
		}
		// The parent comes back even when the archive has no library models; it then has no
		// children.
		return apwParent;
	}

}
