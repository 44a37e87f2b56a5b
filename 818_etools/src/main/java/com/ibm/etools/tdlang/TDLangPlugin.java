/*
 * Plugin activator for the UI bundle; starting it runs the superclass startup and then hands the
 * plugin to LUMManager's engine.
 */
package com.ibm.etools.tdlang;

import com.ibm.etools.lum.utils.LUMManager;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TDLangPlugin extends AbstractUIPlugin {

	private static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
      .intern();

   public TDLangPlugin() {
      super();
   }

   public void start(BundleContext context) throws Exception {
      super.start(context);
      // Runs after super.start, so the plugin is fully started before it is passed on.
      LUMManager.getManager(4, "5.0.0").runLUMEngine(this);
   }



}
