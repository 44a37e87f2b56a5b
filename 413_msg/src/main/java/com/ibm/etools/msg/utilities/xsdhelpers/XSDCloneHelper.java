/*
 * Builds fresh copies of XSD schema components, and of message objects that wrap a global element,
 * by creating each node through the XSD factory and copying chosen properties one by one instead
 * of using a generic deep copy. The clone entry point dispatches on the runtime type and redirects
 * local declarations, references and particle-held wildcards to their enclosing particle or
 * attribute use. The typed clone methods then call each other recursively down the component tree.
 * Links to named components such as base types, resolved declarations and global types are kept as
 * links, while contained parts such as anonymous types, particles and attribute uses are cloned.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFixedFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRepeatableFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Provide methods to clone various XSD models. It just construct new instances
 * of every element in the XSD model.
 *
 */
public class XSDCloneHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Factory for every XSD node the clone methods create; assigned once in the constructor and
	 * never replaced.
	 */
	private XSDFactory fXSDFactory;

	/**
	 * Message-model factory obtained at construction; the methods shown here do not read it.
	 */
	private MSGModelFactory fMSGModelFactory;

	/**
	 * Created on the first call to getInstance and reused by every later call.
	 */
	private static XSDCloneHelper fInstance;

	/**
	 * Private, so the only instance is the one built by getInstance.
	 */
	private XSDCloneHelper() {
		fXSDFactory = EMFUtil.getXSDFactory();
		fMSGModelFactory = EMFUtil.getMSGModelFactory();
	}

	public static XSDCloneHelper getInstance() {
		if (fInstance == null) {
			fInstance = new XSDCloneHelper();
		}
		return fInstance;
	}

	/**
	 * Picks the clone routine for an arbitrary model object. A local element or element reference
	 * is cloned through its containing particle, and a local attribute or attribute reference
	 * through its containing attribute use, so occurrence bounds and use/required settings travel
	 * with the copy. Group references and particle-held wildcards are handled the same way.
	 * Returns null for any type not listed, and for a declaration that passes neither the global
	 * test nor the local-or-reference test.
	 */
	public EObject clone(EObject aObject) {
		if (aObject instanceof MRMessage) {
			return cloneMRMessage((MRMessage) aObject);
		} else if (aObject instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) aObject;
			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attributeDeclaration)) {
				return this.cloneXSDAttributeDeclaration(attributeDeclaration);
			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(attributeDeclaration)) {
				// The cast requires the container of a local or referencing attribute to be an
				// XSDAttributeUse; any other container fails here with a ClassCastException.
				return cloneXSDAttributeUse((XSDAttributeUse) ((EObject) attributeDeclaration).eContainer());
			}
		} else if (aObject instanceof XSDAttributeUse) {
			return this.cloneXSDAttributeUse((XSDAttributeUse) aObject);
		} else if (aObject instanceof XSDElementDeclaration) {
			XSDElementDeclaration elemDecl = (XSDElementDeclaration) aObject;
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(elemDecl)) {
				return this.cloneXSDElementDeclaration(elemDecl);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(elemDecl)) {
				return cloneXSDParticle((XSDParticle) ((EObject) elemDecl).eContainer());
			}
		} else if (aObject instanceof XSDParticle) {
			return this.cloneXSDParticle((XSDParticle) aObject);
		} else if (aObject instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) aObject;
			if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(mgd)) {
				// getInstance returns the same object as this, because the private constructor is
				// only called from getInstance.
				return getInstance().cloneXSDModelGroupDefinition(mgd);
			} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(mgd)) {
				return getInstance().cloneXSDParticle((XSDParticle) ((XSDConcreteComponent) mgd).getContainer());
			}
		} else if (aObject instanceof XSDAttributeGroupDefinition) {
			return this.cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) aObject);
		} else if (aObject instanceof XSDComplexTypeDefinition) {
			return this.cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) aObject);
		} else if (aObject instanceof XSDSimpleTypeDefinition) {
			return this.cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) aObject);
		} else if (aObject instanceof XSDModelGroup) {
			return this.cloneXSDModelGroup((XSDModelGroup) aObject);
		} else if (aObject instanceof XSDWildcard) {
			XSDWildcard wildcard = (XSDWildcard) aObject;
			// A wildcard inside a particle is copied together with its particle so that minOccurs
			// and maxOccurs are kept. An attribute wildcard, whose container is not a particle, is
			// cloned on its own.
			return wildcard.eContainer() instanceof XSDParticle
					? cloneXSDParticle((XSDParticle) ((EObject) wildcard).eContainer())
							: this.cloneXSDWildcard(wildcard);
		}
		return null;
	}

	/**
	 * Returns the object that clone actually copies for the given input. For a local declaration,
	 * reference, group reference or particle-held wildcard this is the container; in every other
	 * case it is the input itself. The branches mirror the redirections in clone, so the returned
	 * object has the same kind as the result of clone.
	 */
	public EObject getSourceDelegate(EObject aObject) {
		if (aObject instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) aObject;
			if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(attributeDeclaration)) {
				return ((EObject) attributeDeclaration).eContainer();
			}
		} else if (aObject instanceof XSDElementDeclaration) {
			XSDElementDeclaration elemDecl = (XSDElementDeclaration) aObject;
			if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(elemDecl)) {
				return ((EObject) elemDecl).eContainer();
			}
		} else if (aObject instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition aModelGroupDefinition = (XSDModelGroupDefinition) aObject;
			if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(aModelGroupDefinition)) {
				return ((XSDConcreteComponent) aModelGroupDefinition).getContainer();
			}
		} else if (aObject instanceof XSDWildcard) {
			XSDWildcard wildcard = (XSDWildcard) aObject;
			if (wildcard.eContainer() instanceof XSDParticle) {
				return wildcard.eContainer();
			}
		}
		return aObject;
	}

	/**
	 * Produces a new message only when the source sits directly in a message collection and
	 * resolves to an element declaration; in every other case, including a null source, it returns
	 * null. The element is cloned first. Then a mapper over the source's collection wraps the
	 * clone in a global-element object, which becomes the definition of the new message.
	 */
	public MRMessage cloneMRMessage(MRMessage aMessage) {
		MRMessage msg = null;
		if (aMessage != null && ((EObject) aMessage).eContainer() instanceof MRMsgCollection) {
			XSDElementDeclaration elemDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(aMessage);
			if (elemDecl != null) {
				// first clone the XSDElementDeclaration:
				XSDElementDeclaration clone = this.cloneXSDElementDeclaration(elemDecl);
				if (clone != null) {
					// The new message is created through the core-model factory and is not placed
					// in any container by this method.
					msg = com.ibm.etools.msg.coremodel.MSGCoreModelFactory.eINSTANCE.createMRMessage();
					// now set it to be the MRMessage's ref:
					msg.setMessageDefinition((MRGlobalElement) new MRMapperHelper((MRMsgCollection) ((EObject) aMessage).eContainer())
							.createMRObject(clone, MRGlobalElement.class));
				}
			}
		}
		return msg;
	}

	/**
	 * For a reference, only the link to the resolved declaration is copied. For a real
	 * declaration, form, constraint, nillable and abstract are copied only when explicitly set, so
	 * unset values stay unset on the copy. A named type is linked, while an anonymous type is
	 * cloned so that the copy owns its own. A null input yields an empty new declaration.
	 */
	public XSDElementDeclaration cloneXSDElementDeclaration(XSDElementDeclaration orig) {
		XSDElementDeclaration newInstance = fXSDFactory.createXSDElementDeclaration();
		if (orig == null)
			return newInstance;
		if (orig.isElementDeclarationReference()) {
			newInstance.setResolvedElementDeclaration(orig.getResolvedElementDeclaration());
		} else {
			if (orig.getName() != null) {
				newInstance.setName(orig.getName());
			}
			if (orig.isSetForm()) {
				newInstance.setForm(orig.getForm());
			}
			if (orig.isSetConstraint()) {
				newInstance.setConstraint(orig.getConstraint());
			}
			if (orig.getLexicalValue() != null) {
				newInstance.setLexicalValue(orig.getLexicalValue());
			}
			if (orig.isSetNillable()) {
				newInstance.setNillable(orig.isNillable());
			}
			if (orig.isSetAbstract()) {
				newInstance.setAbstract(orig.isAbstract());
			}
			// The identity test keeps an anonymous type from being attached by link; it is cloned
			// further down instead.
			if (orig.getTypeDefinition() != null && orig.getTypeDefinition() != orig.getAnonymousTypeDefinition()) {
				newInstance.setTypeDefinition(orig.getTypeDefinition());
			}
		}
		// This step sits outside the reference branch, so it runs for references as well as for
		// real declarations.
		if (orig.getAnonymousTypeDefinition() != null) {
			newInstance.setAnonymousTypeDefinition(this.cloneXSDTypeDefinition(orig.getAnonymousTypeDefinition()));
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		return (newInstance);
	}

	/**
	 * Dispatches on complex versus simple type. A null input, or any other kind of type, gives
	 * null.
	 */
	public XSDTypeDefinition cloneXSDTypeDefinition(XSDTypeDefinition orig) {
		XSDTypeDefinition newInstance = null;
		if (orig == null)
			return newInstance;
		if (orig instanceof XSDComplexTypeDefinition) {
			newInstance = this.cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) orig);
		} else if (orig instanceof XSDSimpleTypeDefinition) {
			newInstance = this.cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) orig);
		}
		return newInstance;
	}

	/**
	 * Copies a complex type. Mixed, derivation method and abstract are copied only when set, and
	 * the base type is copied as a link. The content, the attribute contents and the attribute
	 * wildcard are cloned recursively. A null input yields an empty new type.
	 */
	public XSDComplexTypeDefinition cloneXSDComplexTypeDefinition(XSDComplexTypeDefinition orig) {
		XSDComplexTypeDefinition newInstance = fXSDFactory.createXSDComplexTypeDefinition();
		if (orig == null)
			return newInstance;
		if (orig.getName() != null) {
			newInstance.setName(orig.getName());
		}
		if (orig.isSetMixed()) {
			newInstance.setMixed(orig.isMixed());
		}
		if (orig.isSetDerivationMethod()) {
			newInstance.setDerivationMethod(orig.getDerivationMethod());
		}
		if (orig.isSetAbstract()) {
			newInstance.setAbstract(orig.isAbstract());
		}
		if (orig.getBaseTypeDefinition() != null) {
			newInstance.setBaseTypeDefinition(orig.getBaseTypeDefinition());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		if (orig.getDerivationAnnotation() != null) {
			newInstance.setDerivationAnnotation(this.cloneXSDAnnotation(orig.getDerivationAnnotation()));
		}
		if (orig.getContentAnnotation() != null) {
			newInstance.setContentAnnotation(this.cloneXSDAnnotation(orig.getContentAnnotation()));
		}
		// Content is either a particle or a simple type; cloneXSDComplexTypeContent handles both.
		if (orig.getContent() != null) {
			newInstance.setContent(this.cloneXSDComplexTypeContent(orig.getContent()));
		}
		// Entries that cloneXSDAttributeGroupContent cannot handle come back null and are skipped,
		// so the copied list can be shorter than the original.
		if (!orig.getAttributeContents().isEmpty()) {
			Iterator i = orig.getAttributeContents().iterator();
			while (i.hasNext()) {
				XSDAttributeGroupContent newContent = this.cloneXSDAttributeGroupContent((XSDAttributeGroupContent) i.next());
				if (newContent != null) {
					newInstance.getAttributeContents().add(newContent);
				}
			}
		}
		if (orig.getAttributeWildcardContent() != null) {
			newInstance.setAttributeWildcardContent(this.cloneXSDWildcard(orig.getAttributeWildcardContent()));
		}
		return newInstance;
	}

	/**
	 * Complex content is a particle and simple content is a simple type. Null or any other kind
	 * gives null.
	 */
	public XSDComplexTypeContent cloneXSDComplexTypeContent(XSDComplexTypeContent orig) {
		XSDComplexTypeContent newInstance = null;
		if (orig instanceof XSDParticle) {
			newInstance = this.cloneXSDParticle((XSDParticle) orig);
		} else if (orig instanceof XSDSimpleTypeDefinition) {
			newInstance = this.cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) orig);
		}
		return newInstance;
	}

	/**
	 * Occurrence bounds are copied only when explicitly set, so a bound left to the schema default
	 * stays unset on the copy. The element, group, group reference or wildcard the particle holds
	 * is cloned recursively.
	 */
	public XSDParticle cloneXSDParticle(XSDParticle orig) {
		XSDParticle newInstance = fXSDFactory.createXSDParticle();
		if (orig == null)
			return newInstance;
		if (orig.isSetMinOccurs()) {
			newInstance.setMinOccurs(orig.getMinOccurs());
		}
		if (orig.isSetMaxOccurs()) {
			newInstance.setMaxOccurs(orig.getMaxOccurs());
		}
		if (orig.getContent() != null) {
			newInstance.setContent(this.cloneXSDParticleContent(orig.getContent()));
		}
		return newInstance;
	}

	/**
	 * Returns null for null or for any content that is neither an attribute use nor an attribute
	 * group.
	 */
	public XSDAttributeGroupContent cloneXSDAttributeGroupContent(XSDAttributeGroupContent orig) {
		XSDAttributeGroupContent newInstance = null;
		if (orig instanceof XSDAttributeUse) {
			newInstance = this.cloneXSDAttributeUse((XSDAttributeUse) orig);
		} else if (orig instanceof XSDAttributeGroupDefinition) {
			newInstance = this.cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) orig);
		}
		return newInstance;
	}

	/**
	 * Unlike most methods here, it does not check for null: orig is dereferenced at once, so it
	 * must be non-null. The required flag is copied unconditionally, whereas use and constraint
	 * are copied only when set.
	 */
	public XSDAttributeUse cloneXSDAttributeUse(XSDAttributeUse orig) {
		XSDAttributeUse newInstance = fXSDFactory.createXSDAttributeUse();
		if (orig.isSetUse()) {
			newInstance.setUse(orig.getUse());
		}
		newInstance.setRequired(orig.isRequired());
		if (orig.isSetConstraint()) {
			newInstance.setConstraint(orig.getConstraint());
		}
		if (orig.getLexicalValue() != null) {
			newInstance.setLexicalValue(orig.getLexicalValue());
		}
		if (orig.getContent() != null) {
			newInstance.setContent(this.cloneXSDAttributeDeclaration(orig.getContent()));
		}
		return newInstance;
	}

	/**
	 * Follows the same pattern as cloneXSDElementDeclaration. A reference keeps only its resolved
	 * link. A real declaration gets its set properties, a link to a named type and a clone of any
	 * anonymous simple type. The anonymous-type step is inside the non-reference branch here,
	 * unlike in the element version.
	 */
	public XSDAttributeDeclaration cloneXSDAttributeDeclaration(XSDAttributeDeclaration orig) {
		XSDAttributeDeclaration newInstance = fXSDFactory.createXSDAttributeDeclaration();
		if (orig == null)
			return newInstance;
		if (orig.isAttributeDeclarationReference()) {
			newInstance.setResolvedAttributeDeclaration(orig.getResolvedAttributeDeclaration());
		} else {
			if (orig.getName() != null) {
				newInstance.setName(orig.getName());
			}
			if (orig.isSetForm()) {
				newInstance.setForm(orig.getForm());
			}
			if (orig.isSetConstraint()) {
				newInstance.setConstraint(orig.getConstraint());
			}
			if (orig.getLexicalValue() != null) {
				newInstance.setLexicalValue(orig.getLexicalValue());
			}
			if (orig.getTypeDefinition() != null && orig.getTypeDefinition() != orig.getAnonymousTypeDefinition()) {
				newInstance.setTypeDefinition(orig.getTypeDefinition());
			}
			if (orig.getAnonymousTypeDefinition() != null) {
				newInstance.setAnonymousTypeDefinition(this.cloneXSDSimpleTypeDefinition(orig
						.getAnonymousTypeDefinition()));
			}
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		return newInstance;
	}

	/**
	 * orig must be non-null. A reference keeps its resolved link, and otherwise the name is
	 * copied. Attribute uses and nested attribute groups in the contents are cloned recursively;
	 * any other content is skipped.
	 */
	public XSDAttributeGroupDefinition cloneXSDAttributeGroupDefinition(XSDAttributeGroupDefinition orig) {
		XSDAttributeGroupDefinition newInstance = fXSDFactory.createXSDAttributeGroupDefinition();
		if (orig.isAttributeGroupDefinitionReference()) {
			newInstance.setResolvedAttributeGroupDefinition(orig.getResolvedAttributeGroupDefinition());
		} else if (orig.getName() != null) {
			newInstance.setName(orig.getName());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		if (!orig.getContents().isEmpty()) {
			Iterator i = orig.getContents().iterator();
			while (i.hasNext()) {
				Object o = i.next();
				if (o instanceof XSDAttributeUse) {
					newInstance.getContents().add(this.cloneXSDAttributeUse((XSDAttributeUse) o));
				} else if (o instanceof XSDAttributeGroupDefinition) {
					newInstance.getContents().add(this.cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) o));
				}
			}
		}
		return newInstance;
	}

	/**
	 * Each content kind is matched to its clone method in turn. Null, or any kind not listed,
	 * gives null.
	 */
	public XSDParticleContent cloneXSDParticleContent(XSDParticleContent orig) {
		XSDParticleContent newInstance = null;
		if (orig instanceof XSDModelGroupDefinition) {
			newInstance = this.cloneXSDModelGroupDefinition((XSDModelGroupDefinition) orig);
		} else if (orig instanceof XSDModelGroup) {
			newInstance = this.cloneXSDModelGroup((XSDModelGroup) orig);
		} else if (orig instanceof XSDWildcard) {
			newInstance = this.cloneXSDWildcard((XSDWildcard) orig);
		} else if (orig instanceof XSDModelGroupDefinition) {
			newInstance = this.cloneXSDModelGroupDefinition((XSDModelGroupDefinition) orig);
		} else if (orig instanceof XSDElementDeclaration) {
			newInstance = this.cloneXSDElementDeclaration((XSDElementDeclaration) orig);
		}
		return newInstance;
	}

	/**
	 * Copies processContents only when set, and attaches a new annotation when the original has
	 * one. A null input yields an empty wildcard.
	 */
	public XSDWildcard cloneXSDWildcard(XSDWildcard orig) {
		XSDWildcard newInstance = fXSDFactory.createXSDWildcard();
		if (orig == null)
			return newInstance;
		if (!orig.getLexicalNamespaceConstraint().isEmpty()) {
			// the namespace constraint is not copied
		}
		if (orig.isSetProcessContents()) {
			newInstance.setProcessContents(orig.getProcessContents());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		return newInstance;
	}

	/**
	 * For a reference, the copy does not point at the original target. It points at a new detached
	 * definition that carries only the resolved group's namespace and name. For a real definition,
	 * the name is copied. Any model group returned by getModelGroup is then cloned. A null input
	 * yields an empty definition.
	 */
	public XSDModelGroupDefinition cloneXSDModelGroupDefinition(XSDModelGroupDefinition orig) {
		XSDModelGroupDefinition newInstance = fXSDFactory.createXSDModelGroupDefinition();
		if (orig == null)
			return newInstance;
		if (orig.isModelGroupDefinitionReference()) {
			// The resolved definition is dereferenced without a check, so a reference must resolve
			// to a non-null definition.
			XSDModelGroupDefinition mgd = orig.getResolvedModelGroupDefinition();
			XSDModelGroupDefinition ref = this.createUnresolvedModelGroupDefinition(
					mgd.getTargetNamespace(), mgd.getName());
			newInstance.setResolvedModelGroupDefinition(ref);
		} else if (orig.getName() != null) {
			newInstance.setName(orig.getName());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		if (orig.getModelGroup() != null) {
			newInstance.setModelGroup(this.cloneXSDModelGroup(orig.getModelGroup()));
		}
		return newInstance;
	}

	/**
	 * Copies the compositor and clones each particle child recursively, so nested sequences,
	 * choices and elements are all copied. Contents that are not particles are skipped.
	 */
	public XSDModelGroup cloneXSDModelGroup(XSDModelGroup orig) {
		XSDModelGroup newInstance = fXSDFactory.createXSDModelGroup();
		if (orig == null)
			return newInstance;
		if (orig.getCompositor() != null) {
			newInstance.setCompositor(orig.getCompositor());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		if (!orig.getContents().isEmpty()) {
			Iterator i = orig.getContents().iterator();
			while (i.hasNext()) {
				Object o = i.next();
				if (o instanceof XSDParticle) {
					newInstance.getContents().add(this.cloneXSDParticle((XSDParticle) o));
				}
			}
		}
		return newInstance;
	}

	public XSDAnnotation cloneXSDAnnotation(XSDAnnotation orig) {
		// only an empty annotation is created; the original content is not copied
		XSDAnnotation newInstance = fXSDFactory.createXSDAnnotation();
		// A null input returns the same kind of empty annotation, so callers always get a non-null
		// result.
		if (orig == null)
			return newInstance;
		return newInstance;
	}

	/**
	 * The branches are exclusive and depend on where the type sits. When it is not held by a
	 * complex type, only the list item type and the base type are carried over. When it is held by
	 * a complex type, either the union member types or the base type are carried over. Annotations
	 * and facets are handled afterwards in every case. A null input yields an empty type.
	 */
	public XSDSimpleTypeDefinition cloneXSDSimpleTypeDefinition(XSDSimpleTypeDefinition orig) {
		XSDSimpleTypeDefinition newInstance = fXSDFactory.createXSDSimpleTypeDefinition();
		if (orig == null)
			return newInstance;
		XSDSimpleTypeDefinition baseDefn = orig.getBaseTypeDefinition();
		if (orig.getName() != null) {
			newInstance.setName(orig.getName());
		}
		if (!(orig.getContainer() instanceof XSDComplexTypeDefinition)) {
			// A list item type is carried over only when the base is absent or is the ur-type, and
			// the item type is a named type rather than an inline child. The copy then receives a
			// new detached atomic type with the same namespace and name. An inline item type is
			// not copied by this branch.
			if (orig.getItemTypeDefinition() != null
					&& (baseDefn == null || XSDConstants.isURType(baseDefn))
					&& !orig.getContents().contains(orig.getItemTypeDefinition())) {
				XSDNamedComponent resolvedNameComponent = orig.getItemTypeDefinition();
				XSDSimpleTypeDefinition ref = this.createUnresolvedSimpleTypeDefinition(
						resolvedNameComponent.getTargetNamespace(), resolvedNameComponent.getName());
				newInstance.setItemTypeDefinition(ref);
			}
			if (orig.getBaseTypeDefinition() != null) {
				// baseDefn was read from the same getter before the branches, so this links the
				// same base type.
				newInstance.setBaseTypeDefinition(baseDefn);
			}
		} else if (!orig.getMemberTypeDefinitions().isEmpty() && (baseDefn == null || XSDConstants.isURType(baseDefn))) {
			List refs = new ArrayList(orig.getMemberTypeDefinitions().size());
			for (Iterator i = orig.getMemberTypeDefinitions().iterator(); i.hasNext();) {
				XSDNamedComponent member = (XSDSimpleTypeDefinition) i.next();
				// The loop stops at the first member that is an inline child. For example, members
				// [A, inline, B] give refs [A] only, so B is not carried over.
				if (orig.getContents().contains(member)) {
					break;
				} else {
					refs.add(this.createUnresolvedSimpleTypeDefinition(
							member.getTargetNamespace(), member.getName()));
				}
			}
			if (!refs.isEmpty()) {
				newInstance.getMemberTypeDefinitions().addAll(refs);
			}
		} else if (orig.getBaseTypeDefinition() != null && !orig.getContents().contains(orig.getBaseTypeDefinition())) {
			newInstance.setBaseTypeDefinition(orig.getBaseTypeDefinition());
		}
		if (orig.getAnnotation() != null) {
			newInstance.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		if (orig.getDerivationAnnotation() != null) {
			newInstance.setDerivationAnnotation(this.cloneXSDAnnotation(orig.getDerivationAnnotation()));
		}
		// The facets are rebuilt as new objects, not moved, so the original keeps its own.
		if (!orig.getFacetContents().isEmpty()) {
			newInstance.getFacetContents().addAll(this.cloneXSDConstrainingFacet(orig.getFacetContents()));
		}
		return newInstance;
	}

	/**
	 * Builds a new list from orig, which must be non-null. Fixed facets go through
	 * cloneXSDFixedFacet. Every other constraining facet is created with the same EClass and
	 * receives only its lexical value. Entries that are not facets are dropped.
	 */
	public List cloneXSDConstrainingFacet(List orig) {
		List<XSDConstrainingFacet> newConstrainingFacets = new ArrayList();
		for (Iterator i = orig.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof XSDFixedFacet) {
				newConstrainingFacets.add(this.cloneXSDFixedFacet((XSDFixedFacet) obj));
			} else if (obj instanceof XSDConstrainingFacet) {
				XSDConstrainingFacet origFacet = (XSDConstrainingFacet) obj;
				// newInstance makes an object of the same concrete facet class, for example a
				// length facet for a length facet, so the cast holds.
				XSDConstrainingFacet newFacet = (XSDConstrainingFacet) newInstance(origFacet);
				if (origFacet.getLexicalValue() != null) {
					newFacet.setLexicalValue(origFacet.getLexicalValue());
				}
				newConstrainingFacets.add(newFacet);
			}
		}
		return newConstrainingFacets;
	}

	/**
	 * newInstance runs before the null check, and for null it returns null, so a null input gives
	 * a null result. Otherwise the lexical value, the fixed flag (only when set) and an empty
	 * annotation are copied.
	 */
	public XSDFixedFacet cloneXSDFixedFacet(XSDFixedFacet orig) {
		XSDFixedFacet newFacet = (XSDFixedFacet) newInstance(orig);
		if (orig == null) {
			return newFacet;
		}
		if (orig.getLexicalValue() != null) {
			newFacet.setLexicalValue(orig.getLexicalValue());
		}
		if (orig.isSetFixed()) {
			newFacet.setFixed(orig.isFixed());
		}
		if (orig.getAnnotation() != null) {
			newFacet.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		return newFacet;
	}

	/**
	 * Same pattern as cloneXSDFixedFacet but with no fixed flag. A null input gives null, because
	 * newInstance returns null for null.
	 */
	public XSDRepeatableFacet cloneXSDRepeatableFacet(XSDRepeatableFacet orig) {
		XSDRepeatableFacet newFacet = (XSDRepeatableFacet) newInstance(orig);
		if (orig == null)
			return newFacet;
		if (orig.getLexicalValue() != null) {
			newFacet.setLexicalValue(orig.getLexicalValue());
		}
		if (orig.getAnnotation() != null) {
			newFacet.setAnnotation(this.cloneXSDAnnotation(orig.getAnnotation()));
		}
		return newFacet;
	}

	/**
	 * EcoreUtil.create builds a new object of the same EClass with default feature values; none of
	 * the original's values are copied.
	 */
	public EObject newInstance(EObject origEObj) {
		return origEObj == null ? null : EcoreUtil.create(origEObj.eClass());
	}

	/**
	 * Builds a detached group definition whose resolved definition is itself, so it stands as its
	 * own reference target. A null name or namespace leaves that field unset.
	 */
	protected XSDModelGroupDefinition createUnresolvedModelGroupDefinition(String aNamespaceURI, String aName) {
		XSDModelGroupDefinition mgd = fXSDFactory.createXSDModelGroupDefinition();
		if (aName != null) {
			mgd.setName(aName);
		}
		if (aNamespaceURI != null) {
			mgd.setTargetNamespace(aNamespaceURI);
		}
		mgd.setResolvedModelGroupDefinition(mgd);
		return mgd;
	}

	/**
	 * Same self-resolving construction for an element declaration.
	 */
	protected XSDElementDeclaration createUnresolvedElementDeclaration(String aNamespaceURI, String aName) {
		XSDElementDeclaration elem = fXSDFactory.createXSDElementDeclaration();
		if (aName != null) {
			elem.setName(aName);
		}
		if (aNamespaceURI != null) {
			elem.setTargetNamespace(aNamespaceURI);
		}
		elem.setResolvedElementDeclaration(elem);
		return elem;
	}

	/**
	 * Sets only name and namespace; no resolved link is set, unlike the group and element
	 * variants.
	 */
	protected XSDComplexTypeDefinition createUnresolvedComplexTypeDefinition(String aNamespaceURI, String aName) {
		XSDComplexTypeDefinition complexTypeDefinition = fXSDFactory.createXSDComplexTypeDefinition();
		if (aName != null) {
			complexTypeDefinition.setName(aName);
		}
		if (aNamespaceURI != null) {
			complexTypeDefinition.setTargetNamespace(aNamespaceURI);
		}
		return complexTypeDefinition;
	}

	/**
	 * Always returns a simple type, never a complex one.
	 */
	protected XSDTypeDefinition createUnresolvedTypeDefinition(String aNamespaceURI, String aName) {
		return createUnresolvedSimpleTypeDefinition(aNamespaceURI, aName);
	}

	protected XSDSimpleTypeDefinition createUnresolvedSimpleTypeDefinition(String aNamespaceURI, String aName) {
		XSDSimpleTypeDefinition simpleTypeDefinition = fXSDFactory.createXSDSimpleTypeDefinition();
		if (aName != null) {
			simpleTypeDefinition.setName(aName);
		}
		if (aNamespaceURI != null) {
			simpleTypeDefinition.setTargetNamespace(aNamespaceURI);
		}
		// Setting the variety to atomic keeps the new type from being treated as a list or a
		// union.
		simpleTypeDefinition.setVariety(XSDVariety.ATOMIC_LITERAL);
		return simpleTypeDefinition;
	}

}
