/*
 * Shows the stored portlet bridge variables as a two-column tree, with the name and spec type in
 * the columns and each bridge's jar paths as its children, and lets the user create, rename,
 * delete, add or remove jars and pick a default. initialize reads every key from
 * PortletBridgeVariableManager, splits it into a name and a trailing type suffix, and splits its
 * value on "$" into a jar list, building BridgeVariableEntry objects in allVariables. That same
 * set becomes the content provider's input, so edits change entries in place and note per-key
 * tokens in variableChanges. performOk deletes keys marked removed, writes each entry back as name
 * plus type mapped to "$"-joined jars, and saves the default bridge name under P_PATH.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;

/**
 * Portlet Bridge Preference Page.
 * It displays all Portlet bridge variables.These variables can be Added,Removed or Edited from the workbench
 */
public class PortletBridgePreferencePage extends PreferencePage implements IWorkbenchPreferencePage, ISelectionProvider{

	/**
	 * SWT tree behind bridgeVariables; the default-marking and jar-removal code read its top-level
	 * items directly and match them by first-column text, which is the bridge name.
	 */
	private Tree tree;
	/**
	 * Tree viewer column for variable name
	 */
	private TreeViewerColumn colBridgeName;

	/**
	 * Tree viewer column for the bridge spec type
	 */
	private TreeViewerColumn colSpecType;

	/**
	 * Tree composite, contains variable table
	 */
	private Composite bridgeVariablesComposite;
	/**
	 * Bridge variable tree viewer
	 */
	private TreeViewer bridgeVariables;

	/**
	 * Button to create a new bridge variable
	 */
	private Button newVariable;

	/**
	 * Button to edit an existing bridge variable
	 */

	private Button editVariable;
	/**
	 * Button to remove an existing bridge variable
	 */
	private Button removeVariable;

	/**
	 * Button to add jars to an existing bridge variable
	 */
	private Button addVariable;
	/**
	 * Button to set bridge variable as default
	 */
	private Button defaultVariable;
	
	/**
	 * to keep track of all the available portlet bridges
	 */
	Set<BridgeVariableEntry> allVariables;
	
	/*
	 * Map of bridge variable changes (key is name, value is one of addedToken, changedToken, removedToken)
	*/
	private Map<String, Object> variableChanges = new HashMap<>();

	/**
	 * A selection object that stores selected variable
	 */
	private ISelection fPrevSelection = new StructuredSelection();
	
	// selection listeners
	private ListenerList fSelectionListeners = new ListenerList();
	/**
	 * to retrieve available Bridge Variables from the preference page
	 */
	private PortletBridgeVariableManager bridgeVariableManager = new PortletBridgeVariableManager();

	/**
	 * Preference-store key holding the default bridge name; read by initialize and
	 * getDefaultEntry, written by performOk and performCancel.
	 */
	public static final String P_PATH = "pathPreference";
	/**
	 * Written with DEFAULT_IBM_BRIDGE by both performOk and performCancel; not read on this page.
	 */
	public static final String P_IBM_PATH = "ibmPathPreference";

	public static final String SELECTED_VAR = "selectedVar";
	
	/**
	 * The three tokens are plain objects compared with ==, so only their identity marks a key as
	 * added, changed or removed.
	 */
	private Object addedToken = new Object();
	
	/**
	 * Name of the current default bridge; stays null until selectDefaultEntry finds a top-level
	 * item with the matching name.
	 */
	private String defaultBridgeName = null;
	/**
	 * apiTypes are type suffixes as stored in keys and specTypes_JSR the display forms at the same
	 * index; initialize cuts a non-IBM suffix by apiTypes[0].length(), six characters, so key
	 * "MyBridgeJSR286" gives name "MyBridge" and type "JSR286".
	 */
	private String apiTypes[] = {"JSR168","JSR286","JSR168/JSR286"};
	private String specTypes_JSR[] = {"JSR 168", "JSR 286", "JSR 168/JSR 286"};
	/**
	 * Suffix of the IBM bridge's key; its thirteen-character length is used to cut the type off
	 * any key starting with DEFAULT_IBM_BRIDGE.
	 */
	private String specType_IBM = "JSR168/JSR286";
	/**
	 * A single space, written as the whole value of a bridge with no jars; hasChildren and
	 * getChildren compare against the same literal " ".
	 */
	private static final String EMPTY_STRING = " ";
	/**
	 * performOk puts this after every jar, so a value ends in "$"; String.split drops trailing
	 * empty strings, so "a.jar$b.jar$" reads back as ["a.jar", "b.jar"].
	 */
	private static final String FILE_DELIMITER = "$";
	private Object changedToken = new Object();
	/**
	 * performOk reads the entries to persist through this provider's getElements, which returns
	 * the set last given to setInput.
	 */
	private ContentProvider bridgeVariablesContent;
	StringBuffer defaultBridgeJars = null;
	/**
	 * Font of the tree composite, captured before any item is bolded, and restored on an item that
	 * stops being the default.
	 */
	private Font parentFont = null;
	
