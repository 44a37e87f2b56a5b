/*
 * Keeps one process-wide list of tagged notes and prints them on request. Each note holds a
 * category code, an object whose runtime class is reported, a method name and a description. Every
 * static category method wraps its arguments in a Hack record and appends it through addHack to
 * the single instance's Vector. dump prints each record in insertion order to standard output,
 * using the record's toString.
 */
package com.ibm.etools.msg.editor.util;

import java.util.Enumeration;
import java.util.Vector;

public class HackFinder {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Created by the first getInstance call and shared by every static method afterwards.
	 */
	private static HackFinder fHackFinder;
	/**
	 * The records are kept in insertion order. getList returns this Vector itself, so callers see
	 * and change the live list.
	 */
	private Vector hackList = new Vector();

	private HackFinder()
	{
	}

	public static HackFinder getInstance()
	{
		if (fHackFinder == null)
			fHackFinder = new HackFinder();

		return fHackFinder;
	}

	/**
	 * All the category methods go through here, so each note lands in the list of the shared
	 * instance.
	 */
	private static void addHack(Hack h)
	{
		HackFinder hm = HackFinder.getInstance();
		hm.getList().addElement(h);
	}

	public static void dump()
	{
		HackFinder hm = HackFinder.getInstance();
		hm.dumpHack();
	}

	public void dumpHack()
	{
		Hack h = null;
		Enumeration e = hackList.elements();

		while (e.hasMoreElements())
		{
			h = (Hack) e.nextElement();
			System.out.println(h);
		}
	}

	/**
	 * className is typed Object and only its runtime class name is printed, so callers can pass
	 * any instance of the reporting class.
	 */
	public static void fixme(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.FIXME, className, methodName, description));
	}

	public Vector getList()
	{
		return hackList;
	}

	public static void revisit(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.REVISIT, className, methodName, description));
	}

	public static void workaround(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.WORKAROUND, className, methodName, description));
	}

	public static void domNotUpdated(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.DOM_NOT_UPDATED, className, methodName, description));
	}
	public static void taggedBug(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.TAGGED_BUG, className, methodName, description));
	}
	public static void cwfBug(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.CWF_BUG, className, methodName, description));
	}
	public static void xwfBug(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.XML_WF_BUG, className, methodName, description));
	}
	public static void perfWorkaround(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.PERF_WORKAROUND, className, methodName, description));
	}

	public static void changeLater(Object className, String methodName, String description)
	{
		addHack(new Hack(Hack.CHANGE_LATER, className, methodName, description));
	}
	static class Hack {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/**
		 * The category codes stored in fHackType; toString turns them into labels and prints
		 * UNKNOWN for any code it does not match.
		 */
		public static final int WORKAROUND			= 1;
		public static final int REVISIT				= 2;
		public static final int FIXME				= 3;
		public static final int DOM_NOT_UPDATED		= 4;
		public static final int TAGGED_BUG			= 5;
		public static final int CWF_BUG				= 6;
		public static final int XML_WF_BUG			= 7;
		public static final int PERF_WORKAROUND		= 8;
		public static final int CHANGE_LATER		= 9;

		public int fHackType;
		public Object fClassName;
		public String fMethodName;
		public String fDescription;

		public Hack(int type, Object className, String method, String description)
		{
			fHackType = type;
			fClassName = className;
			fMethodName = method;
			fDescription = description;
		}

		public String toString()
		{
			String s;

			if (fHackType == WORKAROUND)
				s="WORKAROUND";
			else if (fHackType == REVISIT)
				s="REVISIT";
			else if (fHackType == FIXME)
				s="FIXME";
			else if (fHackType == DOM_NOT_UPDATED)
				s="DOM_NOT_UPDATED";
			else if (fHackType == TAGGED_BUG)
				s="TAGGED_BUG";
			else if (fHackType == CWF_BUG)
				s="CWF_BUG";
			else if (fHackType == XML_WF_BUG)
				s="XML_WF_BUG";
			else if (fHackType == CHANGE_LATER)
				s="CHANGE_LATER";
			else
				s="UNKNOWN";

			// Example: a REVISIT record for an instance of p.Foo, method "bar", description "baz"
			// prints "REVISIT: p.Foo bar -- baz". fClassName must not be null, because getClass is
			// called on it.
			return s + ": " + fClassName.getClass().getName() + " "  + fMethodName + " -- " + fDescription;
		}
	} // end of inner hack class
}
