/*
 * Helpers that ask the page loaded in the editor about jQuery by running bundled scripts through
 * IEditorContext.evaluateScript and mapping the returned ids back to DOM nodes with getNode.
 * isHeading alone inspects a node name directly.
 */
package com.ibm.etools.rpe.jquery.internal.utils;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JQueryUtils {
	public static boolean isJQueryPresent(IEditorContext editorContext) {
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/utils/IsJQueryPresent.js");
		// Only a Boolean TRUE result counts, so null or any other value reads as absent.
		return Boolean.TRUE.equals(editorContext.evaluateScript(script));		
	}
	
	public static boolean isJQueryMobilePresent(IEditorContext editorContext) {
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/utils/IsJQueryMobilePresent.js");
		return Boolean.TRUE.equals(editorContext.evaluateScript(script));		
	}

	
	public static Node getNodeById(IEditorContext editorContext, String id) {
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/utils/GetNodeById.js", new String[] {id} );
		Object result = editorContext.evaluateScript(script);
		// A string result is used as an id for getNode, and any non-string result means no match
		// and gives null.
		if (result instanceof String) {
			String visualizationId = (String)result;
			return editorContext.getNode(visualizationId);
		}
		return null;
	}	

	public static Set<Element> getAnchors(IEditorContext editorContext) {
		Set<Element> anchorElements = new HashSet<Element>();
		String script = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/utils/GetAnchors.js");
		Object result = editorContext.evaluateScript(script);
		if (result instanceof Object[]) {
			Object[] ids = (Object[]) result;
			for (int i=0; i<ids.length; i++) {
				Node node = editorContext.getNode((String) ids[i]);
				// Ids that resolve to null or to non-element nodes are dropped, and the set
				// removes duplicates.
				if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					anchorElements.add(element);
				}					
			}
		}
		return anchorElements;
	}
	
	/**
	 * Matches names of exactly two characters, 'h' in either case followed by any digit, such as
	 * "H2".
	 */
	public static boolean isHeading(Node elem) {
		String elemName = elem.getNodeName();
		if (elemName.length() != 2 || !Character.isDigit(elemName.charAt(1))) {
			return false;
		}
		if (elemName.toLowerCase(Locale.US).charAt(0) != 'h'){
			return false;
		}
		return true;
	}	
}
