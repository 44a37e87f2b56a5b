/*
 * Static helpers that the Struts code generator uses to emit Java source, JSP headers and
 * struts-config action entries from the RAD model. Each accessor helper takes a GenField, derives
 * the attribute, getter and setter names from it, fills a MethodBuilder with generated statements,
 * and registers the method (and sometimes a backing property) on a ClassBuilder. For form views,
 * date, time and timestamp fields also get one String getter and setter per component, such as
 * year or month. These share cached private strings with the main setter. Name helpers clean
 * strings for JSPs, properties, variables and packages, and a static flag gates trace output.
 */
package com.ibm.etools.rad.codegen.struts.services;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.codegen.struts.GenField;
import com.ibm.etools.rad.codegen.struts.ModelService;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextSectionBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.common.model.util.FlowUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.NumFieldDescriptor;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TimeFieldDescriptor;
import com.ibm.etools.rad.model.core.TimestampDescriptor;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;

import java.util.List;

public class GeneratorUtils {

	/**
	 * The package and class-name constants are joined with a dot in generateStrutsImports, giving
	 * fully qualified imports such as org.apache.struts.action.ActionErrors.
	 */
	private static final String ACTION_PACKAGE = "org.apache.struts.action";
	private static final String UTIL_PACKAGE = "org.apache.struts.util";
	private static final String STRUTS_ACTION = "Action";
	private static final String STRUTS_ACTION_FORM = "ActionForm";
	private static final String STRUTS_ACTION_FORWARD = "ActionForward";
	private static final String STRUTS_ACTION_MAPPING = "ActionMapping";
	private static final String PROPERTY_UTILS = "PropertyUtils";
	private static final String STRUTS_ACTION_ERROR = "ActionError";
	private static final String STRUTS_ACTION_ERRORS = "ActionErrors";

	public GeneratorUtils() {
		super();
	}

	/**
	 * Drops only the space character; tabs and other whitespace are kept. For example, "First
	 * Name" becomes "FirstName". A null name throws a NullPointerException on the length call.
	 */
	public static String removeBlanks(String name) {
		String str = "";
		for (int i = 0; i < name.length(); ++i)
			if (name.charAt(i) != ' ')
				str = str + name.charAt(i);
		return str;
	}

	/**
	 * Sets the class-wide static flag read by trace, methodBeginTrace and methodEndTrace, so it
	 * affects every caller at once.
	 */
	public static void setTraceFlag(boolean flag) {
		_traceFlag = flag;
	}

	public static boolean getTraceFlag() {
		return _traceFlag;
	}

	/**
	 * When tracing is on, the message goes to the plugin's error log, whereas the begin and end
	 * helpers below print to standard output instead.
	 */
	protected void trace(String message) {
		if (_traceFlag)
			SCGPlugin.getInstance().logError(message);
	}

	public static void methodBeginTrace(String methodName) {
		if (_traceFlag) {
			System.out.println("\nBegin " + methodName);
		}

	}

	public static void methodEndTrace(String methodName) {
		if (_traceFlag) {
			System.out.println("\nEnd " + methodName);
		}

	}

