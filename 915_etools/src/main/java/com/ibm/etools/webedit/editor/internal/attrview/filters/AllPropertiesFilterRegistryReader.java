package com.ibm.etools.webedit.editor.internal.attrview.filters;

import com.ibm.etools.webedit.editor.attrview.IAllPropertiesFilter;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * A configuration element has the following format:
 * <pre>
 * &lt;extension
 *         point="com.ibm.etools.webtools.webedit.common.AllPropertiesFilter"&gt;
 *      &lt;filter
 *            class="sampleTagFilter"&gt;
 *            &lt;enablement&gt;
 *              &lt;with variable="activePart"&gt;
 *                &lt;instanceof value="com.ibm.etools.webedit.editor.internal.HTMLEditor"
 *              /&gt;
 *              &lt;/with&gt;
 *            &lt;/enablement&gt;
 *      &lt;/filter &gt;
 *   &lt;/extension&gt;
 * </pre>
 *  
 *    
 */
public class AllPropertiesFilterRegistryReader {

	private String PLUGIN_ID = "com.ibm.etools.webtools.webedit.common"; //$NON-NLS-1$
	private String EXTENSION_POINT_ID = "AllPropertiesFilter"; //$NON-NLS-1$

	/**
	 * Tag to indicate a filter descriptor
	 */
	protected static final String TAG_FILTER = "filter"; //$NON-NLS-1$

	/**
	 * Attribute to indicate the fully qualified name of the class that
	 * implements this filter
	 */
	protected static final String ATT_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Attribute to indicate the priority of this filter
	 */
	protected static final String ATT_PRIORITY = "priority"; //$NON-NLS-1$

	final static String ENABLEMENT = "enablement"; //$NON-NLS-1$

	/** The list of wrappers around the contributed filters. */
	private static List<FilterWrapper> filtersList;

	/** The all properties filter registry reader. */
	private static AllPropertiesFilterRegistryReader allPropertiesFilterRegistryReader;

	/**
	 * Loads the filters contributed to the extension point.
	 * 
	 */
	private AllPropertiesFilterRegistryReader() {
		// The filter list is static and filled only here, so every filter is read from the
		// registry once per session; later extension changes are not seen.
		loadAllPropertiesFilters();
	}

	/**
	 * Gets the single instance of AllPropertiesFilterRegistryReader.
	 * 
	 * @return single instance of AllPropertiesFilterRegistryReader
	 */
	public static AllPropertiesFilterRegistryReader getInstance() {
		// Lazy creation with no synchronization; two threads calling this at the same time could
		// each build a reader and reload the list.
		if (allPropertiesFilterRegistryReader == null) {
			allPropertiesFilterRegistryReader = new AllPropertiesFilterRegistryReader();
		}
		return allPropertiesFilterRegistryReader;
	}

	/**
	 * Gets the enablement expression.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the enablement expression
	 */
	private Expression getEnablementExpression(IConfigurationElement element) {
		Expression exp = null;
		try {
			if (element != null) {
				// A null or unparsable enablement element yields a null expression, which
				// isExtenderEnabled treats as no constraint.
				exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
			}
		} catch (CoreException e) {
			Logger.log(e);
		}
		return exp;
	}

