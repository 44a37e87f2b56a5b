package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;

/**
 * Helpers of the interface section: the WSDL style of a port type.
 */
public class Utility {

	private static final int NONE = 0;
	private static final int RPC = 1;
	private static final int WRAPPED = 2;
	private static final int NON_WRAPPED = 3;
	private static final int MIXED = 4;

	/**
	 * The style of the port type's operations for display: RPC when parts are typed, document
	 * literal wrapped when the input has one part with the element named as the operation (and the
	 * output, if any, one part with the element named as the operation plus "Response"), document
	 * literal non wrapped otherwise; mixed when the operations differ. Empty when no operation
	 * has a part.
	 */
	public static String getWSDLStyleStringForDisplay(PortType portType) {
		int style = NONE;
		List operations = portType.getOperations();
		for (int i = 0; i < operations.size(); i++) {
			int opStyle = getStyle((Operation) operations.get(i));
			if (opStyle == NONE)
				continue;
			if (style == NONE)
				style = opStyle;
			else if (style != opStyle)
				style = MIXED;
		}
		switch (style) {
		case RPC:
			return IEMessages.InterfaceEditor_InterfaceSection_style_rpc;
		case WRAPPED:
			return IEMessages.InterfaceEditor_InterfaceSection_style_doc_lit_wrapped;
		case NON_WRAPPED:
			return IEMessages.InterfaceEditor_InterfaceSection_style_doc_lit_non_wrapped;
		case MIXED:
			return IEMessages.InterfaceEditor_InterfaceSection_style_mixed;
		default:
			return ""; //$NON-NLS-1$
		}
	}

	private static int getStyle(Operation operation) {
		Message input = operation.getInput() == null ? null : operation.getInput().getMessage();
		Message output = operation.getOutput() == null ? null : operation.getOutput().getMessage();
		Collection inParts = parts(input);
		Collection outParts = parts(output);
		if (inParts.isEmpty() && outParts.isEmpty())
			return NONE;
		if (hasTypedPart(inParts) || hasTypedPart(outParts))
			return RPC;
		String name = operation.getName();
		boolean wrapped = isWrapper(inParts, name) && (output == null || isWrapper(outParts, name + "Response")); //$NON-NLS-1$
		return wrapped ? WRAPPED : NON_WRAPPED;
	}

	private static Collection parts(Message message) {
		return message == null || message.getParts() == null ? java.util.Collections.EMPTY_LIST : message.getParts().values();
	}

	private static boolean hasTypedPart(Collection parts) {
		for (Object part : parts)
			if (((Part) part).getTypeName() != null)
				return true;
		return false;
	}

	/** One part, with the element of the name. */
	private static boolean isWrapper(Collection parts, String elementName) {
		if (parts.size() != 1)
			return false;
		QName element = ((Part) parts.iterator().next()).getElementName();
		return element != null && element.getLocalPart().equals(elementName);
	}
}
