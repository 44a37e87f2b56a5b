/*
 * Creates, on first request, the template and variable objects for program and copybook skeletons,
 * keyed by fixed strings, and keeps them in a map so later calls return the same instance until
 * clearCache empties it. Keys for templates produce TemplateImpl objects that list the variable
 * and nested-template keys their text may or must contain. Keys for variables produce VariableImpl
 * objects that supply a value when a template is filled in. Those lists refer to other entries
 * only by key string, and TemplateImpl and VariableImpl turn them back into objects through
 * TemplateFactory.getFactory(), so every key named in a list must have a branch here.
 */
package com.ibm.etools.wdz.devtools.template.internal;

import com.ibm.etools.wdz.devtools.Messages;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;
import com.ibm.etools.wdz.devtools.template.TemplateResource;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TemplateFactoryImpl extends TemplateFactory
{

    /**
     * Maps a key string to the object built for it; only non-null results are stored, so an
     * unknown key is looked up again on every call.
     */
    private HashMap cache = new HashMap();

    /**
     * Returns the cached object if present; otherwise it walks the key chain, builds the matching
     * object, caches it and returns it. A null or unrecognised key matches no branch and returns
     * null.
     */
    public TemplateResource getTemplate(String key)
    {
        if (cache.containsKey(key))
            return (TemplateResource) cache.get(key);
        else
        {
            // Stays null when no branch below matches the key.
            TemplateResource temp = null;
            if ("copybook".equals(key))
            {
                // Copybook is not a comment template, so validate skips the column check; it may
                // reference the four common variables and a nested copybook_comment, and requires
                // nothing.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_COPYBOOK,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "copybook_comment"}, 
                                        new String[] {}); 
            } else if ("copybook_comment".equals(key))
            {
                // The true flag makes TemplateImpl.validate require '*' or '/' in column 7 of
                // every line of this template's text.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_COPYBOOK_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else  if ("program".equals(key))
            {
                // The four division keys are required, so validating program text that omits, say,
                // ${proc_division} returns an error. The program_comment reference is allowed but
                // optional.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_PROGRAM,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "program_comment", "data_division", "env_division", "id_division", "proc_division"}, 
                                        new String[] {"data_division", "env_division", "id_division", "proc_division"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            } else if ("program_comment".equals(key))
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_PROGRAM_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else  if ("data_division".equals(key))
            {
                // Each division template requires its own statements variable and allows an
                // optional comment template of its own.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_DATA_DIV,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "data_statements", "data_comment"}, 
                                        new String[] {"data_statements"}); //$NON-NLS-1$ //$NON-NLS-2$
            } else if ("env_division".equals(key))
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_ENV_DIV,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "env_statements", "env_comment"}, 
                                        new String[] {"env_statements"}); //$NON-NLS-1$ //$NON-NLS-2$
            } else if ("id_division".equals(key))
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_ID_DIV,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "id_statements", "id_comment"}, 
                                        new String[] {"id_statements"}); //$NON-NLS-1$ //$NON-NLS-2$
            } else if ("proc_division".equals(key))
            {
                // The procedure division requires two variables, so text must reference both
                // ${proc_statements} and ${proc_options} to pass validation.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_PROC_DIV,
                                        false,
                                        new String[] {"date", "user", "filename", "year", "proc_statements", "proc_comment", "proc_options"}, 
                                        new String[] {"proc_statements", "proc_options"}); //$NON-NLS-1$ //$NON-NLS-2$
            } else if ("data_comment".equals(key)) 
            {
                // The four division comment templates share the comment flag and the common
                // variable list, and require nothing.
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_DATA_DIV_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else if ("proc_comment".equals(key)) 
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_PROC_DIV_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else if ("id_comment".equals(key)) 
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_ID_DIV_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else if ("env_comment".equals(key)) 
            {
                temp = new TemplateImpl(key, 
                                        Messages.LABEL_ENV_DIV_COMMENT,
                                        true,
                                        new String[] {"date", "user", "filename", "year"}, 
                                        new String[] {}); 
            } else if ("proc_statements".equals(key))
            {   
                // Statement and option variables keep the default basicEvaluate, so they produce
                // an empty string unless the TemplateContext holds a value under the same key.
                temp = new VariableImpl(key, 
                                        Messages.LABEL_PROC_STMTS,
                                        new String[] {});

            } else if ("env_statements".equals(key))
            {                  
                temp = new VariableImpl(key, 
                                        Messages.LABEL_ENV_STMTS,
                                        new String[] {});

            } else if ("id_statements".equals(key))
            {
                temp = new VariableImpl(key, 
                                        Messages.LABEL_ID_STMTS,
                                        new String[] {});
            } else if ("data_statements".equals(key))
            {
                temp = new VariableImpl(key, 
                                        Messages.LABEL_DATA_STMTS,
                                        new String[] {});
            } else if ("proc_options".equals(key))
            {                    
                temp = new VariableImpl(key, 
                                        Messages.LABEL_PROC_OPTS,
                                        new String[] {});
            } else if ("year".equals(key))
            {
                // Anonymous subclass that computes its own value; a value in the context under
                // "year" still wins, because VariableImpl.evaluate checks the context before
                // calling basicEvaluate.
                temp = new VariableImpl(key,
                                        Messages.LABEL_YEAR,
                                        new String[] {}) {
                    protected String basicEvaluate()
                    {
                        // Formats the current time as a four-digit year in the default time zone.
                        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis())); //$NON-NLS-1$
                    }
                };          
            } else if ("user".equals(key))
            {
                temp = new VariableImpl(key,
                                        Messages.LABEL_USER,
                                        new String[] {}) {
                    protected String basicEvaluate()
                    {
                        // Reads the JVM's user.name system property at each evaluation, not once
                        // at creation.
                        return System.getProperty("user.name"); //$NON-NLS-1$
                    }
                };

            } else if ("date".equals(key))
            {
                temp = new VariableImpl(key,
                                        Messages.LABEL_DATE,
                                        new String[] {}) {
                    protected String basicEvaluate()
                    {
                        // Uses the default locale's default date style, so the text differs
                        // between locales.
                        return DateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
                    }
                };
            } else if ("filename".equals(key))
            {
                // No computed value: filename is empty unless the caller puts it into the context.
                temp = new VariableImpl(key,
                                        Messages.LABEL_FILENAME,
                                        new String[] {});
            }
            
            // Caches only real results, so a failed lookup leaves the map unchanged.
            if (temp != null)
                cache.put(key, temp);
            
            return temp;
        }
    }

    /**
     * Builds a fresh set of the twelve template objects on each call, leaving out all variables.
     * The set has no ordering, and its entries are the cached instances.
     */
    public Set getAllTemplates()
    {
        HashSet set = new HashSet();
        set.add(getTemplate("copybook_comment")); //$NON-NLS-1$
        set.add(getTemplate("program_comment")); //$NON-NLS-1$
        set.add(getTemplate("data_comment")); //$NON-NLS-1$
        set.add(getTemplate("env_comment")); //$NON-NLS-1$
        set.add(getTemplate("id_comment")); //$NON-NLS-1$
        set.add(getTemplate("proc_comment")); //$NON-NLS-1$
        set.add(getTemplate("copybook")); //$NON-NLS-1$
        set.add(getTemplate("data_division")); //$NON-NLS-1$
        set.add(getTemplate("env_division")); //$NON-NLS-1$
        set.add(getTemplate("id_division")); //$NON-NLS-1$
        set.add(getTemplate("proc_division")); //$NON-NLS-1$
        set.add(getTemplate("program")); //$NON-NLS-1$
        return set;
    }
    
    /**
     * Later getTemplate calls build new objects, so instances handed out earlier are no longer the
     * ones the factory returns.
     */
    public void clearCache()
    {
        cache.clear();
    }
}
