/*
 * Models an application, library or service project as a checkable node in the BAR build tree.
 * initializeChildren picks the project's files by project type, filters them through the page's
 * content provider, maps them to distinct compilers other than five container or descriptor
 * compilers, and wraps each compiler in a ChildCompilerTreeObject. It appends a shared-library
 * node when a directly referenced project is a shared library. setChildren must run before the
 * count and getter methods report anything. handleDependency and validateDependency look up the
 * project's .NET dependencies among the children of the page's AppDomainCompilerTreeObject nodes,
 * either checking them or reporting gaps.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.preference.BARPreferenceInitializer;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.DotNETUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.TreeItem;

//Class representing an Application, Library or Service project
public class AppLibServiceProjTreeObject implements BarEditorBuildPage.ICheckDependency {

    IFile fFile;
    IProject fProject;
    ParentCompilerTreeObject fcompilerParent;
    /**
     * Null until setChildren or initializeChildren runs; until then getChildCompilersCount returns
     * 0 and getChildren returns null.
     */
    List<Object> fChildren;

    BarEditorBuildPage fbuildPage = null;;

    public AppLibServiceProjTreeObject(IFile file, ParentCompilerTreeObject parent, BarEditorBuildPage buildPage) {
        fbuildPage = buildPage;
        fFile = file;
        // The project is taken from the file once, so the file must be non-null.
        fProject = file.getProject();
        fcompilerParent = parent;
    }

    public void setChildren() {
        initializeChildren();
        // initializeChildren already stored its list in fChildren; this reassigns it from
        // getChildren, so a subclass that overrides getChildren makes fChildren hold whatever that
        // override returns.
        fChildren = getChildren();
    }

    public IFile getFile() {
        return fFile;
    }

    public IProject getProject() {
        return fProject;
    }

    public String getProjectName() {
        return fProject.getName();
    }

    public ParentCompilerTreeObject getParentCompiler() {
        return fcompilerParent;
    }

    public String getParentCompilerId() {
        return fcompilerParent.getCompilerId();
    }

    public int getChildCompilersCount() {
        if (fChildren != null)
            return fChildren.size();
        return 0;
    }

    public boolean hasChildCompilers() {
        if (getChildCompilersCount() > 0) {
            return true;
        }
        return false;
    }

    public List<Object> getChildren() {
        return fChildren;
    }

    /**
     * Rebuilds the children from scratch on each call and replaces fChildren with the new list.
     */
    public List<Object> initializeChildren() {
        fChildren = null;

        List excludedFiles = null; // TODO Add prohibited Files
        List children = new ArrayList();
        List childFiles = new ArrayList(); // Files to be used as children
        List compilers = new ArrayList(); // Compilers for children
        // Projects to be used as children
        if (ApplicationLibraryHelper.isLibraryProject(fProject)) {
            childFiles = ApplicationLibraryHelper.getChildrenFilesForLibrary(fProject, childFiles, excludedFiles);
        } else if (WorkspaceHelper.isServiceProject(fProject)) {
            childFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(fProject);
        } else if (ApplicationLibraryHelper.isApplicationProject(fProject)) {
            childFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(fProject);
        }
        if (childFiles != null) {
            childFiles = fbuildPage.getContentProvider().filterFiles(childFiles);
        }

        IBarGeneratorDelegate addCompiler = null;
        for (Iterator i = childFiles.iterator(); i.hasNext();) {
            IResource child = (IResource) i.next();
            // Files with a null compiler id, or one equal ignoring case to any of the five listed
            // ids, add no compiler.
            String compilerId = BAREditorFileUtil.getParentCompilerId(child, null);
            if (compilerId != null && !compilerId.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler") //$NON-NLS-1$
                    && !compilerId.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler") //$NON-NLS-1$
                    && !compilerId.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler") //$NON-NLS-1$
                    && !compilerId.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler") //$NON-NLS-1$
                    && !compilerId.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler")) { // $NON-NLS-1$ 
                addCompiler = BARGeneratorDelegateManager.getInstance().getCompiler(compilerId);
                // The list keeps first-seen order without duplicates; files mapped to compilers A,
                // B, A give children A then B.
                if (addCompiler != null && !compilers.contains(addCompiler)) { // Don't add same compiler twice
                    compilers.add(addCompiler);
                }
            }
        }

        for (Iterator i = compilers.iterator(); i.hasNext();) {
            IBarGeneratorDelegate compiker = (IBarGeneratorDelegate) i.next();
            children.add(createNewChildCompilerObject(compiker));
        }

        // Add the Shared Libraries Object if project has directly referenced Shared Libaries
        boolean hasSharedLibrary = false;

        // Only direct references are scanned, and the loop stops at the first shared library. As a
        // result, at most one SharedLibReferencesTreeObject is added, however many shared
        // libraries are referenced.
        for (Iterator i = WorkspaceHelper.getDirectlyReferencedProjects(fProject).iterator(); i.hasNext();) {
            IProject project = (IProject) i.next();
            if (WorkspaceHelper.isSharedLibraryProject(project)) {
                hasSharedLibrary = true;
                break;
            }
        }

        if (hasSharedLibrary) {
            children.add(new SharedLibReferencesTreeObject(this, fProject));
        }
        fChildren = children;
        return fChildren;
    }

    /**
     * Factory for compiler children, overridable to supply another child type.
     */
    public ChildCompilerTreeObject createNewChildCompilerObject(IBarGeneratorDelegate compiker) {
        return new ChildCompilerTreeObject(compiker, this, fbuildPage);
    }

    public void handleDependency(boolean isSelected) {

        // Only checking reacts; unchecking does nothing.
        if (!isSelected) {
            return;
        }

        IProject project = getProject();

        // Dependencies are project names; with none there is nothing to check or report.
        List allDotNETDependencies = DotNETUtils.getAllDotNETDependencies(project);
        if (allDotNETDependencies.size() == 0) {
            return;
        }

        List addedNames = new ArrayList(allDotNETDependencies.size());

        CheckboxTreeViewer checkboxTreeViewer = fbuildPage.getCheckboxTreeViewer();
        TreeItem[] items = checkboxTreeViewer.getTree().getItems();
        // Every top-level AppDomainCompilerTreeObject is searched, not just the first.
        for (TreeItem item : items) {
            if (item.getData() instanceof AppDomainCompilerTreeObject) {
                for (AppDomainTreeObject dependencyObject : ((AppDomainCompilerTreeObject) item.getData())
                    .getChildResources()) {
                    IProject depProject = dependencyObject.getResource().getProject();
                    if (depProject != null && allDotNETDependencies.contains(depProject.getName())) {
                        // An already-checked match is left alone and not reported; only newly
                        // checked ones go into addedNames and the page selection.
                        if (!checkboxTreeViewer.getChecked(dependencyObject)) {
                            checkboxTreeViewer.setChecked(dependencyObject, true);
                            addedNames.add(depProject.getName());
                            fbuildPage.setAndAddToSelected(dependencyObject, isSelected);
                        }
                        // Each matched name is removed, so whatever remains after the loop has no
                        // node anywhere in the tree.
                        allDotNETDependencies.remove(depProject.getName());
                    }
                }
            }
        }

        // Leftover names produce a warning instead of the information dialog, even when some
        // dependencies were auto-checked.
        if (allDotNETDependencies.size() > 0) {
            List appDomainDisplayNames = DotNETUtils
                .getAppDomainDisplayNames(project.getName(), allDotNETDependencies);
            fbuildPage.setWarningMessage(NLS.bind(BAREditorMessages.MissingDotNETDepMessage, new Object[] {
                project.getName(), appDomainDisplayNames.toString() }), true);

        } else {
            if (addedNames.size() > 0 && BARPreferenceInitializer.isShowAutoCheckedDependencyInfo()) {
                // The project's own .NET counterpart, its name plus DOTNET_PROJECT_SUFFIX, is
                // listed under the plain name. For project "P", the entry "P" plus the suffix
                // becomes "P", moved to the end of the list.
                if (addedNames.remove(project.getName() + DotNETUtils.DOTNET_PROJECT_SUFFIX)) {
                    addedNames.add(project.getName());
                }

                IPreferenceStore preferenceStore = BAREditorPlugin.getInstance().getPreferenceStore();
                MessageDialogWithToggle dialog = MessageDialogWithToggle.openInformation(
                    WorkbenchUtil.getActiveWorkbenchShell(),
                    BAREditorMessages.ShowAutoCheckedDependencyDialog_title,
                    NLS.bind(BAREditorMessages.ShowAutoCheckedDependencyDialog_message,
                        new Object[] { addedNames.toString() }),
                    BAREditorMessages.ShowAutoCheckedDependencyDialog_dontShowAgain, false, preferenceStore,
                    "BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO"); //$NON-NLS-1$
                // The toggle is written back, so ticking "don't show again" turns the preference
                // off and hides the dialog on later checks.
                if (dialog.getToggleState()) {
                    BARPreferenceInitializer.setShowAutoCheckedDependencyInfo(false);
                } else {
                    BARPreferenceInitializer.setShowAutoCheckedDependencyInfo(true);
                }

            }
        }
    }

    /**
     * Unlike handleDependency, this changes nothing and searches only the first top-level
     * AppDomainCompilerTreeObject.
     */
    public IStatus validateDependency() {
        IProject project = getProject();

        List allDotNETDependencies = DotNETUtils.getAllDotNETDependencies(project);
        if (allDotNETDependencies.size() == 0) {
            return Status.OK_STATUS;
        }

        //we have dependencies so lets get the associated .NET resources
        List dependencyResources = null;

        CheckboxTreeViewer checkboxTreeViewer = fbuildPage.getCheckboxTreeViewer();

        TreeItem[] items = checkboxTreeViewer.getTree().getItems();
        for (TreeItem item : items) {
            if (item.getData() instanceof AppDomainCompilerTreeObject) {
                dependencyResources = ((AppDomainCompilerTreeObject) item.getData()).getChildResources();
                break;
            }
        }

        List uncheckedNames = new ArrayList();
        List missingNames = new ArrayList();

        // Without such a node both name lists stay empty, and OK is returned even though
        // dependencies exist.
        if (dependencyResources != null) {
            for (String requiredDependency : (List<String>) allDotNETDependencies) {
                boolean found = false;
                for (AppDomainTreeObject dependencyObject : (List<AppDomainTreeObject>) dependencyResources) {
                    IProject depProject = dependencyObject.getResource().getProject();
                    // A name matching several children adds each unchecked one to uncheckedNames.
                    // found is set on any match, whether checked or not.
                    if (depProject != null && requiredDependency.equals(depProject.getName())) {
                        found = true;
                        if (!checkboxTreeViewer.getChecked(dependencyObject)) {
                            uncheckedNames.add(depProject.getName());
                        }
                    }

                }
                if (!found) {
                    missingNames.add(requiredDependency);
                }
            }
        }

        if (uncheckedNames.isEmpty() && missingNames.isEmpty()) {
            return Status.OK_STATUS;
        }
        // The base text lists every dependency, then a space-separated sentence is added for
        // missing names and another for unchecked ones; one missing and none unchecked gives base
        // plus the missing sentence.
        StringBuffer msg = new StringBuffer(NLS.bind(BAREditorMessages.DotNETDepMessage, new Object[] {
            project.getName(), DotNETUtils.getAppDomainDisplayNames(project.getName(), allDotNETDependencies).toString() }));
        
        if (!missingNames.isEmpty()) {
            List missingDisplayNames = DotNETUtils.getAppDomainDisplayNames(project.getName(), missingNames);
            msg.append(" "); //$NON-NLS-1$
            msg.append(NLS.bind(BAREditorMessages.MissingDotNETDepMessage2, new Object[] { missingDisplayNames.toString() }));
        }

        if (!uncheckedNames.isEmpty()) {
            List uncheckDisplayNames = DotNETUtils.getAppDomainDisplayNames(project.getName(), uncheckedNames);
            msg.append(" "); //$NON-NLS-1$
            msg.append(NLS.bind(BAREditorMessages.UncheckedDotNETDepMessage, new Object[] {
                project.getName(), uncheckDisplayNames.toString() }));
        }

        
        // Problems are always reported with WARNING severity, never ERROR.
        IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.editor", msg.toString()); //$NON-NLS-1$
        return status;
    }

}
