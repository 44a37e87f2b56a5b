// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards;

/** The z/OS wizards plug-in; here only its shared instance. */
public class WizardsPlugin {
	private static final WizardsPlugin INSTANCE = new WizardsPlugin();

	public static WizardsPlugin getDefault() {
		return INSTANCE;
	}

	public String getPluginId() {
		return "com.ibm.ftt.ui.wizards"; //$NON-NLS-1$
	}
}
