/*
 * Adds two drop-downs to the web-service section built by the parent panel, one for the generated
 * WSDL version and one for the SOAP version, each bound to an enumeration property read from the
 * node.
 */
package com.ibm.etools.sfm.csfr.generator.ui;

import com.ibm.etools.sfm.cia.generator.ui.CiazNavigatorNodeEditComposite;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CSFRNavigatorNodeEditComposite extends CiazNavigatorNodeEditComposite {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Combo wsdlVersion;
	protected Combo soapVersion;
	
	public CSFRNavigatorNodeEditComposite(Node node, Composite parent, int style) {
		super (node, parent, style);
	}

	/**
	 * The parent call must run first because it creates webServiceComposite, which both new combos
	 * are added to; each property is cast to EnumerationNodeProperty, so a property of another
	 * type throws ClassCastException here.
	 */
	protected void createWebServiceComposite(){
		super.createWebServiceComposite();
 		NodeProperty prop = null;
		
		/* the combo box for WSDL version */
		prop = node.get("genWsdlVersion");
		wsdlVersion = createCombo(webServiceComposite, getPropertyDisplayName(prop), (EnumerationNodeProperty) prop);
		
		/* the combo box for SOAP version */
		prop = node.get("genSoapVersion");
		soapVersion = createCombo(webServiceComposite, getPropertyDisplayName(prop), (EnumerationNodeProperty) prop);
	}
}
