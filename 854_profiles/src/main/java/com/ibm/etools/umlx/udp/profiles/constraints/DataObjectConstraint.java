/*
 * Turns a validation pass into a model edit. For a Class target, it loads the data profile into
 * the class's resource set and applies to each owned attribute whose type sits directly in a
 * package named "Data" the stereotype named after that type. The loaded profile is kept in a field
 * that the helper methods read, so it must be set before they run. The constraint always reports
 * success, so it never flags a problem.
 */
package com.ibm.etools.umlx.udp.profiles.constraints;

import com.ibm.etools.umlx.udp.profiles.DataProfile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * <p>DataObjectConstraint applies stereotypes from the data profile
 * to class attributes whose type belongs to the "Data" package</p>
 */
public class DataObjectConstraint extends AbstractModelConstraint implements DataProfile {

	/**
	 * Set on each Class validation and read by applyStereotype.
	 */
	private Profile dataProfile;
	
	public IStatus validate(IValidationContext ctx) {
		EObject obj = ctx.getTarget();

		if (obj instanceof org.eclipse.uml2.uml.Class) {
			org.eclipse.uml2.uml.Class currentClass = (org.eclipse.uml2.uml.Class) obj;
			// Load the DataProfile from its pathmap into a resource
			String dataProfilePathName = "pathmap://udpprofiles/DataProfile.epx";

			// Passing true loads the resource on demand; a resource already in the set is returned
			// rather than loaded again.
			Resource resource =
				currentClass.eResource().getResourceSet().getResource(URI.createURI(dataProfilePathName), true);

			// Takes the first Profile among the resource's root contents.
			dataProfile =
				(Profile) EcoreUtil.getObjectByType(
					resource.getContents(),
					UMLPackage.eINSTANCE.getProfile());

			Property property;
			for (Object element : currentClass.getOwnedAttributes()) {
				property = (Property) element;
				refactorProperty(property);
			}

		}

		return ctx.createSuccessStatus();

	}

	/**
	 * @param source
	 */
	private void refactorProperty(Property source) {
		// Apply stereotype
		if(source.getType() != null && source.getType().getNearestPackage() != null){
		String sourceTypeModelName =
			source.getType().getNearestPackage().getName();
		// Only the nearest package is compared, case-sensitively: a type in Data::Sub has nearest
		// package "Sub" and is skipped.
		if (sourceTypeModelName.equals("Data")) {
			String type = source.getType().getName();
			if(type != null){
			applyStereotype(source, dataProfile, type);
			}
		}
		}
	}

	/**
	 * @param source
	 * @param profile
	 */
	private void applyStereotype(
		Element source,
		Profile profile,
		String stereotypeName) {
		// Builds a qualified name, e.g. profile "P" and type "Customer" give "P::Customer".
		Stereotype stereotype =
			source.getApplicableStereotype(
				profile.getName() + "::" + stereotypeName);
		if (!source.isStereotypeApplied(stereotype)) {
			try{
			// Rejected stereotypes are ignored so the remaining attributes are still processed.
			source.applyStereotype(stereotype);
			}
			catch(IllegalArgumentException e){
				// stereotype not applicable to this element; ignored
			}
		}
	}

}
