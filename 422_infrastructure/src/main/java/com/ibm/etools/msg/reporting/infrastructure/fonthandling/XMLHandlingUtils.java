package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The class XMLHandlingUtils provides servicemethods for the XML operation of the {@link FontHandler} class.<br>
 * The {@link FontHandler} class uses these service methods:<br>
 * <ul>
 * <li>{@link #createFontElement} for adding a new font configuration to the user configuration.</li>
 * <li>{@link #deleteFontElement} for deleting a font configuration from the used user configuration</li>
 * <li>{@link #makeBuilder} for reading the parsing the used configuration file.</li>
 * </ul>
 *
 */
public class XMLHandlingUtils {

	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n" //$NON-NLS-1$ 
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00a9 Copyright IBM Corporation 2005, 2011."; //$NON-NLS-1$

	/**
	 * Create a XML Builder with the help of the DocumentBuilderFactory.It uses the builder for parsing and 
	 * modifying the XML object tree.This method is used to handle the <code>userconfig.xml</code> file. 
	 * 
	 * @return a new DocumentBuilder instance, null if none can be built
	 */
	static DocumentBuilder makeBuilder() {
		DocumentBuilder builder = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// Do not resolve external entities or external DTDs while reading the configuration file
		try {
			// These features keep parsing from fetching external entities or DTDs; a parser that
			// rejects a feature is used with its defaults rather than failing.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
			// The parser does not support these features, go on with its defaults
		}
		
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			ReportingManager.handleFault(XMLHandlingUtils.class.getName()+ "_11", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.FontHandling_InitDocBuilderFailed,
					Messages.getString_en("FontHandling_InitDocBuilderFailed"),  //$NON-NLS-1$
					null,
					null,
					e);
		}
		// Null when the builder cannot be created; callers must check before calling parse.
		return builder;	
	}
	
	/**
	 * Parses a XML file as a XML object tree (DOM document object) by using a given <code>DocumentBuilder</code> 
	 * instance. 
	 * 
	 * @param builder - initialized DocumentBuilder instance whit <code>makeBuilder</code>
	 * @param file - must have XML formatted content
	 * @return the DOM tree created from the file content
	 * @exception FileNotParsedException - Thrown if the file couldn't parsed (e.g. wrong file path,wrong XML format in
	 * 									   the file)
	 */
	static Document parse(DocumentBuilder builder, File file) throws FileNotParsedException{
		Document doc = null;
		
		try {
			// A null builder fails here with a NullPointerException, which neither catch clause
			// handles.
			doc = builder.parse(file);
		} catch (SAXException e) {
			ReportingManager.handleFault(XMLHandlingUtils.class.getName()+ "_11", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.FontHandling_ParsingXML,
					Messages.getString_en("FontHandling_ParsingXML"),  //$NON-NLS-1$
					null,
					null,
					e);
			throw new FileNotParsedException();
		} catch (IOException e) {
			ReportingManager.handleFault(XMLHandlingUtils.class.getName()+ "_12", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					NLS.bind(Messages.FontHandling_XMLFileError,file.getPath()),
					NLS.bind(Messages.getString_en("FontHandling_XMLFileError"),file.getPath()),  //$NON-NLS-1$ 
					null,
					null,
					e);
			throw new FileNotParsedException();
		}
		return doc;		
	}
	
	/**
	 * Deletes the <code>font</code> nodes in a DOM object tree (DOM Document object) whose property
	 * <code>metrics-file</code> contains the value <code>metricsFile</code>.
	 *  
	 * @param doc - DOM document which will be updated
	 * @param metricsFile - the value searched in the property <code>metrics-file</code>
	 * @exception FontConfigNotDeletedException - Thrown if an unspecified error occurs while deleting the element, or
	 * 							the specified root element couldn't exist
	 * @see Internal: Throws com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontConfigNotDeletedException
	 */
	static void deleteFontElement(Document doc, String metricsFile) throws FontConfigNotDeletedException { 
		/*
		 * The DOM Document SHALL have the following file structure for the element <fonts>
		 * 
		 * 	<fonts>
		 *		<font metrics-file="fopmetricname.xml" kerning="yes" embed-file="fopmetricname.ttf">
		 *			<font-triplet name="mylibrary" style="normal" weight="normal"/>
		 *		</font>
		 *	</fonts>
		 */
		Element elemRootElement = null;
		
		try {
			NodeList childnodes  = doc.getChildNodes();
			Node n;
			// Every element child of the document is searched, though a well-formed document has
			// exactly one root element.
			for (int i = 0; i < childnodes.getLength(); i++) {
				n  = childnodes.item(i);
				// Search for the root element in the DOM document tree
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element rootelement =(Element)n;
					NodeList fontsElements = rootelement.getElementsByTagName("fonts"); //$NON-NLS-1$
					// Check if the element <fonts> exists
					for (int j = 0; j < fontsElements.getLength(); j++) {
						if (fontsElements.item(j)!= null && fontsElements.item(j).getNodeType()==Node.ELEMENT_NODE){
							/* 
							 * At first get this element from the list, because there shall be only one definition
							 * of this element
							 */
							elemRootElement = (Element) fontsElements.item(j);
							// Only the first fonts element is used; further ones are left
							// untouched.
							break;
						}
					}
					// Found the <fonts> element
					NodeList fontNodes = elemRootElement.getElementsByTagName("font"); //$NON-NLS-1$
					// Search for the definition of the file name in the DOM document
					for (int j = fontNodes.getLength()-1; j >= 0 ; j--) {
						n = fontNodes.item(j);
						NamedNodeMap nnm = n.getAttributes();
						// A font element without a metrics-file attribute raises a
						// NullPointerException here, which aborts the whole deletion.
						String findString = nnm.getNamedItem("metrics-file").getNodeValue(); //$NON-NLS-1$
						// Substring match: a value such as "arial" also removes "arialbd.xml".
						if (findString.indexOf(metricsFile)>=0){
							/*
							 * Found the file name
							 * Remove the node which contains property "metrics-file" with the
							 * expected value. All its child nodes are removed with it.
							 */
							n.getParentNode().removeChild(n);
						}
					}
				}
			}
		}catch (Exception exception){
			throw new FontConfigNotDeletedException(NLS.bind(Messages.FontHandling_FontElementConfigNotDeleted,metricsFile));
		}
	}

	/**
	 * Creates a font definition in the DOM document. The definition element will be placed under the element
	 * <code>fonts</code>. Two external files will be defined in the font metrics: <code>metricsFile</code>
	 * and <code>embedFile</code>
	 * 
	 * @param doc - DOM document which will be updated
	 * @param metricsFile - <code>metrics-file</code> property value (XML file) in the <font> element
	 * @param embedFile - <code>embed-file</code> property value (TTF file) in the <font> element
	 * @param fontName - the name of the font added in the user configuration
	 * @param italic - boolean stated if the font is italic
	 * @param bold - boolean stated if font is bold
	 * @exception FontConfigNotCreatedException - Thrown if the element can't be generated in the document tree
	 * @see Internal: Throws com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontConfigNotCreatedException
	 */
	static void createFontElement(Document doc, String embedFile, String fontName, String metricsFile, boolean italic, boolean bold) 
	throws FontConfigNotCreatedException{
 
		/*
		 * The DOM Document SHALL have the following file structure for the element <fonts>
		 * 
		 * 	<fonts>
		 *		<font metrics-file="fopmetricname.xml" kerning="yes" embed-file="fopmetricname.ttf">
		 *			<font-triplet name="mylibrary" style="normal" weight="normal"/>
		 *		</font>
		 *	</fonts>
		 */
				
		Element e = null;
		Element elemExistingFL = null;
		Element elemRootElement = null;
		
		try {
			NodeList childnodes  = doc.getChildNodes();
			Node n;
			for (int i = 0; i < childnodes.getLength(); i++) {
				n  = childnodes.item(i);
				// Search for the root element in the DOM document tree
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element rootelement =(Element)n;
					NodeList fontsElements = rootelement.getElementsByTagName("fonts"); //$NON-NLS-1$
					// Check if the element <fonts> exists
					for (int j = 0; j < fontsElements.getLength(); j++) {
						if (fontsElements.item(j) != null && fontsElements.item(j).getNodeType() == Node.ELEMENT_NODE){
							/* 
							 * At first get this element from the list, because there shall be only one definition
							 * of this element
							 */
							elemRootElement = (Element) fontsElements.item(j);
							break;
						}
					}
					// Without a fonts element nothing is added and no exception is thrown, so the
					// call silently has no effect.
					if (elemRootElement != null){
						elemExistingFL = doc.createElement("font"); //$NON-NLS-1$
						// Set the property name "metrics-file" in the element font
						elemExistingFL.setAttribute("metrics-file", metricsFile); //$NON-NLS-1$
						// Set the property name "kerning" in the element font
						elemExistingFL.setAttribute("kerning", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
						// Set the property name "embed-file" in the element font
						elemExistingFL.setAttribute("embed-file", embedFile); //$NON-NLS-1$
						// Create the element font-triplet
						e = doc.createElement("font-triplet"); //$NON-NLS-1$
						// Set the name of the font-triplet
						e.setAttribute("name", fontName); //$NON-NLS-1$
						// Set the property name "style" of the font-triplet attributes
						// Check if the font style 'italic' shall be used
						if (italic && bold) {
							// style=italic and type=bold
							e.setAttribute("style", DocumentFontStyle.ITALIC.toString()); //$NON-NLS-1$
							// Set the property name "weight" of the font-triplet attributes
							e.setAttribute("weight", DocumentFontWeight.BOLD.toString()); //$NON-NLS-1$
							elemExistingFL.appendChild(e);
						} else if (italic && !bold) {
							// style='italic' and type=normal
							e.setAttribute("style", DocumentFontStyle.ITALIC.toString()); //$NON-NLS-1$
							// Set the property name "weight" of the font-triplet attributes
							e.setAttribute("weight", DocumentFontStyle.NORMAL.toString()); //$NON-NLS-1$
							elemExistingFL.appendChild(e);
						} else if (!italic && bold) {
							// style=normal and type=bold
							e.setAttribute("style", DocumentFontStyle.NORMAL.toString()); //$NON-NLS-1$
							// Set the property name "weight" of the font-triplet attributes
							e.setAttribute("weight", DocumentFontWeight.BOLD.toString()); //$NON-NLS-1$
							elemExistingFL.appendChild(e);
						} else {
							// style=normal and type=normal
							e.setAttribute("style", DocumentFontStyle.NORMAL.toString()); //$NON-NLS-1$
							// Set the property name "weight" of the font-triplet attributes
							e.setAttribute("weight", DocumentFontStyle.NORMAL.toString()); //$NON-NLS-1$
							elemExistingFL.appendChild(e);
						}
						// Appended after existing fonts, so a font already present with the same
						// metrics file appears twice unless deleted first.
						elemRootElement.appendChild(elemExistingFL);
					} // End if (elemRootElement != null){
				}
			}
		}catch (Exception exception){
			throw new FontConfigNotCreatedException(NLS.bind(Messages.FontHandling_FontElementConfigNotCreated,fontName));
		}
	}
}
