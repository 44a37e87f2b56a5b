package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;

/** Table tree row of a group reference: a particle whose occurrences can be edited. */
public class GroupRefTableTreeAdapter extends ParticleTableTreeAdapter {

    public GroupRefTableTreeAdapter(GroupRefNode element) {
        super(element);
    }
}
