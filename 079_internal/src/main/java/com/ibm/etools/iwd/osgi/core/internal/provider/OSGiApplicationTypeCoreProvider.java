/*
 * Imports and exports OSGi application archives (".eba") and reports which workspace projects and
 * runtimes can carry them. Import first opens and analyzes the archive as an EBAArchive, then runs
 * an import command over its bundles. getChildArtifactProjectWrappers builds a table model of the
 * archive, with one child per bundle holding its path, default project name and labels. The
 * wrapper-based import then uses that model so each bundle goes to the project set on its child.
 * Facet checks and the type attribute come from OSGiProviderUtil.
 */
package com.ibm.etools.iwd.osgi.core.internal.provider;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationExportCommand;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationImportCommand;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreProviderUtil;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.ComponentTypeCoreProvider;
import com.ibm.etools.iwd.osgi.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.jee.archive.ArchiveOpenFailureException;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * Standard application importer/exporter class.
 */
public class OSGiApplicationTypeCoreProvider extends ComponentTypeCoreProvider {

  @Override
  protected void init() {
    // Sets the inherited extension and type attribute that the base provider uses to recognise
    // archives of this type.
    FILE_EXTENSION = "eba";
    TYPE_ATTRIBUTE = OSGiProviderUtil.getTypeAttributeString();
  }

  public boolean isApplicableApplicationProject(IProject project) {
    return OSGiProviderUtil.isApplicableApplicationProject(project);
  }

