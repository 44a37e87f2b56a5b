package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EModelElementImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.NotImplementedException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.ECollections;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;

/**
 * A model element with inbound and outbound lists and an optional containing Composition; terminal
 * access is left to subclasses.
 */
public class NodeImpl extends EModelElementImpl implements Node, EModelElement {
    public final static String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Lazily created list for the "inbound" feature
     */
	protected EList inbound = null;

    /**
     * Lazily created list for the "outbound" feature
     */
	protected EList outbound = null;

    /** Shared unmodifiable empty list returned by the terminal getters */
    protected final static EList EMPTY_LIST = ECollections.unmodifiableEList(new EListImpl());


	protected NodeImpl() {
		super();
	}


	/**
	 * Sets the meta object and initializes the instance delegates.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassNode());
		initInstanceDelegates();
		return this;
	}


	/**
	 * eClassNode
	 *
	 * @return The EClass for Node.
	 */
	public EClass eClassNode() {
		return (EClass) ePackageOCM().getNode();
	}


	/**
	 * ePackageOCM
	 *
	 * @return The defining package
	 */
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}


    /**
     * Returns the "inbound" list, creating it on first access.
     */
    public EList getInbound() {
        if (inbound == null) {
            // The list is created for the delegate owner, not necessarily this object, so list
            // changes are reported against that owner.
            inbound = newCollection(refDelegateOwner(),
                ePackageOCM().getNode_Inbound());
        }
        return inbound;
    }


    /**
     * Returns the "outbound" list, creating it on first access.
     */
    public EList getOutbound() {
        if (outbound == null) {
            outbound = newCollection(refDelegateOwner(),
                ePackageOCM().getNode_Outbound());
        }
        return outbound;
    }


    /**
     * The Composition that contains this element
     */

    public Composition getComposition() {
        try {
            // Any failure while reading or resolving the container, including a cast failure, is
            // turned into a null return rather than thrown.
            RefBaseObject result = ((RefBaseObject) refDelegateOwner()).refContainer();
            if (result == null) {
                return null;
            }
            // A Node counts as being in a Composition only when it is held through the
            // Composition's nodes reference; a container reached through any other feature yields
            // null.
            if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Nodes()) {
                return null;
            }
            //resolve the proxy
            result = ((InternalProxy) result).resolve(this);
            ((Internals) refDelegateOwner()).refBasicSetContainer(result);
            // The resolved container is written back through refBasicSetContainer just before
            // this, so later calls see the resolved object rather than the proxy.
            return (Composition) result;
        } catch (Exception e) {
            return null;
        }
    }


    /** 
     * Method to set the "composition" feature.
     *@param newValue - required type is Composition.
     */
    public void setComposition(Composition newValue) {
        // Composition is the container side of a containment reference; setting it puts this node
        // into the given Composition's nodes.
        refSetValueForContainMVReference(ePackageOCM().getNode_Composition(),
            newValue);
    }


    /** 
     * Method to unset the "composition" feature.
     */
    public void unsetComposition() {
        refUnsetValueForContainReference(ePackageOCM().getNode_Composition());
    }


    /**
     * Finder method to determine whether the "composition" feature is set.
     * @return boolean - true if the feature is set.
     */
    public boolean isSetComposition() {
        EReference sfEReference =
            ePackageOCM().getComposition_Nodes();
        // Both a container and the Composition nodes feature are required, so a Node held by some
        // other container reports unset.
        return ((RefBaseObject) refDelegateOwner()).refContainer() != null
            && ((RefBaseObject) refDelegateOwner()).refContainerSF() == sfEReference;
    }


    /**
     * refValue - Returns the value of the given feature for this object.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute for this object to return.
     *
     * @return Object - The value of the specified feature.
     * This will be identical to the return from a "getter" method for the
     * feature.
     */
    public Object refValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refValue(sf);
        }
        int ID = ((InternalEClassifier) eClassNode()).getEFeatureId(
            (EStructuralFeature) eSF);

        // Ids 0 to 5 are the feature positions in the Node class in the order inbound, outbound,
        // composition, inTerminals, outTerminals, faultTerminals; reordering the model features
        // breaks this mapping.
        switch (ID) {
            case 0: // inbound
                return getInbound();
            case 1: // outbound
                return getOutbound();
            case 2: // composition
                return getComposition();
            case 3: // inTerminals
                return getInTerminals();
            case 4: // outTerminals
                return getOutTerminals();
            case 5: // faultTerminals
                return getFaultTerminals();
        }

        return super.refValue(sf);
    }


    /** 
     * For internal use only.  This function returns the stored value for the
     * specified feature without lazily creating lists.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     *
     * @return Object - The stored value of the feature.
     */
    public Object refBasicValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refBasicValue(sf);
        }
        int ID = ((InternalEClassifier) eClassNode()).getEFeatureId(
            (EStructuralFeature) eSF);

        // Unlike refValue, inbound and outbound are returned as stored, so they are null until
        // first requested through their getters.
        switch (ID) {
            case 0: // inbound
                return inbound;
            case 1: // outbound
                return outbound;
            case 2: // composition
                {
                    RefBaseObject result = ((RefBaseObject) refDelegateOwner()).refContainer();
                    if (result == null) {
                        return null;
                    }
                    if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageOCM().getComposition_Nodes()) {
                        return null;
                    }
                    // Resolves with resolveDelete instead of resolve(this), and still stores the
                    // result back as the container, as getComposition does.
                    result = ((InternalProxy) result).resolveDelete();
                    ((Internals) refDelegateOwner()).refBasicSetContainer(result);
                    return (Composition) result;
                }
            case 3: // inTerminals
                return getInTerminals();
            case 4: // outTerminals
                return getOutTerminals();
            case 5: // faultTerminals
                return getFaultTerminals();
        }
        return super.refBasicValue(sf);
    }


    /** 
     * For internal use only.  The refIsSet method returns the isSet state of the feature.  Any
     * EStructuralFeature that is not explicitly contained by this EClass will be passed up the
     * inheritance chain.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     *
     * @return true if the feature is set, false otherwise.
     */
    public boolean refIsSet(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refIsSet(sf);
        }
        int ID = ((InternalEClassifier) eClassNode()).getEFeatureId(
            (EStructuralFeature) eSF);

        switch (ID) {
            // Only composition has set state computed here; inbound, outbound and the terminal
            // features are left to the superclass.
            case 2 : // composition
                return isSetComposition();
        }
        return super.refIsSet(sf);
    }


    /**
     * Attribute setting method.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     * @param newValue - An object specific to the structural feature.
     */
    public void refSetValue(RefStructuralFeature sf, Object newValue) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            super.refSetValue(sf, newValue);
        }
        int ID = ((InternalEClassifier) eClassNode()).getEFeatureId(
            (EStructuralFeature) eSF);

        // Only composition can be written through this path; the list and terminal features fall
        // through to the superclass.
        switch (ID) {
            case 2 : // composition
                setComposition((Composition) newValue);
                return;
        }

        super.refSetValue(sf, newValue);
    }


    /**
     * Attribute un-setting method.
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     */
    public void refUnsetValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            super.refUnsetValue(sf);
        }
        int ID = ((InternalEClassifier) eClassNode()).getEFeatureId(
            (EStructuralFeature) eSF);

        switch (ID) {
            case 2 : // composition
                unsetComposition();
                return;
        }
        super.refUnsetValue(sf);
    }




    /**
     * Gets the <code>Terminal</code> described by the name.  Subclasses must
     * override this; this implementation always throws.
     *
     * @param   name    The name of the terminal
     * @exception NotImplementedException always
     */
    public Terminal getTerminal(String name) {
        // Callers must use a subclass; the base Node has no terminals to look up by name.
        throw new NotImplementedException("Subclasses must specify this");
    }


    /**
     * The input terminals of this Node; empty by default.
     */
    public EList getInTerminals() {
        // Every Node shares this single unmodifiable list, so callers must not add to it;
        // subclasses override to expose their own terminals.
        return EMPTY_LIST;
    }


    /**
     * The output terminals of this Node; empty by default.
     */
    public EList getOutTerminals() {
        return EMPTY_LIST;
    }


    /**
     * The fault terminals of this Node; empty by default.
     */
    public EList getFaultTerminals() {
        return EMPTY_LIST;
    }


}
