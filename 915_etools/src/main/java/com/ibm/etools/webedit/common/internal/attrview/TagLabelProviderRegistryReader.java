/*
 * Reads "provider" elements from an extension point, orders them by priority and hands out one
 * TagLabelProvider per element. An element's provider is only created if its optional enablement
 * expression holds for the project of the node's file. getConfigurations walks the registry once,
 * collecting elements into a temporary list through readElement, then keeps a sorted array.
 * getProvider keeps two maps: providerMap holds each element's current answer and is emptied by
 * clearMap, while cachedMap keeps created instances across clears. Disabled elements and elements
 * that fail to load resolve to a shared do-nothing provider.
 */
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

public class TagLabelProviderRegistryReader extends RegistryReader {
	protected static final String TAG_PROVIDER = "provider";
	protected static final String ATT_CLASS = "class";
	protected static final String ATT_SINGLETON = "singleton";
	protected static final String ATT_METHOD = "method";
    protected static final String ATT_PRIORITY = "priority";
    static final String ENABLEMENT = "enablement";
    
    /**
     * Order in which getConfigurations emits elements. An element with no priority attribute is
     * treated as "mid" (index 2), and one whose value is not in this list is left out.
     */
    protected static final String[] PRIORITIES = new String[] { "highest", "high", "mid", "low", "lowest" };
    
	protected static final String TRUE = "true";
		
	private String pluginId;
	private String extensionPoint;
	private IConfigurationElement[] configurations;
	/**
	 * Answer per configuration element, including nullProvider for disabled ones. clearMap empties
	 * it, so the next getProvider call evaluates enablement again.
	 */
	private HashMap providerMap;
	/**
	 * Created instances, kept through clearMap so that each element is instantiated at most once
	 * by this reader.
	 */
	private HashMap<IConfigurationElement, TagLabelProvider> cachedMap;
	/**
	 * Holds elements only while getConfigurations runs: readContributions creates it, readElement
	 * fills it, and getConfigurations drops it afterwards.
	 */
	private ArrayList cache;
	
	private class NullTagLabelProvider extends AbstractTagLabelProvider{}
	/**
	 * A non-null placeholder, so a stored entry marks an element as already resolved even when it
	 * has no usable provider.
	 */
	private TagLabelProvider nullProvider = new NullTagLabelProvider();
	
	public TagLabelProviderRegistryReader(String pluginId, String extensionPoint) {
		this.pluginId = pluginId;
		this.extensionPoint = extensionPoint;
	}

	/**
	 * Drops only the per-element answers. Instances in cachedMap are reused later.
	 */
	public void clearMap() {
		if (providerMap != null)
			providerMap.clear();
	}
	
	/**
	 * Returns null when the created object does not implement TagLabelProvider or when creation
	 * throws. The exception is logged.
	 */
	public static TagLabelProvider createProviderInstance(IConfigurationElement element) {
		Object obj = null;
		try {
			obj = createExtension(element, ATT_CLASS);
			if (!(obj instanceof TagLabelProvider))
				return null;
			return (TagLabelProvider) obj;
		} catch (Exception e) {
			Logger.log(e);
			return null;
		}
	}
    
	public static Object createExtension(final IConfigurationElement element, final String classAttribute) throws CoreException {
		// If the contributing bundle is starting, active or stopping, the extension is created
		// directly. Otherwise creation runs under BusyIndicator.showWhile.
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		if(bundle != null && (bundle.getState() == Bundle.STARTING || bundle.getState() == Bundle.ACTIVE || bundle.getState() == Bundle.STOPPING))
			return createExecutableExtension(element, classAttribute);
		
        // One-element arrays carry the result and the exception out of the Runnable. After
        // showWhile returns, the CoreException is rethrown to the caller.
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
        return ret[0];
	}
	
