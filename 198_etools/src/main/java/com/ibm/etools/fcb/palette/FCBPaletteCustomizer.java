/*
 * Palette customization policy for an EMF palette root. Save and revert delegate to the root's
 * persist and restore methods, deleting a favorite tool entry re-stores the favorites container,
 * and the can* methods decide what the customize dialog may delete or move. Separators get a
 * properties page whose hidden checkbox is disabled, and the favorites container can never be
 * moved up or down.
 */
package com.ibm.etools.fcb.palette;

import com.ibm.etools.fcb.palette.utilities.FCBPaletteFavoritesUtils;
import com.ibm.etools.gef.emf.EMFFavoriteToolEntry;
import com.ibm.etools.gef.emf.EMFFavoritesContainer;
import com.ibm.etools.gef.emf.EMFPaletteRoot;

import java.util.List;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.DefaultEntryPage;
import org.eclipse.gef.ui.palette.customize.EntryPage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class FCBPaletteCustomizer extends PaletteCustomizer {

    private EMFPaletteRoot paletteRoot;

    public FCBPaletteCustomizer(EMFPaletteRoot paletteRoot) {

        super();

        this.paletteRoot = paletteRoot;
    }

    public void revertToSaved() {

        paletteRoot.revertToPersistedState();
    }

    public void save() {

        paletteRoot.persistCurrentState();
    }

    public void performDelete(PaletteEntry entry) {

        // The entry is removed first, so the favorites that are then stored no longer include it.
        super.performDelete(entry);

        if (entry instanceof EMFFavoriteToolEntry) {
            FCBPaletteFavoritesUtils.store(FCBPaletteFavoritesUtils.getFavoriteContainer());
        }

    }

    public EntryPage getPropertiesPage(PaletteEntry entry) {

        if (entry instanceof PaletteSeparator) {
            // Disabling the checkbox stops a separator from being hidden through its properties
            // page.
            return new DefaultEntryPage() {
                protected Button createHiddenCheckBox(Composite parent) {
                    Button hiddenCheckBox = super.createHiddenCheckBox(parent);
                    hiddenCheckBox.setEnabled(false);
                    return hiddenCheckBox;
                }
            };
        }

        return super.getPropertiesPage(entry);
    }

    public boolean canDelete(PaletteEntry entry) {

        // Deletion is allowed for separators, for any entry inside the favorites container, and
        // for empty drawers other than the favorites container; non-empty drawers and tools in
        // ordinary drawers stay undeletable.
        if (entry instanceof PaletteSeparator) {
            return true;
        }

        if ((entry instanceof PaletteEntry) && ((PaletteEntry) entry).getParent() instanceof EMFFavoritesContainer) {
            return true;
        }

        if ((entry instanceof PaletteDrawer) && ((PaletteDrawer) entry).getChildren().isEmpty() && !(entry instanceof EMFFavoritesContainer)) {
            return true;
        }

        return false;
    }

    public boolean canMoveDown(PaletteEntry entry) {

        if (entry instanceof PaletteGroup) {
            return false;
        }

        if (entry instanceof EMFFavoritesContainer) {
            return false;
        }

        return super.canMoveDown(entry);
    }

    public boolean canMoveUp(PaletteEntry entry) {

        if (entry instanceof PaletteDrawer) {
            // A drawer may move up only if it is not first and its previous sibling is neither a
            // group nor the favorites container. Example: with siblings [group, favorites,
            // drawerA, drawerB], drawerA cannot move up and drawerB can.
            List families = entry.getParent().getChildren();
            if (families.indexOf(entry) != 0) {
                Object prevFamily = families.get(families.indexOf(entry) - 1);
                return !(prevFamily instanceof PaletteGroup) && !(prevFamily instanceof EMFFavoritesContainer);
            }
            return false;
        }

        if (entry instanceof EMFFavoritesContainer) {
            return false;
        }

        return super.canMoveUp(entry);
    }
    
}
