// Stand-in: GMF runtime TextCompartmentEditPart (org.eclipse.gmf.runtime.diagram.ui.editparts), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.label.ILabelDelegate;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/** The edit part of a text view: its label shows the text its parser prints for the element. */
public abstract class TextCompartmentEditPart extends GraphicalEditPart
{
    private ILabelDelegate labelDelegate;

    public TextCompartmentEditPart(EObject model)
    {
        super(model);
    }

    /** The parser that prints the element's text; null when the text has none. */
    public abstract IParser getParser();

    /** Made once, on first request, over the figure. */
    protected abstract ILabelDelegate createLabelDelegate();

    public ILabelDelegate getLabelDelegate()
    {
        if (labelDelegate == null)
            labelDelegate = createLabelDelegate();
        return labelDelegate;
    }

    /** The text the parser prints for the semantic element; empty without a parser. */
    protected String getLabelText()
    {
        IParser parser = getParser();
        EObject element = resolveSemanticElement();
        return parser == null || element == null ? "" : parser.getPrintString(new EObjectAdapter(element), 0); //$NON-NLS-1$
    }

    /** The tool tip of the label; none by default. */
    protected String getToolTipText()
    {
        return null;
    }

    protected void refreshVisuals()
    {
        super.refreshVisuals();
        getLabelDelegate().setText(getLabelText());
        String tip = getToolTipText();
        getFigure().setToolTip(tip == null ? null : new Label(tip));
    }
}
