package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.qev.util.TextNodeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that copy DataTemplate fields to and from the library editor's DOM elements; the
 * fill methods read a template, the store methods write one back in place on the same element.
 */
public class TemplateEditHelper {
	// patternIndex value for storeIterativeTemplateData: write the parent pattern
	public static final int PARENT = 0;
	// patternIndex value for storeIterativeTemplateData: write the child pattern
	public static final int CHILD = 1;

	private TemplateEditHelper() {
	}

	/**
	 * Assumes el sits two levels below the library element carrying "taglib-uri"; a shallower node
	 * makes the cast or parent lookup fail. The id is "<uri>:<millis>", so two calls within one
	 * millisecond for the same library get the same id.
	 */
	private static String createId(Element el) {
		Element libElement = (Element) el.getParentNode().getParentNode();
		String uri = libElement.getAttribute("taglib-uri");
		if (uri == null || "".equals(uri))
			uri = "custom";

		return uri + ":" + System.currentTimeMillis();
	}

	/**
	 * Reads a DataTemplate object that represents a child-tag statement
	 * 
	 * @param context
	 *            - "jsf_iterative", "jsf_wrapper", or "jsf_property"
	 * @param closestAncestor
	 *            - <iterative-property> for "jsf_property"
	 *            <child-properties> for "jsf_iterative" <wrapper-property> for
	 *            "jsf_wrapper"
	 * @return DataTemplate
	 */
	public static DataTemplate fillTemplateObject(String context, Node closestAncestor) {
		Element template = (Element) closestAncestor;
		String name;
		String id;
		String type;
		boolean input;
		boolean defaultTemplate;
		boolean enabled;

		name = template.getAttribute("name");
		if (name == null)
			name = "";

		// The suffix is added before the empty check, so a missing id in "jsf_iterative" context
		// becomes "_iterative" rather than a generated id.
		id = template.getAttribute("id");
		// when finding the template id for a child template, we must append
		// "_iterative"
		if ("jsf_iterative".equals(context))
			id = id + "_iterative";
		if (id == null || id.equals(""))
			id = createId(template);

		// In "jsf_iterative" context the type is the element's raw id, without the "_iterative"
		// suffix added above.
		type = template.getAttribute("data-type");
		// Looks like the data-type attribute for child-properties belongs to the
		// parent template
		if ("jsf_iterative".equals(context))
			type = template.getAttribute("id");
		if (type == null)
			type = "";

		// Only the exact value "true" sets these flags; a missing attribute or any other value
		// gives false.
		input = "true".equals(template.getAttribute("input"));

		defaultTemplate = "true".equals(template.getAttribute("default"));

		enabled = "true".equals(template.getAttribute("enabled"));

		String description = null;
		// getElementsByTagName searches all descendants in document order, so item(0) is the first
		// "description" anywhere below the template, not necessarily a direct child.
		NodeList descriptions = template.getElementsByTagName("description");
		if (descriptions.getLength() > 0) {
			Node text = TextNodeUtil.findChildTextNode(descriptions.item(0));
			if (text != null) {
				description = text.getNodeValue();
			}
		}
		if (description == null)
			description = "";

		String pattern = null;
		NodeList patterns = null;
		if ("jsf_property".equals(context)) {
			patterns = template.getElementsByTagName("pattern");
		} else if ("jsf_iterative".equals(context)) {
			patterns = template.getElementsByTagName("iterative-pattern");
		} else if ("jsf_wrapper".equals(context)) {
			patterns = template.getElementsByTagName("wrapper-pattern");
		}
		// An unknown context leaves patterns null, so this line throws a NullPointerException;
		// callers must pass one of the three documented contexts.
		if (patterns.getLength() > 0) {
			Node text = TextNodeUtil.findChildTextNode(patterns.item(0));
			if (text != null) {
				pattern = text.getNodeValue();
			}
		}
		if (pattern == null)
			pattern = "";

		// Each context keeps its libraries in its own element, so a wrapper and its iterative
		// child on one element don't share dependencies.
		String libsElementName = "required-libs";
		if ("jsf_wrapper".equals(context))
			libsElementName = "wrapper-required-libs";
		else if ("jsf_iterative".equals(context))
			libsElementName = "iterative-required-libs";

		TaglibDependencies deps = null;
		NodeList requiredLibs = template.getElementsByTagName(libsElementName);
		if (requiredLibs.getLength() > 0) {
			NodeList libs = ((Element) requiredLibs.item(0)).getElementsByTagName("lib");
			Map<String, String> uriMap = new HashMap<String, String>();
			// Libs missing either prefix or uri are skipped. The map is keyed by uri, so for a
			// repeated uri the last prefix wins.
			for (int i = 0; i < libs.getLength(); i++) {
				Element lib = (Element) libs.item(i);
				String prefix = lib.getAttribute("prefix");
				String uri = lib.getAttribute("uri");
				if (prefix != null && uri != null && !"".equals(prefix) && !"".equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$
					uriMap.put(uri, prefix);
				}
			}
			deps = new TaglibDependencies(uriMap);
		}
		// Without a libs element an empty-string dependency set is used, so DataTemplate never
		// gets null dependencies.
		if (deps == null) {
			deps = new TaglibDependencies(""); //$NON-NLS-1$
		}
		DataTemplate dataTemplate = new DataTemplate(id, name, type, description, context, pattern, deps, enabled,
				input, defaultTemplate);
		return dataTemplate;
	}

