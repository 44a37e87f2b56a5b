package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;

/** Table tree row of the "Groups" node. */
public class GroupCollectionTableTreeAdapter extends AbstractCollectionTableTreeAdapter {

    public GroupCollectionTableTreeAdapter(GroupCollectionNode element) {
        super(element);
    }
}
