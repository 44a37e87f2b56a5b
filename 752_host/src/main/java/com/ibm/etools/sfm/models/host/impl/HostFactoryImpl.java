/*
 * Creates instances of the host model classes and converts the model's data types to and from
 * strings, choosing the case by the classifier ID that the package assigns. create maps class IDs
 * 0 to 4 to new Impl objects. createFromString and convertToString handle IDs 5 to 15. The two
 * enum types use their own lookup or toString, and the plain types use the XML type factory's
 * string or int conversion. Each "Object" variant calls back through the HostFactory.eINSTANCE
 * singleton with its base data type, so it passes through the same switch again. Any other ID
 * raises IllegalArgumentException naming the classifier.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.SecurityProtocol;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class HostFactoryImpl extends EFactoryImpl implements HostFactory
{
		public final static String copyright = "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Only class IDs 0 to 4 are objects; passing an EClass with any other classifier ID, such as a
	 * data type ID, ends in IllegalArgumentException.
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case 0 : // Description
				return createDescription();
			case 1 : // DocumentRoot
				return createDocumentRoot();
			case 2 : // HostConnection
				return createHostConnection();
			case 3 : // OtherParameters
				return createOtherParameters();
			case 4 : // Parameter
				return createParameter();
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The cases are not in numeric order. IDs 5 and 6 are enumerations checked inline, and the
	 * other IDs each call a helper method below.
	 */
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
			case 7 : // CodePage
				return createCodePageFromString(eDataType, initialValue);
			case 5 : // CodePageKey
				{
					// A null result from the enum lookup means the text matched no literal, and it
					// becomes an IllegalArgumentException that quotes the bad value and the data
					// type name.
					CodePageKey result = CodePageKey.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return result;
				}
			case 8 : // CodePageKeyObject
				return createCodePageKeyObjectFromString(eDataType, initialValue);
			case 9 : // ConnectionTimeout
				return createConnectionTimeoutFromString(eDataType, initialValue);
			case 10 : // ConnectionTimeoutObject
				return createConnectionTimeoutObjectFromString(eDataType, initialValue);
			case 11 : // Port
				return createPortFromString(eDataType, initialValue);
			case 12 : // PortObject
				return createPortObjectFromString(eDataType, initialValue);
			case 13 : // ScreenSize
				return createScreenSizeFromString(eDataType, initialValue);
			case 6 : // SecurityProtocol
				{
					// Same check as for CodePageKey: text that matches no SecurityProtocol literal
					// is rejected with an IllegalArgumentException.
					SecurityProtocol result = SecurityProtocol.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return result;
				}
			case 14 : // SecurityProtocolObject
				return createSecurityProtocolObjectFromString(eDataType, initialValue);
			case 15 : // SessionType
				return createSessionTypeFromString(eDataType, initialValue);
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Uses the same classifier IDs as createFromString. The enum cases turn a null value into a
	 * null string instead of calling toString on it.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			case 7 : // CodePage
				return convertCodePageToString(eDataType, instanceValue);
			case 5 : // CodePageKey
				return instanceValue == null ? null : instanceValue.toString();
			case 8 : // CodePageKeyObject
				return convertCodePageKeyObjectToString(eDataType, instanceValue);
			case 9 : // ConnectionTimeout
				return convertConnectionTimeoutToString(eDataType, instanceValue);
			case 10 : // ConnectionTimeoutObject
				return convertConnectionTimeoutObjectToString(eDataType, instanceValue);
			case 11 : // Port
				return convertPortToString(eDataType, instanceValue);
			case 12 : // PortObject
				return convertPortObjectToString(eDataType, instanceValue);
			case 13 : // ScreenSize
				return convertScreenSizeToString(eDataType, instanceValue);
			case 6 : // SecurityProtocol
				return instanceValue == null ? null : instanceValue.toString();
			case 14 : // SecurityProtocolObject
				return convertSecurityProtocolObjectToString(eDataType, instanceValue);
			case 15 : // SessionType
				return convertSessionTypeToString(eDataType, instanceValue);
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Each create method returns a new, uninitialised Impl object. Defaults come from the Impl
	 * field initialisers, so a new Description starts unset with an empty value.
	 */
	public Description createDescription()
	{
		DescriptionImpl description = new DescriptionImpl();
		return description;
	}

	public DocumentRoot createDocumentRoot()
	{
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public Parameter createParameter()
	{
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	/**
	 * A code page is kept as a plain string, so the XML string type does the conversion unchanged.
	 */
	public String createCodePageFromString(EDataType eDataType, String initialValue)
	{
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getString(), initialValue);
	}

	public String convertCodePageToString(EDataType eDataType, Object instanceValue)
	{
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getString(), instanceValue);
	}

	/**
	 * Goes through the singleton factory with the CodePageKey data type, so it reaches case 5 and
	 * the same validation. For example, text that matches no literal raises an exception that
	 * names CodePageKey, not CodePageKeyObject.
	 */
	public CodePageKey createCodePageKeyObjectFromString(EDataType eDataType, String initialValue)
	{
		return (CodePageKey) HostFactory.eINSTANCE.createFromString(HostPackage.eINSTANCE.getCodePageKey(), initialValue);
	}

	public String convertCodePageKeyObjectToString(EDataType eDataType, Object instanceValue)
	{
		return HostFactory.eINSTANCE.convertToString(HostPackage.eINSTANCE.getCodePageKey(), instanceValue);
	}

	/**
	 * Parsed with the XML int type, so "30" becomes Integer 30, and text that is not a valid int
	 * fails inside XMLTypeFactory.
	 */
	public Integer createConnectionTimeoutFromString(EDataType eDataType, String initialValue)
	{
		return (Integer) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getInt(), initialValue);
	}

	public String convertConnectionTimeoutToString(EDataType eDataType, Object instanceValue)
	{
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getInt(), instanceValue);
	}

	/**
	 * Resolves to the ConnectionTimeout data type through the singleton, so it reaches case 9 and
	 * gives the same Integer as the base type.
	 */
	public Integer createConnectionTimeoutObjectFromString(EDataType eDataType, String initialValue)
	{
		return (Integer) HostFactory.eINSTANCE.createFromString(HostPackage.eINSTANCE.getConnectionTimeout(), initialValue);
	}

	public String convertConnectionTimeoutObjectToString(EDataType eDataType, Object instanceValue)
	{
		return HostFactory.eINSTANCE.convertToString(HostPackage.eINSTANCE.getConnectionTimeout(), instanceValue);
	}

	/**
	 * A port is parsed the same way as a connection timeout, as an XML int, and returned as an
	 * Integer.
	 */
	public Integer createPortFromString(EDataType eDataType, String initialValue)
	{
		return (Integer) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getInt(), initialValue);
	}

	public String convertPortToString(EDataType eDataType, Object instanceValue)
	{
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getInt(), instanceValue);
	}

	/**
	 * Redirects to the Port data type, so a PortObject value such as "23" becomes Integer 23
	 * through case 11.
	 */
	public Integer createPortObjectFromString(EDataType eDataType, String initialValue)
	{
		return (Integer) HostFactory.eINSTANCE.createFromString(HostPackage.eINSTANCE.getPort(), initialValue);
	}

	public String convertPortObjectToString(EDataType eDataType, Object instanceValue)
	{
		return HostFactory.eINSTANCE.convertToString(HostPackage.eINSTANCE.getPort(), instanceValue);
	}

	/**
	 * Screen size is stored as unparsed text; the XML string conversion does not check its format.
	 */
	public String createScreenSizeFromString(EDataType eDataType, String initialValue)
	{
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getString(), initialValue);
	}

	public String convertScreenSizeToString(EDataType eDataType, Object instanceValue)
	{
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getString(), instanceValue);
	}

	/**
	 * Redirects to the SecurityProtocol data type, so unknown text is rejected by the case 6
	 * check.
	 */
	public SecurityProtocol createSecurityProtocolObjectFromString(EDataType eDataType, String initialValue)
	{
		return (SecurityProtocol) HostFactory.eINSTANCE.createFromString(HostPackage.eINSTANCE.getSecurityProtocol(), initialValue);
	}

	public String convertSecurityProtocolObjectToString(EDataType eDataType, Object instanceValue)
	{
		return HostFactory.eINSTANCE.convertToString(HostPackage.eINSTANCE.getSecurityProtocol(), instanceValue);
	}

	/**
	 * Session type stays a string, so no check on its value happens here.
	 */
	public String createSessionTypeFromString(EDataType eDataType, String initialValue)
	{
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.eINSTANCE.getString(), initialValue);
	}

	public String convertSessionTypeToString(EDataType eDataType, Object instanceValue)
	{
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.eINSTANCE.getString(), instanceValue);
	}

	public OtherParameters createOtherParameters()
	{
		OtherParametersImpl otherParameters = new OtherParametersImpl();
		return otherParameters;
	}

	public HostConnection createHostConnection()
	{
		HostConnectionImpl hostConnection = new HostConnectionImpl();
		return hostConnection;
	}

	/**
	 * Casts the EPackage that EMF has linked to this factory; the result is the same package that
	 * the static getPackage returns.
	 */
	public HostPackage getHostPackage()
	{
		return (HostPackage) getEPackage();
	}

	/**
	 * Static access to the package singleton, usable without a factory instance.
	 */
	public static HostPackage getPackage()
	{
		return HostPackage.eINSTANCE;
	}

} //HostFactoryImpl
