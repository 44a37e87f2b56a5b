/*
 * A heredoc token type with BashToken behaviour. HDRule marks the no-argument form, which has no
 * colour data, as undefined and uses it as its failure token.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;

class HDToken extends BashToken {

  HDToken() {
  }

  HDToken(ColourManager cm, String partition) {
    super(cm, partition);
  }

  public HDToken(ColourManager cm, int index) {
    super(cm, index);
  }

}
