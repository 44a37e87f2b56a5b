package com.ibm.etools.mft.wizard.editor.property.editors;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * Draws an overlay image on top of a base image at the base image's size, and produces a new SWT
 * image on request.
 */
public class OverlayImage extends CompositeImageDescriptor
{
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2011, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private Image baseImage;
	private Image overlayImage;
	private org.eclipse.swt.graphics.Point size;

	public OverlayImage(Image baseImage, Image overrayImage, int location)
	{
		this.baseImage = baseImage;
		this.overlayImage = overrayImage;
		this.location = location;
		// The size is fixed here from the base image's bounds, so any part of the overlay that
		// reaches past them is not drawn.
		this.size =  new org.eclipse.swt.graphics.Point( this.baseImage.getBounds().width, this.baseImage.getBounds().height );
	}
	
	private int location;
	
	@Override
	protected void drawCompositeImage(int width, int height)
	{
		// Location 1 draws the overlay at the top-left corner and location 2 draws it 8 pixels
		// lower. Any other value draws nothing, not even the base.
		switch (location)
		{
			case 1:
				drawImage(baseImage.getImageData(), 0,0);
				drawImage(overlayImage.getImageData(), 0,0);
				break;
			case 2:
				drawImage(baseImage.getImageData(), 0,0);
				drawImage(overlayImage.getImageData(), 0,8);
		}
	}

	public Image getImage() 
	{
		// Each call creates a new Image, which the caller must dispose.
		return createImage(); 
	}

	@Override
	protected Point getSize() 
	{
		return size; 
	}

}
