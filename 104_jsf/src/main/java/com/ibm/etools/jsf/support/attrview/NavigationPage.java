/*
 * Shows and edits the JSF navigation cases that apply to the page open in the active HTML editor.
 * It reads the project's faces config through the JSF nature and lists every case whose rule is
 * global (no from-view-id) or whose from-view-id names the current page. Cases sit in a
 * three-column table tree of outcome, action and target, grouped under Page and Global header
 * rows. The Add, Edit and Delete buttons open a dialog or a confirmation, change the faces config
 * model, save it, release the edit model and rebuild the table. A combo cell editor, once
 * activated, writes a new target back into the matching case. create() must run before update(),
 * because update() fills the widgets that create() builds and stores the node list that the action
 * lookup reads.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.j2ee.common.domain.StructuredTextEditingDomain;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.dialogs.NavigationEditDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.ReplaceCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeEditor;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attribute page for navigation cases. The widget fields are built in create() and released in
 * dispose(). nodeList is set by update(). Everywhere on the page, a null or empty outcome or
 * action is shown as "*", and "*" or empty input from the user is stored as null.
 */
public class NavigationPage extends AttributesPage {

	private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Navigation_Title_1"); //$NON-NLS-1$
	
	/**
	 * Column headers. fillNavigationRules puts the case's outcome in column 0, its action in
	 * column 1 and its target view id in column 2, and the handlers read the cells back by those
	 * indices.
	 */
	private static final String NAMECOL1 = ResourceHandler.getString("UI_PROPPAGE_Navigation_Alias_2"); //$NON-NLS-1$
	private static final String NAMECOL2 = ResourceHandler.getString("UI_PROPPAGE_Navigation_ActionRef_3"); //$NON-NLS-1$
	private static final String NAMECOL3 = ResourceHandler.getString("UI_PROPPAGE_Navigation_ToPage_4"); //$NON-NLS-1$
	
	/**
	 * Button labels. The handlers that each button triggers are wired in createButtons.
	 */
	private static final String ADD = ResourceHandler.getString("Navigation_Add_7"); //$NON-NLS-1$
	private static final String EDIT = ResourceHandler.getString("Navigation_Edit_8"); //$NON-NLS-1$
	private static final String DELETE = ResourceHandler.getString("Navigation_Delete_9"); //$NON-NLS-1$

	/**
	 * Item-data key that marks a case row. Its value is "Global" or "Page". Header rows never get
	 * it, so a null here means a header. Comparing the value with GLOBAL tells the handlers which
	 * kind of rule to search.
	 */
	private static final String TYPE = "Type"; //$NON-NLS-1$
	private static final String GLOBAL = "Global"; //$NON-NLS-1$

	/**
	 * Parent composite for the title, the table tree and the button row. Its client width drives
	 * the column widths in handlePageResized.
	 */
	protected Composite area = null;

	protected TableTree table = null;

	protected TableColumn col1 = null;
	protected TableColumn col2 = null;
	protected TableColumn col3 = null;

	/**
	 * Hosts the combo shown over column 2. itemBeingEdited is the row that combo edits, and
	 * applyEditorValue reads its cells as the key for the model lookup.
	 */
	protected TableTreeEditor editor = null;
	protected TableTreeItem itemBeingEdited = null;

	protected Button addButton;
	protected Button editButton;
	protected Button deleteButton;
	
	/**
	 * Node list from the last update() call. getActionRefList reads attributes from its first
	 * node, so that lookup needs update() to have run first.
	 */
	private NodeList nodeList = null;
	
