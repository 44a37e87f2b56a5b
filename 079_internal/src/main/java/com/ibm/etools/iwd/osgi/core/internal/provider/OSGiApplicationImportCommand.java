/*
 * Imports an OSGi application archive so that each bundle lands in the workspace project chosen
 * for it. Each bundle's archive path is matched against the child wrappers of a top-level wrapper,
 * and the inherited default destination is used when nothing matches. Composite bundles are handed
 * to an OSGiCompositeBundleImportCommand that receives the same wrapper, so nested bundles follow
 * the same mapping.
 */
package com.ibm.etools.iwd.osgi.core.internal.provider;

import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationImportCommand;
import com.ibm.etools.aries.internal.core.datatransfer.commands.CompositeBundleImportCommand;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Implementation of ApplicationImportCommand for use with OSGi Applications.
 */
public class OSGiApplicationImportCommand extends ApplicationImportCommand {
  /**
   * Top-level wrapper whose children pair a bundle archive path with a target project name; it is
   * read by getDestination and passed on to composite bundle imports.
   */
  private ArtifactProjectWrapper wrapper;

  /**
   * @param destinationProject
   * @param ebaArchive
   * @param bundles
   * @param topWrapper
   */
  public OSGiApplicationImportCommand(IProject destinationProject, EBAArchive ebaArchive, Object[] bundles,
      ArtifactProjectWrapper topWrapper) {
    super(destinationProject, ebaArchive, bundles);
    wrapper = topWrapper;
  }

  @Override
  protected IProject getDestination(EBAArchive.BundleArchive bundle) {

    // A bundle whose archive has a null path never matches a child, so it always falls through to
    // the default destination.
    IPath baPath = bundle.getArchive().getPath();
    for (ArtifactProjectWrapper child : wrapper.getChildArtifactProjectWrappers()) {
      if (baPath != null && baPath.equals(child.getArtifactPath())) {
        String projectName = child.getProjectName();
        // The first child with an equal path wins, so a duplicate path entry after it is ignored.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      }
    }
    return getDestinationProject(bundle);
  }

  @Override
  protected CompositeBundleImportCommand newCompositeBundleImportCommand(IProject destination, EBAArchive ebaArchive,
      Object[] bundles) {
    // Passing the wrapper on keeps bundles inside a composite bundle mapped to the same
    // user-chosen projects.
    return new OSGiCompositeBundleImportCommand(destination, ebaArchive, bundles, wrapper);
  }

}
