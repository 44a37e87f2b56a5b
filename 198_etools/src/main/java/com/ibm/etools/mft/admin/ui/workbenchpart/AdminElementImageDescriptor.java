package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * JFace resource descriptor for an editor title tab image icon, that applies a overlay icon to the base icon.
 * The implementation simply layers the images on top of each other at a specified quarter of the base icon.<br>
 * <br>
 */
public class AdminElementImageDescriptor extends CompositeImageDescriptor implements IAlertConstants {

    public static final String copyright =
        "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Descriptor for the base icon */
    private org.eclipse.jface.resource.ImageDescriptor ivBaseImage;

    /** Overall size of the composite icon */
    private org.eclipse.swt.graphics.Point ivImageSize;

    /** Position of the overlay icon (NW,SE,SW...)*/
    private int ivPosition;

    /** Descriptor for the overlay icon */
    private org.eclipse.jface.resource.ImageDescriptor ivOverlayImage;

    /**
     * Constructor
     * 
     * @param base base icon for the title tab image
     * @param overlay overlay icon to be layed on top of the base icon
     * @param position position of the overlay icon (NW,SE,SW...)
     */
    public AdminElementImageDescriptor( ImageDescriptor base, 
                                            ImageDescriptor overlay, 
                                            int position) {

        ivBaseImage = base;
        
        // The base descriptor is required because both the size and the drawing read from it.
        Assert.isNotNull( ivBaseImage );
        
        ImageData imageData = ivBaseImage.getImageData();
        
        // Missing image data falls back to DEFAULT_IMAGE_DATA so the composite size is never taken
        // from null.
        if ( imageData == null )
            imageData = DEFAULT_IMAGE_DATA;
        
        // The composite takes the base icon's size, so an overlay larger than the base is cut off.
        ivImageSize = new Point( imageData.width, imageData.height );

        Assert.isNotNull( ivImageSize );

        ivOverlayImage = overlay;
        ivPosition = position;
    }

    /**
     * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int,int)
     */
    protected void drawCompositeImage( int width, int height ) {

        // The image data is read again when drawing, so the fallback is repeated here as well.
        ImageData imageData = ivBaseImage.getImageData();
        
        if ( imageData == null )
            imageData = DEFAULT_IMAGE_DATA;
        
        // draw base image
        drawImage( imageData, 0, 0 );

        // draw overlay image
        if ( ivOverlayImage != null ) {

            drawOverlay();
        }
    }

    /**
     * @see org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
     */
    protected Point getSize() {

        return ivImageSize;
    }

    /**
     * Draws the overlay image into the composite icon according to stored position info
     */
    private void drawOverlay() {

        ImageData imageData = ivOverlayImage.getImageData();
        
        if ( imageData == null )
            imageData = DEFAULT_IMAGE_DATA;
        
        int dx = 0;
        
        // right aligned
        if ( ( ivPosition & 0x20000 ) != 0 ) {
        
            dx = ivImageSize.x - imageData.width;
        }

        int dy = 0;
        
        // bottom aligned
        if ( ( ivPosition & 0x400 ) != 0 ) {
            
            dy = ivImageSize.y - imageData.height;
        }
           
        drawImage( imageData, dx, dy );
    }
}
