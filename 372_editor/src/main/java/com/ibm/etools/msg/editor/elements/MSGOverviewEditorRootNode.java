package com.ibm.etools.msg.editor.elements;

import com.ibm.etools.msg.editor.model.DomainModel;

/**
 * Invisible root of the overview editor's table: it has no model children of its own; the
 * element the table shows is put under it with addParentLessChild, keeping its real parent.
 */
public class MSGOverviewEditorRootNode extends MSGElementImpl {

    public MSGOverviewEditorRootNode(DomainModel domainModel) {
        super(domainModel);
    }

    /** The root is never edited itself. */
    public boolean isEditable() {
        return false;
    }
}
