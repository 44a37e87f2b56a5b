package com.ibm.etools.multicore.tuning.model.ui.explorer.guide;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage.MessageType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CollectionMessageXMLParser {
	
	private static final String MESSAGES_FILE_NAME = "collectionMessages.xml";
	private static final String ROOT_ELEMENT = "collection_messages";
	private static final String COLLECTION_MESSAGE_ELEMENT = "collection_message";
	private static final String TYPE_ATTRIBUTE = "type";
	private static final String INFO_ATTRIBUTE = "info";
	private static final String MESSAGE_TEXT_ELEMENT = "message";
	private static final String DETAIL_TEXT_ELEMENT = "detail";
	
	/** Saves the given messages to an XML file in the activity's resource directory. */
	public static void save(Activity activity, List<CollectionMessage> messages, IProgressMonitor monitor){

		// Total work is 7 plus one per message. Fixed ticks are 1 + 1 + 1 + 2, so with 3 messages
		// the total is 10 and 8 units are reported.
		monitor.beginTask(Messages.NL_CollectionMessageXMLParser_saveTask, 7 + messages.size());
		monitor.worked(1);
		
		// XMLify the CollectionMessages
		try {
			// Create the base document and root node
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element rootElement = doc.createElement( ROOT_ELEMENT);
			doc.appendChild(rootElement);
			monitor.worked(1);
			
			// For each CollectionMessage, create an Element
			for (CollectionMessage message : messages) {
				// Create the Element
				Element messageElement = doc.createElement(COLLECTION_MESSAGE_ELEMENT);
				rootElement.appendChild(messageElement);
				// And give it some attributes
				messageElement.setAttribute(TYPE_ATTRIBUTE, message.getMessageType().toString());
				// The info attribute holds the formatted form that load() tries first, and it is
				// written only when the value is non-null.
				String info = message.toFormattedString();
				if (info != null)
					messageElement.setAttribute(INFO_ATTRIBUTE, info);
				// Also add elements for the message text
				Element messageText = doc.createElement(MESSAGE_TEXT_ELEMENT);
				messageElement.appendChild(messageText);
				String briefText = message.getBriefText();
				// Text elements are always written, with an empty string for null, so load() finds
				// a message element for every entry.
				messageText.setTextContent( briefText==null ? "" : briefText.trim() );
				// And elements for the detail text
				String detail = message.getDetailText();
				Element detailText = doc.createElement(DETAIL_TEXT_ELEMENT);
				messageElement.appendChild(detailText);
				detailText.setTextContent( detail==null ? "" : detail );
				// Tick off progress for each added message.
				monitor.worked(1);
			}

			// Now let's do the XML Serialization.
			ByteArrayOutputStream xmlStream = new ByteArrayOutputStream();
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			monitor.worked(1);
			
			DOMSource source = new DOMSource(doc);
			transformer.transform(source, new StreamResult(xmlStream));
			xmlStream.close();
			monitor.worked(2);
			
			// Finally, let's blat it out to file.
			File xmlFile = new File(activity.getResource().getLocation().toFile(), MESSAGES_FILE_NAME);
			if (!xmlFile.exists())
				xmlFile.createNewFile();
			// FileOutputStream truncates the file, so the file is fully replaced. If write throws,
			// the stream is left unclosed and the error is only logged.
			OutputStream out = new FileOutputStream(xmlFile);
			out.write( xmlStream.toByteArray() );
			out.flush();
			out.close();
			xmlStream.close();
			
		} catch (Exception e) {
			Activator.logError(e.getMessage(), e);
		} finally {
			monitor.done();
		}
	}
	
	public static List<CollectionMessage> load(Activity activity, IProgressMonitor monitor){
		// Work splits as 10 before parsing, 30 for parsing and 60 for the per-node loop.
		monitor.beginTask(Messages.NL_CollectionMessageXMLParser_loadTask, 100);
		File xmlFile = new File(activity.getResource().getLocation().toFile(), MESSAGES_FILE_NAME);
		// A missing file is not an error. A warning is logged and an empty list is returned.
		if (!xmlFile.exists()){
			Activator.logWarning(NLS.bind(Messages.NL_CollectionMessageXMLParser_warn, MESSAGES_FILE_NAME));
			monitor.done();
			return Collections.emptyList();
		}
		
		try {
			monitor.worked(10);
			// Get the base document and root node
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Saved message files carry no DTD, so refuse doctypes and external entities
			factory.setExpandEntityReferences(false);
			try {
				// Rejects any DOCTYPE, so the parser resolves no external entities or DTDs from
				// the file.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			} catch (ParserConfigurationException pce) {
				// The parser does not support this feature; continue with entity expansion disabled
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream stream = new BufferedInputStream(new FileInputStream(xmlFile));
			Document doc = builder.parse(stream);
			stream.close();
			monitor.worked(30);
			Element root = doc.getDocumentElement();
			if (root.hasChildNodes()){
				// Iterates all child nodes, whitespace text nodes included, so progress counts
				// nodes, not messages.
				NodeList messageList = root.getChildNodes();
				int length = messageList.getLength();
				IProgressMonitor messagesMonitor = new SubProgressMonitor(monitor, 60);
				messagesMonitor.beginTask(Messages.NL_CollectionMessageXMLParser_loadMessagesTask, length);
				List<CollectionMessage> messages = new ArrayList<CollectionMessage>(length);
				for (int i = 0; i < length; i++){
					Node messageNode = messageList.item(i);
					if (messageNode.getNodeName().equals(COLLECTION_MESSAGE_ELEMENT)){
						
						//try and recover the .toString() of this object and use it to construct the CollectionMessage
						CollectionMessage cm = null;
						String info = null;
						Node infoNode = messageNode.getAttributes().getNamedItem(INFO_ATTRIBUTE);
						if (infoNode != null) {
							info = infoNode.getNodeValue();
							if (info != null) {
								// The formatted info string is tried first. The type and text
								// child elements are used only when it is missing or cannot be
								// parsed.
								cm = CollectionMessage.fromFormattedString(info);
							}
						}
						
						if (cm == null){	
						
							// Get the attributes out of the Collection message.
							String type = messageNode.getAttributes().getNamedItem(TYPE_ATTRIBUTE).getNodeValue();
							// determine the message type and create basic message
							MessageType messageType = MessageType.valueOf(type);
							
							// Get the CollectionMessage text elements
							String messageText = null;
							String detailText = null;
							NodeList bodyNodes = messageNode.getChildNodes();
							for (int j = 0; j < bodyNodes.getLength(); j++) {
								Node bodyNode = bodyNodes.item(j);
								if (bodyNode.getNodeName().equals(MESSAGE_TEXT_ELEMENT))
									messageText = bodyNode.getTextContent().trim();
								if (bodyNode.getNodeName().equals(DETAIL_TEXT_ELEMENT))
									detailText = bodyNode.getTextContent().trim();
							}
							
							// Only restore the object if we have a message type and some kind of message text.
							if ((messageType != null) && (messageText != null))
								cm = CollectionMessage.fromSavedMessageText(messageType, messageText, detailText);
						}
						
						// Entries that cannot be rebuilt are skipped silently.
						if (cm != null)
							messages.add(cm);
					}
					// Track progress
					messagesMonitor.worked(1);
				}
				messagesMonitor.done();
				return messages;
			}
		} catch (Exception e) {
			Activator.logError(e.getMessage(), e);
		} finally {
			monitor.done();
		}
		// Reached when the root has no children or after any exception. In both cases the result
		// is an empty list.
		return Collections.emptyList();
	}
}
