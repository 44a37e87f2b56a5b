/*
 * Builds a qualifier that pairs a WSDL message with the flow node it leaves through and records
 * how that message is described. A message with a part named "Screen" is treated as a screen
 * message: the first part carrying an element declaration is kept, the schema file behind that
 * declaration is parsed into a screen, and the terminal screen descriptors whose name equals the
 * declaration name are gathered. Any other non-empty message gets a one-slot element qualifier
 * array. Callers read the outcome through the getters once the constructor has run.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.xsd.XSDElementDeclaration;

public class MessageQualifier {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * MessageQualifier default constructor.
	 */
	public MessageQualifier() {
	}

	/**
	 * MessageQualifier constructor.
	 */
	public MessageQualifier(Message msg)
	{
		setMessage(msg);
	}

	/**
	 * MessageQualifier constructor.
	 */
	public MessageQualifier(FCMNode node, Message message)
	{
		setOutNode(node);

		// A null message or a non-MessageImpl leaves message unset and elementQualifiers null;
		// only the node is recorded.
		if ((message == null) || !(message instanceof MessageImpl))
		{
			setElementQualifiers((ElementQualifier[]) null);
		}
		else
		{
			MessageImpl messageImpl = (MessageImpl)message;
			
			if(messageImpl.getPart("Screen") != null){
				// Part name matching is exact, so only a part literally named "Screen" switches on
				// screen handling.
				screenMessageQualifier = true;
				
				// use the first part that has an element declaration
				EList eParts = messageImpl.getEParts();
				Iterator it = eParts.iterator();
				while (it.hasNext()) {
					XSDElementDeclaration elemDeclar;
					Part part = (Part)it.next();
					if ((elemDeclar = part.getElementDeclaration()) != null) {
						
						// Message and declaration are stored before parsing, so they stay set even
						// when loading the screen fails below.
						setMessage(message);
						setMsgElemDeclar(elemDeclar);
						String elemDeclarName = elemDeclar.getName();
						
						MXSDResourceImpl resource = (MXSDResourceImpl)elemDeclar.getSchema().eResource();
						String schemaName = resource.getURI().toString();
						// The declaration's schema resource must be an MXSDResourceImpl, or the
						// cast throws; its URI resolves to the workspace file that gets parsed.
						IFile mxsdIFile = CoreModelResourceHelper.getIFileFromURI( resource.getURI());
						
						xmlScreen messageScreen = null;
						try {
							messageScreen = getScreen(mxsdIFile);
						} catch (Exception e) {
							// On a parse failure the constructor ends early, leaving messageDescs
							// empty.
							return;
						}
						
						// Descriptors come back in Hashtable order, which is not fixed; values
						// that are not TerminalScreenDesc are skipped, and every name match is
						// added.
						Hashtable ht = messageScreen.getDescriptors();
						Enumeration descs = ht.elements();
						while(descs.hasMoreElements()){
							Object descObj = descs.nextElement();
							if(descObj instanceof TerminalScreenDesc){
								TerminalScreenDesc desc = (TerminalScreenDesc) descObj;
								if(desc.GetName().equals(elemDeclarName)){
									messageDescs.add(desc);
								}
							}
						}
						// Stops after the first part with an element declaration, so later parts
						// are never examined.
						break;
					}
				}
			}
			else{
				// A message with no parts keeps message null and elementQualifiers unset.
				if(true == message.getParts().isEmpty())
				{
					screenMessageQualifier = false;
				}
				else
				{
	
					setMessage(message);

					screenMessageQualifier = false;
					// The array has one slot whose entry is left null here.
					ElementQualifier[] eqList = new ElementQualifier[1];
					setElementQualifiers(eqList);
				}
			}
		}	

		return;
	}

	/**
	 * Any exception from loading the file propagates to the constructor, which then abandons
	 * descriptor collection.
	 */
	private xmlScreen getScreen(IFile file) throws Exception {
		xmlScreen screen;
	
		ScreenFactoryImpl parse = new ScreenFactoryImpl();
	
		parse.load(file);
	
		screen = parse.getScreen();
	
		return screen;
	}
	
	public ElementQualifier[] getElementQualifiers() {
		return elementQualifiers;
	}

	public Message getMessage() {
		return message;
	}

	/**
	 * @return Vector
	 */
	public Vector getMessageDescs() {
		return messageDescs;
	}

	public XSDElementDeclaration getMsgElemDeclar() {
		return msgElemDeclar;
	}

	public FCMNode getNode() {
		return node;
	}

	public boolean isScreenMessageQualifier() {
		return screenMessageQualifier;
	}

	public void setElementQualifiers(ElementQualifier[] newElementQualifiers) {
		elementQualifiers = newElementQualifiers;
	}

	public void setMessage(Message msg) {
		message = msg;
	}

	public void setMsgElemDeclar(XSDElementDeclaration element) {
		msgElemDeclar = element;
	}

	public void setOutNode(FCMNode newNode) {
		node = newNode;
	}

	protected Message     message           = null;               /* message object from WSDL file */
	protected FCMNode   node              = null;               /* out node used by this message */
	protected ElementQualifier elementQualifiers[];                    /* qualifier for this element */
	/**
	 * Initialised at declaration so the constructor can add to it without creating it first.
	 */
	protected Vector messageDescs = new Vector(); /* holds the screen descriptors for a message */
	protected boolean screenMessageQualifier = false;
	protected XSDElementDeclaration msgElemDeclar = null;

	private String     errorMsg          = ""; /* error message */
}
