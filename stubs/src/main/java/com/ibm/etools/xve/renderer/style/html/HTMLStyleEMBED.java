// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the style of an embed element
package com.ibm.etools.xve.renderer.style.html;

/** The style of an embed element. */
public class HTMLStyleEMBED extends HTMLStyleImpl {
}
