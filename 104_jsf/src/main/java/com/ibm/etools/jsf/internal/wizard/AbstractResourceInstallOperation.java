package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * 
 * Basic functionality for copying wizard resources into the
 * WTP project structure
 * 
 */
public abstract class AbstractResourceInstallOperation extends WTPOperation {

    public static final String LIB_DIR = "/WEB-INF/lib";
    public static final String CLASSES_DIR = "/WEB-INF/classes";
    public static final String WEBCONTENT_DIR = "";

    private IProject targetProject;
    // keeps track of the source/target paths to copy
    private Map<String, String> directoryCopyMap;
    private IDataModel dataModel;

    /**
     * Create the operation (and set up the file-copy data map)
     */
    public AbstractResourceInstallOperation() {
        directoryCopyMap = new HashMap<String, String>();
    }

    /**
     * @return Returns the targetProject.
     */
    public IProject getTargetProject() {
        return targetProject;
    }

    /**
     * @param targetProject
     *            The targetProject to set.
     */
    public void setTargetProject(IProject targetProject) {
        this.targetProject = targetProject;
    }

    
    /**
     * @return the dataModel
     */
    protected IDataModel getDataModel() {
        return dataModel;
    }

    /**
     * @param dataModel
     *            the dataModel to set
     */
    public void setDataModel(IDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Get the unique wizard id for the operation.
     */
    protected abstract String getWizardId();

    /**
     * Get the unique runtime version for the operation.
     */
    protected abstract String getRuntimeVersion();

   /**
     * Execute the operation and mark the project. This method is final - subclasses
     * should override doBeforeResourceCopy or doAfterResourceCopy to do additional
     * work.
     * 
     * @throws CoreException 
     * @throws InterruptedException 
     * @throws InvocationTargetException 
     */
    final protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        Debug.trace("[wiz] executing " + this.getClass().getName() + " in " + targetProject.getName(), "wizard");
        doBeforeResourceCopy(monitor);
        doResourceCopy();
        doAfterResourceCopy(monitor);
        // The meta property is only set after both hooks and the copy have returned; an exception
        // thrown by a hook leaves the project unmarked.
        markProject(getWizardId(),getRuntimeVersion());
    }

    /**
     * Register a source directory to be copied to a path relative to the web content root
     * 
     * @param sourcePath
     * @param targetPath
     */
    protected void addWizardDirectoryMapping(String sourcePath, String targetPath) {
        // Keys are source paths, so registering the same source again replaces its earlier target
        // rather than copying it twice.
        directoryCopyMap.put(sourcePath, targetPath);
    }

    /**
     * Remove a previously registered source directory mapping
     * 
     * @param sourcePath
     */
    protected void removeWizardDirectoryMapping(String sourcePath) {
        directoryCopyMap.remove(sourcePath);
    }

    /**
     * Subtypes can use this to do pre copy activity
     * 
     * @param monitor  
     */
    protected void doBeforeResourceCopy(IProgressMonitor monitor) {
    }

    /**
     * This method is final so that subtypes can't blow away resource copy. Instead, to do more work,
     * override doBeforeResourceCopy and doAfterResourceCopy.
     */
    final private void doResourceCopy() {
        // The web content root comes from the project's component, so the same relative mapping
        // lands under whatever folder the project uses as its root.
        IContainer rootFolder = ComponentCore.createComponent(targetProject).getRootFolder().getUnderlyingFolder();
        IPath webContentPath = rootFolder.getFullPath();
        Set<String> keys = directoryCopyMap.keySet();
        for (Iterator<String> it = keys.iterator(); it.hasNext();) {
            String sourcePath = (String) it.next();
            // A mapping whose target string equals its source string is skipped entirely, so no
            // copy happens for it.
            if (sourcePath.equals(directoryCopyMap.get(sourcePath))) {
                Debug.trace("[wiz] copyTree - source and target paths are identical, ignoring mapping: " + sourcePath, "wizard");
                continue;
            }
            File sourceDir = new File(sourcePath);
            // Targets are relative to the web content root; with the empty WEBCONTENT_DIR the
            // files land directly in that root, and with LIB_DIR they land under the root's
            // WEB-INF/lib.
            IPath targetPath = webContentPath.append(directoryCopyMap.get(sourcePath));
            Debug.trace("[wiz] copyTree - " + sourceDir + " -> " + targetPath, "wizard");
            copyTree(sourceDir, targetPath);
        }
    }

