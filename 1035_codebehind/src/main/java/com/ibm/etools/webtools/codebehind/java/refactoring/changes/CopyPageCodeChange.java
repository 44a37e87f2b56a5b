package com.ibm.etools.webtools.codebehind.java.refactoring.changes;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.jsf.pagecode.java.JavaLocationGenerator;
import com.ibm.etools.jsf.pagecode.java.refactoring.PageCodeRefactoringUtil;
import com.ibm.etools.jsf.pagecode.java.refactoring.changes.UpdateFacesMetadataChange;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CopyArguments;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Copies a copied page's page code along with it: the page code of fromFile goes to the page code folder of
 * toFile's location, named after toFile (capitalized, legal Java name), and toFile's page code reference is
 * pointed at the copy. Undo deletes the copy. Runs after the page itself was copied.
 */
public class CopyPageCodeChange extends Change {
	private final IFile fromFile;
	private final IFile toFile;
	private final IContainer toFolder;
	private final CopyArguments arguments;

	public CopyPageCodeChange(IFile fromFile, IFile toFile, IContainer toFolder, CopyArguments arguments) {
		this.fromFile = fromFile;
		this.toFile = toFile;
		this.toFolder = toFolder;
		this.arguments = arguments;
	}

	public String getName() {
		return NLS.bind(Messages.CopyPageCodeChange_0, fromFile.getFullPath().toString(), toFolder.getFullPath().toString());
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return fromFile;
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		IFile pageCode = null;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForRead(fromFile);
			if (model instanceof IDOMModel)
				pageCode = CodeBehindUtil.getPageCodeFile(((IDOMModel) model).getDocument());
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.codebehind.java", e.getMessage(), e)); //$NON-NLS-1$
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
		IJavaElement cu = pageCode == null ? null : JavaCore.create(pageCode);
		IPath newPath = JavaCodeUtil.getWebContentRelativePath(ComponentCore.createComponent(toFile.getProject()), toFile.getFullPath());
		IFolder destination = JavaLocationGenerator.getDestinationFolder(toFile.getProject(), PageCodeRefactoringUtil.legalizePath(newPath));
		IJavaElement pack = destination == null ? null : JavaCore.create(destination);
		if (!(cu instanceof ICompilationUnit) || !(pack instanceof IPackageFragment))
			return new NullChange();
		String name = toFile.getFullPath().removeFileExtension().lastSegment();
		name = JavaCodeUtil.legalizeJavaIdentifier(JavaCodeUtil.capitalizeFirst(name)) + ".java"; //$NON-NLS-1$
		IPackageFragment fragment = ((IPackageFragmentRoot) pack.getParent()).createPackageFragment(pack.getElementName(), true, pm);
		((ICompilationUnit) cu).copy(fragment, null, name, false, pm);
		IFile copy = destination.getFile(name);
		new UpdateFacesMetadataChange(toFile, pageCode.getProjectRelativePath().makeAbsolute(), copy.getProjectRelativePath().makeAbsolute()).perform(pm);
		return new DeleteResourceChange(copy.getFullPath(), true);
	}
}
