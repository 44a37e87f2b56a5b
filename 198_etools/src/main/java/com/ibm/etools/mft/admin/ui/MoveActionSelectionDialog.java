/*
 * Move-target picker that replaces the inherited content provider with one listing only the
 * children of a single resources group, then expands the whole tree so every target is visible at
 * once.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Used as the selection dialog used by the move actions.
 *
 */
public class MoveActionSelectionDialog extends MBDAContainerSelectionDialog implements IMBDANavigObjectConstants {
    public static final String copyright = Copyright.copyrightStatement;

    public MoveActionSelectionDialog(MBDATreeViewerPart navigator, IMBDANavigObject object) {
        super(navigator, object);
    }

    /**
     * Picks the resources group index from the moved object's type; the provider returns that
     * group's children as the tree roots and reports no children below them.
     */
    protected IContentProvider getContentProvider() {
        int type;
        // objects of type 26 are moved within resources group 1, all others within group 0
        if (getMBDANavigObject().getType() == 26) {
            type = 1;
        } else {
            type = 0;
        }
        return new MoveActionDialogContentProvider(type);
    }

    protected Control createDialogArea(Composite parent) {
        //  create composite
        Composite contents = (Composite) super.createDialogArea(parent);
        // Expands every node at once so all move targets show without the user opening them.
        getViewer().expandAll();
        return contents;
    }

}
