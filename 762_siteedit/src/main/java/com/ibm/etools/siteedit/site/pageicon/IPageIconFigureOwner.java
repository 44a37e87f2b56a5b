/*
 * Holds page icon content figures in slots addressed by index, so a configuration can read each
 * figure and replace it.
 */
package com.ibm.etools.siteedit.site.pageicon;

import org.eclipse.draw2d.IFigure;

public interface IPageIconFigureOwner {
    public IFigure getPageIconContentFigure(int index);
    public void setPageIconContentFigure(int index, IFigure toBeBuild);
}
