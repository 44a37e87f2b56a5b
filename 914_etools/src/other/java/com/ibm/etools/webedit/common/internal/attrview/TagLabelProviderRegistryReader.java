package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabelProvider;
import com.ibm.etools.webedit.internal.extension.RegistryReader;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

/**
 * TagLabelPovider extension points registory
 *
 */
public class TagLabelProviderRegistryReader extends RegistryReader {
	protected static final String TAG_PROVIDER = "provider"; //$NON-NLS-1$

	protected static final String ATT_CLASS = "class"; //$NON-NLS-1$
	protected static final String ATT_SINGLETON = "singleton"; //$NON-NLS-1$
	protected static final String ATT_METHOD = "method"; //$NON-NLS-1$
	protected static final String ATT_PRIORITY = "priority"; //$NON-NLS-1$
	static final String ENABLEMENT = "enablement"; //$NON-NLS-1$

	/**
	 * These strings define the sort order in getConfigurations, highest first. Index 2 ("mid")
	 * also takes providers that declare no priority.
	 */
	protected static final String[] PRIORITIES = new String[] { "highest", "high", "mid", "low", "lowest" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	protected static final String TRUE = "true"; //$NON-NLS-1$

	private String pluginId;
	private String extensionPoint;

	private IConfigurationElement[] configurations;
	private HashMap providerMap;
	private HashMap<IConfigurationElement,TagLabelProvider> cachedMap;
	private ArrayList cache;
	/**
	 * Placeholder stored for disabled or failed configurations, so they are not evaluated again
	 * and callers never get null from a lookup.
	 */
	private class NullTagLabelProvider extends AbstractTagLabelProvider {
		
	}
	private TagLabelProvider nullProvider = new NullTagLabelProvider();

	/**
	 *	TagLabelProviderRegistryReader constructor
	 * @param pluginId the plugId
	 * @param extensionPoint the ExtensionPoint
	 */
	public TagLabelProviderRegistryReader(String pluginId, String extensionPoint) {
		this.pluginId = pluginId;
		this.extensionPoint = extensionPoint;
	}

	public void clearMap(){
		if(providerMap != null){
			providerMap.clear();
		}
	}	

	/**
	 * Returns an instance of TagLabelProvider
	 * @param element same as that in createExecutableExtension
	 * @return TagLabelProvier
	 */
	public static TagLabelProvider createProviderInstance(IConfigurationElement element) {
		Object obj = null;
		try {
			// Any exception, or a created object that is not a TagLabelProvider, is logged or
			// ignored and gives null.
			obj = createExtension(element, ATT_CLASS);
			if (!(obj instanceof TagLabelProvider)) {
				return null;
			}
		} catch (Exception e) {
			Logger.log(e);
			return null;
		}
		return (TagLabelProvider) obj;
	}

	/** Create an extension from a specified element.
	 * In general a registry reader will create an executable
	 * extension from an extension point based upon a specified attribute
	 * Or the method specified.
	 * @param element configuration element
	 * @param classAttribute element attribute
	 */
	public static Object createExtension(
		final IConfigurationElement element,
		final String classAttribute)
		throws CoreException {
		// If plugin has been loaded create extension.
		// Otherwise, show busy cursor then create extension.
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		// Extensions from a bundle that is active, starting or stopping are created directly. For
		// any other bundle, creation runs under a busy cursor because the bundle may have to start
		// first.
		if (bundle != null && (bundle.getState() == Bundle.ACTIVE || bundle.getState() == Bundle.STARTING || bundle.getState() == Bundle.STOPPING))
			return createExecutableExtension(element, classAttribute);

		// One-slot arrays carry the result and the exception out of the runnable, and the
		// exception is rethrown on the calling thread.
		final Object[] ret = new Object[1];
		final CoreException[] exc = new CoreException[1];

		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				try {
					ret[0] = createExecutableExtension(element, classAttribute);
				} catch (CoreException e) {
					exc[0] = e;
				}
			}
		});
		if (exc[0] != null)
			throw exc[0];
		else
			return ret[0];
	}

	/** 
	 * Returns the object created from the specified configuration element.
	 * <p>
	 * Now regards the attribute's singleton and method.
	 * When singleton is true, retruns the existing instance and
	 * method by which returns the instance.
	 * </p>
	 * @param element org.eclipse.core.runtime.IConfigurationElement element
	 * @param classAttribute java.lang.String
	 * @exception org.eclipse.core.runtime.CoreException can be raised
	 * @return java.lang.Object
	 */
	static Object createExecutableExtension(IConfigurationElement element, String classAttribute) throws CoreException {
		Object obj = null;
		String singleton = element.getAttribute(ATT_SINGLETON);
		String method = element.getAttribute(ATT_METHOD);

		// When singleton is "true" (any case) and a method is named, that public no-argument
		// static method of the class is called instead of creating a new instance. Reflection
		// failures give null.
		if (TRUE.equalsIgnoreCase(singleton) && method != null) {
			try {
				String name = element.getAttribute("class"); //$NON-NLS-1$
				Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
				Class cls = null;
				if (bundle != null) {
					cls = bundle.loadClass(name);
				}
				// If the contributing bundle is missing, cls is still null at this point.
				Method mtd = cls.getMethod(method);
				obj = mtd.invoke(null, (Object[])null);
			} catch (ClassNotFoundException e) {
				obj = null;
			} catch (NoSuchMethodException e) {
				obj = null;
			} catch (IllegalAccessException e) {
				obj = null;
			} catch (InvocationTargetException e) {
				obj = null;
			}
		} else {
			obj = element.createExecutableExtension(classAttribute);
		}
		return obj;
	}

	/**
	 * TagLabelProviders extension points.
	 * 
	 * @return the array of extention points
	 */
	public IConfigurationElement[] getConfigurations() {
		// Contributions are read only once. After that the sorted array is kept and the temporary
		// cache list is dropped.
		if (configurations == null) {
			readContributions(pluginId, extensionPoint);
			int num = cache.size();
			if (num == 0) {
				configurations = new IConfigurationElement[0];
			}

			ArrayList list = new ArrayList();

			//Adds in the order of priority.
			for (int p = 0; p < PRIORITIES.length; p++) {
				for (int i = 0; i < num; i++) {
					Object obj = cache.get(i);
					if (obj instanceof IConfigurationElement) {
						IConfigurationElement element = (IConfigurationElement) obj;

						//If priority matches, or p is PRIORITIES[2] and no priority is given, this element is added. 
						if (PRIORITIES[p].equals(element.getAttribute(ATT_PRIORITY)) || (p == 2 && element.getAttribute(ATT_PRIORITY) == null)) {
							list.add(element);
						}
					}
				}
			}
			configurations = (IConfigurationElement[]) list.toArray(new IConfigurationElement[list.size()]);
			//Clears cache.
			cache.clear();
			cache = null;
		}
		return configurations;
	}

	/**
	 * Returns a provider when given a provider configuration element.
	 * If the provider has already been instantiated
	 * return the pre-existing instance.
	 * @param config the provider configuration element
	 * @param node the selected node
	 * @param create the flag indicates if a provider isn't created,
	 *                it will be created. If false, the provider isn't created.
	 * @return the provider for this configuration element or null
	 */
	public TagLabelProvider getProvider(IConfigurationElement config, Node node, boolean create) {
		// providerMap holds what is currently resolved, including disabled placeholders, and
		// clearMap() empties it. cachedMap keeps the created instances across clears, so
		// re-enabling does not create them again.
		if (providerMap == null) {
			providerMap = new HashMap();
		}
		// Cached map so we don't have to instantiate the provider.
		if (cachedMap == null) {
			cachedMap = new HashMap();
		}
		TagLabelProvider provider = (TagLabelProvider) providerMap.get(config);
		if (provider == null && create) {

			// The node must be an IDOMNode whose model base location is a workspace file path,
			// because enablement is evaluated against that file's project.
			IDOMModel mod = ((IDOMNode) node).getModel();
			String baseLocationOfModel = mod.getBaseLocation();
			IFile fileOfModel = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocationOfModel));
			IProject project = null;

			project = fileOfModel.getProject();

			//Enablement
			boolean enabled = true;
			IConfigurationElement enable = null;
			Expression expression = null;

			enable = getEnablement(config);

			if (project != null && enable != null) {
				expression = getEnablementExpression(enable);

				if (expression != null && project != null) {
					Object context = project; //to be enabled per project
					EvaluationContext econtext = new EvaluationContext(null, context);
					try {
						// Any evaluation failure leaves enabled as true.
						enabled = EvaluationResult.TRUE.equals(expression.evaluate(econtext));
					} catch (Exception e) {
					}
				}
				if (!enabled) {
					// A disabled result is recorded only in providerMap, so it is checked again
					// after clearMap().
					providerMap.put(config, nullProvider);
					return nullProvider;
				}
			}

			provider = (TagLabelProvider) cachedMap.get(config);
			if (provider == null) {
				provider = createProviderInstance(config);
				if (provider == null)
					provider = nullProvider;
				cachedMap.put(config, provider);
			}
			providerMap.put(config, provider);
		}

		return provider;
	}

	/**
	 * loads TagLabelProviders extension points.
	 * @param pluginId the plugin Id
	 * @param extPoint extention point name
	 */
	private void readContributions(String pluginId, String extPoint) {

		cache = new ArrayList();
		readRegistry(Platform.getExtensionRegistry(), pluginId, extPoint);
	}

	/**
	 * Reads an element.
	 */
	protected boolean readElement(IConfigurationElement element) {
		String tag = element.getName();
		// Provider elements are collected at their own level and are not searched further. Other
		// elements are searched through their children.
		if (tag.equals(TAG_PROVIDER)) {
			cache.add(element);
			return true;
		}
		readElementChildren(element);
		return true;
	}


	/**
	 * Return the enablement configuration element (if specified) or null.
	 */
	private IConfigurationElement getEnablement(IConfigurationElement element) {
		IConfigurationElement[] children = element.getChildren(ENABLEMENT);
		// Only the first enablement child counts.
		if (children != null && children.length > 0)
			return children[0];
		return null;
	}

	/**
	 * Returns an expression via the ExpressionConverter for the specified configuration element (or null if error).
	 * @return Expression
	 */
	private Expression getEnablementExpression(IConfigurationElement element) {
		Expression exp = null;
		try {
			if (element != null) {
				// A CoreException from the conversion gives null, and the provider is then treated
				// as enabled.
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
			}
		} catch (CoreException e) {
		}
		return exp;
	}
}