    /**
     * Subtypes can use this to do post copy activity
     * 
     * @param monitor  
     */
    protected void doAfterResourceCopy(IProgressMonitor monitor) {
    }

    /**
     * Set the meta property for the project
     * 
     * @param wizardId
     * @param runtimeVersion
     */
    private void markProject(String wizardId, String runtimeVersion) {
        IVirtualComponent component = ComponentCore.createComponent(this.getTargetProject());
        component.setMetaProperty(wizardId, runtimeVersion);
    }

    /**
     * Copies a directory tree
     * 
     * @param sourceDir
     * @param targetPath
     */
    protected final void copyTree(File sourceDir, IPath targetPath) {
        try {
            if (sourceDir.exists()) {
                File[] srcFiles = null;
                // A plain file as the source is treated as a one-element listing, so a single file
                // can be mapped the same way as a directory.
                if (sourceDir.isDirectory()) {
                    srcFiles = sourceDir.listFiles();
                } else {
                    srcFiles = new File[1];
                    srcFiles[0] = sourceDir;
                }

                IPath webInfLibPath = JsfProjectUtil.getWebInfFolder(this.getTargetProject()).getFullPath();
                // This holds when every segment of the WEB-INF path is a prefix of the target,
                // i.e. the target is WEB-INF itself or below it; it only prints and does not
                // change the copy.
                if (webInfLibPath.segmentCount() == webInfLibPath.matchingFirstSegments(targetPath)) {
                    System.err.println("copying into WEB-INF/lib for: " + sourceDir.toString());
                }

                for (int i = 0; i < srcFiles.length; i++) {
                    File srcFile = srcFiles[i];
                    if (srcFile.isFile()) {
                        IWorkspaceRoot root = getWorkspace().getRoot();
                        IFile copyFile = root.getFile(targetPath.append(srcFile.getName()));
                        FileInputStream sourceStream = new FileInputStream(srcFile);

                        // New files need their parent folder chain created first, because creating
                        // a file under a missing folder fails.
                        if (!copyFile.exists()) {
                            IFolder parent = (IFolder) copyFile.getParent();
                            createFolderIfNecessary(parent);
                            copyFile.create(sourceStream, true, null);
                        } else {
                            // If css file and already exists, need
                            // to leave existing rules in place
                            // and add to existing file.
                            if (srcFile.getName().endsWith(".css")) {
                                mergeCssFile(srcFile, copyFile);
                            } else {
                                // Any other existing file is overwritten with the source contents.
                                copyFile.setContents(sourceStream, true, false, null);
                            }
                        }
                        sourceStream.close();
                    } else if (srcFile.isDirectory()) {
                        IFolder packageDirFolder = getWorkspace().getRoot().getFolder(targetPath.append(srcFile.getName()));
                        createFolderIfNecessary(packageDirFolder);
                        // Subfolders recurse with the same name appended to the target, so the
                        // source tree's shape is reproduced under the target.
                        copyTree(srcFile, targetPath.append(srcFile.getName()));
                    }
                }
            }
        } catch (IOException ex) {
        } catch (CoreException ex) {
        }
    }

