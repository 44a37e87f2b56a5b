/*
 * Migrates a flow node's sslProtocol attribute by replacing the DEFAULTPROTOCOL value with the SSL
 * enum literal. SOAP request nodes, recognised by the namespace URI of the node's package, switch
 * only when their transport property is HTTP, while all other nodes switch unconditionally. The
 * block is edited in place.
 */
package com.ibm.etools.mft.ibmnodes.migration;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBNodeMigrationUtils;
import com.ibm.etools.fcb.plugin.IFCBNodeMigration;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;

import org.eclipse.emf.ecore.EAttribute;

/**
 * When DEFAULTPROTOCOL is set, we have to set SSL.
 *
 */
public class SSLPropertyRequestNodeMigration implements IFCBNodeMigration, PrimitivePropertyConstants {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.fcb.plugin.IFCBNodeMigration#migrate(com.ibm.etools.eflow.FCMBlock)
	 */
	public FCMBlock migrate(FCMBlock block) {
		if (block != null) {
			String attrName = "sslProtocol";
			EAttribute eAttr = MOF.getEAttribute(block, attrName);
			Object val = FCBNodeMigrationUtils.getAttributeValue(block, attrName);
			Object promotedLink = MOF.getPromotedAttributeLink(block, attrName);
			// A promoted attribute or an unset value leaves the block unchanged.
			if (promotedLink == null && val != null) {
				// Compares the value's string form, so any protocol value other than
				// DEFAULTPROTOCOL is kept as it is.
				if ("DEFAULTPROTOCOL".equals(val.toString())) {
					String nsURI = block.eClass().getEPackage().getNsURI();
					// SOAP request nodes only switch to SSL when the transport is HTTP
					if (WSDLUtils.isSOAPRequestNode(nsURI)) {
						if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(block)) {
							FCBNodeMigrationUtils.setAttributeValue(block, attrName, MOF.getEnumLiteral(
									eAttr, "SSL"));
						}
					} else {
						FCBNodeMigrationUtils.setAttributeValue(block, attrName, MOF.getEnumLiteral(
								eAttr, "SSL"));
					}
				}
			}
		}

		// The same block is returned, changed or not, and a null block comes back as null.
		return block;
	}

}
