package com.ibm.webtools.jquery.ui.internal.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Written: jQuery widget helpers on the class attribute of page elements (the members the grid callers use). */
public class JQueryWidgetUtil {
	private static final String CLASS = "class"; //$NON-NLS-1$

	/** Whether the element's class attribute lists the given class name. */
	public static boolean elementHasClass(Element element, String className) {
		return element != null && className != null && classes(element).contains(className);
	}

	/** Replaces a class name of the element's class attribute by another, keeping the other classes and their order. */
	public static void replaceClassInElement(Element element, String oldClass, String newClass) {
		List<String> classes = classes(element);
		int i = classes.indexOf(oldClass);
		if (i < 0) return;
		if (newClass == null || newClass.length() == 0 || classes.contains(newClass)) classes.remove(i);
		else classes.set(i, newClass);
		StringBuilder value = new StringBuilder();
		for (String c : classes) {
			if (value.length() > 0) value.append(' ');
			value.append(c);
		}
		if (value.length() == 0) element.removeAttribute(CLASS);
		else element.setAttribute(CLASS, value.toString());
	}

	/** prefix + the smallest number from 1 that no element of the document uses as id. */
	public static String getUniqueId(Document doc, String prefix) {
		java.util.Set<String> used = new java.util.HashSet<String>();
		NodeList elements = doc.getElementsByTagName("*"); //$NON-NLS-1$
		for (int i = 0; i < elements.getLength(); i++)
			used.add(((Element) elements.item(i)).getAttribute("id")); //$NON-NLS-1$
		int n = 1;
		while (used.contains(prefix + n)) n++;
		return prefix + n;
	}

	private static List<String> classes(Element element) {
		String value = element.getAttribute(CLASS).trim();
		return value.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split("\\s+"))); //$NON-NLS-1$
	}
}
