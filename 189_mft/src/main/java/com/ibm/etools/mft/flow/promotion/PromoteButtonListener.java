/*
 * Forwards a click on the Promote button to the dialog's promoteButton_pressed, which asks for a
 * target and then moves the selected properties.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PromoteButtonListener extends SelectionAdapter {
    final PromotionDialog promotionDialog;

PromoteButtonListener(final PromotionDialog promotionDialog) {
    super();

    this.promotionDialog = promotionDialog;
}

public void widgetSelected(final SelectionEvent event) {
    promotionDialog.promoteButton_pressed();
}
}
