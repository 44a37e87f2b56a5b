/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.data;

/**
 * Mappings that pass a property of one command (read with its getter) to a property of another
 * (set with its setter) when the second runs.
 */
public interface DataMappingRegistry
{
    /** Maps sourceProperty of sourceClass onto the same-named property of targetClass. */
    void addMapping(Class sourceClass, String sourceProperty, Class targetClass);

    /** Maps sourceProperty onto targetProperty, through the transformer if it is not null. */
    void addMapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer);
}
