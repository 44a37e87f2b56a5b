/*
 * Answers questions about XSD model groups for the message model: it walks particle trees to
 * collect nested groups and element declarations, finds name clashes before a new element is
 * added, reads and writes occurrence bounds, and works out a group's compositor or content kind.
 * Walks into group references through the resolved definition's model group and keep a visited
 * set, so each group is expanded at most once even when references form a cycle. Compositor and
 * content queries first decide whether the group sits under a complex type, inside another group,
 * or under a group definition. They then ask the collection's mapper helper for the matching MR
 * object, whose explicit composition overrides the XSD compositor.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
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

public class ModelGroupHelper extends ParticleHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Lazily created shared instance returned by getInstance; the constructor is protected so
	 * callers go through that accessor.
	 */
	private static ModelGroupHelper fInstance;

	/**
	 * Maps MR objects (local groups, global groups, complex types) back to their XSD components
	 * for the MR-based compositor and model group lookups.
	 */
	protected MRBaseHelper fMRBaseHelper = new MRBaseHelper();

	protected ModelGroupHelper() {

		//
		// Intentional null implementation.
		//

	}

	public static ModelGroupHelper getInstance() {

		if (fInstance == null) {

			fInstance = new ModelGroupHelper();

		}

		return fInstance;

	}

	/**
	 * Result is depth-first in document order and holds the declarations exactly as they appear in
	 * the particles, so element references are not resolved. A group referenced twice contributes
	 * its elements only once.
	 */
	public List getAllElementDeclarations(XSDModelGroup modelGroup) {

		return internalGetAllElementDeclarations(modelGroup, null, null);

	}

	/**
	 * The returned set is the one passed in (or a new one when null) and includes the parent
	 * itself plus every group reachable through nested groups and group references. A null parent
	 * or one already in the set adds nothing.
	 */
	public HashSet getAllChildModelGroups(XSDModelGroup parent, HashSet visited) {

		XSDModelGroup child = null;
		Iterator i = null;
		XSDParticle particle = null;

		if (visited == null) {

			visited = new HashSet();

		}

		// add returns false for a group already seen, which stops recursion on circular group
		// references.
		if ((parent != null) && visited.add(parent)) {

			i = parent.getContents().iterator();

			while (i.hasNext()) {

				particle = (XSDParticle) i.next();

				if (particle.getContent() instanceof XSDModelGroup) {

					child = (XSDModelGroup) particle.getContent();
					getAllChildModelGroups(child, visited);

				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {

					child = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup();
					getAllChildModelGroups(child, visited);

				}

			}

			return visited;

		} else {

			return visited;

		}

	}

	/**
	 * Returns the clashing declaration, or null when the element can be added without a name
	 * clash.
	 */
	public XSDElementDeclaration getDuplicateElementDeclaration(XSDModelGroup modelGroup, XSDElementDeclaration element, boolean allowDupWithSameType) {

		//
		// If this model group is a choice, this function is called to find out whether a choice can be added under it.
		// Choices can't have duplicate elements among their children, no matter where the dup is.
		// So we treat choices as a special case.
		//

		if (XSDCompositor.CHOICE_LITERAL.equals(modelGroup.getCompositor())) {

			return internalGetDuplicateElementDeclarationUnderChoice(modelGroup, element);

		} else {

			return internalGetDuplicateElementDeclaration(modelGroup, element, allowDupWithSameType, null);

		}

	}

	//
	// This function tests a potential choice child to insure that it's unique.
	// If a new choice is added to this model group, we need to insure that there will be no dups.
	// Therefore, we need to check all of the direct children of the model group, including ones listed in
	// sub-choices and single global group refs.
	// But we need to be careful not to dive into complex types.
	//

	private XSDElementDeclaration internalGetDuplicateElementDeclarationUnderChoice(XSDModelGroup modelGroup, XSDElementDeclaration choiceElement) {

		// The following variable is unused code

		HashSet visited = new HashSet();

		XSDModelGroup childModelGroup = null;
		Iterator i = null;
		Iterator inner = null;
		XSDElementDeclaration other = null;
		XSDElementDeclaration resolvedOther = null;
		XSDParticle particle = null;
		XSDParticle childParticle = null;

		if (visited == null) {

			visited = new HashSet();

		}

		// Note: don't make the assumption that the xsdElement passed in is a resolved xsdElement!!
		XSDElementDeclaration resolvedChoiceElement = choiceElement.getResolvedElementDeclaration();

		if (modelGroup != null) {

			i = modelGroup.getContents().iterator();

			while (i.hasNext()) {

				particle = (XSDParticle) i.next();

				childModelGroup = null;

				if (particle.getContent() instanceof XSDElementDeclaration) {

					other = (XSDElementDeclaration) particle.getContent();

					// Note: don't make the assumption that the xsdElement passed in is a resolved xsdElement!!
					resolvedOther = other.getResolvedElementDeclaration();

					// Identity comparison skips the element itself, so re-checking an element
					// already in the group does not report it as its own duplicate.
					if (choiceElement != other && (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedOther, resolvedChoiceElement))) {

						// Found a duplicate of the xsdElement passed in.
						return other;

					}

				} else if (particle.getContent() instanceof XSDModelGroup) {

					childModelGroup = (XSDModelGroup) particle.getContent();

				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {

					childModelGroup = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup();

				}

				if (childModelGroup != null) {

					// Example: sequence (a minOccurs=0, b minOccurs=1, c) checked against an
					// element named c: a is compared and is optional, b is compared and is
					// required so the loop breaks, and c is never compared, giving no duplicate
					// from this sequence.
					if (XSDCompositor.SEQUENCE_LITERAL.equals(childModelGroup.getCompositor())) {

						inner = childModelGroup.getContents().iterator();

						while (inner.hasNext()) {

							childParticle = (XSDParticle) inner.next();

							if (childParticle.getContent() instanceof XSDElementDeclaration) {

								other = (XSDElementDeclaration) childParticle.getContent();

								// Note: don't make the assumption that the xsdElement passed in is a resolved xsdElement!!
								resolvedOther = other.getResolvedElementDeclaration();

								// Found a duplicate of the xsdElement passed in.
								if (choiceElement != other && (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedOther, resolvedChoiceElement))) {

									return other;

								} else {

									// We can only move across a sequence with minOccurs = 0,
									// and we've now hit a non-optional element in this sequence.
									if ( ((XSDParticle) other.eContainer()).getMinOccurs() >= 1) {

										break;

									}

								}

							}

						}

						// Skips the choice handling below, which only applies when the child group
						// is not a sequence.
						continue;

					} else if (XSDCompositor.CHOICE_LITERAL.equals(childModelGroup.getCompositor())) {

						//
						// Choices may not be the direct children of choices.
						// However, they can contain them (model group refs), if their minOccurs == 0.  These are available below.
						// So for this check we just take all entries under the choice and look for dups.
						//

						List elements = XSDHelper.getModelGroupHelper().getElementDeclarations(modelGroup);

						XSDElementDeclaration childElement;

						XSDElementDeclaration resolvedElement = choiceElement.getResolvedElementDeclaration();;

						for (Iterator iter = elements.iterator(); iter.hasNext();) {

							childElement = (XSDElementDeclaration) iter.next();

							if (choiceElement != childElement && (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(childElement.getResolvedElementDeclaration(), resolvedElement))) {

								return childElement;

							}

						}

					}

				}

			}

		}

		return null;

	}

	/**
	 * Recursive search through nested groups and group references that returns the first
	 * declaration found with the same name and target namespace. It stops at the first hit, and
	 * the visited set stops repeated or circular group expansion.
	 */
	private XSDElementDeclaration internalGetDuplicateElementDeclaration(XSDModelGroup modelGroup, XSDElementDeclaration element, boolean allowDupWithSameType, HashSet visited) {

		XSDElementDeclaration other = null;
		XSDElementDeclaration resolvedElement = null;
		XSDElementDeclaration resolvedOther = null;
		XSDElementDeclaration dup = null;
		Iterator i = null;
		XSDParticle particle = null;
		XSDModelGroup others = null;

		if (visited == null) {

			visited = new HashSet();

		}

		resolvedElement = element.getResolvedElementDeclaration();

		if ((modelGroup != null) && visited.add(modelGroup)) {

			i = modelGroup.getContents().iterator();

			while (i.hasNext()) {

				particle = (XSDParticle) i.next();

				if (particle.getContent() instanceof XSDElementDeclaration) {

					other = (XSDElementDeclaration) particle.getContent();

					resolvedOther = other.getResolvedElementDeclaration();

					// Strict mode reports any other particle with the same name and namespace, so
					// two references to one global element clash. In lenient mode both resolve to
					// the same object and are not reported. Lenient mode only reports a same-named
					// declaration whose type definition object differs, so two locals named x both
					// typed xsd:string are allowed.
					if (!allowDupWithSameType) {

						if (element != other && (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedOther, resolvedElement))) {

							return other;

						}

					} else {

						if (resolvedElement != resolvedOther && (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedOther, resolvedElement)) && resolvedOther.getTypeDefinition() != resolvedElement.getTypeDefinition()) {

							return other;

						}

					}

				} else if (particle.getContent() instanceof XSDModelGroup) {

					others = (XSDModelGroup) particle.getContent();
					// The resolved declaration is passed down, so at deeper levels the identity
					// check compares the raw particle content against the resolved element.
					dup = internalGetDuplicateElementDeclaration(others, resolvedElement, allowDupWithSameType, visited);
					if (dup != null) {

						return dup;

					}

				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {

					others = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup();
					dup = internalGetDuplicateElementDeclaration(others, resolvedElement, allowDupWithSameType, visited);

					if (dup != null) {

						return dup;

					}

				}

			}

		}

		return null;

	}

	private List internalGetAllElementDeclarations(XSDModelGroup modelGroup, HashSet visited, List elementList) {

		XSDElementDeclaration other = null;
		Iterator i = null;
		XSDParticle particle = null;
		XSDModelGroup others = null;

		if (visited == null) {

			visited = new HashSet();

		}

		if (elementList == null) {

			elementList = new ArrayList();

		}

		if ((modelGroup != null) && visited.add(modelGroup)) {

			i = modelGroup.getContents().iterator();

			while (i.hasNext()) {

				particle = (XSDParticle) i.next();

				if (particle.getContent() instanceof XSDElementDeclaration) {

					other = (XSDElementDeclaration) particle.getContent();
					elementList.add(other);

				} else if (particle.getContent() instanceof XSDModelGroup) {

					others = (XSDModelGroup) particle.getContent();
					internalGetAllElementDeclarations(others, visited, elementList);

				} else if (particle.getContent() instanceof XSDModelGroupDefinition) {

					others = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup();
					internalGetAllElementDeclarations(others, visited, elementList);

				}

			}

		}

		return elementList;

	}

	public List getChildModelGroups(XSDModelGroup modelGroup) {

		return internalGetModelGroupContents(modelGroup, XSDModelGroup.class);

	}

	public List getElementDeclarations(XSDModelGroup modelGroup) {

		return internalGetModelGroupContents(modelGroup, XSDElementDeclaration.class);

	}

	/**
	 * Scans all direct particles and returns the first group reference found, even if it is not
	 * the first particle; returns null when there is none.
	 */
	public XSDModelGroupDefinition getFirstChildGroupRef(XSDModelGroup modelGroup) {

		Iterator iter = modelGroup.getContents().iterator();

		XSDParticle content;

		while (iter.hasNext()) {

			content = (XSDParticle) iter.next();
			if (content.getContent() instanceof XSDModelGroupDefinition) {

				return (XSDModelGroupDefinition) content.getContent();

			}

		}

		return null;

	}
	
	/**
	 * Only the first particle is examined, and the group must have at least one particle, since
	 * get(0) on an empty contents list throws.
	 */
	public boolean isFirstChildGroupRef(XSDModelGroup modelGroup) {

	    Object firstChild = ((XSDParticle) modelGroup.getContents().get(0)).getContent() ;
	    
	    if ((firstChild != null) && (firstChild instanceof XSDModelGroupDefinition)){
	    	return true ;
	    } else {
	    	return false ;
	    }

	}
	

	/**
	 * The inherited helper reads maxOccurs from the particle that contains this group, and returns
	 * 1 when the group is not inside a particle, such as a group directly under a group
	 * definition.
	 */
	public int getMaxOccurs(XSDModelGroup modelGroup) {

		return internalGetMaxOccurs(modelGroup);

	}

	public int getMinOccurs(XSDModelGroup modelGroup) {

		return internalGetMinOccurs(modelGroup);

	}

	/**
	 * Only direct children are considered: group references are not resolved and nested groups are
	 * not entered. Particles whose content is null are skipped because isInstance returns false
	 * for null.
	 */
	public List internalGetModelGroupContents(XSDModelGroup modelGroup, Class classObj) {

		List result = new ArrayList();

		Iterator contents = modelGroup.getContents().iterator();
		// this won't resolve a group - it only finds direct children of the given class
		XSDParticle particle;

		while (contents.hasNext()) {

			particle = (XSDParticle) contents.next();

			if (classObj.isInstance(particle.getContent())) {

				result.add(particle.getContent());

			}

		}

		return result;

	}

	/**
	 * True only when the group is the content of a particle that itself belongs to another model
	 * group. The top group of a complex type sits in a particle owned by the complex type and so
	 * is not local.
	 */
	public boolean isLocalGroup(XSDModelGroup localGroup) {

		if (localGroup != null) {

			if (localGroup.eContainer() instanceof XSDParticle) {

				XSDParticle parent = (XSDParticle) localGroup.eContainer();

				if (parent.eContainer() instanceof XSDModelGroup) {

					return true;

				} 

			}

		} 

		return false;

	}

	/**
	 * Like setMinOccurs below, this writes to the containing particle and silently does nothing
	 * when the group has no particle container.
	 */
	public void setMaxOccurs(XSDModelGroup modelGroup, int occurs) {

		internalSetMaxOccurs(modelGroup, occurs);

	}

	public void setMinOccurs(XSDModelGroup modelGroup, int occurs) {

		internalSetMinOccurs(modelGroup, occurs);

	}

	/**
	 * The order of the checks matters: the complex type case is tested before the local group
	 * case, and the group definition case is only reached when neither applies.
	 */
	public String getCompositor(XSDModelGroup modelGroup) {

		Object o = null;

		MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(modelGroup.getSchema()).getMRMapperHelper();

		XSDComplexTypeDefinition complexType = isModelGroupParentComplexType(modelGroup);
		if (complexType != null) {

			MRComplexType mrComplexType = mapperHelper.getOrCreateAndAddMRComplexType(complexType);

			return getCompositor(mrComplexType);

		} else if (isLocalGroup(modelGroup)) {

			MRLocalGroup mrLocalGroup = mapperHelper.getOrCreateAndAddMRLocalGroup(modelGroup);

			return getCompositor(mrLocalGroup);

		} else {

			XSDModelGroupDefinition group = isModelGroupParentModelGroupDefinition(modelGroup);

			if (group != null) {

				o = mapperHelper.getOrCreateAndAddMRGlobalGroup(group);

				return getCompositor((MRGlobalGroup) o);

			} else {

				//
				// Not a local group and not a child of group
				// (possibly a model group attached to XSDSchema or to Element Declaration - this is possibly an invalid model)
				//

				return modelGroup.getCompositor().getName();

			}

		}

	}

	/**
	 * Same ownership dispatch as getCompositor, but returns the MR content kind name and null for
	 * a group with no recognised owner.
	 */
	public String getStringContentKind(XSDModelGroup modelGroup) {

		Object o = null;

		MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(modelGroup.getSchema()).getMRMapperHelper();

		XSDComplexTypeDefinition complexType = isModelGroupParentComplexType(modelGroup);
		if (complexType != null) {

			MRComplexType mrComplexType = mapperHelper.getOrCreateAndAddMRComplexType(complexType);

			return mrComplexType.getContent().getName();

		} else if (isLocalGroup(modelGroup)) {

			MRLocalGroup mrLocalGroup = mapperHelper.getOrCreateAndAddMRLocalGroup(modelGroup);

			return mrLocalGroup.getContent().getName();

		} else {

			XSDModelGroupDefinition group = isModelGroupParentModelGroupDefinition(modelGroup);
			if (group != null) {

				o = mapperHelper.getOrCreateAndAddMRGlobalGroup(group);

				return ((MRGlobalGroup) o).getContent().getName();

			} else {

				//
				// Not a local group and not a child of group
				// (possibly a model group attached to XSDSchema or to Element Declaration - this is possibly an invalid model)
				//

				return null;

			}

		}

	}

	/**
	 * An explicitly set MR composition takes precedence over the XSD compositor; null is returned
	 * when the MR group maps to no XSD group.
	 */
	public String getCompositor(MRLocalGroup localGroup) {

		XSDModelGroup modelGroup = fMRBaseHelper.getLocalGroup(localGroup);
		if (modelGroup != null) {

			if (localGroup.isSetComposition()) {

				return localGroup.getComposition().getName();

			} else {

				return modelGroup.getCompositor().getName();

			}

		} else {

			return null;

		}

	}

	public String getCompositor(MRGlobalGroup globalGroup) {

		XSDModelGroupDefinition group = fMRBaseHelper.getModelGroupDefinition(globalGroup);
		if (group != null) {

			if (globalGroup.isSetComposition()) {

				return globalGroup.getComposition().getName();

			}else  {
				// A group definition can lack a model group, in which case there is no compositor
				// to report and null is returned.
				if (group.getModelGroup() != null) {
				
				return group.getModelGroup().getCompositor().getName();
	
				} else {
					
					return null;
					
				}

			}

		} else {

			return null;

		}

	}

	public String getCompositor(MRComplexType mrComplexType) {

		XSDComplexTypeDefinition complexType = fMRBaseHelper.getComplexTypeDefinition(mrComplexType);
		if (complexType != null) {

			XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().resolveXSDModelGroup(complexType);
			if (modelGroup != null) {

				Object o = mrComplexType;

				// When the complex type's group is the body of a group definition, the composition
				// setting is read from the MR global group rather than from the complex type. Both
				// are handled as MRBaseStructure, so both kinds must implement it for the cast
				// below.
				XSDModelGroupDefinition group = isModelGroupParentModelGroupDefinition(modelGroup);

				if (group != null) {

					MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(group.getSchema()).getMRMapperHelper();
					o = mapperHelper.getOrCreateAndAddMRGlobalGroup(group);

				}

				if (((MRBaseStructure) o).isSetComposition()) {

					return ((MRBaseStructure) o).getComposition().getName();

				} else {

					return modelGroup.getCompositor().getName();

				}

			}

		}

		return null;

	}

	public XSDModelGroup getModelGroup(MRComplexType mrComplexType) {

		if (mrComplexType != null) {

			XSDComplexTypeDefinition complexType = fMRBaseHelper.getComplexTypeDefinition(mrComplexType);

			if (complexType != null) {

				return XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);

			}

		}

		return null;

	}

	public XSDModelGroup getModelGroup(MRLocalGroup localGroup) {

		if (localGroup != null) {

			return fMRBaseHelper.getLocalGroup(localGroup);

		}

		return null;

	}

	public XSDModelGroup getModelGroup(MRGlobalGroup globalGroup) {

		if (globalGroup != null) {

			XSDModelGroupDefinition group = fMRBaseHelper.getModelGroupDefinition(globalGroup);

			if (group != null) {

				return group.getModelGroup();

			}

		}

		return null;

	}

	/**
	 * Example: "choice" yields the XSD compositor literal, "orderedSet" yields the MR composition
	 * kind, and "nocontent" or null yields null.
	 */
	public org.eclipse.emf.common.util.Enumerator getCompositor(String compositor) {

		if ("sequence".equals(compositor) || "choice".equals(compositor) || "all".equals(compositor)) {

			return XSDCompositor.get(compositor);

		} else if ("unorderedSet".equals(compositor) || "orderedSet".equals(compositor) || "message".equals(compositor)) {

			return MRCompositionKind.get(compositor);

		}

		return null;

	}

	/**
	 * Lists the three XSD compositor literals followed by the three MR composition kinds, in the
	 * same order as getStringCompositorChoices.
	 */
	public List getCompositorChoices() {

		List result = new ArrayList();

		result.add(XSDCompositor.SEQUENCE_LITERAL);
		result.add(XSDCompositor.CHOICE_LITERAL);
		result.add(XSDCompositor.ALL_LITERAL);

		result.add(MRCompositionKind.UNORDERED_SET_LITERAL);
		result.add(MRCompositionKind.ORDERED_SET_LITERAL);
		result.add(MRCompositionKind.MESSAGE_LITERAL);

		return result;

	}

	public List getStringCompositorChoices() {

		List result = new ArrayList();

		result.add("sequence");
		result.add("choice");
		result.add("all");

		result.add("unorderedSet");
		result.add("orderedSet");
		result.add("message");

		return result;

	}

	/**
	 * Each call builds a new list from getStringCompositorChoices, so inserting at index 0 affects
	 * no other caller; the result has seven entries with "nocontent" first.
	 */
	public List getStringCompositorChoicesWithNone() {

		List result = getStringCompositorChoices();

		result.add(0, "nocontent");

		return result;

	}

	public boolean isXSDCompositor(String compositor) {

		// Comparing from the literal side makes a null argument return false instead of throwing.
		if ("sequence".equals(compositor) || "choice".equals(compositor) || "all".equals(compositor)) {

			return true;

		} else {

			return false;

		}

	}

	public boolean isMRCompositionKind(String compositor) {

		if ("unorderedSet".equals(compositor) || "orderedSet".equals(compositor) || "message".equals(compositor)) {

			return true;

		} else {

			return false;

		}

	}

	/**
	 * Returns the complex type only when the group is the content of a particle owned directly by
	 * that complex type; otherwise null.
	 */
	public XSDComplexTypeDefinition isModelGroupParentComplexType(XSDModelGroup modelGroup) {

		if (modelGroup != null) {

			EObject parent = modelGroup.eContainer();

			if (parent instanceof XSDParticle) {

				EObject grandParent = parent.eContainer();

				if (grandParent instanceof XSDComplexTypeDefinition) {

					return (XSDComplexTypeDefinition) grandParent;

				}

			}

		}

		return null;

	}

	/**
	 * Unlike the complex type case there is no particle in between: the group must be contained
	 * directly by the definition.
	 */
	public XSDModelGroupDefinition isModelGroupParentModelGroupDefinition(XSDModelGroup modelGroup) {

		if (modelGroup != null) {

			EObject parent = modelGroup.eContainer();

			if (parent instanceof XSDModelGroupDefinition) {

				return (XSDModelGroupDefinition) parent;

			}

		}

		return null;

	}

	/**
	 * Climbs particle and group links recursively. Example: complexType > particle > sequence >
	 * particle > choice: from the choice the grandparent is the sequence, so it recurses; from the
	 * sequence the grandparent is the complex type, which is returned. A group definition
	 * container is returned directly, and any other owner gives null.
	 */
	public EObject getModelGroupTopContainer(XSDModelGroup modelGroup) {

		XSDParticle particle = null;

		EObject container = modelGroup.eContainer();

		if (container instanceof XSDParticle) {

			particle = (XSDParticle) container;
			container = particle.eContainer();
			if (container instanceof XSDModelGroup) {

				return getModelGroupTopContainer((XSDModelGroup) container);

			} else if (container instanceof XSDComplexTypeDefinition) {

				return (XSDComplexTypeDefinition) container;

			}

		} else if (container instanceof XSDModelGroupDefinition) {

			return (XSDModelGroupDefinition) container;

		}

		return null;

	}

}
