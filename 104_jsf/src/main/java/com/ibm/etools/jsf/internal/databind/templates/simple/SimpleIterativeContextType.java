/*
 * Sets up the template context type registered under the id "jsf_simple_iterative", with resolvers
 * for the id, label, space and propertyTemplate variables. SimpleTemplateGenerator builds a fresh
 * instance for each resolution and then adds the template's taglib-prefix resolvers to it.
 */
package com.ibm.etools.jsf.internal.databind.templates.simple;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplateContextType;
import com.ibm.etools.jsf.internal.databind.templates.simple.resolvers.SimpleIdResolver;
import com.ibm.etools.jsf.internal.databind.templates.simple.resolvers.SimpleLabelResolver;
import com.ibm.etools.jsf.internal.databind.templates.simple.resolvers.SimplePropertyTemplateResolver;
import com.ibm.etools.jsf.internal.databind.templates.simple.resolvers.SimpleSpaceResolver;

public class SimpleIterativeContextType extends DataTemplateContextType {

    public SimpleIterativeContextType() {
        super("jsf_simple_iterative");
        // Registration order follows the calls below; any extra resolvers are added later by the
        // caller.
        addResolvers();
    }

    private void addResolvers() {
        addResolver(new SimpleIdResolver());
        addResolver(new SimpleLabelResolver());
        addResolver(new SimpleSpaceResolver());
        addResolver(new SimplePropertyTemplateResolver());
    }
}
