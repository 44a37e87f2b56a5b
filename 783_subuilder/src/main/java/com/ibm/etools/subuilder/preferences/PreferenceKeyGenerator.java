package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.mri.OptionResources;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Helper class used to generate preference keys that are unique to the SuBuilder plugin.
 */
public class PreferenceKeyGenerator {
/**
 * Returns a qualified preference key consisting of the given action, any associated
 * attributes and the 'use' message.
 *
 * The key is generated in the following format:
 * pluginIDaction<<attr1^value1><attr2^value2>...<attrN^valueN>>use
 *
 * Attributes are sorted by name. Attribute names and values given as Short are treated as
 * resource keys and replaced with their OptionResources strings; other objects are added
 * using toString().
 *
 * @param action a resource key representing a valid action
 * @param AttributeNamesAndValues an optional table of attribute names and values
 * @param useMessage a resource key representing the 'use' response
 * @return String The preference key
 */
public static String getKey(int action, Hashtable AttributeNamesAndValues, int useMessage) 
{
	
	StringBuffer preferenceKey = new StringBuffer("com.ibm.etools.subuilder");
	
	// Key in the ACTION
	preferenceKey.append(OptionResources.get(action));
	preferenceKey.append("<");

	// Key in the PROPERTIES
	if (AttributeNamesAndValues != null)
	{
		// Sorting gives a key that does not depend on Hashtable iteration order, so the same
		// attributes always produce the same key.
		Enumeration attributeEnum = sortAttributeNames(AttributeNamesAndValues.keys());

		while(attributeEnum.hasMoreElements())
		{
			Object attributeID = attributeEnum.nextElement();
			Object attributeValue = AttributeNamesAndValues.get(attributeID);

			// this buffer contains a single property, ie <attr^value>
			StringBuffer sb = new StringBuffer(0);
			sb.append("<");

			// Short names and values are resource keys; any other type, including Integer, is
			// appended with toString() as is.
			if (attributeID instanceof Short)
				sb.append(OptionResources.get(((Short) attributeID).intValue()));
			else
				sb.append(attributeID.toString());

			sb.append("^");

			if (attributeValue instanceof Short)
				sb.append(OptionResources.get(((Short) attributeValue).intValue()));
			else
				sb.append(attributeValue.toString());

			sb.append(">");

			preferenceKey.append(sb);
		}

	}

	// The outer brackets are always written, so a key with no attributes still contains "<>"
	// between action and use text.
	preferenceKey.append(">");

	// Key in the USE response
	preferenceKey.append(OptionResources.get(useMessage));

	return preferenceKey.toString();
}
/**
 * As getKey(int, Hashtable, int), with the 'use' response given as its text (a use that has no option resource).
 */
public static String getKey(int action, Hashtable AttributeNamesAndValues, String useText)
{
	String key = getKey(action, AttributeNamesAndValues, 0);
	return key.substring(0, key.length() - OptionResources.get(0).length()) + useText;
}
/**
 * Returns a key generated from only action and 'use' properties.
 * @see #getKey(int, Hashtable, int)
 */
public static String getKey(int action, int useMessage) 
{
	return getKey(action, null, useMessage);
}

/**
 * Insertion sort by toString() order; an equal name goes after the earlier one, so ties keep their
 * arrival order.
 */
private static Enumeration sortAttributeNames(Enumeration attributeNames) {

	Vector sortedAttributeNames = new Vector();
	int index = 0;

	while (attributeNames.hasMoreElements())
	{
		Object name = attributeNames.nextElement();

		// Stops at the first entry greater than the name, e.g. inserting "b" into [a, c] gives
		// index 1.
		for (index = 0; index < sortedAttributeNames.size(); index++)
			if (sortedAttributeNames.get(index).toString().compareTo(name.toString()) > 0)
				break;

		sortedAttributeNames.add(index, name);
	}

	return sortedAttributeNames.elements();

}
}
