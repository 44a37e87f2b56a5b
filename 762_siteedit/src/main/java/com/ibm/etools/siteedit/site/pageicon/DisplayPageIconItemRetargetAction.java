/*
 * Check-box retarget action whose id follows DisplayPageIconItemAction's rule, so a handler
 * registered under that id can take it over.
 */
package com.ibm.etools.siteedit.site.pageicon;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

/*package*/ class DisplayPageIconItemRetargetAction extends RetargetAction {

    public DisplayPageIconItemRetargetAction(String preferenceKey, String text) {
        super(DisplayPageIconItemAction.calcurateId(preferenceKey), text, IAction.AS_CHECK_BOX);
    }
}
