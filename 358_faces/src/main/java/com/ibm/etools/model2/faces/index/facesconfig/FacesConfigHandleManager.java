/*
 * Tracks the faces-config handles a factory creates and keeps them in step with workspace and Java
 * model changes. addHandle records each handle under its parent in childrenMap, and for model
 * handles it also attaches an EMF adapter. removeHandle walks childrenMap to drop a handle and all
 * its descendants. Inside one change-manager action it asks the factory to forget each key and
 * fires removal events. As a Java element-changed listener it turns deltas into a project and
 * class name and checks them against the managed bean class names registered for each project. It
 * then either removes handles or fires class-changed events. Every access to managedBeanClassNames
 * holds this object's lock.
 */
package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.image.extensible.core.ChangeManager;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.adapters.AdapterFactory;
import com.ibm.etools.model2.faces.index.facesconfig.events.ManagedBeanClassChangedEvent;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public final class FacesConfigHandleManager extends CoreEventsListener implements IElementChangedListener{
    
    private final ChangeManager changeManager;
    
    private final FacesConfigHandleFactory factory;
    /**
     * Keys are the adapters this manager attaches and values are placeholders, so adapters are
     * held only weakly and an entry vanishes once nothing else refers to its adapter.
     */
    private final WeakHashMap adapters;
    private final AdapterFactory adapterFactory;
    /**
     * Maps each parent handle to an ArrayList of the child handles registered under it;
     * removeDescendentHandles drops a parent's entry once its list is empty.
     */
    private final HashMap childrenMap;
    /**
     * Maps an IProject to the Set of fully qualified managed bean class names registered for that
     * project.
     */
    private final HashMap managedBeanClassNames;
    
    FacesConfigHandleManager(ChangeManager changeManager, FacesConfigHandleFactory factory){
        this.changeManager = changeManager;
        this.factory = factory;
        this.adapters = new WeakHashMap();
        this.adapterFactory = new AdapterFactory(this);
        this.childrenMap = new HashMap();
        this.managedBeanClassNames = new HashMap();
        // From construction on, elementChanged runs for Java model change events.
        JavaCore.addElementChangedListener(this);
    }
    
    public ChangeManager getChangeManager(){
        return changeManager;
    }
    
    public FacesConfigHandleFactory getFactory(){
        return factory;
    }
    
    /**
     * Attaches an adapter from the adapter factory to the root faces-config model;
     * FacesConfigFileHandle calls this each time it caches a newly read model.
     */
    public void registerFacesConfig(FacesConfigFileHandle handle, FacesConfigType mofModel){
        Notifier notifier = mofModel;
        Adapter adapter = adapterFactory.adapt(notifier);
        adapters.put(adapter, new Object());
    }
    
    /**
     * Setting the manager makes FacesConfigFileHandle.fire pass its events to this manager through
     * event.accept instead of firing them directly.
     */
    public void addHandle(FacesConfigFileHandle handle){
        handle.setManager(this);
        addChild(handle.getParent(), handle);
    }
	
	/**
	 * Action handles also receive this manager and are recorded under their parent.
	 */
	public void addHandle(FacesActionHandle handle){
		handle.setManager(this);
		addChild(handle.getParent(), handle);
	}
    
    /**
     * Model handles are not given the manager; instead an adapter tied to the handle is attached
     * to the handle's model part.
     */
    public void addHandle(FacesConfigModelHandle handle){
        Notifier notifier = handle.getPart();
        Adapter adapter = adapterFactory.adapt(notifier, handle);
        adapters.put(adapter, new Object());
        addChild(handle.getParent(), handle);
    }
    
    /**
     * Creates the parent's list on first use; adding the same child twice stores it twice, since
     * the list keeps duplicates.
     */
    private void addChild(IHandle parent, IHandle child){
        ArrayList children = (ArrayList)childrenMap.get(parent);
        if(children == null){
            children = new ArrayList();
            childrenMap.put(parent, children);
        }
        children.add(child);
    }
    
    /**
     * Returns the key the factory stores each handle under: the file for file handles, the model
     * object for bean, rule and case handles, and a newly built FacesActionObject for action
     * handles. Any other type, such as a folder handle, gives null.
     */
    private Object getKeyForHandle(IHandle element){
        if(element.getType() == FacesConfigFileHandle.TYPE_FACES_CONFIG_FILE_HANDLE){
            FacesConfigFileHandle handle = (FacesConfigFileHandle)element;
            return handle.getFile();
        }
        else if(element.getType() == ManagedBeanHandle.TYPE_MANAGED_BEAN_HANDLE){
            ManagedBeanHandle mb = (ManagedBeanHandle)element;
            return mb.getManagedBean();
        }
        else if(element.getType() == FacesActionHandle.TYPE_ACTION_HANDLE){
			FacesActionHandle mb = (FacesActionHandle)element;
			return new FacesActionObject(mb.getActionName(), mb.getBeanName(), mb.getProject());
        }
        else if(element.getType() == NavigationCaseHandle.TYPE_NAVIGATION_CASE_HANDLE){
            NavigationCaseHandle mb = (NavigationCaseHandle)element;
            return mb.getNavigationCase();
        }
        else if(element.getType() == NavigationRuleHandle.TYPE_NAVIGATION_RULE_HANDLE){
            NavigationRuleHandle mb = (NavigationRuleHandle)element;
            return mb.getNavigationRule();
        }
        else return null;
    }
    
    /**
     * Unlinks the handle from its parent's list, then walks childrenMap breadth first and removes
     * each visited entry. For example, a file F with children M and N, where N has child C, yields
     * [F, M, N, C], and none of them stays a key.
     */
    private List removeDescendentHandles(IHandle handle){
        List allDescendentHandles = new ArrayList();
        List parentHandle = (List)childrenMap.get(handle.getParent());
        if(parentHandle != null){
            parentHandle.remove(handle);
            if(parentHandle.size() == 0){
                childrenMap.remove(handle.getParent());
            }
        }
        List childrenList = new ArrayList();
        childrenList.add(handle);
        while(!childrenList.isEmpty()){
            IHandle h = (IHandle)childrenList.remove(0);
            allDescendentHandles.add(h);
            List map = (List)childrenMap.remove(h);
            if(map != null){
                childrenList.addAll(map);
            }
        }
        return allDescendentHandles;        
    }
    
    /**
     * All removals and events for the subtree happen inside one ChangeAction. Handles whose key is
     * null are only unlinked from childrenMap, with no factory removal and no event. Any exception
     * is logged, not thrown.
     */
    public void removeHandle(final IHandle handle){
        try{
            changeManager.accept(new ChangeAction(){
                public void perform() throws Exception{
                    List handles = removeDescendentHandles(handle);
                    Iterator iter = handles.iterator();
                    while(iter.hasNext()){
                        IHandle h = (IHandle)iter.next();
                        Object key = getKeyForHandle(h);
                        if(key != null){
                            factory.removeHandle(key);
                            HandleChangedEvent event = new HandleRemovedFromImageEvent(h);
                            changeManager.registerEvent(event);
                            // Each event is registered with the change manager before it is fired
                            // on its handle.
                            h.fire(event);
                        }
                    }
                }
            });
        }catch(Exception e){
            FacesPlugin.getLogger().log(e);
        }
    }
    
    /**
     * Goes on only when the scan reports a removed project, or both a project and a class name.
     */
    public void elementChanged(ElementChangedEvent event) {
        AffectedManagedBeanClassResult result = ignoreElementChangedEvent(event);
        if(!result.removedProject && (result.project == null || result.className == null)) {
           return;
        }
        // For a removed project, forgets the project's class names and collects the folder handles
        // in childrenMap whose folder belongs to it. It then removes each one with its descendants
        // inside one change action.
        if(result.removedProject){
            synchronized(this){
                managedBeanClassNames.remove(result.project);
            }
            final Set projectHandles = new HashSet();
            Iterator keyItr = childrenMap.keySet().iterator();
            while(keyItr.hasNext()){
                IHandle element = (IHandle)keyItr.next();
                if(element.getType() == FolderHandle.TYPE_FOLDER_HANDLE){
                     FolderHandle handle = (FolderHandle) element;
                     if(result.project.equals(handle.getFolder().getProject())){
                         projectHandles.add(handle);
                     }
                }
            }
            if(projectHandles.size() > 0){
                try{
                    changeManager.accept(new ChangeAction(){
                        public void perform() throws Exception {
                            Iterator iter = projectHandles.iterator();
                            while(iter.hasNext()){
                                IHandle h = (IHandle)iter.next();
                                removeHandle(h);                        
                            }
                        }
                    });
                }catch(Exception e){
                    FacesPlugin.getLogger().log(e);
                }
            }
        }
        // When a registered class's unit was removed, the managed bean handles that reference the
        // class are removed. Otherwise each such handle gets a ManagedBeanClassChangedEvent, which
        // is registered and then fired on it.
        if(result.removedClass){
           final List matchingManagedBeans = FacesImageUtility.getClassReferencingManagedBeanHandles(result.project, result.className);
           try{
                changeManager.accept(new ChangeAction(){
                    public void perform() throws Exception {
                        Iterator iter = matchingManagedBeans.iterator();
                        while(iter.hasNext()){
                            ManagedBeanHandle handle = (ManagedBeanHandle)iter.next();
                            removeHandle(handle);                        
                        }
                    }
                });
            }catch(Exception e){
                FacesPlugin.getLogger().log(e);
            }
        }else{
            final List matchingManagedBeans = FacesImageUtility.getClassReferencingManagedBeanHandles(result.project, result.className);
            try{
                changeManager.accept(new ChangeAction(){
                    public void perform() throws Exception {
                        Iterator iter = matchingManagedBeans.iterator();
                        while(iter.hasNext()){
                            ManagedBeanHandle handle = (ManagedBeanHandle)iter.next();
                            HandleChangedEvent event = new ManagedBeanClassChangedEvent(handle);
                            changeManager.registerEvent(event);
                            handle.fire(event);                        
                        }
                    }
                });
            }catch(Exception e){
                FacesPlugin.getLogger().log(e);
            } 
        }
    }
    
    /**
     * Result of scanning a delta. The ignore flag, when true, marks the delta that matched and
     * stops the scan. className and project name the class and project affected, and removedClass
     * or removedProject tells which kind of change was found.
     */
    private static class AffectedManagedBeanClassResult{
        public String className;
        public IProject project;
        public boolean ignore = false;
        public boolean removedClass = false;
        public boolean removedProject = false;
        
        public AffectedManagedBeanClassResult(String className, IProject project, boolean ignore){
            this.className = className;
            this.project = project;
            this.ignore = ignore;
        }
    }
    
    private AffectedManagedBeanClassResult ignoreElementChangedEvent(ElementChangedEvent event) {
         // Only POST_CHANGE events are examined; any other event gives a result with no project
         // and no class, so elementChanged returns at once.
         if ((event.getType() & ElementChangedEvent.POST_CHANGE) == 0) {
            return new AffectedManagedBeanClassResult(null, null, true);
        }
        
        IJavaElementDelta delta = event.getDelta();
        return isITypeAffected(delta);
    }

    /**
     * Walks the delta tree breadth first and returns the first result that hasAffectedType marks
     * with ignore. If none is marked, the result has no project and no class, which elementChanged
     * treats as nothing to do.
     */
    private AffectedManagedBeanClassResult isITypeAffected(IJavaElementDelta delta) {
        AffectedManagedBeanClassResult result = null;
        List childDeltas = new ArrayList();
        childDeltas.add(delta);
        while (!childDeltas.isEmpty()) {
           IJavaElementDelta childDelta = (IJavaElementDelta) childDeltas.remove(0);
            result = hasAffectedType(childDelta);
            if (result.ignore) {
                return result;
            }
            childDeltas.addAll(Arrays.asList(childDelta.getAffectedChildren()));
        }
        return new AffectedManagedBeanClassResult(null, null, false);
    }

    /**
     * Classifies one delta. A removed Java project is reported as such. An added compilation unit
     * is reported by its primary type's fully qualified name and project. A removed unit is
     * reported when its derived class name is registered for its project. A changed unit is
     * checked when a flag bit is set.
     */
    private AffectedManagedBeanClassResult hasAffectedType(IJavaElementDelta delta) {
        if (delta == null || delta.getElement() == null) return new AffectedManagedBeanClassResult(null, null, false);
        
        if (delta.getElement().getElementType() == IJavaElement.JAVA_PROJECT){
            switch(delta.getKind()){
                case IJavaElementDelta.REMOVED:
                    IJavaProject jp = (IJavaProject)delta.getElement();
                    AffectedManagedBeanClassResult result = new AffectedManagedBeanClassResult(null, jp.getProject(), true);
                    result.removedProject = true;
                    return result;
                default:
                    break;
            }
        }
            
        if (delta.getElement().getElementType() == IJavaElement.COMPILATION_UNIT) {
            switch (delta.getKind()) {
                case IJavaElementDelta.ADDED:
                    ICompilationUnit unit = (ICompilationUnit) delta.getElement();
                    IType type = unit.findPrimaryType();
                    if (type != null){
                        String name = type.getFullyQualifiedName();
                        try {
                            IResource res = type.getUnderlyingResource();
                            if (res != null) {
                                AffectedManagedBeanClassResult result = new AffectedManagedBeanClassResult(name, res.getProject(), true);
                                return result;
                            }
                        } catch (JavaModelException e) {
                            e.printStackTrace();
                        }
                    }
                case IJavaElementDelta.REMOVED:
                     unit = (ICompilationUnit) delta.getElement();
                     IProject project = unit.getJavaProject().getProject();
                     synchronized(this){
                         Set managedBeans = (Set)managedBeanClassNames.get(project);
                         if(managedBeans != null){
                             String name = unit.getElementName();
                             // The class name is the parent element's name, a dot, and the file
                             // name before ".java"; for example, Foo.java in package com.x gives
                             // "com.x.Foo".
                             name = name.substring(0, name.indexOf(".java"));
                             name = unit.getParent().getElementName() + '.' + name;
                             if(managedBeans.contains(name)){
                                 AffectedManagedBeanClassResult result = new AffectedManagedBeanClassResult(name, project, true);   
                                 result.removedClass = true;
                                 return result;
                             }
                         }
                     }
                case IJavaElementDelta.CHANGED:
                    // The unit's declared types are examined only when this bit is set in the
                    // delta's flags.
                    if ((delta.getFlags() & 0x40000) != 0) {
                        ICompilationUnit compilationUnit = (ICompilationUnit) delta.getElement();
                        return checkForAffectedIType(compilationUnit);
                    }
                 
                default:
                    return new AffectedManagedBeanClassResult(null, null, false);
            }
        }

        return new AffectedManagedBeanClassResult(null, null, false);
    }

    /**
     * Returns the first declared type whose fully qualified name is registered for the unit's
     * project. A unit whose types cannot be read, which is logged, or that declares none gives an
     * unmatched result.
     */
    private AffectedManagedBeanClassResult checkForAffectedIType(ICompilationUnit compilationUnit) {
        IType[] types = null;
        try {
            types = compilationUnit.getTypes();
        } catch (JavaModelException jme) {
            FacesPlugin.getLogger().log(jme);
        }
        if (types == null || types.length == 0)
            return new AffectedManagedBeanClassResult(null, null, false);

        synchronized(this){
            for (int i = 0; i < types.length; i++) {
                IProject changedProject = compilationUnit.getJavaProject().getProject();
                Set managedBeans = (Set)managedBeanClassNames.get(changedProject);
                if(managedBeans != null){
                    String name = types[i].getFullyQualifiedName(); 
                    if(managedBeans.contains(name)){
                        String changedClassName = types[i].getFullyQualifiedName();
                        return new AffectedManagedBeanClassResult(changedClassName, changedProject, true);
                    }
                }
            }
        }
        
        return new AffectedManagedBeanClassResult(null, null, false);
    }
    
    /**
     * Creates the project's set on first use; registering a name that is already present leaves
     * the set unchanged.
     */
    public synchronized void addManagedBeanClassName(String className, IProject project){
        Set classList = (Set)managedBeanClassNames.get(project);
        if(classList == null){
            classList = new HashSet();
            managedBeanClassNames.put(project, classList);
        }
        classList.add(className);
    }
    
    /**
     * Replaces one registered class name with another. A null original only adds and a null new
     * type only removes; for example, replacing "a.Old" with "a.New" drops "a.Old" and adds
     * "a.New".
     */
    public synchronized void replaceRegisteredManagedBeanClassType(IProject project, String originalType, String newType){
        Set classList = (Set)managedBeanClassNames.get(project);
        if(classList == null){
            classList = new HashSet();
            managedBeanClassNames.put(project, classList);
        }
        if(originalType != null){
            classList.remove(originalType);
        }
        if(newType != null){
            classList.add(newType);
        }
    }
}
