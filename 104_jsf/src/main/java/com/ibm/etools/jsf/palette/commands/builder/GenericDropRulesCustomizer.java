/*
 * Decides palette drop rules for tags of one tag library. A tag accepts children only when its
 * component class extends UIPanel. A tag needs an enclosing form when its class extends UIInput or
 * UICommand. Both checks read taglibUri, so setTaglibUri should be called before either of them.
 */
package com.ibm.etools.jsf.palette.commands.builder;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;

public class GenericDropRulesCustomizer extends DropRulesCustomizerBase {

  /**
   * Library URI passed to every superclass check; it stays null until setTaglibUri is called.
   */
  private String taglibUri = null;

  public boolean isAllowedAsChild(String parentTagName, String childUri, String childTagName) {
    
    IProject project = JsfProjectUtil.getProject();
    // Children may only be dropped into panel components
    if(JsfComponentUtil.checkComponentSuperclass(taglibUri, parentTagName, project, "javax.faces.component.UIPanel"))
     {
      return true;
    }

    return false;
  }

  public boolean requiresForm(String tagName) {
    
    boolean required = false;
    
    IProject project = JsfProjectUtil.getProject();
    
    // Either input or command components need a form, so the two superclass checks are joined with
    // or.
    if(JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, project, "javax.faces.component.UIInput")
     || JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, project, "javax.faces.component.UICommand")) {
      required = true;
    }
    return required;
  }

  public void setTaglibUri(String taglibUri) {
    this.taglibUri = taglibUri;
  }
}
