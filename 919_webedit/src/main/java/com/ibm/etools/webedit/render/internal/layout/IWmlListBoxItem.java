/*
 * Adds to a list box item the item count of a group, a bullet size for a box, and a selection
 * setter.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.layout.html.IListBoxItem;

import org.eclipse.draw2d.IFigure;

public interface IWmlListBoxItem extends IListBoxItem {

	public abstract int getListBoxItemCount(IFigure listGroup);

	public abstract int getBulletPointSize(IFigure listBox);

	public abstract void setSelectedOption(boolean bSelect);

}
