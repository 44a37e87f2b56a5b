// Stand-in for com.ibm.iwt.thumbnail.ImageItem, an entry (image, label, tooltip) of the maker's
// thumbnail grid widget (IBM web tooling library, not served).
package com.ibm.iwt.thumbnail;

import org.eclipse.swt.graphics.Image;

public class ImageItem {
	private final Image image;
	private final String label;
	private final String tooltipText;

	public ImageItem(Image image, String label, String tooltipText) {
		this.image = image;
		this.label = label;
		this.tooltipText = tooltipText;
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
