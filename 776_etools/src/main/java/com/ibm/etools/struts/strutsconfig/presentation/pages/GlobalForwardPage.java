/*
 * Builds the editor page for global forwards in a Struts configuration, with a list of forwards on
 * the left and attribute, key-value and icon detail sections on the right. The constructor
 * registers the sections, createSectionControls lays them out, and the first activation loads the
 * model into every section. Outline selections go through focusOn. It finds the selected forward,
 * or a set-property under it, in the page's own model by name and selects it in the matching
 * section. Other parts of the editor can start creating a forward through the externalTrigger
 * methods, which hand off to the entry section.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.FlatPageWithRHSFixedAndLHSScrolled;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class GlobalForwardPage extends FlatPageWithRHSFixedAndLHSScrolled {

	private ForwardEntrySection fForwardSection;

	private ForwardAttributeSection fForwardAttributeSection;

	private ForwardKeyValueTableSection fForwardKeyValueTableSection;

	private ForwardIconsSection fForwardIconsSection;

	private FlatEditor fParentEditor;

	private IStrutsconfigEditorData fData;

	/**
	 * Guards the one-time model load in setActivated and stays true once the page has been shown.
	 */
	private boolean activationInitDone;

	public GlobalForwardPage(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		this.setTabText(ResourceHandler.global_forward_page_title);
		this.setHeadingText(ResourceHandler.global_forward_page_title);
		this.setScrollable(false);
		this.fData = data;
		createSections(data);
	}

	/**
	 * Refreshes only those registered sections that are key-value table sections and leaves the
	 * rest alone.
	 */
	public void refreshKeyValueTable() {
		for(int i = 0; i < fSections.size(); ++ i) {
  	Object section = fSections.get(i);
			if( section instanceof StrutsconfigKeyValueTableSection) {
				((StrutsconfigKeyValueTableSection) section).refreshSection();
			}
		}
	}

	/**
	 * Puts the first registered section, the forward entry list, in the left list area and every
	 * later section in the right details area. It then sizes the scrolled area from the details'
	 * preferred size.
	 */
	protected void createSectionControls(Composite parent) {
		super.createSectionControls(parent);
		getSashForm().SASH_WIDTH = 7;
		Control secCon1 = fForwardSection.createControl(getLHSListComposite());
		fForwardSection.setGridData(secCon1);
		// Starts at 1 because index 0 is the entry section already placed on the left, so the
		// remaining sections are created in registration order.
		for (int i = 1; i < (fSections.size()); i++) {
			FlatPageSection fps = (FlatPageSection) fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
		getFlatScrolledComposite().init(1);
		// Each -1 is SWT.DEFAULT, so this is the unconstrained preferred size that becomes the
		// scrolled content size.
		Point rootCompSize = getRHSScrollableDetailsComposite().computeSize(-1, -1);
		setFlatScrollableSectionDimensions(rootCompSize);
		fForwardSection.setListeners(this);
		// Relative weights, so the left and right panes share the width 40:60.
		getSashForm().setWeights(new int[] {
			40,
			60
		});

	}

	/**
	 * Registration order matters because createSectionControls treats the first registered section
	 * as the left-hand list.
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fForwardSection = new ForwardEntrySection(data);
		registerSection(fForwardSection);
		fForwardAttributeSection = new ForwardAttributeSection(data);
		registerSection(fForwardAttributeSection);
		fForwardKeyValueTableSection = new ForwardKeyValueTableSection(data);
		registerSection(fForwardKeyValueTableSection);
		fForwardIconsSection = new ForwardIconsSection(data);
		registerSection(fForwardIconsSection);
	}

	/**
	 * Makes this the active page before delegating and passes null for the context-relative flag.
	 * setEditor must already have supplied a StrutsconfigEditor, or the cast fails.
	 */
	public EObject externalTriggerOfNewGlobalForwardCreation(String name, String path) {
		((StrutsconfigEditor) getEditor()).setActivePage(getPageIndex());

		return fForwardSection.externalTriggerOfNewElementCreation(name, path, null);
	}

	/**
	 * Unlike the two-argument form, this does not switch the active page. The flag reaches the
	 * entry section as a Boolean.
	 */
	public EObject externalTriggerOfNewGlobalForwardCreation(String name, String path, boolean contextRelative) {
		return fForwardSection.externalTriggerOfNewElementCreation(name, path, new Boolean(contextRelative));
	}

	/**
	 * Returns the global forward whose name equals source's name, with a null name matching only a
	 * null name. There is no break, so the last match wins: with forwards named a, b, a and source
	 * a, the third is returned. Returns null if none match.
	 */
	private Forward findForward(Forward source) {
		Forward target = null;
		EList<Forward> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getGlobalForwards();
		Iterator< Forward > iterator = elist.iterator();
		while (iterator.hasNext()) {
			Forward element = (Forward) iterator.next();
			// This null check comes first so equals is never called on a null name.
			if (element.getName() == null) {
				if (source.getName() == null)
					target = element;
				continue;
			}
			if (element.getName().equals(source.getName()))
				target = element;
		}
		return target;
	}

	/**
	 * The same search over the container's set-properties, keyed by property name: the last match
	 * wins, and the result is null when nothing matches.
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent, SetProperty source) {
		SetProperty target = null;
		EList<SetProperty> elist = parent.getSetProperties();
		Iterator< SetProperty > iterator = elist.iterator();
		while (iterator.hasNext()) {
			SetProperty element = (SetProperty) iterator.next();
			if (element.getProperty() == null) {
				if (source.getProperty() == null)
					target = element;
				continue;
			}
			if (element.getProperty().equals(source.getProperty()))
				target = element;
		}
		return target;
	}

	/**
	 * Resolves the target against this page's model by key rather than identity, selects it and
	 * returns the resolved object. For a set-property it first recurses on the container so that
	 * ancestor is selected, then looks the property up under the resolved container. Any other
	 * object only has its container focused and yields null.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		if (target instanceof Forward) {
			Forward trueTarget = this.findForward((Forward) target);
			fForwardSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
			result = trueTarget;
		} else {
			EObject parent = ((EObject) target).eContainer();
			Object trueParent = this.focusOn(parent);
			if (target instanceof SetProperty) {
				SetProperty trueTarget = this.findSetProperty((SetPropertyContainer) trueParent, (SetProperty) target);
				fForwardKeyValueTableSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
				result = trueTarget;
			}
		}
		return result;
	}

	/**
	 * Null until setEditor is called.
	 */
	public final FlatEditor getEditor() {
		return fParentEditor;
	}

	/**
	 * Pushes the given data to all four sections; fData itself is not replaced.
	 */
	public void refreshEditModel(IStrutsconfigEditorData data) {
		fForwardSection.refreshEditModel(data);
		fForwardAttributeSection.refreshEditModel(data);
		fForwardKeyValueTableSection.refreshEditModel(data);
		fForwardIconsSection.refreshEditModel(data);
	}

	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
		// The model is loaded into the sections only on the first activation, while
		// initializeSelection runs on every call, deactivation included.
		if (isActivated && !activationInitDone) {
			activationInitDone = true;
			refreshEditModel(fData);
		}

		fForwardSection.initializeSelection();
	}

	public final void setEditor(FlatEditor fe) {
		fParentEditor = fe;
	}

	/**
	 * A null or empty selection clears the list selection. Otherwise only the first element is
	 * focused and later ones are ignored.
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		if (( sel == null ) || sel.isEmpty()) {
			fForwardSection.setSelection(null, false);
		} else {
			Object selectedObject = sel.getFirstElement();
			this.focusOn(selectedObject);
		}
	}

}