	public void create() {
		area = createArea(1,4,4);
		Label label = PartsUtil.createLabelAreaWithSpan(area, TITLE, 0, 1, null);
		label.setText(TITLE);

		// The table tree grabs all spare space in both directions, so the page's extra size goes
		// to the case list.
		table = new TableTree(area, SWT.FULL_SELECTION | SWT.BORDER);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		table.setLayoutData(gd);
		
		Table tableTreeTable = table.getTable();
		tableTreeTable.setHeaderVisible(true);
		tableTreeTable.setLinesVisible(true);

		col1 = new TableColumn(tableTreeTable, SWT.NONE);
		col1.setText(NAMECOL1);
		col2 = new TableColumn(tableTreeTable, SWT.NONE);
		col2.setText(NAMECOL2);
		col3 = new TableColumn(tableTreeTable, SWT.NONE);
		col3.setText(NAMECOL3);
		
		// Starting widths, which add up to 220. handlePageResized keeps these until the usable
		// width is more than 220.
		col1.setWidth(80);
		col2.setWidth(60);
		col3.setWidth(80);

		editor = new TableTreeEditor(table);

		// Selecting a row only marks the page active and refreshes the button state. The combo
		// editor is not opened from here.
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				NavigationPage.this.active = true;
				handleTableSelected(e);
			}
		});

		table.setEnabled(true);
		// Losing focus clears any page message and marks the page inactive. Gaining focus marks it
		// active again.
		table.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent event) {
			    NavigationPage.this.setMessage(null);
				NavigationPage.this.active = false;
			}
			public void focusGained(FocusEvent event) {
				NavigationPage.this.active = true;
			}
		});
		
		createButtons();
		
		// The table is still empty at this point, so this leaves Edit and Delete disabled. Add is
		// never disabled by enableButtons.
		enableButtons();
	}

	/**
	 * Builds one row of three equal-width buttons below the table. Each button forwards its
	 * selection event to its own handler.
	 */
	private void createButtons() 
	{
	    Composite btnArea = PartsUtil.createAreaComposite(area, 3, 3, 1);
		addButton = PartsUtil.createButton(btnArea, ADD, 8, null);
		editButton = PartsUtil.createButton(btnArea, EDIT, 8, null);
		deleteButton = PartsUtil.createButton(btnArea, DELETE, 8, null);
		PartsUtil.alignWidth(addButton, editButton, deleteButton);
		
		addButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleAddButton(event);
            }
        });

	    editButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleEditButton(event);
            }
        });

	    deleteButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleDeleteButton(event);
            }
        });
	}
	
	final void handleAddButton (SelectionEvent event)
    {
        // Null initial values and false for the global flag open the dialog blank and in page
        // mode. The offered action list comes from the action attribute of the node passed to
        // update().
        NavigationEditDialog dlg = 
            new NavigationEditDialog (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), null, null, null, false);
        
        dlg.setActionRefList (getActionRefList());

        if (dlg.open() == Window.OK)
        {
            String outcome = dlg.getOutcome();
            String actionRef = dlg.getActionRef();
            String toPage = dlg.getToPage();
            boolean global = dlg.isGlobal();
            
            // Only an XML document can be mapped to a project. For any other document the dialog's
            // result is dropped and nothing is saved.
            Document doc = getFolder().getDocumentNode();
            if (doc instanceof XMLDocument)
            {               
                // Add Nav Case to model
                IProject proj = JsfProjectUtil.getProjectForPage((XMLDocument)doc);
                IJSFNature jsfNature = JSFNature.getJSFNature (proj);
                if (jsfNature != null)
                {
                    // This write edit model is released further down, after the save, whether or
                    // not a FacesConfig was found.
                    FacesConfigEditModel configModel = jsfNature.getFacesConfigEditModelForWrite();
                    FacesConfig fc = configModel.getFacesConfig();
                    if (fc != null)
                    {
                        // The page name is a project-relative path without its first segment. It
                        // is compared case-insensitively with each rule's from-view-id.
                        String pageName = getCurrentPageName();
                        
                        boolean addedCase = false;
                        EList navRules = fc.getNavigationRule();
                        // Walks every rule but adds to only the first one of the requested kind. A
                        // null or empty from-view-id counts as global, and a page rule must also
                        // name this page. Once addedCase is set, later matches are skipped.
                        for (int i = 0; i < navRules.size(); i++)
                        {
                            // Find first rule that matches "type"
                            NavigationRule rule = (NavigationRule)navRules.get(i);
                            String fromViewId = rule.getFromViewId();
                            boolean foundGlobal = (fromViewId == null || fromViewId.equals(""));
                            if (!addedCase)
                            {
                                if (foundGlobal == global)
                                {
                                    // And if it's for a page, and it's for this page,
                                    // then we've found our rule.
                                    if (!foundGlobal)
                                    {
                                        if (!pageName.equalsIgnoreCase(fromViewId))
                                            continue;
                                    }
    
                                    // OK add the nav case to this rule
                                    FacesConfigPackage pkg = FacesConfigPackage.eINSTANCE;
                                    NavigationCase newCase = pkg.getFacesConfigFactory().createNavigationCase();
                                    // "*" and empty both mean any outcome and are stored as null,
                                    // which fillNavigationRules shows as "*" again. For example,
                                    // entering "*" and "success" for action and outcome gives
                                    // fromAction null and fromOutcome "success".
                                    if (outcome.equals("*") || outcome.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                        newCase.setFromOutcome(null);
                                    else
                                        newCase.setFromOutcome(outcome);
                                    if (actionRef.equals("*") || actionRef.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                        newCase.setFromAction(null);
                                    else
                                        newCase.setFromAction(actionRef);
                                    newCase.setToViewId(toPage);
                                    rule.getNavigationCase().add(newCase);
    
                                    // Mark as added
                                    addedCase = true;
                                }
                            }
                        }           
                        
                        // No rule of the requested kind exists for this page, so a new one is
                        // made. A global rule leaves from-view-id unset, so it reads as global on
                        // the next scan.
                        if (!addedCase)
                        {
                            // If we get here, we did not find a nav rule entry matching
                            // this one. We have to create a new rule and add it to the list.
                            FacesConfigFactory factory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
                            NavigationRule rule = factory.createNavigationRule();
                            if (global == false)
                            {
                                rule.setFromViewId(pageName);
                            }
                            
                            NavigationCase newCase = factory.createNavigationCase();
                            if (outcome.equals("*") || outcome.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                newCase.setFromOutcome(null);
                            else
                                newCase.setFromOutcome(outcome);
                            if (actionRef.equals("*") || actionRef.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                newCase.setFromAction(null);
                            else
                                newCase.setFromAction(actionRef);
                            newCase.setToViewId(toPage);
                            rule.getNavigationCase().add(newCase);

                            // The new rule is appended, so it comes after every existing rule in
                            // the config and in the display order.
                            navRules.add(rule);
                        }
                    }

                    // Save
                    configModel.save();
                    // Releases the edit model obtained for write, after the save, so that the
                    // model's hold is given back.
                    jsfNature.releaseFacesConfigEditModel(configModel);
                    
                    // Update our page
                    fillNavigationRules();
                }
            }
        }
    }
	
    /**
     * Edits the selected case. enableButtons allows Edit only when exactly one case row is
     * selected, and items[0] must be that row because its TYPE data is read below.
     */
    final void handleEditButton (SelectionEvent event)
    {
        TableTreeItem[] items = table.getSelection();
        // These are display strings, so an outcome or action that is null in the model arrives
        // here as "*".
        String oldOutcome = items[0].getText(0);
        String oldActionRef = items[0].getText(1);
        String oldToPage = items[0].getText(2);
        boolean oldIsGlobal = items[0].getData(TYPE).toString().equals (GLOBAL);
        
        NavigationEditDialog dlg = new NavigationEditDialog (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
                oldOutcome,
                oldActionRef,
                oldToPage, 
                oldIsGlobal);
        
        dlg.setActionRefList (getActionRefList());
        
        if (dlg.open() == Window.OK)
        {
            String newOutcome = dlg.getOutcome();
            String newActionRef = dlg.getActionRef();
            String newToPage = dlg.getToPage();
            boolean global = dlg.isGlobal();
            
            // If nothing changed in the dialog, it returns before taking a write edit model, so
            // the config file is not touched.
            if (newOutcome.equals (oldOutcome) &&
                newActionRef.equals (oldActionRef) &&
                newToPage.equals (oldToPage) &&
                global == oldIsGlobal)
                return; // everything is the same
                
            Document doc = getFolder().getDocumentNode();
            if (doc instanceof XMLDocument)
            {               
                // Update the Nav Case in the model
                IProject proj = JsfProjectUtil.getProjectForPage((XMLDocument)doc);
                IJSFNature jsfNature = JSFNature.getJSFNature (proj);
                if (jsfNature != null)
                {
                    // Obtain Face Config for the page
                    FacesConfigEditModel configModel = jsfNature.getFacesConfigEditModelForWrite();      
                    FacesConfig fc = configModel.getFacesConfig();
                    if (fc != null)
                    {
                        String pageName = getCurrentPageName();
                        
                        EList navRules = fc.getNavigationRule();
                        // Type unchanged: replace the matching case in place
                        if (global == oldIsGlobal)
                        {
                            // Loop from same "type" while not updated
                            boolean updated = false;
                            // Searches rules of the old kind, and for page rules only those naming
                            // this page. The updated flag stops the outer loop once one case has
                            // been replaced.
                            for (int i = 0; i < navRules.size(); i++)
                            {
                                // Find first rule that matches "type"
                                NavigationRule rule = (NavigationRule)navRules.get(i);
                                String fromViewId = rule.getFromViewId();
                                boolean foundGlobal = (fromViewId == null || fromViewId.equals(""));
                                if (foundGlobal == oldIsGlobal)
                                {
                                    // And if it's for a page, and it's for this page,
                                    // then we've found our rule.
                                    if (!foundGlobal)
                                    {
                                        if (!pageName.equalsIgnoreCase(fromViewId))
                                            continue;
                                    }
    
                                    // And loop thru all the navcases
                                    EList cases = rule.getNavigationCase();
                                    for (int j = 0; j < cases.size(); j++)
                                    {
                                        NavigationCase navCase = (NavigationCase)cases.get(j);
                                        
                                        // Normalises the stored values the same way the table
                                        // shows them. For example, a case with a null outcome and
                                        // action "#{b.go}" matches the row "*" / "#{b.go}".
                                        String fromOutcome = navCase.getFromOutcome();
                                        if (fromOutcome == null || fromOutcome.equals(""))
                                            fromOutcome = "*"; //$NON-NLS-1$
                                        String fromAction = navCase.getFromAction();
                                        if (fromAction == null || fromAction.equals(""))
                                            fromAction = "*"; //$NON-NLS-1$
                                        
                                        // Check if from/action match
                                        if (fromOutcome.equals(oldOutcome) &&
                                            fromAction.equals(oldActionRef))
                                        {
                                            // Got it, make the update and jump out of loop.
                                            FacesConfigPackage pkg = FacesConfigPackage.eINSTANCE;                                              
                                            NavigationCase newCase = pkg.getFacesConfigFactory().createNavigationCase();
                                            if (newOutcome.equals("*") || newOutcome.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                                newCase.setFromOutcome(null);
                                            else
                                                newCase.setFromOutcome(newOutcome);
                                            if (newActionRef.equals("*") || newActionRef.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                                newCase.setFromAction(null);
                                            else
                                                newCase.setFromAction(newActionRef);
                                            newCase.setToViewId(newToPage);
                                            
                                            // ReplaceCommand takes a collection of replacements.
                                            // Here the collection holds just the one new case.
                                            List argument = new ArrayList();
                                            argument.add(newCase);
                                            
                                            // Make the changes
                                            StructuredTextEditingDomain editingDomain = new StructuredTextEditingDomain(
                                                    new ComposedAdapterFactory(new AdapterFactory[0]), 
                                                    ((AbstractEditModel) configModel).getCommandStack(), 
                                                    ((J2EEEditModel) configModel).getResourceSet());

                                            // The replacement runs through an editing domain built
                                            // on the edit model's command stack and resource set,
                                            // not through a direct list edit.
                                            Command replace = ReplaceCommand.create(editingDomain, rule, 
                                                    pkg.getNavigationRule_NavigationCase(), navCase, 
                                                    argument);
                                            
                                            // Execute the command
                                            editingDomain.execute(replace);
                                            
                                            // Jump out of loop
                                            updated = true;
                                            // Leaves the case loop after the first match. The
                                            // updated flag then ends the rule loop.
                                            break;
                                        }
                                    }
                                    // If we updated, then we can jump out of loop
                                    if (updated)
                                        break;
                                }
                            }           
                        }
                        else
                        {
                            // Changing global <-> local...
                            // This is a bit trickier, we have to "remove" an old entry
                            // and add a new one.
                            boolean removed = false;
                            // When the case moves between global and page, it is removed from the
                            // first old-kind rule that holds a case matching on outcome, action
                            // and target. The new case goes into the first new-kind rule that
                            // applies to this page. Each of the two flags guards its own half, and
                            // the loop stops once both halves are done.
                            boolean added = false;
                            for (int i = 0; i < navRules.size(); i++)
                            {
                                NavigationRule rule = (NavigationRule)navRules.get(i);
                                String fromViewId = rule.getFromViewId();
                                boolean foundGlobal = (fromViewId == null || fromViewId.equals(""));
                                if (foundGlobal == oldIsGlobal)
                                {
                                    // Remove the old case from the first matching rule of the old type
                                    if (removed)
                                        continue;
                                    if (!foundGlobal)
                                    {
                                        if (!pageName.equalsIgnoreCase(fromViewId))
                                            continue;
                                    }
    
                                    // And loop thru all the navcases
                                    EList cases = rule.getNavigationCase();
                                    for (int j = 0; j < cases.size(); j++)
                                    {
                                        NavigationCase navCase = (NavigationCase)cases.get(j);
                                        
                                        String fromOutcome = navCase.getFromOutcome();
                                        if (fromOutcome == null || fromOutcome.equals(""))
                                            fromOutcome = "*"; //$NON-NLS-1$
                                        String fromAction = navCase.getFromAction();
                                        if (fromAction == null || fromAction.equals(""))
                                            fromAction = "*"; //$NON-NLS-1$

                                        String toViewId = navCase.getToViewId();                    
                                        
                                        // Check if from/action/to match
                                        if (fromOutcome.equals(oldOutcome) &&
                                            fromAction.equals(oldActionRef) &&
                                            toViewId.equals(oldToPage))
                                        {
                                            // Got it, remove the navCase from the rule, and 
                                            // "remove" the whole rule if that was the last item.
                                            cases.remove(navCase);
                                            // A rule left with no cases is removed from the
                                            // config, not kept as an empty rule.
                                            if (cases.size() == 0)
                                                navRules.remove(rule);
                                            removed = true;
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    // Add the new case to the first matching rule of the new type
                                    if (added)
                                        continue;
                                    // A page rule can receive the case only if its from-view-id
                                    // names the current page. A global rule always qualifies.
                                    if (!foundGlobal)
                                    {
                                        if (!pageName.equalsIgnoreCase(fromViewId))
                                            continue;
                                    }

                                    NavigationCase newCase = FacesConfigPackage.eINSTANCE.getFacesConfigFactory().createNavigationCase();
                                    if (newOutcome.equals("*") || newOutcome.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                        newCase.setFromOutcome(null);
                                    else
                                        newCase.setFromOutcome(newOutcome);
                                    if (newActionRef.equals("*") || newActionRef.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                        newCase.setFromAction(null);
                                    else
                                        newCase.setFromAction(newActionRef);
                                    newCase.setToViewId(newToPage);
                                    rule.getNavigationCase().add(newCase);

                                    added = true;
                                }
                                
                                if (removed && added)
                                    break;
                            }

                            // No existing rule of the new kind took the case, so a new rule is
                            // made and appended. It has no from-view-id when the new kind is
                            // global.
                            if (!added)
                            {
                                // If we get here, we did not find a nav rule entry matching
                                // this one. We have to create a new rule and add it to the list.
                                FacesConfigFactory factory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
                                NavigationRule rule = factory.createNavigationRule();
                                if (global == false)
                                {
                                    rule.setFromViewId(pageName);
                                }
                                
                                NavigationCase newCase = factory.createNavigationCase();
                                if (newOutcome.equals("*") || newOutcome.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                    newCase.setFromOutcome(null);
                                else
                                    newCase.setFromOutcome(newOutcome);
                                if (newActionRef.equals("*") || newActionRef.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                                    newCase.setFromAction(null);
                                else
                                    newCase.setFromAction(newActionRef);
                                newCase.setToViewId(newToPage);
                                rule.getNavigationCase().add(newCase);

                                navRules.add(rule);
                            }
                        }

                        // Save model
                        configModel.save();
                        fillNavigationRules();
                    }
                    jsfNature.releaseFacesConfigEditModel(configModel);
                }
            }
        }
    }
    
    /**
     * Deletes the selected case after the user confirms. Cancelling returns before any model
     * access.
     */
    final void handleDeleteButton(SelectionEvent event)
    {
    	String title = ResourceHandler.getString("Navigation.ConfirmRemove");
    	String msg = ResourceHandler.getString("Navigation.Remove");
    	boolean ok = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, msg);
    	if (!ok)
    		return;
    	
        TableTreeItem[] items = table.getSelection();
        // Outcome, action and target are all read from the row, and the model lookup must match
        // all three. Null model values are compared as "*".
        String oldOutcome = items[0].getText(0);
        String oldActionRef = items[0].getText(1);
        String oldToPage = items[0].getText(2);
        boolean oldIsGlobal = items[0].getData(TYPE).toString().equals (GLOBAL);
        
        Document doc = getFolder().getDocumentNode();
        if (doc instanceof XMLDocument)
        {               
            // Remove Nav Case from model
            IProject proj = JsfProjectUtil.getProjectForPage((XMLDocument)doc);
            IJSFNature jsfNature = JSFNature.getJSFNature (proj);
            if (jsfNature != null)
            {
                // Obtain Face Config for the page
                FacesConfigEditModel configModel = jsfNature.getFacesConfigEditModelForWrite();      
                FacesConfig fc = configModel.getFacesConfig();
                if (fc != null)
                {
                    String pageName = getCurrentPageName();
                    
                    boolean changed = false;
                    EList navRules = fc.getNavigationRule();
                    for (int i = 0; i < navRules.size(); i++)
                    {
                        // Find first rule that matches "type"
                        NavigationRule rule = (NavigationRule)navRules.get(i);
                        String fromViewId = rule.getFromViewId();
                        boolean foundGlobal = (fromViewId == null || fromViewId.equals(""));
                        if (foundGlobal == oldIsGlobal)
                        {
                            // And if it's for a page, and it's for this page,
                            // then we've found our rule.
                            if (!foundGlobal)
                            {
                                // Page rules for other pages are skipped, so a case with identical
                                // values on another page is left alone.
                                if (!pageName.equalsIgnoreCase(fromViewId))
                                    continue;
                            }
    
                            // And loop thru all the navcases
                            EList cases = rule.getNavigationCase();
                            for (int j = 0; j < cases.size(); j++)
                            {
                                NavigationCase navCase = (NavigationCase)cases.get(j);
                                
                                String fromOutcome = navCase.getFromOutcome();
                                if (fromOutcome == null || fromOutcome.equals(""))
                                    fromOutcome = "*"; //$NON-NLS-1$
                                String fromAction = navCase.getFromAction();
                                if (fromAction == null || fromAction.equals(""))
                                    fromAction = "*"; //$NON-NLS-1$

                                String toViewId = navCase.getToViewId();                    
                                
                                // Check if from/action/to match
                                if (fromOutcome.equals(oldOutcome) &&
                                    fromAction.equals(oldActionRef) &&
                                    toViewId.equals(oldToPage))
                                {
                                    // Got it, remove the navCase from the rule, and
                                    // "remove" the whole rule if that was the last item.
                                    rule.getNavigationCase().remove(navCase);
                                    if (cases.size() == 0)
                                        navRules.remove(rule);
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        
                        // If we're changed, then we can jump out of loop
                        if (changed)
                        {
                        	// Save model
                            configModel.save();
                            // The save happens only when a case was actually removed. The loop
                            // then ends, so only the first matching case goes.
                            break;
                        }
                    }
                }
                jsfNature.releaseFacesConfigEditModel(configModel);            
            }
        }
        
        // Update our page
        fillNavigationRules();
    }

    /**
     * Splits the usable width (client width minus 20) between the columns in the ratio 4:3:4, with
     * the last column taking the rounding remainder. For a usable width of 300 that gives 109, 81
     * and 110. At 220 or less, the fixed 80/60/80 widths are restored.
     */
    protected void handlePageResized() {
		super.handlePageResized();
		int widthSum = area.getClientArea().width-20;
		if (widthSum > 220) {
			((TableColumn)col1).setWidth(widthSum * 4  / 11);
			((TableColumn)col2).setWidth(widthSum * 3  / 11);
			((TableColumn)col3).setWidth(widthSum - widthSum * 7  / 11);
		} else {
			((TableColumn)col1).setWidth(80);
			((TableColumn)col2).setWidth(60);
			((TableColumn)col3).setWidth(80);
		}
	}

    /**
     * Selection handler: a change of selection only changes which buttons are enabled.
     */
    public void handleTableSelected(SelectionEvent sEvent) {
        enableButtons();
    }
    
	/**
	 * Opens the target combo for a case row. Header rows carry no TYPE data and are ignored.
	 */
	protected void handleTableSelected(TableTreeItem item) {
		String tmp = (String)item.getData(TYPE);
		if (tmp == null) {
			return;
		}
		itemBeingEdited = item;
		activateComboCellEditor();
	}

	/**
	 * Disposes the cell editor, the table, the buttons and the area, and sets each field to null.
	 * A repeated call then skips whatever is already gone before the superclass dispose runs.
	 */
	public void dispose() {
		if (editor != null) {
		    editor.dispose();
		    editor = null;
		}
		
		if (table != null) {
		    table.dispose();
		    table = null;
		}
		
		if (addButton != null) {
	        addButton.dispose();
	        addButton = null;
	    }
	    
	    if (editButton != null) {
	        editButton.dispose();
	        editButton = null;
	    }
	    
	    if (deleteButton != null) {
	        deleteButton.dispose();
	        deleteButton = null;
	    }
		
		if (area != null) {
		    area.dispose();
		    area = null;
		}
		
		super.dispose();
	}
	
	/**
	 * Stores the new node list for getActionRefList, clears stale messages and rebuilds the table
	 * from the faces config.
	 */
	public void update(NodeList nl) {
		nodeList = nl;
		
		//reset the Message Labels
		this.setMessage(null);
		
		fillNavigationRules();
		
		enableButtons();
	}
	
	/**
	 * Rebuilds the table from a read edit model. Only global rules and rules whose from-view-id
	 * names this page are shown, and each case becomes a row under its Page or Global header.
	 */
	private void fillNavigationRules()
	{
        // removeAll drops all rows and the selection, which is why enableButtons is called again
        // at the end.
        table.removeAll();
        
        // These flags create each header row only when the first case of its kind arrives. A kind
        // with no cases gets no header, and the header that gets content first is listed first.
        boolean pageEntry = true;
        boolean globalEntry = true;
        TableTreeItem pEntry = null;
        TableTreeItem gEntry = null;
        TableTreeItem entry;
        
        Document doc = getFolder().getDocumentNode();
        if (doc instanceof XMLDocument)
        {               
            // Read Nav Cases from model
            IProject proj = JsfProjectUtil.getProjectForPage((XMLDocument)doc);
            IJSFNature jsfNature = JSFNature.getJSFNature (proj);
            if (jsfNature != null)
            {
                // Obtain Face Config for the page
                FacesConfigEditModel configModel = jsfNature.getFacesConfigEditModelForRead();      
                FacesConfig fc = configModel.getFacesConfig();
                if (fc != null)
                {
                    String pageName = getCurrentPageName();
                    
                    // Sort entries        
                    EList navRules = fc.getNavigationRule();
                    
                    // Loop thru each..
                    for (int loc = 0; loc < 4; loc++)
                    {
                        // Four passes over all rules sort the cases by which fields are set. Pass
                        // 0 takes cases with both outcome and action, pass 1 outcome only, pass 2
                        // action only, and pass 3 neither. Within a pass, rule order and then case
                        // order is kept. For example, outcome "success" with a null action lands
                        // in pass 1.
                        for (int i = 0; i < navRules.size(); i++)
                        {
                            // Figure out if it's for this page
                            NavigationRule rule = (NavigationRule)navRules.get(i);
                            String viewId = rule.getFromViewId();            
                            boolean isGlobal = viewId == null || viewId.equals ("");
                            if (!isGlobal)
                            {
                                if (!pageName.equalsIgnoreCase(viewId))
                                    continue;
                            }
                                
                            // Add a entry for each case
                            EList navCases = rule.getNavigationCase();
                            for (int j = 0; j < navCases.size(); j++)
                            {
                                NavigationCase nc = (NavigationCase)navCases.get(j);
                                String fromOutcome = nc.getFromOutcome();
                                String fromAction = nc.getFromAction();
                                // Check if we're handling the proper location
                                if (!((loc == 0 && (!(fromOutcome == null || fromOutcome.equals("")) && !(fromAction == null || fromAction.equals("")))) ||
                                      (loc == 1 && (!(fromOutcome == null || fromOutcome.equals("")) && (fromAction == null || fromAction.equals("")))) ||
                                      (loc == 2 && ((fromOutcome == null || fromOutcome.equals("")) && !(fromAction == null || fromAction.equals("")))) ||
                                      (loc == 3 && ((fromOutcome == null || fromOutcome.equals("")) && (fromAction == null || fromAction.equals(""))))))
                                    continue;
                                
                                String toViewId = nc.getToViewId();
                                
                                // The TYPE data set on each case row is what the handlers and
                                // enableButtons later use to tell case rows from headers and
                                // global from page.
                                if (isGlobal)
                                {
                                    if (globalEntry)
                                    {
                                        globalEntry = false;
                                        gEntry = new TableTreeItem(table, SWT.NONE);
                                        gEntry.setText(ResourceHandler.getString("Navigation_GlobalString_4")); //$NON-NLS-1$
                                    }
                                    entry = new TableTreeItem(gEntry, SWT.NONE);
                                    entry.setData(TYPE, "Global"); //$NON-NLS-1$
                                }
                                else
                                {
                                    if (pageEntry)
                                    {
                                        pageEntry = false;
                                        pEntry = new TableTreeItem(table, SWT.NONE);
                                        pEntry.setText(
                                            ResourceHandler.getString("Navigation_PageString_3")); //$NON-NLS-1$
                                    }
                                    entry = new TableTreeItem(pEntry, SWT.NONE);
                                    entry.setData(TYPE, "Page"); //$NON-NLS-1$
                                }
        
                                // Null or empty values are shown as "*". The handlers turn "*"
                                // back into a match on null or empty model values.
                                if (fromOutcome == null || fromOutcome.equals(""))
                                    entry.setText("*"); //$NON-NLS-1$
                                else
                                    entry.setText(fromOutcome);
                                if (fromAction == null || fromAction.equals(""))
                                    entry.setText(1, "*"); //$NON-NLS-1$
                                else
                                    entry.setText(1, fromAction);
                                entry.setText(2, toViewId);
                            }
                        }
                    }
                    // Releases the read edit model. This only happens when a FacesConfig was
                    // present.
                    jsfNature.releaseFacesConfigEditModel(configModel);
                }
            }
        }                
 
        // all entries will be shown expanded
        TableTreeItem[] items = table.getItems();
        for (int i = 0; i < items.length; i++) {
            items[i].setExpanded(true);
        }
        
        enableButtons();
	}
	
	/**
	 * Does nothing on this page. Changes are written to the faces config model directly by the
	 * button and combo handlers.
	 */
	public void fireCommand(PropertyPart partFiring) {
	}
	
	/**
	 * Enables Edit for exactly one selected case row and Delete for one or more. Selected header
	 * rows are subtracted from the count, so a selected header plus one case row still counts as
	 * 1. The Add button is never changed here.
	 */
	protected void enableButtons() 
    {
    	// We have multi-select so we have to check all selected items
		int selected = table.getSelectionCount();
		int total = selected;
		TableTreeItem[] items = table.getSelection();
		for (int i = 0; i < total; i++)
	    {
		    // Header rows carry no type, so don't count them.
		    String str = (String)items[i].getData(TYPE);
		    if (str == null)
		        --selected;
	    }
		
		// Only allow this when one item is selected
	    editButton.setEnabled (selected == 1);
	    
	    // Allow delete when at least one item is selected
	    deleteButton.setEnabled (selected > 0);
    }
	
	/**
	 * Places an editable combo over column 2 of the first selected row. It lists the display names
	 * from the project utility and adds the current target if that list lacks it, so the current
	 * value can always be selected.
	 */
	protected void activateComboCellEditor()
	{
		Combo cCombo = new Combo(table.getTable(), SWT.NONE);

		String[] itemsArray = JsfProjectUtil.getDisplayNames();
		if (itemsArray != null && itemsArray.length>0) {
			for (int i=0; i<itemsArray.length; i++) {
				cCombo.add(itemsArray[i]);
			}
		}

        // Re-reads the row from the current selection, replacing whatever handleTableSelected
        // stored.
        itemBeingEdited = table.getSelection()[0];
		String str = itemBeingEdited.getText(2);
		if (str != null) {
			int idx = cCombo.indexOf(str);
			if (idx == -1) {
				cCombo.add(str);
			}
			idx = cCombo.indexOf(str);
			cCombo.select(idx);
		}

		// The combo fills the full cell width, left-aligned, in the target column.
		editor.horizontalAlignment = SWT.LEFT;
    	editor.grabHorizontal = true;
		editor.setEditor(cCombo, itemBeingEdited, 2);

		cCombo.setFocus();
		// When focus leaves the combo, its text (picked or typed) is applied to the model, and the
		// combo is disposed and detached. Each activation therefore creates a fresh combo.
		cCombo.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent event) {
				Combo combo2 = (Combo)event.widget;
				String selectedValue = combo2.getText();
				NavigationPage.this.applyEditorValue(selectedValue);
				Widget editor = NavigationPage.this.editor.getEditor();
				if (editor != null) {
					editor.dispose();
					NavigationPage.this.editor.setEditor(null);
				}
			}
			public void focusGained(FocusEvent event) {}
		});
	}
	
	/**
	 * Writes a new target into the model for the row being edited. If the text equals the current
	 * cell, it returns at once. Otherwise the cell is updated first, and its outcome, action and
	 * TYPE data identify the case.
	 */
	private void applyEditorValue(String selectedValue) {
		
		String oldToPage = itemBeingEdited.getText(2);
		if (oldToPage == null || selectedValue.compareTo(oldToPage) != 0) {
		    itemBeingEdited.setText(2,selectedValue);
		}
        else
            // no change
            return;
		
        // Update the model with any changes
        String oldOutcome = itemBeingEdited.getText(0);
        String oldActionRef = itemBeingEdited.getText(1);
        boolean oldIsGlobal = itemBeingEdited.getData(TYPE).toString().equals (GLOBAL);

        Document doc = getFolder().getDocumentNode();
        if (doc instanceof XMLDocument)
        {               
            // Update the Nav Case in the model
            IProject proj = JsfProjectUtil.getProjectForPage((XMLDocument)doc);
            IJSFNature jsfNature = JSFNature.getJSFNature (proj);
            if (jsfNature != null)
            {
                // Obtain Face Config for the page
                FacesConfigEditModel configModel = jsfNature.getFacesConfigEditModelForWrite();      
                FacesConfig fc = configModel.getFacesConfig();
                if (fc != null)
                {
                    String pageName = getCurrentPageName();
                    
                    EList navRules = fc.getNavigationRule();
                    // Checks every rule of the row's kind that applies to this page. In each one,
                    // only the first case matching on outcome and action has its target changed,
                    // and the outer loop continues after a match.
                    for (int i = 0; i < navRules.size(); i++)
                    {
                        // Find rules that match "type"
                        NavigationRule rule = (NavigationRule)navRules.get(i);
                        String fromViewId = rule.getFromViewId();
                        boolean foundGlobal = (fromViewId == null || fromViewId.equals(""));
                        if (foundGlobal == oldIsGlobal)
                        {
                            // And if it's for a page, and it's for this page,
                            // then we've found our rule.
                            if (!foundGlobal)
                            {
                                if (!pageName.equalsIgnoreCase(fromViewId))
                                    continue;
                            }

                            // And loop thru all the navcases
                            EList cases = rule.getNavigationCase();
                            for (int j = 0; j < cases.size(); j++)
                            {
                                NavigationCase navCase = (NavigationCase)cases.get(j);
                                
                                String fromOutcome = navCase.getFromOutcome();
                                if (fromOutcome == null || fromOutcome.equals(""))
                                    fromOutcome = "*"; //$NON-NLS-1$
                                String fromAction = navCase.getFromAction();
                                if (fromAction == null || fromAction.equals(""))
                                    fromAction = "*"; //$NON-NLS-1$
                                String toViewId = navCase.getToViewId();                    
                                
                                // Check if from/action match
                                if (fromOutcome.equals(oldOutcome) &&
                                    fromAction.equals(oldActionRef))
                                {
                                    // Got it.
                                    if (!toViewId.equals(selectedValue))
                                    	navCase.setToViewId(selectedValue);
                                    break;
                                }
                            }
                        }
                    }
                    
                    jsfNature.releaseFacesConfigEditModel(configModel);
                }
            }
        }                
	}
	
	/**
	 * Derives the current page's name from the active editor model's base location. It maps the
	 * location to a workspace container, takes the project-relative path and keeps it from its
	 * first '/'. For example, "WebContent/pages/a.jsp" becomes "/pages/a.jsp".
	 */
	private String getCurrentPageName() {
		String pageName = ((StructuredModel)((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getActiveModel()).getBaseLocation();

        IPath projPath = new Path(pageName);
        IResource res = WorkbenchPlugin.getPluginWorkspace().getRoot().getContainerForLocation(projPath);

        // Project-relative path, starting from its first '/'
        IPath webPath = res.getProjectRelativePath();
        pageName = webPath.toString();
        pageName = pageName.substring(pageName.indexOf('/'));
		return pageName;
	}

    /**
     * Returns the value of the first node's attribute named "action", compared case-insensitively,
     * as a one-element array. If there is no such attribute, it returns an empty array. nodeList
     * must have been set by update().
     */
    public String[] getActionRefList()
    {
        NamedNodeMap nm = nodeList.item(0).getAttributes();
        String actionRef = null;
        for (int i = 0; i < nm.getLength(); i++)
        {
            Node node = nm.item(i);
            if (node.getNodeName().equalsIgnoreCase("action")) //$NON-NLS-1$
            {
                actionRef = node.getNodeValue();
                break;
            }
        }
        
        if (actionRef != null)
        {
            String[] list = new String[1];
            list[0] = actionRef;
            return list;
        }
        
        return new String[0];
    }
}
