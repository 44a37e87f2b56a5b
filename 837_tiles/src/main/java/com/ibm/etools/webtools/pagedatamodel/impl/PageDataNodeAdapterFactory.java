package com.ibm.etools.webtools.pagedatamodel.impl;

/**
 * The page data model's node adapter factory (a part no module holds): only the base of the adapter keys the
 * page data nodes are registered under; a key is this base followed by the node kind's id
 * (e.g. "PageDataNodeAdapterFactorycom.ibm.etools.webtools.pagedataview.WDO", as 1035_codebehind spells it).
 */
public class PageDataNodeAdapterFactory {
	public static final String ADAPTER_KEY_BASE = "PageDataNodeAdapterFactory"; //$NON-NLS-1$
}
