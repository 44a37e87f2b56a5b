/*
 * Orders navigator tree siblings by mapping each node to a category number. JFace ViewerSorter
 * compares categories first, lower values first, and sorts nodes that share a category by label.
 * Model elements are classified by their type code, and flow dependencies are further split by
 * file kind. Group nodes are mapped by group type. Anything else falls back to ViewerSorter's
 * default category of 0, which places it ahead of every classified node.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.AssignedFlowDependency;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;

import org.eclipse.jface.viewers.ViewerSorter;

public class AdminNavigatorSorter extends ViewerSorter implements IMBDANavigObjectConstants {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Categories for element and group kinds. For example, a type 2 element (1) sorts before a
	 * type 24 group (2), and a type 35 group (5) sorts before a type 37 group (6).
	 */
	private static final int CATEGORY_DOMAIN_GROUP = 1;
	private static final int CATEGORY_ARCHIVE_GROUP = 2;
	private static final int CATEGORY_MSGSET_GROUP = 3;
	private static final int CATEGORY_MSGFLOW_GROUP = 4;
	private static final int CATEGORY_DATABASE_GROUP = 5;
	private static final int CATEGORY_MQSERIES_GROUP = 6;

	private static final int CATEGORY_TOPOLOGY_SET = 1;
	private static final int CATEGORY_TOPICS_SET = 2;
	private static final int CATEGORY_SUBSCRIPTIONS_SET = 3;
	private static final int CATEGORY_EVENTLOG_SET = 4;

	/**
	 * The dependency categories reuse the values 1 to 9, so they interleave with the group
	 * categories when both kinds share a parent. For example, a message-set dependency (2) ties
	 * with an archive group (2) and is then ordered by label.
	 */
	private static final int CATEGORY_COMP_MSG_FLOW = 1;
	private static final int CATEGORY_COMP_MSG_SET = 2;
	private static final int CATEGORY_DEP_JAR = 3;
	private static final int CATEGORY_DEP_CLASS = 4;
	private static final int CATEGORY_DEP_JAVA = 5;
	private static final int CATEGORY_DEP_XSLT = 6;
	private static final int CATEGORY_DEP_XSL = 7;
	private static final int CATEGORY_DEP_XML = 8;
	private static final int CATEGORY_DEP_UNKNOWN = 9;

	/**
	 * Pour implementer la categorie
	 */
	public int category(Object element) {
		int retValue = 0;
		// A null element skips both instanceof tests and goes to ViewerSorter's category, which
		// yields 0.
		if (element != null) {
			if (element instanceof IMBDAElement) {
				// For any objects on domain top level
				IMBDAElement obj = (IMBDAElement) element;
				// Types 2 and 8 share category 1, and types 9 and 10 share category 2. Within each
				// pair the order is decided by label alone.
				switch (obj.getType()) {
					case 2:
						retValue = CATEGORY_DOMAIN_GROUP;
						break;
					case 8:
						retValue = CATEGORY_DOMAIN_GROUP;
						break;
					case 9:
						retValue = CATEGORY_ARCHIVE_GROUP;
						break;
					case 10:
						retValue = CATEGORY_ARCHIVE_GROUP;
						break;
					case 13:
						retValue = CATEGORY_MSGSET_GROUP;
						break;
					case 15:
						retValue = CATEGORY_MSGFLOW_GROUP;
						break;
					case 17:
						// For files dependencies for message-flows
					{
						// This cast relies on every type 17 element being an
						// AssignedFlowDependency. The tests run in a fixed order, so a dependency
						// that answers true to several of them takes the first match. For example,
						// one that reports both isJar and isJava gets 3, not 5.
						AssignedFlowDependency compo = (AssignedFlowDependency) obj;
						if (compo.isMessageSet()) {
							retValue = CATEGORY_COMP_MSG_SET;
						} else if (compo.isClass()) {
							retValue = CATEGORY_DEP_CLASS;
						} else if (compo.isJar()) {
							retValue = CATEGORY_DEP_JAR;
						} else if (compo.isJava()) {
							retValue = CATEGORY_DEP_JAVA;
						} else if (compo.isXml()) {
							retValue = CATEGORY_DEP_XML;
						} else if (compo.isXsl()) {
							retValue = CATEGORY_DEP_XSL;
						} else if (compo.isXslt()) {
							retValue = CATEGORY_DEP_XSLT;
						} else {
							retValue = CATEGORY_DEP_UNKNOWN;
						}
					}
						break;
					// Type 39 shares category 2 with message-set dependencies, so the two are
					// sorted together by label.
					case 39:
						retValue = CATEGORY_COMP_MSG_SET;
						break;
					default:
						retValue = super.category(element);
				}
			} else {
				// Group nodes are checked only when the element is not an IMBDAElement. Their
				// order comes from the constant values, not the case order: type 35 (5) comes
				// before type 37 (6).
				if (element instanceof MBDANavigGroup) {
					MBDANavigGroup group = (MBDANavigGroup) element;
					switch (group.getType()) {
						case 21:
							retValue = CATEGORY_DOMAIN_GROUP;
							break;
						case 24:
							retValue = CATEGORY_ARCHIVE_GROUP;
							break;
						case 37:
							retValue = CATEGORY_MQSERIES_GROUP;
							break;
						case 35:
							retValue = CATEGORY_DATABASE_GROUP;
							break;
						case 31:
							retValue = CATEGORY_MSGSET_GROUP;
							break;
						case 27:
							retValue = CATEGORY_MSGFLOW_GROUP;
							break;
						default:
							retValue = super.category(element);
					}
				} else {
					// Objects that are neither model elements nor groups also take the default
					// category 0.
					retValue = super.category(element);
				}
			}
		} else {
			retValue = super.category(element);
		}
		return retValue;
	}
}
