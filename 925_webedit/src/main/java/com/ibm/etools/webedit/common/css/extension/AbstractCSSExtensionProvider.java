package com.ibm.etools.webedit.common.css.extension;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * Abstract adapter class for CSSExtensionProvider.  It implements an empty method to let
 * a user write only necessary ones.
 */
public abstract class AbstractCSSExtensionProvider implements CSSExtensionProvider {

	/**
	 * getCSSExtensions
	 * 
	 * @param resource
	 * @return CSSExtension[]
	 */
	public CSSExtension[] getCSSExtensions(IFile resource) {
		// Every query returns null by default. The listener methods keep nothing, so a provider
		// that sends updates must override both add and remove.
		return null;
	}
	
	/**
	 * getSampleHTMLFiles
	 * 
	 * @param resource
	 * @return IPath[]
	 */
	public IPath[] getSampleHTMLFiles(IFile resource) {
		return null;
	}

	/**
	 * getSampleHTMLFilesURLs
	 * 
	 * @param resource
	 * @return URL[]
	 */
	public URL[] getSampleHTMLFilesURLs(IFile resource) {
		return null;
	}

	/**
	 * @param listener
	 */
	public void addCSSExtensionUpdateListener(CSSExtensionUpdateListener listener) {
		// do nothing
	}
	
	/**
	 * @param listener
	 */
	public void removeCSSExtensionUpdateListener(CSSExtensionUpdateListener listener) {
		// do nothing
	}
	
	/**
	 * dispose
	 */
	public void dispose() {
		// do nothing
	}
}
