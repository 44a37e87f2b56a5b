package com.ibm.etools.mft.builder.validation;

import com.ibm.etools.mft.builder.BuilderCache;
import com.ibm.etools.mft.builder.IReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.uri.URIMessages;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This validator keeps at most one error marker of ProjectBuilderErrorType on each project. It
 * adds the marker when the nature-required builders are missing or out of order, and removes it
 * once they are correct again.
 */
public class ProjectBuilderValidator implements IReferentialValidator {

  protected static final String ProjectBuilderErrorType = "com.ibm.etools.mft.uri.errorInProjectBuilders";

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IReferentialValidator#processFileIntegrity(org.eclipse.core.resources.IFile, com.ibm.etools.mft.builder.engine.IRow[], com.ibm.etools.mft.builder.engine.IRow[], com.ibm.etools.mft.builder.engine.IRow[], org.eclipse.core.runtime.IProgressMonitor)
   */
  public void processFileIntegrity(IFile changedFile, IRow[] modifiedRows,
      IRow[] deletedRows, IRow[] addedRows, IProgressMonitor monitor)
      throws Exception {

    // The project is fetched before the accessibility test so that the else branch can still clear
    // markers after the file becomes inaccessible.
    IProject project = changedFile.getProject();

    // if the changed resource is accessible then test its project builders
    if ( changedFile.isAccessible() && !validateProjectBuilders(changedFile)) {
      // if the project's builders are invalid and we haven't reported it
      // already then create a marker to report it. The markers will be
      // removed by this builder when it detects that everything is ok again.
      if ( project.isAccessible()) {
        try {
          // A marker is created only if none exists yet, so repeated changes to the same invalid
          // project never pile up duplicate markers.
          if ( ! projectBuilderErrorExist(project))
            createErrorMarker( project);
        } catch (CoreException e) {
          Trace.trace(URIMessages.getInstance().getString("ProjectBuilderValidator_CreateMarkerOnProjectError", new String[] {project.getName()}));
        }
      }
    } else {
      // the resource is no longer accessible or the project's builders are
      // correct so we can get rid of any previous error markers
      if ( projectBuilderErrorExist(project)) {
        // DEPTH_ZERO removes only markers on the project itself. Markers of this type on member
        // resources are left alone.
        project.deleteMarkers(ProjectBuilderErrorType, false, IResource.DEPTH_ZERO);
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IReferentialValidator#processProjectClose(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void processProjectClose(IProject closedProject,
      IProgressMonitor monitor) {
    // nothing for this validator to do
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IReferentialValidator#processProjectOpen(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void processProjectOpen(IProject openedProject,
      IProgressMonitor monitor) {
    // need to check if the project is ok
    if ( openedProject.isAccessible()) {
      try {
        // A freshly opened project is checked directly, because no file change will trigger the
        // check until something is edited.
        if ( !validateProjectBuilders( openedProject)) {
          // if the project's builders are invalid and we haven't reported it
          // already then create a marker to report it. The markers will be
          // removed by this builder when it detects that everything is ok again.
          if ( ! projectBuilderErrorExist( openedProject))
            createErrorMarker( openedProject);
        } else {
          // project's builders are correct so we can get rid of any previous
          // error markers
          if ( projectBuilderErrorExist(openedProject)) {
            openedProject.deleteMarkers(ProjectBuilderErrorType, false, IResource.DEPTH_ZERO);
          }
        }
      } catch (CoreException e) {
        // A failure to create or delete the marker is only traced. Opening the project still
        // completes.
        Trace.trace(URIMessages.getInstance().getString( "URIPluginMessages.ProjectBuilderValidator_CreateMarkerOnProjectError", new String[] {openedProject.getName()}));
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IReferentialValidator#integrityEnd(org.eclipse.core.runtime.IProgressMonitor)
   */
  public void integrityEnd(IProgressMonitor monitor) {
    // nothing for this validator to do
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IReferentialValidator#integrityStart(java.util.Set, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void integrityStart(Set integrityGroup, IProgressMonitor monitor) {
    // nothing for this validator to do
  }

  /**
   * Check whether all the builders associated with the natures for this
   * project are present in the correct order in the builder list for the
   * project.
   */
  protected boolean validateProjectBuilders(IResource resource) {
    // An inaccessible resource or the workspace root has no project builders to check, so it
    // counts as valid.
    if (!resource.isAccessible() || resource instanceof IWorkspaceRoot)
      return true;

    IProject project = resource.getProject();

    if ( !project.isAccessible())
      return true;

    IProjectDescription projectDesc = null;

    try {
      projectDesc = project.getDescription();
    } catch (CoreException e) {
      Trace.trace( URIMessages.getInstance().getString("URIPluginMessages.ProjectBuilderValidator_ErrorGettingProjectDescription", new String[] {project.getName()}));
    }
    // If the description cannot be read, the project is treated as valid. No marker is created on
    // an unreadable project.
    if (projectDesc == null)
      return true;

    String[] natureIDs = projectDesc.getNatureIds();
    // A LinkedHashSet keeps the first-seen order across natures and drops builders shared by
    // several natures. That order is the order the build spec is checked against.
    Set builderIDs = new LinkedHashSet();
    for (int i=0; i < natureIDs.length; i++) {
      String natureID = natureIDs[i];
      builderIDs.addAll(Arrays.asList(BuilderCache.getInstance().getBuildersForNature(natureID)));
    }
    // if there are no builders required then everything is ok
    if (builderIDs.size() == 0)
      return true;

    // The array keeps the set's iteration order, so index 0 is the first builder that must be
    // found in the spec.
    String[] requiredBuilderIDs = (String[]) builderIDs.toArray(new String[builderIDs.size()]);

    ICommand[] projectBuilders = projectDesc.getBuildSpec();

    int matched = 0;
    for (int i = 0; i < projectBuilders.length; i++) {
      // The required builders must appear in the build spec as an ordered subsequence. Other
      // builders may sit between them, but the relative order must match. For example, with
      // required [A, B], a spec of [A, X, B] passes, while [B, A] or [A] fails.
      if (projectBuilders[i].getBuilderName().equals(requiredBuilderIDs[matched])) {
        matched += 1;
        // The method returns as soon as the last required builder has been matched. If the loop
        // runs out of spec entries first, control falls through to the false result.
        if (matched >= requiredBuilderIDs.length)
          return true;
      }
    }
    return false;
  }

  /**
   * This returns false for an inaccessible project, or when the marker lookup throws, so callers
   * may then try to create a marker.
   */
  protected boolean projectBuilderErrorExist(IProject project) {
    if (! project.isAccessible())
      return false;
    try {
      IMarker[] markers = project.findMarkers(ProjectBuilderErrorType, false, IResource.DEPTH_ZERO);
      if ( markers.length > 0)
        return true;
    } catch (CoreException e) {
    }
    return false;
  }

  /**
   * Creates a project specific marker that reports an error with the project's
   * builders.
   *
   * @param project the project to mark
   * @return the created marker
   * @throws CoreException
   */
  protected static IMarker createErrorMarker(IProject project) throws CoreException {
    // Markers are created only through this method, so the type, severity and priority stay
    // consistent with what projectBuilderErrorExist and the delete calls look for.
    IMarker m = project.createMarker(ProjectBuilderErrorType);
    m.setAttribute(IMarker.MESSAGE, URIMessages.getInstance().getString("ProjectBuilderValidator_ProjectMissingRequiredBuilderErrorMessage", new String[] {project.getName()}));
    m.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
    m.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
    return m;
  }
}
