/*
 * Labels XSD type entries in a list with either the type name or its target namespace, chosen by
 * flag bits given to the constructor. Only IMSGNamedComponent and XSDTypeDefinition elements get
 * this text; any other element gets LabelProvider's default text. Icons depend on the same flags
 * and the element's simple or complex kind. They are loaded once by a static initializer when the
 * class is first used.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.cache.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TypeInfoLabelProvider extends LabelProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$ 

	private static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * These are bits 4 and 5, with values 16 and 32; when both are set, SHOW_TYPE_ONLY wins in
	 * getText and in getImage.
	 */
	public static final int SHOW_TYPE_ONLY = 1 << 4;
	public static final int SHOW_NAMESPACE_ONLY = 1 << 5;

	private static final Image SIMPLE_TYPE_ICON;
	private static final Image COMPLEX_TYPE_ICON;
	private static final Image PKG_ICON;
	static {
		// The static initializer needs both plugins to be available when this class is first
		// loaded.
		SIMPLE_TYPE_ICON = ((MSGAbstractPlugin) MSGUtilitiesPlugin.getPlugin()).getImage("icons/full/obj16/XSDSimpleTypeDefinition.gif"); //$NON-NLS-1$
		COMPLEX_TYPE_ICON = ((MSGAbstractPlugin) MSGUtilitiesPlugin.getPlugin()).getImage("icons/full/obj16/XSDComplexTypeDefinition.gif"); //$NON-NLS-1$
		PKG_ICON = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/namespace.gif"); //$NON-NLS-1$
	}

	/**
	 * This localized text stands in for a null or empty target namespace.
	 */
	private String _NO_TARGET_NS_LABEL_ = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
	private int fFlags;

	public TypeInfoLabelProvider(int flags) {
		fFlags = flags;
	}

	private boolean isSet(int flag) {
		return (fFlags & flag) != 0;
	}

	private String getPackageName(String pkgName) {
		// For example, a null or "" namespace is shown as the placeholder label instead of blank
		// text.
		if (pkgName == null || pkgName.length() == 0)
			return _NO_TARGET_NS_LABEL_;
		else
			return pkgName;
	}

	public String getText(Object element) {
		String name = EMPTY_STRING;
		String pkg = EMPTY_STRING;
		// Object Is an IMSGNamedComponent Object
		
		if (element instanceof IMSGNamedComponent) {
			// IMSGNamedComponent is tested first, so an element of both kinds is read through this
			// interface.
			IMSGNamedComponent comp = (IMSGNamedComponent)element;
			name = comp.getName();
			pkg = comp.getTargetNamespace();
			
		}
		
		//must be a Type Definition (Complex Type, Simple Type) object
		else
		  if (element instanceof XSDTypeDefinition) {
			XSDTypeDefinition item = (XSDTypeDefinition)element;
			name = item.getName();
			pkg = item.getTargetNamespace();
		} else
			return super.getText(element);
		
		// Nulls become empty strings so the buffer never gets the text "null".
		if (name == null)
			name = EMPTY_STRING;
		if (pkg == null)
			pkg = EMPTY_STRING;
			
		StringBuffer buf = new StringBuffer();
		// With flags 48 (both bits) the name alone is shown; with neither bit set, a supported
		// element gets an empty label.
		if (isSet(SHOW_TYPE_ONLY)) {
			buf.append(name);
		} else if (isSet(SHOW_NAMESPACE_ONLY)) {
			buf.append(getPackageName(pkg));
		}

		return buf.toString();

	}

	public Image getImage(Object element) {
		if (isSet(SHOW_TYPE_ONLY)) {
			// The cache classes get the same icons as the XSD definitions they stand beside; any
			// other element falls through to the default image.
			if (element instanceof XSDSimpleTypeDefinition || element instanceof SimpleTypeDefinitionCache)
				return SIMPLE_TYPE_ICON;
			
			else
				if (element instanceof XSDComplexTypeDefinition || element instanceof ComplexTypeDefinitionCache)
					return COMPLEX_TYPE_ICON;
		}

		else if (isSet(SHOW_NAMESPACE_ONLY)) {
			// In namespace mode every element gets the same icon, whatever its type.
			return PKG_ICON;
		}
		return super.getImage(element);
	}

}
