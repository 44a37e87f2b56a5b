package com.ibm.etools.team.sclm.bwb.view;

/**
 * A tree element that can be compared with another version (the compare actions accept it).
 */
public interface ICompareEnabledElement {
}