	/**
	 * With singleton="true" and a method attribute, the class named by the class attribute is
	 * loaded from the contributor's bundle and its public no-argument static method is called;
	 * reflection failures give null. Otherwise the platform creates the extension from
	 * classAttribute.
	 */
	static Object createExecutableExtension(final IConfigurationElement element, final String classAttribute) throws CoreException {
		Object obj = null;
		String singleton = element.getAttribute(ATT_SINGLETON);
		String method = element.getAttribute(ATT_METHOD);
		// equalsIgnoreCase accepts "TRUE" or "True", and it returns false for a null attribute.
		if (TRUE.equalsIgnoreCase(singleton) && method != null) {
			try {
		   		String name = element.getAttribute(ATT_CLASS);
				Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
				Class providerClass = null;
				if(bundle != null){
					providerClass = bundle.loadClass(name);
				}
				Method staticMethod = providerClass.getMethod(method);
				obj = staticMethod.invoke(null, null);
			} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				obj = null;
			}
		} else {
			obj = element.createExecutableExtension(classAttribute);	
		}
		return obj;
	}	
	
	public IConfigurationElement[] getConfigurations() {

		// Computed on the first call only. Later calls return the same array.
		if (configurations == null) {

			readContributions(pluginId, extensionPoint);

			int num = cache.size();
			if (num == 0) {
				configurations = new IConfigurationElement[0];
			}
			ArrayList list = new ArrayList();
			// Priorities form the outer loop, so ties keep contribution order. Example: A(low),
			// B(no priority), C(high) come out as C, B, A.
			for (int p = 0; p < PRIORITIES.length; p++) {
				for (int i = 0; i < num; i++) {
					Object obj = cache.get(i);
					if (obj instanceof IConfigurationElement) {
						IConfigurationElement element = (IConfigurationElement) obj;
						if (PRIORITIES[p].equals(element.getAttribute(ATT_PRIORITY)) || (p == 2 && element.getAttribute(ATT_PRIORITY) == null)) {
							list.add(element);
						}
					}
				}
			}
			configurations = (IConfigurationElement[]) list.toArray(new IConfigurationElement[list.size()]);
			cache.clear();
			cache = null;
		}
		return configurations;
	}
	/**
	 * Returns the stored answer when there is one. If there is none and create is false, it
	 * returns null. The node must be an IDOMNode, and its model's base location is resolved as a
	 * workspace path.
	 */
	public TagLabelProvider getProvider(IConfigurationElement config, Node node, boolean create) {
		if (providerMap == null)
			providerMap = new HashMap();
		if (cachedMap == null)
			cachedMap = new HashMap();
		TagLabelProvider provider = (TagLabelProvider) providerMap.get(config);
		if (provider == null && create) {
			IDOMModel model = ((IDOMNode) node).getModel();
			String baseLocationOfModel = model.getBaseLocation();
			IFile fileOfModel = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocationOfModel));

			IProject project = null;

			project = fileOfModel.getProject();
			
			// Defaults to enabled: with no enablement child, no buildable expression, or an
			// evaluation that throws, the provider is created.
			boolean enabled = true;
			IConfigurationElement enablement = null;
			Expression expression = null;
			enablement = getEnablement(config);
		
			if (project != null && enablement != null) {
				expression = getEnablementExpression(enablement);
				if (expression != null && project != null) {
	
					Object context = project;
					// The project is the default variable, so enablement expressions test the
					// IProject.
					EvaluationContext evalContext = new EvaluationContext(null, context);
	
					try {
						enabled = EvaluationResult.TRUE.equals(expression.evaluate(evalContext));
					} catch (Exception e) {
	
					}
					
				}
				// A disabled result goes only into providerMap, not cachedMap, so it can change
				// after clearMap.
				if (!enabled) {
					providerMap.put(config, nullProvider);
					return nullProvider;
				}
			}
			
		
			// A failed creation is cached as nullProvider, so it is not retried.
			provider = (TagLabelProvider)cachedMap.get(config);
			if (provider == null) {
				provider = createProviderInstance(config);
				if (provider == null) {
					provider = nullProvider;
				}
				cachedMap.put(config, provider);
			}
			providerMap.put(config, provider);
		}
		return provider;
	}	

	private void readContributions(String pluginId, String extensionPoint) {
		cache = new ArrayList();
		readRegistry(Platform.getExtensionRegistry(), pluginId, extensionPoint);
	}

	/**
	 * Provider elements are collected. Any other element is searched through its children, so
	 * nested providers are found too. Every element reports as handled.
	 */
	protected boolean readElement(IConfigurationElement element) {
		String tag = element.getName();

		if (tag.equals(TAG_PROVIDER)) {
			cache.add(element);
			return true;
		}
		readElementChildren(element);
		return true;
	}
	
	/**
	 * Only the first enablement child counts.
	 */
	private IConfigurationElement getEnablement(IConfigurationElement element) {
		IConfigurationElement[] enablements = element.getChildren(ENABLEMENT);
		if (enablements != null && enablements.length > 0)
			return enablements[0];
		return null;
	}
	
	/**
	 * A CoreException while building yields null, which getProvider treats as enabled.
	 */
	private Expression getEnablementExpression(IConfigurationElement element) {
		Expression exp = null;
		try {
			if (element != null) {
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
			}
		} catch (CoreException e) {
			//ignore exception, no expression is returned
		}
		return exp;
	}
}
