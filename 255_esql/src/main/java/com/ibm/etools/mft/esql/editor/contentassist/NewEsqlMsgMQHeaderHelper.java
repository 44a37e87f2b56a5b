/*
 * Gathers the global element and attribute declarations of the MQ header message sets held by the
 * shared MQHeadersCacheManager whose header type matches a requested type. The protected method
 * walks the manager's map from message-set name to header type and merges matching declarations
 * into a map keyed by href. The public method copies that map's values into a list.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class NewEsqlMsgMQHeaderHelper {

	/*
	 * Returns the global elements and attributes of the MQ header message sets
	 * whose header type matches the given one ("*" matches every header type).
	 */
	public Collection getAccessibleGlobalElementsForMQHeaders(String headerType) {
		ArrayList<MSGNamedComponent> results = new ArrayList<MSGNamedComponent>();
		HashMap accessibleElements = getAccessibleMSGNamedComponentForMQHeaders(headerType);

		// The list order follows HashMap iteration, so callers get no stable ordering.
		for (Object o : accessibleElements.values().toArray()) {
			MSGNamedComponent namedElement = (MSGNamedComponent) o;
			results.add(namedElement);
		}
		return results;
	}

	protected HashMap getAccessibleMSGNamedComponentForMQHeaders(String headerType) {
		HashMap<String, MSGNamedComponent> result = new HashMap<String, MSGNamedComponent>();
		// A null header type yields an empty map, and therefore an empty list from the public
		// method.
		if (headerType == null) {
			return result;
		}

		// Only the exact string "*" selects every message set. Other values are compared ignoring
		// case, so "mqmd" matches a set registered as "MQMD".
		boolean acceptAll = "*".equals(headerType);

		for (String messageSetName : (Set<String>) (Set) MQHeadersCacheManager.getInstance().getMQHeaderParsers().keySet()) {
			String aHeaderType = (String) MQHeadersCacheManager.getInstance().getMQHeaderParsers().get(messageSetName);

			if (acceptAll || aHeaderType.equalsIgnoreCase(headerType)) {
				List<MSGNamedComponent> globalList = new ArrayList<MSGNamedComponent>();
				IMessageSetCache headerCache = MQHeadersCacheManager.getInstance().getMessageSetCache(messageSetName);
				globalList.addAll(headerCache.getGlobalElementDeclarations("*")); //$NON-NLS-1$
				globalList.addAll(headerCache.getGlobalAttributeDeclarations("*")); //$NON-NLS-1$

				// Keyed by href, so a component seen more than once is kept only once
				for (MSGNamedComponent namedElement : globalList) {
					String href = namedElement.getHref();
					// When hrefs collide, the later put wins. Attributes are added after elements,
					// so an attribute replaces an element that has the same href.
					result.put(href, namedElement);
				}
			}
		}
		return result;
	}

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+

			"(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+

			"US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ //$NON-NLS-2$
			+

			"Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
