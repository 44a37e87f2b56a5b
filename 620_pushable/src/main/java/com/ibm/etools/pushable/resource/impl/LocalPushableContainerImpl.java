package com.ibm.etools.pushable.resource.impl;

import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelFactory;
import com.ibm.etools.pushable.resource.modelPackage;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 *          <code> 
 * 1.implemented:
 *  <remote path> ::= <remote path> <remote path> |
 *                   <remote path> '/' <remote path> | 
 *                   <remote path> <relative path> 
 *                   Indentifer | [a-zA-Z0-9]*
 *                   relativePath ::= '/' Identifer(WS)mappath
 *                   Host | Indentifer
 *                   </code>
 *                   <container> ::= { <container> | <local recource> }
 *                   <container> ::= "<remote path>"
 *                   <local resource> ::= "<remote path>|<remote resource>"
 *                   <remote resource> ::= "<remote resource name>,<remote resource id>"
 *                   <remote resource name> ::= <remote sequential file path>(path_name.seqfile) |
 *                   <remote partition data set>(parition_data_set)
 *                   "<identifier>"
 *      
 */
public class LocalPushableContainerImpl extends LocalPushableResourceImpl implements
        LocalPushableContainer{

    public static final String COPYRIGHT = "(C) Copyright Sample Holdings 2007 All Rights Reserved";

    /**
     * The cached value of the '{@link #getChildren() <em>Children</em>}'
     * containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getChildren()
     * @generated
     * @ordered
     */
    protected EList children = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected LocalPushableContainerImpl(){
        super();
    }

    protected EClass eStaticClass(){
        return modelPackage.Literals.LOCAL_PUSHABLE_CONTAINER;
    }

    /**
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public EList getChildren(){
        if (children == null) {
            children = new EObjectContainmentWithInverseEList(LocalPushableResource.class, this, 6,
                    3);
        }
        return children;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public LocalPushableResource findPushableResource(IResource resource){
        if (resource == null){
            return null;
        } else {
            //first search the immediate children
            EList children = getChildren();
            for (int i = 0; i < children.size(); i++){
                if (((LocalPushableResource) children.get(i)).getResource().equals(resource)){
                    return (LocalPushableResource) children.get(i);
                }
                // search deeply
                else if (children.get(i) instanceof LocalPushableContainer){
                    // TODO : check for case when there is possibly more than 1 path match
                    int depth1 = ((LocalPushableResource) children.get(i)).getResource()
                            .getProjectRelativePath().matchingFirstSegments(
                                    resource.getProjectRelativePath());
                    int depth2 = getResource().getProjectRelativePath().matchingFirstSegments(
                            resource.getProjectRelativePath());
                    if (depth1 > depth2){
                        return ((LocalPushableContainer) children.get(i))
                                .findPushableResource(resource);
                    }
                }
            }
        }
        return null;
    }

    /**
     * @generated NOT
     */
    public boolean hasChildren(){
        if (children != null && children.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            NotificationChain msgs){
        switch (featureID) {
            case 6:
                return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
            default:
                return super.eInverseAdd(otherEnd, featureID, msgs);
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs){
        switch (featureID) {
            case 6:
                return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType){
        switch (featureID) {
            case 6:
                return getChildren();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eSet(int featureID, Object newValue){
        switch (featureID) {
            case 6:
                getChildren().clear();
                getChildren().addAll((Collection) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
                return;
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(int featureID){
        switch (featureID) {
            case 6:
                getChildren().clear();
                return;
            default:
                super.eUnset(featureID);
                return;
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(int featureID){
        switch (featureID) {
            case 6:
                if (children != null && !children.isEmpty()) {
                    return true;
                }
                return false;
            default:
                return super.eIsSet(featureID);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#clone
     * ()
     */
    public LocalPushableResource clone(){
        LocalPushableContainer newResource = modelFactory.eINSTANCE.createLocalPushableContainer();
        if (isSetId()) {
            newResource.setId(getId());
        } else {
            newResource.unsetId();
        }
        if (isSetName()) {
            newResource.setName(getName());
        } else {
            newResource.unsetName();
        }
        newResource.setResource(getResource());
        if (children == null) {
            return newResource;
        }
        for (int i = 0; i < children.size(); i++){
            if (children.get(i) instanceof LocalPushableResource) {
                newResource.getChildren().add(((LocalPushableResource) children.get(i)).clone());
            }
        }
        return newResource;
    }

}
