package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Helper for XSD model groups and their MR counterparts. It is shared through getInstance, and
 * occurrence values are read and written on the particle that contains the group.
 */
public class ModelGroupHelper extends ParticleHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static ModelGroupHelper fInstance = null;
	protected MRBaseHelper fMRBaseHelper;

	/**
	 * This constructor exist simply to ensure that clients utilize the singleton methods.
	 */
	protected ModelGroupHelper() {
		fMRBaseHelper = new MRBaseHelper();
	}

	/**
	 * Get the singleton instance of this helper.
	 * 
	 * @return The singleton instance of the helper.
	 */
	public static ModelGroupHelper getInstance() {
		// Lazy creation with no synchronization, so two threads calling this at the same time can
		// each build their own instance.
		if (fInstance == null) {
			fInstance = new ModelGroupHelper();
		}
		return fInstance;
	}


	/**
	 * Get all the element declarations of the specified model group. This may contain duplicates.
	 * 
	 * @param modelGroup  The XSDModelGroup.
	 *
	 * @return All the element declarations.
	 */
	public  List getAllElementDeclarations(XSDModelGroup modelGroup) {
		List elementDeclarations = internalGetAllElementDeclarations(  modelGroup, null, null);

		return elementDeclarations;
	}

	/**
	 * Get all the XSDModelGroups from the specified parent.
	 * 
	 * @param modelGroup  The XSDModelGroup.
	 * @param modelGroups The set to add the model groups to; may be null.
	 *
	 * @return a HashSet of XSDModelGroups.
	 */
	public  HashSet getAllChildModelGroups( XSDModelGroup modelGroup,HashSet modelGroups) {
		if (modelGroups == null )
			modelGroups = new HashSet();

		// add returns false for a group already in the set, which stops recursion when group
		// references form a cycle and keeps each group from being walked twice.
		if ( modelGroup != null && modelGroups.add( modelGroup ) ) {
			for ( Iterator iterator = modelGroup.getContents().iterator(); iterator.hasNext(); ) {
				XSDParticle particle = ( XSDParticle ) iterator.next();

				if ( particle.getContent() instanceof XSDModelGroup ) {
					// The modelGroup parameter is reused as the loop variable. That is harmless
					// here because the iterator was taken before the reassignment.
					modelGroup = ( XSDModelGroup ) particle.getContent();

					getAllChildModelGroups( modelGroup ,modelGroups);

				} else if ( particle.getContent() instanceof XSDModelGroupDefinition ) {
					// A group reference is followed to its resolved definition's model group, so
					// referenced groups are collected like inline ones.
					modelGroup = ( ( XSDModelGroupDefinition ) particle.getContent() ).getResolvedModelGroupDefinition().getModelGroup() ;

					getAllChildModelGroups( modelGroup,modelGroups );

				}
			}// for
		}
		return modelGroups;
	}

	/**
	 * This method is used to get a duplicated XSDElementDeclaration in an XSDModelGroup under a choice of another XSDModelGroup of the
	 * XSDModelGroup.
	 * 
	 * @param  modelGroup        The XSDModelGroup to check to see if we already contain the specified XSDElementDeclaration
	 * @param  refElementDecl    The element declaration to verify.
	 * @returns                  The duplicate element declaration or null if not found.
	 */
	 private  XSDElementDeclaration internalGetDuplicateElementDeclarationUnderChoice(
		XSDModelGroup modelGroup,
		XSDElementDeclaration refElementDecl) {
		XSDElementDeclaration resolvedRefElementDecl;
		// This set is always fresh and never consulted, so this search keeps no visited state. It
		// only goes one level down, which bounds it anyway.
		HashSet modelGroups = null;

		if (modelGroups == null )
			modelGroups = new HashSet();
		// Matches compare the resolved declarations, so an element ref and a local element with
		// the same name and namespace count as duplicates.
		resolvedRefElementDecl = refElementDecl.getResolvedElementDeclaration();

		if (modelGroup != null) {
			for (Iterator iterator = modelGroup.getContents().iterator(); iterator.hasNext();) {
				XSDParticle particle = (XSDParticle) iterator.next();
				XSDElementDeclaration resolvedElementDecl;
				XSDElementDeclaration curElement;
				XSDModelGroup childGroup = null;
				if (particle.getContent() instanceof XSDElementDeclaration) {
					curElement = (XSDElementDeclaration) particle.getContent();
					resolvedElementDecl = curElement.getResolvedElementDeclaration();
					// We do an identity check to make sure we are not looking at the same element.
					if (refElementDecl != curElement
						&& XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedElementDecl, resolvedRefElementDecl)) {
						// Found it.
						return (XSDElementDeclaration) curElement;
					}

				} else if (particle.getContent() instanceof XSDModelGroup) {
					childGroup = (XSDModelGroup) particle.getContent();
				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {
					childGroup =
						(XSDModelGroup) (((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup());
				}
				// When we fond a sequence of Choice this will take these down one level.
				if (childGroup != null) {
					// For a nested sequence, its direct elements are scanned until a required
					// element or a nested choice is reached. Later siblings are not checked.
					if (XSDCompositor.SEQUENCE_LITERAL.equals(childGroup.getCompositor())) {

						for (Iterator iterator2 = childGroup.getContents().iterator(); iterator2.hasNext();) {
							XSDParticle particle2 = (XSDParticle) iterator2.next();

							if (particle2.getContent() instanceof XSDElementDeclaration) {
								curElement = (XSDElementDeclaration) particle2.getContent();
								resolvedElementDecl = curElement.getResolvedElementDeclaration();
								// We do an identity check to make sure we are not looking at the same element.
								if (refElementDecl != curElement
									&& XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedElementDecl, resolvedRefElementDecl)) {
									// Found it.
									return (XSDElementDeclaration) curElement;
								} else {
									// A required element stops the scan of this sequence. The
									// element's container is cast to XSDParticle, so it is assumed
									// to sit in a particle.
									if (((XSDParticle) curElement.eContainer()).getMinOccurs() >= 1) {
										// If the min occurs is >= 1 there could not possibly be duplicates unless they are in another model
										// group that's handled later.
										break;
									}
								}
							} else if (particle2.getContent() instanceof XSDModelGroup) {
								XSDModelGroup nestedGroup = (XSDModelGroup) particle2.getContent();
								// A nested choice ends the sequence scan. Any other nested group
								// is skipped and the scan continues with the next particle.
								if (XSDCompositor.CHOICE_LITERAL.equals(nestedGroup.getCompositor())) {
									// Choices under the sequence so we don't have to many problems.
									break;
								} else {
									continue;
								}
							}
						}
					} else if (XSDCompositor.CHOICE_LITERAL.equals(childGroup.getCompositor())) {
						List elementDeclarations;
						ModelGroupHelper aModelGroupHelper;

						curElement = null;
						aModelGroupHelper = XSDHelper.getModelGroupHelper();

						// The element declarations of the specified model group itself are compared here.
						elementDeclarations = aModelGroupHelper.getElementDeclarations(modelGroup);

						resolvedElementDecl = refElementDecl.getResolvedElementDeclaration();
						for (Iterator iterator2 = elementDeclarations.iterator(); iterator2.hasNext();) {
							curElement = (XSDElementDeclaration) iterator2.next();
							if (refElementDecl != curElement
								&& XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(
									curElement.getResolvedElementDeclaration(),
									resolvedElementDecl)) {
								// Found it.
								return (XSDElementDeclaration) curElement;
							}
						}
					}
				}
			}// for

		}
		return null;
	}

	/**
	 * This method is used to get a duplicated element declaration in a model group. If the model group is a choice, its direct children
	 * and the children of its nested sequences and choices are checked; otherwise all nested model groups are searched. It will do a name
	 * and namespace compare.
	 * 
	 * @param  modelGroup         The XSDModelGroup to check to see if we already contain the specified XSDElementDeclaration
	 * @param  refElementDecl     The element declaration to verify.
	 * @param  bIncludeNestedMG   If true, an element only counts as a duplicate when its resolved declaration is a different one with a
	 * different type definition; if false, any other element with the same name and namespace counts. Not used for a choice.
	 * @return        The duplicate element declaration or null if not found.
	 */
	public  XSDElementDeclaration getDuplicateElementDeclaration(
		XSDModelGroup modelGroup,
		XSDElementDeclaration refElementDecl,
		boolean bIncludeNestedMG) {

		// modelGroup must not be null, because its compositor is read first. A choice uses the
		// shallow search, and bIncludeNestedMG is ignored on that path.
		if (XSDCompositor.CHOICE_LITERAL.equals(modelGroup.getCompositor())) {
			// Return the duplicate elementDeclaration under a choice of another model group.
			return internalGetDuplicateElementDeclarationUnderChoice(modelGroup, refElementDecl);
		}
		return internalGetDuplicateElementDeclaration(modelGroup, refElementDecl, bIncludeNestedMG, null);
	}

	/**
	 * This method is used to get a duplicated element declaration in a model group and its nested model groups. It will do a name and
	 * namespace compare.
	 * 
	 * @param  modelGroup         The XSDModelGroup to check to see if we already contain the specified XSDElementDeclaration
	 * @param  refElementDecl     The element declaration to verify.
	 * @param  bIncludeNestedMG   If true, an element only counts as a duplicate when its resolved declaration is a different one with a
	 * different type definition; if false, any other element with the same name and namespace counts.
	 * @param  usedModelGroups    The model groups already visited; may be null.
	 * @return        The duplicate element declaration or null if not found.
	 */
	 private  XSDElementDeclaration internalGetDuplicateElementDeclaration(
		XSDModelGroup modelGroup,
		XSDElementDeclaration refElementDecl,
		boolean bIncludeNestedMG,
		HashSet usedModelGroups) {
		XSDElementDeclaration resolvedRefElementDecl;

		if (usedModelGroups == null )
			 usedModelGroups = new HashSet();

		resolvedRefElementDecl = refElementDecl.getResolvedElementDeclaration();

		// The visited set guards the recursion against cyclic group references, and a null group
		// yields null.
		if (modelGroup != null && usedModelGroups.add( modelGroup ) ) {
			XSDElementDeclaration curElement;
			XSDElementDeclaration resolvedContainedElementDecl;

			for (Iterator iterator = modelGroup.getContents().iterator(); iterator.hasNext();) {
				XSDParticle particle = (XSDParticle) iterator.next();

				if (particle.getContent() instanceof XSDElementDeclaration) {
					curElement = (XSDElementDeclaration) particle.getContent();
					resolvedContainedElementDecl = curElement.getResolvedElementDeclaration();
					// In this mode an element only counts as a duplicate if it resolves to a
					// different declaration with the same name and namespace and a different type
					// object. Two refs to one global element never match.
					if (bIncludeNestedMG) {
						// We do an identity in this check to make sure we are not looking at the same element.
						if (resolvedRefElementDecl != resolvedContainedElementDecl
							&& XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(
								resolvedContainedElementDecl,
								resolvedRefElementDecl)
							&& (resolvedContainedElementDecl.getTypeDefinition() != resolvedRefElementDecl.getTypeDefinition())) {

							return curElement;
						}
					} else {
						// We do an identity check to make sure we are not looking at the same element.
						if (refElementDecl != curElement
							&& XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(
								resolvedContainedElementDecl,
								resolvedRefElementDecl)) {

							return curElement;
						}
					}

				} else if (particle.getContent() instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) particle.getContent();
					// The resolved declaration is passed down, so in deeper groups the identity
					// check in the false branch compares against it rather than the caller's
					// original ref.
					curElement =
						internalGetDuplicateElementDeclaration(modelGroup, resolvedRefElementDecl, bIncludeNestedMG, usedModelGroups);

					if (curElement != null)
						return curElement;
				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {
					modelGroup =
						(XSDModelGroup) (((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup());
					curElement =
						internalGetDuplicateElementDeclaration(modelGroup, resolvedRefElementDecl, bIncludeNestedMG, usedModelGroups);

					if (curElement != null)
						return curElement;
				}
			}// for

		}
		return null;
	}

	/**
	 * Get all the element declarations of the specified model group. This may contain duplicates.
	 * 
	 * @param  modelGroup            The XSDModelGroup.
	 * @param  usedModelGroups       The model groups already visited; may be null.
	 * @param    listOfElementDeclarations  The list to add the element declarations to; may be null.
	 * @return         All the element declarations.
	 */
	 private  List internalGetAllElementDeclarations(
		XSDModelGroup modelGroup,
		HashSet usedModelGroups,
		List  listOfElementDeclarations) {
		if (usedModelGroups == null )
			usedModelGroups = new HashSet();
		if (listOfElementDeclarations == null )
			listOfElementDeclarations = new ArrayList();

		// Elements are added in document order, depth first. The same declaration may appear more
		// than once, but each group is walked only once.
		if (modelGroup != null && usedModelGroups.add( modelGroup ) ) {
			for (Iterator iterator = modelGroup.getContents().iterator(); iterator.hasNext();) {
				XSDParticle particle = (XSDParticle) iterator.next();
				if (particle.getContent() instanceof XSDElementDeclaration) {
					listOfElementDeclarations.add((XSDElementDeclaration) particle.getContent());
				} else if (particle.getContent() instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) particle.getContent();
					internalGetAllElementDeclarations( modelGroup, usedModelGroups, listOfElementDeclarations);

				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {
					modelGroup = ( ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup()) ;
					internalGetAllElementDeclarations( modelGroup, usedModelGroups,listOfElementDeclarations);
				}
			}// for
		}
		return listOfElementDeclarations;
	}

	/**
	 * Get all the child XSDModelGroups of the XSDModelGroup.
	 * 
	 * @param  modelGroup  The XSDModelGroup to get the child XSDModelGroups from.
	 * @return           A list of XSDModelGroups.
	 */
	public List getChildModelGroups(XSDModelGroup modelGroup) {
		return internalGetModelGroupContents(modelGroup, XSDModelGroup.class);
	}

	/**
	 * Get all the child XSDElementDeclarations of the XSDModelGroup.
	 * 
	 * @param  modelGroup  The XSDModelGroup to get the child XSDElementDeclarations from.
	 * @return           A list of the XSDElementDeclarations.
	 */
	public List getElementDeclarations(XSDModelGroup modelGroup) {
		return internalGetModelGroupContents(modelGroup, XSDElementDeclaration.class);
	}

	/**
	 * Get the first XSDModelGroupDefinition in a child of the specified XSDModelGroup.
	 * 
	 * @param modelGroup the XSDModelGroup to query
	 * @return XSDModelGroupDefinition The first child XSDModelGroupDefinition in the XSDModelGroup
	 */
	public XSDModelGroupDefinition getFirstChildGroupRef(XSDModelGroup modelGroup) {
		// This scans only direct particles and does not descend into nested groups.
		List list = modelGroup.getContents();
		for (Iterator it = ((List) list).iterator(); it.hasNext();) {
			XSDParticle particle = (XSDParticle) it.next();
			Object obj2 = particle.getContent();
			if (obj2 instanceof XSDModelGroupDefinition) {
				return (XSDModelGroupDefinition) obj2;
			}
		}
		return null;
	}


	public boolean isFirstChildGroupRef(XSDModelGroup aModelGroup) {
		List list = ((XSDModelGroup) aModelGroup).getContents();
		// An empty group makes get(0) throw IndexOutOfBoundsException. Only the first particle is
		// examined.
		Object obj2 = list.get(0);
		if (obj2 != null && obj2 instanceof XSDModelGroupDefinition) {
			return true;
		}
		return false;
	}

	/**
	 * Get the XSDParticle max occurs of this XSDModelGroup.
	 * 
	 * @return An int representing the maxOccurs of the XSDModelGroup.
	 */
	public int getMaxOccurs(XSDModelGroup modelGroup) {
		return internalGetMaxOccurs(modelGroup);
	}

	/**
	 * Get the XSDParticle min occurs of this XSDModelGroup.
	 * 
	 * @return An int representing the minOccurs of the XSDModelGroup.
	 */
	public int getMinOccurs(XSDModelGroup modelGroup) {
		return internalGetMinOccurs(modelGroup);
	} 

	/**
	 * Get the XSDModelGroups child components XSDParticles components. And only adds components that can cast into the desired component.
	 * 
	 * @param  modelGroup      The XSDModelGroup to get the contents from. This must not be null.
	 * @param    componentClass  The desired component class type.
	 * @return        The component list.
	 */
	public List internalGetModelGroupContents(XSDModelGroup modelGroup, Class componentClass) {
		// The result is a new list of particle contents. Adding to or removing from it does not
		// change the group.
		List contentList = new ArrayList();

		for (Iterator iterator = modelGroup.getContents().iterator(); iterator.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iterator.next();
			if (componentClass.isInstance(xsdParticle.getContent())) {
				contentList.add(xsdParticle.getContent());
			}
		}
		return contentList;
	}

	/**
	 * Is this XSDModelGroup defined locally inside of an XSDModelGroup.
	 * 
	 * @return True if this is a local XSDModelGroup, false otherwise.
	 */
	public boolean isLocalGroup(XSDModelGroup theXSDMG) {
		// True only when the group sits in a particle owned by another model group. A group
		// directly under a complex type or group definition is not local.
		if (theXSDMG != null && theXSDMG.eContainer() instanceof XSDParticle) {
			if (((XSDParticle) theXSDMG.eContainer()).eContainer() instanceof XSDModelGroup) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set the XSDParticle max occurs of this XSDModelGroup.
	 * 
	 * @param maxOccurs The maxOccurs of the XSDModelGroup.
	 */
	public void setMaxOccurs(XSDModelGroup modelGroup, int maxOccurs) {
		internalSetMaxOccurs(modelGroup, maxOccurs);
	} 

	/**
	 * Set the XSDParticle min occurs of this XSDModelGroup.
	 * 
	 * @param minOccurs The minOccurs of the XSDModelGroup.
	 */
	public void setMinOccurs(XSDModelGroup modelGroup, int minOccurs) {
		internalSetMinOccurs(modelGroup, minOccurs);
	}

	public String getCompositor(XSDModelGroup aXSDModelGroup) {
		MRMapperHelper mrMapperHelper;
		String compositor = null;
		Object parentObj = null;
		// Looking up the compositor may create and add an MR object for the parent as a side
		// effect. The group must belong to a schema.
		mrMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(aXSDModelGroup.getSchema()).getMRMapperHelper();

		// The order of checks matters: complex type parent first, then local group, then group
		// definition. Only a group with none of these falls back to the plain XSD compositor.
		parentObj = isModelGroupParentComplexType(aXSDModelGroup);
		if (parentObj != null) {
			compositor = getCompositor(mrMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) parentObj));
		} else if (isLocalGroup(aXSDModelGroup)) {
			compositor = getCompositor(mrMapperHelper.getOrCreateAndAddMRLocalGroup(aXSDModelGroup));
		} else {
			parentObj = isModelGroupParentModelGroupDefinition(aXSDModelGroup);
			if (parentObj != null) {
				compositor = getCompositor(mrMapperHelper.getOrCreateAndAddMRGlobalGroup((XSDModelGroupDefinition) parentObj));
			} else { // No MR structure for this group: use the XSD compositor.
				return ((XSDCompositor) aXSDModelGroup.getCompositor()).getName();
			}// else
		}
		return compositor;
	}

	public String getStringContentKind(XSDModelGroup aXSDModelGroup) {
		MRMapperHelper mrMapperHelper;
		String contentKind = null;
		Object parentObj = null;
		mrMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(aXSDModelGroup.getSchema()).getMRMapperHelper();

		parentObj = isModelGroupParentComplexType(aXSDModelGroup);
		if (parentObj != null) {
			// Creating the MR object is a side effect here as well. Null is returned only when no
			// MR structure applies.
			contentKind = ((MRComplexType )mrMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) parentObj)).getContent().getName();
		} else if (isLocalGroup(aXSDModelGroup)) {
			contentKind = ((MRLocalGroup )mrMapperHelper.getOrCreateAndAddMRLocalGroup(aXSDModelGroup)).getContent().getName();
		} else {
			parentObj = isModelGroupParentModelGroupDefinition(aXSDModelGroup);
			if (parentObj != null) {
				contentKind = ((MRGlobalGroup )mrMapperHelper.getOrCreateAndAddMRGlobalGroup((XSDModelGroupDefinition) parentObj)).getContent().getName();
			} else { // No MR structure for this group.
				return null;
			}// else
		}
		return contentKind;
	}


	public String getCompositor(MRLocalGroup aMRLocalGroup) {
		XSDModelGroup aXSDModelGroup;
		String compositor = null;

		aXSDModelGroup = fMRBaseHelper.getLocalGroup(aMRLocalGroup);
		if (aXSDModelGroup != null) {
			// An explicitly set MR composition overrides the XSD compositor. Otherwise the XSD
			// group's own compositor name is used.
			if (aMRLocalGroup.isSetComposition()) {
				compositor = ((AbstractEnumerator) aMRLocalGroup.getComposition()).getName();
			} else {
				compositor = ((XSDCompositor) aXSDModelGroup.getCompositor()).getName();
			}
		}
		return compositor;
	}

	public String getCompositor(MRGlobalGroup aMRGlobalGroup) {
		XSDModelGroupDefinition modelGroupDefinition;
		String compositor = null;

		modelGroupDefinition = fMRBaseHelper.getModelGroupDefinition(aMRGlobalGroup);

		if (modelGroupDefinition != null) {
			if (aMRGlobalGroup.isSetComposition()) {
				compositor = ((AbstractEnumerator) aMRGlobalGroup.getComposition()).getName();
			} else {
				// A definition without a model group gives a null compositor.
				if (modelGroupDefinition.getModelGroup() != null)
					compositor = ((XSDCompositor) modelGroupDefinition.getModelGroup().getCompositor()).getName();
			}
		}
		return compositor;
	}

	public String getCompositor(MRComplexType aMRComplexType) {
		XSDComplexTypeDefinition xsdComplexTypeDefinition;
		String compositor = null;

		xsdComplexTypeDefinition = fMRBaseHelper.getComplexTypeDefinition(aMRComplexType);

		if (xsdComplexTypeDefinition != null) {
			XSDModelGroup xsdModelGroup;
			xsdModelGroup = (XSDHelper.getComplexTypeDefinitionHelper().resolveXSDModelGroup(xsdComplexTypeDefinition));
			if (xsdModelGroup != null) {
				MRBaseStructure groupOrType = null;
				groupOrType = aMRComplexType;
				// First check to see if the model group is defined under a model group definition
				Object parentObj = isModelGroupParentModelGroupDefinition(xsdModelGroup);
				// If the type's model group lives under a group definition, that global group's MR
				// composition is used in place of the complex type's.
				if (parentObj != null) {
					groupOrType = MRMsgCollectionAdapter
						.getMRMsgCollectionAdapter(
							((XSDModelGroupDefinition) parentObj).getSchema())
						.getMRMapperHelper()
						.getOrCreateAndAddMRGlobalGroup((XSDModelGroupDefinition) parentObj);
				}
				if (groupOrType.isSetComposition())
					compositor = ((AbstractEnumerator) groupOrType.getComposition()).getName();
				else {
					compositor = ((XSDCompositor) xsdModelGroup.getCompositor()).getName();
				}
			}

		}
		return compositor;
	}

	/**
	 * Get the XSDModelGroup of the specified MRComplexType.
	 * 
	 * @param aMRComplexType The MRComplexType
	 * @return The XSDModelGroup of the complex type. Null if there is none.
	 */
	public XSDModelGroup getModelGroup(MRComplexType aMRComplexType) {
		XSDComplexTypeDefinition xsdComplexTypeDefinition;

		XSDModelGroup xsdModelGroup = null;
		if (aMRComplexType != null) {
			xsdComplexTypeDefinition = fMRBaseHelper.getComplexTypeDefinition(aMRComplexType);
			if (xsdComplexTypeDefinition != null) {

				xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexTypeDefinition);

			}
		}
		return xsdModelGroup;
	}

	public XSDModelGroup getModelGroup(MRLocalGroup aMRLocalGroup) {

		XSDModelGroup xsdModelGroup = null;
		if (aMRLocalGroup != null) {

			xsdModelGroup = fMRBaseHelper.getLocalGroup(aMRLocalGroup);
		}
		return xsdModelGroup;
	}
	public XSDModelGroup getModelGroup(MRGlobalGroup aMRGlobalGroup) {

		XSDModelGroup xsdModelGroup = null;
		if (aMRGlobalGroup != null) {
			XSDModelGroupDefinition xsdModelGroupDefinition;
			xsdModelGroupDefinition = fMRBaseHelper.getModelGroupDefinition(aMRGlobalGroup);
			if (xsdModelGroupDefinition != null) {

				xsdModelGroup = xsdModelGroupDefinition.getModelGroup();
			}
		}
		return xsdModelGroup;

	}


	/**
	 * Get the compositor enumeration based on the specified string.
	 * 
	 * @param compositor The compositor string.
	 * @return The compositor enumeration or null if none found.
	 */
	public AbstractEnumerator getCompositor(String compositor) {

		// XSD compositor names map to XSDCompositor and MR-only kinds map to MRCompositionKind.
		// Any other string, including null, gives null.
		if ("sequence".equals(compositor) //$NON-NLS-1$
			|| "choice".equals(compositor) //$NON-NLS-1$
			|| "all".equals(compositor)) { //$NON-NLS-1$
			return XSDCompositor.get(compositor);
		} else if (
			"unorderedSet".equals(compositor) //$NON-NLS-1$
				|| "orderedSet".equals(compositor) //$NON-NLS-1$
				|| "message".equals(compositor)) { //$NON-NLS-1$

			return MRCompositionKind.get(compositor);
		}
		return null;
	}
	/**
	 * Get the compositor enumeration choices.
	 * 
	 * @return The list of choices.
	 */
	public List getCompositorChoices() {
		// The order is the three XSD compositors first, then the three MR kinds, matching
		// getStringCompositorChoices.
		ArrayList compositorChoices = new ArrayList();
		compositorChoices.add(XSDCompositor.SEQUENCE_LITERAL);
		compositorChoices.add(XSDCompositor.CHOICE_LITERAL);
		compositorChoices.add(XSDCompositor.ALL_LITERAL);
		compositorChoices.add(MRCompositionKind.UNORDERED_SET_LITERAL);
		compositorChoices.add(MRCompositionKind.ORDERED_SET_LITERAL);
		compositorChoices.add(MRCompositionKind.MESSAGE_LITERAL);

		return compositorChoices;
	}

	/**
	 * Get the string compositor enumeration choices.
	 * 
	 * @return The list of string choices.
	 */
	public List getStringCompositorChoices() {
		ArrayList strCompositorChoices = new ArrayList();

		strCompositorChoices.add("sequence"); //$NON-NLS-1$
		strCompositorChoices.add("choice"); //$NON-NLS-1$
		strCompositorChoices.add("all"); //$NON-NLS-1$
		strCompositorChoices.add("unorderedSet"); //$NON-NLS-1$
		strCompositorChoices.add("orderedSet"); //$NON-NLS-1$
		strCompositorChoices.add("message"); //$NON-NLS-1$

		return strCompositorChoices;
	}

	/**
	 * Get the string compositor enumeration choices, with None at the top of the list.
	 * 
	 * @return The list of string choices.
	 */
	public List getStringCompositorChoicesWithNone() {

		// This is safe to mutate because getStringCompositorChoices builds a new list on each
		// call. After the insert, "nocontent" is at index 0.
		List strCompositorChoicesPlusNone = getStringCompositorChoices();
		strCompositorChoicesPlusNone.add(0, "nocontent"); //$NON-NLS-1$
		return strCompositorChoicesPlusNone;
	}

	public boolean isXSDCompositor(String aComposition) {
		if (("sequence".equals(aComposition)) //$NON-NLS-1$
			|| ("choice".equals(aComposition)) //$NON-NLS-1$
			|| ("all".equals(aComposition))) //$NON-NLS-1$
			return true;
		return false;
	}
	public boolean isMRCompositionKind(String aComposition) {

		if (("unorderedSet".equals(aComposition)) || ("orderedSet".equals(aComposition)) || ("message".equals(aComposition))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		return false;
	}

	public XSDComplexTypeDefinition isModelGroupParentComplexType(XSDModelGroup aXSDModelGroup) {
		Object parent;

		if (aXSDModelGroup != null) {
			parent = aXSDModelGroup.eContainer();
			if (parent instanceof XSDParticle) {
				parent = ((XSDParticle) parent).eContainer();
				if (parent instanceof XSDComplexTypeDefinition)
					return (XSDComplexTypeDefinition) parent;

			}// instanceof
		}// !=null
		return null;
	}
	public XSDModelGroupDefinition isModelGroupParentModelGroupDefinition(XSDModelGroup aXSDModelGroup) {
		Object parent;

		if (aXSDModelGroup != null) {
			parent = aXSDModelGroup.eContainer();
			if (parent instanceof XSDModelGroupDefinition) {
				return (XSDModelGroupDefinition) parent;
			}
		}
		return null;
	}
	/**
	 * Get the complex type or model group definition that finally contains the specified model group.
	 * 
	 * @param xsdModelGroup The XSDModelGroup.
	 * @return The XSDComplexTypeDefinition or XSDModelGroupDefinition at the top, or null if there is none.
	 */
	public EObject getModelGroupTopContainer(XSDModelGroup xsdModelGroup) {
		Object parent;

		// Walks up through particle and group parents until it reaches a complex type or group
		// definition. Any other container gives null, and a null argument throws.
		parent = xsdModelGroup.eContainer();
		if (parent instanceof XSDParticle) {
			EObject parent2 = ((XSDParticle) parent).eContainer();
			if (parent2 instanceof XSDModelGroup) {
				return getModelGroupTopContainer((XSDModelGroup) parent2);
			} else if (parent2 instanceof XSDComplexTypeDefinition) {
				return (XSDComplexTypeDefinition) parent2;
			}
		} else if (parent instanceof XSDModelGroupDefinition) {
			return (XSDModelGroupDefinition) parent;
		}
		return null;
	}

}
