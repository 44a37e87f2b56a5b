/*
 * Editor action that toggles a boolean display preference and keeps its check mark in line with
 * the stored value.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.preference.SiteDesignerPreference;

import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.ui.IEditorPart;

/*package*/ class DisplayPageIconItemAction extends EditorPartAction {
    
    private final String preferenceKey;
    public DisplayPageIconItemAction(IEditorPart editor, String preferenceKey, String text) {
        super(editor);
        this.preferenceKey = preferenceKey;
        setId(calcurateId(preferenceKey));
        setText(text);
        setEnabled(true);
    }
    
    /**
     * The check mark is refreshed from the stored preference whenever enablement is recalculated;
     * the action itself is always enabled.
     */
    protected boolean calculateEnabled() {
        setChecked(SiteDesignerPreference.getDisplayPreference(this.preferenceKey));
        return true;
    }

    public void run() {
        // Flips the stored value, saves it right away, then updates the check mark to match.
        boolean b = !SiteDesignerPreference.getDisplayPreference(this.preferenceKey);
        SiteDesignerPreference.setDisplayPreference(this.preferenceKey, b);
        SiteDesignerPreference.save();
        setChecked(b);
    }
    
    
    /**
     * For example, the key "displayTitle" gives the id "display.displayTitle".
     */
    public static String calcurateId(String prferenceKey) {
        return new StringBuilder("display.").append(prferenceKey).toString();
    }
}
