/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors.internal;

import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;

/** Maps attribute-value-runtime-type ids ("....attributevalues.BooleanType") to the taglib processing types. */
public final class AttributeValueRuntimeTypeFactory {
	private static final AttributeValueRuntimeTypeFactory INSTANCE = new AttributeValueRuntimeTypeFactory();

	public static AttributeValueRuntimeTypeFactory getInstance() {
		return INSTANCE;
	}

	/** A new instance of the type the id's last segment names; null for an unknown id. */
	public ITypeDescriptor getType(String typeId) {
		if (typeId == null)
			return null;
		String name = typeId.substring(typeId.lastIndexOf('.') + 1);
		try {
			Object type = Class.forName("org.eclipse.jst.jsf.taglibprocessing.attributevalues." + name).newInstance(); //-NLS-1$
			return type instanceof ITypeDescriptor ? (ITypeDescriptor) type : null;
		} catch (Exception e) {
			return null;
		}
	}
}
