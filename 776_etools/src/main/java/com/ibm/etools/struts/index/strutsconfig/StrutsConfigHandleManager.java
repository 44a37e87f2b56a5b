/*
 * Keeps a tree of handles for Struts configuration files in step with edits to their EMF model.
 * File handles are linked to this manager, and a root adapter is attached to each file's
 * StrutsConfig model. Child model objects get a type-specific adapter from adapterFactory. Each
 * EMF notification runs inside a ChangeManager action and is turned into handle events. Every
 * event is first registered with the change manager and then fired on the handle. Shared state is
 * adaptersMap (model object to attached adapter) and childrenMap (parent handle to child handles);
 * both must be updated together when handles come and go.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.image.event.ChildrenAddedEvent;
import com.ibm.etools.image.event.ChildrenRemovedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceReplacedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.impl.ActionMappingImpl;
import com.ibm.etools.struts.emf.strutsconfig.impl.Exception0Impl;
import com.ibm.etools.struts.emf.strutsconfig.impl.FormBeanImpl;
import com.ibm.etools.struts.emf.strutsconfig.impl.ForwardImpl;
import com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl;
import com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingForwardAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingIncludeAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingInputAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ActionMappingTypeAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ContextRelativeChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.FormBeanChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.FormBeanTypeAttribChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ReferencePathChangedEvent;
import com.ibm.etools.struts.index.strutsconfig.events.ScopeChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Extends CoreEventsListener; the public handleUpdate overloads receive the image's replaced,
 * removed and resource-changed events for file handles.
 */
public class StrutsConfigHandleManager extends CoreEventsListener {

	/**
	 * Build key passed to the resource listener created in the constructor; that listener runs
	 * before the auto build.
	 */
	public static String STRUTS_CONFIG_HANDLE_MANAGER_BUILD_KEY = "StrutsConfigHandleManager";
	Object[] args = new Object[1];	
	/**
	 * Every model-driven update below runs inside changeManager.accept, and every fired event is
	 * registered here before the handle sees it.
	 */
	ChangeManager changeManager;
	/**
	 * Resolves model objects and files to their handles, and is told to forget a handle when its
	 * model object leaves the tree.
	 */
	StrutsConfigHandleFactory factory;

	/**
	 * Keyed by model object (a root StrutsConfig or a child part); the value is the adapter
	 * attached to that object's eAdapters, kept so it can be detached later.
	 */
	HashMap adaptersMap = new HashMap();	
	// maps a handle to the ArrayList of its child handles
	private HashMap childrenMap = new HashMap();


/**
 * Each construction adds one ConfigResourceModel2Listener to the image build manager, set to
 * pre-auto-build only.
 */
public StrutsConfigHandleManager(
	ChangeManager changeManager, 
	StrutsConfigHandleFactory factory) {
	super();
	this.changeManager = changeManager;
	this.factory = factory;
	// listen for resource changes before the auto build
	ImageBuildListener listener = new ConfigResourceModel2Listener(STRUTS_CONFIG_HANDLE_MANAGER_BUILD_KEY);
	listener.setPreAutoBuild(true);
	listener.setPostAutoBuild(false);
	ImagePlugin.getImageBuildManager().addImageBuildListener(listener);
}


