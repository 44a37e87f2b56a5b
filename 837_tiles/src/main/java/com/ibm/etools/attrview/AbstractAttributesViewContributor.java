package com.ibm.etools.attrview;

/** Attributes view framework: a contributor that also hears when the view is shown or hidden. */
public abstract class AbstractAttributesViewContributor implements AttributesViewContributor {
	public void aboutToBeShown(AttributesView view) {
	}

	public void aboutToBeHidden(AttributesView view) {
	}

	public void viewDestroyed(AttributesView view) {
	}
}
