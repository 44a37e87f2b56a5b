package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Part;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

/** 
 * A class that just holds the terminal specifications of a sequence flow node.
 * Behavior obtained from the composite flow model object.
 **/


public class TerminalEditorNodeSpec
{
	public static final String copyright = "Licensed Materials - Example Vendor (C) Copyright Example Vendor 2002, 2005 All Rights Reserved."; //$NON-NLS-1$

	private Vector castTerminals;    // holds heads of cast
	private Vector messageTerminals;
	private Vector outputTerminals; // holds tails of cast
	private Hashtable outputMessages;
	private boolean useDefaults;
	private boolean inputNode;
	private FCMNode node;

	/**
	 * Switch nodes take their cast terminals from expression nodes; invoke nodes derive cast,
	 * message and output terminals from the first fault of the operation. Other node types leave
	 * castTerminals null.
	 */
	public TerminalEditorNodeSpec(FCMNode node)
	{
		this.node = node;
		outputTerminals = new Vector();
		messageTerminals = new Vector();
		outputMessages = new Hashtable();

		FCMComposite cmp = (FCMComposite)node.eClass();
		Composition composition = cmp.getComposition();
		if (cmp instanceof SwitchImpl) {
			SwitchImpl switchNode = (SwitchImpl)cmp;
			castTerminals = getExpressions(composition);
		} else if (cmp instanceof InvokeImpl) {
			InvokeImpl wsNode = (InvokeImpl)cmp;
			Operation op = wsNode.getOperation();
			// Without an operation or any fault there are no fault terminals, so castTerminals
			// stays null.
			if (op == null) {
				return;
			}
			if (op.getFaults().values().size() <= 0) {
				return;
			}	    			
			Fault tmpFault = (Fault)op.getFaults().values().iterator().next();
			if (tmpFault == null)
				return; 
			castTerminals = getCasts(composition, tmpFault.getEMessage());
			// Maps each message's element QName to the message so the fault's choice elements can
			// be matched back to messages.
			EList messages = ((OperationImpl)op).getEnclosingDefinition().getEMessages();
			XSDElementDeclaration elem;
			for (int i = 0; i < messages.size(); i++) {
				elem = getMessageElement((Message)messages.get(i));
				if (elem != null)
					outputMessages.put(elem.getQName(), messages.get(i));
			}
			// Assumes the fault message type is complex with a particle content; other shapes fail
			// the casts.
			XSDComplexTypeDefinition t = (XSDComplexTypeDefinition) getMessageType(tmpFault.getEMessage());
			XSDParticle p = (XSDParticle)t.getContent();
			if(p.getContent() instanceof XSDModelGroup){
				XSDModelGroup mg = (XSDModelGroup)p.getContent();
				// if choice, each alternative element stands for one of the
				// output messages
				if(mg.getCompositor() == XSDCompositor.get(XSDCompositor.CHOICE)){
					// Only element declarations with a corresponding wsdl message
					// in the definition are used
					EList elements = mg.getContents(); 
					for(int i = 0; i < elements.size(); i++){
						XSDElementDeclaration er = (XSDElementDeclaration)((XSDParticle)elements.get(i)).getContent();
						if(er.isElementDeclarationReference()){
							er = er.getResolvedElementDeclaration();
						}
						Message mesg = (Message)outputMessages.get(er.getQName());
						if(mesg!=null){
							messageTerminals.add(mesg);
							// A message is an output terminal only when no reply node already
							// sends it.
							if (!castTerminals.contains(mesg))
								outputTerminals.add(mesg);
						}
					}
				}
			}


		}
	}

