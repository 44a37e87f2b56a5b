/*
 * Builds the body compartment of the welcome node and sets size limits on the enclosing node. The
 * parent's figure is capped at 400 pixels wide and kept at least 160 pixels tall. The compartment
 * stacks its children vertically and stretches them on both axes. It listens to its primary view,
 * refreshes colours and font from the notation styles, cannot be selected, and gives assistive
 * tools the welcome text as its name.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.diagram.ui.internal.editparts.ProviderNodeEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.FontData;

/**
 * Compartment holding the contents of the welcome node.
 */
public class WelcomeEditPart extends CompartmentEditPart {
	
	public WelcomeEditPart(View view) {
		super(view);
	}
	
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		if (hasNotationView()) {
			// Registering the primary view under this filter key lets notifications from it, such
			// as line colour changes, reach handleNotificationEvent.
			addListenerFilter("Parent-View-Listener", this, (View)getPrimaryView()); //$NON-NLS-1$
		}
	}
	
	protected IFigure createFigure() {
		// The parent must be a ProviderNodeEditPart, and its figure, not this compartment's,
		// receives the size limits.
		IFigure parentFigure = ((ProviderNodeEditPart)getParent()).getFigure();
		// Each limit sets a single axis and passes -1 for the other: the maximum fixes the width
		// at DPtoLP(400), and the next line fixes a minimum height of DPtoLP(160).
		parentFigure.setMaximumSize(new Dimension (MapModeUtil.getMapMode(parentFigure).DPtoLP(400), -1));
		parentFigure.setMinimumSize(new Dimension (-1, MapModeUtil.getMapMode(parentFigure).DPtoLP(160)));
		final NodeFigure fig = new NodeFigure() {
			
			public void add (IFigure figure,
					 Object constraint,
					 int index) {
				super.add(figure, constraint, index);
			}
 
			public void paint(Graphics graphics) {
				super.paint(graphics);
			}
		};
		
		// ConstrainedToolbarLayout(false) lays children out vertically. Stretching both axes makes
		// them fill the width and share the height.
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false) {
			
			public void layout(IFigure parent) {
				super.layout(parent);
			}
		};
		layout.setStretchMinorAxis(true);
		layout.setStretchMajorAxis(true);
		
		fig.setLayoutManager(layout);

		fig.setBorder(new MarginBorder(0, getMapMode().DPtoLP(10), getMapMode().DPtoLP(5), getMapMode().DPtoLP(5)));
		return fig;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getAccessibleEditPart()
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null)
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = Messages.wde_welcome_text;
				}
			};
		return accessibleEP;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}
	
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		// Only a line colour change needs an explicit foreground refresh here; other notifications
		// are left to the superclass.
		if (NotationPackage.Literals.LINE_STYLE__LINE_COLOR.equals(event.getFeature()))
			refreshForegroundColor();
	}
	
	public boolean isSelectable() {
		return false;
	}
	
	protected void refreshFont() {
		// If the view has no FontStyle, the font is left as it is.
		FontStyle style = (FontStyle)getPrimaryView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			FontData data = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			data.setStyle(SWT.NORMAL);
			setFont(data);
		}
	}
	
	protected void refreshForegroundColor() {
		super.refreshForegroundColor();
	}
	
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBackgroundColor();
		refreshForegroundColor();
		refreshFont();
	}
	
}
