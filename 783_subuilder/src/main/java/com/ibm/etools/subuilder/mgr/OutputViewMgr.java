/*
 * Declares a public class with no fields, constructors beyond the default, or methods.
 */
package com.ibm.etools.subuilder.mgr;

public class OutputViewMgr {  



}
