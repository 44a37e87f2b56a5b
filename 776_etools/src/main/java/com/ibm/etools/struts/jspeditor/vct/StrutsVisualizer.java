package com.ibm.etools.struts.jspeditor.vct;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

/** Base of the visualizers of the Struts tags in the page designer. */
public abstract class StrutsVisualizer extends CustomTagVisualizer {
}
