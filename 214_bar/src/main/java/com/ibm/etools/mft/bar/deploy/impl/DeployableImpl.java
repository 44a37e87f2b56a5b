package com.ibm.etools.mft.bar.deploy.impl;

import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.DeployPackage;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.DeployableStatus;
import com.ibm.etools.mft.bar.deploy.Property;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Deployable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#isDeployed <em>Deployed</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getProperty <em>Property</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getDeployableStatus <em>Deployable Status</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getBarEntry <em>Bar Entry</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getBarResource <em>Bar Resource</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getBarResourceTimeStamp <em>Bar Resource Time Stamp</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getParentName <em>Parent Name</em>}</li>
 *     <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployableImpl#getWorkspaceResource <em>Workspace Resource</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public class DeployableImpl extends EObjectImpl implements Deployable {
	/**
	 * The default value of the '{@link #isDeployed() <em>Deployed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeployed()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DEPLOYED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeployed() <em>Deployed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDeployed()
	 * @generated
	 * @ordered
	 */
	protected boolean deployed = DEPLOYED_EDEFAULT;

	/**
	 * This is true if the Deployed attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean deployedESet = false;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperty()
	 * @generated
	 * @ordered
	 */
	protected EList property = null;

	/**
	 * The cached value of the '{@link #getDeployableStatus() <em>Deployable Status</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeployableStatus()
	 * @generated
	 * @ordered
	 */
	protected EList deployableStatus = null;

	/**
	 * The cached value of the '{@link #getBarEntry() <em>Bar Entry</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBarEntry()
	 * @generated
	 * @ordered
	 */
	protected EList barEntry = null;

	/**
	 * The default value of the '{@link #getBarResource() <em>Bar Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBarResource()
	 * @generated
	 * @ordered
	 */
	protected static final String BAR_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBarResource() <em>Bar Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBarResource()
	 * @generated
	 * @ordered
	 */
	protected String barResource = BAR_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBarResourceTimeStamp() <em>Bar Resource Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBarResourceTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected static final String BAR_RESOURCE_TIME_STAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBarResourceTimeStamp() <em>Bar Resource Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBarResourceTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected String barResourceTimeStamp = BAR_RESOURCE_TIME_STAMP_EDEFAULT;

	/**
	 * The default value of the '{@link #getParentName() <em>Parent Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentName()
	 * @generated
	 * @ordered
	 */
	protected static final String PARENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParentName() <em>Parent Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentName()
	 * @generated
	 * @ordered
	 */
	protected String parentName = PARENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWorkspaceResource() <em>Workspace Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceResource()
	 * @generated
	 * @ordered
	 */
	protected static final String WORKSPACE_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWorkspaceResource() <em>Workspace Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWorkspaceResource()
	 * @generated
	 * @ordered
	 */
	protected String workspaceResource = WORKSPACE_RESOURCE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DeployableImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DeployPackage.Literals.DEPLOYABLE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isDeployed() {
		return deployed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDeployed(boolean newDeployed) {
		boolean oldDeployed = deployed;
		deployed = newDeployed;
		boolean oldDeployedESet = deployedESet;
		deployedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDeployed, deployed, !oldDeployedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetDeployed() {
		boolean oldDeployed = deployed;
		boolean oldDeployedESet = deployedESet;
		deployed = DEPLOYED_EDEFAULT;
		deployedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldDeployed, DEPLOYED_EDEFAULT, oldDeployedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetDeployed() {
		return deployedESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList(Property.class, this, 1);
		}
		return property;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getDeployableStatus() {
		if (deployableStatus == null) {
			deployableStatus = new EObjectContainmentEList(DeployableStatus.class, this, 2);
		}
		return deployableStatus;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getBarEntry() {
		if (barEntry == null) {
			barEntry = new EObjectContainmentEList(BARResource.class, this, 3);
		}
		return barEntry;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBarResource() {
		return barResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBarResource(String newBarResource) {
		String oldBarResource = barResource;
		barResource = newBarResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBarResource, barResource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBarResourceTimeStamp() {
		return barResourceTimeStamp;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBarResourceTimeStamp(String newBarResourceTimeStamp) {
		String oldBarResourceTimeStamp = barResourceTimeStamp;
		barResourceTimeStamp = newBarResourceTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBarResourceTimeStamp, barResourceTimeStamp));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParentName() {
		return parentName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParentName(String newParentName) {
		String oldParentName = parentName;
		parentName = newParentName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldParentName, parentName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWorkspaceResource() {
		return workspaceResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWorkspaceResource(String newWorkspaceResource) {
		String oldWorkspaceResource = workspaceResource;
		workspaceResource = newWorkspaceResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldWorkspaceResource, workspaceResource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getDeployableStatus()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList)getBarEntry()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isDeployed() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getProperty();
			case 2:
				return getDeployableStatus();
			case 3:
				return getBarEntry();
			case 4:
				return getBarResource();
			case 5:
				return getBarResourceTimeStamp();
			case 6:
				return getParentName();
			case 7:
				return getWorkspaceResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDeployed(((Boolean)newValue).booleanValue());
				return;
			case 1:
				getProperty().clear();
				getProperty().addAll((Collection)newValue);
				return;
			case 2:
				getDeployableStatus().clear();
				getDeployableStatus().addAll((Collection)newValue);
				return;
			case 3:
				getBarEntry().clear();
				getBarEntry().addAll((Collection)newValue);
				return;
			case 4:
				setBarResource((String)newValue);
				return;
			case 5:
				setBarResourceTimeStamp((String)newValue);
				return;
			case 6:
				setParentName((String)newValue);
				return;
			case 7:
				setWorkspaceResource((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetDeployed();
				return;
			case 1:
				getProperty().clear();
				return;
			case 2:
				getDeployableStatus().clear();
				return;
			case 3:
				getBarEntry().clear();
				return;
			case 4:
				setBarResource(BAR_RESOURCE_EDEFAULT);
				return;
			case 5:
				setBarResourceTimeStamp(BAR_RESOURCE_TIME_STAMP_EDEFAULT);
				return;
			case 6:
				setParentName(PARENT_NAME_EDEFAULT);
				return;
			case 7:
				setWorkspaceResource(WORKSPACE_RESOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetDeployed();
			case 1:
				return property != null && !property.isEmpty();
			case 2:
				return deployableStatus != null && !deployableStatus.isEmpty();
			case 3:
				return barEntry != null && !barEntry.isEmpty();
			case 4:
				return BAR_RESOURCE_EDEFAULT == null ? barResource != null : !BAR_RESOURCE_EDEFAULT.equals(barResource);
			case 5:
				return BAR_RESOURCE_TIME_STAMP_EDEFAULT == null ? barResourceTimeStamp != null : !BAR_RESOURCE_TIME_STAMP_EDEFAULT.equals(barResourceTimeStamp);
			case 6:
				return PARENT_NAME_EDEFAULT == null ? parentName != null : !PARENT_NAME_EDEFAULT.equals(parentName);
			case 7:
				return WORKSPACE_RESOURCE_EDEFAULT == null ? workspaceResource != null : !WORKSPACE_RESOURCE_EDEFAULT.equals(workspaceResource);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated NOT
	 */
	public DeployableStatus getDeployableStatus(String aKey) {
		if (aKey == null) {return null;}

		for (Iterator iterator = getDeployableStatus().iterator(); iterator.hasNext();) {
			DeployableStatus deployableStatus = (DeployableStatus) iterator.next();
			if (aKey.equals(deployableStatus.getKey())) {return deployableStatus;}
		}
		return null;
	}

	/**
	 * @generated NOT
	 */
	public DeployableStatus getOrCreateDeployableStatus(String aKey) {		
		DeployableStatus deployableStatus = getDeployableStatus(aKey);

		if (deployableStatus == null) {
			deployableStatus = DeployFactory.eINSTANCE.createDeployableStatus();
			deployableStatus.setKey(aKey);
			getDeployableStatus().add(deployableStatus);
		}

		return deployableStatus;
	}
	
/* (non-Javadoc)
   * @see com.ibm.etools.mft.bar.deploy.Deployable#getWorkspaceResourceFile()
   */
  public IResource getWorkspaceResourceFile() {
  	IResource wsFile = null; 
  	
  	String workspaceResourceLoc = getWorkspaceResource();
  	if (workspaceResourceLoc != null && !"".equals(workspaceResourceLoc)) {	
  		wsFile = WorkbenchUtil.getResource(workspaceResourceLoc);
  	}
  	
  	return wsFile;
  }
	
  /**
   * Sets the compile status in the DEPLOYABLE_LAST_COMPILE_STATUS status.
   */
  public void setCompileStatus(IStatus status) {
  	DeployableStatus deployStatus = getDeployableStatus("DEPLOYABLE_LAST_COMPILE_STATUS"); 
  	if (deployStatus == null) {
  		deployStatus = DeployFactory.eINSTANCE.createDeployableStatus();
  		deployStatus.setKey("DEPLOYABLE_LAST_COMPILE_STATUS");
  		getDeployableStatus().add(deployStatus);
  	}
    deployStatus.setStatus(status);
  }
  
  /**
   * Returns the compile status from the DEPLOYABLE_LAST_COMPILE_STATUS status.
   * 
   * @return IStatus
   */
  public IStatus getCompileStatus() {
    IStatus result = null;
    DeployableStatus deployStatus = getDeployableStatus("DEPLOYABLE_LAST_COMPILE_STATUS");    
    if (deployStatus != null) {
    	int severity = deployStatus.getSeverity();
    	int code = deployStatus.getCode();
    	String message = deployStatus.getMessage();
      result = new Status(severity, "com.ibm.etools.mft.bar", code, message, null);
    }
    return result;
  }
  
/**
 * @return Returns a unique identifier.
 * @generated NOT
 */
public String getUniqueId() {
	String theBarName = getBarResource();
	String wsFileName = getWorkspaceResource();
	
	StringBuffer result = new StringBuffer();
	if (theBarName != null) {
	  result.append('(');
	  result.append("barResource: ");
	  result.append(barResource);
	}
	if (wsFileName != null) {
	  result.append(" workspaceResource: ");
	  result.append(wsFileName);
	}
  result.append(')');
  return result.toString();
}
  
  /**
   * @generated NOT
   */
	public Set getBarEntryNames() {
		Set entryNames = new LinkedHashSet();
		for (Iterator iterator = getBarEntry().iterator(); iterator.hasNext();) {
			BARResource barResource = (BARResource) iterator.next();
			entryNames.add(barResource.getName());
		}
		return entryNames;
	}
	
	/**
	 * @generated NOT
	 */
	public BARResource getBarEntry(String barEntryName) {
		if (barEntryName == null) {return null;}

		for (Iterator iterator = getBarEntry().iterator(); iterator.hasNext();) {
			BARResource barResource = (BARResource) iterator.next();
			if (barEntryName.equals(barResource.getName())) {return barResource;}
		}
		return null;
	}
	
	/**
	 * @generated NOT
	 */
	public BARResource createBarEntry(String barEntryName) {		
		BARResource barResource = getBarEntry(barEntryName);
	
		if (barResource == null) {
			barResource = DeployFactory.eINSTANCE.createBARResource();
			barResource.setName(barEntryName);
			getBarEntry().add(barResource);
		}
	
		return barResource;
	}
	
	/**
	 * @generated NOT
	 */
	public void removeBarEntry(String barEntryName) {
		BARResource barResource = getBarEntry(barEntryName);
		if (barResource != null) {
			getBarEntry().remove(barResource);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (deployed: ");
		if (deployedESet) result.append(deployed); else result.append("<unset>");
		result.append(", barResource: ");
		result.append(barResource);
		result.append(", barResourceTimeStamp: ");
		result.append(barResourceTimeStamp);
		result.append(", parentName: ");
		result.append(parentName);
		result.append(", workspaceResource: ");
		result.append(workspaceResource);
		result.append(')');
		return result.toString();
	}

} //DeployableImpl
