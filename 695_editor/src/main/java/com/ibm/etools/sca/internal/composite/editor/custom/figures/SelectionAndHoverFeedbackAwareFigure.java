package com.ibm.etools.sca.internal.composite.editor.custom.figures;

/**
 * Interface for a figure that responds to selection and hover feedback
 */
public interface SelectionAndHoverFeedbackAwareFigure {
  /**
   * Switches the figure to its selection look.
   */
  public void showSelectionFeedback();

  public void showHoverFeedback();

  /**
   * Returns the figure to its normal look.
   */
  public void removeAllFeedback();

  /**
   * Sets the tooltip string for this figure
   * 
   * @param string
   */
  public void setHoverTooltipString(String string);
}
