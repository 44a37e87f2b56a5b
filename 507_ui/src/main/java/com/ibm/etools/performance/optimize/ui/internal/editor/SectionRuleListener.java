/*
 * Pushes a finished rule's result into its workspace section and then refreshes the results editor
 * part that owns that section. The UI work runs on the workbench display thread. Equality and
 * hashing depend only on the rule id, which is read through the section each time it is needed.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.RuleCompleteListener;
import com.ibm.etools.performance.optimize.ui.OptimizeWorkspaceSection;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.OptimizeResultsEditorPart;

import org.eclipse.swt.widgets.Display;

public class SectionRuleListener implements RuleCompleteListener
{
	/**
	 * The section, for which this listener should respond to completion of rule execution.
	 */
	private final OptimizeWorkspaceSection section;

	public SectionRuleListener(OptimizeWorkspaceSection optimizeSection)
	{
		this.section = optimizeSection;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1; 
		// The hash depends only on the rule id, so it agrees with equals: 31 * 1 + id.hashCode(),
		// or 31 when the id is null.
		result = prime * result
				+ ((getRuleId() == null) ? 0 : getRuleId().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass listener for the same rule is never
		// equal to this one.
		if (this.getClass() != obj.getClass())
			return false;
		RuleCompleteListener other = (RuleCompleteListener) obj;
		if (getRuleId() == null)
		{
			if (other.getRuleId() != null)
				return false;
		} else if (!getRuleId().equals(other.getRuleId()))
			return false;
		return true;
	}

	public void ruleComplete(final IOptimizeWorkspaceResult ruleResult)
	{
		Display activeDisplay = this.section.getSite().getWorkbenchWindow().
			getWorkbench().getDisplay();
		
		// asyncExec queues the update on the display's UI thread and returns at once, so
		// ruleComplete does not wait for the section to redraw.
		activeDisplay.asyncExec(new Runnable()
		{
			public void run()
			{
				// Update the section
				OptimizeWorkspaceSection thisSection = getSection();
				thisSection.doDisplayResults(ruleResult);
			
				// Refresh our owning editor
				OptimizeResultsEditorPart resultsPart = (OptimizeResultsEditorPart)
					thisSection.getEditorPart();
				
				// The cast requires the section's editor part to be an OptimizeResultsEditorPart;
				// any other part type throws ClassCastException inside the queued runnable.
				resultsPart.refresh(thisSection.getRule());
			}
		});
	}

	public String getRuleId()
	{
		return this.section.getRule().getId();
	}

	protected OptimizeWorkspaceSection getSection()
	{
		return this.section;
	}
}
