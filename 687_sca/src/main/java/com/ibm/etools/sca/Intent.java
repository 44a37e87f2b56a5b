package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Policy intent declared in a definitions document: its qualifiers, the intents it constrains,
 * excludes and requires, and whether it applies to interactions or implementations.
 */
public interface Intent extends EObject {

	String getDescription();
	void setDescription(String value);
	List<IntentQualifier> getQualifier();
	FeatureMap getAny();
	List<QName> getContrainsQNames();
	void setContrainsQNames(List<QName> value);
	List<QName> getExcludesQNames();
	void setExcludesQNames(List<QName> value);
	InteractionOrImplementation getIntentType();
	void setIntentType(InteractionOrImplementation value);
	void unsetIntentType();
	boolean isSetIntentType();
	boolean isMutuallyExclusive();
	void setMutuallyExclusive(boolean value);
	void unsetMutuallyExclusive();
	boolean isSetMutuallyExclusive();
	String getName();
	void setName(String value);
	List<QName> getRequiresQNames();
	void setRequiresQNames(List<QName> value);
	FeatureMap getAnyAttribute();

}