	private Vector getCasts(Composition composition, Message failMsg) {
		Vector casts = new Vector();
		Iterator nodesIt = composition.getNodes().iterator();
		while(nodesIt.hasNext()){
			FCMNode tmpNode = (FCMNode)nodesIt.next();
			// collect the messages of all reply nodes except the fault message
			if (tmpNode instanceof Reply){
				Reply replyNode = (Reply)tmpNode;
				Message msg = replyNode.getMessage();
				// Compared by identity, so only the very same fault message object is excluded.
				if (msg != failMsg)
					casts.add(msg);
			} 
		}
		return casts;
	}

private Vector getExpressions(Composition composition) {
	Vector casts = new Vector();
	Iterator nodesIt = composition.getNodes().iterator();
	while(nodesIt.hasNext()){
		FCMNode tmpNode = (FCMNode)nodesIt.next();
		// collect all expression nodes
		if (tmpNode instanceof Expression)
			casts.add(tmpNode);
	}
	return casts;
}
public XSDTypeDefinition getMessageType(Message msg) {


	System.out.println("The Message:"+msg.getQName()); //$NON-NLS-1$

	// Assumes the message has at least one part; an empty part map fails on next().
	Iterator i = msg.getParts().values().iterator();
	Part part = (Part)i.next();
	// Picks the part named "Screen", or the last part if none has that name.
	while (part!=null && !part.getName().equals("Screen")&&i.hasNext()){ //$NON-NLS-1$
		part = (Part)i.next();
	}

	if(part == null){
		return null;
	}
	XSDElementDeclaration elem = ((org.eclipse.wst.wsdl.internal.impl.PartImpl)part).getElementDeclaration();
	XSDTypeDefinition type = null;
	if (elem != null)
		type = elem.getResolvedElementDeclaration().getTypeDefinition();
	else
		type = ((org.eclipse.wst.wsdl.internal.impl.PartImpl)part).getTypeDefinition();
	System.out.println("The Type:"+type); //$NON-NLS-1$
	return type;
}

public XSDElementDeclaration getMessageElement(Message msg) {
	XSDElementDeclaration elem = null;
	System.out.println("The Message:"+msg.getQName()); //$NON-NLS-1$

	Map parts = msg.getParts();
	// A message with no parts has no element, so null is returned before iterating.
	if(parts.size() <= 0){
		return elem;
	}

	Iterator i = msg.getParts().values().iterator();
	Part part = (Part)i.next();
	while (part!=null && !part.getName().equals("Screen")&&i.hasNext()){ //$NON-NLS-1$
		part = (Part)i.next();
	}

	if(part == null){
		return null;
	}

	XSDTypeDefinition type = null;
		// Only a part with an element declaration yields a result; a type-only part gives null.
		elem = ((org.eclipse.wst.wsdl.internal.impl.PartImpl)part).getElementDeclaration();
		if (elem != null) {
			elem = elem.getResolvedElementDeclaration();
			type = elem.getTypeDefinition();
		} else				type = ((org.eclipse.wst.wsdl.internal.impl.PartImpl)part).getTypeDefinition();
		System.out.println("The Type:"+type); //$NON-NLS-1$
	return elem;
}
/**
 * Creates the list on first use, since the constructor can leave it null.
 */
public void addInTerminal(String terminal)
	{
	  if (castTerminals == null)
		  castTerminals = new Vector(); 
	  castTerminals.add(terminal);		
	}

public void addOutTerminal(String terminal)
	{
	  if (outputTerminals == null)
		  outputTerminals = new Vector(); 
   	  outputTerminals.add(terminal);		
	}

public Vector getCastTerminals() {
	return castTerminals;
}

public Vector getOutputTerminals() {
	return outputTerminals;
}

public Vector getMessageTerminals() {
	return messageTerminals;
}
/**
 * Answer boolean indicating whether this node does not allow specifying values for
 * its input terminals.
 *
 * @return boolean
 */
public boolean isInputNode() {
	  return inputNode;
	}
/**
 * Answer boolean indicating whether this node allows use of default values for
 * in its input terminals.
 *
 * @return boolean
 */
public boolean isUseDefaults() {
	  return useDefaults;
	}

public void removeInTerminal(String terminal)
	{
	  	// Throws NullPointerException if no cast terminals were ever set or added.
	  	castTerminals.remove(terminal);		
	}

public void removeOutTerminal(String terminal)
	{
	   	outputTerminals.remove(terminal);		
	}

/**
 * Specifies whether this is an input node (does not allow use of in-terminal
 * values).
 *
 * @param isInput boolean
 */
public void setInputNode(boolean isInput) {
	  inputNode = isInput;
	}

/**
 * Specifies whether the user is allowed to specify default values for
 * in-terminals of this node.
 *
 * @param useDefaults boolean
 */
public void setUseDefaults(boolean useDefaults) {
	  this.useDefaults = useDefaults;
	}

}
