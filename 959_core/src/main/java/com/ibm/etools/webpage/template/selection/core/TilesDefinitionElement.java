package com.ibm.etools.webpage.template.selection.core;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A generic Tiles definition element.
 * It binds together the definition name and an associated jsp file (if any) 
 */
public class TilesDefinitionElement {

	private final String definition;
	private final IFile file;
	private final IVirtualComponent component;
	
	/**
	 * Construct a new Tiles definition element
	 * @param def
	 */
	public TilesDefinitionElement(String def, IVirtualComponent component) {
		definition = def;
		this.component = component;

		IFile templateFile = null;
		// With a null definition or component, no lookup happens and the file stays null.
		if (def != null && component != null) 
		{
			TilesDefinitionUtil util = new TilesDefinitionUtil(component);
			// The util is disposed even when the lookup or file resolution throws.
			try {
				templateFile = TilesDefinitionUtil.getWebFile(component, util.lookupTemplateJspFor(def));
			} finally {
				util.dispose();
			}
		}
		file = templateFile;
	}

	public TilesDefinitionElement(String def, IFile file) {
		definition = def;
		this.file = file;
		// The component is derived from the file's project, so it is null only when the file is
		// null.
		this.component = file != null ? ComponentCore.createComponent(file.getProject()) : null;
	}
	
	public String getDefinitionName() {
		return definition;
	}
	/**
	 * Returns the associated file, if there is one
	 * @return the file, or <code>null</code>
	 */
	public IFile getFile() {
		return file;
	}
	
	/**
	 * Returns the web component where this definition is defined
	 * @return the web component
	 */
	public IVirtualComponent getComponent() {
		return component;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Comparing exact classes keeps subclasses from being equal to this class, so equality
		// stays symmetric.
		if (obj == null || !obj.getClass().equals(getClass())) {
			return false;
		}
		TilesDefinitionElement dst = (TilesDefinitionElement) obj;
		// Two null definition names count as equal, and the same holds for file and component
		// below.
		if (dst.getDefinitionName() == null) {
			if (getDefinitionName() != null) {
				return false;
			}
		} else if (!dst.getDefinitionName().equals(getDefinitionName())) {
			return false;
		}
		if (dst.getFile() == null) {
			if (getFile() != null) {
				return false;
			}
		} else if (!dst.getFile().equals(getFile())) {
			return false;
		}
		if (dst.getComponent() == null) {
			if (getComponent() != null) {
				return false;
			}
		} else if (!dst.getComponent().equals(getComponent())) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() 
	{
		// The hash sums the same three fields that equals compares, and null fields add nothing.
		// Equal objects therefore always hash the same.
		int code = 1121;
		if (definition != null)
			code += definition.hashCode();
		if (file != null)
			code += file.hashCode();
		if (component != null)
			code += component.hashCode();
		return code; 
	}
}
