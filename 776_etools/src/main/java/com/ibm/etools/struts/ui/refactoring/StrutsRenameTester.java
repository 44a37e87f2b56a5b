/*
 * Decides the "canRename" property for ILink receivers, which enables or disables renaming. A link
 * with a name can be renamed unless it is an action-input link, or an action link whose mapping
 * name has wildcards. Any other receiver, any other property, or a null name gives false.
 */
package com.ibm.etools.struts.ui.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import org.eclipse.core.expressions.PropertyTester;

public class StrutsRenameTester extends PropertyTester {

    public StrutsRenameTester() {
        super();
    }

    @Override
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        if (receiver instanceof ILink && "canRename".equals(property)) {
            ILink link = (ILink)receiver;
            String name = link.getName();
            if (name != null) {
                String id = link.getSpecializedType().getId();
                if ("struts.action.link".equals(id)) {

                    ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(link.getContainer().getResource().getProject(), name);
                    // For an action link whose name has wildcards, no return is taken here, so
                    // control falls through to the final false.
                    if (!util.actionHasWildcards())
                        return true;
                }
                else if ("struts.actioninput.link".equals(id)) {
                    return false;
                }
                else {
                    return true;
                }
                
            }
        }
        return false;
    }

}
