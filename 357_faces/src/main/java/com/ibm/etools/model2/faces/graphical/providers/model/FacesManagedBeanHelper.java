/*
 * Resolves JSF action expressions, dotted text such as bean.property.method, against the managed
 * beans declared in the project's faces config, and lists bean names and candidate action methods.
 * findAction splits the text into segments and looks up the bean by the first segment. It loads
 * the bean class as a JDT type, walks any middle segments as bean properties through a
 * BeanInfoHelper adapter, and looks up a no-argument method named by the last segment. The
 * returned FacesActionHelper counts as found only after that method passes validActionMethod, and
 * it can then open the method's type in a Java editor.
 */
package com.ibm.etools.model2.faces.graphical.providers.model;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.impl.ManagedBeanImpl;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.FacesHelper;
import com.ibm.etools.model2.faces.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public class FacesManagedBeanHelper extends FacesHelper
{
  public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

  /**
   * Holds one resolution result; completelyInitialized starts false and becomes true only in
   * configureFacesActionHelper, after the enclosing type and the action method have both been set.
   */
  public static class FacesActionHelper
  {
    IType enclosingType;
    IMethod actionMethod;
    ManagedBeanImpl beanEntry;
    boolean completelyInitialized = false;
    
    public FacesActionHelper (ManagedBeanImpl bean) {
      beanEntry = bean;
    }

     public void setEnclosingType (IType enclosingType) {
      this.enclosingType = enclosingType;
     }
     public ManagedBeanImpl getManagedBeanModel () {
       return beanEntry;
     }
     public ManagedBeanImpl getBeanEntry () {
       return beanEntry;
     }
     
     public void setBeanEntry(ManagedBeanImpl beanEntry) {
      this.beanEntry = beanEntry;
     }
     
     public IType getEnclosingType () {
      return enclosingType;
     }
     public IMethod getActionMethod () {
       return actionMethod;
     }
     public void setActionMethod (IMethod method) {
       actionMethod = method;
     }
     
     /**
      * Returns true whenever any editor part opened, even one that is not a JavaEditor and so gets
      * no selection. Returns false when no enclosing type is set or opening fails with
      * PartInitException, which is logged.
      */
     public boolean openToAction() {
      
       IEditorPart jeditor = null;
       try {
        if (enclosingType != null) {
          jeditor = EditorUtility.openInEditor(enclosingType);
          if (   jeditor != null 
              && jeditor instanceof JavaEditor) {
                ((JavaEditor)jeditor).setSelection(actionMethod);
          }
        }
      } catch (PartInitException e) { // openInEditor no longer throws JavaModelException
        Logger.logException(this.toString(), e);
      }
      return jeditor != null;
    }
    public boolean isCompletelyInitialized() {
      return completelyInitialized;
    }
    public void setCompletelyInitialized(boolean completelyInitialized) {
      this.completelyInitialized = completelyInitialized;
    }
  }

  public FacesManagedBeanHelper (IProject project) {
    super(project);
  }

  protected void performRelease () {
  }

  /**
   * Example: "bean.prop.doIt" splits into [bean, prop, doIt], the bean is found by "bean", and
   * [prop, doIt] is resolved against its class. A single segment such as "bean", null text, an
   * unknown bean or an unloadable class all end with null.
   */
  public FacesActionHelper findAction (String actionText)
  {
    FacesActionHelper helper = null;
    if (actionText != null)
      {
	ArrayList nameSegments = getNameSegments(actionText);
	if (nameSegments.size() > 1) {
	  ManagedBeanImpl bean = findManagedBean((String) nameSegments.get(0));
          if (bean != null)
	    {
            helper = new FacesActionHelper (bean);
	    String clazz = bean.getManagedBeanClass();
            if (clazz != null) {
	      IType classType = Model2Util.getType (project, clazz);
	      if (classType != null) {
		// The sublist drops the bean name, so at least one segment always remains, which
		// resolveActionMethod needs.
		resolveActionMethod (helper, classType, nameSegments.subList(1,nameSegments.size()));
	      }
	    }
          }
	}
      }				   
    // if partially initialized, then treat as if not found.
    if (  helper != null 
        && !helper.isCompletelyInitialized())
      helper = null;

    return helper;
  }
  /**
   * An action method must exist, be public and return a non-void type. That type's simple name,
   * resolved in the declaring type's context, must give exactly one candidate whose package and
   * name, joined with a dot, name a type that extends java.lang.String. A JavaModelException is
   * logged and yields false.
   */
  public static boolean validActionMethod (IMethod method) {
    boolean isAction = false;
    if (  method != null
        && method.exists()) {
      try {
        if (Flags.isPublic(method.getFlags())) {
          String ret = Signature.toString(method.getReturnType());
          if (   ret != null
              && !("void").equals(ret)) {
            String [][] resolvedRet = 
              method.getDeclaringType().resolveType(ret);
            if (   resolvedRet.length == 1
                && Model2Util.isExtenderOf(resolvedRet[0][0] + "." + resolvedRet[0][1],
                           method.getJavaProject(), 
                           "java.lang.String")){
              isAction = true;
            }
          }
        }
      } catch (JavaModelException e) {
        Logger.logException("FacesManagedBeanHelper", e);
      }
    }
    return isAction;
  }
  /**
   * The last element is the method name and any earlier elements form a property path. With [prop,
   * doIt], property prop is found on classType, its declared type becomes the enclosing type, and
   * doIt is looked up there. With [doIt] the bean class itself is used.
   */
  private void  resolveActionMethod (FacesActionHelper helper,
				       IType classType, 
				       List methods)
  {
    IType enclosingType = null;
    int size = methods.size();
    String methodName = (String) methods.get(size-1);
    Iterator propNames = 
        size> 1 ? methods.subList(0, size-1).iterator() : Collections.EMPTY_LIST.iterator();
    if (size> 1) {
      PropertyDecorator property = 
        findProperty(classType, propNames);
        // An unresolved property leaves enclosingType null, so the helper stays uninitialized and
        // findAction discards it.
        if (property != null)
          enclosingType = 
          getType((JavaClass) property.getPropertyType());
    } else if (size ==1) {
      enclosingType = classType;
    }
    if (enclosingType != null) {
      resolveActionMethod (helper, enclosingType, methodName);
    }
  }
  private void resolveActionMethod (FacesActionHelper helper,
				    IType classType, 
				    String methodName)
  {
    if (classType != null) {
      // The empty parameter array matches only a no-argument method; the returned handle may not
      // exist, which validActionMethod checks.
      IMethod actionMethod = classType.getMethod (methodName, new String [0]);
      if (   actionMethod != null
          && validActionMethod (actionMethod))
        configureFacesActionHelper(helper, classType, actionMethod);
    }
  }
  private void configureFacesActionHelper(FacesActionHelper helper, IType classType, IMethod actionMethod) {
    helper.setEnclosingType(classType);
    helper.setActionMethod(actionMethod);
    helper.setCompletelyInitialized(true);
  }
  /**
   * Relies on the type adapting to BeanInfoHelper; the adapter's result is cast and used directly.
   */
  private PropertyDecorator findProperty (IType classType, Iterator methods) 
  {
    return ((BeanInfoHelper) 
      classType.getAdapter(BeanInfoHelper.class)).findProperty(methods);
  }
  
  private IType getType (JavaClass clazz) 
  {
    // Stripping array brackets makes an array-typed property resolve to its element type.
    String fqClassName = BeanInfoHelper.stripArrayBrackets(clazz.getQualifiedNameForReflection());
    return Model2Util.getType (project, fqClassName);
  }
  /**
   * Null or empty names return null. The loop does not stop at a match, so when names repeat, the
   * last matching entry is returned.
   */
  public ManagedBeanImpl findManagedBean (String managedBeanName)
  {
    ManagedBeanImpl found = null;
    if (   managedBeanName != null
        && !managedBeanName.equals("")) {
      EList list = getManagedBeansList();
      if (list != null) {
        for (Iterator beans = list.iterator(); beans.hasNext ();) {
          ManagedBeanImpl entry = (ManagedBeanImpl) beans.next();
          if (managedBeanName.equals (entry.getManagedBeanName()))
            found = entry;
        }
      }
    }
    return found;
  }
  /**
   * Returns null rather than an empty array when no faces config or bean list is available;
   * otherwise one name per entry, in list order.
   */
  public String[] getManagedBeans() {
    EList managedBeansList = getManagedBeansList();
    String[] managedBeans = null;
    if (managedBeansList != null) {
      int size = managedBeansList.size();
      managedBeans = new String[size];
      for (int i=0; i<size; i++) {
        ManagedBeanImpl bean = (ManagedBeanImpl) managedBeansList.get(i);
        managedBeans[i] = bean.getManagedBeanName();
      }
    }
    return managedBeans;
  }
  public String[] getManagedBeanActions(String managedBeanName) {
    ArrayList actions = new ArrayList();
    ManagedBeanImpl bean = findManagedBean(managedBeanName);
    if (bean != null) {
      String beanClass = bean.getManagedBeanClass();
      if (beanClass != null) {
        IType classType = Model2Util.getType (project, beanClass);
        if (classType != null) {
          try {
            IMethod[] methods = classType.getMethods();
            for (int i=0; i<methods.length; i++) {
              IMethod method = methods[i];
              // Matches the unresolved source signature "QString;", a return type written as plain
              // String, together with zero parameters; visibility is not checked here.
              if (method.getReturnType().equals("QString;") && method.getParameterNames().length == 0) {
                actions.add(method.getElementName());
              }
            }
          } catch (JavaModelException e) {
            Logger.log(this, "Unable to get methods for managedBean");
          }
        }
      }
    }
    // Always returns an array, empty when the bean, class or methods cannot be obtained.
    return (String[])actions.toArray(new String[actions.size()]);
  }
  private EList getManagedBeansList() {
    EList managedBeans = null;
    // getFacesConfig comes from FacesHelper; a null config leaves the list null for callers to
    // handle.
    FacesConfig facesConfig = getFacesConfig();
    if (facesConfig != null)
      managedBeans = facesConfig.getManagedBean();
    return managedBeans;
  }
  /**
   * StringTokenizer skips empty tokens, so "a..b" gives [a, b], and each segment has array
   * brackets stripped before it is used as a bean, property or method name.
   */
  private ArrayList getNameSegments (String str)
  {
    ArrayList nameSegments = new ArrayList();
    for (StringTokenizer st = new StringTokenizer (str, "."); 
  	 st.hasMoreTokens(); 
  	 )
      nameSegments.add(BeanInfoHelper.stripArrayBrackets(st.nextToken()));
      
    return nameSegments;
  }
  
}
