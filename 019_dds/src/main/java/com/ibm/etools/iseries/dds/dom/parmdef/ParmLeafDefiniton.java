/*
 * Checks the leaf parm at the head of a parm assembly against this definition's decorator type,
 * numeric rule, segment rule and optional fixed length. When every check passes, the assembly
 * moves past the parm and one match is reported. The class also builds a default leaf for
 * insertion, using a stored default value or a fallback that depends on the numeric flag.
 * ReservedWordDefinition extends it and overrides both matching and creation.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;

/** Parm definition for a terminal leaf parm. 
 */
public class ParmLeafDefiniton extends TerminalParmDefinition {

	private DecoratorType _decoratorType;
	private boolean _isNumeric;
	private String _defaultValue;
	/**
	 * When false, a leaf split over more than one segment is rejected by match.
	 */
	private boolean _hasMultipleSegments;
	/**
	 * Zero turns the length check off. A positive value requires the leaf's value to have exactly
	 * that many characters.
	 */
	private int _length = 0;

	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric, boolean hasMultipleSegments, int length) {
		super(parmName);
		_decoratorType = decoratorType;
		_isNumeric = isNumeric;
		_hasMultipleSegments = hasMultipleSegments;
		_length = length;
	}

	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric, boolean hasMultipleSegments) {
		this(parmName, decoratorType, isNumeric, hasMultipleSegments, 0);
	}

	/**
	 * Delegates with length 0 and no multi-segment support, then keeps the given default for
	 * createParm.
	 */
	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric, String defaultValue, boolean hasMultipleSegments) {
		this(parmName, decoratorType, isNumeric, hasMultipleSegments, 0);
		_defaultValue = defaultValue;
	}

	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric) {
		this(parmName, decoratorType, isNumeric, false, 0);
	}

	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric, int length) {
		this(parmName, decoratorType, isNumeric, false, length);

	}

	public ParmLeafDefiniton(ParmName parmName, DecoratorType decoratorType,
			boolean isNumeric, String defaultValue) {
		this(parmName, decoratorType, isNumeric, defaultValue, false);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#match(com.ibm.etools.iseries.dds.dom.parmdef.ParmAssembly)
	 */
	public int match(ParmAssembly parms) {
		// The assembly only advances at the end, after all checks pass. Every rejection path
		// returns 0 without calling next.
		KeywordParmComposite parm = parms.peek();
		if (parm instanceof ParmLeaf) {
			ParmLeaf leaf = (ParmLeaf) parm;
			// Reserved-word leaves never match a plain leaf definition, whatever their decorator
			// or value.
			if (leaf instanceof ReservedWordParm) {
				return 0;
			} else if ((!_hasMultipleSegments) && leaf.getSegmentCount() > 1) {
				return 0;
			} else {
				String value = leaf.getValue();
				// Example: with _length 4, the value "ABC" (length 3) returns 0.
				if (_length > 0 && value.length() != _length) {
					return 0;
				}
				// Decorator types are compared by identity.
				if (leaf.getDecoratorType() != _decoratorType) {
					return 0;
				} else if (!matchNumeric(value)) {
					return 0;
				} else {
					parms.next();
					return 1;
				}
			}
		}
		return 0;
	}

	/**
	 * A numeric definition accepts only values that Float.parseFloat can parse: "12.5" passes and
	 * "A1" fails. Any exception, including one from a null value, counts as no match. A
	 * non-numeric definition accepts everything.
	 */
	private boolean matchNumeric(String parmValue) {
		if (_isNumeric) {
			try {
				Float.parseFloat(parmValue);
				return true;
			} catch (Exception ex) {
				return false;
			}
		} else {
			return true;
		}
	}

	public DecoratorType getDecoratorType() {
		return _decoratorType;
	}

	public boolean isNumeric() {
		return _isNumeric;
	}

	public String getDefaultValue() {
		// With no stored default, a new leaf gets "0" when numeric and "?" otherwise.
		if (_defaultValue == null) {
			if (isNumeric()) {
				return "0"; //$NON-NLS-1$
			} else {
				return "?"; //$NON-NLS-1$
			}
		}
		return _defaultValue;
	}

	public void setDefaultValue(String value) {
		_defaultValue = value;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#createParm(boolean)
	 */
	protected ParmAssembly createParm(boolean addTerminus) {
		// addTerminus is not used here. The new leaf takes this definition's decorator and its
		// default value as raw text.
		ParmLeaf leaf = DomPackage.eINSTANCE.getDomFactory().createParmLeaf();
		leaf.setDecoratorType(getDecoratorType());
		leaf.setRawValue(getDefaultValue());
		return createParmAssembly(leaf);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#toString()
	 */
	public String toString() {
		// The output shows the stored default (which may be null), not getDefaultValue. Length and
		// segment settings are left out.
		StringBuffer result = new StringBuffer("<ParmLeafDefinition decorator='"); //$NON-NLS-1$
		result.append(_decoratorType);
		result.append("' isNumeric='"); //$NON-NLS-1$
		result.append(_isNumeric);
		result.append("' defaultValue='"); //$NON-NLS-1$
		result.append(_defaultValue);
		result.append("'/>"); //$NON-NLS-1$
		return result.toString();
	}
}
