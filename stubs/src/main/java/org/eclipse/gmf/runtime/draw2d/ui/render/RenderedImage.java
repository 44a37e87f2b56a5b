/*
 * Stand-in for the GMF runtime's RenderedImage (org.eclipse.gmf.runtime.draw2d.ui.render), which no
 * registry serves at a release that runs on the 4.26 platform: an image rendered from a scalable
 * source (SVG, WMF) as an SWT image. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.render;

import org.eclipse.swt.graphics.Image;

public interface RenderedImage
{
    /** The rendered SWT image, or null when it can't be rendered. */
    Image getSWTImage();

    /** Whether the image was rendered. */
    boolean isRendered();
}
