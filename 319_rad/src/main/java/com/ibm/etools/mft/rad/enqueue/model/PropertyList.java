/*
 * Maps a message property name to the name of its value type: "Integer", "String", "byteArray" or
 * "date". A single instance is built lazily, and its constructor fills four static sets with Key
 * entries. lookup then checks the sets in a fixed order and returns null for a name found in none.
 */
package com.ibm.etools.mft.rad.enqueue.model;

import java.util.HashSet;

public class PropertyList
{
	public static final String copyright = "Licensed Material - Property of IBM "+
		   "5724-E11, 5724-E26 "+
		   "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "+
		   "US Government Users Restricted Rights - Use,"+
		   "duplication or disclosure restricted by GSA ADP Schedule "+
		   "Contract with IBM Corp.";


	/**
	 * Static sets that stay empty until getDefaultList first runs the constructor.
	 */
	private static HashSet integers = new HashSet();
	private static HashSet strings = new HashSet();
	private static HashSet byteArrays = new HashSet();
	private static HashSet dates = new HashSet();
	private static PropertyList list = null;

	/**
	 * Runs once through getDefaultList and fills the sets; each name is added to exactly one set.
	 */
	private PropertyList()
	{
		integers.add(new Key("backoutCount"));
		integers.add(new Key("expiry"));
		integers.add(new Key("characterSet"));
		integers.add(new Key("encoding"));
		integers.add(new Key("messageFlags"));
		integers.add(new Key("messageType"));
		integers.add(new Key("offset"));
		integers.add(new Key("originalLength"));
		integers.add(new Key("persistence"));
		integers.add(new Key("priority"));
		integers.add(new Key("report"));
		integers.add(new Key("putApplicationType"));
		integers.add(new Key("messageSequenceNumber"));
		byteArrays.add(new Key("messageId"));
		byteArrays.add(new Key("correlationId"));
		byteArrays.add(new Key("groupId"));
		byteArrays.add(new Key("feedback"));
		byteArrays.add(new Key("accountingToken"));
		strings.add(new Key("replyToQueueManagerName"));
		strings.add(new Key("replyToQueueName"));
		strings.add(new Key("applicationIdData"));
		strings.add(new Key("format"));
		strings.add(new Key("userId"));
		strings.add(new Key("putApplicationName"));	
		strings.add(new Key("applicationOriginData"));	
		dates.add(new Key("putDateTime"));
	}

	private static PropertyList getDefaultList()
	{
		// The check is what makes the constructor fill the static sets only once.
		if (list == null)
			list = new PropertyList();
		return list;
	}

	/**
	 * Each getDefaultList() call forces the sets to be filled before they are read; reading the
	 * static sets directly could find them empty. Matching relies on Key's equals and hashCode,
	 * since HashSet.contains uses them. For example, "expiry" gives "Integer", "putDateTime" gives
	 * "date", and an unknown name such as "foo" gives null.
	 */
	public static String lookup(String key)
	{
		if (getDefaultList().integers.contains(new Key(key)))
			return "Integer";
		else if (getDefaultList().strings.contains(new Key(key)))
			return "String";
		else if (getDefaultList().byteArrays.contains(new Key(key)))
			return "byteArray";
		else if (getDefaultList().dates.contains(new Key(key)))
			return "date";
		return null;
	}
}
