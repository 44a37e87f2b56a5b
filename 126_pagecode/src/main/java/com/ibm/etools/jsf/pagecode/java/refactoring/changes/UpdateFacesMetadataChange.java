package com.ibm.etools.jsf.pagecode.java.refactoring.changes;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Points a page's code behind declaration (the location attribute of its jsf:pagecode tag, else jsf:codeBehind)
 * at the page code's new project relative path. The undo points it back at the old path.
 */
public class UpdateFacesMetadataChange extends Change {
	private final IFile page;
	private final IPath oldPath;
	private final IPath newPath;

	public UpdateFacesMetadataChange(IFile page, IPath oldPath, IPath newPath) {
		this.page = page;
		this.oldPath = oldPath;
		this.newPath = newPath;
	}

	public String getName() {
		return NLS.bind(Messages.UpdateFacesMetadataChange_0, page.getFullPath().toString());
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return page;
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForEdit(page);
			if (model instanceof IDOMModel) {
				Document doc = ((IDOMModel) model).getDocument();
				Element e = (Element) JsfComponentUtil.getFirstNodeInstance(doc, "jsf:pagecode"); //$NON-NLS-1$
				if (e == null)
					e = (Element) JsfComponentUtil.getFirstNodeInstance(doc, "jsf:codeBehind"); //$NON-NLS-1$
				if (e != null) {
					e.setAttribute("location", newPath.toString()); //$NON-NLS-1$
					model.save();
				}
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.jsf.pagecode.java", e.getMessage(), e)); //$NON-NLS-1$
		} finally {
			if (model != null)
				model.releaseFromEdit();
		}
		return new UpdateFacesMetadataChange(page, newPath, oldPath);
	}
}
