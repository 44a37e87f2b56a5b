package com.ibm.etools.struts.emf.strutsconfig.util;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/** 
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage
 */
public class StrutsconfigSwitch<T> {
  /**
   * The cached model package.
   */
  protected static StrutsconfigPackage modelPackage;

  /**
   * Creates an instance of the switch.
   */
  public StrutsconfigSwitch() {
    { if ( modelPackage == null ) { modelPackage = StrutsconfigPackage.eINSTANCE; } }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  public T doSwitch(final EObject theEObject) {
    // A null argument fails here with NullPointerException.
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  protected T doSwitch(final EClass theEClass, final EObject theEObject) {
    // Classifier IDs only have meaning inside this package, so the numeric dispatch is used only
    // for classes contained directly in it. Classes from other packages are walked up by their
    // first supertype until a class of this package is met. For a class elsewhere whose first
    // supertype is FormBean, the call lands on ID 4.
    if (theEClass.eContainer() == modelPackage)  {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else  {
      final List<EClass> eSuperTypes = theEClass.getESuperTypes();
      // Only the first supertype is followed, so cases for further supertypes of a class from
      // another package are never called. A class with no supertypes goes straight to defaultCase.
      return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  protected T doSwitch(final int classifierID, final EObject theEObject) {
    // The case numbers must equal the classifier IDs the package assigns. If they drift apart, the
    // cast in a case throws ClassCastException or the wrong case runs. Within each case the calls
    // go from the object's own class to its more general supertypes, ending with defaultCase, and
    // the first non-null result wins.
    switch (classifierID) {
      case 0 : {
          // The calls below follow the chain ActionMapping, DisplayableSetPropertyContainer,
          // SetPropertyContainer. FormBean, Forward and Exception0 follow the same chain.
          final ActionMapping actionMapping = (ActionMapping)theEObject;
          T result = caseActionMapping(actionMapping);
          if (result == null) { result = caseDisplayableSetPropertyContainer(actionMapping); }
          if (result == null) { result = caseSetPropertyContainer(actionMapping); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 1 : {
          final StrutsConfig strutsConfig = (StrutsConfig)theEObject;
          // StrutsConfig has no other case in its chain, so a null result goes straight to
          // defaultCase.
          T result = caseStrutsConfig(strutsConfig);
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 2 : {
          // From its own case the chain goes straight to caseSetPropertyContainer. FormProperty,
          // Controller, MessageResources and Plugin0 are handled the same way.
          final DataSource dataSource = (DataSource)theEObject;
          T result = caseDataSource(dataSource);
          if (result == null) { result = caseSetPropertyContainer(dataSource); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 3 : {
          final DisplayableSetPropertyContainer displayableSetPropertyContainer = (DisplayableSetPropertyContainer)theEObject;
          T result = caseDisplayableSetPropertyContainer(displayableSetPropertyContainer);
          if (result == null) { result = caseSetPropertyContainer(displayableSetPropertyContainer); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 4 : {
          final FormBean formBean = (FormBean)theEObject;
          T result = caseFormBean(formBean);
          if (result == null) { result = caseDisplayableSetPropertyContainer(formBean); }
          if (result == null) { result = caseSetPropertyContainer(formBean); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 5 : {
          final Forward forward = (Forward)theEObject;
          T result = caseForward(forward);
          if (result == null) { result = caseDisplayableSetPropertyContainer(forward); }
          if (result == null) { result = caseSetPropertyContainer(forward); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 6 : {
          // Like StrutsConfig, SetProperty has only its own case before defaultCase.
          final SetProperty setProperty = (SetProperty)theEObject;
          T result = caseSetProperty(setProperty);
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 7 : {
          final SetPropertyContainer setPropertyContainer = (SetPropertyContainer)theEObject;
          T result = caseSetPropertyContainer(setPropertyContainer);
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 8 : {
          final Exception0 exception0 = (Exception0)theEObject;
          T result = caseException0(exception0);
          if (result == null) { result = caseDisplayableSetPropertyContainer(exception0); }
          if (result == null) { result = caseSetPropertyContainer(exception0); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 9 : {
          final FormProperty formProperty = (FormProperty)theEObject;
          T result = caseFormProperty(formProperty);
          if (result == null) { result = caseSetPropertyContainer(formProperty); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 10 : {
          final Controller controller = (Controller)theEObject;
          T result = caseController(controller);
          if (result == null) { result = caseSetPropertyContainer(controller); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 11 : {
          final MessageResources messageResources = (MessageResources)theEObject;
          T result = caseMessageResources(messageResources);
          if (result == null) { result = caseSetPropertyContainer(messageResources); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case 12 : {
          final Plugin0 plugin0 = (Plugin0)theEObject;
          T result = casePlugin0(plugin0);
          if (result == null) { result = caseSetPropertyContainer(plugin0); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      // IDs outside 0 to 12 go to defaultCase without any type-specific case.
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Action Mapping</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Action Mapping</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping
   */
  public T caseActionMapping(final ActionMapping object) {
    // Null keeps the switch going. An override returning a value stops it for ActionMapping
    // objects only, since no other case calls this method.
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Struts Config</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Struts Config</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig
   */
  public T caseStrutsConfig(final StrutsConfig object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Data Source</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Data Source</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.DataSource
   */
  public T caseDataSource(final DataSource object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Displayable Set Property Container</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Displayable Set Property Container</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
   */
  public T caseDisplayableSetPropertyContainer(final DisplayableSetPropertyContainer object) {
    // This is also called for ActionMapping, FormBean, Forward and Exception0 when their own case
    // returns null.
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Form Bean</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Form Bean</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.FormBean
   */
  public T caseFormBean(final FormBean object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Forward</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Forward</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.Forward
   */
  public T caseForward(final Forward object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Set Property</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Set Property</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty
   */
  public T caseSetProperty(final SetProperty object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Set Property Container</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Set Property Container</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
   */
  public T caseSetPropertyContainer(final SetPropertyContainer object) {
    // This is the fallback for every class except StrutsConfig and SetProperty. A value returned
    // here answers for all of those subtypes whose own cases return null.
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Exception</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Exception</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.Exception0
   */
  public T caseException0(final Exception0 object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Form Property</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Form Property</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty
   */
  public T caseFormProperty(final FormProperty object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Controller</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Controller</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.Controller
   */
  public T caseController(final Controller object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Message Resources</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Message Resources</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources
   */
  public T caseMessageResources(final MessageResources object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Plugin0</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Plugin0</em>'.
   * @see com.ibm.etools.struts.emf.strutsconfig.Plugin0
   */
  public T casePlugin0(final Plugin0 object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see org.eclipse.emf.ecore.EObject
   */
  public T defaultCase(final EObject object) {
    // Its result becomes the result of doSwitch whenever every earlier case gives null. Left as
    // is, doSwitch then returns null.
    return null;
  }

} //StrutsconfigSwitch
