package com.ibm.etools.mft.map.assembly;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kind of a message a map reads or writes (an element, attribute, simple or complex type, or a
 * whole message assembly), as the map model enumerates it; same values as the message kinds of
 * com.ibm.etools.mapping.msg.MessageKind.
 */
public final class MessageKind extends AbstractEnumerator {

	public static final MessageKind ELEMENT_LITERAL = new MessageKind(0, "element"); //$NON-NLS-1$
	public static final MessageKind ATTRIBUTE_LITERAL = new MessageKind(1, "attribute"); //$NON-NLS-1$
	public static final MessageKind SIMPLE_TYPE_LITERAL = new MessageKind(2, "simpleType"); //$NON-NLS-1$
	public static final MessageKind COMPLEX_TYPE_LITERAL = new MessageKind(3, "complexType"); //$NON-NLS-1$
	public static final MessageKind HEADERS_AND_BODY_LITERAL = new MessageKind(4, "headersAndBody"); //$NON-NLS-1$
	public static final MessageKind PROPERTY_AND_BODY_LITERAL = new MessageKind(5, "propertyAndBody"); //$NON-NLS-1$
	public static final MessageKind ASSEMBLY_LITERAL = new MessageKind(6, "assembly"); //$NON-NLS-1$

	private static final MessageKind[] VALUES = { ELEMENT_LITERAL, ATTRIBUTE_LITERAL, SIMPLE_TYPE_LITERAL,
			COMPLEX_TYPE_LITERAL, HEADERS_AND_BODY_LITERAL, PROPERTY_AND_BODY_LITERAL, ASSEMBLY_LITERAL };

	/** The kind with this literal (as written in a message proxy), or null. */
	public static MessageKind get(String literal) {
		for (MessageKind kind : VALUES) {
			if (kind.getLiteral().equals(literal)) {
				return kind;
			}
		}
		return null;
	}

	private MessageKind(int value, String literal) {
		super(value, literal, literal);
	}
}
