/*
 * Builds a source node for a flow composition and places it there, matching the sink command
 * except that the name comes from an in-terminal ID. createNode makes the FCMSource, derives a
 * name within the composition from the localized source prefix, and records it. primExecute labels
 * the node with a translatable string keyed by that name, positions it and adds it to the
 * composition's nodes.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.impl.EflowFactoryImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

public class AddFCMSourceCommand extends MFTAddNodeCommand {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	public AddFCMSourceCommand(Composition composition, Point location) {
		super(composition, location);
	}
	
	/**
	 * The same name is stored through setNodeName for the translation key and set as the object's
	 * ID, so key and ID stay equal.
	 */
	protected FCMSource createNode(Composition composition) {
		FCMSource source = EflowFactoryImpl.getActiveFactory().createFCMSource();
		String nodePrefix = ((MFTAbstractUIPlugin) MsgFlowToolingPlugin.getInstance()).getResourceBundle().getString("FlowEditor.source"); //$NON-NLS-1$
		String nodeName = FCBUtils.getUniqueNodeName(composition, FCBUtils.makeInTerminalID(nodePrefix));
		setNodeName(nodeName);
		((RefBaseObject) source).refSetID(nodeName);
		return source;
	}

	protected void primExecute() {
		// createNode has to come first because it fills fNodeName, which the translation key
		// reads.
		setNode(createNode(fComposition));
	    
    	//add a translation
		TranslatableString translatableString = MOF.utilityFactory.createTranslatableString();
		translatableString.setKey(fNodeName);
		// bundleName is the name of the message flow
		translatableString.setBundleName(MOF.getFlowName(fComposition.getComposite()));
		// pluginId is the plugin project name
		translatableString.setPluginId(fProject.getName());

		Point location = new Point(fLocation.x, fLocation.y);
		fNode.setLocation(location);
		fNode.setTranslation(translatableString);
		// The node is added last, once its name, label and location are in place.
		fComposition.getNodes().add(fNode);
	}

}
