package com.ibm.etools.linkscollection.parser.tagparser;

import com.ibm.etools.linksmanagement.util.LinkFileFilter;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * TagParserConfig stores the implementation rules for each tagname for the
 * default HTML Parser
 * 
 */
public class TagParserConfig {

	TagRulesMap fTagActionMap;

	protected Hashtable tagActionMaps = new Hashtable();

	//hold the values for the last file being searched. This is used so that we don't have to search through a map to get the match for each tag.
	private String cachedFileLocation;

	private TagRulesMap cachedTagRulesMap;

	Hashtable fCallbackTable;

	// links-collector type to process
	private String linkCollectorID = "";

	/**
	 * Default Links Collector
	 */
	public static final String DEFAULT_LINK_COLLECTOR = "HTMLLinkCollector"; //$NON-NLS-1$ 

	// extension point names
	public static final String PARSER_EXTENSION_LINKS_COLLECTOR = "links-collector"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_LINK = "link"; //$NON-NLS-1$ 

	// attributes
	public static final String PARSER_EXTENSION_TAG_NAME = "tagname"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_ATTRIBUTE_NAME = "attributename"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_TLD_FILENAME = "tld-filename"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_LINK_FACTORY_CLASS = "link-factory-class"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_DEFAULT_LINK_FACTORY_CLASS = "default-link-factory-class"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_FILE_PATTERN = "file-pattern"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_ALLOW_EMPTY = "allow-empty"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_ALLOW_ANCHORS = "use-anchors"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_TAG_CASE_SENSITIVE = "tag-case-sensitive"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_ATTR_CASE_SENSITIVE = "attr-case-sensitive"; //$NON-NLS-1$ 

	//whether a tag can be change in XML or JSP (1 = xml, 2= jsp, 3=all)
	public static final String PARSER_EXTENSION_COMMENT_TYPE = "comment-type-link"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_COMMENT_TYPE_JSP = "JSP"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_COMMENT_TYPE_XML = "XML"; //$NON-NLS-1$ 

	public static final String PARSER_EXTENSION_COMMENT_TYPE_ALL = "ALL"; //$NON-NLS-1$ 

	public static final int PARSER_EXTENSION_COMMENT_TYPE_XML_MASK = 0x01;

	public static final int PARSER_EXTENSION_COMMENT_TYPE_JSP_MASK = 0x02;

	public static final int PARSER_EXTENSION_COMMENT_TYPE_ALL_MASK = PARSER_EXTENSION_COMMENT_TYPE_JSP_MASK + PARSER_EXTENSION_COMMENT_TYPE_XML_MASK;

	//the facet required for tags/attributes in this link type.
	public static final String PARSER_EXTENSION_FACETS = "facet";

	// special attribute and tag values
	public static final String USE_TEXT = "#text";

	public static final String USE_FULL_TEXT = "#fulltext";

	/**
	 * Creates a TagParserConfig object for the default links collector and
	 * reads in the tag processing registry rules
	 */
	public TagParserConfig() {
		initialize();
	}

	/**
	 * Creates a TagParserConfig object for the given links collector and
	 * reads in the tag processing registry rules
	 */
	public TagParserConfig(String newLinkCollectorID) {
		linkCollectorID = newLinkCollectorID;
		initialize();
	}

	/**
	 * Looks up the rules map whose file pattern matches the location, reusing the last result when
	 * the same location is asked again. The cache keys on location only, so a call with the same
	 * location but a different project returns the earlier result. A null fileLocation throws.
	 */
	public TagRulesMap getTagActionMapMatchingFilter(String fileLocation, IProject project) {
		//Reuse the result of the last lookup when the same file location is asked for again.

		if (!fileLocation.equals(cachedFileLocation)) {
			cachedFileLocation = fileLocation;

			// Null means no registered pattern matches; the null result is cached too, so repeated
			// misses skip the search.
			String filter = LinkFileFilter.getMatchingFilterWithWildcards(fileLocation, project, tagActionMaps.keys());
			if (filter != null) {

				cachedTagRulesMap = (TagRulesMap) tagActionMaps.get(filter);

			} else
				cachedTagRulesMap = null;
		}
		return cachedTagRulesMap;

	}

