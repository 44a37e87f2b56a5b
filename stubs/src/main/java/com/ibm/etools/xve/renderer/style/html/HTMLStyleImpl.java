// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the HTML element style
package com.ibm.etools.xve.renderer.style.html;

import com.ibm.etools.xve.renderer.style.AbstractXMLStyle;
/** The style of an HTML element. */
public class HTMLStyleImpl extends AbstractXMLStyle {
}
