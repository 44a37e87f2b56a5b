/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Shows an element of the given types only when one of its criteria holds: the element's
 * property (a method "name", "isName" or "getName" without arguments) matches the value
 * ('*' any characters). Elements of other types are shown.
 */
public class SystemActionViewerFilter extends ViewerFilter
{
    private final List<Object[]> criteria = new ArrayList<Object[]>();

    public void addFilterCriterion(Class[] types, String propertyOrMethodName, String value)
    {
        criteria.add(new Object[] { types, propertyOrMethodName, value });
    }

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        boolean typed = false;
        for (Object[] criterion : criteria)
        {
            if (!isOfType(element, (Class[]) criterion[0]))
                continue;
            typed = true;
            Object property = property(element, (String) criterion[1]);
            if (property != null && matches(String.valueOf(property), (String) criterion[2]))
                return true;
        }
        return !typed;
    }

    private static boolean isOfType(Object element, Class[] types)
    {
        for (int i = 0; i < types.length; i++)
            if (types[i].isInstance(element))
                return true;
        return false;
    }

    private static Object property(Object element, String name)
    {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        String[] names = { name, "get" + cap, "is" + cap }; //-NLS-1$ //-NLS-2$
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                return element.getClass().getMethod(names[i]).invoke(element);
            }
            catch (Exception e)
            {
                // try the next name
            }
        }
        return null;
    }

    private static boolean matches(String text, String pattern)
    {
        StringBuffer re = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++)
        {
            char c = pattern.charAt(i);
            re.append(c == '*' ? ".*" : java.util.regex.Pattern.quote(String.valueOf(c))); //-NLS-1$
        }
        return text.matches(re.toString());
    }
}
