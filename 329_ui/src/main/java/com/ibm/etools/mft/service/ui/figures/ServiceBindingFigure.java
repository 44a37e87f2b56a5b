/*
 * Shows one service binding as a label with its name and a 16-pixel icon. A custom border draws a
 * full rectangle while the figure is selected and only a line along the top edge otherwise.
 * setSelected and setUnselected change the selection flag, border width and border colour that the
 * border reads at paint time, then repaint.
 */
package com.ibm.etools.mft.service.ui.figures;

import com.ibm.etools.mft.service.ui.IServiceUIConstants;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.service.ui.editparts.SelectableBaseEditPart;
import com.ibm.etools.mft.service.ui.editparts.ServiceBindingEditPart;
import com.ibm.etools.mft.service.ui.model.SOAPHTTPBinding;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class ServiceBindingFigure extends LabelFigure implements IServiceUIConstants, SelectableBaseEditPart.ISelectableFigure {

	protected Image IMAGE_SOAP_INPUT_16 = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/soap_input.gif");
	protected Image IMAGE_HTTP_INPUT_16 = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/http_input.gif");
	
	/**
	 * The edit part with which this figure is associated
	 */
	protected ServiceBindingEditPart ownerEditPart;
	
	private boolean isSelected = false;
	
	public ServiceBindingFigure(ServiceBindingEditPart ep) {
		super(ep.getName());
		// SOAPHTTPBinding bindings get the SOAP icon; any other binding type gets the HTTP icon.
		this.setIcon((ep.getServiceBinding() instanceof SOAPHTTPBinding) ? IMAGE_SOAP_INPUT_16 : IMAGE_HTTP_INPUT_16);
		this.setOpaque(true);
		this.ownerEditPart = ep;
		LabelBorder b = new LabelBorder() {
			// LabelBorder.paint sizes tempRect before calling this, so the top line uses the same
			// shrunken rectangle as the full outline.
			public void paintBorder(Graphics graphics, Rectangle rectangle) {
				if (isSelected) {
					super.paintBorder(graphics, rectangle);
				} else {
					// unselected: only a line along the top edge
					graphics.drawLine(tempRect.x, tempRect.y, tempRect.x + tempRect.width, tempRect.y);
				}
			}
			
			// Adds 10 pixels on the left only: with border width 1 and margin 3, the insets become
			// 4 on the top, bottom and right, and 14 on the left.
			public Insets getInsets(IFigure figure) {
				Insets i = super.getInsets(figure);
				Insets i1 = i.getAdded(new Insets(0,10,0,0));
				return i1;
			}
		};
		b.setColor(INTERFACE_BORDER_COLOR);
		this.setBorder(b);
		this.setIconAlignment(64);
		this.setTextAlignment(1);
		this.setIconTextGap(5);
		this.borderColor = INTERFACE_BORDER_COLOR;
		this.borderWidth = 1;
		this.borderStyle = Graphics.LINE_SOLID;		
		this.marginWidth = 3;
		this.textColor = textColorDefault;
		this.tooltipText = ep.getName();
	}
	
	@Override
	public LabelBorder getBorder() {
		return (LabelBorder) super.getBorder();
	}

	/**
	 * A width of 2 thickens the outline that paint draws; setUnselected restores width 1 and the
	 * normal colour.
	 */
	public void setSelected() {
		isSelected = true;
		this.borderWidth = 2;
		this.borderColor = BORDER_SELECTED_COLOR;
		this.repaint();
	}
	
	public void setUnselected() {
		isSelected = false;
		borderWidth = 1;
		borderColor = INTERFACE_BORDER_COLOR;
		this.repaint();
	}

}
