/*
 * Builds a table of JSF tag rules, keyed by prefixed tag name, from the tag prefixes that a
 * JsfFileValidator reports. The constructor stores the validator and then calls initialize, which
 * runs createParserTags. That method reads four prefixes from the validator, creates a fresh
 * TagRulesMap and fills it with one TagRules entry per known tag. Core-library tags get only a
 * taglib URI. HTML, rich-text and extended tags also get an "id" attribute rule, and some get a
 * "for" rule. Callers read the finished map through getTagRulesMap, while getTagObject makes Tag
 * objects without looking at the map.
 */
package com.ibm.etools.jsf.validation.internal.parser;

import com.ibm.etools.jsf.validation.validate.JsfFileValidator;

/**
 * <p>
*  A custom parser configuration for the JSF parser.
 */

public class TagParserConfig  {
		
	// rules map
	TagRulesMap fTagRulesMap;
	public static final String USE_TEXT = "#text";
	public static final String USE_FULL_TEXT = "#fulltext";
	/**
	 * Supplies the core, HTML, extended HTML and extended runtime prefixes. It is read only in
	 * createParserTags, so it must be set and non-null before initialize runs.
	 */
	private JsfFileValidator validator;
    

	/**
	 * The constructor does all the work up front, so a new instance already holds a filled rules
	 * map and getTagRulesMap does not return null after construction succeeds.
	 */
	public TagParserConfig( JsfFileValidator validator ) {	
		this.validator = validator;
		// This call must come after the assignment above, because createParserTags calls
		// validator.getCorePrefix() at once. With a null validator, construction ends in a
		// NullPointerException at that first prefix read.
		initialize();
	}
	

	/**
	 * Returns the field itself, not a copy, so callers share the live map and any change they make
	 * is seen here. If initialize is called again, a map obtained earlier stays in the caller's
	 * hands but is no longer the one this object holds.
	 */
	public TagRulesMap getTagRulesMap (){
		return this.fTagRulesMap;		
	}
	
	
	/**
	 * Makes a new Tag on every call and does not consult fTagRulesMap. A qualified name that has
	 * no rule still yields a Tag, and two calls with the same name give two separate objects.
	 */
	public Tag getTagObject(String qname) {
		return new Tag(qname);
	}
	
	/**
	 * <p>Initialize the current parser in order to handle the defined specific elements</p>
	 */ 
	public void initialize() {
		// initialize is public, so it can be called again after construction. Each call rebuilds
		// the whole map from the validator's current prefixes instead of adding to the old one.
		createParserTags();
	}

