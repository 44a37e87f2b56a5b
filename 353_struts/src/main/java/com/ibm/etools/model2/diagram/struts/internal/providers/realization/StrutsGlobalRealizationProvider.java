/*
 * Treats every element as realized: isRealized ignores its argument and returns true, so nothing
 * passed here is ever reported unrealized.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;

public class StrutsGlobalRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement ele) {
    return true;
  }
}
