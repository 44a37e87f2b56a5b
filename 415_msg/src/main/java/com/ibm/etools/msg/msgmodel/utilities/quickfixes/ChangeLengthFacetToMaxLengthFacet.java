/*
 * Walks the simple types of a message collection and replaces the length facet of each global and
 * anonymous simple type the walker reports with a maxLength facet. update builds a shallow walker
 * over the root collection, registers this listener and then walks, so both handler callbacks fire
 * during walk and change the XSD model in place.
 */
package com.ibm.etools.msg.msgmodel.utilities.quickfixes;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Visitor to convert all (length facet) to maxLength facet
 *
 *
 */
public class ChangeLengthFacetToMaxLengthFacet extends
		AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private XSDSchema fXsdSchema = null;
	private MSGModelFactory msgFactory = null;
	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	/**
	 * Shared by both handlers to do the facet replacement.
	 */
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();


	public ChangeLengthFacetToMaxLengthFacet(MRMsgCollection fRootMsgCollection) {
		super(fRootMsgCollection);
	}

	public void update() {
		MXSDShallowModelWalker mXSDShallowWalker = new MXSDShallowModelWalker(
				fRootMsgCollection);
		// Registration must come before walk, or the walker has no listener to call and no type
		// changes.
		mXSDShallowWalker.register(this);
		mXSDShallowWalker.walk();
	}


	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleType,
			MRSimpleType mrSimpleType) {
		fSimpleTypeDefinitionHelper.replaceLengthFacetWithMaxLengthFacet(xsdSimpleType);
		// Null is returned because the change is already applied to xsdSimpleType itself.
		return null;
	}


	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleType,
			MRSimpleType mrSimpleType) {
		// Inline anonymous types get the same replacement as global ones.
		fSimpleTypeDefinitionHelper.replaceLengthFacetWithMaxLengthFacet(xsdSimpleType);
		return null;
	}
}
