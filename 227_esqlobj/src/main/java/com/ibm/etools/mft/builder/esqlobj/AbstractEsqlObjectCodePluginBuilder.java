package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.IPluginBuilder;

/**
 * Plug-in builder whose clean step empties the state held by the single EsqlObjectCodePlugin
 * instance.
 */
public abstract class AbstractEsqlObjectCodePluginBuilder implements IPluginBuilder {

	public void clean() {
		//  Delegate the cleaning to the singleton plug-in.
		EsqlObjectCodePlugin.getInstance ().clean();
	}

}
