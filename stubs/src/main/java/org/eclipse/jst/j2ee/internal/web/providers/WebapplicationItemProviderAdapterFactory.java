package org.eclipse.jst.j2ee.internal.web.providers;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

/**
 * Stand-in for WTP's org.eclipse.jst.j2ee.internal.web.providers.WebapplicationItemProviderAdapterFactory
 * (bundle org.eclipse.jst.j2ee.web, not served here): the item provider adapter factory of the web
 * application (web.xml) model. Its callers only declare fields of this type, so it carries no members yet.
 */
public class WebapplicationItemProviderAdapterFactory extends AdapterFactoryImpl {
}
