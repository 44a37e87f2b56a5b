package com.ibm.etools.jsf.pagecode.java.refactoring.changes;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Renames the class of the managed beans (WEB-INF/faces-config.xml of the project) whose class is a moved or
 * renamed page code class. The undo renames them back.
 */
public class RenamePageCodeReferencesChange extends Change {
	private final IProject project;
	private final IResource sourceResource;
	private final String oldName;
	private final String newName;

	public RenamePageCodeReferencesChange(IProject project, IResource sourceResource, String oldName, String newName) {
		this.project = project;
		this.sourceResource = sourceResource;
		this.oldName = oldName;
		this.newName = newName;
	}

	public String getName() {
		return NLS.bind(Messages.RenamePageCodeReferencesChange_0, oldName, newName);
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return sourceResource;
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		final List<IFile> configs = new ArrayList<IFile>();
		project.accept(r -> {
			if (r.getType() == IResource.FILE && "faces-config.xml".equals(r.getName()) //$NON-NLS-1$
					&& "WEB-INF".equals(r.getParent().getName())) //$NON-NLS-1$
				configs.add((IFile) r);
			return true;
		});
		for (IFile config : configs) {
			IStructuredModel model = null;
			try {
				model = StructuredModelManager.getModelManager().getModelForEdit(config);
				if (!(model instanceof IDOMModel))
					continue;
				boolean changed = false;
				NodeList classes = ((IDOMModel) model).getDocument().getElementsByTagName("managed-bean-class"); //$NON-NLS-1$
				for (int i = 0; i < classes.getLength(); i++) {
					Element cls = (Element) classes.item(i);
					if (oldName.equals(cls.getTextContent().trim())) {
						cls.setTextContent(newName);
						changed = true;
					}
				}
				if (changed)
					model.save();
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.jsf.pagecode.java", e.getMessage(), e)); //$NON-NLS-1$
			} finally {
				if (model != null)
					model.releaseFromEdit();
			}
		}
		return new RenamePageCodeReferencesChange(project, sourceResource, newName, oldName);
	}
}
