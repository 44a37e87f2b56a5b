package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;

/**
 * This class is used for all Diagnostic objects related to EMF objects.
 * 
 */
public class EMFObjectDiagnostic extends MSGDiagnostic {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * The primary component represents the EObject contained by this Diagnostic.
	 */
	private EObject fPrimaryComponent;

	/**
	 * Source line of the primary component, -1 when it is not known.
	 */
	private int fLineNumber = -1;

	/**
	 * Leaves the primary component and location unset until setPrimaryComponent is called.
	 */
	public EMFObjectDiagnostic() {
		super();
	}

	/**
	 * Constructor
	 */
	public EMFObjectDiagnostic(EObject primaryComponent, String errorMsg, int severity) {
		// The location URI is derived from the primary component
		super(null, errorMsg, severity);

		setPrimaryComponent(primaryComponent);
	}

	/**
	 * Constructor that also records the source line of the primary component.
	 */
	public EMFObjectDiagnostic(EObject primaryComponent, String errorMsg, int severity, int lineNumber) {
		this(primaryComponent, errorMsg, severity);
		fLineNumber = lineNumber;
	}

	/**
	 * @return the source line of the primary component, -1 when it is not known.
	 */
	public int getLineNumber() {
		return fLineNumber;
	}

	/**
	 * @return EObject representing the primary component.
	 */
	public EObject getPrimaryComponent() {
		return fPrimaryComponent;
	}

	/**
	 * @param component representing the primary component.
	 */
	public void setPrimaryComponent(EObject component) {
		// Keeps the location URI in sync with the component; if no href can be found, any earlier
		// location URI is left in place.
		fPrimaryComponent = component;
		URI uri = MSGResourceHelper.getHref(fPrimaryComponent);
		if (uri != null) {
			setLocationURI(uri.toString());
		}
	}

	/**
	 * Only XSD components have a named path; any other component gives "".
	 */
	public String getLocationName() {

		if (getPrimaryComponent() instanceof XSDConcreteComponent) {
			return XSDHelper.getSchemaHelper().getNamedPath((XSDConcreteComponent) getPrimaryComponent());
		}

		return "";
	}
}
