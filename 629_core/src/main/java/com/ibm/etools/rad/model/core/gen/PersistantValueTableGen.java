package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.DynamicValueTable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.PersistentField;

/**
 * Value table that links a DomainActionDescriptor by reference and holds a single PersistentField
 * through a containment reference.
 */
public interface PersistantValueTableGen extends DynamicValueTable {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassPersistantValueTable();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getDomainActionDescriptor <em>Domain Action Descriptor</em>}' reference.
     * 
     * @return the value of the '<em>Domain Action Descriptor</em>' reference.
     * @see #isSetDomainActionDescriptor()
     * @see #unsetDomainActionDescriptor()
     * @see #setDomainActionDescriptor(DomainActionDescriptor)
     */
    DomainActionDescriptor getDomainActionDescriptor();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getDomainActionDescriptor <em>Domain Action Descriptor</em>}' reference.
     * 
     * @param domainActionDescriptor the new value of the '<em>Domain Action Descriptor</em>' reference.
     * @see #isSetDomainActionDescriptor()
     * @see #unsetDomainActionDescriptor()
     * @see #getDomainActionDescriptor()
     */
    void setDomainActionDescriptor(DomainActionDescriptor domainActionDescriptor);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getDomainActionDescriptor <em>Domain Action Descriptor</em>}' reference. 
     * @see #isSetDomainActionDescriptor()
     * @see #getDomainActionDescriptor()
     * @see #setDomainActionDescriptor(DomainActionDescriptor)
     */
    void unsetDomainActionDescriptor();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getDomainActionDescriptor <em>Domain Action Descriptor</em>}' reference is set.
     * @return whether the value of the '<em>Domain Action Descriptor</em>' reference is set.
     * @see #unsetDomainActionDescriptor()
     * @see #getDomainActionDescriptor()
     * @see #setDomainActionDescriptor(DomainActionDescriptor)
     */
    boolean isSetDomainActionDescriptor();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getValues <em>Values</em>}' containment reference.
     * 
     * @return the value of the '<em>Values</em>' containment reference.
     * @see #isSetValues()
     * @see #unsetValues()
     * @see #setValues(PersistentField)
     */
    PersistentField getValues();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getValues <em>Values</em>}' containment reference.
     * 
     * @param values the new value of the '<em>Values</em>' containment reference.
     * @see #isSetValues()
     * @see #unsetValues()
     * @see #getValues()
     */
    void setValues(PersistentField values);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getValues <em>Values</em>}' containment reference. 
     * @see #isSetValues()
     * @see #getValues()
     * @see #setValues(PersistentField)
     */
    void unsetValues();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.PersistantValueTable#getValues <em>Values</em>}' containment reference is set.
     * @return whether the value of the '<em>Values</em>' containment reference is set.
     * @see #unsetValues()
     * @see #getValues()
     * @see #setValues(PersistentField)
     */
    boolean isSetValues();

}
