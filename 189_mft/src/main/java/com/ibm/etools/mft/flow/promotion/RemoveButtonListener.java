/*
 * Forwards a click on the Remove button to removeButton_pressed, which sends the selected target
 * entries' properties back to the source tree.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveButtonListener extends SelectionAdapter {
    final PromotionDialog promotionDialog;

RemoveButtonListener(final PromotionDialog promotionDialog) {
    super();

    this.promotionDialog = promotionDialog;
}

public void widgetSelected(final SelectionEvent event) {
    promotionDialog.removeButton_pressed();
}
}
