// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the style of a script element
package com.ibm.etools.xve.renderer.style.html;

/** The style of a script element. */
public class HTMLStyleSCRIPT extends HTMLStyleImpl {
}
