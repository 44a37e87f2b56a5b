package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPException;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * MRPMessage.java
 */
public class MRPMessage extends MRPObject {
    public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    private MRPReference fmTypeRef = null;
    private boolean fmQualifiers = false;

    /**
	 * Constructor for MRPMessage
	 */
    public MRPMessage(MRPModel model, String name) {
        super(model);
        this.setMrpObjectKind(name);
        this.setPrintObjectKind("Message");
    }

    /**
	 * Gets the TypeRef.
	 */
    public MRPReference getTypeRef() {
        return fmTypeRef;
    }

    /**
	 * has Message Element Qualifiers
	 */
    public boolean hasElementQualifiers() {
        return fmQualifiers;
    }

    /**
	 * sets Message Element Qualifiers
	 */
    public void setElementQualifiers(boolean qualifier) {
        fmQualifiers = qualifier;
    }

    /**
	 * Sets the TypeRef.
	 */
    public void setTypeRef(Attributes attributes) {
        fmTypeRef = new MRPReference(attributes, "MRCompound");
    }

    /**
	 * Add Message to the model
	 */
    @Override
    public void addToModel() {
        // Descoped messages are left out of the model and so are never validated.
        if (!isDescoped())
            fMRPModel.addMessage(this);
    }

    /**
	 * validate and fixup Message and add myself to the adacency list.
	 */
    @Override
    public void validateAndFixup() throws MRPException {
        super.validateAndFixup();
        ArrayList adjacencyList = new ArrayList();

        // check Message has a Type Reference
        MRPReference typeReference = getTypeRef();
        // A message with no type reference reports error 154 and stops validation with an
        // exception.
        if (typeReference == null) {
            fMRPModel.getReport().addError(154, new String[] { getLabel() });
            throw new MRPException();
        }

        // check Type Reference resolves (must be Compound)
        MRPCompound compound = this.getModel().getCompound(typeReference);
        if (compound == null) {
            fMRPModel.getReport().addError(155, new String[] { getLabel() });
            throw new MRPException();
        } else {
            typeReference.setIdentifier(compound.getIdentifier());
            compound.setUseCount();
            // The second increment is deliberate: a compound used by a message gets a count of
            // two, where an element use gives one.
            compound.setUseCount(); // a message counts as two uses
            adjacencyList.add(typeReference);
        }

        // Check for element qualifier
        if (hasElementQualifiers())
            fMRPModel.getReport().addWarning(166, new String[] { getLabel() });

        // add to the adjacency list
        this.getModel().getAdjacencyList().put(this, adjacencyList);
    }
}
