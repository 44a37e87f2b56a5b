/*
 * Recomputes the dialog's action button enablement whenever the source tree gains focus, since
 * Promote depends on which tree has focus.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class SourceFocusListener extends FocusAdapter {

    final PromotionDialog promotionDialog;

    SourceFocusListener(final PromotionDialog promotionDialog) {
        super();

        this.promotionDialog = promotionDialog;
    }

    public void focusGained(FocusEvent event) {
        promotionDialog.updateActionEnablement();
    }

}
