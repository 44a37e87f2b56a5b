package com.ibm.etools.mft.bpm.model;

/**
 * The constants shared by the classes of the process model read from a process application
 * export; each class defines the element and attribute names it reads itself.
 */
public interface TWModelConstants {
}
