package com.ibm.etools.jsf.ri.attrview.data;

/**
 * A validation page whose validator table also covers validators written as other tags than the
 * core validator tag (written for the build: in no part; only what the pages and the validator
 * table use). The pages answer the selected tag first, then the core validator tag, then any
 * further validator tags the page handles itself.
 */
public interface IHasAdditionalValidators {

	/** The tag names whose validators belong to the selected component. */
	String[] getTagNamesForAdditionalValidators();
}
