/*
 * Supplies the icon and title for a properties view from the first element of a structured
 * selection when that element is an edit part. The edit part's model decides the result: an
 * FCMNode gets its 16-pixel node icon through the shared image registry, while blocks,
 * compositions, sources and sinks get a localized title followed by a flow or node display name.
 * Any other input falls back to the default LabelProvider image and an empty title.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.MFTImageRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SectionLabelProvider extends LabelProvider {

	public static final String copyright = new StringBuffer(
			"Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
			.append(
					"restricted by GSA ADP Schedule Contract with Example Corp.".intern()) //$NON-NLS-1$
			.toString();

	public Image getImage(Object element) {
		if (element instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) element;
			Object obj = selection.getFirstElement();
			if (obj instanceof EditPart) {
				Object model = ((EditPart) obj).getModel();
				if (model instanceof FCMNode) {
					ImageDescriptor descriptor = FCBUtils.getImageDescriptor16((FCMNode) model);
					// The registry maps the descriptor to an Image, so repeated calls for the same
					// kind of node go through the same registry.
					Image image = MFTImageRegistry.getInstance().get(descriptor);
					return image;
				}
			}
		}

		// Reached for non-selection input, an empty or non-edit-part selection, or a model that is
		// not an FCMNode.
		Image image = super.getImage(element);
		return image;
	}

	public String getText(Object element) {
		if (element instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) element;
			Object obj = selection.getFirstElement();
			if (obj instanceof EditPart) {
				Object model = ((EditPart) obj).getModel();
				// Branch order matters: a model that is an FCMBlock takes this branch and never
				// reaches the Composition, FCMSource or FCMSink checks.
				if (model instanceof FCMBlock) {
					String flowName = MOF.getFlowDisplayName((FCMBlock) model);
					String nodeName = MOF.getNodeDisplayName((FCMBlock) model);
					// Non-opaque blocks use the subflow title key and opaque ones the plain title
					// key; both insert the flow name into the message and then append a space and
					// the node name.
					if (!FCBUtils.isOpaque((FCMBlock) model)) {
						return MsgFlowToolingPlugin.getString("PropertiesDialog.propertiesSubflowTitle", new String[] { flowName }) + " " + nodeName; //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						return MsgFlowToolingPlugin.getString("PropertiesDialog.propertiesTitle", new String[] { flowName }) + " " + nodeName; //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else if (model instanceof Composition) {
					String flowName = MOF.getFlowDisplayName(((Composition) model).getComposite());
					// The title names the flow that owns the composition, not a node.
					return MsgFlowToolingPlugin.getString("PropertiesDialog.promotedPropertiesTitle") + " " + flowName; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (model instanceof FCMSource) {
					String nodeName = ((FCMNode) model).getDisplayName();
					return MsgFlowToolingPlugin.getString("PropertiesDialog.inputPropertiesTitle") + " " + nodeName; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (model instanceof FCMSink) {
					String nodeName = ((FCMNode) model).getDisplayName();
					return MsgFlowToolingPlugin.getString("PropertiesDialog.outputPropertiesTitle") + " " + nodeName; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		// Returns an empty string rather than null when no case matches.
		return ""; //$NON-NLS-1$
	}
}
