/*
 * Decorates breadcrumb labels for the service editor, using resources kept by the managed label
 * provider base class. The public decorate methods all return null, which under the JFace
 * decorator contract leaves text, image, font, colour and tooltip as they are. It registers a gray
 * colour, an italic font and error and warning overlay images by key. Private helpers can read
 * problem markers on the model manager's primary file and pick an overlay from them. dispose drops
 * the manager reference before the base class releases its resources.
 */
package com.ibm.etools.mft.service.ui.providers;

import com.ibm.etools.mft.service.ui.model.ServiceModelManager;
import com.ibm.wbit.visual.editor.graphics.ResourceManagedLabelProvider;
import com.ibm.wbit.visual.utils.UtilsPlugin;
import com.ibm.wbit.visual.utils.breadcrumb.utils.ITooltipDecorator;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.IColorDecorator;
import org.eclipse.jface.viewers.IFontDecorator;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ServiceBreadcrumbLabelDecorator extends ResourceManagedLabelProvider implements ILabelDecorator, IFontDecorator, IColorDecorator, ITooltipDecorator{
	/**
	 * Registry keys for the gray colour and italic font added in initializeColorRGBs and
	 * initializeFontDescriptors.
	 */
	private static final String COLOR_INCOMPLETE = "com.ibm.etools.mft.service.ui.color.incomplete"; //$NON-NLS-1$
	private static final String FONT_INCOMPLETE = "com.ibm.etools.mft.service.ui.font.incomplete"; //$NON-NLS-1$

	private ServiceModelManager serviceModelmanager;
	
	public ServiceBreadcrumbLabelDecorator(ServiceModelManager serviceModelManager) {
		this.serviceModelmanager = serviceModelManager;
	}
	
	public Color decorateBackground(Object element) {
		return null;
	}

	public Font decorateFont(Object element) {
		return null;
	}

	public Color decorateForeground(Object element) {
		return null;
	}

	public Image decorateImage(Image image, Object element) {
		return null;
	}
	
	/**
	 * Errors take precedence over warnings: a list holding both yields the error overlay. With
	 * neither, it returns null rather than the plain image, so callers must fall back to the
	 * original image themselves.
	 */
	private Image decorateMarkerImage(Image image, List<IMarker> markers) {
		IMarker error = findMarkerBySeverity(markers, IMarker.SEVERITY_ERROR);
		if (error != null) {
			return super.createOverlayImage(image, super.getImageDescriptor("ovr/error.gif"), 2); //$NON-NLS-1$
		}
		IMarker warning = findMarkerBySeverity(markers, IMarker.SEVERITY_WARNING);
		if (warning != null) {
			return super.createOverlayImage(image, super.getImageDescriptor("ovr/warning.gif"), 2); //$NON-NLS-1$
		}								
		return null;
	}

	public String decorateText(String text, Object element) {
		return null;
	}

	public String decorateTooltip(Object element) {
		return null;
	}
	
	public void dispose() {
		serviceModelmanager = null;
		super.dispose();
	}
	
	/**
	 * Returns the first marker whose severity attribute equals the argument. A marker with no
	 * severity attribute reads as 0, the same as SEVERITY_INFO, so it never matches an error or
	 * warning lookup.
	 */
	private IMarker findMarkerBySeverity(List<IMarker> markers, int severity) {
		for (IMarker marker : markers) {
			if (severity == marker.getAttribute(IMarker.SEVERITY, 0)) {
				return marker;
			}
		}
		return null;
	}

	/**
	 * Asks only the primary file itself (DEPTH_ZERO) for PROBLEM markers and their subtypes. A
	 * missing primary file or a CoreException both end in an empty array, never null.
	 */
	private IMarker[] getProblemMarkers() {
		try {
			if (serviceModelmanager.getPrimaryFile() != null) { 
				return serviceModelmanager.getPrimaryFile().findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			}
		} catch (CoreException e) {
		}
		return new IMarker[0];
	}
	
	@Override
	protected void initializeColorRGBs() {
		super.initializeColorRGBs();
		super.addColorRGB(COLOR_INCOMPLETE, ColorConstants.gray.getRGB());
	}

	@Override
	protected void initializeFontDescriptors() {
		super.initializeFontDescriptors();
		super.addFontDescriptor(FONT_INCOMPLETE,
				getDefaultFontDescriptor().setStyle(SWT.ITALIC));
	}

	@Override
	protected void initializeImageDescriptors() {
		// These keys must match the strings that decorateMarkerImage passes to getImageDescriptor.
		// The descriptors come from the shared utils plugin's image registry.
		super.addImageDescriptor("ovr/error.gif", UtilsPlugin.getPlugin().getImageRegistry().getDescriptor("ovr/error.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		super.addImageDescriptor("ovr/warning.gif", UtilsPlugin.getPlugin().getImageRegistry().getDescriptor("ovr/warning.gif")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