  public boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetVersions) {
    return OSGiProviderUtil.isApplicableProjectFacet(facetVersions);
  }

  public void exportArchiveFile(IProject project, IPath archivePath, boolean exportSource, IProgressMonitor monitor)
      throws Exception {
    // No third argument is passed to the export command, so only the source flag and monitor shape
    // the export.
    ApplicationExportCommand cmd = new ApplicationExportCommand(project, archivePath, null);
    cmd.setExportSource(exportSource);
    cmd.run(monitor);
  }

  /**
   * Imports every bundle, including disabled ones, and sends each one to the project named in the
   * matching child of the wrapper built by getChildArtifactProjectWrappers.
   */
  @Override
  public void importArchiveFile(ArtifactProjectWrapper wrapper, IPath archivePath, IRuntime targetRuntime,
      IProgressMonitor monitor) {
    String projectName = wrapper.getProjectName();

    // Without a project name there is no destination, so the import is skipped silently.
    if (projectName == null || projectName.isEmpty()) {
      return;
    }

    IArchive archive = null;
    try {
      archive = JavaEEArchiveUtilities.INSTANCE.openArchive(archivePath);
      EBAArchive ebaArchive = new EBAArchive(archive);
      // The bundle list is only populated after analyze, so this must run before getBundles.
      ebaArchive.analyze(monitor);

      Collection<EBAArchive.BundleArchive> bundleArchives = ebaArchive.getBundles();
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      OSGiApplicationImportCommand cmd = new OSGiApplicationImportCommand(project, ebaArchive, bundleArchives
          .toArray(), wrapper);
      // Disabled bundles are allowed here, unlike the string-based import, which drops them before
      // the command runs.
      cmd.setAllowDisabledBundles(true);
      cmd.setTargetRuntime(targetRuntime);
      cmd.run(monitor);

      JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
    } catch (Exception e) {
      // Any failure while opening, analyzing or importing is logged and swallowed, so callers get
      // no signal that the import failed.
      CoreLogger.getDefault().logException(e);
    } finally {
      if (archive != null) {
        JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
      }
    }

  }

  /**
   * Lists the runtimes that support the default version of the OSGi application facet, copied into
   * a new list.
   */
  public List<IRuntime> getApplicableRuntimes() {
    String facetId = OSGiProviderUtil.getProjectFacetId();
    Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
    facets.add(ProjectFacetsManager.getProjectFacet(facetId).getDefaultVersion());
    Set<IRuntime> runtimes = RuntimeManager.getRuntimes(facets);
    List<IRuntime> items = new ArrayList<IRuntime>(runtimes.size());
    items.addAll(runtimes);
    return items;
  }

  @Override
  public boolean isAssociatedResourceRuntimeSupported(IResource associatedResource, String patternType,
      String implVersion) {
    IProject project = associatedResource.getProject();
    try {

      // Projects without the OSGi application facet are rejected before any faceted-project
      // lookup.
      if (!FacetedProjectFramework.hasProjectFacet(project, OSGiProviderUtil.FACET)) {
        return false;
      }

      // The project's primary runtime decides support; the pattern type and implementation version
      // are checked against it by the shared utility.
      IFacetedProject fProject = ProjectFacetsManager.create(project, true, new NullProgressMonitor());
      IRuntime runtime = fProject.getPrimaryRuntime();
      return ApplicationTypeCoreProviderUtil.isAssociatedResourceRuntimeSupported(runtime, patternType, implVersion);
    } catch (CoreException e) {
      CoreLogger.getDefault().logException(e);
      return false;
    }
  }

  /**
   * Builds a table model of the archive: a top wrapper holding the archive path, plus one child
   * per bundle with that bundle's path, its default project name and indented labels. For example,
   * an archive with two bundles yields a top wrapper with two children, and the top wrapper gets a
   * project name only if the archive contains an application manifest.
   */
  @Override
  public ArtifactProjectWrapper getChildArtifactProjectWrappers(IPath archivePath) {
    ArtifactProjectWrapper wrapper = new ArtifactProjectWrapper();
    wrapper.setArtifactPath(archivePath);

    IArchive archive = null;
    try {
      archive = JavaEEArchiveUtilities.INSTANCE.openArchive(archivePath);
      EBAArchive ebaArchive = new EBAArchive(archive);
      // A null monitor is passed because this runs without progress reporting.
      ebaArchive.analyze(null);

      Collection<EBAArchive.BundleArchive> bundleArchives = ebaArchive.getBundles();
      for (EBAArchive.BundleArchive ba : bundleArchives) {
        ArtifactProjectWrapper childWrapper = new ArtifactProjectWrapper();
        childWrapper.setTableItemType("CHILD_LEVEL_ARTIFACT_TABLE_ITEM_TYPE");
        // The default project comes from the same rule the import command uses, so an unchanged
        // table imports bundles where a plain import would put them.
        IProject project = ApplicationImportCommand.getDestinationProject(ba);
        childWrapper.setProjectName(project.getName(), true);
        childWrapper.setArtifactPath(ba.getArchive().getPath());
        // The archive label puts INDENT_PREFIX before the bundle path through the INDENT_LABEL
        // pattern, indenting children under the application row.
        childWrapper.setArchiveLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, ba.getArchive().getPath()
            .toString()));
        // The checks run in order, so a bundle that answers true to more than one keeps the first
        // label; one that answers none gets no type label.
        if (ba.isBundle()) {
          childWrapper.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "Bundle"));
        } else if (ba.isWebBundle()) {
          childWrapper.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "WAR"));
        } else if (ba.isCompositeBundle()) {
          childWrapper.setTypeLabel(Messages.bind(Messages.INDENT_LABEL, Messages.INDENT_PREFIX, "CBA"));
        }

        wrapper.addChildArtifactProjectWrappers(childWrapper);
      }

      // Without an application manifest, the top wrapper's project name is left unset.
      if (archive.containsArchiveResource(DataTransferUtils.APP_MANIFEST_PATH)) {
        wrapper.setProjectName(DataTransferUtils.retrieveApplicationName(archive));
      }

    } catch (ArchiveOpenFailureException | CoreException e) {
      // On an open or analysis failure the wrapper is still returned, holding only the children
      // built so far.
      CoreLogger.getDefault().logException(e);
    } finally {
      if (archive != null) {
        JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
      }
    }

    return wrapper;
  }

  /**
   * Imports only enabled bundles into the named project with each bundle's default destination; no
   * wrapper mapping applies here.
   */
  @Override
  public void importArchiveFile(String projectName, IPath archivePath, IRuntime targetRuntime, IProgressMonitor monitor) {
    if (projectName == null || projectName.isEmpty()) {
      return;
    }

    try {
      IArchive archive = JavaEEArchiveUtilities.INSTANCE.openArchive(archivePath);
      EBAArchive ebaArchive = new EBAArchive(archive);
      ebaArchive.analyze(null);

      Collection<EBAArchive.BundleArchive> bundleArchives = ebaArchive.getBundles();
      // Filters out disabled bundles, so a bundle marked disabled in the archive is never imported
      // by this path.
      Collection<EBAArchive.BundleArchive> enabledBundles = getEnabledBundles(bundleArchives);
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      ApplicationImportCommand cmd = new ApplicationImportCommand(project, ebaArchive, enabledBundles.toArray());
      cmd.setTargetRuntime(targetRuntime);
      cmd.run(monitor);

      JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
    } catch (Exception e) {
      CoreLogger.getDefault().logException(e);
    }

  }

  /**
   * Returns a new list keeping the input order; an empty input gives an empty list.
   */
  private Collection<EBAArchive.BundleArchive> getEnabledBundles(Collection<EBAArchive.BundleArchive> bundles) {
    Collection<EBAArchive.BundleArchive> enabledBundles = new ArrayList<EBAArchive.BundleArchive>();
    for (EBAArchive.BundleArchive bundle : bundles) {
      if (!bundle.isDisabled()) {
        enabledBundles.add(bundle);
      }
    }

    return enabledBundles;
  }

}
