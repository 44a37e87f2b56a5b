/*
 * Converts metadata kept as small XML strings (tags, attributes, asset link types, relation types
 * and tag groups) to and from Java collections. Each kind has a fixed root and child element name,
 * for example tags with tag children. The private toXML parses a stored string and checks its
 * root, so decodeX(encodeX(list)) round-trips; the list-to-element builders and encoders skip
 * blank entries. The Element-taking encode methods instead rebuild a root holding only the
 * expected children, moving them out of the caller's tree. All serialisation goes through
 * XMLUtilities.getXMLAsString with the same flags, and parse or root-name problems surface as
 * TWXException.
 */
package com.ibm.etools.mft.bpm.utils;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.lombardi.langutil.collections.CollectionsFactory;
import com.lombardi.langutil.collections.Pair;
import com.lombardisoftware.core.XMLUtilities;
import com.lombardisoftware.utility.richtext.LinkRelationshipMessages;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * All members are static.
 */
public class MetadataUtils {

	/**
	 * The private names below are the element names the parser checks; the public METADATA_
	 * constants repeat some of the same strings for use by other code.
	 */
	private static final String TAGS = "tags";
	private static final String TAG = "tag";
	private static final String TAGGROUPS = "tagGroups";
	private static final String TAGGROUP = "tagGroup";
	private static final String TAGGROUP_NAME = "groupName";
	private static final String TAGGROUP_VALUE = "value";
	private static final String LINK_TYPES = "assetTypes";
	private static final String LINK_TYPE = "assetType";
	private static final String RELATIONSHIP_TYPES = "relationTypes";
	private static final String RELATIONSHIP_TYPE = "relationType";

	public static final String ATTRIBUTES = "attributes";
	public static final String ATTRIBUTE = "attribute";

	public static final String METADATA_TAGS = "tags";

	public static final String LINKS_DEFAULT_VISIBLE_KEY = "defaultVisible";
	public static final String TRANSLATION_KEY = "translation";
	public static final String LINKS_DOMAIN = "domain";

	public static final String METADATA_LINK_TYPES = "assetTypes";
	public static final String METADATA_LINK_TYPE = "assetType";

	public static final String METADATA_RELATIONSHIP_TYPES = "relationTypes";
	public static final String METADATA_RELATIONSHIP_TYPE = "relationType";

	public static final String METADATA_PRE70NAME = "pre70Name";

	public static final String METADATA_BLUEPRINT = "blueprint";
	public static final String METADATA_ADHOC6_FOLDER = "Ad-Hoc Reports";
	public static final String METADATA_TAGGROUPS = "tagGroups";
	public static final String METADATA_TAGGROUP = "tagGroup";
	
	/**
	 * An empty map yields null rather than an empty attributes element; a null map throws from
	 * isEmpty.
	 */
	public static String encodeAttributes(Map<String,String> attributes) throws TWXException {
		if (attributes.isEmpty()) {
			return null;
		}
		Element eAttributes = new Element(ATTRIBUTES);
		// Each entry becomes one attribute child carrying name and value attributes, in the map's
		// iteration order.
		for (Map.Entry<String, String> attribute : attributes.entrySet()) {
			Element eAttribute = new Element(ATTRIBUTE);
			eAttribute.setAttribute("name", attribute.getKey());
			eAttribute.setAttribute("value", attribute.getValue());
			eAttributes.addContent(eAttribute);
		}
		return XMLUtilities.getXMLAsString(eAttributes, false, false, true);
	}
	
	/**
	 * Empty list yields null, the same string decodeTags treats as "no tags"; entries that are
	 * null or blank are dropped by tagsToXML, so ["a", " ", "b"] encodes two tag children.
	 */
	public static String encodeTags(List<String> tags) throws TWXException {
		if (tags.size() == 0) {
			return null;
		}
		return XMLUtilities.getXMLAsString(tagsToXML(tags), false, false, true);
	}

	/**
	 * Same pattern as encodeTags: null for an empty list, otherwise one assetType child per
	 * non-blank entry.
	 */
	public static String encodeLinks(List<String> metadataLinks) throws TWXException {
		if (metadataLinks.size() == 0) {
			return null;
		}
		return XMLUtilities.getXMLAsString(linksToXML(metadataLinks), false, false, true);
	}
	
