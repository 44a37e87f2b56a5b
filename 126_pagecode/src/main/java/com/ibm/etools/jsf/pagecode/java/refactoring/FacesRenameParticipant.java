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
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Refactoring participant that tracks renames of JSF pages with Java
 * code-behind. When a page, or a folder containing pages, is renamed, the
 * linked page code file is renamed along with it.
 */
public class FacesRenameParticipant extends RenameParticipant {
	/**
	 * The element handed to initialize; createChange starts its walk from it.
	 */
	private Object renamedObject;

	/**
	 * Set the renamed object into a member variable.
	 * 
	 * @param element -
	 *            element that is being renamed.
	 */
	protected boolean initialize(Object element) {
		renamedObject = element;
		// Always accepting the element means this participant joins every rename it is offered.
		return true;
	}

	/**
	 * Return the name of this participant.
	 */
	public String getName() {
		return Messages.FacesRenameParticipant_0;
	}

	/**
	 * Check any conditions required for the refactoring.
	 * 
	 * @param pm -
	 *            IProgressMonitor progressMonitor (not used in this case)
	 * @param context -
	 *            CheckConditionsContext context to query (not used in this
	 *            case)
	 * @return the RefactoringStatus result of the checking
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No conditions are checked here; the null status is passed back unchanged.
		return null;
	}

	/**
	 * Method that creates a Change that will be used to modify the workspace.
	 * In the case of this participant it renames the page code of each renamed
	 * JSF page and updates the references to it.
	 * 
	 * @param pm -
	 *            IProgressMonitor progressMonitor (not used in this case)
	 * @return Change change that will update the workspace, or null if there
	 *         is nothing to change
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		RenameArguments arguments = getArguments();
		String originalNewName = arguments.getNewName();
		String newName = originalNewName;
		int i = newName.lastIndexOf('.');
		if (i >= 0) {
			newName = newName.substring(0, i);
		}
		// legalize and capitalize the name
		newName = JavaCodeUtil.legalizeJavaIdentifier(newName);
		newName = JavaCodeUtil.capitalizeFirst(newName);
		CompositeChange renameChange = new CompositeChange(
				Messages.FacesRenameParticipant_1);
		IFile renamedFile = null;
		IContainer container = null;
		List list = new ArrayList();
		list.add(renamedObject);
		while (!list.isEmpty()) {
			Object o = list.remove(0);
			if (o instanceof IAdaptable) {
				renamedFile = (IFile) ((IAdaptable) o).getAdapter(IFile.class);
				if (renamedFile != null) {
					// The target is a sibling of the renamed file that uses the full new name,
					// including its extension.
					IFile toFile = renamedFile.getParent().getFile(
							new Path(originalNewName));
					try {
						// Both the old and the new name must be JSF pages, so renaming a page to a
						// non-page extension produces no change.
						if (JsfComponentUtil.isJsfPage(renamedFile)
								&& JsfComponentUtil.isJsfPage(toFile)) {
							IModelManager manager = StructuredModelManager
									.getModelManager();
							IStructuredModel smodel = null;
							try {
								smodel = manager.getModelForRead(renamedFile);
								IDOMDocument xmldoc = ((IDOMModel) smodel)
										.getDocument();
								ICBLanguage cbAdapter = CodeBehindCoreUtil
										.getICBLanguage(xmldoc);
								CBLanguageInfo cbInfo = cbAdapter != null ? cbAdapter.getCBInfo() : null;
								// Only Java code-behind is handled; other languages are skipped.
								if (cbInfo != null && cbInfo.language.equalsIgnoreCase("java")) { //$NON-NLS-1$
									IPath cbpath = JavaCodeBehindUtil
											.getCodebehindRelativePath(toFile
													.getProject(),
													cbInfo.location);
									IVirtualComponent component = ComponentCore
											.createComponent(toFile
													.getProject());
									IPath jsfPath = JavaCodeUtil
											.getWebContentRelativePath(
													component, renamedFile
															.getFullPath());
									// We must legalize the jsfPath because the cbPath is
									// guaranteed to be legalized, and we need to compare
									// them.
									jsfPath = PageCodeRefactoringUtil
											.legalizePath(jsfPath);
									// The page code is renamed only when its location equals the
									// page's legalized path, meaning it follows the default
									// layout.
									if (cbpath.equals(jsfPath)) {
										Change change = PageCodeRefactoringUtil
												.renameJSP(renamedFile, toFile);
										if (change != null) {
											renameChange.add(change);
										}
									}
								}
							} finally {
								if (smodel != null) {
									// Each getModelForRead must be paired with a release, even on
									// failure.
									smodel.releaseFromRead();
								}
							} // end finally
						} // end if
					} catch (IOException e) {
						e.printStackTrace();
					} catch (CoreException e) {
						e.printStackTrace();
					}
				} // end if
				container = (IContainer) ((IAdaptable) o)
						.getAdapter(IContainer.class);
				if (container != null) {
					// we have to make sure it's not a Java package or class
					IJavaElement je = (IJavaElement) ((IAdaptable) o)
							.getAdapter(IJavaElement.class);
					if (je == null) {
						CompositeChange containerChange = processContainer(
								container, originalNewName);
						if (containerChange != null) {
							// Children are detached from containerChange before being re-added, so
							// no change ends up under two parents.
							Change[] changes = containerChange.getChildren();
							for (int j = 0; j < changes.length; j++) {
								Change ch = changes[j];
								containerChange.remove(ch);
							}
							renameChange.addAll(changes);
						}
					}
				}
			}
		}
		// return null if there are no child changes
		if (renameChange.getChildren() == null || renameChange.getChildren().length == 0) {
			renameChange = null;
		}
		return renameChange;
	}

	/**
	 * Renames the page code of every JSF page below the folder. Returns null when no page produced
	 * a change.
	 */
	protected CompositeChange processContainer(IContainer container,
			String newContainerName) throws CoreException {
		CompositeChange ret = new CompositeChange(""); //$NON-NLS-1$
		List children = new ArrayList(Arrays.asList(container.members()));
		while (!children.isEmpty()) {
			IResource resource = (IResource) children.remove(0);
			if (resource.getType() == IResource.FILE) {
				IFile renamedFile = (IFile) resource;
				// Unlike the single-file branch, the code-behind language and location are not
				// checked here; renameJSP returns null for pages without page code.
				if (JsfComponentUtil.isJsfPage(renamedFile)) {
					// The path is made relative to the renamed folder. For example,
					// /P/WC/old/sub/x.jsp under /P/WC/old gives sub/x.jsp, so the target becomes
					// /P/WC/new/sub/x.jsp.
					IPath path = renamedFile.getFullPath().removeFirstSegments(
							renamedFile.getFullPath().matchingFirstSegments(
									container.getFullPath()));
					IContainer destinationContainer = container.getParent()
							.getFolder(new Path(newContainerName));
					IFile toFile = destinationContainer.getFile(path);
					Change renameChange = PageCodeRefactoringUtil.renameJSP(
							renamedFile, toFile);
					if (renameChange != null) {
						ret.add(renameChange);
					}
				}
			} else if (resource.getType() == IResource.FOLDER) {
				// Subfolder members are appended, so the whole tree is walked breadth-first.
				children.addAll(Arrays.asList(((IFolder) resource).members()));
			}
		}
		if (ret.getChildren() == null || ret.getChildren().length == 0) {
			ret = null;
		}
		return ret;
	}

}