	/**
	 * Adds the fixed import set that generated Struts action classes rely on: servlet request and
	 * response types, JDBC, collections, the Struts action classes and the commons-beanutils
	 * helpers. The set does not depend on which members the generated class actually uses.
	 */
	public static void generateStrutsImports(ClassBuilder classBuilder) {
		classBuilder.addImport("java.io.IOException");
		classBuilder.addImport("java.lang.reflect.InvocationTargetException");
		classBuilder.addImport("java.util.Vector");
		classBuilder.addImport("java.util.HashMap");
		classBuilder.addImport("java.util.Enumeration");
		classBuilder.addImport("java.sql.*");
		classBuilder.addImport("javax.servlet.ServletException");
		classBuilder.addImport("javax.servlet.http.HttpServletRequest");
		classBuilder.addImport("javax.servlet.http.HttpServletResponse");
		classBuilder.addImport("javax.servlet.http.HttpSession");
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION);
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_FORM);
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_FORWARD);
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_MAPPING);
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_ERROR);
		classBuilder.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_ERRORS);
		classBuilder.addImport("org.apache.commons.beanutils." + PROPERTY_UTILS);
		classBuilder.addImport("org.apache.commons.beanutils.BeanUtils");
	}

	/**
	 * Writes a fixed five-line HTML comment banner. generateStrutsDeclarations places it at the
	 * top of each generated JSP.
	 */
	public static void generateJSPPropInfo(TextBuilder textBuilder) {
		textBuilder
			.__(
				"<!--**************************************************************-->");
		textBuilder
			.__(
				"<!--                                                              -->");
		textBuilder
			.__(
				"<!-- This code is generated automatically by IBM WebSphere Studio -->");
		textBuilder
			.__(
				"<!--                                                              -->");
		textBuilder
			.__(
				"<!--**************************************************************-->");
	}

	public static void generateStrutsDeclarations(
		TextBuilder textBuilder,
		String[] pairArray) {
		generateJSPPropInfo(textBuilder);
		for (int i = 0; i < pairArray.length; i = i + 2)
			textBuilder.__(
				"<%@taglib uri=\"/WEB-INF/"
					+ pairArray[i]
					+ "\" prefix=\""
					+ pairArray[i + 1]
					+ "\"%>");
		textBuilder.__("");
	}

	/**
	 * Replaces every occurrence by searching again from the start of the rewritten string after
	 * each substitution. For example, replacing "a" with "b" in "aXa" gives "bXb".
	 */
	private static String replaceString(String str, String oldStr, String newStr) {
		for (int i = str.indexOf(oldStr); i != -1; i = str.indexOf(oldStr))
			str =
				str.substring(0, i)
					+ newStr
					+ str.substring(i + oldStr.length());

		return str;
	}

	/**
	 * Maps the four characters &, <, > and ? to underscores, one character at a time, so the
	 * length stays the same. For example, "A&B?" becomes "A_B_".
	 */
	public static String validJSPName(String name) {
		name = name.replace('&', '_');
		name = name.replace('<', '_');
		name = name.replace('>', '_');
		name = name.replace('?', '_');
		return name;
	}

	/**
	 * Only colon and question mark become underscores. For example, "x:y?" becomes "x_y_". All
	 * other characters pass through unchanged.
	 */
	public static String validProperty(String name) {
		name = name.replace(':', '_');
		name = name.replace('?', '_');
		return name;
	}

	/**
	 * Keeps the first character only if it can start a Java identifier, and keeps later characters
	 * only if they can be part of one. Illegal characters are dropped rather than replaced. For
	 * example, "1st name" loses the leading 1 and the space and becomes "stname". An empty input
	 * returns an empty string.
	 */
	public static String validVariable(String value) {
		StringBuffer sb = new StringBuffer();
		if (value.length() > 0) {
			if (Character.isJavaIdentifierStart(value.charAt(0)))
				sb.append(value.charAt(0));
			for (int i = 1; i < value.length(); ++i)
				if (Character.isJavaIdentifierPart(value.charAt(i)))
					sb.append(value.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * Skips leading characters that cannot start an identifier, then copies identifier characters.
	 * A '.' only sets a pending flag, and the dot is written just before the next character that
	 * can start an identifier. This collapses repeated dots and drops trailing ones. For example,
	 * "com..my-app." gives "com.myapp", and "a.1b" gives "a.b" because the digit after the dot is
	 * discarded while the flag is pending.
	 */
	public static String validPackageName(String value) {
		StringBuffer sb = new StringBuffer();
		if (value.length() > 0) {
			int i = 0;
			while (!Character.isJavaIdentifierStart(value.charAt(i)))
				++i;
			sb.append(value.charAt(i));
			boolean isDot = false;
			// Moves past the first kept character, which was appended above without the dot logic.
			i++;
			while (i < value.length()) {
				if (isDot) {
					if (Character.isJavaIdentifierStart(value.charAt(i))) {
						sb.append(".");
						isDot = false;
						sb.append(value.charAt(i));
					}
				} else if (Character.isJavaIdentifierPart(value.charAt(i)))
					sb.append(value.charAt(i));
				else if (value.charAt(i) == '.')
					isDot = true;
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Writes the getter body into methodBuilder. varName is a Java expression: either a field name
	 * or a call through getDataObject(). Only numeric descriptors that have a right-digit scale
	 * get rounding code. Every other field simply returns the expression.
	 */
	public static void createGet(
		MethodBuilder methodBuilder,
		GenField field,
		String javaType,
		String varName) {
		String methodName = field.getMethodGetName();

		FieldDescriptor fd = ((FieldGen) (field.getField())).getFieldDescriptor();
		methodBuilder.setDeclaration("public " + javaType + " " + methodName + "()");
		if (fd instanceof NumFieldDescriptor) {
			Integer scale = ((NumFieldDescriptor) fd).getRightDigit();
			if (scale != null)
				if (javaType.equals("java.math.BigDecimal")) {
					methodBuilder.__("if (" + varName + "!= null)");
					methodBuilder.__(
						"return "
							+ varName
							+ ".setScale("
							+ scale.intValue()
							+ ");");
					methodBuilder.__("else");
					methodBuilder.__("return null;");
				} else {
					methodBuilder.__("if (" + varName + "!= null) {");
					methodBuilder.__(
						"long temp = java.lang.Math.round("
							+ varName
							+ ".doubleValue() * java.lang.Math.pow(10, "
							+ scale.intValue()
							+ "));");
					methodBuilder.__(
						"return new "
							+ javaType
							+ "(temp / java.lang.Math.pow(10, "
							+ scale.intValue()
							+ "));");
					methodBuilder.__("} else");
					methodBuilder.__("return null;");
				}
			else
				methodBuilder.__("return " + varName + ";");
		} else
			methodBuilder.__("return " + varName + ";");
	}

	/**
	 * Generates the typed getter. Volatile fields get a private "_" + attribute field that the
	 * getter reads. Other fields read through getDataObject() using the same getter name. Form
	 * views then get extra String getters that cut date and time parts out of the getter's String
	 * form.
	 */
	public static void createGetMethod(
		ClassBuilder classBuilder,
		GenField field,
		DataView view) {
		String attrName = null;

		String methodName = field.getMethodGetName();

		String javaType = field.getJavaType();

		attrName = field.getAttributeName();

		String varName = "_" + attrName;

		MethodBuilder methodBuilder = new MethodBuilder();

		if (field.isVolatileField()) {
			createGet(methodBuilder, field, javaType, varName);
			classBuilder.addProperty(
				"private " + javaType + " " + varName);
		}

		else
			createGet(
				methodBuilder,
				field,
				javaType,
				"getDataObject()." + methodName + "()");

		classBuilder.addMethod(methodBuilder);

		if (view instanceof FormView) {

			// The index pairs follow the yyyy-mm-dd text layout: year at positions 0-3, month at
			// 5-6 and day at 8-9.
			if (javaType.equals("java.sql.Date") || javaType.equals("Date")) {
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Year",
					0,
					4);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Month",
					5,
					7);
				createGetMethod(classBuilder, methodName, field, "Day", 8, 10);
			}
			// The index pairs follow the hh:mm:ss layout: hour at 0-1, minute at 3-4 and second at
			// 6-7.
			if (javaType.equals("java.sql.Time") || javaType.equals("Time")) {
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Hour",
					0,
					2);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Minute",
					3,
					5);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Second",
					6,
					8);
			}
			// The index pairs follow the timestamp text layout, with the time starting at position
			// 11. Milliseconds pass endIndex 0, which is below startIndex 20, so the generated
			// code takes everything from position 20 to the end.
			if (javaType.equals("java.sql.Timestamp")
				|| javaType.equals("Timestamp")) {
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Year",
					0,
					4);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Month",
					5,
					7);
				createGetMethod(classBuilder, methodName, field, "Day", 8, 10);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Hour",
					11,
					13);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Minute",
					14,
					16);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"Second",
					17,
					19);
				createGetMethod(
					classBuilder,
					methodName,
					field,
					"MilSecond",
					20,
					0);
			}
		}
	}

	/**
	 * Declares a cached String property named "_" + cleaned model name + attr, and a getter that
	 * returns the cache when it is set. Otherwise the getter calls the field's get<Name>String()
	 * and slices it. The generated class must therefore provide that String getter, whose name
	 * comes from the model name with its first letter upper-cased.
	 */
	public static void createGetMethod(
		ClassBuilder classBuilder,
		String methodName,
		GenField field,
		String attr,
		int startIndex,
		int endIndex) {
		String varName;

		String name = ((RADEntityGen) (field.getField())).getName();

		varName = validVariable(name);

		MethodBuilder methodBuilder = new MethodBuilder();

		classBuilder.addProperty(
			"private String _" + varName + attr + " = null");
		methodBuilder.setDeclaration(
			"public String " + methodName + "String" + attr + "()");
		methodBuilder.__("if (_" + varName + attr + " != null)");
		methodBuilder.__("return _" + varName + attr + ";");
		methodBuilder.__(
			"else if(get"
				+ varName.substring(0, 1).toUpperCase()
				+ varName.substring(1)
				+ "String() != null) {");
		methodBuilder.__(
			"String _"
				+ varName
				+ " = get"
				+ varName.substring(0, 1).toUpperCase()
				+ varName.substring(1)
				+ "String();");
		// An endIndex lower than startIndex means "to the end of the string", giving the
		// one-argument substring call used for milliseconds.
		if (endIndex >= startIndex)
			methodBuilder.__(
				"return _"
					+ varName
					+ ".substring("
					+ startIndex
					+ ", "
					+ endIndex
					+ ");");
		else
			methodBuilder.__(
				"return _"
					+ varName
					+ ".substring("
					+ startIndex
					+ ");");
		methodBuilder.__("} else return null;");
		classBuilder.addMethod(methodBuilder);
	}

	/**
	 * Generates <getter>String(), which returns null when the typed getter returns null and its
	 * toString() otherwise. No method is added for byte[] fields or alphanumeric descriptors.
	 */
	public static void createGetStringMethod(
		ClassBuilder classBuilder,
		GenField field) {
		String methodName = field.getMethodGetName();

		String javaType = field.getJavaType();

		field.getAttributeName();

		FieldDescriptor fd =
			((FieldGen) (field.getField())).getFieldDescriptor();

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration("public String " + methodName + "String()");
		if (!javaType.equals("byte[]")
			&& !(fd instanceof AlphanumFieldDescriptor)) {
			methodBuilder.__("if (" + methodName + "() == null)");
			methodBuilder.__("return null;");
			methodBuilder.__("return " + methodName + "().toString();");
			classBuilder.addMethod(methodBuilder);
		}

	}

	/**
	 * Generates the typed setter. Volatile fields assign the private field, and others delegate to
	 * getDataObject(). For form views, the same setter also refreshes the cached component
	 * strings, and per-component String setters are added after it.
	 */
	public static void createSetMethod(
		ClassBuilder classBuilder,
		GenField field,
		DataView view) {
		String attrName = null;

		String methodName = field.getMethodSetName();

		String javaType = field.getJavaType();

		attrName = field.getAttributeName();

		String varName = "_" + attrName;

		String parName = "value";

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public void "
				+ methodName
				+ "("
				+ javaType
				+ " "
				+ parName
				+ ")");



		if (field.isVolatileField()) {
			methodBuilder.__("this." + varName + " = " + parName + ";");
		} else
			methodBuilder.__(
				"getDataObject()." + methodName + " ( " + parName + ");");
		
		if (view instanceof FormView) {

			// The generated code left-pads the text with "0" until the first '-' sits at index 4,
			// then cuts year, month and day. These are written into the cached "_" + attribute +
			// component fields that the split getters read.
			if (javaType.equals("java.sql.Date") || javaType.equals("Date")) {
				methodBuilder.__("if (value != null) {");
				methodBuilder.__("String _$date = value.toString();");
				methodBuilder.__("while (_$date.indexOf('-') < 4) {");
				methodBuilder.__("_$date = \"0\" + _$date;");
				methodBuilder.__("}");
				methodBuilder.__(
					varName + "Year = _$date.substring(0, 4);");
				methodBuilder.__(
					varName + "Month = _$date.substring(5, 7);");
				methodBuilder.__(
					varName + "Day = _$date.substring(8, 10);");
				methodBuilder.__("}");
			}
			if (javaType.equals("java.sql.Time") || javaType.equals("Time")) {
				methodBuilder.__("if (value != null) {");
				methodBuilder.__("String _$time = value.toString();");
				methodBuilder.__("while (_$time.indexOf('-') < 2) {");
				methodBuilder.__("_$time = \"0\" + _$time;");
				methodBuilder.__("}");
				// Hour, minute and second are cut from the hh:mm:ss positions 0-1, 3-4 and 6-7.
				methodBuilder.__(
					varName + "Hour = _$time.substring(0, 2);");
				methodBuilder.__(
					varName + "Minute = _$time.substring(3, 5);");
				methodBuilder.__(
					varName + "Second = _$time.substring(6, 8);");
				methodBuilder.__("}");
			}
			if (javaType.equals("java.sql.Timestamp")
				|| javaType.equals("Timestamp")) {
				// Uses the same four-digit-year padding as the date case, then fills all seven
				// cached components. Milliseconds take everything from position 20 onward.
				methodBuilder.__("if (value != null) {");
				methodBuilder.__("String _$timestamp = value.toString();");
				methodBuilder.__(
					"while (_$timestamp.indexOf('-') < 4) {");
				methodBuilder.__("_$timestamp = \"0\" + _$timestamp;");
				methodBuilder.__("}");
				methodBuilder.__(
					varName + "Year = _$timestamp.substring(0, 4);");
				methodBuilder.__(
					varName + "Month = _$timestamp.substring(5, 7);");
				methodBuilder.__(
					varName + "Day = _$timestamp.substring(8, 10);");
				methodBuilder.__(
					varName + "Hour = _$timestamp.substring(11, 13);");
				methodBuilder.__(
					varName + "Minute = _$timestamp.substring(14, 16);");
				methodBuilder.__(
					varName + "Second = _$timestamp.substring(17, 19);");
				methodBuilder.__(
					varName + "MilSecond = _$timestamp.substring(20);");
				methodBuilder.__("}");
			}

		}
		// The typed setter is registered before the component setters, which are only created for
		// form views and matching date or time types.
		classBuilder.addMethod(methodBuilder);
		
		if (view instanceof FormView) {
		if (javaType.equals("java.sql.Date") || javaType.equals("Date")) {
			createSetMethod(classBuilder, methodName, field, "Year");
			createSetMethod(classBuilder, methodName, field, "Month");
			createSetMethod(classBuilder, methodName, field, "Day");
		}
		if (javaType.equals("java.sql.Time") || javaType.equals("Time")) {
			createSetMethod(classBuilder, methodName, field, "Hour");
			createSetMethod(classBuilder, methodName, field, "Minute");
			createSetMethod(classBuilder, methodName, field, "Second");
		}
		if (javaType.equals("java.sql.Timestamp")
			|| javaType.equals("Timestamp")) {
			createSetMethod(classBuilder, methodName, field, "Year");
			createSetMethod(classBuilder, methodName, field, "Month");
			createSetMethod(classBuilder, methodName, field, "Day");
			createSetMethod(classBuilder, methodName, field, "Hour");
			createSetMethod(classBuilder, methodName, field, "Minute");
			createSetMethod(classBuilder, methodName, field, "Second");
			createSetMethod(
				classBuilder,
				methodName,
				field,
				"MilSecond");
		}
		}
	}

	/**
	 * Generates <setter>String(String). Null or empty input is ignored. Any exception during
	 * conversion is caught in the generated code. Date, time and timestamp descriptors are tested
	 * first, so they take the valueOf branch even when the Java type is byte[].
	 */
	public static void createSetStringMethod(
		ClassBuilder classBuilder,
		GenField field,
		DataView view,
		NameService nameService) {
		String methodName = field.getMethodSetName();

		String javaType = field.getJavaType();

		field.getAttributeName();

		Field modelField = field.getField();

		FieldDescriptor fd = ((FieldGen) modelField).getFieldDescriptor();

		String parName = "value";

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public void " + methodName + "String(String " + parName + ")");
		if (fd instanceof DateFieldDescriptor
			|| fd instanceof TimeFieldDescriptor
			|| fd instanceof TimestampDescriptor) {
			// The generated code converts by calling javaType.valueOf(value), so javaType must be
			// a class with a static valueOf(String), such as java.sql.Date.
			methodBuilder.__("try {");
			methodBuilder.__(
				"if ((" + parName + " != null) && (!" + parName + ".equals(\"\")))");
			methodBuilder.__(
				methodName + "(" + javaType + ".valueOf(" + parName + "));");
			methodBuilder.__("} catch (Exception exc) {");
			// Only form views record a conversion failure. The error goes into onHoldErrors under
			// the model name plus "Mismatch", with the caption of the first field display as the
			// message argument, or the field name when there is no display. Otherwise the catch
			// body is empty and the property keeps its old value.
			if (view != null && view instanceof FormView) {
				List fieldDisplays =
					ModelUtil.getFieldDisplaysOfField(view, modelField);

				if (fieldDisplays.size() > 0) {
					FieldDisplay fd1 = (FieldDisplay) fieldDisplays.get(0);

					methodBuilder.__(
						"onHoldErrors.put(\""
							+ ((RADEntityGen) modelField).getName()
							+ "\" + \"Mismatch\", new ActionError(\"errors.type_mismatch\", \""
							+ nameService.getCaption(fd1)
							+ "\"));");
				} else
					methodBuilder.__(
						"onHoldErrors.put(\""
							+ ((RADEntityGen) modelField).getName()
							+ "\" + \"Mismatch\", new ActionError(\"errors.type_mismatch\", \""
							+ ((RADEntityGen) modelField).getName()
							+ "\"));");
			}

			methodBuilder.__("}");
			classBuilder.addMethod(methodBuilder);
		} else if (javaType.equals("byte[]")
			|| fd instanceof AlphanumFieldDescriptor) {
			// no string setter for byte arrays and alphanumeric fields
		} else {
			// Other types convert through a constructor that takes a String, such as new
			// Integer(value). Here an error is recorded whenever a view is given, not only for
			// form views.
			methodBuilder.__("try {");
			methodBuilder.__(
				"if ((" + parName + " != null) && (!" + parName + ".equals(\"\")))");
			methodBuilder.__(
				methodName + "(new " + javaType + "(" + parName + "));");
			methodBuilder.__("} catch (Exception exc) {");
			if (view != null) {
				List fieldDisplays =
					ModelUtil.getFieldDisplaysOfField(view, modelField);
				if (fieldDisplays.size() > 0) {
					FieldDisplay fd1 = (FieldDisplay) fieldDisplays.get(0);
					methodBuilder.__(
						"onHoldErrors.put(\""
							+ ((RADEntityGen) modelField).getName()
							+ "\" + \"Mismatch\", new ActionError(\"errors.type_mismatch\", \""
							+ nameService.getCaption(fd1)
							+ "\"));");
				} else
					methodBuilder.__(
						"onHoldErrors.put(\""
							+ ((RADEntityGen) modelField).getName()
							+ "\" + \"Mismatch\", new ActionError(\"errors.type_mismatch\", \""
							+ ((RADEntityGen) modelField).getName()
							+ "\"));");
			}

			methodBuilder.__("}");
			classBuilder.addMethod(methodBuilder);
		}
	}

	/**
	 * The generated component setter increments the field's Update counter and stores the value
	 * only when it is non-null and non-empty. Because the if has no braces, the following
	 * update<Attribute>() call runs on every invocation, including for empty input.
	 */
	public static void createSetMethod(
		ClassBuilder classBuilder,
		String methodName,
		GenField field,
		String attr) {
		String varName;
		String name = ((RADEntityGen) (field.getField())).getName();
		varName = validVariable(name);
		String parName = "value";
		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public void "
				+ methodName
				+ "String"
				+ attr
				+ "(String "
				+ parName
				+ ")");
		methodBuilder.__(varName + "Update++;");
		methodBuilder.__(
			"if ((" + parName + " != null) &&(!" + parName + ".equals(\"\")))");
		methodBuilder.__("_" + varName + attr + " = " + parName + ";");
		methodBuilder.__(
			"update"
				+ field.getAttributeName().substring(0, 1).toUpperCase()
				+ field.getAttributeName().substring(1)
				+ "();");
		classBuilder.addMethod(methodBuilder);
	}

	/**
	 * Only these seven exact type names count as numeric, Boolean included. Primitive names such
	 * as "int" and other wrappers such as "Byte" return false.
	 */
	public static boolean numericType(String javaType) {
		if (javaType.equals("Integer")
			|| javaType.equals("Float")
			|| javaType.equals("Double")
			|| javaType.equals("java.math.BigDecimal")
			|| javaType.equals("Short")
			|| javaType.equals("Long")
			|| javaType.equals("Boolean"))
			return true;
		else
			return false;
	}

	/**
	 * Writes one struts-config <action> element. When a form name is given, the opening tag
	 * carries type, an input JSP for form views, and name. Otherwise the type attribute closes the
	 * tag. Each exit point in branches then becomes a <forward> entry named by the name service.
	 */
	public static void handleActionMappings(
		EList branches,
		TextSectionBuilder textBuilder,
		String actionClassName,
		String fromName,
		String packageName,
		EntityType viewEntity,
		FlowEntityType viewEntityFlow,
		NameService nameService,
		int level) {
		textBuilder.__(
			"  <action  path=\"/" + actionClassName + "\"");
		if (fromName != null) {
			textBuilder.__(
				"           type=\""
					+ packageName
					+ "."
					+ actionClassName
					+ "\"");

			if (viewEntity instanceof FormView) {
				String jspName =
					nameService.getEmbeddingJSPName((InteractionUnit) viewEntityFlow);
				textBuilder.__(
					"           input=\"/" + jspName + ".jsp\"");
			}
			textBuilder.__(
				"           name=\"" + fromName + "\">");
		} else
			textBuilder.__(
				"           type=\""
					+ packageName
					+ "."
					+ actionClassName
					+ "\">");

		for (int j = 0; j < branches.size(); ++j) {
			ExitPoint exit = (ExitPoint) branches.get(j);
			String exitName = nameService.getTriggerName(viewEntity, exit);
			FlowOccurrence occ = null;
			// Interaction units and other flow entities use different FlowUtil overloads. Both
			// pass false and the caller's level unchanged.
			if (viewEntityFlow instanceof InteractionUnit) {
				occ =
					FlowUtil.getForwardElement(
						(InteractionUnit) viewEntityFlow,
						exit,
						false,level);
			} else {

				occ =
					FlowUtil.getForwardElement(
						(RADComponent) viewEntityFlow,
						exit,
						false,level);

			}

			if (occ != null) {

				// A target that is an interaction unit forwards to its JSP. Any other target is
				// cast to BusinessLogicUnit and forwards to its .do action, so a target of another
				// type would throw a ClassCastException.
				if (occ instanceof InteractionUnit) {
					InteractionUnit forwardView = (InteractionUnit) occ;
					String forwardJSPName =
						nameService.getJSPName(forwardView);
					textBuilder.__(
						"       <forward name=\""
							+ exitName
							+ "\" path=\"/"
							+ forwardJSPName
							+ ".jsp\" redirect=\"false\"/>");
				} else {
					BusinessLogicUnit forwardBLU = (BusinessLogicUnit) occ;
					String forwardActionName =
						nameService.getActionClassName(forwardBLU);
					textBuilder.__(
						"       <forward name=\""
							+ exitName
							+ "\" path=\"/"
							+ forwardActionName
							+ ".do\" redirect=\"false\"/>");
				}
			} else if (exit instanceof ErrorState) {
				textBuilder.__(
					"       <forward name=\""
						+ exitName
						+ "\" path=\"/FatalError.jsp"
						+ "\" redirect=\"false\"/>");
			}
		}
		textBuilder.__("  </action>");
	}

	/**
	 * Persistent fields get their type from a GenField that the model service builds for the
	 * containing data source. Transient fields use the name of their core type descriptor. Any
	 * other variable yields null. The short names Date, Time and Timestamp are then rewritten to
	 * their java.sql names.
	 */
	public static String findType(RADVariable var, ModelService modelService) {
		String javaType = null;
		GenField field;
		if (var instanceof PersistentField) {
			DataSource dataSourceObj =
				(DataSource) ModelUtil.getContainingEntity(var);
			field =
				modelService.createField(
					dataSourceObj,
					(PersistentField) var );
			javaType = field.getJavaType();
		} else if (var instanceof TransientField) {
			javaType =
				((RADEntityGen) (((TransientField) var)
					.getCoreTypeDescriptor())).getName();
		}

		if (javaType != null) {
			if (javaType.equals("Date"))
				javaType = new String("java.sql.Date");
			if (javaType.equals("Time"))
				javaType = new String("java.sql.Time");
			if (javaType.equals("Timestamp"))
				javaType = new String("java.sql.Timestamp");
		}

		return javaType;
	}

	/**
	 * Numeric types, as defined by numericType, default to "0". String, Date and Timestamp default
	 * to the empty string, and Time defaults to "00:00:00". Any other type returns null.
	 */
	public static String getDefaultValueForType(String javaType) {
		String defaultValue = null;
		if (numericType(javaType))
			defaultValue = "0";
		else {
			if (javaType.equals("String"))
				defaultValue = "";
			if (javaType.equals("java.sql.Date"))
				defaultValue = "";
			if (javaType.equals("java.sql.Time"))
				defaultValue = "00:00:00";
			if (javaType.equals("java.sql.Timestamp"))
				defaultValue = "";
		}

		return defaultValue;
	}
	/**
	 * Returns the largest of the five arguments, starting from -1. For example, (3, 7, -5, 0, 2)
	 * gives 7, while five arguments all below -1 give -1.
	 */
	public static int findMax(
		int int1,
		int int2,
		int int3,
		int int4,
		int int5) {
		int result = -1;
		if (int1 > result)
			result = int1;
		if (int2 > result)
			result = int2;
		if (int3 > result)
			result = int3;
		if (int4 > result)
			result = int4;
		if (int5 > result)
			result = int5;
		return result;
	}

	/**
	 * Array fields are always backed by a private String[] field named "_" + attribute. The String
	 * getter returns that array as stored.
	 */
	public static void createGetStringMethodForArray(
		ClassBuilder classBuilder,
		GenField field) {
		String attrName = null;

		String methodName = field.getMethodGetName();

		attrName = field.getAttributeName();

		String varName = "_" + attrName;

		classBuilder.addProperty("private String[] " + varName);

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public String[] " + methodName + "String()");
		methodBuilder.__("return " + varName + ";");
		classBuilder.addMethod(methodBuilder);
	}

	/**
	 * The generated setter stores the given array reference directly in the "_" + attribute field.
	 */
	public static void createSetStringMethodForArray(
		ClassBuilder classBuilder,
		GenField field) {
		String attrName = null;

		String methodName = field.getMethodSetName();

		attrName = field.getAttributeName();

		String varName = "_" + attrName;

		String parName = "value";

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public void " + methodName + "String(String[] " + parName + ")");
		methodBuilder.__(varName + " = " + parName + ";");
		classBuilder.addMethod(methodBuilder);
	}

	/**
	 * Declares a private field of the element type plus "[]" and generates its getter through
	 * createGet, passing the array type as the Java type.
	 */
	public static void createGetMethodForArray(
		ClassBuilder classBuilder,
		GenField field) {
		String attrName = null;

		String javaType = field.getJavaType();

		attrName = field.getAttributeName();

		String arrayJavaType = javaType + "[]";

		String varName = "_" + attrName;

		MethodBuilder methodBuilder = new MethodBuilder();

		classBuilder.addProperty(
			"private " + arrayJavaType + " " + varName);
		createGet(methodBuilder, field, arrayJavaType, varName);
		classBuilder.addMethod(methodBuilder);
	}

	/**
	 * Array setters always assign the private field directly and never go through getDataObject(),
	 * unlike createSetMethod.
	 */
	public static void createSetMethodForArray(
		ClassBuilder classBuilder,
		GenField field) {
		String attrName = null;

		String methodName = field.getMethodSetName();

		String javaType = field.getJavaType();

		attrName = field.getAttributeName();

		String varName = "_" + attrName;

		String parName = "value";

		String arrayJavaType = javaType + "[]";

		MethodBuilder methodBuilder = new MethodBuilder();
		methodBuilder.setDeclaration(
			"public void "
				+ methodName
				+ "("
				+ arrayJavaType
				+ " "
				+ parName
				+ ")");

		methodBuilder.__("this." + varName + " = " + parName + ";");

		classBuilder.addMethod(methodBuilder);
	}
	
	/**
	 * Removes a single leading '/' or '\'. For example, "//a" becomes "/a". Null and empty paths
	 * are returned as given.
	 */
	public static String removeFirstSeparatorFromPath(String path){
		if ((path == null) || path.equals(""))
			return path;
		if ((path.charAt(0) == '/') || (path.charAt(0) == '\\'))
			return path.substring(1, path.length());
		return path;		
	}

	/**
	 * Public and static, so every user of the class shares one value. It defaults to off, so trace
	 * output stays silent until setTraceFlag(true) is called.
	 */
	public static boolean _traceFlag = false;

}