	/**
	 * Same single-entry cache as the project overload, matching without a project. Both overloads
	 * share cachedFileLocation, so one can return a result the other computed.
	 */
	public TagRulesMap getTagActionMapMatchingFilter(String fileLocation) {
		if (!fileLocation.equals(cachedFileLocation)) {
			cachedFileLocation = fileLocation;

			String filter = LinkFileFilter.getMatchingFilterWithWildcards(fileLocation, null, tagActionMaps.keys());
			if (filter != null) {

				cachedTagRulesMap = (TagRulesMap) tagActionMaps.get(filter);

			} else
				cachedTagRulesMap = null;
		}
		return cachedTagRulesMap;
	}

	public TagRulesMap getTagActionMapMatchingFilter(IFile file) {
		return getTagActionMapMatchingFilter(file.getLocation().toString(), file.getProject());
	}

	public TagRulesMap getTagActionMap() {
		return fTagActionMap;
	}

	/**
	 * getTagObject - returns an tag object based on the input text
	 * 
	 * @return Tag object
	 * @param tagName
	 */
	public Tag getTagObject(String tagName) {
		return new Tag(tagName);
	}

	/**
	 * initialize
	 */
	public void initialize() {
		fTagActionMap = new TagRulesMap();

		// read and set tag action processor rules in the table
		createParserRegistries();
	}

	/**
	 * initializes the tag action maps from the links collector extension
	 * registry
	 */
	private void createParserRegistries() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();

		String linkCollector = ""; //$NON-NLS-1$ 

		if (linkCollectorID == null || linkCollectorID.equals(""))
			linkCollector = DEFAULT_LINK_COLLECTOR; //$NON-NLS-1$ 
		else
			linkCollector = linkCollectorID;

		// An unknown collector ID gives a null point, which leaves tagActionMaps empty, so every
		// lookup returns null.
		IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.links.collection", linkCollector); //$NON-NLS-1$ 

		//Collectors with the "*" file pattern are processed after all others.
		ArrayList applyToAll = new ArrayList();
		ArrayList applyToAllPlugins = new ArrayList();
		if (point != null) {
			IExtension[] extensions = point.getExtensions();

			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];

				IConfigurationElement[] configElements = currentExtension.getConfigurationElements();

				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement config = configElements[j];

					String bundleName = currentExtension.getContributor().getName();

