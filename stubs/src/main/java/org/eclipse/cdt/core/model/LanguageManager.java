package org.eclipse.cdt.core.model;

import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.core.runtime.content.IContentType;

/* Stand-in for the C/C++ tools' model (CDT): maps a C or C++ content type to its language (keywords only). */
public class LanguageManager {
	private static final LanguageManager INSTANCE = new LanguageManager();
	private static final List<String> C_KEYWORDS = Arrays.asList("auto", "break", "case", "const", "continue", "default", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"do", "else", "enum", "extern", "for", "goto", "if", "inline", "register", "restrict", "return", "sizeof", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"static", "struct", "switch", "typedef", "union", "volatile", "while"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	private static final List<String> CPP_EXTRA = Arrays.asList("catch", "class", "const_cast", "delete", "dynamic_cast", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"explicit", "friend", "mutable", "namespace", "new", "operator", "private", "protected", "public", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"reinterpret_cast", "static_cast", "template", "this", "throw", "try", "typeid", "typename", "using", "virtual"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	private static final List<String> C_TYPES = Arrays.asList("char", "double", "float", "int", "long", "short", "signed", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"unsigned", "void"); //$NON-NLS-1$ //$NON-NLS-2$

	public static LanguageManager getInstance() {
		return INSTANCE;
	}

	/** The language of a C or C++ source/header content type; null for other types. */
	public ILanguage getLanguage(IContentType contentType) {
		if (contentType == null) {
			return null;
		}
		String id = contentType.getId();
		final boolean c = CCorePlugin.CONTENT_TYPE_CSOURCE.equals(id) || CCorePlugin.CONTENT_TYPE_CHEADER.equals(id);
		if (!c && !CCorePlugin.CONTENT_TYPE_CXXSOURCE.equals(id) && !CCorePlugin.CONTENT_TYPE_CXXHEADER.equals(id)) {
			return null;
		}
		return new ILanguage() {
			public String getId() {
				return c ? "org.eclipse.cdt.core.gcc" : "org.eclipse.cdt.core.g++"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			@SuppressWarnings("unchecked")
			public <T> T getAdapter(Class<T> adapter) {
				if (adapter != ICLanguageKeywords.class) {
					return null;
				}
				return (T) new ICLanguageKeywords() {
					public String[] getKeywords() {
						List<String> all = new java.util.ArrayList<String>(C_KEYWORDS);
						if (!c) {
							all.addAll(CPP_EXTRA);
						}
						return all.toArray(new String[all.size()]);
					}

					public String[] getBuiltinTypes() {
						List<String> all = new java.util.ArrayList<String>(C_TYPES);
						if (!c) {
							all.add("bool"); //$NON-NLS-1$
							all.add("wchar_t"); //$NON-NLS-1$
						}
						return all.toArray(new String[all.size()]);
					}
				};
			}
		};
	}
}
