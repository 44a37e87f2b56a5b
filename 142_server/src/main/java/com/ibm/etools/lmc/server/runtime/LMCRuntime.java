/*
 * Adds no behavior to the inherited WST server runtime delegate.
 */
package com.ibm.etools.lmc.server.runtime;

import org.eclipse.wst.server.core.model.RuntimeDelegate;

public class LMCRuntime extends RuntimeDelegate {

  public LMCRuntime() {
    super();
  }

}
