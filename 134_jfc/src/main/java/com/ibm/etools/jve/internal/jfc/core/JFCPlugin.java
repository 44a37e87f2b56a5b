/*
 * Eclipse UI plugin singleton that supplies JFC data-binding support to the rest of the program.
 * It finds data source contributors through an extension point and creates them on request. It
 * lazily caches SWT images, taken from this plugin, from the data sources and Java core bundles
 * (whose Bundle handles are held in shared static fields), or from JDT's shared images. It builds
 * fully qualified names of generated binding classes from a package name kept in the data sources
 * plugin's preferences. It also reads feature values from Java instance models, falling back to
 * the live bean when the model holds no value.
 */
package com.ibm.etools.jve.internal.jfc.core;

import com.ibm.etools.jve.internal.jfc.sdo.IDataSourceContributor;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ve.internal.cde.core.CDEPlugin;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.IBeanProxyHost;
import org.eclipse.ve.internal.java.core.JavaBeanTreeEditPart;
import org.osgi.framework.Bundle;

/**
 * Plugin for JFC support.
 */
public class JFCPlugin extends AbstractUIPlugin {

	/** data source extension point name **/ 
	public static final String DATA_SOURCE = "com.ibm.etools.jve.jfc.datasource";
	/**
	 * Symbolic name of the bundle that the wizard banner images for the binder and data object
	 * dialogs are loaded from.
	 */
	public static final String DATA_SOURCES_PLUGIN = "com.ibm.etools.jve.datasources";
	public static final String VE_JAVA_CORE_PLUGIN = "org.eclipse.ve.java.core";
	/**
	 * Static and filled on first use by any dialog image getter, then shared by all of them; while
	 * the bundle cannot be found it stays null and the lookup is retried on the next call.
	 */
	public static Bundle DATA_SOURCES_BUNDLE = null;
	/**
	 * Filled on first use by getJavaBeanTreeImage only, with the same retry-while-null behaviour.
	 */
	public static Bundle VE_JAVA_CORE_BUNDLE = null;
	
	// Constants for the UI designations for the text binder
	public final static String TEXT_BINDER_FEATURE_DSOBJECT = "dataObject"; //$NON-NLS-1$
	public final static String TEXT_BINDER_FEATURE_PROPERTY = "property"; //$NON-NLS-1$
	public final static String TEXT_BINDER_FEATURE_DOCUMENT = "document"; //$NON-NLS-1$
	public final static String TEXT_BINDER_FEATURE_COMPONENT = "visualTextComponent"; //$NON-NLS-1$
	
	// Constants for the UI designations for the action binder
	public final static String ACTION_BINDER_FEATURE_ACTION = "action"; //$NON-NLS-1$
	public final static String ACTION_BINDER_FEATURE_TYPE = "actionType"; //$NON-NLS-1$
	public final static String ACTION_BINDER_FEATURE_ENABLE = "enableFlags"; //$NON-NLS-1$
	public final static String ACTION_BINDER_FEATURE_DISABLE = "disableFlags"; //$NON-NLS-1$
	public final static String ACTION_BINDER_FEATURE_ENABLED = "enabled"; //$NON-NLS-1$
	public final static String ACTION_BINDER_FEATURE_TEXT = "text"; //$NON-NLS-1$

	// Constants for the UI designations for the table binder
	public final static String TABLE_BINDER_FEATURE_MODEL = "model"; //$NON-NLS-1$
	public final static String TABLE_BINDER_FEATURE_ROWBINDER = "rowBinder"; //$NON-NLS-1$
	
	// Constants for the UI designations for the table column headers
	public final static String SWING_TABLE_COLUMN_FEATURE_HEADERVALUE = "headerValue"; //$NON-NLS-1$
	public final static String SWING_TABLE_FEATURE_COLUMNS = "columns"; //$NON-NLS-1$
	public final static String SWING_TABLE_FEATURE_AUTOCREATECOLUMNS = "autoCreateColumnsFromModel"; //$NON-NLS-1$
	public final static String SWING_TABLE_COLUMN_FEATURE_IDENTIFIER = "identifier"; //$NON-NLS-1$
	
	// Constants for feature object class names
	public final static String FEATURE_OBJECT_CLASS_NAME = "name"; //$NON-NLS-1$
	
	public static final int MIN_DIALOG_WIDTH = 350;
	
