/*
 * Abstract base for property pages that adds one shared step: editing a keyword's indicator
 * condition through the indicator dialog and writing the result back inside a model-change
 * bracket.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;

import org.eclipse.swt.widgets.Composite;

public abstract class PageWithIndicatorDialog extends PageAbstract {

    public final static String copyright = "© Copyright IBM Corporation 2007, 2008."; //$NON-NLS-1$

    protected PageWithIndicatorDialog(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element) {
        super(compositeParent, viewer, element);
    }

    /**
     * Does nothing for a null keyword. The dialog starts from the current indicator string, and a
     * null result leaves the model untouched. Otherwise the expression is set between
     * propertyChangeStarting and propertyChangeEnded.
     */
    protected void handleIndicatorDialog(Keyword node) {

        if (node == null) return;

        String strIndicators = IndicatorUtil.getIndicatorString(node);
        strIndicators = IndicatorUtil.openIndicatorDialog(super._composite, strIndicators);

        if (strIndicators != null) {

            // flag the Model as modified
            try {
                propertyChangeStarting();
                IndicatorUtil.setIndicatorExpression(node, strIndicators);

            } finally {
                propertyChangeEnded();
            }
        }
    }
}
