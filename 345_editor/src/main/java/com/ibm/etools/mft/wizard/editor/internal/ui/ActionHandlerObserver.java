/*
 * Coordinates the property editors of a multi-page wizard editor with the controller and with
 * master/slave action handlers. At construction it indexes every parameter of each configuration
 * step by id. Then, for each master parameter, it builds action handlers from the actions of its
 * slave parameters. Editors and their pages are registered afterwards through addPropertyEditor,
 * and only then can sendInitialNotificationToActionHandlers find editors to notify. When an
 * observed editor changes, update forwards the change to the controller, tells the other editors,
 * runs the master's action handlers, revalidates the editor's page and passes the event to the
 * global setter handlers.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.ui.actions.ActionHandlerManager;
import com.ibm.etools.mft.wizard.editor.internal.ui.actions.ValidateActionHandler;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Master;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <pre>
 *      This helper class contains a list of all IPropertyEditors and their corresponding Parameter to allow Master actions to occur
 *</pre>
 */
public class ActionHandlerObserver implements Observer, IPropertyEditorHelper {

	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String fEditorId;
	/**
	 * Supplies the configuration steps at construction, and receives each value change and each
	 * per-parameter validation request.
	 */
	private IController fController;
	/**
	 * Editors registered without a parameter. They hear of every change but can never be looked up
	 * by parameter id.
	 */
	private List<IPropertyEditor> fPropertyEditors = new ArrayList<IPropertyEditor>();
	/**
	 * Holds the first editor registered for each parameter. It is also the editor handed to each
	 * action handler for the parameter that handler is defined on.
	 */
	private Map<Parameters.Parameter, IPropertyEditor> fParameterToPropertyEditorMap = new HashMap<Parameters.Parameter, IPropertyEditor>();
	/**
	 * Handlers told of property changes. When setPageStatus runs, they are called with a null
	 * event.
	 */
	private List<IValueSetterActionHandler> fGlobalValueSettingHandlers = new ArrayList<IValueSetterActionHandler>();

	/**
	 * Every parameter of every configuration step, keyed by id and filled once at construction.
	 */
	private Map<String, Parameters.Parameter> fParameterIdToParameterObjectMap = new HashMap<String, Parameters.Parameter>();
	/**
	 * Maps each master parameter to an event type and then to handlers built from its slaves'
	 * actions. Filled once at construction.
	 */
	private Map<Parameters.Parameter, Map<EventTypeEnum, List<IActionHandler>>> fMasterParameterToActionHandlersByTypeMap = new HashMap<Parameters.Parameter, Map<EventTypeEnum, List<IActionHandler>>>();
	/**
	 * Page of each parameter that has a registered editor; the first registration wins. Used to
	 * route status messages.
	 */
	private Map<String, WizardEditorPage> fParameterIdToPageMap = new HashMap<String, WizardEditorPage>();
	/**
	 * Page of each registered editor, keyed or not; the first registration wins.
	 */
	private Map<IPropertyEditor, WizardEditorPage> fPropertyEditorToPageMap = new HashMap<IPropertyEditor, WizardEditorPage>();
	/**
	 * Editors shown on each page, without duplicates. validatePage reads this to collect a page's
	 * candidate statuses.
	 */
	private Map<WizardEditorPage, List<IPropertyEditor>> fPageToListOfPropertyEditorsOnPage = new HashMap<WizardEditorPage, List<IPropertyEditor>>();

	/**
	 * constructor for this class
	 * 
	 * @param editorId
	 * 
	 * @param controller
	 * @throws CoreException
	 */
	public ActionHandlerObserver(String editorId, IController controller)
			throws CoreException {
		fEditorId = editorId;
		fController = controller;
		// Parameters must be indexed first, because building handlers looks up each slave by id in
		// that index. Without this order, a slave defined in a later step would be skipped.
		addParameters(controller);
		addActionHandlers(controller);
	}

	/**
	 * get the editor ID value
	 * 
	 * @return the editor ID value
	 */
	protected String getEditorId() {
		return fEditorId;
	}

	/**
	 * get the controller
	 */
	@Override
	public IController getController() {
		return fController;
	}

