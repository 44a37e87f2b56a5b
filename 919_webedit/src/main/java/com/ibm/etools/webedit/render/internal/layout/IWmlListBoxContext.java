/*
 * Adds WML operations to a list box context: a recommended bullet size, whether the option at an
 * order is selected, selection requests from items, and an item's index.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.layout.html.IListBoxContext;

public interface IWmlListBoxContext extends IListBoxContext {

	public abstract int getRecommendedBulletPointSize();

	public abstract boolean askSelected(int order);
	
	public abstract void requestSelectedOption(IWmlListBoxItem listBoxItem);

	public int getListBoxItemIndexOf(IFlowFigure item) ;
}
