package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionName;
import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder;
import com.ibm.etools.multicore.tuning.cpp.functionname.CFunctionNameBuilder.FunctionType;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.parser.CScopeParser;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.parser.SourceSegment;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * Builds the scope model of a C or C++ source file from the scopes the scope parser finds: the
 * functions defined in it, with the namespaces and classes that qualify them.
 */
public class CScopeModelBuilder {

	/** The language of a source file. */
	public static enum CLanguage {
		C, CPP
	}

	private static final Set<String> NOT_FUNCTIONS = new HashSet<String>(Arrays.asList("if", "for", "while", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"switch", "catch", "do", "else", "return", "sizeof", "try")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private final String filePath;
	private final CLanguage language;

	public CScopeModelBuilder(String filePath, CLanguage language) {
		this.filePath = filePath;
		this.language = language;
	}

	/**
	 * The language of the file from its content type (the C/C++ tools' source and header types),
	 * or from its extension where no such content type is known; null for other files.
	 */
	public static CLanguage computeLanguageFromContentType(String filePath) {
		String name = Paths.get(filePath).getFileName().toString();
		IContentTypeManager manager = Platform.isRunning() ? Platform.getContentTypeManager() : null;
		IContentType type = manager == null ? null : manager.findContentTypeFor(name);
		for (; type != null; type = type.getBaseType()) {
			String id = type.getId();
			if (id.endsWith(".cxxSource") || id.endsWith(".cxxHeader")) { //$NON-NLS-1$ //$NON-NLS-2$
				return CLanguage.CPP;
			}
			if (id.endsWith(".cSource") || id.endsWith(".cHeader")) { //$NON-NLS-1$ //$NON-NLS-2$
				return CLanguage.C;
			}
		}
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1); //$NON-NLS-1$
		if (ext.equals("C")) { //$NON-NLS-1$
			return CLanguage.CPP;
		}
		ext = ext.toLowerCase(Locale.ENGLISH);
		if (ext.equals("c") || ext.equals("h")) { //$NON-NLS-1$ //$NON-NLS-2$
			return CLanguage.C;
		}
		if (Arrays.asList("cpp", "cc", "cxx", "c++", "hpp", "hh", "hxx").contains(ext)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			return CLanguage.CPP;
		}
		return null;
	}

	/** The functions defined in the file, in source order; empty when it cannot be read. */
	public List<IFunctionScope> buildFunctionList() {
		char[] source;
		try {
			source = new String(Files.readAllBytes(Paths.get(filePath)), Charset.defaultCharset()).toCharArray();
		} catch (IOException e) {
			return Collections.emptyList();
		}
		List<IFunctionScope> functions = new ArrayList<IFunctionScope>();
		collect(new CScopeParser(source).getScopes().getChildren(), "", language == CLanguage.C, functions); //$NON-NLS-1$
		return functions;
	}

	private void collect(List<SourceSegment> segments, String qualifier, boolean externC, List<IFunctionScope> out) {
		for (SourceSegment seg : segments) {
			String sig = seg.getSignature().trim();
			if (!sig.endsWith("{")) { //$NON-NLS-1$
				continue; // a declaration or statement, not a scope
			}
			sig = sig.substring(0, sig.length() - 1).trim();
			String[] words = sig.split("\\s+"); //$NON-NLS-1$
			if (sig.startsWith("extern \"C\"") && sig.indexOf('(') < 0) { //$NON-NLS-1$
				collect(seg.getChildren(), qualifier, true, out);
			} else if (words[0].equals("namespace")) { //$NON-NLS-1$
				collect(seg.getChildren(), words.length > 1 ? qualifier + words[1] + "::" : qualifier, externC, out); //$NON-NLS-1$
			} else if (sig.indexOf('(') < 0 && (words[0].equals("class") || words[0].equals("struct") || words[0].equals("union"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				String name = words.length > 1 ? words[1].replaceFirst(":.*$", "") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				collect(seg.getChildren(), name.length() > 0 ? qualifier + name + "::" : qualifier, externC, out); //$NON-NLS-1$
			} else if (sig.indexOf('(') > 0 && !sig.contains("=")) { //$NON-NLS-1$
				FunctionScope f = function(seg, sig, qualifier, externC);
				if (f != null) {
					out.add(f);
				}
			}
		}
	}

	private FunctionScope function(SourceSegment seg, String sig, String qualifier, boolean externC) {
		CFunctionName name = CFunctionNameBuilder.getInstance().fromSourceDeclarator(sig,
				language == CLanguage.C ? FunctionType.C : FunctionType.CPP, externC);
		if (name == null || NOT_FUNCTIONS.contains(name.getName()) || !name.getName().matches("~?[A-Za-z_][A-Za-z0-9_]*")) { //$NON-NLS-1$
			return null;
		}
		List<String> params = new ArrayList<String>();
		if (name.getParameterCount() > 0) {
			params.addAll(Arrays.asList(name.getParameters().split(", "))); //$NON-NLS-1$
		}
		return new FunctionScope(qualifier + name.getFullyQualifiedName(), params, name.isConst(), externC,
				seg.getStartLine(), seg.getEndLine());
	}

	private static class FunctionScope implements IFunctionScope, IScopePosition, IScopeElement {
		private final String qualifiedName;
		private final List<String> parameters;
		private final boolean isConst;
		private final boolean externC;
		private final int startLine;
		private final int endLine;

		FunctionScope(String qualifiedName, List<String> parameters, boolean isConst, boolean externC, int startLine, int endLine) {
			this.qualifiedName = qualifiedName;
			this.parameters = parameters;
			this.isConst = isConst;
			this.externC = externC;
			this.startLine = startLine;
			this.endLine = endLine;
		}

		public IScopePosition getPosition() {
			return this;
		}

		public String getQualifiedName() {
			return qualifiedName;
		}

		public List<String> getParameters() {
			return parameters;
		}

		public boolean isConst() {
			return isConst;
		}

		public boolean isExternC() {
			return externC;
		}

		public int getStartLine() {
			return startLine;
		}

		public int getEndLine() {
			return endLine;
		}

		/** A function is a leaf of the list the builder makes. */
		public IScopeElement getParent() {
			return null;
		}

		public List<IScopeElement> getChildren() {
			return Collections.emptyList();
		}

		public IScopeElement getScopeAtLine(int line) {
			return line >= startLine && line <= endLine ? this : null;
		}
	}
}
