package com.ibm.etools.jsf.util.internal;

import com.ibm.etools.jsf.util.TextNodeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Static helpers that answer questions about facelet tags by reading the taglib document an index
 * resolves for a namespace URI. Not instantiable.
 */
public class FaceletTagUtil {

	private FaceletTagUtil() {
	}

	/**
	 * Returns true is
	 * 	1.  A facelet tag references a component
	 * OR
	 *  2.  The tag references a composite component
	 * @param targetTaglibUri		Uri for the taglib containing the target tag
	 * @param targetTagName		Name of the tag from which we're discovering component information
	 * @param index	The obj used to resolve uris to facelet flds, as well as the facelet model cache
	 * @return				Returns true is the tag references a component.
	 */
	public static boolean isFaceletUIComponentTag(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index) {
		boolean result = false;
		// A null document means the URI is not a known facelet taglib, so every answer below falls
		// through to false.
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return false;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node component = getChildElement(tag, "component");
				if (component != null) {
					return true;
				} else {
					//	This is where the parser will go for composite components
					Node source = getChildElement(tag, "source");
					if (source != null) {
						return true;
					}
				}
			} 
			//	This is where the parser will go for composite components
			if (isCompositeInstance(targetTaglibUri, targetTagName, index)) {
				return true;
			}
		}
		return result;
	}

	public static boolean isFaceletConverterTag(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index) {
		boolean result = false;
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return false;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node converter = getChildElement(tag, "converter");
				if (converter != null) return true; 
			}
		}
		return result;
	}
	
	/**
	 * Same lookup as the converter check but for a validator child; the local variable name is
	 * reused from that method.
	 */
	public static boolean isFaceletValidatorTag(String targetTaglibUri, String targetTagName, FaceletTagLibraryIndex index) {
		boolean result = false;
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return false;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node converter = getChildElement(tag, "validator");
				if (converter != null) return true; 
			}
		}
		return result;	
	}
	
	public static boolean isFaceletBehaviorTag(String targetTaglibUri, String targetTagName, FaceletTagLibraryIndex index) {
		boolean result = false;
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return false;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node converter = getChildElement(tag, "behavior");
				if (converter != null) return true; 
			}
		}
		return result;
	}
	
	
	/**
	 * Returns the component type that the facelet tag is bound to.
	 * If the tag doesn't reference a component then we return null
	 * If no component type is explicitly declared, we return 
	 * 		"javax.faces.component.UIComponent"
	 * @param targetTaglibUri		Uri for the taglib containing the target tag
	 * @param targetTagName		Name of the tag from which we're discovering component information
	 * @param index	The obj used to resolve uris to facelet flds, as well as the facelet model cache
	 * @return				The component type that the facelet tag is bound to.
	 */
	public static String retrieveComponentType(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index) {
		// Null means the taglib is unknown; a known taglib always yields a type, falling back to
		// UIComponent when the tag or its component-type text is missing.
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return null;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node component = getChildElement(tag, "component");
				if (component != null) {
					Node componentType = getChildElement(component, "component-type");
					if (componentType != null) {
						Node text = TextNodeUtil.findChildTextNode(componentType);
						if (text != null) {
							String val = text.getNodeValue();
							if (val != null) {
								return val.trim();
							}
						}
					}
				} 
			}
			// Reached for a missing tag as well as a tag without component-type, so callers cannot
			// tell those cases apart.
			return "javax.faces.component.UIComponent";
		}

		return null;
	}

	public static String retrieveRendererType(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index) {
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return null;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node component = getChildElement(tag, "component");
				if (component != null) {
					Node rendererType = getChildElement(component, "renderer-type");
					if (rendererType != null) {
						Node text = TextNodeUtil.findChildTextNode(rendererType);
						if (text != null) {
							String val = text.getNodeValue();
							if (val != null) {
								return val.trim();
							}
						}
					}
				} 
			}
		}
		
		return null;
	}
	
	public static String retrieveConverterId(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index ) {
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return null;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node converter = getChildElement(tag, "converter");
				if (converter != null) {
					Node converterId = getChildElement(converter, "converter-id");
					if (converterId != null) {
						Node text = TextNodeUtil.findChildTextNode(converterId);
						if (text != null) {
							String val = text.getNodeValue();
							if (val != null) {
								return val.trim();
							}
						}
					}
				} 
			}
		}
		
		return null;	
	}
	
	public static String retrieveValidatorId(final String targetTaglibUri, final String targetTagName, final FaceletTagLibraryIndex index) {
		Document doc = index.getTaglibDocumentForUri(targetTaglibUri);
		if (doc != null) {
			Element faceletTaglib = getFaceletTaglibNode(doc);
			if(faceletTaglib == null) { 
				return null;
			}
			Element tag = findTag(targetTagName, faceletTaglib);
			if (tag != null) {
				Node validator = getChildElement(tag, "validator");
				if (validator != null) {
					Node validatorId = getChildElement(validator, "validator-id");
					if (validatorId != null) {
						Node text = TextNodeUtil.findChildTextNode(validatorId);
						if (text != null) {
							String val = text.getNodeValue();
							if (val != null) {
								return val.trim();
							}
						}
					}
				} 
			}
		}
		
		return null;	
	}

	/**
	 * Returns the first tag whose tag-name text equals the target exactly; the name is not
	 * trimmed, so surrounding whitespace prevents a match. targetTagName must be non-null.
	 */
	private static Element findTag(String targetTagName, Element faceletTaglibNode) {
		// Searches all descendants, not only direct children of the taglib element.
		NodeList tagNodes = faceletTaglibNode.getElementsByTagName("tag");
		for (int i = 0; i < tagNodes.getLength(); i++) {
			Element tag = (Element) tagNodes.item(i); 
			Node tagNameNode = getChildElement(tag, "tag-name");
			if (tagNameNode != null) {
				Node tagNameText = TextNodeUtil.findChildTextNode(tagNameNode);
				if (tagNameText != null) {
					String tagName = tagNameText.getNodeValue();
					if ( targetTagName.equals(tagName)) {
						return tag;
					}
				}
			}			
		}
		return null;
	}


	/**
	 * Only the first facelet-taglib element is used; null if the document has none.
	 */
	static Element getFaceletTaglibNode(Document doc) {
		NodeList nodes = doc.getElementsByTagName("facelet-taglib");
		if (nodes.getLength() > 0) {
		return (Element)nodes.item(0);
		}
		return null;
	}

	/**
	 * Matches direct children by node name only, including any namespace prefix, so a prefixed
	 * element such as "x:component" is not found. The cast assumes a named match is an element.
	 */
	static Element getChildElement(Node parent, String childName) {
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeName().equals(childName)) {
				return (Element)nodes.item(i);
			}
		}
		return null;
	}



	
	/**
	 * Computes the answer through the project's index and records it in the project's info cache
	 * as a side effect on every call.
	 */
	public static boolean isCompositeInstance(final String taglibUri, final String tagName, final IProject project) {
		FaceletTagLibraryIndex index = ProjectCache.getInstance().getFaceletTagLibraryIndex(project);
		boolean isComposite = FaceletTagUtil.isCompositeInstance(taglibUri, tagName, index);
		JsfInfoCache infoCache = ProjectCache.getInstance().getJsfInfoCache(project);
		infoCache.addFaceletCompositeTagMapping(taglibUri, tagName, isComposite);
		return isComposite;
	}
	
	/**
	 * Returns true if the tag references a composite component
	 * @param index					The obj used to resolve uris to facelet flds, as well as the facelet model cache
	 */
	public static boolean isCompositeInstance(final String taglibUri, final String tagName, final FaceletTagLibraryIndex index) {
		boolean isComposite = false;
		// Any tag under the composite namespace is composite regardless of whether its source
		// document can be found.
		if (taglibUri.startsWith("http://java.sun.com/jsf/composite/")) { 
			// if the namespace is http://java.sun.com/jsf/composite/*, then the tag must be bound to a composite. 
			isComposite = true;
		}
		Document compositeDoc = getCompositeDocument(taglibUri, tagName, index);
		if (compositeDoc != null) {
			// Matches "implementation" in any namespace, since the prefix used for the composite
			// namespace varies between documents.
			NodeList implementations = compositeDoc.getElementsByTagNameNS("*", "implementation");
			if (implementations.getLength() > 0 ) { // for composite instances, the source doc has implementation element
				isComposite = true;
			}
		}
		return isComposite;
	}
	
	/**
	 * Locates and parses a composite component's source from the jar holding the taglib. Returns
	 * null when the taglib is unknown, the record is not in a jar, or no source is found.
	 */
	public static Document getCompositeDocument(final String taglibUri, final String tagName, final FaceletTagLibraryIndex index) {
		Document taglibDoc = index.getTaglibDocumentForUri(taglibUri);
		if (taglibDoc != null) {
			FaceletTagLibraryIndex.FaceletTaglibRecord record = index.getRecordForUri(taglibUri);
			// first, try the composite component specific taglib element: composite-library-name
			String compositeFileContents = null;
			// First strategy: resource path META-INF/resources/<library>/<tag>.xhtml, for example
			// library "ez" and tag "btn" gives META-INF/resources/ez/btn.xhtml.
			NodeList nodes = taglibDoc.getElementsByTagName("composite-library-name");
			if (nodes.getLength() > 0) {
				Node compositeLibraryNameText = TextNodeUtil.findChildTextNode(nodes.item(0));
				if (compositeLibraryNameText != null) {
					String libraryName = compositeLibraryNameText.getNodeValue();
					StringBuilder pathBuilder = new StringBuilder("META-INF/resources").append("/");
					pathBuilder.append(libraryName).append("/");
					pathBuilder.append(tagName).append(".xhtml");
					String entryPath = pathBuilder.toString();
					if (record.inJar) { 
						compositeFileContents = getFileContents(record.jarLocation, entryPath);
					}
				}
			}  
			// An empty string counts as not found, because getFileContents returns "" when the jar
			// opens but the entry is absent.
			if (compositeFileContents == null || "".equals(compositeFileContents)) {
				// second, try the source element  
				Element faceletTaglibNode = getFaceletTaglibNode(taglibDoc);
				Element tag = findTag(tagName, faceletTaglibNode);
				if (tag != null) {
					Element source = getChildElement(tag, "source");
					if (source != null) {
						Node text = TextNodeUtil.findChildTextNode(source);
						if (text != null) {
							// Second strategy: the tag's source value is taken as relative to
							// META-INF, so "tags/x.xhtml" becomes META-INF/tags/x.xhtml.
							StringBuilder pathBuilder = new StringBuilder("META-INF/");
							pathBuilder.append(text.getNodeValue());
							String sourcePath = pathBuilder.toString();
							if (record.inJar) { 
								compositeFileContents = getFileContents(record.jarLocation, sourcePath);
							}
						} 
					}
				}
			}
			// Empty contents still reach here when the source strategy also finds nothing,
			// producing an empty document rather than null.
			if (compositeFileContents != null) {
				IStructuredModel model = null;
				try {
					IModelManager manager = StructuredModelManager.getModelManager();
					model = manager.createUnManagedStructuredModelFor("jsf.facelet.composite");
					model.getStructuredDocument().set(compositeFileContents);
					if(model instanceof IDOMModel)
					{
						Document d = ((IDOMModel)model).getDocument();
						return d;
					}
				} finally {
					// The unmanaged model is released before the caller uses the returned
					// document.
					if (model != null) {
						model.releaseFromRead();
						model = null;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Never returns null: a missing jar or entry becomes an empty reader.
	 */
	static Reader getJarEntryReader(final String jarFilename, final String entryName) {
		String fileContents = getFileContents(jarFilename, entryName);
		if (fileContents == null) { // if null
			fileContents = ""; //assign empty file contents instead
		}
		return new StringReader(fileContents);
	}
	
	/**
	 * Returns null only when the jar file does not exist; any open, read or missing-entry failure
	 * yields whatever was read so far, possibly "". Reading uses the platform default charset.
	 */
	private static String getFileContents(final String jarFilename, final String entryName) {
		File testFile = new File(jarFilename);
		if (!testFile.exists()) {
			return null;
		}
		StringBuffer buffer = new StringBuffer(2048);
		ZipFile jarfile = null;
		try {
			jarfile = new ZipFile(jarFilename);
		} catch (IOException e) { // occurs if ZIP file has format violations
			if (jarfile != null) {
				try {
					jarfile.close();
				} catch (IOException e1) {
					// NADA, fail mode, can't process this jar
				}
			}
		}
		if (jarfile != null) {
			try {
				ZipEntry zentry = jarfile.getEntry(entryName);
				if (zentry != null) {
						InputStream entryInputStream = null;
						try {
							entryInputStream = jarfile.getInputStream(zentry);
						} catch (IOException e) {
							// NADA, fail mode, can't process this jar
						}
						if (entryInputStream != null) {
							InputStreamReader ioReader = new InputStreamReader(entryInputStream);
							if (ioReader != null) {
								BufferedReader reader = new BufferedReader(ioReader);
								int c;
								char[] chars = new char[2048];
								try {
									// read returns -1 at end of stream; the loop also keeps
									// 0-length reads, which append nothing.
									while ((c = reader.read(chars)) >= 0) {
										buffer.append(chars, 0, c);
									}
									jarfile.close();
									reader.close();
									ioReader.close();
								} catch (IOException e) {
									//	NADA, fail mode, can't process this jar
								} finally {
									if (reader != null) {
										try {
											reader.close();
										} catch (IOException e) {
											//NADA, Fail mode, can't process
										}
									}
									if (ioReader != null) {
										try {
											ioReader.close();
										} catch (IOException e) {
											//NADA, Fail mode, can't process
										}
									}
									try {
										entryInputStream.close();
									} catch (IOException e) {
										//	NADA, fail mode, can't process this jar
									}
								} 
							}
						}
				}
			} finally {
				// Closes the jar on every path out of the read, even if it was already closed
				// above.
				if (jarfile != null) {
					try {
						jarfile.close();
					} catch (IOException e) {
						// NADA, fail mode, can't process this jar
					}
				}
			}
			
		}
		// Partial content is returned if a read failed midway.
		return buffer.toString();

	}
	
	
	
	/**
	 * Parses the reader's content into a document; returns null if parsing fails.
	 */
	static Document createDocument(final Reader reader, final String path, final EntityResolver resolver) {

		if (reader == null) {
			return null;
		}

		// The path becomes the system id, which is used as the base for resolving relative
		// references.
		InputSource inputSource = new InputSource(path);
		inputSource.setCharacterStream(reader);

		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setNamespaceAware(true);
			dbf.setValidating(false);
			// External entities are turned off so parsing a taglib never fetches or expands
			// outside content.
			dbf.setExpandEntityReferences(false);
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) { // feature not supported by this parser
			}
			DocumentBuilder builder = dbf.newDocumentBuilder();
			if (resolver != null) builder.setEntityResolver(resolver);
			doc = builder.parse(inputSource);
		} catch (ParserConfigurationException e) { // can't parse
		} catch (SAXException e) { // invalid XML 
		} catch (IOException e) {
		}
		return doc;
	}
}
