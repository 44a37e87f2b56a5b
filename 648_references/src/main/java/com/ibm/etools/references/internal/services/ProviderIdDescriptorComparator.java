/*
 * Sorts provider descriptors by the text of their QualifiedName id, placing descriptors with a
 * null id before all others.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.services.providers.IProvider;

import java.util.Comparator;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Orders descriptors by their qualified id, with descriptors without id first.
 */
public class ProviderIdDescriptorComparator<P extends Service.ProviderDescriptor<? extends IProvider>> implements
		Comparator<P> {

	public int compare(P o1, P o2) {
		QualifiedName n1 = o1.getId();
		QualifiedName n2 = o2.getId();
		// Two null ids compare equal.
		if (n1 == null) {
			return n2 == null ? 0 : -1;
		}
		if (n2 == null) {
			return 1;
		}
		// Ids are compared character by character on their toString text.
		return n1.toString().compareTo(n2.toString());
	}
}
