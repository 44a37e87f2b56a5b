package com.ibm.etools.jsf.util.internal;

import com.ibm.etools.jsf.util.Debug;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.jsf.util.UtilPlugin;
import com.ibm.etools.jsf.util.internal.jsfinfo.JsfinfoFactory;
import com.ibm.etools.jsf.util.internal.jsfinfo.JsfinfoType;
import com.ibm.etools.jsf.util.internal.jsfinfo.Tag;
import com.ibm.etools.jsf.util.internal.jsfinfo.Taglib;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Used to initialize JsfInfoCache objects and to generate
 * serialized jsfinfo XML files.
 *
 */
class JsfInfoCacheLoader {

	/**
	 * Simple class for serializing to an output stream
	 * a org.w3c.dom.Node hierarchy in XML format.  Note that it
	 * correctly serializes only a subset of XML structures so
	 * it should not be used as a general replacement for an
	 * XML serializing/Document writing utility class.
	 */
	static class Serializer {
		
		private Writer writer = null;
		
		// Boolean which helps ensure linebreaks aren't written to the
		// beginning of XML files.
		private boolean needsInitialLinebreak = false;
		
		public void setWriter (Writer out) {
			this.writer = out;
		}
		
		public void serialize (Node node) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				try {
					// The flag is set only after an open tag and cleared after a close tag, so the
					// document never begins with a linebreak and a closing tag never gets one
					// written before it.
					if (needsInitialLinebreak) {
						writer.write("\n");
						needsInitialLinebreak = false;
					}
					writer.write("<");
					writer.write(node.getNodeName());
					NamedNodeMap attributes = ((Element)node).getAttributes();
					for (int i=0; i< attributes.getLength(); i++) {
						writer.write(" ");
						writer.write(attributes.item(i).getNodeName());
						writer.write("=\"");
						writer.write(attributes.item(i).getNodeValue());
						writer.write("\"");
					}
					writer.write(">");
					// Mark that an element has been opened, so the next child element starts on a
					// new line and nested elements are written one per line.
					needsInitialLinebreak = true;
				}
				catch (IOException e) {
					//No compensation for IOExceptions
				}
			}
			
			// Children are serialized depth-first between the open and close tags. Non-element
			// children, such as text, are descended into but write nothing themselves, so only
			// elements and their attributes reach the output.
			NodeList children = node.getChildNodes();
			for (int i=0; i < children.getLength(); i++) {
				serialize(children.item(i));
			}
			
