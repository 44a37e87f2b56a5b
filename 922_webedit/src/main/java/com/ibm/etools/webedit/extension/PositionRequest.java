package com.ibm.etools.webedit.extension;

/**
 * The request the design page passes with the "position" action: moving a node to an absolute
 * position.
 */
public interface PositionRequest extends Request {
}
