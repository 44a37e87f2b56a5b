// Stand-in for com.ibm.iwt.thumbnail.ImageItem, an entry (image, label, tooltip) of the maker's
// thumbnail grid widget (IBM web tooling library, not served).
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ImageItem {
	/** Size thumbnails are rendered at: a GridTable cell less its margins and label line. */
	public static final int THUMBNAIL_WIDTH = 112;
	public static final int THUMBNAIL_HEIGHT = 86;

	private final Image image;
	private final String label;
	private final String tooltipText;

	public ImageItem(Image image, String label, String tooltipText) {
		this.image = image;
		this.label = label;
		this.tooltipText = tooltipText;
	}

	/**
	 * An item for the image file at location (a file-system path), rendered by renderer through
	 * manager; provider gives the label of location and, when it is an IImageItemTooltipProvider,
	 * the tooltip (else the renderer's tooltip).
	 */
	public ImageItem(final IPath location, IRenderer renderer, ImageThreadManager manager, ILabelProvider provider) {
		FileInfo file = new FileInfo() {
			public IPath getLocation() {
				return location;
			}

			public String getLabel() {
				return location.lastSegment();
			}

			public boolean isExternal() {
				return true;
			}

			public boolean isArchived() {
				return false;
			}

			public String getEntryName() {
				return null;
			}
		};
		IRenderData data = manager != null ? manager.render(renderer, file, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT)
				: renderer != null ? renderer.getRenderData(file, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, (org.eclipse.swt.widgets.Control) null) : null;
		this.image = data != null && data.getImageData() != null ? new Image(Display.getDefault(), data.getImageData()) : null;
		if (provider != null)
			this.label = provider.getText(location);
		else
			this.label = renderer != null ? renderer.getLabel(file) : file.getLabel();
		if (provider instanceof IImageItemTooltipProvider)
			this.tooltipText = ((IImageItemTooltipProvider) provider).getTooltip(location);
		else
			this.tooltipText = data != null ? data.getTooltipText() : null;
	}

	public Image getImage() {
		return image;
	}

	public String getLabel() {
		return label;
	}

	public String getTooltipText() {
		return tooltipText;
	}
}
