package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;

public class ElementAndAttributeCollectionTableTreeAdapter extends AbstractCollectionTableTreeAdapter {

  public ElementAndAttributeCollectionTableTreeAdapter(ElementAndAttributeCollectionNode element) {
    super(element);
  }

}
