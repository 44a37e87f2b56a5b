package com.ibm.etools.websphere.ems.wizards;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of found types: by default the type's name; the flags select the qualified name, the
 * package only and the container it was found in.
 */
public class TypeRefLabelProvider extends LabelProvider {

	public static final int SHOW_FULLYQUALIFIED = 1;
	public static final int SHOW_PACKAGE_POSTFIX = 2;
	public static final int SHOW_PACKAGE_ONLY = 4;
	public static final int SHOW_ROOT_POSTFIX = 8;

	private final int flags;

	public TypeRefLabelProvider(int flags) {
		this.flags = flags;
	}

	public String getText(Object element) {
		if (!(element instanceof TypeRef))
			return super.getText(element);
		TypeRef ref = (TypeRef) element;
		StringBuffer sb = new StringBuffer();
		if ((flags & SHOW_PACKAGE_ONLY) != 0)
			sb.append(ref.getPackageName().length() == 0 ? "(default package)" : ref.getPackageName()); //$NON-NLS-1$
		else if ((flags & SHOW_FULLYQUALIFIED) != 0)
			sb.append(ref.getFullyQualifiedName());
		else {
			sb.append(ref.getTypeQualifiedName());
			if ((flags & SHOW_PACKAGE_POSTFIX) != 0 && ref.getPackageName().length() > 0)
				sb.append(" - ").append(ref.getPackageName()); //$NON-NLS-1$
		}
		if ((flags & SHOW_ROOT_POSTFIX) != 0)
			sb.append(" - ").append(ref.getContainerName()); //$NON-NLS-1$
		return sb.toString();
	}
}
