package com.ibm.etools.mft.navigator.workingsets;

import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetEditWizard;

/**
 * Per-navigator helper for the navigator's working set combo and the checked/expanded elements
 * kept for each working set; one shared instance is rebuilt whenever the navigator changes.
 */
public class BrokerWorkingSetUtils {

	private static BrokerWorkingSetUtils fInstance = null;

	public static final String BROKER_WORKINGSET_ID = "com.ibm.etools.mft.navigator.BrokerWorkingSet"; //$NON-NLS-1$

	/** the Broker working set id used for application/library working sets */
	public static final String BROKER_WORKINGSET_FOR_APPLIB_ID = "com.ibm.etools.mft.navigator.BrokerWorkingSet.AppLib"; //$NON-NLS-1$

	public static final String BROKER_WS_ALLRESOURCES = WorkingSetMessages
			.getString("BrokerWorkingSetCombo.allResources"); //$NON-NLS-1$
	private static final String BROKER_WS_NEW = WorkingSetMessages
			.getString("BrokerWorkingSetCombo.new"); //$NON-NLS-1$
	private static final String BROKER_WS_EDIT = WorkingSetMessages
			.getString("BrokerWorkingSetCombo.edit"); //$NON-NLS-1$
	private static final String BROKER_WS_DELETE = WorkingSetMessages
			.getString("BrokerWorkingSetCombo.delete"); //$NON-NLS-1$

	// element map tag
	public static final String TAG_CE_MAP = "elementMap"; //$NON-NLS-1$
	// element name attribute
	public static final String TAG_CE_NAME = "name"; //$NON-NLS-1$
	// element item tag
	public static final String TAG_CE_ITEM = "item"; //$NON-NLS-1$
	// element factory id attribute
	public static final String TAG_CE_FACTORY_ID = "factoryID"; //$NON-NLS-1$

	private static WorkingSetActionGroup fWSActionGroup = null;

	private NamespaceNavigator fNavigator;

	// Use this map to remember checked elements for each workingset.
	private HashMap fWSCheckedElements = null;

	// cache instance
	/**
	 * Returns an instance of BrokerWorkingSetUtils, only when Navigator View is active.
	 * Otherwise return null;
	 * 
	 * @return BrokerWorkingSetUtils
	 */
	public static final BrokerWorkingSetUtils getInstance() {
		// The action group is refreshed on every call, and the instance methods use this static
		// field, so they act on whichever group was fetched last.
		fWSActionGroup = WorkingSetActionGroup.getInstance();
		if (fWSActionGroup == null)
			return null;

		// Recreate the instance when the action group now reports a different navigator, so combo
		// updates always reach the current view; a new instance starts with no checked-element map
		// until restoreState runs.
		if (fInstance == null || fInstance.fNavigator != fWSActionGroup.getNavigator()) {
			fInstance = new BrokerWorkingSetUtils(fWSActionGroup.getNavigator());
		}

		return fInstance;
	}

	/**
	 * private Constructor
	 */
	private BrokerWorkingSetUtils(NamespaceNavigator navigator) {
		this.fNavigator = navigator;
	}

	/**
	 * Put checked folder/file for the given working set
	 * 
	 * @param wsName working set name
	 * @param elements checked/expanded Elements of the given wsName
	 */
	public void putWSCheckedElements(String wsName, IAdaptable[] elements) {
		// The map is only created in restoreState; calling this, or the get/remove methods, before
		// a restore throws a NullPointerException.
		fWSCheckedElements.put(wsName, elements);
	}

	/**
	 * Get checked folder/file for the given working set
	 * 
	 * @param wsName
	 *            working set name
	 * @return IAdaptable[] checked/expanded elements of the given wsName. If
	 *         not found in cache, read from working set.
	 */
	public IAdaptable[] getWSCheckedElements(String wsName) {
		// A cached array is returned even when it is empty; only a missing entry falls back to the
		// working set, and null comes back when no working set has this name.
		IAdaptable[] elements = (IAdaptable[]) fWSCheckedElements.get(wsName);
		if (elements == null) {
			// not cached, fall back to the elements of the working set
			IWorkingSet workingSet = PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSet(wsName);
			if (workingSet != null)
				elements = workingSet.getElements();
		}
		return elements;
	}

	/**
	 * Remove mapping entry for given working set name from the map.
	 * 
	 * @param wsName
	 *            working set name
	 */
	public void removeWSCheckedElements(String wsName) {
		fWSCheckedElements.remove(wsName);
	}