    /**
     * Helper method to create a folder and all parent folders if necessary.
     * 
     * @param folder
     *            the new folder to create
     */
    private void createFolderIfNecessary(IFolder folder) {
        if (!folder.exists()) {
            // Parents are created before the child, recursing up until an existing folder is
            // reached.
            createFolderIfNecessary((IFolder) folder.getParent());
            try {
                // A failure here is ignored; a later file creation in this folder will then fail
                // and be swallowed by the caller.
                folder.create(true, true, null);
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Check if necessary resources exist in project.  Subclasses may override this method to do a basic check.
     * 
     * @return true if resource has already been installed, false otherwise
     */
    protected boolean checkExistingResources() {
        IContainer rootFolder = ComponentCore.createComponent(targetProject).getRootFolder().getUnderlyingFolder();
        IPath webContentPath = rootFolder.getFullPath();

        Set<String> keys = directoryCopyMap.keySet();
        for (Iterator<String> it = keys.iterator(); it.hasNext();) {
            String sourcePath = (String) it.next();
            File sourceDir = new File(sourcePath);
            // Unlike the copy, mappings whose source equals the target are still checked here.
            IPath targetPath = webContentPath.append(directoryCopyMap.get(sourcePath));
            if (!checkExistingTree(sourceDir, targetPath)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if resources exist in project at the indicated source and target paths.
     * 
     * @param sourceDir
     * @param targetPath
     * @return false if any resources don't exist
     */
    protected boolean checkExistingTree(File sourceDir, IPath targetPath) {
        // A missing source counts as installed, so nothing is required for it.
        if (sourceDir.exists()) {
            File[] srcFiles = null;
            if (sourceDir.isDirectory()) {
                srcFiles = sourceDir.listFiles();
            } else {
                srcFiles = new File[1];
                srcFiles[0] = sourceDir;
            }

            for (int i = 0; i < srcFiles.length; i++) {
                File srcFile = srcFiles[i];
                if (srcFile.isFile()) {
                    IWorkspaceRoot root = getWorkspace().getRoot();
                    IFile copyFile = root.getFile(targetPath.append(srcFile.getName()));
                    // Only existence is checked, never contents, so an older copy of a file still
                    // counts as installed.
                    if (!copyFile.exists()) {
                        return false;
                    }
                } else if (srcFile.isDirectory()) {
                    IFolder packageDirFolder = getWorkspace().getRoot().getFolder(targetPath.append(srcFile.getName()));
                    if (!packageDirFolder.exists()) {
                        return false;
                    }
                    if (!checkExistingTree(srcFile, targetPath.append(srcFile.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return true;
        }

    }

    /**
     * Delete the wizard resources added by the wizard operation. This method need not be overridden
     * for doing basic resource deletion. Instead, override doBeforeResourceDelete and doAfterResourceDelete.
     * 
     * @param monitor
     */
    public void doDelete(IProgressMonitor monitor) {
        Debug.trace("[wiz] doDelete: " + this.getClass().getName() + " in " + targetProject.getName(), "wizard");
        doBeforeResourceDelete(monitor);
        doResourceDelete(monitor);
        doAfterResourceDelete(monitor);
        IVirtualComponent component = ComponentCore.createComponent(this.getTargetProject());
        // Clearing the meta property with null undoes the mark set by execute.
        component.setMetaProperty(getWizardId(), null);
    }

    /**
     * This method exists so that subtypes can do additional activities just before basic resource deletion occurs. To make
     * sure that resource deletion absolutely occurs in all subtypes, the method doResourceDelete
     * is final.
     * 
     * @param monitor
     */
    protected void doBeforeResourceDelete(IProgressMonitor monitor) {
    }

    /**
     * Delete all the resources referred to in the wizard directory map.
     */
    final protected void doResourceDelete(IProgressMonitor monitor) {
        IContainer rootFolder = ComponentCore.createComponent(targetProject).getRootFolder().getUnderlyingFolder();
        IPath webContentPath = rootFolder.getFullPath();

        Set<Map.Entry<String, String>> entries = directoryCopyMap.entrySet();
        for (Iterator<Map.Entry<String, String>> it = entries.iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            String sourcePath = (String) entry.getKey();
            IPath srcPath = new Path(sourcePath);
            IPath targetPath = webContentPath.append((String) entry.getValue());
            removeTree(srcPath, targetPath);
        }
    }

    /**
     * This method exists so that subtypes can do additional activities just after basic resource deletion occurs. To make sure that
     * resource deletion absolutely occurs in all subtypes, the method doResourceDelete is final.
     * 
     * @param monitor
     */
    protected void doAfterResourceDelete(IProgressMonitor monitor) {
    }

    /**
     * Clean up/delete the contents of a target folder based on which file exists in the corresponding
     * source folder.
     * 
     * @param sourcePath
     * @param targetPath
     */
    protected final void removeTree(IPath sourcePath, IPath targetPath) {

        // Target paths are workspace full paths, so converting them straight to a java.io.File
        // relies on how that path resolves on disk.
        File sourceFile = sourcePath.toFile();
        File targetFile = targetPath.toFile();

        if (sourceFile.exists() && targetFile.exists()) {
            if (sourceFile.isFile()) {
                // Only files present in the source are deleted; extra files the user added to a
                // target folder are left.
                targetFile.delete();
                return;
            } else {
                String name;
                IPath childSource, childTarget;
                File [] fileList = sourceFile.listFiles();
                // listFiles returns null when the directory can't be read; nothing is removed
                // then.
                if (fileList == null) {
                    return;
                }
                for (int i = 0; i < fileList.length; i++) {
                    File child = fileList[i];
                    name = child.getName();
                    childSource = sourcePath.append(name);
                    childTarget = targetPath.append(name);
                    removeTree(childSource, childTarget);
                }
                // delete empty directories
                String[] list = targetFile.list();
                // A target folder is removed only when nothing else remains in it after its
                // children were handled.
                if (list == null || list.length == 0) {
                    targetFile.delete();
                }
            }
        }
    }

    /**
     * Merge a new CSS resource into an existing file
     * 
     * @param sourceFile
     * @param targetFile
     */
    protected void mergeCssFile(File sourceFile, IFile targetFile) {
        IStructuredModel targetModel = null;
        IStructuredModel sourceModel = null;
        IModelManager manager = StructuredModelManager.getModelManager();
        try {
            // Holds every selector string already in the target; a source selector is added only
            // when its exact text is not in this list.
            List existingRuleNames = new ArrayList();
            targetModel = manager.getModelForEdit(targetFile);
            ICSSDocument targetDoc = ((ICSSModel)targetModel).getDocument();
            ICSSNode node = targetDoc.getFirstChild();
            while (node != null) {
                if (node instanceof ICSSStyleRule) {
                    // A rule with several selectors contributes each one separately, so a rule
                    // like "a, b" registers both "a" and "b".
                    Iterator selectorsIter = ((ICSSStyleRule)node).getSelectors().getIterator();
                    while (selectorsIter.hasNext()) {
                        ICSSSelector selector = (ICSSSelector)selectorsIter.next();
                        existingRuleNames.add(selector.getString());
                    }
                }
                node = node.getNextSibling();
            }

            FileInputStream sourceStream = new FileInputStream(sourceFile);
            sourceModel = manager.getModelForRead(sourceFile.getName(), sourceStream, null);
            ICSSDocument sourceDoc = ((ICSSModel)sourceModel).getDocument();
            node = sourceDoc.getFirstChild();
            while (node != null) {
                if (node instanceof ICSSStyleRule) {
                    Iterator selectorsIter = ((ICSSStyleRule)node).getSelectors().getIterator();
                    while (selectorsIter.hasNext()) {
                        ICSSSelector selector = (ICSSSelector)selectorsIter.next();
                        if (!existingRuleNames.contains(selector.getString())) {
                            // need to append this selector to the target file
                            ICSSStyleRule newRule = targetDoc.createCSSStyleRule();
                            CSSStyleDeclaration sourceDecl = ((ICSSStyleRule)node).getStyle();
                            for (int i = 0; i < sourceDecl.getLength(); i++) {
                                String propName = sourceDecl.item(i);
                                String propValue = sourceDecl.getPropertyValue(propName);
                                String propPriority = sourceDecl.getPropertyPriority(propName);
                                newRule.getStyle().setProperty(propName, propValue, propPriority);
                            }
                            newRule.setSelectorText(selector.getString());
                            ((ICSSStyleSheet)targetDoc).appendRule(newRule);
                        }
                    }
                }
                node = node.getNextSibling();
            }
            // The target is saved and both models are released only when no exception occurred.
            targetModel.save();
            targetModel.releaseFromEdit();
            sourceModel.releaseFromRead();

        } catch (Throwable t) {
            // do nothing (just skip the file)
        }
    }

}
