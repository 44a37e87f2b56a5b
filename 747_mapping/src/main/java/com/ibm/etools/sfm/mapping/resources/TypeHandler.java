/*
 * Supplies display labels and an assignability rule for mapped types. getTypeLabel turns an Ecore
 * classifier into a label: it unwraps data types whose extended-metadata name ends in "_._type" to
 * their base type, renames EInt, EFloat and EString, and prefixes "[ ] " for many-valued features.
 * isAssignable groups types into string, numeric and boolean families by instance class name and
 * accepts a pair only within one family. init must run before getTypeLabel is asked for a scalar
 * EClassifier label, because that label comes from the domain's messages.
 */
package com.ibm.etools.sfm.mapping.resources;

import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.xsd.Messages;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EDataTypeImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;

public class TypeHandler extends com.ibm.ccl.mapping.resolvers.TypeHandler
{
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "AIMCSFM00 5724T07 (C) Copyright Acme Ltd. 2008 "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Ltd.";

	/**
	 * Set by init from the domain and null until then.
	 */
	IDomainMessages messages = null;

	public void init(final IDomain domain)
	{
		messages = domain.getMessages();

		super.init(domain);
	}

	public String getNameLabel(EStructuralFeature eFeature)
	{
		return XSDEcoreUtils.getDisplayName(eFeature);
	}

	public String getTypeLabel(EClassifier classifier, boolean isMany)
	{
		if (classifier == null)
		{
			return Messages.TYPE_HANDLER_UNRESOLVED_TYPE;
		}
		String nsn = null;
		if (classifier instanceof EDataTypeImpl)
		{
			EDataTypeImpl dt = (EDataTypeImpl)classifier;
			BasicExtendedMetaData.EClassifierExtendedMetaData emd = dt.getExtendedMetaData();
			// Both null checks guard the recursion, which follows the base type only while one is
			// present, so repeated wrapping unwinds to the first classifier that does not match
			// this rule.
			if (emd != null && emd.getBaseType() != null && emd.getName().endsWith("_._type"))
			{
				return getTypeLabel(emd.getBaseType(), isMany);
			}
			else
			{
				nsn = XSDEcoreUtils.getDisplayName(classifier);
			}
		}
		else
		{
			nsn = XSDEcoreUtils.getDisplayName(classifier);
		}
		// Display the "Numeric" type instead of the "EFloat" and "EInt" types,
		// and the "String" type instead of the "EString" type
		if (nsn.equals("EFloat") || nsn.equals("EInt"))
		{
			nsn = "Numeric";
		}
		else if (nsn.equals("EString"))
		{
			nsn = "String";
		}
		else
		{
			// For the "Any Type" classifier, use the i18n variant.
			if (nsn.equals("EClassifier") && !isMany)
			{
				nsn = messages.getString("TypeHandler.typeLabel.anyTypeScalar");
			}
		}

		// Use a special notation for collections.
		if (isMany && (nsn == null || nsn.trim().length() != 0))
		{
			nsn = "[ ] " + nsn;
		}

		return nsn;
	}

	public boolean isAssignable(EClassifier fromClassifier, EClassifier toClassifier)
	{
		List<String> leftStrings = Arrays.asList(new String[] { "java.lang.String" });
		List<String> leftNumerics = Arrays.asList(new String[] { "byte", "short", "int", "long",
			"java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long",
			"java.math.BigInteger",
			"float", "double", "java.lang.Float", "java.lang.Double",
			"java.math.BigDecimal" });
		List<String> leftBooleans = Arrays.asList(new String[] { "boolean", "java.lang.Boolean" });

		// The target's family decides the test. For example, "int" to "java.lang.String" gives
		// false, and "java.lang.Long" to "double" gives true. Any target outside the three lists,
		// including one with no instance class name, accepts every source.
		if (leftStrings.contains(toClassifier.getInstanceClassName()))
		{
			return leftStrings.contains(fromClassifier.getInstanceClassName());
		}
		else if (leftNumerics.contains(toClassifier.getInstanceClassName()))
		{
			return leftNumerics.contains(fromClassifier.getInstanceClassName());
		}
		else if (leftBooleans.contains(toClassifier.getInstanceClassName()))
		{
			return leftBooleans.contains(fromClassifier.getInstanceClassName());
		}
		return true;
	}
}
