/*
 * Clickable tab figure that sits just above an owner figure, drawn as a label with a slanted right
 * edge in tooltip colours. The constructor sizes it to its text and hooks an ancestor listener, so
 * the tab follows the owner when the owner's ancestors move.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.draw2d.AncestorListener;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

public class BindingTab extends Clickable {
	
	TabLabel tabLabel;
	IFigure owner;

	public BindingTab(IFigure anOwner) {
			
		String label = InternalJfcSdoMessages.getString("BindingTab.TabLabel");  //$NON-NLS-1$
		
		tabLabel = new TabLabel(label);
		setContents(tabLabel);
		// A temporary GC reads the display's default font for measuring the label, and is disposed
		// right after.
		GC gc = new GC(Display.getCurrent());
	
		Font font = gc.getFont();
		gc.dispose();
		
		Dimension size = FigureUtilities.getTextExtents(label, font);
		setSize(size);
		this.owner = anOwner;
		attachAncestorListener();
	}
	
	private void attachAncestorListener(){
		owner.addAncestorListener(
			new AncestorListener() {
				public void ancestorAdded(IFigure ancestor) {
				}

				// Places the tab flush above the owner: an owner at (40, 100) with a tab 15 high
				// puts the tab at (40, 85).
				public void ancestorMoved(IFigure ancestor) {
					Rectangle parentBounds = owner.getBounds();
					setLocation(new Point(parentBounds.x,owner.getBounds().y - getSize().height));
					}

				public void ancestorRemoved(IFigure ancestor) {
				}
			}
		);		
	}
	
	class TabLabel extends Figure {
		private String string;
		
		TabLabel(String aString){
			string = aString;
		}
		
	protected void paintClientArea(Graphics graphics) {
		
		Rectangle bounds = getBounds();
		Rectangle innerBounds = getBounds().getCopy();
		// Reserves a 7 pixel strip on the right, which the triangle below fills as a slope.
		innerBounds.width -= 7;
		
		Display display = Display.getCurrent();
		graphics.setForegroundColor(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		graphics.setBackgroundColor(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

		
		graphics.fillRectangle(innerBounds);
		// The triangle runs from the inner top right corner down to the outer bottom right corner
		// and forms the slanted edge.
		graphics.fillPolygon(new int[] {
			bounds.getBottomRight().x,bounds.getBottomRight().y,
			innerBounds.getTopRight().x,innerBounds.getTopRight().y,
			innerBounds.getBottomRight().x,innerBounds.getBottomRight().y
		});
		graphics.drawText(string, innerBounds.x+2, innerBounds.y);
		graphics.drawLine(bounds.getBottomLeft(),bounds.getTopLeft());
		graphics.drawLine(bounds.getTopLeft(), innerBounds.getTopRight());
		graphics.drawLine(innerBounds.getTopRight(), bounds.getBottomRight());
	}
	};

}
