package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.widgets.Button;

/** Gives a push button of a form page the page's colours, and the link colour while the mouse is over it. */
public class FormButton {

	private final Button button;

	public FormButton(final Button button, final FormWidgetFactory factory) {
		this.button = button;
		button.setBackground(factory.getBackgroundColor());
		button.setForeground(factory.getForegroundColor());
		button.addMouseTrackListener(new org.eclipse.swt.events.MouseTrackAdapter() {
			public void mouseEnter(org.eclipse.swt.events.MouseEvent e) {
				button.setForeground(factory.getHyperlinkColor());
			}

			public void mouseExit(org.eclipse.swt.events.MouseEvent e) {
				button.setForeground(factory.getForegroundColor());
			}
		});
	}
}