	/**
	 * Same pattern for relation types: null for an empty list, otherwise one relationType child
	 * per non-blank entry.
	 */
	public static String encodeRelationships(List<String> metadataRelationships) throws TWXException {
		if (metadataRelationships.size() == 0) {
			return null;
		}
		return XMLUtilities.getXMLAsString(relationshipToXML(metadataRelationships), false, false, true);
	}

	
	/**
	 * Rejects any root not named tags, then moves every direct tag child into a new tags root;
	 * other children are left behind and so do not appear in the result.
	 */
	public static String encodeTags(Element tagsE) throws TWXException {
		if (!TAGS.equals(tagsE.getName())) {
			throw new TWXException("Root element name should be 'tags' when it's '" + tagsE.getName() + "'");
		}
		Element outputTags = new Element(TAGS);
		// Each tag is detached from tagsE while being added, so after the call the caller's
		// element no longer contains those tags.
		for (Element tag : (List<Element>) (List) CollectionsFactory.buildList(XMLUtilities.getChildren(tagsE, TAG).iterator())) {
			outputTags.addContent(tag.detach());
		}
		return XMLUtilities.getXMLAsString(outputTags, false, false, true);
	}
	
	/**
	 * Same move-and-serialise pattern with the assetTypes root; only assetType children are kept
	 * and they leave linksE.
	 */
	public static String encodeLinks(Element linksE) throws TWXException {
		if (!LINK_TYPES.equals(linksE.getName())) {
			throw new TWXException("Root element name should be 'tags' when it's '" + linksE.getName() + "'");
		}
		Element outputTags = new Element(LINK_TYPES);
		for (Element tag : (List<Element>) (List) CollectionsFactory.buildList(XMLUtilities.getChildren(linksE, LINK_TYPE).iterator())) {
			outputTags.addContent(tag.detach());
		}
		return XMLUtilities.getXMLAsString(outputTags, false, false, true);
	}
	
	/**
	 * Same move-and-serialise pattern for relationTypes; only relationType children are kept and
	 * they leave relationshipE.
	 */
	public static String encodeRelationship(Element relationshipE) throws TWXException {
		if (!RELATIONSHIP_TYPES.equals(relationshipE.getName())) {
			throw new TWXException("Root element name should be 'relationship' when it's '" + relationshipE.getName() + "'");
		}
		Element outputRelationship = new Element(RELATIONSHIP_TYPES);
		for (Element relationship : (List<Element>) (List) CollectionsFactory.buildList(XMLUtilities.getChildren(relationshipE, RELATIONSHIP_TYPE).iterator())) {
			outputRelationship.addContent(relationship.detach());
		}
		return XMLUtilities.getXMLAsString(outputRelationship, false, false, true);
	}

	
	/**
	 * Same move-and-serialise pattern for attributes; only attribute children are kept and they
	 * leave envAttributesE.
	 */
	public static String encodeAttributes(Element envAttributesE) throws TWXException {
		if (!ATTRIBUTES.equals(envAttributesE.getName())) {
			throw new TWXException("Root element name should be 'attributes' when it's '" + envAttributesE.getName() + "'");
		}
		Element outputAttributes = new Element(ATTRIBUTES);
		for (Element attribute : (List<Element>) (List) CollectionsFactory.buildList(XMLUtilities.getChildren(envAttributesE, ATTRIBUTE).iterator())) {
			outputAttributes.addContent(attribute.detach());
		}
		return XMLUtilities.getXMLAsString(outputAttributes, false, false, true);
	}
	
	/**
	 * Unlike the other list encoders, a null or empty collection yields an empty string instead of
	 * null; toXML treats both the same when decoding.
	 */
	public static String encodeTagGroups(Collection<Pair<String, String>> tagGroups) throws TWXException {
		if (tagGroups == null || tagGroups.isEmpty()) {
			return "";
		}
		return XMLUtilities.getXMLAsString(tagGroupsToXML(tagGroups), false, false, true);
	}
	
	/**
	 * Same move-and-serialise pattern for tagGroups; only tagGroup children are kept and they
	 * leave tagGroupsE.
	 */
	public static String encodeTagGroups(Element tagGroupsE) throws TWXException {
		if (!TAGGROUPS.equals(tagGroupsE.getName())) {
			throw new TWXException("Root element name should be 'taggroups' when it's '" + tagGroupsE.getName() + "'");
		}
		Element outputTagGroups = new Element(TAGGROUPS);
		for (Element tagGroupE : (List<Element>) (List) CollectionsFactory.buildList(XMLUtilities.getChildren(tagGroupsE, TAGGROUP).iterator())) {
			outputTagGroups.addContent(tagGroupE.detach());
		}
		return XMLUtilities.getXMLAsString(outputTagGroups, false, false, true);
	}
	
