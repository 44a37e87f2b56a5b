/*
 * Runs as a validation framework validator. It flags a project whose facet and component metadata
 * can be loaded but which still holds obsolete dot files or declares an obsolete nature or
 * builder. validate resets the result and the event resource, then filters the event through
 * shouldValidate. doValidate clears earlier messages, reads the configured severity and collects
 * obsolete files. It records those files in the dependency index, so that later changes to them
 * revalidate the project. At most one message is added per run. The fields are overwritten on each
 * validate call, so an instance holds only the state of its latest run.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.javaee.core.validation.JEEValidationUtility;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationEvent;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

public class ObsoleteMetadataValidator extends AbstractValidator {
    public static final String HAS_RESOLUTION_MARKER_ATTR = "resolutionAttribute"; //$NON-NLS-1$
    public static final String ObsoleteMetadataMessages = "com.ibm.etools.j2ee.migration.ObsoleteMetadataMessages"; //$NON-NLS-1$	
    /**
     * Replaced by doValidate just before findObsoleteFiles fills it, so findObsoleteFiles relies
     * on that assignment having run.
     */
    private HashSet<IResource> obsoleteFiles;
    private ValidationResult result;
    private IResource resource;

    @Override
    public ValidationResult validate(ValidationEvent event, ValidationState state, IProgressMonitor monitor) {
        // resources
        result = new ValidationResult();
        // Kept in a field because doValidate registers the dependencies against this resource, not
        // against the project.
        resource = event.getResource();
        IProject project = resource.getProject();

        // A skipped event still returns the fresh empty result, so no message is added for it.
        if (!shouldValidate(event, project)) {
            return result;
        }

        doValidate(project);

        return result;
    }

    protected void doValidate(IProject project) {
        // Clearing comes before the severity check, so setting the message to a disabled severity
        // still removes earlier messages on the next run.
        JEEValidationUtility.clearMessages(project, getParent().getId());

        // severity setting
        int msgSev = getParent().getMessage(ObsoleteMetadataMessages).getCurrent().getMarkerSeverity();
        // Example: if the message is configured as low severity or ignored, getMarkerSeverity
        // returns neither HIGH nor NORMAL, and the method stops after the clearing above.
        if (msgSev != IMessage.HIGH_SEVERITY && msgSev != IMessage.NORMAL_SEVERITY) {
            // nothing to do, so quit
            return;
        }

        obsoleteFiles = new HashSet<IResource>();
        boolean hasObsoleteMetaData = false;
        findObsoleteFiles(project);

        // With no dot files, the project is still flagged when its description names any obsolete
        // nature or builder, such as only WEB_NATURE_ID_V6 with no .j2ee file present.
        if (obsoleteFiles.isEmpty()) {
            // no obsolete metadata files are contained in the project
            // make sure we set empty dependencies
            // so that removal from these files is reflected
            ValidationFramework.getDefault().getDependencyIndex().set(getParent().getId(), resource, new IResource[0]);

            // NO OBSOLETE METADATA FILE

            if (MigrationUtils.hasOldNature(project) || MigrationUtils.hasOldBuilder(project)) {
                // the project still declares an obsolete nature or builder

                hasObsoleteMetaData = true;
            }
        } else {
            // add all the files to dependencies list
            // so that when relevant files change
            // we revalidate the project to reflect any change in marker(s)         
            IResource[] dependsOn = obsoleteFiles.toArray(new IResource[obsoleteFiles.size()]);
            // The set is copied into an array of exactly its size. Registering it against the
            // event resource makes a change to any of these files produce a dependency event for
            // that resource.
            ValidationFramework.getDefault().getDependencyIndex().set(getParent().getId(), resource, dependsOn);

            hasObsoleteMetaData = true;
        }

        if (hasObsoleteMetaData) {
            // Both the location and the message text are bound with the project name.
            String msgLocation = NLS.bind(ValidationMessages.JEEMigrationValidation_project_location, project.getName());

            // report something
            String warningMsg = NLS.bind(ValidationMessages.Obsolete_metadata_found_message, project.getName());

            // The message is placed on the project, with the parent's marker ID and the severity
            // checked above.
            ValidatorMessage msg = JEEValidationUtility.createMessage(msgSev, warningMsg, project, getParent().getMarkerId(), msgLocation);
            // Every message this validator creates carries this attribute set to true.
            msg.setAttribute(HAS_RESOLUTION_MARKER_ATTR, true);
            result.add(msg);
        }

    }

    /**
     * Each name is a project-relative path, so META-INF/.modulemaps is looked up inside META-INF.
     * Because obsoleteFiles is a set, a file cannot be added twice.
     */
    private void findObsoleteFiles(IProject project) {
        Iterator dotFileIter = MigrationUtils.obsoleteDotFileNames.iterator();
        while (dotFileIter.hasNext()) {
            String dotFileName = (String) dotFileIter.next();
            IFile dotFile = project.getFile(dotFileName);

            if (dotFile.exists()) {
                obsoleteFiles.add(dotFile);
            }
        }
    }

    /**
     * A project passes only if both the facet and the component metadata load. This is the same
     * pair of checks that LegacyWorkspaceValidator.isUnsupportedProject applies after its nature
     * check.
     */
    private boolean isValidJEEProject(IProject project) {
        if (!MigrationUtils.canLoadFacets(project)) {
            return false;
        }

        if (!MigrationUtils.canLoadComponent(project)) {
            return false;
        }

        return true;
    }

    protected boolean shouldValidate(ValidationEvent event, IProject project) {
        // An event with no dependency skips this test and goes on to the project check.
        if (event.getDependsOn() != null && event.getDependsOn().getKind() != IResourceDelta.REMOVED) {
            // of the dependency events, only the removal of an obsolete file
            // triggers revalidation, so that the marker can be updated
            return false;
        }

        // A project without loadable facet or component metadata gets no marker from this
        // validator.
        if (!isValidJEEProject(project)) {
            return false;
        }

        // validate
        return true;
    }

    @Override
    public boolean shouldClearMarkers(ValidationEvent event) {
        // Returning false keeps the framework from clearing markers itself; doValidate clears them
        // through JEEValidationUtility at the start of each run.
        return false;
    }

    @Override
    public void clean(IProject project, ValidationState state, IProgressMonitor monitor) {
        // Removes every message with this validator's marker ID from the project.
        JEEValidationUtility.cleanMessages(project, getParent().getMarkerId());
    }

}
