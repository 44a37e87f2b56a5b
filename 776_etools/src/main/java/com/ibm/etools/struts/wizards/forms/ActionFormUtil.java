package com.ibm.etools.struts.wizards.forms;

import java.util.Iterator;
import java.util.Map;

import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * Texts the action form template writes: the fields with their getters and setters (inner classes
 * for nested fields) and the bodies of the reset and validate stubs.
 */
public class ActionFormUtil extends WizardUtils {

	protected static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

	public ActionFormUtil(IActionFormRegionData rd, TypeWizardUtil tw) {
		super(rd, tw);
	}

	public IActionFormRegionData getActionFormRegionData() {
		return (IActionFormRegionData) getRegionData();
	}

	public String getInstanceDataDeclarations() {
		return ""; //$NON-NLS-1$
	}

	/** reset gives every field back its default value; validate returns an empty set of errors. */
	public void setMethodBody(JMethod jm) {
		StringBuffer sb = new StringBuffer(NL);
		if ("reset".equals(jm.getMethodName())) { //$NON-NLS-1$
			sb.append("// Reset field values here.").append(NL); //$NON-NLS-1$
			for (Iterator it = getActionFormRegionData().getFieldMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String type = e.getValue() instanceof String ? (String) e.getValue() : null;
				sb.append(e.getKey()).append(" = ").append(defaultValue(type)).append(';').append(NL); //$NON-NLS-1$
			}
		} else if ("validate".equals(jm.getMethodName())) { //$NON-NLS-1$
			sb.append("ActionErrors errors = new ActionErrors();").append(NL); //$NON-NLS-1$
			sb.append("// Validate the fields in your form, adding each error to this.errors as found.").append(NL); //$NON-NLS-1$
			sb.append("return errors;").append(NL); //$NON-NLS-1$
		}
		jm.appendMethodBody(sb.toString());
	}

	/** Fields, getters and setters; a nested field map becomes an inner class and a field of it. */
	public String writeBeanyBody(FieldMap fm) {
		StringBuffer sb = new StringBuffer();
		writeBody(sb, fm, "\t"); //$NON-NLS-1$
		return sb.toString();
	}

	private static void writeBody(StringBuffer sb, FieldMap fm, String indent) {
		for (Iterator it = fm.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String name = (String) e.getKey();
			String type;
			if (e.getValue() instanceof FieldMap) {
				type = upper(name);
				sb.append(NL).append(indent).append("public class ").append(type).append(" {").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
				writeBody(sb, (FieldMap) e.getValue(), indent + '\t');
				sb.append(indent).append('}').append(NL);
				sb.append(NL).append(indent).append("private ").append(type).append(' ').append(name).append(" = new ").append(type) //$NON-NLS-1$ //$NON-NLS-2$
						.append("();").append(NL); //$NON-NLS-1$
			} else {
				type = (String) e.getValue();
				sb.append(NL).append(indent).append("private ").append(type).append(' ').append(name).append(" = ") //$NON-NLS-1$ //$NON-NLS-2$
						.append(defaultValue(type)).append(';').append(NL);
			}
			String get = ("boolean".equals(type) ? "is" : "get") + upper(name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append(NL).append(indent).append("public ").append(type).append(' ').append(get).append("() {").append(NL) //$NON-NLS-1$ //$NON-NLS-2$
					.append(indent).append("\treturn ").append(name).append(';').append(NL).append(indent).append('}').append(NL); //$NON-NLS-1$
			sb.append(NL).append(indent).append("public void set").append(upper(name)).append('(').append(type).append(' ').append(name) //$NON-NLS-1$
					.append(") {").append(NL).append(indent).append("\tthis.").append(name).append(" = ").append(name).append(';') //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(NL).append(indent).append('}').append(NL);
		}
	}

	private static String upper(String name) {
		return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The Java default value of a field of that type. */
	protected static String defaultValue(String type) {
		if (type == null || type.endsWith("]")) //$NON-NLS-1$
			return "null"; //$NON-NLS-1$
		if ("boolean".equals(type)) //$NON-NLS-1$
			return "false"; //$NON-NLS-1$
		if ("char".equals(type)) //$NON-NLS-1$
			return "'\\0'"; //$NON-NLS-1$
		if ("byte short int long float double".indexOf(type) >= 0 && type.indexOf(' ') < 0 && type.length() > 2) //$NON-NLS-1$
			return "0"; //$NON-NLS-1$
		return "null"; //$NON-NLS-1$
	}
}