	/**
	 * Writes a DataTemplate object that represents an iterative property
	 * 
	 * @param newTemplate
	 *            - The new DataTemplate to be written
	 * @param closestAncestor
	 *            - <iterative-property>
	 * @return The property pattern
	 */
	public static String storePropertyTemplateData(DataTemplate newTemplate, Node closestAncestor) {
		// Returns the pattern unwritten; this method writes metadata, description and libs only,
		// and the caller stores the pattern.
		Element template = (Element) closestAncestor;

		template.setAttribute("name", newTemplate.getName());
		template.setAttribute("id", newTemplate.getId());
		template.setAttribute("data-type", newTemplate.getDataType());

		if (newTemplate.isInput())
			template.setAttribute("input", "true");
		else
			template.removeAttribute("input");

		// The "enabled" attribute mirrors isContributed, matching how fillTemplateObject reads
		// "enabled" back.
		if (newTemplate.isContributed())
			template.setAttribute("enabled", "true");
		else
			template.removeAttribute("enabled");

		if (newTemplate.isDefault())
			template.setAttribute("default", "true");
		else
			template.removeAttribute("default");

		// Store the description
		Node descriptionNode = null;
		NodeList descriptions = template.getElementsByTagName("description");
		if (descriptions.getLength() > 0) {
			descriptionNode = descriptions.item(0);
		} else {
			descriptionNode = template.getOwnerDocument().createElement("description");
			template.appendChild(descriptionNode);
		}
		// Updates the first existing text node in place so other children of the description
		// element stay as they are.
		Node text = TextNodeUtil.findChildTextNode(descriptionNode);
		if (text != null) {
			text.setNodeValue(newTemplate.getDescription());
		} else {
			text = template.getOwnerDocument().createTextNode(newTemplate.getDescription());
			descriptionNode.appendChild(text);
		}

		// Store the required libraries
		Node requiredLibsNode = null;
		NodeList requiredLibs = template.getElementsByTagName("required-libs");
		if (requiredLibs.getLength() > 0) {
			requiredLibsNode = requiredLibs.item(0);
		} else {
			requiredLibsNode = template.getOwnerDocument().createElement("required-libs");
			template.appendChild(requiredLibsNode);
		}
		// Wipe-out old list of required libs
		int childCount = requiredLibsNode.getChildNodes().getLength();
		for (int i = 0; i < childCount; i++) {
			requiredLibsNode.removeChild(requiredLibsNode.getLastChild());
		}
		// Write out new list
		Iterator<String> iter = newTemplate.getRequiredTaglibs().getDependencyMap().keySet().iterator();
		// Lib elements are written in the dependency map's key order, which may differ from the
		// order they were read in.
		while (iter.hasNext()) {
			String uriString = iter.next();
			String prefix = (String) newTemplate.getRequiredTaglibs().getDependencyMap().get(uriString);
			Element lib = template.getOwnerDocument().createElement("lib");
			lib.setAttribute("prefix", prefix); //$NON-NLS-1$
			lib.setAttribute("uri", uriString); //$NON-NLS-1$
			requiredLibsNode.appendChild(lib);
		}
		return newTemplate.getPattern();
	}

