package com.ibm.etools.ocb.editparts;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.draw2d.util.ImageDataHelper;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.editpolicies.IConstraintHelper;
import com.ibm.etools.ocb.editpolicies.IHasConstraintHelper;
import com.ibm.etools.ocb.figures.ComponentFigure;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Display;

public abstract class VisualComponentGraphicalEditPart extends AbstractImageGraphicalEditPart implements IHasConstraintHelper {

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	protected IVisualComponentListener fVisualComponentListener;
	protected IImageListener fImageListener;
	/**
	 * Starts as an empty rectangle until the component listener reports a size or location.
	 */
	protected Rectangle fCurrentConstraint = new Rectangle(0, 0, 0, 0);
	private Image fImage;
	private Vector fLightenVOs;
	private ImageData fImageData;
	private boolean fLightenPending = false;

	public static abstract class VisualComponentConstraintHelper implements IConstraintHelper {

		protected VisualComponentGraphicalEditPart vo;

		// constructor
		public VisualComponentConstraintHelper() {
		}

		// constructor, accepting VO
		public VisualComponentConstraintHelper(VisualComponentGraphicalEditPart vo) {
			this.vo = vo;
		}

		/**
		 * If there is an associated view object, and no feature
		 * is passed in, then pick up the view constraint data.
		 */
		public com.ibm.etools.ocm.model.Dimension refreshFromModel(Object mof, RefStructuralFeature feature) {
			// With no feature and an attached part, this returns the part's current view size. In
			// every other case it returns null.
			if ((vo != null) && (feature == null)) {
				// The caller wants to get the current view constraint
				// of the graphical object
				Rectangle vc = (Rectangle) vo.getVisualConstraint();
				com.ibm.etools.ocm.model.Dimension dim = new com.ibm.etools.ocm.model.Dimension(vc.width, vc.height);
				return dim;
			}
			return null;
		}

		public abstract Command createResizeCommand(RefObject mof, com.ibm.etools.ocm.model.Dimension geom);
	}

