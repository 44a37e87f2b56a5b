/*
 * Describes one Tiles definition of a project as a dynamic page template for template selection.
 * The definition name serves as both name and ID. Label and image item providers and the template
 * operation are supplied through getAdapter. The content path is found by resolving the
 * definition's template JSP in the project's web component.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webpage.template.internal.ITemplateOperation;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateFamilyDescriptor;
import com.ibm.etools.webpage.template.selection.ui.viewer.IImageItemProvider;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class TilesTemplateDescriptor implements ITemplateDescriptor {
	private  String definition;
	private  IProject project;
	/**
	 * Both adapters are static and created lazily on first request, so every descriptor shares one
	 * instance of each.
	 */
	private  static  TilesDefinitionImageItemProvider uiAdapter;
	private  static  TilesTemplateOperation opAdapter;

	public TilesTemplateDescriptor(String definition, IProject project) {
		this.definition = definition;
		this.project = project;
	}

	/**
	 * Fixed category code returned for every Tiles template.
	 */
	public int getCategory() {
		return 2;
	}

	public String getPageType() {
		return "DYNAMIC"; //$NON-NLS-1$
	}

	public String getName() {
		return definition;
	}

	/**
	 * Same value as getName, so two definitions with the same name in different projects share an
	 * ID.
	 */
	public String getID() {
		return definition;
	}

	public String getDescription() {
		return null;
	}

	public IProject getProject() {
		return project;
	}

	public boolean isTiles() {
		return true;
	}

	/**
	 * Label provider and image item provider requests both return the same provider object;
	 * unknown keys give null.
	 */
	public Object getAdapter(Object key) {
		if(key.equals(ILabelProvider.class) || 
				key.equals(IImageItemProvider.class)){
			if(uiAdapter==null){
				uiAdapter = new TilesDefinitionImageItemProvider();
			}
			return uiAdapter;
		}
		if(key.equals(ITemplateOperation.class)) {
			if(opAdapter==null){
				opAdapter = new TilesTemplateOperation();
			}
			return opAdapter;
		}
		return null;
	}

	public ITemplateFamilyDescriptor getFamily() {
		return null;
	}

	/**
	 * Resolves the template JSP each time it is called, through the element constructor that looks
	 * the file up by definition name.
	 */
	public IPath getContentPath() {
		IVirtualComponent component = ComponentCore.createComponent(project);
		TilesDefinitionElement templateElement = new TilesDefinitionElement(definition, component);
		IFile webFile = templateElement.getFile();
		return webFile.getLocation();
	}
	
	public String getContentTypeId() {
		return null;
	}

	public URL getCustomIconURL() {
		return null;
	}

}
