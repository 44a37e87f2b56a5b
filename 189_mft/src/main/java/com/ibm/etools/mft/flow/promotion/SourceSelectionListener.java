/*
 * Recomputes the Promote, Rename and Remove button enablement through the dialog's
 * updateActionEnablement each time the selection in the source tree changes.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SourceSelectionListener extends SelectionAdapter {

    final PromotionDialog promotionDialog;

    SourceSelectionListener(final PromotionDialog promotionDialog) {
        super();

        this.promotionDialog = promotionDialog;
    }

    public void widgetSelected(SelectionEvent event) {
        promotionDialog.updateActionEnablement();
    }

}
