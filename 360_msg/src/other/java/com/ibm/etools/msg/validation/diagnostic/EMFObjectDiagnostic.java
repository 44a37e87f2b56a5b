/*
 * A diagnostic tied to an EMF object. Setting the object also sets the location URI from the
 * object's href. The location name is the schema named path when the object is an XSD component,
 * and empty otherwise.
 */
package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;

public class EMFObjectDiagnostic extends MSGDiagnostic {
	
	private EObject fPrimaryComponent;
	
	public EMFObjectDiagnostic() {
		super();
	}
	
	public EMFObjectDiagnostic(EObject refComp, String errorMsg, int severity) {
		super(null, errorMsg, severity);
		setPrimaryComponent(refComp);
	}

	/**
	 * Returns the primaryComponent.
	 * @return EObject
	 */
	public EObject getPrimaryComponent() {
		return fPrimaryComponent;
	}

	/**
	 * The location URI is set only when MSGResourceHelper.getHref returns a URI; otherwise it
	 * keeps its previous value.
	 */
	public void setPrimaryComponent(EObject primaryComponent) {
		fPrimaryComponent = primaryComponent;
		URI uri= MSGResourceHelper.getHref(fPrimaryComponent);
		if (uri != null) {
			setLocationURI(uri.toString());
		}
	}

	public String getLocationName() {
		if (getPrimaryComponent() instanceof XSDConcreteComponent) {
			return XSDHelper.getSchemaHelper().getNamedPath((XSDConcreteComponent)getPrimaryComponent());
		} else {
			return "";
		}
	}

}
