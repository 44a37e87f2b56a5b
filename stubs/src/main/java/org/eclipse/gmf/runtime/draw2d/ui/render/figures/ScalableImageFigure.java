/*
 * Stand-in for GMF runtime Draw2d UI render (org.eclipse.gmf.runtime.draw2d.ui.render): not served
 * at the 4.26 platform's release. Only the members the project calls are present: a figure that
 * paints a rendered image scaled to its bounds.
 */
package org.eclipse.gmf.runtime.draw2d.ui.render.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.swt.graphics.Image;

/** Shows a rendered (for example SVG) image, scaled to the figure's bounds. */
public class ScalableImageFigure extends ImageFigure
{
    private RenderedImage renderedImage;
    private final boolean useDefaultImageSize;

    public ScalableImageFigure(RenderedImage renderedImage, boolean useDefaultImageSize,
        boolean useOriginalColors, boolean antiAlias)
    {
        this.renderedImage = renderedImage;
        this.useDefaultImageSize = useDefaultImageSize;
    }

    public RenderedImage getRenderedImage()
    {
        return renderedImage;
    }

    public void setRenderedImage(RenderedImage renderedImage)
    {
        this.renderedImage = renderedImage;
        revalidate();
        repaint();
    }

    private Image swtImage()
    {
        return renderedImage == null ? null : renderedImage.getSWTImage();
    }

    public Dimension getPreferredSize(int wHint, int hHint)
    {
        Image image = swtImage();
        if (useDefaultImageSize && image != null)
        {
            org.eclipse.swt.graphics.Rectangle b = image.getBounds();
            return new Dimension(b.width, b.height);
        }
        return super.getPreferredSize(wHint, hHint);
    }

    protected void paintFigure(Graphics graphics)
    {
        Image image = swtImage();
        if (image == null)
        {
            return;
        }
        org.eclipse.swt.graphics.Rectangle source = image.getBounds();
        Rectangle area = getClientArea();
        graphics.drawImage(image, 0, 0, source.width, source.height, area.x, area.y, area.width, area.height);
    }
}
