/*
 * Takes part in workspace move refactorings so that web page nodes in loaded diagram models follow
 * the files they show. initialize and addElement queue each moved element together with its
 * MoveArguments. createChange maps each moved file, or each file inside a moved folder, to its
 * destination file and calls moveFile. moveFile searches every model root from
 * WDEEditingDomainManager for web page nodes whose file matches the source and builds a
 * DiagramChange that sets their document-root-relative path. All resulting changes are grouped
 * into one CompositeChange.
 */
package com.ibm.etools.model2.diagram.web.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class DiagramMoveParticipant extends MoveParticipant implements ISharableParticipant {

    /**
     * Pairs one moved element with its move arguments, since a sharable participant receives
     * several elements.
     */
    private class ObjectAndArgs {
        public Object element;
        public MoveArguments args;
    }

    /**
     * Filled by initialize for the first element and by addElement for each further one; only
     * createChange reads it.
     */
    private final List<ObjectAndArgs> argsList = new ArrayList<ObjectAndArgs>();

    @Override
    public void addElement(Object element, RefactoringArguments arguments) {
        ObjectAndArgs args = new ObjectAndArgs();
        args.args = (MoveArguments)(Object)arguments;
        args.element = element;
        argsList.add(args);
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
            throws OperationCanceledException {
        return RefactoringStatus.create(Status.OK_STATUS);
    }

    @Override
    public Change createChange(IProgressMonitor mon) throws CoreException, OperationCanceledException {
        List<Change> changes = new ArrayList<Change>();
        for (ObjectAndArgs info : argsList) {
            try {
                // Moves that do not request reference updates leave the diagrams unchanged.
                if (!info.args.getUpdateReferences()) {
                    continue;
                }
                IResource r = (IResource)info.element;
                if (r instanceof IFile) {
                    IFile file = (IFile)r;
                    IContainer targetContainer = (IContainer)info.args.getDestination();
                    // A moved file keeps its name. For example, moving /p/W/a.jsp into /p/W/pages
                    // gives /p/W/pages/a.jsp.
                    IFile targetFile = targetContainer.getFile(new Path(file.getName()));
                    changes.addAll(moveFile(mon, file, targetContainer, file, targetFile));
                }
                else if (r instanceof IFolder) {
                    // need to handle nested children of this folder.
                    IFolder anchorContainer = (IFolder)r;
                    IPath anchorPath = anchorContainer.getFullPath();
                    IContainer newContainer = (IContainer)info.args.getDestination();
                    // The folder itself is recreated under the destination, so the new root is the
                    // destination path plus the folder's last segment.
                    IPath newContainerPath = newContainer.getFullPath().append(anchorPath.lastSegment());
                    ResourceVisitor children = new ResourceVisitor();
                    anchorContainer.accept(children);
                    Collection<IResource> allChildren = children.getChildren();
                    for (IResource resource : allChildren) {
                        if (resource instanceof IFile) {
                            IPath targetPath = resource.getFullPath();
                            // For example, moving folder /p/W/old into /p/W/new gives
                            // /p/W/new/old. The child /p/W/old/x/a.jsp shares 3 segments with the
                            // anchor, which leaves x/a.jsp, so it becomes /p/W/new/old/x/a.jsp.
                            int strippedSegments = targetPath.matchingFirstSegments(anchorPath);
                            targetPath = targetPath.removeFirstSegments(strippedSegments);
                            targetPath = newContainerPath.append(targetPath);
                            IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
                            changes.addAll(moveFile(mon, anchorContainer, newContainer, (IFile)resource, targetFile));
                        }
                    }
                }
            }
            catch (CoreException e) {
                // A single CoreException ends the whole computation with no change, and any
                // changes already gathered are discarded.
                e.printStackTrace();
                return null;
            }
        }
        if (changes.isEmpty()) {
            // A null return means this participant adds nothing to the refactoring.
            return null;
        }
        CompositeChange change = new CompositeChange(Messages.DiagramMoveParticipant_DiagramChanges, changes
                .toArray(new Change[changes.size()]));
        return change;
    }

    public String getName() {
        return Messages.DiagramMoveParticipant_UpdateWDE;
    }

    @Override
    protected boolean initialize(Object element) {
        ObjectAndArgs args = new ObjectAndArgs();
        args.args = getArguments();
        args.element = element;
        argsList.add(args);
        return true;
    }

    private List<Change> moveFile(IProgressMonitor monitor, IResource subject, IContainer newContainer,
            IFile sourceFile, IFile targetFile) {
        List<Change> changes = new ArrayList<Change>();
        // Every model root is scanned in full with getAllContents for each moved file, so the cost
        // grows with the total size of the loaded diagrams.
        List<Resource> resources = WDEEditingDomainManager.INSTANCE.getModelRoots();
        for (Resource resource : resources) {
            TreeIterator<EObject> itr = resource.getAllContents();
            while (itr.hasNext()) {
                EObject object = itr.next();
                // Objects from any other EMF package are skipped before the MNode check.
                if (!"http://www.ibm.com/etools/7.0/DiagramModel".equals(object.eClass().getEPackage().getNsURI())) {
                    continue;
                }
                if (!(object instanceof MNode)) {
                    continue;
                }
                MNode node = (MNode)object;
                if (WebProvider.isWebPageNode(node)) {
                    IFile file = (IFile)sourceFile;
                    IFile nodeFile = WebProvider.getFileForNode(node);
                    // A node matches when its file's full workspace path equals the moved file's
                    // path before the move.
                    if (file.getFullPath().equals(nodeFile.getFullPath())) {
                        Map<String, String> map = new HashMap<String, String>();
                        // The new value is the target file's path relative to its web document
                        // root, stored under the same key that migration uses for web page paths.
                        IPath newPath = WebProvider.getDocumentRootRelativePath(targetFile);
                        map.put("web.path.key", newPath.toString());
                        Change change = new DiagramChange(node, map);
                        changes.add(change);
                    }
                }
            }
        }
        return changes;
    }

}
