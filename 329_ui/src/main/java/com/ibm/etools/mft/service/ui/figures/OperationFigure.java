package com.ibm.etools.mft.service.ui.figures;

import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.ui.IServiceUIConstants;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.service.ui.editparts.OperationEditPart;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.swt.graphics.Image;

public class OperationFigure extends HyperlinkLabelFigure {
	
	 public static final String EMPTY_STRING = "";
	 
	 protected Image IMAGE_ONE_WAY = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_oneway.gif");
	 protected Image IMAGE_REQ_RESP = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_reqresp.gif");
	 protected Image IMAGE_ONE_WAY_GHOST = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_oneway_ghost.gif");
	 protected Image IMAGE_REQ_RESP_GHOST = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_reqresp_ghost.gif");
	 protected Image IMAGE_GHOST = ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_ghost.gif");
	 
	protected OperationEditPart ownerEditPart;
	/**
	 * Name of the operation
	 */
	protected String operationName;
	/**
	 * Valid values of this field are OperationType.REQUEST_RESPONSE (the default) or
	 * OperationType.ONE_WAY
	 */
	protected OperationType type = OperationType.REQUEST_RESPONSE;
	/**
	 * Flag indicating whether to draw this operation as a ghost (grayed out)
	 */
	protected boolean isGhost = false;
	
	protected boolean isSelected = false;
	
	/**
	 * Instantiate an operation figure for the specified edit part
	 * @param owner The edit part whose name is displayed in the figure text
	 */
	public OperationFigure(OperationEditPart owner) {
		// The icon passed here is replaced on painting, since getIcon is overridden to choose by
		// type and state.
		super(owner.getName(), ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/op_reqresp.gif"));
		this.setOpaque(true);
		isGhost = owner.isGhost();
		this.ownerEditPart = owner;
		this.setIconAlignment(64);
		this.setTextAlignment(1);
		this.setIconTextGap(5);
		this.borderColor = IServiceUIConstants.INTERFACE_OPERATION_BORDER_COLOR;
		this.borderWidth = 1;
		this.borderStyle = Graphics.LINE_SOLID;		
		this.marginWidth = 3;
		this.gradientFromColor = IServiceUIConstants.INTERFACE_OPERATION_COLOR;
		this.gradientToColor = IServiceUIConstants.INTERFACE_OPERATION_COLOR;
		this.textColor = textColorDefault;
		// The tooltip always repeats the operation name and is shown only when the name is not
		// blank.
		this.tooltipText = owner.getName(); 
	}

	/**
	 * Get the icon for this figure, chosen from the operation type and
	 * whether the operation is a ghost or disabled
	 */
	public Image getIcon() {
		// Ghost and disabled operations share the grayed icons.
		if(isGhost || !isEnabled) {
			// Any type other than ONE_WAY is drawn as request-response.
			return (ownerEditPart.getType() == OperationType.ONE_WAY) ? IMAGE_ONE_WAY_GHOST:IMAGE_REQ_RESP_GHOST;
		}
		return (ownerEditPart.getType() == OperationType.ONE_WAY) ? IMAGE_ONE_WAY:IMAGE_REQ_RESP;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics graphics){
		// Set before each paint so a change to isGhost is picked up without an extra call; ghosts
		// have no underline.
		setDrawUnderline(!isGhost);
		super.paintFigure(graphics);
	}
	
	/**
	 * Sets the isEnabled field of the figure. A disabled figure
	 * is drawn in the disabled colors
	 */
	public void setIsEnabled(boolean mode) {
		// Skips the repaint when the state does not change.
		if (isEnabled == mode){
			return; // no need to do anything
		}
		isEnabled = mode;
		repaint();
	}

    protected void handleMousePressedEvent(MouseEvent me) {
		// A click opens the operation through its edit part.
		ownerEditPart.performRequest(new Request(RequestConstants.REQ_OPEN)); 
    }

}
