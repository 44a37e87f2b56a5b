package com.ibm.etools.emf.resource.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.etools.emf.resource.URI;

import com.ibm.etools.emf.resource.URIConverter;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a relative URI is read from the input
 * path and written to the output path (folders, or the file itself).
 */
public class URIConverterImpl implements URIConverter {

	protected String inputFilepath;
	protected String outputFilepath;

	public String getInputFilepath() {
		return inputFilepath;
	}

	public void setInputFilepath(String path) {
		inputFilepath = path;
	}

	public String getOutputFilepath() {
		return outputFilepath;
	}

	public void setOutputFilepath(String path) {
		outputFilepath = path;
	}

	public String getInputPath(String uri) {
		return resolve(inputFilepath, com.ibm.etools.emf.resource.UriMappingRegister.getMapping(uri));
	}

	public String getOutputPath(String uri) {
		return resolve(outputFilepath, com.ibm.etools.emf.resource.UriMappingRegister.getMapping(uri));
	}

	protected static String resolve(String base, String uri) {
		if (uri == null)
			return base;
		if (base == null || new File(uri).isAbsolute() || uri.equals(base))
			return uri;
		if (base.endsWith("/") || base.endsWith(File.separator))
			return base + uri;
		if (new File(base).isDirectory())
			return base + "/" + uri;
		return uri;
	}

	/** Opens the file a resource of that URI is read from. */
	public InputStream makeInputStream(URI uri) throws IOException {
		return new FileInputStream(getInputPath(fileOf(uri)));
	}

	/** Opens (creating its folders) the file a resource of that URI is written to. */
	public OutputStream makeOutputStream(URI uri) throws IOException {
		File file = new File(getOutputPath(fileOf(uri)));
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		return new FileOutputStream(file);
	}

	/** A file: URI stands for its file; any other address is taken as a path. */
	private static String fileOf(URI uri) {
		if (uri == null)
			throw new IllegalArgumentException("no URI");
		return "file".equalsIgnoreCase(uri.getProtocol()) ? uri.getFile() : uri.toString();
	}
}
