package com.ibm.etools.jsf.pagecode.java.refactoring;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.FacesConfigUtil;
import com.ibm.etools.jsf.pagecode.java.JavaLocationGenerator;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.java.refactoring.changes.MovePageCodeChange;
import com.ibm.etools.jsf.pagecode.java.refactoring.changes.RenamePageCodeReferencesChange;
import com.ibm.etools.jsf.pagecode.java.refactoring.changes.UpdateFacesMetadataChange;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PageCodeRefactoringUtil {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private PageCodeRefactoringUtil() {
	}

	/**
	 * Method which will perform the steps necessary to move the .java
	 * Page-Code file concurrently with the JSP or XHTML file that it is linked
	 * to. This change also involves changing the metadata so that the links
	 * remain working.
	 * 
	 * @param renamedFile
	 * @param toFile
	 * @return new Change, or null if there is nothing to change
	 */
	public static Change renameJSP(IFile renamedFile, IFile toFile) {
		CompositeChange change = null;
		IModelManager manager = StructuredModelManager.getModelManager();
		IStructuredModel model = null;
		try {
			model = manager.getModelForRead(renamedFile);
			IDOMDocument xmldoc = ((IDOMModel) model).getDocument();
			// A page without linked page code leaves the change null.
			IFile pageCode = CodeBehindUtil.getPageCodeFile(xmldoc);
			if (pageCode != null) {
				// work out where the page code goes for the new page location
				IVirtualComponent component = ComponentCore
						.createComponent(toFile.getProject());
				IPath newPath = JavaCodeUtil.getWebContentRelativePath(
						component, toFile.getFullPath());
				// The path is legalized so it maps onto the legal Java package and folder names
				// that page code locations use.
				newPath = legalizePath(newPath);
				IFolder destination = JavaLocationGenerator
						.getDestinationFolder(toFile.getProject(), newPath);
				// With no destination folder, nothing is changed and null is returned.
				if (destination != null) {
					// create a CompositeChange that folds multiple changes into one node
					change = new CompositeChange(
							NLS
									.bind(
											Messages.PageCodeRefactoringUtil_0,
											renamedFile.getProjectRelativePath()
													.toString()));
					String newName = toFile.getName();
					int i = newName.lastIndexOf('.');
					if (i >= 0) {
						newName = newName.substring(0, i);
					}
					// now capitalize the name
					newName = JavaCodeUtil.capitalizeFirst(newName);
					newName = JavaCodeUtil.legalizeJavaIdentifier(newName);
					newName = newName + ".java"; //$NON-NLS-1$
					change.add(new MovePageCodeChange(pageCode, destination,
							newName));
					IJavaElement javaElement = (IJavaElement) pageCode
							.getAdapter(IJavaElement.class);
					// References and metadata are updated only when the page code is a Java
					// compilation unit; otherwise only the move is recorded.
					if (javaElement != null
							&& javaElement.getElementType() == IJavaElement.COMPILATION_UNIT) {
						ICompilationUnit cu = (ICompilationUnit) javaElement;
						// newPath becomes the web-content-relative path of the new Java file, for
						// example a/Home.java.
						newPath = newPath.append(newName);
						Change updateRef = PageCodeRefactoringUtil.updateRefs(
								renamedFile.getProject(), toFile, newPath, cu);
						if (updateRef != null) {
							change.add(updateRef);
						}
						Change updateMeta = PageCodeRefactoringUtil
								.updateMetadata(renamedFile, toFile,
										destination, cu);
						if (updateMeta != null) {
							change.add(updateMeta);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
		}
		return change;
	}

	/**
	 * Will update references in the project
	 * 
	 * @param newPath -
	 *            path of the new page code file
	 * @param cu
	 * @return the change, or null if the type name does not change
	 */
	public static Change updateRefs(IProject project, IResource sourceResource, IPath newPath, ICompilationUnit cu) {
		Change change = null;
		IType type = cu.findPrimaryType();
		if (type != null) {
			String oldName = type.getFullyQualifiedName();
			// Only classes registered as managed beans get their references renamed.
			if (FacesConfigUtil.isManagedBeanClass(project, sourceResource, oldName)) {
				IPackageFragment destPackage = JavaLocationGenerator
						.getDestinationPackage(project, newPath.removeLastSegments(1), false);
				String newPackName = destPackage.getElementName();
				if (newPackName == null) {
					newPackName = ""; //$NON-NLS-1$
				}
				// A default destination package keeps the old simple name. Otherwise the new name
				// is the package plus the file name without its extension, for example pagecode.a
				// plus a/Home.java giving pagecode.a.Home.
				String newTypeName = (newPackName.length() == 0) ? type.getElementName() : (newPackName + "." + newPath.removeFileExtension().lastSegment()); //$NON-NLS-1$
				// An unchanged type name returns null, so no empty change is added.
				if (!oldName.equals(newTypeName)) {
					change = new RenamePageCodeReferencesChange(project, sourceResource, oldName, newTypeName);
				}
			}
		}
		return change;
	}
	
	/**
	 * Same as updateRefs, except the destination package is resolved through
	 * getDestinationPackageFullPath.
	 */
	public static Change updateRefsFullPath(IProject project, IResource sourceResource, IPath newPath, ICompilationUnit cu) {
		Change change = null;
		IType type = cu.findPrimaryType();
		if (type != null) {
			String oldName = type.getFullyQualifiedName();
			if (FacesConfigUtil.isManagedBeanClass(project, sourceResource, oldName)) {
				IPackageFragment destPackage = JavaLocationGenerator
						.getDestinationPackageFullPath(project, newPath.removeLastSegments(1), false);
				String newPackName = destPackage.getElementName();
				if (newPackName == null) {
					newPackName = ""; //$NON-NLS-1$
				}
				String newTypeName = (newPackName.length() == 0) ? type.getElementName() : (newPackName + "." + newPath.removeFileExtension().lastSegment()); //$NON-NLS-1$
				if (!oldName.equals(newTypeName)) {
					change = new RenamePageCodeReferencesChange(project, sourceResource, oldName, newTypeName);
				}
			}
		}
		return change;
	}

	/**
	 * Creates a change that updates the faces metadata so that the .java file
	 * points to its new location and new name.
	 * 
	 * @param renamedFile
	 * @param toFile
	 * @param destination
	 * @param cu
	 */
	public static Change updateMetadata(IFile renamedFile, IFile toFile,
			IFolder destination, ICompilationUnit cu) {
		Change change = null;
		IPath apath = renamedFile.getFullPath().removeFileExtension();
		if (apath != null) {
			String name = toFile.getFullPath().removeFileExtension()
					.lastSegment();
			// now capitalize the name - these are names that go into a Java
			// project so they need to be legal
			name = JavaCodeUtil.legalizeJavaIdentifier(name);
			name = JavaCodeUtil.capitalizeFirst(name);
			if (name != null) {
				// The name has no extension here; .java is added only when building thePath.
				IFile newSpot = destination.getFile(name);
				if (newSpot != null) {
					IPath oldPath = null;
					try {
						IFile file = (IFile) cu.getUnderlyingResource();
						if (file != null) {
							oldPath = file.getProjectRelativePath()
									.makeAbsolute();
						} else {
							// With no underlying resource, the empty old path never equals the new
							// one, so a metadata change is still created.
							oldPath = new Path(""); //$NON-NLS-1$
						}
						IPath thePath = newSpot.getProjectRelativePath()
								.makeAbsolute().addFileExtension("java"); //$NON-NLS-1$
						// When the location and name are unchanged, null is returned.
						if (!oldPath.equals(thePath)) {
							change = new UpdateFacesMetadataChange(toFile,
									oldPath, thePath);
						}
					} catch (JavaModelException e) {
						// do nothing.
					}
				}
			}
		}
		return change;
	}

	/**
	 * Returns a copy of the path with each segment legalized as a Java
	 * identifier.
	 * 
	 * @param jsfPath
	 * @return path - IPath whose segments may have been mangled
	 */
	public static IPath legalizePath(IPath jsfPath) {
		// Each segment is legalized on its own, so the segment count is kept. The result is built
		// from an empty path, and an empty input gives an empty path.
		IPath mangledPath = new Path(""); //$NON-NLS-1$
		for (int i = 0; i < jsfPath.segmentCount(); i++) {
			String segment = jsfPath.segment(i);
			mangledPath = mangledPath.append(JavaCodeUtil
					.legalizeJavaIdentifier(segment));
		}
		return mangledPath;
	}

}
