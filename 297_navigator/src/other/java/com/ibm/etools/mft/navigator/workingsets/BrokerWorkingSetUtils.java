package com.ibm.etools.mft.navigator.workingsets;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetEditWizard;

/**
 * Broker specific working set utilities. This class is used to manipulate the Broker working set
 * items. Is a singleton and is used by the Broker extensions of the working set actions.
 */
public class BrokerWorkingSetUtils {

    /** the instance */
    private static BrokerWorkingSetUtils fInstance = null;

    /** the Broker working set id */
    public static final String BROKER_WORKINGSET_ID = "com.ibm.etools.mft.navigator.BrokerWorkingSet"; //$NON-NLS-1$

    /** the Broker working set id used for application/library working sets */
    public static final String BROKER_WORKINGSET_FOR_APPLIB_ID = "com.ibm.etools.mft.navigator.BrokerWorkingSet.AppLib"; //$NON-NLS-1$

    public static final String BROKER_WS_ALLRESOURCES = NLS.bind(
            WorkingSetMessages.BrokerWorkingSetCombo_allResources,
            null);

    public static final String BROKER_WS_NEW = NLS.bind(WorkingSetMessages.BrokerWorkingSetCombo_new,
            null);

    public static final String BROKER_WS_EDIT = NLS.bind(WorkingSetMessages.BrokerWorkingSetCombo_edit,
            null);

    public static final String BROKER_WS_DELETE = NLS.bind(
            WorkingSetMessages.BrokerWorkingSetCombo_delete,
            null);

    /** Tags for working set state data. */
    public static final String TAG_CE_MAP = "elementMap"; //$NON-NLS-1$

    public static final String TAG_CE_NAME = "name"; //$NON-NLS-1$

    public static final String TAG_CE_ITEM = "item"; //$NON-NLS-1$

    public static final String TAG_CE_FACTORY_ID = "factoryID"; //$NON-NLS-1$

    /** The default working set action group. */
    private static WorkingSetActionGroup fWSActionGroup = null;

    /**
     * Records the user's checkbox selections.
     * <ul>
     * <li>Maps the ws name to the set of adaptable elements that the user checked.
     * </ul>
     */
    private HashMap fWSCheckedElements = null;

    /**
     * Get the singleton instance.
     * 
     * @see com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup#getInstance()
     */
    public static final BrokerWorkingSetUtils getInstance() {
        // Refreshes the shared action group on every call. When no action group is available this
        // returns null, even if an instance was created earlier, so callers must check for null.
        fWSActionGroup = WorkingSetActionGroup.getInstance();
        if (fWSActionGroup == null) {
            return null;
        }

        // Lazy creation, not synchronized; this assumes all calls come from the UI thread.
        if (fInstance == null) {
            fInstance = new BrokerWorkingSetUtils();
        }

        return fInstance;
    }

    /**
     * Put checked elements for a working set.
     * 
     * @param wsName string working set name
     * @param elements adaptables selected by user
     */
    public void putWSCheckedElements(String wsName, IAdaptable[] elements) {
        if (fWSCheckedElements != null) {
            fWSCheckedElements.put(wsName, elements);
        } else {
            fWSCheckedElements = new HashMap();
            fWSCheckedElements.put(wsName, elements);
        }

    }

    /**
     * Get checked elements for a working set.
     * 
     * @param wsName string working set name
     * @return adaptable array of objects; possibly empty
     */
    public IAdaptable[] getWSCheckedElements(String wsName) {
        // Before any put or restore the map is null, and an empty array is returned without
        // consulting the workbench.
        if (fWSCheckedElements == null) {
            return new IAdaptable[0];
        }

        // Falls back to the workbench working set's current elements when nothing has been
        // recorded under this name. That fallback is not stored back into the map.
        Object checked = fWSCheckedElements.get(wsName);
        if (checked == null) {
            IWorkingSet ws = PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSet(wsName);
            if (ws != null) {
                checked = ws.getElements();
            }
        }

        // Returns null when the map exists but neither the map nor the workbench knows the name.
        // Callers that wrap the result in Arrays.asList, such as updateCheckedElements and
        // getNewList, would fail on that null.
        return (IAdaptable[])checked;
    }

    /**
     * Remove checked elements for a working set.
     * 
     * @param wsName string working set name
     */
    public void removeWSCheckedElements(String wsName) {
        if (fWSCheckedElements != null) {
            fWSCheckedElements.remove(wsName);
        }
    }

    /**
     * Set up the working set top level combo.
     * 
     * @param navigator
     */
    public void updateWorkingSetCombo(NamespaceNavigator navigator) {
        setWorkingSetCombo(navigator);
        setWorkingSetComboText(navigator);
    }

    /**
     * Pick text that would be considered appropriate for the current working set.
     * 
     * @param navigator
     */
    public void setWorkingSetComboText(NamespaceNavigator navigator) {
        // Assumes getInstance() has already set fWSActionGroup; this is true for every instance
        // method, since the instance is only created through getInstance().
        IWorkingSet ws = fWSActionGroup.getWorkingSet(navigator);

        if (ws == null) {
            // All Resources is shown when no working set is active, and its text also serves as
            // the selected element.
            navigator.setWorkingSetComboText(BROKER_WS_ALLRESOURCES, BROKER_WS_ALLRESOURCES);
        } else {
            navigator.setWorkingSetComboText(ws, ws.getName());
        }
    }

