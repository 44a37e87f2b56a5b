/*
 * Table tree adapter for simple type nodes; it only passes the node to the inherited element
 * adapter.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;

public class AbstractSimpleTypeTableTreeAdapter extends MXSDElementTableTreeAdapter {

  public AbstractSimpleTypeTableTreeAdapter(AbstractSimpleTypeNode element) {
    super(element);
  }
}