	public void updateWorkingSetCombo() {
		setWorkingSetCombo();
		setWorkingSetComboText();
	}

	public void setWorkingSetComboText() {
		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		if (workingSet == null) {
			fNavigator.setWorkingSetComboText(BROKER_WS_ALLRESOURCES);
		} else {
			fNavigator.setWorkingSetComboText(workingSet.getName());
		}
	}

	public void setWorkingSetCombo() {
		fNavigator.setWorkingSetCombo(getWorkingSetNames());
		// Fixed entries follow the sorted working set names, so a selected string equal to one of
		// these labels is handled as an action in doWSComboSelected, not as a working set name.
		fNavigator.addWorkingSetComboItem(BROKER_WS_ALLRESOURCES);
		fNavigator.addWorkingSetComboItem(BROKER_WS_NEW);
		//only show edit and delete when working set is selected in the view
		if (fWSActionGroup.getWorkingSet() != null) {
			fNavigator.addWorkingSetComboItem(BROKER_WS_EDIT);
			fNavigator.addWorkingSetComboItem(BROKER_WS_DELETE);
		}
	}

	/**
	 * returns a String array of all existing working set names
	 * 
	 * @return String[] with names
	 */
	private String[] getWorkingSetNames() {

		List workingSetList = Arrays.asList(PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets());
		// Sorting the list view also reorders the array returned by the manager, since
		// Arrays.asList writes through to it.
		Collections.sort(workingSetList, new WorkingSetComparator());
		ArrayList workingSetNames = new ArrayList();

		Iterator iterator = workingSetList.iterator();
		while (iterator.hasNext()) {
			IWorkingSet workingSet = (IWorkingSet) iterator.next();
			if (workingSet != null) {
				workingSetNames.add(workingSet.getName());
			}

		}

		// Returns null rather than an empty array when no working set exists.
		if (workingSetNames.isEmpty()) {
			return null;
		}

		String[] names = new String[workingSetNames.size()];
		workingSetNames.toArray(names);
		return names;
	}

	/**
	 * Saves the working set state and the checked elements in a memento.
	 * 
	 * @param memento
	 *            the memento to save the state in
	 */
	public void saveState(IMemento memento) {
		fWSActionGroup.saveState(memento);

		// Each map entry becomes one elementMap child named after the working set; elements with
		// no IPersistableElement adapter are dropped, so a restore can return fewer elements than
		// were saved.
		Iterator iterator = fWSCheckedElements.entrySet().iterator();
		while (iterator.hasNext()) {
			IMemento mapElement = memento.createChild(TAG_CE_MAP);
			Map.Entry entry = (Map.Entry) iterator.next();
			// write working set name
			mapElement.putString(TAG_CE_NAME, (String) entry.getKey());

			// write elements of a working set that are checked/expanded
			IAdaptable[] elements = (IAdaptable[]) entry.getValue();
			for (int j = 0; j < elements.length; j++) {
				// try to save element if it is persistable
				final Class clazz = persistableElementClass == null ? (persistableElementClass = loadClass("org.eclipse.ui.IPersistableElement")) : persistableElementClass; //$NON-NLS-1$
				IPersistableElement persitableElement = (IPersistableElement) elements[j].getAdapter(clazz);
				if (persitableElement != null) {
					IMemento itemChild = mapElement.createChild(TAG_CE_ITEM);
					itemChild.putString(TAG_CE_FACTORY_ID, persitableElement.getFactoryId());
					persitableElement.saveState(itemChild);
				}
			}
		}
	}

	static Class persistableElementClass;