    /**
     * The number of working sets.
     * 
     * @return int working set count
     */
    public int getWorkingSetCount() {
        return PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets().length;
    }

    /**
     * Initialize the working set combo.
     * 
     * @param navigator the active navigator
     */
    public void setWorkingSetCombo(NamespaceNavigator navigator) {
        // get the names of all working sets
        String[] wsKeys = getWorkingSetNames();

        // add any elements
        navigator.setWorkingSetCombo(wsKeys);

        // add the special commands
        navigator.addWorkingSetComboItem(BROKER_WS_ALLRESOURCES);
        // New is always offered. Edit and Delete are only added when a working set is active,
        // because both act on the active one.
        navigator.addWorkingSetComboItem(BROKER_WS_NEW);

        // check if a working set is selected
        IWorkingSet ws = fWSActionGroup.getWorkingSet(navigator);
        if (ws != null) {
            // enable Edit and Delete
            navigator.addWorkingSetComboItem(BROKER_WS_EDIT);
            navigator.addWorkingSetComboItem(BROKER_WS_DELETE);
        }
    }

    /**
     * Get an array of working set names.
     * 
     * @return String[] working set names
     */
    private String[] getWorkingSetNames() {
        List wsList =
                Arrays.asList(PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets());
        // Arrays.asList is backed by the array returned by the manager, so the sort reorders that
        // array in place. Sorting works, but adding to or removing from this list would throw.
        Collections.sort(wsList, new WorkingSetComparator());

        ArrayList nameList = new ArrayList();
        Iterator itr = wsList.iterator();
        while (itr.hasNext()) {
            IWorkingSet ws = (IWorkingSet)itr.next();
            if (ws != null) {
                nameList.add(ws.getName());
            }
        }

        if (nameList.isEmpty()) {
            // With no working sets this returns null, not an empty array.
            // navigator.setWorkingSetCombo therefore receives null.
            return null;
        }

        String[] names = new String[nameList.size()];
        nameList.toArray(names);

        return names;
    }

    /**
     * Save state related to working sets.
     * 
     * @see com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup#saveState(IMemento)
     * @param memento
     */
    public void saveState(IMemento memento) {
        fWSActionGroup.saveState(memento);

        // persist the working set selection data
        if (fWSCheckedElements == null) {
            return;
        }

        Iterator i = fWSCheckedElements.entrySet().iterator();
        while (i.hasNext()) {
            // Writes one elementMap child per working set name, even when none of its elements can
            // be persisted. In that case restore gives the name an empty array.
            IMemento elementMap = memento.createChild(TAG_CE_MAP);

            Map.Entry checkedElement = (Map.Entry)i.next();
            elementMap.putString(TAG_CE_NAME, (String)checkedElement.getKey());

            IAdaptable[] selected = (IAdaptable[])checkedElement.getValue();
            for (int j = 0; j < selected.length; j++) {
                // Elements that do not adapt to IPersistableElement are silently dropped from the
                // saved state.
                IPersistableElement persistable =
                        (IPersistableElement)selected[j].getAdapter(IPersistableElement.class);
                if (persistable != null) {
                    IMemento item = elementMap.createChild(TAG_CE_ITEM);
                    // The factory id is written first so that restoreState can find the element
                    // factory before it recreates the element.
                    item.putString(TAG_CE_FACTORY_ID, persistable.getFactoryId());
                    persistable.saveState(item);
                }
            }
        }
    }

    /**
     * Restore state for working set selection.
     * 
     * @param memento IMemento for working set selection
     * @param navigator
     */
    public void restoreState(IMemento memento, NamespaceNavigator navigator) {
        // With a null memento neither the action group nor the checked-element map is restored.
        if (memento == null) {
            return;
        }

        // restore working set selection in WorkingSetActionGroup
        fWSActionGroup.restoreState(memento, navigator);

        // restore checked elements for each of the working sets
        fWSCheckedElements = new HashMap();

        // Any failure while restoring ends the loop quietly, and the maps already restored stay in
        // place.
        try {
            IMemento[] elementMaps = memento.getChildren(TAG_CE_MAP);

            for (int i = 0; i < elementMaps.length; ++i) {
                String name = elementMaps[i].getString(TAG_CE_NAME);

                // Entries without a name are skipped entirely, together with their items.
                if (name != null) {
                    IMemento[] items = elementMaps[i].getChildren(TAG_CE_ITEM);

                    // A set is used, so items that restore to equal elements collapse into one
                    // entry.
                    Set elements = new HashSet();
                    for (int j = 0; j < items.length; ++j) {
                        IMemento item = items[j];
                        String elementFactoryID = item.getString(TAG_CE_FACTORY_ID);

                        if (elementFactoryID == null) {
                            System.out.println("Unable to restore working set item - no factory ID."); //$NON-NLS-1$
                            continue;
                        }

                        IElementFactory factory =
                                PlatformUI.getWorkbench().getElementFactory(elementFactoryID);
                        if (factory == null) {
                            System.out.println("Unable to restore working set item - cannot instantiate factory: " //$NON-NLS-1$
                                    + elementFactoryID);
                            continue;
                        }

                        IAdaptable element = factory.createElement(item);
                        if (element == null) {
                            System.out.println("Unable to restore working set item - cannot instantiate item: " //$NON-NLS-1$
                                    + elementFactoryID);
                            continue;
                        }
                        elements.add(element);
                    }
                    // Stores an array, because getWSCheckedElements and saveState cast the map
                    // values to IAdaptable[].
                    fWSCheckedElements.put(name, elements
                            .toArray(new IAdaptable[elements.size()]));
                }
            }
        } catch (Exception ex) {
            // none worth noting
        }
    }

