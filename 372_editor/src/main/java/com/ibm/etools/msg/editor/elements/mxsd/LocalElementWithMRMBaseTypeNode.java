/*
 * Tree node for a local element declaration that has an MRM base type. It lazily gets or creates
 * the matching MR local element through the mapper helper of the element's schema. It resolves the
 * inner base-type element and the group reference through WMQI21Helper, and reads the element's
 * anonymous complex type.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class LocalElementWithMRMBaseTypeNode extends AbstractLocalAndElementRefNode {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Cache for getMRLocalElement; stays null until that method first runs.
	 */
	protected MRLocalElement fMRLocalElement;

	public LocalElementWithMRMBaseTypeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	public int getNodeID() {
		return 30;
	}

	public MRLocalElement getMRLocalElement() {
		// Null means not yet looked up; the helper's get-or-create registers the MR element, and
		// the cached value is returned on every later call without asking the helper again.
		if (fMRLocalElement == null) {
			fMRLocalElement = getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRLocalElement(getElementDeclaration());
		}
		return fMRLocalElement;
	}

	public XSDElementDeclaration getDummyElement() {
		return WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(getElementDeclaration());
	}

	public MRComplexType getMRComplexTypeForAnonymousType() {
		// Not cached: each call goes through the helper's get-or-create for the anonymous type
		// returned by getAnonymousType.
		return getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRComplexType(getAnonymousType());
	}

	public XSDComplexTypeDefinition getAnonymousType() {
		// The cast assumes the anonymous type is complex; an anonymous simple type throws
		// ClassCastException, while a null result passes through the cast as null.
		return (XSDComplexTypeDefinition) getElementDeclaration().getAnonymousTypeDefinition();
	}

	public XSDModelGroupDefinition getGroupRef() {
		return WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(getElementDeclaration());
	}

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getLocalElementWithMRMBaseTypeNodePropertyPages(this);
	}

}
