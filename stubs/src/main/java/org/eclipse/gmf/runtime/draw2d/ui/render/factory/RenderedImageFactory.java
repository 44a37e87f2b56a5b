/*
 * Stand-in for the GMF runtime's RenderedImageFactory (org.eclipse.gmf.runtime.draw2d.ui.render.factory),
 * which no registry serves at a release that runs on the 4.26 platform: the rendered image of a URL.
 * GMF renders SVG and WMF; this stand-in gives the image SWT can read from the URL (GIF, PNG, ...)
 * and no image (not rendered) for the formats SWT can't read. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.render.factory;

import java.net.URL;

import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public final class RenderedImageFactory
{
    private RenderedImageFactory()
    {
    }

    /** The rendered image of the URL (made on first use); null for no URL. */
    public static RenderedImage getInstance(final URL url)
    {
        if (url == null)
            return null;
        return new RenderedImage()
        {
            private Image image;
            private boolean tried;

            public Image getSWTImage()
            {
                if (!tried)
                {
                    tried = true;
                    try
                    {
                        image = ImageDescriptor.createFromURL(url).createImage(false);
                    }
                    catch (RuntimeException e)
                    {
                        image = null;
                    }
                }
                return image;
            }

            public boolean isRendered()
            {
                return getSWTImage() != null;
            }
        };
    }
}
