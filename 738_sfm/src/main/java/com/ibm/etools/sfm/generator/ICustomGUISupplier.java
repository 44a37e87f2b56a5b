package com.ibm.etools.sfm.generator;

import com.ibm.etools.sfm.composites.INodeEditComposite;

import org.eclipse.swt.widgets.Composite;

/**
 * Supplies a custom SWT editor for a node; the style is passed on as an SWT style bit mask.
 */
public interface ICustomGUISupplier {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

	/*
	 * provide SWT composites that can be used to customize the display and
	 * editing of a node
	 */
	public INodeEditComposite createEditComposite(Composite parent, int style);

}
