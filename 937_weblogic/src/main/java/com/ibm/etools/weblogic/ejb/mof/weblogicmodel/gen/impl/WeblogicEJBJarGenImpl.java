package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEJBJarGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl;

public abstract class WeblogicEJBJarGenImpl
	extends NodeImpl
	implements WeblogicEJBJarGen, Node {
	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	/**
	 * elementName
	 */
	protected String elementName = null;

	/**
	 * publicID
	 */
	protected String publicID = null;

	/**
	 * systemID
	 */
	protected String systemID = null;

	/**
	 * weblogicEnterpriseBean
	 */
	protected EList weblogicEnterpriseBean = null;

	/**
	 * description
	 */
	protected Description description = null;

	/**
	 * flags
	 */
	protected boolean setElementName =false;
	protected boolean setPublicID =false;
	protected boolean setSystemID =false;
	protected boolean setDescription =false;
protected  WeblogicEJBJarGenImpl() {
		super();
	}
/**
 * Sets the metaobject and initializes the instance delegates.
 */
public RefObject initInstance() {
		refSetMetaObject(eClassWeblogicEJBJar());
		initInstanceDelegates();
		return this;
	}
/**
 * Answers the metaobject that represents com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar.
 */
public EClass eClassWeblogicEJBJar() {
		return ((WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml")).getWeblogicEJBJar();
	}
/**
 * Answers the metaobject that represents weblogic-ejb-jar.xml.
 */
public WeblogicPackage ePackageWeblogic() {
		return (WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml");
	}
/**
 * Returns the value of '<em><b>Element Name</b></em>' attribute.
 * @return the value of the '<em>Element Name</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName
 */
public String getElementName() {
		// When the attribute was never set, or was unset, the model's default value is returned
		// instead of the field.
		if(setElementName) return elementName;
		return (String)((RefStructuralFeature)((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_ElementName()).refGetDefaultValue();
	}
/**
 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName <em>Element Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @param value the new value of the '<em>Element Name</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName
 */
public void setElementName(String value) {
		// Goes through the generic setter so that refBasicSetValue stores the value, marks it set
		// and a change notification is sent.
		refSetValueForSimpleSF(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_ElementName(), this.elementName, value);
	}
/**
 * Unsets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName <em>Element Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName
 */
public void unsetElementName() {
		// refBasicUnsetValue clears the field and flag and builds the notification; notify sends
		// it.
		notify(refBasicUnsetValue(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_ElementName()));
	}
/**
 * Answers the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName <em>Element Name</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @return true, if the value of the '<em>Element Name</em>' attribute has been set; false, otherwise
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getElementName
 */
public boolean isSetElementName() {
		return setElementName;
	}
/**
 * Returns the value of '<em><b>Public ID</b></em>' attribute.
 * @return the value of the '<em>Public ID</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID
 */
public String getPublicID() {
		// When the attribute was never set, or was unset, the model's default value is returned
		// instead of the field.
		if(setPublicID) return publicID;
		return (String)((RefStructuralFeature)((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_PublicID()).refGetDefaultValue();
	}
/**
 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID <em>Public ID</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @param value the new value of the '<em>Public ID</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID
 */
public void setPublicID(String value) {
		refSetValueForSimpleSF(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_PublicID(), this.publicID, value);
	}
/**
 * Unsets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID <em>Public ID</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID
 */
public void unsetPublicID() {
		notify(refBasicUnsetValue(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_PublicID()));
	}
/**
 * Answers the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID <em>Public ID</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @return true, if the value of the '<em>Public ID</em>' attribute has been set; false, otherwise
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getPublicID
 */
public boolean isSetPublicID() {
		return setPublicID;
	}
/**
 * Returns the value of '<em><b>System ID</b></em>' attribute.
 * @return the value of the '<em>System ID</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID
 */
public String getSystemID() {
		// When the attribute was never set, or was unset, the model's default value is returned
		// instead of the field.
		if(setSystemID) return systemID;
		return (String)((RefStructuralFeature)((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_SystemID()).refGetDefaultValue();
	}
/**
 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID <em>System ID</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @param value the new value of the '<em>System ID</em>' attribute
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID
 */
public void setSystemID(String value) {
		refSetValueForSimpleSF(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_SystemID(), this.systemID, value);
	}
/**
 * Unsets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID <em>System ID</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID
 */
public void unsetSystemID() {
		notify(refBasicUnsetValue(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_SystemID()));
	}
/**
 * Answers the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID <em>System ID</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @return true, if the value of the '<em>System ID</em>' attribute has been set; false, otherwise
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getSystemID
 */
public boolean isSetSystemID() {
		return setSystemID;
	}
/**
 * Returns the value of '<em><b>Weblogic Enterprise Bean</b></em>' containment reference list. The list contents are of type {@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean}.
 * @return the value of the '<em>Weblogic Enterprise Bean</em>' containment reference list
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean
 */
public EList getWeblogicEnterpriseBean() {
	    if (weblogicEnterpriseBean == null) {
	        // The bean list is created on first access and is a containment list (the true
	        // argument), owned by the delegate owner; refBasicValue returns null until this has
	        // run.
	        weblogicEnterpriseBean = newCollection(refDelegateOwner(), ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_WeblogicEnterpriseBean(),true);
	    }
		return weblogicEnterpriseBean; 
	}
/**
 * Returns the value of '<em><b>Description</b></em>' reference.
 * @return the value of the '<em>Description</em>' reference.
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription
 */
public Description getDescription() {
	  try {
		 if (description == null) 
		   return null;
	  	 // Resolves a proxy to its target and keeps the result in place of the proxy. If it
	  	 // resolves to null, the reference counts as unset from then on.
	  	 description = (Description)((InternalProxy) description).resolve(this, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_Description());
	  	 if (description == null)
	  	   setDescription = false;
		 return description;
	  }
	  catch (Exception e) {
		return null;
	  }
	}
/**
 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription <em>Description</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @param description the new value of the '<em>Description</em>' reference
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription
 */
public void setDescription(Description description) {
		refSetValueForSimpleSF(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_Description(), this.description, description);
	}
/**
 * Unsets the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription <em>Description</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription
 */
public void unsetDescription() {
		// Unsetting clears the stored reference and marks the description unset.
		refUnsetValueForSimpleSF(((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_Description());
	}
/**
 * Answers the value of the '{@link com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription <em>Description</em>}' reference is set. <!-- begin-user-doc --> <!-- end-user-doc -->
 * @return true, if the value of the '<em>Description</em>' reference has been set; false, otherwise
 * @see com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar#getDescription
 */
public boolean isSetDescription() {
		return setDescription;
	}
	public Object refValue(RefStructuralFeature feature) 
	{
	    EStructuralFeature sf = null;
	    // A feature that is not an EStructuralFeature cannot have an id here, so it is handed to
	    // the superclass unchanged.
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {return super.refValue(feature);}
	    // Feature ids follow the order of features in the WeblogicEJBJar class: 0 element name, 1
	    // public ID, 2 system ID, 3 enterprise bean list, 4 description. Reordering the model
	    // features changes these cases.
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	    	case 0:
	    		return getElementName();
	    	case 1:
	    		return getPublicID();
	    	case 2:
	    		return getSystemID();
	    	case 3:
	    		return getWeblogicEnterpriseBean();
	    	case 4:
	    		return getDescription();
	    }
	    return super.refValue(feature);
	}
	public Object refBasicValue(RefStructuralFeature feature) 
	{
	    EStructuralFeature sf = null;
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {return super.refBasicValue(feature);}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	       	case 0:
    		{
    			// Returns null when unset rather than the default, so callers can tell a stored
    			// value from the model default; getElementName answers the default instead.
    			return setElementName ? elementName : null;
    		}
	       	case 1:
    		{
    			return setPublicID ? publicID : null;
    		}
	       	case 2:
    		{
    			return setSystemID ? systemID : null;
    		}
    		case 3:
	    		return weblogicEnterpriseBean;
	       	case 4:
    		{
	    	// A deleted description is dropped and marked unset here, so a later read does not
	    	// return a removed object.
	    	if(setDescription && description != null)
	       	{
		       	InternalProxy ip = (InternalProxy)description;
		        if(ip.refIsDeleted())
    				{
    					description = null;
    					setDescription = false;
    				}
                	return description;
    		}
	    		return null;
    	}
	    }
	    return super.refBasicValue(feature);
	}
		public boolean refIsSet(RefStructuralFeature feature) 
	{
	    EStructuralFeature sf = null;
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {return super.refIsSet(feature);}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	        case 0:
	        {
	            return isSetElementName();
	  
	        }
	        case 1:
	        {
	            return isSetPublicID();
	  
	        }
	        case 2:
	        {
	            return isSetSystemID();
	  
	        }
	        case 4:
	        {
	            return isSetDescription();
	  
	        }
	    }
	    // Features not handled above, including the bean list, fall through to the superclass.
	    return super.refIsSet(feature);
	}
	public void refSetValue(RefStructuralFeature feature, Object value) 
	{	    EStructuralFeature sf = null;
	
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {super.refSetValue(feature, value); return;}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	    	case 0:
	    		setElementName((String)value);
	    		return;
	    	case 1:
	    		setPublicID((String)value);
	    		return;
	    	case 2:
	    		setSystemID((String)value);
	    		return;

	    	case 4:
	    		setDescription((Description)value);
	    		return;

	    }
	    // Features not handled above, including the bean list, fall through to the superclass.
	    super.refSetValue(feature, value);
	}
	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) 
	{
	    EStructuralFeature sf = null;
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {return super.refBasicSetValue(feature, value);}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	    	case 0:
	    	{
	    		String oldValue = elementName;
	    		elementName = (String)value;
	    		setElementName = true;
				// Event type 1 marks a set; the flag is raised even when the new value is null, so
				// a stored null still counts as set.
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_ElementName(), oldValue, value);
	    	}
	    	case 1:
	    	{
	    		String oldValue = publicID;
	    		publicID = (String)value;
	    		setPublicID = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_PublicID(), oldValue, value);
	    	}
	    	case 2:
	    	{
	    		String oldValue = systemID;
	    		systemID = (String)value;
	    		setSystemID = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_SystemID(), oldValue, value);
	    	}
	    	case 4:
	    	{
	    		Object oldValue = this.description;
	    		// Stores the value as given, proxy or not; getDescription resolves it later.
	    		this.description = (Description)value;
	    		setDescription = true;
	    		return new NotificationImpl(refDelegateOwner(), 1, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_Description(), oldValue, value);

	    	}
	    }
	    return super.refBasicSetValue(feature, value);
	}
	public void refUnsetValue(RefStructuralFeature feature)
	{
	    EStructuralFeature sf = null;
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {super.refUnsetValue(feature); return;}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	        case 0:
	        {
	        	unsetElementName();
	            
	        	return;
	        }
	        case 1:
	        {
	        	unsetPublicID();
	            
	        	return;
	        }
	        case 2:
	        {
	        	unsetSystemID();
	            
	        	return;
	        }
	        case 4:
	        {
	        	unsetDescription();
	            
	        	return;
	        }
	    }
	    super.refUnsetValue(feature);
	}
	public Notification refBasicUnsetValue(RefStructuralFeature feature) 
	{
	    EStructuralFeature sf = null;
	    try {sf = (EStructuralFeature)feature;} catch(ClassCastException cce) {return super.refBasicUnsetValue(feature);}
	    switch(((InternalEClassifier)eClassWeblogicEJBJar()).getEFeatureId(sf))
	    {
	        case 0:
	        {
	    		String oldValue = elementName;
                elementName = null;
				setElementName = false;				
				// Event type 2 marks an unset; the new value reported is the model default, read
				// after the flag is cleared so the getter returns that default.
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_ElementName(), oldValue, getElementName());
	        }
	        case 1:
	        {
	    		String oldValue = publicID;
                publicID = null;
				setPublicID = false;				
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_PublicID(), oldValue, getPublicID());
	        }
	        case 2:
	        {
	    		String oldValue = systemID;
                systemID = null;
				setSystemID = false;				
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_SystemID(), oldValue, getSystemID());
	        }
	        case 4:
	        {
	    		Object oldValue = this.description;
                this.description = null;
				setDescription = false;				
				// The reported new value is null, since a reference has no default.
				return new NotificationImpl(refDelegateOwner(), 2, ((WeblogicPackageGen)ePackageWeblogic()).getWeblogicEJBJar_Description(), oldValue, null);
	        }
	    }
	    return super.refBasicUnsetValue(feature);
	}
	/**
	 * WeblogicEJBJar String
	 */
	public String toString()
	{
	  // Only attributes marked set are listed, e.g. "(elementName: x, publicID: y)" appended after
	  // the superclass text; the description and bean list are never shown.
	  StringBuffer result = new StringBuffer("(");
	  boolean empty = true;
	  boolean comma = false;
      if (isSetElementName())
      {
      	if (comma)
      	{
      		result.append(", ");
      	}
			result.append("elementName: ").append(elementName);
      	empty = false;
      	comma=true;
      }
      if (isSetPublicID())
      {
      	if (comma)
      	{
      		result.append(", ");
      	}
			result.append("publicID: ").append(publicID);
      	empty = false;
      	comma=true;
      }
      if (isSetSystemID())
      {
      	if (comma)
      	{
      		result.append(", ");
      	}
			result.append("systemID: ").append(systemID);
      	empty = false;
      	comma=false;
      }
      result.append(")");
      // With nothing set, only the superclass text is returned, without an empty "()".
      return empty ? super.toString() : super.toString() + " " + result;
	}
}
