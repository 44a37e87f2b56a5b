package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Applied Transform</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl#getTransformID <em>Transform ID</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl#getTargetContainer <em>Target Container</em>}</li>
 *   <li>{@link com.ibm.etools.tpm.framework.transform.model.impl.AppliedTransformImpl#getSourceElements <em>Source Elements</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AppliedTransformImpl extends EObjectImpl implements
        AppliedTransform {
	
    /**
	 * The default value of the '{@link #getTransformID() <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTransformID()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANSFORM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransformID() <em>Transform ID</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTransformID()
	 * @generated
	 * @ordered
	 */
    protected String transformID = TRANSFORM_ID_EDEFAULT;

    /**
	 * The default value of the '{@link #getTargetContainer() <em>Target Container</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTargetContainer()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_CONTAINER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetContainer() <em>Target Container</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTargetContainer()
	 * @generated
	 * @ordered
	 */
    protected String targetContainer = TARGET_CONTAINER_EDEFAULT;

    /**
	 * The cached value of the '{@link #getSourceElements() <em>Source Elements</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSourceElements()
	 * @generated
	 * @ordered
	 */
    protected EList sourceElements = null;

    protected AppliedTransformImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ModelPackage.Literals.APPLIED_TRANSFORM;
    }

    public String getTransformID() {
        return transformID;
    }

    public void setTransformID(String newTransformID) {
        String oldTransformID = transformID;
        transformID = newTransformID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ModelPackage.APPLIED_TRANSFORM__TRANSFORM_ID,
                    oldTransformID, transformID));
    }

    public String getTargetContainer() {
        return targetContainer;
    }

    public void setTargetContainer(String newTargetContainer) {
        String oldTargetContainer = targetContainer;
        targetContainer = newTargetContainer;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ModelPackage.APPLIED_TRANSFORM__TARGET_CONTAINER,
                    oldTargetContainer, targetContainer));
    }

    public EList getSourceElements() {
        if (sourceElements == null) {
            sourceElements = new EDataTypeUniqueEList(String.class, this,
                    ModelPackage.APPLIED_TRANSFORM__SOURCE_ELEMENTS);
        }
        return sourceElements;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ModelPackage.APPLIED_TRANSFORM__TRANSFORM_ID:
                return getTransformID();
            case ModelPackage.APPLIED_TRANSFORM__TARGET_CONTAINER:
                return getTargetContainer();
            case ModelPackage.APPLIED_TRANSFORM__SOURCE_ELEMENTS:
                return getSourceElements();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ModelPackage.APPLIED_TRANSFORM__TRANSFORM_ID:
                setTransformID((String)newValue);
                return;
            case ModelPackage.APPLIED_TRANSFORM__TARGET_CONTAINER:
                setTargetContainer((String)newValue);
                return;
            case ModelPackage.APPLIED_TRANSFORM__SOURCE_ELEMENTS:
                getSourceElements().clear();
                getSourceElements().addAll((Collection)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ModelPackage.APPLIED_TRANSFORM__TRANSFORM_ID:
                setTransformID(TRANSFORM_ID_EDEFAULT);
                return;
            case ModelPackage.APPLIED_TRANSFORM__TARGET_CONTAINER:
                setTargetContainer(TARGET_CONTAINER_EDEFAULT);
                return;
            case ModelPackage.APPLIED_TRANSFORM__SOURCE_ELEMENTS:
                getSourceElements().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ModelPackage.APPLIED_TRANSFORM__TRANSFORM_ID:			
			return TRANSFORM_ID_EDEFAULT == null ? transformID != null : !TRANSFORM_ID_EDEFAULT.equals(transformID);
        case ModelPackage.APPLIED_TRANSFORM__TARGET_CONTAINER:
            return TARGET_CONTAINER_EDEFAULT == null ? targetContainer != null : !TARGET_CONTAINER_EDEFAULT
                    .equals(targetContainer);
        case ModelPackage.APPLIED_TRANSFORM__SOURCE_ELEMENTS:
            return sourceElements != null && !sourceElements.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Returns a String based on the generated representation
     * @return a String based on the generated representation
     */
    public String toStringGen() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (transformID: ");
        result.append(transformID);
        result.append(", targetContainer: ");
        result.append(targetContainer);
        result.append(", sourceElements: ");
        result.append(sourceElements);
        result.append(')');
        return result.toString();
    }
    
    @Override
    public String toString() {
		return getTransformName();
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.tpm.framework.transform.model.AppliedTransform#getTransformName()
	 */
	public String getTransformName() {
		String transformID = getTransformID();
		Object[] transformations = getWorkbenchTransformations();
		if (transformations == null) {
			return ""; //$NON-NLS-1$
		}

		for (int i=0; i < transformations.length; i++) {
			
			IConfigurationElement transformation = null;
			if (transformations[i] instanceof IConfigurationElement[]) {
				IConfigurationElement[] transformationsArray = (IConfigurationElement[]) (transformations[i]);
				transformation = transformationsArray[0];
			} else if (transformations[i] instanceof IConfigurationElement) {
				transformation = (IConfigurationElement)transformations[i];
			}
			if (transformation != null) {
				if (transformation.getAttribute("id") //$NON-NLS-1$
					.equalsIgnoreCase(transformID)) {
					return transformation.getAttribute("name"); //$NON-NLS-1$
				}
			}
		}
		return ""; //$NON-NLS-1$
	}


	/**
	 * Collects the Transformation elements of all registered transformation providers.
	 * @return the transformation configuration elements, or null if the extension point is missing
	 */
	private Object[] getWorkbenchTransformations() {
	    ArrayList workbenchTransformations = new ArrayList();
	    IExtensionRegistry registry = Platform.getExtensionRegistry();
	    IExtensionPoint point = registry.getExtensionPoint("com.ibm.xtools.transform.core.transformationProviders");
	    if (point == null) {
	        return null;
	    }
	    IExtension[] extensions = point.getExtensions();
	    for (int currentExtensionIndex = 0; currentExtensionIndex < extensions.length; currentExtensionIndex++) {
	      IConfigurationElement [] configurationElements = extensions[currentExtensionIndex].getConfigurationElements();
	      IConfigurationElement transformationProviderConfigurationElement = null;
	      for(int currentTransformationProviderIndex = 0;currentTransformationProviderIndex<configurationElements.length;currentTransformationProviderIndex++){
	        if(configurationElements[currentTransformationProviderIndex].getName().equalsIgnoreCase("TransformationProvider")){
	          transformationProviderConfigurationElement = configurationElements[currentTransformationProviderIndex];
	        }
	      }
	      if(transformationProviderConfigurationElement != null){
	        IConfigurationElement[] transformationElements = transformationProviderConfigurationElement.getChildren("Transformation");
	        for (int i =0;i<transformationElements.length;i++){
	            workbenchTransformations.add(transformationElements[i]);
	          }
	      }
	    }
	    return workbenchTransformations.toArray();
	  }
} // AppliedTransformImpl
