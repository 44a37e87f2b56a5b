/*
 * Turns each parser configuration element into per-file-pattern tag rules whose link rules carry
 * an XML namespace. processParserElement splits the element's file pattern into several patterns
 * and, for each one, fetches or creates a TagRulesMap in the inherited tagActionMaps. It then
 * replays every child link element into that map, reusing an existing TagRules for the tag and
 * namespace or creating one. Each link element selects one of four modes by its attribute name:
 * taglib (no name), tag text, full text, or a single attribute. New rules and new maps are
 * registered only after they are filled in.
 */
package com.ibm.etools.linkscollection.collection.xmlns;

import com.ibm.etools.linkscollection.parser.tagparser.AttributeRules;
import com.ibm.etools.linkscollection.parser.tagparser.LinkFactoryContainer;
import com.ibm.etools.linkscollection.parser.tagparser.Tag;
import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfig;
import com.ibm.etools.linkscollection.parser.tagparser.TagRules;
import com.ibm.etools.linkscollection.parser.tagparser.TagRulesMap;
import com.ibm.icu.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Tag parser configuration whose link rules are qualified by an XML namespace.
 */
public class XMLNSTagParserConfig extends TagParserConfig {
    /**
     * Attribute key read from each link element; its value qualifies the rule lookup and becomes
     * the rule's TLD filename.
     */
    public static final String PARSER_EXTENSION_NAMESPACE = "namespace";

    /**
     * Constructs a new parser config instance
     * 
     */
    public XMLNSTagParserConfig() {
        super();
    }

    /**
     * Constructs a new parser config instance for the given link collector
     * 
     * @param newLinkCollectorID ID string
     */
    public XMLNSTagParserConfig(String newLinkCollectorID) {
        super(newLinkCollectorID);
    }