	private Object removedToken = new Object();
	/**
	 * Built-in bridge: enableButtons blocks Edit, Remove and Add for it, and it is the fallback
	 * default when no stored name matches.
	 */
	protected static final String DEFAULT_IBM_BRIDGE = "IBM Bridge";
	
	/**
	 * collects the default IBM bridge jar path
	 */
	protected static final List defaultIBMBridgePath = new ArrayList();

	/**
	 * initialize rewrites the IBM key with this value on every load; enableButtons disables every
	 * button when this child is selected.
	 */
	protected static final String DEFAULT_IBM_BRIDGE_PATH_STRING = "com.ibm.etools.portlet.jsf/runtime/jsf-portletbridge.jar";
	
	/**
	 * addJSR301PortletBridgeJars skips any chosen file whose bare name equals this.
	 */
	protected static final String DEFAULT_IBM_BRIDGE_JAR = "jsf-portletbridge.jar";

	/**
	 * Creates the Bridge Preference Page content
	 */
	@Override
    protected Control createContents(Composite parent) {

		//No default and apply button
		noDefaultAndApplyButton();		

		Composite composite = null;
		GridData gridData = null;
		
		// Two-column grid: the bordered tree area on the left and the button column on the right.
		composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		composite.setLayout(new GridLayout(2, false));
	
		bridgeVariablesComposite = new Composite(composite, SWT.BORDER);

		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		bridgeVariablesComposite.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout(1, true);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		bridgeVariablesComposite.setLayout(gridLayout);

		// Taken before any tree item exists, so it is the plain font later used to unbold an old
		// default.
		parentFont = bridgeVariablesComposite.getFont();
		// Two columns of 167 pixels total 334, about the 332-pixel width hint given to the tree
		// below.
		int defaultwidth = 167;
		bridgeVariables = new TreeViewer(bridgeVariablesComposite);
		tree = bridgeVariables.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		bridgeVariablesContent = new ContentProvider();
		bridgeVariables.setContentProvider(bridgeVariablesContent);
		
		// Top-level entries sort by name ignoring case; ties and jar-path strings fall back to the
		// default ViewerSorter comparison.
		bridgeVariables.setSorter(new ViewerSorter() {
			// enable sorting in table
			@Override
            public int compare(Viewer viewer, Object object1, Object object2) {
				if (object1 instanceof BridgeVariableEntry && object2 instanceof BridgeVariableEntry) {
					BridgeVariableEntry left = (BridgeVariableEntry) object1;
                    BridgeVariableEntry right = (BridgeVariableEntry) object2;
					int result = left.getName().compareToIgnoreCase(right.getName());
					if (result != 0) {
						return result;
					}
				}
				return super.compare(viewer, object1, object2);
			}

			// Returning true means an update of any property on an element re-sorts it.
			@Override
            public boolean isSorterProperty(Object element, String property) {
				return true;
			}
		});

		
		colBridgeName = new TreeViewerColumn(bridgeVariables, SWT.NONE);
		colBridgeName.getColumn().setText(WizardUI.PortletBridgePreferencePage_Name);
		colBridgeName.getColumn().setWidth(defaultwidth);
		colBridgeName.setLabelProvider(new BridgeColumnLabelProvider());

		// Second column is for the bridge spec type
		colSpecType = new TreeViewerColumn(bridgeVariables, SWT.NONE);
		colSpecType.getColumn().setText(WizardUI.PortletBridgePreferencePage_Type);
		colSpecType.getColumn().setWidth(defaultwidth);
		colSpecType.setLabelProvider(new BridgeTypeColumnLabelProvider());

		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// An eighth of one row height keeps the preferred height tiny, so the tree's height comes
		// from the FILL_BOTH grab rather than from the hint.
		gridData.heightHint = bridgeVariables.getTree().getItemHeight() / 8;
		gridData.widthHint = 332;
		bridgeVariables.getTree().setLayoutData(gridData);

		Composite buttonComposite = new Composite(composite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalSpan = 1;
		gridData.verticalAlignment = GridData.FILL_VERTICAL;

		buttonComposite.setLayoutData(gridData);

		// New Button
	 
		newVariable = new Button(buttonComposite, SWT.CENTER);
		newVariable.setText(WizardUI.PortletBridgePreferencePage_New);
		setButtonLayoutData(newVariable);
		// New opens the variable dialog; Add, created next, picks jar files for the selected
		// bridge.
		newVariable.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 addPortletBridgeVariable();
			}
		});
		
		//Add Button
		addVariable = new Button(buttonComposite, SWT.CENTER);
		addVariable.setText(WizardUI.PortletBridgePreferencePage_Add);
		setButtonLayoutData(addVariable);
		addVariable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addJSR301PortletBridgeJars();
			}
		});

		// Edit Button
		editVariable = new Button(buttonComposite, SWT.CENTER);
		editVariable.setText(WizardUI.PortletBridgePreferencePage_Edit);
		setButtonLayoutData(editVariable);
		editVariable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editPortletBridgeVariable(bridgeVariables.getSelection());
			}
		});

		// Remove Button
		removeVariable = new Button(buttonComposite, SWT.CENTER);
		removeVariable.setText(WizardUI.PortletBridgePreferencePage_Remove);
		setButtonLayoutData(removeVariable);
		removeVariable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// A selected bridge entry removes the whole bridge; any other first element is a
				// jar-path child and is removed from its parent's list.
				if(((IStructuredSelection)bridgeVariables.getSelection()).getFirstElement() instanceof BridgeVariableEntry){
				removePortletBridgeVariable(bridgeVariables.getSelection());
				}
				else{
					removeJSR301PortletBridgeJars(bridgeVariables.getSelection());
				}
			}
		});

		//Default Button
		defaultVariable = new Button(buttonComposite, SWT.CENTER);
		defaultVariable.setText(WizardUI.PortletBridgePreferencePage_Default);
		setButtonLayoutData(defaultVariable);
		defaultVariable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The Default button is enabled by enableButtons only while a bridge entry is the
				// first selected element, so the cast sees entries.
				BridgeVariableEntry entry = null;
				ISelection selection = bridgeVariables.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection ssel = (IStructuredSelection) selection;
					if (!ssel.isEmpty()) {
						entry = (BridgeVariableEntry) ssel.getFirstElement();
					}
				}
				// The old default is unbolded first because selectDefaultEntry only formats the
				// newly chosen item.
				deselectOldDefault();
				selectDefaultEntry(entry);
			}
		});
		
		// Each selection change recomputes which buttons apply to the selected element.
		bridgeVariables.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				enableButtons();
			}
		});

		// Runs last because it ends by calling selectDefaultEntry and enableButtons, which touch
		// the tree and every button created above.
		initialize();
				
		return composite;
	}

	/*
	 * To deselect already existing default bridge variable from the tree
	 */
	protected void deselectOldDefault(){
		// Only top-level items are scanned, so the match is on bridge names; if several share the
		// name, the last one is unbolded.
		TreeItem treeItems[] = tree.getItems();
		String treeText = null;
		TreeItem oldDefault = null;
		/*
		 *search for the already marked as default bridge variable and deselect from the tree
		 */
		if (treeItems.length > 0) {
			for (int i = 0; i < treeItems.length; i++) {
				treeText = treeItems[i].getText();
				if (defaultBridgeName != null && treeText.equals(defaultBridgeName)) {
					oldDefault = treeItems[i];
				}
			}
		}
		if(oldDefault != null)
		{
			oldDefault.setText(oldDefault.getText());
			oldDefault.setFont(parentFont);
		}
	}
	
	/*
	 * Marks the passed on bridge variable as default.
	 */
	protected void selectDefaultEntry(BridgeVariableEntry checkedVariable) {
		// checkedVariable is dereferenced for each top-level item, so callers must pass a non-null
		// entry whenever the tree has items.
		TreeItem treeItems[] = tree.getItems();
		String treeText = null;
		setErrorMessage(null);
		TreeItem item = null;
		
		/*
		  *mark the selected variable as default bridge variable
		 */
		if (treeItems.length > 0) {
			for (int i = 0; i < treeItems.length; i++) {
				treeText = treeItems[i].getText();
				if (treeText.equals(checkedVariable.getName())) {
					
					// defaultBridgeName changes only when a matching item exists, so an entry
					// missing from the tree leaves the previous default in place.
					defaultBridgeName = checkedVariable.getName();
					item = treeItems[i];
				}
			}
			if (item != null) {
				item.setText(checkedVariable.getName());
				// The default is shown as bold dialog font plus grayed, and the Default button is
				// disabled because this entry already holds that role.
				item.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT));
				item.setGrayed(true);
				defaultVariable.setEnabled(false);
			}
		}
	}

	/**
	 * Edits the selected portlet bridge variable 
	 * @param selection structured selection 
	 */
	private void editPortletBridgeVariable(ISelection selection) {
		BridgeVariableEntry entry = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (!ssel.isEmpty()) {
				entry = (BridgeVariableEntry) ssel.getFirstElement();
			}
		}
		if(entry != null)
		{
			String oldName = entry.getName();
			String type = entry.getType();
			
			// The stored type is turned into its spaced display form for the dialog;
			// "JSR168/JSR286" passes through unchanged.
			if(type.equals(apiTypes[0])){
				type = specTypes_JSR[0];
			}
			else if(type.equals(apiTypes[1])){
				type = specTypes_JSR[1];
			}
			PortletBridgeVariableDialog dlg = PortletBridgeVariableDialog.openEdit(this, oldName,type); 
			if (dlg != null) {
				String newName = dlg.getVariableName();
				String newLocation = dlg.getVariableLocation();

				// Renaming the default bridge carries the default flag over to the new name.
				if(oldName.equals(defaultBridgeName)){
					defaultBridgeName = newName;
				}
				// Added is keyed by the bare name and removed by name plus the old stored type,
				// which is the key form; renaming "A" of type "JSR286" to "B" marks "B" added and
				// "AJSR286" removed, so performOk deletes key "AJSR286" and writes the entry under
				// its new key.
				markAdded(newName);
				
				markRemoved(oldName + entry.getType());
				
				
				entry.setName(newName);
				// The dialog's getVariableLocation value becomes the entry's type, which performOk
				// uses without spaces as the key suffix.
				entry.setType(newLocation);
				selectDefaultEntry(getDefaultEntry());
				bridgeVariables.update(entry, null);
				bridgeVariables.refresh();
			}
		}
	}

	
	public void setSelection(ISelection selection) {
		// Only records the new selection and notifies listeners when it differs from the last one;
		// the tree's own selection is not changed.
		if (selection instanceof IStructuredSelection && !selection.equals(fPrevSelection)) {
			fPrevSelection = selection;
			BridgeVariableEntry entry = (BridgeVariableEntry) ((IStructuredSelection) selection).getFirstElement();
			fireSelectionChanged();
		}
	}

	
	public ISelection getSelection() {
		// The viewer's selection object itself becomes the single element of the returned
		// selection.
		return new StructuredSelection(bridgeVariables.getSelection());
	}

	
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {

	}

	private void fireSelectionChanged() {
		SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
		// Listeners are read into an array before dispatch, so a listener added or removed during
		// the loop does not alter this round.
		Object[] listeners = fSelectionListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			ISelectionChangedListener listener = (ISelectionChangedListener) listeners[i];
			listener.selectionChanged(event);
		}
	}

	
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// A default ListenerList compares by equality, so adding the same listener twice keeps one
		// copy.
		fSelectionListeners.add(listener);

	}

	private void enableButtons() {

		// TreeViewer returns a structured tree selection, which the cast relies on.
		IStructuredSelection selection = (IStructuredSelection) bridgeVariables.getSelection();
		BridgeVariableEntry entry = null;
		if(!selection.isEmpty()){
			
			if(selection.getFirstElement() instanceof BridgeVariableEntry){
				/* 
				 * This is the case when already existing portlet bridges are selected from the list.Based on
				 * the entry name and its type the buttons will be enabled/disabled
				*/
				entry = (BridgeVariableEntry) selection.getFirstElement();
				
				// The IBM bridge allows only New and Default; its name, type and jars cannot be
				// changed from this page.
				if(entry.getName().equals(DEFAULT_IBM_BRIDGE)){
					editVariable.setEnabled(false);
					removeVariable.setEnabled(false);
					addVariable.setEnabled(false);
					newVariable.setEnabled(true);
					defaultVariable.setEnabled(true);
				}
				else{
					editVariable.setEnabled(true);
					removeVariable.setEnabled(true);
					addVariable.setEnabled(true);
					defaultVariable.setEnabled(true);
				}
				
				// Applied after both branches so the current default never offers Default again.
				if(entry.getName().equals(defaultBridgeName))
				{
					defaultVariable.setEnabled(false);
				}
				newVariable.setEnabled(true);
			}
			else if(selection.getFirstElement().equals(DEFAULT_IBM_BRIDGE_PATH_STRING)){
				/* 
				 * This is the case when IBM portlet bridge is expanded and its only child i.e DEFAULT_IBM_BRIDGE_PATH_STRING is selected 
				 * we will disable all the buttons
				 */
				editVariable.setEnabled(false);
				removeVariable.setEnabled(false);
				defaultVariable.setEnabled(false);
				newVariable.setEnabled(false);
				addVariable.setEnabled(false);
			}
			else{
				/* 
				 * This is the case when a jar file other than the seed for a portlet bridge is selected, 
				 * we will disable edit, add,default and new buttons
				 */
				editVariable.setEnabled(false);
				// A user-added jar child can only be removed.
				removeVariable.setEnabled(true);
				defaultVariable.setEnabled(false);
				newVariable.setEnabled(false);
				addVariable.setEnabled(false);
			}

		}
		else{
			/* This is the case when nothing is selected.Disabling all the buttons
			 * 
			 */
			editVariable.setEnabled(false);
			removeVariable.setEnabled(false);
			addVariable.setEnabled(false);
			defaultVariable.setEnabled(false);
		}
		
	}

	/**
	 * First column: entries show their name, jar children their path, and strings of length one or
	 * less, such as the " " placeholder, show nothing.
	 */
	private final class BridgeColumnLabelProvider extends ColumnLabelProvider{

		public String getText(Object element) {
			if (element instanceof BridgeVariableEntry) {
				
				return (((BridgeVariableEntry) element).getName());
			}
			/* 
			 * child elements of an expanded portlet bridge are its jar paths; blank placeholders get no label
			 */
			else if(element.toString().length() > 1){
				return element.toString();
			}
			return null;
		}
		
		public Image getImage(Object element) {
			
			if (element instanceof BridgeVariableEntry) {
				return PortletWizardPlugin.getImageDescriptor("icons/full/obj16/jsr301Tree.gif").createImage();
				
			}
			else if(element.toString().length() > 1){
				return PortletWizardPlugin.getImageDescriptor("icons/full/obj16/jsr301Pref.gif").createImage();
			}
			return null;
		}
	}
	
	/**
	 * Second column: stored types become spaced forms, for example "JSR168/JSR286" to "JSR 168/JSR
	 * 286"; any other value is shown as is, and children have no text.
	 */
	private final class BridgeTypeColumnLabelProvider extends ColumnLabelProvider{

		public String getText(Object element) {
			if (element instanceof BridgeVariableEntry) {
				String type = ((BridgeVariableEntry) element).getType();
				if(type.equals(apiTypes[0])){
					type = specTypes_JSR[0];
				}
				else if(type.equals(apiTypes[1])){
					type = specTypes_JSR[1];
				}
				else if(type.equals(apiTypes[2])){
					type = specTypes_JSR[2];
				}
				return type;
			}
			return null;
		}
	}

	private final class ContentProvider implements ITreeContentProvider {

		/**
		 * Replaced by the viewer input in inputChanged, so after setInput(allVariables) it is the
		 * very set the page adds to and removes from.
		 */
		private Set<BridgeVariableEntry> entries = new HashSet<>();
		private TreeViewer tree;

		public Object[] getElements(Object element) {
			return entries.toArray();
		}

		void add(BridgeVariableEntry entry) {
			entries.add(entry);
		}

		/**
		 * Children of an entry are its jar strings; a list holding only the " " placeholder yields
		 * no children.
		 */
		public Object[] getChildren(Object parent) {
			if (parent instanceof BridgeVariableEntry) {
				BridgeVariableEntry entry = (BridgeVariableEntry) parent;
				// For the IBM entry the default path is appended to the static
				// defaultIBMBridgePath, not to the entry's list, when that list lacks it; the
				// entry keeps the same list object.
				if(entry.getName().equals(DEFAULT_IBM_BRIDGE)){
					List ibmJars = entry.getPortletjars();
					if(!ibmJars.contains(DEFAULT_IBM_BRIDGE_PATH_STRING)){
						defaultIBMBridgePath.add(DEFAULT_IBM_BRIDGE_PATH_STRING);
					}
					entry.setPortletJars(ibmJars);
				}
				// getPortletjars is called again here, which also drops a leading placeholder once
				// more jars follow it.
				if(entry.getPortletjars().size() == 1 && entry.getPortletjars().get(0).toString().equals(" ")){
					return null;
				}
				else{
				return entry.getPortletjars().toArray();
				}
			}
			return null;

		}

		/**
		 * Only IProjectFacet elements have a parent; bridge entries and jar strings return null.
		 */
		public Object getParent(Object element) {
			if (element instanceof IProjectFacet) {
				IProjectFacet f = (IProjectFacet) element;
				return f.getCategory();
			}
			return null;
		}

		/**
		 * A null jar list, as on a bridge just made with New, and a placeholder-only list both
		 * show no expand arrow.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof BridgeVariableEntry) {
				if(((BridgeVariableEntry)element).getPortletjars() != null){
					/*
					 * a single blank entry stands for a bridge without any jars
					 */
					if(((BridgeVariableEntry)element).getPortletjars().size() == 1 
							&& ((BridgeVariableEntry)element).getPortletjars().get(0).toString().equals(" ")){
						return false;
					}
					else{
					return true;
					}
				}
				return false;
			}
			return false;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldObject, Object newObject) {
			// Unchecked cast of whatever input was set; this page only sets allVariables.
			entries = (Set) newObject;
			tree = (TreeViewer) viewer;
		}
	}

	/**
	 * equals and hashCode are not overridden, so identity decides set membership; two entries with
	 * the same name can coexist, and name lookups take the first found in HashSet order.
	 */
	private static final class BridgeVariableEntry {
		private String name;
		private String type;
		/*
		 * portletJars holds the file paths of the bridge jars
		 */
		private List portletJars;
		private String locationPath;
		
		private BridgeVariableEntry(String name, String type) {
			this.name = name;
			this.type = type;
		}

		private BridgeVariableEntry(String name, String type,List portletJars) {
			this.name = name;
			this.type = type;
			this.portletJars = portletJars;

		}

		String getName() {
			return name;
		}

		void setName(String name) {
			this.name = name;
		}

		String getType() {
			return type;
		}

		/**
		 * This getter mutates: with a leading " " and at least one more element it removes the
		 * placeholder, so [" ", "/x/a.jar"] becomes ["/x/a.jar"] on the first call.
		 */
		List getPortletjars() {
			/*
			 * drop the leading blank placeholder once real jars are present
			 */
			if(portletJars != null && portletJars.size() > 1 && portletJars.get(0).toString().equals(EMPTY_STRING))
			{
				portletJars.remove(0);
			}
			return portletJars;
		}

		String getLocationPath(){
			return locationPath;
		}
		
		void setType(String type) {
			this.type = type;
		}

		void setPortletJars(List location) {
			this.portletJars = location;
		}

	}

	/**
	 * Initialize the page.
	 */
	private void initialize() {
		setMessage(null); // clear

		// Pending tokens are cleared so each load of the page starts with no recorded changes.
		variableChanges.clear();
		allVariables = new HashSet<>();
		BridgeVariableEntry checkedVariables = null;
		Set bridgeVariableNames = new HashSet();

		try{
			// Resets the IBM key to the single default path before reading; a CoreException is
			// printed and loading continues.
			bridgeVariableManager.setValue(DEFAULT_IBM_BRIDGE + specType_IBM,DEFAULT_IBM_BRIDGE_PATH_STRING);
		}
		catch(CoreException e){
			e.printStackTrace();
		}
		// Collecting into a HashSet drops duplicate key names.
		bridgeVariableNames.addAll(Arrays.asList(bridgeVariableManager.getBridgeVariableNames()));
		String selectedVaue = PortletWizardPlugin.getDefault().getPreferenceStore().getString(P_PATH);
		
		for (Iterator iter = bridgeVariableNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			String type = null;
			/*
			 * initialize our Bridge entry object using name and type split from the
			 * preference name,by ignoring the "JSR168" and "JSR286" from the name
			 */
			if(name.startsWith(DEFAULT_IBM_BRIDGE)){
				// Example: key "IBM BridgeJSR168/JSR286" gives type "JSR168/JSR286", and the name
				// is then set to DEFAULT_IBM_BRIDGE below.
				type = name.substring(name.length() - specType_IBM.length(), name.length());
			}
			else{
				type = name.substring(name.length() - apiTypes[0].length(), name.length());
			}
			String value = bridgeVariableManager.getValue(name);
			/*
			 * portlet bridge can have more than one JAR set in the preference store by separated by $
			 */
			String portletBridges[] = value.split("\\$");
			
			/*
			 * store the portlet bridges as list in the entry
			 */
			List bridgeList = new ArrayList();
			for(int i = 0; i < portletBridges.length; i++){
				bridgeList.add(portletBridges[i]);
			}
			
			if(name.startsWith(DEFAULT_IBM_BRIDGE)){
				name = DEFAULT_IBM_BRIDGE;
			}
			else{
				name = name.substring(0, name.length() - apiTypes[0].length());
			}
			
			BridgeVariableEntry entry = new BridgeVariableEntry(name, type,bridgeList);
			
			// The entry named by the stored P_PATH value becomes the default candidate.
			if(entry.getName().equals(selectedVaue)){
				checkedVariables = entry;
			}
			allVariables.add(entry);
		}
		
		for(Iterator iter = allVariables.iterator(); iter.hasNext();){
			BridgeVariableEntry entry = (BridgeVariableEntry)iter.next();
			// The IBM bridge becomes the default only when no stored name matched.
			if(entry.getName().equals(DEFAULT_IBM_BRIDGE) && checkedVariables == null){
				checkedVariables = entry;
			}
		}

		// Hands allVariables to the content provider, which keeps a reference to the same set.
		bridgeVariables.setInput(allVariables);
		selectDefaultEntry(checkedVariables);
		enableButtons();
	}
	
	/**
	 * To remove selected portlet bridge jars from the list
	 * @param selection
	 */
	public void removeJSR301PortletBridgeJars(ISelection selection) {
		// The selected element is a jar-path string; the owner bridge is found through the
		// selected tree item's parent text.
		String entryName = null;
		String bridgeName = null;
		BridgeVariableEntry selectedEntry = null;
		if (selection instanceof TreeSelection) {
			TreeSelection ssel = (TreeSelection) selection;
			if (!ssel.isEmpty()) {
				bridgeName = ssel.getFirstElement().toString();
				TreeItem items[] = tree.getSelection();
				if (items[0] != null) {
					entryName = items[0].getParentItem().getText();
				}
			}
		}
		List bridgeList = null;
		if(allVariables != null)
		{
			for(Iterator iter = allVariables.iterator(); iter.hasNext();){
			
				BridgeVariableEntry entry = (BridgeVariableEntry)iter.next();
				String name = entry.getName();
				if(name.equals(entryName)){
					selectedEntry = entry;
					break;
				}
			}
		}
		if(selectedEntry != null)
		{
			bridgeList = selectedEntry.getPortletjars();
			// Removes from the entry's own list, which the viewer and performOk both read; no
			// change token is recorded because performOk rewrites every entry's jars anyway.
			for(int i = 0; i < bridgeList.size(); i++){
				if(bridgeList.get(i).equals(bridgeName)){
					bridgeList.remove(i);
				}
			}
 		}
		selectDefaultEntry(getDefaultEntry());
		bridgeVariables.update(selectedEntry, null);
		bridgeVariables.refresh();
	}
	
	/**
	 * to get the selected jar file using file dialog
	 */
	public void addJSR301PortletBridgeJars() {
		// SWT.MULTI allows several files; open returns null on cancel, and getFileNames returns
		// bare names relative to getFilterPath.
		FileDialog dialog = new FileDialog(getShell(), SWT.MULTI);
		dialog.setFilterExtensions(new String[]{"*.jar","*.zip"});
		dialog.setText(WizardUI.PortletBridgeJarDialog_Label);		
		String res = dialog.open();
		if (res != null) {
			String[] portletBridgeJars = dialog.getFileNames();
			String filterPath = dialog.getFilterPath();
			
			if (portletBridgeJars != null) {
				List updatedList = new ArrayList();
				IStructuredSelection selection = (IStructuredSelection) bridgeVariables.getSelection();
				// Add is enabled only for a selected non-IBM bridge entry, so the first element is
				// that entry.
				BridgeVariableEntry entry = (BridgeVariableEntry) selection.getFirstElement();
				if(entry.getPortletjars() != null)
				{
					List jars = entry.getPortletjars();
					// updatedList is the entry's own list, so the appends below go straight into
					// it; a null list is replaced by the new ArrayList.
					updatedList = jars;
				}
				for (int i=0; i<portletBridgeJars.length ; i++) {
					// Example: filter path "/opt/libs" and file "bridge.jar" give "/opt/libs" +
					// separator + "bridge.jar"; paths already present and files named like the IBM
					// jar are skipped.
					if(!portletBridgeJars[i].equals(DEFAULT_IBM_BRIDGE_JAR) && !updatedList.contains(filterPath + File.separator + portletBridgeJars[i])){
						updatedList.add(filterPath + File.separator + portletBridgeJars[i]);
					}
				}
				entry.setPortletJars(updatedList);
				markAdded(entry.getName());
				// Re-setting the input rebuilds the tree, after which the default is re-bolded and
				// the entry expanded to show its new jars.
				bridgeVariables.setInput(allVariables);
				selectDefaultEntry(getDefaultEntry());
				bridgeVariables.setExpandedState(entry, true);
				
			}
		}
	}
	
	/**
	 * To remove the portlet bridge variable from list
	 * @param selection selection
	 */
	private void removePortletBridgeVariable(ISelection selection) {
		Iterator entries = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (!ssel.isEmpty()) {
				for (entries = ssel.iterator(); entries.hasNext();) {
					BridgeVariableEntry entry = (BridgeVariableEntry) entries.next();
					String name = entry.getName();
					// The removed token is keyed by name plus type, the stored key form, so
					// performOk deletes that key.
					markRemoved(name + entry.getType());
					allVariables.remove(entry);
					bridgeVariables.setInput(allVariables);
					// Removing the current default hands the default role to the IBM bridge;
					// otherwise the existing default is re-marked on the rebuilt tree.
					if( defaultBridgeName.equals(entry.getName())){
						for(Iterator iter = allVariables.iterator(); iter.hasNext();){
							BridgeVariableEntry entry1 = (BridgeVariableEntry)iter.next();
							if(entry1.getName().equals(DEFAULT_IBM_BRIDGE)){								
								selectDefaultEntry(entry1);
							}
						}
					}
					else{
						selectDefaultEntry(getDefaultEntry());
					}
				}
			}
		}
	}
	
	/**
	 * To check the availability of passed on portletbridge
	 * @param name name of the portlet bridge
	 * @return boolean value , if there is already available than it will return true else false
	 */
	boolean isEntryPresent(String name){
		// Exact, case-sensitive match on name, although the tree's sorter compares names ignoring
		// case.
		for(Iterator iter= allVariables.iterator(); iter.hasNext();){
			BridgeVariableEntry entry1 = (BridgeVariableEntry) iter.next();
			if(entry1.getName().equals(name)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * To get the default entry
	 * @return entry entry object 
	 */
	private BridgeVariableEntry getDefaultEntry() {
		String selectedValue = PortletWizardPlugin.getDefault().getPreferenceStore().getString(P_PATH);
		// When the stored value and defaultBridgeName differ, defaultBridgeName wins, so the
		// result follows the page's current default.
		if(!selectedValue.equals(defaultBridgeName)){
			selectedValue = defaultBridgeName;
		}
		for(Iterator iter = allVariables.iterator(); iter.hasNext();){
			BridgeVariableEntry entry = (BridgeVariableEntry)iter.next();
			// Returns the first entry, in HashSet order, whose name contains the chosen string.
			if(entry.getName().contains(selectedValue)){
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * Opens up a new Portlet bridge variable dialog.
	 */
	private void addPortletBridgeVariable() {
		PortletBridgeVariableDialog dlg = PortletBridgeVariableDialog.openNew(this);
		if (dlg != null) {
			String name = dlg.getVariableName();
			String type = dlg.getVariableLocation();
			
			// A new entry has a null jar list; performOk stores it with the EMPTY_STRING value.
			BridgeVariableEntry entry = new BridgeVariableEntry(name, type);												
			allVariables.add(entry);
			bridgeVariables.setInput(allVariables);
			// Selecting the new entry fires the selection listener, so the buttons update for it.
			bridgeVariables.setSelection(new StructuredSelection(entry));
			markAdded(name);
			selectDefaultEntry(getDefaultEntry());
		}
	}
	
	private void markAdded(String variableName) {
		// Removed then added becomes changed, changed stays changed, anything else becomes added;
		// removing then re-adding "X" leaves "X" changed.
		Object currentChange = variableChanges.get(variableName);
		if (currentChange == removedToken) {
			variableChanges.put(variableName, changedToken);
		} else if (currentChange == changedToken) {
			// no-op
		} else {
			variableChanges.put(variableName, addedToken);
		}
	}
	
	boolean isAdded(String variableName) {
		if (variableChanges.get(variableName) == addedToken)
			return true;
		return false;
	}
	
	private void markRemoved(String variableName) {
		// An added key that is removed again drops out of the map, because it was never written;
		// any other key becomes removed.
		Object currentChange = variableChanges.get(variableName);
		if (currentChange == addedToken) {
			variableChanges.remove(variableName);
		} else {
			variableChanges.put(variableName, removedToken);
		}
	}
	
	boolean isRemoved(String variableName) {
		if (variableChanges.get(variableName) == removedToken)
			return true;
		return false;
	}
	
	private void markChanged(String variableName) {
		// An added key stays added; anything else becomes changed.
		Object currentChange = variableChanges.get(variableName);
		if (currentChange == addedToken) {
			// no-op
		} else {
			variableChanges.put(variableName, changedToken);
		}
	}
	
	boolean isChanged(String variableName) {
		if (variableChanges.get(variableName) == changedToken)
			return true;
		return false;
	}
	
	
	public BridgeVariableEntry getSelectedEntry() {
		return (BridgeVariableEntry) ((IStructuredSelection) getSelection()).getFirstElement();
	}

	
	public boolean performCancel() {
		// The current default choice is written even on cancel, while variable edits are
		// discarded.
		if(defaultBridgeName != null){
			PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_PATH,defaultBridgeName);
		}
		else{
			PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_PATH,DEFAULT_IBM_BRIDGE);
		}
		PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_IBM_PATH,DEFAULT_IBM_BRIDGE);
		return true;
	}

	/**
	 * write the jsf jar paths and the selected bridge variable on OK
	 */
	public boolean performOk() {
		try {
			// Deletes every removed key by setting it to null, then drops it via the iterator's
			// remove, which is allowed during iteration.
			for (Iterator iter = variableChanges.keySet().iterator(); iter.hasNext();) {
				String name = (String) iter.next();
				if (isRemoved(name)) {
					bridgeVariableManager.setValue(name, null);
					iter.remove();
				}
			}
			// getElements ignores its argument and returns the current entry set.
			Object[] variables = bridgeVariablesContent.getElements(null);
			for (int i = 0; i < variables.length; i++) {
				BridgeVariableEntry entry = (BridgeVariableEntry) variables[i];
				String name = entry.getName();
				/*
				 * add the format to the preference store
				 * store the paths of each jars separated by $.
				 */
				if(entry.getPortletjars() != null)
				{
					StringBuffer portletBridgeJars = new StringBuffer(entry.getPortletjars().size());
					List jars = entry.getPortletjars();
					for(int j = 0; j < jars.size(); j++){
						// Each jar is followed by the delimiter, so ["/a.jar", "/b.jar"] is stored
						// as "/a.jar$/b.jar$".
						portletBridgeJars.append(jars.get(j)+FILE_DELIMITER);
					}
					// Spaces are stripped from the type, so a dialog type "JSR 286" is stored as
					// key suffix "JSR286", the form initialize parses.
					bridgeVariableManager.setValue(name + entry.getType().replace(" ",""), portletBridgeJars.toString());
					// Clears any added or changed token kept under the bare name now that the
					// entry is written.
					variableChanges.remove(name);
				}
				else{
					/*
					 * write a blank space to the preference store for a variable created without jars
					 */
					bridgeVariableManager.setValue(name + entry.getType().replace(" ",""), EMPTY_STRING);
					variableChanges.remove(name);
				}
			}
			if(defaultBridgeName != null){
				PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_PATH,defaultBridgeName);
			}
			else{
				PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_PATH,DEFAULT_IBM_BRIDGE);
			}
			// Always records the IBM bridge name under P_IBM_PATH on a successful save.
			PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_IBM_PATH,DEFAULT_IBM_BRIDGE);
			return true;
		} catch (CoreException e) {
		}
		// Reached only after a CoreException; returning false keeps the page open, and writes made
		// before the failure stay in the store.
		return false;
	}

	
	public void init(IWorkbench workbench) {
		
	}


}
