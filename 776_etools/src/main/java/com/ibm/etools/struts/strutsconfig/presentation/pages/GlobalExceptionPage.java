/*
 * Builds the editor page for global exceptions in a Struts config model: an exception list on the
 * left, with attribute, key/value and icon sections on the right. The constructor creates and
 * registers the four sections. createSectionControls puts the first registered section in the list
 * pane and each later one in the details pane, then wires the list's selection to the page.
 * Outline selections are resolved by focusOn, which matches exceptions by type and set properties
 * by property key before selecting them. The edit model is pushed into the sections on the first
 * activation.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionKeyValueTableSection;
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

public class GlobalExceptionPage extends FlatPageWithRHSFixedAndLHSScrolled {
	
	private FlatEditor fParentEditor;
	public IStrutsconfigEditorData fData;
	
	private ExceptionEntrySection fGlobalExceptionSection;
	private ExceptionAttributeSection fGlobalExceptionAttributeSection;
	private ExceptionKeyValueTableSection fGlobalExceptionKeyValueTableSection;
	private ExceptionIconsSection fGlobalExceptionIconsSection;
	
	/**
	 * Lets only the first activation refresh the edit model.
	 */
	private boolean activationInitDone;
	
	public GlobalExceptionPage(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());		
		setTabText(ResourceHandler.global_exception_page_title);
		setHeadingText(ResourceHandler.global_exception_page_title);
		setScrollable(false);
		fData = data;
		// The order in which sections are registered here decides which one goes into the list
		// pane.
		createSections(data);
	}
	
	/**
	 * Refreshes every key/value table section registered on this page.
	 */
	public void refreshKeyValueTable() {
		for (int i = 0; i < fSections.size(); i++) {
			Object section = fSections.get(i);
			if (section instanceof StrutsconfigKeyValueTableSection){
				((StrutsconfigKeyValueTableSection)section).refreshSection();
			}
		}
	}
	
	protected void createSectionControls(Composite parent) {
		// The superclass builds the sash, list and details composites used below.
		super.createSectionControls(parent);
		
		getSashForm().SASH_WIDTH = 7;
		
		Control secCon1 = fGlobalExceptionSection.createControl(getLHSListComposite());
		fGlobalExceptionSection.setGridData(secCon1);

		// Starts at 1 because index 0 is the exception list placed above; every other section goes
		// into the details pane in registration order.
		for (int i = 1; i<fSections.size(); i++) {
			FlatPageSection fps = (FlatPageSection) fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
		
		//We have registered the sections -- Now initialize the scollable composite to be aware of these sections
		getFlatScrolledComposite().init(1);	
		
		//Set flat scrolled section dimensions
		Point rootCompSize = getRHSScrollableDetailsComposite().computeSize(-1,-1);		
		// Sized after all detail controls exist, so the minimum scroll size covers them.
		setFlatScrollableSectionDimensions(rootCompSize);
		
		// The page itself is passed as the listener target for the list's selection.
		fGlobalExceptionSection.setListeners(this);
				
		getSashForm().setWeights(new int[] {40, 60});
	}
	
	/**
	 * fGlobalExceptionSection must be registered first, because createSectionControls treats index
	 * 0 as the list section.
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fGlobalExceptionSection = new ExceptionEntrySection(data);
		registerSection(fGlobalExceptionSection);
		
		fGlobalExceptionAttributeSection = new ExceptionAttributeSection(data);
		registerSection(fGlobalExceptionAttributeSection);

		fGlobalExceptionKeyValueTableSection = new ExceptionKeyValueTableSection(data);
		registerSection(fGlobalExceptionKeyValueTableSection);
		
		fGlobalExceptionIconsSection = new ExceptionIconsSection(data);
		registerSection(fGlobalExceptionIconsSection);
	}
	
	/**
	 * Switches the editor to this page before delegating creation to the list; the cast requires
	 * setEditor to have supplied a StrutsconfigEditor.
	 */
	public EObject externalTriggerOfNewGlobalExceptionCreation(String type) {
		((StrutsconfigEditor)getEditor()).setActivePage(getPageIndex());
		return fGlobalExceptionSection.externalTriggerOfNewElementCreation(type);
	}
	
	/**
	 * Scans the live config's global exceptions for one whose type equals source's. There is no
	 * early exit, so the last match wins; a null type matches only a null type, and null is
	 * returned if nothing matches.
	 */
	private Exception0 findException(Exception0 source) {
		Exception0 target = null;
		EList<Exception0> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getGlobalExceptions();
		Iterator<Exception0> iterator = elist.iterator();
		Exception0 element;
		while (iterator.hasNext()) {
			element = iterator.next();
			if (element.getType() == null) {
				if (source.getType() == null)
					target = element;
				continue;
			} else if (element.getType().equals(source.getType()))
				target = element;
		}
		return target;
	}
	
	/**
	 * Matches by property key under the same rules as findException.
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent, SetProperty source) {
		SetProperty target = null;
		EList<SetProperty> elist = parent.getSetProperties();
		Iterator<SetProperty> iterator = elist.iterator();
		SetProperty element;
		while (iterator.hasNext()) {
			element = iterator.next();
			if (element.getProperty() == null) {
				if (source.getProperty() == null)
					target = element;
				continue;
			} else if (element.getProperty().equals(source.getProperty()))
				target = element;
		}
		return target;
	}
	
	/**
	 * Resolves the element to its model instance and selects it. For a set property it first
	 * recurses on the container, so the exception is selected in the list before the key/value
	 * entry. Returns the model element found, or null for types it does not handle.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		
		if (target instanceof Exception0) {			
			Exception0 trueTarget = findException((Exception0)target);
			fGlobalExceptionSection.setSelection(
					new StructuredSelection(new Object[]{trueTarget}),true);
			result = trueTarget;
		} else {			
			EObject parent = ((EObject)target).eContainer();
			
			// The recursive call selects the container and returns its model instance, which is
			// then searched instead of the passed-in container.
			Object trueParent = focusOn(parent);
			
			if (target instanceof SetProperty) {
				SetProperty trueTarget = findSetProperty((SetPropertyContainer)trueParent, (SetProperty)target);
				fGlobalExceptionKeyValueTableSection.setSelection(
						new StructuredSelection(new Object[]{trueTarget}),true);
			
				result = trueTarget;
			}
		}
		
		return result;
	}
		
	/**
	 * Get the editor.
	 * @return Returns a FlatEditor
	 */
	public final FlatEditor getEditor() {
		return fParentEditor;
	}
	
	public void refreshEditModel(IStrutsconfigEditorData data){
		fGlobalExceptionSection.refreshEditModel(data);
		fGlobalExceptionAttributeSection.refreshEditModel(data);
		fGlobalExceptionKeyValueTableSection.refreshEditModel(data);
		fGlobalExceptionIconsSection.refreshEditModel(data);
	}

	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
		if (isActivated && (!activationInitDone)) {
			activationInitDone = true;
			refreshEditModel(fData);
		}
		// Runs on every call, deactivation included.
		fGlobalExceptionSection.initializeSelection();
	}

	/**
	 * Set the editor.
	 * @param fe The editor parent for this page
	 */
	public final void setEditor(final FlatEditor fe) {
		fParentEditor = fe;
	}
	/**
	 * Focuses the first selected element; a null or empty selection clears the list's selection.
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		
		if (sel != null && !sel.isEmpty()) {			
			
			Object selectedObject = sel.getFirstElement();
			
			focusOn(selectedObject);
			
		} else {
			fGlobalExceptionSection.setSelection(null, false);
		}		
	}
}
