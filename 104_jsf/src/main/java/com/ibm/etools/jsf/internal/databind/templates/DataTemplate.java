/*
 * Data-binding template that adds a data type, an id, input/default/contributed flags and taglib
 * dependencies to CommonTemplate. getLibraryTags scans the pattern for tags written with a taglib
 * prefix variable. It groups the tag names found by taglib URI, keeping only URIs for which
 * LibraryManager has a JSF library definition. equals compares the name, pattern, context type,
 * description, data type, id and the three flags, but not the taglib dependencies.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.webtools.library.common.templates.CommonTemplate;
import com.ibm.etools.webtools.library.core.LibraryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

public class DataTemplate extends CommonTemplate {
	
	private String dataType;
	private boolean isInput;
	private TaglibDependencies requiredTaglibs;
	private boolean isDefault;
	private String id;
	private boolean isContributed;

	/**
	 * Copy constructor. The TaglibDependencies object is shared with the source template, not
	 * duplicated.
	 */
	public DataTemplate(DataTemplate template) {
		this(template.getId(), template.getName(), template.getDataType(), template.getDescription(), template.getContextTypeId(), template.getPattern(), template.getRequiredTaglibs(), template.isContributed(), template.isInput(), template.isDefault());
	}
	
	public DataTemplate(String id, String name, String dataType, String description, String contextTypeId, String pattern, TaglibDependencies requiredTaglibs, boolean isContributed, boolean isInput, boolean isDefault) {
		super(name, description, contextTypeId, pattern);
		// A failed assertion is caught and logged rather than thrown. The object is still created,
		// with whichever of id, dataType, requiredTaglibs and the flags were not yet assigned left
		// at null or false.
		try {
			Assert.isNotNull(id);
			// An empty id is rejected the same way as a null one.
			if("".equals(id)) { //$NON-NLS-1$
				Assert.isTrue(false);
			}
			Assert.isNotNull(name);
			Assert.isNotNull(dataType);
			Assert.isNotNull(description);
			Assert.isNotNull(contextTypeId);
			Assert.isNotNull(pattern);
			Assert.isNotNull(requiredTaglibs);

			this.id = id;
			// The data type is stored trimmed, so getDataType and equals see the trimmed value.
			this.dataType = dataType.trim();
			this.requiredTaglibs = requiredTaglibs;
			this.isContributed = isContributed;
			this.isInput = isInput;
			this.isDefault = isDefault;
		}
		catch (Exception e) {
			JsfPlugin.log(e);
		}
	}

	public String getDataType() {
		return dataType;
	}
	
	public boolean equals(Object o) {
		if(!(o instanceof DataTemplate)) {
			return false;
		}
		DataTemplate t = (DataTemplate) o;
		if(t == this) {
			return true;
		}
		if(t.getName().equals(getName()) && t.getPattern().equals(getPattern()) && t.getContextTypeId().equals(getContextTypeId()) && t.getDescription().equals(getDescription()) && t.getDataType().equals(getDataType()) && t.id.equals(id) && t.isInput == isInput && t.isDefault == isDefault && t.isContributed == isContributed) {
			return true;
		}
		return false;
	}
	
	public Map<String, List<String>> getLibraryTags() {
		// Null only after a failed construction. In that case the result is null, not an empty
		// map.
		if(requiredTaglibs == null) {
			return null;
		}
		// Example: a dependency value "hx" gives the prefix "${hx}:". In the pattern
		// "<${hx}:outputText value=\"x\"/>", the text after the prefix is "outputText value=...".
		// The space comes before '/' and '>', so "outputText" is recorded.
		String varStart = "${"; //$NON-NLS-1$
		String varEnd = "}:"; //$NON-NLS-1$
		
		Map<String, List<String>> libraryTags = new HashMap<String, List<String>>();
		Map<String, String> taglibs = requiredTaglibs.getDependencyMap();
		for(String uri : taglibs.keySet()) {
			// URIs without a JSF library definition contribute no entry.
			LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(uri, "JSF"); //$NON-NLS-1$
			if(libraryDef != null) {
				List<String> tags = new ArrayList<String>();
				String remainingPattern = getPattern();
				String prefix = varStart.concat(taglibs.get(uri)).concat(varEnd);
				// The first search runs on the full pattern. Each later search runs on the text
				// after the previous prefix, so every pass moves forward and the loop ends.
				int prefixStartIndex = getPattern().indexOf(prefix);
				//add tags for this prefix (library)
				while(prefixStartIndex != -1) {
					remainingPattern = remainingPattern.substring(prefixStartIndex + prefix.length());
					//get the first index of ' ', ">", and "/"
					int spaceIndex = remainingPattern.indexOf(" "); //$NON-NLS-1$
					int slashIndex = remainingPattern.indexOf("/"); //$NON-NLS-1$
					int bracketIndex = remainingPattern.indexOf(">"); //$NON-NLS-1$
					// The tag name ends at whichever of space, '/' or '>' comes first after the
					// prefix. If none follows, that occurrence adds nothing.
					if(spaceIndex != -1 && (slashIndex == -1 || spaceIndex < slashIndex) && (bracketIndex == -1 || spaceIndex < bracketIndex)) {
						String tagName = remainingPattern.substring(0, spaceIndex);
						addTagName(tagName, tags);
					}
					else if(slashIndex != -1 && (spaceIndex == -1 || slashIndex < spaceIndex) && (bracketIndex == -1 || slashIndex < bracketIndex)) {
						String tagName = remainingPattern.substring(0, slashIndex);
						addTagName(tagName, tags);
					}
					else if(bracketIndex != -1 && (spaceIndex == -1 || bracketIndex < spaceIndex) && (slashIndex == -1 || bracketIndex < slashIndex)) {
						String tagName = remainingPattern.substring(0, bracketIndex);
						addTagName(tagName, tags);
					}
					prefixStartIndex = remainingPattern.indexOf(prefix);
				}
				// URIs for which no tag was found are left out of the map.
				if(!tags.isEmpty()) {
					libraryTags.put(uri, tags);
				}
			}
		}
		
		return libraryTags;
	}
	
	/**
	 * Keeps first-seen order and drops repeated tag names.
	 */
	private void addTagName(String tagName, List<String> tags) {
		if(!tags.contains(tagName)) {
			tags.add(tagName);
		}
	}
	
	public boolean isInput() {
		return isInput;
	}
	
	public boolean isDefault() {
		return isDefault;
	}
	
	public TaglibDependencies getRequiredTaglibs() {
		return requiredTaglibs;
	}
	
	public String getId() {
		return id;
	}

	public boolean isContributed() {
		return isContributed;
	}
}
