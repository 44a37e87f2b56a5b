package com.ibm.etools.webedit.render.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;

/**
 * <p>
 * Factory (singleton) for figures.
 * </p>
 * 
 */
public class FigureFactory {

	/**
	 * Created on first use with no synchronization, so it is not meant for concurrent first calls.
	 */
	private static FigureFactory theInstance = null;

	private FigureFactory() {
		super();
	}

	/**
	 * Creates a container figure.
	 * 
	 * @return a new container figure
	 */
	public IFlowFigure createContainerFigure() {
		return new CssFigure();
	}

	/**
	 * Creates a scrolling figure.
	 * 
	 * @see CssFigure
	 * @return a new scrolling figure
	 */
	public IFlowFigure createScrollingFigure() {
		return new CssScrollingFigure();
	}

	/**
	 * Creates a flow container.
	 * 
	 * @return a new flow container
	 */
	public IFlowContainer createFlowContainer() {
		IFlowContainer container = new FlowContainer();
		// A newly created object is never null, so the factory is always set.
		if (container != null) {
			((IFlowFigure)container).setFactory(new MediatorFactory());
		}
		return container;
	}

	/**
	 * Creates a page figure.
	 * 
	 * @return a new page figure
	 */
	public IPageFlowFigure createPageFigure() {
		return new CssFlowPage();
	}

	/**
	 * Creates a text figure.
	 * 
	 * @return a new text figure
	 */
	public ITextFigure createTextFigure() {
		return new CssTextFigure();
	}

	/**
	 * Gets the shared instance.
	 * 
	 * @return the FigureFactory singleton
	 */
	public static FigureFactory getInstance() {
		if (theInstance == null) {
			theInstance = new FigureFactory();
		}
		return theInstance;
	}

	/**
	 * Creates a tool tip figure.
	 * 
	 * @return Title-Tool Tip-Figure
	 */
	public Figure createTooltipFigure(String text) {
		Figure fig = null;
		Label label = new Label();
		// A null text leaves the label empty.
		if (label != null && text != null) {
			label.setText(text);
		}
		fig = label;
		return fig;
	}
}
