// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the style of an inline element the content model does not know
package com.ibm.etools.xve.renderer.style.html;

/** The style of an inline element the content model does not know. */
public class HTMLStyleDomUnknownInline extends HTMLStyleImpl {
}
