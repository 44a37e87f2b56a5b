/*
 * A comment token type with BashToken behaviour. CMRule marks the no-argument form, which has no
 * colour data, as undefined and uses it as its failure token.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;

class CMToken extends BashToken {

  CMToken() {
  }

  CMToken(ColourManager cm, String partition) {
    super(cm, partition);
  }

  public CMToken(ColourManager cm, int index) {
    super(cm, index);
  }
}
