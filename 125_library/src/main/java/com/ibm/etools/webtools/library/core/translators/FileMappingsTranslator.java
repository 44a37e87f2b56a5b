package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps the file-mappings element of a library configuration: each mapping copies a file from its
 * source path to a target path in the project (both required).
 */
public class FileMappingsTranslator extends Translator {
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public FileMappingsTranslator() {
		super("file-mappings", COMMON_PKG.getBaseLibraryConfigType_FileMappings()); //$NON-NLS-1$
	}

	protected Translator[] getChildren() {
		return new Translator[] { new MappingTranslator() };
	}

	private static class MappingTranslator extends Translator {
		MappingTranslator() {
			super("mapping", COMMON_PKG.getMappingsType_Mapping()); //$NON-NLS-1$
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator("source-path", COMMON_PKG.getMappingType_SourcePath(), 1), //$NON-NLS-1$
					new Translator("target-path", COMMON_PKG.getMappingType_TargetPath(), 1) //$NON-NLS-1$
			};
		}
	}
}
