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
	private char[] buffer;

	public CScopeModelBuilder(String filePath, CLanguage language) {
		this.filePath = filePath;
		this.language = language;
	}

	/** A builder for source text already in memory (an editor's buffer). */
	protected CScopeModelBuilder(char[] buffer, CLanguage language) {
		this((String) null, language);
		this.buffer = buffer;
	}

	/**
	 * The language of the file from its content type (the C/C++ tools' source and header types),
	 * or from its extension where no such content type is known; null for other files.
	 */
	public static CLanguage computeLanguageFromContentType(String filePath) {
		String name = Paths.get(filePath).getFileName().toString();
		IContentTypeManager manager = Platform.isRunning() ? Platform.getContentTypeManager() : null;
		IContentType type = manager == null ? null : manager.findContentTypeFor(name);
		CLanguage lang = computeLanguageFromContentType(type);
		if (lang != null) {
			return lang;
		}
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1); //$NON-NLS-1$
		if (ext.equals("C")) { //$NON-NLS-1$
			return CLanguage.CPP;
		}
		ext = ext.toLowerCase(Locale.ENGLISH);
		if (C_EXTENSIONS.contains(ext)) {
			return CLanguage.C;
		}
		if (CPP_EXTENSIONS.contains(ext)) {
			return CLanguage.CPP;
		}
		return null;
	}

	/** The extensions (lower case) of C files where no content type names them. */
	public static final List<String> C_EXTENSIONS = Arrays.asList("c", "h"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The extensions (lower case; "C" is C++ too) of C++ files where no content type names them. */
	public static final List<String> CPP_EXTENSIONS = Arrays.asList("cpp", "cc", "cxx", "c++", "hpp", "hh", "hxx"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/** The language of a content type (the C/C++ tools' source and header types, or one based on them); null for others. */
	public static CLanguage computeLanguageFromContentType(IContentType type) {
		for (; type != null; type = type.getBaseType()) {
			String id = type.getId();
			if (id.endsWith(".cxxSource") || id.endsWith(".cxxHeader")) { //$NON-NLS-1$ //$NON-NLS-2$
				return CLanguage.CPP;
			}
			if (id.endsWith(".cSource") || id.endsWith(".cHeader")) { //$NON-NLS-1$ //$NON-NLS-2$
				return CLanguage.C;
			}
		}
		return null;
	}

	/** The functions defined in the file, in source order; empty when it cannot be read. */
	public List<IFunctionScope> buildFunctionList() {
		List<IFunctionScope> functions = new ArrayList<IFunctionScope>();
		IFileScope file = buildScopeModel();
		if (file != null) {
			collectFunctions(file, functions);
		}
		return functions;
	}

	private static void collectFunctions(IScopeElement scope, List<IFunctionScope> out) {
		for (IScopeElement child : scope.getChildren()) {
			if (child.getType() == IScopeElement.ScopeType.FUNCTION) {
				out.add((IFunctionScope) child);
			} else if (child.getType() != IScopeElement.ScopeType.BLOCK) {
				collectFunctions(child, out);
			}
		}
	}

	/** The scope tree of the source: its namespaces, classes, functions and the blocks inside them; null when it cannot be read. */
	public IFileScope buildScopeModel() {
		char[] source = buffer;
		if (source == null) {
			try {
				source = new String(Files.readAllBytes(Paths.get(filePath)), Charset.defaultCharset()).toCharArray();
			} catch (IOException e) {
				return null;
			}
		}
		int lines = 1;
		for (char c : source) {
			if (c == '\n') {
				lines++;
			}
		}
		Scope file = new Scope(IScopeElement.ScopeType.FILE, "", null, 1, lines); //$NON-NLS-1$
		collect(new CScopeParser(source).getScopes().getChildren(), file, "", language == CLanguage.C, false); //$NON-NLS-1$
		return file;
	}

	private void collect(List<SourceSegment> segments, Scope parent, String qualifier, boolean externC, boolean inFunction) {
		for (SourceSegment seg : segments) {
			String sig = seg.getSignature().trim();
			if (!sig.endsWith("{")) { //$NON-NLS-1$
				continue; // a declaration or statement, not a scope
			}
			sig = sig.substring(0, sig.length() - 1).trim();
			String[] words = sig.split("\\s+"); //$NON-NLS-1$
			if (inFunction) {
				collect(seg.getChildren(), block(seg, sig, parent), qualifier, externC, true);
			} else if (sig.startsWith("extern \"C\"") && sig.indexOf('(') < 0) { //$NON-NLS-1$
				collect(seg.getChildren(), parent, qualifier, true, false);
			} else if (words[0].equals("namespace")) { //$NON-NLS-1$
				Scope ns = new Scope(IScopeElement.ScopeType.NAMESPACE, sig, parent, seg.getStartLine(), seg.getEndLine());
				ns.name = words.length > 1 ? words[1] : ""; //$NON-NLS-1$
				collect(seg.getChildren(), ns, words.length > 1 ? qualifier + words[1] + "::" : qualifier, externC, false); //$NON-NLS-1$
			} else if (sig.indexOf('(') < 0 && (words[0].equals("class") || words[0].equals("struct") || words[0].equals("union"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				String name = words.length > 1 ? words[1].replaceFirst(":.*$", "") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Scope cls = new Scope(IScopeElement.ScopeType.CLASS, sig, parent, seg.getStartLine(), seg.getEndLine());
				cls.name = name;
				cls.classType = IClassScope.ClassType.valueOf(words[0].toUpperCase(Locale.ENGLISH));
				collect(seg.getChildren(), cls, name.length() > 0 ? qualifier + name + "::" : qualifier, externC, false); //$NON-NLS-1$
			} else {
				Scope f = sig.indexOf('(') > 0 && !sig.contains("=") ? function(seg, sig, parent, qualifier, externC) : null; //$NON-NLS-1$
				collect(seg.getChildren(), f != null ? f : block(seg, sig, parent), qualifier, externC, f != null);
			}
		}
	}

	private static Scope block(SourceSegment seg, String sig, Scope parent) {
		return new Scope(IScopeElement.ScopeType.BLOCK, sig, parent, seg.getStartLine(), seg.getEndLine());
	}

	private Scope function(SourceSegment seg, String sig, Scope parent, String qualifier, boolean externC) {
		CFunctionName name = CFunctionNameBuilder.getInstance().fromSourceDeclarator(sig,
				language == CLanguage.C ? FunctionType.C : FunctionType.CPP, externC);
		if (name == null || NOT_FUNCTIONS.contains(name.getName()) || !name.getName().matches("~?[A-Za-z_][A-Za-z0-9_]*")) { //$NON-NLS-1$
			return null;
		}
		Scope f = new Scope(IScopeElement.ScopeType.FUNCTION, sig, parent, seg.getStartLine(), seg.getEndLine());
		f.name = name.getName();
		f.qualifiedName = qualifier + name.getFullyQualifiedName();
		if (name.getParameterCount() > 0) {
			f.parameters = name.getParameters().split(", "); //$NON-NLS-1$
		}
		f.isConst = name.isConst();
		f.externC = externC;
		// what is written before the (possibly qualified) name
		String head = sig.substring(0, sig.indexOf('(')).trim();
		f.returnType = head.replaceFirst("[~A-Za-z0-9_:<>]+$", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		return f;
	}
}
