/*
 * Holds SVG markup looked up through ImageProviderSelector for a workspace file and image name.
 * Each constructor stores the file, asks the selector for image text, and keeps everything from
 * the first "<svg" tag onward, so any prolog before it is dropped. Any failure during lookup is
 * reported through ReportingManager.handleFault with the file's location. getSvgImage then returns
 * null.
 */
package com.ibm.etools.msg.reporting.reportunit.common.utils;

import com.ibm.etools.msg.reporting.imageprovider.ImageProviderSelector;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.reportunit.common.CommonPlugin;
import com.ibm.etools.msg.reporting.reportunit.common.messages.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.WorkbenchException;

public class SVGImage {
	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

	// ##################################################################################
	// Private Data
	// ##################################################################################
	private IFile file = null;
	/**
	 * Stays null unless the lookup returned text containing "<svg" in any letter case.
	 */
	private String svgImage = null;

	// ##################################################################################
	// Constructor(s)
	// ##################################################################################
	public SVGImage(IFile file, String imagePartName, String type, float width, float height) {

		setFile(file);
		try {
			String foundImage = ImageProviderSelector.getImageByName(getFile(), imagePartName, type, width, height);

			if (foundImage != null) {
				// Only the search is done on the lowercased copy; the substring is cut from the
				// original text, so "<?xml ...?><SVG width=...>" keeps "<SVG width=...>" with its
				// case intact.
				int idx = foundImage.toLowerCase().indexOf("<svg"); //$NON-NLS-1$
				if (idx >= 0) {
					setSvgImage(foundImage.substring(idx));
				}
			}

		} catch (WorkbenchException e) {
			handleImageException(e);
		} catch (Exception ex) {
			handleImageException(ex);
		} catch (Throwable e) {
			// Catching Throwable routes errors as well as exceptions into the same fault report
			// instead of letting them escape the constructor.
			handleImageException(e);
		}

	}

	/**
	 * Follows the same steps as the other constructor, but looks up by name part and passes
	 * imageFullName through to the selector.
	 */
	public SVGImage(IFile file, String imagePartName, String type, String[] imageFullName, float width, float height) {

		setFile(file);
		try {
			String foundImage = ImageProviderSelector.getImageByNamePart(getFile(), imagePartName, type, imageFullName, width, height);

			if (foundImage != null) {
				int idx = foundImage.toLowerCase().indexOf("<svg"); //$NON-NLS-1$
				if (idx >= 0) {
					setSvgImage(foundImage.substring(idx));
				}
			}

		} catch (WorkbenchException e) {
			handleImageException(e);
		} catch (Exception ex) {
			handleImageException(ex);
		} catch (Throwable e) {
			handleImageException(e);
		}

	}

	private void handleImageException(Throwable e) {

		// The location stays null when no file was given, and that null is then bound into both
		// messages.
		IPath filename = null;

		if (getFile() != null) {
			filename = getFile().getLocation();
		}

		// The fault id is this class name plus "_01". Both the localized and the English forms of
		// the message and the solution are passed.
		ReportingManager
		.handleFault(new StringBuilder(SVGImage.class.getName()).append("_01").toString(), 1, 2, "", CommonPlugin.getDefault(), //$NON-NLS-1$ //$NON-NLS-2$
				NLS.bind(Messages.ReportUnitBase_NoImage, filename),
				NLS.bind(Messages.getString_en("ReportUnitBase_NoImage"), filename), //$NON-NLS-1$
				Messages.ReportUnitBase_NoImage_Solution,
				Messages.getString_en("ReportUnitBase_NoImage_Solution"), //$NON-NLS-1$
				e);

	}

	// ##################################################################################
	// Setters / Getters
	// ##################################################################################

	/**
	 * @return the file
	 */
	private IFile getFile() {
		return file;
	}

	/**
	 * @param file
	 *            the file to set
	 */
	private void setFile(IFile file) {
		this.file = file;
	}

	/**
	 * @return the svgImage
	 */
	public String getSvgImage() {
		return svgImage;
	}

	/**
	 * @param svgImage
	 *            the svgImage to set
	 */
	private void setSvgImage(String svgImage) {
		this.svgImage = svgImage;
	}

}
