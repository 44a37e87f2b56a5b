package com.ibm.etools.msg.trace;

/**
 * A list of extensions for one of Message Model's extension points.
 * This allows, for example, a plug-in's activator to relate its Message
 * Model provider's extensions.
 */
public interface ExtensionsProvider {
  /**
   * Each element is expected to be an ITraceListenerFactory, since the vector is copied straight
   * into that array type.
   */
  public java.util.Vector getExtensionImplementations();
}