	/**
	 * add the property editor to this class
	 * 
	 * @param propertyEditor
	 * @param page
	 */
	public void addPropertyEditor(IPropertyEditor propertyEditor,
			WizardEditorPage page) {
		// An editor added this way goes only into the unkeyed list. getPropertyEditor cannot find
		// it, but update still notifies it of other editors' changes.
		addPropertyEditor(null, propertyEditor, page);
	}

	/**
	 * add the property editor to this class
	 * 
	 * @param parameter
	 * @param propertyEditor
	 * @param page
	 */
	public void addPropertyEditor(
			Parameters.Parameter parameter,
			IPropertyEditor propertyEditor, WizardEditorPage page) {
		// For a parameter, the first editor and the first page registered are kept. Later calls
		// for the same parameter leave both mappings unchanged.
		if (parameter != null) {
			if (fParameterToPropertyEditorMap.get(parameter) == null) {
				fParameterToPropertyEditorMap.put(parameter, propertyEditor);
			}

			if (fParameterIdToPageMap.get(parameter.getId()) == null) {
				fParameterIdToPageMap.put(parameter.getId(), page);
			}

		} else {
			if (!fPropertyEditors.contains(propertyEditor)) {
				fPropertyEditors.add(propertyEditor);
			}
		}

		if (!fPropertyEditorToPageMap.containsKey(propertyEditor)) {
			fPropertyEditorToPageMap.put(propertyEditor, page);
		}

		// The per-page list is created on first use, and each editor appears in it once.
		List<IPropertyEditor> list = fPageToListOfPropertyEditorsOnPage
				.get(page);
		if (list == null) {
			list = new ArrayList<IPropertyEditor>();
			fPageToListOfPropertyEditorsOnPage.put(page, list);
		}

		if (!list.contains(propertyEditor)) {
			list.add(propertyEditor);
		}
	}

	@Override
	public void update(Observable observable, Object msg) {
		Parameters.Parameter parameter = null;
		PropertyChangeEvent propertyChangeEvent = null;
		// Only a one-element list holding a valueChanged event from an editor becomes a
		// PropertyChangeEvent. Any other message leaves the event null.
		if (msg instanceof List) {
			List<?> tmpList = (List<?>) msg;

			if (tmpList.size() == 1 && tmpList.get(0) instanceof IPOVEditorEvent) {
				IPOVEditorEvent editorEvent = (IPOVEditorEvent) tmpList.get(0);

				if ("valueChanged".equals(editorEvent.getEventType()) && (observable instanceof IPropertyEditor)) {
					Object object = ((IPropertyEditor) observable).getProperty();
					if (object instanceof Parameters.Parameter) {
						parameter = (Parameters.Parameter) object;
					}

					// PropertyChangeEvent rejects a null source, so an editor with no property
					// uses an empty string as the source. getPropertyName then yields an empty
					// name.
					if (object == null) {
						object = "";
					}

					propertyChangeEvent = new PropertyChangeEvent(object,
							getPropertyName(object),
							editorEvent.getEventOldValue(),
							editorEvent.getEventNewValue());

					getController().valueChanged(propertyChangeEvent);
				}
			}
		} else if (msg instanceof IEditableInterfaceDescriptor) {
			// A descriptor message serves as both source and new value, with no name or old value.
			// Global setter handlers are called here, and again at the end because the event is
			// then non-null.
			propertyChangeEvent = new PropertyChangeEvent(msg, null, null, msg);
			getController().valueChanged(propertyChangeEvent);
			notifyGlobalSetterHandlers(propertyChangeEvent);
		}

		PropertyVetoExceptionWrapper vetoWrapper = null;
		if (observable != null
				&& (observable instanceof IPropertyEditor)) {

			IPropertyEditor propertyEditor = (IPropertyEditor) observable;

			// Each other registered editor, keyed or unkeyed, is told which editor changed. The
			// changed editor itself is skipped.
			for (IPropertyEditor pEditor : fPropertyEditors) {
				if (pEditor != propertyEditor) {
					pEditor.notifyChanged(propertyEditor);
				}
			}

			for (IPropertyEditor pEditor : fParameterToPropertyEditorMap
					.values()) {
				if (pEditor != propertyEditor) {
					pEditor.notifyChanged(propertyEditor);
				}
			}

			// Handlers run here even when no event was built above, and in that case they receive
			// a null event.
			if (propertyEditor.getProperty() instanceof Parameters.Parameter) {
				vetoWrapper = notifyActionHandlersOfChange(
						(Parameters.Parameter) propertyEditor
								.getProperty(), propertyChangeEvent, false);
			}
		}

		WizardEditorPage page = null;
		// The page comes from the parameter id when a value-change event named a parameter;
		// otherwise it comes from the editor that changed.
		if (parameter != null) {
			page = fParameterIdToPageMap.get(parameter.getId());
		} else if (observable instanceof IPropertyEditor) {
			page = fPropertyEditorToPageMap.get(observable);
		}

		if (page != null) {
			validatePage(page);

			// A veto status is shown only when page validation found no error, so it never hides a
			// page error. A null conversion result (unknown code or empty message) adds nothing.
			if (!page.doesPageHaveAnError() && vetoWrapper != null) {
				IStatus newStatus = validationExceptionWrapperToStatus(vetoWrapper);
				if (newStatus != null) {
					page.displayStatus(newStatus);
				}
			}
		}

		if (propertyChangeEvent != null) {
			notifyGlobalSetterHandlers(propertyChangeEvent);
		}
	}

