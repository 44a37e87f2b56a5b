/*
 * Removes, from every WEB-INF/faces-config.xml in a project, each managed-bean element whose
 * managed-bean-class text equals the type name. perform first collects the config files by walking
 * the whole project. It then opens each file as a structured model for edit, deletes the matching
 * beans, saves only when something was removed, and releases the model in finally. The change
 * keeps no validation state, returns no undo change, and reports the deleted page file as its
 * modified element.
 */
package com.ibm.etools.webtools.codebehind.java.refactoring.changes;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Removes the managed bean entries (WEB-INF/faces-config.xml of the project) whose class is a deleted
 * page code class.
 */
public class DeletePageCodeReferencesChange extends Change {
	private final IProject project;
	private final IFile deletedFile;
	private final String typeName;

	public DeletePageCodeReferencesChange(IProject project, IFile deletedFile, String typeName) {
		this.project = project;
		this.deletedFile = deletedFile;
		this.typeName = typeName;
	}

	public String getName() {
		return NLS.bind(Messages.DeletePageCodeReferencesChange_0, typeName);
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return deletedFile;
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		final List configs = new ArrayList();
		// The visitor returns true for every resource, so the walk descends into all folders. A
		// file matches when its name is faces-config.xml and its parent folder is named WEB-INF,
		// at any depth.
		project.accept(r -> {
			if (r.getType() == IResource.FILE && "faces-config.xml".equals(r.getName()) //$NON-NLS-1$
					&& "WEB-INF".equals(r.getParent().getName())) //$NON-NLS-1$
				configs.add(r);
			return true;
		});
		for (Object o : configs) {
			IStructuredModel model = null;
			try {
				model = StructuredModelManager.getModelManager().getModelForEdit((IFile) o);
				// A model that is not a DOM model is skipped; the continue still passes through
				// finally, so that model is released too.
				if (!(model instanceof IDOMModel))
					continue;
				boolean changed = false;
				NodeList beans = ((IDOMModel) model).getDocument().getElementsByTagName("managed-bean"); //$NON-NLS-1$
				// Walks backwards because removing a bean can shrink the list. With beans at 0, 1
				// and 2, removing 2 leaves 0 and 1 at the same indexes for the next steps.
				for (int i = beans.getLength() - 1; i >= 0; i--) {
					Element bean = (Element) beans.item(i);
					NodeList cls = bean.getElementsByTagName("managed-bean-class"); //$NON-NLS-1$
					// Only the first managed-bean-class child counts, and its text is trimmed
					// first, so " pagecode.A " matches typeName pagecode.A. A bean with no class
					// element is kept.
					if (cls.getLength() > 0 && typeName.equals(cls.item(0).getTextContent().trim())) {
						bean.getParentNode().removeChild(bean);
						changed = true;
					}
				}
				// Config files with no matching bean are not saved.
				if (changed)
					model.save();
			} catch (java.io.IOException e) {
				// A failed save stops the whole change; finally still releases this model, but the
				// remaining config files are not processed.
				throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
						"com.ibm.etools.webtools.codebehind.java", e.getMessage(), e)); //$NON-NLS-1$
			} finally {
				if (model != null)
					model.releaseFromEdit();
			}
		}
		// Returning null means the change offers no undo.
		return null;
	}
}
