/*
 * Diagram edit part drawn as a close icon that deletes its element when clicked. The figure holds
 * a single WrapLabel at child index 0, and every icon change reaches it by that index. A hover
 * image shows while the pointer is over the label or the part is selected, and the plain image
 * otherwise. A left mouse press or an open request runs doClose, which wraps a destroy request,
 * asks the top graphic edit part for the matching command and runs it on the diagram command
 * stack.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Image;

public class CloseEditPart extends GraphicalEditPart {

	/**
	 * @param model
	 */
	public CloseEditPart(EObject model) {
		super(model);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getAccessibleEditPart()
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		// Built once on first use; the accessible name is a fixed message, not the label text.
		if (accessibleEP == null)
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = Messages.CloseEditPart_0; 
				}
			};
		return accessibleEP;
	}		
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createDefaultEditPolicies()
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		
		// selection feedback when the mouse is over our figure
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, 
							new AbstractEditPolicy() {
		    					public boolean understandsRequest(Request req) {
		    						return super.understandsRequest(req);
		    					}

		    					
		    					public void showTargetFeedback(Request request) {
		    						// Only selection requests are handled; the label's client area
		    						// is translated to absolute coordinates so it can be compared
		    						// with the request location.
		    						if (REQ_SELECTION.equals(request.getType())) {
		    							WrapLabel label = (WrapLabel)getFigure().getChildren().get(0);
		    							Point pt = ((SelectionRequest)request).getLocation();
		    							Rectangle clientRect = label.getClientArea();
		    							label.translateToAbsolute(clientRect);
		    					
		    							// Pointer inside the label shows the hover icon, outside
		    							// it the plain one.
		    							if(clientRect.contains(pt)) {
		    								Image image = WebUIPlugin.getImage("/icons/misc/close_hov.gif"); //$NON-NLS-1$
		    								((WrapLabel)getFigure().getChildren().get(0)).setIcon(image); 	    					
		    							} else {
		    								Image image = WebUIPlugin.getImage("/icons/misc/close.gif"); //$NON-NLS-1$
		    								((WrapLabel)getFigure().getChildren().get(0)).setIcon(image); 
		    							}   							
		    						}
		    					}

		    					public void eraseTargetFeedback(Request request) {
		    						if (REQ_SELECTION.equals(request.getType())) {
		    							WrapLabel label = (WrapLabel)getFigure().getChildren().get(0);
		    							Point pt = ((SelectionRequest)request).getLocation();
		    							Rectangle clientRect = label.getClientArea();
		    							label.translateToAbsolute(clientRect);
		    					
		    							// The plain icon is restored only when the pointer has
		    							// left the label, so erasing feedback while still over it
		    							// keeps the hover icon.
		    							if(!clientRect.contains(pt)) {
		    								Image image = WebUIPlugin.getImage("/icons/misc/close.gif"); //$NON-NLS-1$
		    								((WrapLabel)getFigure().getChildren().get(0)).setIcon(image); 	    					
		    							}
		    						}
		    					}
									
							});				
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
	    final NodeFigure figure = new NodeFigure() {
           public void paint(Graphics graphics) {
                super.paint(graphics);
            }
        };
		
        ToolbarLayout layout = new ToolbarLayout();
        // Pushes the label to the bottom-right along the layout's minor axis.
        layout.setMinorAlignment(ToolbarLayout.ALIGN_BOTTOMRIGHT);
        figure.setLayoutManager(layout);
        WrapLabel label = new WrapLabel();
        // Must stay the first child: the feedback policy, setSelected and activate all fetch child
        // 0 as a WrapLabel.
        figure.add(label);

        return figure;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#isSelectable()
	 */
	public boolean isSelectable() {
		return true;
	}
	
	public void setSelected(int value){			
		super.setSelected(value);
		// SELECTED_NONE is 0, so both selected and primary-selected states show the hover icon.
		if(value > EditPart.SELECTED_NONE) {
			Image image = WebUIPlugin.getImage("/icons/misc/close_hov.gif"); //$NON-NLS-1$
			((WrapLabel)getFigure().getChildren().get(0)).setIcon(image); 
		} else {
			Image image = WebUIPlugin.getImage("/icons/misc/close.gif"); //$NON-NLS-1$
			((WrapLabel)getFigure().getChildren().get(0)).setIcon(image);
		}
	}

	
	public void activate() {
		super.activate();
		
		// The label gets its plain icon and click handling only once the part is activated.
		Image image = WebUIPlugin.getImage("/icons/misc/close.gif"); //$NON-NLS-1$
		WrapLabel label = (WrapLabel)getFigure().getChildren().get(0);
		label.setIcon(image);
		label.addMouseListener(new MouseListener.Stub() {
			public void mousePressed(MouseEvent me) {
				// Only mouse button 1 closes; other buttons do nothing.
				if(me.button == 1)
					doClose();
			}

			public void mouseReleased(MouseEvent me) {}
		});
	

	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#performRequest(org.eclipse.gef.Request)
	 */
	public void performRequest(Request request) {
		super.performRequest(request);
		// An open request, as from a double-click, closes the element the same way a press does.
		if ("open".equals(request.getType())) { //$NON-NLS-1$
			doClose();
		}		
	}

	private void doClose(){
	    TransactionalEditingDomain editingDomain = getEditingDomain();
	    Command cmd = null;
	    // Without an editing domain no command is built, and a null command from the top part is
	    // skipped, so nothing runs.
	    if(editingDomain != null){
	        // false means no confirmation is requested before the element is destroyed.
	        DestroyElementRequest destroyRequest = new DestroyElementRequest(editingDomain,false);
	        cmd = getTopGraphicEditPart().getCommand(new EditCommandRequestWrapper(destroyRequest));
	    }
	    if(cmd != null){
	        getDiagramEditDomain().getDiagramCommandStack().execute(cmd);
	    }
	}
}
