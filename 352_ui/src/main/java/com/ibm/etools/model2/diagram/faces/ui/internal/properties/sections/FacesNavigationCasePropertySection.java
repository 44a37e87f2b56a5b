/*
 * Shows the navigation case behind the selected diagram sub-item and writes edits back to the
 * model. The case covers a from view, an action, an outcome and a target view. refresh resolves
 * the selected SubItem, adapts it to FacesNavigation into handle, and populateFields copies that
 * handle into the string fields and widgets. Radio and key listeners update the pending strings,
 * and commitChanges compares them with handle and runs commands through the shared operation
 * history. This happens on Enter and when the section is hidden. aboutToBeShown attaches a
 * listener that forwards diagram selection to the property page, and aboutToBeHidden and dispose
 * detach it.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.ui.internal.editparts.SubItemEditPart;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.RenameFacesActionFromViewCommand;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.internal.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramEditor;
import com.ibm.etools.references.web.faces.FacesNavigation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class FacesNavigationCasePropertySection extends AbstractNotationPropertiesSection{
		
	/**
	 * Editable input for the from-view pattern; refresh enables it only for action-outcome items.
	 */
	private Text fromViewText;
	private Text actionText;
	/**
	 * Outcome input; never disabled here, and each key release copies its text into outcomeString.
	 */
	private Text outcomeText;
	/**
	 * Read-only display of the target view, or of the no-target text when the target is blank.
	 */
	private Text toViewText;
	
	/**
	 * Pending values that commitChanges compares against handle; a null fromViewString or
	 * outcomeString means the "any" radio was chosen.
	 */
	private String fromViewString;
	private String actionString;
	private String outcomeString;
	private String toViewString;
	
	/**
	 * Navigation adapted from the selected item on the last refresh; commitChanges writes nothing
	 * while it is null.
	 */
	private FacesNavigation handle;
	
	/**
	 * Radio pairs are kept mutually exclusive by their own listeners, since each pair shares a
	 * composite with a text field.
	 */
	private Button anyPageCheckBox;
	private Button pagePatternCheckBox;
	
	private Button anyOutcomeCheckBox;
	private Button selectedOutcomeCheckBox;
	
	/**
	 * Action radios are created disabled and only reflect the model; no listener changes
	 * actionString.
	 */
	private Button anyActionCheckBox;
	private Button namedActionCheckBox;
	
	/**
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection#aboutToBeHidden()
	 */
	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		// Commits before the listener is removed, so text typed without pressing Enter is still
		// written when the section is hidden.
		commitChanges();
		removeSelectionListener();

	}
	
	/**
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection#aboutToBeShown()
	 */
	public void aboutToBeShown() {
		super.aboutToBeShown();
		// add a selection listener to the diagram if we don't already have one
		IWorkbenchPart part = getPart();
		// Registers at most one listener; removeSelectionListener resets both fields to null, so
		// showing the section again re-attaches it.
		if (diagram == null && diagramSelectionListener == null
			&& part instanceof WebDiagramEditor) {
			diagram = (WebDiagramEditor) part;
			diagramSelectionListener = new ISelectionChangedListener() {
			    public void selectionChanged(SelectionChangedEvent event) {
				    // redirect the diagram selection to our page
				    myPage.selectionChanged(diagram, event.getSelection());
			    }
			};
			diagram.getDiagramGraphicalViewer().addSelectionChangedListener(
				diagramSelectionListener);
		}
	}
	
	/**
	 * Write new value to model if necessary.
	 */
	public void commitChanges() {
		// A selection that is not a SubItemEditPart over a SubItem node yields null, and then
		// nothing is written.
		SubItem selectedItem = getSelectedItem();
		if (selectedItem == null) {
			return;
		}
		String newOutcome = this.outcomeString;
		if(this.handle != null){
			String oldOutcome = handle.getFromOutcome();
			// A null old outcome always triggers the command; otherwise the command runs only on a
			// change, e.g. "success" to "failure" runs it while "success" to "success" skips it.
			if (oldOutcome == null || !oldOutcome.equals(newOutcome)) {
				// Sets the value of the item's title property, with the edit command supplied by
				// the item's element type so it runs in the editing domain.
				SetRequest request = new SetRequest(getEditingDomain(),
					selectedItem.getTitleProperty(),
					DiagramModelPackage.eINSTANCE.getProperty_Value(),
					newOutcome);
				ICommand cmd = selectedItem.getElementType().getEditCommand(request);
				IOperationHistory history = OperationHistoryFactory.getOperationHistory();
				IStatus status = null;
				try {
					status = history.execute(cmd, new NullProgressMonitor(), null);
					// Re-reads handle into the widgets and string fields only after a successful
					// execute, not after an exception.
					this.refresh();
				} catch (ExecutionException ex) {
					// An ExecutionException becomes an error status under this plugin's symbolic
					// name, and the failed command is disposed.
					status = new Status(Status.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), 0,
							ResourceHandler.ErrorPerformingCommand, ex);
					cmd.dispose();
				}
				// Only a non-OK status is reported, both logged and shown to the user.
				if (status != null && !status.isOK()) {
					StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
				}
			}
			
			//**************************************************FROM VIEW*******************************
            String newFromView = this.fromViewString;
            // Same change test as the outcome; a change runs a rename command for the selected
            // item with the new from-view value.
            String oldFromView = handle.getFromView();
			if(oldFromView == null || !oldFromView.equals(newFromView)){
	            RenameFacesActionFromViewCommand cmd = new RenameFacesActionFromViewCommand(
						ResourceHandler.RenameFacesActionFromView, selectedItem, newFromView);				
				IOperationHistory history = OperationHistoryFactory.getOperationHistory();
				IStatus status = null;
				try {
					status = history.execute(cmd, new NullProgressMonitor(), null);
				} catch (ExecutionException ex) {
					status = new Status(Status.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), 0,
							ResourceHandler.ErrorPerformingCommand, ex);
					cmd.dispose();
				}
				if (status != null && !status.isOK()) {
					StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
				}				
				

			}
			
		}
			
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
	    // Builds a one-column composite holding a two-equal-column from/to row, a separator, and a
	    // two-equal-column action/outcome row.
	    super.createControls(parent, aTabbedPropertySheetPage);
	    
	    Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
	    composite.setLayout(new GridLayout(1, false));
	    
	    // Attaches the web diagram properties help context to the whole section.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.model2.diagram.web.ui.wde_properties"); //$NON-NLS-1$
	    	    
	    // Kept so the diagram selection listener can forward selections to this page.
	    myPage = aTabbedPropertySheetPage;
	    
	    Composite navComposite = getWidgetFactory().createComposite(composite);
	    GridLayout navCompositeLayout = new GridLayout(2, true);
	    navCompositeLayout.marginHeight=0;
	    navCompositeLayout.marginWidth=0;
	    navComposite.setLayout(navCompositeLayout);
	    navComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	    
	    // Create subcomposite for fromPage 
	    Composite fromComposite = getWidgetFactory().createComposite(navComposite, SWT.NONE);
	    GridLayout fromCompositeLayout = new GridLayout(2, false);
	    fromCompositeLayout.marginHeight=0;
	    fromCompositeLayout.marginWidth=0;
	    fromComposite.setLayout(fromCompositeLayout);
	    fromComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	    
	    final CLabel fromLabel = getWidgetFactory().createCLabel(fromComposite, ResourceHandler.FromPage);
	    fromLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

	    Composite fromViewButtonComposite = getWidgetFactory().createComposite(fromComposite);
	    GridLayout nomargines = new GridLayout(3, false);
	    nomargines.marginHeight=0;
	    nomargines.marginWidth=0;
	    fromViewButtonComposite.setLayout(nomargines);
	    fromViewButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    // Spans all three columns, so the pattern radio and its text field fall on the next row.
	    anyPageCheckBox = getWidgetFactory().createButton(fromViewButtonComposite, ResourceHandler.AnyPage, SWT.RADIO);
	    anyPageCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 3, 1));
	    anyPageCheckBox.addSelectionListener(new SelectionAdapter(){
	        public void widgetSelected(SelectionEvent e) {
	            anyPageCheckBox.setSelection(true);
	            pagePatternCheckBox.setSelection(false);
	            // A null pending from view stands for "any page".
	            fromViewString = null;
	        }
	    });
	    
	    pagePatternCheckBox = getWidgetFactory().createButton(fromViewButtonComposite, ResourceHandler.PagePattern, SWT.RADIO);
	    pagePatternCheckBox.addSelectionListener(new SelectionAdapter(){
	        public void widgetSelected(SelectionEvent e) {
	            pagePatternCheckBox.setSelection(true);
	            anyPageCheckBox.setSelection(false);
	            // Takes the current text, so switching back to the pattern keeps what is typed.
	            fromViewString = fromViewText.getText();
	            
	        }
	    });
	    
	    fromViewText = getWidgetFactory().createText(fromViewButtonComposite, ""); //$NON-NLS-1$
	    fromViewText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
	    // Disabled until refresh finds an action-outcome item.
	    fromViewText.setEnabled(false);
	    fromViewText.addKeyListener(new KeyAdapter(){
	        public void keyReleased(KeyEvent e) {
	            // Each key release copies the text, so the pending value always matches the field;
	            // Enter also commits.
	            fromViewString = fromViewText.getText();
	            if (e.character == SWT.CR){
	                commitChanges();
	            }
	        }
	    });
	    
	    // create subcomposite for toPage
	    Composite toViewComposite = getWidgetFactory().createComposite(navComposite);
	    GridLayout toViewCompositeLayout = new GridLayout(2, false);
	    toViewCompositeLayout.marginHeight=0;
	    toViewCompositeLayout.marginWidth=0;
	    toViewComposite.setLayout(toViewCompositeLayout);
	    toViewComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
	    
	    final CLabel toLabel = getWidgetFactory().createCLabel(toViewComposite, ResourceHandler.ToPage);
	    toLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
	    
	    // Created disabled and never enabled, so the target is display-only.
	    toViewText = getWidgetFactory().createText(toViewComposite, ""); //$NON-NLS-1$
	    toViewText.setEnabled(false);
	    toViewText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
	    
	    Label line = getWidgetFactory().createSeparator(composite, SWT.HORIZONTAL);
	    line.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	
	    Composite conditionComposite = getWidgetFactory().createComposite(composite);
	    GridLayout conditionCompositeLayout = new GridLayout(2, true);
	    conditionCompositeLayout.marginHeight=0;
	    conditionCompositeLayout.marginWidth=0;
	    conditionComposite.setLayout(conditionCompositeLayout);
	    conditionComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	    
	    
	    // Create sub-composite for action
	    Composite actionComposite = getWidgetFactory().createComposite(conditionComposite, SWT.NONE);
	    GridLayout actionCompositeLayout = new GridLayout(2, false);
	    actionCompositeLayout.marginHeight=0;
	    actionCompositeLayout.marginWidth=0;
	    actionComposite.setLayout(actionCompositeLayout);
	    actionComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	    
	    final CLabel actionLabel = getWidgetFactory().createCLabel(actionComposite, ResourceHandler.Action);
	    actionLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

	    Composite actionButtonComposite = getWidgetFactory().createComposite(actionComposite);
	    GridLayout actionButtonCompositeMargins = new GridLayout(3, false);
	    actionButtonCompositeMargins.marginHeight=0;
	    actionButtonCompositeMargins.marginWidth=0;
	    actionButtonComposite.setLayout(actionButtonCompositeMargins);
	    actionButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	    // Action controls are created disabled and not enabled anywhere here, so the action cannot
	    // be edited in this section.
	    anyActionCheckBox = getWidgetFactory().createButton(actionButtonComposite, ResourceHandler.AnyAction, SWT.RADIO);
	    anyActionCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 3, 1));
	    anyActionCheckBox.setEnabled(false);
	    namedActionCheckBox = getWidgetFactory().createButton(actionButtonComposite, ResourceHandler.ActionNamed, SWT.RADIO);
	    namedActionCheckBox.setEnabled(false);
	    actionText = getWidgetFactory().createText(actionButtonComposite, ""); //$NON-NLS-1$
	    actionText.setEnabled(false);
	    actionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));  
	    
	    // Create sub-composite for outcome
	    Composite outcomeComposite = getWidgetFactory().createComposite(conditionComposite, SWT.NONE);
	    GridLayout outcomeCompositeLayout = new GridLayout(2, false);
	    outcomeCompositeLayout.marginHeight=0;
	    outcomeCompositeLayout.marginWidth=0;
	    outcomeComposite.setLayout(outcomeCompositeLayout);
	    outcomeComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
	    
	    final CLabel outcomeLabel = getWidgetFactory().createCLabel(outcomeComposite, ResourceHandler.Outcome);
	    outcomeLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

	    Composite outcomeChoiceComposite = getWidgetFactory().createComposite(outcomeComposite);
	    GridLayout outcomeChoiceCompositeLayout = new GridLayout(3, false);
	    outcomeChoiceCompositeLayout.marginHeight=0;
	    outcomeChoiceCompositeLayout.marginWidth=0;
	    outcomeChoiceComposite.setLayout(outcomeChoiceCompositeLayout);
	    outcomeChoiceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	    anyOutcomeCheckBox = getWidgetFactory().createButton(outcomeChoiceComposite, ResourceHandler.AnyOutcome, SWT.RADIO);
	    anyOutcomeCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 3, 1));
	    anyOutcomeCheckBox.addSelectionListener(new SelectionAdapter(){
	        public void widgetSelected(SelectionEvent e) {
	            anyOutcomeCheckBox.setSelection(true);
	            selectedOutcomeCheckBox.setSelection(false);
	            // A null pending outcome stands for "any outcome".
	            outcomeString = null;
	        }	        
	    });
	    selectedOutcomeCheckBox = getWidgetFactory().createButton(outcomeChoiceComposite, ResourceHandler.OutcomeNamed, SWT.RADIO);
	    selectedOutcomeCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1));
	    selectedOutcomeCheckBox.addSelectionListener(new SelectionAdapter(){
	        public void widgetSelected(SelectionEvent e) {
	            selectedOutcomeCheckBox.setSelection(true);
	            anyOutcomeCheckBox.setSelection(false);
	            // Resets the pending outcome to the empty string rather than the field's text; the
	            // text is picked up only on the next key release.
	            outcomeString = ""; //$NON-NLS-1$
	        }
	        
	    });
	    outcomeText = getWidgetFactory().createText(outcomeChoiceComposite, ""); //$NON-NLS-1$
	    outcomeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
	    
	    
	    // Enter writes the typed outcome at once; other keys only update the pending value.
	    outcomeText.addKeyListener(new KeyAdapter(){
	        public void keyReleased(KeyEvent e) {
	            outcomeString = outcomeText.getText();
	            if (e.character == SWT.CR){
	                commitChanges();
	            }
	        }
	    });
	    
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ITabbedPropertySection#dispose()
	 */
	public void dispose() {
		super.dispose();
		// Detaches the diagram listener so the viewer holds no reference to a disposed section.
		removeSelectionListener();
	}
	/**
	 * Walks SubItemEditPart to its notation Node to the semantic element, returning null at any
	 * step that does not match.
	 */
	private SubItem getSelectedItem(){
		ISelection selection = getSelection();
		// Fails the assertion when the selection is not structured.
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection) selection)
				.getFirstElement();
		if (input instanceof SubItemEditPart) {
			Object model = ((SubItemEditPart) input).getModel();
			if (model instanceof Node) {
				EObject item = ((Node) model).getElement();
				if (item instanceof SubItem)
					return (SubItem) item;
			}
		}		
		return null;
	}
    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection#initializeControls(org.eclipse.swt.widgets.Composite)
     */
    protected void initializeControls(Composite parent) {
    }

    /**
     * Requires a non-null handle; refresh calls it only then.
     */
    private void populateFields() {
		// A null from view selects "any page" and shows an empty pattern; otherwise the pattern
		// radio and text show the stored view.
		if(handle.getFromView() != null){
			fromViewString = handle.getFromView();
			this.anyPageCheckBox.setSelection(false);
			this.pagePatternCheckBox.setSelection(true);
		}else{			
			fromViewString = "";
			this.anyPageCheckBox.setSelection(true);
			this.pagePatternCheckBox.setSelection(false);
		}
		fromViewText.setText(fromViewString);
        // actionString keeps the raw model value, which may be null; only the local copy becomes
        // "" for display.
        String fromAction = this.actionString = handle.getFromAction();	            
        if (fromAction == null) {
            this.anyActionCheckBox.setSelection(true);
            this.namedActionCheckBox.setSelection(false);
            fromAction = ""; //$NON-NLS-1$
        }else{
            this.anyActionCheckBox.setSelection(false);
            this.namedActionCheckBox.setSelection(true);        
        }
        actionText.setText(fromAction);
		
		// A null outcome selects "any outcome" with empty text, and the pending outcome becomes
		// "".
		if(handle.getFromOutcome() == null){
			outcomeString = "";
			this.anyOutcomeCheckBox.setSelection(true);
			this.selectedOutcomeCheckBox.setSelection(false);			
		}else{
			outcomeString = handle.getFromOutcome();
			this.anyOutcomeCheckBox.setSelection(false);
			this.selectedOutcomeCheckBox.setSelection(true);
		}
		outcomeText.setText(outcomeString); 
		
		// toViewString keeps the raw value, while the display falls back to the no-target text
		// when it is null or blank, e.g. "  " trims to length 0 and shows NoTarget.
		toViewString = handle.getToView();
		String toView = toViewString;
		if(toView == null || toView.trim().length() == 0 ){
			toView = ResourceHandler.NoTarget;
		}
		toViewText.setText(toView);
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISectionChangedListener#refresh()
	 */
	public void refresh() {
		super.refresh();

		SubItem item = this.getSelectedItem();
		
		// From-view controls are enabled and editable only when FacesProvider classes the item as
		// an action-outcome item; for a null item the result depends on that check.
		if(FacesProvider.isActionOutcomeItem(item)){
			fromViewText.setEditable(true);
			anyPageCheckBox.setEnabled(true);
			pagePatternCheckBox.setEnabled(true);
			fromViewText.setEnabled(true);
		}else{
			fromViewText.setEditable(false);
			anyPageCheckBox.setEnabled(false);
			pagePatternCheckBox.setEnabled(false);
			fromViewText.setEnabled(false);
		}
	     // With no selected item, handle keeps its previous value; with an item, handle is
	     // replaced even by a null adapter result, and fields are filled only when it is non-null.
	     if (item != null) {
	            handle = (FacesNavigation) item.getAdapter(FacesNavigation.class);
	            if(handle != null){	                
		            populateFields();
	            }
	     }
	}
	
	/**
	 * Diagram whose viewer currently carries diagramSelectionListener; both are null when no
	 * listener is attached.
	 */
	private WebDiagramEditor diagram;
	private ISelectionChangedListener diagramSelectionListener;
	private TabbedPropertySheetPage myPage;
	
	/**
	 * Safe to call repeatedly; after the first call diagram is null and nothing further happens.
	 */
	private void removeSelectionListener() {
		if (diagram != null) {
			diagram.getDiagramGraphicalViewer().removeSelectionChangedListener(diagramSelectionListener);
			diagram = null;
			diagramSelectionListener = null;
		}
	}
    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.ITabbedPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // Refreshes straight after the base class takes the new input, so the widgets always show
        // the newly selected item.
        super.setInput(part, selection);
        refresh();
    }
    
}
