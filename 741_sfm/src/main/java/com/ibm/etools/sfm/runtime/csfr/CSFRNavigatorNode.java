/*
 * Customizes a navigator node's property set for this runtime. After the inherited properties are
 * built, the request-type choice list is replaced with four keys and their localized labels. Two
 * further choice properties are added, one for the WSDL version to generate and one for the SOAP
 * version. The node's editor is a dedicated composite bound to this node.
 */
package com.ibm.etools.sfm.runtime.csfr;

import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.csfr.generator.ui.CSFRNavigatorNodeEditComposite;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.ciaz.CiazCobolProvider;
import com.ibm.etools.sfm.runtime.ciaz.CiazNavigatorNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;

import org.eclipse.swt.widgets.Composite;

public class CSFRNavigatorNode extends CiazNavigatorNode {

    public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
        + "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2007 All Rights Reserved. US Government Users" //$NON-NLS-1$
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
        + " IBM Corp."; //$NON-NLS-1$
    
    /**
     * Constructor for CSFRNavigatorNode.
     */
    public CSFRNavigatorNode(CiazCobolProvider runtime, Sequence seq, boolean buildInSubflow) {
        super(runtime, seq, buildInSubflow);
    }

    /**
     * @see com.ibm.etools.sfm.generator.Node#initProperties()
     */
    protected void initProperties() {
        super.initProperties();

        // The navReqType property is created by super.initProperties(), so the super call must run
        // first; the cast assumes it is an enumeration property.
        NodeProperty np = (NodeProperty) get("navReqType"); //$NON-NLS-1$
        ((EnumerationNodeProperty)np).setKeys(new String[] {"0", "1", "2", "4"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ((EnumerationNodeProperty)np).setDisplayValues (new String[] {CiazPlugin.getString("ASYNC"), CiazPlugin.getString("SYNC"), CiazPlugin.getString("SYNC_ROLLBACK"), CSFRPlugin.getString("RUNMODE_LINK")}); //$NON-NLS-3$ //$NON-NLS-4$
        // Stores the reconfigured property back under the same key in the node's properties map.
        properties.put("navReqType", np); //$NON-NLS-1$
	
		// The default "1.1" is one of the listed keys, and the two label strings pair by position
		// with "1.1" and "2.0".
		addProperty("genWsdlVersion", // $NON-NLS-1$
					"1.1", // $NON-NLS-1$
					new String[] {
							"1.1", // $NON-NLS-1$
							"2.0" // $NON-NLS-1$
						},
					new String [] {
							CSFRPlugin.getString("GEN_WSDL_VERSION_11"), // DISPLAY_NAME // $NON-NLS-1$
							CSFRPlugin.getString("GEN_WSDL_VERSION_20") // $NON-NLS-1$
						});
		// Three choices are offered, "ALL" being the third key next to the two explicit SOAP
		// versions; the default is "1.1".
		addProperty("genSoapVersion", // $NON-NLS-1$
								"1.1", // $NON-NLS-1$
								new String[] {
										"1.1", // $NON-NLS-1$
										"1.2", // $NON-NLS-1$
										"ALL" // $NON-NLS-1$
								},
								new String [] {
									CSFRPlugin.getString("GEN_SOAP_VERSION_11"), // $NON-NLS-1$
									CSFRPlugin.getString("GEN_SOAP_VERSION_12"), // $NON-NLS-1$
									CSFRPlugin.getString("GEN_SOAP_VERSION_ALL") // $NON-NLS-1$
								});
    }
    
    /**
     * The editor receives this node so it can read and change the properties set up above.
     */
    public INodeEditComposite createEditComposite(Composite parent, int style) {
        return new CSFRNavigatorNodeEditComposite(this, parent, style);
    }
    
}
