package com.ibm.etools.patterns;

import com.ibm.etools.patterns.action.RemoveProjectAndReferenceBaseAction;
import com.ibm.etools.patterns.action.RemoveProjectsAndReferencesDefaultAction;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.postGen.IPatternPostGenUIAction;
import com.ibm.etools.patterns.model.preGen.IPatternPreGenUIAction;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * What each product adds to the patterns UI (extension point
 * <code>com.ibm.etools.patterns.ui.PatternProductDelegate</code>, element
 * <code>productDelegate</code>): the root pattern of its Patterns Explorer tree, and the actions
 * run around a pattern generation (removing the previous instance's projects, before and after
 * generating). A product with no delegate has no root and no pre/post actions, and removes
 * projects with the default action.
 */
public class PatternProductDelegateManager {

	public static final String EXTENSION_POINT_ID = "PatternProductDelegate"; //$NON-NLS-1$
	public static final String DELEGATE_ELEMENT_TAG = "productDelegate"; //$NON-NLS-1$
	public static final String PRODUCT_ATTR = "product"; //$NON-NLS-1$
	public static final String ROOT_PATTERN_ATTR = "rootPatternId"; //$NON-NLS-1$
	public static final String REMOVE_ACTION_ATTR = "removeProjectAction"; //$NON-NLS-1$
	public static final String PRE_GEN_ACTION_ATTR = "preGenAction"; //$NON-NLS-1$
	public static final String POST_GEN_ACTION_ATTR = "postGenAction"; //$NON-NLS-1$

	private static PatternProductDelegateManager instance;

	private final Map<String, IConfigurationElement> delegateByProduct = new HashMap<String, IConfigurationElement>();

	public static synchronized PatternProductDelegateManager getInstance() {
		if (instance == null) {
			instance = new PatternProductDelegateManager();
		}
		return instance;
	}

	private PatternProductDelegateManager() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				PatternsUIPlugin.PLUGIN_ID, EXTENSION_POINT_ID);
		for (int i = 0; i < elements.length; i++) {
			String product = elements[i].getAttribute(PRODUCT_ATTR);
			if (DELEGATE_ELEMENT_TAG.equals(elements[i].getName()) && product != null) {
				delegateByProduct.put(product, elements[i]);
			}
		}
	}

	/**
	 * @return the pattern (usually a category) at the top of the product's tree, or
	 *         <code>null</code> when the product names none or it is not installed
	 */
	public Pattern getPatternRoot(String productId) {
		IConfigurationElement delegate = productId == null ? null : delegateByProduct.get(productId);
		if (delegate == null) {
			return null;
		}
		String rootId = delegate.getAttribute(ROOT_PATTERN_ATTR);
		if (rootId == null) {
			return null;
		}
		return PatternTemplateManager.getInstance().getPatternByIdMap().get(rootId);
	}

	/**
	 * @return a new action removing a pattern instance's projects and references for the product
	 */
	public RemoveProjectAndReferenceBaseAction getRemoveProjectAndReferenceActionClass(String productId) {
		Object action = createExecutable(productId, REMOVE_ACTION_ATTR);
		if (action instanceof RemoveProjectAndReferenceBaseAction) {
			return (RemoveProjectAndReferenceBaseAction) action;
		}
		return new RemoveProjectsAndReferencesDefaultAction();
	}

	public IPatternPreGenUIAction getPreGenAction(String productId) {
		Object action = createExecutable(productId, PRE_GEN_ACTION_ATTR);
		return action instanceof IPatternPreGenUIAction ? (IPatternPreGenUIAction) action : null;
	}

	public IPatternPostGenUIAction getPostGenAction(String productId) {
		Object action = createExecutable(productId, POST_GEN_ACTION_ATTR);
		return action instanceof IPatternPostGenUIAction ? (IPatternPostGenUIAction) action : null;
	}

	private Object createExecutable(String productId, String attribute) {
		IConfigurationElement delegate = productId == null ? null : delegateByProduct.get(productId);
		if (delegate == null || delegate.getAttribute(attribute) == null) {
			return null;
		}
		try {
			return delegate.createExecutableExtension(attribute);
		} catch (CoreException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
			return null;
		}
	}
}
