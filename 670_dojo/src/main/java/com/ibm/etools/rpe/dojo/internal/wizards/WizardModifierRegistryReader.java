/*
 * Collects, once and when the shared instance is first requested, the contributor elements
 * declared for the MobileViewWizardModifier extension point of com.ibm.etools.rpe.dojo, then hands
 * out wizard modifiers for a given project. getWizardModifiers walks those elements in registry
 * order and keeps only those whose enablement expression does not evaluate to false for the
 * project. It creates each element's className class on first use and caches the object per
 * element, so later calls reuse it. getInstance and getWizardModifiers are synchronized, so the
 * cache is filled by one thread at a time.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.dojo.extension.MobileViewWizardModifierBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class WizardModifierRegistryReader {

	private static WizardModifierRegistryReader instance = null;

	private static final String EXTENSION_ID = "MobileViewWizardModifier";

	private static final String ELEMENT_CONTRIBUTOR = "contributor"; //$NON-NLS-1$
	
	private static final String ELEMENT_ENABLEMENT = "enablement"; //$NON-NLS-1$

	private static final String ATTR_CLASSNAME = "className"; //$NON-NLS-1$

	private List<IConfigurationElement> contributorElementsList = new ArrayList<IConfigurationElement>();

	/**
	 * An entry is added only after a MobileViewWizardModifierBase was created, so an element that
	 * failed or produced another type is tried again on every call.
	 */
	private Map<IConfigurationElement, MobileViewWizardModifierBase> contributorInstancesMap = new HashMap<IConfigurationElement, MobileViewWizardModifierBase>();

	public static synchronized WizardModifierRegistryReader getInstance() {
		if (instance == null) {
			instance = new WizardModifierRegistryReader();
		}
		return instance;
	}

	/**
	 * The element list is filled only here. If the extension point is not found, the list stays
	 * empty and every later getWizardModifiers call returns an empty list.
	 */
	private WizardModifierRegistryReader() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.rpe.dojo",
				EXTENSION_ID);
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();

			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Children with any other element name are ignored.
				if (ELEMENT_CONTRIBUTOR.equals(element.getName())) {
					contributorElementsList.add(element);
				}
			}
		}
	}

	/**
	 * Returns the enabled modifiers for the project in registry order, creating missing ones along
	 * the way. It returns an empty list, never null, when nothing is enabled or created.
	 */
	public synchronized List<MobileViewWizardModifierBase> getWizardModifiers(IProject project) {
		List<MobileViewWizardModifierBase> contributors = new ArrayList<MobileViewWizardModifierBase>();

		Iterator<IConfigurationElement> iter = contributorElementsList.iterator();
		while (iter.hasNext()) {
			IConfigurationElement element = iter.next();
			if (this.checkEnablement(project, element, ELEMENT_ENABLEMENT) ) {
					MobileViewWizardModifierBase contributor = contributorInstancesMap.get(element);
					if (contributor == null) {
						try {
							// A CoreException here is swallowed, which leaves the element out of
							// this call's result.
							Object executable = element.createExecutableExtension(ATTR_CLASSNAME);
							if (executable instanceof MobileViewWizardModifierBase) {
								contributor = (MobileViewWizardModifierBase) executable;
								if (contributor != null) {
									contributorInstancesMap.put(element, contributor);
								}
							}
						} catch (CoreException e) {
						}
					}
					if (contributor != null) {
						contributors.add(contributor);
					}
			}
		}
		return contributors;
	}

	/**
	 * Returns false only when the first child named elementName evaluates to FALSE. A null
	 * project, a missing child or an error during evaluation all count as enabled.
	 */
	public boolean checkEnablement(IProject project, final IConfigurationElement element, String elementName) {
		if (project != null) {
			final IConfigurationElement[] enablements = element.getChildren(elementName);
			if (enablements != null && enablements.length > 0) {
				IConfigurationElement enablement = enablements[0];

				try {
					Expression enablementExpression = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablement);
					// The project becomes the default variable that the expression tests against,
					// with no parent context.
					EvaluationContext context = new EvaluationContext(null, project); // the context resource is the project passed in
					// Lets property testers from plugins that are not yet active load during
					// evaluation.
					context.setAllowPluginActivation(true);
					EvaluationResult result = enablementExpression.evaluate(context);
					// TRUE and NOT_LOADED both count as enabled.
					if (!EvaluationResult.FALSE.equals(result)) {
						return true;
					} else {
						return false;
					}
				} catch (CoreException e) {
					return true;
				}
			}
		}
		return true;
	}

}
