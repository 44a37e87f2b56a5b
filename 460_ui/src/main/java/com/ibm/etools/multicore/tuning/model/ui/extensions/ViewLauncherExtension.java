/*
 * Wraps one view-launcher contribution: display texts and an icon given at construction, a
 * configuration element whose class attribute is instantiated on each getLauncher call, and an
 * enablement expression. appliesTo evaluates that expression against a list of activities. The
 * list serves as the default variable, and two extra variables, the previous and the baseline
 * activity, are worked out lazily from the first activity's session. Creation and evaluation
 * errors are logged and become null or false.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncher;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncherExtension;

import java.util.List;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

class ViewLauncherExtension implements IViewLauncherExtension
{
	/**
	 * Variable names an enablement expression may reference; ActivityEvaluationContext resolves
	 * both.
	 */
	public static final String VARIABLE_baselineActivity = "baselineActivity"; //$NON-NLS-1$
	public static final String VARIABLE_previousActivity = "previousActivity"; //$NON-NLS-1$

	private String menuText;
	private String linkText;
	private ImageDescriptor icon;
	/**
	 * Element whose class attribute names the IViewLauncher implementation; toString also reads
	 * it.
	 */
	private IConfigurationElement launcherClass;
	private Expression expression;
	
	public ViewLauncherExtension(String menuText, String linkText, ImageDescriptor icon, IConfigurationElement launcherClass, Expression expression)
	{
		this.menuText = menuText;
		this.linkText = linkText;
		this.icon = icon;
		this.launcherClass = launcherClass;
		this.expression = expression;
	}
	
	@Override
	public String getLinkText()
	{
		return linkText;
	}

	@Override
	public String getMenuText() {
		return menuText;
	}

	@Override
	public ImageDescriptor getIcon()
	{
		return icon;
	}

	@Override
	public IViewLauncher getLauncher() {

		try
		{
			// Creates a new launcher instance on every call.
			return (IViewLauncher) launcherClass.createExecutableExtension("class"); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			// The error is logged and null is returned, so callers must handle a missing launcher.
			Activator.logError(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		// Prints the class attribute rather than the element, so the output names the implementing
		// class.
		result.append("ViewLauncherExtension").append(" [menuText=").append(menuText).append(", launcherClass=").append(launcherClass.getAttribute("class")).append(", expression=").append(expression).append("]");
		return result.toString();
	}
	
	@Override
	public boolean appliesTo(List<Activity> activities)
	{
		try
		{
			// No parent context is used, and the activity list becomes the default variable for
			// the expression.
			EvaluationContext eval = new ActivityEvaluationContext(null, activities);
			EvaluationResult result = expression.evaluate(eval);
			
			// Only TRUE enables the launcher; FALSE and NOT_LOADED both fall through to false.
			if (result == EvaluationResult.TRUE) {
				return true;
			}
			
		} catch (CoreException e)
		{
			Activator.logError(e.getMessage(), e);
		}
		
		// Default is false
		return false;
	}
	
	/**
	 * Adds the two activity variables, computing each the first time it is asked for and caching
	 * it for the life of this context.
	 */
	private static class ActivityEvaluationContext extends EvaluationContext
	{
		private final List<Activity> activities;
		/**
		 * null means not looked up yet; after the lookup these hold the activity or
		 * UNDEFINED_VARIABLE.
		 */
		private Object previousActivity = null;
		private Object baselineActivity = null;		
		
		public ActivityEvaluationContext(EvaluationContext parent, List<Activity> activities)
		{
			super(parent, activities);
			this.activities = activities;
		}
		
		@Override
		public Object getVariable(String name)
		{
			if (VARIABLE_previousActivity.equals(name))
			{
				if (previousActivity == null)
				{
					// Only the first activity is consulted, so the list must hold at least one
					// activity when an expression reads this variable.
					Activity activity = activities.get(0);
					// Asks the session for the activity in COMPLETE state that comes before the
					// first activity.
					previousActivity = activity.getSession().getPreviousActivity(activity, ActivityState.COMPLETE);
					if (previousActivity == null)
					{
						// Caching UNDEFINED_VARIABLE instead of null marks the lookup as done, so
						// it is not repeated, and lets the expression treat the variable as
						// undefined.
						previousActivity = IEvaluationContext.UNDEFINED_VARIABLE;
					}
				}
				
				return previousActivity;
			} else if (VARIABLE_baselineActivity.equals(name))
			{
				if (baselineActivity == null)
				{
					Activity activity = activities.get(0);
					// Same lazy lookup, using the session's baseline activity.
					baselineActivity = activity.getSession().getBaselineActivity();
					
					if (baselineActivity == null)
					{
						baselineActivity = IEvaluationContext.UNDEFINED_VARIABLE;
					}
				}
				
				return baselineActivity;
			}
		
			// Other names, including the default variable, are handled by the standard context.
			return super.getVariable(name);
		}
	}
}