    /**
     * Now check the value of the selected option. Four groups:
     * 
     * <pre>
     *  <ol>
     *      <li>ALL_RESOURCES - clear the current working set
     *      <li>NEW - create a new working set
     *      <li>EDIT | REMOVE - performed on the active working set
     *      <li>other - change the working set to that selected value
     *      </ol>
     * </pre>
     * 
     * @param selection the selected value
     */
    public void doWSComboSelected(String selection) {
        // The special command strings are checked first. A working set whose name equals one of
        // those texts can therefore never be selected through the combo.
        if (BROKER_WS_ALLRESOURCES.equals(selection)) {
            clearWorkingSet();
        } else if (BROKER_WS_NEW.equals(selection)) {
            createWorkingSet();
        } else if (BROKER_WS_EDIT.equals(selection)) {
            editWorkingSet(fWSActionGroup.getActiveNavigator());
        } else if (BROKER_WS_DELETE.equals(selection)) {
            deleteWorkingSet(fWSActionGroup.getActiveNavigator());
        } else {
            // An unknown name gives a null working set, which the action group receives as a
            // clear. addRecentWorkingSet is then called with null.
            changeWorkingSet(selection);
        }
    }

    /**
     * Clear the current working set.
     */
    private void clearWorkingSet() {
        fWSActionGroup.setWorkingSet(null, true);
    }

    /**
     * Launch the Broker new wizard; Initialize the combo with the newly selected working set
     */
    public void createWorkingSet() {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        BrokerWorkingSetNewWizard wizard = new BrokerWorkingSetNewWizard();
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();
        if (dialog.open() == Window.OK) {
            IWorkingSetManager wsMgr =
                    PlatformUI.getWorkbench().getWorkingSetManager();

            IWorkingSet workingSet = wizard.getSelection();
            // The wizard's working set is registered with the manager before it is selected, so
            // the active working set is always one the manager knows.
            wsMgr.addWorkingSet(workingSet);

            fWSActionGroup.setWorkingSet(workingSet, true);
            wsMgr.addRecentWorkingSet(workingSet);

            // add the working set name to the combo
            setWorkingSetCombo(fWSActionGroup.getActiveNavigator());

            // select the new working set name
            fWSActionGroup.getActiveNavigator().setWorkingSetComboText(workingSet,
                workingSet.getName());

        } else {
            // just put back the current name
            setWorkingSetComboText(fWSActionGroup.getActiveNavigator());
        }
    }

    /**
     * Edit the working set.
     * 
     * @param navigator active navigator
     */
    public void editWorkingSet(NamespaceNavigator navigator) {
        IWorkingSet ws = fWSActionGroup.getWorkingSet(navigator);
        if (ws == null) {
            return;
        }

        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        // Application and library working sets are not editable here; their contents come from
        // project references.
        if (isBrokerWorkingSetForAppLib(ws)) {

            MessageDialog.openInformation(shell,
                NLS.bind(
                    WorkingSetMessages.EditWorkingSetAction_error_editAppLib_title,
                    null),
                NLS.bind(
                    WorkingSetMessages.EditWorkingSetAction_error_editAppLib_message,
                    null));
            return;
        }

        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        IWorkingSetEditWizard wizard = wsMgr.createWorkingSetEditWizard(ws);

        if (wizard == null) {
            MessageDialog.openError(shell,
                NLS.bind(
                    WorkingSetMessages.EditWorkingSetAction_error_nowizard_title,
                    null),
                NLS.bind(
                    WorkingSetMessages.EditWorkingSetAction_error_nowizard_message,
                    null));
            return;
        }

        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();
        if (dialog.open() == Window.OK) {
            // Whatever set the edit wizard returns becomes the active one.
            fWSActionGroup.setWorkingSet(wizard.getSelection(), true);
        } else {
            // just put back the current name
            setWorkingSetComboText(fWSActionGroup.getActiveNavigator());
        }
    }

    /**
     * Delete the named working sets.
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
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        for (Iterator it = wsNames.iterator(); it.hasNext();) {
            ws = wsMgr.getWorkingSet((String)it.next());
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
        String sActiveWS = getActiveWorkingSetName();
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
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
     * Delete the working set.
     * 
     * @param navigator active navigator
     */
    public void deleteWorkingSet(NamespaceNavigator navigator) {
        IWorkingSet ws = fWSActionGroup.getWorkingSet(navigator);
        if (ws == null) {
            return;
        }

        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        if (MessageDialog.openConfirm(shell, NLS.bind(
            WorkingSetMessages.DeleteActiveWorkingSet_title,
            null), NLS.bind(WorkingSetMessages.DeleteActiveWorkingSet_message, new Object[] {ws
                .getName()}))) {

            wsMgr.removeWorkingSet(ws);
            fWSActionGroup.setWorkingSet(null, true);

        } else {
            // just put back the current name
            setWorkingSetComboText(fWSActionGroup.getActiveNavigator());
        }
    }

