/*
 * Overrides two creation methods of the base factory so the editor gets the subclassed remove and
 * set behaviour, while every other adapter comes from the base class.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portlet.model.app10.provider.ext.Portlet10ItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * Adapter factory that supplies the WP51 extension item providers for
 * portlet names and portlet applications.
 */
public class WP51Portlet10ItemProviderAdapterFactory extends Portlet10ItemProviderAdapterFactory {

  @Override
  public Adapter createPortletNameTypeAdapter() {
    // The provider is created on the first request and then reused, so all portlet names share one
    // instance.
    if (portletNameTypeItemProvider == null) {
      portletNameTypeItemProvider = new WP51ExtPortletNameTypeItemProvider(this);
    }

    return portletNameTypeItemProvider;
  }

  @Override
  public Adapter createPortletAppTypeAdapter() {
    if (portletAppTypeItemProvider == null) {
      portletAppTypeItemProvider = new WP51ExtCorePortletAppTypeItemProvider(this);
    }

    return portletAppTypeItemProvider;
  }

}
