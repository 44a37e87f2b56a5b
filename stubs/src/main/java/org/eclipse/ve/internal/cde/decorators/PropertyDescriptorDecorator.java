// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) PropertyDescriptorDecorator, the property sheet facts of a feature.
package org.eclipse.ve.internal.cde.decorators;

import org.eclipse.emf.ecore.impl.EAnnotationImpl;

/** Annotation on a structural feature telling whether the property is hidden and whether it is a design-time property. */
public class PropertyDescriptorDecorator extends EAnnotationImpl {

	private boolean hidden;
	private boolean designtimeProperty;
	private boolean designtimePropertySet;

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isDesigntimeProperty() {
		return designtimeProperty;
	}

	public void setDesigntimeProperty(boolean designtimeProperty) {
		this.designtimeProperty = designtimeProperty;
		designtimePropertySet = true;
	}

	/** Whether the design-time flag was set explicitly. */
	public boolean isSetDesigntimeProperty() {
		return designtimePropertySet;
	}
}
