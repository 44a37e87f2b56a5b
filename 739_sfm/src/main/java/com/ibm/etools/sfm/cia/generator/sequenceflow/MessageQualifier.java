package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.TerminalScreenModel;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.impl.MessageImpl;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDElementDeclaration;

/***
 * This class contains attributes of a message sufficient to qualify it for
 * use in the COBOL copy file.
 ****/
public class MessageQualifier {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  protected Message message = null;
  protected XSDElementDeclaration msgElemDeclar = null;
  protected FCMNode node = null;
  /**
   * Left null when the message is missing or not a MessageImpl; for a non-screen message it holds
   * a one-slot array with its slot unfilled.
   */
  protected ElementQualifier[] elementQualifiers;
  /**
   * Filled only for screen messages, with the descriptors whose name matches the element name.
   */
  protected Vector messageDescs = new Vector();

  protected boolean screenMessageQualifier = false;
  private String errorMsg = "";

  public MessageQualifier() {
    // Empty constructor.
  }

  /***
   * MessageQualifier constructor.  No FCMNode is
   * available for this case.
   *
   * @param aMessage the message for which this qualifier is defined
   */
  public MessageQualifier(Message aMessage) {
    setMessage( aMessage );
  }

  /***
   * MessageQualifier Constructor for a message belonging to a node.
   *
   * @param aNode the node associated with this qualifier
   * @param aMessage the message for which this qualifier is defined
   */
  public MessageQualifier( FCMNode aNode, Message aMessage ) {

    setOutNode( aNode );
    // Non-MessageImpl messages are not stored in message, so getMessage returns null for them.
    if (( null == aMessage ) || !(aMessage instanceof MessageImpl )) {
      setElementQualifiers( null );
      return;
    }

    // A screen message has its descriptors looked up in the screen model.
    MessageImpl messageImpl = (MessageImpl) aMessage;
    if (messageImpl.getPart( "Screen" ) != null) {
      // Any screen case has a part named "Screen."
      screenMessageQualifier = true;
      // Only the first part that has an element declaration is used; every path inside that branch
      // returns.
      for (Iterator iter = messageImpl.getEParts().iterator(); iter.hasNext();) {
        Part msgPart = (Part) iter.next();
        XSDElementDeclaration xsdElem = msgPart.getElementDeclaration();
        if (null != xsdElem) {
          setMessage( aMessage );
          setMsgElemDeclar( xsdElem );
          // When we get here we have all we need to get
          // Knowledge of where the descriptors are and
          // Get the search string to used when looking for the
          // descriptors.
          String algorithmName = xsdElem.getName();
          MXSDResourceImpl res = (MXSDResourceImpl) xsdElem.getSchema().eResource();
          // This result is discarded; only the later getURI call is used.
          res.getURI().toString();
          IFile file = CoreModelResourceHelper.getIFileFromURI( res.getURI() );

          TerminalScreenModel mdl =
            new TerminalScreenModel( null );
          // If the model cannot be loaded from the file, the qualifier keeps its message and
          // element but gets no descriptors, and elementQualifiers stays null.
          try {
            mdl.setInFile( file );
          }
          catch (java.lang.NullPointerException e1) {
            //******
            // The screen model could not be loaded from the file.
            //******
            return;
          }
          Enumeration descs = mdl.getScreen().getDescriptors().elements();
          while (descs.hasMoreElements()) {
            Object loopObj = descs.nextElement();
            // Only screen descriptors are considered.
            if (!(loopObj instanceof TerminalScreenDesc)) continue;
            TerminalScreenDesc desc = (TerminalScreenDesc)loopObj;
            String nameStr = desc.GetName();
            // nameStr is dereferenced, so a descriptor with a null name throws a
            // NullPointerException here.
            if (nameStr.equals( algorithmName )) {
              messageDescs.add( desc );
            }
          }
          return;
        }
      }
      // No part carries an element declaration.
      return;
    }
    setMessage( aMessage );
    screenMessageQualifier = false;
    setElementQualifiers( new ElementQualifier[1] );
    return;
  }

  public ElementQualifier[] getElementQualifiers() {

    return elementQualifiers;

  }

  public Message getMessage() {

    return message;

  }

  /***
   * Returns the vector of MessageDescs.
   *
   * @return the vector of MessageDescs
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

  public void setElementQualifiers(
    ElementQualifier[] newElementQualifiers) {

    elementQualifiers = newElementQualifiers;

  }

  public void setMessage(Message newMessage) {

    message = newMessage;

  }

  public void setMsgElemDeclar(XSDElementDeclaration msgElemDeclar) {
    this.msgElemDeclar = msgElemDeclar;
  }

  public void setOutNode(FCMNode newOutNode) {

    node = newOutNode;

  }
}
