package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.CaptionParameterStore;
import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;

/**
 * The project store owns the type descriptor, action descriptor, caption parameter and constant
 * stores through containment references. Replacing one of these stores affects everything held
 * inside it.
 */
public interface ProjectStoreGen extends RADBase {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassProjectStore();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getTypeDescriptorStore <em>Type Descriptor Store</em>}' containment reference.
     * 
     * @return the value of the '<em>Type Descriptor Store</em>' containment reference.
     * @see #isSetTypeDescriptorStore()
     * @see #unsetTypeDescriptorStore()
     * @see #setTypeDescriptorStore(TypeDescriptorStore)
     */
    TypeDescriptorStore getTypeDescriptorStore();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getTypeDescriptorStore <em>Type Descriptor Store</em>}' containment reference.
     * 
     * @param typeDescriptorStore the new value of the '<em>Type Descriptor Store</em>' containment reference.
     * @see #isSetTypeDescriptorStore()
     * @see #unsetTypeDescriptorStore()
     * @see #getTypeDescriptorStore()
     */
    void setTypeDescriptorStore(TypeDescriptorStore typeDescriptorStore);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getTypeDescriptorStore <em>Type Descriptor Store</em>}' containment reference. 
     * @see #isSetTypeDescriptorStore()
     * @see #getTypeDescriptorStore()
     * @see #setTypeDescriptorStore(TypeDescriptorStore)
     */
    void unsetTypeDescriptorStore();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getTypeDescriptorStore <em>Type Descriptor Store</em>}' containment reference is set.
     * @return whether the value of the '<em>Type Descriptor Store</em>' containment reference is set.
     * @see #unsetTypeDescriptorStore()
     * @see #getTypeDescriptorStore()
     * @see #setTypeDescriptorStore(TypeDescriptorStore)
     */
    boolean isSetTypeDescriptorStore();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getActionDescriptorStore <em>Action Descriptor Store</em>}' containment reference.
     * 
     * @return the value of the '<em>Action Descriptor Store</em>' containment reference.
     * @see #isSetActionDescriptorStore()
     * @see #unsetActionDescriptorStore()
     * @see #setActionDescriptorStore(ActionDescriptorStore)
     */
    ActionDescriptorStore getActionDescriptorStore();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getActionDescriptorStore <em>Action Descriptor Store</em>}' containment reference.
     * 
     * @param actionDescriptorStore the new value of the '<em>Action Descriptor Store</em>' containment reference.
     * @see #isSetActionDescriptorStore()
     * @see #unsetActionDescriptorStore()
     * @see #getActionDescriptorStore()
     */
    void setActionDescriptorStore(ActionDescriptorStore actionDescriptorStore);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getActionDescriptorStore <em>Action Descriptor Store</em>}' containment reference. 
     * @see #isSetActionDescriptorStore()
     * @see #getActionDescriptorStore()
     * @see #setActionDescriptorStore(ActionDescriptorStore)
     */
    void unsetActionDescriptorStore();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getActionDescriptorStore <em>Action Descriptor Store</em>}' containment reference is set.
     * @return whether the value of the '<em>Action Descriptor Store</em>' containment reference is set.
     * @see #unsetActionDescriptorStore()
     * @see #getActionDescriptorStore()
     * @see #setActionDescriptorStore(ActionDescriptorStore)
     */
    boolean isSetActionDescriptorStore();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getCaptionParameterStore <em>Caption Parameter Store</em>}' containment reference.
     * 
     * @return the value of the '<em>Caption Parameter Store</em>' containment reference.
     * @see #isSetCaptionParameterStore()
     * @see #unsetCaptionParameterStore()
     * @see #setCaptionParameterStore(CaptionParameterStore)
     */
    CaptionParameterStore getCaptionParameterStore();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getCaptionParameterStore <em>Caption Parameter Store</em>}' containment reference.
     * 
     * @param captionParameterStore the new value of the '<em>Caption Parameter Store</em>' containment reference.
     * @see #isSetCaptionParameterStore()
     * @see #unsetCaptionParameterStore()
     * @see #getCaptionParameterStore()
     */
    void setCaptionParameterStore(CaptionParameterStore captionParameterStore);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getCaptionParameterStore <em>Caption Parameter Store</em>}' containment reference. 
     * @see #isSetCaptionParameterStore()
     * @see #getCaptionParameterStore()
     * @see #setCaptionParameterStore(CaptionParameterStore)
     */
    void unsetCaptionParameterStore();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getCaptionParameterStore <em>Caption Parameter Store</em>}' containment reference is set.
     * @return whether the value of the '<em>Caption Parameter Store</em>' containment reference is set.
     * @see #unsetCaptionParameterStore()
     * @see #getCaptionParameterStore()
     * @see #setCaptionParameterStore(CaptionParameterStore)
     */
    boolean isSetCaptionParameterStore();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getConstantStore <em>Constant Store</em>}' containment reference.
     * 
     * @return the value of the '<em>Constant Store</em>' containment reference.
     * @see #isSetConstantStore()
     * @see #unsetConstantStore()
     * @see #setConstantStore(ConstantStore)
     */
    ConstantStore getConstantStore();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.ProjectStore#getConstantStore <em>Constant Store</em>}' containment reference.
     * 
     * @param constantStore the new value of the '<em>Constant Store</em>' containment reference.
     * @see #isSetConstantStore()
     * @see #unsetConstantStore()
     * @see #getConstantStore()
     */
    void setConstantStore(ConstantStore constantStore);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getConstantStore <em>Constant Store</em>}' containment reference. 
     * @see #isSetConstantStore()
     * @see #getConstantStore()
     * @see #setConstantStore(ConstantStore)
     */
    void unsetConstantStore();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.ProjectStore#getConstantStore <em>Constant Store</em>}' containment reference is set.
     * @return whether the value of the '<em>Constant Store</em>' containment reference is set.
     * @see #unsetConstantStore()
     * @see #getConstantStore()
     * @see #setConstantStore(ConstantStore)
     */
    boolean isSetConstantStore();

}
