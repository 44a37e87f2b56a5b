package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.SQLStatementMappingGen;
import com.ibm.etools.rad.model.core.impl.ActionMappingImpl;

/**
 * A representation of the model object ' <em><b>SQL Statement Mapping</b></em>'.
 * @generated
 */
public abstract class SQLStatementMappingGenImpl extends ActionMappingImpl implements SQLStatementMappingGen, ActionMapping {
	public static final String copyright = "(c) Copyright Example Corporation 2003.";

	/**
	 * The cached value of the '{@link #getSQLStatement() <em>SQL Statement</em>}' attribute.
	 * @see #getSQLStatement()
	 * @generated
	 */
	protected String sqlStatement = null;

	/**
	 * This is true if the SQL Statement attribute has been set.
	 * @generated
	 */
	protected boolean setSQLStatement = false;

/**
 * @generated
 */
protected SQLStatementMappingGenImpl() {
	super();
}
/**
 * Sets the meta object of this instance and initializes its delegates.
 * @generated
 */
public RefObject initInstance() {

	refSetMetaObject(eClassSQLStatementMapping());
	initInstanceDelegates();

	return this;
}
/**
 * Returns the meta object for class '{@link com.ibm.etools.rad.model.core.SQLStatementMapping <em>SQL Statement Mapping</em>}'.
 *
 * @return   The meta object for class '<em>SQL Statement Mapping</em>'.
 * @generated
 */
public EClass eClassSQLStatementMapping() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getSQLStatementMapping();
}
/**
 * @return ModelPackage
 * @generated
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * This gets the SQL Statement attribute.  
 * @return String
 * @generated
 */
public String getSQLStatement() {
  if (setSQLStatement)
    return sqlStatement;
  // If the structural feature has a default value then return it
  String defaultValue = (String)((ModelPackageGen)ePackageModel()).getSQLStatementMapping_SQLStatement().refGetDefaultValue();
  return defaultValue;
}
/**
 * This sets the SQL Statement attribute.
 * @param newValue String
 * @generated
 */
public void setSQLStatement(String newValue) {
   ((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getSQLStatementMapping_SQLStatement(), sqlStatement, newValue);
}
/**
 * This unsets the SQL Statement attribute.
 * @generated
 */
public void unsetSQLStatement() {
	notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getSQLStatementMapping_SQLStatement()));
}
/**
 * This returns whether the SQL Statement attribute is set.
 * @return boolean
 * @generated
 */
public boolean isSetSQLStatement() {
	 return setSQLStatement;
}
/**
 * Returns the value of the given feature, falling back to its default value.
 * @generated
 */
public Object refValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
     return getSQLStatement();
  }
  
  return super.refValue(feature);
}
/**
 * Returns the stored value of the given feature, or null if it is not set.
 * @generated
 */
public Object refBasicValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
     return setSQLStatement ? sqlStatement : null;
  }
  
  return super.refBasicValue(feature);
}
/**
 * Returns whether the given feature is set.
 * @generated
 */
public boolean refIsSet(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refIsSet(feature);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
     return isSetSQLStatement();
  }
  
  return super.refIsSet(feature);
}
/**
 * Sets the given feature.
 * @generated
 */
public void refSetValue(RefStructuralFeature feature, Object newValue) {
  EStructuralFeature eFeature = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    // Call the super
    super.refSetValue(feature, newValue);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
     setSQLStatement((String)newValue);
     return;
  }
  
  super.refSetValue(feature, newValue);
  return;

}
/**
 * Stores the value of the given feature and returns the set notification.
 * @generated
 */
public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
  com.ibm.etools.emf.notify.Notification notification = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicSetValue(feature, newValue);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
		  {
       String oldValue = sqlStatement;
			 sqlStatement = (String)newValue;
       setSQLStatement = true;
       notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getSQLStatementMapping_SQLStatement(), oldValue, newValue);
       return notification;
		 }
  }
  
  return super.refBasicSetValue(feature, newValue);
}
/**
 * Unsets the given feature.
 * @generated
 */
public void refUnsetValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    // Call the super
    super.refUnsetValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
     unsetSQLStatement();
     return;
  }
  
  super.refUnsetValue(feature);
  return;

}
/**
 * Clears the stored value of the given feature and returns the unset notification.
 * @generated
 */
public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
  com.ibm.etools.emf.notify.Notification notification = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicUnsetValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSQLStatementMapping()).getEFeatureId(eFeature)) {
   case 0:
		  {
       String oldValue = sqlStatement;
			 sqlStatement = null;
       setSQLStatement = false;
       notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getSQLStatementMapping_SQLStatement(), oldValue, getSQLStatement());
       return notification;
		 }
  }
  
  return super.refBasicUnsetValue(feature);
}
/**
 * Appends the set attributes to the superclass description.
 * @generated
 */
public String toString() {
  String superString = super.toString();
  String otherString = "";
  boolean first = true;
  boolean none = true;
  otherString += "(";  
  if (isSetSQLStatement()) {
    none = false;
    first = false; 
    otherString += "SQLStatement: " + sqlStatement;
  }
  otherString += ")";
  if (none)
    return superString;
  return superString + " " + otherString;
}
}
