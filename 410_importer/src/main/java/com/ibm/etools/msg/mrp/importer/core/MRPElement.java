package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * Represent the element
 */
public class MRPElement extends MRPObject {
    public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    private MRPReference fmTypeRef = null;
    private MRPReference fmLengthRef = null;
    private ArrayList fmValueMembers = new ArrayList();

    /**
	 * Constructor for MRPElement
	 */
    public MRPElement(MRPModel model, String mrpObjectKind) {
        super(model);
        this.setMrpObjectKind(mrpObjectKind);
        this.setPrintObjectKind("Element");
    }

    /**
	 * Gets the TypeRef.
	 */
    public MRPReference getTypeRef() {
        return fmTypeRef;
    }

    /**
	 * Gets the LengthRef.
	 */
    public MRPReference getLengthRef() {
        return fmLengthRef;
    }

    /**
	 * Sets the TypeRef.
	 */
    public void setTypeRef(Attributes attributes, String name) {
        fmTypeRef = new MRPReference(attributes, name);
    }

    /**
	 * Sets the LengthRef.
	 */
    public void setLengthRef(Attributes attributes) {
        fmLengthRef = new MRPReference(attributes, "MRLength");
    }

    /**
	 * Add myself to the MRP Model
	 */
    @Override
    public void addToModel() {
        // Descoped elements are left out of the model, so they are never validated or resolved.
        if (!isDescoped())
            fMRPModel.addElement(this);
    }

    /**
	 * Validate and Fixup my properties and add myself to the adjacency list.
	 */
    @Override
    public void validateAndFixup() throws MRPException {
        super.validateAndFixup();
        ArrayList adjacencyList = new ArrayList();

        // check Element has a Type Reference
        MRPReference typeReference = getTypeRef();
        // An element with no type reference reports error 152 and stops validation with an
        // exception.
        if (typeReference == null) {
            fMRPModel.getReport().addError(152, new String[] { getLabel() });
            throw new MRPException();
        }

        // check a Compound Type Reference resolves
        if (typeReference.getObjectKind().equals("MRCompound")) {
            MRPCompound compound = this.getModel().getCompound(typeReference);
            if (compound == null) {
                fMRPModel.getReport().addError(153, new String[] { getLabel() });
                throw new MRPException();
            } else {
                // The resolved compound's identifier is copied onto the reference, so later stages
                // can use the identifier rather than the uuid.
                typeReference.setIdentifier(compound.getIdentifier());
                // Each element that types itself by this compound adds one to its use count.
                compound.setUseCount();
                // Only compound types are recorded as dependencies; a type reference of any other
                // kind leaves the adjacency list empty.
                adjacencyList.add(typeReference);
            }
        }

        // check if Length Ref then create valueMember
        if (getLengthRef() != null) {
            // A length reference becomes a value member with role "maxLength", and it is added
            // before the loop below, so it is validated with the others.
            MRPValueMember valueMember = this.createValueMember("MRValueMember");
            valueMember.setMemberRef(getLengthRef());
            valueMember.setRole("maxLength");
            valueMember.addToModel();
        }

        // do dependent objects
        Iterator iterator = this.getValueMemberList();
        // Value members are validated after this element's own checks; a failing member throws and
        // the element is never put in the adjacency list.
        while (iterator.hasNext()) {
            MRPValueMember valueMember = (MRPValueMember) iterator.next();
            valueMember.validateAndFixup();
        }

        // add to the adjacency list
        this.getModel().getAdjacencyList().put(this, adjacencyList);
    }

    /**
	 * Create valuemember
	 */
    public MRPValueMember createValueMember(String mrpObjectKind) {
        // The new value member is given this element as its owner; it joins the list only through
        // addValueMember.
        return new MRPValueMember(this, mrpObjectKind);
    }

    /**
	 * Add valuemember
	 */
    public void addValueMember(MRPValueMember valueMember) {
        fmValueMembers.add(valueMember);
    }

    /**
	 * Get the valuemember list
	 */
    public Iterator getValueMemberList() {
        return fmValueMembers.iterator();
    }
}
