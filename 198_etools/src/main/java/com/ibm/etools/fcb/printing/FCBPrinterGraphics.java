/*
 * Wraps printer drawing so that images print with their transparent pixels turned white. Both
 * drawImage overloads replace the image with a printer-side copy before delegating. Each source
 * image is copied once and cached until dispose releases the copies along with the wrapped
 * graphics.
 */
package com.ibm.etools.fcb.printing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PrinterGraphics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.printing.Printer;

class FCBPrinterGraphics extends PrinterGraphics {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Maps each source Image to its printer copy. The copies belong to this object and are disposed
   * in dispose.
   */
  Map       _imageCache = new HashMap();
  Printer   _printer;

	public FCBPrinterGraphics(Graphics g, Printer printer)
	{
	  super(g,printer);
	  this._printer = printer;
	}
	
	// creates (and caches) a copy of the image whose transparent pixels are made white
	private Image _printerImage(Image i)
	{
	  Image img = (Image)_imageCache.get(i);
	  if(img != null)
	    return img;
	  ImageData id = i.getImageData();
	  ImageData mask = id.getTransparencyMask();
    if(mask != null)
    {
      for(int x = 0; x < id.width; ++x)
      {
        for(int y = 0; y<id.height; ++y)
        {
          // A mask pixel of 0 marks a transparent pixel.
          if(mask.getPixel(x,y) == 0)
          {
            id.setPixel(x,y,0xffffffff);
          }
        }
      }
      // Dropping the mask makes the copy opaque, so the whitened pixels print instead of being
      // left out.
      id.maskData = null;
      id.maskPad = 0;
    }
    // Images without a transparency mask are copied unchanged onto the printer device and cached
    // the same way.
    img = new Image(_printer, id);
    _imageCache.put(i,img);
    return img;
	}
	
	
	public void drawImage(Image img, int x, int y)
	{
	  super.drawImage(_printerImage(img),x,y);
	}
	
	public void drawImage(Image img, int srcX, int srcY, int srcWidth, int srcHeight, int destX, int destY, int destWidth, int destHeight)
	{
	  super.drawImage(_printerImage(img),srcX,srcY,srcWidth,srcHeight,destX,destY,destWidth,destHeight);
	}
	
	/**
	 * Disposes every cached copy before the underlying graphics; the source images are left to
	 * their owners.
	 */
	public void dispose() {
	  for (Iterator it = _imageCache.values().iterator();it.hasNext();) {
      Image img = (Image)it.next();
      img.dispose();
    }
	  super.dispose();
	}
	
}
