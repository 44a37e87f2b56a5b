/*
 * Adapts a PageAttr into a VariableResolver for expression evaluation. An attribute object that
 * already implements the interface is passed through unchanged. Any other PageAttr is wrapped in
 * PageAttrResolver, which answers lookups with the attribute's exists and get methods.
 */
package com.ibm.etools.siteedit.internal.builder.navspec.tag;

import com.ibm.etools.siteedit.core.internal.el.VariableResolver;
import com.ibm.etools.siteedit.core.internal.el.error.ELCannotEvalException;
import com.ibm.etools.siteedit.internal.builder.navspec.PageAttr;

public final class VariableResolverUtil {
    private VariableResolverUtil(){}

    /**
     * [方針]
     * PageAttr => VariableResolverにキャストできないメソッドを実装
     * PageAttr => VariableResolverにキャストできるならそのまま渡す。
     */
    public static VariableResolver getResolver(PageAttr attr) {
        if(attr instanceof VariableResolver)
            return (VariableResolver)attr;
        else
            return new PageAttrResolver(attr);
    }


    /**
     * Tolerates a null PageAttr: containsVariable then reports false and resolveVariable always
     * throws.
     */
    static class PageAttrResolver implements VariableResolver {
        private PageAttr attr;
        
        public PageAttrResolver(PageAttr attr){
            this.attr = attr;
        }
        
        public Object resolveVariable(String pName)
                throws ELCannotEvalException {
            if(attr!=null && attr.exists(pName))
                return attr.get(pName);
            // Thrown both for a null attr and for an absent name.
            throw new ELCannotEvalException(pName);
        }

        public boolean containsVariable(String pName) {
            return attr==null ? false : attr.exists(pName);
        }
    }
}