	/**
	 * Gets the project from node.
	 * 
	 * @param node
	 *            the node
	 * 
	 * @return the project from node
	 */
	private static IProject getProjectFromNode(Node node) {
		// The node must be an IDOMNode whose model has a workspace-relative base location; any
		// other node type fails the cast.
		IDOMModel mod = ((IDOMNode) node).getModel();
		String baseLocationOfModel = mod.getBaseLocation();
		IFile fileOfModel = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocationOfModel));
		IProject project = null;
		project = fileOfModel.getProject();
		return project;
	}

	/**
	 * Returns the instance of every IAllPropertiesFilter implementation associated with the supplied
	 * node.
	 * 
	 * @param node
	 *            - the node.
	 * @return a list of instances of IAllPropertiesFilter.
	 */
	public List<IAllPropertiesFilter> getAllPropertiesFilters(Node node) {
		IProject project = getProjectFromNode(node);
		List<IAllPropertiesFilter> result = new ArrayList<IAllPropertiesFilter>();
		// Filters come back in registry order, and a filter whose class cannot be created is
		// skipped rather than failing the call.
		for (FilterWrapper wrapper : filtersList) {
			boolean isEnabled = isExtenderEnabled(project, wrapper.getConfigurationElement());
			if (isEnabled) {
				IAllPropertiesFilter filter = wrapper.getFilter();
				if (null != filter) {
					if (filter.isFilterFor(node)) {
						result.add(filter);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Determines whether a particular all properties filter extender is enabled, depending on the 'enablement'
	 * element of AllPropertiesFilter extension point.
	 * 
	 * @param project
	 * @param element
	 * @return true, if every enablement expression evaluates to true or if there is no enablement element
	 */
	private boolean isExtenderEnabled(IProject project, IConfigurationElement element) {
		// Starts true so that a filter with no enablement, no usable expression or no project
		// counts as enabled.
		boolean enabled = true;
		IConfigurationElement[] enablements = element.getChildren(ENABLEMENT);
		if (enablements != null && enablements.length > 0) {
			for (IConfigurationElement enablement : enablements) {
				Expression expression = getEnablementExpression(enablement);
				// With no project the expression is never evaluated, so the filter stays enabled.
				if (null != expression && null != project) {
					Object context = project;
					// The project is the default variable, so enablement tests in the extension
					// are applied to the project.
					EvaluationContext econtext = new EvaluationContext(null, context);
					try {
						// evaluate the enablement condition
						enabled &= EvaluationResult.TRUE.equals(expression.evaluate(econtext));
					} catch (Exception e) {
						// An expression that throws leaves the result as it was, so a failing test
						// does not disable the filter.
						Logger.log(e);
					}
				}
			}
		}
		return enabled;
	}

	/**
	 * load the AllPropertiesFilter extension point information.
	 */
	private void loadAllPropertiesFilters() {
		// Replaces the whole static list, dropping any wrappers and filter instances created
		// before.
		filtersList = new ArrayList<FilterWrapper>();
		IConfigurationElement[] filterConfigElements = Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID, EXTENSION_POINT_ID);
		if (null != filterConfigElements) {
			for (IConfigurationElement propertiesFilterConfigElement : filterConfigElements) {
				FilterWrapper wrapper = new FilterWrapper(propertiesFilterConfigElement);
				filtersList.add(wrapper);
			}
		}
	}

	/**
	 * Wrapper object around AllPropertiesFilter.
	 * 
	 */
	private class FilterWrapper {

		/** The properties filter. */
		private IAllPropertiesFilter filter = null;

		/** The properties filter config element. */
		private IConfigurationElement filterConfigElement;

		/**
		 * Instantiates a new filter wrapper.
		 * 
		 * @param filterConfigElement
		 *            the filter config element
		 */
		public FilterWrapper(IConfigurationElement filterConfigElement) {
			this.filterConfigElement = filterConfigElement;
		}

		/**
		 * Gets the filter.
		 * 
		 * @return the filter
		 */
		public IAllPropertiesFilter getFilter() {
			// The filter is created on first use and cached; after a failed creation it stays null
			// and creation is retried on the next call.
			if (null == filter) {
				try {
					filter = (IAllPropertiesFilter) filterConfigElement.createExecutableExtension(ATT_CLASS);
				} catch (CoreException e) {
					Logger.log(e);
				}
			}
			return this.filter;
		}

		/**
		 * Gets the configuration element.
		 * 
		 * @return the configuration element
		 */
		public IConfigurationElement getConfigurationElement() {
			return filterConfigElement;
		}

	}
}
