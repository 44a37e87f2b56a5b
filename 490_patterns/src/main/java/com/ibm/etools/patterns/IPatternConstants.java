package com.ibm.etools.patterns;

/**
 * Constants of the pattern parameter editors (implemented by the editor factory and the table
 * editor).
 */
public interface IPatternConstants {
}
