package com.ibm.etools.model2.webtools.indexing;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.model2.webtools.collection.FormCollector;
import com.ibm.etools.model2.webtools.handles.FormType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

/**
 * This class is responsible for indexing all the controls in a form.
 */
public class FormControlIndexer {

	public final static EntryType FORM_CONTROL 
		= new EntryType(FormControlIndexer.class.getName() + ".FORM_CONTROL"); //$NON-NLS-1$
	public final static EntryType FORM_CONTROL_LINE_OFFSET 
		= new EntryType(FormControlIndexer.class.getName() + ".FORM_CONTROL_LINE_OFFSET"); //$NON-NLS-1$
	public final static EntryType FORM_CONTROL_ATTRIBUTE 
		= new EntryType(FormControlIndexer.class.getName() + ".FORM_CONTROL_ATTRIBUTE"); //$NON-NLS-1$
	public final static EntryType FORM_CONTROL_ATTRIBUTE_VALUE 
		= new EntryType(FormControlIndexer.class.getName() + ".FORM_CONTROL_ATTRIBUTE_VALUE"); //$NON-NLS-1$

	private static final FormCollector COLLECTOR = FormCollector
			.createFormCollector();

	private static final String NEST_URI1 = "/WEB-INF/struts-nested.tld";

	private static final String NEST_URI2 = "http://jakarta.apache.org/struts/tags-nested";

	private static final String NEST = ":nest";

	private static String nestedPrefix = null;

	/**
	 * Pairs the i-th non-end form region in document order with formLinks[i]; stops when either
	 * runs out, so the two must list forms in the same order.
	 */
	public static final void updateIndex(Index index, IFile file,
			IndexEntry[] formLinks) {
		IStructuredDocument document = COLLECTOR.getFlatModel(file);
		if (document == null)
			return;

		List nodeList = Arrays.asList(COLLECTOR.filter(document, file));
		int i = 0;
		Iterator li = nodeList.iterator();
		if (!li.hasNext())
			return;
		// Each call to handleFormTagWithNested advances the same iterator through the form's body,
		// so the next region read here is the one after that form's closing tag.
		while (li.hasNext() && i < formLinks.length) {
			IStructuredDocumentRegion node = (IStructuredDocumentRegion) li
					.next();
			ITextRegionList nodeRegions = node.getRegions();
			ITextRegion openTagRegion;
			// Regions with fewer than two parts have no tag name and are skipped without using a
			// form link.
			if (nodeRegions.size() >= 2) {
				openTagRegion = (ITextRegion) nodeRegions.get(0);
				boolean isEndTag = false;
				if (openTagRegion.getType().equals("XML_END_TAG_OPEN")) {
					isEndTag = true;
				}

				ITextRegion formTaglibReg = (ITextRegion) nodeRegions.get(1);

				if (isEndTag) {
				} else {
					handleFormTagWithNested(index, document, formLinks[i],
							node, li);
					i++;
				}
			}
		}

	}

	/**
	 * Checks if this region is an end tag or not
	 * 
	 * @param nodeRegions
	 * @return true if the first region opens an end tag
	 */
	private static final boolean isEndTag(ITextRegionList nodeRegions) {
		if (nodeRegions.size() == 0)
			return false;

		ITextRegion openTagRegion = (ITextRegion) nodeRegions.get(0);
		return openTagRegion.getType().equals("XML_END_TAG_OPEN");
	}

	/**
	 * Gets the tag name for this region or null if there are not enough regions
	 * in flat model
	 * 
	 * @param node
	 * @param nodeRegions
	 * @return tag name as specified in jsp document
	 */
	private static final String getTagName(IStructuredDocumentRegion node,
			ITextRegionList nodeRegions) {
		if (nodeRegions.size() < 2)
			return null;
		ITextRegion tagTaglibRegion = (ITextRegion) nodeRegions.get(1);
		return node.getText(tagTaglibRegion);
	}

