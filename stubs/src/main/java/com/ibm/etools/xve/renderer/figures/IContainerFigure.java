// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a container figure
package com.ibm.etools.xve.renderer.figures;

/** A flow figure holding child figures. */
public interface IContainerFigure extends IFlowFigure {
}
