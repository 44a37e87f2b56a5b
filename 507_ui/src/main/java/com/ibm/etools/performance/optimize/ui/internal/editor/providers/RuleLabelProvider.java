/*
 * Supplies the name and icon for each entry of the rules tree: any optimization artifact is
 * labelled with its own name, and rules and rule groups get icons looked up by key from the shared
 * plug-in images.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.core.internal.OptimizationRuleGroup;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * provides the labels and icons for the rules list.
 *
 */
public class RuleLabelProvider extends LabelProvider {
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object element) {
        String text = null;

        if (element instanceof IOptimizationArtifact) {
            IOptimizationArtifact artifact = (IOptimizationArtifact) element;

            text = artifact.getName();
        }

        // Elements that are not artifacts get null text.
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        Image image = null;

        // The rule test comes first, so an element that is both a rule and a group shows the rule
        // icon; anything else gets no icon.
        if (element instanceof IOptimizeWorkspaceRule) {
            image = FrameworkUI.getSharedImages().getImage("rule.image");
        } else if (element instanceof OptimizationRuleGroup) {
            image = FrameworkUI.getSharedImages().getImage("rule.group.image");
        }
        return image;
    }
}