	/**
	 * Reads a DataTemplate object that represents the entire contents of a
	 * <child-tags> statement
	 * 
	 * @param closestAncestor
	 *            - <child-properties> that contains a <child-tags> tag
	 * @return DataTemplate representing the <child-tags> contents
	 */
	public static DataTemplate fillChildTagsTemplateObject(Node closestAncestor) {
		// The <child-tags> contents aren't stored with their own id or type, so a fresh id and a
		// fixed "dummytype" are made on every read.
		Element template = (Element) closestAncestor;
		String name;
		String id;
		String type;
		boolean input;
		boolean defaultTemplate;
		boolean enabled;

		name = template.getAttribute("name");
		if (name == null)
			name = "";

		// child-tags can't be input templates
		input = false;

		// child-tags can't be the default template
		defaultTemplate = false;

		// child-tags are never enabled
		enabled = false;

		String description = null;
		NodeList descriptions = template.getElementsByTagName("description");
		if (descriptions.getLength() > 0) {
			Node text = TextNodeUtil.findChildTextNode(descriptions.item(0));
			if (text != null) {
				description = text.getNodeValue();
			}
		}
		if (description == null)
			description = "";

		String pattern = null;
		NodeList patterns = null;
		patterns = template.getElementsByTagName("pattern");
		if (patterns.getLength() > 0) {
			Node text = TextNodeUtil.findChildTextNode(patterns.item(0));
			if (text != null) {
				pattern = text.getNodeValue();
			}
		}
		if (pattern == null)
			pattern = "";

		TaglibDependencies deps = null;
		NodeList requiredLibs = template.getElementsByTagName("required-libs");
		if (requiredLibs.getLength() > 0) {
			NodeList libs = ((Element) requiredLibs.item(0)).getElementsByTagName("lib");
			Map<String, String> uriMap = new HashMap<String, String>();
			for (int i = 0; i < libs.getLength(); i++) {
				Element lib = (Element) libs.item(i);
				String prefix = lib.getAttribute("prefix");
				String uri = lib.getAttribute("uri");
				if (prefix != null && uri != null && !"".equals(prefix) && !"".equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$
					uriMap.put(uri, prefix);
				}
			}
			deps = new TaglibDependencies(uriMap);
		}
		// Each read yields a new time-based id, so two reads of the same element give templates
		// with different ids.
		id = createId(template);
		type = "dummytype";

		if (deps == null) {
			deps = new TaglibDependencies(""); //$NON-NLS-1$
		}
		DataTemplate dataTemplate = new DataTemplate(id, name, type, description, "jsf_iterative", pattern, deps,
				enabled, input, defaultTemplate);
		return dataTemplate;
	}

