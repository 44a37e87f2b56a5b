/*
 * Adds nothing to XMLResourceImpl; it is the resource type that HostResourceFactoryImpl creates
 * and configures for host-model files.
 */
package com.ibm.etools.sfm.models.host.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class HostResourceImpl extends XMLResourceImpl {
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  public HostResourceImpl(URI uri) {
    super(uri);
  }
}
