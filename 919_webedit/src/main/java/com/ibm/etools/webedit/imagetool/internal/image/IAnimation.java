package com.ibm.etools.webedit.imagetool.internal.image;

/**
 * Marks a multi-frame image whose frames are played in sequence.
 */
public interface IAnimation extends IMultiFrame {

} // end of IAnimation
