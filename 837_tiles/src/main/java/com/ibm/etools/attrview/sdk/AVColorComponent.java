package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.graphics.RGB;

/** Attributes view framework: a data or part whose value is a color (null: none). */
public interface AVColorComponent extends AVComponent {
	RGB getColor();
}
