/*
 * Styles a WML card as a block whose width and height follow the device screen size from the view
 * option, with fixed 20 margins, a pool default background color and a label taken from its title
 * attribute. Width, height and unit persist in fields between calls, so without a device option
 * the last computed values, initially 200 and unit 0, are reused.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.webedit.viewer.internal.ResourceHandler;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import com.ibm.etools.xve.renderer.style.ColorPool;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleBLOCK;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public final class WMLStyleCard extends HTMLStyleBLOCK {

	private Color systemBg;

	private int defaultHeight = 200;
	private int defaultWidth = 200;
	private int defaultUnit = 0;

	private int margin = 20;
	private int height = defaultHeight;
	private int width = defaultWidth;
	private int unit = defaultUnit;
	
	/**
	 * Indexes into the device screen size array: width, height, then unit; the array must have at
	 * least three entries.
	 */
	private int N_width = 0;
	private int N_height = 1;
	private int N_unit = 2;
	
	protected int getDisplayTypeByDefault() {
		return 32;
	}

	
	/**
	 * For code 31, a unit of 1 converts the width to pixels through LengthUtil; a non-positive
	 * result falls back to 200. For example screen size {0, 300, 0} gives width 0, hence 200; code
	 * 32 does the same for height.
	 */
	protected Length getLengthFromElement(int prop) {
		switch (prop) {
		case 31 :
			RenderOption option = (RenderOption) getStyleOwner().getRenderOption();
			DeviceOption dOption = ViewOptionUtil.getDeviceOption(option);
			if (dOption != null) {
				int[] screensize = dOption.getDeviceScreenSize();
				width = screensize[N_width];
				unit = screensize[N_unit];
			}
			if (unit == 1){
				if (width > 0){
					Length len =  new Length(width, 12);
					width = LengthUtil.getLengthByPixel(31, 0,
							defaultWidth, len, getCSSFont());
				}
			}
			if (width <= 0) width = defaultWidth;
			return new Length(width,0);
		case 32 :
			option = (RenderOption) getStyleOwner().getRenderOption();
			dOption = ViewOptionUtil.getDeviceOption(option);
			if (dOption != null) {
				int[] screensize = dOption.getDeviceScreenSize();
				height = screensize[N_height];
				unit = screensize[N_unit];
			}
			if (unit == 1){
				if (height > 0){
					Length len =  new Length(height, 12);
					height = LengthUtil.getLengthByPixel(32, 0,
							defaultHeight, len, getCSSFont());
				}
			}		
			if (height <= 0) height = defaultHeight;
			return new Length(height, 0);
		// All four margin codes return the same 20.
		case 23:
		case 24:
		case 25:
		case 26:
			return new Length(margin,0);
		default :
			break;
		}
		return super.getLengthFromElement(prop);
	}

	/**
	 * Code 12 takes pool default 1 and releases the previous one so only one is held; other codes
	 * fall to the superclass's getColorFromElement.
	 */
	protected Color getColorByDefault(int prop) {
		Color c = null;
		switch(prop) {
		case 12:
			c = ColorPool.getInstance().getDefaultColor(1);
			ColorPool.getInstance().releaseColor(systemBg);
			systemBg = c;
			break;
		}
		return c!=null ? c : super.getColorFromElement(prop);
	}
	
	/**
	 * Code 110 gives the title attribute when non-empty, else the resource label; every other code
	 * gives null.
	 */
	protected String getTextFromElement(int prop) {
		String s = null;
		switch (prop) {
		case 110 :
			String name = ResourceHandler._UI_Card_1;
			StyleOwner owner = getStyleOwner();
			if (owner != null) {
				Element elm = owner.getElement();
				if (elm != null) {
					String nameAttr = elm.getAttribute("title");
					if (nameAttr != null && nameAttr.length() > 0) {
						name = nameAttr;
					}
				}
			}
			return name;
		default :
			break;
		}
		return s;
	}

	public void dispose() {
		ColorPool.getInstance().releaseColor(systemBg);
		systemBg = null;
		super.dispose();
	}

}
