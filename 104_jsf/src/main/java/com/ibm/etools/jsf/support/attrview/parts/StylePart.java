/*
 * Text field with a browse button for an inline CSS style value. Browsing opens a style properties
 * dialog that is seeded with the properties parsed from the current text. The dialog also gets the
 * folder of the active editor's file as its base path. When the dialog is confirmed, the text is
 * replaced with the style string built from the chosen properties.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.util.CSSStyleUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StylePart extends BindBrowsePart {

  /**
   * The node name of this page becomes the dialog subtitle, so the page must be non-null before
   * browse runs.
   */
  AttributesPage page = null;
  public StylePart(Composite parent, String title, AttributesPage page) {
    super(parent, title);
    this.page = page;
  }

  protected void browse(TypedEvent event) {
    // An empty field is passed to the parser as "".
    StylePropertiesDialog dlg = new StylePropertiesDialog(getParent().getShell(),CSSStyleUtil.getProperties( getString() != null?getString():""), getBasePath() );
    dlg.setSubTitle(page.getNode().getNodeName());
    if(dlg.open()==Dialog.OK){
      CSSPropertyContext ctx = (CSSPropertyContext)dlg.getPropertiesContext();
      setString(CSSStyleUtil.getStyle( ctx ) );
      if( text != null ){
        // Focus moves to the button and then back to the field, so the field is focused once the
        // dialog closes.
        if( button != null )button.setFocus();
        text.setFocus();
      }
    }
  }

  /** Folder of the active model's file, used to resolve relative style references. */
  public IPath getBasePath(){
    IStructuredModel model = ((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getActiveModel();
    URIResolver resolver = model.getResolver();
    // The resolver's base location is tried first; without a resolver, the model's own base
    // location is mapped to a workspace file.
    IFile file = ( resolver != null )? CSSPathService.location2File(resolver.getFileBaseLocation()) : CSSPathService.location2File(model.getBaseLocation());
    if( file == null ){
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      file = root.getFileForLocation( new Path( model.getBaseLocation() ) );
    }
    if( file != null ){
      // For example, a model file at /proj/WebContent/pages/a.jsp gives /proj/WebContent/pages.
      return file.getFullPath().removeLastSegments(1).makeAbsolute();
    } else {
      return new Path( model.getBaseLocation() ).removeLastSegments(1).makeAbsolute();
    }
  }
  
  protected Button createBrowseButton(Composite parent) {
    // The parent argument is ignored, and the button is always added to this part's root.
    return PartsUtil.createBrowseButton(getRoot(), "style");
  }

}
