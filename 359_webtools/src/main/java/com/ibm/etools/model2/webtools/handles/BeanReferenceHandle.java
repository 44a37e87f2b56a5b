package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.util.Iterator;

/**
 * Handle for one indexed bean reference; every attribute getter runs a fresh index search against
 * the stored entry, so results follow the index rather than a snapshot.
 */
public class BeanReferenceHandle extends AbstractHandle {
	private IndexEntry beanReferenceEntry;
	private IHandle parent;
	private Index index;

	public static final IHandleType TYPE_BEAN_REFERENCE_HANDLE = new ClassBasedHandleType(BeanReferenceHandle.class);

	public final static String ID_ATTRIBUTE = "id";
	public final static String NAME_ATTRIBUTE = "name";
	public final static String SCOPE_ATTRIBUTE = "scope";
	public final static String TYPE_ATTRIBUTE = "type";
	
	/**
	 * Creates a new object representing a Bean Reference
	 * 
	 * @param beanReferenceEntry
	 * @param parent
	 */
	public BeanReferenceHandle(Index index, IndexEntry beanReferenceEntry, IHandle parent) {
		this.beanReferenceEntry = beanReferenceEntry;
		this.parent = parent;
		this.index = index;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.image.IHandle#getParent()
	 */
	public IHandle getParent() {
		return parent;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.image.IHandle#getName()
	 */
	public String getName() {
		return beanReferenceEntry.getValue();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.image.IHandle#getType()
	 */
	public IHandleType getType() {
		return TYPE_BEAN_REFERENCE_HANDLE;
	}
	
	/**
	 * 
	 * @return Checks if the bean reference is struts tag lib based
	 * on the property "struts tag lib based bean reference"
	 */
	public boolean isStrutsTagLibBased(){
		boolean result = false;
		// Only a value equal to "true", ignoring case, counts; an absent attribute or any other
		// text yields false.
		String att = getAttribute("struts tag lib based bean reference");
		if (att != null)
			if (att.toLowerCase().equals("true"))
				result = true;
		return result;
	}
	
	/**
	 * 
	 * @return Checks if the result of the searchBeanScope has come from a 
	 * search in neighbouring context or a exact search
	 *  on the property "scope search"
	 */
	public boolean isScopeSearch(){
		boolean result = false;
		// Same rule as isStrutsTagLibBased: only a case-insensitive "true" yields true, anything
		// else or absence yields false.
		String att = getAttribute("scope search");
		if (att != null)
			if (att.toLowerCase().equals("true"))
				result = true;
		return result;
	}

	/**
	 * Gets the name of the bean reference.
	 * 
	 * @return String representing the bean reference
	 */
	public String getBeanName() {
		String ret = getAttribute(BeanReferenceHandle.NAME_ATTRIBUTE);
		// The name attribute wins; id is consulted only when no name attribute exists, and null
		// comes back when neither is present.
		if (ret == null) {
			ret = getAttribute(BeanReferenceHandle.ID_ATTRIBUTE);
		}
		return ret;
	}
	public String getBeanType() {
		return getAttribute(BeanReferenceHandle.TYPE_ATTRIBUTE);
	}

	/**
	 * Gets the scope of the bean reference
	 * 
	 * @return String representing the scope of the bean reference
	 */
	public String getBeanScope() {
		return getAttribute(BeanReferenceHandle.SCOPE_ATTRIBUTE);
	}

	/**
	 * Gets the value of the attribute name for this bean reference.
	 * 
	 * @param attributeName
	 *            The name of the attribute to get the value for
	 * @return The value of the attribute or null if the attribute is not found
	 */
	public String getAttribute(String attributeName) {
		PropertySearch search = new PropertySearch(beanReferenceEntry, WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE, index);
		search.run();
		IndexEntryPropertyList attributes = search.getResult();

		if (attributes != null) {
			Iterator iterator = attributes.iterator();

			while (iterator.hasNext()) {
				IndexEntry currentAttributeEntry = (IndexEntry) iterator.next();

				// The first attribute entry whose value matches the name exactly, case included,
				// decides the result; later duplicates are never read.
				if (currentAttributeEntry.getValue().equals(attributeName)) {
					search = new PropertySearch(currentAttributeEntry, WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE_VALUE,
							index);
					search.run();
					IndexEntryPropertyList valueProperty = search.getResult();
					// Only the first value entry is returned, so an attribute indexed with several
					// values reports just one.
					return valueProperty.get(0).getValue();
				}
			}
		}

		return null;
	}

	/**
	 * Gets the names of the attributes for this bean reference.
	 * 
	 * @return An array of attribute names.
	 */
	public String[] getAttributes() {
		PropertySearch search = new PropertySearch(beanReferenceEntry, WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE, index);
		search.run();
		IndexEntryPropertyList attributes = search.getResult();

		// Unlike getAttribute, the search result is used without a null check here.
		IndexEntry[] attributeNames = attributes.toArray();
		String[] ret = new String[attributeNames.length];

		for (int i = 0; i < ret.length; i++) {
			ret[i] = attributeNames[i].getValue();
		}

		return ret;
	}
	public int getLineOffset() {
		return getIntPropertyValue(WebToolsIndexer.LOCATION_LINE_OFFSET);
	}
	public int getColumnEnd() {
		return getIntPropertyValue(WebToolsIndexer.LOCATION_COLUMN_END);
	}
	public int getColumnStart() {
		return getIntPropertyValue(WebToolsIndexer.LOCATION_COLUMN_START);
	}
	
	/**
	 * Yields 0 when the property is missing, so a real 0 and an absent location look the same; a
	 * stored value that is not an integer makes parseInt throw NumberFormatException.
	 */
	private int getIntPropertyValue(EntryType entryType) {
		PropertySearch search = new PropertySearch(beanReferenceEntry, entryType, index);
		search.run();
		IndexEntryPropertyList property = search.getResult();
		if(property == null){
			return 0;
		}
		IndexEntry propertyValue = property.get(0);
		if(propertyValue == null){
			return 0;
		}
		return Integer.parseInt(propertyValue.getValue());	
	}

}
