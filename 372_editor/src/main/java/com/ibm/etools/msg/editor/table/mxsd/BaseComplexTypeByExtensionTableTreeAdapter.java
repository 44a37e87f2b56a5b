package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;

public class BaseComplexTypeByExtensionTableTreeAdapter extends AbstractComplexTypeTableTreeAdapter {

  public BaseComplexTypeByExtensionTableTreeAdapter(BaseComplexTypeByExtensionNode element) {
    super(element);
  }



}
