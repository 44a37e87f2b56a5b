/*
 * Represents one library export as an EMF object with two features: a non-containing reference to
 * the bound module it comes from (feature 0) and a name string (feature 1). The typed getters and
 * setters store the fields and send notifications when listeners need them. The reflective eGet,
 * eSet, eUnset and eIsSet map those same feature numbers onto the accessors and pass any other
 * number to the superclass.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class LibraryCallableExportImpl 
  extends EObjectImpl
  implements LibraryCallableExport{
  public static final String copyright = "© Copyright Sample Vendor Ltd 2003, 2006.";
protected BoundModule sourceModule = null;
protected static final String NAME_EDEFAULT = null;

protected String name = NAME_EDEFAULT;

protected LibraryCallableExportImpl()
 {
  super();
 }
protected EClass eStaticClass()
 {
  return BinPackage.Literals.LIBRARY_CALLABLE_EXPORT;
 }
public BoundModule getSourceModule()
 {
  // A proxy stands in for a module not yet loaded. The first get replaces the field with the
  // resolved object and reports RESOLVE only if resolution produced a different object.
  if (sourceModule != null && sourceModule.eIsProxy())
   {
    InternalEObject oldSourceModule = (InternalEObject)sourceModule;
    sourceModule = (BoundModule)eResolveProxy(oldSourceModule);
    if (sourceModule != oldSourceModule && eNotificationRequired())
     {
      eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldSourceModule, sourceModule));
     }
   }
  return sourceModule;
 }
/**
 * Returns the field as stored, proxy or not; eGet uses this when resolve is false.
 */
public BoundModule basicGetSourceModule()
 {
  return sourceModule;
 }
public void setSourceModule(BoundModule newSourceModule)
 {
  BoundModule oldSourceModule = sourceModule;
  sourceModule = newSourceModule;
  if (eNotificationRequired())
   eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourceModule, sourceModule));
 }
public String getName()
 {
  return name;
 }
public void setName(String newName)
 {
  String oldName = name;
  name = newName;
  if (eNotificationRequired())
   eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
 }
public Object eGet(int featureID, boolean resolve, boolean coreType)
 {
  switch (featureID)
   {
    case 0:
     if (resolve) return getSourceModule();
     return basicGetSourceModule();
    case 1:
     return getName();
  }
  return super.eGet(featureID, resolve, coreType);
 }
public void eSet(int featureID, Object newValue)
 {
  switch (featureID)
   {
    case 0:
     setSourceModule((BoundModule)newValue);
     return;
    case 1:
     setName((String)newValue);
     return;
  }
  super.eSet(featureID, newValue);
 }
public void eUnset(int featureID)
 {
  switch (featureID)
   {
    case 0:
     // Unsetting restores the null default through the setter, so listeners still get a SET
     // notification.
     setSourceModule(null);
     return;
    case 1:
     setName(NAME_EDEFAULT);
     return;
  }
  super.eUnset(featureID);
 }
public boolean eIsSet(int featureID)
 {
  switch (featureID)
   {
    case 0:
     return sourceModule != null;
    case 1:
     // NAME_EDEFAULT is null, so this reduces to name != null.
     return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
  }
  return super.eIsSet(featureID);
 }
public String toString()
 {
  // For a proxy the name is not appended.
  if (eIsProxy()) return super.toString();
  
  StringBuffer result = new StringBuffer(super.toString());
  result.append(" (name: ");
  result.append(name);
  result.append(')');
  return result.toString();
 }
} //LibraryCallableExportImpl
