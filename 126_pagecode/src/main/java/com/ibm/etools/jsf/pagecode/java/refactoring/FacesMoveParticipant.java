package com.ibm.etools.jsf.pagecode.java.refactoring;

import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Refactoring participant that tracks moves of JSF pages with Java
 * code-behind. When a page, or a folder containing pages, is moved within its
 * project, the linked page code file is moved along with it.
 */
public class FacesMoveParticipant extends MoveParticipant {
	/**
	 * The element handed to initialize; both the progress total and the change walk in
	 * createChange start from it.
	 */
	private Object movedObject;

	/**
	 * Set the moved object into a member variable.
	 * 
	 * @param element -
	 *            element that is being moved.
	 */
	protected boolean initialize(Object element) {
		movedObject = element;
		// Always accepting the element means this participant joins every move it is offered and
		// decides later what to change.
		return true;
	}

	/**
	 * Returns the name of this participant.
	 */
	public String getName() {
		return Messages.FacesMoveParticipant_0;
	}

	/**
	 * Check any conditions required for the refactoring.
	 * 
	 * @param pm -
	 *            IProgressMonitor progressMonitor
	 * @param context -
	 *            CheckConditionsContext context to query
	 * @return the RefactoringStatus result of the checking
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No conditions are checked here; the null status is passed back unchanged.
		return null;
	}

	/**
	 * Return a count of the number of files that are contained in sourceFolder,
	 * counting through all subfolders. Java elements are skipped.
	 * 
	 * @param sourceFolder
	 * @return the number of files found
	 */
	public int getSizeOfResource(Object sourceFolder) {
		// Breadth-first walk with the list used as a queue. For a folder holding a.jsp and
		// sub/b.jsp the result is 2.
		int ret = 0;
		if (sourceFolder instanceof IAdaptable) {
			List list = new ArrayList();
			list.add(sourceFolder);
			IFile file = null;
			IContainer folder = null;
			while (!list.isEmpty()) {
				Object o = list.remove(0);
				if (o instanceof IAdaptable) {
					IJavaElement je = (IJavaElement) ((IAdaptable) o)
							.getAdapter(IJavaElement.class);
					// Anything that adapts to a Java element is skipped before the container
					// check, so its members are never queued or counted.
					if (je != null) {
						continue;
					}
					file = (IFile) ((IAdaptable) o).getAdapter(IFile.class);
					if (file != null) {
						ret++;
					}
					folder = (IContainer) ((IAdaptable) o)
							.getAdapter(IContainer.class);
					if (folder != null) {
						try {
							// A folder whose members cannot be read just adds nothing, because the
							// count only sizes the progress bar.
							list.addAll(Arrays.asList(folder.members()));
						} catch (CoreException e) {
							// ignore
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Method which will flatten a CompositeChange into its most basic pieces,
	 * so that each leaf change shows up as its own node.
	 * 
	 * @param change
	 * @return the flattened change, or null if it has no children
	 */
	public CompositeChange getFlattenedChanges(CompositeChange change) {
		// Collects every leaf change from any depth of nesting under one node; the result stands
		// in for the argument, whose tree is emptied.
		CompositeChange flattened = new CompositeChange(
				Messages.FacesMoveParticipant_1);
		Change[] changes = change.getChildren();
		for (int i = 0; i < changes.length; i++) {
			Change ch = changes[i];
			// if the change is a composite change, flatten it
			if (ch instanceof CompositeChange) {
				// call this method recursively
				CompositeChange theFlattened = getFlattenedChanges((CompositeChange) ch);
				if (theFlattened != null) {
					Change[] subchanges = theFlattened.getChildren();
					for (int j = 0; j < subchanges.length; j++) {
						Change ch2 = subchanges[j];
						// Children are detached from the nested composite before being re-added,
						// so no change is left under two parents.
						theFlattened.remove(ch2);
					}
					flattened.addAll(subchanges);
				}
			}
			// if the parent is a CompositeChange, remove it from the
			// passed argument first
			else {
				// A leaf is likewise removed from its current parent before it is added to the
				// flattened node.
				Change parent = ch.getParent();
				if (parent instanceof CompositeChange) {
					((CompositeChange) parent).remove(ch);
				}
				flattened.add(ch);
			}
		}
		// An empty result becomes null, so callers must handle a null return.
		if (flattened.getChildren().length == 0) {
			return null;
		}
		return flattened;
	}

	/**
	 * Method that creates a Change that will be used to modify the workspace.
	 * In the case of this participant it moves the page code of each moved
	 * JSF page and updates the references to it.
	 * 
	 * @param pm -
	 *            IProgressMonitor progressMonitor
	 * @return Change change that will update the workspace
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		CompositeChange moveChange = new CompositeChange(
				Messages.FacesMoveParticipant_2);
		MoveArguments arguments = getArguments();
		Object destObject = arguments.getDestination();
		IContainer toFolder = null;
		if (destObject instanceof IAdaptable) {
			// A file destination is turned into its parent folder so the moved page lands beside
			// it.
			IFile destFile = (IFile) ((IAdaptable) destObject)
					.getAdapter(IFile.class);
			if (destFile != null) {
				// the destination is a file, so use its parent folder
				toFolder = destFile.getParent();
			} else {
				toFolder = (IContainer) ((IAdaptable) destObject)
						.getAdapter(IContainer.class);
			}
		}
		try {
			// Total work equals the file count, matching the single worked(1) that processFileMove
			// reports per file.
			pm.beginTask(Messages.FacesMoveParticipant_3, this
					.getSizeOfResource(movedObject));
			if (toFolder != null) {
				List list = new ArrayList();
				list.add(movedObject);
				// The queue starts with only the moved object, and each item is taken off exactly
				// once.
				while (!list.isEmpty()) {
					Object o = list.remove(0);
					if (o instanceof IAdaptable) {
						IResource res = (IResource) ((IAdaptable) o)
								.getAdapter(IResource.class);
						// Only moves within the same project produce changes; a move to another
						// project yields an empty composite.
						if (res.getProject() != null
								&& res.getProject().equals(
										toFolder.getProject())) {
							// the moved object stays within the same project
							if (res.getType() == IResource.FILE) {
								IFile fromFile = (IFile) res;
								if (fromFile != null) {
									// The page keeps its own name inside the destination folder.
									IFile toFile = toFolder.getFile(new Path(
											fromFile.getName()));
									moveChange
											.add(processFileMove(fromFile,
													toFile, pm));
								}
							} else if (res.getType() == IResource.FOLDER) {
								IFolder container = (IFolder) res;
								if (container != null) {
									moveChange.add(processFolderMove(container,
											toFolder, pm));
								}
							}
						}
					}
				}
			}
		} finally {
			pm.done();
		}
		// After flattening, a single leaf is returned on its own rather than wrapped. If
		// flattening finds nothing, the null is returned as is.
		moveChange = getFlattenedChanges(moveChange);
		if (moveChange == null || moveChange.getChildren() == null
				|| moveChange.getChildren().length != 1) {
			// return the composite change as it is
		} else {
			Change child = moveChange.getChildren()[0];
			// The child is detached first so the returned change has no parent.
			moveChange.remove(child);
			return child;
		}
		return moveChange;
	}

	/**
	 * Builds one change per file under the folder, walking nested folders breadth-first and
	 * keeping each file's path below the folder's parent.
	 */
	protected CompositeChange processFolderMove(IContainer container,
			IContainer toFolder, IProgressMonitor monitor) throws CoreException {
		CompositeChange ret = new CompositeChange(""); //$NON-NLS-1$
		IContainer parentContainer = container.getParent();
		List contents = new ArrayList(Arrays.asList(container.members()));
		while (!contents.isEmpty()) {
			Object o = contents.remove(0);
			IFile fromFile = (IFile) ((IAdaptable) o).getAdapter(IFile.class);
			if (fromFile != null) {
				// The path is taken relative to the folder's parent so the folder name itself is
				// kept. For example, /P/WebContent/a/b/x.jsp with parent /P/WebContent gives
				// a/b/x.jsp, placed at toFolder/a/b/x.jsp.
				IPath path = fromFile
						.getFullPath()
						.removeFirstSegments(
								fromFile.getFullPath().matchingFirstSegments(
										parentContainer.getFullPath()));
				IFile toFile = toFolder.getFile(path);
				ret.add(processFileMove(fromFile, toFile, monitor));
			}
			IContainer nested = (IContainer) ((IAdaptable) o)
					.getAdapter(IContainer.class);
			if (nested != null) {
				// Nested folders are appended to the queue, so deeper files are handled after
				// shallower ones.
				contents.addAll(Arrays.asList(nested.members()));
			}
		}
		return ret;
	}

	/**
	 * In this case we will create and return a Change which will conditionally
	 * update links in the workspace.
	 * 
	 * @param fromFile
	 *            Original file that was moved
	 * @param toFile
	 *            New file
	 */
	protected Change processFileMove(IFile fromFile, IFile toFile,
			IProgressMonitor monitor) {
		CompositeChange ret = new CompositeChange(""); //$NON-NLS-1$
		monitor.subTask(fromFile.getFullPath().toString());
		if (JsfComponentUtil.isJsfPage(fromFile)) {
			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel smodel = null;
			try {
				smodel = manager.getModelForRead(fromFile);
				IDOMDocument xmldoc = ((IDOMModel) smodel).getDocument();
				ICBLanguage cbAdapter = CodeBehindCoreUtil
						.getICBLanguage(xmldoc);
				if (cbAdapter != null) {
					CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
					if (cbInfo != null
							&& cbInfo.language.equalsIgnoreCase("java")) { //$NON-NLS-1$
						IPath cbpath = JavaCodeBehindUtil
								.getCodebehindRelativePath(
										toFile.getProject(), cbInfo.location);
						IVirtualComponent component = ComponentCore
								.createComponent(toFile.getProject());
						IPath jsfPath = JavaCodeUtil
								.getWebContentRelativePath(component, fromFile
										.getFullPath());
						// jsfPath may contain illegal Java characters
						jsfPath = PageCodeRefactoringUtil
								.legalizePath(jsfPath);
						// The page code is moved only when its location equals the page's
						// legalized web-content path. Page code kept anywhere else is left alone.
						if (cbpath.equals(jsfPath)) {
							Change change = PageCodeRefactoringUtil.renameJSP(
									fromFile, toFile);
							if (change != null) {
								ret.add(change);
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			} finally {
				// Every getModelForRead must be paired with a release, even when an exception was
				// printed.
				if (smodel != null)
					smodel.releaseFromRead();
			}
		}
		// One unit of work per file, whether or not it was a JSF page.
		monitor.worked(1);
		return ret;
	}
}
