package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A promoted or targeted contract shown by its URI (component/contract), with the icon of a
 * service (for services and reference targets) or of a reference.
 */
public class PromoteLabelProvider extends LabelProvider {

	private final boolean services;

	/** @param services whether the URIs name services (else references) */
	public PromoteLabelProvider(boolean services) {
		this.services = services;
	}

	public String getText(Object element) {
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		AssemblyDiagramEditorPlugin plugin = AssemblyDiagramEditorPlugin.getInstance();
		return plugin == null ? null : plugin.getBundledImage(services ? "icons/service_obj.gif" : "icons/reference_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