	/**
	 * Only links the file handle back to this manager; its root model adapter is attached
	 * separately through registerStrutsConfig.
	 */
	public void addHandle(StrutsConfigFileHandle handle) {
	  handle.setManager(this);
	}

public void addHandle(ModuleHandle handle) {

}

/**
 * The StrutsConfigModelAdapter constructor already adds itself to strutsConfig's eAdapters, so
 * this method only has to record it in adaptersMap for later removal.
 */
void registerStrutsConfig(StrutsConfigFileHandle handle, 
								StrutsConfig strutsConfig){
	StrutsConfigModelAdapter adapter = 
			new StrutsConfigModelAdapter(strutsConfig, handle);
			
	adaptersMap.put(strutsConfig,adapter);
}
/**
 * remember to null out reference to handle if handle is removed from image or is going to be replaced by a new one
 */
public void addHandle(StrutsConfigModelHandle handle) {
	// adapt the model object so its changes go through the change manager
	Notifier strutsConfigObject = handle.getPart();
	// The factory picks the adapter class from the part's model type, sets its target and attaches
	// it; the map entry lets removeChildren detach it again.
	Adapter adapter = adapterFactory.adapt(strutsConfigObject);
	adaptersMap.put(strutsConfigObject, adapter);
	
	// Recording the child under its parent is what lets removeChildren on that parent find it
	// later.
	IHandle parentHandle = handle.getParent();
	addChild(parentHandle,handle);

}

/**
 * The list for a parent is created on first use; duplicates are not checked, so adding the same
 * child twice lists it twice.
 */
private void addChild(IHandle parent,
					  IHandle child){
	ArrayList children = 
			(ArrayList)childrenMap.get(parent);
	if (children == null){
		children = new ArrayList();
		childrenMap.put(parent,children);
	}

	children.add(child);
	
	
}
/**
 * An unknown parent is a no-op. Only the first equal entry is removed, and an emptied list stays
 * in childrenMap.
 */
private void removeChild(IHandle parent,
					  IHandle child){
	ArrayList children = 
			(ArrayList)childrenMap.get(parent);
			
	if (children == null){
		return;
	}
	else{
		children.remove(child);
	}
	
}

/**
 * Registering before delivering lets the change manager track the event. File handles get it
 * through managedFire rather than fire.
 */
void fire(com.ibm.etools.image.event.HandleChangedEvent event, 
			StrutsConfigFileHandle handle) {
	changeManager.registerEvent(event);
	handle.managedFire(event);			
}

/**
 * Model-handle variant; unlike the file-handle overload it delivers through handle.fire.
 */
private void fire(com.ibm.etools.image.event.HandleChangedEvent event, 
			StrutsConfigModelHandle handle) {
	changeManager.registerEvent(event);
	handle.fire(event);			
}

/**
 * The cast assumes the event's handle is a file handle. Any exception thrown inside perform,
 * including a failed cast, is logged and not rethrown.
 */
public void handleUpdate(final HandleResourceReplacedEvent event){
	try{				
		changeManager.accept(
			new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
				public void perform() throws java.lang.Exception{
					((StrutsConfigFileHandle)(event.getHandle())).managedFire(event);
				}
			});
	}
	catch (Exception e){
	 	StrutsPlugin.getLogger().log(e);	
	}			 		
   
}
/**
* remove children
* remove adapters from struts config model
* propagate the event
*/
public void handleUpdate(final HandleRemovedFromImageEvent event){
	// Captured so the anonymous ChangeAction can reach the outer maps. Order matters: children go
	// first, each firing its own removal, then the root adapter is detached, and the file handle's
	// event is delivered last.
	final StrutsConfigHandleManager manager = this;

	try{				
		changeManager.accept(
			new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
				public void perform() throws java.lang.Exception{
					StrutsConfigFileHandle handle = 
						(StrutsConfigFileHandle) event.getHandle();
						
					manager.removeChildren(handle);

					// A file with no loaded model has no root adapter to detach.
					if (handle.getMofModel() != null){
						StrutsConfig oldStrutsConfig = handle.getMofModel();
						Adapter adapter = (Adapter)manager.adaptersMap.get(oldStrutsConfig);
						oldStrutsConfig.eAdapters().remove(adapter);
						manager.adaptersMap.remove(oldStrutsConfig);
					}
					handle.managedFire(event);
				}
			});
	}
	catch (Exception e){
	 	StrutsPlugin.getLogger().log(e);	
	}			 		
   
}

