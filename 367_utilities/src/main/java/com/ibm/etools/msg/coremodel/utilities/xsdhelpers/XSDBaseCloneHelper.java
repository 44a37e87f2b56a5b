/*
 * Builds copies of XML Schema model objects (element, attribute, group, type, particle, wildcard
 * and facet definitions) and of message objects whose definition is a global element. The generic
 * clone entry point dispatches on the object's type. For declarations that only make sense inside
 * a container, it copies the container instead; getSourceDelegate reports that same redirection
 * without copying anything. Each specialised clone method creates a fresh object and recurses into
 * owned children such as anonymous types, particles, model groups, attribute uses and facets.
 * Named types, base types and resolved references are shared by pointer rather than copied.
 * Annotations are replaced by new empty ones, and some references are swapped for unresolved
 * placeholders that carry only a name and target namespace.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.utilities.xsdhelpers.XSDCloneHelper;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFixedFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRepeatableFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

public class XSDBaseCloneHelper {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Factory fetched once at construction and used to create every new XSD component here except
	 * facets, which are created from their source's EClass through newInstance.
	 */
	private XSDFactory fXSDFactory;

	protected XSDBaseCloneHelper() {
		this.fXSDFactory = EMFUtilBase.getXSDFactory();
	}

	/*
	 * NOTE: if you pass in a child object that is normally cloned as part of its
	 * parent (a local or referencing declaration, or a wildcard inside a particle),
	 * the containing parent is cloned instead. Objects that can't be cloned give
	 * null.
	 */
	public EObject clone(EObject eObject) {

		XSDAttributeDeclaration theAttributeDeclaration;
		XSDElementDeclaration theElementDeclaration;
		XSDModelGroupDefinition theModelGroupDefinition;
		XSDWildcard theWildcard;

			// MRMessage is tested first, then each XSD kind, and every branch returns directly, so
			// only the first matching test applies. The result can be of a different class than
			// the argument, because some declarations are copied through their container.
			if (eObject instanceof MRMessage) {

			return cloneMRMessage((MRMessage) eObject);


			} else if (eObject instanceof XSDAttributeDeclaration) {

			theAttributeDeclaration = (XSDAttributeDeclaration) eObject;

			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(theAttributeDeclaration)) {

				return cloneXSDAttributeDeclaration(theAttributeDeclaration);

			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(theAttributeDeclaration)) {

				/*
				 * An attribute declaration may be local, within a complex type def, or it may
				 * be a reference to the global attribute definition. So, when cloning we
				 * clone its parent, the XSDAttributeUse, instead.
				 */
				return cloneXSDAttributeUse((XSDAttributeUse) theAttributeDeclaration.eContainer());

			} else {

				/*
				 * its neither global or local/ref
				 */
				return null;

			}

		} else if (eObject instanceof XSDAttributeUse) {

			return cloneXSDAttributeUse((XSDAttributeUse) eObject);


		} else if (eObject instanceof XSDElementDeclaration) {

			theElementDeclaration = (XSDElementDeclaration) eObject;

			// Passing a local or referencing element returns an XSDParticle, not an
			// XSDElementDeclaration, so callers must not assume the result has the argument's
			// class.
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(theElementDeclaration)) {

				return cloneXSDElementDeclaration(theElementDeclaration);

			} else if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(theElementDeclaration)) {

				/*
				 * An element declaration may be local, within a model grp, or it may be a
				 * reference to the global element definition. So, when cloning we clone its
				 * parent, the XSDParticle, instead.
				 */

				return cloneXSDParticle((XSDParticle) theElementDeclaration.eContainer());

			} else {

				/*
				 * its neither global or local/ref
				 */

				return null;

			}


		} else if (eObject instanceof XSDParticle) {

			return cloneXSDParticle((XSDParticle) eObject);


		} else if (eObject instanceof XSDModelGroupDefinition) {

			theModelGroupDefinition = (XSDModelGroupDefinition) eObject;

			// Global group definitions and group-reference particles are copied by the
			// XSDCloneHelper singleton, not by this instance. Changes to this class's
			// cloneXSDModelGroupDefinition or cloneXSDParticle therefore do not affect this path.
			if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(theModelGroupDefinition)) {

				return (XSDCloneHelper.getInstance()).cloneXSDModelGroupDefinition(theModelGroupDefinition);

			} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(theModelGroupDefinition)) {

				/*
				 * A ModelGroupDefinition may be referenced, in which case cloning it it's
				 * parent, the XSDParticle, that holds the ModelGroupDefinition reference.
				 */

				return (XSDCloneHelper.getInstance()).cloneXSDParticle((XSDParticle) (theModelGroupDefinition.getContainer()));

			} else {

				/*
				 * its neither global or referenced
				 */

				return null;

			}

		} else if (eObject instanceof XSDAttributeGroupDefinition) {

			return cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) eObject);


		} else if (eObject instanceof XSDComplexTypeDefinition) {

			return cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) eObject);


		} else if (eObject instanceof XSDSimpleTypeDefinition) {

			return cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) eObject);


		} else if (eObject instanceof XSDModelGroup) {

			return cloneXSDModelGroup((XSDModelGroup) eObject);


		} else if (eObject instanceof XSDWildcard) {

			theWildcard = (XSDWildcard) eObject;

			/*
			 * An wildcard may be a child of a XSDParticle, or it may be within a complex
			 * type. So the following logic was writtes so that we delegate the cloning of
			 * the wildcard back to it's parent if it's in an XSDParticle.
			 */

			if (theWildcard.eContainer() instanceof XSDParticle) {

				return cloneXSDParticle((XSDParticle) theWildcard.eContainer());

			} else {


				// Reached for wildcards outside a particle, such as a complex type's attribute
				// wildcard. Only process contents and the annotation are carried over.
				return cloneXSDWildcard((XSDWildcard) eObject);

			}


		} else {


			// Any other object kind, including null, fails every instanceof test and ends here.
			return null;// can't clone it

		}

	}

	/**
	 * Maps source to the object clone would copy in its place. Local or referencing declarations,
	 * group references and wildcards inside a particle map to their container; everything else
	 * maps to itself. Unlike clone, a declaration that is neither global nor local maps to itself
	 * rather than to null.
	 */
	public EObject getSourceDelegate(EObject source) {

		XSDAttributeDeclaration theAttributeDeclaration;
		XSDElementDeclaration theElementDeclaration;
		XSDModelGroupDefinition theModelGroupDefinition;
		XSDWildcard theWildcard;

		EObject theDelegate;

		if (source instanceof XSDAttributeDeclaration) {

			theAttributeDeclaration = (XSDAttributeDeclaration) source;

			if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(theAttributeDeclaration)) {

				theDelegate = theAttributeDeclaration.eContainer();

			} else {

				/*
				 * A global attribute will just pass through
				 */

				theDelegate = source;

			}

		} else if (source instanceof XSDElementDeclaration) {

			theElementDeclaration = (XSDElementDeclaration) source;

			if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(theElementDeclaration)) {

				theDelegate = theElementDeclaration.eContainer();

			} else {

				/*
				 * A global element will just pass through
				 */

				theDelegate = source;
			}

		} else if (source instanceof XSDModelGroupDefinition) {

			theModelGroupDefinition = (XSDModelGroupDefinition) source;

			if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(theModelGroupDefinition)) {

				theDelegate = theModelGroupDefinition.getContainer();

			} else {

				theDelegate = source;

			}

		} else if (source instanceof XSDWildcard) {

			theWildcard = (XSDWildcard) source;

			if (theWildcard.eContainer() instanceof XSDParticle) {

				theDelegate = theWildcard.eContainer();

			} else {

				theDelegate = source;

			}

		} else {

			theDelegate = source;
		}

		return theDelegate;
	}


	// //////////////////////////////////////////////////////
	//
	// Both XSD and MR Objects
	//
	// //////////////////////////////////////////////////////

	public MRMessage cloneMRMessage(MRMessage source) {

		// A new message is produced only when the source sits in a message collection and its
		// global element can be found and cloned; otherwise the result stays null. An
		// MRMapperHelper bound to the source's collection wraps the cloned element in a new
		// MRGlobalElement, which becomes the clone's message definition.
		MRMessage theClone;

		theClone = null;

		if (source != null) {

			if (source.eContainer() instanceof MRMsgCollection) {

				XSDElementDeclaration global_element = MRMessageHelper.getInstance().getXSDElementDeclaration(source);

				if (global_element != null) {

					XSDElementDeclaration clonedElement = this.cloneXSDElementDeclaration(global_element);

					if (clonedElement != null) {

						theClone = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessage();

						MRMsgCollection msgCollection = (MRMsgCollection) source.eContainer();

						MRMapperHelper helper = new MRMapperHelper(msgCollection);

						MRGlobalElement mrObject = (MRGlobalElement) helper.createMRObject(clonedElement, MRGlobalElement.class);

						theClone.setMessageDefinition(mrObject);
					}
				}
			}
		}

		return theClone;
	}

	// //////////////////////////////////////////////
	//
	// XSD Objects
	//
	// /////////////////////////////////////////////

	public XSDElementDeclaration cloneXSDElementDeclaration(XSDElementDeclaration source) {

		// The new declaration is created before the null check, so a null source yields an empty
		// declaration, not null. Most clone methods below follow this pattern.
		XSDElementDeclaration theClone = fXSDFactory.createXSDElementDeclaration();

		if (source == null) {

			return theClone;

		}

		// A reference keeps pointing at the same resolved declaration object, which is shared, not
		// copied. None of the local properties in the else branch are set in that case.
		if (source.isElementDeclarationReference()) {

			XSDElementDeclaration aUnResolvedElement = source.getResolvedElementDeclaration();
			theClone.setResolvedElementDeclaration(aUnResolvedElement);

		} else {

			if (source.getName() != null)
				theClone.setName(source.getName());

			// Optional properties are copied only when explicitly set on the source. An unset form
			// or nillable therefore stays unset in the clone instead of becoming an explicit
			// default.
			if (source.isSetForm()) {
				theClone.setForm(source.getForm());
			}
			if (source.isSetConstraint()) {
				theClone.setConstraint(source.getConstraint());
			}
			if (source.getLexicalValue() != null)
				theClone.setLexicalValue(source.getLexicalValue());
			if (source.isSetNillable())
				theClone.setNillable(source.isNillable());
			if (source.isSetAbstract())
				theClone.setAbstract(source.isAbstract());

			if (source.getTypeDefinition() != null) {

				/*
				 * if its an anonymous type def, don't set the elements typedef; the anonymous
				 * type definition is cloned separately below.
				 */

				if (source.getTypeDefinition() != source.getAnonymousTypeDefinition()) {

					// A named type is shared by reference; the clone does not own a copy of it.
					XSDTypeDefinition theTypeDefinition = source.getTypeDefinition();

					theClone.setTypeDefinition(theTypeDefinition);

				}

			}

		}


		// These two steps run for references too. The anonymous type is deep-copied through
		// cloneXSDTypeDefinition, so the clone owns its own type rather than the source's.
		if (source.getAnonymousTypeDefinition() != null)
			theClone.setAnonymousTypeDefinition(cloneXSDTypeDefinition(source.getAnonymousTypeDefinition()));

		if (source.getAnnotation() != null)
			theClone.setAnnotation(cloneXSDAnnotation(source.getAnnotation()));

		return theClone;

	}


	public XSDTypeDefinition cloneXSDTypeDefinition(XSDTypeDefinition source) {

		XSDTypeDefinition theClone = null;

		if (source == null) {

			return theClone;

		}

		// Any type that is neither complex nor simple, or a null source, gives null.
		if (source instanceof XSDComplexTypeDefinition)
			theClone = this.cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) source);
		else if (source instanceof XSDSimpleTypeDefinition)
			theClone = this.cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) source);

		return theClone;

	}

	public XSDComplexTypeDefinition cloneXSDComplexTypeDefinition(XSDComplexTypeDefinition source) {

		XSDComplexTypeDefinition helper = fXSDFactory.createXSDComplexTypeDefinition();

		if (source == null) {
			return helper;
		}

		if (source.getName() != null)
			helper.setName(source.getName());
		if (source.isSetMixed())
			helper.setMixed(source.isMixed());
		if (source.isSetDerivationMethod())
			helper.setDerivationMethod(source.getDerivationMethod());
		if (source.isSetAbstract()) {
			helper.setAbstract(source.isAbstract());
		}
		// The base type is shared, not cloned, so the copy derives from the same type object as
		// the source.
		if (source.getBaseTypeDefinition() != null) {
			helper.setBaseTypeDefinition(source.getBaseTypeDefinition());
		}



		if (source.getAnnotation() != null) {
			helper.setAnnotation(cloneXSDAnnotation(source.getAnnotation()));
		}
		if (source.getDerivationAnnotation() != null) {
			helper.setDerivationAnnotation(cloneXSDAnnotation(source.getDerivationAnnotation()));
		}
		if (source.getContentAnnotation() != null)
			helper.setContentAnnotation(cloneXSDAnnotation(source.getContentAnnotation()));

		// Content is either a particle or a simple type and is deep-copied; any other kind comes
		// back null.
		if (source.getContent() != null) {
			helper.setContent(cloneXSDComplexTypeContent(source.getContent()));
		}

		if (!source.getAttributeContents().isEmpty()) {
			Iterator iter = source.getAttributeContents().iterator();
			while (iter.hasNext()) {
				XSDAttributeGroupContent theAttributeContent = (XSDAttributeGroupContent) iter.next();

				// Attribute uses and attribute group definitions are cloned. Any other content
				// kind yields null and is skipped by the null check below.
				theAttributeContent = this.cloneXSDAttributeGroupContent(theAttributeContent);

				if (theAttributeContent != null) {

					helper.getAttributeContents().add(theAttributeContent);

				}

			}
		}

		if (source.getAttributeWildcardContent() != null)
			helper.setAttributeWildcardContent(this.cloneXSDWildcard(source.getAttributeWildcardContent()));


		return helper;

	}


	public XSDComplexTypeContent cloneXSDComplexTypeContent(XSDComplexTypeContent source) {

		// Returns null for a null source or for content that is neither a particle nor a simple
		// type.
		XSDComplexTypeContent theClone = null;

		if (source instanceof XSDParticle)
			theClone = this.cloneXSDParticle((XSDParticle) source);
		else if (source instanceof XSDSimpleTypeDefinition)
			theClone = this.cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) source);

		return theClone;

	}

	public XSDParticle cloneXSDParticle(XSDParticle source) {

		XSDParticle helper = fXSDFactory.createXSDParticle();

		if (source == null) {
			return helper;
		}

		// Occurrence bounds are copied only when set. For example, an unset maxOccurs on the
		// source leaves the clone's maxOccurs unset rather than fixed to a value.
		if (source.isSetMinOccurs())
			helper.setMinOccurs(source.getMinOccurs());
		if (source.isSetMaxOccurs())
			helper.setMaxOccurs(source.getMaxOccurs());
		if (source.getContent() != null) {
			helper.setContent(this
					.cloneXSDParticleContent(source.getContent()));
		}

		return helper;

	}

	public XSDAttributeGroupContent cloneXSDAttributeGroupContent(XSDAttributeGroupContent source) {

		XSDAttributeGroupContent theClone = null;

		if (source instanceof XSDAttributeUse) {

			theClone = this.cloneXSDAttributeUse((XSDAttributeUse) source);

		} else if (source instanceof XSDAttributeGroupDefinition) {

			theClone = this.cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) source);
		}

		return theClone;
	}

	public XSDAttributeUse cloneXSDAttributeUse(XSDAttributeUse source) {

		XSDAttributeUse theClone = fXSDFactory.createXSDAttributeUse();

		if (source.isSetUse())
			theClone.setUse(source.getUse());
		// Unlike use, the required flag is copied without an isSet check.
		theClone.setRequired(source.isRequired());

		if (source.isSetConstraint())
			theClone.setConstraint(source.getConstraint());

		if (source.getLexicalValue() != null)
			theClone.setLexicalValue(source.getLexicalValue());


		// The contained declaration goes through cloneXSDAttributeDeclaration, so a reference
		// inside the use keeps pointing at the same resolved global attribute.
		if (source.getContent() != null) {
			theClone.setContent(this
					.cloneXSDAttributeDeclaration(source.getContent()));
		}

		return theClone;

	}

	public XSDAttributeDeclaration cloneXSDAttributeDeclaration(XSDAttributeDeclaration source) {

		/*
		 * When cloning through the generic clone method, a source XSDAttributeDeclaration
		 * that is local or a reference is cloned through its containing XSDAttributeUse.
		 */

		XSDAttributeDeclaration theClone = fXSDFactory.createXSDAttributeDeclaration();

		if (source == null) {

			return theClone;

		}

		// As with elements, a reference shares the resolved declaration and skips the local
		// properties. The annotation below is still cloned in both cases.
		if (source.isAttributeDeclarationReference()) {

			XSDAttributeDeclaration aUnResolvedAttribute = source.getResolvedAttributeDeclaration();
			theClone.setResolvedAttributeDeclaration(aUnResolvedAttribute);

		} else {

			if (source.getName() != null)
				theClone.setName(source.getName());

			if (source.isSetForm())
				theClone.setForm(source.getForm());
			if (source.isSetConstraint())
				theClone.setConstraint(source.getConstraint());

			if (source.getLexicalValue() != null)
				theClone.setLexicalValue(source.getLexicalValue());

			if (source.getTypeDefinition() != null) {


				// The named simple type is shared only when it is not the anonymous type. The
				// anonymous type is deep-copied in the next block so the clone owns its own copy.
				if (source.getTypeDefinition() != source.getAnonymousTypeDefinition()) {

					XSDSimpleTypeDefinition type = source.getTypeDefinition();

					theClone.setTypeDefinition(type);

				}

			}

			if (source.getAnonymousTypeDefinition() != null) {

				XSDSimpleTypeDefinition aSimpleTypeDef = source.getAnonymousTypeDefinition();

				XSDSimpleTypeDefinition clonedTypeDef = this.cloneXSDSimpleTypeDefinition(aSimpleTypeDef);

				theClone.setAnonymousTypeDefinition(clonedTypeDef);
			}

		}

		if (source.getAnnotation() != null) {

			XSDAnnotation anAnnotation = source.getAnnotation();

			XSDAnnotation clonedAnnotation = this.cloneXSDAnnotation(anAnnotation);

			theClone.setAnnotation(clonedAnnotation);
		}

		return theClone;

	}

	public XSDAttributeGroupDefinition cloneXSDAttributeGroupDefinition(XSDAttributeGroupDefinition source) {

		XSDAttributeGroupDefinition helper = fXSDFactory.createXSDAttributeGroupDefinition();

		// A reference shares the resolved group definition; otherwise only the name is copied. The
		// annotation and contents are cloned in both cases.
		if (source.isAttributeGroupDefinitionReference()) {

			XSDAttributeGroupDefinition aUnResolvedAttribute = source.getResolvedAttributeGroupDefinition();
			helper.setResolvedAttributeGroupDefinition(aUnResolvedAttribute);
		} else {

			if (source.getName() != null)
				helper.setName(source.getName());

		}

		if (source.getAnnotation() != null)
			helper.setAnnotation(cloneXSDAnnotation(source.getAnnotation()));
		if (!source.getContents().isEmpty()) {

			Iterator iter = source.getContents().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				// Nested attribute group definitions recurse through this method. Contents of any
				// other kind are left out of the clone.
				if (obj instanceof XSDAttributeUse)
					helper.getContents().add(cloneXSDAttributeUse((XSDAttributeUse) obj));
				else if (obj instanceof XSDAttributeGroupDefinition)
					helper.getContents().add(cloneXSDAttributeGroupDefinition((XSDAttributeGroupDefinition) obj));
			}
		}


		return helper;

	}


	public XSDParticleContent cloneXSDParticleContent(XSDParticleContent source) {

		XSDParticleContent theClone = null;

		// Dispatches on the particle content kind; anything else, or null, gives null. An element
		// declaration here is cloned directly rather than redirected to its particle, since that
		// particle is the one already being copied.
		if (source instanceof XSDModelGroupDefinition)
			theClone = this.cloneXSDModelGroupDefinition((XSDModelGroupDefinition) source);
		else if (source instanceof XSDModelGroup)
			theClone = this.cloneXSDModelGroup((XSDModelGroup) source);
		else if (source instanceof XSDWildcard)
			theClone = this.cloneXSDWildcard((XSDWildcard) source);
		else if (source instanceof XSDModelGroupDefinition)
			theClone = this.cloneXSDModelGroupDefinition((XSDModelGroupDefinition) source);
		else if (source instanceof XSDElementDeclaration) {
			theClone = this.cloneXSDElementDeclaration((XSDElementDeclaration) source);
		}

		return theClone;

	}


	public XSDWildcard cloneXSDWildcard(XSDWildcard source) {

		XSDWildcard sWilcard = fXSDFactory.createXSDWildcard();

		if (source == null) {
			return sWilcard;
		}

		if (!source.getLexicalNamespaceConstraint().isEmpty()) {

			// the namespace constraint is not copied to the clone

		}

		// Process contents is copied only when set. Together with the annotation, it is all that
		// reaches the clone.
		if (source.isSetProcessContents()) {

			sWilcard.setProcessContents(source.getProcessContents());

		}

		if (source.getAnnotation() != null) {

			XSDAnnotation theAnnotation = source.getAnnotation();

			XSDAnnotation clonedAnnotation = this.cloneXSDAnnotation(theAnnotation);

			sWilcard.setAnnotation(clonedAnnotation);

		}

		return sWilcard;

	}


	public XSDModelGroupDefinition cloneXSDModelGroupDefinition(XSDModelGroupDefinition source) {

		XSDModelGroupDefinition mGD = fXSDFactory.createXSDModelGroupDefinition();

		if (source == null) {

			return mGD;
		}


		/*
		 * A group reference is not set to the resolved group directly. Instead an
		 * unresolved group definition is created from the resolved group's name and
		 * target namespace, and the clone refers to that.
		 */

		if (source.isModelGroupDefinitionReference()) {

			// For example, a reference to a group named G in namespace N produces a fresh
			// definition named G in N that resolves to itself. The clone's resolved definition is
			// set to that placeholder, not to the original group object.
			XSDModelGroupDefinition aUnResolvedGroup = source.getResolvedModelGroupDefinition();

			XSDModelGroupDefinition clonedUnResolvedGroup;

			clonedUnResolvedGroup = this.createUnresolvedModelGroupDefinition(aUnResolvedGroup.getTargetNamespace(), aUnResolvedGroup.getName());

			mGD.setResolvedModelGroupDefinition(clonedUnResolvedGroup);

		} else {

			// ------------------------------------------------------
			// These are only set if reference is NOT set.
			// ------------------------------------------------------
			if (source.getName() != null)
				mGD.setName(source.getName());

		}


		if (source.getAnnotation() != null) {

			XSDAnnotation annot = source.getAnnotation();

			annot = this.cloneXSDAnnotation(annot);

			mGD.setAnnotation(annot);

		}

		// The model group is deep-copied whenever the source reports one, including for
		// references.
		if (source.getModelGroup() != null) {

			XSDModelGroup modelgrp = source.getModelGroup();

			modelgrp = this.cloneXSDModelGroup(modelgrp);

			mGD.setModelGroup(modelgrp);

		}

		return mGD;

	}

	public XSDModelGroup cloneXSDModelGroup(XSDModelGroup source) {

		XSDModelGroup xmg = fXSDFactory.createXSDModelGroup();

		if (source == null) {
			return xmg;
		}

		if (source.getCompositor() != null)
			xmg.setCompositor(source.getCompositor());

		if (source.getAnnotation() != null)
			xmg.setAnnotation(cloneXSDAnnotation(source.getAnnotation()));

		// Only particles are taken from the contents. Each is deep-copied through
		// cloneXSDParticle, so nested element declarations, groups and wildcards are cloned
		// recursively.
		if (!source.getContents().isEmpty()) {

			Object obj;
			Iterator iter = source.getContents().iterator();

			while (iter.hasNext()) {

				obj = iter.next();
				if (obj instanceof XSDParticle) {

					xmg.getContents().add(this.cloneXSDParticle((XSDParticle) obj));
				}
			}
		}


		return xmg;

	}

	/**
	 * Every annotation copied anywhere in this class passes through here, so clones carry empty
	 * annotations in place of the source's.
	 */
	public XSDAnnotation cloneXSDAnnotation(XSDAnnotation source) {

		XSDAnnotation ret = fXSDFactory.createXSDAnnotation();

		if (source == null) {
			return ret;
		}

		/*
		 * The content of the source annotation is not copied; only an empty annotation
		 * is created.
		 */

		return ret;

	}

	/*
	 * Referenced item and member types are replaced by unresolved type definitions
	 * that carry only their name and target namespace.
	 */
	public XSDSimpleTypeDefinition cloneXSDSimpleTypeDefinition(XSDSimpleTypeDefinition source) {

		XSDSimpleTypeDefinition theClone = fXSDFactory.createXSDSimpleTypeDefinition();

		if (source == null) {
			return theClone;
		}

		// Read once and used to decide whether member or item types may be set, since those are
		// taken only when the base is absent or the ur-type.
		XSDSimpleTypeDefinition baseType = source.getBaseTypeDefinition();


		if (source.getName() != null)
			theClone.setName(source.getName());

		/*
		 * Simple type contained in a complex type definition
		 */
		if (source.getContainer() instanceof XSDComplexTypeDefinition) {

			/* It can accept only memberType or base type, in that order */

			if (!source.getMemberTypeDefinitions().isEmpty() && (baseType == null || XSDConstants.isURType(baseType))) {

				/*
				 * Referenced member types are replaced by unresolved ones with the same name
				 * and target namespace.
				 */

				List unresolvedMembers = new ArrayList(source.getMemberTypeDefinitions().size());
				// Members are walked in order, and the loop stops at the first member held in the
				// source's own contents. For example, members [A referenced, B local, C
				// referenced] give the clone only one member: an unresolved placeholder for A.
				Iterator members = source.getMemberTypeDefinitions().iterator();

				while (members.hasNext()) {
					XSDSimpleTypeDefinition memberTypeDefinition = (XSDSimpleTypeDefinition) members.next();


					if (source.getContents().contains(memberTypeDefinition)) {
						break; // member type is contained locally
					}

					memberTypeDefinition = this.createUnresolvedSimpleTypeDefinition(memberTypeDefinition.getTargetNamespace(), memberTypeDefinition.getName());

					unresolvedMembers.add(memberTypeDefinition);
				}

				if (!unresolvedMembers.isEmpty()) {
					theClone.getMemberTypeDefinitions().addAll(unresolvedMembers);
				}

			} else if (source.getBaseTypeDefinition() != null) {

				// A base type held in the source's own contents is not shared, so in that case the
				// clone is left without a base.
				if (!source.getContents().contains(source.getBaseTypeDefinition())) {
					theClone.setBaseTypeDefinition(source.getBaseTypeDefinition());
				}
			}

		} else {

			/* It can accept an item type and a base type */

			if (source.getItemTypeDefinition() != null) {

				// An item type is taken only when there is no base or the base is the ur-type. A
				// locally contained item type is not carried over.
				if (baseType == null || XSDConstants.isURType(baseType)) {

					/*
					 * A referenced item type is replaced by an unresolved one with the same name
					 * and target namespace.
					 */
					if (!source.getContents().contains(source.getItemTypeDefinition())) {
						XSDSimpleTypeDefinition itemTypeDef = source.getItemTypeDefinition();
						itemTypeDef = this.createUnresolvedSimpleTypeDefinition(itemTypeDef.getTargetNamespace(), itemTypeDef.getName());
						theClone.setItemTypeDefinition(itemTypeDef);
					}

				}

			}


			// Outside a complex type, the base is shared whenever present, including the ur-type,
			// whether or not an item type was set above.
			if (source.getBaseTypeDefinition() != null) {

				theClone.setBaseTypeDefinition(baseType);

			}
		}

		if (source.getAnnotation() != null) {

			XSDAnnotation anAnnotation = source.getAnnotation();

			XSDAnnotation clonedAnnotation = this.cloneXSDAnnotation(anAnnotation);

			theClone.setAnnotation(clonedAnnotation);
		}

		if (source.getDerivationAnnotation() != null) {

			XSDAnnotation anAnnotation = source.getDerivationAnnotation();

			XSDAnnotation clonedAnnotation = this.cloneXSDAnnotation(anAnnotation);

			theClone.setDerivationAnnotation(clonedAnnotation);
		}

		if (!source.getFacetContents().isEmpty()) {

			// Facets are cloned as a list and appended in source order.
			List clonedfacets = this.cloneXSDConstrainingFacet(source.getFacetContents());

			theClone.getFacetContents().addAll(clonedfacets);
		}

		// ----------------------------------------
		// Set up your type information
		// -----------------------------------------

		if (source.isSetVariety()) {

			// Variety is copied only when set on the source. The unresolved placeholders created
			// in this class are given atomic variety instead.
			theClone.setVariety(source.getVariety());

		}

		return theClone;

	}

	// ------------------------------------------------------------------------

	public List cloneXSDConstrainingFacet(List facets) {

		List cloneFacets = new ArrayList();

		XSDFixedFacet fixedFacet = null;


		Iterator iter = facets.iterator();

		Object obj;

		while (iter.hasNext()) {

			obj = iter.next();

			// XSDFixedFacet is itself a constraining facet, so it must be tested first. In the
			// general branch the fixed flag and annotation would be lost and only the lexical
			// value copied.
			if (obj instanceof XSDFixedFacet) {

				fixedFacet = (XSDFixedFacet) obj;

				XSDFixedFacet facetClone = this.cloneXSDFixedFacet(fixedFacet);

				cloneFacets.add(facetClone);


			} else if (obj instanceof XSDConstrainingFacet) {

				XSDConstrainingFacet facet = (XSDConstrainingFacet) obj;

				// Creates an empty facet of the same EClass and copies only the lexical value.
				// List entries that are not facets are left out of the result.
				XSDConstrainingFacet facetClone = (XSDConstrainingFacet) this.newInstance(facet);

				if (facet.getLexicalValue() != null)
					facetClone.setLexicalValue(facet.getLexicalValue());

				cloneFacets.add(facetClone);

			}


		}

		/*
		 * Each facet is cloned individually and added to the list.
		 */

		return cloneFacets;

	}

	// --------------------------------------------------------------------------

	public XSDFixedFacet cloneXSDFixedFacet(XSDFixedFacet source) {

		// newInstance runs before the null check and returns null for a null source. So unlike
		// most clone methods here, this one returns null, not an empty facet.
		XSDFixedFacet f = (XSDFixedFacet) this.newInstance(source);

		if (source == null) {

			return f;
		}

		if (source.getLexicalValue() != null)
			f.setLexicalValue(source.getLexicalValue());
		if (source.isSetFixed())
			f.setFixed(source.isFixed());
		if (source.getAnnotation() != null)
			f.setAnnotation(this.cloneXSDAnnotation(source.getAnnotation()));


		return f;

	}

	public XSDRepeatableFacet cloneXSDRepeatableFacet(XSDRepeatableFacet source) {

		// Copies the lexical value and annotation onto a same-class instance; as in
		// cloneXSDFixedFacet, a null source yields null.
		XSDRepeatableFacet f = (XSDRepeatableFacet) this.newInstance(source);

		if (source == null) {

			return f;
		}

		if (source.getLexicalValue() != null)
			f.setLexicalValue(source.getLexicalValue());
		if (source.getAnnotation() != null)
			f.setAnnotation(this.cloneXSDAnnotation(source.getAnnotation()));

		return f;

	}

	public EObject newInstance(EObject eObject) {

		if (eObject == null) return null ;

		EObject helper;

		// Builds an empty object of the same EClass through EcoreUtil; no features of the argument
		// are copied.
		EClass eClass = eObject.eClass();

		helper = EcoreUtil.create(eClass);

		return helper;

	}

	// ==============================================
	// Creation of objects from UNRESOLVED creation
	// ==============================================


	protected XSDModelGroupDefinition createUnresolvedModelGroupDefinition(String namespace, String localName) {

		XSDFactory theFactory = fXSDFactory;

		XSDModelGroupDefinition theUnResolvedModelGroupDef = theFactory.createXSDModelGroupDefinition();

		if (localName != null) {
			theUnResolvedModelGroupDef.setName(localName);
		}

		if (namespace != null) {

			theUnResolvedModelGroupDef.setTargetNamespace(namespace);
		}

		// Resolving to itself makes the placeholder a standalone named definition.
		// cloneXSDModelGroupDefinition then points a clone's resolved definition at it.
		theUnResolvedModelGroupDef.setResolvedModelGroupDefinition(theUnResolvedModelGroupDef);

		return theUnResolvedModelGroupDef;
	}


	protected XSDElementDeclaration createUnresolvedElementDeclaration(String namespace, String localName) {

		XSDFactory theFactory = fXSDFactory;

		XSDElementDeclaration theUnResolvedElementDecl = theFactory.createXSDElementDeclaration();

		if (localName != null) {
			theUnResolvedElementDecl.setName(localName);
		}

		if (namespace != null) {

			theUnResolvedElementDecl.setTargetNamespace(namespace);
		}

		// As with group placeholders, the declaration resolves to itself, so it can serve as the
		// target of a reference that carries only a name and namespace.
		theUnResolvedElementDecl.setResolvedElementDeclaration(theUnResolvedElementDecl);

		return theUnResolvedElementDecl;
	}

	protected XSDComplexTypeDefinition createUnresolvedComplexTypeDefinition(String namespace, String localName) {

		XSDFactory theFactory = fXSDFactory;

		// Unlike the group and element placeholder builders, this one sets no self-resolution; the
		// result carries only name and namespace.
		XSDComplexTypeDefinition theUnResolvedComplexTypeDecl = theFactory.createXSDComplexTypeDefinition();

		if (localName != null) {
			theUnResolvedComplexTypeDecl.setName(localName);
		}

		if (namespace != null) {

			theUnResolvedComplexTypeDecl.setTargetNamespace(namespace);
		}

		return theUnResolvedComplexTypeDecl;
	}

	// ==============================================

	protected XSDTypeDefinition createUnresolvedTypeDefinition(String namespace, String localName) {

		XSDSimpleTypeDefinition theUnResolvedTypeDecl;

		// Always builds a simple type placeholder, whatever kind of type the name refers to.
		theUnResolvedTypeDecl = this.createUnresolvedSimpleTypeDefinition(namespace, localName);

		return theUnResolvedTypeDecl;
	}

	protected XSDSimpleTypeDefinition createUnresolvedSimpleTypeDefinition(String namespace, String localName) {

		XSDFactory theFactory = fXSDFactory;

		XSDSimpleTypeDefinition theUnResolvedTypeDecl = theFactory.createXSDSimpleTypeDefinition();

		if (localName != null) {
			theUnResolvedTypeDecl.setName(localName);
		}

		if (namespace != null) {

			theUnResolvedTypeDecl.setTargetNamespace(namespace);
		}

		// Placeholders are marked atomic, since only the name and namespace of the referenced type
		// are available here.
		theUnResolvedTypeDecl.setVariety(XSDVariety.ATOMIC_LITERAL);

		return theUnResolvedTypeDecl;
	}

}
