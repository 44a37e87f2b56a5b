package com.ibm.etools.webservice.rt.framework.abstraction;

/**
 * Engine-neutral parameter; getEngineParameter exposes the engine's own object for code that works
 * with the engine directly.
 */
public abstract class Parameter
{
/**
   * Return the parameter's name.
   * @return java.lang.String
 */
public abstract java.lang.String getName();
/**
 * The object as used by the given platform.
   * @return java.lang.Object .. the parameter for the given platform
 */
public abstract java.lang.Object getEngineParameter();
/**
 * Get the parameter's value.
 * @return java.lang.Object
 */
public abstract java.lang.Object getValue();
}
