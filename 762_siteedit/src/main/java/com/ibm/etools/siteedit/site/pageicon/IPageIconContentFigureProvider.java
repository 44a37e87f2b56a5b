/*
 * Label provider that creates and updates draw2d figures for page icon elements. An update runs in
 * two steps: prepareForUpdateFigure first, then updateFigure with its result.
 */
package com.ibm.etools.siteedit.site.pageicon;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.viewers.IBaseLabelProvider;

public interface IPageIconContentFigureProvider extends IBaseLabelProvider {
    static IPageIconContentFigureProvider NULL_PROVIDER = new NullPageIconFigureProvider();
    /**
     * Shared sentinel created once when the interface is initialized; prepareForUpdateFigure
     * returns it to stop further updates.
     */
    static Object NO_MORE_UPDATE = createNoMoreUpdateFlag();
    
    public boolean isElementFor(Object element);
    public IFigure createFigure(Object element);
    
    /**
     * Return IPageIconContentFigureProvider#NO_MORE_UPDATE, if no more update.
     *   (e.g. isVisible(index) == true but not supported by this provider.)
     */
    public Object prepareForUpdateFigure(Object element);
    /**
     * preparedData is the value prepareForUpdateFigure returned for the same element.
     */
    public void updateFigure(Object element, Object preparedData, IFigure toBeUpdated);


    /**
     * A static interface method, which needs Java 8 or later.
     */
    static Object createNoMoreUpdateFlag() {
        return "NO MORE UPDATE flag for IPageIconContentFigureProvider"; //$NON-NLS-1$
    }
}
