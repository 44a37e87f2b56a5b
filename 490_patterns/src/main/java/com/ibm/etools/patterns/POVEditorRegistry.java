package com.ibm.etools.patterns;

import org.eclipse.swt.SWT;

import com.ibm.etools.patterns.properties.ComplexPropertyEditor;
import com.ibm.etools.patterns.properties.EnumPropertyEditor;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.etools.patterns.properties.StringPropertyEditor;

/**
 * The built-in editors of pattern parameters, by parameter type: tables (complex types shown as
 * rows), enumerations and unions (drop-downs), and text for every simple type. Editors
 * contributed by other plug-ins are found by EventActionsConfigurationManager.
 */
public class POVEditorRegistry {

	private POVEditorRegistry() {
	}

	/**
	 * @param type the parameter type: <code>TYPE_TABULAR</code>, <code>TYPE_COMPLEX_LIST</code>,
	 *            <code>TYPE_ENUMERATION</code>, <code>TYPE_UNION</code>, or an XML schema simple
	 *            type name
	 * @return a new editor for a parameter of that type
	 */
	public static IPropertyEditor getEditor(String type) {
		if ("TYPE_TABULAR".equals(type) || "TYPE_COMPLEX_LIST".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
			return new ComplexPropertyEditor();
		}
		if ("TYPE_ENUMERATION".equals(type) || "TYPE_UNION".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
			return new EnumPropertyEditor();
		}
		return new StringPropertyEditor();
	}

	/**
	 * @param style a column alignment of the meta data: <code>left</code>, <code>center</code>,
	 *            <code>right</code> (any case)
	 * @return the SWT style of that alignment; left for anything else
	 */
	public static int getStyle(String style) {
		if ("center".equalsIgnoreCase(style)) { //$NON-NLS-1$
			return SWT.CENTER;
		}
		if ("right".equalsIgnoreCase(style)) { //$NON-NLS-1$
			return SWT.RIGHT;
		}
		return SWT.LEFT;
	}
}