    /**
     * Overrides the inherited handler so that rule lookup and storage include the namespace;
     * bundleName is passed to every LinkFactoryContainer created here.
     */
    protected void processParserElement(IConfigurationElement config, String bundleName) {
        String   linksFilePattern    = config.getAttribute("file-pattern");
        String   defaultLinkFactoryClass = config.getAttribute("default-link-factory-class");
        // One file-pattern attribute can yield several patterns, and each pattern gets its own map
        // and its own copies of the rules built below.
        String[] patterns            = getMultipleLinksFilePatterns(linksFilePattern);
        int      len                 = patterns.length;
        IConfigurationElement[] links = config.getChildren("link");
        // With no link children, no map is created or stored for any pattern.
        if (links != null) {
            for(int index = 0; index < len; index++) {

                String   tagname           = null;
                String   attributename     = null;
                String   tldFilename         = null;
                String   linkFactoryClass       = null;
                String   allowEmpty        = null;
                String   allowAnchors      = null;
                String   tagCaseSensitive    = null;
                String   attrCaseSensitive   = null;
                String   commentType       = null; 
                String   namespace           = null;
                // Marks a map created during this call, so that it is put into tagActionMaps once
                // after all link elements are applied.
                boolean  tagRulesMapInitialized = false;

                // Maps from earlier parser elements with the same pattern are extended rather than
                // replaced.
                TagRulesMap map = (TagRulesMap)tagActionMaps.get(patterns[index]);
                if (map == null) {
                    map = new TagRulesMap();
                    tagRulesMapInitialized = true;
                }

                // Every link attribute is re-read for each pattern because the rules are built
                // separately in each pattern's map.
                for (int i=0; i<links.length; i++) {
                    boolean  initialized   = false;
                    tagname        = links[i].getAttribute("tagname");
                    attributename  = links[i].getAttribute("attributename");
                    tldFilename      = links[i].getAttribute("tld-filename");
                    linkFactoryClass    = links[i].getAttribute("link-factory-class");
                    allowEmpty     = links[i].getAttribute("allow-empty");
                    allowAnchors       = links[i].getAttribute("use-anchors");
                    tagCaseSensitive   = links[i].getAttribute("tag-case-sensitive");
                    attrCaseSensitive  = links[i].getAttribute("attr-case-sensitive");
                    commentType        = links[i].getAttribute("comment-type-link");
                    namespace            = links[i].getAttribute(PARSER_EXTENSION_NAMESPACE);

                    // A link element without its own factory class falls back to the parser
                    // element's default, which may itself be null.
                    if (linkFactoryClass == null) {
                        linkFactoryClass = defaultLinkFactoryClass;
                    }

                    // Looks up a rule by tag name and namespace, so the same tag name under a
                    // different namespace gets a separate rule.
                    TagRules tagRule = map.getTagActionWithWildcards(tagname, namespace ,true, null, null);
                    if (tagRule == null) {
                        tagRule = new TagRules(tagname);
                        initialized = true;
                        
                        // Case sensitivity is applied only when the rule is created here; a reused
                        // rule keeps its earlier setting.
                        if (tagCaseSensitive != null) {
                            if (tagCaseSensitive.toLowerCase().equals("true")) {
                                tagRule.setCaseSensitive(true);
                            }
                        }
                    }
                    // The Tag object is used only as the key when a newly created rule is added to
                    // the map.
                    Tag tag = getTagObject(tagname);
                    if (commentType != null) {
                        // Comment mask bits: 1 = XML, 2 = JSP, 3 = both
                        StringTokenizer strtok = new StringTokenizer(commentType, ",");
                        // Tokens are ORed together: "XML,JSP" gives 1|2 = 3 and "ALL,XML" gives 3.
                        // Unknown tokens are ignored, so a value with no known token still sets a
                        // mask of 0.
                        int commentMask = 0;
                        while(strtok.hasMoreTokens()) {
                            String comType = strtok.nextToken();
                            if (comType.equalsIgnoreCase("JSP")) {
                                commentMask |= 2;
                            } else if (comType.equalsIgnoreCase("XML")) {
                                commentMask |= 1;
                            } else if (comType.equalsIgnoreCase("ALL")) {
                                commentMask |= 3;
                            }
                        }
                        // Replaces any mask already on a reused rule rather than combining with
                        // it.
                        tagRule.setCommentMask(commentMask);
                    }
                    // A missing attribute name makes both the tag text and all attributes links,
                    // each handled by the factory added below.
                    if (attributename == null) {
                        // Taglib mode. Add links for all attributes.
                        tagRule.setTagTextLink(true);
                        tagRule.setAttributeLink(true);
                        tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
                        // The namespace, not the tld-filename attribute, is stored as the tag's
                        // TLD filename in this mode and in both text modes.
                        tagRule.setTldFilename(namespace);
                        if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) {
                            tagRule.setAllowEmpty(true);
                        }
                        if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true")) {
                            tagRule.setAllowAnchors(true);
                        }
                    } else if(attributename.equals("#text")) {
                        // Text-only mode.
                        tagRule.setTagTextLink(true);
                        tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
                        tagRule.setTldFilename(namespace);
                        if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) {
                            tagRule.setAllowEmpty(true);
                        }
                        if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true")) {
                            tagRule.setAllowAnchors(true);
                        }
                    } else if(attributename.equals("#fulltext")) {
                        // Full text mode
                        tagRule.setUseFullText(true);
                        tagRule.setTagTextLink(true);
                        tagRule.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
                        tagRule.setTldFilename(namespace);
                        if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) {
                            tagRule.setAllowEmpty(true);
                        }
                        if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true")) {
                            tagRule.setAllowAnchors(true);
                        }
                    } else {
                        // Attribute mode.
                        tagRule.setAttributeLink(true);
                        // Trimmed so that " href " and "href" share one AttributeRules entry.
                        String attName = attributename.trim();
                        boolean empty = false;
                        boolean anchors = false;
                        if (allowEmpty != null && allowEmpty.toLowerCase().equals("true")) {
                            empty = true;
                        }
                        if (allowAnchors != null && allowAnchors.equalsIgnoreCase("true")) {
                            anchors = true;
                        }
                        boolean sensitive = false;
                        if (attrCaseSensitive != null && attrCaseSensitive.toLowerCase().equals("true")) {
                            sensitive = true;
                        }
                        // A reused AttributeRules only gains another factory; its allow-empty,
                        // anchors and case-sensitivity flags stay as first configured.
                        AttributeRules attRules = tagRule.getAttributeRules(attName);
                        if (attRules != null) {
                            attRules.addLinkFactory(new LinkFactoryContainer(linkFactoryClass, bundleName));
                        } else {
                            // Only a new AttributeRules takes the empty, anchors and sensitivity
                            // flags and the tld-filename value, which here come from the link
                            // element itself.
                            attRules = new AttributeRules(attName, new LinkFactoryContainer(linkFactoryClass, bundleName), null, empty, anchors, tldFilename, sensitive);
                        }
                        // The namespace fills the tag's TLD filename only if no earlier link
                        // element set one, so the first one set is kept.
                        if (tagRule.getTldFilename() == null) {
                            if (namespace != null) {
                                tagRule.setTldFilename(namespace);
                            }
                        }
                        // Called for reused attribute rules too, putting the same object back
                        // under its trimmed name.
                        tagRule.addAttribute(attName, attRules);
                    }
                    if (initialized) {
                        // Reused rules are already in the map and have been changed in place, so
                        // only new rules are added.
                        map.addTagActionWithWildcards(tag, tagRule);
                    }
                }
                if (tagRulesMapInitialized) {
                    // Stored only when created here; a fetched map is already registered and has
                    // been changed in place.
                    tagActionMaps.put(patterns[index], map);
                }
            }
        }
    }
}
