// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the layout manager factory base
package com.ibm.etools.xve.renderer.layout.html;

import org.eclipse.draw2d.LayoutManager;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.LayoutManagerClassProvider;
import com.ibm.etools.xve.renderer.layout.LayoutManagerFactory;
/** Asks its providers in order and makes the first layout class one returns. */
public abstract class LayoutManagerFactoryImpl implements LayoutManagerFactory {
	protected abstract LayoutManagerClassProvider[] getLayoutManagerClassProviders();
	public LayoutManager createLayoutManager(IElementFigure figure) {
		LayoutManagerClassProvider[] providers = getLayoutManagerClassProviders();
		for (int i = 0; providers != null && i < providers.length; i++) {
			Class c = providers[i].getLayoutManagerClass(figure);
			if (c != null) {
				try {
					return (LayoutManager) c.newInstance();
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return null;
	}
}
