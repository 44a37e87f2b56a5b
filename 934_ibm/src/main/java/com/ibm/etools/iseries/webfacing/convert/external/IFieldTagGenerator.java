package com.ibm.etools.iseries.webfacing.convert.external;

/**
 * A tag generator that a plug-in contributes to the conversion (extension point of the tooling);
 * the conversion engine calls it while it writes a page.
 */
public interface IFieldTagGenerator {
}
