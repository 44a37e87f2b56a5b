// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the base of painter class providers
package com.ibm.etools.xve.renderer.painter;

public abstract class AbstractPainterClassProvider implements PainterClassProvider {
}
