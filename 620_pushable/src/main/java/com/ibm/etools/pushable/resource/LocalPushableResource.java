package com.ibm.etools.pushable.resource;

import com.ibm.etools.pushable.PushableRemoteResource;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

/**
 *          represent the base class for mapping in resource tree
 *      
 */
public interface LocalPushableResource extends EObject{

    /**
     *     returns the value of the 'Id' attribute
     * @return the value of the 'Id' attribute
     * @see #setId(String)
     * @see #unsetId()
     * @see #isSetId()
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Id()
     */
    String getId();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getId <em>Id</em>}' attribute
     * @param value the new value of the '<em>Id</em>' attribute
     * @see #isSetId()
     * @see #unsetId()
     * @see #getId()
     */
    void setId(String value);

    /**
     *     unsets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getId <em>Id</em>}' attribute
     * @see #isSetId()
     * @see #getId()
     * @see #setId(String)
     */
    void unsetId();

    /**
     *     returns whether the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getId <em>Id</em>}' attribute is set
     * @return whether the value of the '<em>Id</em>' attribute is set
     * @see #unsetId()
     * @see #getId()
     * @see #setId(String)
     */
    boolean isSetId();

    /**
     *     returns the value of the 'Name' attribute
     * @return the value of the 'Name' attribute
     * @see #setName(String)
     * @see #unsetName()
     * @see #isSetName()
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Name()
     */
    String getName();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getName <em>Name</em>}' attribute
     * @param value the new value of the '<em>Name</em>' attribute
     * @see #isSetName()
     * @see #unsetName()
     * @see #getName()
     */
    void setName(String value);

    /**
     *     unsets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getName <em>Name</em>}' attribute
     * @see #isSetName()
     * @see #getName()
     * @see #setName(String)
     */
    void unsetName();

    /**
     *     returns whether the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getName <em>Name</em>}' attribute is set
     * @return whether the value of the '<em>Name</em>' attribute is set
     * @see #unsetName()
     * @see #getName()
     * @see #setName(String)
     */
    boolean isSetName();

    /**
     *     returns the value of the 'Resource' attribute
     * @return the value of the 'Resource' attribute
     * @see #setResource(IResource)
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Resource()
     */
    IResource getResource();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getResource <em>Resource</em>}' attribute
     * @param value the new value of the '<em>Resource</em>' attribute
     * @see #getResource()
     */
    void setResource(IResource value);

    /**
     *     returns the value of the 'Parent' reference
     * @return the value of the 'Parent' reference
     * @see com.ibm.etools.pushable.resource.LocalPushableContainer#getChildren()
     * @see #setParent(LocalPushableContainer)
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Parent()
     */
    LocalPushableContainer getParent();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#getParent <em>Parent</em>}' reference
     * @param value the new value of the '<em>Parent</em>' reference
     * @see #getParent()
     */
    void setParent(LocalPushableContainer value);

    /**
     *     returns the value of the 'Mapped' attribute
     * @return the value of the 'Mapped' attribute
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Mapped()
     */
    boolean isMapped();

    /**
     *     returns the value of the 'Valid' attribute
     * @return the value of the 'Valid' attribute
     * @see #setValid(boolean)
     * @see com.ibm.etools.pushable.resource.modelPackage#getLocalPushableResource_Valid()
     */
    boolean isValid();

    /**
     *     sets the value of the '{@link com.ibm.etools.pushable.resource.LocalPushableResource#isValid <em>Valid</em>}' attribute
     * @param value the new value of the '<em>Valid</em>' attribute
     * @see #isValid()
     */
    void setValid(boolean value);

    /**
     * The remote resource this entry maps to.
     */
    PushableRemoteResource getRemoteResource();

    /**
     * Deep copy: the id and name keep their set or unset state, and every child is cloned in turn.
     * The workspace resource is shared, not copied.
     */
    LocalPushableResource clone();

    /**
     * Whether a default is available for this entry.
     */
    public boolean isDefaultAvailable();

} // LocalPushableResource
