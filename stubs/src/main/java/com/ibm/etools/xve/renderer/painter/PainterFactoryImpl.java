// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the painter factory base
package com.ibm.etools.xve.renderer.painter;

import com.ibm.etools.xve.renderer.style.Style;
/** Asks its providers in order and makes the first painter class one returns. */
public abstract class PainterFactoryImpl implements PainterFactory {
	protected abstract PainterClassProvider[] getPainterClassProviders();
	public Painter createPainter(Style style) {
		PainterClassProvider[] providers = getPainterClassProviders();
		for (int i = 0; providers != null && i < providers.length; i++) {
			Class c = providers[i].getPainterClass(style);
			if (c != null) {
				try {
					return (Painter) c.newInstance();
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return null;
	}
}
