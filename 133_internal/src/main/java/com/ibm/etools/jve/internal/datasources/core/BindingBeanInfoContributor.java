/*
 * Supplies BeanInfo override resources for classes in the configured binding package. runOverrides
 * first checks that the class's package path matches the package set in the preferences. It then
 * asks a set of process methods whether the class implements one of the binding interfaces named
 * by the constants. Each process method resolves its interface by fully qualified name in the
 * resource set, tests the class against it, and loads an override file from the datasources bundle
 * under overrides/bindings/. Bound object, table binder and data source service results are each
 * applied on their own, while the remaining checks form a chain where the first result wins and
 * the shared noOpResource sentinel marks a match that deliberately gets no override.
 */
package com.ibm.etools.jve.internal.datasources.core;

import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jem.internal.beaninfo.core.BeanInfoContributorAdapter;
import org.eclipse.jem.internal.beaninfo.core.BeaninfoPlugin.IContributorOverrideRunnable;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;
import org.osgi.framework.Bundle;

public class BindingBeanInfoContributor extends BeanInfoContributorAdapter {
	/**
	 * Simple names of binding types; each is joined to the binding package by a getter below, used
	 * as a file name segment under BINDING_RELATIVE_ROOT_PATH, or both.
	 */
	public static final String BINDING_INTERFACE_DATASOURCE = "IDataSource"; //$NON-NLS-1$
	public static final String BINDING_DATASOURCE_EJB = "EJBDataSource"; //$NON-NLS-1$
	public static final String BINDING_DATASOURCE_JAVABEAN = "JavaBeanDataSource"; //$NON-NLS-1$
	public static final String BINDING_DATASOURCE_WEB = "WebServiceDataSource"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_BOUNDOBJECT = "IBoundObject"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_DATAOBJECT = "IDataObject"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_DATASOURCESERVICE = "IDataSourceService"; //$NON-NLS-1$
	public static final String BINDING_DATAOBJECT_DATASOURCE = "DataSourceDataObject"; //$NON-NLS-1$
	public static final String BINDING_DATAOBJECT_JAVABEAN = "JavaBeanDataObject"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_ROWSDATAOBJECT = "IRowsDataObject"; //$NON-NLS-1$
	public static final String BINDING_DATAOROW_DATASOURCE = "DataSourceDataRows"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_ACTIONBINDER = "IActionBinder"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_FIELDBINDER = "IFieldBinder"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_FILTERBINDER = "IFilterBinder"; //$NON-NLS-1$
	public static final String BINDING_INTERFACE_TABLEBINDER = "ITableBinder"; //$NON-NLS-1$
	public static final String BINDING_TABLEBINDER_SWING_ROW = "JRowTableBinder"; //$NON-NLS-1$
	public static final String BINDING_TABLEBINDER_SWING_OBJECT = "JObjectTableBinder"; //$NON-NLS-1$

