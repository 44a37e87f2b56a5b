package com.ibm.etools.rpe.jquery.internal.mobilenavigation.wizards;

import com.ibm.etools.rpe.jquery.extension.MobilePageWizardModifierBase;

import java.util.ArrayList;
import java.util.HashMap;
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
import org.eclipse.core.runtime.Platform;

/**
 * Written: reads the "contributor" elements of this bundle's MobilePageWizardModifier extension
 * point once and hands out, per project, the modifiers whose enablement holds (one instance each).
 */
public class WizardModifierRegistryReader {
	private static WizardModifierRegistryReader instance;

	private final List<IConfigurationElement> contributors = new ArrayList<IConfigurationElement>();
	private final Map<IConfigurationElement, MobilePageWizardModifierBase> instances = new HashMap<IConfigurationElement, MobilePageWizardModifierBase>();

	public static synchronized WizardModifierRegistryReader getInstance() {
		if (instance == null) instance = new WizardModifierRegistryReader();
		return instance;
	}

	private WizardModifierRegistryReader() {
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.rpe.jquery", "MobilePageWizardModifier"); //$NON-NLS-1$ //$NON-NLS-2$
		if (point == null) return;
		for (IConfigurationElement element : point.getConfigurationElements()) {
			if ("contributor".equals(element.getName())) contributors.add(element); //$NON-NLS-1$
		}
	}

	public synchronized List<MobilePageWizardModifierBase> getWizardModifiers(IProject project) {
		List<MobilePageWizardModifierBase> result = new ArrayList<MobilePageWizardModifierBase>();
		for (IConfigurationElement element : contributors) {
			if (!isEnabled(project, element)) continue;
			MobilePageWizardModifierBase modifier = instances.get(element);
			if (modifier == null) {
				try {
					Object o = element.createExecutableExtension("className"); //$NON-NLS-1$
					if (o instanceof MobilePageWizardModifierBase) {
						modifier = (MobilePageWizardModifierBase) o;
						instances.put(element, modifier);
					}
				} catch (CoreException e) {
					// not created: tried again next time
				}
			}
			if (modifier != null) result.add(modifier);
		}
		return result;
	}

	/** A contributor without an enablement child, or with one that does not evaluate to false, is enabled. */
	private boolean isEnabled(IProject project, IConfigurationElement element) {
		IConfigurationElement[] enablements = element.getChildren("enablement"); //$NON-NLS-1$
		if (project == null || enablements.length == 0) return true;
		try {
			Expression expression = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablements[0]);
			EvaluationContext context = new EvaluationContext(null, project);
			context.setAllowPluginActivation(true);
			return !EvaluationResult.FALSE.equals(expression.evaluate(context));
		} catch (CoreException e) {
			return true;
		}
	}
}
