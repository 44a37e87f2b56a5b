/*
 * Picks a painter class for a style from its display type and, for one display type, from its UI
 * type. It builds a class name inside this package and loads that class by reflection.
 */
package com.ibm.etools.webedit.render.internal.painter;

import com.ibm.etools.xve.renderer.painter.AbstractPainterClassProvider;
import com.ibm.etools.xve.renderer.style.Style;

import java.util.HashMap;
import java.util.Map;

public class HTMLPainterClassProvider extends AbstractPainterClassProvider {
	private static final String classNamePrefix = "com.ibm.etools.webedit.render.internal.painter.";
	/**
	 * Caches loaded classes by full class name. A name that fails to load is never stored, so it
	 * is tried again on every call.
	 */
	private Map mapClass = new HashMap();

	public HTMLPainterClassProvider() {
		super();
	}

	public Class getPainterClass(Style style) {
		if (style != null) {
			String name = null;
			if (style.getDisplayType() == 23) {
				int uiType = style.getUIType(110);
				switch (uiType) {
					case 47 :
					case 48 :
						name = "WMLListBoxItemPainter";
						break;
					case 49 :
						name = "WMLListBoxPainter";
						break;
				}
			} else if (style.getDisplayType() == 31) {
				name = "VctInlinePainter";
			}
			if (name != null) {
				name = classNamePrefix + name;
				Class cl = (Class) mapClass.get(name);
				if (cl == null) {
					try {
						cl = Class.forName(name);
						mapClass.put(name, cl);
					} catch (ClassNotFoundException x) {
					}
				}
				return cl;
			}
		}
		// Null is returned when the style is null or matches no case.
		return null;
	}
}
