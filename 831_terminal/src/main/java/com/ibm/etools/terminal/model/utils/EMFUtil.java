/*
 * Gives static access to the terminal model's EMF package and factory singletons, tracing entry
 * and exit of each call through one trace component. That component is registered while the class
 * initializes, under the Class object found by classForName and the trace group
 * MSG_MODEL_TRACE_GROUP.
 */
package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

public class EMFUtil extends EMFUtilBase {
	
	public static final String copyright = 
	  "Licensed Materials - Property of Example Vendor " +
	  "5724-E11" +
	  "5724-E26" +
	  "AIMCSFM00 " +
	  "(C) Copyright Example Vendor 2002, 2005 All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	  "Contract with Example Vendor.";

	  /**
	   * Built during static initialization; emfUtilClass has no initializer of its own, so the
	   * value assigned here is not reset afterwards, whereas adding one such as "= null" would
	   * overwrite it.
	   */
	  private static final MsgModelTraceComponent tc =
		  MsgModelTraceComponentFactory.register(
				  EMFUtil.emfUtilClass == null
				  ? (EMFUtil.emfUtilClass = classForName("com.ibm.etools.terminal.model.utils.EMFUtil"))
			      : EMFUtil.emfUtilClass, IMSGModelConstants.MSG_MODEL_TRACE_GROUP);
	  static Class emfUtilClass;

	  public EMFUtil() {
		  super();

		  tc.entry("EMFUtil");
		  
		  tc.exit("EMFUtil");
		  
	  }
 
 public static IBMTerminalFactory getTerminalModelFactory()
 {
	 tc.entry("getTerminalModelFactory", new Object[0]);
     // Reached through the package singleton, so this is the same factory that
     // getTerminalModelPackage().getIBMTerminalFactory() returns.
     IBMTerminalFactory ibmTerminalFactory = IBMTerminalPackage.eINSTANCE.getIBMTerminalFactory();
	 tc.exit("getTerminalModelFactory", ibmTerminalFactory);
     return ibmTerminalFactory;
 }
 
 public static IBMTerminalPackage getTerminalModelPackage()
 {
	 tc.entry("getTerminalModelPackage", new Object[0]);
     IBMTerminalPackage terminalModelPackage = IBMTerminalPackage.eINSTANCE;
	 tc.exit("getTerminalModelPackage", terminalModelPackage);
     return terminalModelPackage;
 }
 
 // needed for initializing the class which uses trace service
 /**
  * @param className
  * @return Class
  */
 static Class classForName(String className) {
	 try {
	     return Class.forName(className);
     } catch (ClassNotFoundException ex) {
		  // rethrow as a NoClassDefFoundError carrying the original message
		  throw new NoClassDefFoundError(ex.getMessage());
	  }
 }
 
}
