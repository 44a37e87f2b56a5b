/*
 * Declares a compare merge viewer that takes all text merge behaviour from BidiTextMergeViewer and
 * only adds the IMVSFilesBIDITextMergeViewer type, so it can be supplied wherever that interface
 * is expected.
 */
package com.ibm.etools.wdz.common.bidi.viewers;

import com.ibm.etools.wdz.common.bidi.compare.BidiTextMergeViewer;
import com.ibm.ftt.bidi.extensions.ui.IMVSFilesBIDITextMergeViewer;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.swt.widgets.Composite;

public class MVSFilesBIDITextMergeViewer2 extends BidiTextMergeViewer implements IMVSFilesBIDITextMergeViewer {
	
	public final static String COPY_RIGHT= "  Licensed Materials - Property of Example Vendor, 5724-T07, Copyright Example Vendor 2008, 2009 " + "All rights reserved.  US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public MVSFilesBIDITextMergeViewer2(Composite parent, CompareConfiguration configuration) {
		// Style 0 asks for no extra SWT style bits before delegating to the three-argument
		// constructor.
		this(parent, 0, configuration);
	}

	public MVSFilesBIDITextMergeViewer2(Composite parent, int style, CompareConfiguration configuration) {
		super(parent, style, configuration);
	}
}
