package com.ibm.etools.jsf.pagecode.java.refactoring.changes;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Moves a page's page code file to the page code folder of the page's new location under a new name; a Java
 * compilation unit is moved through the Java model so its package declaration and type name follow. The undo
 * moves it back.
 */
public class MovePageCodeChange extends Change {
	private final IFile pageCode;
	private final IContainer destination;
	private final String newName;

	public MovePageCodeChange(IFile pageCode, IContainer destination, String newName) {
		this.pageCode = pageCode;
		this.destination = destination;
		this.newName = newName;
	}

	public String getName() {
		return NLS.bind(Messages.MovePageCodeChange_0, pageCode.getFullPath().toString(),
				destination.getFullPath().append(newName).toString());
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return pageCode;
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		IContainer oldParent = pageCode.getParent();
		String oldName = pageCode.getName();
		createFolders(destination, pm);
		IFile target = destination.getFile(new Path(newName));
		IJavaElement cu = JavaCore.create(pageCode);
		IJavaElement pack = JavaCore.create(destination);
		if (cu instanceof ICompilationUnit && pack instanceof IPackageFragment) {
			IPackageFragment fragment = ((IPackageFragmentRoot) pack.getParent())
					.createPackageFragment(pack.getElementName(), true, pm);
			((ICompilationUnit) cu).move(fragment, null, newName, false, pm);
		} else {
			pageCode.move(target.getFullPath(), IResource.KEEP_HISTORY, pm);
		}
		return new MovePageCodeChange(target, oldParent, oldName);
	}

	private static void createFolders(IContainer container, IProgressMonitor pm) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent(), pm);
			((IFolder) container).create(true, true, pm);
		}
	}
}
