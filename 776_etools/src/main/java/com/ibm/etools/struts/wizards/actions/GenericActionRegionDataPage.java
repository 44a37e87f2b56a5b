/*
 * Creates the method-stub check boxes of an action class page and keeps them in step with the
 * action region data. The ID, other-control and button-state hooks are left empty.
 * createMethodStubsControl builds five boxes and makes the page their selection listener.
 * handleComponents writes the two request-type boxes into the region data and signals each change,
 * passing every other event to the class handling. updateMethodStubs copies the stored values back
 * into all five boxes.
 */
package com.ibm.etools.struts.wizards.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionDataPage;
import com.ibm.etools.struts.wizards.wrf.UIComponents;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Base of the action class pages: the class controls of the Struts region page plus the method
 * stubs of an action (execute/perform with HTTP or plain servlet request and response).
 */
public abstract class GenericActionRegionDataPage extends StrutsRegionDataPage {

	protected Button performHttpButton;
	protected Button performButton;

	public GenericActionRegionDataPage() {
		super();
	}

	public GenericActionRegionDataPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public IActionRegionData getActionRegionData() {
		return (IActionRegionData) getRegionData();
	}

	protected void createMethodStubsControl(Composite c) {
		// Struts version 1 or above gives "execute" and lower versions give "perform", so version
		// 1 yields "execute(ActionMapping, ...)". With no region data yet the stubs read
		// "perform".
		String m = getActionRegionData() != null && getActionRegionData().getStrutsVersion() >= 1 ? "execute" : "perform"; //$NON-NLS-1$ //$NON-NLS-2$
		// labels[0] is the group label and labels[1] to labels[5] name the boxes in order. The
		// tooltips below reuse labels[1] and labels[2], so that order must stay.
		String[] labels = { ResourceHandler.wizard_common_stubs_group_label, m + "(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", //$NON-NLS-1$
				m + "(ActionMapping, ActionForm, ServletRequest, ServletResponse)", //$NON-NLS-1$
				ResourceHandler.wizard_common_stubs_IAMs_label, ResourceHandler.wizard_common_stubs_superConst_label,
				ResourceHandler.wizard_common_stubs_defaultConst_label };
		// The count passed is labels.length - 1, which is 5 check boxes. Index 0 of the result is
		// not used as a box, so the boxes are read from index 1 on.
		Object[] controls = UIComponents.createCheckboxColumnControl(c, labels.length - 1, labels);
		int i = 1;
		// The assignment order must match the label order, or each box would carry another stub's
		// text.
		performHttpButton = (Button) controls[i++];
		performButton = (Button) controls[i++];
		// iAMButton, cFSButton and dcButton are inherited fields, and updateMethodStubs sets them
		// as well.
		iAMButton = (Button) controls[i++];
		cFSButton = (Button) controls[i++];
		dcButton = (Button) controls[i++];
		Button[] all = { performHttpButton, performButton, iAMButton, cFSButton, dcButton };
		// The page itself listens for selections on all five boxes.
		for (int j = 0; j < all.length; j++)
			all[j].addListener(SWT.Selection, this);
		// NLS.bind puts the stub's signature text into the shared tip message.
		performHttpButton.setToolTipText(NLS.bind(ResourceHandler.wizard_common_stubs_tip, labels[1]));
		performButton.setToolTipText(NLS.bind(ResourceHandler.wizard_common_stubs_tip, labels[2]));
		iAMButton.setToolTipText(ResourceHandler.wizard_common_stubs_IAMs_tip);
		cFSButton.setToolTipText(ResourceHandler.wizard_common_stubs_superConst_tip);
		dcButton.setToolTipText(ResourceHandler.wizard_common_stubs_defaultConst_tip);
	}

	protected Composite createOtherControls(Composite c, String kom) {
		return c;
	}

	protected String getExtendsTypeLabel() {
		return ResourceHandler.wizard_common_extends_action;
	}

	protected String getExtendsTypeSpecificLabel() {
		return ResourceHandler.wizard_common_extends_action;
	}

	protected String[] getOurThingies(IStrutsRegionData srd) {
		// The cast holds only for action region data, and any other kind fails here.
		return ((IActionRegionData) srd).getActions();
	}

	/** The stub check boxes, then the class controls. */
	public void handleComponents(IStrutsRegionData srd, Event e) {
		IActionRegionData ard = (IActionRegionData) srd;
		// The comparison with the stored value means no change is signalled when the box already
		// matches the data.
		if (e.widget == performHttpButton && performHttpButton.getSelection() != ard.getPerformHttp()) {
			ard.setPerformHttp(performHttpButton.getSelection());
			signalRegionDataChanged("performHttp"); //$NON-NLS-1$
		} else if (e.widget == performButton && performButton.getSelection() != ard.getPerform()) {
			ard.setPerform(performButton.getSelection());
			signalRegionDataChanged("perform"); //$NON-NLS-1$
		} else
			handleClassRDP(srd, e);
	}

	protected void initIDControl(IStrutsRegionData srd) {
	}

	protected void initOtherContents(IStrutsRegionData srd) {
	}

	protected void updateButtonStates(IStrutsRegionData srd) {
	}

	protected void updateIDControl(IStrutsRegionData srd) {
	}

	protected void updateMethodStubs(IStrutsRegionData srd) {
		IActionRegionData ard = (IActionRegionData) srd;
		// The fields stay null until createMethodStubsControl has run. All five are set together,
		// so checking one is enough to skip updates made before the controls exist.
		if (performHttpButton == null)
			return;
		performHttpButton.setSelection(ard.getPerformHttp());
		performButton.setSelection(ard.getPerform());
		iAMButton.setSelection(ard.getIAMs());
		cFSButton.setSelection(ard.getCFS());
		dcButton.setSelection(ard.getDC());
	}

	public void updateOnKey(String key, IWTRegionData rd) {
		// Every key, whatever it is, leads to a full refresh of the view.
		updateView((IStrutsRegionData) rd);
	}

	protected void updateOtherControls(IStrutsRegionData srd) {
	}

	protected void updateOtherControls(IStrutsRegionData srd, Event e) {
	}

	protected void validateBackingControl(IStrutsRegionData srd) {
		validateGenerateControl(srd);
	}

	protected void validateIDControl(IStrutsRegionData srd) {
	}

	protected void validateOtherControls(IStrutsRegionData srd) {
	}

	/** The superclass must be a valid name that resolves to a subtype of Action. */
	protected void validateSuperclass(IStrutsRegionData srd) {
		validateSuperclassName(srd);
		// The expected supertype is given by fully qualified name.
		validateSuperclassType(srd, "org.apache.struts.action.Action"); //$NON-NLS-1$
	}
}