	/**
	 * Writes a DataTemplate object that represents the contents of a
	 * <child-tags> statement
	 * 
	 * @param newTemplate
	 *            - the DataTemplate representing the<child-tags> contents to be
	 *            written
	 * @param closestAncestor
	 *            - <child-properties>
	 * @return the <child-tags> pattern
	 */
	public static String storeChildTagsTemplateData(DataTemplate newTemplate, Node closestAncestor) {
		Element template = (Element) closestAncestor;

		// Only name, description and libs are stored; id, type and flags are fixed on read and not
		// written back.
		template.setAttribute("name", newTemplate.getName());

		// Store the description //
		Node descriptionNode = null;
		NodeList descriptions = template.getElementsByTagName("description");
		if (descriptions.getLength() > 0) {
			descriptionNode = descriptions.item(0);
		} else {
			descriptionNode = template.getOwnerDocument().createElement("description");
			template.appendChild(descriptionNode);
		}
		Node text = TextNodeUtil.findChildTextNode(descriptionNode);
		if (text != null) {
			text.setNodeValue(newTemplate.getDescription());
		} else {
			text = template.getOwnerDocument().createTextNode(newTemplate.getDescription());
			descriptionNode.appendChild(text);
		}

		// Store the required libraries //
		Node requiredLibsNode = null;
		NodeList requiredLibs = template.getElementsByTagName("required-libs");
		if (requiredLibs.getLength() > 0) {
			requiredLibsNode = requiredLibs.item(0);
		} else {
			requiredLibsNode = template.getOwnerDocument().createElement("required-libs");
			template.appendChild(requiredLibsNode);
		}
		// Wipe-out old list of required libs
		int childCount = requiredLibsNode.getChildNodes().getLength();
		for (int i = 0; i < childCount; i++) {
			requiredLibsNode.removeChild(requiredLibsNode.getLastChild());
		}
		// Write out new list
		Iterator<String> iter = newTemplate.getRequiredTaglibs().getDependencyMap().keySet().iterator();
		while (iter.hasNext()) {
			String uriString = iter.next();
			String prefix = (String) newTemplate.getRequiredTaglibs().getDependencyMap().get(uriString);
			Element lib = template.getOwnerDocument().createElement("lib");
			lib.setAttribute("prefix", prefix); //$NON-NLS-1$
			lib.setAttribute("uri", uriString); //$NON-NLS-1$
			requiredLibsNode.appendChild(lib);
		}
		return newTemplate.getPattern();
	}

