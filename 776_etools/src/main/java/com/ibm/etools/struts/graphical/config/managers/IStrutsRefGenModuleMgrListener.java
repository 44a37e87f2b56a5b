/*
 * Marker subtype of the module listener that adds no methods of its own.
 */
package com.ibm.etools.struts.graphical.config.managers;

public interface IStrutsRefGenModuleMgrListener extends IStrutsModuleManagerListener {

}
