/*
 * Drives the check boxes of the rules tree: a rule or rule artifact is shown checked exactly when
 * it reports itself available, and no item is ever shown grayed.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;

import org.eclipse.jface.viewers.ICheckStateProvider;

public class OptimizeRuleCheckStateProvider implements ICheckStateProvider {

    @Override
    public boolean isChecked(Object element) {
        boolean isChecked = false;

        if (element instanceof IOptimizeWorkspaceRule) {
            IOptimizeWorkspaceRule rule = (IOptimizeWorkspaceRule) element;
            isChecked = rule.isAvailable();
        } else if (element instanceof IOptimizationArtifact) {
            IOptimizationArtifact group = (IOptimizationArtifact) element;
            isChecked = group.isAvailable();
        }

        return isChecked;
    }

    @Override
    public boolean isGrayed(Object element) {
        // No tristate display, even for a group whose children differ in availability.
        return false;
    }
}
