/*
 * Models a compound type read from the input: an optional simple base type, a composition code, a
 * content code, two flags and an ordered list of type members. The setters turn SAX attribute
 * values into integer codes. When the value attribute is absent or unrecognised, they keep the
 * current code, which starts at composition 2 and content 3. addToModel registers the compound
 * unless it is descoped. validateAndFixup, run after members are added, sets both flags when a
 * base type exists, validates each member, and stores in the model's adjacency list this
 * compound's references to non-simple members.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * A class to process the following supported XML tags:
 * 
 * MRCompound
 */
public class MRPCompound extends MRPObject {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MRPReference fmBaseTypeRef;
	/**
	 * Holds a code from setTypeComposition; the codes it assigns are 0, 1, 2, 3, 5, 6 and 7.
	 */
	private int fmTypeComposition;
	/**
	 * Holds a code from setTypeContent: 1, 2 or 3.
	 */
	private int fmTypeContent;
	private boolean fmGlobalGroup;
	private boolean fmMixedContent;
	private ArrayList fmTypeMembers;

	public MRPCompound(MRPModel model, String objectKind) {
		super(model);
		fmBaseTypeRef = null;
		fmTypeMembers = new ArrayList();
		// default values if the attributes are not present in the XML
		fmTypeComposition = 2;
		// Composition 2 and content 3 are the codes that unorderedSet and open map to, so a
		// compound with neither attribute behaves as an open unordered set.
		fmTypeContent = 3;
		fmGlobalGroup = false;
		fmMixedContent = false;
		setMrpObjectKind(objectKind);
		setPrintObjectKind(IMRPModelConstants.PRINT_COMPOUND);
	}

	public MRPReference getBaseTypeRef() {
		return fmBaseTypeRef;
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

	public boolean hasMixedContent() {
		return fmMixedContent;
	}

	/**
	 * Passing null clears the reference, so a later validateAndFixup does not force the
	 * mixed-content and global-group flags.
	 */
	public void setBaseTypeRef(Attributes attributes) {
		if (attributes == null) {
			fmBaseTypeRef = null;
		} else
			fmBaseTypeRef = new MRPReference(attributes, IMRPModelConstants.SIMPLE);
	}

	/**
	 * Maps the composition name to its numeric code.
	 */
	public void setTypeComposition(Attributes attributes) {
		String composition = attributes.getValue(IMRPModelConstants.VALUE);
		// composition is null when the tag has no value attribute
		if (composition == null) {
			return;
		}

		// An unrecognised name also leaves the current code; for example, "all" keeps whatever was
		// set before.
		if (composition.equals("unorderedSet"))
			fmTypeComposition = 2;
		else if (composition.equals("orderedSet"))
			fmTypeComposition = 3;
		else if (composition.equals(IMRPModelConstants.COMP_CHOICE))
			fmTypeComposition = 6;
		else if (composition.equals(IMRPModelConstants.COMP_SEQUENCE))
			fmTypeComposition = 7;
		else if (composition.equals("message"))
			fmTypeComposition = 5;
		else if (composition.equals(IMRPModelConstants.COMP_SIMPLE_UNORDERED_SET))
			fmTypeComposition = 1;
		else if (composition.equals(IMRPModelConstants.COMP_EMPTY))
			fmTypeComposition = 0;
	}

	/**
	 * Maps the content name to its numeric code.
	 */
	public void setTypeContent(Attributes attributes) {
	
		String content = attributes.getValue(IMRPModelConstants.VALUE);
		
		// content is null when the tag has no value attribute
		if (content == null) {
			return;
		}
		
		// For example, "closed" gives 1, which validateAndFixup pairs with composition 1 to set
		// the global group flag.
		if (content.equals("open"))
			fmTypeContent = 3;
		else if (content.equals("closed"))
			fmTypeContent = 1;
		else if (content.equals("openDefined"))
			fmTypeContent = 2;
	}

	public void setHasMixedContent(boolean value) {
		fmMixedContent = value;
	}

	public void setHasGlobalGroup(boolean global) {
		fmGlobalGroup = global;
	}

	public void addToModel() {
		if (!isDescoped())
			fMRPModel.addCompound(this);
	}

	public void validateAndFixup() throws MRPException {
		
		super.validateAndFixup();
		
		// Adjacency list of the non-simple member references of this compound
		ArrayList adjacentList = new ArrayList();
		// Any base type reference forces both flags true, overriding earlier setter calls, and
		// reports warning 161 naming this compound's identifier.
		if (getBaseTypeRef() != null) {			
			setHasMixedContent(true);
			setHasGlobalGroup(true);
			fMRPModel.getReport().addWarning(161, new String[] { getIdentifier() });
		}
		
		// closed content with a simple unordered set
		if ((getTypeContent() == 1) && (getTypeComposition() == 1))
			setHasGlobalGroup(true);			
		Iterator iterator = getTypeMemberList();
		while (iterator.hasNext()) {
			MRPTypeMember typeMember = (MRPTypeMember) iterator.next();
			// Each member is validated before its reference is read; an MRPException from any
			// member ends the loop, and no adjacency entry is stored for this compound.
			typeMember.validateAndFixup();
			MRPReference memberRef = typeMember.getMemberRef();
			// skip simple type references
			if (!memberRef.getObjectKind().equals(IMRPModelConstants.SIMPLE)) {				
				adjacentList.add(memberRef);
			}
		}
		// The list is stored even when empty; for example, a compound whose members are all simple
		// types is recorded with no entries.
		getModel().getAdjacencyList().put(this, adjacentList);
	}

	/**
	 * Creates a member bound to this compound without listing it; addTypeMember does the listing.
	 */
	public MRPTypeMember createTypeMember(String objectKind) {
		return new MRPTypeMember(this, objectKind);
	}

	public void addTypeMember(MRPTypeMember member) {
		fmTypeMembers.add(member);
	}

	public Iterator getTypeMemberList() {
		return fmTypeMembers.iterator();
	}
}