    /**
     * Change the current working set.
     * 
     * @param selection name of the selected working set
     */
    private void changeWorkingSet(String selection) {
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        IWorkingSet workingSet = wsMgr.getWorkingSet(selection);
        fWSActionGroup.setWorkingSet(workingSet, true);
        wsMgr.addRecentWorkingSet(workingSet);
    }

    /* ************************************************************************************** */
    /*                MB Specific Working Set Support */
    /* ************************************************************************************** */

    /**
     * Return the Broker working set currently selected. If the default working set is selected - it
     * should be a Broker working set.
     * 
     * @return String active working set name
     */
    public String getActiveBrokerWorkingSetName() {
        return getActiveBrokerWorkingSetName(fWSActionGroup.getActiveNavigator());
    }

    /**
     * Return the Broker working set currently selected. If the default working set is selected - it
     * should be a Broker working set.
     * 
     * @return IWorkingSet active working set
     */
    public IWorkingSet getActiveBrokerWorkingSet() {
        // The second lookup repeats the first with the same navigator, so it cannot find anything
        // the first missed.
        IWorkingSet res = fWSActionGroup.getWorkingSet(fWSActionGroup.getActiveNavigator());
        if (res == null) {
            // check the default working set
            res = fWSActionGroup.getWorkingSet(fWSActionGroup.getActiveNavigator());
            if (res == null) {
                return null;
            }
        } else if (!isBrokerWorkingSet(res)) {
            // selected some other working set
            return null;
        }
        return res;
    }

    /**
     * Return the Broker working set name. If the default working set is selected - it should be a
     * Broker working set.
     * 
     * @param navigator active navigator
     * @return String active working set name
     */
    public String getActiveBrokerWorkingSetName(NamespaceNavigator navigator) {
        IWorkingSet workingSet = fWSActionGroup.getWorkingSet(navigator);
        if (workingSet == null) {
            // check the default working set
            workingSet = fWSActionGroup.getWorkingSet(fWSActionGroup.getActiveNavigator());
            if (workingSet == null) {
                return null;
            }
        } else if (!isBrokerWorkingSet(workingSet)) {
            // selected some other working set
            return null;
        }
        return workingSet.getName();
    }

    /**
     * Return the Broker or Non Broker working set name. If no working set is selected - return
     * null.
     * 
     * @return String working set name
     */
    private String getActiveWorkingSetName() {
        String result = null;

        // The fallback repeats the same lookup, so the result is just the active working set's
        // name or null.
        IWorkingSet workingSet = fWSActionGroup.getWorkingSet(fWSActionGroup.getActiveNavigator());
        if (workingSet == null) {
            workingSet = fWSActionGroup.getWorkingSet(fWSActionGroup.getActiveNavigator());
        }

        if (workingSet != null) {
            result = workingSet.getName();
        }

        return result;
    }

    /**
     * Get an array of working set names - this are all the Broker working sets.
     * 
     * @return String[] working set names
     */
    public String[] getBrokerWorkingSetNames() {
        List wsList =
                Arrays.asList(PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets());
        Collections.sort(wsList, new WorkingSetComparator());

        ArrayList nameList = new ArrayList();
        Iterator itr = wsList.iterator();
        while (itr.hasNext()) {
            IWorkingSet ws = (IWorkingSet)itr.next();
            if (ws != null && isBrokerWorkingSet(ws)) {
                nameList.add(ws.getName());
            }
        }

        if (nameList.isEmpty()) {
            // Returns null, not an empty array, when no Broker working sets exist.
            return null;
        }

        String[] names = new String[nameList.size()];
        nameList.toArray(names);

        return names;
    }

    /**
     * Validate the proposed working set name.
     * 
     * <pre>
     *  <ul>
     *  <li>It can't be null or empty.
     *  <li>There shouldn't be any trailing or lead whitespace.
     *  <li>It can't already exist as the name of any working set.
     *  </ul>
     *  </pre>
     * 
     * @param wsName working set name
     * @throws InvalidWSNameException
     */
    public void validateWSName(String wsName) throws InvalidWSNameException {
        // internal error - prompt user
        if (wsName == null || "".equals(wsName.trim()))
         {
            throw new InvalidWSNameException(NLS.bind(
                WorkingSetMessages.validateWSName_nameMustNotBeEmpty,
                null));
        }

        // check whitespace
        if (!wsName.equals(wsName.trim())) {
            throw new InvalidWSNameException(NLS.bind(
                WorkingSetMessages.validateWSName_nameWhitespace,
                null));
        }

        // check if name already exists
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        IWorkingSet[] wSets = wsMgr.getWorkingSets();
        for (int i = 0; i < wSets.length; i++) {
            // name is already in use - inform the user
            if (wsName.equals(wSets[i].getName())) {
                throw new InvalidWSNameException(NLS.bind(
                    WorkingSetMessages.validateWSName_workingSetExists,
                    null));
            }
        }

    } // validateWSName

    /**
     * Create the Broker working set. Do not prompt the user. Add the working set to the current
     * working set container. Select the new Broker working set.
     * <p>
     * The name cannot be empty and cannot already exist.
     * 
     * @param wsName working set name; can't be empty; has to be unique
     * @param elements adaptables or null
     */
    public void createBrokerWorkingSet(String wsName, IAdaptable[] elements)
            throws InvalidWSNameException {
        createBrokerWorkingSet(wsName, elements, BROKER_WORKINGSET_ID);
    }

