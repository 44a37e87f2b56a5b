/*
 * Creates the objects of the message-validation model for EMF. init obtains the factory,
 * preferring one already registered under the package's namespace URI. create, createFromString
 * and convertToString then map a classifier ID from the package to a concrete constructor or
 * converter. Each typed create method returns a new Impl instance, and MRRuleCoExistKind is the
 * one data type converted to and from its string form. The factory keeps no state of its own; its
 * package comes from EFactoryImpl.getEPackage.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel;
import com.ibm.etools.msg.msgvalidation.MRRuleType;
import com.ibm.etools.msg.msgvalidation.MRRuleValidValues;
import com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint;
import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Concrete MSGValidationFactory; the Impl classes it instantiates have constructors that need not
 * be public, so callers obtain instances through these methods.
 */
public class MSGValidationFactoryImpl extends EFactoryImpl implements MSGValidationFactory
{

    /**
     * Returns the registered factory when there is one, and otherwise a new unregistered instance,
     * so the caller always receives a non-null factory.
     */
    public static MSGValidationFactory init()
    {
        try
        {
            // The cast throws ClassCastException if the registry holds a factory of another type
            // for this URI; the catch below turns that into a logged fallback.
            MSGValidationFactory theMSGValidationFactory = (MSGValidationFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/msgmodel/2003/MSGValidation");  //$NON-NLS-1$ 
            if (theMSGValidationFactory != null)
            {
                return theMSGValidationFactory;
            }
        }
        catch (Exception exception)
        {
            // Any failure in the lookup is only logged through the Ecore plugin, and control falls
            // through to build a local factory instead of propagating the error.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached both when nothing is registered (lookup returned null) and after a logged
        // exception.
        return new MSGValidationFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass)
    {
        // The classifier ID selects the Impl to build; for example an EClass with ID 13 yields
        // createMRRuleDeployMessage(). IDs with no case here, such as 2, 6, 7, 8 or anything above
        // 17, fall to default and throw IllegalArgumentException naming the class.
        switch (eClass.getClassifierID())
        {
            case 0:
                return createMRRuleCoExistence();
            case 1:
                return createMRRuleMessageCoExistence();
            case 3:
                return createMRRuleValueConstraint();
            case 4:
                return createMRRuleValueRangeConstraint();
            case 5:
                return createMRRuleCoExistenceConstraints();
            case 9:
                return createMRRuleType();
            case 10:
                return createMRRulesDeployCoExistence();
            case 11:
                return createMRRulesDeployMultiElement();
            case 12:
                return createMRRulesDeployDependentElements();
            case 13:
                return createMRRuleDeployMessage();
            case 14:
                return createMRRuleDeployMessageSet();
            case 15:
                return createMRRuleValidValues();
            case 16:
                return createMRRulesDeployValidValues();
            case 17:
                return createMRRuleMessageLevel();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue)
    {
        // Only classifier ID 18, MRRuleCoExistKind, can be parsed from text; every other data type
        // ID throws IllegalArgumentException with the datatype's name.
        switch (eDataType.getClassifierID())
        {
            case 18:
                return createMRRuleCoExistKindFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue)
    {
        // Mirrors createFromString: ID 18 is the only data type that can be written as text, and
        // any other ID throws.
        switch (eDataType.getClassifierID())
        {
            case 18:
                return convertMRRuleCoExistKindToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Each typed create method, here and below, builds a new instance on every call, so no two
     * callers share a model object.
     */
    public MRRuleCoExistence createMRRuleCoExistence()
    {
        MRRuleCoExistenceImpl mrRuleCoExistence = new MRRuleCoExistenceImpl();
        return mrRuleCoExistence;
    }

    public MRRuleMessageCoExistence createMRRuleMessageCoExistence()
    {
        MRRuleMessageCoExistenceImpl mrRuleMessageCoExistence = new MRRuleMessageCoExistenceImpl();
        return mrRuleMessageCoExistence;
    }

    public MRRuleValueConstraint createMRRuleValueConstraint()
    {
        MRRuleValueConstraintImpl mrRuleValueConstraint = new MRRuleValueConstraintImpl();
        return mrRuleValueConstraint;
    }

    public MRRuleValueRangeConstraint createMRRuleValueRangeConstraint()
    {
        MRRuleValueRangeConstraintImpl mrRuleValueRangeConstraint = new MRRuleValueRangeConstraintImpl();
        return mrRuleValueRangeConstraint;
    }

    public MRRuleCoExistenceConstraints createMRRuleCoExistenceConstraints()
    {
        MRRuleCoExistenceConstraintsImpl mrRuleCoExistenceConstraints = new MRRuleCoExistenceConstraintsImpl();
        return mrRuleCoExistenceConstraints;
    }

    public MRRuleType createMRRuleType()
    {
        MRRuleTypeImpl mrRuleType = new MRRuleTypeImpl();
        return mrRuleType;
    }

    public MRRulesDeployCoExistence createMRRulesDeployCoExistence()
    {
        MRRulesDeployCoExistenceImpl mrRulesDeployCoExistence = new MRRulesDeployCoExistenceImpl();
        return mrRulesDeployCoExistence;
    }

    public MRRulesDeployMultiElement createMRRulesDeployMultiElement()
    {
        MRRulesDeployMultiElementImpl mrRulesDeployMultiElement = new MRRulesDeployMultiElementImpl();
        return mrRulesDeployMultiElement;
    }

    public MRRulesDeployDependentElements createMRRulesDeployDependentElements()
    {
        MRRulesDeployDependentElementsImpl mrRulesDeployDependentElements = new MRRulesDeployDependentElementsImpl();
        return mrRulesDeployDependentElements;
    }

    public MRRuleDeployMessage createMRRuleDeployMessage()
    {
        MRRuleDeployMessageImpl mrRuleDeployMessage = new MRRuleDeployMessageImpl();
        return mrRuleDeployMessage;
    }

    public MRRuleDeployMessageSet createMRRuleDeployMessageSet()
    {
        MRRuleDeployMessageSetImpl mrRuleDeployMessageSet = new MRRuleDeployMessageSetImpl();
        return mrRuleDeployMessageSet;
    }

    public MRRuleValidValues createMRRuleValidValues()
    {
        MRRuleValidValuesImpl mrRuleValidValues = new MRRuleValidValuesImpl();
        return mrRuleValidValues;
    }

    public MRRulesDeployValidValues createMRRulesDeployValidValues()
    {
        MRRulesDeployValidValuesImpl mrRulesDeployValidValues = new MRRulesDeployValidValuesImpl();
        return mrRulesDeployValidValues;
    }

    public MRRuleMessageLevel createMRRuleMessageLevel()
    {
        MRRuleMessageLevelImpl mrRuleMessageLevel = new MRRuleMessageLevelImpl();
        return mrRuleMessageLevel;
    }

    public MRRuleCoExistKind createMRRuleCoExistKindFromString(EDataType eDataType, String initialValue)
    {
        // Resolves the text through the enumeration's own lookup; the factory adds no parsing of
        // its own.
        MRRuleCoExistKind result = MRRuleCoExistKind.get(initialValue);
        // A null lookup result becomes an IllegalArgumentException that quotes both the rejected
        // text and the datatype name, so this method never returns null.
        if (result == null)
        {
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return result;
    }

    public String convertMRRuleCoExistKindToString(EDataType eDataType, Object instanceValue)
    {
        // Null passes through as null; any other value is written with its toString(), with no
        // check that it is an MRRuleCoExistKind.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public MSGValidationPackage getMSGValidationPackage()
    {
        // Same package object EFactoryImpl holds, cast to the model's typed package interface.
        return (MSGValidationPackage)getEPackage();
    }

    public static MSGValidationPackage getPackage()
    {
        // Static access to the package singleton, usable without a factory instance.
        return MSGValidationPackage.eINSTANCE;
    }

}