	/**
	 * Handle a form tag that might contain nested tag elements.
	 * 
	 * @param index
	 * @param document
	 * @param formEntry
	 * @param formNode
	 * @param nodes
	 */
	private static final void handleFormTagWithNested(Index index, IStructuredDocument document,
			IndexEntry formEntry, IStructuredDocumentRegion formNode, Iterator nodes) {
		// Holds the property values of enclosing nest tags, outermost first, for building dotted
		// names.
		Stack nestedPropertyStack = new Stack();
		IndexEntryPropertyList formProperties = new IndexEntryPropertyList(
				FORM_CONTROL);

		boolean didEndFormTag = false;
		IStructuredDocumentRegion node;
		while (!didEndFormTag && nodes.hasNext()) {
			node = (IStructuredDocumentRegion) nodes.next();
			ITextRegionList nodeRegions = node.getRegions();
			boolean isEndTag = isEndTag(nodeRegions);
			String tagName = getTagName(node, nodeRegions);

			// Nest tags only change the property stack; they are never indexed as controls.
			if (isNestTag(tagName)) {
				// We have a nested tag here
				if (!isEndTag) {
					// deal with the nested start
					String property = getPropertyAttribute(node, nodeRegions);
					if (property != null)
						nestedPropertyStack.push(property);
				} else {
					// close of stack...deal with nested end
					if (!nestedPropertyStack.empty())
						nestedPropertyStack.pop();
				}
			} else {
				// NORMAL when not inside nested tag
				if (!isEndTag) {
					// its ok to use the same stack because nested tags could
					// never be interspersed
					handleControl(index, document, node, formEntry,
							formProperties, nestedPropertyStack);
				} else {
					// this has to be the end of this form tag. We know we're
					// not nested
					didEndFormTag = true;
					index.setPropertyList(formEntry, formProperties);
				}
			}
		}
		// Clears the cached prefix so the next form looks it up again from the current form list.
		nestedPrefix = null;
	}

