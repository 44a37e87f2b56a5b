/*
 * Shows an XML out tag as a SPAN holding its select attribute text as written.
 */
package com.ibm.etools.rpe.jsp.internal.visualizer;

public class JSTLXmlOutVisualizer extends SimpleTextOutputVisualizer {
    
    public JSTLXmlOutVisualizer() {
        this.setAttributeName("select"); //$NON-NLS-1$
    }
}
