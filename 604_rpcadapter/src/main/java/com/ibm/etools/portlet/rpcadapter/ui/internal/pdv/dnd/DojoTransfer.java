/*
 * Singleton SWT transfer type, built on LocalTransfer, that marks drags of RPC adapter method page
 * data nodes under one registered name.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pdv.dnd;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class DojoTransfer extends LocalTransfer
{
	  private static DojoTransfer dojoInstance = null;

	  private static final String LOCAL_NAME =
			"RPC Adapter Method Portlet Page Data Node";

	  /**
	   * registerType runs once when the class initializes and returns the platform id for this
	   * name.
	   */
	  private static final int LOCAL_TYPE = registerType(
	    LOCAL_NAME);

	  private static String[] names = null;
	  private static int[] types = null;

	  private DojoTransfer() {}

	  public static DojoTransfer getTransferInstance()
	  {
	    // Creation is lazy and unsynchronized, and init fills the id and name arrays, so
	    // getTypeIds and getTypeNames return null until this method has run once.
	    if (dojoInstance == null)
	    {
	      dojoInstance = new DojoTransfer();
	      init();
	    }
	    return dojoInstance;
	  }

	  private static void init()
	  {
	    types = new int[] { LOCAL_TYPE };
	    names = new String[] { LOCAL_NAME };
	  }

	  protected int[] getTypeIds()
	  {
	    return types;
	  }

	  public String[] getTypeNames()
	  {
	    return names;
	  }
}
