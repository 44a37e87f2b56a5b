/*
 * Builds a two-tab editor page for form beans in a Struts config model. One tab lists form beans
 * beside their attribute, key/value and icon sections; the other lists DynaActionForm beans above
 * their form properties, with property details on the right. The constructor creates and registers
 * every section, and createSectionControls later builds both tabs' widgets and wires selection
 * listeners so that choosing an item in a list feeds the sections beside it. Outline selections
 * pick the tab by element type, then focusOn finds the matching model element by name and selects
 * it down the chain of sections. The edit model is pushed into all sections on the first
 * activation.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigSection;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.strutsconfig.presentation.sections.DynaFormBeanEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanFormPropertyAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanFormPropertyEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanFormPropertyKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.FormBeanKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPageWithSubPages;
import com.ibm.etools.webtools.flatui.IFlatPageSection;
import com.ibm.etools.webtools.flatui.RHSFixedLHSScrolledComposite;
import com.ibm.etools.webtools.flatui.ShowFocusScrolledComposite;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;

public class FormBean11Page extends FlatPageWithSubPages implements
		IFormBeanPage {
	/**
	 * Editor data given to every section; kept so that setActivated and the find methods can reach
	 * the Struts config model later.
	 */
	public IStrutsconfigEditorData fData;
	 
	private FormBeanEntrySection fFormBeanSection;
	private FormBeanAttributeSection fFormBeanAttributeSection;
	private FormBeanKeyValueTableSection fFormBeanKeyValueTableSection;
	private FormBeanIconsSection fFormBeanIconsSection;
	
	/**
	 * Sections of the properties tab: the dyna bean list drives the form property list, which in
	 * turn drives the attribute and key/value sections.
	 */
	private FormBeanFormPropertyEntrySection fFormPropertyEntrySection;
	private DynaFormBeanEntrySection fFormPropertyFormBeanEntrySection;
	private FormBeanFormPropertyAttributeSection fFormPropertyAttributeSection;
	private FormBeanFormPropertyKeyValueTableSection fFormPropertyKeyValueTableSection;
	
	private FlatEditor fParentEditor;
	/**
	 * Tab items returned when the two tabs are built; setOutlineSelection and the folder listener
	 * compare against them, so they stay null until createSectionControls runs.
	 */
	private CTabItem fFormBeanTab;
	private CTabItem fFormPropertyTab;
	/**
	 * Set on the first switch to the properties tab so that copying the form bean selection and
	 * hooking up the listener happen only once.
	 */
	private boolean propertyListenerAdded=false;
	
	/**
	 * Lets only the first activation refresh the edit model.
	 */
	private boolean activationInitDone;
	
	public FormBean11Page(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		fData = data;
		// Sections are created and registered before any widget exists; createSectionControls
		// builds their controls later.
		createSections(data);
		setTabText(ResourceHandler.form_bean_page_title);
		setHeadingText(ResourceHandler.form_bean_page_title);
		setScrollable(false);
	}
	
	/**
	 * Refreshes every key/value table section registered on this page.
	 */
	public void refreshKeyValueTable() {
		// fSections holds the sections of both tabs, so key/value tables on either tab are
		// refreshed.
		for (int i = 0; i < fSections.size(); i++) {
			Object section = fSections.get(i);
			if (section instanceof StrutsconfigKeyValueTableSection){
				((StrutsconfigKeyValueTableSection)section).refreshSection();
			}
		}
	}
	
	private void createFormBeanPage() {
		// The helper returns the tab's composite at index 0 and its CTabItem at index 1.
		ArrayList tabParts = createNewRHSFixedLHSScrolledPage(ResourceHandler.form_bean_page_title);
		RHSFixedLHSScrolledComposite comp = (RHSFixedLHSScrolledComposite)tabParts.get(0);
		fFormBeanTab = (CTabItem)tabParts.get(1);
		
		// Widens the divider between the list on the left and the details on the right to 7.
		comp.getSashForm().SASH_WIDTH = 7;
		
		//form bean list
		Control secCon = fFormBeanSection.createControl(comp.getLHSListComposite());
		fFormBeanSection.setGridData(secCon);

		//form bean details
		Composite rootComposite = comp.getRHSScrollableDetailsComposite();
		
		secCon = fFormBeanAttributeSection.createControl(rootComposite);
		fFormBeanAttributeSection.setGridData(secCon);

		secCon = fFormBeanKeyValueTableSection.createControl(rootComposite);
		fFormBeanKeyValueTableSection.setGridData(secCon);

		secCon = fFormBeanIconsSection.createControl(rootComposite);
		fFormBeanIconsSection.setGridData(secCon);
	
		// The details composite sits inside a ShowFocusScrolledComposite, which is initialised
		// only after all three detail controls exist.
		ShowFocusScrolledComposite sfsc = (ShowFocusScrolledComposite) rootComposite.getParent();
		sfsc.init(1);

		//Set flat scrolled section dimensions
		Point rootCompSize_SecRoles =  rootComposite.computeSize(-1,-1);
		setFlatScrollableSectionDimensions(rootCompSize_SecRoles, comp.getFlatScrolledComposite());
	
		IStrutsconfigSection[] sections = new IStrutsconfigSection[]{
				fFormBeanAttributeSection, 
				fFormBeanKeyValueTableSection, 
				fFormBeanIconsSection};		
		// Selecting a bean in the list notifies these three detail sections.
		fFormBeanSection.setListeners(sections);
		
		// Gives the list 40 percent of the sash and the details 60 percent.
		comp.getSashForm().setWeights(new int[]{40,60});
		
	}
	
	private void createFormPropertiesPage() {
		ArrayList tabParts = createNewRHSFixedLHSScrolledPage(ResourceHandler.form_bean_property_section_title);		
		RHSFixedLHSScrolledComposite comp = (RHSFixedLHSScrolledComposite)tabParts.get(0);		
		fFormPropertyTab = (CTabItem)tabParts.get(1);
		
		comp.getSashForm().SASH_WIDTH = 7;
		
		// A vertical FillLayout stacks the dyna bean list above the form property list, each
		// taking an equal share of the left pane.
		Composite lhs = comp.getLHSListComposite(); 
		FillLayout fillLayout = new FillLayout(); 
		fillLayout.type = SWT.VERTICAL; 
		lhs.setLayout(fillLayout);
		
		//form bean list
		Control secCon = fFormPropertyFormBeanEntrySection.createControl(lhs);
			
		//form property list
		secCon = fFormPropertyEntrySection.createControl(lhs);
		
		//form property details
		Composite rootComposite = comp.getRHSScrollableDetailsComposite();
		
		secCon = fFormPropertyAttributeSection.createControl(rootComposite);
		fFormPropertyAttributeSection.setGridData(secCon);
		
		secCon = fFormPropertyKeyValueTableSection.createControl(rootComposite);	
		fFormPropertyKeyValueTableSection.setGridData(secCon);
		
		//Setup Scroll Area
		ShowFocusScrolledComposite sfsc = (ShowFocusScrolledComposite) rootComposite.getParent();
		sfsc.init(1);
						
		//Set flat scrolled section dimensions
		Point rootCompSize_SecCons =  rootComposite.computeSize(-1,-1);
		setFlatScrollableSectionDimensions(rootCompSize_SecCons, comp.getFlatScrolledComposite());
		
		//hook up the selection listeners
		fFormPropertyFormBeanEntrySection.setListeners(
				new IStrutsconfigSection[]{fFormPropertyEntrySection});		
		//hook the form bean table's listener directly to the dyna form bean list
		ISelectionChangedListener scl = ((FormBeanEntrySection)fFormBeanSection).createTblSelChngLstnr();
		if(scl!=null) fFormPropertyFormBeanEntrySection.addSelectionChangedListener(scl);
		
		// Choosing a property updates its attribute and key/value sections.
		fFormPropertyEntrySection.setListeners(
				new IStrutsconfigSection[]{fFormPropertyAttributeSection,fFormPropertyKeyValueTableSection});
		// Type changes made in the form bean attribute section, which sits on the other tab, are
		// reported to the property list.
		fFormBeanAttributeSection.addTypeChangedListener(fFormPropertyEntrySection);
		// Leaves the form bean tab showing. This reads fFormBeanTab, so createFormBeanPage must
		// run before this method.
		fFolder.setSelection(fFormBeanTab);
		
		comp.getSashForm().setWeights(new int[]{40,60});
	}
	
	protected void createSectionControls(Composite parent) {
		// The order matters because createFormPropertiesPage selects the tab item that
		// createFormBeanPage stores.
		createFormBeanPage();
		createFormPropertiesPage();

		fFolder.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// On the first switch to the properties tab, the bean selected in the form bean table
			// is copied into the dyna list. The dyna section is then set as listener of the form
			// bean list, and the flag stops this from repeating on later switches.
			public void widgetSelected(SelectionEvent e) {
				if( (e.item == fFormPropertyTab) && (propertyListenerAdded == false)){
					ISelection sel = (ISelection) ((FormBeanEntrySection)fFormBeanSection).fTableViewer.getSelection();
					if(sel!=null) fFormPropertyFormBeanEntrySection.setSelection(sel, true);
					fFormBeanSection.setListeners(new IFlatPageSection[] {fFormPropertyFormBeanEntrySection});
					propertyListenerAdded = true;
				}
			}
		});
	}
	
	protected void createSections(IStrutsconfigEditorData data) {
		//form beans
		fFormBeanSection = new FormBeanEntrySection(data);
		// Registration order fixes the order of fSections, which refreshKeyValueTable walks.
		registerSection(fFormBeanSection);
		
		fFormBeanAttributeSection = new FormBeanAttributeSection(data);
		registerSection(fFormBeanAttributeSection);

		fFormBeanKeyValueTableSection = new FormBeanKeyValueTableSection(data);
		registerSection(fFormBeanKeyValueTableSection);
		
		fFormBeanIconsSection = new FormBeanIconsSection(data);
		registerSection(fFormBeanIconsSection);
		
		fFormPropertyFormBeanEntrySection = new DynaFormBeanEntrySection(data);
		registerSection(fFormPropertyFormBeanEntrySection);
		
		//form properties
		fFormPropertyEntrySection = new FormBeanFormPropertyEntrySection(data);
		registerSection(fFormPropertyEntrySection);
		
		fFormPropertyAttributeSection = new FormBeanFormPropertyAttributeSection(data);
		registerSection(fFormPropertyAttributeSection);
		
		fFormPropertyKeyValueTableSection = new FormBeanFormPropertyKeyValueTableSection(data);
		registerSection(fFormPropertyKeyValueTableSection);
	}
	
	/**
	 * Activates this page in its editor before delegating creation to the form bean list; the cast
	 * requires setEditor to have supplied a StrutsconfigEditor.
	 */
	public EObject externalTriggerOfNewFormBeanCreation(String name) {
		((StrutsconfigEditor)getEditor()).setActivePage(getPageIndex());
		return fFormBeanSection.externalTriggerOfNewElementCreation(name);
	}
	
	/**
	 * Linear scan of the live config with no early exit, so the last bean with a matching name
	 * wins: with two beans named "a", the second is returned. A null name matches only a bean
	 * whose name is also null, and null is returned when nothing matches.
	 */
	private FormBean findFormBean(FormBean source) {
		FormBean target = null;
		EList<FormBean> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getFormBeans();
		Iterator<FormBean> iterator = elist.iterator();
		FormBean element;
		while (iterator.hasNext()) {
			element = iterator.next();
			if (element.getName() == null) {
				if (source.getName() == null)
					target = element;
				continue;
			} else if (element.getName().equals(source.getName()))
				target = element;
		}
		return target;
	}
	
	/**
	 * Same last-match-wins name lookup as findFormBean, run over parent's form properties.
	 */
	private FormProperty findFormProperty(FormBean parent, FormProperty source) {
		FormProperty target = null;
		EList<FormProperty> elist = parent.getFormProperties();
		Iterator<FormProperty> iterator = elist.iterator();
		FormProperty element;
		while (iterator.hasNext()) {
			element = iterator.next();
			if (element.getName() == null) {
				if (source.getName() == null)
					target = element;
				continue;
			} else if (element.getName().equals(source.getName()))
				target = element;
		}
		return target;
	}
	
	/**
	 * Matches set properties by their property key, with the same rules as findFormBean: the last
	 * match wins and null matches only null.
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
	 * Maps the given element, which may be a different instance from the one the model holds, to
	 * the matching model object. It selects from the top section down, so each list is filled
	 * before its child is selected, and returns that model object or null for types it does not
	 * handle.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		
		if (target instanceof FormBean) {
			FormBean trueTarget=null;
			trueTarget = findFormBean((FormBean)target);
			// Dyna beans appear only in the properties tab's list, so their selection goes there;
			// other beans go to the form bean list.
			if("org.apache.struts.action.DynaActionForm".equals(trueTarget.getType())){
				fFormPropertyFormBeanEntrySection.setSelection(
						new StructuredSelection(new Object[]{trueTarget}),true);
			} else {
				fFormBeanSection.setSelection(
						new StructuredSelection(new Object[]{trueTarget}),true);
			}	
			result = trueTarget;
		} else {			
			// Only form properties and set properties are handled below; any other element leaves
			// result null.
			EObject parent = ((EObject)target).eContainer();
			
			if (target instanceof FormProperty) {
				// The bean is selected first, so the property list holds its properties before the
				// property itself is selected.
				fFormPropertyFormBeanEntrySection.setSelection(
						new StructuredSelection(new Object[]{parent}),true);
				FormProperty trueTarget = findFormProperty((FormBean)parent, (FormProperty)target);
				fFormPropertyEntrySection.setSelection(
						new StructuredSelection(new Object[]{trueTarget}),true);
				result = trueTarget;
			} else if (target instanceof SetProperty) {
				SetProperty trueTarget = findSetProperty((SetPropertyContainer)parent, (SetProperty)target);
				// A set property may belong to a bean or to a form property, and each case drives
				// a different chain of sections.
				if (parent instanceof FormBean) {
					fFormBeanSection.setSelection(
							new StructuredSelection(new Object[]{parent}),true);
					fFormBeanKeyValueTableSection.setSelection(
							new StructuredSelection(new Object[]{trueTarget}),true);
				} else if (parent instanceof FormProperty) {
					// For a property-level set property, all three levels are selected in order:
					// bean, then property, then the key/value entry.
					EObject formBeanParent = ((FormProperty)parent).eContainer();
					fFormPropertyFormBeanEntrySection.setSelection(
							new StructuredSelection(new Object[]{formBeanParent}),true);
					fFormPropertyEntrySection.setSelection(
							new StructuredSelection(new Object[]{parent}),true);
					fFormPropertyKeyValueTableSection.setSelection(
							new StructuredSelection(new Object[]{trueTarget}),true);
				}		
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
	
	/**
	 * Pushes new editor data into every section of both tabs.
	 */
	public void refreshEditModel(IStrutsconfigEditorData data){
		fFormBeanSection.refreshEditModel(data);
		fFormBeanAttributeSection.refreshEditModel(data);
		fFormBeanKeyValueTableSection.refreshEditModel(data);
		fFormBeanIconsSection.refreshEditModel(data);
		fFormPropertyFormBeanEntrySection.refreshEditModel(data);
		fFormPropertyEntrySection.refreshEditModel(data);
		fFormPropertyAttributeSection.refreshEditModel(data);
		fFormPropertyKeyValueTableSection.refreshEditModel(data);
	}
	
	public void setActivated(boolean isActivated) {		
		super.setActivated(isActivated);
		// The model refresh runs only on the first activation, but the selection is initialised on
		// every call, deactivation included.
		if (isActivated && (!activationInitDone)) {
			activationInitDone = true;
			refreshEditModel(fData);
		}		
		fFormBeanSection.initializeSelection();
	}

	/**
	 * Set the editor.
	 * @param fe The editor parent for this page
	 */
	public final void setEditor(final FlatEditor fe) {
		fParentEditor = fe;
	}

	/**
	 * Set all the dimensions (min height, min width) and vertical bar info
	 * @param size Size computed for the section contents
	 * @param composite ScrolledComposite associated with this section
	 */
	public void setFlatScrollableSectionDimensions(Point size, ScrolledComposite composite) {

		// Does nothing if either argument is null.
		if ((composite != null) && (size != null)) {
			// Set minimum width and height

			composite.setMinWidth(size.x);
			composite.setMinHeight(size.y);

			// Now set the vertical bar parameters
			ScrollBar verticalBar = composite.getVerticalBar();

			if (verticalBar != null) {
				verticalBar.setEnabled(true);
				// Line and page scrolling both move by 20.
				verticalBar.setIncrement(20);
				verticalBar.setPageIncrement(20);
			}
		}
	}	

	public void setOutlineSelection(IStructuredSelection sel) {
		
		// A null or empty selection clears the form bean list's selection instead.
		if (sel != null && !sel.isEmpty()) {			
			
			Object selectedObject = sel.getFirstElement();
			
			// The tab is switched first so that the sections focusOn selects are on the visible
			// tab. Dyna beans, their set properties and anything under a form property go to the
			// properties tab; other beans and their set properties go to the form bean tab.
			if (selectedObject instanceof FormBean) {
				if("org.apache.struts.action.DynaActionForm".equals(((FormBean)selectedObject).getType())){
					fFolder.setSelection(fFormPropertyTab);	
				} else {
					fFolder.setSelection(fFormBeanTab);	
				}				
			} else if (selectedObject instanceof FormProperty) {
				fFolder.setSelection(fFormPropertyTab);	
			} else if (selectedObject instanceof SetProperty) {
				EObject parent = ((SetProperty)selectedObject).eContainer();
				if (parent instanceof FormBean) {
					if("org.apache.struts.action.DynaActionForm".equals(((FormBean)parent).getType())){
						fFolder.setSelection(fFormPropertyTab);	
					} else {
						fFolder.setSelection(fFormBeanTab);	
					}	
				} else if (parent instanceof FormProperty) {
					fFolder.setSelection(fFormPropertyTab);	
				}
			}
				
			// Called whatever the element type; focusOn returns null for types it does not handle.
			focusOn(selectedObject);
			
		} else {
			fFormBeanSection.setSelection(null, false);
		}		
	}
	
	
}
