/*
 * Builds the icon for a Struts element from three layers: a base image chosen by element type and
 * drawn with a one-pixel margin, an optional extends overlay at the lower right, and a warning or
 * error overlay at the lower left. Both constructors store the base image data in the shared
 * StrutsImageInfo before any drawing, because getSize and each draw step read its width and
 * height. An info that already holds base data keeps it. JFace calls getSize and then
 * drawCompositeImage when it builds the image.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.Images;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Composes the image to be used for a given association
 */
public class StrutsCompositeImageDescriptor extends
		CompositeImageDescriptor {
	
	public enum StrutsImageType {ACTIONMAPPING, CONTROLLER, DATASOURCE, EXCEPTION, FORMBEAN, FORMPROPERTY, FORWARD, MESSAGE, PLUGIN, SETPROPERTY, STRUTSCONFIG, UNKNOWN, WILDCARD_ACTIONMAPPING}
	
	/**
	 * Margin in pixels on every side; getSize adds it twice per dimension, so a 16 x 16 base gives
	 * an 18 x 18 image with the base drawn at (1, 1).
	 */
	private static final int SIDE_PADDING = 1;
	
	private StrutsImageInfo info;

	public StrutsCompositeImageDescriptor(StrutsImageInfo info) {
		this.info = info;
		// Must run here, since getSize and the overlays would otherwise read null base data.
		initBaseImageData();
	}

	public StrutsCompositeImageDescriptor(StrutsImageType type, boolean showExtends, int status) {
		this.info = new StrutsImageInfo(type, showExtends, status);
		initBaseImageData();
	}

	private void drawBaseImage() {
		drawImage(info.getBaseImageData(), SIDE_PADDING, SIDE_PADDING);
	}

	/**
	 * The width and height arguments are not used; every position comes from the base data. The
	 * base is drawn first so that both overlays paint on top of it.
	 */
	protected void drawCompositeImage(int width, int height) {
		drawBaseImage();
		if (info.hasExtends())
			drawExtendsOverlay();

		drawStatusOverlay();
	}

	// Draw extends arrows at the bottom right corner
	private void drawExtendsOverlay() {
		ImageData overridesData = Images.getOverrides().getImageData();
		ImageData baseData = info.getBaseImageData();
		int xValue = baseData.width;
		int yValue = baseData.height;
		// For a 16 x 16 base the arrows start at (11, 11), overlapping the lower right of the
		// base.
		drawImage(overridesData, xValue - 5, yValue - 5);
	}

	// Draw error/warning overlays near the bottom left corner
	private void drawStatusOverlay() {
		ImageData statusData = null;
		
		// Only WARNING and ERROR get an overlay; any other status value leaves statusData null and
		// nothing is drawn.
		switch (info.getStatus()) {
			case IStatus.WARNING:
				statusData = Images.getWarningProjectExplorer().getImageData();
				break;
			case IStatus.ERROR:
				statusData = Images.getErrorProjectExplorer().getImageData();
				break;
			default:
				break;
		}

		if (statusData != null) {
			ImageData baseData = info.getBaseImageData();
			int yValue = baseData.height;
			// Starts 5 pixels left of the canvas origin; for a 16-pixel-high base the top edge is
			// at y = 6.
			drawImage(statusData, -5, yValue - 10);
		}
	}

	protected Point getSize() {
		ImageData baseData = info.getBaseImageData();
		return new Point(baseData.width + SIDE_PADDING * 2, baseData.height + SIDE_PADDING * 2);
	}

	private void initBaseImageData() {
		// Base data passed in through the StrutsImageInfo constructor is kept, and no type lookup
		// is done.
		if (info.getBaseImageData() != null)
			return;
		
		// Pick the 16 x 16 base image for the type
		switch (info.getType()) {
			case ACTIONMAPPING:
				info.setBaseImageData(Images.getActionMapping16().getImageData());
				break;
			case CONTROLLER:
				info.setBaseImageData(Images.getControllerServlet16().getImageData());
				break;
			case DATASOURCE:
				info.setBaseImageData(Images.getDataSource16().getImageData());
				break;
			case EXCEPTION:
				info.setBaseImageData(Images.getExceptions16().getImageData());
				break;
			case FORMBEAN:
				info.setBaseImageData(Images.getFormBean16().getImageData());
				break;
			case FORMPROPERTY:
				info.setBaseImageData(Images.getDataFormFieldGS16().getImageData());
				break;
			case FORWARD:
				info.setBaseImageData(Images.getForward16().getImageData());
				break;
			case MESSAGE:
				info.setBaseImageData(Images.getMessageResource16().getImageData());
				break;
			case PLUGIN:
				info.setBaseImageData(Images.getPluginClass16().getImageData());
				break;
			case SETPROPERTY:
				info.setBaseImageData(Images.getSetProperty().getImageData());
				break;
			case STRUTSCONFIG:
				info.setBaseImageData(Images.getStrutsConfig16().getImageData());
				break;
			case WILDCARD_ACTIONMAPPING:
				info.setBaseImageData(Images.getWildcardActionMapping16().getImageData());
				break;
			// UNKNOWN, and any type without its own case, gets the unused image.
			default:
				info.setBaseImageData(Images.getUnused16().getImageData());
				break;
		}
	}
}
