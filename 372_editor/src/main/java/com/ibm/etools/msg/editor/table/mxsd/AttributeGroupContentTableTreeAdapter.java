/*
 * Base table tree adapter for attribute group content nodes, adding an accessor that casts the
 * wrapped element to its node class.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;

public class AttributeGroupContentTableTreeAdapter extends MXSDElementTableTreeAdapter
{

  public AttributeGroupContentTableTreeAdapter(AttributeGroupContentNode element)
  {
    super(element);
  }

  public AttributeGroupContentNode getAttributeGroupContentNode()
  {
    return (AttributeGroupContentNode) getElement();
  }
}