	/**
	 * Checks if the tag we have is a nested tag or not
	 * 
	 * @param tagName
	 * @return true if the tag is the nest tag of the nested taglib
	 */
	private static final boolean isNestTag(String tagName) {
		if (tagName != null) {
			// A nest tag is exactly prefix + ":nest", e.g. "nested" + ":nest" gives "nested:nest",
			// 11 characters.
			if (tagName.length() == getNestedPrefix().length()
					+ NEST.length()) {
				if (tagName.startsWith(nestedPrefix)
						&& tagName.endsWith(NEST)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Gets the property attribute for the given tag
	 * 
	 * @param node
	 * @param nodeRegions
	 * @return nested property name or null if there isnt one.
	 */
	private static final String getPropertyAttribute(
			IStructuredDocumentRegion node, ITextRegionList nodeRegions) {
		ITextRegion reg;
		Iterator nodeRegionIter = nodeRegions.iterator();
		// State 0 waits for an attribute name, state 1 for its value; a name without a following
		// value is overwritten by the next name.
		int state = 0;
		String attrName = null;
		String property = null;
		while (nodeRegionIter.hasNext()) {
			reg = (ITextRegion) nodeRegionIter.next();
			switch (state) {
			case 0:
				if (reg.getType().equals("XML_TAG_ATTRIBUTE_NAME")) {
					attrName = node.getText(reg);
					state = 1;
				}
				break;
			case 1:
				if (reg.getType().equals("XML_TAG_ATTRIBUTE_VALUE")) {
					String attrVal = node.getText(reg);
					attrVal = stripQuotes(attrVal);
					if ("property".equals(attrName)) {
						property = attrVal;
					}
					state = 0;
				}
			}
		}
		return property;
	}

	/**
	 * Handle one of the controls inside of the form tag.
	 * 
	 * @param index
	 * @param document
	 * @param controlNode
	 * @param formEntry
	 * @param formProperties
	 * @param nestedPropertyStack
	 */
	private static final void handleControl(Index index, IStructuredDocument document,
			IStructuredDocumentRegion controlNode, IndexEntry formEntry,
			IndexEntryPropertyList formProperties, Stack nestedPropertyStack) {
		IStructuredDocumentRegion node = controlNode;
		ITextRegionList nodeRegions = node.getRegions();
		// Assumes at least two regions; the second holds the tag name as written, including its
		// prefix.
		ITextRegion reg = (ITextRegion) nodeRegions.get(1);

		String tagName = node.getText(reg);

		boolean isNestedTag = isNestedTag(tagName);

		// Each control gets its own entry keyed by tag name, listed in the form's property list in
		// document order.
		IndexEntry controlEntry = new IndexEntry(tagName, FORM_CONTROL);
		index.add(controlEntry);
		formProperties.add(controlEntry);
		addAttributes(index, node, controlEntry, 
					  nestedPropertyStack, isNestedTag);

		// setup index entries for the line offset
		int lineNo = document.getLineOfOffset(node.getStartOffset());
		IndexEntry lineEntry = new IndexEntry(Integer.toString(lineNo),
				FORM_CONTROL_LINE_OFFSET);
		IndexEntryPropertyList lineEntryList = new IndexEntryPropertyList(
				FORM_CONTROL_LINE_OFFSET);
		lineEntryList.add(lineEntry);
		index.setPropertyList(controlEntry, lineEntryList);
	}

	private static final String getNestedPrefix() {

		// When no nested taglib is found the prefix becomes "", and then isNestedTag treats every
		// non-null tag name as nested.
		if (nestedPrefix == null) {
			ArrayList formList = FormCollector.getFormList();
			Iterator formIt = formList.iterator();
			while (formIt.hasNext()) {
				FormType ft = (FormType) formIt.next();
				// If several forms declare the nested taglib, the last one with a prefix wins.
				if (NEST_URI1.equals(ft.getTaglib())
						|| NEST_URI2.equals(ft.getTaglib())) {
					if (ft.getPrefix() != null) {
						nestedPrefix = ft.getPrefix();
					}
				}
			}

			if (nestedPrefix == null)
				nestedPrefix = ""; //$NON-NLS-1$
		}

		return nestedPrefix;
	}

	private static final boolean isNestedTag(String tagName) {
		if (tagName != null) {
			// Matches the prefix anywhere in the name, not only at the start.
			if (tagName.indexOf(getNestedPrefix()) >= 0)
				return true;
		}
		return false;
	}

	private static final void addAttributes(Index index, final IStructuredDocumentRegion controlTag,
			final IndexEntry controlEntry, Stack nestedPropertiesStack,
			boolean isNestedTag) {

		IndexEntryPropertyList propList = new IndexEntryPropertyList(
				FORM_CONTROL_ATTRIBUTE);

		Iterator regions = controlTag.getRegions().iterator();
		String attrName = null, attrVal = null;
		int state = 0;
		while (regions.hasNext()) {
			ITextRegion region = (ITextRegion) regions.next();
			switch (state) {
			case 0:
				if (region.getType().equals("XML_TAG_ATTRIBUTE_NAME")) {
					attrName = controlTag.getText(region);
					state = 1;
				}
				break;
			case 1:
				if (region.getType().equals("XML_TAG_ATTRIBUTE_VALUE")) {
					attrVal = controlTag.getText(region);
					//strip leading and trailing quotes
					attrVal = stripQuotes(attrVal);
					//now we walk the stack and construct a nested property
					if (isNestedTag && "property".equals(attrName)) {
						attrVal = createNestedPropertyName(attrVal,
								nestedPropertiesStack);
					}
					IndexEntry attrEntry = new IndexEntry(attrName,
							FORM_CONTROL_ATTRIBUTE);
					IndexEntry attrValEntry = new IndexEntry(attrVal,
							FORM_CONTROL_ATTRIBUTE_VALUE);
					IndexEntryPropertyList attrValPropList = new IndexEntryPropertyList(
							FORM_CONTROL_ATTRIBUTE_VALUE);
					attrValPropList.add(attrValEntry);

					index.add(attrEntry);
					index.add(attrValEntry);
					index.setPropertyList(attrEntry, attrValPropList);
					propList.add(attrEntry);
					state = 0;
				}
			}

		}
		// Controls without attributes get no attribute list at all.
		if (propList.size() > 0)
			index.setPropertyList(controlEntry, propList);

	}

	/**
	 * This method creates a correct property name given the nested attribute
	 * value and the current stack of property attributes of nested tags.
	 * 
	 * @param attrVal
	 * @param nestedPropertyStack
	 * @return the dotted property name
	 */
	private static final String createNestedPropertyName(String attrVal,
			Stack nestedPropertyStack) {
		if (nestedPropertyStack.empty())
			return attrVal;
		StringBuffer ret = new StringBuffer();
		// Reads the stack bottom to top, e.g. stack [a, b] with value "c" gives "a.b.c".
		for (int i = 0; i < nestedPropertyStack.size(); i++) {
			ret.append(nestedPropertyStack.get(i));
			ret.append("."); //$NON-NLS-1$
		}
		ret.append(attrVal);
		return ret.toString();
	}

	/**
	 * Strip leading and trailing quotes and handles null, and short strings
	 * 
	 * @param attrVal
	 * @return the value without surrounding quotes
	 */
	private static final String stripQuotes(String attrVal) {

		// Only strips when both ends hold the same quote kind; a string of just two quotes becomes
		// "".
		if (attrVal != null && attrVal.length() >= 2) {
			char firstChar = attrVal.charAt(0);
			char lastChar = attrVal.charAt(attrVal.length() - 1);
			if ((firstChar == '\'' && lastChar == '\'')
					|| (firstChar == '\"' && lastChar == '\"')) {
				return attrVal.substring(1, attrVal.length() - 1);
			}
		}

		return attrVal;
	}

}
