/*
 * Registers two template variable resolvers, BorderContainerResolver and
 * BorderContainerDesignResolver, in a JFace template context type, so templates evaluated in this
 * context can resolve the variables these resolvers handle.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations.BorderContainerDesignResolver;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations.BorderContainerResolver;

import org.eclipse.jface.text.templates.TemplateContextType;

public class BorderContainerWizardTemplateContextType extends TemplateContextType {
    
    public BorderContainerWizardTemplateContextType() {
        super();
        addResolver(new BorderContainerResolver());
        addResolver(new BorderContainerDesignResolver());
    }
}
