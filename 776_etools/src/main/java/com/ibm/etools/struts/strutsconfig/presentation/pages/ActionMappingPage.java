/*
 * Builds and drives the action mapping page of the Struts configuration editor as tabbed sub
 * pages: action mappings, their local forwards, and (only for Struts 1.1 or higher) their local
 * exceptions. Each sub page has entry sections in a left pane and detail sections in a right
 * scrolled pane. setListeners chains them so a selection in one section feeds the next. All
 * section objects are created and registered in the constructor, and createSectionControls later
 * builds their controls and the tab switch listener. Outline selections first pick the tab that
 * owns the selected model object, then focusOn finds the equal object in the edit model and
 * selects it along with its parents.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigSection;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingFormBeanSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingLocalExceptionEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ActionMappingLocalForwardEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ExceptionKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardIconsSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ForwardKeyValueTableSection;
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

public class ActionMappingPage extends FlatPageWithSubPages {

	/**
	 * Editor data shared with every section. It supplies the widget factory, the Struts version
	 * check and the edit model that the find methods search.
	 */
	public IStrutsconfigEditorData fData;

	/**
	 * Tab items returned by createNewRHSFixedLHSScrolledPage. The tab listener compares event
	 * items against them, and fFolder.setSelection uses them to switch sub pages.
	 */
	private CTabItem fActionMappingsTab;

	private CTabItem fForwardsTab;

	/**
	 * Stays null when the configuration is older than Struts 1.1, because the exceptions sub page
	 * is then never built.
	 */
	private CTabItem fExceptionsTab;

	/**
	 * Main entry section listing action mappings on the first sub page. Its selection drives the
	 * four action mapping detail sections.
	 */
	private ActionMappingEntrySection fActionMappingSection;

	private ActionMappingAttributeSection fActionMappingAttributeSection;

	private ActionMappingKeyValueTableSection fActionMappingKeyValueTableSection;
    private ActionMappingIconsSection		  fActionMappingIconsSection;
    
	private ActionMappingFormBeanSection fActionMappingFormBeanSection;

	/**
	 * A separate ActionMappingEntrySection instance for the forwards sub page. Its selection
	 * drives fForwardSection, which in turn drives the forward detail sections.
	 */
	private ActionMappingEntrySection fForwardActionMappingSection;

	private ActionMappingLocalForwardEntrySection fForwardSection;

	private ForwardAttributeSection fForwardAttributeSection;

	private ForwardKeyValueTableSection fForwardKeyValueTableSection;
    private ForwardIconsSection		  fForwardIconsSection;
    
	/**
	 * A third ActionMappingEntrySection instance, with the same role for the exceptions sub page.
	 */
	private ActionMappingEntrySection fExceptionActionMappingSection;

	private ActionMappingLocalExceptionEntrySection fExceptionSection;

	private ExceptionAttributeSection fExceptionAttributeSection;

	private ExceptionIconsSection fExceptionIconsSection;
	private ExceptionKeyValueTableSection	  fExceptionKeyValueTableSection;

	/**
	 * Assigned only through setEditor, so getEditor returns null until that call.
	 */
	private FlatEditor fParentEditor;

	/**
	 * One-time guards for the tab listener in createSectionControls, so each secondary action
	 * mapping section is linked to the main one only on the first visit to its tab.
	 */
	private boolean forwardListenerAdded = false;

	private boolean exceptionListenerAdded = false;
    
    /**
     * Set on the first activation so the full refreshEditModel pass runs once rather than on every
     * activation.
     */
    private boolean activationInitDone;

	/**
	 * Sections are created here, before any control exists, because createSectionControls and the
	 * other methods use the section fields without null checks. The tab and the heading show the
	 * same title.
	 */
	public ActionMappingPage(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		fData = data;
		createSections(data);
		setTabText(ResourceHandler.action_mapping_page_title);
		setHeadingText(ResourceHandler.action_mapping_page_title);
		setScrollable(false);
	}

	/**
	 * Refreshes each registered entry of fSections that is a StrutsconfigKeyValueTableSection,
	 * which covers the key/value tables on every sub page. Other section types are skipped.
	 */
	public void refreshKeyValueTable(){
		Object section;
		for(int i = 0; i<(fSections.size());i++){
			section = (Object)fSections.get(i);
			if(section instanceof StrutsconfigKeyValueTableSection) {
				((StrutsconfigKeyValueTableSection)section).refreshSection();
			}
		}
	}
	
	private void createActionMappingPage() {
		// Index 0 is the split composite with the left list and right details panes, and index 1
		// is the new sub page's tab item. The other two sub page builders use the same layout.
		ArrayList pages = createNewRHSFixedLHSScrolledPage(ResourceHandler.action_mapping_page_title);
		RHSFixedLHSScrolledComposite comp = (RHSFixedLHSScrolledComposite) pages.get(0);
		// Sash between the two panes is drawn 7 pixels wide.
		comp.getSashForm().SASH_WIDTH = 7;

		fActionMappingsTab = (CTabItem) pages.get(1);

		// The action mapping list goes into the left pane. The four detail sections are stacked in
		// the right pane in the order created below.
		Control secCon = fActionMappingSection.createControl(comp.getLHSListComposite());
		fActionMappingSection.setGridData(secCon);
		
		Composite rootComposite = comp.getRHSScrollableDetailsComposite();
		
		secCon = fActionMappingAttributeSection.createControl( rootComposite );
		fActionMappingAttributeSection.setGridData(secCon);
        
		secCon = fActionMappingFormBeanSection.createControl(rootComposite);
		fActionMappingFormBeanSection.setGridData(secCon);
		
		secCon = fActionMappingKeyValueTableSection.createControl(rootComposite);
		fActionMappingKeyValueTableSection.setGridData(secCon);
		
		secCon = fActionMappingIconsSection.createControl(rootComposite);
		fActionMappingIconsSection.setGridData(secCon);
		
		((ShowFocusScrolledComposite)( rootComposite.getParent() )).init( 1 );
		
		// computeSize(-1,-1) requests the preferred size, since -1 is SWT.DEFAULT for both width
		// and height. That size becomes the scrolled composite's minimum, so the details scroll
		// instead of shrinking below it.
		Point rootCompSize_SecRoles = rootComposite.computeSize(-1,-1);
 		setFlatScrollableSectionDimensions(rootCompSize_SecRoles,comp.getFlatScrolledComposite());

 		// the detail sections listen to the selection in the actionmapping table
 		IStrutsconfigSection[] sections = { fActionMappingAttributeSection, fActionMappingFormBeanSection, 
 											fActionMappingKeyValueTableSection, fActionMappingIconsSection };
		fActionMappingSection.setListeners(sections);
		
		// The left list gets 40 parts and the details 60 parts of the sash width.
		comp.getSashForm().setWeights(new int[]{40, 60});
	}

	/**
	 * Built only when isStruts1_1OrHigher is true. Otherwise fExceptionsTab and these sections'
	 * controls are never created, although the section objects already exist from createSections.
	 */
	private void createLocalExceptionsPage() {
		if (fData.isStruts1_1OrHigher()) {
			ArrayList pages = createNewRHSFixedLHSScrolledPage(ResourceHandler.action_mapping_local_exception_subPage);
			RHSFixedLHSScrolledComposite comp = (RHSFixedLHSScrolledComposite) pages.get(0);
			fExceptionsTab = (CTabItem) pages.get(1);
			comp.getSashForm().SASH_WIDTH = 7;

			// stack the two entry sections vertically
			Composite lhs = comp.getLHSListComposite();
			// A vertical FillLayout gives each of the two stacked entry sections an equal share of
			// the left pane's height. FillLayout does not use layout data, so no setGridData call
			// is made for them.
			FillLayout fillLayout = new FillLayout();
			fillLayout.type = SWT.VERTICAL;
			lhs.setLayout(fillLayout);
			
			Control secCon = fExceptionActionMappingSection.createControl(lhs);

			secCon = fExceptionSection.createControl(lhs);

			Composite rootComposite = comp.getRHSScrollableDetailsComposite();	
			
			secCon = fExceptionAttributeSection.createControl(rootComposite);
			fExceptionAttributeSection.setGridData(secCon);

            secCon = fExceptionKeyValueTableSection.createControl(rootComposite);
			fExceptionKeyValueTableSection.setGridData(secCon);

			secCon = fExceptionIconsSection.createControl(rootComposite);
			fExceptionIconsSection.setGridData(secCon);
			
			((ShowFocusScrolledComposite)( rootComposite.getParent() )).init( 1 );
			
			Point rootCompSize_SecCons = rootComposite.computeSize(-1,-1);
	 		setFlatScrollableSectionDimensions(rootCompSize_SecCons,comp.getFlatScrolledComposite());

			// Two-level chain: this action mapping table drives the exception entry section, which
			// drives the three exception detail sections.
			fExceptionActionMappingSection
					.setListeners(new IFlatPageSection[] { fExceptionSection });

			// The listener is built by the main action mapping section and attached to this
			// secondary table's selection changes. When createTblSelChngLstnr returns null,
			// nothing is attached.
			ISelectionChangedListener scl = fActionMappingSection.createTblSelChngLstnr();
			if(scl!=null){
				fExceptionActionMappingSection.addSelectionChangedListener(scl);
			}
			fExceptionSection
					.setListeners(new IStrutsconfigSection[] {
							fExceptionAttributeSection, fExceptionKeyValueTableSection, fExceptionIconsSection });

			comp.getSashForm().setWeights(new int[]{40, 60});
		}
		// Runs whether or not the exceptions page was built. Since this builder is called last,
		// the action mappings tab is left showing once all sub pages exist.
		fFolder.setSelection(fActionMappingsTab);
	}

	/**
	 * Create the local forwards sub page. Two entry sections are created: 1)
	 * actionMapping selection 2) localforward selection
	 */
	private void createLocalForwardsPage() {
		// Same layout as the exceptions sub page, but built for every Struts version.
		ArrayList pages = createNewRHSFixedLHSScrolledPage(ResourceHandler.action_mapping_local_forward_subPage);
		RHSFixedLHSScrolledComposite comp = (RHSFixedLHSScrolledComposite) pages.get(0);
		fForwardsTab = (CTabItem) pages.get(1);
		comp.getSashForm().SASH_WIDTH = 7;

		// stack the two entry sections vertically
		Composite lhs = comp.getLHSListComposite();
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		lhs.setLayout(fillLayout);
		
		Control secCon = fForwardActionMappingSection.createControl(lhs);

		secCon = fForwardSection.createControl(lhs);
		
		Composite rootComposite = comp.getRHSScrollableDetailsComposite();	
		
		secCon = fForwardAttributeSection.createControl(rootComposite);
		fForwardAttributeSection.setGridData(secCon);
					
        secCon = fForwardKeyValueTableSection.createControl(rootComposite);
		fForwardKeyValueTableSection.setGridData(secCon);
 
		secCon = fForwardIconsSection.createControl(rootComposite);
		fForwardIconsSection.setGridData(secCon);
		
		((ShowFocusScrolledComposite)( rootComposite.getParent() )).init( 1 );
					
		Point rootCompSize_SecCons = rootComposite.computeSize(-1,-1);
 		setFlatScrollableSectionDimensions(rootCompSize_SecCons,comp.getFlatScrolledComposite());
		// Two-level chain: the upper action mapping table drives the local forward list, which
		// drives the forward detail sections.
		fForwardActionMappingSection
				.setListeners(new IFlatPageSection[] { fForwardSection });

		ISelectionChangedListener scl = fActionMappingSection.createTblSelChngLstnr();
		if(scl!=null){
			fForwardActionMappingSection.addSelectionChangedListener(scl);
		}
		
		fForwardSection
				.setListeners(new IStrutsconfigSection[] {
						fForwardAttributeSection, fForwardKeyValueTableSection, fForwardIconsSection });

		comp.getSashForm().setWeights(new int[]{40, 60});
	}

	@Override
	protected void createSectionControls(Composite parent) {
		// Order matters. createLocalExceptionsPage ends by selecting fActionMappingsTab, which
		// must already exist, and all tab fields must be set before the listener below compares
		// event items with them.
		createActionMappingPage();
		createLocalForwardsPage();
		createLocalExceptionsPage();
        
        // listen for tab switching
		fFolder.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// On the first switch to a secondary tab, the main table's current selection is copied
			// into that tab's action mapping section. The main section is then given that section
			// as a listener. Later switches skip both steps because the flag stays true for the
			// life of the page.
			public void widgetSelected(SelectionEvent e) {
				if (e.item == fForwardsTab) {
					// only add a selection listener on a one-time basis
					// to avoid duplicate additions.
					if (!forwardListenerAdded) {
						// The selection in the actionmapping table is
						// passed along.
						ISelection sel = fActionMappingSection.fTableViewer.getSelection();
						if (sel != null) {
							fForwardActionMappingSection.setSelection(sel,true);
						}
						// listeners are already set for fForwardSection
						// when the sub page was created, so don't add them again.
						fActionMappingSection
								.setListeners(new IFlatPageSection[] { fForwardActionMappingSection });
						// only add a selection listener on a one-time basis
						forwardListenerAdded = true;
					}
				} else if (e.item == fExceptionsTab) {
					if (!exceptionListenerAdded) {
						// The selection in the actionmapping table is
						// passed along.
						ISelection sel = fActionMappingSection.fTableViewer.getSelection();
						if (sel != null) {
							fExceptionActionMappingSection.setSelection(sel,true);
						}
						// listeners are already set for fExceptionSection
						// when the sub page was created, so don't add them again.
						fActionMappingSection
								.setListeners(new IFlatPageSection[] { fExceptionActionMappingSection });
						// only add a selection listener on a one-time basis
						exceptionListenerAdded = true;
					}
				}
			}

		});
	}

	/**
	 * Creates one section object per pane and registers it. The three ActionMappingEntrySection
	 * objects are distinct instances over the same editor data, so each tab keeps its own mapping
	 * selection.
	 */
	protected void createSections(IStrutsconfigEditorData data) {

		fActionMappingSection = new ActionMappingEntrySection(data);
		registerSection( fActionMappingSection );

		fActionMappingAttributeSection = new ActionMappingAttributeSection(data);
		registerSection( fActionMappingAttributeSection );
		
		fActionMappingFormBeanSection = new ActionMappingFormBeanSection(data);
		registerSection( fActionMappingFormBeanSection );
		
		fActionMappingKeyValueTableSection = new ActionMappingKeyValueTableSection(data);
		registerSection( fActionMappingKeyValueTableSection );
		
		fActionMappingIconsSection 		= new ActionMappingIconsSection(data);
		registerSection( fActionMappingIconsSection );
		
		
		fForwardActionMappingSection = new ActionMappingEntrySection(data);
		registerSection( fForwardActionMappingSection );

		fForwardSection = new ActionMappingLocalForwardEntrySection(data);
		registerSection( fForwardSection );
		fForwardAttributeSection = new ForwardAttributeSection(data);
		registerSection( fForwardAttributeSection );
		
		fForwardKeyValueTableSection = new ForwardKeyValueTableSection(data);
		registerSection( fForwardKeyValueTableSection );
		
		fForwardIconsSection 		= new ForwardIconsSection(data);
		registerSection( fForwardIconsSection );
		
		fExceptionActionMappingSection = new ActionMappingEntrySection(data);
		registerSection( fForwardActionMappingSection );
		
		fExceptionSection = new ActionMappingLocalExceptionEntrySection(data);
		registerSection( fExceptionSection );
		fExceptionAttributeSection = new ExceptionAttributeSection(data);
		registerSection( fExceptionAttributeSection );
		
		fExceptionKeyValueTableSection = new ExceptionKeyValueTableSection(data);
		registerSection( fExceptionKeyValueTableSection );
		
		fExceptionIconsSection		= new ExceptionIconsSection(data);
		registerSection( fExceptionIconsSection );
	}

	/**
	 * Only the form bean section is told about the new input path.
	 */
	public void externallyUpdateInput(String newInputPath) {
		fActionMappingFormBeanSection.externallyUpdateInput(newInputPath);
	}

	/**
	 * Requires setEditor to have been called with a StrutsconfigEditor, because getEditor returns
	 * fParentEditor and the result is cast. This page is made the active editor page before the
	 * mapping is created.
	 */
	public EObject externalTriggerOfNewActionMappingCreation(String path) {
		// first set the active page in the editor
		((StrutsconfigEditor) this.getEditor()).setActivePage(this.getPageIndex());
		return fActionMappingSection.externalTriggerOfNewElementCreation(path);
	}

	/**
	 * Passes null as the context-relative argument. The overload below wraps its boolean in a
	 * Boolean instead.
	 */
	public EObject externalTriggerOfNewLocalForwardCreation(String name,
			String path) {
		return fForwardSection.externalTriggerOfNewElementCreation(name, path, null);
	}

	public EObject externalTriggerOfNewLocalForwardCreation(String name,
			String path, boolean contextRelative) {
		return fForwardSection.externalTriggerOfNewElementCreation(name, path, new Boolean(contextRelative));
	}

	/**
	 * Linear scan by path: a null path matches only a null source path, and otherwise equals is
	 * used. The loop never breaks, so the last match wins, and null is returned if nothing
	 * matches. Example: mappings "/a", "/b", "/a" with source path "/a" return the third element.
	 */
	private ActionMapping findActionMapping(ActionMapping source) {
		ActionMapping target = null;
		EList elist = fData.getStrutsArtifactEdit().getStrutsConfig()
				.getActionMappings();
		for (Iterator iterator = elist.iterator(); iterator.hasNext();) {
			ActionMapping element = (ActionMapping) iterator.next();
			if (element.getPath() == null) {
				if (source.getPath() == null) {
					target = element;
				}
			} else if (element.getPath().equals(source.getPath())) {
				target = element;
			}
		}
		return target;
	}

	/**
	 * Searches for matching exception
	 */
	private Exception0 findLocalException(ActionMapping parent,
			Exception0 source) {
		Exception0 target = null;
		EList elist = parent.getExceptions();
		for (Iterator iterator = elist.iterator(); iterator.hasNext();) {
			Exception0 element = (Exception0) iterator.next();
			if (element.getType() == null) {
				if (source.getType() == null) {
					target = element;
				}
			} else if (element.getType().equals(source.getType())) {
				target = element;
			}
		}
		return target;
	}

	/**
	 * Searches for matching forward
	 */
	private Forward findLocalForward(ActionMapping parent, Forward source) {
		Forward target = null;
		EList elist = parent.getForwards();
		for (Iterator iterator = elist.iterator(); iterator.hasNext();) {
			Forward element = (Forward) iterator.next();
			if (element.getName() == null) {
				if (source.getName() == null) {
					target = element;
				}
			} else if (element.getName().equals(source.getName())) {
				target = element;
			}
		}
		return target;
	}

	/**
	 * Same matching rule keyed on the property name. In focusOn the parent is an ActionMapping, a
	 * Forward or an Exception0.
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent,
			SetProperty source) {
		SetProperty target = null;
		EList elist = parent.getSetProperties();
		for (Iterator iterator = elist.iterator(); iterator.hasNext();) {
			SetProperty element = (SetProperty) iterator.next();
			if (element.getProperty() == null) {
				if (source.getProperty() == null) {
					target = element;
				}
			} else if (element.getProperty().equals(source.getProperty())) {
				target = element;

			}
		}
		return target;
	}


	/**
	 * Returns the edit model instance that was selected, or null when target is none of the four
	 * handled types. Every target other than an ActionMapping is cast to EObject. This method
	 * switches no tabs; the setOutlineSelection callers do that first.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		// Find the actual instances in the edit model
		// which are equal, but may not be the same
		// as those in the outline selection
		if (target instanceof ActionMapping) {
			ActionMapping trueTarget = findActionMapping((ActionMapping) target);
			fActionMappingSection.setSelection(
					new StructuredSelection(new Object[] { trueTarget }), true);
			result = trueTarget;
		} else {
			// The container is used as is, without a find lookup, and is selected in the upper
			// table before the child is looked up and selected in the lower one.
			EObject parent = ((EObject) target).eContainer();
			if (target instanceof Forward) {
				fForwardActionMappingSection.setSelection(
						new StructuredSelection(new Object[] { parent }),true);
				Forward trueTarget = findLocalForward(
						(ActionMapping) parent, (Forward) target);
				fForwardSection.setSelection(new StructuredSelection(
						new Object[] { trueTarget }),true);
				result = trueTarget;
			} else if (target instanceof Exception0) {
				fExceptionActionMappingSection.setSelection(
						new StructuredSelection(new Object[] { parent }),true);
				Exception0 trueTarget = findLocalException((ActionMapping) parent,
						(Exception0) target);
				fExceptionSection.setSelection(new StructuredSelection(
						new Object[] { trueTarget }),true);
				result = trueTarget;
			} else if (target instanceof SetProperty) {
				// The set-property is looked up inside its own container. The selections below
				// then walk from the top of its parent chain down to the property row.
				SetProperty trueTarget = findSetProperty(
						(SetPropertyContainer) parent, (SetProperty) target);
				// there are 3 possible parents: actionmapping, forward, or
				// exception
				if (parent instanceof ActionMapping) {
					fActionMappingSection.setSelection(
							new StructuredSelection(new Object[] { parent }),true);
					fActionMappingKeyValueTableSection.setSelection(
							new StructuredSelection(new Object[] { trueTarget }),true);
				} else if (parent instanceof Forward) {
					// For a forward's property, three selections are made top down: the owning
					// mapping, then the forward, then the property row in the forward key/value
					// table.
					EObject forwardParent = ((Forward) parent).eContainer();
					fForwardActionMappingSection.setSelection(
							new StructuredSelection(
									new Object[] { forwardParent }),true);
					fForwardSection.setSelection(new StructuredSelection(
							new Object[] { parent }),true);
					fForwardKeyValueTableSection.setSelection(
							new StructuredSelection(new Object[] { trueTarget }),true);
				} else if (parent instanceof Exception0) {
					// Same three-step, top-down selection for a property that belongs to a local
					// exception.
					EObject exceptionParent = ((Exception0) parent)
							.eContainer();
					fExceptionActionMappingSection.setSelection(
							new StructuredSelection(
									new Object[] { exceptionParent }),true);
					fExceptionSection.setSelection(new StructuredSelection(
							new Object[] { parent }),true);
					fExceptionKeyValueTableSection.setSelection(
							new StructuredSelection(new Object[] { trueTarget }),true);
				}
				result = trueTarget;
			}
		}
		return result;
	}

	// Ensure that the local exception sub page tab is selected and then
	// focus on a particular exception
	public void focusOnException(Exception0 exception) {
		// Unlike focusOn, the given instance is selected directly, without a lookup in the edit
		// model.
		fFolder.setSelection(fExceptionsTab);
		IStructuredSelection s = new StructuredSelection(exception);
		fExceptionSection.setSelection(s, true);
	}

	// Ensure that the local forwards sub page tab is selected and then
	// focus on a particular forward
	public void focusOnForward(Forward forward) {
		// Selects the forwards tab and then the given forward instance as passed, with no lookup.
		fFolder.setSelection(fForwardsTab);
		IStructuredSelection s = new StructuredSelection(forward);
		fForwardSection.setSelection(s, true);
	}
	
	public ActionMappingAttributeSection getActionMappingAttributeSection() {
		return fActionMappingAttributeSection;
	}

	public ActionMappingFormBeanSection getActionMappingFormBeanSection() {
		return fActionMappingFormBeanSection;
	}
	
	/**
	 * Returns the editor stored by setEditor, or null if setEditor has not been called.
	 */
	public final FlatEditor getEditor() {
		return fParentEditor;
	}

	/**
	 * Despite the getter's name, this returns the local forward list section, not the action
	 * mapping table on the forwards tab.
	 */
	public ActionMappingLocalForwardEntrySection getForwardActionMappingSection() {
		return fForwardSection;
	}

	/**
	 * Hands the new data to all fifteen sections. fData itself is not reassigned, so the find
	 * methods keep searching the model held by the original data object.
	 */
	public void refreshEditModel(IStrutsconfigEditorData data) {
		fActionMappingSection.refreshEditModel(data);
		fActionMappingAttributeSection.refreshEditModel(data);
		fActionMappingFormBeanSection.refreshEditModel(data);
		fActionMappingKeyValueTableSection.refreshEditModel(data);
		fActionMappingIconsSection.refreshEditModel(data);
		
        fForwardActionMappingSection.refreshEditModel(data);
		fForwardSection.refreshEditModel(data);
		fForwardAttributeSection.refreshEditModel(data);
		fForwardKeyValueTableSection.refreshEditModel(data);
		fForwardIconsSection.refreshEditModel(data);
		
		fExceptionActionMappingSection.refreshEditModel(data);
		fExceptionSection.refreshEditModel(data);
		fExceptionAttributeSection.refreshEditModel(data);
		fExceptionKeyValueTableSection.refreshEditModel(data);
		fExceptionIconsSection.refreshEditModel(data);
	}

	@Override
	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
        if (isActivated	&& !activationInitDone) {
            activationInitDone = true;
            refreshEditModel(fData);
        }
        fActionMappingSection.initializeSelection();
	}

	// Stores a non-transient reference to the parent editor
	public final void setEditor(FlatEditor fe) {
		fParentEditor = fe;
	}
	
	/**
	 * Does nothing when either argument is null. Minimum sizes make the composite show scroll bars
	 * once it is smaller than the content, and the vertical bar moves 20 pixels per step and per
	 * page.
	 */
	public void setFlatScrollableSectionDimensions(Point size, ScrolledComposite composite) {
		if((composite ==null)||(size==null)) return;
		composite.setMinWidth(size.x);
		composite.setMinHeight(size.y);
		ScrollBar verticalBar = composite.getVerticalBar();
		if (verticalBar != null) {
			verticalBar.setEnabled(true);
			verticalBar.setIncrement(20);
			verticalBar.setPageIncrement(20);
		}
	}

	/**
	 * A null object clears the main section's selection. Otherwise the owning tab is selected, and
	 * for a SetProperty that is the tab of its container, before focusOn selects the matching
	 * model objects.
	 */
	public void setOutlineSelection(EObject obj) {
		if(obj ==null) {	
			fActionMappingSection.setSelection(null, false);
		}
		else {
			if (obj instanceof ActionMapping) {
				fFolder.setSelection(fActionMappingsTab);
			} else if (obj instanceof Forward) {
				fFolder.setSelection(fForwardsTab);
			} else if (obj instanceof Exception0) {
				fFolder.setSelection(fExceptionsTab);
			} else if (obj instanceof SetProperty) {
				EObject parent = ((SetProperty) obj).eContainer();
				if (parent instanceof ActionMapping) {
					fFolder.setSelection(fActionMappingsTab);
				} else if (parent instanceof Forward) {
					fFolder.setSelection(fForwardsTab);
				} else if (parent instanceof Exception0) {
					fFolder.setSelection(fExceptionsTab);
				}
			}
			focusOn(obj);
		}
	}
	
	@Override
	public void setOutlineSelection(IStructuredSelection sel) {
		if((sel ==null)||(sel.isEmpty())) fActionMappingSection.setSelection(null, false);
		else {
			Object selectedObject = sel.getFirstElement();
			if (selectedObject instanceof ActionMapping) {
				fFolder.setSelection(fActionMappingsTab);
			} else if (selectedObject instanceof Forward) {
				fFolder.setSelection(fForwardsTab);
			} else if (selectedObject instanceof Exception0) {
				fFolder.setSelection(fExceptionsTab);
			} else if (selectedObject instanceof SetProperty) {
				EObject parent = ((SetProperty) selectedObject).eContainer();
				if (parent instanceof ActionMapping) {
					fFolder.setSelection(fActionMappingsTab);
				} else if (parent instanceof Forward) {
					fFolder.setSelection(fForwardsTab);
				} else if (parent instanceof Exception0) {
					fFolder.setSelection(fExceptionsTab);
				}
			}
			focusOn(selectedObject);
		}
	}
}
