/*
 * Only wires a JspPanelVisualizer into JsfVct; no style tag is declared here.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.JspPanelVisualizer;

public class JspPanelVct extends JsfVct implements IJsfRadHelpIds {
    public JspPanelVct() {
        super(new JspPanelVisualizer());
    }
}
