/*
 * Holds one parsed element: its type reference, nillability, default value, value interpretation
 * and constraint groups, and registers itself in the model by uuid. validateAndFixup checks the
 * type reference after the model is fully loaded. A complex type reference must resolve in the
 * model, and it then takes that type's identifier and raises the type's use count. A simple type
 * name must be one the simple type mapper knows. Failures are reported with an error number and
 * flag the model, rather than throwing.
 */
package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class TDSElement extends TDSObject {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/** Basetype */
	private TDSReference fmTypeRef = null;

	/**
	 * Defaults to false when the "nillable" attribute is missing.
	 */
	private boolean fmIsNillable = false;

	private String fmDefaultValue = null;

	/**
	 * Stays at the NONE literal unless setInterpretValueAs sees a value the enumeration
	 * recognises.
	 */
	private MRInterpretValueAsKind fmInterpretValueAs = MRInterpretValueAsKind.NONE_LITERAL;

	private ArrayList fmConstraintGroups = new ArrayList();

	public TDSElement(TDSModel model, String kind) {
		super(model);
		setTDSObjectKind(kind);
		setPrintObjectKind("Element"); //$NON-NLS-1$
	}

	public TDSReference getTypeRef() {
		return fmTypeRef;
	}

	/**
	 * Builds a fresh reference from the same attributes; the previous reference is discarded.
	 */
	public void setTypeRef(Attributes attrs) {
		fmTypeRef = new TDSReference(attrs);
	}

	public boolean isNillable() {
		return fmIsNillable;
	}

	/**
	 * Accepts "1", "true" or "yes", case-insensitive for the words; any other value, or none,
	 * gives false.
	 */
	public void setIsNillable(Attributes attrs) {
		String isNillable = attrs.getValue("nillable"); //$NON-NLS-1$
		fmIsNillable = TDSModel.toboolean(isNillable);
	}

	public String getDefaultValue() {
		return fmDefaultValue;
	}

	public void setDefaultValue(Attributes attrs) {
		fmDefaultValue = attrs.getValue("default"); //$NON-NLS-1$
	}

	public MRInterpretValueAsKind getInterpretValueAs() {
		return fmInterpretValueAs;
	}

	/**
	 * Unknown or missing values keep the current setting instead of storing null.
	 */
	public void setInterpretValueAs(Attributes attrs) {
		String value = attrs.getValue("interpretValueAs"); //$NON-NLS-1$
		if ((null != value) && (null != MRInterpretValueAsKind.get(value)))
			fmInterpretValueAs = MRInterpretValueAsKind.get(value);
	}

	/**
	 * The group is linked to this element but only stored once its addToModel is called.
	 */
	public TDSConstraintGroup createConstraintGroup() {
		TDSConstraintGroup constraintGroup = new TDSConstraintGroup(this);
		return constraintGroup;
	}

	public void addConstraintGroup(TDSConstraintGroup constraintGroup) {
		fmConstraintGroups.add(constraintGroup);

	}

	public Iterator getConstraintGroupList() {
		return fmConstraintGroups.iterator();
	}

	public void addToModel() {
		fTDSModel.addElement(this);
	}

	/**
	 * Depends on every complex type already being added to the model, because resolution looks
	 * them up by uuid.
	 */
	public void validateAndFixup() throws ImporterException {
		super.validateAndFixup();

		TDSReference ref = getTypeRef();
		// A missing reference, or one that is neither a complex nor a simple type reference, falls
		// to error 1992.
		if (null != ref && (ref.isComplexTypeReference() || ref.isSimpleTypeReference())) {

			// A reference that passed the check above but has another object kind is treated as a
			// simple type and checked by name.
			if (ref.getObjectKind().equals("ComplexType")) { //$NON-NLS-1$
				// resolve complexType reference if any
				TDSComplexType complex = getModel().getComplexType(ref);
				if (complex == null) {
					fTDSModel.getReport().addError(1995, new String[] { getLabel() });
					fTDSModel.setModelInError();
				} else {
					// Link the two together
					ref.setIdentifier(complex.getIdentifier());
					// Counts how many elements use this complex type.
					complex.setUseCount();
				}
			}
			// else must be a simpleType - look for it in definitions
			else if (!MRSimpleTypeMapper.getInstance().getSimpleTypeMapper().containsKey(ref.getLabel())) {
				// The label must be a key of the simple type mapper's map; otherwise error 1998 is
				// reported.
				fTDSModel.getReport().addError(1998, new String[] { getLabel() });
				fTDSModel.setModelInError();
			}

		} else {
			// Reported, not thrown; TDSModel.validate throws once all objects are checked.
			fTDSModel.getReport().addError(1992, new String[] { getLabel() });
			fTDSModel.setModelInError();
		}
	}

}