	/**
	 * Symbolic name looked up through Platform.getBundle in getBundel; every override file is
	 * loaded from this bundle.
	 */
	public static final String BINDING_BUNDLE_ID= "com.ibm.etools.jve.datasources"; //$NON-NLS-1$	
	/**
	 * Override paths are this root plus an interface name, e.g.
	 * overrides/bindings/IDataSource.override, or
	 * overrides/bindings/IDataSource/EJBDataSource.override for a special case.
	 */
	public static final String BINDING_RELATIVE_ROOT_PATH = "overrides"+"/"+"bindings"+"/"; //$NON-NLS-3$ $NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$ $NON-NLS-4$
	public static final String BINDING_EXTENTION = ".override"; //$NON-NLS-1$
	/**
	 * Filled in lazily by getBundel.
	 */
	private Bundle bundle= null;	//Bundle to load from
	/**
	 * Returned by the process methods as a sentinel and compared by identity in runOverrides,
	 * which never hands it to the runnable.
	 */
	private static Resource noOpResource= new ResourceImpl();   // Special resource for entries that we found do not need an override.
	/**
	 * Converts the slash-separated binder package back to dots and appends the simple name, e.g. a
	 * preference of x.y yields x.y.IDataSource; the getters below follow the same pattern.
	 */
	public String getDataSourceInterfaceName(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_INTERFACE_DATASOURCE; //$NON-NLS-1$
	}
	public String getEJBDataSourceName(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_DATASOURCE_EJB; //$NON-NLS-1$
	}
	public String getDataObjectInterface(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_INTERFACE_DATAOBJECT; //$NON-NLS-1$
	}
	public String getDataSourceServiceInterface(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_INTERFACE_DATASOURCESERVICE; //$NON-NLS-1$
	}
	public String getBoundObjecgInterface(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_INTERFACE_BOUNDOBJECT; //$NON-NLS-1$
	}
	public String getDataRowsInterface(){
		return getBinderPackage().replace('/', '.')+"."+BINDING_INTERFACE_ROWSDATAOBJECT; //$NON-NLS-1$
	}
	public String getActionBinderInterface(){
		return getBinderPackage().replace('/','.')+"."+BINDING_INTERFACE_ACTIONBINDER; //$NON-NLS-1$
	}
	public String getFieldBinderInterface(){
		return getBinderPackage().replace('/','.')+"."+BINDING_INTERFACE_FIELDBINDER; //$NON-NLS-1$
	}	
	public String getFilterBinderInterface(){
		return getBinderPackage().replace('/','.')+"."+BINDING_INTERFACE_FILTERBINDER; //$NON-NLS-1$
	}
	public String getTableBinderInterface(){
		return getBinderPackage().replace('/','.')+"."+BINDING_INTERFACE_TABLEBINDER; //$NON-NLS-1$
	}
	/**
	 * Returns null both when reflection yields nothing and when the reflected class does not exist
	 * in the resource set, so callers treat an absent binding type as no match.
	 */
	protected JavaHelpers getJavaClass(ResourceSet rs, String name){
		JavaHelpers iClass= JavaRefFactory.eINSTANCE.reflectType(name, rs);
		if (iClass!=null && ((JavaClass)iClass).isExistingType())
			return iClass;
		return null;
	}
	/**
	 * Compares the package path with the binder package in slash form after stripping one trailing
	 * slash, so x/y/ and x/y both match a preference of x.y; a null path never matches.
	 */
	protected boolean isBinderPackage(IPath ipkg){
		if(ipkg==null)
			return false;
		String pkg= ipkg.toString();
		if(pkg.length()>0 && pkg.charAt(pkg.length()-1)=='/'){
			pkg= pkg.substring(0,pkg.length()-1);
		}	
		return pkg.equals(getBinderPackage());
	}
	/**
	 * Walks superClass and its chain of getSupertype links, comparing each one by identity with
	 * interfaceClass.
	 */
	private boolean inHierachy(JavaHelpers interfaceClass, JavaClass superClass){
		if(interfaceClass==superClass)
			return true;			
		if(superClass.getSupertype()!=null)				
			return inHierachy(interfaceClass,superClass.getSupertype());
		return false;
	}
	/**
	 * Checks only the interfaces declared directly on source, following each one's own supertype
	 * chain; a class that only inherits the interface from a superclass is therefore not matched,
	 * and a null interfaceClass never matches.
	 */
	protected boolean isImplements(JavaClass source, JavaHelpers interfaceClass){
		if(interfaceClass == null)
			return false;
		EList interfaces= source.getImplementsInterfaces();
		Iterator itr= interfaces.iterator();
		while(itr.hasNext()){
			JavaHelpers intfce = (JavaHelpers)itr.next();
			if(inHierachy(interfaceClass, (JavaClass)intfce))
				return true;			
		}
		return false;
	}
	/**
	 * Recurses up the superclass chain first, so the result is true only for the highest class
	 * whose own declared interfaces are assignable to interfaceClass: if A declares such an
	 * interface and B extends A, the call for B sees true for A and returns false, while the call
	 * for A reaches a null supertype, gets false, then finds its interface.
	 */
	protected boolean isImplementsHierarchy(JavaClass source, JavaHelpers interfaceClass){
		if(source==null || interfaceClass ==null)
			return false;
		// Only the topmost class in the hierarchy that implements the interface gets the override.
		if(isImplementsHierarchy(source.getSupertype(),interfaceClass))
			return false;
		EList interfaces= source.getImplementsInterfaces();
		Iterator itr= interfaces.iterator();
		while(itr.hasNext()){
			if(interfaceClass.isAssignableFrom((JavaHelpers) itr.next())) 
				return true;
		}
		return false;
	}
	/**
	 * Tries each named class from the binder package in array order. An exact match loads
	 * root/Name.override, and a class that merely extends a named class gets noOpResource so it
	 * receives nothing. Null means no named class exists or applies, leaving the caller to load
	 * the generic override.
	 */
	protected Resource useSpecialOverride(JavaClass javaClass, String root, String[] classes, ResourceSet rset){
		for (int i = 0; i < classes.length; i++) {
			String name= getBinderPackage().replace('/', '.')+"."+classes[i]; //$NON-NLS-1$
			JavaHelpers clazz= getJavaClass(rset, name);
			if(clazz!=null){
				if(clazz.equals(javaClass)){
					return loadOverrideResource (getBundel(), root+"/"+classes[i]+BINDING_EXTENTION, rset, loadRunable);					
				} else if (clazz.isAssignableFrom(javaClass)){
					// We don't need an override of this class.
					return noOpResource;
				}
			}
		}
		return null;
	}
	/**
	 * Only classes that declare the data source interface themselves qualify; the three concrete
	 * data sources get their own files through useSpecialOverride, and their subclasses get
	 * noOpResource.
	 */
	protected Resource processDataSource(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers dataSource = getJavaClass(rset,getDataSourceInterfaceName() );
		if(isImplements(javaClass,dataSource)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_DATASOURCE; 
			Resource specialOverride = useSpecialOverride(javaClass, detailedPath, new String[]{BINDING_DATASOURCE_EJB,BINDING_DATASOURCE_JAVABEAN,BINDING_DATASOURCE_WEB}, rset);			
			if(specialOverride!=null)
				return specialOverride;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset,loadRunable);
		}
		return null;
	}
	/**
	 * A class that declares the data source service interface and is assignable to the data object
	 * interface loads the DataSourceDataObject file under the IDataObject folder; otherwise only a
	 * class declaring the data object interface directly gets the generic IDataObject.override.
	 */
	protected Resource processDataObject(String className, JavaClass javaClass, ResourceSet rset) {
		String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_DATAOBJECT;
		
		JavaHelpers dataService = getJavaClass(rset, getDataSourceServiceInterface());
		JavaHelpers dataObject = getJavaClass(rset, getDataObjectInterface());
		boolean isDataObject = false;
		if (isImplements(javaClass,dataService)){
			//Special override for data objects that are also data source services.
			isDataObject = dataObject ==null ? false : dataObject.isAssignableFrom(javaClass);
			if(isDataObject){
				return loadOverrideResource(getBundel(),detailedPath + "/" + BINDING_DATAOBJECT_DATASOURCE + BINDING_EXTENTION,rset, loadRunable);
			}
		}
		if(isImplements(javaClass,dataObject)) {
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		if (isDataObject)
			// We don't need an override for this class.
			return noOpResource;

		return null;
	}
	/**
	 * Follows the same steps as processDataObject for the rows interface, with DataSourceDataRows
	 * as the special file for rows objects that also declare the data source service interface.
	 */
	protected Resource processDataRows(String className, JavaClass javaClass, ResourceSet rset) {
		String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_ROWSDATAOBJECT;
		JavaHelpers rowsObject = getJavaClass(rset, getDataRowsInterface());
		JavaHelpers dataService = getJavaClass(rset, getDataSourceServiceInterface());
		boolean isRowObject = false;
		if (isImplements(javaClass,dataService)){
			isRowObject = rowsObject ==null ? false : rowsObject.isAssignableFrom(javaClass);
			if(isRowObject){
				//Special override for rows objects that are also data source services.
				return loadOverrideResource(getBundel(),detailedPath + "/" + BINDING_DATAOROW_DATASOURCE + BINDING_EXTENTION,rset, loadRunable);
			}
		}
		if(isImplements(javaClass,rowsObject)){
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		if (isRowObject)
			// We don't need an override for this class.
			return noOpResource;
		return null;
	}
	/**
	 * The action, field and filter binder methods share one shape: the generic override loads only
	 * when the class declares that interface itself.
	 */
	protected Resource processActionBinder(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers actionBinder = getJavaClass(rset, getActionBinderInterface());
		if(isImplements(javaClass,actionBinder)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_ACTIONBINDER;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		return null;
	}
	protected Resource processFieldBinder(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers fieldBinder = getJavaClass(rset, getFieldBinderInterface());
		if(isImplements(javaClass,fieldBinder)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_FIELDBINDER;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		return null;
	}	
	protected Resource processFilterBinder(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers filterBinder  = getJavaClass(rset, getFilterBinderInterface());
		if(isImplements(javaClass,filterBinder)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_FILTERBINDER;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		return null;
	}
	/**
	 * Unlike the other checks, the first gate here is assignability at any depth, so subclasses of
	 * the two Swing table binders reach useSpecialOverride and get noOpResource, while other
	 * subclasses get null unless they declare the interface themselves.
	 */
	protected Resource processTableBinder(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers tableBinder  = getJavaClass (rset, getTableBinderInterface());
		if(tableBinder!=null){
			boolean isTableBinder = tableBinder.isAssignableFrom(javaClass);
			if(isTableBinder){
				String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_TABLEBINDER;			
				Resource specialOverride = useSpecialOverride(javaClass, detailedPath, new String[]{BINDING_TABLEBINDER_SWING_OBJECT,BINDING_TABLEBINDER_SWING_ROW}, rset);				
				if(specialOverride!=null)
					return specialOverride;
				
				if(isImplements(javaClass,tableBinder))
					return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
			}					
		}		
		return null;
	}	
	/**
	 * Uses isImplementsHierarchy so that only the topmost implementing class in a hierarchy
	 * receives the IBoundObject override.
	 */
	protected Resource processBoundObject(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers boundObject  = getJavaClass (rset, getBoundObjecgInterface());
		if(isImplementsHierarchy(javaClass,boundObject)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_BOUNDOBJECT;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);				
		}
		return null;
	}
	protected Resource processDataSourceService(String className, JavaClass javaClass, ResourceSet rset) {
		JavaHelpers dataSourceService  = getJavaClass (rset, getDataSourceServiceInterface());
		if(isImplements(javaClass,dataSourceService)){
			String detailedPath = BINDING_RELATIVE_ROOT_PATH + BINDING_INTERFACE_DATASOURCESERVICE;
			return loadOverrideResource(getBundel(),detailedPath + BINDING_EXTENTION,rset, loadRunable);
		}
		return null;
	}	
	/**
	 * Passed to every loadOverrideResource call in this class; each of its methods does nothing or
	 * returns false.
	 */
	private IContributorOverrideRunnable loadRunable = new IContributorOverrideRunnable(){
		public boolean pathContributed(String contributedPath) {return false;}
		public boolean resourceContributed(URI uri) {return false;}
		public void run(String path) {}
		public void run(Resource res) {}
	};
	/**
	 * Does nothing outside the binder package. Bound object, table binder and data source service
	 * results are each sent to runnable as soon as they are found, so one class can receive
	 * several. The remaining checks run in a fixed order in which a real resource or noOpResource
	 * ends the chain, and only that final result is run after the loop.
	 */
	public void runOverrides(IPath packagePath, String className, JavaClass javaClass, ResourceSet rset, IContributorOverrideRunnable runnable){
		if(isBinderPackage(packagePath)){

			Resource toOverride =null;
			boolean busy = true;
			while (busy){
				toOverride = processBoundObject(className,javaClass,rset);
				if(!(toOverride == null || toOverride == noOpResource))
					runnable.run(toOverride);
				toOverride = processTableBinder(className,javaClass,rset);
				if(!(toOverride == null || toOverride == noOpResource))
					runnable.run(toOverride);
				toOverride = processDataSourceService(className,javaClass,rset);
				if(!(toOverride == null || toOverride == noOpResource))
					runnable.run(toOverride);
				toOverride = processDataSource(className,javaClass,rset);		
				
				// noOpResource here means the class extends one of the special data sources, so no
				// later check is tried.
				if (toOverride == noOpResource)
					break;
					
				if(toOverride == null)
					toOverride = processDataObject(className,javaClass,rset);
				else
					break;
	
				if (toOverride == noOpResource)
					break;
					
				if(toOverride == null)
					toOverride = processDataRows(className,javaClass,rset);
				else
					break;
					
				if (toOverride == noOpResource)
					break;
				
				if(toOverride == null)
					toOverride = processActionBinder(className,javaClass,rset);
				else
					break;
				
				if (toOverride == noOpResource)
					break;
				
				if(toOverride == null)
					toOverride = processFieldBinder(className,javaClass,rset);		
				else
					break;
				
				if (toOverride == noOpResource)
					break;
				
				if(toOverride == null)
					toOverride = processFilterBinder(className,javaClass,rset);
				
				// The loop body runs only once; it exists so the chain can stop early.
				busy = false;
			}
			// Only a real resource reaches the runnable; null means no check in the chain matched.
			if(toOverride!=null && toOverride!=noOpResource)
				runnable.run(toOverride);
		}
	}

	/**
	 * Queried from JVEBindingPreferencePage on each call and turned into slash form to match
	 * package paths.
	 */
	protected String getBinderPackage() {
		return JVEBindingPreferencePage.getBindingPackageName().replace('.', '/');
	}

	/**
	 * Caches the bundle after the first non-null lookup; a null result is not cached, so the
	 * lookup repeats on later calls.
	 */
	protected Bundle getBundel() {
		if (bundle !=null)
			return bundle;
		bundle= Platform.getBundle(BINDING_BUNDLE_ID);
		return bundle;
	}    
}
