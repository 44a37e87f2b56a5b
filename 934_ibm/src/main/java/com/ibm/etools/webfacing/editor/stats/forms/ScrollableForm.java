/*
 * Puts the form's content composite inside a ScrolledComposite and keeps the scroller's minimum
 * size equal to the content's preferred size. createParent builds the scroller and hooks resizing
 * to updateSize, and update relayouts the form and then recomputes that size. setVerticalFit must
 * be called before createParent, because the scroll-bar style is fixed there.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/** A form in a scrolled composite; with vertical fit the content is as wide as the view and scrolls only vertically. */
public abstract class ScrollableForm extends Form {

	private boolean verticalFit;

	private ScrolledComposite scroll;

	public void setVerticalFit(boolean verticalFit) {
		this.verticalFit = verticalFit;
	}

	protected Composite createParent(Composite parent) {
		// Style bits cannot change after construction, so verticalFit only decides here whether a
		// horizontal bar exists.
		scroll = new ScrolledComposite(parent, SWT.V_SCROLL | (verticalFit ? SWT.NONE : SWT.H_SCROLL));
		final Composite content = getFactory().createComposite(scroll);
		scroll.setContent(content);
		scroll.setExpandHorizontal(true);
		scroll.setExpandVertical(true);
		// Recomputed on every resize because, with vertical fit, the content's height depends on
		// the view's current width.
		scroll.addListener(SWT.Resize, e -> updateSize());
		return content;
	}

	private void updateSize() {
		Composite content = getControl();
		if (content == null || content.isDisposed()) {
			return;
		}
		// For example, content 600 pixels wide in a 400-pixel view is laid out 400 wide and wraps
		// taller with fit, or scrolls sideways without it.
		int width = verticalFit ? scroll.getClientArea().width : SWT.DEFAULT;
		Point size = content.computeSize(width, SWT.DEFAULT);
		scroll.setMinSize(size);
	}

	public void update() {
		super.update();
		updateSize();
	}
}
