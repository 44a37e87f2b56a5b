package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.model.MOF;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;

/**
 * Contains policies for promotion of properties.
 * 
 */
public class PromotionPolicy {
	public static final String copyright = 
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 "  //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Software.";  //$NON-NLS-1$ 

	/**
	 * Constructor.
	 */
	private PromotionPolicy() {
	}

	/**
	 * Determines whether all the specified properties can be promoted or not.
	 *  
	 * @param properties List of PropertySpecs to promote
	 * 
	 * @return A boolean indicating whether the properties can be promoted or not
	 */
	public static boolean arePropertiesPromotable(List properties) {
		// An empty or null list counts as not promotable, so dropping nothing is rejected.
		if (properties == null || properties.isEmpty())
			return false;

		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();

			if (!(object instanceof PropertySpec))
				return false;

			PropertySpec property = (PropertySpec) object;

			// Type is compared by identity with the mapping root classifier; an attribute with no
			// attribute set throws here.
			if (property.getAttribute().getEType() == MOF.eflowPackage
					.getMappingRoot())
				// Properties of the mapping root type can not be promoted
				return false;
		}
		return true;
	}

	/**
	 * Performs a check to see if the specified properties can be promoted
	 * together. A list of properties can be promoted as one if they have
	 * the same:
	 * <ol>
	 * <li>Attribute type (Built-in or Enumeration)</li>
	 * <li>Values for enumerated properties (if Enumeration type)</li>
	 * <li>Property editor</li>
	 * <li>Compiler</li>
	 * </ol>
	 * 
	 * @param properties List of PropertySpecs to promote
	 * 
	 * @return A boolean indicating whether the properties can be promoted or not
	 */
	public static boolean arePropertiesCompatible(List properties) {
		if (properties == null || properties.isEmpty())
			return false;
		// A single property has nothing to be compared with, so it passes without its attribute or
		// descriptor being read.
		if (properties.size() == 1)
			// Only one property is always compatible
			return true;

		// Values from the first property are the reference; every later one is compared with that
		// first, not with its neighbour.
		boolean firstIteration = true;
		EClassifier eType = null;
		String propertyEditor = null;
		String compiler = null;

		PropertySpec property;
		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {
			property = (PropertySpec) iterator.next();

			if (firstIteration) {
				eType = property.getAttribute().getEType();
				propertyEditor = property.getDescriptor().getPropertyEditor();
				compiler = property.getDescriptor().getCompiler();

				firstIteration = false;
			}
			else {
				// Check to see if attribute type is the same
				// and equal if type is an enumeration

				if (doPropertyTypesMatch(property.getAttribute().getEType(),
						eType)) {
					// Enum types pass doPropertyTypesMatch on EClass alone, so their literal sets
					// must also be compared.
					if (eType.eClass() == MOF.ecorePackage.getEEnum()) {
						if (!doEnumLiteralsMatch((EEnum) property
								.getAttribute().getEType(), (EEnum) eType))
							return false;
					}
				}
				else
					return false;

				if (!areStringsEqual(property.getDescriptor()
						.getPropertyEditor(), propertyEditor))
					return false;

				if (!areStringsEqual(property.getDescriptor().getCompiler(),
						compiler))
					return false;
			}
		}

		return true;
	}

	/**
	 * Determines whether both the specified property types match or not.
	 * For enumerated types, the EClass is checked whereas for other types
	 * (e.g. built-in ones) the objects are directly compared.
	 * 
	 * @return A boolean indicated whether the property types match or not
	 */
	public static boolean doPropertyTypesMatch(EClassifier type1,
			EClassifier type2) {
		// Any two enums match here whatever their literals; only non-enum types need the same
		// classifier instance.
		if (type1.eClass() == MOF.ecorePackage.getEEnum()) {
			if (type2.eClass() == type1.eClass())
				return true;
			else
				return false;
		}
		else {
			if (type1 == type2)
				return true;
			else
				return false;
		}
	}

	/**
	 * Determines whether the literals of the specified enumeration types are
	 * equal or not. This check is made by comparing the literal names.
	 * 
	 * @return A boolean indicating whether the two enum literals are equal or not
	 */
	public static boolean doEnumLiteralsMatch(EEnum enum1, EEnum enum2) {
		List enumLiterals1 = enum1.getELiterals();
		List enumLiterals2 = enum2.getELiterals();

		// A size mismatch exits early; after that, name sets decide, so order is ignored. Example:
		// {A,B} against {B,A} matches, but {A,A} against {A,B} gives sets {A} and {A,B}, which
		// differ.
		if (enumLiterals1.size() != enumLiterals2.size())
			return false;

		Set literal1 = new HashSet(enumLiterals1.size());
		Set literal2 = new HashSet(enumLiterals2.size());

		Iterator enumLiteralsIterator = enumLiterals1.iterator();
		while (enumLiteralsIterator.hasNext()) {
			EEnumLiteral eLiteral = (EEnumLiteral) enumLiteralsIterator.next();
			literal1.add(eLiteral.getName());
		}

		enumLiteralsIterator = enumLiterals2.iterator();
		while (enumLiteralsIterator.hasNext()) {
			EEnumLiteral eLiteral = (EEnumLiteral) enumLiteralsIterator.next();
			literal2.add(eLiteral.getName());
		}

		return literal1.equals(literal2);
	}

	/**
	 * Determines whether both the strings are equal or not. Comparison is done
	 * using the equals() method of String.
	 * 
	 * @return A boolean indicating whether the two strings are equal or not
	 */
	public static boolean areStringsEqual(String string1, String string2) {
		// Two nulls count as equal, while a null and a non-null never do.
		if ((string1 != null) && (string2 != null)) {
			return string1.equals(string2);
		}
		if (string1 == string2) {
			return true;
		}
		return false;
	}
}