/**
* rebuilds the children and moves the adapter from the old model to the new one
*/
void handleEditModelInvalidated(final StrutsConfigFileHandle handle,
								final StrutsConfig oldStrutsConfig){
	final StrutsConfigHandleManager manager = this;

	try{				
		changeManager.accept(
			new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
				public void perform() throws java.lang.Exception{
					// Old children are dropped before lazy add events for the new model are
					// registered, so the children list is never left holding both generations.
					manager.removeChildren(handle);
					manager.handleNewChildren(handle,handle.getMofModel());					
					// The old model's adapter is detached so later edits to the discarded model no
					// longer reach this manager.
					if (oldStrutsConfig != null){
						oldStrutsConfig.eAdapters().remove(manager.adaptersMap.get(oldStrutsConfig));
					}
					if (handle.getMofModel() != null){
						StrutsConfig newStrutsConfig = handle.getMofModel();
						// The new adapter attaches itself to newStrutsConfig in its constructor;
						// this line only records it.
						StrutsConfigModelAdapter adapter = new StrutsConfigModelAdapter(newStrutsConfig, handle);
						manager.adaptersMap.put(newStrutsConfig, adapter);
						// Fired only when a new model exists. If the model became null, the
						// children are still removed, and their own removal events were fired by
						// removeChildren.
						manager.fire(new com.ibm.etools.image.event.ChildrenChangedEvent(handle),handle);
					}
				}
			});
	}
	catch (Exception e){
	 	StrutsPlugin.getLogger().log(e);	
	}			 		
	

}
	/*
		removes all child handles of the file handle together with their adapters
	*/
	void removeChildren(StrutsConfigFileHandle handle){
		// Null when the file handle never received a child.
		ArrayList childrenList = 
						(ArrayList)childrenMap.get(handle); // might be null

		// Copied to an array because removeChild below edits this same list; iterating the list
		// directly while removing from it would fail.
		IHandle [] children = 
			(childrenList == null)? new IHandle[0] :
									(IHandle[])childrenList.toArray(
										new IHandle[childrenList.size()]);
	
		for (int i=0; i<children.length; i++){
			// The factory forgets the part first, so a later notification for this object finds no
			// handle and is ignored.
			factory.removeHandle(((StrutsConfigModelHandle)children[i]).getPart());
			removeChild(children[i].getParent(), children[i]);
					
			// Detaching the part's adapter stops further edits to the discarded object from
			// producing events.
			Notifier part = ((StrutsConfigModelHandle)children[i]).getPart();
			Adapter adapter = (Adapter)adaptersMap.get(part);
			part.eAdapters().remove(adapter);
			adaptersMap.remove(part);
				
			// Each child gets its own removal event through the change manager, before the next
			// child is processed.
			fire((HandleChangedEvent)new HandleRemovedFromImageEvent(children[i]),
				(StrutsConfigModelHandle)children[i]);
		}

		
	}
	/*
		strutsConfig can be null.
	*/
	void handleNewChildren(StrutsConfigFileHandle handle,StrutsConfig strutsConfig){

		// With no model there is nothing to add; the caller has already removed the old children.
		if (strutsConfig == null) return;

		// Each top-level list element gets a LazyCreate_HandleAddedEvent parented to the file
		// handle. For example, two form beans plus one action mapping with three forwards
		// registers 2 + 1 + 3 = 6 events, before counting data sources, global forwards and
		// exceptions.
		createLazyHandleAdded(strutsConfig.getDataSources(),
								handle);
		createLazyHandleAdded(strutsConfig.getFormBeans(),
								handle);						
		createLazyHandleAdded(strutsConfig.getGlobalForwards(),
								handle);						
		createLazyHandleAdded(strutsConfig.getGlobalExceptions(),
								handle);															
		// Action mappings are walked by hand because each mapping's event must exist before its
		// nested forwards and exceptions can name it as their parent.
		List actionMappings = 
			strutsConfig.getActionMappings();
		
		Iterator iter = actionMappings.iterator();
		while ( iter.hasNext()){
			ActionMapping actionMapping = (ActionMapping)iter.next();
			LazyCreate_HandleAddedEvent event = 
				new LazyCreate_HandleAddedEvent(actionMapping,handle,factory);
			changeManager.registerEvent(event);
			// forwards and exceptions are parented to the action mapping's event
			createLazyHandleAdded(actionMapping.getForwards(),event);			
			createLazyHandleAdded(actionMapping.getExceptions(),event);							
		}			
		
	}
	
	/**
	 * Parents each new event on an existing handle; an empty list registers nothing.
	 */
	void createLazyHandleAdded(List list,IHandle parent){
		Iterator iter = list.iterator();
		while ( iter.hasNext()){
			Object object = iter.next();
			LazyCreate_HandleAddedEvent event = 
				new LazyCreate_HandleAddedEvent(object,parent,factory);
			changeManager.registerEvent(event);
		}	
		
	}
	/**
	 * Parents each new event on a pending add event rather than on a handle, because the parent's
	 * handle does not exist yet.
	 */
	void createLazyHandleAdded(List list,
								LazyCreate_HandleAddedEvent parentEvent){
		Iterator iter = list.iterator();
		while ( iter.hasNext()){
			Object object = iter.next();
			LazyCreate_HandleAddedEvent event = 
				new LazyCreate_HandleAddedEvent(object,parentEvent,factory);
			changeManager.registerEvent(event);
		}	
		
	}

/**
 * Same pattern as the replaced-event overload. The delta is dereferenced inside perform, so a
 * failure there is logged rather than propagated.
 */
