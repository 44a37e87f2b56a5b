/*
 * Rewrites a mapping file's XML when a message, element declaration or model group definition that
 * it uses is renamed. refactor reads the file text. updateText turns the old packet's reference
 * paths into placeholder path strings, in both mapping and ESQL form, and passes them with the old
 * and new names to a DOMMappingUpdater. That inner class must be driven as load, update,
 * saveToString. load parses the text into a DOM document, update rewrites URIs, paths, names and
 * ESQL expressions across routines, resources, mappings, helper statements and targets, and
 * saveToString serializes the changed document back to text.
 */
package com.ibm.etools.sfm.refactor.impl;

import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.Ras;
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
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This reference object handles a message, element declaration or group definition rename.
 */
public class MappingDependencyMessageRenameObject extends AbstractRefactorObject {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 "
		+ "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The mapping file whose text is rewritten; it comes from the constructor's object argument
	 * and serves as both the old and the new file of the result.
	 */
	private IFile file;
	/**
	 * Stands for a namespace prefix inside generated parent paths; changeMapping replaces it with
	 * the prefix that a routine declares for the packet's namespace.
	 */
	private static final String NAMESPACEPREFIXPLACEHOLDER = "%NSPRE%"; //$NON-NLS-1$
	/**
	 * Marks where the mapping prefix goes at the start of a generated path; it becomes "s_" when
	 * matching input items and statement ESQL, and "t_" when matching targets.
	 */
	private static final String MAPPINGPREFIXPLACEHOLDER = "%MPRE%"; //$NON-NLS-1$


	public MappingDependencyMessageRenameObject(Object object, Object oldValue, Object newValue) {
		// The object must be an IFile or the cast below throws; oldValue and newValue are cast to
		// MessageRefactorPacket later, in updateText and getDescription.
		super(object, oldValue, newValue);
		file = (IFile) object;
	}


	public RefactorResult refactor(IProgressMonitor monitor) throws RefactorException {
		// The result names the same file as old and new, holds the text before and after the
		// rewrite, is always marked dirty and lists this object among its refactor objects.
		RefactorResult result = new RefactorResult();
		// Any Throwable from reading, parsing or rewriting is wrapped in a RefactorException. A
		// parse error in load is only logged and leaves the document null, so the update call that
		// follows throws and also ends up here.
		try {
			result.oldFile = getFile();
			result.newFile = getFile();
			InputStream inStream = getFile().getContents();
			result.oldText = StreamUtil.convertInputStreamToString(inStream);
			inStream.close();
			// Can be null if serialization fails, because saveToString returns null in that case.
			result.newText = updateText(result.oldText);
			result.dirty = true;
			result.refObjs.add(this);
			return result;
		}
		catch (Throwable t) {
			throw new RefactorException(t);
		}
	}


	private String updateText(String oldText) {
		// Everything except the new name comes from the old packet: the schema file, the
		// namespace, the renamed object and the reference paths that the search strings are built
		// from.
		MessageRefactorPacket oldPacket = (MessageRefactorPacket) getOldValue();
		MessageRefactorPacket newPacket = (MessageRefactorPacket) getNewValue();
		// Both path collections are built from the same objectRefPaths lists, one string per list
		// and in the same order.
		DOMMappingUpdater updater = new DOMMappingUpdater(oldText, oldPacket.mxsdFile, oldPacket.namespace, oldPacket.refactorObject, oldPacket.name, newPacket.name, createParentPaths(oldPacket.objectRefPaths, oldPacket.namespace), createESQLPaths(oldPacket.objectRefPaths));
		// The order matters: update needs the document that load parses, and saveToString
		// serializes whatever update changed.
		updater.load();
		updater.update();
		return updater.saveToString();
	}


	public SFMDependencyNode getSFMDepedencyNode() throws RefactorException {
		// Looks the mapping file up in the shared dependency table singleton.
		return SFMDependencyTable.getInstance().getSFMDependencyNode(getFile());
	}


	public IFile getFile() {
		return file;
	}


	public String getDescription() {
		// The message is filled with the old name, the new name and the mapping file's simple
		// name, in that order.
		return MsgsPlugin.getString("SFM_REFACTOR_FLOW_REFERENCES", new String[] { ((MessageRefactorPacket) getOldValue()).name, ((MessageRefactorPacket) getNewValue()).name, ((IFile) getObject()).getName() }); //$NON-NLS-1$
	}


