package com.ibm.etools.pushable.resource.impl;

import com.ibm.etools.pushable.internal.PushableProjectValidator;
import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelFactory;
import com.ibm.etools.pushable.resource.modelPackage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 *          <code> 
 * 1.implemented:
 *  <container> ::= "<remote path>|<host>"
 *  <remote path>"|"<host>[|<resource id>]
 *                   </code>
 *                   <container> ::= "<remote path>"
 *      
 */
public class LocalPushableProjectImpl extends LocalPushableContainerImpl implements
        LocalPushableProject{

    public static final String COPYRIGHT = "(C) Copyright Sample Holdings 2005, 2010 All Rights Reserved";

    /**
     * @generated not
     * add validator instance
     */
    private PushableProjectValidator validator;

    /**
     * The default value of the '{@link #getHost() <em>Host</em>}' attribute
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getHost()
     * @generated
     * @ordered
     */
    protected static final String HOST_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHost() <em>Host</em>}' attribute
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getHost()
     * @generated
     * @ordered
     */
    protected String host = HOST_EDEFAULT;

    // add HLQ

    protected String hlq = "";

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected LocalPushableProjectImpl(){
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.emf.ecore.impl.BasicEObjectImpl#eStaticClass()
     */
    protected EClass eStaticClass(){
        return modelPackage.Literals.LOCAL_PUSHABLE_PROJECT;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String getHost(){
        return host;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void setHost(String newHost){
        String oldHost = host;
        host = newHost;
        if (eNotificationRequired()
                && ((oldHost != null && !oldHost.equals(host)) || (oldHost == null && host != null))) {
            eNotify(new ENotificationImpl(this, Notification.SET, modelPackage.LOCAL_PUSHABLE_PROJECT__HOST,
                    oldHost, host));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.pushable.resource.LocalPushableProject#save(java
     * .io.OutputStream)
     */
    public boolean save(OutputStream os){
        PrintWriter pw = new PrintWriter(os);
        if (isMapped()) {
            LocalPushableResourceImpl res = (LocalPushableResourceImpl) this;
            pw.write(res.serialize() + "\n");
        }
        // depth-first walk over the resource tree without recursion
        Stack<EList> childrenStack = new Stack<EList>();
        Stack<Integer> indexStack = new Stack<Integer>();
        childrenStack.push(getChildren());
        indexStack.push(0);
        LocalPushableResourceImpl res;
        while (!childrenStack.isEmpty()){
            while (indexStack.lastElement() < childrenStack.lastElement().size()){
                res = (LocalPushableResourceImpl) childrenStack.lastElement().get(
                        indexStack.lastElement());
                indexStack.push(indexStack.pop() + 1);

                if (res.isSetId() || res.isSetName()) {
                    pw.write(res.serialize() + "\n");
                }

                if (res instanceof LocalPushableContainer){
                    indexStack.push(0);
                    childrenStack.push(((LocalPushableContainer) res).getChildren());
                    break;
                }
            }
            if (indexStack.lastElement() >= childrenStack.lastElement().size()){
                indexStack.pop();
                childrenStack.pop();
            }
        }
        pw.close();
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.pushable.resource.LocalPushableProject#save(int,
     * org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean save(int updateFlags, IProgressMonitor monitor)
            throws CoreException{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        boolean results = save(baos);
        if (!results) {
            return results;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        IFile res = ((IProject) getResource()).getFile(".RemoteMapping");
        if (res != null) {
            if (!res.exists()) {
                res.create(new ByteArrayInputStream(new byte[0]), true, monitor);
            }
            res.setContents(bais, updateFlags, monitor);
        } else {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.pushable.resource.LocalPushableProject#connect(org
     * .eclipse.core.runtime.IProgressMonitor)
     */
    public boolean connect(IProgressMonitor monitor)
            throws CoreException{
        if (getHost() == null || getHost().equals("")) {
            return false;
        } else {
            return PushableProviderManager.connect(getHost(), monitor);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.emf.ecore.impl.BasicEObjectImpl#eGet(int,
     * boolean, boolean)
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType){
        switch (featureID) {
            case 7:
                return getHost();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eSet(int,
     * java.lang.Object)
     */
    public void eSet(int featureID, Object newValue){
        switch (featureID) {
            case 7:
                setHost((String) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
                return;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eUnset(int)
     */
    public void eUnset(int featureID){
        switch (featureID) {
            case 7:
                setHost(HOST_EDEFAULT);
                return;
            default:
                super.eUnset(featureID);
                return;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eIsSet(int)
     */
    public boolean eIsSet(int featureID){
        switch (featureID) {
            case 7:
                return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
            default:
                return super.eIsSet(featureID);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.emf.ecore.impl.BasicEObjectImpl#toString()
     */
    public String toString(){
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (host: ");
        result.append(host);
        result.append(')');
        return result.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.pushable.resource.LocalPushableResource#isMapped
     * ()
     */
    public boolean isMapped(){
        if (!super.isMapped() && (getHost() == null || getHost().equals(""))) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl#serialize
     * ()
     */
    String serialize(){
        String result = null;
        if (isMapped()) {
            result = getResource().getProjectRelativePath().toString();
            result = result + "|" + getHost();
            if (isSetId()) {
                result = result + "|" + getId();
                if (isSetName()) {
                    result = result + "|" + getName();
                }
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.pushable.resource.impl.LocalPushableContainerImpl#findPushableResource(org
     * .eclipse.core.resources.IResource)
     */
    public LocalPushableResource findPushableResource(IResource resource){
        if (resource == null){
            return null;
        } else {
            if (resource.equals(getResource())) {
                return this;
            }
        }
        return super.findPushableResource(resource);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.pushable.resource.impl.LocalPushableContainerImpl#clone
     * ()
     */
    public LocalPushableResource clone(){
        LocalPushableProject newResource = modelFactory.eINSTANCE.createLocalPushableProject();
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

        if (children != null) {
            for (int i = 0; i < children.size(); i++){
                if (children.get(i) instanceof LocalPushableResource) {
                    newResource.getChildren().add(((LocalPushableResource) children.get(i)).clone());
                }
            }
        }

        newResource.setHost(getHost());
        return newResource;
    }

    public PushableProjectValidator getValidator(){
        return validator;
    }

    public void setValidator(PushableProjectValidator validator){
        this.validator = validator;
    }

    public String getHLQ(){
        return hlq;
    }

    public void setHLQ(String value){
        hlq = value;
    }

}
