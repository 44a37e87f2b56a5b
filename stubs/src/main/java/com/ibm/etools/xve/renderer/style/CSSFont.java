// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a resolved font
package com.ibm.etools.xve.renderer.style;

import org.eclipse.swt.graphics.Font;
/** The font a style resolves to. */
public interface CSSFont {
	Font getSwtFont();
}
