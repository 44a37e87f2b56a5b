/*
 * Adds a node chosen from the palette to a flow composition, identified by a node URI. primExecute
 * creates the node and returns without adding anything if creation gave null or the loop checker
 * reports a cycle. Otherwise it labels the node with a constant string holding its name, positions
 * it and adds it. setInitialValues then fills certain attributes with defaults built from the flow
 * and node names.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EsqlModule;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.MappingRoot;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.UtilityPackage;
import com.ibm.xmi.xmi2.XMIContentHelper;

public class AddPaletteNodeCommand extends MFTAddNodeCommand {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * nodeURI selects what createPaletteNode builds in primExecute.
	 */
	public AddPaletteNodeCommand(Composition composition, String nodeURI, String name, Point location) {
		super(composition, location);
		this.nodeURI = nodeURI;
		this.nodeStem = name;
	}

	protected boolean primCanExecute() {
		return super.primCanExecute();
	}

	protected void primExecute() {
		 FCMBlock node =  createPaletteNode(fComposition, nodeURI);
		 // setNode runs before the null and loop checks, so fNode is the node the loop checker
		 // tests, even when the command then returns early.
		 setNode(node);
		 // Check for cyclical dependency
		 if(node == null || FCBHierarchicalLoopChecker.willNodeMakeLoop(fComposition, (FCMBlock) fNode))
			 return;
		 // Unlike the sink and source commands, the label is a constant string holding the node
		 // name itself rather than a bundle key.
		 ConstantString translatableString = ((UtilityPackage)RefRegister.getPackage("eflow_utility.xmi")).getUtilityFactory().createConstantString(); //$NON-NLS-1$
		 translatableString.setString(fNodeName);

		//	 Build the XMI location for the new node
		 Point location = new Point(fLocation.x, fLocation.y);
		fNode.setLocation(location);
		fNode.setTranslation(translatableString);
		fComposition.getNodes().add(fNode);
		// Runs after the add, because the default values read the flow name through ((Node)
		// fNode).getComposition().
		setInitialValues(fComposition, fNode);
	}

	/**
	 * Attempt to fill in properties with sensible values which make sense only in the
	 * context of this message flow
	 */
	private void setInitialValues(Composition composition, Node node) {
		FCMComposite md = (FCMComposite) ((RefBaseObject) node).refMetaObject();
		((EClass)md).getEAllAttributes();
		PropertyOrganizer po = md.getPropertyOrganizer();
		if (po == null) {
			return;
		}
		
		PropertyDescriptor pd = po.getPropertyDescriptor();
		// Property descriptors form a chain: each one links to the next through
		// getPropertyDescriptor, ending at null.
		while (pd != null) {
			EAttribute mAttrib = pd.getDescribedAttribute();
			// Only attributes whose XMI type code is 20 are candidates for a default.
			if (((XMIContentHelper)((Notifier)mAttrib).getAdapter(XMIContentHelper.BY_CONTENT)).getXMIType(mAttrib) == 20) {
				RefObject type = ((RefStructuralFeature)mAttrib).refType();
				if (type instanceof EsqlModule || type instanceof MappingRoot) {
					// The default is the flow's display name, an underscore and the node name; a
					// flow displayed as Orders with a node named Compute1 gives Orders_Compute1.
					String name = new StringBuffer().append(((Node) fNode).getComposition().getComposite().getDisplayName()).append("_").append(fNodeName).toString(); //$NON-NLS-1$
					((RefObject) node).refSetValue(mAttrib, name);
				}
			}
			pd = pd.getPropertyDescriptor();
		}
	}
}
