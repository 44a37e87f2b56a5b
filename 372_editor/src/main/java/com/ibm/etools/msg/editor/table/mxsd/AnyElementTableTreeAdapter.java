/*
 * Table tree adapter for any-element nodes, taking all its column behaviour from the particle
 * adapter.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;

public class AnyElementTableTreeAdapter extends ParticleTableTreeAdapter
{

  public AnyElementTableTreeAdapter(AnyElementNode element)
  {
    super(element);
  }
}
