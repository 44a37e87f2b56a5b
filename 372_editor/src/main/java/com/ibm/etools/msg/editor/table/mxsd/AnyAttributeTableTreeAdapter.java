/*
 * Table tree adapter for any-attribute nodes, relying entirely on the inherited element adapter
 * behaviour.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;

public class AnyAttributeTableTreeAdapter extends MXSDElementTableTreeAdapter
{

  public AnyAttributeTableTreeAdapter(AnyAttributeNode element)
  {
    super(element);
  }

}
