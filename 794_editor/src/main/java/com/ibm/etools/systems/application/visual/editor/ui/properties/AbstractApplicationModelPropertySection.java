package com.ibm.etools.systems.application.visual.editor.ui.properties;

import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * A property section of the selected diagram element: it keeps the selected object (a view or
 * its edit part), its helper names and reads the properties, and update fills the controls.
 */
public abstract class AbstractApplicationModelPropertySection extends AbstractPropertySection
{
	private EObject eObject = null;
	private IApplicationModelPropertiesHelper propertiesSectionHelper = new ArtifactPropertyNameSectionHelper();
	private GraphicalUtils graphicalUtils = null;
	private IWorkbenchPart part = null;

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		this.part = part;
		eObject = null;
		if (selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection)selection).getFirstElement();
			if (first instanceof IAdaptable)
				eObject = (View)((IAdaptable)first).getAdapter(View.class);
			if (eObject == null && first instanceof EObject)
				eObject = (EObject)first;
		}
	}

	public void refresh() {
		update();
	}

	/** Fills the section's controls from the selected object. */
	protected abstract void update();

	public abstract Control getControl();

	/** The editor whose selection the section shows, or null when the part is no editor. */
	protected IEditorPart getEditor() {
		return part instanceof IEditorPart ? (IEditorPart)part : null;
	}

	protected EObject getEObject() {
		return eObject;
	}

	/** The semantic element of the selected view (or the object itself when it is no view). */
	protected EObject getSemanticObject(EObject object) {
		if (object instanceof View)
			return ((View)object).getElement();
		return object;
	}

	public void setPropertiesSectionHelper(IApplicationModelPropertiesHelper helper) {
		this.propertiesSectionHelper = helper;
	}

	public IApplicationModelPropertiesHelper getPropertiesSectionHelper() {
		return propertiesSectionHelper;
	}

	/** Hooks the help context to the section's control. */
	protected void setHelp(String contextId) {
		setHelp(getControl(), contextId);
	}

	/** Hooks the help context to the control, when the workbench runs. */
	protected void setHelp(Control control, String contextId) {
		if (control != null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
	}

	protected Image getImage(String key, String size) {
		if (graphicalUtils == null)
			graphicalUtils = new GraphicalUtils();
		return graphicalUtils.getImage(key, size);
	}
}
