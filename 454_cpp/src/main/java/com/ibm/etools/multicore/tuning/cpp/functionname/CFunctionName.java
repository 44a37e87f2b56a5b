package com.ibm.etools.multicore.tuning.cpp.functionname;

import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder.FunctionType;
import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A C or C++ function name: qualified name ("ns::Cls::f"), parameter list and const-ness, read
 * from a declarator such as "ns::Cls::f(int a, const char *b) const". A C function, or a C++
 * one declared extern "C", is known to the linker by its bare name only.
 */
public class CFunctionName implements IFunctionName {

	private static final Set<String> TYPE_WORDS = new HashSet<String>(Arrays.asList("int", "char", "short", "long", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"float", "double", "void", "bool", "signed", "unsigned", "const", "volatile", "struct", "union", "enum", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"wchar_t", "size_t")); //$NON-NLS-1$ //$NON-NLS-2$

	private final String rawName;
	private final String qualifiedName;
	private final String name;
	private final List<String> parameters;
	private final boolean isConst;
	private final FunctionType type;
	private final boolean externC;

	CFunctionName(String rawName, FunctionType type, boolean externC) {
		this.rawName = rawName;
		this.type = type;
		this.externC = externC;
		String text = rawName.trim();
		int open = text.indexOf('(');
		List<String> params = new ArrayList<String>();
		boolean constant = false;
		if (open >= 0) {
			int close = matching(text, open);
			if (close < 0) {
				throw new IllegalArgumentException(rawName);
			}
			for (String p : splitTopLevel(text.substring(open + 1, close))) {
				String param = p.trim().replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
				if (param.length() > 0 && !(param.equals("void") && params.isEmpty())) { //$NON-NLS-1$
					params.add(param);
				}
			}
			constant = text.substring(close + 1).matches("(?s).*\\bconst\\b.*"); //$NON-NLS-1$
			text = text.substring(0, open).trim();
		}
		// the declarator name is the last word before the parameters: "static int *ns::f" gives "ns::f"
		int space = text.lastIndexOf(' ');
		String qualified = (space >= 0 ? text.substring(space + 1) : text).replaceFirst("^[*&]+", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (qualified.length() == 0) {
			throw new IllegalArgumentException(rawName);
		}
		this.qualifiedName = qualified;
		int sep = qualified.lastIndexOf("::"); //$NON-NLS-1$
		this.name = sep >= 0 ? qualified.substring(sep + 2) : qualified;
		this.parameters = params;
		this.isConst = constant;
	}

	private static int matching(String text, int open) {
		int depth = 0;
		for (int i = open; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')' && --depth == 0) {
				return i;
			}
		}
		return -1;
	}

	/** Splits at commas outside parentheses and template brackets. */
	private static List<String> splitTopLevel(String text) {
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(' || c == '<') {
				depth++;
			} else if (c == ')' || c == '>') {
				depth--;
			} else if (c == ',' && depth == 0) {
				parts.add(text.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(text.substring(start));
		return parts;
	}

	/** A parameter's type: "const char *b" gives "const char*", "int" stays "int". */
	static String parameterType(String parameter) {
		String p = parameter.replaceAll("\\s*([*&])\\s*", "$1 ").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		String[] words = p.split(" "); //$NON-NLS-1$
		String last = words[words.length - 1];
		if (words.length > 1 && last.matches("[A-Za-z_][A-Za-z0-9_]*") && !TYPE_WORDS.contains(last)) { //$NON-NLS-1$
			p = p.substring(0, p.length() - last.length()).trim();
		}
		return p.replaceAll("\\s+([*&])", "$1"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getRawName() {
		return rawName;
	}

	public String getName() {
		return name;
	}

	public String getFullyQualifiedName() {
		return qualifiedName;
	}

	public int getParameterCount() {
		return parameters.size();
	}

	public String getParameters() {
		StringBuilder b = new StringBuilder();
		for (String p : parameters) {
			if (b.length() > 0) {
				b.append(", "); //$NON-NLS-1$
			}
			b.append(p);
		}
		return b.toString();
	}

	public boolean isConst() {
		return isConst;
	}

	public FunctionType getType() {
		return type;
	}

	/** True when the linker knows the function by its bare name (C, or extern "C"). */
	public boolean isExternC() {
		return externC;
	}

	private List<String> parameterTypes() {
		List<String> types = new ArrayList<String>();
		for (String p : parameters) {
			types.add(parameterType(p));
		}
		return types;
	}

	/**
	 * 1 when both name the same function; for C++ names, 0.5 when only the parameters or
	 * const-ness differ (an overload); 0 otherwise.
	 */
	public float correlate(IFunctionName functionName) {
		if (functionName == null) {
			return 0;
		}
		if (!(functionName instanceof CFunctionName) || externC || ((CFunctionName) functionName).externC) {
			return name.equals(functionName.getName()) ? 1 : 0;
		}
		CFunctionName other = (CFunctionName) functionName;
		if (!qualifiedName.equals(other.qualifiedName)) {
			return 0;
		}
		if (isConst == other.isConst && parameterTypes().equals(other.parameterTypes())) {
			return 1;
		}
		return 0.5f;
	}

	public String toString() {
		return qualifiedName + "(" + getParameters() + ")" + (isConst ? " const" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
