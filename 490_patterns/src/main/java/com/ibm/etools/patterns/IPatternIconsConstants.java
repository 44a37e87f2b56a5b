package com.ibm.etools.patterns;

/**
 * Icon paths of the patterns UI (implemented by the table editor).
 */
public interface IPatternIconsConstants {
}
