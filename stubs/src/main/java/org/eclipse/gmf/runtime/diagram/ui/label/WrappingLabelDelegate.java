// Stand-in: GMF runtime WrappingLabelDelegate (org.eclipse.gmf.runtime.diagram.ui.label), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.label;

import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

/** Passes the label settings on to a wrapping label figure. */
public class WrappingLabelDelegate implements ILabelDelegate
{
    private final WrappingLabel label;

    public WrappingLabelDelegate(WrappingLabel label)
    {
        this.label = label;
    }

    public void setText(String text)
    {
        label.setText(text);
    }

    public void setAlignment(int alignment)
    {
        label.setAlignment(alignment);
    }

    public void setTextAlignment(int alignment)
    {
        label.setTextAlignment(alignment);
    }

    public void setTextJustification(int justification)
    {
        label.setTextJustification(justification);
    }

    public void setTextWrapOn(boolean wrap)
    {
        label.setTextWrap(wrap);
    }
}