    /**
     * Create the working set. Do not prompt the user. Add the working set to the current working
     * set container. Select the new working set.
     * <p>
     * The name cannot be empty and cannot already exist.
     * 
     * @param wsName working set name; can't be empty; has to be unique
     * @param elements adaptables or null
     * @param wsFactoryID the id of the factory used to create the working set
     */
    public void createBrokerWorkingSet(String wsName, IAdaptable[] elements,
            String wsFactoryID) throws InvalidWSNameException {

        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();

        // add to the set of working sets
        IWorkingSet workingSet = addBrokerWorkingSet(wsName, elements, wsFactoryID);

        // select the new working set that has just been created
        fWSActionGroup.setWorkingSet(workingSet, true);
        wsMgr.addRecentWorkingSet(workingSet);

        // save the checked elements
        putWSCheckedElements(wsName, elements);
    }

    /**
     * Add the working set to the set of working sets. Do not prompt the user. Do not select the
     * working set. Do not add the working set to the current working set container.
     * <p>
     * The name cannot be empty and cannot already exist.
     * 
     * @param wsName working set name; can't be empty; has to be unique
     * @param elements adaptables or null
     */
    public IWorkingSet addBrokerWorkingSet(String wsName, IAdaptable[] elements, String wsFactoryID)
            throws InvalidWSNameException {

        // validate the name
        validateWSName(wsName);

        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();

        // create the new working set
        IWorkingSet workingSet = wsMgr.createWorkingSet(wsName, elements);

        // The id written here is what isBrokerWorkingSet and isBrokerWorkingSetForAppLib later
        // test.
        workingSet.setId(wsFactoryID);

        // add the new working set to the working set container
        wsMgr.addWorkingSet(workingSet);

        return workingSet;
    }

    /**
     * Select the given working set. Do not save the working set name or checked elements. Add this
     * working set to the current working set container.
     * 
     * @param workingSet the working set to select
     */
    public void selectBrokerWorkingSet(IWorkingSet workingSet) {

        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();

        // select the new working set that has just been created
        fWSActionGroup.setWorkingSet(workingSet, true);
        wsMgr.addRecentWorkingSet(workingSet);

    }

    /**
     * Create the Broker working set for the given project. Select the new working set. Add the
     * working set to the current working set container.
     * <p>
     * The name cannot be empty and cannot already exist.
     * <p>
     * Content consists of the given project and all its dependent projects.
     * 
     * @param project the reference project
     */
    public void createBrokerWorkingSet(IProject project) throws InvalidWSNameException,
            CoreException {
        if (project == null) {
            return;
        }

        // Get all dependents
        List references = new ArrayList();
        // The project itself comes first, followed by its direct references only; indirect
        // references are not included. The working set is named after the project, so the call
        // throws InvalidWSNameException if that name is taken.
        references.add(project);
        references.addAll(Arrays.asList(project.getReferencedProjects()));
        IProject[] refProjects = (IProject[])references.toArray(new IProject[references.size()]);
        String name = project.getName();

        // create the working set using the default rules - and add the elements
        createBrokerWorkingSet(name, refProjects);
    }

    /**
     * Add elements to a <b>Broker working set</b>. Do not prompt the user. Do not add the working
     * set to the current working set container.
     * <p>
     * The working set name cannot be empty and <b>must</b> exist as a <b>Broker working set</b>.
     * 
     * <p>
     * Does not add duplicates - the source set can have duplicates and the destination set can have
     * duplicates. Only when the element is different does it get added back to the destination set.
     * 
     * @param wsName working set name
     * @param elements adaptables or null
     */
    public void addBrokerWorkingSetElements(String wsName, IAdaptable[] elements)
            throws InvalidWSNameException {

        // internal error - prompt user
        if (wsName == null || "".equals(wsName.trim()))
         {
            throw new InvalidWSNameException(NLS.bind(
                WorkingSetMessages.validateWSName_nameMustNotBeEmpty,
                null));
        }

        // check whitespace
        if (!wsName.equals(wsName.trim())) {
            throw new InvalidWSNameException(NLS.bind(
                WorkingSetMessages.validateWSName_nameWhitespace,
                null));
        }

        // check if name already exists
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        IWorkingSet workingSet = null;
        IWorkingSet[] wSets = wsMgr.getWorkingSets();
        for (int i = 0; i < wSets.length; i++) {
            // add if matching AND the id is correct
            if (wsName.equals(wSets[i].getName()) &&
                    BROKER_WORKINGSET_ID.equals(wSets[i].getId())) {
                workingSet = wSets[i];
                break;
            }
        }

        // the ws must exist otherwise an error message
        if (workingSet == null) {
            throw new InvalidWSNameException(NLS.bind(
                WorkingSetMessages.validateWSName_nameNotFound,
                null));
        }

        // add the elements like a Set
        addWorkingSetElements(workingSet, elements);

        // save the checked elements
        updateCheckedElements(wsName, elements);
    }

