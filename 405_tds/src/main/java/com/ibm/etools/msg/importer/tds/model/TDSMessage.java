/*
 * Holds one parsed message, which is a reference to a global element plus an optional alias.
 * setElementRef gives the message the referenced element's label and uuid. validateAndFixup
 * resolves that element in the model, copies the element's identifier onto both the reference and
 * the message, and marks the element global. A missing or unresolved reference is reported on the
 * model and flags it as in error.
 */
package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.importer.cmdline.command.ImporterException;

import org.xml.sax.Attributes;

public class TDSMessage extends TDSObject {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Only element references resolve; any other kind is reported as error 1982.
	 */
	private TDSReference fmElementRef = null;

	/**
	 * Stays null when the "messageAlias" attribute is absent.
	 */
	private String fmMessageAlias = null;

	public TDSMessage(TDSModel model, String kind) {
		super(model);
		setTDSObjectKind(kind);
		setPrintObjectKind("Message"); //$NON-NLS-1$
	}

	public TDSReference getElementRef() {
		return fmElementRef;
	}

	/**
	 * Replaces any earlier reference and overwrites the message's own label and uuid with the
	 * reference's values.
	 */
	public void setElementRef(Attributes attrs) {
		fmElementRef = new TDSReference(attrs);
		// Set the label from Refname
		fmLabel = fmElementRef.getLabel();
		// The message takes the referenced element's uuid; the model stores messages by uuid.
		fmUuid = fmElementRef.getUuid();
	}

	public String getMessageAlias() {
		return fmMessageAlias;
	}

	public void setMessageAlias(Attributes attrs) {
		fmMessageAlias = attrs.getValue("messageAlias"); //$NON-NLS-1$
	}

	public void addToModel() {
		fTDSModel.addMessage(this);
	}

	/**
	 * Needs the elements already stored in the model, since resolution is a uuid lookup.
	 */
	public void validateAndFixup() throws ImporterException {
		super.validateAndFixup();

		// Resolve element reference
		TDSReference ref = getElementRef();
		// A null reference, or one that is not an element reference, goes to error 1982.
		if (null != ref && ref.isElementReference()) {

			TDSElement element = getModel().getElement(ref);
			if (element == null) {
				fTDSModel.getReport().addError(1983, new String[] { getLabel() });
				fTDSModel.setModelInError();
			} else {
				// Set the messageRecord id = reference
				ref.setIdentifier(element.getIdentifier());
				// The message shares the element's identifier, so both describe the same record.
				fmIdentifier = element.getIdentifier();
				// Only elements referenced by a message are marked global here.
				element.setGlobal(true);
			}
		} else {
			// Recorded and flagged rather than thrown; validate raises the exception afterwards.
			fTDSModel.getReport().addError(1982, new String[] { getLabel() });
			fTDSModel.setModelInError();
		}
	}

}
