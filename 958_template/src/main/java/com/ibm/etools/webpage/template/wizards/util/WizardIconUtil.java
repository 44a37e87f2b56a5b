/*
 * Builds three SWT images eagerly as soon as an instance is constructed, loading them from the
 * plug-in's icons folder through WizardsImageDescriptorUtil. Callers share these images, and the
 * owner must call dispose once they are no longer needed; after that the getters return disposed
 * images.
 */
package com.ibm.etools.webpage.template.wizards.util;

import org.eclipse.swt.graphics.Image;

public class WizardIconUtil {
	private final Image unRealizeIcon = WizardsImageDescriptorUtil.createImageDescriptor("full/apply_tpl/page_unrealized.gif").createImage(); //$NON-NLS-1$
	private final Image realizeIcon = WizardsImageDescriptorUtil.createImageDescriptor("full/apply_tpl/page_realized.gif").createImage(); //$NON-NLS-1$
	private final Image templateIcon = WizardsImageDescriptorUtil.createImageDescriptor("full/apply_tpl/template_file.gif").createImage(); //$NON-NLS-1$
	
	/**
	 * The isDisposed checks make repeated dispose calls harmless.
	 */
	public void dispose() {
		if (unRealizeIcon != null && !unRealizeIcon.isDisposed()) {
			unRealizeIcon.dispose();
		}
		if (realizeIcon != null && !realizeIcon.isDisposed()) {
			realizeIcon.dispose();
		}
		if (templateIcon != null && !templateIcon.isDisposed()) {
			templateIcon.dispose();
		}
	}

	public Image getRealizeIcon() {
		return realizeIcon;
	}

	public Image getTemplateIcon() {
		return templateIcon;
	}

	public Image getUnRealizeIcon() {
		return unRealizeIcon;
	}
}
