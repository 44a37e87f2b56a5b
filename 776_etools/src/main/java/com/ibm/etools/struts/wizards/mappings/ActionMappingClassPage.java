/*
 * Wizard page where the user fills in the Action class for an action mapping. Widget changes are
 * written into the page's IActionMappingRegionData, and each real change is announced to the
 * owning ActionMappingWizard as a list of changed property names. The region data's
 * allowCreateActionClass flag drives how the class page is updated and how its buttons are set.
 * Events from the class-name text are handled here, and all other events go to the inherited
 * class-page handling.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.actions.GenericActionRegionDataPage;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class ActionMappingClassPage extends GenericActionRegionDataPage implements IRegionAwareWizardPage {
	public static final String KIND_OF_CLASS = "Action";
	/**
	 * Label text made by binding "Action" into the shared class-label message.
	 */
	protected static final String GATE_LABEL = NLS.bind(ResourceHandler.wizard_common_class_label, KIND_OF_CLASS);

	/**
	 * Sets the name, title and image only; the pages contributor sets the description afterwards.
	 */
	public ActionMappingClassPage(String pn, String title, ImageDescriptor titleImage) {
		super();
		setName(pn);
		setTitle(title);
		setImageDescriptor(titleImage);
	}

	@Override
	protected void ableAll(boolean b) {
		// Delegates, so the whole set of class-detail controls is switched together.
		ableAllButMainControl(b);
	}

	@Override
	protected void ableAllButMainControl(boolean b) {
		// Each inherited class-detail widget, including the last three buttons, takes the same
		// enabled state.
		wtJavaPackageBrowseButton.setEnabled(b);
		wtJavaPackageText.setEnabled(b);
		wtClassNameText.setEnabled(b);
		wtSuperClassText.setEnabled(b);
		wtSuperClassButton.setEnabled(b);
		wtPublicButton.setEnabled(b);
		wtAbstractButton.setEnabled(b);
		wtFinalButton.setEnabled(b);
		wtAddSuperInterfaceButton.setEnabled(b);
		wtRemoveSuperInterfaceButton.setEnabled(b);
		iAMButton.setEnabled(b);
		cFSButton.setEnabled(b);
		dcButton.setEnabled(b);
	}

	@Override
	public Composite createComponents(Composite parent, IStrutsRegionData srd) {
		// A two-column composite hosts the class-based page built for the "Action" kind.
		Composite child = WidgetUtils.createComposite(parent, 2);
		return createClassBasedPage(child, KIND_OF_CLASS, "com.ibm.etools.struts.sgam0000");
	}

	public IActionMappingRegionData getActionMappingRegionData() {
		return (IActionMappingRegionData) getRegionData();
	}

	/**
	 * Sets the prefix from the mapping path when WizardUtils accepts that path, and otherwise
	 * falls back to the default action mapping type.
	 */
	protected void handleActionMappingPathChanged(IActionMappingRegionData amrd) {
		String path= WizardUtils.getActionMappingPath(amrd);
		String cn = WizardUtils.getDefaultActionMappingType();
		if (WizardUtils.isValidActionMappingPath(path))
			cn = WizardUtils.path2Classname(path);
		// Calls equals on the current prefix, so getPrefix must not return null; the event is
		// fired only when the value actually changes.
		if (!amrd.getPrefix().equals(cn)) {
			amrd.setPrefix(cn);
			signalRegionDataChanged("prefix");
		}
	}

	protected void handleAllowCreateActionClassChanged(IActionMappingRegionData amrd) {
	}

	/**
	 * Copies the class-name text into the region data, firing an event only when the text differs
	 * from the stored class name.
	 */
	protected void handleClassNameText(IActionMappingRegionData amrd) {
		String s = getClassnameText();
		if (!s.equals(amrd.getClassname())) {
			amrd.setClassname(s);
			signalRegionDataChanged("prefix");
		}
	}

	@Override
	public void handleComponents(IStrutsRegionData srd, Event e) {
		// The cast requires the region data to be an IActionMappingRegionData.
		IActionMappingRegionData amrd = (IActionMappingRegionData) srd;
		Widget source = e.widget;
		// With assertions enabled, an event from the gate button fails here.
		if (source == gateButton)
			assert false;
		else if (source == wtClassNameText)
			handleClassNameText(amrd);
		else
			super.handleComponents(amrd, e);
	}

	@Override
	public void handleEvent(Event e) {
		// Routes through the inherited two-argument handler, using this page's own region data.
		super.handleEvent(getActionMappingRegionData(), e);
	}

	protected void handleGateButtonPressed(IActionMappingRegionData amrd) {
		// Mirrors the gate checkbox into allowCreateActionClass and fires "allowCreateActionClass"
		// only when the value changes.
		boolean gb = gateButton.getSelection();
		if (gb != amrd.allowCreateActionClass()) {
			amrd.setAllowCreateActionClass(gb);
			signalRegionDataChanged("allowCreateActionClass");
		}
	}

	/**
	 * @see IRegionAwareWizardPage#handleRegionDataChanged(IWTRegionData)
	 */
	public void handleRegionDataChanged(IWTRegionData data) {
		// With assertions enabled, calling this single-argument form fails.
		assert false;
	}

	/**
	 * @see IRegionAwareWizardPage#handleRegionDataChanged(IWTRegionData, Collection)
	 */
	public void handleRegionDataChanged(IWTRegionData data, Collection changed) {
		super.handleRegionDataChanged(data, changed);
	}

	@Override
	protected void initContent(IStrutsRegionData srd) {
		initClassPage(srd);
	}

	protected boolean isGateSet() {
		return getActionMappingRegionData().allowCreateActionClass();
	}

	protected boolean isGateSet(IActionMappingRegionData amrd) {
		return amrd.allowCreateActionClass();
	}

	/**
	 * getWizard must return an ActionMappingWizard, or the cast throws ClassCastException.
	 */
	public void signalRegionDataChanged(List changed) {
		((ActionMappingWizard) getWizard()).fireRegionDataChangedEvent(changed);
	}

	/**
	 * The String and String[] forms wrap their names into a list with makeList before firing.
	 */
	public void signalRegionDataChanged(String changed) {
		((ActionMappingWizard) getWizard()).fireRegionDataChangedEvent(com.ibm.etools.model2.base.util.WizardUtils.makeList(changed));
	}

	public void signalRegionDataChanged(String[] changed) {
		((ActionMappingWizard) getWizard()).fireRegionDataChangedEvent(com.ibm.etools.model2.base.util.WizardUtils.makeList(changed));
	}

	protected void updateButtonStates(IActionMappingRegionData amrd) {
		// The button states follow the allowCreateActionClass flag.
		updateClassPageButtonStates(amrd, amrd.allowCreateActionClass());
	}

	protected void updateClassname(IActionMappingRegionData amrd) {
		super.updateClassname(amrd);
	}

	protected void updateComponents(IActionMappingRegionData amrd) {
		// Without an event, null is passed as the triggering event.
		updateClassPage(amrd, null, amrd.allowCreateActionClass());
	}

	protected void updateComponents(IActionMappingRegionData amrd, Event e) {
		updateClassPage(amrd, e, amrd.allowCreateActionClass());
	}

	@Override
	protected void updateComponents(IStrutsRegionData srd) {
		// These overrides cast the region data and forward it to the IActionMappingRegionData
		// forms.
		updateComponents((IActionMappingRegionData) srd);
	}

	@Override
	protected void updateComponents(IStrutsRegionData srd, Event e) {
		updateComponents((IActionMappingRegionData) srd, e);
	}

	protected void updatePackage(IActionMappingRegionData amrd) {
		super.updatePackage(amrd);
	}

	@Override
	protected void validateComponents(IStrutsRegionData srd) {
		validateClassPage(srd);
	}
}
