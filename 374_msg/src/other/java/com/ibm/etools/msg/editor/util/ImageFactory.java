/*
 * Builds small icons by drawing one image over another, and caches each result so that repeated
 * requests reuse the same SWT Image. Callers either ask for a composite directly, optionally at a
 * corner position, or pass a diagnostic (or a model and URI to look one up) to get the base image
 * with an error or warning marker in the bottom-left corner. All composites share one table keyed
 * by the images' string forms and the position. dispose releases them all.
 */
package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class ImageFactory {
	/**
	 * Static copyright notice
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final int TOP_RIGHT = 0;

	public static final int BOTTOM_RIGHT = 1;

	public static final int BOTTOM_LEFT = 2;

	public static final int TOP_LEFT = 3;

	/**
	 * Maps each corner constant to a pair whose second entry picks the row of the 4x1 overlay
	 * array and whose first entry picks the column. For example, BOTTOM_LEFT (2) gives {0, 2}, so
	 * the overlay goes into overlays[2][0]. TOP_RIGHT's new int[2] starts as {0, 0}.
	 */
	protected static final int[][] OVERLAY_COORDINATE;

	static {
		OVERLAY_COORDINATE = new int[4][];
		OVERLAY_COORDINATE[TOP_RIGHT] = new int[2];
		OVERLAY_COORDINATE[BOTTOM_RIGHT] = new int[] { 0, 1 };
		OVERLAY_COORDINATE[BOTTOM_LEFT] = new int[] { 0, 2 };
		OVERLAY_COORDINATE[TOP_LEFT] = new int[] { 0, 3 };
	}

	/**
	 * Create an ImageDescriptor for an SWT image.
	 */
	public static ImageDescriptor createImageDescriptorWrapper(Image image) {
		return new ImageBasedImageDescriptor(image);
	}

	/*
	 * ImageDescriptor implmentation. Wraps an exisiting SWT Image object.
	 */
	protected static class ImageBasedImageDescriptor extends ImageDescriptor {
		/**
		 * Static copyright notice
		 */
		public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		protected Image image;

		public ImageBasedImageDescriptor(Image image) {
			this.image = image;
		}

		public ImageData getImageData() {
			return image.getImageData();
		}
	}

	/**
	 * Holds the composite images this factory created, keyed by the description strings built in
	 * createCompositeImage; entries are released only by dispose.
	 */
	protected Hashtable fCompositeImageTable = new Hashtable();

	/**
	 * Returns null when either image is null. Otherwise the first call builds and caches the
	 * composite, and later calls with the same pair return the cached Image.
	 */
	public Image createCompositeImage(Image image1, Image image2) {
		final String key = image1 + "*" + image2; //$NON-NLS-1$
		Image image = (Image) fCompositeImageTable.get(key);
		if (image == null && image1 != null && image2 != null) {
			ImageDescriptor imageDescriptor = createCompositeImageDescriptor(image1, image2);
			if (imageDescriptor != null) {
				image = imageDescriptor.createImage();
				fCompositeImageTable.put(key, image);
			}
		}
		return image;
	}

	public ImageDescriptor createCompositeImageDescriptor(Image image1, Image image2) {
		ImageDescriptor imageDescriptor = null;
		if (image1 != null && image2 != null) {
			final String key = image1 + "*" + image2; //$NON-NLS-1$
			ImageData imageData1 = image1.getImageData();
			ImageData imageData2 = image2.getImageData();
			OverlayComposite overlayComposite = new OverlayComposite(imageData1);
			overlayComposite.addForegroundImage(imageData2);
			imageDescriptor = overlayComposite;
		}
		return imageDescriptor;
	}

	public Image createWarningOverlay(Image image) {
		// The marker icon is fetched from the plugin by path and placed bottom-left; the
		// three-argument createCompositeImage caches the result for each base image.
		Image warningImage = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/warning_co.gif"); //$NON-NLS-1$
		image = createCompositeImage(image, warningImage, ImageFactory.BOTTOM_LEFT);
		return image;
	}

	public Image createErrorOverlay(Image image) {
		Image errorImage = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/error_co.gif"); //$NON-NLS-1$
		image = createCompositeImage(image, errorImage, ImageFactory.BOTTOM_LEFT);
		return image;
	}

	/**
	 * Errors take precedence over warnings; a null diagnostic, or one that is neither, returns the
	 * image unchanged.
	 */
	public Image createImageFromDiagnostic(MSGDiagnostic diagnostic, Image image) {
		if (diagnostic != null) {
			if (diagnostic.isError()) {
				return createErrorOverlay(image);
			} else {
				if (diagnostic.isWarning()) {
					return createWarningOverlay(image);
				}
			}
		}
		return image;
	}

	public Image getImageDecorator(DomainModel model, URI uri, Image image) {
		if (image != null && model != null && uri != null) {
			// The diagnostic is found by the URI's string form among the model's diagnostics; if
			// none is found, the null result leaves the image undecorated.
			MSGDiagnostic diagnostic = DiagnosticHelper.getInstance().getDiagnostic(model.getDiagnostics(), uri.toString());
			return createImageFromDiagnostic(diagnostic, image);
		}
		return image;
	}

	/**
	 * Because the position is part of the key, the same pair drawn at two corners gives two
	 * separately cached images.
	 */
	public Image createCompositeImage(Image image1, Image image2, int position) {
		final String key = image1 + "*" + image2 + "*" + position; //$NON-NLS-1$ //$NON-NLS-2$
		Image image = (Image) fCompositeImageTable.get(key);
		if (image == null && image1 != null && image2 != null) {
			ImageDescriptor imageDescriptor = createCompositeImageDescriptor(image1, image2, position);
			if (imageDescriptor != null) {
				image = imageDescriptor.createImage();
				fCompositeImageTable.put(key, image);
			}
		}
		return image;
	}

	public ImageDescriptor createCompositeImageDescriptor(Image image1, Image image2, int position) {
		ImageDescriptor imageDescriptor = null;
		if (image1 != null && image2 != null) {
			final String key = image1 + "*" + image2 + "*" + position; //$NON-NLS-1$ //$NON-NLS-2$
			ImageDescriptor baseImage = new ImageBasedImageDescriptor(image1);
			ImageDescriptor[][] overlays = new ImageDescriptor[4][1];
			// Position must be 0 to 3, or this lookup throws ArrayIndexOutOfBoundsException.
			int[] coordinates = OVERLAY_COORDINATE[position];
			overlays[coordinates[1]][coordinates[0]] = new ImageBasedImageDescriptor(image2);
			// The composite is always described as 16 by 16 pixels, whatever the sizes of the
			// inputs.
			final Point size = new Point(16, 16);
			imageDescriptor = new OverlayIcon(baseImage, overlays, size);
		}
		return imageDescriptor;
	}

	public void dispose() {
		Enumeration elements = fCompositeImageTable.elements();
		while (elements.hasMoreElements()) {
			Image image = (Image) elements.nextElement();
			image.dispose();
		}
		// With a fresh table, later calls build new images rather than returning disposed ones.
		fCompositeImageTable = new Hashtable();
	}
}
