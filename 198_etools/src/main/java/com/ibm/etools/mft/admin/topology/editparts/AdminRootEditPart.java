package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.draw2d.DelegatingLayout;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.Layer;
import com.ibm.etools.draw2d.LayeredPane;
import com.ibm.etools.draw2d.ScrollPane;
import com.ibm.etools.draw2d.StackLayout;
import com.ibm.etools.draw2d.XYLayout;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.draw2d.parts.Dock;
import com.ibm.etools.draw2d.parts.DockLocator;
import com.ibm.etools.draw2d.parts.ScrollableThumbnail;
import com.ibm.etools.gef.ui.parts.GraphicalRootEditPart;
import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.topology.ui.ITopologyConstants;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.admin.util.Trace;
import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * AdminRootEditPart
 * <p>
 * The root EditPart for the Topology editor and its root ScrollPane.
 * </p>
 */
public class AdminRootEditPart extends GraphicalRootEditPart implements ITopologyConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// The background scaled image
	private Image ivScaledImage;
	
	/// The label to create for the background image
	private Label ivBackgroundLabel;

	// The layer onto which the scaled background image will be drawn
	private Layer ivBackgroundLayer;

	// The filename of the background image
	private String ivBackgroundImageFilename;

	// The scale factor of the background image
	private int ivScaleFactor = 3;

	// The bounds of the scaled background image
	private Rectangle ivImageBounds;


/**
 * Builds a LayeredPane holding the scrolling content plus a layer above it for the overview dock.
 */
protected IFigure createFigure()
{
	Figure primaryLayer;
	
	// create layered pane with a layer for the normal content and one for the overview dock
	primaryLayer= new LayeredPane();		
	Layer normalLayer = new Layer();
	
	ScrollPane scrollPane = (ScrollPane) super.createFigure();
	
	// Within the scroll pane, add a bottom layer for the background image
	LayeredPane stuffPane = (LayeredPane)scrollPane.getView();
	// Index 0 puts the background beneath every other layer inside the scroll view, so nodes draw
	// over the image.
	ivBackgroundLayer = new Layer();
	ivBackgroundLayer.setLayoutManager(new XYLayout());
	if (ivBackgroundLabel != null) 
	{
		// A label made before the figure existed is re-added here with its saved bounds.
		ivBackgroundLayer.add(ivBackgroundLabel,ivImageBounds);
	}
	stuffPane.add(ivBackgroundLayer,"Background-Layer", 0);

	normalLayer.setLayoutManager(new StackLayout());
	normalLayer.add(scrollPane);

	primaryLayer.add(normalLayer);
	
	Layer layer = new Layer();
	layer.setLayoutManager(new DelegatingLayout());
	ScrollableThumbnail thumbnail = new ScrollableThumbnail(scrollPane.getViewport());
	// The thumbnail shows only the "Connection Layer", not the full view.
	thumbnail.setSource(getLayer("Connection Layer"));
	Dock dock = new Dock(scrollPane.getViewport(), thumbnail);
	dock.setTitle(OVERVIEW_TITLE);
	layer.add(dock, new DockLocator());

	primaryLayer.add(layer);
	
	return primaryLayer;
}


/**
 * Creates a Label for an IFigure, which will be used as the backing to the 
 * image. If the image has been previously created with the same filename, 
 * scale factor, and that image is valid, then reuse that image. If the image 
 * could not be created, then return false, else true.
 * 
 * @param backgroundImageFilename - the location of the background image
 * @param scaleFactor - the factor to scale the background image
 * @param image - a previously scaled image to reuse if it is still valid
 * 
 * @return false if the image cannot be loaded, true otherwise
 */
private boolean createLabel(String backgroundImageFilename, int scaleFactor, Image image) {
	Trace.traceEnterMethod("AdminRootEditPart.createLabel(...)");

	// Reuse needs the same filename, the same scale and a live image; ivBackgroundImageFilename
	// and ivScaleFactor come from the setters, not from this method.
	if (backgroundImageFilename.equals(ivBackgroundImageFilename) &&
	    (scaleFactor == ivScaleFactor) &&
	    (image != null && !image.isDisposed())) {
	    
		// Previous image is not disposed and it is valid
		// to reuse
		ivScaledImage = image;
	} else {
	
		// Remove the existing image if we cannot reuse it,
		// but only dispose it when a new image has been
		// created. 
		Image tempImage = ivScaledImage;
	
		Image bg = getBackgroundImage(backgroundImageFilename);
		if (bg == null) {
			Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
			return false;
		}
		
		// Create the scaled image
		boolean error = false;
		try {
			Trace.traceInfo("Create scaled image= " + backgroundImageFilename);
			Trace.traceInfo("Scale factor= " + scaleFactor);
			ImageData scaledData = 
				bg.getImageData().scaledTo(bg.getBounds().width*scaleFactor,bg.getBounds().height*scaleFactor);
			ivScaledImage = new Image(Display.getCurrent(), scaledData);
		} catch (OutOfMemoryError ex) {
			// Mark the error and open an error dialog
			error = true;
			MbdaMessagesUtil.openError(905, null, 
				new Object[] {backgroundImageFilename,new Integer(scaleFactor)});
		} catch (SWTError ex) {
			
			// Mark the error
			error = true;
			
			// Not enough resources
			if (ex.code == SWT.ERROR_NO_HANDLES) {
				// Could not create handle. Not enough operating system resources
				// to create more images.
				MbdaMessagesUtil.openError(967, null, null);
			} else {
				MbdaMessagesUtil.openErrorOnException(ex);
			}
		} finally {
			if (bg != null) {
				// Only the scaled copy is kept; the unscaled source is always released here, even
				// on error.
				bg.dispose();
			}
		}

		// Check for an error.
		if (error) {	
			// Restore the previous image
			ivScaledImage = tempImage;
			Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
			return false;
		}
		
		// An error has not been marked, so clean up.
		if (tempImage != null) {
			// Disposed only after the label is certain to get the new image, so nothing is left
			// pointing at a disposed image.
			tempImage.dispose();
		}
	}
	
	// Update the bounds of the background image. Then, create the label, 
	// or refresh the existing label.
	ivImageBounds = new Rectangle(0,0,ivScaledImage.getBounds().width,ivScaledImage.getBounds().height);
	if (ivBackgroundLabel == null) {
		Trace.traceInfo("Create label with scaled image as icon");
		ivBackgroundLabel = new Label(ivScaledImage);
		ivBackgroundLabel.setFont(JFaceResources.getTextFont());		
	} else {
		Trace.traceInfo("Refresh label with new scaled image as icon");
		ivBackgroundLabel.setIcon(ivScaledImage);
	}
	// ivBackgroundLayer exists only after createFigure, so this must not run before the figure is
	// built.
	ivBackgroundLayer.add(ivBackgroundLabel,ivImageBounds);

	Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
	return true;
}