	// To identify Dialog types
	public static final int JTABLE_BINDER = 0;
	public static final int JTEXT_BINDER = 1;
	public static final int JBUTTON_BINDER = 3;
	public static final int DATA_OBJECT_EDITPART = 4;
	public static final int ROW_DATA_OBJECT_EDITPART = 5;

	/**
	 * Set by the constructor, so it holds the most recently constructed instance and is null until
	 * the platform creates the plugin.
	 */
	private static JFCPlugin PLUGIN;
	
	
	public JFCPlugin() {
		super();
		// Publishing the instance here is what makes getPlugin and the instance image getters
		// reachable from static code elsewhere.
		PLUGIN = this;
	}
	
	/**
	 * Get the list of data source contributors.
	 */
	public static IConfigurationElement[] getDataSourceList() {
		// Stays null, not an empty array, when the extension point is not registered, so callers
		// must check for null before iterating.
		IConfigurationElement[] dataSources = null;
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(DATA_SOURCE);
		if (extensionPoint != null) {
			// Returns the configuration elements from every extension that contributes to the
			// point, in the registry's order.
			dataSources = extensionPoint.getConfigurationElements();
		}
		return dataSources;
	}

	/**
	 * Each call instantiates the element's "class" attribute anew, so callers get a fresh
	 * contributor every time rather than a shared one.
	 */
	public static IDataSourceContributor getDataSource(IConfigurationElement element) {

		IDataSourceContributor DS = null;

		try {
			DS = (IDataSourceContributor) element.createExecutableExtension("class");
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return DS;
	}		
	
	/**
	 * Get the plugin instance.
	 */
	public static JFCPlugin getPlugin() {
		return PLUGIN;
	}

	// Lazily created images
	private Image JAVA_BEAN_IMG, BINDING_IMG, UNBOUND_IMG, DATA_SOURCE_IMG, ROW_DATA_OBJECT_IMAGE, DATA_OBJECT_IMAGE,
			      ARROW_LEFT_IMAGE, ARROW_RIGHT_IMAGE, ARROW_UP_IMAGE, ARROW_DOWN_IMAGE, ARROW_MULTI_LEFT_IMAGE, ARROW_MULTI_RIGHT_IMAGE,
			      COLUMN_REMOVE_IMAGE, COLUMN_REMOVE_ALL_IMAGE, SERVICE_IMAGE, TYPE_IMAGE, TYPE_ERROR_IMAGE, ROW_TABLE_BINDER_IMAGE,
			      TMP_WIZ_IMAGE, TEXTBINDER_IMAGE, TABLEBINDER_IMAGE, TEXTBINDER_DIALOG_IMAGE, TABLEBINDER_DIALOG_IMAGE,
			      ACTIONBINDER_DIALOG_IMAGE, DATAOBJECT_DIALOG_IMAGE, JAVABEAN_TREE_IMAGE;
		
	public Image getJavaBeanImage() {
		// First call loads the icon from this plugin's bundle through CDEPlugin and stores it;
		// later calls return the stored Image without reloading.
		if (null == JAVA_BEAN_IMG) {
			JAVA_BEAN_IMG = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/javabean_obj.gif");
		}
		return JAVA_BEAN_IMG;
	}

	public Image getBindingImage() {
		if (null == BINDING_IMG) {
			// The same icon path convention is used by the other getters: a path relative to this
			// plugin's root, resolved by CDEPlugin.
			BINDING_IMG = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/dataSourceOn.gif");
		}
		return BINDING_IMG;
	}
	
	public Image getUnboundImage() {
		if (null == UNBOUND_IMG) {
			UNBOUND_IMG = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/dataSourceOff.gif");
		}
		return UNBOUND_IMG;
	}
	
	public Image getDataObjectImage() {
		if (null == DATA_OBJECT_IMAGE) {
			DATA_OBJECT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/obj16/objectbinder_action.gif");
		}
		return DATA_OBJECT_IMAGE;
	}

	public Image getRowDataObjectImage() {
		if (null == ROW_DATA_OBJECT_IMAGE) {
			ROW_DATA_OBJECT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/obj16/rowdataaction.gif");
		}
		return ROW_DATA_OBJECT_IMAGE;
	}
	
	public Image getRowTableBinderImage() {
		if (null == ROW_TABLE_BINDER_IMAGE) {
			ROW_TABLE_BINDER_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/obj16/tablebinder_row.gif");
		}
		return ROW_TABLE_BINDER_IMAGE;
	}

	public Image getDataSourceImage() {
		if (null == DATA_SOURCE_IMG) {
			DATA_SOURCE_IMG = CDEPlugin.getImageFromPlugin(this, "icons/full/obj16/JavaBeanDS.gif");
		}
		return DATA_SOURCE_IMG;
	}
	
	public Image getArrowLeftImage() {
		if (null == ARROW_LEFT_IMAGE) {
			ARROW_LEFT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowLeft.gif");	
		}
		return ARROW_LEFT_IMAGE;
	}
	
	public Image getArrowRightImage() {
		if (null == ARROW_RIGHT_IMAGE) {
			ARROW_RIGHT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowRight.gif");	
		}
		return ARROW_RIGHT_IMAGE;
	}

	public Image getArrowDownImage() {
		if (null == ARROW_DOWN_IMAGE) {
			ARROW_DOWN_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowDown.gif");	
		}
		return ARROW_DOWN_IMAGE;
	}

	public Image getArrowUpImage() {
		if (null == ARROW_UP_IMAGE) {
			ARROW_UP_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowUp.gif");	
		}
		return ARROW_UP_IMAGE;
	}

	public Image getArrowRightMultipleImage() {
		if (null == ARROW_MULTI_RIGHT_IMAGE) {
			ARROW_MULTI_RIGHT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowRightMultiple.gif");
		}
		return ARROW_MULTI_RIGHT_IMAGE;
	}

	public Image getArrowLeftMultipleImage() {
		if (null == ARROW_MULTI_LEFT_IMAGE) {
			ARROW_MULTI_LEFT_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/arrowLeftMultiple.gif");
		}
		return ARROW_MULTI_LEFT_IMAGE;
	}

	public Image getRemoveImage() {
		if (null == COLUMN_REMOVE_IMAGE) {
			COLUMN_REMOVE_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/plainRemove.gif");
		}
		return COLUMN_REMOVE_IMAGE;
	}

	public Image getRemoveAllImage() {
		if (null == COLUMN_REMOVE_ALL_IMAGE) {
			COLUMN_REMOVE_ALL_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/multiRemove.gif");
		}
		return COLUMN_REMOVE_ALL_IMAGE;
	}
	
	public Image getTextBinderImage() {
		if (null == TEXTBINDER_IMAGE) {
			TEXTBINDER_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/textbinder_obj.gif");
		}
		return TEXTBINDER_IMAGE;
	}

	public Image getTableBinderImage() {
		if (null == TABLEBINDER_IMAGE) {
			TABLEBINDER_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/clcl16/tablebinder_obj.gif");
		}
		return TABLEBINDER_IMAGE;
	}

	public Image getTmpWizardImage() {
		if (null == TMP_WIZ_IMAGE) {
			TMP_WIZ_IMAGE = CDEPlugin.getImageFromPlugin(this, "icons/full/wizban/defcon_wiz.gif");
		}
		return TMP_WIZ_IMAGE;
	}

	public Image getServiceImage() {
		if (null == SERVICE_IMAGE) {
			// Taken from JDT's shared image registry rather than loaded from a file, so JDT owns
			// this Image.
			SERVICE_IMAGE = JavaUI.getSharedImages().getImage(org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_PUBLIC);
		}
		return SERVICE_IMAGE;
	}

	public Image getTypeImage() {
		if (null == TYPE_IMAGE) {
			// Plain class icon, also the base image that getTypeErrorImage decorates.
			TYPE_IMAGE = JavaUI.getSharedImages().getImage(org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_CLASS);
		}
		return TYPE_IMAGE;
	}

	// Type image decorated through JavaBeansImageDescriptor
	public Image getTypeErrorImage() {
		if (null == TYPE_ERROR_IMAGE) {
			// A new Image is built on the calling thread's current Display from the decorated
			// descriptor's image data, with getTypeImage supplying the base; Display.getCurrent()
			// is null on a thread that is not a UI thread.
			TYPE_ERROR_IMAGE = new Image(Display.getCurrent(),
					new JavaBeanTreeEditPart.JavaBeansImageDescriptor(getTypeImage(), 3).getImageData());
		}
		return TYPE_ERROR_IMAGE;
	}

	public Image getTableBinderDialogImage() {		
		if (null == TABLEBINDER_DIALOG_IMAGE) {
			// Resolves the data sources bundle once and stores it in the shared static field, so
			// the other dialog image getters reuse it.
			if (null == DATA_SOURCES_BUNDLE) {
				DATA_SOURCES_BUNDLE = Platform.getBundle(DATA_SOURCES_PLUGIN);
			}
			if (null != DATA_SOURCES_BUNDLE) {
				String fileLocation = "icons/full/wizban/tablebinder_wiz.gif";
				// Platform.find returns null when the file is not present in the bundle; the image
				// then stays null, null is returned, and the whole lookup is repeated on the next
				// call.
				URL url = Platform.find(DATA_SOURCES_BUNDLE, new Path(fileLocation));
				if (null != url) {
					// The URL is passed to CDEPlugin as a string, which creates and returns the
					// Image.
					TABLEBINDER_DIALOG_IMAGE = CDEPlugin.getImageFromURLString(url.toString());
				}
			}
		}
		return TABLEBINDER_DIALOG_IMAGE;
	}

	public Image getTextBinderDialogImage() {
		if (null == TEXTBINDER_DIALOG_IMAGE) {
			if (null == DATA_SOURCES_BUNDLE) {
				// Same bundle resolution as the table binder banner, sharing the same static
				// field.
				DATA_SOURCES_BUNDLE = Platform.getBundle(DATA_SOURCES_PLUGIN);
			}
			if (null != DATA_SOURCES_BUNDLE) {
				String fileLocation = "icons/full/wizban/textbinder_wiz.gif";
				// Only the file name differs from getTableBinderDialogImage; a missing file again
				// yields null.
				URL url = Platform.find(DATA_SOURCES_BUNDLE, new Path(fileLocation));				
				if (null != url) {
					TEXTBINDER_DIALOG_IMAGE = CDEPlugin.getImageFromURLString(url.toString());
				}
			}
		}
		return TEXTBINDER_DIALOG_IMAGE;
	}
	
	public Image getActionBinderDialogImage() {
		if (null == ACTIONBINDER_DIALOG_IMAGE) {
			if (null == DATA_SOURCES_BUNDLE) {
				// Same shared bundle lookup as the other dialog image getters.
				DATA_SOURCES_BUNDLE = Platform.getBundle(DATA_SOURCES_PLUGIN);
			}
			if (null != DATA_SOURCES_BUNDLE) {
				String fileLocation = "icons/full/wizban/genactbinder_wiz.gif";
				URL url = Platform.find(DATA_SOURCES_BUNDLE, new Path(fileLocation));
				if (null != url) {
					ACTIONBINDER_DIALOG_IMAGE = CDEPlugin.getImageFromURLString(url.toString());
				}
			}
		}
		return ACTIONBINDER_DIALOG_IMAGE;
	}

	public Image getDataObjectDialogImage() {
		if (null == DATAOBJECT_DIALOG_IMAGE) {
			if (null == DATA_SOURCES_BUNDLE) {
				// Same shared bundle lookup; this getter loads the data object banner.
				DATA_SOURCES_BUNDLE = Platform.getBundle(DATA_SOURCES_PLUGIN);
			}
			if (null != DATA_SOURCES_BUNDLE) {
				String fileLocation = "icons/full/wizban/dataobj_wiz.gif";
				URL url = Platform.find(DATA_SOURCES_BUNDLE, new Path(fileLocation));
				if (null != url) {
					DATAOBJECT_DIALOG_IMAGE = CDEPlugin.getImageFromURLString(url.toString());
				}
			}
		}
		return DATAOBJECT_DIALOG_IMAGE;
	}

	public Image getJavaBeanTreeImage() {		
		if (null == JAVABEAN_TREE_IMAGE) {
			if (null == VE_JAVA_CORE_BUNDLE) {
				// Uses the Visual Editor Java core bundle rather than the data sources one, with
				// its own static cache.
				VE_JAVA_CORE_BUNDLE = Platform.getBundle(VE_JAVA_CORE_PLUGIN);
			}
			if (null != VE_JAVA_CORE_BUNDLE) {
				String fileLocation = "icons/javabean.gif";
				// Path is relative to that bundle's root, unlike the wizban paths used above.
				URL url = Platform.find(VE_JAVA_CORE_BUNDLE, new Path(fileLocation));
				if (null != url) {
					JAVABEAN_TREE_IMAGE = CDEPlugin.getImageFromURLString(url.toString());
				}
			}
		}
		return JAVABEAN_TREE_IMAGE;
	}
	
	/**
	 * Preference store of the data sources plugin, fetched on the first call to
	 * getBindingPackageName and reused afterwards.
	 */
	private static Preferences dsPref = null;

	public static String getBindingPackageName() {

		// Preferences of the data sources plugin
		if (dsPref == null) {
			// Requires the data sources plugin class to be loadable; the store is only fetched
			// here, not on later calls.
			dsPref = com.ibm.etools.jve.internal.datasources.core.DataSourcesPlugin.getPlugin().getPluginPreferences();
		}
		// Read on every call, so a changed preference applies to the next generated class name
		// without a restart.
		String pkgName = dsPref.getString("JVE_BINDINGS_PACKAGE");
		// An unset key reads as an empty string, which falls through to the default.
		if (pkgName != null && pkgName.length() != 0) {
			return pkgName;
		}
		// For example, with the preference unset getSwingFieldBinderName yields
		// "jve.generated.SwingTextComponentBinder"; with it set to "my.pkg" it yields
		// "my.pkg.SwingTextComponentBinder".
		return "jve.generated";
	}

	public static String getDataSourceObjectName() {
		// Every class-name getter below calls getBindingPackageName and adds a fixed simple name,
		// so all of them follow the same preference.
		return getBindingPackageName() + ".DataSourceDataObject";
	}
	public static String getBasicDataObjectName() {
		return getBindingPackageName() + ".BasicDataObject";
	}
	public static String getSwingFieldBinderName() {
		return getBindingPackageName() + ".SwingTextComponentBinder";
	}
	public static String getSwingActionBinderName() {
		return getBindingPackageName() + ".SwingDataServiceAction";
	}
	public static String getSwingRowTableBinderName() {
		return getBindingPackageName() + ".JRowTableBinder";
	}
	public static String getSwingObjectTableBinderName() {
		return getBindingPackageName() + ".JObjectTableBinder";
	}	
	public static String getDataSourceDataRowsName() {
		return getBindingPackageName() + ".DataSourceDataRows";	
	}
	public static String getDataSourceInterfaceName() {
		return getBindingPackageName() + ".IDataSource";
	}
	public static String getDataObjectInterfaceName() {
		return getBindingPackageName() + ".IDataObject";
	}
	public static String getRowsDataObjectInterfaceName() {
		return getBindingPackageName() + ".IRowsDataObject";
	}
	/**
	 * Return the object reference name for this package 
	 * @return String
	 */
	public static String getObjectReferenceName() {
		return getBindingPackageName() + ".ObjectReference";
	}
	public static String getActionBinderInterface() {
		// Ends in IActionBinder1, while getActionBinderInterfaceV6 returns the name ending in
		// IActionBinder.
		return getBindingPackageName() + ".IActionBinder1";
	}
	
	public static String getActionBinderInterfaceV6() {
		return getBindingPackageName() + ".IActionBinder";

	}
	
	
	// Returns null if the object has no feature of that name
	public static IJavaInstance getFeatureValue(IJavaInstance javaObject, String featureName) {
		// The feature is looked up by name on the object's EMF class, and the lookup includes
		// inherited features.
		EStructuralFeature feature = javaObject.eClass().getEStructuralFeature(featureName);
		if (feature != null) {
			// Hands over to the feature-based overload, so the bean fallback also applies to
			// lookups by name.
			return getFeatureValue(javaObject, feature);
		}
		return null;
	}
	
	// Falls back to the live bean's property value when the model holds none
	public static IJavaInstance getFeatureValue(IJavaInstance javaObject, EStructuralFeature feature) {
		
		// The value set in the model wins; the cast assumes that the feature holds an
		// IJavaInstance.
		Object res = javaObject.eGet(feature);
		if (res != null) 
			return (IJavaInstance) res;
		IBeanProxyHost beanProxyHost = BeanProxyUtilities.getBeanProxyHost(javaObject);
		// Reading the property requires a live bean, so one is instantiated here if needed, a side
		// effect that outlasts this call.
		if (! beanProxyHost.isBeanProxyInstantiated())
			beanProxyHost.instantiateBeanProxy();
		// The value comes from the instantiated bean's property, so it can differ from what the
		// model would store.
		return beanProxyHost.getBeanPropertyValue(feature);
	}
}
