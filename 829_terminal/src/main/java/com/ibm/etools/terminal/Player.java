/*
 * Declares a two-method contract with no shared state: play() takes and returns nothing, while
 * stop(now) takes a flag and returns a boolean.
 */
package com.ibm.etools.terminal;

public interface Player
{
 // Player Interface
 public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

 
 public void play() ;
 public boolean stop(boolean now) ;
}
