package com.ibm.etools.webedit.common.css.extension;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * CSS extension provider
 */
public interface CSSExtensionProvider {

	/**
	 * getCSSExtensions
	 * 
	 * @param file 
	 * @return CSSExtension[]
	 */
	CSSExtension[] getCSSExtensions(IFile file);
	
	/**
	 * getSampleHTMLFiles
	 * 
	 * @param file 
	 * @return IPath[]
	 */
	IPath[] getSampleHTMLFiles(IFile file);

	/**
	 * getSampleHTMLFilesURLs
	 * 
	 * @param file 
	 * @return URL[]
	 */
	URL[] getSampleHTMLFilesURLs(IFile file);

	/**
	 * @param listener
	 */
	void addCSSExtensionUpdateListener(CSSExtensionUpdateListener listener);
	
	/**
	 * @param listener
	 */
	void removeCSSExtensionUpdateListener(CSSExtensionUpdateListener listener);
	
	/**
	 * dispose
	 */
	void dispose();
}
