/*
 * Decides, by XSD block rules, whether an element may be replaced by members of its substitution
 * group, and whether one element belongs to the group headed by a named element. isSubstitutable
 * follows the chain of substitution group affiliations upward from the candidate. At each head it
 * checks that neither the schema's blockDefault nor the head's own block forbids substitution.
 */
package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class XSDSubstitutionGroupHelper {

	// encapsulates XSD semantics for deciding whether element substitution is
	// permitted
	//
	private final boolean isElementPermitSubstitution(
			XSDElementDeclaration head) {
		// ALL or SUBSTITUTION in the block set forbids substitution; extension or restriction
		// entries alone leave it allowed.
		for (Iterator iterElem = head.getBlock().iterator(); iterElem.hasNext();) {
			XSDDisallowedSubstitutions blocked = (XSDDisallowedSubstitutions) iterElem
					.next();
			switch (blocked.getValue()) {
			case XSDDisallowedSubstitutions.ALL:
			case XSDDisallowedSubstitutions.SUBSTITUTION:
				return false;
			}
		}
		return true;
	}

	/**
	 * The schema default and the element's own block must both allow substitution.
	 */
	public boolean isElementSubstitutionPermitted(XSDElementDeclaration head) {

		if (!isSchemaPermitSubstitution(head.getSchema())
				|| !isElementPermitSubstitution(head)) {
			return false;
		}
		return true;
	}

	private final boolean isSchemaPermitSubstitution(XSDSchema schema) {
		for (Iterator iterSchema = schema.getBlockDefault().iterator(); iterSchema
				.hasNext();) {
			XSDDisallowedSubstitutions blocked = (XSDDisallowedSubstitutions) iterSchema
					.next();
			switch (blocked.getValue()) {
			case XSDDisallowedSubstitutions.ALL:
			case XSDDisallowedSubstitutions.SUBSTITUTION:
				return false;
			}
		}
		return true;
	}

	/**
	 * Return whether element substituting is a member of the substitution group
	 * headed by element substituted.
	 */
	public boolean isSubstitutable(String substitutedNamespace,
			String substitutedName, XSDElementDeclaration substituting) {
		// A fresh set on each call holds the elements already visited.
		return isSubstitutableRecursive(substitutedNamespace, substitutedName,
				substituting, new HashSet());
	}

	private boolean isSubstitutableRecursive(String substitutedNamespace,
			String substitutedName, XSDElementDeclaration substituting,
			Set processedElements) {
		boolean substitutable = false;
		// A match on name and namespace ends the search, so an element counts as substitutable for
		// itself. Otherwise the candidate is marked visited and its head is tried next, but only
		// if that head permits substitution. A head seen before, a missing head or a blocking head
		// gives false. For example, with C affiliated to B and B affiliated to A, asking for A
		// checks C, then B, then A.
		if (substituting.hasNameAndTargetNamespace(substitutedName,
				substitutedNamespace)) {
			substitutable = true;
		} else if (!processedElements.contains(substituting)) {
			processedElements.add(substituting);
			final XSDElementDeclaration newSubstituting = substituting
					.getSubstitutionGroupAffiliation();
			if (newSubstituting != null
					&& isElementSubstitutionPermitted(newSubstituting)) {
				substitutable = isSubstitutableRecursive(substitutedNamespace,
						substitutedName, newSubstituting, processedElements);
			}
		}
		return substitutable;
	}
}
