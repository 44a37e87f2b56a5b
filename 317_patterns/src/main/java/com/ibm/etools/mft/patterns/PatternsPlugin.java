/*
 * Eclipse UI plug-in class whose only member is its identifier.
 */
package com.ibm.etools.mft.patterns;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PatternsPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.patterns";
	
}
