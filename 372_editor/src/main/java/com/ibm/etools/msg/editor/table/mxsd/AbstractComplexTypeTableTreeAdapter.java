/*
 * Table tree adapter for complex type nodes, adding only an accessor that casts the wrapped
 * element back to its node class.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractComplexTypeNode;

public class AbstractComplexTypeTableTreeAdapter extends MXSDElementTableTreeAdapter {

  public AbstractComplexTypeTableTreeAdapter(AbstractComplexTypeNode element) {
    super(element);
  }

  public AbstractComplexTypeNode getAbstractComplexTypeNode() {
    return (AbstractComplexTypeNode) getElement();
  }
}
