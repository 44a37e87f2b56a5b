/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

/** Window and dialog helpers. */
public class WindowUtil
{
    /** Grid data for a push button: at least the standard button width, filling horizontally. */
    public static GridData makeButtonData(Button button)
    {
        GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        Point size = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
        data.widthHint = Math.max(IDialogConstants.BUTTON_WIDTH, size.x);
        return data;
    }
}
