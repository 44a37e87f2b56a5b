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
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	public final static int TOP_LEFT = 1;
	public final static int TOP_RIGHT = 2;
	public final static int BOTTOM_LEFT = 3;
	public final static int BOTTOM_RIGHT = 4;
	protected final static int[][] OVERLAY_COORDINATE = new int[][] { new int[] { 0, 0 }, new int[] { 0, 2 }, new int[] { 2, 0 }, new int[] { 2, 2 } };

	// the table where we keep the composite images we've created
	//
	protected Hashtable fCompositeImageTable = new Hashtable();

	public ImageFactory() {
		super();
	}

	/**
	 * @param f Image
	 * @return org.eclipse.jface.resource.ImageDescriptor
	 */
	public static ImageDescriptor createImageDescriptorWrapper(Image f) {
		return new ImageBasedImageDescriptor(f);
	}

	/**
	 * Wraps an existing Image so it can be passed where a descriptor is expected; the wrapped
	 * image must stay undisposed while the descriptor is in use.
	 */
	protected static class ImageBasedImageDescriptor extends ImageDescriptor {
		public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

		protected Image image;

		public ImageBasedImageDescriptor(Image image) {
			super();
			this.image = image;
		}

		/**
		 * Reads the pixels from the wrapped image on every call rather than keeping a copy.
		 */
		public ImageData getImageData() {
			return image.getImageData();
		}
	}

	/**
	 * @param base Image
	 * @param fore Image
	 * @return org.eclipse.swt.graphics.Image
	 */
	public Image createCompositeImage(Image base, Image fore) {
		// Results are cached per base/fore pair, so the same Image is returned on later calls and
		// is owned by this factory; callers must not dispose it.
		Image overlayed = null;

		// see if we already created it
		//
		String key = base + "*" + fore;
		overlayed = (Image) fCompositeImageTable.get(key);
		if (overlayed == null) {
			// A null base or fore yields null and is never cached.
			if ((base != null) && (fore != null)) {
				ImageDescriptor cid;
				cid = createCompositeImageDescriptor(base, fore);
				if (cid != null) {
					overlayed = cid.createImage();

					// remember it
					//
					fCompositeImageTable.put(key, overlayed);
				}
			}
		}
		return overlayed;
	}

	/**
	 * @param base Image
	 * @param fore Image
	 * @return org.eclipse.jface.resource.ImageDescriptor
	 */
	public ImageDescriptor createCompositeImageDescriptor(Image base, Image fore) {

		if ((base != null) && (fore != null)) {
			// get a descriptor for the composite we want
			//
			ImageDescriptor cid = null;
			String s = base + "*" + fore;

			cid = new OverlayComposite(base.getImageData());
			((OverlayComposite) cid).addForegroundImage(fore.getImageData());
			return cid;
		} else {
			return null;
		}
	}

	/**
	 * @param baseImage org.eclipse.swt.graphics.Image
	 * @return org.eclipse.swt.graphics.Image
	 */
	public Image createWarningOverlay(Image baseImage) {
		Image warnImag = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/warning_co.gif"); //$NON-NLS-1$
		return createCompositeImage(baseImage, warnImag, BOTTOM_LEFT);
	}

	/**
	 * @param baseImage org.eclipse.swt.graphics.Image
	 * @return org.eclipse.swt.graphics.Image
	 */
	public Image createErrorOverlay(Image baseImage) {
		// Error and warning overlays are both placed at BOTTOM_LEFT, so each base image gets at
		// most one cached error and one cached warning composite.
		Image errImag = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/error_co.gif"); //$NON-NLS-1$
		return createCompositeImage(baseImage, errImag, BOTTOM_LEFT);
	}

	/**
	 * @param diagnostic MSGDiagnostic
	 */
	public Image createImageFromDiagnostic(MSGDiagnostic diagnostic, Image origImage) {

		// Error takes precedence over warning; a null diagnostic, or one that is neither, returns
		// the original image unchanged.
		Image newImage = origImage;
		if (diagnostic != null) {
			if (diagnostic.isError()) {
				newImage = createErrorOverlay(origImage);
			} else if (diagnostic.isWarning()) {
				newImage = createWarningOverlay(origImage);
			}
		}
		return newImage;
	}

	/**
	 * @param domainModel com.ibm.etools.msg.editor.model.DomainModel
	 */
	public Image getImageDecorator(DomainModel domainModel, URI eObjectUri, Image origImage) {
		MSGDiagnostic diag;
		// If any argument is null, the image is returned undecorated.
		if ((origImage != null) && (domainModel != null) && (eObjectUri != null)) {
			diag = DiagnosticHelper.getInstance().getDiagnostic(domainModel.getDiagnostics(), eObjectUri.toString());
			return createImageFromDiagnostic(diag, origImage);
		}
		return origImage;
	}

	/**
	 * @param base Image
	 * @param fore Image
	 * @param where int
	 * @return Image
	 */
	public Image createCompositeImage(Image base, Image fore, int where) {
		Image overlayed = null;

		// see if we already created it
		//
		String key = base + "*" + fore + "*" + where;
		overlayed = (Image) fCompositeImageTable.get(key);
		if (overlayed == null) {

			if ((base != null) && (fore != null)) {
				ImageDescriptor cid;
				cid = createCompositeImageDescriptor(base, fore, where);
				if (cid != null) {
					overlayed = cid.createImage();

					// remember it
					//
					fCompositeImageTable.put(key, overlayed);
				}
			}
		}
		return overlayed;
	}

	/**
	 * @param base Image
	 * @param fore Image
	 * @param where int
	 * @return org.eclipse.jface.resource.ImageDescriptor
	 */
	public ImageDescriptor createCompositeImageDescriptor(Image base, Image fore, int where) {
		String key;

		if ((base != null) && (fore != null)) {
			key = base.toString() + "*" + fore.toString() + "*" + where;
			ImageDescriptor overlays[][] = null;
			// Composites are built at 16x16, matching small tree and list icons.
			Point size = new Point(16, 16);
			overlays = new ImageDescriptor[3][3];
			int[] coord;
			coord = OVERLAY_COORDINATE[where];
			// Only one cell of the 3x3 overlay grid is filled; the rest stay null.
			overlays[coord[1]][coord[0]] = new ImageBasedImageDescriptor(fore);
			return new OverlayIcon(new ImageBasedImageDescriptor(base), overlays, size);
		} else {
			return null;
		}
	}

	/**
	 * Destroy all the images we've remembered
	 */
	public void dispose() {
		// get all the composite images we've created and destroy them
		//
		Enumeration enumer = fCompositeImageTable.elements();
		while (enumer.hasMoreElements()) {
			Image image = (Image) enumer.nextElement();
			image.dispose();
		}

		// get a new table
		//
		fCompositeImageTable = new Hashtable();
	}

	/**
	 * Is this a composite image we created?
	 */
	public boolean isCompositeImage(Image img) {
		if ((img == null) || (fCompositeImageTable == null))
			return false;
		// Compares against cached values with a linear scan of the table.
		return fCompositeImageTable.containsValue(img);
	}
}
