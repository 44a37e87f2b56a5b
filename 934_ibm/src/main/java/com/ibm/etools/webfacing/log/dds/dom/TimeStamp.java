/*
 * Simple-type XML element bean with no members of its own; ProblemsFactory.createTimeStamp builds
 * it.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class TimeStamp extends SimpleType
{
	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";

}
