/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.filters;

/** A filter: a named list of filter strings. */
public interface ISystemFilter
{
    String getName();

    String[] getFilterStrings();

    void addFilterString(String filterString);

    /** The filter's type (as its subsystem configuration names its kinds of filters); null if untyped. */
    default String getType()
    {
        return null;
    }

    /** The pool holding the filter; null when it stands in no pool. */
    default ISystemFilterPool getParentFilterPool()
    {
        return null;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** The pool holding the filter (same as getParentFilterPool). */
    default ISystemFilterPool getSystemFilterPool()
    {
        return getParentFilterPool();
    }

    default int getFilterStringCount()
    {
        String[] s = getFilterStrings();
        return s == null ? 0 : s.length;
    }

    /** Whether the filter prompts for its value when expanded; a stand-in filter does not. */
    default boolean isPromptable()
    {
        return false;
    }

    default void setPromptable(boolean promptable)
    {
    }

    default boolean isNonChangable()
    {
        return false;
    }

    default boolean isSingleFilterStringOnly()
    {
        return false;
    }

    default void setType(String type)
    {
    }

    /** The subsystem a transient filter works for; null for a pooled filter. */
    default Object getSubSystem()
    {
        return null;
    }

    default void setSubSystem(Object subSystem)
    {
    }

    /** Copies the other filter's strings into this one. */
    default void clone(ISystemFilter other)
    {
        if (other != null && other.getFilterStrings() != null)
            for (String s : other.getFilterStrings())
                addFilterString(s);
    }
}