	/**
	 * Add tags to the parser's map 
	 */
	private void createParserTags() {
		// A new map is created on every run, so entries from an earlier run never carry over. The
		// field points to this map before it is filled, so code reading the field during the run
		// would see a partial table.
		fTagRulesMap = new TagRulesMap();
		// Reused by every block below. Each block assigns a new TagRules before adding attributes,
		// so attribute rules never leak from one tag to the next even though the variable is
		// shared.
		TagRules tagRole;
		// Likewise reused. Each attribute rule is a new object passed to exactly one tag, so no
		// AttributeRules instance is shared between two tags.
		AttributeRules attrRole;
		// All four prefixes are read once, here, and every key below is built by plain
		// concatenation. For example, a core prefix of "f:" makes the first key "f:view", not
		// "view" and not any other prefixed form. Later changes to the validator's prefixes have
		// no effect until initialize runs again. A null prefix throws a NullPointerException at
		// its first concat call.
		String corePrefix = validator.getCorePrefix();
        // Used for every h: block from form through column.
        String htmlPrefix = validator.getHtmlPrefix();
        // Used for every e: block and for all the names passed to addTagRule at the end.
        String extendedHtmlPrefix = validator.getExtendedHtmlPrefix();
        // Used for just one entry, inputRichText.
        String extendedRuntimePrefix = validator.getExtendedRuntimePrefix();
		
		
		// <f:view
		tagRole = new TagRules(corePrefix.concat("view"));
		// From view through verbatim, every core block sets only the taglib URI and adds no
		// AttributeRules. So the core entries carry no attribute rules at all.
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		// The key is taken from the rule's own tag name, which the rule got from the prefixed
		// string passed to its constructor. The map key and the rule therefore stay consistent
		// without repeating the string.
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:subview
		tagRole = new TagRules(corePrefix.concat("subview"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:actionListener
		tagRole = new TagRules(corePrefix.concat("actionListener"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:convertDateTime
		tagRole = new TagRules(corePrefix.concat("convertDateTime"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:convertNumber
		tagRole = new TagRules(corePrefix.concat("convertNumber"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:converter
		tagRole = new TagRules(corePrefix.concat("converter"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:loadBundle
		tagRole = new TagRules(corePrefix.concat("loadBundle"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:param
		tagRole = new TagRules(corePrefix.concat("param"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:selectItems
		tagRole = new TagRules(corePrefix.concat("selectItems"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:selectItem
		tagRole = new TagRules(corePrefix.concat("selectItem"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:validateDoubleRange
		tagRole = new TagRules(corePrefix.concat("validateDoubleRange"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:validateLength
		tagRole = new TagRules(corePrefix.concat("validateLength"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:validateLongRange
		tagRole = new TagRules(corePrefix.concat("validateLongRange"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:validator
		tagRole = new TagRules(corePrefix.concat("validator"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:valueChangeListener
		tagRole = new TagRules(corePrefix.concat("valueChangeListener"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		//<f:verbatim
		tagRole = new TagRules(corePrefix.concat("verbatim"));
		tagRole.setTaglibUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		// This is the last core-library entry. Everything from here on adds at least an "id"
		// attribute rule.
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);					

		// <h:form
		tagRole = new TagRules(htmlPrefix.concat("form"));
		// From here through column, each h: block creates an "id" AttributeRules with the html URI
		// and the same false flag. It registers the rule under its own attribute name, then sets
		// the tag's taglib URI.
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// Of all the tags in this method, form is the only one that gets an "enctype" rule.
		attrRole = new AttributeRules("enctype",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// Here the taglib URI is set after the attribute rules, but it is stored on the same
		// TagRules object that goes into the map on the next line.
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		// The map receives the rule only after it is fully set up, so each entry is complete once
		// this call returns.
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		
		
		// <h:commandButton
		tagRole = new TagRules(htmlPrefix.concat("commandButton"));
		// The same id-only pattern as form, minus "enctype". Most h: blocks below follow it
		// exactly.
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		
		
		// <h:commandLink
		tagRole = new TagRules(htmlPrefix.concat("commandLink"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		
		
		// <h:selectBooleanCheckbox
		tagRole = new TagRules(htmlPrefix.concat("selectBooleanCheckbox"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectOneRadio
		tagRole = new TagRules(htmlPrefix.concat("selectOneRadio"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectOneListbox
		tagRole = new TagRules(htmlPrefix.concat("selectOneListbox"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectOneMenu
		tagRole = new TagRules(htmlPrefix.concat("selectOneMenu"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:graphicImage
		tagRole = new TagRules(htmlPrefix.concat("graphicImage"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:outputFormat
		tagRole = new TagRules(htmlPrefix.concat("outputFormat"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:outputLabel
		tagRole = new TagRules(htmlPrefix.concat("outputLabel"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// outputLabel adds a second, "for" attribute rule with the html URI. Among the h: tags,
		// only outputLabel and message get one.
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:outputText
		tagRole = new TagRules(htmlPrefix.concat("outputText"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:inputText
		tagRole = new TagRules(htmlPrefix.concat("inputText"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:inputSecret
		tagRole = new TagRules(htmlPrefix.concat("inputSecret"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:inputTextarea
		tagRole = new TagRules(htmlPrefix.concat("inputTextarea"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:panelGroup
		tagRole = new TagRules(htmlPrefix.concat("panelGroup"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:panelGrid
		tagRole = new TagRules(htmlPrefix.concat("panelGrid"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectManyMenu
		tagRole = new TagRules(htmlPrefix.concat("selectManyMenu"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectManyListbox
		tagRole = new TagRules(htmlPrefix.concat("selectManyListbox"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:selectManyCheckbox
		tagRole = new TagRules(htmlPrefix.concat("selectManyCheckbox"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:inputHidden
		tagRole = new TagRules(htmlPrefix.concat("inputHidden"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:message		
		tagRole = new TagRules(htmlPrefix.concat("message"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// The second h: tag with a "for" rule. The rule's arguments are the same as for
		// outputLabel.
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:dataTable
		tagRole = new TagRules(htmlPrefix.concat("dataTable"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:outputLink
		tagRole = new TagRules(htmlPrefix.concat("outputLink"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:messages
		tagRole = new TagRules(htmlPrefix.concat("messages"));
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <h:column
		tagRole = new TagRules(htmlPrefix.concat("column"));
		// column is the last h: entry, and it ends the run of blocks built from htmlPrefix.
		attrRole = new AttributeRules("id",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// inputRichText
		tagRole = new TagRules(extendedRuntimePrefix.concat("inputRichText"));
		// The only entry built from extendedRuntimePrefix. Both its "id" rule and its taglib URI
		// use the rte URI, not the html or html_extended one.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/rte"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// As with the other blocks, the taglib URI matches the URI used for this tag's "id" rule.
		tagRole.setTaglibUri("http://www.ibm.com/jsf/rte"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputHelperDatePicker
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputHelperDatePicker"));
		// From here on, each e: block creates its "id" rule with the html_extended URI and sets
		// that same URI as the tag's taglib URI.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// On the e: tags that have one, the "for" rule is created with the html URI, the same
		// arguments as the h: "for" rules, while the tag's own taglib URI set below is
		// html_extended. These tags are inputHelperDatePicker, inputHelperSpinner,
		// inputHelperSlider, the four pager tags, outputSelecticons, outputSelectmenu and
		// outputStatistics.
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// The taglib URI differs from the URI on the "for" rule just above. Code that compares the
		// two per attribute will see different values for "id" and "for" on this tag.
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputHelperSpinner
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputHelperSpinner"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputHelperSlider
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputHelperSlider"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:panelLayout
		tagRole = new TagRules(extendedHtmlPrefix.concat("panelLayout"));
		// panelLayout starts a run of id-only e: blocks. Each one matches what the addTagRule
		// helper at the bottom builds.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:panelActionbar
		tagRole = new TagRules(extendedHtmlPrefix.concat("panelActionbar"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:outputSeparator
		tagRole = new TagRules(extendedHtmlPrefix.concat("outputSeparator"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:playerMediaPlayer
		tagRole = new TagRules(extendedHtmlPrefix.concat("playerMediaPlayer"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:playerFlash
		tagRole = new TagRules(extendedHtmlPrefix.concat("playerFlash"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:playerShockwave
		tagRole = new TagRules(extendedHtmlPrefix.concat("playerShockwave"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:pagerSimple
		tagRole = new TagRules(extendedHtmlPrefix.concat("pagerSimple"));
		// The first of the four pager tags, each built with both "id" and "for" rules in the same
		// order.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:pagerDeluxe
		tagRole = new TagRules(extendedHtmlPrefix.concat("pagerDeluxe"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:pagerWeb
		tagRole = new TagRules(extendedHtmlPrefix.concat("pagerWeb"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

			// <e:pagerGoto
		tagRole = new TagRules(extendedHtmlPrefix.concat("pagerGoto"));
		// The last pager entry. It uses the same two-rule shape as pagerSimple, pagerDeluxe and
		// pagerWeb.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:panelBox
		tagRole = new TagRules(extendedHtmlPrefix.concat("panelBox"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:fileupload
		tagRole = new TagRules(extendedHtmlPrefix.concat("fileupload"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:playerGenericPlayer
		tagRole = new TagRules(extendedHtmlPrefix.concat("playerGenericPlayer"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:graphicImageEx
		tagRole = new TagRules(extendedHtmlPrefix.concat("graphicImageEx"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:commandExButton
		tagRole = new TagRules(extendedHtmlPrefix.concat("commandExButton"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:panelRowCategory
		tagRole = new TagRules(extendedHtmlPrefix.concat("panelRowCategory"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:commandExRowAction
		tagRole = new TagRules(extendedHtmlPrefix.concat("commandExRowAction"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:commandExRowEdit
		tagRole = new TagRules(extendedHtmlPrefix.concat("commandExRowEdit"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputHelperAssist
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputHelperAssist"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputHelperKeybind
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputHelperKeybind"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:behaviorKeyPress
		tagRole = new TagRules(extendedHtmlPrefix.concat("behaviorKeyPress"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:jspPanel
		tagRole = new TagRules(extendedHtmlPrefix.concat("jspPanel"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:playerRealPlayer
		tagRole = new TagRules(extendedHtmlPrefix.concat("playerRealPlayer"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:scriptCollector
		tagRole = new TagRules(extendedHtmlPrefix.concat("scriptCollector"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:inputRowSelect
		tagRole = new TagRules(extendedHtmlPrefix.concat("inputRowSelect"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:outputLinkEx
		tagRole = new TagRules(extendedHtmlPrefix.concat("outputLinkEx"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:outputSelecticons
		tagRole = new TagRules(extendedHtmlPrefix.concat("outputSelecticons"));
		// outputSelecticons, outputSelectmenu and outputStatistics are the last hand-written
		// blocks. Each adds the html-URI "for" rule after its "id" rule.
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:outputSelectmenu
		tagRole = new TagRules(extendedHtmlPrefix.concat("outputSelectmenu"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// <e:outputStatistics
		tagRole = new TagRules(extendedHtmlPrefix.concat("outputStatistics"));
		attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		attrRole = new AttributeRules("for",false,"http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		// This is the final hand-written entry. From here on, addTagRule registers the remaining
		// e: tags, each with just an "id" rule.
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		

		// Each call builds an id-only html_extended entry like the hand-written ones above. A new
		// e: tag that needs only an "id" rule can be added as one more line here, while tags
		// needing a "for" rule need a hand-written block.
		addTagRule(extendedHtmlPrefix.concat("requestLink"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("requestRowAction"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("selectOneColor"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("progressBar"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("panelFormBox"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("formItem"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("formMessagesArea"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("inputMiniCalendar"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("panelSection"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("panelMenu"),"http://www.ibm.com/jsf/html_extended");
		// Keys are still prefix plus local name. With an extended prefix of "hx:", this line adds
		// the key "hx:viewFragment".
		addTagRule(extendedHtmlPrefix.concat("viewFragment"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("panelGroupEx"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("dataIterator"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("panelDialog"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("dataTableEx"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("columnEx"),"http://www.ibm.com/jsf/html_extended");
		addTagRule(extendedHtmlPrefix.concat("inputHelperTypeahead"),"http://www.ibm.com/jsf/html_extended");
		// This is the last entry. After this call the map holds every rule this class defines, and
		// control returns through initialize to the constructor or caller.
		addTagRule(extendedHtmlPrefix.concat("sortHeader"),"http://www.ibm.com/jsf/html_extended");
	}


	/**
	 * Adds one tag rule whose "id" attribute rule and taglib URI both use the html_extended URI.
	 * It must be called only while fTagRulesMap is set, which createParserTags ensures by creating
	 * the map first.
	 */
	private void addTagRule(String name, String tldFilename) {
		// The name arrives already prefixed by the caller, and it is used as given for both the
		// rule and its map key.
		TagRules tagRole = new TagRules(name);
		// Same arguments as the hand-written e: "id" rules: attribute name "id", flag false, and
		// the html_extended URI.
		AttributeRules attrRole = new AttributeRules("id",false,"http://www.ibm.com/jsf/html_extended"); 
		tagRole.addAttribute(attrRole.getAttributeName(),attrRole);	
		// Set after the attribute is added, the same order as the hand-written blocks. Both end up
		// on the one TagRules object.
		tagRole.setTaglibUri("http://www.ibm.com/jsf/html_extended");
		// The entry is keyed by the rule's own name, like every other entry. A name registered
		// here fits into the same map as the hand-written ones.
		this.fTagRulesMap.addTagRule(tagRole.getTagName(), tagRole);		
	}
}
