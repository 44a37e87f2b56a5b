/*
 * Provides the non-selectable compartment that holds the welcome content, laid out as a vertical
 * stack. Its accessible name is the fixed welcome message. Each visual refresh reapplies
 * background, foreground and font from the notation view, and a listener on the primary view
 * refreshes the foreground when the line colour changes.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart.AccessibleGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.NotationPackage.Literals;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.FontData;

public class WelcomeEditPart extends CompartmentEditPart { 

	public WelcomeEditPart(View view) {
		super(view);
	}
	
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = Messages.wde_welcome_text;

				}				
			};
		}
		return accessibleEP;
	}
	
	public boolean isSelectable() {
		return false;
	}

	protected IFigure createFigure() {
		NodeFigure fig = new NodeFigure() {

			public void add(IFigure figure, Object constraint, int index) {
				super.add(figure, constraint, index);
			}

			public void paint(Graphics graphics) {
				super.paint(graphics);
			}
			
		};
		ToolbarLayout layout = new ToolbarLayout(false);
		// Stretching the minor axis makes every child as wide as the compartment.
		layout.setStretchMinorAxis(true);
		fig.setLayoutManager(layout);
		// Margins are top 0, left 10, bottom 5 and right 5 device pixels, converted to logical
		// units.
		fig.setBorder(new MarginBorder(0, getMapMode().DPtoLP(10), getMapMode()
				.DPtoLP(5), getMapMode().DPtoLP(5)));
		return fig;
	}

	public Command getCommand(Request request) {
		return super.getCommand(request);
	}


	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBackgroundColor();
		refreshForegroundColor();
		refreshFont();
	}

	protected void refreshFont() {
		FontStyle style = (FontStyle) getPrimaryView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		// When the view has no font style, the current font is left unchanged.
		if (style != null) {
			FontData data = new FontData(style.getFontName(), style
					.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL)
					| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			// setStyle replaces the bold and italic bits computed above, so the applied font
			// always has the view's name and height in normal style.
			data.setStyle(SWT.NORMAL);
			setFont(data);
		}
	}


	protected void refreshForegroundColor() {
		super.refreshForegroundColor();
	}
	
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		if (hasNotationView()) {
			// Registers this part under the given key so that notifications from its primary view
			// reach handleNotificationEvent.
			addListenerFilter("Parent-View-Listener", this, getPrimaryView()); //$NON-NLS-1$
		}
	}

	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		// Only a line colour change triggers a foreground refresh here; other features get only
		// the inherited handling.
		if (Literals.LINE_STYLE__LINE_COLOR.equals(event.getFeature())) {
			refreshForegroundColor();
		}
	}


}
