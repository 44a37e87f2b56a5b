package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;

import java.util.HashMap;
import java.util.Map;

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
 * cell). The page is given the transform before it shows (its contents are made from it).
 */
public class TPMEditorDetailsPart implements IFormPart, IPartSelectionListener {

	private final DetailsPart part;
	private final Map pages = new HashMap();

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
		if (!pages.containsKey(key)) {
			pages.put(key, page);
			part.registerPage(key, page);
		}
	}

	public IDetailsPage getCurrentPage() {
		return part.getCurrentPage();
	}

	public void selectionChanged(IFormPart masterPart, ISelection selection) {
		Object selected = selection instanceof IStructuredSelection
				? ((IStructuredSelection) selection).getFirstElement() : null;
		Object page = pages.get(pageKeyFor(selected));
		if (page instanceof AbstractTPMEditorDetailsPage) {
			((AbstractTPMEditorDetailsPage) page).setTransform(selected instanceof Transform ? (Transform) selected : null);
		}
		part.selectionChanged(masterPart, selection);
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
			if (pages.containsKey(key)) {
				return key;
			}
		}
		return "blank"; //$NON-NLS-1$
	}
}
