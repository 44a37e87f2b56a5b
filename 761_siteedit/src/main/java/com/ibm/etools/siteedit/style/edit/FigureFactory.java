package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.figures.RootFigure;
import com.ibm.etools.siteedit.style.figures.StyleFigure;

/**
 * This class is a figure factory implementation
 * that creates the figures for the Style Designer's Root, Styles, and Props.
 */
public class FigureFactory {

  /**
   * Create a new Prop Figure.
   * 
   * @return a Prop Figure.
   */
  public static IFigure createNewProp() {
    // Each call returns a fresh figure; callers set the project, labels and model on it
    // themselves.
    return new PropFigure();
  }

  /**
   * Create a new Style.
   * 
   * @return a Style Figure
   */
  public static IFigure createNewSite() {
    // Despite the name, this builds the figure used for theme nodes, not a site figure.
    return new StyleFigure();
  }

  /**
   * Create a new Root Figure.
   * 
   * @return a Root Figure
   */
  public static IFigure createNewRoot() {
    return new RootFigure();
  }

}
