/*
 * Edits the attributes of one form-bean entry of a Struts configuration. It shows text fields for
 * type, display name and description, plus an extends field in Struts 1.3 projects only, and binds
 * each field through a TextViewerAdapter to a feature of the selected FormBean. A table selection
 * stores that bean, and refresh rebinds every adapter to it. The type can be chosen with a class
 * browser, or opened from its hyperlink label, where a wizard first creates the class if it cannot
 * be found. Extends proposals come from a lazily created item-provider adapter factory, whose
 * change notifications rebuild the content-assist list.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsConfigAttributeChangedListener;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.TypeAttributeChanged;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;
import com.ibm.etools.struts.ui.contentassist.StrutsContentAssistCommandAdapter;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.wizards.forms.ActionFormWizard;
import com.ibm.etools.struts.wizards.forms.IActionFormRegionData;
import com.ibm.etools.webtools.flatui.HyperlinkAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FormBeanAttributeSection extends StrutsconfigAttributeSection {

    private Button fBrowseButton;

    private Text fDescription;
    private TextViewerAdapter fDescriptionAdapter;

    private Text fDisplayName;
    private TextViewerAdapter fDisplayNameAdapter;

    private Text fExtends;
    private TextViewerAdapter fExtendsAdapter;
    /**
     * Created only in createExtendsEntry, so it stays null in projects that are not Struts 1.3,
     * and so do fExtends and fExtendsAdapter.
     */
    private StrutsContentAssistCommandAdapter fExtendsContentCommandAdapter;
    /**
     * Use getExtendsProposalAdapterFactory instead of reading this field, because the field is
     * null until that method first runs.
     */
    private StrutsconfigItemProviderAdapterFactory fExtendsProposalAdapterFactory;

    /**
     * The bean selected in the table, or null when nothing is selected; refresh binds every field
     * adapter to this value.
     */
    private FormBean fFormBean;
    
    private Label fTypeLink;
    private Text fType;
    private TextViewerAdapter fTypeAdapter;

	/**
	 * Notified by fireTypeChangedEvent; add does not check for duplicates, so a listener added
	 * twice is called twice.
	 */
	private ArrayList<IStrutsConfigAttributeChangedListener> typeChangedListeners = new ArrayList<IStrutsConfigAttributeChangedListener>();

    public FormBeanAttributeSection(IStrutsconfigEditorData data) {
        super(data);
		setHeaderText(ResourceHandler.form_bean_attributes_section_title);
		setDescription(ResourceHandler.form_bean_attributes_section_description);
    }

	public void addTypeChangedListener(IStrutsConfigAttributeChangedListener listener) {
		typeChangedListeners.add(listener);
	}

	/**
	 * A null path means the browser was cancelled and the field is left alone; otherwise the text
	 * is set and updateMOF writes it into the model at once instead of waiting for an edit event.
	 */
	private void browseTypeButtonSelected() {
        String aPath = CommonDialogManager.openClassBrowser(fData.getComponent().getProject(), "org.apache.struts.action.ActionForm"); //$NON-NLS-1$
        if (aPath != null) {
            fType.setText(aPath);
            fType.setFocus();
            fTypeAdapter.updateMOF();
        }

	}

    /**
     * Uses a four-column grid: the type row is a link label, a text spanning two columns and the
     * browse button, and the other fields span three columns. The extends row is created first so
     * it sits on top, and only in Struts 1.3 projects.
     */
    protected Composite createClient(Composite c) {
        Composite container = fWf.createComposite(c);
        GridLayout gl = new GridLayout();
        gl.numColumns = 4;
        gl.verticalSpacing = 7;
        gl.horizontalSpacing = 6;
        container.setLayout(gl);

        GridData data = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(data);

        // Extends
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject))
			createExtendsEntry(container);


        // Type
        fTypeLink = fWf.createHyperlinkLabel(container, ResourceHandler.Type_colon__UI_, new HyperlinkAdapter() {
    		public void linkActivated(Control linkLabel) {
    			// Clicking the type label either opens the existing class or runs the creation
    			// wizard; see editTypeButtonSelected.
    			editTypeButtonSelected();
     		}
    	});
		fType = fWf.createText(container, "", SWT.SINGLE); //$NON-NLS-1$
        data = new GridData(GridData.FILL, GridData.CENTER, true, false);
        data.horizontalSpan = 2;
        fType.setLayoutData(data);
        // Binds the text to the FormBean type feature; the adapter gets its input later, in
        // refresh.
        fTypeAdapter = new TextViewerAdapter(fType, fData.getEditingDomain(), getStrutsconfigPackage().getFormBean_Type(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fType, "com.ibm.etools.struts.scfe0301"); //$NON-NLS-1$
    	// Piggybacks on the adapter's own focus listener, so listeners of this section hear about
    	// a type change each time the field loses focus.
    	fTypeAdapter.getFFocusListener().registenerListener(new FocusListener() {
            public void focusGained(FocusEvent e) {}//nothing to do
            @Override
            public void focusLost(FocusEvent e) {
               fireTypeChangedEvent();
            }
        });
        fBrowseButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, SWT.PUSH);
        GridDataFactory.defaultsFor(fBrowseButton).align(SWT.BEGINNING, SWT.CENTER)
                .grab(false, false).applyTo(fBrowseButton);
        // Clicks reach handleButtonSelected, which only reacts to this button.
        addSelectionListener(fBrowseButton);

        // Display name
        fDisplayName = createText(container, ResourceHandler.Display_Name_colon__UI_);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        data.horizontalSpan = 3;
        fDisplayName.setLayoutData(data);
        fDisplayNameAdapter = new TextViewerAdapter(fDisplayName, fData.getEditingDomain(), getStrutsconfigPackage().getDisplayableSetPropertyContainer_DisplayName(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDisplayName, "com.ibm.etools.struts.scfe0302"); //$NON-NLS-1$

        // Description
        fDescription = createText(container, ResourceHandler.Description_colon__UI_);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        data.horizontalSpan = 3;
        fDescription.setLayoutData(data);
        fDescriptionAdapter = new TextViewerAdapter(fDescription, fData.getEditingDomain(), getStrutsconfigPackage().getDisplayableSetPropertyContainer_Description(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDescription, "com.ibm.etools.struts.scfe0303"); //$NON-NLS-1$

        fWf.paintBordersFor(container);
        // Must run after every field exists; hookControls hooks fExtends under the same Struts 1.3
        // check that created it, so it never hooks a null field.
        hookControls();
        return container;
    }

	/**
	 * Called only for Struts 1.3 projects. It creates the field, its model binding, content
	 * assist, and the listener that keeps the proposals current.
	 */
	private void createExtendsEntry(Composite container) {
		// Extends entry
        fExtends = createText(container, ResourceHandler.Extends_colon__UI_);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        fExtends.setLayoutData(data);
        // The span is set after setLayoutData, but on the same GridData object, so it still
        // applies at the next layout.
        data.horizontalSpan = 3;

        fExtendsAdapter = new TextViewerAdapter(fExtends, fData.getEditingDomain(), getStrutsconfigPackage().getFormBean_Extends0(), fData.getEditValidator());

  		PlatformUI.getWorkbench().getHelpSystem().setHelp(fExtends, "com.ibm.etools.struts.scfe0312"); //$NON-NLS-1$

        // Content assist for extends
        fExtendsContentCommandAdapter = new StrutsContentAssistCommandAdapter(fExtends);

        // Registered on the same factory that inputChanged fills with adapters, so changes to
        // adapted objects arrive in handleExtendsListChanged.
        INotifyChangedListener changeListener = new INotifyChangedListener() {
            @Override
            public void notifyChanged(Notification notification) {
                handleExtendsListChanged(notification);
            }
        };
        getExtendsProposalAdapterFactory().addListener(changeListener);
        // Initial fill; because it runs later on the UI thread and needs a selected bean, it
        // usually has no effect until the first selection.
        refillExtendsCombo();
	}

    @Override
    protected void inputChanged(Object input, Object oldInput) {
        super.inputChanged(input,oldInput);
        // Tell factory to adapt all new elements.
        getExtendsProposalAdapterFactory().adapt(fStrutsConfig, fStrutsConfig);
        for (Object fb : fStrutsConfig.getFormBeans()) {
            FormBean formbean = (FormBean) fb;
            getExtendsProposalAdapterFactory().adapt(formbean, formbean);
        }
    }

	/**
	 * Resolves the type text, or a class name derived from the bean name when the text is empty.
	 * If no type is found, it runs ActionFormWizard preset with the module, destination folder,
	 * class name and config file. In every case it ends by opening the Java editor for the field's
	 * text.
	 */
	private void editTypeButtonSelected() {
		// Without a type, derive a class name from the form bean's name.
		String typeName = fType.getText();
		if (WizardUtils.isEmpty(typeName))
			typeName = com.ibm.etools.struts.wizards.wrf.WizardUtils.name2Classname(fFormBean.getName());
		IType type = fData.getJavaResourceFinder().getITypeResource(typeName);
		if (type == null) {

		    ActionFormWizard wizard = new ActionFormWizard(false);
		    IActionFormRegionData afrd = (IActionFormRegionData)wizard.getRegionData();

		    final String mn = fData.getModuleName();
		    afrd.setModuleName(mn);

		    // Only the class is created; the bean mapping and configuration pages are skipped.
			afrd.setSkipBeanMappingAndConfigurationPages(true);

			StructuredSelection ss = new StructuredSelection(fData.getComponent());
			// init runs before the destination folder and class name are set, so those values are
			// applied on top of what init prepared.
			wizard.init(PlatformUI.getWorkbench(), ss);

			// Update the region data's destination folder from the current component
			IVirtualComponent component = fData.getComponent();
			afrd.setDestinationFolder(component.getRootFolder().getUnderlyingFolder());

			com.ibm.etools.struts.wizards.wrf.WizardUtils.setFQClassname(afrd, typeName);
			
			// Tell WizardUtils to write to correct file.
			String scfn =  fData.getInitParamFilename();
			// With no config file name, only a trace is written and the region data's file setting
			// is left unchanged.
			if (!WizardUtils.isEmpty(scfn)) {
				com.ibm.etools.struts.wizards.wrf.WizardUtils.setStrutsConfigFileName(afrd, scfn);
			}
			else {
				WizardUtils.trace(this, "got empty SCFN");
			}
				
		    WizardDialog dialog = new WizardDialog(fTypeLink.getShell(), wizard);
		    dialog.create();
		    int rc = dialog.open();
			// Zero means the wizard finished; the created class name replaces the field text and
			// is pushed to the model like a browse result.
			if (rc == 0) {
			    typeName = afrd.getFQClassname();
			    fType.setText(typeName);
			    fType.setFocus();
				fTypeAdapter.updateMOF();
			}
		}
		// Also reached when the type already existed or the wizard was cancelled; in those cases
		// the editor is asked for the unchanged text.
		CommonDialogManager.openJavaEditor( fType.getText(), fData.getJavaResourceFinder());
	}
	
	private void fireTypeChangedEvent() {
		Iterator<IStrutsConfigAttributeChangedListener> iter = typeChangedListeners.iterator();
		while(iter.hasNext()) {
			// A new event is built for each listener and carries the current bean, which may be
			// null.
			iter.next().handleAttributeChangedEvent(new TypeAttributeChanged(fFormBean));
		}
	}

    /**
     * Lazy creation, so inputChanged can adapt objects even in projects where the extends field
     * was never built.
     */
    private StrutsconfigItemProviderAdapterFactory getExtendsProposalAdapterFactory() {
        if (fExtendsProposalAdapterFactory == null) {
            fExtendsProposalAdapterFactory = new StrutsconfigItemProviderAdapterFactory();
        }
        return fExtendsProposalAdapterFactory;
    }

    @Override
	protected void handleButtonSelected(SelectionEvent e) {
	    Button b = (Button) e.widget;
	    if (b == fBrowseButton) {
	        browseTypeButtonSelected();
	    }
	}

    /**
     * Refills proposals when one form bean is added to the config's list, adapting the new bean
     * first so its own changes are also reported, or when an action mapping path changes. Other
     * event types, such as removals, leave the proposals as they are.
     */
    private void handleExtendsListChanged(Notification notification) {
        Object feature = notification.getFeature();
        StrutsconfigPackage scp = getStrutsconfigPackage();
        if( feature == scp.getStrutsConfig_FormBeans() ) {
            int eventType = notification.getEventType();
            if( eventType == Notification.ADD )
            {
                Object newValue = notification.getNewValue();
                getExtendsProposalAdapterFactory().adapt( newValue, newValue );
                refillExtendsCombo();
            }
        }
        else if( feature == scp.getActionMapping_Path() ) {
            refillExtendsCombo();
        }
    }

    protected void handleTableSelectionChanged(SelectionChangedEvent e) {
        Object o = getSelectedObject(e);
        // A null selection clears the bean, so refresh then disables the fields.
        fFormBean = (o != null) ? (FormBean)o : null;
        refresh();
    }

    private void hookControls() {
        hookControl(fType);
        hookControl(fDisplayName);
        hookControl(fDescription);
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject))
			hookControl(fExtends);
    }

    public void initialize(IStrutsconfigEditorData data) {
        super.initialize(data);
        AdapterFactory adapterFactory = getAdapterFactory();
        // The content provider is limited to the FormBean class of the Struts config package.
        fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory, 
            getStrutsconfigPackage().getFormBean());
        setProviders(adapterFactory);
    }

    /**
     * Posted with asyncExec so it runs on the UI thread after the current event. It rechecks the
     * bean and widget there, because either may have changed or been disposed by then. For
     * example, names "b" and "a" become the proposals "a" and "b"; a null list keeps the old
     * proposals.
     */
    private void refillExtendsCombo() {
        
        // Rebuild the proposals asynchronously on the UI thread
        Display.getDefault().asyncExec(new Runnable() {

        	@Override
            public void run() {
        
		        if (fFormBean != null && fExtends != null && !fExtends.isDisposed()) {
		
		            List<String> sortedNames = StrutsUtil.getAcyclicExtendValues(fStrutsConfig, fFormBean);
		    		if (sortedNames != null) {
		    			Collections.sort(sortedNames);     
		    			String[] extendsProposals = new String[sortedNames.size()];
		    			extendsProposals = sortedNames.toArray(extendsProposals);
		                fExtendsContentCommandAdapter.setProposals(extendsProposals);
		    		}
		        }
        	}
        });
    }

    @Override
    public void refresh() {
        // fType is null until createClient has run, so a refresh before that does nothing.
        if (fType != null) {
            // Disables the fields when no bean is selected; the adapters are still rebound to the
            // null bean.
            setEnabled(fFormBean != null);
            updateTypeName();
            updateDisplayName();
            updateDescription();
			if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)){
				updateExtends();
				refillExtendsCombo();
			}
        }
    }

	public void removeTypeChangedListener(IStrutsConfigAttributeChangedListener listener) {
		// Removes only the first occurrence, so a listener that was added twice stays registered
		// once.
		if (typeChangedListeners.contains(listener))
		typeChangedListeners.remove(listener);
	}
	
    private void updateDescription() {
        fDescriptionAdapter.setInput(fFormBean);
    }

    private void updateDisplayName() {
        fDisplayNameAdapter.setInput(fFormBean);
    }

    private void updateExtends() {
    	fExtendsAdapter.setInput(fFormBean);
    }

    private void updateTypeName() {
        fTypeAdapter.setInput(fFormBean);
    }
}
