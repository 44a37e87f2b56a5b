/*
 * Table tree adapter for collection nodes that adds nothing to the inherited element adapter
 * behaviour.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractMXSDCollectionNode;

public class AbstractCollectionTableTreeAdapter extends MXSDElementTableTreeAdapter {

  public AbstractCollectionTableTreeAdapter(AbstractMXSDCollectionNode element) {
    super(element);
  }

}
