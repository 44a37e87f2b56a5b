package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.FlatPageWithRHSFixedAndLHSScrolled;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Master/details page for form beans: an entry list on the left and attribute, key/value and icon
 * sections on the right.
 */
public class FormBean10Page extends FlatPageWithRHSFixedAndLHSScrolled implements IFormBeanPage{
	//Sections
	private FormBeanEntrySection fFormBeanSection;
	private FormBeanAttributeSection fFormBeanAttributeSection;
	private FormBeanKeyValueTableSection fFormBeanKeyValueTableSection;
	private FormBeanIconsSection fFormBeanIconsSection;

	private FlatEditor fParentEditor;
	/**
	 * Public field holding the editor data passed to the constructor.
	 */
	public IStrutsconfigEditorData fData;

	private boolean activationInitDone = false;
	
	/**
	 * Creates a new default empty page
	 * @param data the editor data
	 */
	public FormBean10Page(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		setTabText(ResourceHandler.form_bean_page_title);
		setHeadingText(ResourceHandler.form_bean_page_title);
		setScrollable(false);
		fData = data;
		// Sections are created in the constructor, so the registration order below fixes the
		// layout order.
		createSections(data);
	}

	/**
	 * Method refreshKeyValueTable.
	 * Refresh all key value tables
	 */
		public void refreshKeyValueTable() {
			for(int i=0;i<fSections.size();i++) {
				Object section = fSections.get(i);
				if( section instanceof StrutsconfigKeyValueTableSection) {
					((StrutsconfigKeyValueTableSection)section).refreshSection();
				}
			}
		}

/*
 * The entry section goes into the left-hand list, all other sections into the right-hand details
 */
	protected void createSectionControls(Composite parent) {
		super.createSectionControls(parent);
		// Sets a 7 pixel divider between the left-hand list and the right-hand details.
		getSashForm().SASH_WIDTH = 7;

		// The form bean entry section must be the first registered section; only it goes on the
		// left, and the loop from index 1 places the rest on the right.
		Control secCon1 = fFormBeanSection.createControl(getLHSListComposite());
		fFormBeanSection.setGridData(secCon1);

		for(int i=1;i<fSections.size();i++) {
			FlatPageSection fps = (FlatPageSection)fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
	
		getFlatScrolledComposite().init(1);
		
		// Unlike the data source page, the size is taken from the scrolled composite itself rather
		// than from the details composite.
		Point rootCompSize = getFlatScrolledComposite().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		setFlatScrollableSectionDimensions(rootCompSize);
		
		fFormBeanSection.setListeners(this);
		// Splits the width 40/60 between the entry list and the details pane.
		getSashForm().setWeights(new int[]{40,60});
	}
	/*
	 * Creates all of the sections for this page
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fFormBeanSection = new FormBeanEntrySection(data);
		registerSection(fFormBeanSection);

		fFormBeanAttributeSection = new FormBeanAttributeSection(data);
		registerSection(fFormBeanAttributeSection);

		fFormBeanKeyValueTableSection = new FormBeanKeyValueTableSection(data);
		registerSection(fFormBeanKeyValueTableSection);
		
		fFormBeanIconsSection = new FormBeanIconsSection(data);
		registerSection(fFormBeanIconsSection);

	}
	/**
	 * This externally visible method requests that the page make a new entry in the section
	 * for a new form bean, and return the new element so that the wizard can give it settings
	 * in the wizard forms.
	 * @param name is the desired name for the new form bean
	 * @return EObject is the new form bean thus created
	 */
	public EObject externalTriggerOfNewFormBeanCreation(String name) {
		((StrutsconfigEditor)getEditor()).setActivePage(getPageIndex());
		// The page is made the editor's active page first, so the entry section is visible when
		// the new element is created; getEditor must have been set to a StrutsconfigEditor.
		return fFormBeanSection.externalTriggerOfNewElementCreation(name);
	}
	/*
	 *  find the target FormBean in the struts model that equals the source FormBean
	 */
	private FormBean findFormBean(FormBean source) {
		FormBean target = null;
		// Matches form beans by name across the current model; with duplicate names the last one
		// wins, and null is returned when nothing matches.
		EList<FormBean> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getFormBeans();
		Iterator<FormBean> iterator = elist.iterator();
		while (iterator.hasNext())
		{
			FormBean element = iterator.next();
			// A null name matches only a source whose name is also null.
			if(element.getName() == null) {
				if(source.getName() == null) {
					target = element;
				}
			}
			else {
				if(element.getName().equals(source.getName())) {
					target = element;
				}
			}
		}
		return target;
	}
	/*
	 *  find the target SetProperty in the parent container that equals the source SetProperty
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent, SetProperty source) {
		SetProperty target = null;
		// Matches by property name within the resolved form bean; the last match wins.
		EList<SetProperty> elist = parent.getSetProperties();
		Iterator<SetProperty> iterator = elist.iterator();
		while (iterator.hasNext())
		{
			SetProperty element = iterator.next();
			if(element.getProperty() == null) {
				if(source.getProperty() == null) {
					target = element;
				}
			}
			else {
				if(element.getProperty().equals(source.getProperty())) {
					target = element;
				}
			}
		}
		return target;
	}
	/*
	 *  cause the Entry section to get notified of a new selection, and in turn, set the
	 *  RHS of the sash form to that of the target object type
	 */
	private Object focusOn(Object target) {
		Object result = null;
		if(target instanceof FormBean) {
			FormBean trueTarget = findFormBean((FormBean)target);
			fFormBeanSection.setSelection(new StructuredSelection(new Object[] {trueTarget}), true);
			result = trueTarget;
		}
		else {
			// Non-FormBean targets are treated as EObjects and their container is resolved
			// recursively.
			EObject parent = ((EObject)target).eContainer();
			Object trueParent = focusOn(parent);
			if(target instanceof SetProperty) {
				// The resolved parent must be a SetPropertyContainer, otherwise this cast fails.
				SetProperty trueTarget = findSetProperty((SetPropertyContainer)trueParent, (SetProperty)target);
				fFormBeanKeyValueTableSection.setSelection(new StructuredSelection(new Object[] {trueTarget}), true);
				result = trueTarget;
			}
		}
		return result;
	}
/**
 * @return FlatEditor;
 */
		public final FlatEditor getEditor() {
			return fParentEditor;
		}
	/**
	 * Method refreshEditModel.
	 * @param data
	 */
	public void refreshEditModel(IStrutsconfigEditorData data)
	{
		fFormBeanSection.refreshEditModel(data);
		fFormBeanAttributeSection.refreshEditModel(data);
		fFormBeanKeyValueTableSection.refreshEditModel(data);
		fFormBeanIconsSection.refreshEditModel(data);
	}
	/**
	 * Refreshes the edit model the first time the page is activated
	 * and initializes the entry selection.
	 */
	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
		if(isActivated) {
			// The edit model is loaded once, on first activation only.
			if (!activationInitDone) {
				activationInitDone = true;
				refreshEditModel(fData);
			}
		}
		// Runs on every call, including deactivation.
		fFormBeanSection.initializeSelection();
	}
	/**
	 * Set the FlatEditor property.
	 */
		public final void setEditor(FlatEditor fe) {
			fParentEditor = fe;
		}
	/**
	 * This method is to be used to set the currently selected element
	 * within the context of this page.
	 * @param sel
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		// A null or empty selection clears the form bean selection; otherwise only the first
		// element is focused.
		if(null == sel || sel.isEmpty()) {
			this.fFormBeanSection.setSelection(null, false);
		}
		else {
			Object selectedObject = sel.getFirstElement();
			focusOn(selectedObject);
		}
	}		

}
