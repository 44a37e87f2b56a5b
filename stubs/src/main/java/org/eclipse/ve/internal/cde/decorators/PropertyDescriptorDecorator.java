// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) PropertyDescriptorDecorator, the property sheet facts of a feature.
package org.eclipse.ve.internal.cde.decorators;

import org.eclipse.emf.ecore.impl.EAnnotationImpl;

/** Annotation on a structural feature telling whether the property is hidden and whether it is a design-time property (unset here: the Visual Editor's decorator files that set them are not read). */
public class PropertyDescriptorDecorator extends EAnnotationImpl {

	private boolean hidden;
	private boolean designtimeProperty;
	private boolean designtimePropertySet;

	public boolean isHidden() {
		return hidden;
	}

	public boolean isDesigntimeProperty() {
		return designtimeProperty;
	}

	/** Whether the design-time flag was set explicitly. */
	public boolean isSetDesigntimeProperty() {
		return designtimePropertySet;
	}
}
