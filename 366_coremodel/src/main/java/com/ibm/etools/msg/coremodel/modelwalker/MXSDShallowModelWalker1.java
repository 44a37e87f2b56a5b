package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This simple message model walker walks the schema tree and notifies each
 * registered IMXSDModelListener of the current schema component.
 */
public class MXSDShallowModelWalker1 extends MXSDShallowModelWalker {

	/**
	 * Copyright string
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Trace component
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			MXSDShallowModelWalker.class, "WBIMessageModel"); //$NON-NLS-1$

	public MXSDShallowModelWalker1(MRMsgCollection aRootMsgCollection) {
		super(aRootMsgCollection);
	}

	/**
	 * Walk the MCElement content for any local elements and type definitions
	 * 
	 * @param anElement -
	 *            XSDElementDeclaration
	 */
	public void walkElement(XSDElementDeclaration anElement) {
		// This override keeps the element notification of the base class but never walks an
		// element's anonymous type.
		tc.entry("walkElement", new Object[] { anElement }); //$NON-NLS-1$

		WMQI21BaseHelper newBase = new WMQI21BaseHelper();
        if (MXSDSchemaHelper.getInstance().isGlobalElement(anElement)) {
			MRGlobalElement globalElem = getMRMapperHelper(anElement.getSchema()).getOrCreateAndAddMRGlobalElement(anElement);
			Iterator iter = fListeners.iterator();
			while (iter.hasNext()) {
				((IMXSDModelListener) iter.next()).handleGlobalElement(anElement, globalElem);
			}
		} else if (MXSDSchemaHelper.getInstance().isLocalElement(anElement)) {
			MRLocalElement localElement = getMRMapperHelper(anElement.getSchema()).getOrCreateAndAddMRLocalElement(anElement);
			if (newBase.hasMRMMBaseType(anElement)) {
				Iterator iter = fListeners.iterator();
				while (iter.hasNext()) {
					((IMXSDModelListener) iter.next()).handleLocalElementWithMRMBaseType(anElement, localElement);
				}
			} else {
				Iterator iter = fListeners.iterator();
				while (iter.hasNext()) {
					((IMXSDModelListener) iter.next()).handleLocalElement(anElement, localElement);
				}
			}
		} else {
			MRElementRef elemRef = getMRMapperHelper(anElement.getSchema()).getOrCreateAndAddMRElementRef(anElement);
			Iterator iter = fListeners.iterator();
			while (iter.hasNext()) {
				((IMXSDModelListener) iter.next()).handleElementRef(anElement, elemRef);
			}
		}
		// The resolved type definition is fetched and the result discarded, as in the base walker.
		anElement.getResolvedElementDeclaration().getTypeDefinition();

		// if the element has a WMQI2.1 MRM Base type, then get the enclosed Group
		// and walk it; anonymous types are not walked here
		if (newBase.hasMRMMBaseType(anElement)) {
			walkGroup(newBase.getGroupRefUnderElementWithMRMBaseType(anElement));
		}

		tc.exit("walkElement"); //$NON-NLS-1$
	}
}
