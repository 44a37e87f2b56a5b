/*
 * Builds copies of flow model objects for duplication. Connections are copied with their
 * bendpoints but without source or target, which the caller must set. getCopyNode dispatches on
 * node type: blocks are recreated from the composite loaded into the target composition's resource
 * set and get their set attributes copied, while sources and sinks come from the eflow factory.
 * All three node kinds then receive the shared descriptive fields from setCommonFCMNodeFields,
 * which copies only features that are set on the source.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class FCBDuplicationDelegate {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static Connection getCopyConnection(Connection sourceConnection) {
		Connection copy = MOF.eflowFactory.createFCMConnection();
		// The existing bendpoint entries are added as they are; no per-entry copy is made here.
		copy.getBendPoints().addAll(sourceConnection.getBendPoints());
		// source and target are not set here
		return copy;
	}

	public static Node getCopyNode(Node sourceNode, Composition composition) {
		// Stays null for a node that is not a block, source or sink, so callers get null back for
		// any other type.
		Node copy = null;
		if (sourceNode instanceof FCMBlock)
			copy = getCopyFCMBlock((FCMBlock) sourceNode, composition);
		else
			if (sourceNode instanceof FCMSource)
				copy = getCopyFCMSource((FCMSource) sourceNode);
			else
				if (sourceNode instanceof FCMSink)
					copy = getCopyFCMSink((FCMSink) sourceNode);
		return copy;
	}

	protected static FCMBlock getCopyFCMBlock(FCMBlock sourceNode, Composition composition) {
		// The block's type must be an FCMComposite; any other EClass fails this cast.
		FCMComposite sourceNodeComposite = (FCMComposite) sourceNode.eClass();
		ResourceSet rs = composition.eResource().getResourceSet();
		// Loads, on demand, the resource named by the composite package's namespace URI inside the
		// composition's resource set. The composition must therefore already sit in a resource
		// that belongs to a resource set. This means the copy is typed by that set's composite,
		// not by the source's.
		Resource resource = rs.getResource(URI.createURI(sourceNodeComposite.getEPackage().getNsURI()), true);
		FCMComposite compositeFromCompositionComposite = MOF.getFCMComposite(resource);
		// Instantiates the copy through the factory of that composite's package.
		FCMBlock copy = (FCMBlock) compositeFromCompositionComposite.getEPackage().getEFactoryInstance().create(compositeFromCompositionComposite);
		setCommonFCMNodeFields(sourceNode, copy);
		setProperties(sourceNode, copy);
		return copy;
	}

	protected static FCMSource getCopyFCMSource(FCMSource sourceSource) {
		FCMSource copySource = MOF.eflowFactory.createFCMSource();
		setCommonFCMNodeFields(sourceSource, copySource);
		return copySource;
	}

	protected static FCMSink getCopyFCMSink(FCMSink sourceSink) {
		FCMSink copySink = MOF.eflowFactory.createFCMSink();
		setCommonFCMNodeFields(sourceSink, copySink);
		return copySink;
	}

	protected static void setProperties(FCMBlock sourceNode, FCMBlock copy) {
		FCMComposite eClass = (FCMComposite) sourceNode.eClass();
		for (Iterator iter = eClass.getEAttributes().iterator(); iter.hasNext();) {
			EAttribute eAttribute = (EAttribute) iter.next();
			// Unset attributes are skipped, so the copy keeps its own defaults for them.
			if (sourceNode.eIsSet(eAttribute)) {
				Object sourceValue = sourceNode.eGet(eAttribute);
				// The attribute is looked up by name on the copy because the copy's class can be a
				// different object from the source's, and the value is adapted to the target
				// attribute.
				EAttribute targetValue = MOF.getEAttribute(copy, eAttribute.getName());
				copy.eSet(targetValue, MOF.adaptForeignValue(targetValue, sourceValue));
			}
		}
	}

	protected static void setCommonFCMNodeFields(FCMNode sourceNode, FCMNode copy) {
		// Descriptions and translation are deep-copied with EcoreUtil.copy, the location through
		// getCopy, and the rotation value is assigned directly; features unset on the source stay
		// unset on the copy.
		if (sourceNode.eIsSet(MOF.eflowPackage.getFCMNode_LongDescription()))
			copy.setLongDescription((AbstractString) EcoreUtil.copy(sourceNode.getLongDescription()));
		if (sourceNode.eIsSet(MOF.eflowPackage.getFCMNode_ShortDescription()))
			copy.setShortDescription((AbstractString) EcoreUtil.copy(sourceNode.getShortDescription()));
		if (sourceNode.eIsSet(MOF.eflowPackage.getNode_Location()))
			copy.setLocation(sourceNode.getLocation().getCopy());
		if (sourceNode.eIsSet(MOF.eflowPackage.getFCMNode_Rotation()))
			copy.setRotation(sourceNode.getRotation());
		if (sourceNode.eIsSet(MOF.eflowPackage.getFCMNode_Translation()))
			copy.setTranslation((AbstractString) EcoreUtil.copy(sourceNode.getTranslation()));
	}
}