	/**
	 * Null or blank input gives an empty map because toXML returns a childless root.
	 */
	public static Map<String,String> decodeAttributes(String envAttributes) throws TWXException {
		Map<String,String> outMap = CollectionsFactory.newHashMap();
		List<Element> attributesE = (List<Element>) (List) XMLUtilities.getChildren(attributesToXML(envAttributes), ATTRIBUTE); 
		for(Element attributeE : attributesE) {
			// Names are map keys, so a repeated name keeps the last value; a missing value
			// attribute stores null.
			outMap.put(attributeE.getAttributeValue("name"), attributeE.getAttributeValue("value"));
		}
		return outMap;
	}
	
	public static List<String> decodeTags(String envTags) throws TWXException {
		List<String> tags = CollectionsFactory.newArrayList();
		// Tag text is taken untrimmed, exactly as it sits in the element.
		for (Element tagE : (List<Element>) (List) XMLUtilities.getChildren(tagsToXML(envTags), TAG)) {
			tags.add(tagE.getText());
		}
		return tags;
	}

	public static List<String> decodeLinks(String links) throws TWXException {
		List<String> linkList = CollectionsFactory.newArrayList();
		for (Element linkE : (List<Element>) (List) XMLUtilities.getChildren(linksToXML(links), LINK_TYPE)) {
			linkList.add(linkE.getText());
		}
		return linkList;
	}

	/**
	 * A tag group is returned as a (groupName, value) pair in document order.
	 */
	public static Collection<Pair<String, String>> decodeTagGroups(String tagGroups) throws TWXException {
		Collection<Pair<String, String>> tagGroupList = CollectionsFactory.newArrayList();
		for (Element tagGroupE : (List<Element>) (List) XMLUtilities.getChildren(tagGroupsToXML(tagGroups), TAGGROUP)) {
			Attribute tagGroupNameA = tagGroupE.getAttribute(TAGGROUP_NAME);
			Attribute tagGroupValueA = tagGroupE.getAttribute(TAGGROUP_VALUE);
			// Entries missing either attribute are skipped rather than reported.
			if (tagGroupNameA != null && tagGroupValueA != null) {
				tagGroupList.add(Pair.create(tagGroupNameA.getValue(), tagGroupValueA.getValue()));			
			}
		}
		return tagGroupList;
	}

	/**
	 * Builds, for each asset type name, a Properties holding its visibility flag, its translated
	 * label for the locale and, when present, its domain.
	 */
	public static Map<String, Properties> decodeTranslateLinks(String linksXML, Locale locale) throws TWXException {
		Map<String, Properties> linkTranslations = CollectionsFactory.newHashMap(10);
		for (Element linkE : (List<Element>) (List) XMLUtilities.getChildren(linksToXML(linksXML), LINK_TYPE)) {
			Properties defVisibleMap = new Properties();
			// Visibility is "false" only when the attribute is exactly "false" (case-sensitive); a
			// missing attribute or any other value gives "true".
			if ((linkE.getAttribute(LINKS_DEFAULT_VISIBLE_KEY) != null)
					&& linkE.getAttributeValue(LINKS_DEFAULT_VISIBLE_KEY).equals("false")){
				defVisibleMap.put(LINKS_DEFAULT_VISIBLE_KEY, "false");
			} else {
				defVisibleMap.put(LINKS_DEFAULT_VISIBLE_KEY, "true");
			}
			defVisibleMap.put(TRANSLATION_KEY, LinkRelationshipMessages.getMessage(linkE.getText(), locale));
			if (linkE.getAttribute(LINKS_DOMAIN) != null) {
				defVisibleMap.put(LINKS_DOMAIN, linkE.getAttributeValue(LINKS_DOMAIN));
			}
			// Keyed by the element text, so a repeated asset type replaces the earlier entry.
			linkTranslations.put(linkE.getText(), defVisibleMap);
		}
		return linkTranslations;
	}

	public static List<String> decodeRelationships(String relationshipXML) throws TWXException {
		List<String> relationshipList = CollectionsFactory.newArrayList();
		for (Element relationshipE : (List<Element>) (List) XMLUtilities.getChildren(relationshipToXML(relationshipXML), RELATIONSHIP_TYPE)) {
			relationshipList.add(relationshipE.getText());
		}
		return relationshipList;
	}

