package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

/**
 * @generated
 */
public abstract class MenuViewGenImpl extends com.ibm.etools.rad.model.core.impl.RADViewImpl implements com.ibm.etools.rad.model.core.gen.MenuViewGen, com.ibm.etools.rad.model.core.RADView {

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";	

  protected com.ibm.etools.rad.model.core.RADSubMenu menu = null;
  protected com.ibm.etools.rad.model.core.MenuData menuData = null;
  protected boolean setMenu = false;
  protected boolean setMenuData = false;

  protected MenuViewGenImpl() {
    super();
  }

  /**
   * @generated
   */
  public RefObject initInstance() {
    this.refSetMetaObject(eClassMenuView());
    initInstanceDelegates();
    return this;
  }

  /**

   * @generated
   */
  public com.ibm.etools.emf.ecore.EClass eClassMenuView() {
    return ePackageModel().getMenuView();
  }

  /**

   * @generated
   */
  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**

   * @generated
   */
  public com.ibm.etools.rad.model.core.RADSubMenu getMenu() {
    try {
      if (menu == null) {
        return null;
      }
      menu = (com.ibm.etools.rad.model.core.RADSubMenu) ((InternalProxy)menu).resolve((RefObject)this);
      if (menu == null) {
        setMenu = false;
      }
      return menu;
    }catch (Exception e) {
      return null;
    }
  }

  /**

   * @generated
   */
  public void setMenu(com.ibm.etools.rad.model.core.RADSubMenu value) {
    refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getMenuView_Menu(), menu, value);
  }

  /**

   * @generated
   */
  public void unsetMenu() {
    refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getMenuView_Menu(), menu);
  }

  /**

   * @generated
   */
  public boolean isSetMenu() {
    return setMenu;
  }

  /**

   * @generated
   */
  public com.ibm.etools.rad.model.core.MenuData getMenuData() {
    try {
      if (menuData == null) {
        return null;
      }
      menuData = (com.ibm.etools.rad.model.core.MenuData) ((InternalProxy)menuData).resolve((RefObject)this);
      if (menuData == null) {
        setMenuData = false;
      }
      return menuData;
    }catch (Exception e) {
      return null;
    }
  }

  /**

   * @generated
   */
  public void setMenuData(com.ibm.etools.rad.model.core.MenuData value) {
    refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getMenuView_MenuData(), menuData, value);
  }

  /**

   * @generated
   */
  public void unsetMenuData() {
    refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getMenuView_MenuData(), menuData);
  }

  /**

   * @generated
   */
  public boolean isSetMenuData() {
    return setMenuData;
  }

  /**

   * @generated
   */
  public Object refValue(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refValue(feature);
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        result = getMenu();
        break;
      }
      case 1: {
        result = getMenuData();
        break;
      }
      default : {
        result = super.refValue(feature);
      }
    }
    return result;
  }

  /**

   * @generated
   */
  public Object refBasicValue(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicValue(feature);
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        if (setMenu && menu != null) {
          if (((InternalProxy)menu).refIsDeleted()) {
            menu = null;
            setMenu = false;
          }
          return menu;
        }else {
          return null;
        }
      }
      case 1: {
        if (setMenuData && menuData != null) {
          if (((InternalProxy)menuData).refIsDeleted()) {
            menuData = null;
            setMenuData = false;
          }
          return menuData;
        }else {
          return null;
        }
      }
      default : {
        result = super.refBasicValue(feature);
      }
    }
    return result;
  }

  /**

   * @generated
   */
  public boolean refIsSet(RefStructuralFeature feature) {
    Object result = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refIsSet(feature);
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        return isSetMenu();
      }
      case 1: {
        return isSetMenuData();
      }
      default : {
        return super.refIsSet(feature);
      }
    }
  }

  /**

   * @generated
   */
  public void refSetValue(RefStructuralFeature feature, Object value) {
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      super.refSetValue(feature, value);
      return;
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        setMenu((com.ibm.etools.rad.model.core.RADSubMenu)value);
        break;
      }
      case 1: {
        setMenuData((com.ibm.etools.rad.model.core.MenuData)value);
        break;
      }
      default : {
        super.refSetValue(feature, value);
      }
    }
  }

  /**

   * @generated
   */
  public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
    Notification notification = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicSetValue(feature, value);
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        Object oldValue = menu;
        menu = (com.ibm.etools.rad.model.core.RADSubMenu)value;
        setMenu = true;
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getMenuView_Menu(), oldValue, value);
        break;
      }
      case 1: {
        Object oldValue = menuData;
        menuData = (com.ibm.etools.rad.model.core.MenuData)value;
        setMenuData = true;
        notification = new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getMenuView_MenuData(), oldValue, value);
        break;
      }
      default : {
        notification = super.refBasicSetValue(feature, value);
      }
    }
    return notification;
  }

  /**

   * @generated
   */
  public void refUnsetValue(RefStructuralFeature feature) {
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      super.refUnsetValue(feature);
      return;
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        unsetMenu();
        break;
      }
      case 1: {
        unsetMenuData();
        break;
      }
      default : {
        super.refUnsetValue(feature);
      }
    }
  }

  /**

   * @generated
   */
  public Notification refBasicUnsetValue(RefStructuralFeature feature) {
    Notification notification = null;
    EStructuralFeature eFeature = null;
    try {
      eFeature = (EStructuralFeature) feature;
    }catch (ClassCastException e) {
      return super.refBasicUnsetValue(feature);
    }
    switch (((InternalEClassifier)eClassMenuView()).getEFeatureId(eFeature)) {
      
      case 0: {
        Object oldValue = menu;
        menu = null;
        setMenu = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getMenuView_Menu(), oldValue, null);
        break;
      }
      case 1: {
        Object oldValue = menuData;
        menuData = null;
        setMenuData = false;
        notification = new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getMenuView_MenuData(), oldValue, null);
        break;
      }
      default : {
        notification = super.refBasicUnsetValue(feature);
      }
    }
    return notification;
  }

}
