/*
 * Base style for elements drawn as an inline icon; subclasses decide through showIcon and
 * showBorder whether an icon and a border appear. When showBorder is true, all four border sides
 * report style 8 and width borderWidth. doIgnoreStyle clears border style, width and colour on
 * every side of cssStyle.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

/**
 * This style is intended to be abstract. Subclasses
 * should override
 *  - showIcon()
 *  - showBorder()
 *  but will override other methods as they need to.
 */
 
abstract class HTMLStyleICONINLINE extends HTMLStyleAbstractOBJECT {

  protected static final Length borderWidth = new Length(1, 0);
  protected static final int borderType = 8;

  protected HTMLStyleICONINLINE() {
    super();
  }

	protected int getBorderStyleFromElement(int property) {
		if (showBorder()) {
			return borderType;
		}
		return 12345678;
	}

  protected int getDisplayTypeFromElement() {
    return 17;
  }

  /**
   * No attributes are read here, so a non-forced update returns 0 and a forced one returns exactly
   * 1.
   */
  protected int doUpdateAttr(boolean force) {
    int flags = 0;
    if (force) {
      flags |= 1;
    }
    return flags;
  }

  protected Length getLengthFromElement(int property) {
  
    Length l = null;
    
    switch (property) {
      // top, right, bottom and left border
      case 50 :
      case 51 :
      case 52 :
      case 53 :
        if (showBorder()) {
          l = borderWidth;
        }
        break;
    }
    
    return(l);
  }

	protected abstract boolean showIcon();

	protected abstract boolean showBorder();

	protected final void doIgnoreStyle() {

		if (cssStyle != null) {
			// Each side gets 12345678, the same value getBorderStyleFromElement returns when
			// showBorder is false.
			cssStyle.setBorderStyle(50, 12345678);
			cssStyle.setBorderStyle(51, 12345678);
			cssStyle.setBorderStyle(52, 12345678);
			cssStyle.setBorderStyle(53, 12345678);

			cssStyle.setLength(50, null);
			cssStyle.setLength(51, null);
			cssStyle.setLength(52, null);
			cssStyle.setLength(53, null);
			cssStyle.setColor(50, null);
			cssStyle.setColor(51, null);
			cssStyle.setColor(52, null);
			cssStyle.setColor(53, null);
		}
	}
}