	/**
	 * Maps each relation type's text to its translated message for the locale; repeated types keep
	 * the last translation.
	 */
	public static Map<String, String> decodeTranslateRelationships(String relationshipXML, Locale locale) throws TWXException {
		Map<String, String> relatioinshipTranslations = CollectionsFactory.newHashMap(10);
		for (Element relationshipE : (List<Element>) (List) XMLUtilities.getChildren(relationshipToXML(relationshipXML), RELATIONSHIP_TYPE)) {
			relatioinshipTranslations.put(relationshipE.getText(), LinkRelationshipMessages.getMessage(relationshipE.getText(), locale));
		}
		return relatioinshipTranslations;
	}
	
	// --------------------------------------------------------------
	//
	// static XML <--> Java methods
	//
	// --------------------------------------------------------------

	private static Element toXML(String tagsOrAttributes, String elementName) throws TWXException {
		// Null or whitespace-only input is treated as an empty collection and returns a fresh,
		// childless root, so decoders simply return empty results.
		if (tagsOrAttributes == null || tagsOrAttributes.trim().length() == 0) {
			return new Element(elementName);
		}
		try {
			Element eXML = XMLUtilities.stringToElement(tagsOrAttributes);
			// A well-formed string whose root has another name is rejected, which stops tags XML
			// from being decoded as attributes and so on.
			if (!elementName.equals(eXML.getName())) {
				throw new TWXException("Root element name should be '" + elementName + "' when it's '" + eXML.getName() + "'");
			}
			return eXML;
		} catch (JDOMException e) {
			// Parse errors are rethrown as TWXException so callers deal with a single exception
			// type.
			throw TWXException.asTWXException(e);
		}
	}
	
	public static Element tagsToXML(String tagsXML) throws TWXException {
		return toXML(tagsXML, TAGS);
	}

	public static Element attributesToXML(String attributesXML) throws TWXException {
		return toXML(attributesXML, ATTRIBUTES);
	}

	public static Element tagsToXML(List<String> tags) throws TWXException {
		Element eTags = new Element(TAGS);
		for (String tag : tags) {
			// Null and blank tags are skipped; kept tags are stored untrimmed.
			if (tag != null && tag.trim().length() > 0) {
				Element eTag = new Element(TAG);
				eTag.addContent(tag);
				eTags.addContent(eTag);
			}
		}
		return eTags;
	}

	public static Element tagGroupsToXML(String tagGroupsXML) throws TWXException {
		return toXML(tagGroupsXML, TAGGROUPS);
	}

	public static Element tagGroupsToXML(Collection<Pair<String, String>> tagGroups) throws TWXException {
		Element eTagGroups = new Element(TAGGROUPS);
		for (Pair<String, String> tagGroup : tagGroups) {
			// Only the value is checked; a pair with a blank value is dropped, while the name is
			// written as given.
			String tagGroupValue = (String) tagGroup.getSecond();
			if (tagGroupValue != null && tagGroupValue.trim().length() > 0) {
				Element eTag = new Element(TAGGROUP);
				eTagGroups.addContent(eTag);
				eTag.setAttribute(TAGGROUP_NAME, (String) tagGroup.getFirst());
				eTag.setAttribute(TAGGROUP_VALUE, tagGroupValue);
			}
		}
		return eTagGroups;
	}

	public static Element linksToXML(String metadataLinksXML) throws TWXException {
		return toXML(metadataLinksXML, LINK_TYPES);
	}

	public static Element linksToXML(List<String> metadataLinks) throws TWXException {
		Element eMetadataLinks = new Element(LINK_TYPES);
		for (String metadataLink : metadataLinks) {
			// Null and blank link types are skipped; kept ones are stored untrimmed.
			if (metadataLink != null && metadataLink.trim().length() > 0) {
				Element eMetadataLink = new Element(LINK_TYPE);
				eMetadataLink.addContent(metadataLink);
				eMetadataLinks.addContent(eMetadataLink);
			}
		}
		return eMetadataLinks;
	}
	
	public static Element relationshipToXML(String metadataRelationshipXML) throws TWXException {
		return toXML(metadataRelationshipXML, RELATIONSHIP_TYPES);
	}

	public static Element relationshipToXML(List<String> metadataRelationships) throws TWXException {
		Element eMetadataRelationships = new Element(RELATIONSHIP_TYPES);
		for (String metadataRelationship : metadataRelationships) {
			// Null and blank relation types are skipped; kept ones are stored untrimmed.
			if (metadataRelationship != null && metadataRelationship.trim().length() > 0) {
				Element eMetadataRelationship = new Element(RELATIONSHIP_TYPE);
				eMetadataRelationship.addContent(metadataRelationship);
				eMetadataRelationships.addContent(eMetadataRelationship);
			}
		}
		return eMetadataRelationships;
	}

}
