package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.model2.webtools.indexing.FormControlIndexer;

/**
 * Handle for one indexed form control; attribute names and values are read from the index on each
 * call.
 */
public class FormControlHandle extends AbstractHandle {

	IndexEntry formControlEntry;

	IHandle parent;

	Index index;

	public static final IHandleType TYPE_FORM_CONTROL_HANDLE = new ClassBasedHandleType(FormControlHandle.class);

	/**
	 * Creates a new object representing a FormControl
	 * 
	 * @param formControlEntry
	 * @param parent
	 */
	public FormControlHandle(Index index, IndexEntry formControlEntry, IHandle parent) {
		// Only checked when assertions are enabled; otherwise an entry of another type is accepted
		// silently.
		assert (formControlEntry.getType().equals(FormControlIndexer.FORM_CONTROL));

		this.formControlEntry = formControlEntry;
		this.parent = parent;
		this.index = index;
	}

	public String getName() {
		return formControlEntry.getValue();
	}

	public IHandle getParent() {
		return parent;
	}

	public IHandleType getType() {
		return TYPE_FORM_CONTROL_HANDLE;
	}

	/**
	 * Gets the names of all of the attributes associated with the form control
	 * handle.
	 * 
	 * @return An array of name value pairs representing the attribute names
	 *         associated with the form control handle. If empty, an empty
	 *         string array is returned
	 */
	public String[] getAttributes() {
		PropertySearch propertiesSearch = new PropertySearch(formControlEntry, FormControlIndexer.FORM_CONTROL_ATTRIBUTE, index);
		propertiesSearch.run();
		IndexEntryPropertyList result = propertiesSearch.getResult();
		// A null search result means the control has no attributes, so an empty array comes back
		// instead of null.
		if(result != null){
			String[] ret = new String[result.size()];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = result.get(i).getValue();
			}
			return ret;
		}else {
			return new String[0];
		}
	}

	/**
	 * Gets the value associated with a specific attribute.
	 * 
	 * @param attributeName
	 *            The name of the attribute whose value we want.
	 * @return The value for the given attribute or null if not found
	 */
	public String getAttribute(String attributeName) {
		PropertySearch propertiesSearch = new PropertySearch(formControlEntry, FormControlIndexer.FORM_CONTROL_ATTRIBUTE,
				index);
		propertiesSearch.run();
		IndexEntryPropertyList result = propertiesSearch.getResult();
		if(result != null){
		for (int i = 0; i < result.size(); i++) {
			// Names are compared exactly, case included; a match whose value search finds zero or
			// several values is skipped and the loop goes on to later entries.
			if (result.get(i).getValue().equals(attributeName)) {
				PropertySearch attributeValueSearch = new PropertySearch(result.get(i),
						FormControlIndexer.FORM_CONTROL_ATTRIBUTE_VALUE, index);
				attributeValueSearch.run();
				IndexEntryPropertyList attributeValue = attributeValueSearch.getResult();

				if (attributeValue != null && attributeValue.size() == 1)
					return attributeValue.get(0).getValue();
			}
		}
		return null;
		}else {
			return null;
		}
	}

	public int getLineOffset() {
		PropertySearch propertiesSearch = new PropertySearch(formControlEntry, FormControlIndexer.FORM_CONTROL_LINE_OFFSET,
				index);
		propertiesSearch.run();
		IndexEntryPropertyList result = propertiesSearch.getResult();
		if(result != null){
		// The first line-offset entry is taken; absence gives 0, and a value that is not an
		// integer makes parseInt throw.
		return Integer.parseInt(result.get(0).getValue());
		}else{
			return 0;
		}
	}

	public IndexEntry getIndexEntry() {
		return formControlEntry;
	}

}
