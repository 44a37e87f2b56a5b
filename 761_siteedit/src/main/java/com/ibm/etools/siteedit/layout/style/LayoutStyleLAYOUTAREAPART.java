/*
 * Table-cell style for layout area parts, with two additions to the inherited cell style. Areas
 * that FileUtil reports as not shared get a system background colour. Padding queries walk the
 * enclosing cell styles and end at the layout root's cell padding. Height comes from the height
 * attribute, or is 100% for shared areas.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.HTMLStyle;
import com.ibm.etools.webedit.render.style.HTMLStyleTABLECELL;
import com.ibm.etools.webedit.render.style.StyleOwner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutStyleLAYOUTAREAPART extends HTMLStyleTABLECELL {
	private static final String UNSHARED_AREA_COLOR = "silver"; //$NON-NLS-1$

	private int halign = 12345678;
	private int valign = 12345678;
	private Color color = null;
	private Length width = null;
	private Length height = null;

	public void dispose() {
		super.dispose();
		if (color != null) {
			color.dispose();
			color = null;
		}
	}

	protected int doUpdateAttr(boolean viewOnly) {
		int diffBits = super.doUpdateAttr(viewOnly);
		Element element = getDomElement();
		if (element == null)
			return diffBits;
		Color fOldColor = color;

		// Unshared areas get a system background color
		if (element instanceof Node){
			// Display.getCurrent returns null off the UI thread, so the default display is tried
			// next.
			if (!FileUtil.isShared((Node)element)) {
				Display display = Display.getCurrent();
				if (display == null) {
					display = Display.getDefault();
				}
				if (display != null) {
					this.color = display.getSystemColor(15);
				}
				else
					this.color=null;
			} else {
				this.color = null;
			}
		}else{
			this.color=null;
		}
		
		// Going from no colour to a colour, or to an unequal one, sets bit 2.
		if (fOldColor == null) {
			if (color != null) {
				diffBits |= 2;
			}
		} else if (!fOldColor.equals(color)) {
			fOldColor = null;
			diffBits |= 2;
		}

		// With neither a height attribute nor a shared area, the earlier height is kept. Bit 1 is
		// set afterwards in every case, so each update reports a layout change.
		String attr = element.getAttribute("height"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			height = new Length(attr, 0);
			diffBits |= 1;
		} else if(element instanceof Node && FileUtil.isShared((Node)element)){
			height = new Length("100%", 1); //$NON-NLS-1$
			diffBits |= 1;
		}
		diffBits |= 1;
		return diffBits;
	}

	protected Color getColorFromElement(int type) {
		switch (type) {
			case 12 :
				return this.color;
			default :
				return super.getColorFromElement(type);
		}
	}

	protected Length getLengthFromElement(int type) {
		switch (type) {
			case 32 :
				return this.height;
			case 27 :
			case 28 :
			case 29 :
			case 30 :
				return getPaddingLength(type);
			default :
				return super.getLengthFromElement(type);
		}
	}

	/**
	 * Every collected style except the last is asked for this padding type, and the first non-null
	 * answer wins. If none answers, the last entry is treated as the layout root and its cell
	 * padding is used; an entry of another class or a null entry gives null. For example, with
	 * [cellStyle, rootStyle] and no padding on cellStyle, the result is
	 * rootStyle.getCellPadding(), which defaults to 1 unit.
	 */
	private Length getPaddingLength(int type) {
		List list = new ArrayList(5);
		StyleOwner styleOwner = getStyleOwner();
		if (styleOwner != null) {
			styleOwner.getTableCellStyleOwners(list);
		}
		if (list == null) {
			return null;
		}
		Length rc = null;
		int size = list.size();
		Style parentStyle = null;
		for (int i = 0; i < size - 1; i++) {
			try {
				parentStyle = (HTMLStyle) list.get(i);
			} catch (ClassCastException ex) {
				parentStyle = null;
			}
			if (parentStyle != null) {
				rc = parentStyle.getLength(type);
				if (rc != null)
					break;
			}
		}
		if (rc == null && size > 0) {
			try {
				LayoutStyleLAYOUT bodyStyle = (LayoutStyleLAYOUT) list.get(size - 1);
				rc = bodyStyle.getCellPadding();
			} catch (ClassCastException cce) {
				rc = null;
			} catch (NullPointerException npe) {
				rc = null;
			}
		}
		return rc;
	}

}
