/*
 * Supplies the list of sample items shown for a spec.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import java.util.List;

public interface SampleLocator {

	public List getSampleItems();

}
