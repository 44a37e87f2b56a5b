package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IPartSelectionListener;

/**
 * The details part of the TPM editor's master-details block (a forms DetailsPart, which can't be
 * extended, doing the work). A selected transform is shown on the page registered under
 * "transformId:ElementKind" (the kind of the model element it is applied to), on the "blank" page
 * when its kind has none, and on the "" page when it has no id (no transform in the selected
 * cell). The page is then given the transform.
 */
public class TPMEditorDetailsPart implements IFormPart, IPartSelectionListener {

	private final DetailsPart part;
	private final Set pageKeys = new HashSet();

	public TPMEditorDetailsPart(IManagedForm mform, Composite parent, int style) {
		part = new DetailsPart(mform, parent, style);
		part.setPageProvider(new IDetailsPageProvider() {
			public Object getPageKey(Object object) {
				return pageKeyFor(object);
			}

			public IDetailsPage getPage(Object key) {
				return null;
			}
		});
	}

	/**
	 * A key keeps the page first registered under it: the pages of a transform id come from the same
	 * provider, and the shown page already has its controls.
	 */
	public void registerPage(Object key, IDetailsPage page) {
		if (pageKeys.add(key)) {
			part.registerPage(key, page);
		}
	}

	public IDetailsPage getCurrentPage() {
		return part.getCurrentPage();
	}

	public void selectionChanged(IFormPart masterPart, ISelection selection) {
		part.selectionChanged(masterPart, selection);
		IDetailsPage page = part.getCurrentPage();
		if (page instanceof AbstractTPMEditorDetailsPage) {
			Object selected = selection instanceof IStructuredSelection
					? ((IStructuredSelection) selection).getFirstElement() : null;
			((AbstractTPMEditorDetailsPage) page).setTransform(selected instanceof Transform ? (Transform) selected : null);
		}
	}

	public void initialize(IManagedForm form) {
		part.initialize(form);
	}

	public void dispose() {
		part.dispose();
	}

	public boolean isDirty() {
		return part.isDirty();
	}

	public void commit(boolean onSave) {
		part.commit(onSave);
	}

	public boolean setFormInput(Object input) {
		return part.setFormInput(input);
	}

	public void setFocus() {
		part.setFocus();
	}

	public boolean isStale() {
		return part.isStale();
	}

	public void refresh() {
		part.refresh();
	}

	private Object pageKeyFor(Object object) {
		if (!(object instanceof Transform)) {
			return null;
		}
		Transform transform = (Transform) object;
		String id = transform.getTransformID();
		if (id == null || id.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		ModelObjectParameters parameters = transform.getModelObject();
		EModelElement element = parameters == null ? null : parameters.getTargetModelObject();
		if (element != null) {
			String key = id + ":" + element.eClass().getName(); //$NON-NLS-1$
			if (pageKeys.contains(key)) {
				return key;
			}
		}
		return "blank"; //$NON-NLS-1$
	}
}
