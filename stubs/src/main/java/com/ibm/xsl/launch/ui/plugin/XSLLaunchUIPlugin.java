// Stand-in for outside code: IBM XSL Tools launch UI plug-in class (com.ibm.xsl.launch.ui), not available here.
package com.ibm.xsl.launch.ui.plugin;

/**
 * The XSL launch UI plug-in; callers use its class loader as context loader for transforms.
 */
public class XSLLaunchUIPlugin {
}
