/*
 * Provides a checkbox-style toolbar action for an attributes view, with its label, tooltip and
 * icon taken from the common resources, whose only effect when run is to ask the view to rebuild
 * its contents.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class AllAttributesViewAction extends Action {

	private static String ALL_ACTION_TEXT = ResourceHandler._UI_AAVT_1;
	private static String ALL_ACTION_ID = "allAction"; //$NON-NLS-1$
	private static String ALL_ACTION_TOOLTIP_TEXT = ResourceHandler._UI_AAVT_0;
	private static String ALL_ACTION_IMAGE_FILE = "allAttributes.gif";
	
	private AttributesView view;
	
	public AllAttributesViewAction(AttributesView view) {
		// AS_CHECK_BOX makes the checked state toggle each time the action is triggered, before
		// run is called.
		super(ALL_ACTION_TEXT, AS_CHECK_BOX);
		this.view = view;
		setId(ALL_ACTION_ID);
		
		ImageDescriptor imageDescriptor = ImageDescriptorUtil.createFullEView16ImageDescriptor(ALL_ACTION_IMAGE_FILE);
		
		setImageDescriptor(imageDescriptor);
		setToolTipText(ALL_ACTION_TOOLTIP_TEXT);
	}

	
	/**
	 * The checked state is never read here, so the view is refreshed the same way whether the box
	 * was just checked or unchecked.
	 */
	public void run() {
		view.refreshContents();
	}
}