	/**
	 * Writes a DataTemplate object that represents an iterative property
	 * 
	 * @param newWrapperTemplate
	 *            - The DataTemplate containing the <wrapper-property> contents
	 *            to be written
	 * @param newIterativeTemplate
	 *            - The DataTemplate containing the parent <iterative-property>
	 *            contents to be written
	 * @param closestAncestor
	 *            - <iterative-property>
	 * @param patternIndex
	 *            - can either be TemplateEditHelper.PARENT or
	 *            TemplateEditHelper.CHILD to indicate which pattern needs to be
	 *            written
	 * @return the pattern of the template whose pattern was not written, or
	 *         null for any other patternIndex
	 */
	public static String storeIterativeTemplateData(DataTemplate newWrapperTemplate, DataTemplate newIterativeTemplate,
			Node closestAncestor, int patternIndex) {

		// Save the <wrapper-property> contents: name, description, pattern,
		// required libs
		Element template = (Element) closestAncestor;

		template.setAttribute("name", newWrapperTemplate.getName());
		template.setAttribute("id", newWrapperTemplate.getId());
		template.setAttribute("data-type", newWrapperTemplate.getDataType());

		if (newWrapperTemplate.isInput())
			template.setAttribute("input", "true");
		else
			template.removeAttribute("input");

		if (newWrapperTemplate.isContributed())
			template.setAttribute("enabled", "true");
		else
			template.removeAttribute("enabled");

		if (newWrapperTemplate.isDefault())
			template.setAttribute("default", "true");
		else
			template.removeAttribute("default");

		// Store the description //
		Node descriptionNode = null;
		NodeList descriptions = template.getElementsByTagName("description");
		if (descriptions.getLength() > 0) {
			descriptionNode = descriptions.item(0);
		} else {
			descriptionNode = template.getOwnerDocument().createElement("description");
			template.appendChild(descriptionNode);
		}
		Node text = TextNodeUtil.findChildTextNode(descriptionNode);
		if (text != null) {
			text.setNodeValue(newWrapperTemplate.getDescription());
		} else {
			text = template.getOwnerDocument().createTextNode(newWrapperTemplate.getDescription());
			descriptionNode.appendChild(text);
		}

		// Store the wrapper required libraries //
		Node wrapperRequiredLibsNode = null;
		NodeList wrapperRequiredLibs = template.getElementsByTagName("wrapper-required-libs");
		if (wrapperRequiredLibs.getLength() > 0) {
			wrapperRequiredLibsNode = wrapperRequiredLibs.item(0);
		} else {
			wrapperRequiredLibsNode = template.getOwnerDocument().createElement("wrapper-required-libs");
			template.appendChild(wrapperRequiredLibsNode);
		}
		// Wipe-out old list of required libs
		int childCount = wrapperRequiredLibsNode.getChildNodes().getLength();
		for (int i = 0; i < childCount; i++) {
			wrapperRequiredLibsNode.removeChild(wrapperRequiredLibsNode.getLastChild());
		}
		// Write out new list
		Iterator<String> iter = newWrapperTemplate.getRequiredTaglibs().getDependencyMap().keySet().iterator();
		while (iter.hasNext()) {
			String uriString = iter.next();
			String prefix = (String) newWrapperTemplate.getRequiredTaglibs().getDependencyMap().get(uriString);
			Element lib = template.getOwnerDocument().createElement("lib");
			lib.setAttribute("prefix", prefix); //$NON-NLS-1$
			lib.setAttribute("uri", uriString); //$NON-NLS-1$
			wrapperRequiredLibsNode.appendChild(lib);
		}

		// Save the <iterative-property> contents: required libs, pattern
		// Store the iterative required libraries //
		Node iterativeRequiredLibsNode = null;
		NodeList iterativeRequiredLibs = template.getElementsByTagName("iterative-required-libs");
		if (iterativeRequiredLibs.getLength() > 0) {
			iterativeRequiredLibsNode = iterativeRequiredLibs.item(0);
		} else {
			iterativeRequiredLibsNode = template.getOwnerDocument().createElement("iterative-required-libs");
			template.appendChild(iterativeRequiredLibsNode);
		}
		// Wipe-out old list of required libs
		childCount = iterativeRequiredLibsNode.getChildNodes().getLength();
		for (int i = 0; i < childCount; i++) {
			iterativeRequiredLibsNode.removeChild(iterativeRequiredLibsNode.getLastChild());
		}
		// Write out new list
		iter = newIterativeTemplate.getRequiredTaglibs().getDependencyMap().keySet().iterator();
		while (iter.hasNext()) {
			String uriString = iter.next();
			String prefix = (String) newIterativeTemplate.getRequiredTaglibs().getDependencyMap().get(uriString);
			Element lib = template.getOwnerDocument().createElement("lib");
			lib.setAttribute("prefix", prefix); //$NON-NLS-1$
			lib.setAttribute("uri", uriString); //$NON-NLS-1$
			iterativeRequiredLibsNode.appendChild(lib);
		}

		// Store the parent or child iterative pattern //
		String patternElementName = "iterative-pattern";
		String patternString = newIterativeTemplate.getPattern();
		// Literal 1 equals CHILD. CHILD writes the wrapper's pattern into "wrapper-pattern"; any
		// other value, PARENT included, writes the iterative pattern into "iterative-pattern".
		if (patternIndex == 1) {
			patternElementName = "wrapper-pattern";
			patternString = newWrapperTemplate.getPattern();
		}
		Node iterativePatternNode = null;
		NodeList iterativePatterns = template.getElementsByTagName(patternElementName);
		if (iterativePatterns.getLength() > 0) {
			iterativePatternNode = iterativePatterns.item(0);
		} else {
			iterativePatternNode = template.getOwnerDocument().createElement(patternElementName);
			template.appendChild(iterativePatternNode);
		}
		CDATASection cdata = null;
		NodeList children = iterativePatternNode.getChildNodes();
		// If there are several CDATA sections, the last one gets the new pattern and earlier ones
		// remain.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
				cdata = (CDATASection) child;
			}
		}
		// A pattern is kept as CDATA so markup in it isn't escaped; plain text children beside it
		// aren't touched.
		if (cdata != null) {
			cdata.setNodeValue(patternString);
		} else {
			cdata = template.getOwnerDocument().createCDATASection(patternString);
			iterativePatternNode.appendChild(cdata);
		}

		// The return value is the pattern not written above: PARENT wrote the iterative pattern
		// and returns the wrapper's, CHILD the reverse.
		if (patternIndex == PARENT) {
			return newWrapperTemplate.getPattern();
		} else if (patternIndex == CHILD) {
			return newIterativeTemplate.getPattern();
		} else {
			return null;
		}
	}
}
