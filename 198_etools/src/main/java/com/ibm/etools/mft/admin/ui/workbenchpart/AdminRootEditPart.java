/*
 * Keeps a scaled copy of a background image in its own freeform layer beneath the diagram's
 * primary and connection layers. createPrintableLayers builds that layer stack and must run before
 * any image is set, because the image methods add to and remove from the layer it creates.
 * setBackgroundImageProperties either rebuilds the scaled image and its label through createLabel,
 * which loads the source through getBackgroundImage, or clears both. The filename and scale factor
 * stored by the setters are only applied when resetBackgroundImageProperties is called.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;
import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/** Scalable freeform root editpart that adds a background layer
   * showing a scaled background image below the primary and
   * connection layers.
   */
  public class AdminRootEditPart
  extends ScalableFreeformRootEditPart
  implements ITopologyConstants
  {
    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
        + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";


    //ivScaledImage is the background image resized by ivScaleFactor.
    //It is the scaled default image or the user's selected graphic.
    private Image ivScaledImage;
    /**
     * Sole figure in the background layer, showing ivScaledImage as its icon; null while no
     * background is shown, and reused rather than recreated when the image changes.
     */
    private Label ivBackgroundLabel;
    private Layer ivBackgroundLayer;
    private String ivBackgroundImageFilename;
    /**
     * Multiplier for both width and height; with the default 3, a 100 by 80 source becomes a 300
     * by 240 image.
     */
    private int ivScaleFactor = 3;
    /**
     * Constraint for the label in the freeform layout: always at the origin and exactly the size
     * of the scaled image.
     */
    private Rectangle ivImageBounds;

    /**
     * Returns false when no source image can be loaded or scaling fails, leaving the previously
     * shown scaled image in place; on success ivScaledImage holds the new image and the label
     * shows it in the background layer.
     */
    private boolean createLabel(String backgroundFileName, int currentScaleFactor, Image currentScaledImage)
    {
      Trace.traceEnterMethod("AdminRootEditPart.createLabel(...)");

      Image backgroundImage = null;

      // A new scaled image is built unless the file name and factor both match the stored ones and
      // the supplied image is still live; any mismatch, or a null or disposed image, forces a
      // reload.
      if(!(backgroundFileName.equals(ivBackgroundImageFilename) &&
           currentScaleFactor == ivScaleFactor &&
           currentScaledImage != null &&
           !currentScaledImage.isDisposed()))
      {
        // Kept so it can be restored if scaling fails, or disposed once a replacement has been
        // created.
        Image formerScaledImage = ivScaledImage;

        //1. store default or backgroundFileName image
        backgroundImage = getBackgroundImage(backgroundFileName);

        if(backgroundImage == null)
        {
          Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
          return false;
        }

        //2. scale image
        boolean isException = false;

        try
        {
          Trace.traceInfo("Create scaled image= " + backgroundFileName);
          Trace.traceInfo("Scale factor= " + currentScaleFactor);

          ImageData imageData = backgroundImage.getImageData();
          // Width and height are each multiplied by the factor, so a 120 by 50 source at factor 2
          // gives 240 by 100; large factors can exhaust memory, which the catch below reports.
          imageData = imageData.scaledTo(backgroundImage.getBounds().width * currentScaleFactor,
                                         backgroundImage.getBounds().height * currentScaleFactor);

          ivScaledImage = new Image(Display.getCurrent(), imageData);
        }

        catch(OutOfMemoryError ome)
        {
          isException = true;
          AdminConsolePluginUtil.openError(905, null, new Object[] {backgroundFileName, new Integer(currentScaleFactor)});
        }

        catch(SWTError e)
        {
          isException = true;

          if(e.code == 2)
            AdminConsolePluginUtil.openError(967, null, null);
          else
            AdminConsolePluginUtil.openErrorOnException(e);
        }

        finally
        {
          // The unscaled source is only needed to produce the scaled data, so it is disposed on
          // every path, success or error.
          if(backgroundImage != null)
          {
            backgroundImage.dispose();
          }
        }

        if(isException)
        {
          //use previous image as scaled image
          ivScaledImage = formerScaledImage;
          Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
          return false;
        }

        //Dispose previous scaled image
        if(formerScaledImage != null)
        {
          // The previous image is released only after its replacement was created; the label is
          // switched to the new image just below.
          formerScaledImage.dispose();
        }
      }
      else
      {
        //same file and scale factor: reuse the given scaled image
        ivScaledImage = currentScaledImage;
      }

      ivImageBounds = new Rectangle(0,0, ivScaledImage.getBounds().width, ivScaledImage.getBounds().height);

      //Re-use existing label if possible
      if(ivBackgroundLabel == null)
      {
        //Create label
        Trace.traceInfo("Create label with scaled image as icon");
        ivBackgroundLabel =  new Label(ivScaledImage);
        ivBackgroundLabel.setFont(JFaceResources.getTextFont());
      }
      else
      {
        Trace.traceInfo("Refresh label with new scaled image as icon");
        ivBackgroundLabel.setIcon(ivScaledImage);
      }

      // Adding the label with its bounds as constraint pins it to the layer's origin; this runs
      // for both a newly created and a reused label.
      ivBackgroundLayer.add(ivBackgroundLabel, ivImageBounds);
      Trace.traceExitMethod("AdminRootEditPart.createLabel(...)");
      return true;
    }

    /**
     * Loads the plug-in's default image and the named image through plug-in image descriptors.
     * Returns the named image if it loaded, falls back to the default if only that one loaded, and
     * returns null after showing an error dialog when neither did; the caller owns and must
     * dispose the result.
     */
    private Image getBackgroundImage(String backgroundFileName)
    {
      Trace.traceEnterMethod("AdminRootEditPart.getBackgroundImage(...)");
      Trace.traceInfo("file name= " + backgroundFileName);

      Assert.isNotNull(backgroundFileName, "Cannot set a background image with a null file name!!!");

      Image backgroundImage = null;
      Image defaultImage = null;
      Exception exception = null;

      //1. Store image
      Trace.traceInfo("Create and store image...");

      try
      {
        ImageDescriptor defaultImageDes = AdminConsolePluginUtil.getPluginInstance().getImageDescriptor(DEFAULT_BACKGROUND_IMAGE);
        if(defaultImageDes != null)
        {
          defaultImage = defaultImageDes.createImage();
        }

        ImageDescriptor backgroundImageDes = AdminConsolePluginUtil.getPluginInstance().getImageDescriptor(backgroundFileName);
        if(backgroundImageDes != null)
        {
          // Passing false makes the descriptor return null instead of a placeholder when the file
          // cannot be read, so the fallback to the default image can take over.
          backgroundImage = backgroundImageDes.createImage(false);
        }
      }
      catch(Exception e)
      {
        exception = e;
      }
      finally
      {
        // Runs even after a caught exception: the fallback to the default image returns from here,
        // and the error dialog appears only when neither image is available.
        if(backgroundImage == null && defaultImage != null)
        {
          return defaultImage;
        }
        else
        if(backgroundImage == null)
        {
          String[] args = new String[1];
          args[0] = backgroundFileName;

          // Without an exception the plain message is shown; otherwise the exception is attached
          // as a child status so its details appear in the dialog.
          if(exception == null)
          {
            AdminConsolePluginUtil.openError(954, null, args);
          }
          else
          {
            String errorDisplay = Messages.getInstance().getSituation(954, new Object[0]);
            String errorText = Messages.getInstance().getReason(954, args);
            MultiStatus multiStatus = new MultiStatus(AdminConsolePluginUtil.getPluginId(), IStatus.ERROR, errorText, null);
            IStatus status = new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), IStatus.ERROR, exception.toString(), exception);
            multiStatus.merge(status);
            AdminConsolePluginUtil.openError(multiStatus, errorDisplay, AdminConsolePluginUtil.getTitleMessagePlugin());
          }
        }
      }

      Trace.traceExitMethod("AdminRootEditPart.getBackgroundImage(...)");
      return backgroundImage;
    }


    /**
     * A null or empty filename clears the background: the label leaves the layer, the scaled image
     * is disposed, and true is returned. Any other filename returns the result of createLabel.
     */
    public boolean setBackgroundImageProperties(String filename, int scaleFactor, Image scaledImage)
    {
      Trace.traceEnterMethod("AdminRootEditPart.setBackgroundImageProperties(...)");
      Trace.traceInfo("file name= " + filename);
      Trace.traceInfo("scale factor= " + scaleFactor);


      boolean result = true;

      //set the new values
      if(filename != null && !filename.equals(""))
      {
        result = createLabel(filename, scaleFactor, scaledImage);
      }
      else //remove existing graphic if it exists
      {
        if(ivBackgroundLabel != null)
        {
          ivBackgroundLayer.remove(ivBackgroundLabel);
          ivBackgroundLabel = null;
        }

        if(ivScaledImage != null)
        {
          ivScaledImage.dispose();
          ivScaledImage = null;
        }
      }

      Trace.traceExitMethod("AdminRootEditPart.setBackgroundImageProperties(...)");
      return result;
    }


    /**
     * Reapplies the stored filename and factor; since those same values are passed on, createLabel
     * reuses scaledImage without reloading whenever the stored filename is non-empty and
     * scaledImage is non-null and not disposed.
     */
    public void resetBackgroundImageProperties(Image scaledImage)
    {
      setBackgroundImageProperties(ivBackgroundImageFilename, ivScaleFactor, scaledImage);
    }


    public String getBackgroundImageFilename()
    {
      return ivBackgroundImageFilename;
    }


    public int getScaleFactor()
    {
      return ivScaleFactor;
    }


    /**
     * Only stores the value; the shown image changes when resetBackgroundImageProperties is
     * called.
     */
    public void setScaleFactor(int scaleFactor)
    {
      this.ivScaleFactor = scaleFactor;
    }


    /**
     * Only stores the name; it takes effect through resetBackgroundImageProperties.
     */
    public void setBackgroundImageFilename(String filename)
    {
      this.ivBackgroundImageFilename = filename;
    }


    /**
     * May be null when no background is set; this part disposes the image when replacing or
     * clearing it.
     */
    public Image getScaledImage()
    {
      return ivScaledImage;
    }


    /**
     * Layers added first are painted underneath, so the background image always lies below nodes
     * and connections; the string keys let each layer be looked up by name.
     */
    protected  LayeredPane createPrintableLayers()
    {
      FreeformLayeredPane layeredPane = new FreeformLayeredPane();

      ivBackgroundLayer = new FreeformLayer();
      ivBackgroundLayer.setLayoutManager(new FreeformLayout());
      layeredPane.add(ivBackgroundLayer, "Background Layer");

      FreeformLayer layer = new FreeformLayer();
      // StackLayout gives each child of the primary layer the layer's whole area.
      layer.setLayoutManager(new StackLayout());
      layeredPane.add(layer, "Primary Layer");

      layeredPane.add(new ConnectionLayer(), "Connection Layer");

      return layeredPane;
    }
  }
