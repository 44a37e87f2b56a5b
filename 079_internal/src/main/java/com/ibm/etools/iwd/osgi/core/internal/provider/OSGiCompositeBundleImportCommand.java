/*
 * Imports the bundles of a composite bundle from an OSGi application archive. Each bundle goes to
 * the project named in the top wrapper child whose artifact path equals the bundle's archive path.
 * Bundles with no such child fall back to the inherited default destination. The wrapper is the
 * same one handed down by OSGiApplicationImportCommand.
 */
package com.ibm.etools.iwd.osgi.core.internal.provider;

import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.CompositeBundleImportCommand;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Implementation of CompositeBundleImportCommand for use with OSGi Applications.
 */
public class OSGiCompositeBundleImportCommand extends CompositeBundleImportCommand {
  /**
   * Top-level wrapper shared with the application import command; its children supply the
   * path-to-project mapping.
   */
  private ArtifactProjectWrapper wrapper;

  /**
   * @param destinationProject
   * @param ebaArchive
   * @param bundles
   * @param topWrapper
   */
  public OSGiCompositeBundleImportCommand(IProject destinationProject, EBAArchive ebaArchive, Object[] bundles,
      ArtifactProjectWrapper topWrapper) {
    super(destinationProject, ebaArchive, bundles);
    wrapper = topWrapper;
  }

  @Override
  protected IProject getDestination(EBAArchive.BundleArchive bundle) {

    IPath baPath = bundle.getArchive().getPath();
    for (ArtifactProjectWrapper child : wrapper.getChildArtifactProjectWrappers()) {
      // A null bundle path never matches, and the first child with an equal path wins.
      if (baPath != null && baPath.equals(child.getArtifactPath())) {
        String projectName = child.getProjectName();
        return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      }
    }
    // Fallback when no child wrapper names a project for this bundle.
    return getDestinationProject(bundle);
  }

}
