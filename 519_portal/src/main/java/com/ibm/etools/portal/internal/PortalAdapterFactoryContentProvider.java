/*
 * Supplies tree children for a viewer over the EMF portal topology and turns model notifications
 * into label and content refreshes. getChildren sorts the base class children by title or ordinal,
 * then puts adapters on titles, unique-name parameters, task-container parameters and theme or
 * skin "default" parameters so that edits to them arrive at notifyChanged. notifyChanged runs its
 * handlers in a fixed order. The first handler that returns true has already refreshed the
 * affected elements, such as a layout element and its navigation element, and the chain stops
 * there; if none returns true, the base class handles the notification. The constructor registers
 * with the project's portal settings and with the preference manager, and dispose undoes both, so
 * every instance must be disposed.
 */
package com.ibm.etools.portal.internal;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portal.internal.preference.ViewUpdateListener;
import com.ibm.etools.portal.internal.project.PortalSettings;
import com.ibm.etools.portal.internal.project.PortalSettingsChangeListener;
import com.ibm.etools.portal.internal.project.PortalSettingsManager;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.internal.utils.OrdinalComparator;
import com.ibm.etools.portal.internal.utils.TaskListUtil;
import com.ibm.etools.portal.internal.utils.TitleComparator;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortalAdapterFactoryContentProvider extends
		AdapterFactoryContentProvider implements ViewUpdateListener {

	/**
	 * One shared instance, used to sort navigation element, container and window children.
	 */
	private Comparator ordinalComparator = new OrdinalComparator();

	/**
	 * Its locale is set again before each sort, so a change of UI locale takes effect on the next
	 * getChildren.
	 */
	private Comparator titleComparator = new TitleComparator();

	/**
	 * Stays null when the project has no virtual component; dispose checks for that before
	 * unregistering and releasing.
	 */
	private PortalSettings portalSettings;

	/**
	 * Refreshes the whole viewer only when the task list page unique name differs from the old
	 * one. equals is called on the new name, so a null new name would throw.
	 */
	protected PortalSettingsChangeListener portalSettingsChangeListener = new PortalSettingsChangeListener() {
		public void portalSettingsChanged(PortalSettings settings) {
			if (!settings.getTaskListPageUniqueName().equals(
					settings.getOldTaskListPageUniqueName())) {
				updateViews();
			}
		}
	};

	/**
	 * The model object only identifies the project. The settings listener is registered only when
	 * a component exists, but the view update listener is always registered.
	 */
	public PortalAdapterFactoryContentProvider(AdapterFactory adapterFactory,
			EObject model) {

		super(adapterFactory);
		
		IProject project = ProjectUtilities.getProject(model);
		
		// get the component
	    IVirtualComponent component = ComponentCore.createComponent(project);

	    if (component != null) {

			// Obtained from the shared manager and released again in dispose, so every successful
			// get here is paired with one release.
			portalSettings = PortalSettingsManager.getInstance()
			.getPortalSettings(component);
			
			portalSettings.addPortalSettingsChangeListener(portalSettingsChangeListener);
	    }
	    
		PortalDesignerPreferenceManager.getDefault().addViewUpdateListener(this);
	}

	/**
	 * Unregisters from both sources before the base class disposes, so no refresh reaches a
	 * disposed viewer.
	 */
	public void dispose() {
		
		PortalDesignerPreferenceManager.getDefault().removeViewUpdateListener(this);

		if(portalSettings != null) {
			portalSettings.removePortalSettingsChangeListener(portalSettingsChangeListener);		
			portalSettings.release();
		}

		super.dispose();
	}
	

	/**
	 * viewer is the base class field set when the input changes; viewers that are not structured
	 * are left alone.
	 */
	public void updateViews() {		
		if(viewer instanceof StructuredViewer){
			StructuredViewer structuredViewer = (StructuredViewer)viewer;			
			structuredViewer.refresh();
		}
	}

	/*
	 * 
	 * Called when getting children
	 * 
	 */
	public Object[] getChildren(Object object) {

		// Null results and non-EObject parents are returned unchanged, with no sorting or
		// adapting.
		Object[] retVal = super.getChildren(object);

		if (retVal!=null && object instanceof EObject) {

			EObject eObject = (EObject) object;

			// ordering depends on the type
			if (retVal.length > 0) {

				// Only the first child picks the comparator, so a mixed array is sorted entirely
				// by the comparator for the first child's type; other types stay in base class
				// order.
				Object obj = retVal[0];

				if (obj instanceof ApplicationElement
						|| obj instanceof LayoutElement) {
					((TitleComparator) titleComparator)
							.setLocale(PortalPlugin.getDefault().getUILocale());
					Arrays.sort(retVal, titleComparator);
				} else if (obj instanceof NavigationElement || obj instanceof Container || obj instanceof Window ) {
					Arrays.sort(retVal, ordinalComparator);
				}
			}	

			// 
			// iterate over children to assure adaption
			// to special titles of application elements
			//
			adaptTo(eObject, retVal);

			// The array is sorted in place and returned; the adapters added by adaptTo are what
			// let later edits refresh these rows.
			return retVal;

		} else {
			return retVal;
		}
	}

	public void notifyChanged(Notification notification) {

		Object oObject = notification.getNotifier();

		// Notifications from non-EObject notifiers are dropped entirely and never reach the base
		// class.
		if (!(oObject instanceof EObject)) {
			return;
		}

		EObject eObject = (EObject) oObject;

		Object oldValue = notification.getOldValue();
		Object newValue = notification.getNewValue();

		
		
		// Order matters: title changes are checked first, and each handler that returns true has
		// already sent its own ViewerNotifications.
		if (titleNotifyChanged(notification, eObject, oldValue, newValue)) {
			return;
		}

		if (uniqueNameNotifyChanged(notification, eObject, oldValue, newValue)) {
			return;
		}
		
		if (taskPortletNotifyChanged(notification, eObject,
				oldValue, newValue)) {
			return;
		}

		if (transformationrefNotifyChanged(notification, eObject, oldValue,
				newValue)) {
			return;
		}

		if (taskContainerUniqueNameNotifyChanged(notification, eObject,
				oldValue, newValue)) {
			return;
		}

		if (remotePortletTitleNotifyChanged(notification, eObject, oldValue,
				newValue)) {
			return;
		}

		if (defaultThemeSkinNotifyChanged(notification, eObject, oldValue,
				newValue)) {
			return;
		}
		
		// Reached only when no special handler claimed the notification.
		super.notifyChanged(notification);
	} 

	
	/**
     * This method is used in getChildren(Object)
     * 
     * Adapts the titles, unique names and parameters of the given children
     * (or of the elements they link to) so that their changes are notified.
     */
	private void adaptTo(EObject parent, Object[] portalElements){
		
		// Every child is cast to EObject, so a non-EObject child would throw ClassCastException.
		for(int i = 0; i < portalElements.length; i++) {
		
			EObject eContent = (EObject) portalElements[i];
			
			// A navigation entry is swapped for the element it links to, so adapters go on that
			// layout or application element. If the link yields null, every instanceof check in
			// the helpers fails and nothing is adapted.
			if(eContent instanceof NavigationElement){
				eContent = ElementRefUtil.getLinkedElement((NavigationElement) eContent);
			}
			
			adaptToTitleString(eContent);
			adaptToUniqueName(eContent);
			adaptToParameterForTaskContainerPage(eContent);
			adaptToThemeSkin(eContent);
		}
	}
	
	
	/**
	 * Adapt Title object to the LayoutElement or the ApplicationElement
	 * It will adapter both of Title and NlsString
	 * 
	 * @param eObject
	 */
	private void adaptToTitleString(EObject eObject) {
		
		Title title = null;
		
		if (eObject instanceof LayoutElement) {
			title = ((LayoutElement) eObject).getTitle();
		} else if (eObject instanceof ApplicationElement) {
			title = ((ApplicationElement) eObject).getTitle();
		}
		
		// Adapting the title and its NlsString for the current UI locale (with the true flag
		// passed to ModelUtil) makes later edits to either reach titleNotifyChanged.
		if (title!=null){
			// adapt title itself
			getAdapterFactory().adapt(title, title);
			// adapt nlsString according to your UI locale
			NlsString nls = ModelUtil.getTitleNlsString(title, PortalPlugin.getDefault().getUILocale(), true);
			
			// No string exists for the locale; only the title itself stays adapted.
			if(nls != null){
				getAdapterFactory().adapt(nls, nls);
			}
		}
	}	
	
	private void adaptToUniqueName(EObject eObject){
		if(eObject instanceof LayoutElement)  {
			
			EList parameters = ((LayoutElement)eObject).getParameter();
			// Pairs with uniqueNameNotifyChanged, which reacts to changes of these parameters.
			adaptToParameter(parameters,"uniquename");
			
		}	
	}
	
	private void adaptToParameterForTaskContainerPage(EObject eObject){
		
		if(eObject instanceof LayoutElement)  {
			// Every item returned by getPortlets is cast to ApplicationElement. Their task
			// container parameters are adapted for taskContainerUniqueNameNotifyChanged.
			List portlets = ModelUtil.getPortlets((LayoutElement) eObject);
			Iterator portletIterator = portlets.iterator();
			while (portletIterator.hasNext()) {
				EList parameters = ((ApplicationElement)portletIterator.next()).getParameter();
				adaptToParameter(parameters,"taskpage-container-uniquename");
			}
		} else {
			return;
		}	
	}
	
	private void adaptToThemeSkin(EObject eObject){
		if(eObject instanceof ApplicationElement)  {
			
			ApplicationElement ae = (ApplicationElement)eObject;
			
			// Theme and skin elements are adapted themselves, and so are their "default"
			// parameters, so defaultThemeSkinNotifyChanged sees both additions to the list and
			// edits to the value.
			if (ApplicationElementType.THEME_LITERAL.equals(ae.getType()) || ApplicationElementType.SKIN_LITERAL.equals(ae.getType())) {				
				getAdapterFactory().adapt(ae, ae);
				EList parameters = ae.getParameter();
				adaptToParameter(parameters,"default");
			}
		}	
	}
	
	/**
	 * @param parameters
	 * @param name
	 */
	private void adaptToParameter(EList parameters, String name) {
		// Names are compared case-sensitively. Every match is adapted, duplicates included, and a
		// parameter with a null name never matches.
		Iterator parameterIterator = parameters.iterator();
		while (parameterIterator.hasNext()) {
			Parameter parameter = (Parameter)parameterIterator.next();
			if (name.equals(parameter.getName())) {
				getAdapterFactory().adapt(parameter, parameter);
			}
		}
	}

	
	/**
	 * Handles two shapes: the notifier is a theme or skin element whose value is a "default"
	 * parameter, or the notifier is such a parameter itself.
	 */
	private boolean defaultThemeSkinNotifyChanged(
			Notification notification, Object object, Object oldValue,
			Object newValue) {
		
		if(object instanceof ApplicationElement){
			ApplicationElement ae = (ApplicationElement)object;
			if (ApplicationElementType.THEME_LITERAL.equals(ae.getType()) || ApplicationElementType.SKIN_LITERAL.equals(ae.getType())) {
				// A removed or replaced default parameter becomes the object tested below, so its
				// owner's label can be refreshed there.
				if (oldValue instanceof Parameter  && "default".equals(((Parameter)oldValue).getName())) {
					object = oldValue;
				} else if (newValue instanceof Parameter  && "default".equals(((Parameter)newValue).getName())) {					
					// When a default parameter is added, it is adapted so later edits to its value
					// are seen, and the element gets a content and label refresh.
					if (notification.getEventType() == Notification.ADD) {
						getAdapterFactory().adapt(newValue, newValue);
						super.notifyChanged(new ViewerNotification(notification,
								ae, true, true));
						return true;
					}
					// Non-ADD changes carrying a new default parameter fall through to the
					// parameter check below.
					object = newValue;
				}
			}
		} 
		// Only the owning theme or skin label is refreshed here, not its content.
		if (object instanceof Parameter  && "default".equals(((Parameter)object).getName())) {
			EObject eParent = ((Parameter)object).eContainer();
			if (eParent instanceof ApplicationElement) {
				ApplicationElement ae = (ApplicationElement)eParent;
				if (ApplicationElementType.THEME_LITERAL.equals(ae.getType()) || ApplicationElementType.SKIN_LITERAL.equals(ae.getType())) {
					super.notifyChanged(new ViewerNotification(notification,
							ae, false, true));
					return true;
				}
			}
		}
		
		return false;
		
	}
	
	// Methods to cope with special behaviour on title notifications

	private boolean remotePortletTitleNotifyChanged(
			Notification notification, Object object, Object oldValue,
			Object newValue) {

		// watch for remote portlets set as new values and send notifications
		// to the windows referring to them to update item labels
		if (newValue instanceof ApplicationElement) {
			// Only a remote portlet set as a new value is handled here. Every window in the layout
			// tree that refers to its unique name gets a label update.
			ApplicationElement ae = (ApplicationElement) newValue;
			if (ModelUtil.isRemotePortlet(ae)) {
				IbmPortalTopology model = ModelUtil.getRoot(ae);
				if (model != null) {
					boolean proceeded = false;
					TreeIterator iter = model.getLayoutTree().eAllContents();
					while (iter.hasNext()) {
						Object obj = iter.next();
						if (obj instanceof Window) {
							Window window = (Window) obj;
							// getUniqueName is dereferenced, so a remote portlet without a unique
							// name would throw.
							if (ae.getUniqueName().equals(
									((Window) window).getApplicationElementRef())) {
								super
										.notifyChanged(new ViewerNotification(
												notification, window, false,
												true));
								if (!proceeded) {
									proceeded = true;
								}
							}
						}
					}
					// True only when at least one window matched; otherwise the chain goes on.
					return proceeded;
				}
			}
		}

		return false;
	}

	private boolean uniqueNameNotifyChanged(
			Notification notification, Object eObject, Object oldValue,
			Object newValue) {
		// newValue is cast to String. A removal passes a null unique name to the lookup.
		if (eObject instanceof Parameter  && "uniquename".equals(((Parameter)eObject).getName())) {
			String uniqueName = null;
			
			if (newValue != null){
				uniqueName = (String) newValue;
			}
			LayoutElement le = ModelUtil.getLayoutElementByUniqueNameParam((Parameter)eObject, uniqueName);
			if (le!=null){
				// The layout element found and its navigation element both get label-only updates.
				super.notifyChanged(new ViewerNotification(notification, le, false, true));
				super.notifyChanged(new ViewerNotification(notification, ElementRefUtil.getNavigationElement(le), false, true));
				return true;				
			}
		}
		return false;
	}
	
	private boolean titleNotifyChanged(
			Notification notification, EObject eObject, Object oldValue,
			Object newValue) {

		// watch for title object and send notifications to update item labels
		Title eTitle = null;
		// A newly added NlsString is adapted at once so that later edits to its text also arrive
		// here.
		if (eObject instanceof Title) {
			if (notification.getEventType() == Notification.ADD
					&& newValue instanceof NlsString) {
				getAdapterFactory().adapt(newValue, newValue);
			}
			eTitle = (Title) eObject;
		} else if (eObject instanceof NlsString) {
			// An NlsString counts only when it sits directly under a Title; otherwise this handler
			// returns false.
			EObject eParent = ((NlsString) eObject).eContainer();
			if (eParent instanceof Title) {
				eTitle = (Title) eParent;
			}
		}
		if (eTitle != null) {
			// switch title to navigation element if available
			EObject eLinkedTarget = null;
			EObject eContainer = eTitle.eContainer();
			if (eContainer instanceof NavigationElement) {
				// we are interested in the linked element, although the
				// navigation
				// element might be still of interest, no further
				// handling is
				// easier to handle
				eLinkedTarget = ElementRefUtil
						.getLinkedElement((NavigationElement) eContainer);
				// A linked target that is neither a layout nor an application element is dropped;
				// only the container itself is then refreshed.
				if (!(eLinkedTarget instanceof LayoutElement || eLinkedTarget instanceof ApplicationElement)) {
					// do not consider for strange entries
					eLinkedTarget = null;
				}
			} else if (eContainer instanceof LayoutElement) {
				// For a layout element, its navigation element also shows the title, so it is
				// refreshed too.
				eLinkedTarget = ElementRefUtil.getNavigationElement(eContainer);
			} else if (eContainer instanceof ApplicationElement) {
				// switch to notify all referring window objects
				if (((ApplicationElement) eContainer).getType().getValue() == 1) {
					// For an application element whose type value is 1, every window from
					// getWindowForPortletEntity gets a label update, and eLinkedTarget stays null.
					Iterator itr = ElementRefUtil.getWindowForPortletEntity((ApplicationElement) eContainer).iterator();
					while (itr.hasNext()) {
						super.notifyChanged(new ViewerNotification(notification, itr.next(), false, true));
					}
				} else { // switch to notify linked navigation element if
						// this is not a portlet
					eLinkedTarget = ElementRefUtil.getNavigationElement(eContainer);
				}
			}

			if (eLinkedTarget != null) {
				super.notifyChanged(new ViewerNotification(notification, eLinkedTarget, false, true));
			}
			// The title's container is always refreshed, and any title notification ends the chain
			// here.
			super.notifyChanged(new ViewerNotification(notification, eContainer, false, true));
			return true;
		}
		
		return false;
	}

	private boolean taskPortletNotifyChanged(
			Notification notification, EObject eObject, Object oldValue,
			Object newValue) {
		// Either the removed or the added value may be a window referring to the task portlet
		// found from the notifier.
		if (isTaskPortletNotifyChanged(oldValue, eObject)
				|| isTaskPortletNotifyChanged(newValue, eObject)) {
			// Without an enclosing layout element, nothing is refreshed and the chain continues.
			LayoutElement le = getParentLayoutElement(eObject);
			if (le != null) {
				super.notifyChanged(new ViewerNotification(notification, le,
						false, true));
				super.notifyChanged(new ViewerNotification(notification,
						ElementRefUtil.getNavigationElement(le), false, true));
				return true;
			}
		}
		return false;
	}

	private boolean isTaskPortletNotifyChanged(Object value, EObject eObject) {
		
		if (value instanceof Window) {
			Window window = (Window) value;
			// The task portlet is looked up again on each call, once for the old value and once
			// for the new one.
			ApplicationElement ae = TaskListUtil.findTaskPortlet(eObject);
			if (ae != null) {
				if (ae.getUniqueName().equals(window.getApplicationElementRef())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Walks up containers recursively, starting at the parent, so eObject itself is never
	 * returned. It stops with null at the topology root or when a container is missing.
	 */
	private LayoutElement getParentLayoutElement(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		EObject obj = eObject.eContainer();
		if (obj instanceof IbmPortalTopology) {
			return null;
		}
		if (obj instanceof LayoutElement) {
			return (LayoutElement) obj;
		}

		return getParentLayoutElement(obj);
	}

	/**
	 * A transformationref parameter as the old or new value gives the notifier and its navigation
	 * element a full content and label refresh.
	 */
	private boolean transformationrefNotifyChanged(
			Notification notification, EObject eObject, Object oldValue,
			Object newValue) {
		if (isTransformationrefNotifyChanged(oldValue)
				|| isTransformationrefNotifyChanged(newValue)) {
			super.notifyChanged(new ViewerNotification(notification, eObject,
					true, true));
			super.notifyChanged(new ViewerNotification(notification,
					ElementRefUtil.getNavigationElement(eObject), true, true));
			return true;
		}
		return false;
	}

	private boolean isTransformationrefNotifyChanged(Object value) {
		if (value instanceof Parameter) {
			Parameter parameter = (Parameter) value;
			if ("transformationref".equals(parameter.getName())) {
				return true;
			}
		}
		return false;
	}

	private boolean taskContainerUniqueNameNotifyChanged(
			Notification notification, EObject eObject, Object oldValue,
			Object newValue) {
		if (isTaskContainerUniqueNameNotifyChanged(eObject)) {
			String uniquename = null;
			// The new value wins whenever it is non-null. Changing "a" to "b" looks up "b", while
			// clearing "a" to null still looks up "a"; both values are cast to String.
			if (oldValue != null)
				uniquename = (String) oldValue;
			if (newValue != null)
				uniquename = (String) newValue;
			LayoutElement le = ModelUtil.getLayoutElementByUniqueNameParam(
					eObject, uniquename);
			if (le != null) {
				super.notifyChanged(new ViewerNotification(notification, le,
						false, true));
				super.notifyChanged(new ViewerNotification(notification,
						ElementRefUtil.getNavigationElement(le), false, true));
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the parameter is one of the task portlet's own parameters, found with a
	 * linear equals scan.
	 */
	private boolean isTaskContainerUniqueNameNotifyChanged(EObject eObject) {
		if (eObject instanceof Parameter) {
			Parameter parameter = (Parameter) eObject;
			ApplicationElement ae = TaskListUtil.findTaskPortlet(parameter);
			if (ae != null) {
				EList parameters = ae.getParameter();
				Iterator iterator = parameters.iterator();
				while (iterator.hasNext()) {
					if (parameter.equals(iterator.next())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
}
