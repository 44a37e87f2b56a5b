// Stand-in: GMF runtime ILabelDelegate (org.eclipse.gmf.runtime.diagram.ui.label), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.label;

/** Sets the text and layout of the label figure of a text edit part. */
public interface ILabelDelegate
{
    void setText(String text);

    void setAlignment(int alignment);

    void setTextAlignment(int alignment);

    void setTextJustification(int justification);

    void setTextWrapOn(boolean wrap);
}