	public VisualComponentGraphicalEditPart(Object model) {
		super(model);
	}
	/**
	 * When the part is already active, only the superclass is called, so the listeners are never
	 * registered twice.
	 */
	public void activate() {
		if (isActive()) {
			super.activate();
		}
		else {
			super.activate();
			// If the figure is transparent no image is needed, otherwise
			// register so that we can get image data
			if (getTransparency()) {
				((ComponentFigure) getFigure()).setTransparency(true);
			}
			else {
				((ComponentFigure) getFigure()).setTransparency(false);
				registerInterestInImage();
			}
			// We will always register interest in the component in order to track moves
			// and resizes
			registerInterestInComponent();
		}
	}
	/**
	 * The first lightening part, when an image listener exists, triggers a fresh image.
	 * imageChanged then stores the unlightened data in fImageData and schedules the lightening.
	 * Later parts reuse the stored data.
	 */
	public void addLightenViewObject(GraphicalEditPart vo) {
		boolean isFirst = false;
		// Add to the end vector but first ensure that we are the only ones to view
		// the vector.
		synchronized (this) {
			if (fLightenVOs == null) {
				isFirst = true;
				fLightenVOs = new Vector();
			}
			fLightenVOs.addElement(vo);
		}
		// If we have a listener and this is the first view object, refresh the
		// image ... this will regenerate the image and then lighten it.
		// Otherwise schedule a lighten refresh.
		if (fImageListener == null || !isFirst) {
			scheduleLightenRefresh();
		}
		else {
			getVisualComponent().invalidateImage();
			getVisualComponent().refreshImage();
		}
	}
	/**
	 * Interest is only removed when the part is active, matching the registration done in
	 * activate.
	 */
	public void deactivate() {
		if (!isActive()) {
			super.deactivate();
		}
		else {
			removeInterestInImage();
			removeInterestInComponent();
			super.deactivate();
		}
	}
	/**
	 * The SWT image holds an OS resource. The figure drops its reference before the image is
	 * disposed.
	 */
	public void finalize() {
		if (fImage != null) {
			((ComponentFigure) getFigure()).setImage(null);
			fImage.dispose();
		}
	}
	/**
	 * If true, does not create an image associated with this component.
	 */
	protected abstract boolean getTransparency();
	/**
	 * Should be overwritten by subclass to return the appropriate component that this
	 * VO represents.
	 */
	protected abstract IVisualComponent getVisualComponent();
	/**
	 * Returns the bounds of the visual component.
	 */
	protected Rectangle getVisualComponentBounds() {
		return getVisualComponent().getBounds();
	}
	/**
	 * Returns the size of the visual component.
	 */
	protected Dimension getVisualComponentSize() {
		return getVisualComponent().getSize();
	}
	public Rectangle getVisualConstraint() {
		return fCurrentConstraint;
	}
	/**
	 * Listens to the component to check if it has been moved, resized or
	 * refreshed.
	 */
	protected void registerInterestInComponent() {
		// Any failure during registration is swallowed. The part then simply receives no move,
		// resize or refresh updates.
		try {
			if (fVisualComponentListener == null) {
				fVisualComponentListener = new IVisualComponentListener() {

					public void componentResized(int width, int height) {
						updateFigureSize(width, height);
					}
					public void componentMoved(int x, int y) {
						updateFigureLocation(x, y);
					}
					public void componentHidden() {
					}
					public void componentShown() {
					}
					public void componentRefreshed() {
						updateFigure();
					}
				};
			}
			getVisualComponent().addComponentListener(fVisualComponentListener);
		}
		catch (Throwable exc) {
		}
	}
	/**
	 * Register for image changes of the visual component and request its image.
	 */
	protected void registerInterestInImage() {
		try {
			if (fImageListener == null) {
				fImageListener = new IImageListener() {

					// Runs under the same monitor as the synchronized methods. While lightened,
					// the raw data is kept in fImageData and lightened again. Otherwise it is
					// shown directly.
					public void imageChanged(ImageData data) {
						synchronized (VisualComponentGraphicalEditPart.this) {
							if (fLightenVOs != null) {
								// If already lighten
								fImageData = data;
								scheduleLightenRefresh();
							}
							else {
								setImageData(data);
							}
						}
					}
				};
			}
			getVisualComponent().addImageListener(fImageListener);
			getVisualComponent().invalidateImage();
			getVisualComponent().refreshImage();
		}
		catch (Throwable exc) {
		}
	}
	/**
	 * If need to, remove listener to the visual component
	 */
	protected void removeInterestInComponent() {
		try {
			if (fVisualComponentListener != null) {
				getVisualComponent().removeComponentListener(fVisualComponentListener);
			}
		}
		catch (Throwable exc) {
		}
	}
	protected void removeInterestInImage() {
		try {
			if (fImageListener != null) {
				getVisualComponent().removeImageListener(fImageListener);
			}
		}
		catch (Throwable exc) {
		}
		// Cleared so that the next registerInterestInImage creates and adds a fresh listener.
		fImageListener = null;
		synchronized (this) {
			// We can clear all lighten view objects.
			if (fLightenVOs != null) {
				// Clear the pending state and the image data so that it can be gc'd
				fLightenPending = false;
				fImageData = null;
				fLightenVOs = null;
			}
		}
		if (fImage != null) {
			((ComponentFigure) getFigure()).setImage(null);
			fImage.dispose();
			fImage = null;
		}
	}
	/**
	 * Remove view object once it has been removed from the lighten state whether it
	 * has been deleted or fully dragged away.
	 */
	synchronized public void removeLightenViewObject(GraphicalEditPart vo) {
		// Removing the last lightening part restores the unlightened image from fImageData.
		if (fLightenVOs != null && fLightenVOs.removeElement(vo)) {
			// If no longer any objects we need to move back to the last
			// 'unlightened' image.  Otherwise schedule another lighten refresh.
			if (fLightenVOs.isEmpty()) {
				fLightenVOs = null;
				setImageData(fImageData);
				fImageData = null;
			}
			else {
				// The lighten state should no longer exclude any deleted
				// view objects.
				scheduleLightenRefresh();
			}
		}
	}
	// whenever an imageData change or a child gets added or removed
	// then we do this work
	protected synchronized void scheduleLightenRefresh() {
		// Using a flag, set that it is pending
		fLightenPending = true;
		Display display = Display.getDefault();
		// Set into the display thread queue
		display.asyncExec(new Runnable() {

			public void run() {
				synchronized (VisualComponentGraphicalEditPart.this) {
					// If the thread actually got to run.
					if (fLightenPending) {
						fLightenPending = false;
						setAndLightenImageData();
					}
				}
			}
		});
	}
	/**
	 * Note: We do this synchronized because we are enumerating the vector of the lighten objects.
	 */
	protected synchronized void setAndLightenImageData() {
		/* Create new image by fading the existing image within the lighten view objects' bounds */
		ImageData lightenedData = null;
		// Regions are relative to this figure. A figure at (100,50) and a part at (120,70,30,20)
		// give the region rectangle (20,20,30,20). That area is then mixed 50% with white.
		Rectangle fb = getFigure().getBounds();
		int fx = fb.x;
		int fy = fb.y;
		Enumeration _enum = fLightenVOs.elements();
		// Create Region
		Region region = new Region();
		try {
			// Add the bounds of each lighten view object, relative to this figure
			while (_enum.hasMoreElements()) {
				Rectangle sb = ((GraphicalEditPart) _enum.nextElement()).getFigure().getBounds();
				region.add(new org.eclipse.swt.graphics.Rectangle(sb.x - fx, sb.y - fy, sb.width, sb.height));
			}
			lightenedData = ImageDataHelper.mixAlphaWithinRegion(fImageData, region, 0.5, new RGB(255, 255, 255));
		}
		finally {
			// The Region is an OS resource, so it is disposed even if mixing fails.
			region.dispose();
		}
		setImageData(lightenedData);
	}
	/**
	 * Replaces the figure's image with one created from the given data.
	 */
	protected void setImageData(ImageData data) {
		// The figure lets go of the old image before it is disposed, so it never paints a disposed
		// image.
		if (fImage != null) {
			((ComponentFigure) getFigure()).setImage(null);
			fImage.dispose();
		}
		fImage = new Image(null, data);
		((ComponentFigure) getFigure()).setImage(fImage);
		getFigure().invalidate();
	}
	/**
	 * For the component listener.<br>
	 * Updates the size and location from the component bounds.
	 */
	protected synchronized void updateFigure() {
		Rectangle vcb = getVisualComponentBounds();
		updateFigureSize(vcb.width, vcb.height);
		updateFigureLocation(vcb.x, vcb.y);
	}
	/**
	 * For the component listener
	 */
	protected void updateFigureLocation(int x, int y) {
		// A new rectangle is built rather than the field being mutated, so callers holding the
		// previous constraint keep their value. The size is preserved.
		fCurrentConstraint = new Rectangle(x, y, fCurrentConstraint.width, fCurrentConstraint.height);
		refreshEditPolicies(null);
	}
	/**
	 * For the component listener
	 */
	protected void updateFigureSize(int width, int height) {
		// The location is preserved; only the size changes.
		fCurrentConstraint = new Rectangle(fCurrentConstraint.x, fCurrentConstraint.y, width, height);
		refreshEditPolicies(null);
	}

	public abstract IConstraintHelper getConstraintHelper();
}
