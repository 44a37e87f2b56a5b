/*
 * Keeps a channel output's messages in one list. getMessage and setMessage give a single-message
 * view of that same list, so calling either setter discards what the other one stored.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.sfm.sfpi.SFChannelOutput;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFMessage;

import java.util.ArrayList;
import java.util.List;

public class SFChannelOutputImpl implements SFChannelOutput {

  public static final String copyright =
    "Licensed Materials - Property of IBM " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  
  private List<SFMessage> messages;

  /**
   * Returns the list's first entry, or null if no list has been set yet or the list holds no
   * messages.
   */
  public SFMessage getMessage() {
    if (messages == null ||
        messages.size() < 1) return null;
    return messages.get(0);
  }

  public void setMessage(SFMessage message)
      throws SFException {
    if (message == null) {
      throw new SFException(1001);
    }
    // A new one-element list replaces any earlier list, so after setMessage(m), getMessages()
    // returns exactly [m].
    messages = new ArrayList<SFMessage>();
    messages.add(message);
  }

  public List<SFMessage> getMessages() {
    return messages;
  }

  public void setMessages(List<SFMessage> messages)
      throws SFException {
    if (messages == null) {
      throw new SFException(1001);
    }
    // The caller's list is kept as is, so later changes to it show through both getters.
    this.messages = messages;
  }

}
