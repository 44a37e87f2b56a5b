package com.ibm.etools.rpe.mobile.patterns.ui;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.frameworks.FrameworksManager;
import com.ibm.etools.rpe.mobile.patterns.internal.viewers.MobilePatternGalleryViewer;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Composite;

/**
 * Factory for creating a Mobile Pattern Gallery viewer.
 * 
 * @see IMobilePatternGalleryViewer
 */
public class MobilePatternGalleryViewerFactory {

	private IFramework framework;
	private boolean landscape = false;
	private IResource resource;
	private String deviceId;

	/**
	 * Set the {@link IEditorContext} for the active editor in order to
	 * populate this factory with information necessary for creating a Mobile
	 * Pattern Gallery viewer. Note that this factory will use
	 * {@link FrameworksManager} to determine applicable frameworks for this
	 * editor context and choose the first framework as a reference framework.
	 * 
	 * @param editorContext
	 *            The active editor context
	 */
	public void setEditorContext(IEditorContext editorContext) {
		// Takes the first applicable framework and assumes the array has at least one element; an
		// empty array throws ArrayIndexOutOfBoundsException. Overwrites any framework, landscape
		// flag or device id set earlier, so call setFramework afterwards to override.
		framework = FrameworksManager.getInstance().getApplicableFrameworks(editorContext)[0];
		landscape = editorContext.isLandscapeMode();
		deviceId = editorContext.getCurrentDeviceID();
	}

	/**
	 * Sets the reference framework of the Mobile Pattern Gallery viewer to be
	 * created.
	 * 
	 * @param framework
	 *            A {@link IFramework} to use as the reference framework in the
	 *            Mobile Patterns Gallery viewer.
	 */
	public void setFramework(IFramework framework) {
		this.framework = framework;
	}

	/**
	 * Sets the landscape property of the Mobile Pattern Gallery viewer to be
	 * created.
	 * 
	 * @param landscape
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/**
	 * Set the source resource that is being used for constructing the Mobile
	 * Pattern Gallery viewer to be created.
	 * 
	 * @param resource
	 *            The {@link IResource} which is being edited.
	 */
	public void setResource(IResource resource) {
		this.resource = resource;
	}

	/**
	 * Set the deviceId of the Mobile Pattern Gallery viewer to be created.
	 * 
	 * @param deviceId
	 *            A String represents the deviceId to use in the Mobile
	 *            Patterns Gallery viewer.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Creates a new Mobile Pattern Gallery Viewer.
	 * 
	 * @param parent
	 *            Composite to use as a parent for the Mobile Pattern Gallery
	 *            Viewer.
	 * @return A {@link IMobilePatternGalleryViewer} instance.
	 */
	public IMobilePatternGalleryViewer createMobilePatternsGalleryView(
			Composite parent) {
		// Fails fast before any widget is created if the framework or resource is missing. The
		// device id may be null and is passed through.
		validateParameters();
		return new MobilePatternGalleryViewer(parent, resource, framework,
				landscape, deviceId);

	}

	private void validateParameters() {
		if (framework == null) {
			throw new IllegalArgumentException(
					"Yout must first set a Framework or provide an IEditorContext with a valid Framework");
		}
		if (resource == null) {
			// A missing resource raises IllegalAccessError, an Error rather than an exception, so
			// catch blocks for IllegalArgumentException do not catch it.
			throw new IllegalAccessError(
					"You must first set a valid Resource.");
		}
	}

}
