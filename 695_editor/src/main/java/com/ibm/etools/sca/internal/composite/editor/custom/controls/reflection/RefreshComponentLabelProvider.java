/*
 * Labels the refresh tree. When the class loads, it registers six icons under fixed keys in the
 * plugin's image registry. Root strings get category icons and deltas get add, change or remove
 * icons. Text is the root string itself or the delta's name.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.reflection;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.reflector.ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class RefreshComponentLabelProvider implements ILabelProvider {

	// general image
	private static final String SERVICE_GIF = "com.ibm.etools.sca.composite.editor_service_obj"; //$NON-NLS-1$
	private static final String REFERENCE_GIF = "com.ibm.etools.sca.composite.editor_reference_obj"; //$NON-NLS-1$
	private static final String PROPERTY_GIF = "com.ibm.etools.sca.composite.editor_property_obj"; //$NON-NLS-1$

	// service/reference/property
	private static final String ADD_GIF = "com.ibm.etools.sca.composite.editor_add"; //$NON-NLS-1$
	private static final String CHANGE_GIF = "com.ibm.etools.sca.composite.editor_change"; //$NON-NLS-1$
	private static final String REMOVE_GIF = "com.ibm.etools.sca.composite.editor_remove"; //$NON-NLS-1$

	static {
		// Runs once per class load. These keys must not already exist, because ImageRegistry.put
		// rejects a key that is already registered.
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(SERVICE_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/service_obj.gif")); //$NON-NLS-1$
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(REFERENCE_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/reference_obj.gif")); //$NON-NLS-1$
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(PROPERTY_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/property_obj.gif")); //$NON-NLS-1$

		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(ADD_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/left_plus.gif")); //$NON-NLS-1$
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(CHANGE_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/left_solid.gif")); //$NON-NLS-1$
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry()
				.put(REMOVE_GIF, AssemblyDiagramEditorPlugin.getImageDescriptor("icons/left_minus.gif")); //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		// Any string other than the services and references roots gets the property icon.
		if (element instanceof String) { // Service/Reference/Property root label
			if (element.equals(RefreshComponentContentProvider.SERVICES_ROOT)) {
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(SERVICE_GIF);
			} else if (element.equals(RefreshComponentContentProvider.REFERENCES_ROOT)) {
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(REFERENCE_GIF);
			} else {
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(PROPERTY_GIF);
			}
		} else if (element instanceof ServiceReferenceDelta) {
			ServiceReferenceDelta<?> delta = (ServiceReferenceDelta<?>) element;
			// A kind other than these three falls through to a null image.
			switch (delta.getKind()) {
			case ADD:
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(ADD_GIF);
			case REMOVE:
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(REMOVE_GIF);
			case CHANGE:
				return AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().get(CHANGE_GIF);
			}
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof String) { // Service/Reference/Property root label
			// Roots are their own display text.
			return (String) element;
		} else if (element instanceof ServiceReferenceDelta) {
			ServiceReferenceDelta<?> delta = (ServiceReferenceDelta<?>) element;
			return delta.getName();
		}
		return null;
	}

	/**
	 * The images belong to the plugin's registry, so nothing is freed here.
	 */
	public void dispose() {
		// Do nothing
	}

	public boolean isLabelProperty(Object element, String property) {
		// Labels never depend on element properties, so property changes trigger no relabel.
		return false;
	}

	public void addListener(ILabelProviderListener listener) {
		// Do nothing
	}

	public void removeListener(ILabelProviderListener listener) {
		// Do nothing
	}

}
