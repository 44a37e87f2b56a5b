/*
 * Shows a message tag as a SPAN holding the text of its key attribute.
 */
package com.ibm.etools.rpe.jsp.internal.visualizer;

public class JSTLFmtMessageVisualizer extends SimpleTextOutputVisualizer {
    
    public JSTLFmtMessageVisualizer() {
        this.setAttributeName("key"); //$NON-NLS-1$
    }
}
