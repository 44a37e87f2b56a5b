/*
 * Helpers that decide which output resources of a mapping routine to work on.
 * getOutputMappingResources prefers the routine's declared output resources. Without those it
 * falls back to the bodies of its propagated messages, and with neither it returns an empty list.
 * splitOutputMappingResources reports whether the first output resource is a global-type resource.
 */
package com.ibm.etools.mft.mapping.migration.common;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MappingResourcePreprocessor {

  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2009 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

  public static final MappingResourcePreprocessor INSTANCE = new MappingResourcePreprocessor();

  /**
   * When output resources exist, the list from getOutputResources is returned itself, not a new
   * list, so changes to the result affect the routine. In the fallback case a new list holds one
   * body per propagated message, in order.
   */
  public List getOutputMappingResources(MappingRoutine mappingRoutine) {
    List tmp = new LinkedList();
    if (!mappingRoutine.getOutputResources().isEmpty()) {
      tmp = mappingRoutine.getOutputResources();
    } else {
      if (!mappingRoutine.getPropagatedMessages().isEmpty()) {
        for (Iterator it = mappingRoutine.getPropagatedMessages().iterator(); it.hasNext();) {
          PropagatedMessage msg = (PropagatedMessage) it.next();
          tmp.add(msg.getBody());
        }
      } else {
        return tmp;
      }
    }
    return tmp;
  }

  /**
   * True only when at least one output resource exists and the first one's EClass is exactly
   * OutputGlobalTypeResource; later resources are not examined.
   */
  public boolean splitOutputMappingResources(MappingRoutine mappingRoutine) {
    // Only the first output resource is checked for being a global type resource
    if (mappingRoutine.getOutputResources().isEmpty()
        || ((OutputResource) mappingRoutine.getOutputResources().get(0)).eClass() != MfmapPackage.eINSTANCE
            .getOutputGlobalTypeResource()) {
      return false;
    }
    return true;
  }

}