    /**
     * Add the list of tree selected elements to the current <b>Broker working set</b>.
     * 
     * @param selectedItems tree selected items
     * @param navigator active navigator
     * @return true if added to the Broker working set, false otherwise
     */
    public boolean addBrokerWorkingSetElements(IAdaptable[] selectedItems, NamespaceNavigator navigator) {
        IWorkingSet workingSet = fWSActionGroup.getWorkingSet(navigator);
        if (workingSet == null) {
            return false;
        }

        // only plain Broker working sets accept added elements
        if (!BROKER_WORKINGSET_ID.equals(workingSet.getId())) {
            return false;
        }

        addWorkingSetElements(workingSet, selectedItems);

        // save the checked elements
        updateCheckedElements(workingSet.getName(), selectedItems);

        return true;
    }

    /**
     * Return text for the All Resources command.
     * 
     * @return String text for the All Resources command
     */
    public String get_BROKER_WS_ALLRESOURCES_text() {
        return BROKER_WS_ALLRESOURCES;
    }

    /* ************************************************************************************** */
    /*                Miscellaneous */
    /* ************************************************************************************** */

    /**
     * Add the checked elements to the current working set. The ws may be Broker related or
     * non-Broker.
     * <p>
     * Only add new items to the working set. We'll track the original items - ensuring that those
     * don't get added to the working set.
     * 
     * @param selectedItems tree selected items
     * @param navigator active navigator
     * @return true if added to the working set, false otherwise
     */
    public boolean addWorkingSetElements(IAdaptable[] selectedItems, NamespaceNavigator navigator) {
        IWorkingSet workingSet = fWSActionGroup.getWorkingSet(navigator);
        if (workingSet == null) {
            return false;
        }

        // Only items not already recorded as checked are added. For example, if [A, B] is already
        // recorded and [B, C] is selected, only C is added.
        List checkedItems = getNewList(getWSCheckedElements(workingSet.getName()),
            selectedItems);
        // Returns false when every selected item is already recorded, and leaves the working set
        // unchanged.
        if (checkedItems.size() == 0) {
            return false;
        }
        IAdaptable[] checked = new IAdaptable[checkedItems.size()];
        checkedItems.toArray(checked);

        addWorkingSetElements(workingSet, checked);

        // save the checked elements
        updateCheckedElements(workingSet.getName(), checked);

        return true;
    }

    /**
     * Return the new Items list. Essentially return the Checked[] entries that aren't in the
     * Original[] list.
     * 
     * @param Original[] these are the original working set entries; do not add back
     * @param Checked[] these are the new entries
     * @return List only those entries NOT in Original[] list
     */
    private List getNewList(IAdaptable[] Original, IAdaptable[] Checked) {

        List origItems = Arrays.asList(Original);

        List newItems = new ArrayList();
        for (int i = 0; i < Checked.length; i++) {
            // The lookup is linear, so the cost grows with the product of the two array lengths.
            // Matching uses equals.
            if (!origItems.contains(Checked[i])) {
                newItems.add(Checked[i]);
            }
        }
        return newItems;
    }

    /**
     * Add the elements to the working set (like a Set). Also sets the active working set.
     * 
     * @param workingSet working set to be updated
     * @param elements adaptables to add
     */
    private void addWorkingSetElements(IWorkingSet workingSet, IAdaptable[] elements) {

        // Create the union of the existing and new elements
        Set elementsMerged = new HashSet();
        // A null elements array throws here, although the callers' javadoc allows null. Element
        // order is not kept, because a HashSet is used.
        List originalElements = Arrays.asList(workingSet.getElements());
        List newElements = Arrays.asList(elements);
        elementsMerged.addAll(originalElements);
        elementsMerged.addAll(newElements);

        // add the elements back to the working set
        workingSet.setElements((IAdaptable[])elementsMerged.toArray(new IAdaptable[elementsMerged.size()]));

        // Adding elements also makes this working set the active one and moves it to the recent
        // list.
        fWSActionGroup.setWorkingSet(workingSet, true);
        IWorkingSetManager wsMgr =
                PlatformUI.getWorkbench().getWorkingSetManager();
        wsMgr.addRecentWorkingSet(workingSet);
    }

    /**
     * Update the checked elements, for the given working set. The elements are added if not
     * already in the list.
     * 
     * @param wsName name of the working set to be updated
     * @param elements adaptables to add
     */
    private void updateCheckedElements(String wsName, IAdaptable[] elements) {
        // Create the union of the existing and new elements
        Set elementsMerged = new HashSet();
        List originalElements = Arrays.asList(getWSCheckedElements(wsName));
        List newElements = Arrays.asList(elements);
        // Duplicates fold together here, so repeatedly adding the same element leaves a single
        // entry.
        elementsMerged.addAll(originalElements);
        elementsMerged.addAll(newElements);

        // add the elements back to the working set
        putWSCheckedElements(wsName, (IAdaptable[])elementsMerged.toArray(new IAdaptable[elementsMerged.size()]));
    }

    /**
     * Show/Hide the QSLink working set.
     * 
     * @param show true to Create/Show the working set, false to Delete/Hide the working set
     */
    public void showHideQSLinkWorkingSet(boolean show) {
        fWSActionGroup.getActiveNavigator().showHideQSLinkWorkingSet(show);
    }

