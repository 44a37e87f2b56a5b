/*
 * Builds the editor page for message-resources entries in a Struts configuration, with the entry
 * list on the left and attribute and key-value sections on the right. The constructor registers
 * the sections, createSectionControls places them, and the first activation loads the model into
 * each one. Outline selections reach focusOn. It finds the selected message resources, or a
 * set-property inside it, in the current config and selects the match in the list or the table.
 * Entries are matched by their parameter value and set-properties by property name, not by object
 * identity.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MessageResourceAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MessageResourceEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MessageResourceKeyValueTableSection;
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

public class MessageResourcePage extends FlatPageWithRHSFixedAndLHSScrolled {

	private MessageResourceEntrySection fMessageResourceSection;

	private MessageResourceAttributeSection fMessageResourceAttributeSection;

	private MessageResourceKeyValueTableSection fMessageResourceKeyValueTableSection;

	private FlatEditor fParentEditor;

	private IStrutsconfigEditorData fData;

	/**
	 * Set on first activation so the model is loaded into the sections only once.
	 */
	private boolean activationInitDone;

	public MessageResourcePage(IStrutsconfigEditorData data) { 
		super(data.getWidgetFactory());
		this.setTabText(ResourceHandler.message_resource_title);
		this.setHeadingText(ResourceHandler.message_resource_title);
		this.setScrollable(false);
		this.fData = data;
		createSections(data);
	}

	/**
	 * Only registered sections that are key-value table sections are refreshed.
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
	 * The first registered section goes to the left list area and each later one to the right
	 * details area, which is then sized to its preferred size.
	 */
	protected void createSectionControls(Composite parent) {
		super.createSectionControls(parent);
		getSashForm().SASH_WIDTH = 7;
		Control secCon1 = fMessageResourceSection.createControl(getLHSListComposite());
		fMessageResourceSection.setGridData(secCon1);
		// Index 0, the entry section, is already placed, so the loop lays out the attribute and
		// key-value sections.
		for (int i = 1; i < (fSections.size()); i++) {
			FlatPageSection fps = (FlatPageSection) fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
		getFlatScrolledComposite().init(1);
		// -1 is SWT.DEFAULT for both hints, giving the unconstrained preferred size.
		Point rootCompSize = getRHSScrollableDetailsComposite().computeSize(-1, -1);
		setFlatScrollableSectionDimensions(rootCompSize);
		fMessageResourceSection.setListeners(this);
		// Relative weights splitting the width 40:60 between the list and the details.
		getSashForm().setWeights(new int[] {
			40, 60
		});

	}

	/**
	 * The entry section must be registered first, because createSectionControls puts index 0 on
	 * the left.
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fMessageResourceSection = new MessageResourceEntrySection(data); 
		registerSection(fMessageResourceSection);
		fMessageResourceAttributeSection = new MessageResourceAttributeSection(data); 
		registerSection(fMessageResourceAttributeSection);
		fMessageResourceKeyValueTableSection = new MessageResourceKeyValueTableSection(data); 
		registerSection(fMessageResourceKeyValueTableSection);
	}

	/**
	 * Scans the config's message resources for one whose parameter equals source's, with null
	 * matching only null. Without a break the last match wins, and the result is null when none
	 * match.
	 */
	private MessageResources findMessageResources(MessageResources source) {
		MessageResources target = null;
		EList<MessageResources> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getMessageResources();
		Iterator< MessageResources > iterator = elist.iterator();
		while (iterator.hasNext()) {
			MessageResources element = (MessageResources) iterator.next();
			// Checked first so equals is never invoked on a null parameter.
			if (element.getParameter() == null) {
				if (source.getParameter() == null)
					target = element;
				continue;
			}
			if (element.getParameter().equals(source.getParameter()))
				target = element;
		}
		return target;
	}

	/**
	 * Finds a set-property under parent by property name. A later duplicate replaces an earlier
	 * one, and the result is null if there is no match.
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
	 * A message-resources target is resolved and selected in the list. Anything else first has its
	 * container focused recursively. A set-property is then looked up under that resolved
	 * container and selected in the key-value table, while other objects return null.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		if (target instanceof MessageResources) {
			MessageResources trueTarget = this.findMessageResources((MessageResources) target);
			fMessageResourceSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
			result = trueTarget;
		} else {
			EObject parent = ((EObject) target).eContainer();
			Object trueParent = this.focusOn(parent);
			if (target instanceof SetProperty) {
				SetProperty trueTarget = this.findSetProperty((SetPropertyContainer) trueParent, (SetProperty) target);
				fMessageResourceKeyValueTableSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
				result = trueTarget;
			} 
		}
		return result;
	}

	public final FlatEditor getEditor() {
		return fParentEditor;
	}

	/**
	 * Sends the data to all three sections without changing fData.
	 */
	public void refreshEditModel(IStrutsconfigEditorData data) {
		fMessageResourceSection.refreshEditModel(data);
		fMessageResourceAttributeSection.refreshEditModel(data);
		fMessageResourceKeyValueTableSection.refreshEditModel(data);
	}

	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
	
		// Loads the model on first activation only; the selection is reinitialised on every call.
		if (isActivated && !activationInitDone) {
			activationInitDone = true;
			refreshEditModel(fData);
		}

		fMessageResourceSection.initializeSelection();
	}

	public final void setEditor(FlatEditor fe) {
		fParentEditor = fe;
	}

	/**
	 * Clears the list selection for a null or empty selection, otherwise focuses just the first
	 * element.
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		if (( sel == null ) || sel.isEmpty()) {
			fMessageResourceSection.setSelection(null, false);
		} else {
			Object selectedObject = sel.getFirstElement();
			this.focusOn(selectedObject);
		}
	}

}
