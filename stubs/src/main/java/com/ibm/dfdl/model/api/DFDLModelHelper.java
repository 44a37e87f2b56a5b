package com.ibm.dfdl.model.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * Stand-in for the DFDL model library's DFDLModelHelper (com.ibm.dfdl.model.api): not in the
 * project. Only the member callers use: a schema is a DFDL schema when it refers to the DFDL 1.0
 * namespace (its dfdl:format annotations and properties live there).
 */
public class DFDLModelHelper {

	public static final String DFDL_NAMESPACE = "http://www.ogf.org/dfdl/dfdl-1.0/"; //$NON-NLS-1$

	public static boolean isDFDLSchema(URI uri) {
		if (uri == null) {
			return false;
		}
		try (InputStream in = new ExtensibleURIConverterImpl().createInputStream(uri);
				Scanner scanner = new Scanner(in, "UTF-8")) { //$NON-NLS-1$
			return scanner.findWithinHorizon(java.util.regex.Pattern.quote(DFDL_NAMESPACE), 0) != null;
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}
}
