/*
 * Labels composite, component and item nodes of a dialog tree with the wrapped names and bundled
 * icons; the flag switches only the icon of items.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComponent;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComposite;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedItem;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** Names and icons of the promote and target dialogs' trees (services, or references with false). */
public class DialogPromoteLabelProvider extends LabelProvider {

	private final boolean services;

	public DialogPromoteLabelProvider(boolean services) {
		this.services = services;
	}

	public String getText(Object element) {
		if (element instanceof MixedItem) {
			return ((MixedItem) element).getName();
		}
		if (element instanceof MixedComponent) {
			return ((MixedComponent) element).getName();
		}
		if (element instanceof MixedComposite) {
			return ((MixedComposite) element).getName();
		}
		// Other objects fall back to toString, and null to an empty label.
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		AssemblyDiagramEditorPlugin plugin = AssemblyDiagramEditorPlugin.getInstance();
		if (plugin == null) {
			// With no plugin instance the node is shown without an icon.
			return null;
		}
		// Items get the service or reference icon by the flag, and components get the component
		// icon. Everything else, composites included, gets the composite icon; for example, a
		// MixedItem with services false gets icons/reference_obj.gif.
		String icon = element instanceof MixedItem ? (services ? "icons/service_obj.gif" : "icons/reference_obj.gif") //$NON-NLS-1$ //$NON-NLS-2$
				: element instanceof MixedComponent ? "icons/obj16/component.gif" : "icons/obj16/composite.gif"; //$NON-NLS-1$ //$NON-NLS-2$
		return plugin.getBundledImage(icon);
	}
}
