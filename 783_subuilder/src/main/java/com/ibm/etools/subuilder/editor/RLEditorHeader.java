package com.ibm.etools.subuilder.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Title band of an editor page: paints the title (and, on the home page, a navigation button image at
 * the right) above its one content child, which the page's layout places. A click on the button image
 * goes to the selection listeners. Written: in no part.
 */
public class RLEditorHeader extends Composite {

	private static final int MARGIN = 5;
	private String text = ""; //$NON-NLS-1$
	private Image buttonImage;
	private final List listeners = new ArrayList();

	public RLEditorHeader(Composite parent, int style) {
		super(parent, style);
		addPaintListener(e -> {
			e.gc.setFont(JFaceResources.getHeaderFont());
			e.gc.drawText(text, 2 * MARGIN, MARGIN, true);
			if (buttonImage != null) {
				Rectangle b = getButtonBounds();
				e.gc.drawImage(buttonImage, b.x, b.y);
			}
		});
		addListener(SWT.MouseUp, e -> {
			if (buttonImage != null && getButtonBounds().contains(e.x, e.y))
				fireSelected(e);
		});
	}

	Rectangle getButtonBounds() {
		Rectangle img = buttonImage.getBounds();
		return new Rectangle(getClientArea().width - img.width - MARGIN, MARGIN, img.width, img.height);
	}

	void fireSelected(Event e) {
		e.widget = this;
		SelectionEvent se = new SelectionEvent(e);
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((SelectionListener) ls[i]).widgetSelected(se);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		redraw();
	}

	public String getText() {
		return text;
	}

	public void setButtonImage(Image image) {
		buttonImage = image;
		redraw();
	}

	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}
}
