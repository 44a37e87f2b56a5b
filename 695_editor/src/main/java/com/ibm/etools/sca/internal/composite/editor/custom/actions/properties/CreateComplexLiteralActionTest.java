/*
 * Replaces the mixed content of an SCA property with content parsed from a list of XML-like
 * strings. run wraps an EditElementCommand in a proxy and executes it on the command stack. The
 * command clears the property's mixed feature map. For each string it then builds a
 * RootXMLFragment tree, using processNextTopLevelFragment and the process* helpers, which call
 * each other recursively, and writes that tree into the map with writeXMLElementFragment. Elements
 * become AnyType objects whose features come from EMF ExtendedMetaData, which is kept in the
 * resource set's load options.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.SCAPropertyBase;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RootXMLElementFragment;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RootXMLFragment;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class CreateComplexLiteralActionTest extends SCABaseAction {
	
	/**
	 * Markers matched at the start of the remaining string to choose between CDATA, comment and
	 * element start.
	 */
	public static String CDATA_START_TAG = "<![CDATA["; //$NON-NLS-1$
	public static String COMMENT_START_TAG = "<!--"; //$NON-NLS-1$
	public static String ELEMENT_START_TAG = "<"; //$NON-NLS-1$
	
	/**
	 * Markers searched for to find where a fragment ends; ELEMENT_END_TAG_STANDALONE is matched to
	 * recognize a closing tag such as </a>.
	 */
	public static String CDATA_END_TAG = "]]>"; //$NON-NLS-1$
	public static String COMMENT_END_TAG = "-->"; //$NON-NLS-1$
	public static String ELEMENT_END_TAG_BRACKET = ">"; //$NON-NLS-1$
	public static String ELEMENT_END_TAG_SLASH_BRACKET = "/>"; //$NON-NLS-1$
	public static String ELEMENT_END_TAG_STANDALONE = "</"; //$NON-NLS-1$
	
	/**
	 * Must be an SCAPropertyBase, since the command casts it to reach its mixed feature map.
	 */
	private EObject eObject;
	/**
	 * Each string is parsed on its own into one fragment tree, and its parts are appended to the
	 * property in list order.
	 */
	private List<String> values;

	public CreateComplexLiteralActionTest(IWorkbenchPart part, EObject eObject, List<String> values) {
		super(part);
		this.eObject = eObject;
		this.values = values;
	}
	
	@Override
	public void run() {		
		// No feature or value is set; the request only names the element, and the command reads
		// the strings from the enclosing action.
		SetRequest request = new SetRequest(eObject, null, null);
		
		CreateComplexLiteralCommandText command = new CreateComplexLiteralCommandText (request);
		// With no command stack the action does nothing and the property keeps its content.
		if (getCommandStack()!= null) {
			getCommandStack().execute(new ICommandProxy(command));
		}
	}
	
	private class CreateComplexLiteralCommandText extends EditElementCommand {
		private SetRequest request;
		
		public CreateComplexLiteralCommandText(SetRequest request) {
			super(request.getLabel(), null, request);
			this.request=request;
		}
		
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
			
			Resource eResource = request.getElementToEdit().eResource();
			ResourceSet resourceSet = eResource.getResourceSet();
			// Reusing the metadata held in the load options, or storing a new one there, gives
			// later runs the same instance to demand features from.
			ExtendedMetaData extendedMetaData = (ExtendedMetaData)resourceSet.getLoadOptions().get(XMLResource.OPTION_EXTENDED_META_DATA);
			if (extendedMetaData == null) {
				extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
				resourceSet.getLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
			}
			
			FeatureMap rootMixed = ((SCAPropertyBase)eObject).getMixed();
			// Clearing first makes the strings replace the old content instead of adding to it;
			// with an empty list the property ends up empty.
			rootMixed.clear();
			
			Iterator<String> it = values.iterator();
			while (it.hasNext()) {
				String item = it.next();
				//strip all "\r" chars
				item = item.replaceAll("\r", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// A fresh root per string keeps fragments from different strings apart; the root
				// writes nothing itself and only forwards its children.
				RootXMLFragment root = new RootXMLFragment(RootXMLFragment.ROOT_TYPE, null);
				try {
					processNextTopLevelFragment(item, root);
					writeXMLElementFragment(root, extendedMetaData, rootMixed);
				}catch (Exception e) {
					if (Trace.SHEET){
						AssemblyDiagramEditorPlugin.getTrace().trace(null, 
								"Errors while executing CreateComplexLiteralCommandText", e); //$NON-NLS-1$
					}
				}
			}
			
			// The result is OK even when some strings failed.
			return CommandResult.newOKCommandResult();
		}
		
		/**
		 * Walks the fragment tree depth first and appends each node to parentMap in child order:
		 * text, CDATA and comments become feature-map entries, and elements become AnyType objects
		 * whose own mixed map receives their children.
		 */
		protected void writeXMLElementFragment(RootXMLFragment fragment, ExtendedMetaData emd, FeatureMap parentMap) {
			int type = fragment.getType();
			if (type == RootXMLFragment.CDATA_TYPE) {
				addCDATA(parentMap, fragment.getValue());
			} else if (type == RootXMLFragment.COMMENT_TYPE) {
				addComment(parentMap, fragment.getValue());
			} else if (type== RootXMLFragment.TEXT_TYPE) {
				addText(parentMap, fragment.getValue());
			} else if (type == RootXMLFragment.ROOT_TYPE) {	
				Iterator<RootXMLFragment> it = fragment.getChildren().iterator();
				while (it.hasNext()) {
					writeXMLElementFragment(it.next(), emd, parentMap);
				}		
			} else if (type == RootXMLFragment.ELEMENT_TYPE){
				//find correct namespace for this tag.
				QName elementTagName = SCANameUtil.getQName(fragment.getValue());
				String elementName = elementTagName.getLocalPart(); 
				String prefixNS = elementTagName.getNamespaceURI();		
				String elementNS = null;
				// The namespace part of the parsed name is looked up as a key in the composite's
				// prefix map, and the matching value becomes the element's namespace; with no
				// namespace part or no matching entry, the element gets a null namespace.
				if (prefixNS != null && !prefixNS.trim().equals("")) { //$NON-NLS-1$
					Map<?, ?> prefixNSMap = ScaUtil.getPrefixNamespaceMap(ScaUtil.getComposite(request.getElementToEdit()));
					Iterator<?> entryIt = prefixNSMap.entrySet().iterator();
					while (entryIt.hasNext()) {
						Object item = entryIt.next();
						if (item instanceof EStringToStringMapEntryImpl) {
							EStringToStringMapEntryImpl stringToString = (EStringToStringMapEntryImpl)item;
							if (stringToString.getKey().equals(prefixNS)) {
								elementNS = stringToString.getValue();
								break;
							}
						}
					}
				}
				//create element
				AnyType element = createElement(emd, parentMap, elementNS, elementName);
				
				Map<String, String> attrMap = ((RootXMLElementFragment)fragment).getAttributes();
				Iterator<String> keys = ((RootXMLElementFragment)fragment).getAttributes().keySet().iterator();
				while (keys.hasNext()) {
					String attr = keys.next();
					//FIXME: currently all attributes belong to no namespace - fix this!
					String attrValue = attrMap.get(attr);
					createAttribute(emd, element, attr, attrValue);
				}
				// Children go into the new element's mixed map, not parentMap, which is what keeps
				// the nesting.
				Iterator<RootXMLFragment> it = fragment.getChildren().iterator();
				while (it.hasNext()) {
					RootXMLFragment child = it.next();
					writeXMLElementFragment(child, emd, element.getMixed());
				}
			}	
		}
		
		/**
		 * Parses one level of content and returns the position in string of the '>' of the closing
		 * tag that ended this level, or -1 if none was found; each call handles one leading
		 * fragment and recurses on the rest. Example "<a>x</a>": processElement reads <a> and
		 * recurses on "x</a>", where x becomes text at index 1 and the closing tag gives 3, so
		 * that call returns 1 + 3 = 4 and processElement returns 3 + 4 + 1 = 8, the full length.
		 */
		protected int processNextTopLevelFragment(String string, RootXMLFragment parent) {
			//look for CDATA
			int index = processCDATA(string, parent);
			//look for Comments
			if (index < 0 ) {
				index = processComment(string, parent);
			}
			//look for start of an element
			if (index < 0) {
				index = processElement(string, parent);
			}
			//look for end of element
			if (index < 0) {
				// A closing tag ends this level: its '>' position is returned at once, so the
				// caller stops adding children to parent.
				index = processEndElementTag(string, parent);
				if (index >= 0) {
					return index;
				}
			}
			//no part of string was processed so process this as text or attribute values
			if (index == -1) {
				//look for text up to start of the next element
				int charIndex = string.indexOf("<"); //$NON-NLS-1$
				// Text runs up to the next '<'. When no '<' follows, or the string starts with a
				// '<' that no processor accepted (such as an unclosed CDATA), the whole rest
				// becomes one text fragment, and a charIndex of -1 or 0 stops the recursion.
				if (charIndex >0) {
					String text = string.substring(0, charIndex);
					RootXMLFragment frag = new RootXMLFragment(RootXMLFragment.TEXT_TYPE, text);
					parent.addChild(frag);
					frag.setParent(parent);	
				//no text, this may be an element attribute or standalone text
				} else {
					RootXMLFragment frag = new RootXMLFragment(RootXMLFragment.TEXT_TYPE, string);
					parent.addChild(frag);
					frag.setParent(parent);
				}
				index = charIndex;
			}
			//process the remainder of the string
			if (index > 0 && index < string.length()) {
				string = string.substring(index, string.length());
				int processingIndex = processNextTopLevelFragment(string, parent);
				return (index + processingIndex);
			}
			return -1;
		}
		
		/**
		 * Example: "<![CDATA[x]]>" gives a CDATA fragment "x" and returns 13, the index just past
		 * ]]>. Without ]]> it returns -1, so the string later falls through to text.
		 */
		protected int processCDATA(String string, RootXMLFragment parent) {
			if (string.startsWith(CDATA_START_TAG)) {
				int startTagLength = CDATA_START_TAG.length();
				int endTagIndex = string.indexOf(CDATA_END_TAG, startTagLength);
				if (endTagIndex < 0) {
					return -1;
				}
				String value = string.substring(startTagLength, endTagIndex);
				RootXMLFragment frag = new RootXMLFragment(RootXMLFragment.CDATA_TYPE, value);
				parent.addChild(frag);
				frag.setParent(parent);
				return endTagIndex + CDATA_END_TAG.length();
			}
			return -1;
		}		
		
		/**
		 * Same scheme as processCDATA for <!-- ... -->; the value excludes both markers.
		 */
		protected int processComment(String string, RootXMLFragment parent) {
			if (string.startsWith(COMMENT_START_TAG)) {
				int startTagLength = COMMENT_START_TAG.length();
				int endTagIndex = string.indexOf(COMMENT_END_TAG, startTagLength);
				if (endTagIndex < 0) {
					return -1;
				}
				String value = string.substring(startTagLength, endTagIndex);
				RootXMLFragment frag = new RootXMLFragment(RootXMLFragment.COMMENT_TYPE, value);
				parent.addChild(frag);
				frag.setParent(parent);
				return endTagIndex + COMMENT_END_TAG.length();
			}
			return -1;
		}
		
		/**
		 * Returns the smaller of two indexOf results and ignores negatives: (3, 7) gives 3, (5,
		 * -1) gives 5 and (-1, -1) gives -1.
		 */
		private int getMinNumber(int no1, int no2) {
			if (no1 >= 0) {
				if (no2 >= 0) {
					if (no1 >= no2) {
						return no2;
					} else {
						return no1;
					}
				} else {
					return no1;
				}
			} else {
				if (no2 >= 0) {
					return no2;
				} else {
					return -1;
				}
			}
		}
		
		/**
		 * Handles an opening tag, which ends at the first of /> or >. With /> the element stands
		 * alone without content; with >, content follows and is parsed with the element as parent
		 * until its closing tag. Returns the index just past what was consumed, e.g. 4 for "<a/>";
		 * with neither marker present it returns -1 + 0 = -1.
		 */
		protected int processElement(String string, RootXMLFragment parent) { 
			if (string.startsWith(ELEMENT_START_TAG)) {
				//check this isn't an end tag
				if (string.startsWith(ELEMENT_END_TAG_STANDALONE)) {
					return -1;
				}
				String endTag = ""; //$NON-NLS-1$
				int startTagLength = ELEMENT_START_TAG.length();
				int endTagIndex = -1;
				int endSlashBracketIndex = string.indexOf(ELEMENT_END_TAG_SLASH_BRACKET, startTagLength);
				int endBracketIndex = string.indexOf(ELEMENT_END_TAG_BRACKET, startTagLength);
				//check for ends of both types and take the lowest index if they exist
				endTagIndex = getMinNumber(endSlashBracketIndex, endBracketIndex);
				if (endSlashBracketIndex == endTagIndex) {
					endTag = ELEMENT_END_TAG_SLASH_BRACKET;
				} else if (endBracketIndex == endTagIndex) {
					endTag = ELEMENT_END_TAG_BRACKET;
				}
							
				if (endTagIndex > 0) {
					//get element tag name
					String elementTagName = findElementTagName(string);
					//look for element attributes
					int attributeStartIndex = startTagLength + elementTagName.length();
					String attributeString = string.substring(attributeStartIndex, endTagIndex);
					RootXMLElementFragment elementFrag = new RootXMLElementFragment(RootXMLFragment.ELEMENT_TYPE, elementTagName);	
					parent.addChild(elementFrag);
					elementFrag.setParent(parent);
					processElementAttributes(attributeString, elementFrag);					
					//look for content of element and process this before next element
					//don't look for contents of this element if it is a standalone element
					if (endTag.equals(ELEMENT_END_TAG_BRACKET)) {
						// Stepping past '>' makes content start after the start tag; the extra +1
						// in the return covers the closing tag's '>', whose position the content
						// parse reports.
						endTagIndex = endTagIndex + 1;
						String contentString = string.substring(endTagIndex);
						int lastProcessingIndex = processNextTopLevelFragment(contentString, elementFrag);
						//process next element
						return endTagIndex + lastProcessingIndex + 1;
					}					
				} 
				return (endTagIndex + endTag.length());
			}
			return -1;
		}
			
		/**
		 * The name runs from index 1 to the first space, /> or >, whichever comes first; if none
		 * is found or the name would be empty, it returns the empty string. Only a plain space
		 * separates the name from attributes.
		 */
		protected String findElementTagName(String string) {
			String tagName = ""; //$NON-NLS-1$
			int startIndex = 1;
			int endIndex = -1;
			int spaceIndex = string.indexOf(' ');
			int slashgrtIndex = string.indexOf(ELEMENT_END_TAG_SLASH_BRACKET);
			int grtIndex = string.indexOf(ELEMENT_END_TAG_BRACKET);
			
			endIndex = getMinNumber(slashgrtIndex, grtIndex);
			endIndex = getMinNumber(endIndex, spaceIndex);
			
			if (endIndex > startIndex && endIndex < string.length()) {
				tagName = string.substring(startIndex, endIndex);
			}
			return tagName;
		}
		
		/**
		 * Returns the position of the '>' ending a tag such as </a>, or -1 when the string is not
		 * a closing tag or has no '>'.
		 */
		protected int processEndElementTag(String string, RootXMLFragment parent) { 
			if (string.startsWith(ELEMENT_END_TAG_STANDALONE)) {
				int charIndex = string.indexOf('>');
				return charIndex;
			}
			return -1;
		}
		
		/**
		 * Reads name="value" pairs one at a time and recurses on what follows the closing quote:
		 * for a="1" b="2" it adds a=1, then b=2. The name is everything before '='. Parsing stops
		 * at the first pair that lacks two quotes or has an empty value, which drops that pair and
		 * the rest.
		 */
		protected void processElementAttributes(String subString, RootXMLElementFragment parent) {
			//look for element attributes
			String attributeName = null;
			String attributeValue	= null;		
			subString = subString.trim();
			//an element attribute should be of the form 'name = "value"'
			int endQuoteIndex = -1;
			int equalIndex = subString.indexOf('=');
			if (equalIndex >= 0 && equalIndex <subString.length()) {
				attributeName = subString.substring(0, equalIndex);
				int startQuoteIndex = subString.indexOf('"', equalIndex);
				if (startQuoteIndex >equalIndex && startQuoteIndex < subString.length()) {
					endQuoteIndex = subString.indexOf('"', startQuoteIndex + 1);
					if (endQuoteIndex > (startQuoteIndex+1) && endQuoteIndex < subString.length()) {
						attributeValue = subString.substring(startQuoteIndex + 1, endQuoteIndex);
						parent.addAttribute(attributeName, attributeValue);
						processElementAttributes(subString.substring(endQuoteIndex + 1), parent);
					} else {
						endQuoteIndex = -1;
					}
				}
			}
		}	


		private AnyType createElement(ExtendedMetaData emd, FeatureMap mixed, String namespace, String elementName) {

			// Demanding the feature from the metadata yields an element feature for this namespace
			// and name.
			EStructuralFeature elementFeature = emd.demandFeature(namespace, elementName, true);
			AnyType anyType = XMLTypeFactory.eINSTANCE.createAnyType();
			// An upper bound of -1 makes the feature many-valued, so several elements with the
			// same name can be added.
			elementFeature.setUpperBound(-1);
			mixed.add(elementFeature, anyType);
			return anyType;
		}

		private EStructuralFeature createAttribute(ExtendedMetaData emd, AnyType anyType, String attributeName,
				String attributeValue) {
			// Attributes are demanded with a null namespace and set directly on the element.
			EStructuralFeature attributeFeature = emd.demandFeature(null, attributeName, false);
			anyType.eSet(attributeFeature, attributeValue);
			return attributeFeature;
		}
		
		/**
		 * These helpers append comment, text and CDATA entries to the end of the given mixed map.
		 */
		private void addComment(FeatureMap mixed, String value) {
			FeatureMapUtil.addComment(mixed, value);
		}

		private void addText(FeatureMap mixed, String value) {
			FeatureMapUtil.addText(mixed, value);
		}

		private void addCDATA(FeatureMap mixed, String value) {
			FeatureMapUtil.addCDATA(mixed, value);
		}
	}
	
	

}