	/**
	 * Loads the class with the given fully qualified name
	 */
	static Class loadClass(String fullyQualifiedClassName) {
		try {
			return Class.forName(fullyQualifiedClassName);
		} catch (ClassNotFoundException exception) {
			// A missing class is rethrown as an Error, so it is not caught by callers that catch
			// Exception.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	/**
	 * Restores the working set state and the checked elements from a memento.
	 * 
	 * @param memento
	 *            the memento to restore the state from
	 */
	public void restoreState(IMemento memento) {
		fWSActionGroup.restoreState(memento);

		// Restore checkbox selections & expanded elements
		fWSCheckedElements = new HashMap();
		try {
			IMemento[] mapElements = memento.getChildren(TAG_CE_MAP);
			for (int i = 0; i < mapElements.length; ++i) {
				String wsName = mapElements[i].getString(TAG_CE_NAME);
				if (wsName != null) {
					//restore checked elements
					IMemento[] itemChildren = mapElements[i].getChildren(TAG_CE_ITEM);
					// A set drops duplicate restored elements; their order in the stored array is
					// not kept.
					Set elements = new HashSet();
					for (int j = 0; j < itemChildren.length; ++j) {
						IMemento itemChild = itemChildren[j];
						String factoryID = itemChild.getString(TAG_CE_FACTORY_ID);
						if (factoryID == null) {
							System.out.println("Unable to restore working set item - no factory ID."); //$NON-NLS-1$
							continue;
						}
						IElementFactory factory = PlatformUI.getWorkbench().getElementFactory(factoryID);
						if (factory == null) {
							System.out.println("Unable to restore working set item - cannot instantiate factory: " + factoryID); //$NON-NLS-1$
							continue;
						}
						IAdaptable element = factory.createElement(itemChild);
						if (element == null) {
							System.out.println("Unable to restore working set item - cannot instantiate item: " + factoryID); //$NON-NLS-1$
							continue;
						}
						elements.add(element);
					}

					// A working set whose items all fail to restore still gets an entry, an empty
					// array, and that empty entry hides the fallback in getWSCheckedElements.
					fWSCheckedElements.put(wsName, elements.toArray(new IAdaptable[elements.size()]));
				}
			}
		} catch (Exception e) {
			// Ignore - cannot read checked elements
		}
	}

	/**
	 * Switch to the working set selected in the working set combo box, or to
	 * deselect/change selected working set, or to create a new working set
	 * 
	 * @param selected
	 *            working set name
	 */
	public void doWSComboSelected(String selected) {
		// Fixed labels are tested first, so a working set named like one of them cannot be
		// selected through the combo.
		if (BROKER_WS_ALLRESOURCES.equals(selected)) {
			clearWorkingSet();
		} else if (BROKER_WS_NEW.equals(selected)) {
			createWorkingSet();
		} else if (BROKER_WS_EDIT.equals(selected)) {
			editWorkingSet();
		} else if (BROKER_WS_DELETE.equals(selected)) {
			deleteWorkingSet();
		} else {
			changeWorkingSet(selected);
		}
	}

	private void clearWorkingSet() {
		fWSActionGroup.setWorkingSet(null, true);
	}

	private void createWorkingSet() {
		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		BrokerWorkingSetNewWizard wizard = new BrokerWorkingSetNewWizard();
		WizardDialog dialog = new WizardDialog(parentShell, wizard);
		dialog.create();

		// On cancel the combo text is reset, because the combo currently shows the chosen action
		// label instead of a working set name.
		if (dialog.open() == Window.OK) {
			IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();

			IWorkingSet workingSet = wizard.getSelection();
			manager.addWorkingSet(workingSet);
			fWSActionGroup.setWorkingSet(workingSet, true);
			manager.addRecentWorkingSet(workingSet);

		} else {
			setWorkingSetComboText();
		}
	}

	private void editWorkingSet() {

		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		if (workingSet == null) {
			return;
		}

		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSetEditWizard wizard = manager.createWorkingSetEditWizard(workingSet);
		if (wizard == null) {
			MessageDialog.openError(parentShell, WorkingSetMessages
					.getString("EditWorkingSetAction.error.nowizard.title"), //$NON-NLS-1$
					WorkingSetMessages.getString("EditWorkingSetAction.error.nowizard.message")); //$NON-NLS-1$
			return;
		}

		WizardDialog dialog = new WizardDialog(parentShell, wizard);
		dialog.create();
		if (dialog.open() == Window.OK) {
			fWSActionGroup.setWorkingSet(wizard.getSelection(), true);
		} else {
			setWorkingSetComboText();
		}
	}

	private void deleteWorkingSet() {

		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		if (workingSet == null) {
			return;
		}

		Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		String title = WorkingSetMessages.getString("DeleteActiveWorkingSet.title"); //$NON-NLS-1$
		String message = WorkingSetMessages.getFormattedString("DeleteActiveWorkingSet.message", //$NON-NLS-1$
				workingSet.getName());

		if (MessageDialog.openConfirm(parentShell, title, message)) {
			manager.removeWorkingSet(workingSet);
			fWSActionGroup.setWorkingSet(null, true);
		} else {
			setWorkingSetComboText();
		}
	}

	private void changeWorkingSet(String selected) {

		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		// getWorkingSet returns null for an unknown name, and then no working set is active.
		IWorkingSet workingSet = manager.getWorkingSet(selected);

		fWSActionGroup.setWorkingSet(workingSet, true);
		manager.addRecentWorkingSet(workingSet);
	}

	/**
	 * return String with the name of the active workingset, null if no
	 * workingset selected
	 * 
	 * @return String active workingSet name
	 */
	public String getActiveBrokerWorkingSetName() {

		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		// Only working sets carrying the broker id count; any other active working set gives null.
		if (workingSet != null && BROKER_WORKINGSET_ID.equals(workingSet.getId())) {
			return workingSet.getName();
		}

		return null;
	}

	/**
	 * returns an array of Broker Working Set names
	 * 
	 * @return String[] with workingSet names, null if no workingSet exists
	 */
	public String[] getBrokerWorkingSetNames() {

		List workingSetList = Arrays.asList(PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets());
		Collections.sort(workingSetList, new WorkingSetComparator());
		ArrayList workingSetNames = new ArrayList();

		Iterator iterator = workingSetList.iterator();
		while (iterator.hasNext()) {
			IWorkingSet workingSet = (IWorkingSet) iterator.next();
			if (workingSet != null && BROKER_WORKINGSET_ID.equals(workingSet.getId())) {
				workingSetNames.add(workingSet.getName());
			}

		}

		if (workingSetNames.isEmpty()) {
			return null;
		}

		String[] names = new String[workingSetNames.size()];
		workingSetNames.toArray(names);
		return names;
	}

	/**
	 * validates the workingset name
	 * 
	 * @param wsName
	 *            name for workingset
	 * @throws InvalidWSNameException
	 */
	public void validateWSName(String wsName) throws InvalidWSNameException {

		// Rules: the name must not be null or blank, must have no leading or trailing whitespace,
		// and must not match any existing working set name of any type.
		if (wsName == null || "".equals(wsName.trim())) { //$NON-NLS-1$
			throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.nameMustNotBeEmpty"));//$NON-NLS-1$
		}

		if (!wsName.equals(wsName.trim())) {
			throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.nameWhitespace"));//$NON-NLS-1$
		}

		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet[] workingsets = manager.getWorkingSets();

		for (int i = 0; i < workingsets.length; ++i) {
			if (wsName.equals(workingsets[i].getName())) {
				throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.workingSetExists"));//$NON-NLS-1$
			}
		}
	}

	/**
	 * Creates a new Broker Working Set, sets it active in the view and adds the
	 * checked elements to the new working set
	 * 
	 * @param wsName
	 *            name for new workingset
	 * @param elements
	 *            resources to be added to workingset
	 * @throws InvalidWSNameException
	 */
	public void createBrokerWorkingSet(String wsName, IAdaptable[] elements) throws InvalidWSNameException {
		validateWSName(wsName);

		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet workingSet = manager.createWorkingSet(wsName, elements);
		// The broker id is set before the set is registered, so broker-only lookups find it right
		// away.
		workingSet.setId(BROKER_WORKINGSET_ID);
		manager.addWorkingSet(workingSet);
		fWSActionGroup.setWorkingSet(workingSet, true);
		manager.addRecentWorkingSet(workingSet);

		putWSCheckedElements(wsName, elements);
	}

	/**
	 * Adds resources to a already existing workingset.
	 * 
	 * @param wsName
	 *            name for existing workingset
	 * @param elements
	 *            resources to be added
	 * @throws InvalidWSNameException
	 */
	public void addBrokerWorkingSetElements(String wsName, IAdaptable[] elements) throws InvalidWSNameException {

		if (wsName == null || "".equals(wsName.trim())) { //$NON-NLS-1$
			throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.nameMustNotBeEmpty"));//$NON-NLS-1$
		}

		if (!wsName.equals(wsName.trim())) {
			throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.nameWhitespace"));//$NON-NLS-1$
		}

		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet[] workingsets = manager.getWorkingSets();
		IWorkingSet workingSet = null;

		for (int i = 0; i < workingsets.length; ++i) {
			// The name must belong to a broker working set; a working set of another type with the
			// same name is reported as not found.
			if (wsName.equals(workingsets[i].getName())
					&& BrokerWorkingSetUtils.BROKER_WORKINGSET_ID.equals(workingsets[i].getId())) {
				workingSet = workingsets[i];
				break;
			}
		}

		if (workingSet == null) {
			throw new InvalidWSNameException(WorkingSetMessages.getString("validateWSName.nameNotFound"));//$NON-NLS-1$
		}

		addWorkingSetElements(workingSet, elements);
		updateCheckedElements(wsName, elements);
	}

	/**
	 * Adds resources to the active broker workingset.
	 * 
	 * @param elements
	 *            resources to be added
	 */
	public boolean addBrokerWorkingSetElements(IAdaptable[] elements) {

		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		if (workingSet != null && BROKER_WORKINGSET_ID.equals(workingSet.getId())) {
			addWorkingSetElements(workingSet, elements);
			updateCheckedElements(workingSet.getName(), elements);
			return true;
		} else
			return false;
	}

	/**
	 * Adds resources to the active workingset.
	 * 
	 * @param elements
	 *            resources to be added
	 */
	public boolean addWorkingSetElements(IAdaptable[] elements) {
		IWorkingSet workingSet = fWSActionGroup.getWorkingSet();
		if (workingSet == null)
			return false;
		// Only elements not already checked are added; if nothing is new, the working set stays
		// unchanged and false is returned.
		List newElementList = getNewList(getWSCheckedElements(workingSet.getName()), elements);
		if (newElementList.size() == 0)
			return false;

		IAdaptable[] newElements = new IAdaptable[newElementList.size()];
		newElementList.toArray(newElements);
		addWorkingSetElements(workingSet, newElements);
		updateCheckedElements(workingSet.getName(), newElements);
		return true;
	}

	/**
	 * get new item added to selectedList
	 * 	
	 * @param checkedList list of checked items
	 * @param selectedList list of selected items
	 * @return newList items existed in selectedList, not in checkedList
	 */
	private List getNewList(IAdaptable[] checkedList, IAdaptable[] selectedList) {
		// contains uses equals, so an element counts as checked when an equal adaptable is already
		// there.
		List checked = Arrays.asList(checkedList);
		List newList = new ArrayList();
		for (int i = 0; i < selectedList.length; i++) {
			if (!checked.contains(selectedList[i]))
				newList.add(selectedList[i]);
		}
		return newList;
	}

	/**
	 * logic for adding checked items to working set
	 * 
	 * @param workingSet
	 *            workingSet resources will be added to
	 * @param adaptableElements
	 *            checked resources
	 */
	private void addWorkingSetElements(IWorkingSet workingSet, IAdaptable[] adaptableElements) {

		// A set merges the elements without duplicates, and their order in the working set is not
		// kept.
		Set set = new HashSet();

		List existingElements = Arrays.asList(workingSet.getElements());
		List newElements = Arrays.asList(adaptableElements);

		set.addAll(existingElements);
		set.addAll(newElements);

		workingSet.setElements((IAdaptable[]) set.toArray(new IAdaptable[set.size()]));

		// The working set is reselected after its elements change so the view and the recent list
		// show it.
		fWSActionGroup.setWorkingSet(workingSet, true);
		PlatformUI.getWorkbench().getWorkingSetManager().addRecentWorkingSet(workingSet);
	}

	/**
	 * Updates wsCheckedElements
	 * 
	 * @param wsName
	 *            workingsetName
	 * @param adaptableElements
	 *            checked resources
	 */
	private void updateCheckedElements(String wsName, IAdaptable[] adaptableElements) {

		Set set = new HashSet();

		// Throws NullPointerException when no cached entry exists and no working set has this
		// name.
		List existingElements = Arrays.asList(getWSCheckedElements(wsName));
		List newElements = Arrays.asList(adaptableElements);

		set.addAll(existingElements);
		set.addAll(newElements);

		putWSCheckedElements(wsName, (IAdaptable[]) set.toArray(new IAdaptable[set.size()]));
	}

	public void showHideQSLinkWorkingSet(boolean show) {
		fNavigator.showHideQSLinkWorkingSet(show);
	}

	/**
	 * Delete the named working sets (the working sets of the pattern instance, application and
	 * library projects that the navigator's delete action removes), and clear the active working set.
	 * 
	 * @param wsNames the working sets
	 */
	public void deleteWorkingSetsWithoutPrompting(List<String> wsNames) {
		// Both a null list and an empty list leave the active working set unchanged.
		int size = wsNames == null ? 0 : wsNames.size();
		if (size == 0) {
			return;
		}

		// delete working set
		IWorkingSet ws = null;
		IWorkingSetManager wsMgr = PlatformUI.getWorkbench().getWorkingSetManager();
		for (Iterator it = wsNames.iterator(); it.hasNext();) {
			ws = wsMgr.getWorkingSet((String) it.next());
			if (ws != null) {
				wsMgr.removeWorkingSet(ws);
			}
		}

		// clear the active working set
		fWSActionGroup.setWorkingSet(null, true);
	}

	/**
	 * Delete the working set.
	 * 
	 * @param wsName working set to delete
	 */
	public void deleteWorkingSetWithoutPrompting(String wsName) {
		// Blank or whitespace-only names are ignored.
		if (wsName == null || wsName.trim().length() == 0) {
			return;
		}

		// delete working set
		IWorkingSet activeWS = fWSActionGroup.getWorkingSet();
		String sActiveWS = activeWS == null ? null : activeWS.getName();
		IWorkingSetManager wsMgr = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet ws = wsMgr.getWorkingSet(wsName);
		if (ws != null) {
			wsMgr.removeWorkingSet(ws);
		}

		// if active working set was deleted, clear the active working set
		if (wsName.equals(sActiveWS)) {
			fWSActionGroup.setWorkingSet(null, true);
		}
	}

	/**
	 * Return the Broker working set currently selected, or null when none or another working set
	 * is selected.
	 * 
	 * @return IWorkingSet active working set
	 */
	public IWorkingSet getActiveBrokerWorkingSet() {
		IWorkingSet res = fWSActionGroup.getWorkingSet();
		if (res == null || !isBrokerWorkingSet(res)) {
			return null;
		}
		return res;
	}

	/**
	 * Add the working set to the set of working sets, select it and save its checked elements.
	 * <p>
	 * The name cannot be empty and cannot already exist.
	 * 
	 * @param wsName working set name; can't be empty; has to be unique
	 * @param elements adaptables or null
	 * @param wsFactoryID the id of the factory used to create the working set
	 */
	public void createBrokerWorkingSet(String wsName, IAdaptable[] elements, String wsFactoryID)
			throws InvalidWSNameException {
		validateWSName(wsName);

		IWorkingSetManager wsMgr = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet workingSet = wsMgr.createWorkingSet(wsName, elements);
		workingSet.setId(wsFactoryID);
		wsMgr.addWorkingSet(workingSet);

		// select the new working set that has just been created
		fWSActionGroup.setWorkingSet(workingSet, true);
		wsMgr.addRecentWorkingSet(workingSet);

		// save the checked elements
		putWSCheckedElements(wsName, elements);
	}

	/**
	 * Select the given working set. Do not save the working set name or checked elements.
	 * 
	 * @param workingSet the working set to select
	 */
	public void selectBrokerWorkingSet(IWorkingSet workingSet) {
		IWorkingSetManager wsMgr = PlatformUI.getWorkbench().getWorkingSetManager();
		fWSActionGroup.setWorkingSet(workingSet, true);
		wsMgr.addRecentWorkingSet(workingSet);
	}

	/**
	 * Return true/false to indicate if this is a Broker working set (plain or application/library).
	 */
	public static boolean isBrokerWorkingSet(IWorkingSet ws) {
		return BROKER_WORKINGSET_ID.equals(ws.getId())
				|| BROKER_WORKINGSET_FOR_APPLIB_ID.equals(ws.getId());
	}

	/**
	 * Return true/false to indicate if this is an application library working set.
	 */
	public static boolean isBrokerWorkingSetForAppLib(IWorkingSet ws) {
		return BROKER_WORKINGSET_FOR_APPLIB_ID.equals(ws.getId());
	}

	/**
	 * Return the application/library name extracted from the working set name.
	 */
	public static String extractAppLibName(String name) {
		return ApplicationLibraryHelper.getApplicationLibraryFromWorkingSetName(name);
	}

	/**
	 * Return the working set name. It will start with "[" and end with "]".
	 */
	public static String getAppLibWorkingSetName(String name) {
		return new StringBuilder("[").append(name).append("]").toString();//$NON-NLS-1$//$NON-NLS-2$
	}
}
