/*
 * Inherits label text from Model2LabelProvider but returns the same interface image from Images
 * for every element, whatever its type.
 */
package com.ibm.etools.model2.faces.wizards;

import com.ibm.etools.model2.base.wizards.Model2LabelProvider;
import com.ibm.etools.model2.faces.Images;

import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for Model 2 wizards and wizard elements.
 */

public class FacesLabelProvider extends Model2LabelProvider {

	public Image getImage(Object element) {
		return Images.getInterface16();
	}
}
