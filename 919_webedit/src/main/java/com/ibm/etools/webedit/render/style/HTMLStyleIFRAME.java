/*
 * Derives the rendering style of an inline-frame element from its DOM attributes. doUpdateAttr
 * reads src, frameborder, scrolling, width, height and align into fields. It sets bit 1 of the
 * returned flags whenever any of them changes, then ORs in the superclass flags. The
 * get...FromElement methods answer property queries from those cached fields, so they rely on an
 * earlier update. Default colours taken from ColorPool are held in three fields and released in
 * dispose.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public class HTMLStyleIFRAME extends HTMLStyleImpl {

	// Default border is the 3D border with thickness=2
	private static final int defaultBorderWidth = 2;
	private static final Length defaultWidth  = new Length(300, 0);
	private static final Length defaultHeight = new Length(150, 0);
	private static final String null_string = "";

	// attribs
	private Length width;
	private Length height;
	private String  url;
	private int   scroll;
	private int   halign;
	private int   valign;
	private Color systemFg = null;
	private Color systemBg = null;
	private Color systemButton = null;

	private boolean isBorder = true;

/**
 * Releases the three pooled colours and nulls their fields before the superclass is disposed.
 */
public void
dispose() {
  ColorPool.getInstance().releaseColor(systemFg);
  ColorPool.getInstance().releaseColor(systemBg);
  ColorPool.getInstance().releaseColor(systemButton);
  systemFg = null;
  systemBg = null;
  systemButton = null;
  super.dispose();
}

/**
 * @see HTMLStyle#doUpdateAttr(boolean)
 */
protected int
doUpdateAttr(boolean changedByChildren) {

  int flags = 0;
  Element element = getDomElement();
  String strValue;

  // Each attribute block saves the old value, recomputes it, and sets bit 1 of flags on any
  // difference. A null old url counts as changed only when a src is now present.
  String oldurl = url;
  //   SRC
  if ((strValue = element.getAttribute("src"))!=null && strValue.length()>0) {
    url = strValue;
  }
  else {
    url = null;
  }
  if (oldurl == null) {
    if (url != null) {
      flags |= 1;
    }
  }
  else if (!oldurl.equals(url)) {
    flags |= 1;
  }

  boolean w = isBorder;
  //   frameborder
  if ((strValue = element.getAttribute("frameborder"))!=null && strValue.length()>0) {
    try {
      int frmbrdr = Integer.parseInt(strValue); 
      if ( frmbrdr == 0 )
        isBorder = false;
      else if ( frmbrdr == 1 )
        isBorder = true;
      else
        isBorder = true;
    }
    catch (NumberFormatException e) {
      isBorder =true;
    }
  } else {
    isBorder =true;
  }
  if(w != isBorder) {
    flags |= 1;
  }

  int s = scroll;
  //   scrolling
  if ((strValue = element.getAttribute("scrolling"))!=null && strValue.length()>0) {
    if (strValue.equalsIgnoreCase("yes")) {
      scroll = 2;
    }
    else if (strValue.equalsIgnoreCase("no")) {
      scroll = 5;
    }
    else if (strValue.equalsIgnoreCase("auto")) {
      scroll = 1;
    }
    else {
      scroll = 1;
    }
  } else {
    scroll = 1;
  }
  if(s != scroll) {
    flags |= 1;
  }

  Length oldWidth = width;
  //   width
  if ((strValue = element.getAttribute("width"))!=null && strValue.length()>0) {
    width = CSSStyleUtil.getLengthFromString(strValue);
  } else {
    width = defaultWidth;
  }
  if (oldWidth == null) {
    if (width != null) {
      flags |= 1;
    }
  }
  else if (!oldWidth.equals(width)) {
    flags |= 1;
  }

  Length oldHeight = height;
  //   height
  if ((strValue = element.getAttribute("height"))!=null && strValue.length()>0) {
    height = CSSStyleUtil.getLengthFromString(strValue);
  } else {
    height = defaultHeight;
  }
  if (oldHeight == null) {
    if (height != null) {
      flags |= 1;
    }
  }
  else if (!oldHeight.equals(height)) {
    flags |= 1;
  }

  int oldHAlign = halign;
  int oldVAlign = valign;
  //   align
  if ((strValue = element.getAttribute("align"))!=null && strValue.length()>0) {
    // just check horizontal alignment
    if (strValue.equalsIgnoreCase("left")) {
      halign = 1;
      valign = 12345678;
    }
    else if (strValue.equalsIgnoreCase("center")) {
      halign = 3;
      valign = 12345678;
    }
    else if (strValue.equalsIgnoreCase("right")) {
      halign = 2;
      valign = 12345678;
    }
    // just check vertical alignment
    else if (strValue.equalsIgnoreCase("top")) {
      halign = 12345678;
      valign = 8;
    }
    else if (strValue.equalsIgnoreCase("middle")) {
      halign = 12345678;
      valign = 10;
    }
    else if (strValue.equalsIgnoreCase("bottom")) {
      halign = 12345678;
      valign = 11;
    }
    else {
      halign = 12345678;
      valign = 12345678;
    }
  }
  else {
    halign = 12345678;
    valign = 12345678;
  }
  if (oldVAlign != valign || oldHAlign != halign) {
    flags |= 1;
  }


  // The superclass flags are merged only after this element's own checks.
  flags |= super.doUpdateAttr(changedByChildren);
  return flags;
}

