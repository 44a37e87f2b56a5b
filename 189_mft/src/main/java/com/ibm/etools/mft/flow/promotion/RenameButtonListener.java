/*
 * Forwards a click on the Rename button to renameButton_pressed, which renames a single selected
 * group or property in the target tree.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RenameButtonListener extends SelectionAdapter {
    final PromotionDialog promotionDialog;

RenameButtonListener(final PromotionDialog promotionDialog) {
    super();

    this.promotionDialog = promotionDialog;
}

public void widgetSelected(final SelectionEvent event) {
    promotionDialog.renameButton_pressed();
}
}
