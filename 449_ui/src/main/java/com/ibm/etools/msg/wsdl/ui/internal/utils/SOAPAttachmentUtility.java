package com.ibm.etools.msg.wsdl.ui.internal.utils;

import com.ibm.etools.msg.wsdl.ui.internal.properties.attachment.BinaryConstant;

import java.util.Iterator;

import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The SOAP with attachments view of message parts: a part whose type (its element's type when it is an element part)
 * is the simple type base64Binary or hexBinary is sent as a MIME attachment rather than in the SOAP body.
 */
public class SOAPAttachmentUtility {

	/** Whether the part is an attachment part: its element's type, or its own type, is base64Binary or hexBinary. */
	public static boolean isAttachmentPart(Part part) {
		XSDElementDeclaration element = part.getElementDeclaration();
		XSDTypeDefinition type = element == null ? part.getTypeDefinition() : element.getTypeDefinition();
		if (!(type instanceof XSDSimpleTypeDefinition))
			return false;
		String name = type.getName();
		return BinaryConstant.base64BinaryType.equals(name) || BinaryConstant.hexBinaryType.equals(name);
	}

	/** Whether some part of the message is an attachment part (the message then needs a MIME multipart binding). */
	public static boolean hasReferencedAttachmentPart(Message message) {
		if (message == null)
			return false;
		for (Iterator it = message.getEParts().iterator(); it.hasNext();) {
			if (isAttachmentPart((Part) it.next()))
				return true;
		}
		return false;
	}

	/** Whether the part is the one chosen for the SOAP body: its name is the body part name. */
	public static boolean isSOAPBodyPart(Part part, String bodyPartName) {
		return bodyPartName != null && bodyPartName.equals(part.getName());
	}
}
