// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the container style base
package com.ibm.etools.xve.renderer.style;

/** Base of container styles. */
public abstract class AbstractContainerStyle implements ContainerStyle {
}
