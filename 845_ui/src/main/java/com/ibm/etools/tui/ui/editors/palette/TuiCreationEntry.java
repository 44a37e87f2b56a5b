package com.ibm.etools.tui.ui.editors.palette;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A palette entry of a TUI editor: creates its model object by clicking or by dragging the template
 * (the model object's name); the tool stays loaded after a creation unless unloadWhenFinished.
 */
public class TuiCreationEntry extends CombinedTemplateCreationEntry {

	public TuiCreationEntry(String label, String shortDesc, Object template, CreationFactory factory, ImageDescriptor iconSmall,
			ImageDescriptor iconLarge, boolean unloadWhenFinished) {
		super(label, shortDesc, template, factory, iconSmall, iconLarge);
		setToolProperty(AbstractTool.PROPERTY_UNLOAD_WHEN_FINISHED, Boolean.valueOf(unloadWhenFinished));
	}
}
