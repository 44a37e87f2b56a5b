package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.internal.proxy.core.ProxyMessages;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ve.internal.cde.core.CDEUtilities;
import org.eclipse.ve.internal.cde.core.CDEUtilities.EditPartNamePath;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.decorators.PropertyDescriptorDecorator;
import org.eclipse.ve.internal.java.codegen.util.DefaultClassGenerator;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;

/**
 * This is a class which deals with Binding utilities Java classes.
 * 
 */
public class DataBindingUtilities {

	/**
	 * Keys into BinderDependencyMap, one per binder kind; each getter below reads the array stored
	 * under one of them.
	 */
	public final static String BINDER_DATASOURCE_EJB = "ejbdatasource"; //$NON-NLS-1$
	public final static String BINDER_DATASOURCE_WEBSERVICE = "webservicedatasource"; //$NON-NLS-1$
	public final static String BINDER_DATASOURCE_NULLFACTORY = "factorydatasource"; //$NON-NLS-1$
	public final static String BINDER_ACTION_DATAOBJECT = "actiondataobject"; //$NON-NLS-1$
	public final static String BINDER_JAVABEAN_DATAOBJECT = "jbdataobject"; //$NON-NLS-1$
	public final static String BINDER_REFERENCE_DATAOBJECT = "refdataobject"; //$NON-NLS-1$
	public final static String BINDER_DATAOBJECT_ROW = "rowdataobject"; //$NON-NLS-1$
	public final static String BINDER_ROWTABLE_SWING = "swingrowtablebinder"; //$NON-NLS-1$
	public final static String BINDER_OBJTABLE_SWING = "swingobjtablebinder"; //$NON-NLS-1$
	public final static String BINDER_TABLE_SWT = "swttablebinder"; //$NON-NLS-1$
	public final static String BINDER_TXTCOMPONENT_SWING = "swingtextbinder"; //$NON-NLS-1$
	public final static String BINDER_TXTFIELD_SWT = "swtfieldbinder"; //$NON-NLS-1$
	public final static String BINDER_FILTER_ROW_SWING = "filterbinder"; //$NON-NLS-1$
	public final static String BINDER_FILTER_ROW_SWT = "swtfilterbinder";
	public final static String BINDER_ACTION_SWING = "swingactionbinder"; //$NON-NLS-1$
	public final static String BINDER_ACTION_SWT = "swtactionbinder";
	
	/**
	 * Name of the data source method that returns its service class; getDataSourceClassName
	 * invokes a method of this same name through a bean proxy.
	 */
	public final static String METHOD_META_CLASS = "getType";
	/**
	 * Feature read from a data source instance; its value is itself an instance whose "name"
	 * feature holds the service class's full name, which is how getPropertyNames and getService
	 * find the class.
	 */
	public final static String PROPERTY_META_CLASS = "type";
	/**
	 * Feature on a binder that holds its data source; getService follows it to reach the service
	 * class.
	 */
	public final static String PROPERTY_DATA_SOURCE = "dataSource";
	/**
	 * Feature on a binder holding the service signature as a string such as find(int), which
	 * getService passes to getMethod for parsing.
	 */
	public final static String PROPERTY_SERVICE = "serviceSignature";
	public final static String PROPERTY_SERVICEARG = "serviceArgument";
	public final static String PROPERTY_BOUND_OBJECT = "sourceObject";
	public final static String PROPERTY_REFPROPERTY = "property";
	public final static String PROPERTY_TABLE_FILTER = "filter";
	public final static String PROPERTY_FILTER_PROPERTY = "filteredProperty"; //$NON-NLS-1$
	public final static String PROPERTY_FILTER_TEXT_FIELD = "visualTextComponent";
	/**
	 * Holds one BinderInfo array per key, 16 keys in all, put by the static blocks below. Arrays
	 * overlap heavily (IDataSource, for example, is in most of them), so one class may be
	 * requested through several keys; generateBinders skips a class that already exists, so a
	 * repeat costs only a type lookup. The getters return the stored arrays themselves, so a
	 * caller that changes an element changes it for every later lookup.
	 */
	public static final HashMap BinderDependencyMap = new HashMap(20);
	static {
		// Every entry in these tables uses the same template directory and plugin id, and each
		// template name is the class name with "Template" appended. The EJB data source needs only
		// its own class and IDataSource.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("EJBDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "EJBDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_DATASOURCE_EJB, inf);
	}
	static {
		// Same shape as the EJB entry, with the web service data source class in place of the EJB
		// one.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("WebServiceDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "WebServiceDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_DATASOURCE_WEBSERVICE, inf);
	}
	static {
		// The action data object list is the widest of the data object lists, adding
		// DataSourceDataObject and DataSourceService to the common interfaces and helpers.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("DataSourceDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("DataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_ACTION_DATAOBJECT, inf);
	}
	static {
		// The reference data object list has no class of its own beyond the shared data object
		// types, so its first entry is BasicDataObject.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_REFERENCE_DATAOBJECT, inf);
	}

