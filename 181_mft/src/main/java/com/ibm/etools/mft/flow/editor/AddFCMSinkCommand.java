/*
 * Builds a sink node for a flow composition and places it there. createNode makes the FCMSink,
 * derives a name for it within the composition from a localized prefix made into an out-terminal
 * ID, and records that name. primExecute then labels the node with a translatable string keyed by
 * that name, sets its position and appends it to the composition's nodes.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.impl.EflowFactoryImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

public class AddFCMSinkCommand extends MFTAddNodeCommand {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	public AddFCMSinkCommand(Composition composition, Point location) {
		super(composition, location);
	}
	
	/**
	 * The chosen name serves twice: setNodeName keeps it for primExecute, where it becomes the
	 * translation key, and refSetID makes it the model object's ID.
	 */
	protected FCMSink createNode(Composition composition) {
		FCMSink sink = EflowFactoryImpl.getActiveFactory().createFCMSink();
		String nodePrefix = ((MFTAbstractUIPlugin) MsgFlowToolingPlugin.getInstance()).getResourceBundle().getString("FlowEditor.sink"); //$NON-NLS-1$
		String nodeName = FCBUtils.getUniqueNodeName(composition, FCBUtils.makeOutTerminalID(nodePrefix));
		setNodeName(nodeName);
		((RefBaseObject) sink).refSetID(nodeName);
		return sink;
	}

	protected void primExecute() {
		// createNode must run before the translation is built, since it is what sets fNodeName,
		// the key used just below.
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
		// The node joins the composition only after its name, label and location are all set.
		fComposition.getNodes().add(fNode);
	}

}
