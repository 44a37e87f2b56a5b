package com.ibm.etools.model2.base.wizards;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * LabelProvider for Model 2 wizards and wizard elements; subclasses supply the images.
 */
public class Model2LabelProvider extends LabelProvider {
}
