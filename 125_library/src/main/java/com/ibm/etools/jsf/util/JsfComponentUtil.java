package com.ibm.etools.jsf.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;

/** Facelet composite components: .xhtml pages that declare the JSF composite namespace. */
public class JsfComponentUtil {
	public static final String COMPOSITE_NAMESPACE = "http://java.sun.com/jsf/composite"; //$NON-NLS-1$

	public static boolean isFaceletComposite(IFile file) {
		if (file == null || !file.exists() || !"xhtml".equalsIgnoreCase(file.getFileExtension())) //$NON-NLS-1$
			return false;
		try (InputStream in = file.getContents(true)) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return text.contains(COMPOSITE_NAMESPACE) && text.contains(":interface"); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}
}
