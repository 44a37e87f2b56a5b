/*
 * Declares one creation method for each kind of object in the dev part of the DDS model. It also
 * declares overloads that prefill an indicator condition or a display size condition, and it
 * exposes one shared instance through which callers obtain them.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevFactoryImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the DDS model's dev package.
 */
public interface DevFactory extends EFactory {

	/**
	 * Shared factory, built once when the interface is first initialized, so every call through
	 * DevFactory.eINSTANCE reaches the same DevFactoryImpl.
	 */
	DevFactory eINSTANCE = new DevFactoryImpl();

	ConditionableKeyword createConditionableKeyword();

	DspfField createDspfField();

	DspfFileLevel createDspfFileLevel();

	DspfRecord createDspfRecord();

	FieldPosition createFieldPosition();

	DspfFieldPosition createDspfFieldPosition();

	PrtfFieldPosition createPrtfFieldPosition();

	PrtfField createPrtfField();

	PrtfFileLevel createPrtfFileLevel();

	/**
	 * Unlike the other methods, it takes the model, the field that owns the positions and the list
	 * of those positions, and it returns a manager over them rather than a model object.
	 */
	FieldPositionManager createFieldPositionManager(DdsModel model, Field positionOwner, EList positions);

	PrtfRecord createPrtfRecord();

	DspfConstant createDspfConstant();

	DisplaySizeConditionableKeyword createDisplaySizeConditionableKeyword();

	HelpSpecification createHelpSpecification();

	IndicatorCondition createIndicatorCondition();

	/**
	 * Three further overloads start the condition from a source flag, an indicator string or a
	 * source location instead of leaving it empty.
	 */
	IndicatorCondition createIndicatorCondition(boolean hasSource);

	IndicatorCondition createIndicatorCondition(String indString);

	IndicatorCondition createIndicatorCondition(SourceLocation location);

	DisplaySizeCondition createDisplaySizeCondition();

	DisplaySizeCondition createDisplaySizeCondition(Device displaySize);

	/**
	 * Same as the overload above, with the negated flag set from the second argument.
	 */
	DisplaySizeCondition createDisplaySizeCondition(Device displaySize, boolean negated);

	PrtfConstant createPrtfConstant();

}
