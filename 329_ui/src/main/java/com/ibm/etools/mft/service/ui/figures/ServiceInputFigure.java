package com.ibm.etools.mft.service.ui.figures;

import com.ibm.etools.mft.service.ui.IServiceUIConstants;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.service.ui.editparts.SelectableBaseEditPart;
import com.ibm.etools.mft.service.ui.editparts.ServiceInputEditPart;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * The service input figure stacks the service name at the top and,
 * below it, the ContainerFigure that holds the binding figures.
 * The whole figure is decorated with a rounded corner border.
 */
public class ServiceInputFigure extends Figure implements IServiceUIConstants, SelectableBaseEditPart.ISelectableFigure {
	
	private class ServiceNameFigure extends LabelFigure{
		public ServiceNameFigure(String text) {
			super(text, ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/service_app_obj.gif"));
			// This border paints nothing but still supplies insets of margin 3 plus border 1, so 4
			// on each side.
			this.setBorder(new LabelBorder() {
				public void paintBorder(Graphics graphics, Rectangle rectangle) {
				}				
			});
			this.setIconAlignment(64);
			this.setTextAlignment(1);
			this.borderColor = INTERFACE_BORDER_COLOR;
			this.borderWidth = 1;
			this.marginWidth = 3;
	
		}
		public Dimension getPreferredSize(int hint, int hint2) {
			Dimension dim = super.getPreferredSize(hint, hint2);
			// Keeps the name at least 100 pixels wide and never narrows it; a 60-pixel name
			// becomes 100, a 150-pixel name stays 150.
			return dim.getUnioned(new Dimension(100, dim.height));
		}
	}
	
	protected Image IMAGE_GENERIC_INPUT = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj32/generic_input.gif");
	protected Image IMAGE_SOAP_INPUT_32 = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj32/soap_input.gif");
	
	/**
	 * The figure used to show the service name
	 */
	protected ServiceNameFigure nameFigure = null;
	/**
	 * The figure used to capture all of the service input bindings
	 */
	protected ContainerFigure bindingsContainer = null;
	
	/**
	 * The edit part with which this figure is associated
	 */
	private ServiceInputEditPart ownerEditPart;
	
	/**
	 * Public constructor
	 * 
	 * Places the figures within this figure and decorates
	 * the figure with the rounded rectangle border.
	 */
	public ServiceInputFigure(ServiceInputEditPart ep) {
		super();
		this.ownerEditPart = ep;

		ToolbarLayout l = new ToolbarLayout();
		// Children keep their preferred widths rather than being stretched across the figure.
		l.setStretchMinorAxis(false);
		l.setMinorAlignment(0);
		this.setLayoutManager(l);
		this.setBorder(new RoundedCornerBorder(INTERFACE_BORDER_COLOR, 2));

		// add the ServiceNameFigure to the top of the interface
		
		nameFigure = new ServiceNameFigure(ep.getName());
		add(nameFigure);

		// the bindings take the full width hint when one is given
		bindingsContainer = new ContainerFigure(new ToolbarLayout(){
			
			protected Dimension calculatePreferredSize(IFigure parent, int hint, int hint2) {
	        	Insets insets = parent.getInsets();
	    		Dimension size = super.calculatePreferredSize(parent, hint, hint2);
	    		if (hint >= 0) {
	    			// With a width hint the bindings fill the hint plus the container insets,
	    			// ignoring the children's widths; a negative hint means none and keeps the
	    			// calculated size.
	    			size.width = Math.max(0, hint + insets.getWidth());
	    		}
	    		return size;
	    	}

		});
		bindingsContainer.setOpaque(false);
		add(bindingsContainer);
	}

	/**
	 * Get the figure that will serve as the parent to the service binding figures
	 * 
	 * @return The containerFigure that contains the service binding figures
	 */
	public IFigure getBindingsContainer() {
		return bindingsContainer;
	}
	
	/**
	 * Whether this figure shows the generic service input; always false
	 */
	public boolean isGenericInput() {
		return false; 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#getBorder()
	 */
	public RoundedCornerBorder getBorder() {
		// Only valid while the border set in the constructor is kept; a different border type
		// makes this cast throw.
		return (RoundedCornerBorder) super.getBorder();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.service.ui.editparts.SelectableBaseEditPart.ISelectableFigure#setSelected()
	 */
	public void setSelected() {
		// Selection changes only the border colour; the width stays at 2.
		getBorder().setColor(BORDER_SELECTED_COLOR);
		repaint();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.service.ui.editparts.SelectableBaseEditPart.ISelectableFigure#setUnselected()
	 */
	public void setUnselected() {
		getBorder().setColor(INTERFACE_BORDER_COLOR);
		repaint();
	}

}
