/*
 * Recomputes the action buttons whenever the target tree gains focus, since Rename and Remove are
 * enabled only while that tree has focus.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class TargetFocusListener extends FocusAdapter {

    final PromotionDialog promotionDialog;

    TargetFocusListener(final PromotionDialog promotionDialog) {
        super();

        this.promotionDialog = promotionDialog;
    }

    public void focusGained(FocusEvent event) {
        promotionDialog.updateActionEnablement();
    }
}