public void handleUpdate(final HandleResourceChangedEvent event){
	try{				
		changeManager.accept(
			new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
				public void perform() throws java.lang.Exception{
					StrutsConfigFileHandle handle = 
						(StrutsConfigFileHandle) event.getHandle();
					event.getResourceDelta().getFlags();
					handle.managedFire(event);
				}
			});
	}
	catch (Exception e){
	 	StrutsPlugin.getLogger().log(e);	
	}			 		
   
}
/**
 * Root adapter for one file's StrutsConfig. It turns add and remove changes on the root's child
 * lists into lazy handle creation, handle removal and ChildrenAdded/ChildrenRemoved events on the
 * file handle.
 */
private class StrutsConfigModelAdapter extends AdapterImpl{
	
	private StrutsConfigFileHandle handle;
	
	public StrutsConfigModelAdapter(
					StrutsConfig strutsConfigPart,
					StrutsConfigFileHandle handle){
		super();
		// The target is set explicitly before the adapter joins the model's adapter list.
		this.setTarget(strutsConfigPart);
		this.handle = handle;
		strutsConfigPart.eAdapters().add(this);
	}
	
	public boolean isAdapterForType(Object object){
		return (object instanceof StrutsConfig);
	}
	
	/**
	 * The whole translation runs as one change action; exceptions are logged and swallowed.
	 */
	public void notifyChanged(final Notification notification){
		StrutsConfigHandleManager manager = 
			StrutsConfigHandleManager.this;
		try{	
			manager.changeManager.accept(
				new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
					public void perform() throws java.lang.Exception{
	
						Notifier notifier =  (Notifier)notification.getNotifier();	
						
						// Notifications whose notifier is not this adapter's own target are
						// dropped.
						if (notifier != getTarget()){
							return;
						}
						
						EStructuralFeature feature = (EStructuralFeature)notification.getFeature();							
						if (feature == null){
							return;
						}
										
						int type = notification.getEventType();

						int featureID = -999; // -999 marks an unknown feature
						
						// The check always passes here, because feature is typed
						// EStructuralFeature and was already tested for null.
						if ( feature instanceof EStructuralFeature){
							 // The ID is computed relative to StrutsConfigImpl; the target check
							 // above guarantees the notifier is this root model.
							 featureID =
								((StrutsConfigImpl)notifier).eDerivedStructuralFeatureID((EStructuralFeature)feature);																										
						}
						
						
						boolean changed;
						// Only feature IDs 2 to 6 produce anything on the root. Every other
						// feature falls to the empty default, unlike the child adapters, which
						// fire AttributeChangedEvent.
						switch( featureID){
							// child lists
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
								switch (type){
									// ADD and MOVE share a branch. An EMF MOVE carries the moved
									// object as its new value, so a reorder also registers a lazy
									// add event and fires ChildrenAddedEvent.
									case Notification.ADD:
									case Notification.MOVE:
										handleAddedNotification(
											notification.getNewValue(),
											featureID);
										
										final ChildrenAddedEvent childrenAddedEvent = 
												new ChildrenAddedEvent(handle);
														
										childrenAddedEvent.addChild(notification.getNewValue());						
										fire(childrenAddedEvent,handle);
										break;
									case Notification.REMOVE:
										// A removal fires ChildrenRemovedEvent only if the factory
										// held a handle for the object; objects that never got a
										// handle stay silent.
										changed = handleRemovedNotification(
																notification.getOldValue(),
																featureID);
										if (changed){
											final ChildrenRemovedEvent childrenRemovedEvent = 
													new ChildrenRemovedEvent(handle);																	
											childrenRemovedEvent.addChild(notification.getOldValue());																																		
											fire(childrenRemovedEvent,handle);										
										}
										break;
									case Notification.ADD_MANY:
										// The isEmpty check only guards the loop.
										// ChildrenAddedEvent is fired even for an empty list.
										List addedList = (List)notification.getNewValue();
										if (!addedList.isEmpty()){										
											Iterator iter = addedList.iterator();
											while (iter.hasNext()){										
												handleAddedNotification(
												iter.next(),
												featureID);
												}
										}
										
										
										fire(new ChildrenAddedEvent(handle,addedList),
												handle);													
										break;
									case Notification.REMOVE_MANY:		
										// One removed handle is enough to fire. The event carries
										// the whole old list: if three objects are removed and
										// only one had a handle, childrenRemoved becomes true and
										// all three are listed.
										boolean childrenRemoved = false;
										Iterator iter = ((List)notification.getOldValue()).iterator();
										while (iter.hasNext()){																	
											boolean removed = handleRemovedNotification(
																iter.next(),
																featureID);
											if (removed)
												childrenRemoved = true;
										}
										if (childrenRemoved){
									
											fire((HandleChangedEvent)new ChildrenRemovedEvent(handle,
												(List)notification.getOldValue()),
												handle);
										}
										break;										
	
	
								}
								break;
	
							default:
								break;
						}
						
					
					}
				
				// Returns false with no side effects when no handle exists. Otherwise the factory
				// entry is dropped, the handle is unlinked from its parent's child list, and
				// removal is fired on the child handle.
				private boolean handleRemovedNotification(
									Object removedObject, 									
									int featureID){

						
									IHandle removedObjectHandle =
											factory.getHandle(removedObject);
									
									if (removedObjectHandle == null){
										return false;
									}
									
									factory.removeHandle(removedObject);
									removeChild(removedObjectHandle.getParent(),
										removedObjectHandle);
									fire(new HandleRemovedFromImageEvent(removedObjectHandle),
									(StrutsConfigModelHandle)removedObjectHandle);														
									
									return true;

				}				
				// The parent is always this file handle, so objects added to any of the root lists
				// become its children.
				private void handleAddedNotification(
									Object addedObject, 									
									int featureID){
											
									changeManager.registerEvent(
										new LazyCreate_HandleAddedEvent(
											addedObject,
											handle,
											factory));
				}

			
				});
		}
		catch (Exception e){
	 			StrutsPlugin.getLogger().log(e);	
		}		
	}
}

	/**
	 * Used by addHandle(StrutsConfigModelHandle) to give each child model object its adapter.
	 */
	private AdapterFactory adapterFactory = new AdapterFactory();	
    /**
     * Overrides the create methods so each supported model type gets an adapter that reports back
     * to this manager's change manager and factory.
     */
    private class AdapterFactory extends StrutsconfigAdapterFactory {
    
		/**
		 * @see com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory#createActionMappingAdapter()
		 */
		public Adapter createActionMappingAdapter() {
			return new ActionMappingAdapter();
		}

		/**
		 * @see com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory#createDataSourceAdapter()
		 */
		public Adapter createDataSourceAdapter() {
			return new DataSourceAdapter();
		}

		/**
		 * @see com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory#createFormBeanAdapter()
		 */
		public Adapter createFormBeanAdapter() {
			return new FormBeanAdapter();
		}

		/**
		 * @see com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory#createForwardAdapter()
		 */
		public Adapter createForwardAdapter() {
			return new ForwardAdapter();
		}

		/**
		 * Creates an adapter for the notifier, targets it at the notifier and attaches it.
		 */
		public Adapter adapt(Notifier notifier){				 
			// The notifier itself is passed as the type, which is why isFactoryForType below
			// checks instances rather than classes.
			Adapter adapter = super.adapt(notifier, notifier);
			
			adapter.setTarget(notifier);
			notifier.eAdapters().add(adapter);
		  
			return adapter;
		} 
		/**
		 * @see com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory#createException0Adapter()
		 */
		public Adapter createException0Adapter() {
			return new Exception0Adapter();
		}
				

		/**
		 * @see org.eclipse.emf.common.notify.Adapter.Factory#isFactoryForType(Object)
		 */
		public boolean isFactoryForType(Object type) {
			
			if (type instanceof ActionMapping) 
				return true;
				
			if (type instanceof DataSource) 
				return true;

			if (type instanceof FormBean) 
				return true;
			
			if (type instanceof Forward) 
				return true;
				
			if (type instanceof Exception0) 
				return true;
				
			return false;
		}
	}
	/**
	 * Maps an action mapping's feature changes to events. Listed attribute IDs get a specific
	 * event, IDs 24 and 25 are child lists, and anything else fires AttributeChangedEvent.
	 */
	private class ActionMappingAdapter extends AdapterImpl{

		public ActionMappingAdapter(){
			super();
		}
	
		public boolean isAdapterForType(Object object){
			return (object instanceof ActionMapping);
		}
		
		public void notifyChanged(final Notification notification){
			StrutsConfigHandleManager manager = 
				StrutsConfigHandleManager.this;
			try{	
				manager.changeManager.accept(
					new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
						public void perform() throws java.lang.Exception{
				
								Notifier notifier =  (Notifier)notification.getNotifier();	
								
								if (notifier != getTarget()){
									return;
								}
								
								// No handle means the factory has already forgotten this mapping,
								// so the notification is dropped.
								ActionMappingHandle handle =
										(ActionMappingHandle)factory.getHandle(notifier);
	
								if (handle == null){
									return;
								}
											
								EStructuralFeature feature = (EStructuralFeature)notification.getFeature();							
								if (feature == null){
									return;
								}
												
								int type = notification.getEventType();

							
								int featureID = -999; // -999 marks an unknown feature
								if ( feature instanceof EStructuralFeature){
									 featureID =
										((ActionMappingImpl)notifier).eDerivedStructuralFeatureID((EStructuralFeature)feature);																										
								}

								boolean changed;
								// Feature IDs are computed against ActionMappingImpl, so they
								// differ from the other types. The name is 12 here, but 6 for form
								// beans and forwards and 11 for exceptions.
								switch (featureID){
									case 7:
										fire(new ActionMappingForwardAttribChangedEvent(handle),handle);
										break;

									case 8:
										fire(new ActionMappingIncludeAttribChangedEvent(handle),handle);
										break;

									case 9:
										fire(new ActionMappingInputAttribChangedEvent(handle),handle);
										break;
	
									case 10:
										fire(new FormBeanChangedEvent(handle),handle);
										break;
	
									case 12:
										fire(new NameChangedEvent(handle),handle);
										break;

									case 14:
										fire(new ScopeChangedEvent(handle),handle);
										break;
	
									case 16:
										fire(new ActionMappingTypeAttribChangedEvent(handle),handle);
										break;


									// child lists
									case 24:
									case 25:
										switch (type){
											// Unlike the root adapter, MOVE has no case here, so
											// reordering these lists fires no event.
											case Notification.ADD:
												handleAddedNotification(
													notification.getNewValue(),
													handle);
												
												final ChildrenAddedEvent childrenAddedEvent = 
														new ChildrenAddedEvent(handle);
																
												childrenAddedEvent.addChild(notification.getNewValue());						
												fire(childrenAddedEvent,handle);											
												break;
											case Notification.REMOVE:
												changed = handleRemovedNotification(
																		notification.getOldValue());
												if (changed){
													final ChildrenRemovedEvent childrenRemovedEvent = 
															new ChildrenRemovedEvent(handle);									
											
													childrenRemovedEvent.addChild(notification.getOldValue());																									
													fire(childrenRemovedEvent,handle);										
												}
												break;
											case Notification.ADD_MANY:
												// As on the root, the added event is fired even when
												// the list is empty.
												Iterator iter = ((List)notification.getNewValue()).iterator();

												while (iter.hasNext()){										
													handleAddedNotification(
														iter.next(),
														handle);
												}

												List addedList = (List)notification.getNewValue();
												fire(new ChildrenAddedEvent(handle, addedList), 
													handle);													
												break;
											case Notification.REMOVE_MANY:											
												// Reuses the iterator variable declared in the
												// ADD_MANY case, since both cases share one switch
												// scope.
												iter = ((List)notification.getOldValue()).iterator();
												boolean childrenRemoved = false;
												while (iter.hasNext()){										
										
													boolean removed = handleRemovedNotification(iter.next()					
																		);
													if (removed)
														childrenRemoved = true;
												}
										
												if (childrenRemoved){
										
													fire(new ChildrenRemovedEvent(handle, (List) notification.getOldValue()),
														handle);
												}
												break;
	
											}
	
										
	
										break;
	
	
									default:
											fire(new AttributeChangedEvent(handle),handle);
											break;
								}
								
							
							}
						
						// The parent is this action mapping's handle, so added forwards or
						// exceptions become its children, not the file's.
						private void handleAddedNotification(
											Object addedObject, 									
											IHandle handle){
											
											changeManager.registerEvent(
												new LazyCreate_HandleAddedEvent(
													addedObject,
													handle,
													factory));
						}
						// Same steps as the root adapter's removal helper: forget the object in
						// the factory, unlink it from its parent, and fire removal on its handle.
						private boolean handleRemovedNotification(
											Object removedObject){															
											IHandle removedObjectHandle =
													factory.getHandle(removedObject);														
											if (removedObjectHandle == null){												
												return false;
											}													
											factory.removeHandle(removedObject);
											removeChild(removedObjectHandle.getParent(),
												removedObjectHandle);
											fire(new HandleRemovedFromImageEvent(removedObjectHandle),
											(StrutsConfigModelHandle)removedObjectHandle);														
																													
											return true;
										}				
										
						
						});
				}
				catch (Exception e){
	 				StrutsPlugin.getLogger().log(e);	
				}			 
			}
	}

	/**
	 * Adapter given to data source model objects; isAdapterForType accepts only DataSource
	 * instances.
	 */
	private class DataSourceAdapter extends AdapterImpl{
	
		public DataSourceAdapter(){
			super();
		}
		
		public boolean isAdapterForType(Object object){
			return (object instanceof DataSource);
		}
		
		public void notifyChanged(final Notification notification){
			StrutsConfigHandleManager manager = 
				StrutsConfigHandleManager.this;
			try{	
				manager.changeManager.accept(
					new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
						public void perform() throws java.lang.Exception{
				
								Notifier notifier =  (Notifier)notification.getNotifier();	
								
								if (notifier != getTarget()){
									return;
								}
								
								DataSourceHandle handle =
										(DataSourceHandle)factory.getHandle(notifier);
							}
						});
				}
				catch (Exception e){
	 			StrutsPlugin.getLogger().log(e);	
				}			 
			}
	}

	/**
	 * Form beans differ from action mappings: their child list (ID 9) only fires
	 * ChildrenAdded/ChildrenRemoved events. No lazy handles are registered and the factory is not
	 * touched for the items.
	 */
	private class FormBeanAdapter extends AdapterImpl{

		public FormBeanAdapter(){
			super();
		}
		
		public boolean isAdapterForType(Object object){
			return (object instanceof FormBean);
		}
		
		public void notifyChanged(final Notification notification){
			StrutsConfigHandleManager manager = 
				StrutsConfigHandleManager.this;
			try{	
				manager.changeManager.accept(
					new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
						public void perform() throws java.lang.Exception{
				
								Notifier notifier =  (Notifier)notification.getNotifier();	
								
								if (notifier != getTarget()){
									return;
								}
								
								FormBeanHandle handle =
										(FormBeanHandle)factory.getHandle(notifier);
								if (handle == null){
									return;
								}

								EStructuralFeature feature = (EStructuralFeature)notification.getFeature();							
								if (feature == null){
									return;
								}
												
	
								int featureID = -999; // -999 marks an unknown feature
								if ( feature instanceof EStructuralFeature){
									 featureID =
										((FormBeanImpl)notifier).eDerivedStructuralFeatureID((EStructuralFeature)feature);																										
								}
	
								switch (featureID){
									case 6:
										fire(new NameChangedEvent(handle),handle);
										break;
									case 7:
										fire(new FormBeanTypeAttribChangedEvent(handle),handle);
										break;
									// child list
									case 9:
										// The event type is read only in this branch; the
										// attribute branches do not depend on it.
										int type = notification.getEventType();
										switch (type){
											case Notification.ADD:
												final ChildrenAddedEvent childrenAddedEvent1 = 
														new ChildrenAddedEvent(handle);

										childrenAddedEvent1.addChild(notification.getNewValue());
														

												fire(childrenAddedEvent1,handle);										
												break;
											case Notification.REMOVE:
												final ChildrenRemovedEvent childrenRemovedEvent2 = 
												new ChildrenRemovedEvent(handle);
										
									childrenRemovedEvent2.addChild(notification.getOldValue());
																
												fire(childrenRemovedEvent2,handle);										
												break;
											// The bulk cases pass the whole list into the event.
											// The single cases add the one new or old value.
											case Notification.ADD_MANY:
												final ChildrenAddedEvent childrenAddedEvent =
												new ChildrenAddedEvent(handle,
												(List)notification.getNewValue());
												fire(childrenAddedEvent,handle);																		
												break;
											case Notification.REMOVE_MANY:
												fire(new ChildrenRemovedEvent(handle,
												(List)notification.getOldValue()),
												handle);										
	
												break;
	
											}
										
										
										break;
									default:
											fire(new AttributeChangedEvent(handle),handle);
											break;
								}
								
							
							}
						});
				}
				catch (Exception e){
	 			StrutsPlugin.getLogger().log(e);	
				}			 
			}
	}


	/**
	 * Forwards have no child lists. IDs 6, 7 and 9, counted against ForwardImpl, get specific
	 * events; every other feature fires AttributeChangedEvent.
	 */
	private class ForwardAdapter extends AdapterImpl{

		public ForwardAdapter(){
			super();
		}
		
		public boolean isAdapterForType(Object object){
			return (object instanceof Forward);
		}
		
		public void notifyChanged(final Notification notification){
			StrutsConfigHandleManager manager = 
				StrutsConfigHandleManager.this;
			try{	
				manager.changeManager.accept(
					new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
						public void perform() throws java.lang.Exception{
				
								Notifier notifier =  (Notifier)notification.getNotifier();	
								
								if (notifier != getTarget()){
									return;
								}
								
								ForwardHandle handle =
										(ForwardHandle)factory.getHandle(notifier);
								if (handle == null){
									return;
								}

								EStructuralFeature feature = (EStructuralFeature)notification.getFeature();							
								if (feature == null){
									return;
								}
												
	
								int featureID = -999; // -999 marks an unknown feature
								if ( feature instanceof EStructuralFeature){
									 featureID =
										((ForwardImpl)notifier).eDerivedStructuralFeatureID((EStructuralFeature)feature);																										
								}
	
									switch (featureID){
									case 6:
										fire(new NameChangedEvent(handle),handle);
										break;
									case 7:
										fire(new ReferencePathChangedEvent(handle),handle);
										break;
									case 9:
                              fire(new ContextRelativeChangedEvent(handle),
                              		handle);
										break;
	
	
									default:
										fire(new AttributeChangedEvent(handle),
											handle);
										break;
								}
								
							
							}
						
						});
				}
				catch (Exception e){
	 			StrutsPlugin.getLogger().log(e);	
				}			 
			}
	}

	/**
	 * Exception handlers map ID 9 to ReferencePathChangedEvent and ID 11 to NameChangedEvent, both
	 * counted against Exception0Impl. Every other feature fires AttributeChangedEvent.
	 */
	private class Exception0Adapter extends AdapterImpl{

		public Exception0Adapter(){
			super();
		}
		
		public boolean isAdapterForType(Object object){
			return (object instanceof Exception0);
		}
		
		public void notifyChanged(final Notification notification){
			StrutsConfigHandleManager manager = 
				StrutsConfigHandleManager.this;
			try{	
				manager.changeManager.accept(
					new com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction() {
						public void perform() throws java.lang.Exception{
				
								Notifier notifier =  (Notifier)notification.getNotifier();	
								
								if (notifier != getTarget()){
									return;
								}
								
								ExceptionHandle handle =
										(ExceptionHandle)factory.getHandle(notifier);
	
	
								if (handle == null){
									return;
								}

								EStructuralFeature feature = (EStructuralFeature)notification.getFeature();							
								if (feature == null){
									return;
								}
												
	
								int featureID = -999; // -999 marks an unknown feature
								if ( feature instanceof EStructuralFeature){
									 featureID =
										((Exception0Impl)notifier).eDerivedStructuralFeatureID((EStructuralFeature)feature);																										
								}
	
								switch (featureID){
									case 9:
										fire(new ReferencePathChangedEvent(handle),handle);
										break;
									case 11:
										fire(new NameChangedEvent(handle),handle);
										break;
	
	
									default:
										fire(new AttributeChangedEvent(handle),handle);
										break;
								}
								
							
							}
						
						
						});
				}
				catch (Exception e){
	 			StrutsPlugin.getLogger().log(e);	
				}			 
			}
	}
/**
 * Pre-auto-build resource listener that walks the delta tree looking for files the factory already
 * knows as Struts config file handles.
 */
private class ConfigResourceModel2Listener extends ImageBuildListener implements IResourceDeltaVisitor {
	public ConfigResourceModel2Listener( String buildKey ) {
		super( buildKey );
	}
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			// Visiting starts at the delta root; a CoreException from the walk is logged and the
			// event is otherwise ignored.
			delta.accept(this);
		} 
		catch (CoreException ce){
			StrutsPlugin.getLogger().log(ce);
		}
	}

	public boolean visit(IResourceDelta delta) throws CoreException {
		if (delta.getResource().getType() == IResource.FILE) {
			IFile changedFile = (IFile) delta.getResource();
			// Files without a handle, or whose handle is some other type, are skipped.
			IHandle handle = factory.getHandle(changedFile,false);
			if (handle != null &&
				handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)){
				switch (delta.getKind()) {
					case IResourceDelta.CHANGED :
						delta.getFlags();
						break;
					default :
						break;
				}
			}
			// Files have no children, so returning false stops descent. Containers return true, so
			// the walk reaches files inside folders and projects.
			return false;
		} else {
			return true;
		}
	}
}	
}
