/*
 * Shows text in a borderless popup that works in one of two modes, chosen by _hasFocus. In hover
 * mode the text sits in a plain label. When the pointer enters that label, the dialog closes and
 * rebuilds itself in place as a resizable popup that holds a read-only scrolling text field. In
 * that focused mode the popup closes once the pointer leaves its area while the text field lacks
 * focus. Both modes size their widget from getTextSize, and close disposes the text field before
 * the shell goes away.
 */
package com.ibm.etools.mft.broker.runtime.views;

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

public class ToolTipDialog extends PopupDialog {

    /**
     * Selects which widget createDialogArea builds; set to true when a hover-mode popup is
     * reopened in focused mode.
     */
    private boolean _hasFocus;
    private String _contents;
    private static final int MAX_WIDTH = 500;
    private static final int MAX_HEIGHT = 300;
    /**
     * Only set in focused mode; hasFocus and close treat null as "no text field".
     */
    private Text _text;

    /**
     * @param parent
     *            the parent shell control
     * @param shellStyle
     *            the style flags for the shell
     */
    public ToolTipDialog(Shell parent, int shellStyle, boolean hasFocus,
            String titleText, String infoText, String contents) {
        // hasFocus is also PopupDialog's take-focus-on-open flag; size and location persistence,
        // the dialog menu and the persist actions are all turned off.
        super(parent, shellStyle, hasFocus, false, false, false, false,
                titleText, infoText);
        this._hasFocus = hasFocus;
        this._contents = contents;
    }

    public String getToolTipText() {
        return this._contents;
    }

    /**
     * @see org.eclipse.jface.dialogs.PopupDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.setLayout(new GridLayout(2, false));
        final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // The label and the text field both use this fill layout with a size hint taken from the
        // contents.
        Point size = getTextSize();
        gridData.widthHint = size.x;
        gridData.heightHint = size.y;

        if (_hasFocus) {
            _text = new Text(composite, SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
            _text.setLayoutData(gridData);
            _text.setText(_contents);
            composite.addMouseTrackListener(new MouseTrackAdapter() {
                public void mouseExit(org.eclipse.swt.events.MouseEvent event) {
                    if (event.widget instanceof Control) {
                        Rectangle bounds = ((Control) event.widget).getBounds();
                        // Closes only when the reported point is outside the control's bounds and
                        // the user has not clicked into the text field.
                        if (!bounds.contains(event.x, event.y) && !hasFocus()) {
                            close();
                        }
                    }
                }
            });
        } else {
            Label label = new Label(composite, 0);
            label.setLayoutData(gridData);
            label.setText(_contents);
            label.setFocus();
            label.addMouseTrackListener(new MouseTrackAdapter() {
                // Reopening swaps the label for a focusable text field. The location is captured
                // before close, the hint text is dropped and the style becomes resizable, then
                // create runs createDialogArea again with _hasFocus true.
                public void mouseEnter(MouseEvent e) {
                    Shell shell = getShell();
                    Point location = shell.getLocation();
                    close();
                    _hasFocus = true;
                    setInfoText(null);
                    setShellStyle(SWT.RESIZE);
                    create();
                    getShell().setLocation(location);
                    open();
                }
            });
        }
        return composite;
    }

    /**
     * Measures the contents with the shell's font, adds 5 pixels of padding and caps the result.
     * For example, a 200x40 extent gives 205x45, while 600x400 gives 500x300, so long contents
     * rely on the scroll bars.
     */
    protected Point getTextSize() {
        GC gc = new GC(getShell());
        Point size = gc.textExtent(_contents);
        // The GC holds a native resource and must be disposed once the text is measured.
        gc.dispose();
        int realHeight = Math.min(size.y + 5, MAX_HEIGHT);
        int realWidth = Math.min(size.x + 5, MAX_WIDTH);
        return new Point(realWidth, realHeight);
    }

    public boolean close() {
        if (_text != null)
            _text.dispose();
        return super.close();
    }

    public boolean hasFocus() {
        if (_text != null && !_text.isDisposed())
            return _text.isFocusControl();
        // Hover-mode dialogs have no text field, so they never report focus.
        return false;
    }
}