			// Every closing tag ends its line. Clearing the flag here keeps a following sibling
			// from adding a second linebreak.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				try {
					writer.write("</");
					writer.write(node.getNodeName());
					writer.write(">");
					writer.write("\n");
					needsInitialLinebreak = false;
				}
				catch (IOException e) {
					//No compensation for IOExceptions
				}
			}
		}

		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
		}

		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			try {
				writer.write("</");
				writer.write(localName);
				writer.write(">");
				writer.write("\n");
			}
			catch (IOException e) {
				//No compensation for IOExceptions
			}
		}
	}
		
	/**
	 * Convenience method for constructing a DOM Document from a URL
	 */
	public static Document getDocument(URL url) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);  //$NON-NLS-1$
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);  //$NON-NLS-1$
			DocumentBuilder builder = dbf.newDocumentBuilder();
			doc = builder.parse(url.openStream());
		}
		catch (ParserConfigurationException e) {
			//No Compensation for exceptions
		} 
		catch (SAXException e) {
			//No Compensation for exceptions
		}
		catch (IOException e) {
			//No Compensation for exceptions
		}
		
		return doc;
	}

	/**
	 * Convenience method for constructing a DOM Document from a URL for a faces config file
	 */
	public static Document getFacesConfigDocument(URL url) {
		InputSource source = new InputSource(url.toString());
		try {
			source.setByteStream(url.openStream());
		} 
		catch (IOException e) {
			//No compensation for IOExceptions
		}
		Document doc = FacesConfigUtil.getDocument(source, Thread.currentThread().getContextClassLoader());
		return doc;
	}
	
	/**
	 * Method for populating a JsfInfoCache object from
	 * a serialized JSFInfo document object
	 * @param info JSFInfo object to be populated
	 * @param doc  XML document representing a jsfinfo XML file
	 */
	public static void fillCache (JsfInfoCache info, Document doc) {
		
		if (info == null || doc == null)
			return;
	

		/*
		 * Add all of the Tag library information to the cache
		 */
		NodeList taglibs = doc.getElementsByTagName("taglib");  //$NON-NLS-1$
		for (int i=0; i < taglibs.getLength(); i++) {
			fillTaglibs (info, (Element)taglibs.item(i));
		}
		
		/*
		 *  Get all the names of the jar files that have been parsed
		 */
		NodeList parsedJars = doc.getElementsByTagName("parsedJar");  //$NON-NLS-1$
		for (int i=0; i < parsedJars.getLength(); i++) {
			fillParsedJars (info, (Element)parsedJars.item(i));
		}
		
		return;
	}

	/**
	 * Primarily a subroutine of fillCache(JsfInfoCache,Document).  
	 * Takes a serialized jsfinfo taglib element and adds values
	 * defined within it to this current JsfInfoCache object.
	 *
	 */
	private static void fillTaglibs (JsfInfoCache infoCache, Element taglib) {
		// DOM returns an empty string, not null, for a missing attribute. A taglib without a uri
		// is still processed under the uri "".
		String uri = taglib.getAttribute("uri");  //$NON-NLS-1$
		if (uri != null) {
			JsfinfoType info = infoCache.getJsfinfo();
			EList taglibs = info.getTaglib();			
			Taglib newTaglib = null;
			boolean foundExisting = false;
			
			/*
			 * Reuse an already existing taglib with the same uri, if any.
			 */
			Iterator taglibsIter = taglibs.iterator();
			while (taglibsIter.hasNext()) {
				newTaglib = (Taglib)taglibsIter.next();
				// The first taglib with the same uri is reused, so loading several documents
				// merges their tags into one taglib instead of duplicating it. getUri() must not
				// be null on stored taglibs.
				if (newTaglib.getUri().equals(uri)) {
					foundExisting = true;
					break;
				}
			}
			
			// If the loop ended without a match, newTaglib still points at the last taglib
			// iterated. This flag, not a null check, decides whether a new one is created.
			if (foundExisting == false) {
				newTaglib = JsfinfoFactory.eINSTANCE.createTaglib();
				newTaglib.setUri(uri);
				taglibs.add(newTaglib);
			}
			
			// getElementsByTagName searches all descendants, so tag elements nested at any depth
			// under this taglib are collected.
			NodeList tagsList = taglib.getElementsByTagName("tag"); //$NON-NLS-1$
			for (int i=0; i < tagsList.getLength(); i++) {
				Element tag = (Element)tagsList.item(i);
				String tagName           = tag.getAttribute("tagName");         //$NON-NLS-1$
				String tagClass          = tag.getAttribute("tagClass");        //$NON-NLS-1$
				String componentType     = tag.getAttribute("componentType");   //$NON-NLS-1$
				String rendererName      = tag.getAttribute("rendererName");    //$NON-NLS-1$ 
				String uiComponentTag    = tag.getAttribute("uiComponentTag");  //$NON-NLS-1$
				String converterTag      = tag.getAttribute("converterTag");    //$NON-NLS-1$
				String validatorTag      = tag.getAttribute("validatorTag");    //$NON-NLS-1$
				
				Tag newTag = JsfinfoFactory.eINSTANCE.createTag();
				newTag.setTagName(tagName);

				// An empty attribute value means absent, so the setter is skipped and the model
				// default is kept.
				if (tagClass != null && !"".equals(tagClass)) {
					newTag.setTagClass(tagClass);
				}
				if (componentType != null && !"".equals(componentType)) {
					newTag.setComponentType(componentType);
				}
				if (rendererName != null && !"".equals(rendererName)) {
					newTag.setRendererName(rendererName);
				}

				if (uiComponentTag != null && !"".equals(uiComponentTag)) {
					// Any non-empty value other than exactly "true", for example "TRUE" or "yes",
					// is stored as false.
					newTag.setUiComponentTag(("true".equals(uiComponentTag)) ? true : false);      //$NON-NLS-1$
				}
				if (converterTag != null && !"".equals(converterTag)) {
					newTag.setConverterTag(("true".equals(converterTag)) ? true : false);          //$NON-NLS-1$
				}
				if (validatorTag != null && !"".equals(validatorTag)) {
					newTag.setValidatorTag(("true".equals(validatorTag)) ? true : false);          //$NON-NLS-1$
				}
				// Tags are appended without checking for an existing tag of the same name, so
				// loading the same taglib twice adds its tags twice.
				newTaglib.getTag().add(newTag);
			}
		}
	}
		
		
	/**
	 * Subroutine of fillCache(JsfInfoCache,Document).  Takes a serialized 
	 * parsedJar element and adds its jar name to the current 
	 * JsfInfoCache object.
	 */
	private static void fillParsedJars (JsfInfoCache infoCache, Element parsedJar) {
		String jarName = parsedJar.getAttribute("jarName");  //$NON-NLS-1$
		// Empty or missing jarName attributes are skipped so that no blank jar name is recorded.
		if (jarName != null && !"".equals(jarName)) {  //$NON-NLS-1$
			infoCache.addParsedJarName(jarName);
		}
	}
	
	/**
	 * Generates and writes to disk an XML file that
	 * contains serialized tag library data from the given jar.
	 * 
	 * @param project  Project context hosting JsfInfoCache object
	 * @param jarResource Jar resource to be used as basis for XML file
	 * @param xmlFileLocation location of XML file to be written
	 */
	public static final void generateCacheXml(IProject project, IResource jarResource, String xmlFileLocation) {
		
		/*
		 * Generate a skeletal infoCache for this project and push it into the ProjectCache
		 */
		JsfInfoCache infoCache = new JsfInfoCache(project);
		// The cache is registered with ProjectCache before anything is loaded into it. Lookups
		// made while processing TLDs, such as TagClassUtil and RendererUtil calls that receive the
		// project, can then reach this same cache.
		ProjectCache.getInstance().internalSetInfoCache(infoCache, project);
		JsfinfoType info = JsfinfoFactory.eINSTANCE.createJsfinfoType();
		infoCache.setJsfinfo(info);
		
		/* 
		 * Parse RI default configs
		 */
		try {
			// JSF 1.2 defaults are loaded before JSF 2.0, so the 2.0 config is applied on top of
			// the 1.2 data. Any failure, including a config file not found in the bundle, abandons
			// the remaining defaults but still continues to the jar scan.
			Bundle utilPlugin = UtilPlugin.getDefault().getBundle();
			//Parse the JSF1.2 config file...
			URL url = FileLocator.find(utilPlugin, new Path("/config/jsf12config.xml"), null);  //$NON-NLS-1$
			Debug.trace("[cache] preloading RI defaults: '" + url.toString() + "'", "cache");  //$NON-NLS-1$ //$NON-NLS-2$
			Document doc = getFacesConfigDocument(url);
			if (doc != null) {
				FacesConfigUtil.loadFacesConfig(infoCache, doc, 1, new Path(url.getPath()), false);  //$NON-NLS-1$
			}

			//Parse the JSF2.0 config file...
			url = FileLocator.find(utilPlugin, new Path("/config/jsf20config.xml"), null);  //$NON-NLS-1$
			Debug.trace("[cache] preloading RI defaults: '" + url.toString() + "'", "cache");  //$NON-NLS-1$ //$NON-NLS-2$
			doc = getFacesConfigDocument(url);
			if (doc != null) {
				FacesConfigUtil.loadFacesConfig(infoCache, doc, 1, new Path(url.getPath()), false);  //$NON-NLS-1$
			}
		}
		catch (Throwable e) {
			//No compensation for throwables
		}
		
		JarFile  jar          = null;
		InputStream stream    = null;
		InputSource source    = null;
		String jarLocation    = jarResource.getLocation().toString();
		String jarLocalName   = jarResource.getName();

		/*
		 * Look through Jar File for TLDs and add entries to
		 * infoCache object for jsfinfo.xml generation
		 */
		try {
			jar = new JarFile(jarLocation);
			Enumeration entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry)entries.nextElement();
				if (entry.getName().endsWith(".tld")) {  //$NON-NLS-1$
					stream = jar.getInputStream(entry);
					// The system id gives the parser a jar: URL for this entry. It is used to
					// resolve relative references and in error locations, while the bytes come
					// from the stream set on the next line.
					source = new InputSource("jar:file:///" + jarLocation + "!/" + entry.getName());  //$NON-NLS-1$  //$NON-NLS-2$
					source.setByteStream(stream);
					// The project class loader is fetched for each TLD so the parser can resolve
					// against project classes.
					ClassLoader loader = ProjectCache.getInstance().getClassLoader(project);
					Document doc = FacesConfigUtil.getDocument(source, loader);
					processTld (infoCache, doc, project);
					// Each TLD stream is closed once it is processed. The finally block closes
					// only the last stream opened, which covers the case where an exception is
					// thrown part way through an entry.
					stream.close();
				}
			}
			// The jar is recorded as parsed only when the whole scan finishes without an
			// IOException. A failed scan leaves it unrecorded.
			infoCache.addParsedJarName(jarLocalName);
			// The jar is closed here and again in finally. Closing an already closed JarFile has
			// no effect.
			jar.close();
		}
		catch (IOException e) {
			//No compensation for IOExceptions
		}
		finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					//No compensation for IOExceptions
				}
			}
			if (jar != null) {
				try {
					jar.close();
				} catch (IOException e) {
					//No compensation for IOExceptions
				}
			}
		}

		/*
		 *  Create new out-of-tree XML document
		 */
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			doc = builder.newDocument();
		
			if (doc != null) {
				// Only the taglib model is written out. The jar name argument is accepted but
				// fillDocument does not use it, and parsed-jar names are not serialized.
				fillDocument (doc, infoCache.getJsfinfo(), jarLocalName);
				//Print the document
				File f = new File (xmlFileLocation);
				FileWriter fileWriter = new FileWriter(f);
				Serializer serializer = new Serializer();
				serializer.setWriter(fileWriter);
				// The document node itself is not an element, so serialization writes only its
				// element children.
				serializer.serialize(doc);
				fileWriter.flush();
				fileWriter.close();
			}
			
		} catch (Throwable e) {
			//No compensation for Excepts/Errors...
		}
	}
	
	/**
	 * Takes information from a TLD file serialized in an XML Document object
	 * and propagates information into JsfInfoCache object
	 */
	private static void processTld (JsfInfoCache infoCache, Document doc, IProject project) {
		if (doc != null) {
			//Look for taglib uri...
			TreeWalker walker = ((DocumentTraversal)doc).createTreeWalker(doc, NodeFilter.SHOW_ALL, null, true);
			// The first pass records the uri of the last uri element found anywhere in the TLD,
			// matched without regard to case. If none is found, tags are mapped under a null uri.
			Node cursor = walker.firstChild();
			String taglibUri = null;
			while (cursor != null) {
				if (cursor.getNodeType() == Node.ELEMENT_NODE) {
					if (cursor.getNodeName().equalsIgnoreCase("uri")) {  //$NON-NLS-1$
						Node textNode = TextNodeUtil.findChildTextNode(cursor);
						if (textNode != null) {
							taglibUri = textNode.getNodeValue().trim();
						}
					}
				}
				cursor = walker.nextNode();
			}
			
			//Add all tag names and their associated classes...
			walker = ((DocumentTraversal)doc).createTreeWalker(doc, NodeFilter.SHOW_ALL, null, true);
			cursor = walker.firstChild();
			while (cursor != null) {
				if (cursor.getNodeType() == Node.ELEMENT_NODE) {
					if (cursor.getNodeName().equalsIgnoreCase("tag")) {  //$NON-NLS-1$

						//Find this element's name child element
						NodeList children = cursor.getChildNodes();
						Node nameNode = null;
						for (int i=0; i<children.getLength(); i++) {
							// The name child is matched case-sensitively, unlike the tag element
							// itself, which is matched with equalsIgnoreCase.
							if (children.item(i).getNodeName().equals("name")) {  //$NON-NLS-1$
								nameNode = children.item(i);
								break;
							}
						}
				
						//Add Mapping between tag name and tag class
						if (nameNode != null) {
							Node textNode = TextNodeUtil.findChildTextNode(nameNode);
							if (textNode != null) {
								String tagName = textNode.getNodeValue().trim();
								String tagClass = null;
				
								//Find this element's tag-class child element
								for (int i=0; i<children.getLength(); i++) {
									// Both tag-class and tagclass element names are accepted, so
									// TLDs using either spelling map to a class.
									if ((children.item(i).getNodeName().equals("tag-class")) ||      //$NON-NLS-1$
											children.item(i).getNodeName().equals("tagclass")) {     //$NON-NLS-1$
										// This assumes the class element has a text child. An
										// empty tag-class element would throw here and end the TLD
										// walk.
										tagClass = TextNodeUtil.findChildTextNode(children.item(i)).getNodeValue().trim();
										break;
									}
								}
				
								// A tag without a class element is skipped entirely, so it gets no
								// UI component, converter or validator mapping.
								if (tagName != null && tagClass != null) {
									
									infoCache.addTagNameToClassMapping(taglibUri, tagName, tagClass);
				                    
				                    // The converter and validator flags below are recorded for
				                    // every mapped tag, so each one gets an explicit true or false
				                    // value rather than being left unset.
				                    if (TagClassUtil.checkJsfTag(taglibUri, tagName, project)) {
					                    infoCache.addUIComponentTagMapping(taglibUri, tagName, true);
					                    String componentType = TagClassUtil.retrieveComponentClass(taglibUri, tagName, project);
					                    if (componentType != null) {
				        					infoCache.addTagClassToComponentTypeMapping(taglibUri, tagName, tagClass, componentType);
					                    }
					                    String rendererName = RendererUtil.getRendererName(taglibUri, tagName, project);
				        				if (rendererName != null) {
				        					infoCache.addRendererNameMapping(taglibUri, tagName, rendererName);
			        					}
					                    // Whether the tag renders children is recorded only for
					                    // tags recognized as JSF component tags.
					                    boolean rendersChildren = RendererUtil.determineRendersChildren(taglibUri, tagName, project, null);
					                    infoCache.setRendersChildren(taglibUri, tagName, rendersChildren);
				                    }
				                    else {
				                    	infoCache.addUIComponentTagMapping(taglibUri, tagName, false);
				                    } 
				                    
				                    if (TagClassUtil.checkConverterTag(taglibUri, tagName, project)) {
				                    	infoCache.addConverterTagMapping(taglibUri, tagName, true);
				                    }
				                    else {
				                    	infoCache.addConverterTagMapping(taglibUri, tagName, false);
				                    }
				                    
					                if (TagClassUtil.checkValidatorTag(taglibUri, tagName, project)) {
					                	infoCache.addValidatorTagMapping(taglibUri, tagName, true);
					                }
					                else {
					                	infoCache.addValidatorTagMapping(taglibUri, tagName, false);
					                }
				                }
							}
						}
					}
				}
				
				cursor = walker.nextNode();
			}
		}
	}
	
	/**
	 * Creates an XML structure representing the JsfinfoType object
	 * inside a new XML Document.  This structure can then be written
	 * to a file.
	 */
	private static void fillDocument (Document doc, JsfinfoType jsfinfo, String jarLocalName) {		
		// The prefixed element name is created with createElement rather than createElementNS, and
		// the xmlns declarations are added as plain attributes. The serializer writes them out as
		// text all the same.
		Element topElem = doc.createElement("jsf:jsfinfo");           //$NON-NLS-1$
		topElem.setAttribute("xmlns:jsf", "http://www.ibm.com/jsfinfo");  //$NON-NLS-1$  //$NON-NLS-2$
		topElem.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");   //$NON-NLS-1$  //$NON-NLS-2$
		topElem.setAttribute("xsi:schemaLocation", "http://www.ibm.com/jsfinfo jsfinfo.xsd ");  //$NON-NLS-1$  //$NON-NLS-2$
		doc.appendChild(topElem);
		
		EList taglibs = jsfinfo.getTaglib();
		// Go thru taglibs
		Iterator iter = taglibs.iterator();
		while (iter.hasNext()) {
			Taglib taglib = (Taglib)iter.next();
			//Create new taglib node
			Element taglibElem = doc.createElement("taglib");        //$NON-NLS-1$
			taglibElem.setAttribute("uri", taglib.getUri());         //$NON-NLS-1$
			
			//Add tags from each taglib
			EList tags = taglib.getTag();
			Iterator tagIter = tags.iterator();
			while (tagIter.hasNext()) {
				Tag tag = (Tag)tagIter.next();
				Element tagElem = doc.createElement("tag");                                        //$NON-NLS-1$
				tagElem.setAttribute("tagName", tag.getTagName());                                 //$NON-NLS-1$"
				// The tag class is always written, even when it is null. A tag loaded by fillCache
				// without a class would reach this call with that null value.
				tagElem.setAttribute("tagClass", tag.getTagClass());                               //$NON-NLS-1$"
				
				if (tag.getComponentType() != null)
					tagElem.setAttribute("componentType", tag.getComponentType());                 //$NON-NLS-1$
				if (tag.getRendererName() != null)
					tagElem.setAttribute("rendererName", tag.getRendererName());                   //$NON-NLS-1$
				// The boolean flags are always written as "true" or "false", which fillTaglibs
				// reads back unchanged.
				if (tag.isUiComponentTag())
					tagElem.setAttribute("uiComponentTag", "true");                                //$NON-NLS-1$  //$NON-NLS-2$
				else
					tagElem.setAttribute("uiComponentTag", "false");                               //$NON-NLS-1$  //$NON-NLS-2$
				if (tag.isConverterTag())
					tagElem.setAttribute("converterTag", "true");                                  //$NON-NLS-1$  //$NON-NLS-2$
				else
					tagElem.setAttribute("converterTag", "false");                                 //$NON-NLS-1$  //$NON-NLS-2$
				if (tag.isValidatorTag())
					tagElem.setAttribute("validatorTag", "true");                                  //$NON-NLS-1$  //$NON-NLS-2$
				else
					tagElem.setAttribute("validatorTag", "false");                                 //$NON-NLS-1$  //$NON-NLS-2$
				taglibElem.appendChild(tagElem);
			}
			topElem.appendChild(taglibElem);
		}
		
	}
}
