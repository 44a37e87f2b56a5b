/*
 * Navigation group for archives. It is created by passing 24 to MBDANavigGroup and is identified
 * by the fixed key that getKey returns.
 */
package com.ibm.etools.mft.admin.ui.model;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;

/** 
 * Element to represent an MBDA Archive Group
 */
public class BAArchivesGroup extends MBDANavigGroup {
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";
  
/**
 * BAArchivesGroup constructor.
 */
public BAArchivesGroup() {
	super(24);
}

/**
 * @see IMBDATreeObject#getKey
 */
public String getKey() {
	return "MBDATreeObject.archives.group";
}

}
