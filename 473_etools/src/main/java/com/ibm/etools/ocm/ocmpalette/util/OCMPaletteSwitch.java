package com.ibm.etools.ocm.ocmpalette.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;
import com.ibm.etools.ocm.ocmpalette.AnnotatedCreationEntry;
import com.ibm.etools.ocm.ocmpalette.ConnectionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.FunctionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPaletteFactory;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;
import com.ibm.etools.ocm.ocmpalette.impl.OCMPaletteFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the calling of <code>doSwitch</code>
 * on an object of this model, and
 * dynamically dispatches a call to the <code>caseXXX</code>
 * for the corresponding class of the model,
 * or <code>defaultCase</code> when there is no such <code>caseXXX</code>.
 * <!-- end-user-doc -->
 * @generated
 */
public class OCMPaletteSwitch
{
  /**
   * @generated
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

  /**
   * <!-- begin-user-doc -->
   * Main package for the model.
   * <!-- end-user-doc -->
   * @generated
   */
  protected static OCMPalettePackage pkg;

  /**
   * <!-- begin-user-doc -->
   * Factory for the model.
   * <!-- end-user-doc -->
   * @generated
   */
  protected static OCMPaletteFactory factory;

  /**
   * Constructor
   * <!-- begin-user-doc -->
   * Initializes <code>pkg</code> and <code>factory</code>.
   * <!-- end-user-doc -->
   * @generated
   */
  public OCMPaletteSwitch()
  {
    pkg = OCMPaletteFactoryImpl.getPackage();
    factory = (OCMPaletteFactory)((RefPackage)pkg).getFactory();
  }

  /**
   * <!-- begin-user-doc -->
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(RefObject refObject)
  {
    RefObject rc =
      ((RefBaseObject) refObject)
        .refMetaObject();
    switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) rc).getName()))
    {
      case 0 : // FunctionCreationEntry
        {
          FunctionCreationEntry functionCreationEntry = (FunctionCreationEntry)refObject;
          Object result
            = caseFunctionCreationEntry(functionCreationEntry);
          if (result == null)
          {
            result = caseAbstractToolEntry(functionCreationEntry);
          }
          if (result == null)
          {
            result = caseMOFCreationToolEntry(functionCreationEntry);
          }
          if (result == null)
          {
            result = caseEntry(functionCreationEntry);
          }
          if (result == null)
          {
            result = defaultCase(refObject);
          }
          return result;
        }
        // end FunctionCreationEntry
      case 1 : // AnnotatedCreationEntry
        {
          AnnotatedCreationEntry annotatedCreationEntry = (AnnotatedCreationEntry)refObject;
          Object result
            = caseAnnotatedCreationEntry(annotatedCreationEntry);
          if (result == null)
          {
            result = caseAbstractToolEntry(annotatedCreationEntry);
          }
          if (result == null)
          {
            result = caseEntry(annotatedCreationEntry);
          }
          if (result == null)
          {
            result = defaultCase(refObject);
          }
          return result;
        }
        // end AnnotatedCreationEntry
      case 2 : // ConnectionCreationEntry
        {
          ConnectionCreationEntry connectionCreationEntry = (ConnectionCreationEntry)refObject;
          Object result
            = caseConnectionCreationEntry(connectionCreationEntry);
          if (result == null)
          {
            result = caseMOFCreationToolEntry(connectionCreationEntry);
          }
          if (result == null)
          {
            result = caseAbstractToolEntry(connectionCreationEntry);
          }
          if (result == null)
          {
            result = caseEntry(connectionCreationEntry);
          }
          if (result == null)
          {
            result = defaultCase(refObject);
          }
          return result;
        }
        // end ConnectionCreationEntry
      default :
        return defaultCase(refObject);
    }
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>Function Creation Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>Function Creation Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseFunctionCreationEntry(FunctionCreationEntry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>Annotated Creation Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>Annotated Creation Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseAnnotatedCreationEntry(AnnotatedCreationEntry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>Connection Creation Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>Connection Creation Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseConnectionCreationEntry(ConnectionCreationEntry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>Abstract Tool Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>Abstract Tool Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseAbstractToolEntry(AbstractToolEntry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>MOF Creation Tool Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>MOF Creation Tool Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseMOFCreationToolEntry(MOFCreationToolEntry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of <em>Entry</em>.
   * Returning a non-null result ends the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of <em>Entry</em>.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object caseEntry(Entry object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result for an object that no other <code>caseXXX</code> handled.
   * <!-- end-user-doc -->
   * @param refObject the target of the switch.
   * @return the default result of the switch.
   * @see #doSwitch(RefObject)
   * @generated
   */
  public Object defaultCase(RefObject refObject)
  {
    return null;
  }

}
