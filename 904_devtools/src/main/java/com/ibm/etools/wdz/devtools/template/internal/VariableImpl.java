/*
 * A named value that templates reference: evaluate returns the value the TemplateContext holds
 * under this id and falls back to basicEvaluate, which subclasses override to compute a value and
 * which here yields an empty string.
 */
package com.ibm.etools.wdz.devtools.template.internal;

import com.ibm.etools.wdz.devtools.template.TemplateContext;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;
import com.ibm.etools.wdz.devtools.template.Variable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VariableImpl extends Variable
{

    private String id;
    private String label;
    private String[] allowed;

    public VariableImpl(String id, String label, String[] allowed)
    {
        this.id = id;
        this.label = label;
        this.allowed = allowed;
    }

    public String evaluate(TemplateContext context)
    {

        String override = context.getVariable(getId());
        // Only null triggers the fallback; an empty string from the context is returned as is.
        if (override == null)
        {
            return basicEvaluate();
        } else
            return override;
    }

    protected String basicEvaluate()
    {
        return "";
    }

    /**
     * Unknown keys resolve to null entries; an empty array gives an empty set.
     */
    public Set getAllowableTemplates()
    {
        HashSet set = new HashSet();
        for (int i = 0; i < allowed.length; i++)
            set.add(TemplateFactory.getFactory().getTemplate(allowed[i]));
        return Collections.unmodifiableSet(set);
    }

    public String getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

}
