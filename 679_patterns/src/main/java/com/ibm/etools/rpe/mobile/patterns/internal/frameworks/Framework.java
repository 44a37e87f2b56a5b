/*
 * Pairs a framework's id and display name with a handler, and forwards every other query (resource
 * directory, applicability, references, application handler) unchanged to that handler. The three
 * values are set only by the constructor, since no setters exist.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.frameworks;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.mobile.patterns.frameworks.FrameworkReference;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFrameworkHandler;
import com.ibm.etools.rpe.mobile.patterns.frameworks.MobilePatternApplicationHandler;

import org.eclipse.core.resources.IResource;

/**
 * Represents a (mobile) framework that can be used with applications.
 */
public class Framework implements IFramework {
	private String id;
	private String name;
	/**
	 * Must be non-null, because each method other than getId and getName calls straight through to
	 * it.
	 */
	private IFrameworkHandler frameworkHandler;

	public Framework(String id, String name, IFrameworkHandler frameworkHandler) {
		super();
		this.id = id;
		this.name = name;
		this.frameworkHandler = frameworkHandler;
	}
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getResourceDirectoryName() {
		return frameworkHandler.getResourceDirectoryName();
	}
	
	/**
	 * FrameworksManager.getApplicableFrameworks keeps a framework only when this returns true.
	 */
	public boolean isApplicable(IEditorContext editorContext) {
		return frameworkHandler.isApplicable(editorContext);
	}
	
	/**
	 * Both arguments pass through unchanged, and the handler's array is returned as is.
	 */
	public FrameworkReference[] getFrameworkReferences(IResource resource, DeviceProfileEntry device) {
		return frameworkHandler.getFrameworkReferences(resource, device);
	}
	
	public MobilePatternApplicationHandler getMobilePatternApplicationHandler() {
		return frameworkHandler.getMobilePatternApplicationHandler();
	}
}