	/**
	 * convert the validation exception wrapper to IStatus
	 * 
	 * @param wrapper
	 * @return
	 */
	private IStatus validationExceptionWrapperToStatus(
			PropertyVetoExceptionWrapper wrapper) {
		// Example: a veto with code 0 and message "x" gives an ERROR status with "x", and code 1
		// gives a WARNING. Any other code, a null or empty message, or no exception returns null.
		Status status = null;
		if (wrapper != null && wrapper.getException() != null) {
			PropertyVetoException exception = wrapper.getException();
			String message = exception.getMessage();
			if (message != null && !"".equals(message)) {
				if (exception.getErrorCode() == 0) {
					status = new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor",
							message);
				} else if (exception.getErrorCode() == 1) {
					status = new Status(IStatus.WARNING, "com.ibm.etools.mft.wizard.editor",
							message);
				}
			}
		}
		return status;
	}

	/**
	 * send the initial notification to action handlers
	 */
	public void sendInitialNotificationToActionHandlers() {
		// Masters without a registered editor are skipped, so this must run after the
		// addPropertyEditor calls for the editors concerned.
		if (fMasterParameterToActionHandlersByTypeMap != null) {
			Set<Parameters.Parameter> set = fMasterParameterToActionHandlersByTypeMap.keySet();
			for (Parameters.Parameter parameter : set) {
				IPropertyEditor propertyEditor = fParameterToPropertyEditorMap.get(parameter);
				if (propertyEditor != null) {
					// Each master's current editor value is sent as the new value with a null old
					// value. The true flag keeps SET_VALUE handlers from running.
					PropertyVetoExceptionWrapper wrapper = notifyActionHandlersOfChange(parameter, new PropertyChangeEvent(parameter, getPropertyName(parameter), null, propertyEditor.getValue()), true);

					if (wrapper != null) {
						IStatus status = validationExceptionWrapperToStatus(wrapper);
						// The status goes to the page of the slave whose handler vetoed. When no
						// slave parameter was recorded, nothing is shown.
						if (status != null && wrapper.getSlaveParameter() != null) {
							setPageStatus(wrapper.getSlaveParameter(), status);
						}
					}
				}
			}
		}
	}

	/**
	 * the {@link PropertyChangeEvent} is notified to the
	 * {@link ActionHandlerObserver}.
	 * 
	 * @param masterParameter
	 * @param changeEvent
	 * @param initializationCall
	 *            - initial notification a property editor gets of what its
	 *            display value is. Some action handlers must not handle this
	 *            initial action. For example, an action to set the value of the
	 *            slave parameter cannot occur during this initial call, because
	 *            other actions may be overriding the value.
	 */
	public PropertyVetoExceptionWrapper notifyActionHandlersOfChange(
			Parameters.Parameter masterParameter,
			PropertyChangeEvent changeEvent, boolean initializationCall) {
		List<IActionHandler> actionHandlerList;
		PropertyVetoException vetoException = null;
		Parameters.Parameter slaveParameter = null;
		if (masterParameter != null) {
			// Handlers are stored under the master but each acts on its slave. The editor passed
			// is therefore the slave's registered editor, or null if that slave has none.
			actionHandlerList = getActionHandlers(masterParameter,
					EventTypeEnum.VALUE_CHANGED);

			if (actionHandlerList != null && actionHandlerList.size() > 0) {
				for (IActionHandler actionHandler : actionHandlerList) {

					if (initializationCall
							&& actionHandler.getActionType().equals(
									ActionTypeEnum.SET_VALUE)) {
						continue;
					}

					IPropertyEditor propertyEditor = fParameterToPropertyEditorMap
							.get(actionHandler.getParameterActionIsDefinedOn());
					try {

						actionHandler.handleEvent(propertyEditor, changeEvent);

					} catch (PropertyVetoException e) {
						// an error code of 0 replaces an earlier veto with error code 1
						if (vetoException == null
								|| (vetoException.getErrorCode() == 1 && e
										.getErrorCode() == 0)) {
							// Example: vetoes with codes 1, 0, 0 in that order keep the first
							// code-0 veto, and a later veto with the same code never replaces the
							// kept one. The slave is updated only when the vetoing handler's
							// editor holds a parameter.
							vetoException = e;
							if (propertyEditor != null
									&& propertyEditor.getProperty() instanceof Parameters.Parameter) {
								slaveParameter = (Parameters.Parameter) propertyEditor
										.getProperty();
							}
						}
					} catch (Exception exception) {
						// Any other failure is logged, and the remaining handlers still run.
						Activator.log(exception);
					}
				}
			}
		}

		PropertyVetoExceptionWrapper wrapper = null;
		if (vetoException != null) {
			wrapper = new PropertyVetoExceptionWrapper(vetoException,
					slaveParameter);
		}

		return wrapper;
	}

	/**
	 * validate the page to determine if its error message should be displayed
	 * 
	 * @param page
	 */
	public void validatePage(WizardEditorPage page) {
		if (page != null) {
			// Candidates may be IStatus or String, so the running best is held as an Object. Each
			// editor can offer three candidates: the controller's validation of its parameter, its
			// isValid message, and for model editors its own status.
			Object highestPriorityStatus = null;
			List<IPropertyEditor> list = fPageToListOfPropertyEditorsOnPage
					.get(page);
			if (list != null) {
				for (IPropertyEditor propertyEditor : list) {

					if (propertyEditor.getProperty() instanceof Parameters.Parameter) {
						Parameters.Parameter parameter = (Parameters.Parameter) propertyEditor.getProperty();
						IStatus newStatus = getController().validate(parameter);
						if (newStatus != null) {
							if (doesFirstObjectHigherPrority(newStatus,
									highestPriorityStatus)) {
								highestPriorityStatus = newStatus;
							}
						}
					}

					if (propertyEditor != null) {
						String tmpMsg = propertyEditor.isValid();
						if (tmpMsg != null) {
							if (doesFirstObjectHigherPrority(tmpMsg,
									highestPriorityStatus)) {
								highestPriorityStatus = tmpMsg;
							}
						}

					}

					if (propertyEditor instanceof com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) {
						com.ibm.etools.mft.wizard.editor.model.IPropertyEditor editor = (com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) propertyEditor;
						IStatus newStatus = editor.getStatus();
						if (newStatus != null) {
							if (doesFirstObjectHigherPrority(newStatus,
									highestPriorityStatus)) {
								highestPriorityStatus = newStatus;
							}
						}
					}
				}
			}

			// OK_STATUS is compared by identity, so only that shared instance is treated as clean;
			// any other status, even one with OK severity, is displayed. A String becomes an ERROR
			// status, and having no candidate clears the page status with null.
			if (highestPriorityStatus instanceof IStatus
					&& highestPriorityStatus != Status.OK_STATUS) {
				page.displayStatus((IStatus) highestPriorityStatus);
			} else if (highestPriorityStatus instanceof String) {
				page.displayStatus(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", (String)highestPriorityStatus));
			} else {
				page.displayStatus(null);
			}
		}
	}
	
	/**
	 * determines if the first object has higher priority than the second
	 * object. The first object is considered higher priority if it is an error
	 * and the second object is a warning or info messages. It is taken into
	 * consideration that the objects could also be strings
	 * 
	 * @param firstObject
	 * @param secondObject
	 * @return
	 */
	private boolean doesFirstObjectHigherPrority(Object firstObject,
			Object secondObject) {
		// The result defaults to true, so on a tie (both null, two Strings, or equal severities)
		// the later candidate in validatePage replaces the earlier one. A String ranks below an
		// ERROR status and above any other status. Example: a String against a WARNING returns
		// true, and against an ERROR returns false.
		boolean result = true;
		if (firstObject == null && secondObject != null) {
			result = false;
		} else if (firstObject != null && secondObject == null) {
			result = true;
		} else if (firstObject == null && secondObject == null) {
			result = true;
		} else if (firstObject instanceof IStatus && secondObject instanceof IStatus) {
			result = doesFirstStatusHigherPrority((IStatus) firstObject, (IStatus) secondObject);
		} else if (firstObject instanceof IStatus && secondObject instanceof String) {
			if (((IStatus) firstObject).getSeverity() == IStatus.ERROR) {
				result = true;
			} else {
				result = false;
			}
		} else if (firstObject instanceof String && secondObject instanceof IStatus) {
			if (((IStatus) secondObject).getSeverity() == IStatus.ERROR) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * determines if the first status has higher priority than the second
	 * status. Priorities:
	 * 
	 * -Error
	 * -Severity 8
	 * -Warning
	 * -Info
	 * -OK
	 * 
	 * @param firstStatus
	 * @param secondStatus
	 * @return
	 */
	private boolean doesFirstStatusHigherPrority(IStatus firstStatus, IStatus secondStatus) {
		// Each level is checked from the top down, first for the first status and then for the
		// second, so the first match decides. Example: WARNING against INFO reaches the WARNING
		// check and returns true, while INFO against WARNING returns false there. Two ERRORs
		// return true, and so do two severities outside the listed values.
		boolean result = true;
		if (firstStatus.getSeverity() == IStatus.ERROR) {
			result = true;
		} else if (secondStatus.getSeverity() == IStatus.ERROR) {
			result = false;
		} else if (firstStatus.getSeverity() == 8) {
			result = true;
		} else if (secondStatus.getSeverity() == 8) {
			result = false;
		} else if (firstStatus.getSeverity() == IStatus.WARNING) {
			result = true;
		} else if (secondStatus.getSeverity() == IStatus.WARNING) {
			result = false;
		} else if (firstStatus.getSeverity() == IStatus.INFO) {
			result = true;
		} else if (secondStatus.getSeverity() == IStatus.INFO) {
			result = false;
		} else if (firstStatus.getSeverity() == IStatus.OK) {
			result = true;
		} else if (secondStatus.getSeverity() == IStatus.OK) {
			result = false;
		}
		return result;
	}

	/**
	 * get the property name of the object
	 * 
	 * @param object
	 * @return
	 */
	protected String getPropertyName(Object object) {
		// Sources that are not parameters, including the empty-string source built in update, get
		// an empty name.
		String name = "";
		if (object instanceof Parameters.Parameter) {
			name = ((Parameters.Parameter) object)
					.getId();
		}
		return name;
	}

	/**
	 * add the global setter handler to the {@link ActionHandlerObserver}
	 * 
	 * @param handler
	 */
	public void addGlobalSetterHandler(IValueSetterActionHandler handler) {
		// Duplicates are detected with equals. Handlers are called in the order they were added.
		if (!fGlobalValueSettingHandlers.contains(handler)) {
			fGlobalValueSettingHandlers.add(handler);
		}
	}

	/**
	 * notify the global setter handlers of the property change event. This
	 * enables the handlers to determine if they need to set any values based on
	 * the property change
	 * 
	 * @param propertyChangeEvent
	 */
	private void notifyGlobalSetterHandlers(PropertyChangeEvent propertyChangeEvent) {
		// The event may be null, because setPageStatus calls this with null.
		for (IValueSetterActionHandler handler : fGlobalValueSettingHandlers) {
			handler.valueChanged(propertyChangeEvent);
		}
	}

	@Override
	public List<IActionHandler> getActionHandlers(Parameters.Parameter parameter, EventTypeEnum eventType) {
		// Never returns null. An unknown parameter or event type yields a fresh empty list, so
		// adding to the result does not change what is registered.
		List<IActionHandler> list = null;

		if (fMasterParameterToActionHandlersByTypeMap != null) {
			Map<EventTypeEnum, List<IActionHandler>> map = fMasterParameterToActionHandlersByTypeMap
					.get(parameter);
			if (map != null) {
				list = map.get(eventType);
			}
		}

		if (list == null) {
			list = new ArrayList<IActionHandler>();
		}

		return list;
	}

	@Override
	public Object getValueOfParameter(String parameterId) {
		// The value is read from the controller, not from the editor. An id not found in any
		// configuration step gives null.
		Object value = null;
		Parameters.Parameter parameter = fParameterIdToParameterObjectMap
				.get(parameterId);

		if (parameter != null) {
			value = getController().getValue(parameter);
		}

		return value;
	}

	/**
	 * add parameters to the {@link ActionHandlerObserver}.
	 * 
	 * @param controller
	 * @throws CoreException
	 */
	private void addParameters(IController controller) throws CoreException {

		// A later parameter with the same id replaces an earlier one in the index. Steps that are
		// not configuration steps, and null groups, are skipped.
		List<IBaseConfigurationStep> stepList = controller.getSteps();
		for (IBaseConfigurationStep baseStep : stepList) {
			if (baseStep instanceof IConfigurationStep) {
				IConfigurationStep step = (IConfigurationStep) baseStep;
				List<Group> groupList = step.getGroups();
				if (groupList != null) {
					for (Group group : groupList) {
						if (group != null) {
							for (Parameters.Parameter parameter : group.getParameters()
									.getParameter()) {
								fParameterIdToParameterObjectMap.put(
										parameter.getId(), parameter);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * add action handlers to the {@link ActionHandlerObserver}
	 * 
	 * @param controller
	 * @throws CoreException
	 */
	private void addActionHandlers(IController controller) throws CoreException {

		// Walks the same steps as addParameters and treats every parameter as a possible master.
		List<IBaseConfigurationStep> stepList = controller.getSteps();
		for (IBaseConfigurationStep baseStep : stepList) {
			if (baseStep instanceof IConfigurationStep) {
				IConfigurationStep step = (IConfigurationStep) baseStep;
				List<Group> groupList = step.getGroups();
				if (groupList != null) {
					for (Group group : groupList) {
						if (group != null) {
							for (Parameters.Parameter parameter : group.getParameters()
									.getParameter()) {
								addActionHandlers(parameter);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * add action handlers to the {@link ActionHandlerObserver}
	 * 
	 * @param masterParameter
	 */
	private void addActionHandlers(
			Parameters.Parameter masterParameter) {
		// For each slave named by the master, each event on that slave and each action on the
		// slave parameter, one handler is registered under the master and the event type. Slaves
		// not found in the index, or with no events or no actions, are skipped.
		Master master = masterParameter.getMaster();
		if (master != null && master.getSlave() != null
				&& master.getSlave().size() > 0) {
			for (Master.Slave slave : master.getSlave()) {
				String slaveId = slave.getParameterId();
				Parameters.Parameter slaveParameter = fParameterIdToParameterObjectMap
						.get(slaveId);
				Master.Slave.Events events = slave.getEvents();
				if (slaveParameter != null && events != null
						&& events.getEvent() != null
						&& events.getEvent().size() > 0) {
					for (Master.Slave.Events.Event event : events.getEvent()) {
						EventTypeEnum eventType = event.getType();

						if (slaveParameter.getActions() != null
								&& slaveParameter.getActions().getAction() != null
								&& slaveParameter.getActions().getAction()
										.size() > 0) {

							// The per-master map and per-type list are created only once a slave
							// with actions is found, so masters whose slaves have no actions get
							// no entry.
							Map<EventTypeEnum, List<IActionHandler>> map = fMasterParameterToActionHandlersByTypeMap
									.get(masterParameter);

							if (map == null) {
								map = new HashMap<EventTypeEnum, List<IActionHandler>>();
								fMasterParameterToActionHandlersByTypeMap.put(
										masterParameter, map);
							}

							List<IActionHandler> list = map.get(eventType);

							if (list == null) {
								list = new ArrayList<IActionHandler>();
								map.put(eventType, list);
							}

							for (Actions.Action action : slaveParameter.getActions()
									.getAction()) {
								IActionHandler actionHandler = null;
								// Only VALUE_CHANGED events get handlers. Any other event type
								// leaves an empty list in the map.
								if (eventType == EventTypeEnum.VALUE_CHANGED) {
									actionHandler = ActionHandlerManager
											.getActionHandler(action.getType());
								}
								// Each new handler is bound to its action, given this observer,
								// and tied to the slave parameter. A handler already in the list
								// is neither reconfigured nor added again.
								if (actionHandler != null
										&& !list.contains(actionHandler)) {
									actionHandler.setAction(action);
									actionHandler
											.setExpressionValueArgument(this);
									actionHandler
											.setParameterActionIsDefinedOn(slaveParameter);
									list.add(actionHandler);
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * get the property editor for a given parameter ID
	 * 
	 * @param parameterId
	 */
	@Override
	public IPropertyEditor getPropertyEditor(String parameterId) {
		IPropertyEditor propertyEditor = null;

		// Only editors registered together with a parameter can be found. A null or unknown id
		// returns null.
		if (parameterId != null) {
			Parameters.Parameter parameter = fParameterIdToParameterObjectMap
					.get(parameterId);
			if (parameter != null) {
				propertyEditor = fParameterToPropertyEditorMap.get(parameter);
			}
		}

		return propertyEditor;
	}
	
	@Override
	public void setPageStatus(Object obj, IStatus status) {
		// The page is found through the parameter's id or through the editor, and any other
		// object, or one that is not registered, is ignored. After a status is displayed, the
		// global setter handlers are called with a null event.
		WizardEditorPage page = null;
		if (obj instanceof Parameters.Parameter) {
			Parameters.Parameter parameter = (Parameters.Parameter) obj;
			page = fParameterIdToPageMap.get(parameter.getId());
		} else if (obj instanceof IPropertyEditor) {
			page = fPropertyEditorToPageMap.get(obj);
		}

		if (page != null) {
			page.displayStatus(status);
			notifyGlobalSetterHandlers(null);
		}
	}
	
	@Override
	public void removePageStatus(Object obj, IStatus status) {
		// A null status is ignored. Otherwise the page is resolved the same way as in
		// setPageStatus, but no global handlers are notified.
		if (status != null) {
			WizardEditorPage page = null;
			if (obj instanceof Parameters.Parameter) {
				Parameters.Parameter parameter = (Parameters.Parameter) obj;
				page = fParameterIdToPageMap.get(parameter.getId());
			} else if (obj instanceof IPropertyEditor) {
				page = fPropertyEditorToPageMap.get(obj);
			}
	
			if (page != null) {
				page.removeStatus(status);
			}
		}
	}
	

	@Override
	public void dispose() {
		// Every collection is cleared and then set to null. Most methods use these fields without
		// a null check, so the observer must not be used after disposal.
		if (fPropertyEditors != null) {
			fPropertyEditors.clear();
			fPropertyEditors = null;
		}

		if (fParameterToPropertyEditorMap != null) {
			fParameterToPropertyEditorMap.clear();
			fParameterToPropertyEditorMap = null;
		}

		if (fGlobalValueSettingHandlers != null) {
			fGlobalValueSettingHandlers.clear();
			fGlobalValueSettingHandlers = null;
		}

		if (fParameterIdToParameterObjectMap != null) {
			fParameterIdToParameterObjectMap.clear();
			fParameterIdToParameterObjectMap = null;
		}

		if (fMasterParameterToActionHandlersByTypeMap != null) {
			fMasterParameterToActionHandlersByTypeMap.clear();
			fMasterParameterToActionHandlersByTypeMap = null;
		}

		if (fParameterIdToPageMap != null) {
			fParameterIdToPageMap.clear();
			fParameterIdToPageMap = null;
		}

		if (fPropertyEditorToPageMap != null) {
			fPropertyEditorToPageMap.clear();
			fPropertyEditorToPageMap = null;
		}

		if (fPageToListOfPropertyEditorsOnPage != null) {
			fPageToListOfPropertyEditorsOnPage.clear();
			fPageToListOfPropertyEditorsOnPage = null;
		}
	}

	/**
	 * validate the value on the parameter. This method is used if a widget is
	 * validating its value outside of an actual {@link PropertyChangeEvent}. If
	 * a {@link PropertyVetoException} is thrown by one of the validation
	 * handlers, then the exception is converted into an {@link IStatus} and
	 * returned.
	 * 
	 * @param obj
	 * @param value
	 * @return
	 */
	@Override
	public IStatus validate(Object obj, Object value) {
		// Accepts a parameter, or an editor bound to a parameter. Anything else returns OK_STATUS
		// without running any handler.
		Parameters.Parameter parameter = null;
		if (obj instanceof Parameters.Parameter) {
			parameter = (Parameters.Parameter) obj;
		} else if (obj instanceof IPropertyEditor) {
			IPropertyEditor propertyEditor = (IPropertyEditor) obj;
			if (propertyEditor.getProperty() instanceof Parameters.Parameter) {
				parameter = (Parameters.Parameter) propertyEditor.getProperty();
			}
		}

		IStatus status = Status.OK_STATUS;
		if (parameter != null) {
			PropertyVetoExceptionWrapper vetoWrapper = notifyValidationActionHandlersOfChange(parameter, new PropertyChangeEvent(parameter, parameter.getId(), null, value));

			if (vetoWrapper != null && vetoWrapper.getException() != null) {
				PropertyVetoException pve = vetoWrapper.getException();

				String message = pve.getMessage();
				// Unlike the conversion used in update, a null or empty message still produces a
				// status here. Code 0 gives ERROR, code 1 gives WARNING, and any other code leaves
				// OK_STATUS.
				if (message == null) {
					message = "";
				}

				if (vetoWrapper.getException().getErrorCode() == 0) {
					status = new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor",
							message);
				} else if (vetoWrapper.getException().getErrorCode() == 1) {
					status = new Status(IStatus.WARNING, "com.ibm.etools.mft.wizard.editor",
							message);
				}
			}
		}

		return status;
	}
	
	
	
	/**
	 * the {@link PropertyChangeEvent} is notified to the
	 * {@link ActionHandlerObserver}.
	 * 
	 * @param slaveParameter
	 * @param changeEvent
	 */
	private PropertyVetoExceptionWrapper notifyValidationActionHandlersOfChange(
			Parameters.Parameter slaveParameter,
			PropertyChangeEvent changeEvent) {
		List<IActionHandler> actionHandlerList;
		PropertyVetoException vetoException = null;
		Parameters.Parameter masterParam = null;
		if (slaveParameter != null) {
			// The given parameter is used as the master key. Only ValidateActionHandler instances
			// run, and every other handler registered under it is skipped.
			actionHandlerList = getActionHandlers(slaveParameter, EventTypeEnum.VALUE_CHANGED);

			if (actionHandlerList != null && actionHandlerList.size() > 0) {
				for (IActionHandler actionHandler : actionHandlerList) {
					if (actionHandler instanceof ValidateActionHandler) {
						IPropertyEditor propertyEditor = fParameterToPropertyEditorMap
								.get(actionHandler
										.getParameterActionIsDefinedOn());
						try {
							actionHandler.handleEvent(propertyEditor,
									changeEvent);

						} catch (PropertyVetoException e) {
							// Vetoes are merged as in notifyActionHandlersOfChange: a code-0 veto
							// replaces a kept code-1 veto, and otherwise the first veto is kept.
							// The parameter recorded is the one held by the vetoing handler's
							// editor.
							if (vetoException == null
									|| (vetoException.getErrorCode() == 1 && e
											.getErrorCode() == 0)) {
								vetoException = e;
								if (propertyEditor != null
										&& propertyEditor.getProperty() instanceof Parameters.Parameter) {
									masterParam = (Parameters.Parameter) propertyEditor
											.getProperty();
								}
							}
						} catch (Exception exception) {
							Activator.log(exception);
						}
					}
				}
			}
		}

		PropertyVetoExceptionWrapper wrapper = null;
		if (vetoException != null) {
			wrapper = new PropertyVetoExceptionWrapper(vetoException,
					masterParam);
		}

		return wrapper;
	}
}
