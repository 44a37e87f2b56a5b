/*
 * Holds one parsed complex type: how its members are composed, how open its content is, whether it
 * has a global group, and its ordered list of members. Composition and content start at sequence
 * and closed. The two attribute setters change them only when the SAX attribute holds a recognised
 * keyword. Members are created here but only kept once addTypeMember is called. The type is stored
 * in the model by addToModel, and validation checks the type and then each member in insertion
 * order.
 */
package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.importer.cmdline.command.ImporterException;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class TDSComplexType extends TDSObject {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Holds one of the TDSCompositionKind codes.
	 */
	private int fmTypeComposition = TDSCompositionKind.SEQUENCE;

	// 1 = closed, 2 = openDefined, 3 = open
	private int fmTypeContent = 1;

	/**
	 * Set only by setHasGlobalGroup; nothing in this class derives it.
	 */
	private boolean fmGlobalGroup = false;

	/**
	 * Kept in insertion order, which is the order validateAndFixup visits members.
	 */
	private ArrayList fmTypeMembers = new ArrayList();

	public TDSComplexType(TDSModel model, String kind) {
		super(model);
		setTDSObjectKind(kind);
		setPrintObjectKind("Complex Type"); //$NON-NLS-1$
	}

	public int getTypeComposition() {
		return fmTypeComposition;
	}

	public int getTypeContent() {
		return fmTypeContent;
	}

	public boolean hasGlobalGroup() {
		return fmGlobalGroup;
	}

	/**
	 * A missing attribute or an unrecognised keyword leaves the current composition unchanged,
	 * e.g. "choice" sets CHOICE, while "Choice" is ignored because the comparison is
	 * case-sensitive.
	 */
	public void setTypeComposition(Attributes attrs) {
		String compn = attrs.getValue("composition"); //$NON-NLS-1$
		if (compn == null) {
			return;
		} else if (compn.equals("sequence")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.SEQUENCE;
		} else if (compn.equals("all")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.ALL;
		} else if (compn.equals("choice")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.CHOICE;
		} else if (compn.equals("unorderedSet")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.UNORDERED_SET;
		} else if (compn.equals("orderedSet")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.ORDERED_SET;
		} else if (compn.equals("message")) { //$NON-NLS-1$
			fmTypeComposition = TDSCompositionKind.MESSAGE;
		}

	}

	/**
	 * Maps the keyword to a code: "open" gives 3 and "openDefined" gives 2. A missing or unknown
	 * value keeps the current code.
	 */
	public void setTypeContent(Attributes attrs) {
		String content = attrs.getValue("content"); //$NON-NLS-1$
		if (content == null) {
			return;
		} else if (content.equals("open")) { //$NON-NLS-1$
			fmTypeContent = 3;
		} else if (content.equals("closed")) { //$NON-NLS-1$
			fmTypeContent = 1;
		} else if (content.equals("openDefined")) { //$NON-NLS-1$
			fmTypeContent = 2;
		}

	}

	public void setHasGlobalGroup(boolean globalGroup) {
		fmGlobalGroup = globalGroup;
	}

	/**
	 * The model keys complex types by uuid, so a second type with the same uuid replaces the
	 * first.
	 */
	public void addToModel() {
		fTDSModel.addComplexType(this);
	}

	/**
	 * Member validation runs after the inherited checks. Member errors are expected to be reported
	 * on the model rather than stopping the loop, so all members are visited.
	 */
	public void validateAndFixup() throws ImporterException {
		super.validateAndFixup();

		// Validate sub-objects
		Iterator typeMembers = getTypeMemberList();
		while (typeMembers.hasNext()) {
			TDSTypeMember typeMember = (TDSTypeMember) typeMembers.next();
			typeMember.validateAndFixup();
		}

	}

	/**
	 * The new member knows its owning type but is not yet in the member list; call addTypeMember
	 * to keep it.
	 */
	public TDSTypeMember createTypeMember(String kind) {
		TDSTypeMember typeMember = new TDSTypeMember(this, kind);
		return typeMember;
	}

	public void addTypeMember(TDSTypeMember typeMember) {
		fmTypeMembers.add(typeMember);
	}

	public Iterator getTypeMemberList() {
		return fmTypeMembers.iterator();
	}

}
