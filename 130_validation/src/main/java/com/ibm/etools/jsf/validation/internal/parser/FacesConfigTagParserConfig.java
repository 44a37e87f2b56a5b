package com.ibm.etools.jsf.validation.internal.parser;

/**
 * The FacesConfigTagParserConfig class defines a set of parser tags that will be
 * recognized by the tag collector.
 */
public class FacesConfigTagParserConfig 
{
	TagRulesMap fTagRulesMap;

	public static final String USE_TEXT = "#text";
	// Use fulltext of tag body
	public static final String USE_FULL_TEXT = "#fulltext";

	/**
	 * FacesConfigTagParserConfig constructor
	 */
	public FacesConfigTagParserConfig() {
		initialize();
	}

	
	public TagRulesMap getTagRulesMap() {
		return fTagRulesMap;
	}	
	
	public Tag getTagObject(String tagName) {
		return new Tag(tagName);
	}	

	/**
	 * Initializes storage with the parser look-up tags. 
	 */	
	public void initialize() {
		createParserTags();		
	}	
	
	/**
	 * Populates the tag rules map with the parser look-up tags whose body text
	 * is treated as a text link.
	*/	
	private void createParserTags() {
		// Each tag listed here is a text link: its body text is read as the value and its location
		// is recorded.
		String textLinks[] = new String[] {
			"action-listener",
			"application-factory",
			"component-class",
			"converter-class",
			"faces-config",
			"faces-context-factory",
			"lifecycle-factory",
			"managed-bean",
			"managed-bean-scope",
			"navigation-handler",
			"phase-listener",
			"property-resolver",
			"render-kit-class",
			"render-kit-factory",
			"renderer-class",
			"state-manager",
			"validator-class",
			"variable-resolver",
			"view-handler",
			"el-resolver",
		};
		
		fTagRulesMap = new TagRulesMap();
		// Populate the full tag rules list.
		for (int i=0; i<textLinks.length; i++)
		{
			TagRules tagRule = new TagRules(textLinks[i]);
			// Marking the rule as a text link is what makes handleTagContent read the body of
			// these tags.
			tagRule.setTagTextLink(true);
			fTagRulesMap.addTagRule(tagRule.getTagName(), tagRule);
		}
	}
}
