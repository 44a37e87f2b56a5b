/*
 * Edits one navigation case of a faces diagram from the properties view, with from-page, to-page,
 * action and outcome groups. createControls builds the widgets. refresh resolves the selected
 * SubItem, enables the from-page controls only for action outcome items, and lets populateFields
 * copy the NavigationCaseHandle values into the widgets and the pending string fields. Radio and
 * key listeners update the pending fromViewString and outcomeString. Pressing Enter in a text
 * field, or hiding the section, calls commitChanges, which compares those strings with the handle
 * and runs commands through the operation history. Action and to-page widgets are created disabled
 * and only show values.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.ui.internal.editparts.SubItemEditPart;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.RenameFacesActionFromViewCommand;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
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
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class FacesNavigationCasePropertySection extends AbstractNotationPropertiesSection{

	
	private Text fromViewText;
	private Text actionText;
	private Text outcomeText;
	private Text toViewText;
	/**
	 * Pending values shown in the section. fromViewString and outcomeString are changed by the
	 * listeners and read by commitChanges, with null standing for the "any" choice. actionString
	 * and toViewString are only filled by populateFields.
	 */
	private String fromViewString, actionString,outcomeString, toViewString;
	/**
	 * Set by refresh from the selected item's adapter, and read by commitChanges, populateFields
	 * and getFileToModify.
	 */
	private NavigationCaseHandle handle;
	
	/**
	 * Three radio pairs: any page or page pattern, any outcome or named outcome, and any action or
	 * named action.
	 */
	private Button anyPageCheckBox;
	private Button pagePatternCheckBox;
	private Button anyOutcomeCheckBox;
	private Button selectedOutcomeCheckBox;
	private Button anyActionCheckBox;
	private Button namedActionCheckBox;



	/**
	 * All widgets are built in createControls instead.
	 */
	protected void initializeControls(Composite parent) {

	}
	
	public void aboutToBeShown() {
		super.aboutToBeShown();
	}


	
	/**
	 * Hiding the section saves pending edits, so text typed without pressing Enter is still
	 * applied when the selection moves away.
	 */
	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		commitChanges();
	}

	/**
	 * Follows a selected SubItemEditPart to its notation Node and returns that node's SubItem
	 * element. Any other first element gives null. The assertion requires a structured selection.
	 */
	private SubItem getSelectedItem(){
		ISelection selection = getSelection();
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection)selection).getFirstElement();
		if( input instanceof SubItemEditPart){
				Object model =	((SubItemEditPart)input).getModel();
				if(model instanceof org.eclipse.gmf.runtime.notation.Node){
					EObject item = ((org.eclipse.gmf.runtime.notation.Node)model).getElement();
					if( item instanceof SubItem){
						return (SubItem)item;								
					}
				}										
		}
		return null;
	} 

	


	
	
	public void refresh() {
		super.refresh();
		SubItem item = getSelectedItem();
		// enable/disable controls on base of usability
		if(FacesProvider.isActionOutcomeItem(item)){
			fromViewText.setEditable(true);	
			anyPageCheckBox.setEnabled(true);
			pagePatternCheckBox.setEnabled(true);
			fromViewText.setEnabled(true);
		}
		else{
			fromViewText.setEditable(false);			
			anyPageCheckBox.setEnabled(false);
			pagePatternCheckBox.setEnabled(false);
			fromViewText.setEnabled(false);
		}
		
		
		
		// Fields are repopulated only when the item adapts to a NavigationCaseHandle; otherwise
		// the widgets keep their current contents.
		if(	item != null){
			handle = (NavigationCaseHandle) item.getAdapter(NavigationCaseHandle.class);
			if(handle != null)
				populateFields();
		}
	}
	
	
	/**
	 * Returns at once when no SubItem is selected, and does nothing further while handle is null.
	 * The outcome and the from-view are checked separately, so either, both or neither may be
	 * written.
	 */
	public void commitChanges() {
				
		SubItem selectedItem = getSelectedItem();
		if(selectedItem == null)
			return;

		String newOutcome = outcomeString;
		if(handle != null){

		String oldOutcome = handle.getFromOutcome();
		// A null stored outcome always triggers an update. Otherwise the strings must differ; for
		// example a stored "success" with a pending "failure" sets the item's title property value
		// to "failure", and a pending null from "any outcome" sets it to null.
		if((oldOutcome == null) || !oldOutcome.equals(newOutcome)){
	        SetRequest request = new SetRequest(getEditingDomain(), selectedItem.getTitleProperty(),
	        				DiagramModelPackage.eINSTANCE.getProperty_Value(),newOutcome);
			// The edit command comes from the item's element type, so the change runs through the
			// editing domain and the shared operation history.
			ICommand cmd =  selectedItem.getElementType().getEditCommand(request);
			IOperationHistory history = OperationHistoryFactory.getOperationHistory();
			try {
				history.execute(cmd ,  new NullProgressMonitor(), null);
				// After a successful update, refresh re-reads the handle and repopulates every
				// field, including fromViewString.
				refresh();
			} catch(ExecutionException ex) {
	            // A failed command is shown in an error dialog and logged under the WebUIPlugin
	            // bundle's symbolic name.
	            Status status = new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), 0,
	                            ResourceHandler.ErrorPerformingCommand, ex);
	            ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), ResourceHandler.Error, ResourceHandler.ErrorUpdatingField, status);
	            WebUIPlugin.getDefault().getLog().log(status);
	        }
		}
		// Same comparison for the from-view: a null stored value or any difference, including a
		// null pending value from "any page", runs the rename command for the selected item.
		String newFromView = fromViewString;
		String oldFromView = handle.getNavigationRuleHandle().getFromView();
		if((oldFromView == null) || !oldFromView.equals(newFromView)){
			RenameFacesActionFromViewCommand cmd =
				new RenameFacesActionFromViewCommand(ResourceHandler.RenameFacesActionFromView,selectedItem,newFromView);
			IOperationHistory history = OperationHistoryFactory.getOperationHistory();
			try {
				history.execute(cmd ,  new NullProgressMonitor(), null);
			} catch(ExecutionException ex) {
				Status status = new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), 0,
							ResourceHandler.ErrorPerformingCommand, ex);
		            ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), ResourceHandler.Error, ResourceHandler.ErrorUpdatingField, status);
		            WebUIPlugin.getDefault().getLog().log(status);
			}
		}
		}
	}	
	
	
	/**
	 * Returns the workspace file that holds the navigation case's EMF resource; handle must
	 * already be set by refresh.
	 */
	protected IFile getFileToModify(){

		return WorkspaceSynchronizer.getFile(handle.getNavigationCase().eResource());
		
	}
	
	
	

	/**
	 * Builds an equal-width two-column row for from-page and to-page, a separator, and a second
	 * equal-width row for action and outcome. Each choice group uses a three-column grid in which
	 * the first radio spans the whole row and the second radio shares the next row with its text
	 * field.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite composite = getWidgetFactory()
				.createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1,false));
		// Attaches a help context id to the section's top composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.model2.diagram.web.ui.wde_properties");
		
		Composite navComposite = getWidgetFactory().createComposite(composite);
		GridLayout  navCompositeLayout = new GridLayout(2, true);
		navCompositeLayout.marginHeight = 0;
		navCompositeLayout.marginWidth = 0;
		navComposite.setLayout(navCompositeLayout);
		navComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));


		
		Composite fromComposite = getWidgetFactory().createComposite(navComposite, SWT.NONE);
		GridLayout fromCompositeLayout = new GridLayout(2, false);
		fromCompositeLayout.marginHeight = 0;
		fromCompositeLayout.marginWidth = 0;
		fromComposite.setLayout(fromCompositeLayout);
		fromComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
		
		CLabel fromLabel = getWidgetFactory().createCLabel(fromComposite,
				ResourceHandler.FromPage);
		fromLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		
		Composite fromViewButtonComposite = getWidgetFactory()
			.createComposite(fromComposite);
		GridLayout nomargines = new GridLayout(3,false);
		nomargines.marginHeight = 0;
		nomargines.marginWidth = 0;
		fromViewButtonComposite.setLayout(nomargines);
		fromViewButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		anyPageCheckBox = getWidgetFactory()
				.createButton(fromViewButtonComposite,
						ResourceHandler.AnyPage, SWT.RADIO);
		anyPageCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 3, 1));
		anyPageCheckBox.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Both radios are set explicitly. A null pending from-view means no specific page,
				// which commitChanges passes on unchanged.
				anyPageCheckBox.setSelection(true);
				pagePatternCheckBox.setSelection(false);
				fromViewString = null;
			}

		});
	
		
		pagePatternCheckBox = getWidgetFactory().createButton(fromViewButtonComposite,
				ResourceHandler.PagePattern, SWT.RADIO);
		pagePatternCheckBox.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				pagePatternCheckBox.setSelection(true);
				anyPageCheckBox.setSelection(false);
				// Choosing the pattern adopts whatever text the field holds at that moment.
				fromViewString = fromViewText.getText();
			}

		});
		
		fromViewText = getWidgetFactory().createText(fromViewButtonComposite, "");
		fromViewText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		// Stays disabled until refresh enables it for an action outcome item.
		fromViewText.setEnabled(false);
		fromViewText.addKeyListener(new KeyAdapter(){

		
			// Every key release copies the text into the pending value, and Enter also commits, so
			// commits always see the latest text.
			public void keyReleased(KeyEvent e) {
				fromViewString = fromViewText.getText();
				if(e.character == SWT.CR)
					commitChanges();
			}
		
			
		});
		
		Composite toViewComposite = getWidgetFactory()
				.createComposite(navComposite);
		GridLayout toViewCompositeLayout = new GridLayout(2, false);
		toViewCompositeLayout.marginHeight = 0;
		toViewCompositeLayout.marginWidth = 0;
		toViewComposite.setLayout(toViewCompositeLayout);
		toViewComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		

		CLabel toLabel = getWidgetFactory().createCLabel(toViewComposite,
				ResourceHandler.ToPage);
		toLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));		
		
		toViewText = getWidgetFactory().createText(toViewComposite, "");
		// The target page is display only and never written back.
		toViewText.setEnabled(false);
		toViewText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));		
		
		
		Label line = getWidgetFactory().createSeparator(composite,SWT.HORIZONTAL);
		line.setLayoutData(new GridData(SWT.FILL,SWT.BEGINNING,true,true));
		
		Composite conditionComposite = getWidgetFactory().createComposite(composite);
		GridLayout conditionCompositeLayout = new GridLayout(2,true);
		conditionCompositeLayout.marginHeight = 0;
		conditionCompositeLayout.marginWidth = 0;

		conditionComposite.setLayout(conditionCompositeLayout);
		conditionComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
		
		Composite actionComposite = getWidgetFactory().createComposite(conditionComposite, SWT.NONE);
		GridLayout actionCompositeLayout = new GridLayout(2, false);
		actionCompositeLayout.marginHeight = 0;
		actionCompositeLayout.marginWidth = 0;
		actionComposite.setLayout(actionCompositeLayout);
		actionComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
		
		CLabel actionLabel = getWidgetFactory().createCLabel(actionComposite,
				ResourceHandler.Action);
		actionLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		
		Composite actionButtonComposite = getWidgetFactory().createComposite(actionComposite);
		GridLayout actionButtonCompositeMargins = new GridLayout(3, false);
		actionButtonCompositeMargins.marginHeight = 0;
		actionButtonCompositeMargins.marginWidth = 0;
		actionButtonComposite.setLayout(actionButtonCompositeMargins);
		actionButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

		
		anyActionCheckBox = getWidgetFactory().createButton(actionButtonComposite,
				ResourceHandler.AnyAction, SWT.RADIO);
		anyActionCheckBox.setLayoutData(new GridData(SWT.BEGINNING,SWT.BEGINNING, false, false,3,1));
		// Both action radios and the action text are always disabled; populateFields only shows
		// which choice applies.
		anyActionCheckBox.setEnabled(false);

		
		
		namedActionCheckBox = getWidgetFactory().createButton(actionButtonComposite,
				ResourceHandler.ActionNamed, SWT.RADIO);		
		namedActionCheckBox.setEnabled(false);
		
		actionText = getWidgetFactory().createText(actionButtonComposite, "");
		actionText.setEnabled(false);
		actionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite outcomeComposite = getWidgetFactory().createComposite(conditionComposite, SWT.NONE);
		GridLayout outcomeCompositeLayout = new GridLayout(2, false);
		outcomeCompositeLayout.marginHeight = 0;
		outcomeCompositeLayout.marginWidth = 0;
		outcomeComposite.setLayout(outcomeCompositeLayout);
		outcomeComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
		
		CLabel outcomeLabel = getWidgetFactory().createCLabel(
				outcomeComposite, ResourceHandler.Outcome);
		outcomeLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		
		Composite outcomeChoiceComposite = getWidgetFactory().createComposite(outcomeComposite);
		GridLayout outcomeChoiceCompositeLayout = new GridLayout(3, false);
		outcomeChoiceCompositeLayout.marginHeight = 0;
		outcomeChoiceCompositeLayout.marginWidth = 0;
		outcomeChoiceComposite.setLayout(outcomeChoiceCompositeLayout);
		outcomeChoiceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		anyOutcomeCheckBox = getWidgetFactory().createButton(
				outcomeChoiceComposite, ResourceHandler.AnyOutcome,
				SWT.RADIO);
		anyOutcomeCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false,3,1));
		anyOutcomeCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				anyOutcomeCheckBox.setSelection(true);
				selectedOutcomeCheckBox.setSelection(false);

				// A null pending outcome means any outcome.
				outcomeString = null;
			}
		});
		
		
		selectedOutcomeCheckBox = getWidgetFactory().createButton(
				outcomeChoiceComposite, ResourceHandler.OutcomeNamed,
				SWT.RADIO);
		selectedOutcomeCheckBox.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false,1,1));
		selectedOutcomeCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectedOutcomeCheckBox.setSelection(true);
				anyOutcomeCheckBox.setSelection(false);
				// Choosing a named outcome starts from an empty string and ignores the text
				// already in the field until the next key release in it.
				outcomeString = "";
			}
		});
		
		outcomeText = getWidgetFactory().createText(outcomeChoiceComposite, "");
		outcomeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		outcomeText.addKeyListener(new KeyAdapter(){

		
			public void keyReleased(KeyEvent e) {
				outcomeString = outcomeText.getText();
				if(e.character == SWT.CR)
					commitChanges();
			}
		
			
		});
		



	}

	/**
	 * Refreshes right after the new input is set so the fields follow the selection at once.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {

		
		super.setInput(part, selection);

		refresh();
	}

	private void populateFields(){
		//Display the attributes of the navigation case and its navigation-rule in the fields
		
		fromViewString = handle.getNavigationRuleHandle().getFromView();
		// The radio depends on whether the from-view element exists in the rule, not on its text.
		if(handle.getNavigationRuleHandle().doesFromViewElementExist()){
			anyPageCheckBox.setSelection(false);
			pagePatternCheckBox.setSelection(true);
			}
		else{
			anyPageCheckBox.setSelection(true);
			pagePatternCheckBox.setSelection(false);
		}
		fromViewText.setText(fromViewString);





		actionString = handle.getFromAction();
		String fromAction = actionString;
		// An empty action string means any action; for example "" selects "any action" and any
		// non-empty string selects the named action radio.
		if("".equals(fromAction)){
			anyActionCheckBox.setSelection(true);
			namedActionCheckBox.setSelection(false);						
		}
		else{
			anyActionCheckBox.setSelection(false);
			namedActionCheckBox.setSelection(true);						
		
		}	
		actionText.setText(fromAction);
		
		
		
	
		//get the child elements of the navigation-case
		
		outcomeString = handle.getFromOutcome();
		// As with the from-view, the outcome radio follows the presence of the outcome element.
		if(handle.doesOutcomeElementExist()){
			anyOutcomeCheckBox.setSelection(false);
			selectedOutcomeCheckBox.setSelection(true);
		}
		else{
			anyOutcomeCheckBox.setSelection(true);
			selectedOutcomeCheckBox.setSelection(false);
		}			
		outcomeText.setText(outcomeString);
		
		
		toViewString = handle.getToView();
		String toView = toViewString;
		// A blank target, such as null or "   ", is shown as the NoTarget text, while toViewString
		// keeps the raw value.
		if(toView == null || toView.trim().length()==0)
			toView = ResourceHandler.NoTarget;
		toViewText.setText(toView);

	} 


}