					// currently the extension point links-collector is read
					// which contains the links that need to be collected
					if (config.getName().equals(PARSER_EXTENSION_LINKS_COLLECTOR)) { //$NON-NLS-1$ 
						// A links-collector element with no file-pattern attribute throws here.
						String linksFilePattern = config.getAttribute(PARSER_EXTENSION_FILE_PATTERN); //$NON-NLS-1$ 

						if (linksFilePattern.equals("*")) {
							applyToAll.add(config); //$NON-NLS-1$ 
							applyToAllPlugins.add(bundleName);
						} else {
							processParserElement(config, bundleName);
						}
					}
				}
			}
			// applyToAll and applyToAllPlugins are filled together, so index i pairs each element
			// with its contributing bundle.
			int length = applyToAll.size();
			for (int i = 0; i < length; i++) {
				IConfigurationElement config = (IConfigurationElement) applyToAll.get(i);
				String bundleName = (String) applyToAllPlugins.get(i);
				processParserElement(config, bundleName);
			}

		}
	}

	/**
	 * takes a links file pattern string which contains multiple links pattern
	 * separated by ',' and returns string[of the patterns]
	 */
	protected String[] getMultipleLinksFilePatterns(String linksFilePattern) {
		// "*" expands to every existing key plus "*" itself. For example, keys {"*.jsp", "*"} give
		// ["*.jsp", "*"], and an empty table gives ["*"]. The catch-all rules are therefore merged
		// into each specific map as well as its own.
		if (linksFilePattern.equals("*")) {
			ArrayList pats = new ArrayList();
			boolean wildcardExists = false;

			Enumeration en = tagActionMaps.keys();
			while (en.hasMoreElements()) {
				String existingPattern = (String) en.nextElement();

				if (!existingPattern.equals("*")) {
					pats.add(existingPattern);
				} else
					wildcardExists = true;
			}

			if (!wildcardExists)
				pats.add("*");

			String[] patterns = (String[]) pats.toArray(new String[pats.size()]);

			return patterns;
		}

		int i = 0;
		StringTokenizer st = new StringTokenizer(linksFilePattern, ","); //$NON-NLS-1$ 
		String[] patterns = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			String pattern = st.nextToken().trim();

			if (pattern.startsWith("/*")) //$NON-NLS-1$ 
				pattern = pattern.substring(1);

			patterns[i++] = pattern;
		}
		return patterns;

	}

	/**
	 * processes each links collector extension point in the registry takes out
	 * the links from the tags (jsp, etc), and populates the configuration
	 * element table for parser to process them
	 */
	protected void processParserElement(IConfigurationElement config, String bundleName) {
		// The patterns are separated by ',' - get patterns
		String linksFilePattern = config.getAttribute(PARSER_EXTENSION_FILE_PATTERN); //$NON-NLS-1$ 

		String defaultLinkFactoryClass = config.getAttribute(PARSER_EXTENSION_DEFAULT_LINK_FACTORY_CLASS); //$NON-NLS-1$ 

		String defaultRequiredFacet = config.getAttribute(PARSER_EXTENSION_FACETS);

		String[] patterns = getMultipleLinksFilePatterns(linksFilePattern);

		int len = patterns.length;

		IConfigurationElement[] links = config.getChildren(PARSER_EXTENSION_LINK); //$NON-NLS-1$ 
		if (links != null) {
			for (int index = 0; index < len; index++) { // for each pattern, a
				// new rules map
				boolean tagRulesMapInitialized = false;
				TagRulesMap map = (TagRulesMap) tagActionMaps.get(patterns[index]);

				// if the map is null, create a new map.
				if (map == null) {
					map = new TagRulesMap();
					// Only a newly created map is stored at the end; an existing map is changed in
					// place.
					tagRulesMapInitialized = true;
				}

				for (int i = 0; i < links.length; i++) {
					boolean initialized = false;

					String tagName = links[i].getAttribute(PARSER_EXTENSION_TAG_NAME); //$NON-NLS-1$ 
					String attributeName = links[i].getAttribute(PARSER_EXTENSION_ATTRIBUTE_NAME); //$NON-NLS-1$ 

					String tldFilename = links[i].getAttribute(PARSER_EXTENSION_TLD_FILENAME); //$NON-NLS-1$ 

					String linkFactoryClass = links[i].getAttribute(PARSER_EXTENSION_LINK_FACTORY_CLASS); //$NON-NLS-1$ 

					String allowEmpty = links[i].getAttribute(PARSER_EXTENSION_ALLOW_EMPTY); //$NON-NLS-1$ 

					String allowAnchors = links[i].getAttribute(PARSER_EXTENSION_ALLOW_ANCHORS); //$NON-NLS-1$ 

					String tagCaseSensitive = links[i].getAttribute(PARSER_EXTENSION_TAG_CASE_SENSITIVE); //$NON-NLS-1$ 

					String attrCaseSensitive = links[i].getAttribute(PARSER_EXTENSION_ATTR_CASE_SENSITIVE); //$NON-NLS-1$ 

					String commentType = links[i].getAttribute(PARSER_EXTENSION_COMMENT_TYPE); //$NON-NLS-1$ 

					String requiredFacets = links[i].getAttribute(PARSER_EXTENSION_FACETS);

					// Link-level attributes override the collector-level defaults for the factory
					// class and facets.
					if (linkFactoryClass == null) // if no link factory, use
						// default
						linkFactoryClass = defaultLinkFactoryClass;

					if (requiredFacets == null)
						requiredFacets = defaultRequiredFacet;

					//see if rules already exists for this
					TagRules tagRule = map.getTagActionWithWildcards(tagName, tldFilename, true, null, null);

					//tag is not in the rule map -> create
					if (tagRule == null) {
						//create new tag rule
						tagRule = new TagRules(tagName);
						// Case sensitivity is read only when the rule is first created; later
						// declarations for the same tag cannot change it.
						initialized = true;
						if (tagCaseSensitive != null && tagCaseSensitive.toLowerCase().equals("true")) {
							tagRule.setCaseSensitive(true);
						}
					}

					if (commentType != null) {
						StringTokenizer strtok = new StringTokenizer(commentType, ",");
						// Tokens are matched without regard to case, and unknown ones are ignored.
						// "JSP,XML" and "ALL" both give 3. The mask is replaced, not merged, on
						// each declaration that has the attribute.
						int commentMask = 0;
						while (strtok.hasMoreTokens()) {
							String comType = strtok.nextToken();
							if (comType.equalsIgnoreCase(PARSER_EXTENSION_COMMENT_TYPE_JSP))
								commentMask |= PARSER_EXTENSION_COMMENT_TYPE_JSP_MASK;
							else if (comType.equalsIgnoreCase(PARSER_EXTENSION_COMMENT_TYPE_XML))
								commentMask |= PARSER_EXTENSION_COMMENT_TYPE_XML_MASK;
							else if (comType.equalsIgnoreCase(PARSER_EXTENSION_COMMENT_TYPE_ALL))
								commentMask |= PARSER_EXTENSION_COMMENT_TYPE_ALL_MASK;
						}
						tagRule.setCommentMask(commentMask);
					}

					//process the possibility that the text string exists.
					if (attributeName == null) {
						// With no attributename, both the tag text and the attributes link, and
						// the rule-level tld, facets and flags are overwritten by this
						// declaration.
						tagRule.setTagTextLink(true);
						tagRule.setAttributeLink(true);
						tagRule.setFacets(requiredFacets);
						tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
						tagRule.setTldFilename(tldFilename);
						if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) //$NON-NLS-1$ //$NON-NLS-2$ 
							tagRule.setAllowEmpty(true);
						if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true"))
							tagRule.setAllowAnchors(true);
					} else if (attributeName.equals(USE_TEXT)) {
						tagRule.setTagTextLink(true);
						tagRule.setFacets(requiredFacets);
						tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
						tagRule.setTldFilename(tldFilename);
						if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) //$NON-NLS-1$ //$NON-NLS-2$ 
							tagRule.setAllowEmpty(true);
						if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true"))
							tagRule.setAllowAnchors(true);
					} else if (attributeName.equals(USE_FULL_TEXT)) {
						tagRule.setUseFullText(true);
						tagRule.setTagTextLink(true);
						tagRule.setFacets(requiredFacets);
						tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
						tagRule.setTldFilename(tldFilename);
						if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) //$NON-NLS-1$ //$NON-NLS-2$ 
							tagRule.setAllowEmpty(true);
						if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true"))
							tagRule.setAllowAnchors(true);
					} else {
						tagRule.setAttributeLink(true);

						// Attribute names are trimmed here and lower-cased as keys in TagRules, so
						// " HREF" and "href" share one AttributeRules entry.
						String attName = attributeName.trim();
						boolean empty = false;
						boolean anchors = false;
						if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) //$NON-NLS-1$ //$NON-NLS-2$ 
							empty = true;
						if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true"))
							anchors = true;
						boolean sensitive = false;
						if (attrCaseSensitive != null && attrCaseSensitive.toLowerCase().equals("true")) {
							sensitive = true;
						}
						AttributeRules attRules = tagRule.getAttributeRules(attName);
						if (attRules != null) {
							attRules.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
						} else {
							// The empty, anchors, facet, tld and case flags are taken only from
							// the first declaration of an attribute; later ones add only a
							// factory.
							attRules = new AttributeRules(attName, new LinkFactoryContainer(linkFactoryClass, bundleName), requiredFacets, empty, anchors, tldFilename, sensitive);
						}
						// In attribute mode the tag's tld is set only once, so the first
						// declaration that has a tld wins.
						if (tagRule.getTldFilename() == null) { //no tld set yet. 
							if (tldFilename != null)
								tagRule.setTldFilename(tldFilename);
						}
						tagRule.addAttribute(attName, attRules);
					}
					// the new instance of tag was not there in the map, add it
					// because this is the first instance
					if (initialized) {
						Tag tag = getTagObject(tagName);
						map.addTagActionWithWildcards(tag, tagRule);
					}
				}
				if (tagRulesMapInitialized) {
					tagActionMaps.put(patterns[index], map);
				}
			}
		}
	}
}