/**
 * Obtains the background image from the <code>AdminConsolePlugin</code>
 * imageregistry. On error tell the user that the image does not exist.
 * 
 * @param backgroundImageFilename - the location of the background image
 * @return backgroundImage - the unscaled image
 */
private Image getBackgroundImage(String backgroundImageFilename) {
	Trace.traceEnterMethod("AdminRootEditPart.getBackgroundImage(...)");
	Trace.traceInfo("file name= " + backgroundImageFilename);
	
	// Check nulls
	Assert.isNotNull(backgroundImageFilename,"Cannot set a background image with a null file name!!!");

	// Load the image to use for the background.
	Image backgroundImage = null;
	Throwable exception = null;
	Trace.traceInfo("Create and store image...");
	try {
		ImageDescriptor id = AdminConsolePlugin.getInstance().getImageDescriptor(backgroundImageFilename);
		if (id != null) {
			// createImage(false) returns null rather than a default image when loading fails,
			// which the finally block reports.
			backgroundImage = id.createImage(false);
		}
	} catch (Exception ex) {
		exception = ex;
	} finally {
		// A null descriptor and a null image both end up here; only a thrown exception adds its
		// details to a MultiStatus.
		if (backgroundImage == null) {
			String[] s = {backgroundImageFilename};
			if (exception == null) {
				MbdaMessagesUtil.openError(954, null, s);
			} else {
				String situation = Messages.getInstance().getSituation(
					954, new Object[0]);
				String reason = Messages.getInstance().getReason(
					954, s);
				MultiStatus ms = new MultiStatus(((Plugin) AdminConsolePlugin.getDefault()).getDescriptor().
					getUniqueIdentifier(),IStatus.ERROR,reason,null);
				ms.merge(new Status(IStatus.ERROR,"com.ibm.etools.mft.admin",IStatus.ERROR,exception.toString(),
					exception));
				
				MbdaMessagesUtil.openError(ms,situation,MbdaUtil.getResource("Perspective.name"));
			}
		}
	}
	
	Trace.traceExitMethod("AdminRootEditPart.getBackgroundImage(...)");
	return backgroundImage;
}


/**
 * This will set the background image properties
 * if the specified background image is valid.
 * 
 * @param backgroundImageFilename - the location of the background image
 * @param backgroundImageScale - the factor to scale the background image
 * @param invalidImage - a previously scaled image to reuse if it is still valid
 * @return boolean - true if the new image could be created and used
 */
public boolean setBackgroundImageProperties(String backgroundImageFilename, int backgroundImageScale, 
	Image invalidImage) {
	Trace.traceEnterMethod("AdminRootEditPart.setBackgroundImageProperties(...)");
	Trace.traceInfo("file name= " + backgroundImageFilename);
	Trace.traceInfo("scale factor= " + backgroundImageScale);

	boolean imageCreated = true;
	
	// An empty or null name clears the background; imageCreated stays true because the removal
	// counts as success.
	if (backgroundImageFilename == null || backgroundImageFilename.equals("")) {
		// remove the image
		if (ivBackgroundLabel != null) {
			ivBackgroundLayer.remove(ivBackgroundLabel);
			ivBackgroundLabel = null;
		}
		if (ivScaledImage != null) {
			ivScaledImage.dispose();
			ivScaledImage = null;
		}
	} else { 
		imageCreated = createLabel(backgroundImageFilename,backgroundImageScale,invalidImage);
	}
	Trace.traceExitMethod("AdminRootEditPart.setBackgroundImageProperties(...)");
	return imageCreated;
}


/**
 * Reapplies the current background image filename and scale factor,
 * reusing the given image if it is still valid.
 *
 * @param badImage the image to reuse if it is still valid
 */
public void resetBackgroundImageProperties(Image badImage) {
	// Reuses the stored name and scale; if the name was never set this takes the removal branch.
	setBackgroundImageProperties(ivBackgroundImageFilename,ivScaleFactor,badImage);
}


public String getBackgroundImageFilename() {
	return ivBackgroundImageFilename;
}

public int getScaleFactor() {
	return ivScaleFactor;
}

public void setScaleFactor(int i) {
	ivScaleFactor = i;
}

public void setBackgroundImageFilename(String string) {
	ivBackgroundImageFilename = string;
}

public Image getScaledImage() {
	return ivScaledImage;
}

}