    /* ************************************************** */
    /* User Application/Library Working Set Support */
    /**
     * Return the set of non-existing projects among the given projects and their direct/indirect
     * references.
     * 
     * @param appProject projects to check
     * @return Set<IProject> of non-existing projects
     */
    public Set<IProject> getNonExistingReferencesWithDependents(IProject appProject[]) {
        // Ensure that the application can find all dependent projects
        HashSet references = new HashSet();
        // A null array throws here. An empty array returns an empty set.
        for (IProject iter : appProject) {
            includeDependentProjects(iter, references);
        }

        // Return the set of complete dependents
        return references;
    }

    /**
     * Add the non-existing direct/indirect dependent projects of the given project to the given
     * set.
     * 
     * @param project project whose references are checked
     * @param requirements set to append non-existing direct/indirect dependent projects
     */
    private void includeDependentProjects(IProject project, Set<IProject> requirements) {
        // Add referenced projects to the project list
        if (!project.exists()) {
            requirements.add(project);
        }
        if (!project.isAccessible()) {
            return;
        }
        try {
            // Only projects that are accessible get their references read. A referenced project
            // that exists but is closed is neither reported nor descended into.
            IProject[] dependents = project.getDescription().getReferencedProjects();
            for (int i = 0; i < dependents.length; i++) {
                IProject current = dependents[i];
                if (!current.exists()) {
                    requirements.add(current);
                } else {
                    if (current.isOpen()) {
                        // Stops recursion on an open project that is already in the set. Existing
                        // projects are only ever added to the set when they fail the exists check,
                        // so an open project is never in it; a reference cycle among open projects
                        // would recurse without end.
                        if (!requirements.contains(current)) {
                            includeDependentProjects(current, requirements);
                        }
                    }
                }
            }
        } catch (CoreException e) {
            // A project whose description cannot be read adds nothing further, and the projects
            // already collected are kept.
            return;
        }
    }

    /**
     * Update the working set for the given application project to line up with the project's
     * references.
     * 
     * @param appProject the application project
     */
    public void updateWorkingSet(IProject appProject) {

        String appName = appProject.getName();

        // get referenced projects from the project
        Map projectMap = new HashMap();

        try {

            // Get the referenced projects
            IProject[] references = appProject.getDescription().getReferencedProjects();

            for (int i = 0; i < references.length; i++) {
                projectMap.put(references[i].getName(), references[i]);
            }

            // get the checked elements for the ws
            if (getInstance() == null) {
                return;
            }

            List libsToRemove = new ArrayList();
            // The working set and its checked elements are looked up by the bare project name, not
            // by the bracketed name built in getAppLibWorkingSetName.
            IAdaptable[] checkedElements = getInstance().getWSCheckedElements(appName);

            // guard against empty working set - since nothing in there, nothing to check
            if (checkedElements == null || checkedElements.length <= 0) {
                return;
            }

            boolean libExists = false;
            // Walks the checked elements and sorts each project: a plain referenced project is
            // taken out of projectMap so it is not re-added, and any other project except
            // appProject is queued in libsToRemove. Only IProject elements are examined; anything
            // else in the checked list is left alone.
            for (int i = 0; checkedElements != null && i < checkedElements.length; i++) {

                if (checkedElements[i] instanceof IProject) {
                    IProject cProj = (IProject)checkedElements[i];
                    // A checked project stays only while the application still references it and
                    // it is not itself an application or library project. A referenced application
                    // or library project is therefore queued for removal even though the reference
                    // exists.
                    if (projectMap.containsKey(cProj.getName())
                            && !ApplicationLibraryHelper.isApplicationOrLibraryProject(cProj)) {
                        projectMap.remove(cProj.getName());
                    } else if (cProj != appProject) {
                        // not current - so mark for removal - but don't do it now
                        libsToRemove.add(cProj);
                    }

                    // mark if the application project is already in there
                    if (cProj == appProject) {
                        libExists = true;
                    }
                }
            }

            // put the expected references back
            List libsToAdd = new ArrayList();
            // What remains in projectMap are references that are not yet in the checked list.
            // Application and library projects are skipped here as well, so they are never pulled
            // into another application's working set.
            for (Iterator itr = projectMap.values().iterator(); itr.hasNext();) {
                IProject proj = (IProject)itr.next();
                if (ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
                    // Don't add application or library projects
                    continue;
                }
                libsToAdd.add(proj);
            }

            // push the changes back to the active working set
            IWorkingSetManager wsMgr =
                    PlatformUI.getWorkbench().getWorkingSetManager();
            IWorkingSet ws = wsMgr.getWorkingSet(appProject.getName());

            // Returns without touching the working set when nothing needs to be added or removed.
            // In that case the application project is also not re-added, even when libExists is
            // false.
            if (ws == null
                    || (libsToRemove.size() <= 0 && libsToAdd.size() <= 0)) {
                return;
            }

            // Removal runs before addition, so a project that ends up in both lists stays in the
            // working set. The HashSet also drops any duplicates already held by the working set.
            Set projectsMerged = new HashSet(Arrays.asList(ws.getElements()));
            projectsMerged.removeAll(libsToRemove);
            projectsMerged.addAll(libsToAdd);
            if (!libExists) {
                // add the application project to the working set
                projectsMerged.add(appProject);
            }

            IAdaptable[] newWSElements =
                    (IAdaptable[])projectsMerged.toArray(new IAdaptable[0]);

            ws.setElements(newWSElements);

            // The checked-element map is only rebuilt for Broker working sets. It is replaced
            // wholesale with the new element array rather than merged.
            if (isBrokerWorkingSet(ws)) {

                getInstance().removeWSCheckedElements(ws.getName());
                getInstance().putWSCheckedElements(ws.getName(), newWSElements);
            }

        } catch (CoreException ex) {

            NavigatorPlugin.getInstance().log(
                new Status(
                    IStatus.ERROR,
                    "com.ibm.etools.mft.navigator", //$NON-NLS-1$
                    IStatus.ERROR,
                    "Failed to update working set", ex)); //$NON-NLS-1$
        }
    }

