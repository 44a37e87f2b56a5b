/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

/** The older GMF wrapping label; here, the wrapping label stand-in under its older name. */
public class WrapLabel extends WrappingLabel
{
    public WrapLabel()
    {
        super();
    }

    public WrapLabel(String text)
    {
        super(text);
    }

    public WrapLabel(String text, org.eclipse.swt.graphics.Image image)
    {
        super(text, image);
    }
}
