package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page that picks a model element from the tree of the given element's resource. Subclasses
 * say what a valid choice is (validatePage) and give the label above the tree (getSelectionTitle).
 */
public class ModelElementSelectionPage extends WizardPage {

	protected EObject selectedModelElement;

	private TreeViewer modelViewer;

	public ModelElementSelectionPage(String pageName) {
		super(pageName);
	}

	public EObject getModelElement() {
		return selectedModelElement;
	}

	/** Selects the element; its resource's contents make the tree. */
	public void setModelElement(EObject modelElement) {
		selectedModelElement = modelElement;
		if (modelViewer != null) {
			if (selectedModelElement != null) {
				modelViewer.setInput(selectedModelElement.eResource());
				modelViewer.setSelection(new StructuredSelection(selectedModelElement));
			} else {
				modelViewer.setInput(null);
			}
			setPageComplete(validatePage());
		}
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite plate = new Composite(parent, SWT.NONE);
		plate.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		plate.setLayout(layout);
		setControl(plate);

		Label label = new Label(plate, SWT.NONE);
		label.setText(getSelectionTitle());
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		modelViewer = new TreeViewer(plate, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.heightHint = 300;
		layoutData.widthHint = 300;
		modelViewer.getTree().setLayoutData(layoutData);
		modelViewer.setContentProvider(new ModelContentProvider());
		modelViewer.setLabelProvider(new ModelLabelProvider());
		if (selectedModelElement != null) {
			modelViewer.setInput(selectedModelElement.eResource());
			modelViewer.setSelection(new StructuredSelection(selectedModelElement));
		}
		modelViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateSelection((IStructuredSelection) event.getSelection());
			}
		});
		setPageComplete(validatePage());
	}

	protected String getSelectionTitle() {
		return Messages.ModelElementSelectionPageMessage;
	}

	protected void updateSelection(IStructuredSelection selection) {
		selectedModelElement = null;
		if (selection.size() == 1 && selection.getFirstElement() instanceof EObject) {
			selectedModelElement = (EObject) selection.getFirstElement();
		}
		setPageComplete(validatePage());
	}

	/** Any selected element is valid. */
	protected boolean validatePage() {
		return true;
	}

	/** A resource's contents, then each element's contained elements. */
	private static class ModelContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object input) {
			return input instanceof Resource ? ((Resource) input).getContents().toArray() : new Object[0];
		}

		public Object[] getChildren(Object element) {
			return element instanceof EObject ? ((EObject) element).eContents().toArray() : new Object[0];
		}

		public Object getParent(Object element) {
			return element instanceof EObject ? ((EObject) element).eContainer() : null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	/** An element's class name, with its name when it has one. */
	private static class ModelLabelProvider extends LabelProvider {

		public String getText(Object element) {
			if (!(element instanceof EObject)) {
				return super.getText(element);
			}
			EObject object = (EObject) element;
			EStructuralFeature name = object.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			Object value = name == null ? null : object.eGet(name);
			return value == null ? object.eClass().getName() : object.eClass().getName() + " " + value; //$NON-NLS-1$
		}
	}
}
