package com.ibm.etools.mft.bar.editor.utils;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the BAR editor for the configurable properties of the archive's broker descriptor.
 */
public class BAREditorConfigureUtil {

	/**
	 * Whether the ConfigurableProperty element of a CompiledMessageFlow is a user-defined or a
	 * promoted property of its flow. The flow's source entry in the archive (.msgflow, else
	 * .subflow) knows them; a flow deployed without its source has none.
	 */
	public static boolean isUserDefinedOrPromotedProperty(Element property, BrokerArchiveIOFile archive) {
		if (property == null || archive == null) {
			return false;
		}
		Node parent = property.getParentNode();
		if (!(parent instanceof Element) || !"CompiledMessageFlow".equals(parent.getNodeName())) { //$NON-NLS-1$
			return false;
		}
		String flowName = ((Element) parent).getAttribute("name"); //$NON-NLS-1$
		BrokerArchiveEntry entry = BAMessageFlowUtil.getMsgFlowEntry(flowName, archive.getModel(), ".msgflow"); //$NON-NLS-1$
		if (entry == null) {
			entry = BAMessageFlowUtil.getMsgFlowEntry(flowName, archive.getModel(), ".subflow"); //$NON-NLS-1$
		}
		if (entry instanceof BrokerArchiveDeployableMsgflowEntry) {
			return ((BrokerArchiveDeployableMsgflowEntry) entry).isUserDefinedOrPromotedProperty(property);
		}
		return false;
	}
}
