/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.data;

import java.util.ArrayList;
import java.util.List;

/** Keeps its mappings in the order they were added. */
public class DataMappingRegistryImpl implements DataMappingRegistry
{
    /** One mapping: source class and property onto target class and property. */
    public static class Mapping
    {
        public final Class sourceClass;
        public final String sourceProperty;
        public final Class targetClass;
        public final String targetProperty;
        public final Transformer transformer;

        Mapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer)
        {
            this.sourceClass = sourceClass;
            this.sourceProperty = sourceProperty;
            this.targetClass = targetClass;
            this.targetProperty = targetProperty;
            this.transformer = transformer;
        }
    }

    private final List<Mapping> mappings = new ArrayList<Mapping>();

    public void addMapping(Class sourceClass, String sourceProperty, Class targetClass)
    {
        addMapping(sourceClass, sourceProperty, targetClass, sourceProperty, null);
    }

    public void addMapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer)
    {
        mappings.add(new Mapping(sourceClass, sourceProperty, targetClass, targetProperty, transformer));
    }

    /** The mappings whose target is the given command class. */
    public List<Mapping> getMappingsTo(Class targetClass)
    {
        List<Mapping> result = new ArrayList<Mapping>();
        for (Mapping m : mappings)
            if (m.targetClass == targetClass)
                result.add(m);
        return result;
    }
}
