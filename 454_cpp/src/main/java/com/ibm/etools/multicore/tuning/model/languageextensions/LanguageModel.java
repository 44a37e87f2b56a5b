package com.ibm.etools.multicore.tuning.model.languageextensions;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * The source files of the languages the tuning tools parse, as the collection matches them in a
 * build directory (the source snapshot, the collection scripts' lists): by extension (the text after
 * the last dot, without the dot) or, for names without a dot, by whole name. The C and C++ sources
 * are those the C source parser handles (CScopeModelBuilder): the extensions and names of the
 * platform's C/C++ source and header content types, and the extensions it knows without them.
 */
public class LanguageModel {

	private static LanguageModel instance = null;

	private final Set<String> fileExtensions = new TreeSet<String>();
	private final Set<String> fileNames = new TreeSet<String>();

	private LanguageModel() {
		IContentTypeManager manager = Platform.isRunning() ? Platform.getContentTypeManager() : null;
		if (manager != null) {
			for (IContentType type : manager.getAllContentTypes()) {
				if (CScopeModelBuilder.computeLanguageFromContentType(type) != null) {
					Collections.addAll(fileExtensions, type.getFileSpecs(IContentType.FILE_EXTENSION_SPEC));
					Collections.addAll(fileNames, type.getFileSpecs(IContentType.FILE_NAME_SPEC));
				}
			}
		}
		fileExtensions.addAll(CScopeModelBuilder.C_EXTENSIONS);
		fileExtensions.addAll(CScopeModelBuilder.CPP_EXTENSIONS);
		// computeLanguageFromContentType takes an upper-case "C" for C++.
		fileExtensions.add("C"); //$NON-NLS-1$
	}

	/** The shared model, made on first use. */
	public static synchronized LanguageModel getInstance() {
		if (instance == null) {
			instance = new LanguageModel();
		}
		return instance;
	}

	/** The extensions of the source files to match, without the dot. */
	public Set<String> getFileExtensionsToMatch() {
		return Collections.unmodifiableSet(fileExtensions);
	}

	/** The whole names of the source files to match (the content types' file names). */
	public Set<String> getFileNamesToMatch() {
		return Collections.unmodifiableSet(fileNames);
	}
}
