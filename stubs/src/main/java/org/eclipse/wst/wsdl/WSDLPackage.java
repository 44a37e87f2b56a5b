// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the WSDL model's package, which gives the model's factory and the one feature callers read
// reflectively (eGet): an extensible element's extension elements.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EReference;

public interface WSDLPackage {

	WSDLPackage eINSTANCE = new WSDLPackage() {
		public WSDLFactory getWSDLFactory() {
			return WSDLFactory.eINSTANCE;
		}
	};

	/** The factory that creates the WSDL model's objects. */
	WSDLFactory getWSDLFactory();

	/** ExtensibleElement's eExtensibilityElements feature (the stand-in's NamedElementImpl answers eGet for it). */
	default EReference getExtensibleElement_EExtensibilityElements() {
		return Features.EXTENSIBLE_ELEMENT__EEXTENSIBILITY_ELEMENTS;
	}

	/** The features of the model the stand-in answers reflectively. */
	final class Features {
		static final EReference EXTENSIBLE_ELEMENT__EEXTENSIBILITY_ELEMENTS = org.eclipse.emf.ecore.EcoreFactory.eINSTANCE.createEReference();
		static {
			EXTENSIBLE_ELEMENT__EEXTENSIBILITY_ELEMENTS.setName("eExtensibilityElements"); //$NON-NLS-1$
			EXTENSIBLE_ELEMENT__EEXTENSIBILITY_ELEMENTS.setUpperBound(org.eclipse.emf.ecore.ETypedElement.UNBOUNDED_MULTIPLICITY);
			EXTENSIBLE_ELEMENT__EEXTENSIBILITY_ELEMENTS.setContainment(true);
		}

		private Features() {
		}
	}
}
