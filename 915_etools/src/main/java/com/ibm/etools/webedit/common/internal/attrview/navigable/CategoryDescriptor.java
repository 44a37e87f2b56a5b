/*
 * Describes one property category declared in the extension registry, holding its id, name,
 * tooltip, icon and the category it sorts before. The constructor also instantiates every
 * propertiesCategoryContributor extension whose category attribute names this id and keeps a
 * parallel array of enablement expressions. getPagesFor later checks each contributor's expression
 * against the view's project and collects the pages from enabled contributors, so a failing
 * contributor does not stop the rest.
 */
package com.ibm.etools.webedit.common.internal.attrview.navigable;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.navigable.ICategoryContributor;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CategoryDescriptor {
	private String id;
	private String name;
	private String tooltip;
	private String before;
	private ImageDescriptor icon;
	private ICategoryContributor[] contributors = new ICategoryContributor[0];
	private Expression[] enablements = new Expression[0];
	
	/**
	 * The sentinel that CategorizedPropertiesRegistry uses to place a category after all the
	 * others.
	 */
	public static final String LAST = "com.ibm.etools.attrview.LAST";
	
	private static final String EXTENSION_ID = "propertiesCategoryContributor";
	private static final String ATTR_ID = "id";
	private static final String ATTR_BEFORE = "before";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_ICON = "icon";
	private static final String ATTR_CATEGORY = "category";
	private static final String ATTR_CLASS = "class";
	private static final String ATTR_TOOLTIP = "tooltip";
	private static final String ENABLEMENT = "enablement";
	
	public CategoryDescriptor(IConfigurationElement element) {
		id = element.getAttribute(ATTR_ID);
		before = element.getAttribute(ATTR_BEFORE);
		name = element.getAttribute(ATTR_NAME);
		tooltip = element.getAttribute(ATTR_TOOLTIP);
		String icon = element.getAttribute(ATTR_ICON);
		if (icon != null) {
			// The icon path is resolved against the bundle that declared the category, not against
			// this plugin.
			this.icon = AbstractUIPlugin.imageDescriptorFromPlugin(element.getDeclaringExtension().getNamespaceIdentifier(), icon);
		}
		
		// read contributors
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry != null) {
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), EXTENSION_ID);
			if (elements.length > 0) {
				ArrayList results = new ArrayList();
				ArrayList enablementExpressions = new ArrayList();
				for (int i = 0; i < elements.length; i++) {
					// Only contributor elements that point at this category are considered; other
					// categories read the same full list in their own constructors.
					if (id.equals(elements[i].getAttribute(ATTR_CATEGORY))) {
						try {
                            // If creating the class throws CoreException, the element is skipped
                            // entirely and neither list grows.
                            Object clazz = elements[i].createExecutableExtension(ATTR_CLASS);
                            if (clazz instanceof ICategoryContributor) {
                            	results.add(clazz);
                            }
                            // An expression entry is added for every element whose class could be
                            // created, and getPagesFor reads enablements[i] as the expression for
                            // contributors[i].
                            enablementExpressions.add(getEnablementExpression(elements[i]));
                        } catch (CoreException e) {}
					}
				}
				// Both arrays stay empty unless at least one contributor was kept.
				if (results.size() > 0) {
					contributors = (ICategoryContributor[])results.toArray(new ICategoryContributor[results.size()]);
					enablements = (Expression[])enablementExpressions.toArray(new Expression[enablementExpressions.size()]);
				}
			}
		}
	}
	
	/**
	 * Only the first enablement child is used. A missing or unparsable one yields null, which
	 * getPagesFor treats as always enabled.
	 */
	private Expression getEnablementExpression(IConfigurationElement element) {
		IConfigurationElement[] children = element.getChildren(ENABLEMENT);
		if (children != null && children.length > 0) {
			try {
				return ElementHandler.getDefault().create(ExpressionConverter.getDefault(), children[0]);
			} catch (CoreException e) {
			}
		}
		return null;
	}
	
	public AVPage[] getPagesFor(final AVFolder folder, final AttributesView view, final AVEditorContextProvider editorContext) {
		final List content = new ArrayList();
		for (int i = 0; i < contributors.length; i++) {
			final ICategoryContributor contributor = contributors[i];
			Expression enablement = enablements[i];
			boolean enabled = true;
			if (enablement != null) {
				// The project stored on the view becomes the default variable for the expression;
				// with no project the check is skipped and the contributor stays enabled.
				IProject project = (IProject)view.getData(IProject.class);
				if (project != null) {
					EvaluationContext context = new EvaluationContext(null, project);
					// Allows property testers from bundles that are not yet started to load during
					// evaluation.
					context.setAllowPluginActivation(true);
					try {
						// Only an explicit FALSE disables. TRUE, NOT_LOADED or an evaluation error
						// (which is logged) all leave the contributor enabled.
						if (EvaluationResult.FALSE.equals(enablement.evaluate(context))) {
							enabled = false;
						}
					} catch (CoreException e) {
						Logger.log(e);
					}
				}
			}
			if (enabled) {
				// Running each contributor through SafeRunner keeps one contributor's exception
				// from losing the pages of the others.
				ISafeRunnable runnable = new SafeRunnable() {
					public void run() throws Exception {
						AVPage[] c = contributor.getPagesFor(folder, view, editorContext);
						if (c != null) {
							for (int i = 0; i < c.length; i++) {
								content.add(c[i]);
							}
						}
					}
				};
				SafeRunner.run(runnable);
			}
		}
		// Pages appear in contributor order; the result is empty rather than null when nothing
		// contributes.
		return (AVPage[])content.toArray(new AVPage[content.size()]);
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTooltip() {
		return tooltip;
	}
	
	public ImageDescriptor getIcon() {
		return icon;
	}
	
	public String getBeforeCategory() {
		// A category that declares no before attribute sorts after all the others.
		if (before == null) {
			return LAST;
		}
		return before;
	}
}
