/*
 * Visits the direct children of one XML Schema component and reports each child to the
 * IXSDModelHandler callback that matches its kind. The walker never descends on its own; going
 * deeper means calling a walk method again on a reported component, for example from inside a
 * handler callback. References to element, attribute group and model group definitions are
 * resolved before their content is read. One abort flag, shared by all walk methods, is checked
 * after any handler call that more calls would follow, and it ends only the current walk method.
 */
package com.ibm.etools.msg.coremodel.xsdwalker;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public final class XSDContentWalker {

	/**
	 * Each EClass is fetched once from the XSD package singleton. Kind tests compare eClass()
	 * against these by identity, so a component matches only when its own EClass is exactly the
	 * one listed.
	 */
	private static final EClass xSDAttributeUse = XSDPackage.eINSTANCE.getXSDAttributeUse();
	private static final EClass xSDElementDeclaration = XSDPackage.eINSTANCE.getXSDElementDeclaration();
	private static final EClass xSDModelGroup = XSDPackage.eINSTANCE.getXSDModelGroup();
	private static final EClass xSDModelGroupDefinition = XSDPackage.eINSTANCE.getXSDModelGroupDefinition();
	private static final EClass xSDWildcard = XSDPackage.eINSTANCE.getXSDWildcard();
	private static final EClass xSDComplexTypeDefinition = XSDPackage.eINSTANCE.getXSDComplexTypeDefinition();
	private static final EClass xSDParticle = XSDPackage.eINSTANCE.getXSDParticle();
	private static final EClass xSDAttributeDeclaration = XSDPackage.eINSTANCE.getXSDAttributeDeclaration();
	private static final EClass xSDAttributeGroupDefinition = XSDPackage.eINSTANCE.getXSDAttributeGroupDefinition();
	private static final EClass xSDSimpleTypeDefinition = XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition();

	private final IXSDModelHandler handler;

	/**
	 * Nothing in the walker clears this flag. Once it is true, every later walk stops after its
	 * first checked handler call until setAbortFlag(false) is called.
	 */
	private boolean abortFlag;

	public XSDContentWalker(IXSDModelHandler handler) {
		// Rejecting null here lets every walk method call the handler without a null check.
		if (handler == null) {
			throw new IllegalArgumentException();
		}
		this.handler = handler;
	}

	public void setAbortFlag(boolean abortFlag) {
		this.abortFlag = abortFlag;
	}

	/**
	 * Dispatches on the classifier ID of the component's EClass to the matching walk method. An ID
	 * with no case falls through, and nothing is reported.
	 */
	public void walkConcreteComponent(XSDConcreteComponent xsdConcreteComponent) {
		// cases are XSDPackage classifier IDs
		switch (xsdConcreteComponent.eClass().getClassifierID()) {
		case 1 : {
			walkAttributeDeclaration((XSDAttributeDeclaration) xsdConcreteComponent);
			break;
		}
		case 3 : {
			walkAttributeGroupDefinition((XSDAttributeGroupDefinition) xsdConcreteComponent);
			break;
		}
		case 4 : {
			walkAttributeUse((XSDAttributeUse) xsdConcreteComponent);
			break;
		}
		case 8 : {
			walkComplexTypeDefinition((XSDComplexTypeDefinition) xsdConcreteComponent);
			break;
		}
		case 13 : {
			walkElementDeclaration((XSDElementDeclaration) xsdConcreteComponent);
			break;
		}
		case 32 : {
			walkModelGroup((XSDModelGroup) xsdConcreteComponent);
			break;
		}
		case 33 : {
			walkModelGroupDefinition((XSDModelGroupDefinition) xsdConcreteComponent);
			break;
		}
		case 38 : {
			walkParticle((XSDParticle) xsdConcreteComponent);
			break;
		}
		case 45 : {
			walkSchema((XSDSchema) xsdConcreteComponent);
			break;
		}
		case 50 : {
			walkSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdConcreteComponent);
			break;
		}
		}
	}

	/**
	 * Uses the resolved definition, so a group reference reports the referenced group's contents.
	 * Any content that is not an attribute use is cast to an attribute group definition and handed
	 * over without being expanded. An abort inside the loop also skips the wildcard.
	 */
	public void walkAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		XSDAttributeGroupDefinition resolvedAttributeGroupDefinition = xsdAttributeGroupDefinition.getResolvedAttributeGroupDefinition();
		for (Iterator iterator = resolvedAttributeGroupDefinition.getContents().iterator(); iterator.hasNext();) {
			XSDAttributeGroupContent attributeGroupContent = (XSDAttributeGroupContent) iterator.next();
			if (attributeGroupContent.eClass() == xSDAttributeUse) {
				handler.handleAttributeUse((XSDAttributeUse) attributeGroupContent);
			} else {
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) attributeGroupContent);
			}

			if (abortFlag) {
				return;
			}
		}

		XSDWildcard wildcard = resolvedAttributeGroupDefinition.getAttributeWildcardContent();
		if (wildcard != null) {
			handler.handleAttributeWildcard(wildcard);
		}
	}

	/**
	 * Reports exactly one simple type: the inline anonymous type if there is one, otherwise the
	 * declared type. The declaration is used as given and is not resolved.
	 */
	public void walkAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {
		if (xsdAttributeDeclaration.getAnonymousTypeDefinition() != null) {
			handler.handleSimpleTypeDefinition(xsdAttributeDeclaration.getAnonymousTypeDefinition());
		} else {
			handler.handleSimpleTypeDefinition(xsdAttributeDeclaration.getTypeDefinition());
		}
	}

	public void walkAttributeUse(XSDAttributeUse xsdAttributeUse) {
		// An attribute use with null content produces no callback.
		if (xsdAttributeUse.getContent() != null) {
			handler.handleAttributeDeclaration(xsdAttributeUse.getContent());
		}
	}

	public void walkModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
		// A group reference is resolved first. If the resolved definition has no model group,
		// nothing is reported.
		XSDModelGroupDefinition resolvedModelGroupDefinition = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
		XSDModelGroup modelGroup = resolvedModelGroupDefinition.getModelGroup();
		if (modelGroup != null) {
			handler.handleModelGroup(modelGroup);
		}
	}

	public void walkModelGroup(XSDModelGroup xsdModelGroup) {
		for (Iterator iterator = xsdModelGroup.getContents().iterator(); iterator.hasNext();) {
			// Each entry in a model group's contents is cast to a particle and reported in list
			// order.
			XSDParticle xsdParticle = (XSDParticle) iterator.next();
			handler.handleParticle(xsdParticle);
			if (abortFlag) {
				return;
			}
		}
	}

	public void walkParticle(XSDParticle xsdParticle) {
		// getContent() is dereferenced without a check, so the particle must have content. Content
		// whose EClass is none of the four listed reports nothing.
		XSDParticleContent particleContent = xsdParticle.getContent();
		EClass cls = particleContent.eClass();
		if (cls == xSDElementDeclaration) {
			handler.handleElementDeclaration((XSDElementDeclaration) particleContent);
		} else if (cls == xSDModelGroup) {
			handler.handleModelGroup((XSDModelGroup) particleContent);
		} else if (cls == xSDModelGroupDefinition) {
			handler.handleModelGroupDefinition((XSDModelGroupDefinition) particleContent);
		} else if (cls == xSDWildcard) {
			handler.handleElementWildcard((XSDWildcard) particleContent);
		}
	}

	public void walkElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
		// The type comes from the resolved declaration, anonymous type first. Any type whose
		// EClass is not the complex type class is cast to a simple type.
		XSDElementDeclaration resolvedElementDeclaration = xsdElementDeclaration.getResolvedElementDeclaration();
		XSDTypeDefinition xsdTypeDefinition = resolvedElementDeclaration.getAnonymousTypeDefinition();
		if (xsdTypeDefinition == null) {
			xsdTypeDefinition = resolvedElementDeclaration.getTypeDefinition();
		}
		if (xsdTypeDefinition.eClass() == xSDComplexTypeDefinition) {
			handler.handleComplexTypeDefinition((XSDComplexTypeDefinition) xsdTypeDefinition);
		} else {
			handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdTypeDefinition);
		}

		if (abortFlag) {
			return;
		}

		// Identity constraints are read from the declaration as passed in, not the resolved one.
		// They are reported in list order, after the type callback, and only if that callback did
		// not set the abort flag.
		for (Iterator iterator = xsdElementDeclaration.getIdentityConstraintDefinitions().iterator(); iterator.hasNext();) {
			XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition = (XSDIdentityConstraintDefinition) iterator.next();
			handler.handleIdentityConstraintDefinition(xsdIdentityConstraintDefinition);
			if (abortFlag) {
				return;
			}
		}
	}

	public void walkSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		// Each entry in this type's contents list is cast to a simple type and reported in order.
		for (Iterator iterator = xsdSimpleTypeDefinition.getContents().iterator(); iterator.hasNext();) {
			XSDSimpleTypeDefinition content = (XSDSimpleTypeDefinition) iterator.next();
			handler.handleSimpleTypeDefinition(content);
			if (abortFlag) {
				return;
			}
		}
	}

	/**
	 * Reports in a fixed order: attribute contents, then the attribute wildcard, then the content.
	 * For example, a type with three attribute uses, a wildcard and a sequence yields three
	 * handleAttributeUse calls, one handleAttributeWildcard call and one handleParticle call. If
	 * the handler aborts during the second attribute use, only two calls are made.
	 */
	public void walkComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		for (Iterator iterator = xsdComplexTypeDefinition.getAttributeContents().iterator(); iterator.hasNext();) {
			XSDAttributeGroupContent xsdAttributeGroupContent = (XSDAttributeGroupContent) iterator.next();
			if (xsdAttributeGroupContent.eClass() == xSDAttributeUse) {
				handler.handleAttributeUse((XSDAttributeUse) xsdAttributeGroupContent);
			} else {
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) xsdAttributeGroupContent);
			}
			if (abortFlag) {
				return;
			}
		}

		XSDWildcard wildcard = xsdComplexTypeDefinition.getAttributeWildcardContent();
		if (wildcard != null) {
			handler.handleAttributeWildcard(wildcard);

			if (abortFlag) {
				return;
			}
		}

		XSDComplexTypeContent xsdComplexTypeContent = xsdComplexTypeDefinition.getContent();
		// A null content produces no callback. Otherwise the content is treated as a particle when
		// its EClass matches exactly, and is cast to a simple type in every other case.
		if (xsdComplexTypeContent != null) {
			if (xsdComplexTypeContent.eClass() == xSDParticle) {
				handler.handleParticle((XSDParticle) xsdComplexTypeContent);
			} else {
				handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdComplexTypeContent);
			}
		}
	}

	public void walkWildcard(XSDWildcard xsdWildcard) {
	}

	public void walkSchema(XSDSchema xsdSchema) {
		// Reports top-level components of the six listed kinds in document order. Other schema
		// contents are skipped, but the abort flag is still checked after each entry.
		for (Iterator iterator = xsdSchema.getContents().iterator(); iterator.hasNext();) {
			XSDSchemaContent xsdSchemaContent = (XSDSchemaContent) iterator.next();
			EClass cls = xsdSchemaContent.eClass();
			if (cls == xSDElementDeclaration) {
				handler.handleElementDeclaration((XSDElementDeclaration) xsdSchemaContent);
			} else if (cls == xSDAttributeDeclaration) {
				handler.handleAttributeDeclaration((XSDAttributeDeclaration) xsdSchemaContent);
			} else if (cls == xSDModelGroupDefinition) {
				handler.handleModelGroupDefinition((XSDModelGroupDefinition) xsdSchemaContent);
			} else if (cls == xSDAttributeGroupDefinition) {
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) xsdSchemaContent);
			} else if (cls == xSDComplexTypeDefinition) {
				handler.handleComplexTypeDefinition((XSDComplexTypeDefinition) xsdSchemaContent);
			} else if (cls == xSDSimpleTypeDefinition) {
				handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdSchemaContent);
			}

			if (abortFlag) {
				return;
			}
		}
	}

}
