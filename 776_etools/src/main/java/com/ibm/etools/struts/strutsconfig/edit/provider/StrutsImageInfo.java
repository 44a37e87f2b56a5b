/*
 * Carries the values that decide an icon's look: element type, extends flag and status, plus the
 * base image data. The base image data is null unless the caller supplies it, and
 * StrutsCompositeImageDescriptor fills it in from the type. The provider builds its cache key from
 * the other three values only, so two infos that differ only in base data share one cached image.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import org.eclipse.swt.graphics.ImageData;

/**
 * Holds any info necessary to
 * composite an appropriate image
 * for a given Struts association
 */
public class StrutsImageInfo {
	
	private ImageData baseImageData;
	private boolean showExtends;
	/**
	 * Compared against IStatus.WARNING and IStatus.ERROR when the overlay is drawn.
	 */
	private int status;
	private StrutsCompositeImageDescriptor.StrutsImageType type;

	public StrutsImageInfo (StrutsCompositeImageDescriptor.StrutsImageType type, boolean showExtends, int status) {
		this (type, showExtends, status, null);
	}
	
	public StrutsImageInfo (StrutsCompositeImageDescriptor.StrutsImageType type, boolean showExtends, int status, ImageData baseImageData) {
		this.type = type;
		this.showExtends = showExtends;
		this.status = status;
		this.baseImageData = baseImageData;
	}
	
	public ImageData getBaseImageData() {
		return baseImageData;
	}

	public int getStatus() {
		return this.status;
	}
	
	public StrutsCompositeImageDescriptor.StrutsImageType getType() {
		return type;
	}

	public boolean hasExtends() {
		return this.showExtends;
	}
	
	public void setBaseImageData(ImageData data) {
		this.baseImageData = data;
	}	
}
