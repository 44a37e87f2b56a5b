package com.ibm.etools.mft.broker.repository.views;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Allows a string of text to be display in a dialog. The dialog 
 * can initially be created with or without focus. When created 
 * with focus it can be resized and is intended to be closed
 * or detached explicitly (eg by pressing the escape key or
 * clicking in an "external" control). When created without
 * focus it closes itself when the mouse cursor moves outwith 
 * the dialog.
 *
 */
public class ToolTipDialog extends PopupDialog {

	/**
	 * Upper limits in pixels for the initial text area, so long contents scroll instead of growing
	 * the popup.
	 */
	private static final int MAX_HEIGHT = 300;
	private static final int MAX_WIDTH = 500;


	private String _contents;
	private Text _text;
	private boolean _hasFocus;

	//TODO: internationalise
	public ToolTipDialog(Shell parent, int shellStyle, boolean hasFocus, String titleText, String infoText, String contents) {
		// The four false flags turn off the popup's persistence and menu options.
		super(parent, shellStyle, hasFocus, false, false, false, false, titleText, infoText);
		_hasFocus = hasFocus;
		_contents = contents;
	}

	public String getToolTipText() {
		return _contents;
	}

	protected Control createDialogArea(Composite parent) {

		// create a composite with standard margins and spacing
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		Point textSize = getTextSize();
		gridData.widthHint = textSize.x;
		gridData.heightHint = textSize.y;

		// Only the focused form uses a scrollable read-only Text; the unfocused form is a plain
		// Label.
		if (_hasFocus) {
			_text = new Text(composite,SWT.READ_ONLY|SWT.H_SCROLL|SWT.V_SCROLL);
			_text.setLayoutData(gridData);
			_text.setText(_contents);
			composite.addMouseTrackListener(new MouseTrackAdapter() {
				public void mouseExit(MouseEvent e) {
					// Close the dialog if the mouse cursor isn't within its
					// control
					if (e.widget instanceof Control) {
						Rectangle bounds = ((Control) e.widget).getBounds();
						// The exit point is tested against the widget's bounds, and the popup
						// closes only when the text does not have focus.
						if (!bounds.contains(e.x, e.y)) {
							// Only close the dialog if it is not being resized
							// or moved
							if (!hasFocus())
								close();
						}
					}
				}
			});
		} else {
			Label label = new Label(composite, SWT.NONE);
			label.setLayoutData(gridData);
			label.setText(_contents);
			label.setFocus();
			label.addMouseTrackListener(new MouseTrackAdapter() {
				// Hovering over the label rebuilds this same dialog as a resizable, focused popup
				// at the same screen position.
				public void mouseEnter(MouseEvent e) {
					// invoke detach dialog
					Point location = getShell().getLocation();
					close();
					// This must be set before create() so that createDialogArea builds the Text
					// branch.
					_hasFocus = true;
					setInfoText(null);
					setShellStyle(SWT.RESIZE);
					create();
					getShell().setLocation(location);
					open();
				};
			});
		}
		return composite;
	}

	/**
	 * @return Returns the preferred size for the text control.
	 */
	protected Point getTextSize() {
		// Take a guess at the initial text size
		GC gc = new GC(getShell());
		// The GC is disposed straight after measuring, since it holds a native resource. The extra
		// 5 pixels is padding, so text 600x20 gives a hint of 500x25.
		Point textSize = gc.textExtent(_contents);
		gc.dispose();
		int height = Math.min(textSize.y + 5,MAX_HEIGHT);
		int width = Math.min(textSize.x + 5,MAX_WIDTH);
		return new Point(width, height);
	}

	public boolean close() {
		// The Text is disposed here so that hasFocus reports false once the dialog has closed.
		if (_text != null) {
			_text.dispose();
		}
		return super.close();
	}

	public boolean hasFocus() {
		if (_text!=null && !_text.isDisposed()) {
			return _text.isFocusControl();
		}
		return false;
	}
}