    /**
     * Update all working sets for Applications or Libraries in the workspace.
     */
    public void updateWorkingSets() {

        List appAndLibProjects = ApplicationLibraryHelper.getAllApplicationsInWorkspace();
        // Assumes the helper returns a modifiable list, since libraries are appended to it in
        // place.
        appAndLibProjects.addAll(ApplicationLibraryHelper.getAllLibrariesInWorkspace());

        // update the set of working sets for each application
        for (Iterator iter = appAndLibProjects.iterator(); iter.hasNext();) {

            IProject appProject = (IProject)iter.next();
            if (appProject.exists()) {
                updateWorkingSet(appProject);
            } else {
                // The deletion uses the bare project name, the same key that
                // createBrokerWorkingSet uses.
                deleteWorkingSetWithoutPrompting(appProject.getName());
            }

        }
    }

    /**
     * Create or update the working set for the given application/library.
     * 
     * @param project IProject application/library project
     */
    public void createOrUpdateWorkingSet(IProject project) {

        if (project == null) {
            return;
        }

        try {
            IWorkingSetManager wsMgr =
                    PlatformUI.getWorkbench().getWorkingSetManager();
            // The working set is looked up by the bare project name, which matches the name
            // createBrokerWorkingSet(IProject) gives it.
            IWorkingSet workingSet = wsMgr.getWorkingSet(project.getName());

            if (workingSet == null) {
                // create a new working set for the project
                getInstance().createBrokerWorkingSet(project);

            } else {
                // update the reference to the project
                getInstance().updateWorkingSet(project);
            }
        } catch (CoreException ex) {

            NavigatorPlugin.getInstance().log(
                new Status(
                    IStatus.ERROR,
                    "com.ibm.etools.mft.navigator", //$NON-NLS-1$
                    IStatus.ERROR,
                    "Failed to create or update working set", ex)); //$NON-NLS-1$
        } catch (InvalidWSNameException ex) {
            NavigatorPlugin.getInstance().log(
                new Status(
                    IStatus.ERROR,
                    "com.ibm.etools.mft.navigator", //$NON-NLS-1$
                    IStatus.ERROR,
                    "Failed to create or update working set", ex)); //$NON-NLS-1$
        }
    }

    /**
     * Return true/false to indicate if this is a Broker working set.
     * 
     * @param ws working set to check
     * @return true if this is a Broker working set, false otherwise
     */
    public static boolean isBrokerWorkingSet(IWorkingSet ws) {
        // Throws on a null working set. Both the plain and the application/library ids count as
        // Broker working sets.
        return BROKER_WORKINGSET_ID.equals(ws.getId())
                || BROKER_WORKINGSET_FOR_APPLIB_ID.equals(ws.getId());
    }

    /**
     * Return true/false to indicate if this is an application library working set.
     * 
     * @param ws working set to check
     * @return true if this is an application library working set, false otherwise
     */
    public static boolean isBrokerWorkingSetForAppLib(IWorkingSet ws) {
        return BROKER_WORKINGSET_FOR_APPLIB_ID.equals(ws.getId());
    }

    /**
     * Return true/false to indicate if this is an application project working set.
     * 
     * @param ws working set to check
     * @return true if this is an application working set, false otherwise
     */
    public static boolean isBrokerWorkingSetForApp(IWorkingSet ws) {
        // check if this could be an application working set
        if (!BROKER_WORKINGSET_FOR_APPLIB_ID.equals(ws.getId())) {
            return false;
        }

        // return if no name can be extracted
        if (extractAppLibName(ws.getName()) == null) {
            return false;
        }

        // check if the project exists and is an application
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot wsroot = workspace.getRoot();
        IProject appProject = wsroot.getProject(extractAppLibName(ws.getName()));
        // A library working set, or the working set of a deleted application, returns false.
        if (appProject.exists()) {
            if (ApplicationLibraryHelper.isApplicationProject(appProject)) {
                return true;
            }
        }

        return false;
    }

    /* Build and extract the application/library string */
    /**
     * Return the application/library name extracted from the working set name.
     * 
     * @param name working set name
     * @return application/library name
     */
    public static String extractAppLibName(String name) {
        return ApplicationLibraryHelper.getApplicationLibraryFromWorkingSetName(name);
    }

    /**
     * Return the working set name. It will start with "[" and end with "]".
     * 
     * @param name application/library name
     * @return working set name
     */
    public static String getAppLibWorkingSetName(String name) {
        // For example, "Orders" becomes "[Orders]". extractAppLibName is expected to take this
        // form back apart.
        return new StringBuilder("[").append(name).append("]").toString();//$NON-NLS-1$//$NON-NLS-2$
    }
}
// BrokerWorkingSetUtils
