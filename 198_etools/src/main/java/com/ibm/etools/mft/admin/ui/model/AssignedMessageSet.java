/*
 * Models a message set assigned in the navigation tree. It passes 9 to the assignable-element
 * base, reports the message-set adapter type, and builds its identifier from domain, type and
 * path.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDAAssignableElement;

public class AssignedMessageSet extends MBDAAssignableElement {
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";
  
/**
 * AssignedMessageSet constructor.
 */
public AssignedMessageSet() {
	super(9);
}

/**
 * AssignedMessageSet constructor.
 */
public AssignedMessageSet(String name, IMBDANavigContainer mom) {
	super(9, mom);
	setName(name);
}

public CMPArtifactObjectType getCMPAdapterType() {
	return CMPArtifactObjectType.messageset; 
}

public String getKey() {
	return "MBDATreeObject.domains.compiledmsgset";
}

public String getId() {
	 StringBuffer buf = new StringBuffer();
	 // Joins the three parts with dots in the order domain, type, path. A null domain or path is
	 // appended by StringBuffer as the text "null", not skipped.
	 buf.append(getDomain()).append('.').append(getType()).append('.').append(getPath());
	 return buf.toString();
}
}