	static {
		// Same members as the reference list plus JavaBeanDataObject in front.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("JavaBeanDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "JavaBeanDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_JAVABEAN_DATAOBJECT, inf);
	}

	static {
		// The Swing row table and object table lists hold the same 13 shared entries and differ
		// only in their first class.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("JRowTableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "JRowTableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("SwingTableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SwingTableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ITableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ITableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IRowsDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IRowsDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("DataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IFilterBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFilterBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_ROWTABLE_SWING, inf);
	}

	static {
		// Differs from the row table list only in its first entry, JObjectTableBinder in place of
		// JRowTableBinder.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("JObjectTableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "JObjectTableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("SwingTableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SwingTableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ITableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ITableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IRowsDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IRowsDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("DataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IFilterBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFilterBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_OBJTABLE_SWING, inf);
	}
	static {
		// The Swing text binder needs the field binder interface together with the data object and
		// data source types it reads from.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SwingTextComponentBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SwingTextComponentBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IFieldBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFieldBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_TXTCOMPONENT_SWING, inf);
	}
	static {
		// The Swing action list is the only one here that includes IActionBinder1 alongside
		// IActionBinder.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SwingDataServiceAction", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SwingDataServiceActionTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder1", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinder1Template", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("DataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_ACTION_SWING, inf);
	}
	static {
		// The row data object list pairs DataSourceDataRows with IRowsDataObject and the service
		// types.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("DataSourceDataRows", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceDataRowsTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IRowsDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IRowsDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("DataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "DataSourceServiceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_DATAOBJECT_ROW, inf);
	}
	static {
		// Stored under the null factory key but names the JavaBean data source class;
		// getJavaBeanDataSourceBinderInfo reads it.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("JavaBeanDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "JavaBeanDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_DATASOURCE_NULLFACTORY, inf);
	}
	static {
		// The Swing filter list has no IDataSource or IDataObject entry, unlike most lists.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SwingPropertyFilter", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SwingPropertyFilterTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IFilterBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFilterBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_FILTER_ROW_SWING, inf);
	}
	static {
		// The SWT table list shares most of the Swing table entries but has no SwingTableBinder or
		// DataSourceService entry.
		BinderInfo[] inf = new BinderInfo[] {
				new BinderInfo("SWTTableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SWTTableBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ITableBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ITableBinderTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("BasicDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "BasicDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IRowsDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IRowsDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IBoundObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IBoundObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IFilterBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFilterBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_TABLE_SWT, inf);
	}
	static {
		// The SWT text field list is short: the field binder, its interface, and the data object,
		// data source and reference types.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SWTStringFieldBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SWTStringFieldBinderTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IFieldBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFieldBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_TXTFIELD_SWT, inf);
	}
	static {
		// The SWT action list mirrors the Swing one without IActionBinder1, IBoundObject or
		// BasicDataObject.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SWTActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SWTActionBinderTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IActionBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IActionBinderTemplate", "com.ibm.etools.jve.datasources"), new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataSource", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataSourceService", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataSourceServiceTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_ACTION_SWT, inf);
	}
	static {
		// The SWT filter list, like the Swing one, has no IDataSource entry.
		BinderInfo[] inf = new BinderInfo[] { new BinderInfo("SWTPropertyFilter", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "SWTPropertyFilterTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IFilterBinder", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IFilterBinderTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("PropertyHelper", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "PropertyHelperTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("IDataObject", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "IDataObjectTemplate", "com.ibm.etools.jve.datasources"),
				new BinderInfo("ObjectReference", "templates/com/ibm/etools/jve/internal/codegen/jjet/util", "ObjectReferenceTemplate", "com.ibm.etools.jve.datasources") };
		BinderDependencyMap.put(BINDER_FILTER_ROW_SWT, inf);
	}

	/**
	 * Utility routine to get the property names of this data source's service class.
	 * 
	 * @param dataSource
	 * @param serviceMethodName
	 * @return
	 */
	public static String[] getPropertyNames(org.eclipse.jem.internal.instantiation.base.IJavaInstance dataSource, String serviceMethodName) {
		// Reads the type feature, then its name feature, then the string from that value's bean
		// proxy; each value is used without a null check, so the data source must already have its
		// service class set.
		org.eclipse.jem.internal.instantiation.base.IJavaInstance serviceClassName = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(dataSource, PROPERTY_META_CLASS); //$NON-NLS-1$
		serviceClassName = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(serviceClassName, "name");
		String classStringName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(serviceClassName)).stringValue();
		// The class is resolved in the data source's own resource set, unlike getService, which
		// takes the resource set as an argument.
		JavaClass serviceClass = Utilities.getJavaClass(classStringName, dataSource.eResource().getResourceSet());
		// Sized for every property, but array-typed and excluded ones are skipped, so the list may
		// end up shorter.
		List sortedList = new ArrayList(serviceClass.getAllProperties().size());
		for (Iterator properties = serviceClass.getAllProperties().iterator(); properties.hasNext();) {
			EStructuralFeature property = (EStructuralFeature) properties.next();
			Object dataClass = property.getEType();
			// Array-typed properties are never offered; includeFeature then also drops many-valued
			// features and those whose decorator hides them or marks them as not design-time.
			if (!(dataClass instanceof ArrayType)) {
				// check if this is excluded from inclusion into binding (annotated).
				if (!includeFeature(property))
					continue;
				sortedList.add(property.getName());
			}
		}

		// Sorts ignoring case by comparing lower-cased copies: "age", "Name", "address" come out
		// as "address", "age", "Name". Names equal except for case compare as equal and keep their
		// input order, since Collections.sort is stable.
		Collections.sort(sortedList, new Comparator() {

			public int compare(Object o1, Object o2) {
				String s1 = ((String) o1).toLowerCase();
				String s2 = ((String) o2).toLowerCase();
				return s1.compareTo(s2);
			}
		});

		String[] result = new String[sortedList.size()];
		sortedList.toArray(result);
		return result;
	}

	/**
	 * Get the method given a name.
	 * 
	 * @param methodName
	 * @param javaClass
	 * @return The method
	 */
	public static org.eclipse.jem.java.Method getMethod(String methodName, JavaClass javaClass) {
		// Parses a signature of the form name(arg,arg) into a method name and a list of argument
		// type strings. For "setSize(int,int)", the paren is at 7, the trimmed string is
		// "setSize(int,int", the name becomes "setSize" and the tokens are "int" and "int".
		List serviceArgs = new ArrayList();
		int indexOfParen = methodName.indexOf('(');
		if (indexOfParen > -1) {
			// The last character is dropped without checking that it is ')', so the signature must
			// end with the closing paren.
			String longServiceName = methodName.substring(0, methodName.length() - 1); // ignore last char. ,
																						// which is right paren.
			methodName = methodName.substring(0, indexOfParen);
			// Guards the case with nothing after '(' once the last character is gone: "find()"
			// trims to "find(" (length 5 > 4) and yields no tokens, while "find(" trims to "find"
			// (length 4) and skips tokenizing.
			if (longServiceName.length() > indexOfParen) {
				// Tokens are not trimmed, so arguments must be written without spaces after the
				// commas, as toString produces them.
				StringTokenizer tokenizer = new StringTokenizer(longServiceName.substring(indexOfParen + 1), ","); //$NON-NLS-1$
				while (tokenizer.hasMoreElements())
					serviceArgs.add(tokenizer.nextToken());
			}
		}
		// A name without '(' arrives here whole with an empty argument list.
		return javaClass.getMethodExtended(methodName, serviceArgs);
	}

	/**
	 * Make sure that the appropriate packages for this binding key are generated in the users workspace.
	 * 
	 * @param infos
	 * @param editDomain 
	 * @param mon 
	 */
	public static void ensurePackagesExist(BinderInfo[] infos, EditDomain editDomain, IProgressMonitor mon) {
		// Stores the monitor in the static field, then passes that field on to generateBinders.
		monitor = mon;
		boolean needToGenerate = false;
		try {
			for (int i = 0; i < infos.length; i++) {
				BinderInfo inf = infos[i];
				// Looks each class up by its full name, the binding package plus the class name;
				// getProject must find a project here, since only JavaModelException is caught.
				IType inftype = getProject(editDomain).findType(JFCPlugin.getBindingPackageName() + "." + inf.getClassName());
				if (inftype == null || !inftype.exists()) {
					// Stopping at the first missing class is enough because generateBinders checks
					// each class again and generates only those still absent.
					needToGenerate = true;
					break; // one isn't there, so assume they aren't there.
				}
			}
		} catch (JavaModelException e) {
		}
		// If a lookup throws before a missing class is found, needToGenerate stays false and
		// nothing is generated.
		if (needToGenerate)
			generateBinders(infos, editDomain, monitor);
	}
	/**
	 * The monitor last passed to ensurePackagesExist; it is static, so every caller shares it.
	 */
	private static IProgressMonitor monitor;

	/**
	 * Makes sure a workspace build has run or finished before returning. With auto-build off it
	 * starts an incremental workspace build; with auto-build on it waits for auto and manual build
	 * jobs. Cancelling either way just ends the wait.
	 */
	static void runBuild(IProgressMonitor pm) throws CoreException {

		// Without auto-build no build job would pick up new sources, so the build must be started
		// here.
		boolean autobuilding = ResourcesPlugin.getWorkspace().isAutoBuilding();
		if (!autobuilding) {
			try {
				// No auto-build so we need to do our own.
				ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, pm);
			} catch (OperationCanceledException e) {
				// ignore this exception and cancel build, which is what we want.
			}
		} else {
			/**
			 * We need to be able to wait for build to complete either way.
			 */
			pm.beginTask("", 200); //$NON-NLS-1$
			// The current job is checked so that a build job never waits on its own build family.
			IJobManager jobManager = Job.getJobManager();
			Job currentJob = jobManager.currentJob();
			if (currentJob == null || !(currentJob.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) || currentJob.belongsTo(ResourcesPlugin.FAMILY_MANUAL_BUILD))) {
				// Only waits when a build job is queued or running; otherwise it returns at once
				// after marking the monitor done.
				if (jobManager.find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0 || jobManager.find(ResourcesPlugin.FAMILY_MANUAL_BUILD).length > 0) {
					pm.subTask(ProxyMessages.ProxyWaitForBuild);
					try {
						// Retries both joins after an interrupt until both complete; each join
						// gets 100 of the 200 ticks begun above.
						while (true)
							try {
								jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, new SubProgressMonitor(pm, 100));
								jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, new SubProgressMonitor(pm, 100));
								// Leaves the retry loop only after both build families have been
								// joined.
								break;
							} catch (InterruptedException e) {
								continue;
							}
					} catch (OperationCanceledException e) {
						// ignore this exception and cancel build, which is what we want.
					}
				}
			}
			// Ends the 200-tick task in the auto-build branch, whether or not any wait happened.
			pm.done();
		}
	}

	/**
	 * This will generate the binder classes for the specified binder info. It will also call runBuild afterwards.
	 * @param infos
	 * @param ed 
	 * @param monitor
	 */
	public static void generateBinders(BinderInfo[] infos, EditDomain ed, IProgressMonitor monitor) {
		// The monitor is optional; the task is sized as one tick per class plus one, but a tick is
		// reported only for a class that is actually generated.
		if (monitor != null)
			monitor.beginTask(InternalJfcSdoMessages.getString("SDOUtilities.Generating"), infos.length + 1);
		for (int i = 0; i < infos.length; i++) {
			try {
				// Checks each class again, so classes already in the project are left alone even
				// when the whole list is passed in.
				IType inftype = getProject(ed).findType(JFCPlugin.getBindingPackageName() + "." + infos[i].getClassName());
				if (inftype == null || !inftype.exists()) {
					if (monitor != null) {
						monitor.subTask(infos[i].getClassName());
						monitor.worked(1);
					}
					// Argument order here is class name, package, plugin id, template directory,
					// template name, which differs from the BinderInfo constructor's order.
					DefaultClassGenerator generator = new DefaultClassGenerator(infos[i].getClassName(), JFCPlugin.getBindingPackageName(), infos[i].getPluginName(), infos[i].getTemplateDir(), infos[i].getTemplateName());
					generator.setProject(getProject(ed));
					generator.generateClass(null);
				}
			} catch (Exception e) {
				JavaVEPlugin.log(e);
			}
		}
		try {
			// Builds the owning project incrementally with the caller's monitor so the new sources
			// compile, then runBuild builds or waits at workspace level.
			getProject(ed).getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
			// runBuild gets a monitor over a null monitor, so its progress and wait message are
			// not shown to the caller.
			runBuild(new SubProgressMonitor(new NullProgressMonitor(), 100));
		} catch (CoreException e) {
			JavaVEPlugin.log(e);
		}
		
		if (monitor != null)
			monitor.done();
	}
	
	/**
	 * Get a project that can be used to search against the rest of the project and such and such.
	 * It looks through its list of adapters looking for a IJavaElement (presumably an owning type)
	 * and then from there gets the project.
	 * 
	 * @param ed
	 */
	public static IJavaProject getProject(EditDomain ed) {
		// Scans the adapters on the diagram data; the first one that is IAdaptable and adapts to
		// an IType decides the project.
		EObject diagramData = ed.getDiagramData();
		org.eclipse.jdt.core.IType javaElement = null;
		for (Iterator iter = diagramData.eAdapters().iterator(); iter.hasNext();) {
			Object adapter = iter.next();
			if (adapter instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) adapter;
				Object je = adaptable.getAdapter(org.eclipse.jdt.core.IJavaElement.class);
				if (je instanceof org.eclipse.jdt.core.IType) {
					javaElement = (org.eclipse.jdt.core.IType) je;
					break;
				}
			}
		}
		
		// Returns null when no adapter yields a type; ensurePackagesExist and generateBinders call
		// methods on the result without checking.
		if (javaElement != null)
			return javaElement.getJavaProject();
		else
			return null;
	}

	/**
	 * Four strings describing one class to generate: its simple name, template directory, template
	 * name and plugin id.
	 */
	public static class BinderInfo {
		String className;
		String tmpDir;
		String tmpName;
		String pluginName;

		/**
		 * Constructor order is class name, template directory, template name, plugin id; the last
		 * is returned by getPluginName.
		 */
		public BinderInfo(String cName, String tDir, String tName, String tPlugin) {
			className = cName;
			tmpDir = tDir;
			tmpName = tName;
			pluginName = tPlugin;
		}

		public String getClassName() {
			return className;
		}

		public String getPluginName() {
			return pluginName;
		}

		public String getTemplateDir() {
			return tmpDir;
		}

		public String getTemplateName() {
			return tmpName;
		}
	}

	/**
	 * Each getter returns the array stored in BinderDependencyMap for one key, the same array each
	 * time.
	 */
	public static BinderInfo[] getEJBDataSourceBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_DATASOURCE_EJB);
	}

	public static BinderInfo[] getJavaBeanDataSourceBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_DATASOURCE_NULLFACTORY);
	}

	public static BinderInfo[] getWebServiceDataSourceBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_DATASOURCE_WEBSERVICE);
	}

	public static BinderInfo[] getRowDataObjectBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_DATAOBJECT_ROW);
	}

	public static BinderInfo[] getSwingTxtBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_TXTCOMPONENT_SWING);
	}

	public static BinderInfo[] getSwingRowTableBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_ROWTABLE_SWING);
	}

	public static BinderInfo[] getSwingObjectTableBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_OBJTABLE_SWING);
	}

	public static BinderInfo[] getSwingActionBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_ACTION_SWING);
	}

	/**
	 * Returns the list stored under the action data object key.
	 */
	public static BinderInfo[] getDataObjectBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_ACTION_DATAOBJECT);
	}

	public static BinderInfo[] getSwingFilterBinderInfo() {
		return (BinderInfo[]) BinderDependencyMap.get(BINDER_FILTER_ROW_SWING);
	}

	/**
	 * Maps a binder class name to its list: the object table binder name gives the object table
	 * list, and the data rows name gives the row table list. Any other name returns null.
	 */
	public static BinderInfo[] getBinderInfo(String binderClassName) {
		if (binderClassName.equals(JFCPlugin.getSwingObjectTableBinderName()))
			return getSwingObjectTableBinderInfo();
		else if (binderClassName.equals(JFCPlugin.getDataSourceDataRowsName()))
			return getSwingRowTableBinderInfo();
		return null;
	}

	/**
	 * Returns the currently configured service class associated with a particular data source.
	 * 
	 * @param dataSource an instance of a IDataSource class.
	 * @return String value containing the complete class name of the class being used.
	 * 
	 */
	public static String getDataSourceClassName(org.eclipse.jem.internal.instantiation.base.IJavaInstance dataSource) {
		// Asks the live bean for its service class by invoking getType and then getName on the
		// result, unlike getPropertyNames, which reads model features. A null class or an
		// exception thrown by the live bean gives null.
		try {
			IBeanProxy serviceProviderBeanProxy = BeanProxyUtilities.getBeanProxy(dataSource);
			IMethodProxy getServiceClassMethodProxy = serviceProviderBeanProxy.getTypeProxy().getMethodProxy("getType");
			IBeanProxy serviceClassBeanProxy = getServiceClassMethodProxy.invoke(serviceProviderBeanProxy);
			if (serviceClassBeanProxy == null)
				return null;
			IMethodProxy getNameMethodProxy = serviceClassBeanProxy.getTypeProxy().getMethodProxy("getName");
			return ((IStringBeanProxy) getNameMethodProxy.invoke(serviceClassBeanProxy)).stringValue();
		} catch (ThrowableProxy proxy) {
			return null;
		}

	}

	/**
	 * Returns the display string for a method.
	 * 
	 * @param method
	 * @return java.lang.String
	 * 
	 */
	public static String toString(Method method) {
		// Builds the same name(type,type) shape that getMethod parses, with no spaces: a method
		// setSize taking two ints gives "setSize(int,int)" and a method with no parameters gives
		// "name()".
		StringBuffer comboEntry = new StringBuffer(method.getName());
		int argCount = method.getParameters().size();
		comboEntry.append('(');
		for (int i = 0; i < argCount; i++) {
			JavaParameter parm = (JavaParameter) method.getParameters().get(i);
			if (i > 0)
				comboEntry.append(',');
			comboEntry.append(parm.getJavaType().getJavaName());
		}
		comboEntry.append(')');
		return comboEntry.toString();
	}

	/**
	 * Resolves the service method a binder points at: it reads the binder's data source and
	 * signature, finds the data source's service class in the given resource set, and lets
	 * getMethod match the signature. Returns null when the binder has no signature or the data
	 * source has no type set.
	 */
	public static Method getService(org.eclipse.jem.internal.instantiation.base.IJavaInstance currentBinder, ResourceSet resourceSet) {
		org.eclipse.jem.internal.instantiation.base.IJavaInstance currentDataSource = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(currentBinder, PROPERTY_DATA_SOURCE);
		org.eclipse.jem.internal.instantiation.base.IJavaInstance service = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(currentBinder, PROPERTY_SERVICE);
		if (service != null) {
			String serviceName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(service)).stringValue();
			org.eclipse.jem.internal.instantiation.base.IJavaInstance serviceClassName = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(currentDataSource, PROPERTY_META_CLASS); //$NON-NLS-1$
			if (serviceClassName != null) {
				serviceClassName = (org.eclipse.jem.internal.instantiation.base.IJavaInstance) JFCPlugin.getFeatureValue(serviceClassName, "name");
				String classStringName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(serviceClassName)).stringValue();
				JavaClass serviceClass = Utilities.getJavaClass(classStringName, resourceSet);
				return getMethod(serviceName, serviceClass);
			} else
				return null;
		} else
			return null;
	}

	public static boolean includeArrayFeature(EStructuralFeature sfeature) {
		// A feature is included unless its decorator marks it hidden or explicitly sets
		// design-time to false. No decorator gives true; design-time unset gives true when not
		// hidden.
		PropertyDescriptorDecorator decorator = (PropertyDescriptorDecorator) getDecorator(sfeature, PropertyDescriptorDecorator.class);
		if (decorator != null) {
			if (!decorator.isHidden() && !(decorator.isSetDesigntimeProperty() && !decorator.isDesigntimeProperty()))
				return true;
		} else
			// No decorator, so defaults to not hidden.
			return true;
		return false;
	}

	public static boolean includeFeature(EStructuralFeature sfeature) {
		// Many-valued features are excluded before the decorator is checked.
		if (sfeature.isMany())
			return false;
		return includeArrayFeature(sfeature);
	}
	
	/**
	 * Returns the first annotation on the element that is an instance of the given type, or null
	 * if there is none.
	 */
	public static EAnnotation getDecorator(EModelElement model, Class decoratorType) {
		for (Iterator decorItr = model.getEAnnotations().iterator(); decorItr.hasNext();) {
			EAnnotation annotation = (EAnnotation) decorItr.next();
			if (decoratorType.isInstance(annotation))
				return annotation;
		}
		return null;
	}
	

	/**
	 * Check if there are any "true" arrays in features or superclasses of the given java class.
	 * 
	 * @param javaClass
	 * @param map
	 * @return
	 */
	public static boolean hasArrayProperty(JavaHelpers javaClass, HashMap map) {
		// Searches the properties of a class, and recursively of each property's class, for an
		// array-typed property that includeArrayFeature allows. A type that is not a JavaClass,
		// such as a primitive, gives false.
		boolean hap = false;
		if (javaClass instanceof JavaClass)
		for (Iterator properties = ((JavaClass) javaClass).getAllProperties().iterator(); properties.hasNext();) {
			EStructuralFeature property = (EStructuralFeature) properties.next();
			// The map records features already seen along the current path; it is filled even for
			// excluded features, so each is examined only once on that path.
			if (map.get(property) != null)
				continue;	// Already checked.
			map.put(property, property);
			
			// Not all the properties are available or relevant, so don't waste our time trying to examine those who have no chance of being used.
			if (!DataBindingUtilities.includeArrayFeature(property))
				continue;	
			
			Object dataClass = property.getEType();
			if (dataClass instanceof ArrayType) {
				hap = true;
				break;
			} else {
				if (dataClass instanceof JavaClass) {
					// Each recursion gets a copy of the map, so features seen in one branch are
					// not marked for sibling branches, but a cycle on one path stops. For A with
					// property b of type B and B with property a of type A: A marks b and recurses
					// into B with {b}, B marks a and recurses into A with {b, a}, where b is
					// skipped and the result is false.
					if(hasArrayProperty((JavaClass) dataClass,  new HashMap(map))) {
						hap = true;
						// Once an array is found, the result is true and no further properties are
						// examined.
						break;	// If arrays found don't need to continue.
					}
				} 
				// not a java class, so leave it alone.
			} 
			
		}
		return hap;
	}

	/*
	 * Gets the name path of the edit part for the given model in the main viewer.
	 * @param model
	 * @param domain
	 * @return
	 */
		
	public static EditPartNamePath getEditPartNamePathFromMainViewer(Object model, EditDomain domain) {
			
		// The main viewer comes from the editor part's adapter, and its edit part registry maps
		// the model to its edit part.
		IEditorPart editorPart = domain.getEditorPart();
		EditPartViewer editorViewer = (EditPartViewer) editorPart.getAdapter(EditPartViewer.class);
			
		return CDEUtilities.getEditPartNamePath((EditPart) editorViewer.getEditPartRegistry().get(model), domain);
	}
	
	/**
	 * Finds the edit part in the same main viewer from a path built by
	 * getEditPartNamePathFromMainViewer.
	 */
	public static EditPart findMainViewerEditpartFromNamePath(CDEUtilities.EditPartNamePath path, EditDomain domain) {
		IEditorPart editorPart = domain.getEditorPart();
		EditPartViewer editorViewer = (EditPartViewer) editorPart.getAdapter(EditPartViewer.class);
		return CDEUtilities.findEditpartFromNamePath(path, editorViewer, domain);
	}

}
