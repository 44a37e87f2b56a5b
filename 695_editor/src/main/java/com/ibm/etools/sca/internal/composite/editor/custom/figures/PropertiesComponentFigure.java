/*
 * Displays a small fixed-size node holding one SVG icon, which shows whether properties are
 * present, over a rounded inner box whose colors follow selection and hover state. showProperties
 * swaps the single icon child, and the layout set in the constructor places it. The feedback
 * methods share one lazily built outer border and set the inner border and background colors.
 * paintFigure then paints the inner box with whatever colors are current. removeAllFeedback
 * restores the background color captured on the first paint and removes the outer border.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.layout.ComponentImplementationFigureLayout;
import com.ibm.etools.sca.internal.composite.editor.custom.util.CustomCompositeElementTypes;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.render.figures.ScalableImageFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.graphics.Color;

public class PropertiesComponentFigure extends DefaultSizeNodeFigure implements SelectionAndHoverFeedbackAwareFigure {
  private ScalableImageFigure scalableImage;

  /**
   * Constructor
   */
  public PropertiesComponentFigure() {
    // Default size is 31 by 10; the numbers in later comments use these bounds.
    super(31, 10);
    setLayoutManager(new ComponentImplementationFigureLayout());
    // The figure starts with the "no properties" icon until showProperties is called.
    scalableImage = new ScalableImageFigure(CustomCompositeElementTypes.getScalableImage("icons/svg/properties_none.svg"),
        true, true, true);
    this.add(scalableImage);
  }

  /**
   * Shows the icon for present properties or for no properties.
   * 
   * @param showProperties
   */
  public void showProperties(boolean showProperties) {
    // The current icon is removed before a new one is built, so after any call the figure holds
    // exactly one icon child; calling showProperties(true) twice replaces the icon rather than
    // stacking two.
    if (scalableImage != null) {
      remove(scalableImage);
      scalableImage = null;
    }
    if (showProperties) {
      scalableImage = new ScalableImageFigure(CustomCompositeElementTypes.getScalableImage("icons/svg/properties_many.svg"),
          true, true, true);
    } else {
      scalableImage = new ScalableImageFigure(CustomCompositeElementTypes.getScalableImage("icons/svg/properties_none.svg"),
          true, true, true);
    }
    if (scalableImage != null) {
      this.add(scalableImage);
    }
  }

  /**
   * The border is created on the first feedback call and reused by both feedback kinds; only its
   * color changes between selection and hover.
   */
  private LineBorder implementationBorder;
  /**
   * Null until the first paint, which captures it from the graphics context.
   */
  private Color originalBackgroundColor;
  private Color innerBorderColor;
  private Color innerBackgroundColor;

  public void showSelectionFeedback() {
    if (implementationBorder == null) {
      // The border keeps the Rectangle that getBounds returns at this first call and paints from
      // it rather than from the insets it is given.
      implementationBorder = new ImplementationBorder(getBounds());
    }

    implementationBorder.setColor(ComponentRelatedFigureConstants.IMPLEMENTATION_SELECTION_OUTER_BORDER_COLOR);
    innerBorderColor = ComponentRelatedFigureConstants.IMPLEMENTATION_SELECTION_INNER_BORDER_COLOR;
    innerBackgroundColor = ComponentRelatedFigureConstants.IMPLEMENTATION_SELECTION_INNER_BACKGROUND_COLOR;
    setBorder(implementationBorder);
  }

  public void showHoverFeedback() {
    if (implementationBorder == null) {
      implementationBorder = new ImplementationBorder(getBounds());
    }

    implementationBorder.setColor(ComponentRelatedFigureConstants.IMPLEMENTATION_HOVER_OUTER_BORDER_COLOR);
    innerBorderColor = ComponentRelatedFigureConstants.IMPLEMENTATION_HOVER_INNER_BORDER_COLOR;
    innerBackgroundColor = ComponentRelatedFigureConstants.IMPLEMENTATION_HOVER_INNER_BACKGROUND_COLOR;
    setBorder(implementationBorder);
  }

  public void removeAllFeedback() {
    // The border object is kept for the next feedback call; only the inner colors revert and the
    // outer border is detached.
    innerBorderColor = originalBackgroundColor;
    innerBackgroundColor = originalBackgroundColor;
    setBorder(null);
  }

  /**
   * Custom border for the implementation figure
   */
  private class ImplementationBorder extends LineBorder {
    private Rectangle lineBounds;

    public ImplementationBorder(Rectangle bounds) {
      super();
      lineBounds = bounds;
    }

    public void paint(IFigure figure, Graphics graphics, Insets insets) {
      // The outline is one pixel narrower and two pixels shorter than the stored bounds; for 31 by
      // 10 bounds at (0,0) it draws a 30 by 8 rounded rectangle with corner radius 4.
      Rectangle rect = new Rectangle(lineBounds.x, lineBounds.y, lineBounds.width - 1,
          lineBounds.height
              - 1
              - 1);

      graphics.setForegroundColor(getColor());
      graphics.drawRoundRectangle(rect, 4, 4);
    }
  }

  /**
   * One label is reused for every tooltip, so changing the text does not create a new figure.
   */
  protected Label tooltipLabel = new Label();

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.etools.sca.internal.composite.editor.custom.figures.SelectionAndHoverFeedbackAwareFigure
   * #setHoverTooltipString(java.lang.String)
   */
  public void setHoverTooltipString(String string) {
    // A null string clears the tooltip; otherwise the shared label is installed once and only its
    // text changes.
    if (string == null) {
      setToolTip(null);
    } else {
      if (getToolTip() == null) {
        setToolTip(tooltipLabel);
      }
      tooltipLabel.setText(string);
    }
  }

  /**
   * Custom paint method
   */
  protected void paintFigure(Graphics graphics) {
    Rectangle r = getBounds();
    // Insets the box by 2 pixels on the top and left, shrinking width and height by 5; bounds
    // (0,0,31,10) give (2,2,26,5).
    r = new Rectangle(r.x + 2, r.y + 2, r.width - 5, r.height - 5);

    // The first paint records the inherited background so that removeAllFeedback has a color to
    // restore.
    if (originalBackgroundColor == null) {
      originalBackgroundColor = graphics.getBackgroundColor();
      innerBorderColor = originalBackgroundColor;
      innerBackgroundColor = originalBackgroundColor;
    }

    graphics.setForegroundColor(innerBorderColor);
    graphics.setBackgroundColor(innerBackgroundColor);

    // The fill is one pixel wider and taller than the outline rectangle; with the example above it
    // covers (2,2,27,6).
    Rectangle rFill = new Rectangle(r.x, r.y, r.width + 1, r.height + 1);

    graphics.fillRoundRectangle(rFill, 4, 4);
    graphics.drawRoundRectangle(r, 4, 4);
  }
}
