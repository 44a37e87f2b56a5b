package com.ibm.etools.model2.diagram.web.ui.internal.figures;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.swt.graphics.Color;

/**
 * Hyperlink display
 *
 */
public class HyperLinkFigure extends Clickable {

    private WrappingLabel label;

    private Color activeForeground;
    private Color activeBackground;

    private Color foreground;
    private Color background;

    public HyperLinkFigure() {
        this( "" );
    }

    public HyperLinkFigure(String text) {
        // The label is assigned inside the call, so the color overrides below already find it
        // non-null once contents are set.
        this.setContents(label = new WrappingLabel(text));
        label.setTextUnderline(true);
        label.setTextAlignment(PositionConstants.LEFT);
        label.setTextWrap(false);
        // The model must be replaced after construction so the mouseover and selected events reach
        // the listener added in init.
        setModel(createDefaultModel());

        setFocusTraversable(false);
        setRequestFocusEnabled(false);
    }

    public WrappingLabel getLabel() {
        return label;
    }

    /**
     * Invoked by a listener when the mouseover property changes. This method
     * should not have to be overridden, and is implemented by default to change
     * color to the active color.
     */
    protected void handleMouseOver() {
        // Until the active or regular colors are set these fields are null, and the figure is
        // given null colors.
        if (getModel().isMouseOver()) {
            setForegroundColor(activeForeground);
            setBackgroundColor(activeBackground);
        } else {
            setForegroundColor(foreground);
            setBackgroundColor(background);
        }
    }

    protected void handleSelectionChanged() {
        // Selection does not change the appearance of the link
        this.isSelected();
    }

    @Override
    protected void init() {
        super.init();
        // Only the "mouseover" and "selected" property names are acted on; every other change
        // event is ignored.
        addChangeListener(new ChangeListener() {

            public void handleStateChanged(ChangeEvent changeEvent) {
                if (changeEvent.getPropertyName().equals("mouseover")) //$NON-NLS-1$
                    handleMouseOver();
                if (changeEvent.getPropertyName().equals("selected")) //$NON-NLS-1$
                    handleSelectionChanged();
            }

        });
    }

    @Override
    public boolean isFocusTraversable() {
        return super.isFocusTraversable();
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint( graphics );
    }

    public void setActiveBackground(Color activeBackground) {
        this.activeBackground = activeBackground;
    }

    public void setActiveForeground(Color activeForeground) {
        this.activeForeground = activeForeground;
    }

    @Override
    public void setBackgroundColor(Color bg) {
        super.setBackgroundColor( bg );
        // The superclass constructor can call this before the label field is assigned, so the null
        // check is required.
        if (label != null)
            label.setBackgroundColor( bg );
    }

    @Override
    public void setFocusTraversable(boolean focusTraversable) {
        super.setFocusTraversable( focusTraversable );
    }

    @Override
    public void setForegroundColor(Color fg) {
        super.setForegroundColor( fg );
        // Same guard as for the background: the label may not exist yet while the superclass is
        // initializing.
        if (label != null)
            label.setForegroundColor( fg );
    }

    /**
     * Set background color shown when normal (not being hovered over)
     * @param background the background to set
     */
    public void setRegularBackground(Color background) {
        this.background = background;
        // Applies the color at once, even while the pointer is over the link; the next mouseover
        // change restores the right one.
        setBackgroundColor(background);
    }

    /**
     * Set foreground color shown when normal (not hovered over)
     * @param foreground the foreground to set
     */
    public void setRegularForeground(Color foreground) {
        this.foreground = foreground;
        setForegroundColor(foreground);
    }

    public void setText(String text) {
        // Compares references, not contents, so an equal but distinct string still sets the text
        // and repaints.
        if (label.getText() != text) {
            label.setText( text );
            repaint();
        }

    }
}
