package com.ibm.etools.msg.coremodel.modelwalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * The steps of a walk over a message set schema (written for the build: CWFModelWalker and the
 * model walkers extend it and override the steps they take; a step not overridden visits nothing).
 */
public abstract class MXSDBaseModelWalker {

	public void walkGlobalElements() {
	}

	public void walkGlobalAttributes() {
	}

	public void walkGlobalAttributeGroups() {
	}

	public void walkGlobalComplexTypes() {
	}

	public void walkGlobalSimpleTypes() {
	}

	public void walkGlobalGroups() {
	}

	public void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
	}

	public void walkGroup(XSDModelGroupDefinition group) {
	}

	public void walkType(XSDTypeDefinition type) {
	}

	public void walkModelGroup(XSDModelGroup group) {
	}

	public void walkParticle(XSDParticle particle) {
	}

	public void walkWildCardElement(XSDWildcard wildCardElement) {
	}

	public void walkElement(XSDElementDeclaration element) {
	}

	public void walkAttributeGroupContents(XSDAttributeGroupContent content) {
	}

	public void walkAttribute(XSDAttributeDeclaration attribute) {
	}

	public void walkWildCardAttribute(XSDWildcard wildCardAttribute) {
	}

	/** Whether the walk goes into the types and groups that the global constructs use. */
	public boolean isWalkerInDeepWalk() {
		return false;
	}
}
