package com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Contain utility methods for re-factoring Namespace of XSD documents. It provides methods for 
 * checking and correcting the namespace incompatibility.
 */
public class XSDRefactoringUtils {
	
	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$
	
	/**
	 * Generate new unique prefix.
	 */
	private static String generateUniquePrefix(Map map) {
		// "Q" is returned unchanged whenever the map has no "xsd" key, even if "Q" is already
		// taken.
		return generateUniquePrefix(map, "Q");
	}
	
	/**
	 * Generate new unique prefix for a given base prefix.
	 */
	private static String generateUniquePrefix(Map map, String basePrefix) {
		// The result is returned without any collision check when "xsd" is not a key in the map.
		if (!map.containsKey("xsd")) return basePrefix; //$NON-NLS-1$
		String origPrefix = basePrefix;
		while (map.containsKey(origPrefix)) {
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				// Numbers accumulate rather than replace the previous suffix, so the sequence is
				// "xsd1", "xsd12", "xsd123", and so on.
				origPrefix = origPrefix + i;
				if (!map.containsKey(origPrefix))
					return origPrefix;
			}
			origPrefix += "g"; // in case we run out of numbers //$NON-NLS-1$
		}
		return origPrefix;
	}
	
	/**
	 * Changes the target namespace to no target namespace.
	 * @param doc DOM document representing the MSG schema.
	 * @param report The report of messages to add status messages to.
	 **/
	public static void changeTargetNS_Target2NoTarget_NONSsupport(Document doc, IMSGReport report)	{
		// switch to this plugin's bundle for the nested call, then restore the prior one
		ResourceBundle priorBundle = report.getBundles()[0];
		// The plugin's bundle is swapped in so the report keys used below resolve; the earlier
		// bundle is restored only if the call returns normally.
		report.clearAndSetNewBundle(MSGUtilitiesPlugin.getPlugin().getResourceBundle());
		changeTargetNS_Target2NoTarget_NONSsupport1(doc, report);
		report.clearAndSetNewBundle(priorBundle);
	}
	
	/**
	 * Removes the target namespace and the non-schema namespace declarations from the schema element.
	 * @param doc
	 * @param report
	 */
	private static void changeTargetNS_Target2NoTarget_NONSsupport1(Document doc, IMSGReport report) {
		// get the prefix to namespace map
		Map nsMap = XSDDOMHelper.getPrefixesToNamespacesMap(doc);
		// With no prefix map available, the schema is left untouched.
		if (nsMap == null) return;
		
		// get the prefix corresponding to namespace of XS schema
		String xsPrefix = null;
		for (Iterator iterator = nsMap.keySet().iterator(); iterator.hasNext();) {
			Object key = iterator.next();
			// If several prefixes map to the schema namespace, the first found in the map's
			// iteration order is used.
			if (nsMap.get(key).equals("http://www.w3.org/2001/XMLSchema")) {//$NON-NLS-1$
				xsPrefix = (String) key; 
				break; 
			}
		}

		// if the XML Schema namespace is not declared, stop processing
		if (xsPrefix == null) return;

		// if the XML Schema namespace is the default namespace, give it a prefix
		if (xsPrefix == "") { //$NON-NLS-1$
			String newXsPrefix = generateUniquePrefix(nsMap, "xsd"); //$NON-NLS-1$
			report.addInfo("Report.Namespace.Refactoring.NEW_SCHEMA_PREFIX", new String[]{newXsPrefix}); //$NON-NLS-1$
			PrefixRenamer.changeNSprefix(doc, "", newXsPrefix, report); //$NON-NLS-1$
		}
		
		// The map is built again after renaming, since changeNSprefix has changed the
		// declarations.
		Element schemaNode = XSDDOMHelper.getSchemaNode(doc);

		// remove the target namespace attribute from the schema element
		if (schemaNode.getAttributeNode("targetNamespace") != null) { //$NON-NLS-1$
			schemaNode.removeAttribute("targetNamespace"); //$NON-NLS-1$
			report.addInfo("Report.Namespace.Refactoring.REMOVE_TARGETNAMESPACE_ATTRIBUTE",new String[]{}); 	 
		}
		
		// --------------------- Stripping the namespaces from the schema element
		// iterate thru the nsmap
		nsMap = XSDDOMHelper.getPrefixesToNamespacesMap(doc);
		for (Iterator iterator = nsMap.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			
			// remove the namespace declaration if the namespace is not
			// xmlschema namespace (xmlns:* attribute)
			Object elemVal = nsMap.get(key);
			// Declarations for the schema namespace are kept; every other xmlns:* declaration is
			// stripped.
			if (!elemVal.equals("http://www.w3.org/2001/XMLSchema")) {	//$NON-NLS-1$
				// extract the attribute
				Attr attrNode = schemaNode.getAttributeNodeNS("http://www.w3.org/2000/xmlns/", key); //$NON-NLS-1$
				// check whether the node is valid or not
				if (attrNode == null) continue;
				// Each removed declaration is followed by stripping its prefix from the QName
				// values in every element below the schema element.
				report.addInfo("Report.Namespace.Refactoring.REMOVE_NAMESPACE_DECLARATION", new String[]{attrNode.getName(), attrNode.getValue()}); //$NON-NLS-1$
				// remove the attribute node
				schemaNode.removeAttributeNode(attrNode);
				
				// scan thru all the elements of the document and change prefix if necessary
				PrefixRenamer.changeQNamePrefix(schemaNode.getChildNodes(), key, "", true, report); //$NON-NLS-1$
			}
		}
	}
}
