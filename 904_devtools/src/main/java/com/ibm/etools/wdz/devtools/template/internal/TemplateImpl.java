/*
 * Describes one template by id, label, comment flag and two key lists, and validates edited
 * template text against them. The key lists are turned into objects only on demand, through the
 * factory singleton. validate runs three checks in a fixed order: missing required variables give
 * an error, leftover unknown variables give a warning, and for comment templates a line without
 * '*' or '/' in column 7 gives an error.
 */
package com.ibm.etools.wdz.devtools.template.internal;

import com.ibm.etools.wdz.devtools.Messages;
import com.ibm.etools.wdz.devtools.template.Template;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TemplateImpl extends Template
{
    private String id;
    private String label;
    private String[] allowed;
    private String[] required;
    private boolean comment;

    /**
     * The arrays are stored by reference, as passed in.
     */
    public TemplateImpl(String id, 
                        String label, 
                        boolean isComment,
                        String[] allowed, 
                        String[] required)
    {
        this.id = id;
        this.label = label;
        this.comment = isComment;
        this.allowed = allowed;
        this.required = required;
    }

    /**
     * Resolves each required key through the factory; a key the factory does not know adds null to
     * the returned read-only set.
     */
    public Set getRequiredTemplates()
    {
        HashSet set = new HashSet();
        for (int i = 0; i < required.length; i++)
            set.add(TemplateFactory.getFactory().getTemplate(required[i]));
        return Collections.unmodifiableSet(set);
    }

    public IStatus validate(String newTemplate)
    {
        // Collects the name inside every ${...} reference; \w* also matches ${}, giving an empty
        // name that no list contains, which later causes the warning.
        Matcher matcher = (Pattern.compile("\\$\\{(\\w*)\\}")).matcher(newTemplate); //$NON-NLS-1$
        Vector variables = new Vector();
        while (matcher.find()) 
        {        
            variables.add(matcher.group(1));
        }
        // Returns on the first required key that is missing, in array order, so only that key is
        // reported.
        for (int i = 0; i < required.length; i ++)
        {
            if (!variables.contains(required[i]))
                return new Status(IStatus.ERROR, 
                                  "com.ibm.etools.wdz.devtools", //$NON-NLS-1$
                                  0,
                                  MessageFormat.format(Messages.ERROR_MISSING_VARIABLE, new Object[]{required[i]}),
                                  null);
            else
            {
                variables.remove(required[i]);
            }            
        }
        for (int i = 0; i < allowed.length; i ++)
        {
            if (variables.contains(allowed[i]))
                variables.remove(allowed[i]);
        }
        // Only the first leftover name is reported, even if several are unrecognised.
        if (!variables.isEmpty())
        {
            return new Status(IStatus.WARNING, 
                              "com.ibm.etools.wdz.devtools", //$NON-NLS-1$
                              0,
                              MessageFormat.format(Messages.WARN_UNRECOGNIZED_VARIABLE, new Object[]{variables.get(0)}),
                              null);
        }
        // This check is reached only when the variable checks above produced no status.
        if (isComment())
        {
            // every line of a comment template must have '*' or '/' in column 7
            matcher = Pattern.compile("^.{6}[^\\*/]", Pattern.MULTILINE).matcher(newTemplate); //$NON-NLS-1$
            // MULTILINE makes ^ match at each line start, and '.' does not cross line ends. So "
            // * text" passes, "      X" fails, and lines shorter than seven characters never match
            // and pass.
            if (matcher.find())
            {
                return new Status(IStatus.ERROR, 
                                  "com.ibm.etools.wdz.devtools", //$NON-NLS-1$
                                  0,
                                  Messages.ERROR_INVALID_COMMENT,
                                  null);
            }
        }
        return Status.OK_STATUS;
    }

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

    public boolean isComment()
    {
        return comment;
    }

}
