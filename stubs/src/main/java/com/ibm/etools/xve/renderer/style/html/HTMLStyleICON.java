// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the style of an element shown as an icon
package com.ibm.etools.xve.renderer.style.html;

/** The style of an element shown as an icon. */
public class HTMLStyleICON extends HTMLStyleImpl {
}
