/*
 * Rewrites a mapping file's XML after a message, element declaration or group is renamed, and
 * returns a refactor result whose new text replaces the old. refactor reads the file, and
 * updateText builds a DOM updater from the old and new rename packets. The updater gets
 * slash-separated parent paths and dot-separated ESQL paths, both built from the same chains of
 * XSD components. The updater must be driven as load, then update, then saveToString: load parses
 * the text, update collects path variables and rewrites resource paths, item paths, sfcase
 * properties and condition or custom code that mention the old name, and saveToString serializes
 * the DOM again. Paths are matched by plain substring checks after variables are expanded, array
 * indexes are stripped and a file path is prefixed.
 */
package com.ibm.etools.sfm.refactor.impl;

import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.builders.SFMDependencyNode;
import com.ibm.etools.sfm.builders.SFMDependencyTable;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.refactor.AbstractRefactorObject;
import com.ibm.etools.sfm.refactor.MessageRefactorPacket;
import com.ibm.etools.sfm.refactor.RefactorException;
import com.ibm.etools.sfm.refactor.RefactorResult;
import com.ibm.etools.sfm.util.StreamUtil;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SFMapDependencyMessageRenameObject extends AbstractRefactorObject {
	public static final String copyright = 
		"Licensed Materials - Property of IBM" + 
		" AIMCSFM00 5724T07" +
		" (C) Copyright IBM Corp. 2005, 2008" +
		" All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The mapping file being refactored; the constructor casts the generic refactor object to
	 * IFile, so callers must pass one.
	 */
	private IFile file;
	public SFMapDependencyMessageRenameObject(Object object, Object oldValue, Object newValue) {
		super(object, oldValue, newValue);
		file = (IFile)object;
	}
	
	/**
	 * Reads the whole file into oldText and rewrites it into newText; the old and new file are the
	 * same resource. Any Throwable, including a null pointer from a failed parse, comes back
	 * wrapped in a RefactorException. The result is marked dirty whether or not any path actually
	 * changed.
	 */
	public RefactorResult refactor(IProgressMonitor monitor) throws RefactorException
	{
		RefactorResult result = new RefactorResult();
		
		try {
			result.oldFile = getFile();
			result.newFile = getFile();
			
			InputStream inStream = ((IFile)getFile()).getContents();
			result.oldText = StreamUtil.convertInputStreamToString(inStream);
			inStream.close();
			result.newText = updateText(result.oldText);
			result.dirty = true;
			result.refObjs.add(this);
			return result;
		} catch (Throwable t) {
			throw new RefactorException(t);
		}
	}
	
	
	/**
	 * Both values must be MessageRefactorPacket instances. The old packet supplies the file, the
	 * renamed object, the old name and the reference paths; the new packet supplies only the new
	 * name.
	 */
	private String updateText(String oldText) {
		MessageRefactorPacket oldPacket = (MessageRefactorPacket)getOldValue(); 
		MessageRefactorPacket newPacket = (MessageRefactorPacket)getNewValue();
		
		DOMMappingUpdater updater = new DOMMappingUpdater(oldText, oldPacket.mxsdFile, 
				oldPacket.refactorObject, 
				oldPacket.name, newPacket.name,
				createParentPaths(oldPacket.objectRefPaths, oldPacket.namespace),
				createESQLPaths(oldPacket.objectRefPaths));
		
		// The order is required: update works on the document that load builds, and saveToString
		// returns null until a document exists.
		updater.load();
		updater.update();
		return updater.saveToString();
	}
	/**
	 * Looks up this file's node in the shared singleton dependency table.
	 */
	public SFMDependencyNode getSFMDepedencyNode() throws RefactorException {
		return SFMDependencyTable.getInstance().getSFMDependencyNode(getFile());
	}
	public IFile getFile() {
		return file;
	}
	/**
	 * The message takes three arguments in this order: old name, new name and the mapping file's
	 * name.
	 */
	public String getDescription() {
		return MsgsPlugin.getString("SFM_REFACTOR_FLOW_REFERENCES", new String[] { ((MessageRefactorPacket)getOldValue()).name, 
				((MessageRefactorPacket)getNewValue()).name, ((IFile)this.getObject()).getName()});
	}
	
	/**
	 * Turns each chain of XSD components into one slash-separated path of element names. For
	 * example, a chain of global element Order then local element Item gives "Order/Item".
	 * Non-element components are skipped, and each name passes through quoteInvalidIdentifier. One
	 * path is added per chain, so an empty chain yields an empty string.
	 */
	private Collection<String> createParentPaths(List<List<XSDComponent>> objectRefPaths, String namespace) {
		Collection<String> parentPaths = new ArrayList();
		MappingItemNameHelper helper = new MappingItemNameHelper();
		
		for (int i=0; i<objectRefPaths.size(); ++i) {
			List<XSDComponent> components = objectRefPaths.get(i);
			String path = "";
			for (int j=0; j<components.size(); ++j) {
				boolean isLast = (j==components.size()-1) ? true : false;
				XSDComponent component = (XSDComponent)components.get(j);
				if (component instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration)component;
					// Only declarations that are their own resolved declaration add a name;
					// element references resolve to another declaration and are passed over.
					if (decl==decl.getResolvedElementDeclaration()) {
						String declName = decl.getName();
						declName = helper.quoteInvalidIdentifier(declName);
						path += declName;
						if (! isLast) {
							path += "/";
						}
					} 
				}
			}
			parentPaths.add(path);
		}
		return parentPaths;
	}
	
	/**
	 * Builds the same names as createParentPaths but joins them with dots, so the chain Order then
	 * Item gives "Order.Item". changeFunction, changeCondition and changeCustom split these paths
	 * into tokens to match the first segment of an expression.
	 */
	private Collection<String> createESQLPaths(List<List<XSDComponent>> objectRefPaths) {
		Collection<String> esqlPaths = new ArrayList();
		MappingItemNameHelper helper = new MappingItemNameHelper();
		for (int i=0; i<objectRefPaths.size(); ++i) {
			List<XSDComponent> components = objectRefPaths.get(i);
			String path = "";
			for (int j=0; j<components.size(); ++j) {
				boolean isLast = (j==components.size()-1) ? true : false;
				XSDComponent component = (XSDComponent)components.get(j);
				if (component instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration)component;
					if (decl==decl.getResolvedElementDeclaration()) {
						String declName = decl.getName();
						declName = helper.quoteInvalidIdentifier(declName);
						path += declName;
						if (! isLast) {
							path += ".";
						}
					} 
				}
			}
			esqlPaths.add(path);
		}
		return esqlPaths;
		
	}
	/**
	 * Holds the parsed mapping document and the table of path variables. It also holds the old and
	 * new names, the file whose full path is prefixed to relative paths, and the parent and ESQL
	 * paths used for matching.
	 */
	private class DOMMappingUpdater {
		private DocumentBuilderFactory factory;
		private DocumentBuilder builder;
		private Document document;
		private String text;
		private IFile file;
		private String namespace;
		private Object renamedObject;
		private String oldName;
		private String newName;
		private Collection<String> parentPaths;
		private Collection<String> esqlPaths;
		/**
		 * Set in the constructor from the renamed object's type: MRMessage gives 0, an XSD element
		 * declaration gives 1, and anything else gives 2.
		 */
		private int changeType;
		/**
		 * Maps each resource's var attribute to its path attribute. update fills it before any
		 * path is expanded, and substitutePathVariables reads it.
		 */
		private Hashtable pathVariables;
		
		private static final int CHANGETYPE_MRMESSAGE = 0;
		private static final int CHANGETYPE_ELEMENTDECL = 1;
		private static final int CHANGETYPE_GROUPDEF = 2;
		
		//level 0 elements
		private static final String ELEM_L0_ROOT = "mappingRoot";
		
		//level 1 elements
		private static final String ELEM_L1_OUTPUTRES = "output";
		/**
		 * The level 2 and level 3 input and output names equal the level 1 resource names. Because
		 * getElementsByTagName searches all depths, the code tells the levels apart by checking
		 * parents, not tag names.
		 */
		private static final String ELEM_L1_INPUTRES = "input";
		private static final String ELEM_L1_MAPPINGDECLARATION = "mappingDeclaration";
		
		//level 2 elements
		private static final String ELEM_L2_MAPPING = "mapping";
		private static final String ELEM_L2_OUTPUT = "output";
		private static final String ELEM_L2_INPUT = "input";
		
		//level 3 elements
		private static final String ELEM_L3_OUTPUT = "output";
		private static final String ELEM_L3_INPUT = "input";
		private static final String ELEM_L3_FUNCTION = "function";
		private static final String ELEM_L3_CONDITION = "condition";
		private static final String ELEM_L3_CUSTOM = "custom";
		
		//level 4 elements
		private static final String ELEM_L4_CODE = "code";
		private static final String ELEM_L4_PROPERTY = "property";
		
		//attributes
		//level 1
		private static final String ATTR_INPUT_PATH = "path"; 
		private static final String ATTR_OUTPUT_PATH = "path";
		private static final String ATTR_PATH_VAR = "var";
		
		//level 2
		private static final String ATTR_L2_INPUT_PATH = "path";
		private static final String ATTR_L2_OUTPUT_PATH = "path";
		
		//level 3
		private static final String ATTR_L3_INPUT_PATH = "path";
		private static final String ATTR_L3_OUTPUT_PATH = "path";
		private static final String ATTR_L3_FUNCTION_REF = "ref";
		
		//level4
		private static final String ATTR_CODE_LANGUAGE = "language";
		private static final String ATTR_PROPERTY_KEY = "key";
		private static final String ATTR_PROPERTY_VALUE = "value";
		
		
		
		/**
		 * Only stores its inputs; builder and document stay null until load runs.
		 */
		public DOMMappingUpdater(String s, IFile file, Object renamedObject, String oldName, String newName, 
														Collection<String> parentPaths, Collection<String>esqlPaths) {
			this.factory = DocumentBuilderFactory.newInstance();
			this.builder = null;
			this.document = null;
			
			this.text = s;
			this.file = file;
			this.namespace = namespace;
			this.renamedObject = renamedObject;
			this.oldName = oldName;
			this.newName = newName;
			this.parentPaths = parentPaths;
			this.esqlPaths = esqlPaths;
			this.pathVariables = new Hashtable();
			this.changeType = (renamedObject instanceof MRMessage) ? CHANGETYPE_MRMESSAGE :
						(renamedObject instanceof XSDElementDeclaration) ? CHANGETYPE_ELEMENTDECL : CHANGETYPE_GROUPDEF;
		}
		
		/**
		 * Parses the stored text into document. The entity and DTD features are set first; if the
		 * factory rejects them, its defaults are kept. Any parse error is printed and leaves
		 * document null, so saveToString then returns null.
		 */
		public void load() {
			InputStream inStream = StreamUtil.getInputStreamFromString(text);
			try {
				// do not resolve external entities or DTDs of the mapping file
				this.factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				this.factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				this.factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features; keep its defaults
			}
			try {
				this.builder = this.factory.newDocumentBuilder();
				this.document = builder.parse(inStream);	
				inStream.close();
			} catch (Exception e) {				
				e.printStackTrace();
			}	
		}
		/**
		 * Serializes the document as UTF-8 with three-space indenting into a StringWriter, through
		 * an EMF writeable output stream. It returns null when there is no document or when
		 * serializing throws an IOException.
		 */
		public String saveToString() {
			
			
			String savedText = null;
			if (document != null) {
				String encoding = "UTF-8";
				StringWriter writer = new StringWriter();
				URIConverter.WriteableOutputStream outStream = new URIConverter.WriteableOutputStream(writer, encoding);
				OutputFormat format = new OutputFormat(document);
				format.setIndenting(true);
				format.setIndent(3);
				XMLSerializer serializer = new XMLSerializer(outStream, format);
				try {
					serializer.asDOMSerializer();
					serializer.serialize(document);
					savedText = outStream.asWriter().toString();
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
			return savedText;
		}
		/**
		 * The assertion uses endsWith, so a namespace-prefixed root tag also passes.
		 */
		public void update() {
			Element elem = document.getDocumentElement();
			
			AssertUtil.Assert(elem.getTagName().endsWith(ELEM_L0_ROOT), "unexpected element", true, true);
			
			//Get All the pathVariables
			NodeList inputElems = elem.getElementsByTagName(ELEM_L1_INPUTRES);
			for (int i=0; i<inputElems.getLength(); ++i) {
				Element inputResource = (Element)inputElems.item(i);
				String path = inputResource.getAttribute(ATTR_INPUT_PATH);
				String varName = inputResource.getAttribute(ATTR_PATH_VAR);
				// getAttribute returns an empty string for a missing attribute, so resources
				// without a var are skipped. When two resources share a var, the later one in
				// document order wins.
				if (varName!=null && ! varName.equals("")) {
					pathVariables.put(varName, path);
				}
			}
			NodeList outputElems = elem.getElementsByTagName(ELEM_L1_OUTPUTRES);
			for (int i=0; i<outputElems.getLength(); ++i) {
				Element outputResource = (Element)outputElems.item(i);
				String path = outputResource.getAttribute(ATTR_OUTPUT_PATH);
				String varName = outputResource.getAttribute(ATTR_PATH_VAR);
				if (varName!=null && ! varName.equals("")) {
					pathVariables.put(varName, path);
				}
			}
			
			//Get All the mappings
			changeRoot(elem);
		}
		
		/**
		 * Visits each mappingDeclaration at any depth under the root.
		 */
		private void changeRoot(Element rootElem) {
			NodeList mappingElems = rootElem.getElementsByTagName(ELEM_L1_MAPPINGDECLARATION);
			for (int i=0; i<mappingElems.getLength(); ++i) {
				Element mappingElem = (Element)mappingElems.item(i);
				changeInputElements(mappingElem);
			}
		}
		
		/**
		 * Handles input and output resources that are direct children of the declaration, and
		 * skips nested items with the same tag name. When a resource's expanded path contains its
		 * expected path, every occurrence of oldName in the raw path attribute is replaced. The
		 * var attribute is renamed only if it equals oldName exactly. Every mapping under the
		 * declaration is then handed to changeMapping.
		 */
		private void changeInputElements(Element mappingElem) {
			
			NodeList inputResources = mappingElem.getElementsByTagName(ELEM_L1_INPUTRES);
			
			for (int i = 0; i < inputResources.getLength(); i++){
				//search for the corresponding tags where path attribute will be 
				//renamed
				Element inputResource = (Element)inputResources.item(i);
				
				if (inputResource.getParentNode() == mappingElem){
					String inpath = inputResource.getAttribute(ATTR_L2_INPUT_PATH);
					String var = inputResource.getAttribute(ATTR_PATH_VAR);
					String expectedPath = getExpectedPath(inputResource, inpath,true);
					//replace the inpath with new string
					String validElementPath = substitutePathVariables(inpath);
					if (expectedPath == null){
						continue;
					}
					if (validElementPath.contains(expectedPath)){
						// String.replace changes all occurrences, including ones inside longer
						// names. For example, renaming Order to Purchase turns
						// "$in/Order/OrderLine" into "$in/Purchase/PurchaseLine".
						String newPath = inpath.replace( new StringBuffer(oldName), new StringBuffer(newName));
						inputResource.setAttribute(ATTR_L2_INPUT_PATH, newPath);
						
						if (var != null)
							if (var.equals(oldName)){
								inputResource.setAttribute(ATTR_PATH_VAR, newName);
							}
					}
				}
				
			 }
			
			NodeList outputResources = mappingElem.getElementsByTagName(ELEM_L1_OUTPUTRES);
			for (int i = 0; i < outputResources.getLength(); i++){
				
					Element outputResource = (Element)outputResources.item(i);
					
					// only resources directly under the mapping declaration
					if (outputResource.getParentNode() == mappingElem){
					String outpath = outputResource.getAttribute(ATTR_L2_OUTPUT_PATH);
					String var = outputResource.getAttribute(ATTR_PATH_VAR);
					
					String expectedPath = getExpectedPath(outputResource, outpath, false);
					String validElementPath = substitutePathVariables(outpath);
					if (expectedPath == null){
						continue;
					}
					if (validElementPath.contains(expectedPath)){
						String newPath = outpath.replace( new StringBuffer(oldName), new StringBuffer(newName));
						outputResource.setAttribute(ATTR_L2_OUTPUT_PATH, newPath);
						if (var != null){
							if (var.equals(oldName)){
								outputResource.setAttribute(ATTR_PATH_VAR, newName);
							}
						}
					}
					}
				
			}
			
			
		
			//mappings are the element->output being mapped
			NodeList mappings = mappingElem.getElementsByTagName(ELEM_L2_MAPPING); 
			
			
			// Mapping elements are found at any depth under the declaration.
			for (int j=0; j < mappings.getLength(); j++) {
				Element mapping = (Element)mappings.item(j);
				changeMapping(mapping);
			}
			return;
		}
		
		/**
		 * Builds the expected path for a resource. First it normalizes the path: variables are
		 * expanded, or, when an index is present, the raw path is stripped of its indexes, so
		 * variables stay unexpanded. A path with no slash is quoted as an identifier. Next it
		 * prefixes the parent path unless already contained, then prefixes the file path unless
		 * the result is absolute or already contains it. If that result contains oldName and
		 * parentPaths is not empty, it returns the file path plus "/" plus the first parent path;
		 * otherwise it returns the built path. For example, file path "/P/f" and parent path
		 * "Order/Item" give "/P/f/Order/Item".
		 */
		private String getExpectedPath(Element mapping, String elementPath, boolean isInput){
			MappingItemNameHelper nameHelper = new MappingItemNameHelper();
			
			String validElementPath = substitutePathVariables(elementPath);
			if (containsArrayElement(elementPath)) {
				validElementPath = removeArrayIndex(elementPath);
			}
			
			if (elementPath.indexOf("/") == -1){
				validElementPath = nameHelper.quoteInvalidIdentifier(validElementPath);
			}
			//verify what are the parent nodes defined for input/output paths
			Element parentNode = (Element)mapping.getParentNode();
			
			// Requires at least one input element (or output element, for outputs) under the
			// resource's parent, since item(0) is used directly. Both branches read the "path"
			// attribute, and the first match in document order may be the resource itself.
			String nextElement = isInput ? ((Element) parentNode.getElementsByTagName(ELEM_L2_INPUT).item(0)).getAttribute(ATTR_L3_INPUT_PATH) :
											((Element) parentNode.getElementsByTagName(ELEM_L2_OUTPUT).item(0)).getAttribute(ATTR_L3_INPUT_PATH);

			String parentPath = substitutePathVariables(nextElement);
			String basePath = file.getFullPath().toString();
			
			String fullPath = null;
			if (!validElementPath.contains(parentPath)){
				fullPath = parentPath + "/" + validElementPath;
			 }
			else {
				 fullPath = validElementPath;
			 } 
			
			// Paths starting with "platform:/" are treated as absolute and get no file prefix.
			if (fullPath != null && ! fullPath.startsWith(absolutePathPrefix) && !fullPath.contains(basePath)){
				fullPath = basePath + pathDelimiter + fullPath;
			}
			if (fullPath != null){
				if (fullPath.contains(oldName)){
					for(Iterator j = parentPaths.iterator(); j.hasNext();){
						String path = (String)j.next();
							
						if ( containsArrayElement(path)) {
							path = removeArrayIndex(path);
						}
					String expectedPath	= file.getFullPath().toString() + pathDelimiter + path;
					return expectedPath;
					}
				}
			}
			return fullPath;
		}
		/**
		 * Checks every input and output item under the mapping, at any depth. Each item's path is
		 * normalized as in getExpectedPath and prefixed with the parent and file paths. The raw
		 * path attribute is rewritten when that full path contains the file path plus "/" plus any
		 * parent path. Function, condition and custom children are then passed to their own
		 * handlers.
		 */
		private void changeMapping(Element mapping) {
			
			//check in input resources, if values are the same as the one being renamed, if so, change it	
			MappingItemNameHelper nameHelper = new MappingItemNameHelper();
			
			NodeList inputItems = mapping.getElementsByTagName(ELEM_L3_INPUT);
			for (int i=0; i<inputItems.getLength(); ++i) {
				Element inputItem = (Element)inputItems.item(i);
				String elementPath = inputItem.getAttribute(ATTR_L3_INPUT_PATH);
				
				String validElementPath = substitutePathVariables(elementPath);
				if ( containsArrayElement(elementPath)) {
					validElementPath = removeArrayIndex(elementPath);
				}
				
				if (elementPath.indexOf("/") == -1){
					validElementPath = nameHelper.quoteInvalidIdentifier(validElementPath);
				}
				//verify what are the parent nodes defined for input/output paths
				Element parentNode = (Element)mapping.getParentNode();
				parentNode.getElementsByTagName(ELEM_L2_INPUT);
				
				String parentPath = substitutePathVariables(((Element) parentNode.getElementsByTagName(ELEM_L2_INPUT).item(0)).getAttribute(ATTR_L3_INPUT_PATH));
				String basePath = file.getFullPath().toString();
				String fullPath = null;
				// When the item path already contains the parent path, fullPath stays null and the
				// input item is left unchanged.
				if (!validElementPath.contains(parentPath)){
					fullPath = parentPath + "/" + validElementPath;
				 }
				
				if (fullPath != null && ! fullPath.startsWith(absolutePathPrefix) && !fullPath.contains(basePath)){
					fullPath = basePath + pathDelimiter + fullPath;
				}
				if (fullPath != null){
					if (fullPath.contains(oldName)){
						for(Iterator j = this.parentPaths.iterator(); j.hasNext();){
							
							String path = (String)j.next();
							if ( containsArrayElement(path)) {
								path = removeArrayIndex(path);
							}
							// For example, full path "/P/f/Order/Item/Qty" contains the expected
							// path "/P/f/Order/Item", so "$in/Order/Item/Qty" is rewritten with
							// oldName replaced.
							String expectedPath	= file.getFullPath().toString() + pathDelimiter + path;
							//check if fullpath contains the expectedpath
							if (fullPath.contains(expectedPath)){
								//if fullpath has part of the reference model expected path 
								//update the path
								String newPath = elementPath.replace( new StringBuffer(oldName), new StringBuffer(newName));
								inputItem.setAttribute(ATTR_L3_INPUT_PATH, newPath);
							}
						}
					}
				}
			}
			
			NodeList outputItems = mapping.getElementsByTagName(ELEM_L3_OUTPUT);
			for (int i=0; i<outputItems.getLength(); ++i) {
				
				
				//check in output resources, if values are the same as the one being renamed, if so, change it
				Element outputItem = (Element)outputItems.item(i);
				String elementPath = outputItem.getAttribute(ATTR_L3_OUTPUT_PATH);
				
				String validElementPath = substitutePathVariables(elementPath);
				if ( containsArrayElement(elementPath)) {
					validElementPath = removeArrayIndex(elementPath);
				}
				
				if (elementPath.indexOf("/") == -1){
					validElementPath = nameHelper.quoteInvalidIdentifier(validElementPath);
				}
				
				//verify what are the parent nodes defined for input/output paths
				Element parentNode = (Element)mapping.getParentNode();
				NodeList pPaths = parentNode.getElementsByTagName(ELEM_L2_INPUT);
				pPaths = parentNode.getElementsByTagName(ELEM_L2_OUTPUT);
				
				// The parent path comes from the first output element under the mapping's parent.
				// Each loop pass compares only item(0), so that one element decides whether a
				// prefix is needed.
				boolean needsParentPath = true;
				for (int j=0; j < pPaths.getLength(); j++){
					
					String parentPath = substitutePathVariables(((Element)pPaths.item(0)).getAttribute(ATTR_L3_OUTPUT_PATH));
					
					//the element path already includes the parent path
					if (validElementPath.contains(parentPath)){
						needsParentPath = false;
						break;
					} 
					
				}
				String fullPath = validElementPath;
				if (needsParentPath){
					// The parent path and item path are joined before expansion, so a variable in
					// the parent's path attribute is expanded too.
					fullPath = substitutePathVariables(((Element)pPaths.item(0)).getAttribute(ATTR_L3_OUTPUT_PATH) + "/" + validElementPath);
				}
					
					String basePath = file.getFullPath().toString();
					// Unlike the input branch, fullPath is always set here, so every output item
					// reaches the oldName check.
					if (!(fullPath.startsWith(absolutePathPrefix)) && !fullPath.contains(basePath)){
						fullPath = basePath + pathDelimiter + fullPath;
					}
					if (fullPath != null){
						if (fullPath.contains(oldName)){
							for(Iterator j = this.parentPaths.iterator(); j.hasNext();){
								
								String path = (String)j.next();
								if ( containsArrayElement(path)) {
									path = removeArrayIndex(path);
								}
								String expectedPath	= file.getFullPath().toString() + pathDelimiter + path;
								//check if fullpath contains the expectedpath
								if (fullPath.contains(expectedPath)){
									//if fullpath has part of the reference model expected path 
									//update the path
									String newPath = elementPath.replace( new StringBuffer(oldName), new StringBuffer(newName));
									outputItem.setAttribute(ATTR_L3_OUTPUT_PATH, newPath);
								}
							}
						}
					}
			}
			
			NodeList functionItems = mapping.getElementsByTagName(ELEM_L3_FUNCTION);
			for (int i=0; i<functionItems.getLength(); ++i) {
				
				
				Element function = (Element)functionItems.item(i);
				changeFunction(function);
			}
			
			NodeList conditionItems = mapping.getElementsByTagName(ELEM_L3_CONDITION);
			for (int i=0; i<conditionItems.getLength(); ++i) {
				
				
				Element condition = (Element)conditionItems.item(i);
				changeCondition(condition);
			}
			
			NodeList customItems = mapping.getElementsByTagName(ELEM_L3_CUSTOM);
			for (int i=0; i<customItems.getLength(); ++i) {	

				Element custom = (Element)customItems.item(i);
				changeCustom(custom);
			}
		}

		/**
		 * True when both a "[" and a "]" occur anywhere in the path, in either order.
		 */
		private boolean containsArrayElement(String path) {
			if ((path.indexOf("[") != -1) 
					&& (path.indexOf("]") != -1)) {
				return true;
			}
			return false;
		}

		/**
		 * Removes the first bracketed span on each call and recurses until none is left. For
		 * example, "a[1]/b[2]" becomes "a/b[2]" and then "a/b".
		 */
		private String removeArrayIndex(String path){
			StringBuffer pathWithoutArrayIndex = new StringBuffer(path);
			int start = pathWithoutArrayIndex.indexOf("[");
			int end = pathWithoutArrayIndex.indexOf("]");
			if ((start != -1) && (end != -1)) {
				pathWithoutArrayIndex.replace(start, end+1, "");
				return removeArrayIndex(pathWithoutArrayIndex.toString());
			}
			return pathWithoutArrayIndex.toString();
		}
		
		/**
		 * Expands the first "$name" up to the next "/" using pathVariables, then recurses until no
		 * "$" remains. A value gets a leading "/" unless it already starts with "platform:/" or
		 * "/". For example, with in mapped to "P/x", "$in/Order" becomes "/P/x/Order". A "/" must
		 * follow each variable name and the name must be in the table; otherwise substring or
		 * startsWith throws.
		 */
		private String substitutePathVariables(String path){
			int index = path.indexOf("$");
			if (index != -1){
				int delimIndex = path.indexOf("/", index);	
				String var = path.substring(index+1, delimIndex);
				String substitution = (String)pathVariables.get(var);
				if (!substitution.startsWith(absolutePathPrefix) && !substitution.startsWith(pathDelimiter)){
					//prepend path delimiter
					substitution = pathDelimiter + substitution;
				}
				path = path.substring(0, index) + substitution + path.substring(delimIndex);
				return substitutePathVariables(path);
			} else {
				return path;
			}
		}
		
		/**
		 * Acts only on functions whose ref is "sfcase" and looks at property values that contain
		 * oldName. For each ESQL path, the text before the value's first dot is compared with each
		 * dot-separated token of the path, and a match in either direction rewrites the value. For
		 * example, value "$Order.Item" and path "Order.Item" give path1 "$Order", which contains
		 * the token "Order".
		 */
		private void changeFunction(Element function){
			String ref = function.getAttribute(ATTR_L3_FUNCTION_REF);
			
			if ((ref != null) && ref.equals("sfcase")){
				NodeList propertyItems = function.getElementsByTagName(ELEM_L4_PROPERTY);
				String validOldName = oldName;
				 for (int i =0; i < propertyItems.getLength(); i++){
					 Element propertyItem = (Element)propertyItems.item(i);
					 String propertyKey = propertyItem.getAttribute(ATTR_PROPERTY_KEY);
					 String value = propertyItem.getAttribute(ATTR_PROPERTY_VALUE);
					 
					//verify if function item is sf-case & the reference has the old name			  
					if (value != null && value.contains(validOldName)){
						//replace it with the new property value
						//parse each property Item element -> if element path contains old name
						//replace it
						String newValue = value;
						 for(Iterator k = this.esqlPaths.iterator(); k.hasNext();){
						 
							 String path = (String)k.next();
							
							if (newValue.indexOf(".") != -1){ //if expression is $<InterfaceVariable>.<ElementName>
								
								String path1 = newValue.substring(0, newValue.indexOf("."));
			
								for (StringTokenizer tokenizer = new StringTokenizer(path, "."); tokenizer.hasMoreElements(); ){
									String token = tokenizer.nextToken();
									if (path1.contains(token) || token.contains(path1)){
											newValue = updatePathInExpression(oldName,newName,newValue);
											propertyItem.setAttribute(ATTR_PROPERTY_VALUE, newValue); 
											// Stops scanning this ESQL path's tokens after the
											// first match; the remaining ESQL paths are still
											// checked against the updated value.
											break;
									}
								}
							}
						 }
					}
			}
			}
		}
		/**
		 * Works like changeFunction, but on the text content of every code element under the
		 * condition, whatever its language attribute.
		 */
		private void changeCondition(Element condition){
			NodeList codeItems = condition.getElementsByTagName(ELEM_L4_CODE);
			
			String validOldName = oldName;
				 for (int i =0; i < codeItems.getLength(); i++){
					 Element codeItem = (Element)codeItems.item(i);
					 String codeLanguage = codeItem.getAttribute(ATTR_CODE_LANGUAGE);
					 String value = codeItem.getTextContent();
					 
					//verify if the condition code has the old name			  
					if (value != null && value.contains(validOldName)){
						String newCondition = value;
						 for(Iterator k = this.esqlPaths.iterator(); k.hasNext();){
						 
							 String path = (String)k.next();
							
							if (newCondition.indexOf(".") != -1){ //if expression is $<InterfaceVariable>.<ElementName>
								
								String path1 = newCondition.substring(0, newCondition.indexOf("."));
			
								for (StringTokenizer tokenizer = new StringTokenizer(path, "."); tokenizer.hasMoreElements(); ){
									String token = tokenizer.nextToken();
									if (path1.contains(token) || token.contains(path1)){
										newCondition = updatePathInExpression(oldName,newName,newCondition);
										// setTextContent replaces all children of the code element
										// with a single text node.
										codeItem.setTextContent(newCondition);
										break;
									}
								}
							}
						 }
					}
			}
		
		}
		
		/**
		 * Works like changeCondition, but on the code elements under a custom element.
		 */
		private void changeCustom(Element custom){
			NodeList codeItems = custom.getElementsByTagName(ELEM_L4_CODE);
			String validOldName = oldName;
				 for (int i =0; i < codeItems.getLength(); i++){
					 Element codeItem = (Element)codeItems.item(i);
					 String codeLanguage = codeItem.getAttribute(ATTR_CODE_LANGUAGE);
					 String value = codeItem.getTextContent();
					 
					//verify if the custom code has the old name			  
					if (value != null && value.contains(validOldName)){
						String newCondition = value;
						 for(Iterator k = this.esqlPaths.iterator(); k.hasNext();){
						 
							 String path = (String)k.next();
							
							if (newCondition.indexOf(".") != -1){ //if expression is $<InterfaceVariable>.<ElementName>
								
								String path1 = newCondition.substring(0, newCondition.indexOf("."));
			
								for (StringTokenizer tokenizer = new StringTokenizer(path, "."); tokenizer.hasMoreElements(); ){
									String token = tokenizer.nextToken();
									if (path1.contains(token) || token.contains(path1)){
										newCondition = updatePathInExpression(oldName,newName,newCondition);
										codeItem.setTextContent(newCondition);
										break;
									}
								}
							}
						 }
					}
			}
		
		}
		
		/**
		 * Replaces each occurrence of oldPath unless the character before it is a dot or it lies
		 * inside a single-quoted literal. The literal boundaries are recomputed on each pass
		 * because earlier replacements shift offsets. For example, Order to Purchase turns
		 * "Order.Order = 'Order'" into "Purchase.Order = 'Order'". The character after a match is
		 * not checked, so "OrderId" becomes "PurchaseId".
		 */
		private String updatePathInExpression(String oldPath, String newPath, String expression){
			String newExpression = expression;
			int startIndex = 0;
			while (newExpression.indexOf(oldPath, startIndex) >= 0) {
				int index = newExpression.indexOf(oldPath, startIndex);
				// we don't perform search/replace in periods or string literals, so need to
				// figure out if the oldPath is located in one
				List<int[]> stringLiteralBoundaries = getStringLiteralBoundaries(newExpression);
				
				// check if this is a *substring* of a bigger period	
				if (   index > 0 
						&& newExpression.charAt(index-1) == '.') {
					startIndex = index + oldPath.length();
					continue;
				}

				// check if it is inside any string literals, if so, skip the occurence 
				if (inStringLiteral(index, stringLiteralBoundaries)) {
					startIndex = index + oldPath.length();
					continue;
				}
			
				newExpression = 
					newExpression.substring(0, index) + newPath + newExpression.substring(index + oldPath.length());
				// Restarts the search after the inserted text, so a new name that contains the old
				// name is not matched again.
				startIndex = index+newPath.length();
			} 
			return newExpression;
		}
		
		/**
		 * The comparisons are strict, so the quote characters themselves count as outside the
		 * literal.
		 */
		private boolean inStringLiteral(int position, List<int[]> stringLiteralBoundaries) {
			boolean rc = false;
			for (int[] currentBoundaries : stringLiteralBoundaries) {
				if (currentBoundaries[0] < position && position < currentBoundaries[1]) {
					rc = true;
					break;
				}
			}
			
			return rc;
		}
		
		/**
		 * Returns the quote positions that open and close each single-quoted literal. For example,
		 * "'it''s'" yields one pair, 0 and 6, because the doubled quote is skipped. A literal left
		 * unclosed at the end is never added, so text after an unmatched quote counts as outside
		 * any literal.
		 */
		private List<int[]> getStringLiteralBoundaries(String newExpression) {
			List<int[]> rc = new ArrayList();
			int[] currentBoundaries = null;
			int index = 0;
			boolean inLiteral = false;
			while (index < newExpression.length()) {
				int sqIndex = newExpression.indexOf('\'', index);
				if (sqIndex >= 0) {
					if (inLiteral) {
						// an escaped quote ('') inside a literal does not close it
						if (   (sqIndex+1 < newExpression.length())
							   && (newExpression.charAt(sqIndex+1) == '\'')){
							index = sqIndex + 2;
							continue;
						}
						
						// this closes the current string literal
						currentBoundaries[1] = sqIndex;
						rc.add(currentBoundaries);
						inLiteral = false;
						index = sqIndex + 1;
					} else {
						// this opens a new string literal
						currentBoundaries = new int[2];
						currentBoundaries[0] = sqIndex;
						
						index = sqIndex + 1;
						inLiteral = true;
					}
				} else {
					index = newExpression.length();
				}
			}
			return rc;
		}
	}
	/**
	 * Paths starting with this prefix are treated as absolute: they receive no file prefix and no
	 * leading delimiter.
	 */
	private static final String absolutePathPrefix = "platform:/";
	private static final String substitutionVariable = "$";
	/**
	 * Separator between the file path and the element path, and the prefix added to relative
	 * variable values.
	 */
	private static final String pathDelimiter ="/";
}
