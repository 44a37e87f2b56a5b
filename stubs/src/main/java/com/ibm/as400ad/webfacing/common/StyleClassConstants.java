// Stand-in for the WebFacing server runtime's StyleClassConstants (maker's runtime library, not served):
// the style-sheet class names of the display-file field colours, in the order DEFAULT, green, white, red,
// turquoise, yellow, pink, blue.
package com.ibm.as400ad.webfacing.common;

public interface StyleClassConstants {
	String[] TABLE_CSS_FIELD_NAME = { "dft", "grn", "wht", "red", "trq", "ylw", "pnk", "blu" };
}