protected int
getAlignFromElement(int property) {
  int i = 12345678;
  switch (property) {
    // vertical align
    case 70 :
      i = valign;
      break;
  }
  return(i);
}

protected Color
getColorFromElement(int property) {
  // Each call fetches a fresh default colour and releases the one previously held in that slot. So
  // at most one pooled colour per slot stays held until dispose.
  Color color = null;
  switch (property) {
    case 10 :
      color = 
        ColorPool.getInstance().getDefaultColor(0);
      ColorPool.getInstance().releaseColor(systemFg); 
      systemFg = color; // needs to be released
      break;
    case 12 :
      color = 
        ColorPool.getInstance().getDefaultColor(1);
      ColorPool.getInstance().releaseColor(systemBg); 
      systemBg = color; // needs to be released
      break;
     case 220 :
      color =
        ColorPool.getInstance().getDefaultColor(5);
      ColorPool.getInstance().releaseColor(systemButton);
      systemButton = color;
      break;
  }
  return(color);
}

protected int
getDisplayTypeFromElement() {
  return (23);
}

protected Length
getLengthFromElement(int property) {

  Length l = null;

  switch (property) {
    // width
    case 31 :
      l = width;
      break;
    case 32 :
      l = height;
      break;
  }
  
  return(l);
}

protected String 
getTextFromElement(int property) {

  String s = null;
  switch (property) {
    // With no src this returns the empty string rather than null.
    case 110 :
      if (url == null)
        return null_string;
      s = url;
      break;
  }
  
  return s;
}

protected int
getUITypeFromElement(int property) {
  int ui = 12345678;

  switch (property) {
    case 103 :
      ui = scroll;
      break;
    case 110 :
      ui = 45;
      break;
  }

  return ui;
}

protected final void doIgnoreStyle() {

  if(cssStyle != null) {
    cssStyle.setColor(10,null);
    cssStyle.setColor(12,null);
	 cssStyle.setType(150, 1);
  }
}

/**
 * Prefers the pooled copy of the default CSS font. Only when there is none does it build one from
 * the parent.
 */
public CSSFont createFont(CSSFont parent, boolean allocOnly, int docVFactor) {
  CSSFont newFont = getDefaultCSSFont();
  return (newFont!=null ? (CSSFontPool.getInstance()).getFont(newFont) : 
                        super.createFont(parent, allocOnly, docVFactor));
}

/**
 * Only left (1) and right (2) alignment produce a position type. Center or any vertical align
 * yields 12345678.
 */
protected int
getPositionTypeFromElement() {

  int posType = 12345678; 
  switch (halign) {
    case 1:
      posType = 5;
      break;
    case 2:
      posType = 6;
      break;
  }
  return (posType);
}

/**
 * Property 220 reports the 3D border thickness: 2 unless frameborder is 0, then 0.
 */
protected int
getIntegerFromElement(int property) {
  if (property == 220) 
      return (isBorder ? 2 : 0);  // It is a 3D border of thickness 2 
	 
  return (12345678);

}


}
