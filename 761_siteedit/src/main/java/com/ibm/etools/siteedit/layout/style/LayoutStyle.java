/*
 * Layout style type that adds nothing to the inherited HTML style.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.webedit.render.style.HTMLStyleImpl;

public class LayoutStyle extends HTMLStyleImpl {
}
