/*
 * Writes every entry of the data model's FILE_LIST to the workspace, then runs the default
 * operation of the nested protocol data model. Java entries become compilation units in the
 * project, source folder and package named in the data model. The HRF entry is written under the
 * project's resource collection path plus its relative path. Each file's text comes from its own
 * generator, given the data model and the entry's target table. When editing, an HRF file left at
 * a different earlier location is deleted. Failures are printed or logged rather than reported,
 * and execute always returns an OK status.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.util.PznProjectUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Create content and editing operation.
 */
public class ResourceCreationOperation extends AbstractDataModelOperation {

    /**
     * @param operationDataModel the data model
     */
    public ResourceCreationOperation(IDataModel operationDataModel) {
        super(operationDataModel);
    }

    /** @see IDataModelOperation#execute(IProgressMonitor,IAdaptable) */
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {

        // Any exception escaping the steps below, including a missing FILE_LIST or a failure in
        // createHrfFile, ends the remaining file writes and skips the protocol operation.
        try {

            FileEntry[] files = (FileEntry[]) getDataModel().getProperty(
                    IResourceDataModelProperties.FILE_LIST);

            // Files are written in array order. Java-model failures are caught inside
            // createJavaFile, so one bad Java file does not stop the loop.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isJavaFile()) {
                    createJavaFile(files[i], monitor);
                } else {
                    createHrfFile(files[i], monitor);
                }
            }
            
            // Commit or cancel the protocol dialog as necessary
            IDataModel dm = getDataModel().getNestedModel(IResourceConstants.NESTED_PROTOCOL_DM);
            // Runs only after every file has been written and no exception has reached the outer
            // catch.
            dm.getDefaultOperation().execute(monitor, info);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even when an exception was caught above, so callers cannot tell from the status
        // that something failed.
        return Status.OK_STATUS;
    }

    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation#redo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        // Neither redo nor undo repeats or reverts the file writes; both simply return null.
        return null;
    }

    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation#undo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return null;
    }

    /**
     * Returns null when the project or the folder is missing. Otherwise it returns the JDT root
     * handle for that folder within the project.
     */
    private static IPackageFragmentRoot getPackageFragmentRoot(IProject project,
            IFolder sourceFolder) {
        IPackageFragmentRoot packageFragmentRoot = null;
        if (project != null && sourceFolder != null) {
            IJavaProject jProject = JavaCore.create(project);
            packageFragmentRoot = jProject
                    .getPackageFragmentRoot(sourceFolder);
        }

        return packageFragmentRoot;
    }

    private void createJavaFile(FileEntry file, IProgressMonitor monitor) {

        // Project, source folder and package are read again from the data model for each Java
        // entry.
        String projectName = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.projectName");
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
                projectName);
        String sourceFolderName = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.SourceFolder");
        // The source folder value is taken as a full workspace path that includes the project
        // segment, for example "/MyProj/src", because it is resolved from the workspace root.
        IFolder sourceFolder = ResourcesPlugin.getWorkspace().getRoot()
                .getFolder(new Path(sourceFolderName));
        String packageName = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.PackageName");

        IPackageFragmentRoot root = getPackageFragmentRoot(project,
                sourceFolder);

        try {
            // If getPackageFragmentRoot returned null, this throws a NullPointerException, which
            // this catch does not handle, so it reaches the catch in execute. With force false, an
            // existing package is reused.
            IPackageFragment pack = root.createPackageFragment(packageName,
                    false, monitor);
            // With force true, an existing unit of the same name is overwritten by the freshly
            // generated source.
            pack.createCompilationUnit(file.getName(), file.getGenerator()
                    .generate(getDataModel(), file.getTargetTable()), true,
                    monitor);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
    }

    private void createHrfFile(FileEntry file, IProgressMonitor monitor) {
        String projectName = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.projectName");
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // The target is the collection path, then the relative path, then the name. For example,
        // relative path "com/acme" and name "Customer.hrf" give a file at the collection path
        // followed by com/acme/Customer.hrf.
        IFile outputFile = workspaceRoot.getFile(PznProjectUtil
                .getResourceCollectionPath(workspaceRoot.getProject(projectName))
                .append(file.getRelativePath()).append(file.getName()));

        String output = file.getGenerator().generate(getDataModel(),
                file.getTargetTable());
        InputStream is = null;
        // The text is encoded as UTF-8. If that encoding failed, the stream would stay null and
        // the exception would only be logged.
        try {
            is = new ByteArrayInputStream(output.getBytes("UTF-8")); //$NON-NLS-1$
        } catch (UnsupportedEncodingException e) {
          PznPlugin.getLogger().log(e);
        }
        try {
            // An existing file is replaced in place with force and local history enabled.
            if (outputFile.exists()) {
                outputFile.setContents(is, true, true, monitor);
            } else {
                // Create containers
                new ContainerGenerator(outputFile.getParent().getFullPath())
                        .generateContainer(monitor);
                // The parent folders are generated first, because creating a file in a folder that
                // does not exist would fail.
                outputFile.create(is, true, monitor);
            }
        } catch (CoreException e) {
          PznPlugin.getLogger().log(e);
        }
        
      // Gracefully delete the old HRF file, if any, when moving to a different package
        
        if (!getDataModel().getBooleanProperty(IResourceDataModelProperties.INTERNAL_CREATE_NEW)) {
            // In edit mode HRF_FILE_LOCATION holds the path of the file being edited, which is
            // null when none was recorded.
            IPath hrfFilePath = (IPath) getDataModel().getProperty(
                            IResourceDataModelProperties.HRF_FILE_LOCATION);
            // Comparing with the new full path keeps an edit that writes to the same location from
            // deleting the file it has just written.
            if (hrfFilePath != null && !hrfFilePath.equals(outputFile.getFullPath())) {
                try {
                    IFile hrfFile =  workspaceRoot.getFile(hrfFilePath);
                    // The delete is forced, and a failure is only logged, so the operation still
                    // finishes.
                    hrfFile.delete(true, monitor);
                } catch (CoreException e) {
                    PznPlugin.getLogger().log(e);
                }
            }
        }

    }

}
