/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/** An element type that also names the semantic hint of the views made for it. */
public interface IHintedType extends IElementType
{
    String getSemanticHint();
}
