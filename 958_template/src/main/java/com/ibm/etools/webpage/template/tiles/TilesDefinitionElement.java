/*
 * Identifies a Tiles definition by its name, the template JSP file behind it and the web component
 * holding that file, for use as a key and view element. One constructor takes the file and derives
 * the component from the file's project. The other takes the component and resolves the file
 * through the registered definition utility. Equality and hashing both use all three fields, so
 * two elements built either way match only when name, file and component all agree.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class TilesDefinitionElement {
	
  final private String definition;
  final private IFile  file;
  /**
   * Null when built from a null file; may also be set from a caller-supplied component that is
   * null.
   */
  final private IVirtualComponent component;

  public TilesDefinitionElement(String definition, IFile file) {
    this.definition = definition;
    this.file = file;
    // The component is derived from the file's project, so it is null exactly when the file is
    // null.
    this.component = file != null ? ComponentCore.createComponent(file.getProject()) : null;
  }

  /**
   * Resolves the template JSP for the definition; the file stays null when the name or the
   * component is null.
   */
  public TilesDefinitionElement(String def, IVirtualComponent component) {
	super();
	this.definition = def;
	this.component = component;
	IFile templateFile = null;
	if(def != null && component != null){
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		// The utility must be bound to the component before lookups, and it is disposed in the
		// finally block even if a lookup throws.
		util.initComponent(component);
		try{
			IPath jspFilePath = util.lookupTemplateJspFor(def);
			templateFile = util.getWebFile(component, jspFilePath);
		}
		finally{
			util.dispose();
		}
	}
	// Assigned after the block so the final field gets exactly one value on every path.
	this.file = templateFile;
	
  }

  public String getDefinitionName() {
    return this.definition;
  }
  
  public IFile getFile() {
    return this.file;
  }
  
  public IVirtualComponent getComponent() {
	return this.component;
  }
  
  public boolean equals (Object obj ) {
    // Requires the exact same runtime class, so an instance of a subclass never equals an instance
    // of this class or the other way round.
    if ( obj == null ||
         !obj.getClass().equals( this.getClass() ) )
      return false;

    TilesDefinitionElement dst = (TilesDefinitionElement)obj;
    // Each field is compared null-safely: two nulls match, and null against a value does not.
    if ( dst.getDefinitionName() == null ) {
      if ( this.getDefinitionName() != null ) 
        return false;
    } else {
      if ( !dst.getDefinitionName().equals( this.getDefinitionName() ) )
        return false;
    }
    
    if ( dst.getFile() == null ) {
        if ( this.getFile() != null ) 
          return false;
    } else {
        if ( !dst.getFile().equals( this.getFile() ) )
          return false;
    }
    if ( dst.getComponent() == null ) {
        if ( this.getComponent() != null ) 
          return false;
    } else {
        if ( !dst.getComponent().equals( this.getComponent() ) )
          return false;
    }
    
    return true;
  }
  
  public int hashCode () {
	// Sums the hashes of the non-null fields onto a fixed seed; equal fields give equal sums,
	// which keeps this consistent with equals.
	int code = 1121;
    if ( definition != null ) {
      code += definition.hashCode();
    }
    if ( file != null ) {
      code += file.hashCode();
    }
    if ( component != null ) {
      code += component.hashCode();
    }
    return code;
  }  
}
