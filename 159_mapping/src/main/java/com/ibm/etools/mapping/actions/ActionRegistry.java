package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.actions.map.AccumulateAction;
import com.ibm.etools.mapping.actions.map.AddGroupInstancesAction;
import com.ibm.etools.mapping.actions.map.AddInstanceAction;
import com.ibm.etools.mapping.actions.map.CallEsqlRoutineAction;
import com.ibm.etools.mapping.actions.map.CallNewSubmapAction;
import com.ibm.etools.mapping.actions.map.CallSubmapAction;
import com.ibm.etools.mapping.actions.map.ConditionAction;
import com.ibm.etools.mapping.actions.map.DefaultAction;
import com.ibm.etools.mapping.actions.map.EnterExpressionAction;
import com.ibm.etools.mapping.actions.map.ForEachAction;
import com.ibm.etools.mapping.actions.map.MapFromSourceAction;
import com.ibm.etools.mapping.actions.map.PopulateChildMapStructuresAction;
import com.ibm.etools.mapping.actions.map.QualifyAction;
import com.ibm.etools.mapping.actions.map.SelectDataSourceAction;
import com.ibm.etools.mapping.actions.map.SubstituteElementAction;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Singleton that creates every editor action once and hands out the same instances to the
 * contributor and to each editor.
 */
public final class ActionRegistry {
	private static ActionRegistry registry;

	/**
	 * global Actions are those revert, paste, etc actions that are shared by
	 * other Workbench editors. These actions are defined to overwrite the
	 * generic workspace Global Actions.
	 * <p>
	 * Note that Global actions and native actions are defined in two maps. The
	 * advantage is that global actions will never be overwritten by native
	 * action (of the same id) and the global action will always have priority
	 * when looked up by id.
	 */
	private static HashMap globalActions = new HashMap(15);

	/**
	 * Native actions are the editor's own commands; an id placed here that also exists among
	 * global actions is never returned by getAction.
	 */
	private static HashMap nativeActions = new HashMap(30);

	/**
	 * Default constructor which will add all the default actions (global and
	 * native) into the registry for later access.
	 */
	private ActionRegistry() {
		// addGlobalActions
		AbstractAction globalAction;
		globalAction = new GlobalRevertAction();
		// Actions are keyed by their id, so two actions with the same id in one map leave only the
		// later one.
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalCutAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalCopyAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalPasteAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalDeleteAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalSelectAllAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalUndoAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalRedoAction();
		globalActions.put(globalAction.getId(), globalAction);
		globalAction = new GlobalSaveAction();
		globalActions.put(globalAction.getId(), globalAction);

		// addNativeActions
		AbstractAction nativeAction;
		// Every id used by the contributor's menus must be registered here, or its lookup returns
		// null.
		nativeAction = new ContentAssistAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigateNextUnmappedAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigatePreviousUnmappedAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigateNextMappedAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigatePreviousMappedAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigateMatchSourceAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new NavigateMatchTargetAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new OpenAddMappablesAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new RuntimeSchemaAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new OpenDeclarationAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new MapFromSourceAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new EnterExpressionAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new AccumulateAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new CallNewSubmapAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new CallSubmapAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new CallEsqlRoutineAction();
		nativeActions.put(nativeAction.getId(), nativeAction);

		nativeAction = new ForEachAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new QualifyAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new ConditionAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new DefaultAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new SelectDataSourceAction();
		nativeActions.put(nativeAction.getId(), nativeAction);

		nativeAction = new PopulateChildMapStructuresAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new AddInstanceAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new AddGroupInstancesAction();
		nativeActions.put(nativeAction.getId(), nativeAction);
		nativeAction = new SubstituteElementAction();
		nativeActions.put(nativeAction.getId(), nativeAction);

	}

	/**
	 * get the global instance of the registry
	 * 
	 * @return the shared registry, created on first use
	 */
	public static final ActionRegistry getInstance() {
		// Lazy creation without synchronization, so first use is expected on a single thread; the
		// maps are static and filled by the constructor.
		if (registry == null)
			registry = new ActionRegistry();
		return registry;
	}

	/**
	 * return the action as defined by its id. The returned action may be a
	 * GlobalAction, or a NativeAction.
	 * 
	 * @param id
	 * @return the action that is dynamically registered with the
	 *         ActionRegistry
	 */
	public AbstractAction getAction(String id) {
		// Global actions are checked first, so they win over a native action of the same id; an
		// unknown id returns null.
		Object object1 = globalActions.get(id);
		if (object1 == null)
			object1 = nativeActions.get(id);

		return (AbstractAction) object1;
	}

	/**
	 * accessor class for getting a sequential list of all actions registered
	 * with this registry. Global actions and native actions are included.
	 * 
	 * @return an iterator for all actions in this registry
	 */
	public Iterator getAllActionsIterator() {
		// Native entries are put last, so on a shared id the copy holds the native action, unlike
		// getAction; the copy keeps callers from changing the registry maps.
		HashMap map = new HashMap(globalActions.size() + nativeActions.size());

		map.putAll(globalActions);
		map.putAll(nativeActions);

		return map.values().iterator();
	}

	/**
	 * Iterates the live map values; no order is guaranteed.
	 */
	public Iterator getGlobalActionsIterator() {
		return globalActions.values().iterator();
	}

	public Iterator getNativeActionsIterator() {
		return nativeActions.values().iterator();
	}
}