	/**
	 * Generates paths in the Mapping format, such as Name.ChildName;
	 * except name(s) that need additional quotes, will have quotes: eg. Name."Child name".Grandchild
	 * To simulate a namespace prefix, the string can contain the namespace place holder string; eg. Name.%NSPRE%:ChildGroup
	 * To simulate the mapping prefix, the first name carries the mapping prefix place holder string; eg. %MPRE%Name.Child
	 */
	private Collection<String> createParentPaths(List<List<XSDComponent>> objectRefPaths, String namespace) {
		// Builds one string per reference path by joining component names with dots. Only element
		// declarations and model group definitions that are their own resolved component
		// contribute a name; any other component adds nothing, not even a dot. For the components
		// Order (element), Hdr (group) and Id (element) with a non-null namespace, the result is
		// %MPRE%Order.%NSPRE%:Hdr.Id. An empty component list yields an empty string.
		Collection<String> parentPaths = new ArrayList<String>();
		MappingItemNameHelper helper = new MappingItemNameHelper();
		for (int i = 0; i < objectRefPaths.size(); i++) {
			List<XSDComponent> components = objectRefPaths.get(i);
			String path = ""; //$NON-NLS-1$
			for (int j = 0; j < components.size(); j++) {
				boolean isFirst = (j == 0);
				boolean isLast = (j == (components.size() - 1));
				XSDComponent component = components.get(j);
				if (component instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration) component;
					if (decl == decl.getResolvedElementDeclaration()) {	
						String declName = decl.getName();
						// Names that are not valid identifiers come back quoted from the helper.
						declName = helper.quoteInvalidIdentifier(declName);
						if (isFirst) {
							// When the helper returned a name starting with a double quote, the
							// placeholder is inserted right after that quote instead of before it,
							// so the quotes still enclose the whole prefixed name.
							declName = declName.startsWith("\"") ? declName.replaceFirst("\"", "\"" + MAPPINGPREFIXPLACEHOLDER) : MAPPINGPREFIXPLACEHOLDER + declName; //$NON-NLS-1$
						}
						path += declName;
						if (!isLast) {
							path += "."; //$NON-NLS-1$
						}
					}
				}
				else if (component instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) component;
					if (groupDef == groupDef.getResolvedModelGroupDefinition()) {						
						String groupDefName = groupDef.getName();
						groupDefName = helper.quoteInvalidIdentifier(groupDefName);
						// Only group definitions get the namespace placeholder, and only when a
						// namespace was given; element names are written without one. A group in
						// first position gets no mapping placeholder.
						groupDefName = (namespace == null) ? groupDefName : NAMESPACEPREFIXPLACEHOLDER + ":" + groupDefName; //$NON-NLS-1$
						path += groupDefName;
						if (!isLast) {
							path += "."; //$NON-NLS-1$
						}
					}
				}
			}
			// One entry is added per reference path even when no component contributed, so the
			// collection size equals objectRefPaths.size().
			parentPaths.add(path);
		}
		return parentPaths;
	}
	
	
	/**
	 * Generates paths in the ESQL path format, such as Name.ChildName;
	 * except name(s) that need additional quotes, will have quotes: eg. Environment."Global variable"
	 */
	private Collection<String> createESQLPaths(List<List<XSDComponent>> objectRefPaths) {
		// Follows the same walk as createParentPaths, but only element declarations are kept.
		// Model group definitions are skipped without a name or dot, and no namespace placeholder
		// is used. For Order (element), Hdr (group) and Id (element), the result is
		// %MPRE%Order.Id.
		Collection<String> esqlPaths = new ArrayList<String>();
		MappingItemNameHelper helper = new MappingItemNameHelper();
		for (int i = 0; i < objectRefPaths.size(); i++) {
			List<XSDComponent> components = objectRefPaths.get(i);
			String path = ""; //$NON-NLS-1$
			for (int j = 0; j < components.size(); j++) {
				boolean isFirst = (j == 0);
				boolean isLast = (j == (components.size() - 1));
				XSDComponent component = components.get(j);
				if (component instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration) component;
					if (decl == decl.getResolvedElementDeclaration()) {
						String declName = decl.getName();
						declName = helper.quoteInvalidIdentifier(declName);
						if (isFirst) {
							// As in createParentPaths, the mapping placeholder goes inside the
							// opening quote when the first name was quoted.
							declName = declName.startsWith("\"") ? declName.replaceFirst("\"", "\"" + MAPPINGPREFIXPLACEHOLDER) : MAPPINGPREFIXPLACEHOLDER + declName; //$NON-NLS-1$
						}
						path += declName;
						if (!isLast) {
							path += "."; //$NON-NLS-1$
						}
					}
				}
			}
			esqlPaths.add(path);
		}
		return esqlPaths;
	}

	
	/**
	 * Updates the text of a map file.
	 */
	private class DOMMappingUpdater {		
		/**
		 * Each updater creates its own factory; load sets its features before building the parser.
		 */
		private DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		private DocumentBuilder builder = null;
		/**
		 * Stays null until load parses the text successfully; update and saveToString both read
		 * it.
		 */
		private Document document = null;
		private String text;
		/**
		 * The renamed object's schema file from the packet, not the mapping file held by the outer
		 * class; it only serves to build the schema URI that resource URIs are compared against.
		 */
		private IFile file;
		/**
		 * Namespace URI from the packet; when it is null, no prefix lookup happens and parent
		 * paths carry no namespace placeholder.
		 */
		private String namespace;
		private Object renamedObject;
		private String oldName;
		private String newName;
		private Collection<String> parentPaths;
		private Collection<String> esqlPaths;
		/**
		 * Set once in the constructor; it decides which name prefixes are used and which parts of
		 * the document are rewritten.
		 */
		private int changeType;
		/**
		 * Message renames use "s_" and "t_" prefixed names and also rewrite resource URIs and
		 * referenced symbols. Element and group renames use the bare name. Group renames leave
		 * statement expressions and conditions untouched.
		 */
		private static final int CHANGETYPE_MRMESSAGE = 0;
		private static final int CHANGETYPE_ELEMENTDECL = 1;
		private static final int CHANGETYPE_GROUPDEF = 2;

		// Element and attribute names of the map file
		private static final String ELEM_L0_ROOT 		 		= "MappingRoutineCollection"; //$NON-NLS-1$
		private static final String ELEM_L1_ROUTINES 	 		= "routines"; //$NON-NLS-1$
		private static final String ELEM_L2_NAMESPACES 			= "namespaces"; //$NON-NLS-1$
		private static final String ELEM_L2_OUTPUTRES 	 		= "outputResources"; //$NON-NLS-1$
		private static final String ELEM_L2_INPUTRES	  		= "inputResources"; //$NON-NLS-1$
		private static final String ELEM_L3_REFERENCESSYMBOLS	= "referencedSymbols"; //$NON-NLS-1$
		private static final String ELEM_L3_MAPPINGS 	 		= "mappings"; //$NON-NLS-1$		
		private static final String ELEM_L4_HELPER 	 			= "helper"; //$NON-NLS-1$
		private static final String ELEM_L4_INPUTITEMS	 		= "inputItems"; //$NON-NLS-1$
		private static final String ELEM_L5_STATEMENT	 		= "statement"; //$NON-NLS-1$
		private static final String ELEM_L6_TARGET		 		= "target"; //$NON-NLS-1$
		private static final String ATTR_ROUTINE_NAME	 		= "name"; //$NON-NLS-1$
		private static final String ATTR_NS_PREFIX		 		= "prefix"; //$NON-NLS-1$
		private static final String ATTR_NS_URI			 		= "uri"; //$NON-NLS-1$
		private static final String ATTR_IOR_URI		 		= "uri"; //$NON-NLS-1$
		private static final String ATTR_IOR_NAMEINMAPPINGS		= "nameInMappings"; //$NON-NLS-1$
		private static final String ATTR_IOR_MESSAGENAME		= "messageName"; //$NON-NLS-1$
		private static final String ATTR_REF_URI		 		= "uri"; //$NON-NLS-1$
		private static final String ATTR_IIT_PARENTPATH	 		= "parentPath"; //$NON-NLS-1$
		private static final String ATTR_IIT_NAME		 		= "name"; //$NON-NLS-1$
		private static final String ATTR_IIT_ESQLPATH	 		= "esqlPath"; //$NON-NLS-1$
		private static final String ATTR_ST_EXPRESSION	 		= "expression"; //$NON-NLS-1$
		private static final String ATTR_ST_CONDITION	 		= "condition"; //$NON-NLS-1$

		// URI prefix of a referenced message symbol
		private static final String SFMSET_URI_MESSAGE_PREFIX	= "sfmset://Schema#/-/message{}"; //$NON-NLS-1$


		public DOMMappingUpdater(String text, IFile file, String namespace, Object renamedObject, String oldName, String newName, Collection<String> parentPaths, Collection<String> esqlPaths) {
			this.text = text;
			this.file = file;
			this.namespace = namespace;
			this.renamedObject = renamedObject;
			this.oldName = oldName;
			this.newName = newName;
			this.parentPaths = parentPaths;
			this.esqlPaths = esqlPaths;
			// An MRMessage is a message rename, an XSDElementDeclaration is an element rename, and
			// any other object is treated as a group definition rename.
			changeType = (renamedObject instanceof MRMessage) ? CHANGETYPE_MRMESSAGE : (renamedObject instanceof XSDElementDeclaration) ? CHANGETYPE_ELEMENTDECL : CHANGETYPE_GROUPDEF;
		}
		
				
		public void load() {
			// On any configuration or parse exception, the error is logged at level 4 and document
			// stays null; nothing is thrown to the caller.
			InputStream inStream = StreamUtil.getInputStreamFromString(text);
			try {
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				builder = factory.newDocumentBuilder();
				document = builder.parse(inStream);
				inStream.close();
			}
			catch (Exception e) {
				Ras.writeMsg(4, e.getMessage(), e);
			}
		}
		
		
		public String saveToString() {
			// Returns null when there is no document or writing fails. Otherwise it returns the
			// document re-indented by three spaces, written through a UTF-8 stream into a
			// StringWriter.
			String savedText = null;
			if (document != null) {
				String encoding = "UTF-8"; //$NON-NLS-1$
				URIConverter.WriteableOutputStream outStream = new URIConverter.WriteableOutputStream(new StringWriter(), encoding);
				OutputFormat format = new OutputFormat(document);
				format.setIndenting(true);
			    format.setIndent(3);
				XMLSerializer serializer = new XMLSerializer(outStream, format);
				try {
					serializer.asDOMSerializer();
					serializer.serialize(document);
					// The text is taken from the wrapped writer, so it is a Java string rather
					// than encoded bytes.
					savedText = outStream.asWriter().toString();
					outStream.close();
				}
				catch (IOException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}
			}
			return savedText;
		}


		public void update() {
			Element elem = document.getDocumentElement();
			// endsWith also accepts a root tag that carries a namespace prefix before
			// MappingRoutineCollection; any other root tag fails this check.
			AssertUtil.Assert(elem.getTagName().endsWith(ELEM_L0_ROOT), "unexpected element", true, true); //$NON-NLS-1$
			changeRoot(elem);
		}
		
		
		private void changeRoot(Element rootElem) {
			// getElementsByTagName finds routines elements at any depth under the root, in
			// document order.
			NodeList routines = rootElem.getElementsByTagName(ELEM_L1_ROUTINES);
			for (int i = 0; i < routines.getLength(); i++) {
				Element routine = (Element) routines.item(i);
				changeRoutine(routine);
			}
		}
		
		
		private void changeRoutine(Element routineElem) {
			routineElem.getAttribute(ATTR_ROUTINE_NAME);
			// The first namespaces entry whose uri equals the packet namespace supplies the
			// prefix; it stays null when there is no namespace or no entry matches.
			String nsPrefix = null;
			boolean isSource = false;
			boolean isTarget = false;
			
			// get namespace prefix
			if (namespace != null) {
				NodeList namespaces = routineElem.getElementsByTagName(ELEM_L2_NAMESPACES);
				for (int i = 0; i < namespaces.getLength(); i++) {
					Element nsElem = (Element) namespaces.item(i);
					String pref = nsElem.getAttribute(ATTR_NS_PREFIX);
					String uri = nsElem.getAttribute(ATTR_NS_URI);
					if (namespace.equals(uri)) {
						nsPrefix = pref;
						break;
					}
				}
			}

			// Platform resource URI of the schema file's workspace path; a resource URI that
			// starts with it refers to that file.
			URI mxsdURI = URI.createPlatformResourceURI(file.getFullPath().toString());

			NodeList inRes = routineElem.getElementsByTagName(ELEM_L2_INPUTRES);
			for (int i = 0; i < inRes.getLength(); i++) {
				Element inputResource = (Element) inRes.item(i);
				String uri = inputResource.getAttribute(ATTR_IOR_URI);

				// Any input resource pointing into the schema file marks the routine as reading
				// from it, which later enables input item and statement rewrites.
				if ((uri != null) && (uri.startsWith(mxsdURI.toString()))) {
					isSource = true;
				}

				if (changeType == CHANGETYPE_MRMESSAGE) {
	    			String nameInMappings = inputResource.getAttribute(ATTR_IOR_NAMEINMAPPINGS);
					String messageName = inputResource.getAttribute(ATTR_IOR_MESSAGENAME);
    				// With oldName Order and newName Invoice, a uri made of the schema URI plus
    				// #/0/Order and any suffix keeps that suffix and becomes the schema URI plus
    				// #/0/Invoice and the same suffix.
    				String oldMessageURI = mxsdURI.toString() + "#/0/" + oldName; //$NON-NLS-1$
					if ((uri != null) && (uri.startsWith(oldMessageURI))) {
						String theRest = uri.substring(oldMessageURI.length());
						String newMessageURI = mxsdURI.toString() + "#/0/" + newName + theRest; //$NON-NLS-1$
						// String.replace swaps every occurrence of the old name in these
						// attributes, not just the first one.
						String newNameInMappings = nameInMappings.replace(new StringBuffer(oldName), new StringBuffer(newName));
						String newMsgName = messageName.replace(new StringBuffer(oldName), new StringBuffer(newName));
						inputResource.setAttribute(ATTR_IOR_URI, newMessageURI);
						inputResource.setAttribute(ATTR_IOR_NAMEINMAPPINGS, newNameInMappings);
						inputResource.setAttribute(ATTR_IOR_MESSAGENAME, newMsgName);

						// change <referencedSymbols> children
						NodeList refSymbols = inputResource.getElementsByTagName(ELEM_L3_REFERENCESSYMBOLS);
						for (int j = 0; j < refSymbols.getLength(); j++) {
							Element refSymbol = (Element) refSymbols.item(j);
							changeRefSymbol(refSymbol);
						}
					}
				}
			}
			NodeList outRes = routineElem.getElementsByTagName(ELEM_L2_OUTPUTRES);
			for (int i = 0; i < outRes.getLength(); i++) {
				Element outputResource = (Element) outRes.item(i);
				String uri = outputResource.getAttribute(ATTR_IOR_URI);

				// isTarget is set inside this loop, so the mappings of each output resource see
				// true only if that resource or an earlier one refers to the schema file; isSource
				// is already final here.
				if ((uri != null) && (uri.startsWith(mxsdURI.toString()))) {
					isTarget = true;
				}
				
				if (changeType == CHANGETYPE_MRMESSAGE) {
	    			String nameInMappings = outputResource.getAttribute(ATTR_IOR_NAMEINMAPPINGS);
					String messageName = outputResource.getAttribute(ATTR_IOR_MESSAGENAME);
    				String oldMessageURI = mxsdURI.toString() + "#/0/" + oldName; //$NON-NLS-1$
					if ((uri != null) && (uri.startsWith(oldMessageURI))) {
						String theRest = uri.substring(oldMessageURI.length());
						String newMessageURI = mxsdURI.toString() + "#/0/" + newName + theRest; //$NON-NLS-1$
						String newNameInMappings = nameInMappings.replace(new StringBuffer(oldName), new StringBuffer(newName));
						String newMsgName = messageName.replace(new StringBuffer(oldName), new StringBuffer(newName));
						outputResource.setAttribute(ATTR_IOR_URI, newMessageURI);
						outputResource.setAttribute(ATTR_IOR_NAMEINMAPPINGS, newNameInMappings);
						outputResource.setAttribute(ATTR_IOR_MESSAGENAME, newMsgName);

						// change <referencedSymbols> children
						NodeList refSymbols = outputResource.getElementsByTagName(ELEM_L3_REFERENCESSYMBOLS);
						for (int j = 0; j < refSymbols.getLength(); j++) {
							Element refSymbol = (Element) refSymbols.item(j);
							changeRefSymbol(refSymbol);
						}
					}
				}

				// Mappings are only looked up under output resources, and each one receives the
				// namespace prefix and both flags as they stand at this point.
				NodeList mappings = outputResource.getElementsByTagName(ELEM_L3_MAPPINGS);
				for (int j = 0; j < mappings.getLength(); j++) {
					Element mapping = (Element) mappings.item(j);
					changeMapping(mapping, nsPrefix, isSource, isTarget);
				}
			}			
		}
		
		
		private void changeMapping(Element mappingElem, String nsPrefix, boolean isSource, boolean isTarget) {

			// Old and new names are recomputed for each item, because message renames add "s_"
			// here and "t_" for targets; the helper quotes names that need it before they are
			// compared.
			MappingItemNameHelper nameHelper = new MappingItemNameHelper();

			// fix-up input items
			if (isSource) {
				NodeList inputItems = mappingElem.getElementsByTagName(ELEM_L4_INPUTITEMS);
				for (int i = 0; i < inputItems.getLength(); i++) {
					Element inputItem = (Element) inputItems.item(i);
					String parentPath = inputItem.getAttribute(ATTR_IIT_PARENTPATH);
					String esqlPath = inputItem.getAttribute(ATTR_IIT_ESQLPATH);
					String name = inputItem.getAttribute(ATTR_IIT_NAME);
					String validOldName = (changeType == CHANGETYPE_MRMESSAGE) ? "s_" + oldName : oldName; //$NON-NLS-1$
					validOldName = nameHelper.quoteInvalidIdentifier(validOldName);
					String validNewName = (changeType == CHANGETYPE_MRMESSAGE) ? "s_" + newName : newName; //$NON-NLS-1$
					validNewName = nameHelper.quoteInvalidIdentifier(validNewName);
					
					// The contains test only filters candidates. The real match is a prefix test
					// against each generated parent path, and the first path that matches ends the
					// search.
					if ((parentPath != null) && (name != null) && ((parentPath.contains(validOldName)) || (name.equals(validOldName)))) {
						for (String path : parentPaths) {
							// Placeholders are filled for the source side: %MPRE% becomes "s_",
							// and %NSPRE% becomes the routine's prefix when one was found.
							String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("s_")); //$NON-NLS-1$
							if (nsPrefix != null) {
								expectedPath = expectedPath.replace(new StringBuffer(NAMESPACEPREFIXPLACEHOLDER), new StringBuffer(nsPrefix));
							}
							if (parentPath.startsWith(expectedPath)) {
			    				// Keeps everything up to and including the last dot of the
			    				// expected path and puts the new name after it; a group rename
			    				// also gets the namespace prefix and a colon. If element Id is
			    				// renamed to Key, the expected path s_Order.Id and parentPath
			    				// s_Order.Id.Sub give s_Order.Key, and the next line turns
			    				// parentPath into s_Order.Key.Sub.
			    				String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + ((changeType == CHANGETYPE_GROUPDEF) ? nsPrefix + ":" + validNewName : validNewName); //$NON-NLS-1$ 
			    				// Replaces every occurrence of the expected path within the parent
			    				// path.
			    				newPath = parentPath.replace(new StringBuffer(expectedPath), new StringBuffer(newPath));
			    				inputItem.setAttribute(ATTR_IIT_PARENTPATH, newPath);
			    				break;
			    			}
							else {
								// Without a dot, the whole expected path is kept. This branch
								// covers an item that is the renamed component itself: its parent
								// path equals the expected path minus its last segment, and only
								// its name changes. For example, parent s_Order with name Id gets
								// the name Key.
								String expectedPathNoLastItem = expectedPath.substring(0, (expectedPath.lastIndexOf(".") == -1) ? expectedPath.length() : expectedPath.lastIndexOf(".")); //$NON-NLS-1$
								if (parentPath.equals(expectedPathNoLastItem) && (name != null) && (name.equals(validOldName))) {
									inputItem.setAttribute(ATTR_IIT_NAME, validNewName);
									break;
								}
							}
						}
					}
					
					// ESQL paths use the same last-segment swap but never get a namespace prefix,
					// since createESQLPaths leaves groups out.
					if ((esqlPath != null) && (esqlPath.contains(validOldName))) {
						for (String path : esqlPaths) {
							String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("s_")); //$NON-NLS-1$
							if (esqlPath.startsWith(expectedPath)) {
			    				// When the expected path has no dot, lastIndexOf gives -1 and the
			    				// whole path is swapped. For a message Order renamed to Invoice
			    				// with expected path s_Order, the value s_Order.Body becomes
			    				// s_Invoice.Body.
			    				String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + validNewName; //$NON-NLS-1$ 
			    				newPath = esqlPath.replace(new StringBuffer(expectedPath), new StringBuffer(newPath));
			    				inputItem.setAttribute(ATTR_IIT_ESQLPATH, newPath);
			    				break;
			    			}
						}						
					}
				}
			}

			// fix-up <helper> children
			NodeList helpers = mappingElem.getElementsByTagName(ELEM_L4_HELPER);
			for (int i = 0; i < helpers.getLength(); i++) {
				Element helper = (Element) helpers.item(i);
				if (helper != null) {
					NodeList statements = helper.getElementsByTagName(ELEM_L5_STATEMENT);
					for (int j = 0; j < statements.getLength(); j++) {
						Element statement = (Element) statements.item(j);
	
						String expression = statement.getAttribute(ATTR_ST_EXPRESSION);
						String condition = statement.getAttribute(ATTR_ST_CONDITION);
						// Group renames skip this block, as ESQL paths contain no group names.
						if ((changeType != CHANGETYPE_GROUPDEF) && isSource) {
							String validOldName = (changeType == CHANGETYPE_MRMESSAGE) ? "s_" + oldName : oldName; //$NON-NLS-1$
							validOldName = nameHelper.quoteInvalidIdentifier(validOldName);
							String validNewName = (changeType == CHANGETYPE_MRMESSAGE) ? "s_" + newName : newName; //$NON-NLS-1$				
							validNewName = nameHelper.quoteInvalidIdentifier(validNewName);

							// Fix the expression
							if ((expression != null) && (expression.contains(validOldName))) {
								String newExpression = expression;
								for (String path : esqlPaths) {
					    			String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("s_")); //$NON-NLS-1$
		    						String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + validNewName; //$NON-NLS-1$
				    				// Every ESQL path is applied in turn to the accumulated
				    				// result, so several reference paths can be rewritten within
				    				// one expression.
				    				newExpression = updatePathInExpression(expectedPath, newPath, newExpression);
								}
								// The attribute is only written when some occurrence was actually
								// replaced.
								if (!newExpression.equals(expression)) {
									statement.setAttribute(ATTR_ST_EXPRESSION, newExpression);
								}
							}
							
							// Fix the condition
							if ((condition != null) && (condition.contains(validOldName))) {
								String newCondition = condition;
								for (String path : esqlPaths) {
					    			String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("s_")); //$NON-NLS-1$
		    						String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + validNewName; //$NON-NLS-1$
				    				newCondition = updatePathInExpression(expectedPath, newPath, newCondition);
								}
								if (!newCondition.equals(condition)) {
									statement.setAttribute(ATTR_ST_CONDITION, newCondition);
								}
							}
						}
	
						if (isTarget) {
							// Fix the target
							NodeList targets = statement.getElementsByTagName(ELEM_L6_TARGET);
							for (int k = 0; k < targets.getLength(); k++) {
								Element target = (Element) targets.item(k);
	
								String parentPath = target.getAttribute(ATTR_IIT_PARENTPATH);
								String esqlPath = target.getAttribute(ATTR_IIT_ESQLPATH);
								String name = target.getAttribute(ATTR_IIT_NAME);
	
								String validOldName = (changeType == CHANGETYPE_MRMESSAGE) ? "t_" + oldName : oldName; //$NON-NLS-1$
								validOldName = nameHelper.quoteInvalidIdentifier(validOldName);
								String validNewName = (changeType == CHANGETYPE_MRMESSAGE) ? "t_" + newName : newName; //$NON-NLS-1$					
								validNewName = nameHelper.quoteInvalidIdentifier(validNewName);
	
								if ((parentPath != null) && (name != null) && ((parentPath.contains(validOldName)) || (name.equals(validOldName)))) {
									for (String path : parentPaths) {
										String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("t_")); //$NON-NLS-1$
										if (nsPrefix != null) {
											expectedPath = expectedPath.replace(new StringBuffer(NAMESPACEPREFIXPLACEHOLDER), new StringBuffer(nsPrefix));
										}
										if (parentPath.startsWith(expectedPath)) {
											String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + ((changeType == CHANGETYPE_GROUPDEF) ? nsPrefix + ":" + validNewName : validNewName); //$NON-NLS-1$
						    				newPath = parentPath.replace(new StringBuffer(expectedPath), new StringBuffer(newPath));
						    				target.setAttribute(ATTR_IIT_PARENTPATH, newPath);
						    				break;
						    			}
										else {
											String expectedPathNoLastItem = expectedPath.substring(0, (expectedPath.lastIndexOf(".") == -1) ? expectedPath.length() : expectedPath.lastIndexOf(".")); //$NON-NLS-1$
											if (parentPath.equals(expectedPathNoLastItem) && (name != null) && (name.equals(validOldName))) {
												target.setAttribute(ATTR_IIT_NAME, validNewName);
												break;
											}
										}
									}
								}
								
								if ((esqlPath != null) && (esqlPath.contains(validOldName))) {
									for (String path : esqlPaths) {
										String expectedPath = path.replace(new StringBuffer(MAPPINGPREFIXPLACEHOLDER), new StringBuffer("t_")); //$NON-NLS-1$
										if (esqlPath.startsWith(expectedPath)) {
											String newPath = expectedPath.substring(0, expectedPath.lastIndexOf(".") + 1) + validNewName; //$NON-NLS-1$
						    				newPath = esqlPath.replace(new StringBuffer(expectedPath), new StringBuffer(newPath));
						    				target.setAttribute(ATTR_IIT_ESQLPATH, newPath);
						    				break;
						    			}
									}						
								}
							}
						}
					}
				}
			}
		}
		
		
		// Searches for a path in an expression on a non string literal path boundary and replaces it with a new path
		private String updatePathInExpression(String oldPath, String newPath, String expression) {
			// Replaces each occurrence of oldPath that is not preceded by a dot and lies outside
			// single-quoted literals. Literal boundaries are recomputed on every pass because
			// earlier replacements shift the offsets. For s_Order.Id || 's_Order.Id' with new path
			// s_Order.Key, the first match is replaced. The second match then starts at index 16,
			// inside the literal spanning 15 to 26, and is skipped.
			String newExpression = expression;
			int startIndex = 0;
			while (newExpression.indexOf(oldPath, startIndex) >= 0) {
				int index = newExpression.indexOf(oldPath, startIndex);
				List<int[]> stringLiteralBoundaries = getStringLiteralBoundaries(newExpression);

				// Skip a partial match that follows a '.'
				boolean usePartialmatch = (index > 0) && (newExpression.charAt(index - 1) == '.');
				if (usePartialmatch) {
					startIndex = index + oldPath.length();
					continue;
				}

				if (inStringLiteral(index, stringLiteralBoundaries)) {
					startIndex = index + oldPath.length();
					continue;
				}

				newExpression = newExpression.substring(0, index) + newPath + newExpression.substring(index + oldPath.length());				
				// Scanning resumes after the inserted text, so a new path that contains the old
				// one is not matched again.
				startIndex = index + newPath.length();
			}
			return newExpression;
		}
		
		
		// Returns true if the index lies strictly within a string literal
		private boolean inStringLiteral(int position, List<int[]> stringLiteralBoundaries) {
			// The strict comparisons mean the quote characters themselves do not count as inside
			// the literal.
			boolean rc = false;
			for (int[] currentBoundaries : stringLiteralBoundaries) {
				if ((currentBoundaries[0] < position) && (position < currentBoundaries[1])) {
					rc = true;
					break;
				}
			}
			return rc;
		}
		
		
		// Returns an array list of tuples with the starting and ending indexes of string literals
		private List<int[]> getStringLiteralBoundaries(String newExpression) {
			// Scans for single quotes. A quote outside a literal opens one and the next single
			// quote closes it; a doubled quote inside a literal is an escaped quote and is
			// skipped. For example, 'it''s' || x gives one pair, 0 and 6. A literal still open at
			// the end is not returned.
			List<int[]> rc = new ArrayList<int[]>();
			int index = 0;
			int[] currentBoundaries = null;
			boolean inLiteral = false;
			while (index < newExpression.length()) {
				int sqIndex = newExpression.indexOf('\'', index);
				if (sqIndex >= 0) {
					if (inLiteral) {
						if ((sqIndex + 1) < newExpression.length() && (newExpression.charAt(sqIndex + 1) == '\'')) {
							index = sqIndex + 2;
						}
						else {
							currentBoundaries[1] = sqIndex;
							rc.add(currentBoundaries);
							inLiteral = false;
							index = sqIndex + 1;
						}
					}
					else {
						currentBoundaries = new int[2];
						currentBoundaries[0] = sqIndex;
						index = sqIndex + 1;
						inLiteral = true;
					}
				}
				else {
					index = newExpression.length();
				}
			}
			return rc;
		}


		private void changeRefSymbol(Element refSymbolElem) {
			// Only message symbol URIs whose remaining text equals the old name exactly are
			// rewritten; a longer name that begins with the old name does not match. For example,
			// the prefix followed by Order becomes the prefix followed by Invoice.
			String uri = refSymbolElem.getAttribute(ATTR_REF_URI);
			if (uri.startsWith(SFMSET_URI_MESSAGE_PREFIX)) {
				String theMessage = uri.substring(SFMSET_URI_MESSAGE_PREFIX.length());
				if (theMessage.equals(oldName)) {
					String newURI = SFMSET_URI_MESSAGE_PREFIX + newName;
					refSymbolElem.setAttribute(ATTR_REF_URI, newURI);
				}
			}
		}
	}
}
