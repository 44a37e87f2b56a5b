/*
 * Flattens a UML2 Association with exactly two member ends into a from side and a to side, each
 * made of a class and a property. The constructor chooses the direction: no owned ends means
 * bidirectional, with the ends taken in member order. One owned end makes that end the to
 * property, and the to class is found among the end types. Any other shape leaves some of the four
 * end fields null, so callers should check isOk before using the cardinality getters or log.
 */
package com.ibm.etools.wdz.uml.util;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * Wraps an Association, hiding details of where the information actually
 * lives inside the UML2 model.
 */
public class AssociationWrapper {

	Association association;
	org.eclipse.uml2.uml.Class fromClass = null;
	org.eclipse.uml2.uml.Class toClass = null;
	Property fromProperty = null;
	Property toProperty = null;

	/**
	 * Left false whenever the constructor returns early or finds more than one owned end.
	 */
	boolean isBidirectional;
	String name;
	public static final int ONE2ONE = 0;
	public static final int ONE2MANY = 1;
	public static final int MANY2ONE = 2;
	public static final int MANY2MANY = 3;

	public AssociationWrapper(Association association) {
		this.association = association;
		EList ends = association.getMemberEnds();
		int nrEnds = ends.size();
		// With any count other than two, the constructor returns before name or any end is set, so
		// getName returns null and isOk returns false.
		if (nrEnds != 2) {
			Debug.trace(this, "Association " + name + " has " + nrEnds
					+ " ends but we only handle 2");
			return;
		}
		EList ownedEnds = association.getOwnedEnds();
		int nrOwnedEnds = ownedEnds.size();

		name = association.getName();
		try {
			if (nrOwnedEnds == 0) {
				isBidirectional = true;
				// End 0 becomes the from side and end 1 the to side; swapEnds can reverse this
				// later.
				fromProperty = (Property) ends.get(0);
				fromClass = (org.eclipse.uml2.uml.Class) fromProperty.getClass_();
				toProperty = (Property) ends.get(1);
				toClass = (org.eclipse.uml2.uml.Class) toProperty.getClass_();
			} else if (nrOwnedEnds == 1) {
				isBidirectional = false;
				// Assume one owned end means a unidirectional association
				// (Unless navigability forbids)
				toProperty = (Property) ownedEnds.get(0);
				// A reference comparison picks the member end that is not the owned one as the
				// from property.
				if (ends.get(0) == toProperty) {
					fromProperty = (Property) ends.get(1);
				} else {
					fromProperty = (Property) ends.get(0);
				}
				fromClass = (org.eclipse.uml2.uml.Class) fromProperty.getClass_();
				EList endTypes = association.getEndTypes(); // Classes connected by
													// the association...
				if (endTypes.size() != 2) { // just in case!
					Debug.trace(this,
									"Association "
											+ name
											+ " has "
											+ endTypes.size()
											+ " endTypes, and we cannot handle that");
					return;
				} else if (endTypes.get(0) == fromClass) {
					toClass = (org.eclipse.uml2.uml.Class) endTypes.get(1);
				} else if (endTypes.get(1) == fromClass) {
					toClass = (org.eclipse.uml2.uml.Class) endTypes.get(0);
				} else { // Must never happen
					Debug.trace(this,
									"Association "
											+ name
											+ " didn't have the class:"
											+ fromClass);
					return;
				}
			} else {
				Debug.trace(this,
								"Association "
										+ name
										+ " has "
										+ nrOwnedEnds
										+ " owned ends, and we cannot handle that");
			}
		} catch (ClassCastException ce) {
			// A cast or null failure partway through keeps the fields already assigned and leaves
			// the later ones null, so the wrapper can end up partly filled.
			Debug.trace(this, "Association ''" + name
					+ " didn't have the right parts! ", ce);
		} catch (NullPointerException ne) {
			Debug.trace(this, "Association contained some null pointers! ", ne);
		}

	}

	public void log() {
		if (!isOk()) {
			Debug.trace(this, "Association info: '" + name + "' is bad!");
		} else

		{
			Debug.trace(this, "Association info: '"
							+ name
							+ (isBothWays() ? "' is Bidirectional"
									: "' is Oneway"));
			Debug.trace(this, "    from: '" + fromClass.getName() + "' "
							+ getFromProperty().getName() + "["
							+ getFromCardinality() + "]");
			Debug.trace(this, "      to: '" + toClass.getName() + "' "
							+ getFromProperty().getName() + "["
							+ getToCardinality() + "]");
		}
	}

	/**
	 * Swap the 2 ends around
	 */
	public void swapEnds() {
		// Only bidirectional wrappers are swapped; for a one-way wrapper the call only traces and
		// leaves the ends unchanged.
		if (isBothWays()) {
			org.eclipse.uml2.uml.Class tempClass = fromClass;
			Property tempProp = fromProperty;
			fromClass = toClass;
			fromProperty = toProperty;
			toClass = tempClass;
			toProperty = tempProp;
		} else {
			Debug.trace(this, "You should only swap a BothWays association!");
		}
	}

	public int getFromCardinality() {
		// The values are read crosswise: the from cardinality is toProperty's upper bound, and the
		// to cardinality is fromProperty's. Both getters throw NullPointerException on a wrapper
		// that is not ok. An unbounded end reports UML2's -1.
		int ret = toProperty.getUpper();
		return ret;
	}

	public org.eclipse.uml2.uml.Class getFromClass() {
		return fromClass;
	}

	public String getName() {
		return name;
	}

	public int getToCardinality() {
		int ret = fromProperty.getUpper();
		return ret;
	}

	public org.eclipse.uml2.uml.Class getToClass() {
		return toClass;
	}

	/**
	 * Check if this Association object was correctly filled with sane values
	 * 
	 * @return true if all the ends are set and valid
	 */
	public boolean isOk() {
		if (fromClass == null || toClass == null || fromProperty == null
				|| toProperty == null) {
			return false;
		}
		return true;
	}

	public boolean isBothWays() {
		return isBidirectional;
	}

	// Provide direct access to the Association object
	public Association getAssociation() {
		return association;
	}

	// Use our own definition for cardinality type, based on the upper bounds
	// of the two ends.
	public int getCardinalityType() {
		int cardinalityType;
		int fromCard = getFromCardinality();
		int toCard = getToCardinality();
		// Only an upper bound of exactly 1 counts as one; 0, 5 or -1 all count as many. For
		// example, from 1 and to -1 gives ONE2MANY.
		if (fromCard == 1) {
			if (toCard == 1) {
				cardinalityType = ONE2ONE;
			} else {
				cardinalityType = ONE2MANY;
			}
		} else {
			if (toCard == 1) {
				cardinalityType = MANY2ONE;
			} else {
				cardinalityType = MANY2MANY;
			}
		}
		return cardinalityType;
	}

	/**
	 * @return the fromProperty
	 */
	public Property getFromProperty() {
		return fromProperty;
	}

	/**
	 * @return the toProperty
	 */
	public Property getToProperty() {
		return toProperty;
	}
}
