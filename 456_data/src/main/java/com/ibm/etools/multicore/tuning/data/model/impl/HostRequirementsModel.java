/*
 * Loads a tree of host requirement rules from an XML document and checks it against a host's
 * property values to collect the failures that apply. load accepts a single root requirements
 * element and passes it to loadRequirement, which recursively builds Requirements nodes holding
 * conditions (regex property tests and version comparisons), failure records and nested child
 * nodes. checkRequirements walks the tree from the root. A node whose conditions all hold adds its
 * failures and then has its children checked, while a node with any false condition is skipped
 * along with its whole subtree. The remaining members satisfy the data-model interfaces with fixed
 * or lazily created empty results.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.HostRequirementsMessages;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostRequirementsModel implements IHostRequirementsModel {

	/**
	 * Validity flag for the data-model protocol; it starts true and changes only through setValid.
	 */
	private boolean _valid = true;
	/**
	 * Root node of the rule tree, set once by the private constructor, which is called only from
	 * load.
	 */
	private final Requirements _requirements;

	/**
	 * Thrown while loading for an unexpected or missing element, a missing required attribute, or
	 * an unknown cmp, type or name key value.
	 */
	public static class RequirementsException extends Exception {
		private static final long serialVersionUID = -5529192163261950543L;
		public RequirementsException(String message) {
			super(message);
		}
	}
	
	private HostRequirementsModel(Requirements requirements) {
		_requirements = requirements;
	}
	
	/**
	 * One node of the rule tree; its failures and children are reported only when every one of its
	 * conditions holds.
	 */
	private static class Requirements {
		private final List<ICondition> _conditions = new LinkedList<ICondition>(); 
		private final List<Failure> _failures = new LinkedList<Failure>(); 
		private final List<Requirements> _children = new LinkedList<Requirements>();
		
		/**
		 * Conditions are ANDed and evaluation stops at the first false one, so a node with no
		 * conditions matches any property map.
		 */
		public boolean matches(Map<String, String> properties) {
			for (ICondition condition : _conditions)
				if (!condition.matches(properties))
					return false;
			return true;
		}

		/**
		 * Returns the internal list itself rather than a copy; check copies its entries with
		 * addAll.
		 */
		public List<? extends IHostRequirementsModel.IRequirementFailure> getFailures() {
			return _failures;
		}

		public List<Requirements> getChildren() {
			return _children;
		}
		
		public void addCondition(ICondition condition) {
			_conditions.add(condition);
		}

		public void addFailure(Failure failure) {
			_failures.add(failure);
		}

		public void addRequirements(Requirements child) {
			_children.add(child);
		}

	}

	/**
	 * A single test on the host property map, used by Requirements.matches.
	 */
	private static interface ICondition {
		boolean matches(Map<String, String> properties);
	}
	
	/**
	 * Tests a named property against a regular expression, or requires that it not match when the
	 * match flag is false.
	 */
	private static class PropertyCondition implements ICondition {
		private final String _property;
		private final Pattern _pattern;
		private final boolean _matches;
		
		PropertyCondition(String property, String pattern, boolean matches) {
			_property = property;
			// Compiled at construction, which happens inside load, so a malformed pattern in the
			// XML raises PatternSyntaxException while loading rather than while checking.
			_pattern = Pattern.compile(pattern);
			_matches = matches;
		}
		
		public boolean matches(Map<String, String> properties) {
			String value = properties.get(_property);
			// The whole value must match because Matcher.matches is anchored at both ends: for
			// pattern "x86.*" the value "x86_64" matches but "ppc/x86" does not.
			if (value != null)
				return _matches == _pattern.matcher(value).matches();
			// A missing property counts as not matching, so it fails a match="true" condition and
			// passes a match="false" one.
			return !_matches;
		}
	}
	
	/**
	 * Compares a dotted version property with a fixed version using one of the lt, le, eq, ge or
	 * gt operators.
	 */
	private static class VersionCondition implements ICondition {
		private final String _property;
		/**
		 * Numeric parts of the required version, parsed once by versionOf.
		 */
		private final Integer[] _version; 
		/**
		 * Comparison result (-1, 0 or +1) the test is about, taken from the mapCmp entry for the
		 * operator.
		 */
		private final int _signum;
		/**
		 * Whether the comparison result must equal _signum (true) or must differ from it (false);
		 * this is how le becomes "not +1" and ge becomes "not -1".
		 */
		private final boolean _matches;

		/**
		 * Pair of expected comparison result and expected equality, stored for each operator in
		 * mapCmp.
		 */
		static class Cmp {
			private final int signum;
			private final boolean matches;
			public Cmp(int signum, boolean matches) {
				this.signum = signum;
				this.matches = matches;
			}
			public int getSignum() {
				return signum;
			}
			public boolean getMatches() {
				return matches;
			}
		}
		
//		Mapping of strings to comparison results and expectations
		static final Map<String, Cmp> mapCmp = new HashMap<String, Cmp>(8);
		static {
			// Looking for a version less than
			mapCmp.put(XML_ATTR_VALUE_LT, new Cmp(-1, true));
			// Looking for a version less than or equal to
			mapCmp.put(XML_ATTR_VALUE_LE, new Cmp(+1, false));
			// Looking for a version equal to
			mapCmp.put(XML_ATTR_VALUE_EQ, new Cmp( 0, true));
			// Looking for a version greater than or equal to
			mapCmp.put(XML_ATTR_VALUE_GE, new Cmp(-1, false));
			// Looking for a version greater than
			mapCmp.put(XML_ATTR_VALUE_GT, new Cmp(+1, true));
		}
		
		/**
		 * Looks up the operator without a null check, so callers must validate it first, as
		 * loadVersion does against mapCmp.
		 */
		VersionCondition(String property, String cmp, String version) {
			_property = property;
			Cmp c = mapCmp.get(cmp);
			_signum = c.getSignum();
			_matches = c.getMatches();
			_version = versionOf(version);
		}
		
		public boolean matches(Map<String, String> properties) {
			String value = properties.get(_property);
			// A missing property is treated as version 0, so against "2.6" it satisfies lt and le
			// and fails ge and gt.
			if (value == null)
				value = "0";
			int cmp = compare(versionOf(value), _version);
			// Parsed as (_signum == cmp) == _matches. For ge with host "2.6.32" against "2.6", cmp
			// is +1, so -1 == +1 is false, which equals _matches (false), and the condition holds.
			return _signum == cmp == _matches;
		}
		
		/**
		 * Compares part by part from the left and treats missing trailing parts as 0, so "2.6" and
		 * "2.6.0" compare equal; the first part that differs decides the result.
		 */
		private static int compare(Integer[] v1, Integer[] v2) {
			int end = Math.max(v1.length, v2.length);
			for (int index = 0; index < end; index += 1) {
				Integer part1 = index < v1.length ? v1[index] : 0;
				Integer part2 = index < v2.length ? v2[index] : 0;
				int cmp = part1.compareTo(part2);
				if (cmp != 0)
					return signumOf(cmp); 
			}
			return 0;
		}
		
		/**
		 * Runs of decimal digits; everything between them, such as dots, dashes or letters, only
		 * separates parts.
		 */
		private static final Pattern DIGITS = Pattern.compile("\\d+");

		/**
		 * Collects each digit run in order, so "1.2-beta3" gives [1, 2, 3], and a string without
		 * digits gives an empty array, which compare treats as all zeros.
		 */
		private static Integer[] versionOf(String version) {
			LinkedList<Integer> parts = new LinkedList<Integer>();
			Matcher m = DIGITS.matcher(version);
			for (int start = 0; m.find(start); start = m.end())
				parts.add(Integer.valueOf(m.group()));
			return parts.toArray(new Integer[parts.size()]);
		}

		/**
		 * Normalizes compareTo's result to -1, 0 or +1 so it can be tested against the stored
		 * _signum by equality.
		 */
		private static int signumOf(int signum) {
			if (signum > 0) return +1;
			if (signum < 0) return -1;
			return 0;
		}
	}

	/**
	 * Immutable record of one failure, reported when its enclosing requirements node matches.
	 */
	private static class Failure implements IHostRequirementsModel.IRequirementFailure {
		Failure(RequirementType type, boolean isHard, String name, String message) {
			_type = type;
			_isHard = isHard;
			_name = name;
			_message = message;
		}
		private final RequirementType _type;
		private final boolean _isHard;
		private final String _name;
		private final String _message;
		public RequirementType getRequirementType() {
			return _type;
		}
		public boolean isHardRequirement() {
			return _isHard;
		}
		public String getRequirementName() {
			return _name;
		}
		public String getRequirementMessage() {
			return _message;
		}
	}

	/**
	 * Copies only entries whose key and value are both Strings. The map is sized to hold them all
	 * at HashMap's default 0.75 load factor; for example, 9 properties give a capacity of 13.
	 */
	public List<IHostRequirementsModel.IRequirementFailure> checkRequirements(Properties properties) {
		Map<String, String> map = new HashMap<String, String>(properties.size() * 4 / 3 + 1);
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (key instanceof String && value instanceof String) {
				map.put((String) key, (String) value);
			}
		}
		return checkRequirements(map);
	}

	public List<IHostRequirementsModel.IRequirementFailure> checkRequirements(Map<String, String> properties) {
		return check(properties, _requirements);
	}

	/**
	 * Depth-first and pre-order: a matching node's own failures come before those of its children,
	 * in document order, and a non-matching node returns an empty list without visiting its
	 * children.
	 */
	private List<IHostRequirementsModel.IRequirementFailure> check(Map<String, String> properties, Requirements requirements) {
		List<IHostRequirementsModel.IRequirementFailure> listReq = new LinkedList<IHostRequirementsModel.IRequirementFailure>(); 
		if (requirements.matches(properties)) {
			listReq.addAll(requirements.getFailures());
			List<Requirements> children = requirements.getChildren();
			if (children != null) {
				for (Requirements child : children)
					listReq.addAll(check(properties, child));
			}
		}
		return listReq;
	}
	
	private static final String XML_ELEMENT_NAME_REQUIREMENTS = "requirements";
	private static final String XML_ELEMENT_NAME_PROPERTY = "property";
	private static final String XML_ELEMENT_NAME_VERSION = "version";
	private static final String XML_ELEMENT_NAME_FAIL = "fail";
	private static final String XML_ELEMENT_NAME_COMMENT = "#comment";
	
	private static final String XML_ATTR_NAME_NAME = "name";
	private static final String XML_ATTR_NAME_PATTERN = "pattern";
	private static final String XML_ATTR_NAME_MATCH = "match";
	private static final String XML_ATTR_NAME_CMP = "cmp";
	private static final String XML_ATTR_NAME_VALUE = "value";
	private static final String XML_ATTR_NAME_TYPE = "type";
	private static final String XML_ATTR_NAME_HARD = "hard";
	private static final String XML_ATTR_NAME_MESSAGE = "message";

	private static final String XML_ATTR_VALUE_LT = "lt";
	private static final String XML_ATTR_VALUE_LE = "le";
	private static final String XML_ATTR_VALUE_EQ = "eq";
	private static final String XML_ATTR_VALUE_GE = "ge";
	private static final String XML_ATTR_VALUE_GT = "gt";

	private static final String XML_ATTR_VALUE_OS = "OS";
	private static final String XML_ATTR_VALUE_PACKAGE = "package";

	public static IHostRequirementsModel load(URL url) throws XmlLiteException, RequirementsException {
		XmlLite xml = new XmlLite();
		xml.load(url);
		
		Requirements reqs = null;
		
		// Each top-level element returned is checked by name: exactly one requirements root is
		// accepted and comment nodes are skipped.
		for (XmlLiteElement element : xml.getChildElements(XML_ELEMENT_NAME_REQUIREMENTS)) {
			String name = element.getName();
			if (XML_ELEMENT_NAME_REQUIREMENTS.equals(name)) {
				// A second root element is rejected instead of replacing the first.
				if (reqs != null) {
					throw new RequirementsException(
							Messages.bind(Messages.NL_HostRequirementsXML_unexpected_element,
									element.getName())
							);
				}
				reqs = loadRequirement(element);
			} else if (XML_ELEMENT_NAME_COMMENT.equals(name)) {
				// comments are ignored
			} else {
				throw new RequirementsException(
						Messages.bind(Messages.NL_HostRequirementsXML_unexpected_element,
								element.getName())
						);
			}
		}

		// Also reached when the document has no requirements element at all.
		if (reqs == null) {
			throw new RequirementsException(Messages.NL_HostRequirementsXML_missing_requirements);
		}
		
		return new HostRequirementsModel(reqs);
	}

	/**
	 * Builds one node from its child elements in document order. Nested requirements elements
	 * recurse into new child nodes, and any unrecognized element aborts the whole load.
	 */
	private static Requirements loadRequirement(XmlLiteElement requirements) throws RequirementsException {
		Requirements req = new Requirements();
		for (XmlLiteElement element : requirements.getChildElements()) {
			String name = element.getName();
			if (XML_ELEMENT_NAME_PROPERTY.equals(name)) {
				req.addCondition(loadProperty(element));
			} else if (XML_ELEMENT_NAME_VERSION.equals(name)) {
				req.addCondition(loadVersion(element));
			} else if (XML_ELEMENT_NAME_FAIL.equals(name)) {
				req.addFailure(loadFail(element));
			} else if (XML_ELEMENT_NAME_REQUIREMENTS.equals(name)) {
				req.addRequirements(loadRequirement(element));
			} else if (XML_ELEMENT_NAME_COMMENT.equals(name)) {
				// comments are ignored
			} else {
				throw new RequirementsException(
						Messages.bind(Messages.NL_HostRequirementsXML_unexpected_element,
								element.getName())
						);
			}
		}
		return req;
	}

	private static ICondition loadProperty(XmlLiteElement element) throws RequirementsException {
		assertNoChildren(element);
		String name = getRequiredValue(element, XML_ATTR_NAME_NAME);
		String pattern = getRequiredValue(element, XML_ATTR_NAME_PATTERN);
		// match defaults to true, so a property element without it requires the pattern to match.
		boolean match = getBoolean(element, XML_ATTR_NAME_MATCH, true);
		return new PropertyCondition(name, pattern, match);
	}

	private static ICondition loadVersion(XmlLiteElement element) throws RequirementsException {
		assertNoChildren(element);
		String name = getRequiredValue(element, XML_ATTR_NAME_NAME);
		String version = getRequiredValue(element, XML_ATTR_NAME_VALUE);
		String cmp = getRequiredValue(element, XML_ATTR_NAME_CMP);
		// Checked here because the VersionCondition constructor uses the operator lookup without a
		// null check.
		if (!VersionCondition.mapCmp.containsKey(cmp))
			throw new RequirementsException(
					Messages.bind(Messages.NL_HostRequirementsXML_unknown_cmp_value,
							cmp)
					);
		return new VersionCondition(name, cmp, version);
	}

	private static Failure loadFail(XmlLiteElement element) throws RequirementsException {
		assertNoChildren(element);
		IHostRequirementsModel.IRequirementFailure.RequirementType type;
		
		// type defaults to package and is compared case-insensitively, so "os", "OS" and "Os" all
		// map to OS.
		String typeStr = getValue(element, XML_ATTR_NAME_TYPE, XML_ATTR_VALUE_PACKAGE);
		if (XML_ATTR_VALUE_PACKAGE.equalsIgnoreCase(typeStr))
			type = IHostRequirementsModel.IRequirementFailure.RequirementType.PACKAGE;
		else if (XML_ATTR_VALUE_OS.equalsIgnoreCase(typeStr))
			type = IHostRequirementsModel.IRequirementFailure.RequirementType.OS;
		else
			throw new RequirementsException(
					Messages.bind(Messages.NL_HostRequirementsXML_unknown_type_value,
							typeStr)
					);

		// hard defaults to false when the attribute is absent.
		boolean hard = getBoolean(element, XML_ATTR_NAME_HARD, false);
		
		// The name attribute is a message key, not display text; it must resolve through
		// HostRequirementsMessages or loading fails.
		String key = getRequiredValue(element, XML_ATTR_NAME_NAME);
		String name = HostRequirementsMessages.getMessageByKey(key);
		if (name == null)
			throw new RequirementsException(
					Messages.bind(
							Messages.NL_HostRequirementsXML_unknown_message_key,
							key)
					);
		
		// The message attribute is likewise a key looked up through HostRequirementsMessages.
		key = getRequiredValue(element, XML_ATTR_NAME_MESSAGE);
		String message = HostRequirementsMessages.getMessageByKey(key);
		
		return new Failure(type, hard, name, message);
	}
	
	/**
	 * Allows only comment nodes inside a leaf element; the error message names this element, not
	 * the unexpected child.
	 */
	private static void assertNoChildren(XmlLiteElement element) throws RequirementsException {
		for (XmlLiteElement child : element.getChildElements()) {
			if (!XML_ELEMENT_NAME_COMMENT.equals(child.getName())) {
				throw new RequirementsException(
						Messages.bind(Messages.NL_HostRequirementsXML_unexpected_element,
								element.getName())
						);
			}
		}
	}
	
	/**
	 * Any present value other than "true", in any letter case, yields false, following
	 * Boolean.parseBoolean; only an absent attribute gives the default.
	 */
	private static boolean getBoolean(XmlLiteElement element, String name, boolean defaultValue) {
		XmlLiteAttribute attr = element.getAttribute(name);
		String value = null;
		if (attr != null)
			value = attr.getValueUnEscaped();
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
	/**
	 * When the attribute is absent, throws with both the attribute name and the element name.
	 */
	private static String getRequiredValue(XmlLiteElement element, String name) throws RequirementsException {
		String value = getValue(element, name, null);
		if (value == null)
			throw new RequirementsException(
					Messages.bind(Messages.NL_HostRequirementsXML_missing_required_value, name, element.getName())
					);
		return value;
	}
	/**
	 * Returns the attribute's unescaped text, or the default when the attribute or its value is
	 * absent.
	 */
	private static String getValue(XmlLiteElement element, String name, String defaultValue) {
		XmlLiteAttribute attr = element.getAttribute(name);
		String value = null;
		if (attr != null)
			value = attr.getValueUnEscaped();
		return value == null ? defaultValue : value;
	}

	//=========================================================================
	// DataModelInterface: Protocol for setting and getting fields by name
	//=========================================================================
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		// This model exposes no fields by name, so every lookup throws.
		throw new NoSuchFieldException();
	}

	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException();
	}

	/**
	 * Used during reading to stash partial model until enclosing elements are read
	 */
	@Override
	public void updateDataModel(Object provider) {
	}

	/**
	 * Created empty on first call and never filled by this class.
	 */
	private Hashtable<Dictionary.DictionaryEntry, Object> _validFields;
	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
	     if (_validFields == null)  { 
	         _validFields = new Hashtable<Dictionary.DictionaryEntry, Object>(); 
	     }
	     return _validFields;
	}
	
	/**
	 * Also created lazily and left empty here.
	 */
	private HashSet<Dictionary.DictionaryEntry> _applicableFields;
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
	     if (_applicableFields == null)  { 
	    	 _applicableFields = new HashSet<Dictionary.DictionaryEntry>(); 
	     }
	     return _applicableFields;
	}

	//=========================================================================
	// ValidateModelInterface: Protocol for telling if values read conform to XML schema
	//=========================================================================
	@Override
	public boolean isValid() {
		// Not changed by load; it is true unless setValid has been called.
		return _valid;
	}

	@Override
	public void setValid(boolean valid) {
		this._valid = valid;
	}

}
