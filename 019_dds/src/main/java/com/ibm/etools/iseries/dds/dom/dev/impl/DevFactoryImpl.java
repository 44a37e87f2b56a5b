package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.KeyboardShift;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.SFLMSGFieldType;
import com.ibm.etools.iseries.dds.dom.dev.WindowType;

import java.util.BitSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DevFactoryImpl extends EFactoryImpl implements DevFactory
{

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public DevFactoryImpl()
    {
        super();
    }

    /**
	 * @generated
	 */
    public EObject create(EClass eClass)
    {
        switch (eClass.getClassifierID())
        {
            case 0:
                return createConditionableKeyword();
            case 4:
                return createDspfField();
            case 5:
                return createDspfFileLevel();
            case 6:
                return createDspfRecord();
            case 7:
                return createHelpSpecification();
            case 8:
                return createIndicatorCondition();
            case 12:
                return createDisplaySizeCondition();
            case 14:
                return createPrtfConstant();
            case 17:
                return createFieldPosition();
            case 18:
                return createDspfFieldPosition();
            case 19:
                return createPrtfFieldPosition();
            case 20:
                return createPrtfField();
            case 21:
                return createPrtfFileLevel();
            case 23:
                return createPrtfRecord();
            case 24:
                return createDspfConstant();
            case 25:
                return createDisplaySizeConditionableKeyword();
            case 26:
                return createCoordinate();
            case 29:
                return createCheckAttributes();
            case 30:
                return createDisplayAttributes();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
	 * @generated
	 */
    public Object createFromString(EDataType eDataType, String initialValue)
    {
        switch (eDataType.getClassifierID())
        {
            case 32:
                {
                    Device result = Device.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 33:
                {
                    RecordType result = RecordType.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 34:
                {
                    WindowType result = WindowType.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 35:
                {
                    HelpAreaType result = HelpAreaType.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 36:
                {
                    KeyboardShift result = KeyboardShift.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 37:
                {
                    SFLMSGFieldType result = SFLMSGFieldType.get(initialValue);
                    if (result == null)
                        throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
                }
            case 38:
                return createBitSetFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
	 * @generated
	 */
    public String convertToString(EDataType eDataType, Object instanceValue)
    {
        switch (eDataType.getClassifierID())
        {
            case 32:
                return instanceValue == null ? null : instanceValue.toString();
            case 33:
                return instanceValue == null ? null : instanceValue.toString();
            case 34:
                return instanceValue == null ? null : instanceValue.toString();
            case 35:
                return instanceValue == null ? null : instanceValue.toString();
            case 36:
                return instanceValue == null ? null : instanceValue.toString();
            case 37:
                return instanceValue == null ? null : instanceValue.toString();
            case 38:
                return convertBitSetToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
	 * @generated
	 */
    public ConditionableKeyword createConditionableKeyword()
    {
        ConditionableKeywordImpl conditionableKeyword = new ConditionableKeywordImpl();
        return conditionableKeyword;
    }

    /**
	 * @generated
	 */
    public DspfField createDspfField()
    {
        DspfFieldImpl dspfField = new DspfFieldImpl();
        return dspfField;
    }

    /**
	 * @generated
	 */
    public DspfFileLevel createDspfFileLevel()
    {
        DspfFileLevelImpl dspfFileLevel = new DspfFileLevelImpl();
        return dspfFileLevel;
    }

    /**
	 * @generated
	 */
    public DspfRecord createDspfRecord()
    {
        DspfRecordImpl dspfRecord = new DspfRecordImpl();
        return dspfRecord;
    }

    /**
	 * @generated
	 */
    public FieldPosition createFieldPosition()
    {
        FieldPositionImpl fieldPosition = new FieldPositionImpl();
        return fieldPosition;
    }

    /**
	 * @generated
	 */
    public DspfFieldPosition createDspfFieldPosition()
    {
        DspfFieldPositionImpl dspfFieldPosition = new DspfFieldPositionImpl();
        return dspfFieldPosition;
    }

    /**
	 * @generated
	 */
    public PrtfFieldPosition createPrtfFieldPosition()
    {
        PrtfFieldPositionImpl prtfFieldPosition = new PrtfFieldPositionImpl();
        return prtfFieldPosition;
    }

    /**
	 * @generated
	 */
    public PrtfField createPrtfField()
    {
        PrtfFieldImpl prtfField = new PrtfFieldImpl();
        return prtfField;
    }

    /**
	 * @generated
	 */
    public PrtfFileLevel createPrtfFileLevel()
    {
        PrtfFileLevelImpl prtfFileLevel = new PrtfFileLevelImpl();
        return prtfFileLevel;
    }

    /**
	 * @generated not
	 */
    public PrtfPositionManager createPrtfPositionManager(Field field)
    {
        return new PrtfPositionManager(field);
    }

    /**
	 * @generated not
	 */
    public DspfPositionManager createDspfPositionManager(Field field)
    {
        return new DspfPositionManager(field);
    }

    /**
	 * @generated not
	 */
    public FieldPositionManager createFieldPositionManager(DdsModel model, Field positionOwner, EList positions)
    {
        FieldPositionManager manager;
        if ((positionOwner instanceof PrtfField) || (positionOwner instanceof PrtfConstant)
                || (model != null && model.getDdsType() == DdsType.PRTF_LITERAL))
        {
            // PRTF: a Field or a Constant
            manager = createPrtfPositionManager(positionOwner);
        }
        else
        {
            // DSPF: a Field
            manager = createDspfPositionManager(positionOwner);
        }
        manager.setPositions(positions);
        return manager;
    }

    /**
	 * @generated
	 */
    public PrtfRecord createPrtfRecord()
    {
        PrtfRecordImpl prtfRecord = new PrtfRecordImpl();
        return prtfRecord;
    }

    /**
	 * @generated
	 */
    public DspfConstant createDspfConstant()
    {
        DspfConstantImpl dspfConstant = new DspfConstantImpl();
        return dspfConstant;
    }

    /**
	 * @generated
	 */
    public DisplaySizeConditionableKeyword createDisplaySizeConditionableKeyword()
    {
        DisplaySizeConditionableKeywordImpl displaySizeConditionableKeyword = new DisplaySizeConditionableKeywordImpl();
        return displaySizeConditionableKeyword;
    }

    /**
	 * @generated
	 */
    public Coordinate createCoordinate()
    {
        CoordinateImpl coordinate = new CoordinateImpl();
        return coordinate;
    }

    /**
	 * @generated
	 */
    public CheckAttributes createCheckAttributes()
    {
        CheckAttributesImpl checkAttributes = new CheckAttributesImpl();
        return checkAttributes;
    }

    /**
	 * @generated
	 */
    public DisplayAttributes createDisplayAttributes()
    {
        DisplayAttributesImpl displayAttributes = new DisplayAttributesImpl();
        return displayAttributes;
    }

    /**
	 * @generated
	 */
    public BitSet createBitSetFromString(EDataType eDataType, String initialValue)
    {
        return (BitSet)super.createFromString(eDataType, initialValue);
    }

    /**
	 * @generated
	 */
    public String convertBitSetToString(EDataType eDataType, Object instanceValue)
    {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
	 * @generated not
	 */
    public HelpSpecification createHelpSpecification()
    {
        HelpSpecificationImpl helpSpecification = new HelpSpecificationImpl();
        return helpSpecification;
    }

    /**
	 * @generated not
	 */
    public IndicatorCondition createIndicatorCondition()
    {
        IndicatorConditionImpl indicatorCondition = new IndicatorConditionImpl();
        return indicatorCondition;
    }

    /**
	 * @generated not
	 */
    public IndicatorCondition createIndicatorCondition(boolean hasSource)
    {
        if (hasSource)
        {
            return createIndicatorCondition(DomPackage.eINSTANCE.getDomFactory().createSourceLocation());
        }
        else
        {
            return createIndicatorCondition(""); //$NON-NLS-1$
        }
    }

    /**
	 * @generated not
	 */
    public IndicatorCondition createIndicatorCondition(String indString)
    {
        IndicatorConditionImpl indicatorCondition = new IndicatorConditionImpl();
        indicatorCondition.setIndicatorExpression(indString);
        return indicatorCondition;
    }

    /**
	 * @generated not
	 */
    public IndicatorCondition createIndicatorCondition(SourceLocation location)
    {
        IndicatorConditionImpl indicatorCondition = new IndicatorConditionImpl();
        indicatorCondition.setSourceLocation(location);
        return indicatorCondition;
    }

    /**
	 * @generated not
	 */
    public DisplaySizeCondition createDisplaySizeCondition()
    {
        DisplaySizeConditionImpl displaySizeCondition = new DisplaySizeConditionImpl();
        return displaySizeCondition;
    }

    /**
	 * @generated not
	 */
    public DisplaySizeCondition createDisplaySizeCondition(Device displaySize)
    {
        return createDisplaySizeCondition(displaySize, false);
    }

    /**
	 * @generated not
	 */
    public DisplaySizeCondition createDisplaySizeCondition(Device displaySize, boolean negated)
    {
        DisplaySizeConditionImpl displaySizeCondition = new DisplaySizeConditionImpl();
        displaySizeCondition.setIndex(displaySize);
        displaySizeCondition.setNegated(negated);
        return displaySizeCondition;
    }

    /**
	 * @generated
	 */
    public PrtfConstant createPrtfConstant()
    {
        PrtfConstantImpl prtfConstant = new PrtfConstantImpl();
        return prtfConstant;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public DevPackage getDevPackage()
    {
        return (DevPackage)getEPackage();
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public static DevPackage getPackage()
    {
        return DevPackage.eINSTANCE;
    }

} //DevFactoryImpl
