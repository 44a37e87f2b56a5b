package com.ibm.etools.performance.optimize.ui.internal;

import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/**
 * General UI utilities
 */
public class UIUtils {
    /**
     * Return a <code>FontMetrics</code> respective to the input <code>Control</code>.
     */
    public static final FontMetrics getFontMetrics(Control ctrl) {
        // The GC is disposed before returning; the FontMetrics values stay readable after dispose,
        // so callers need not manage the GC.
        GC gc = new GC(ctrl);
        FontMetrics fm = gc.getFontMetrics();
        gc.dispose();
        return fm;
    }
}
