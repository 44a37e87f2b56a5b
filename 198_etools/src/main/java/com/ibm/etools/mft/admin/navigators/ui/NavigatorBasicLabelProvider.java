/*
 * Label provider that builds a NavigatorBasicAdapterImpl around each MBDAElement, so its text and
 * image come from that wrapper. Any other object falls back to the adapter lookup of
 * NavigatorLabelProvider.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.NavigatorBasicAdapterImpl;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

/**
 * Provides the UI representation for MBDA elements.
 */
public class NavigatorBasicLabelProvider extends NavigatorLabelProvider
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)"
      + "Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Software Ltd.";

  protected INavigatorAdapter getNavigatorAdapter(Object element)
  {
    if (element instanceof MBDAElement)
    {
      // A new adapter is built on every call, so each getText or getImage call for an MBDAElement
      // makes one.
      return new NavigatorBasicAdapterImpl((MBDAElement) element);
    }
    else
    {
      return super.getNavigatorAdapter(element);
    }
  }
}
