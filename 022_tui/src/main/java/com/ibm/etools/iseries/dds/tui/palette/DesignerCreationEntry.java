/*
 * Palette entry whose tool is built on demand from the entry's creation factory, the designer
 * editor and an unload-after-use flag, all three fixed when the entry is constructed.
 */
package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry that creates a {@link DesignerCreationTool} for the designer editor.
 */
public class DesignerCreationEntry extends CombinedTemplateCreationEntry
{

  public static final String copyright = "(c) Copyright Sample Vendor Inc. 2005, 2009."; //$NON-NLS-1$

  protected DesignerEditor _editor = null;
  /**
   * Copied into every tool this entry creates; when true, that tool is set to unload once its
   * creation is finished.
   */
  protected boolean  _unloadWhenFinished = false;

  public DesignerCreationEntry( String label, 
                                String shortDesc,
                                Object template, 
                                CreationFactory factory,
                                ImageDescriptor iconSmall, 
                                ImageDescriptor iconLarge,
                                boolean unloadWhenFinished,
                                DesignerEditor editor) {
    super(label, shortDesc, template, factory, iconSmall, iconLarge);
    _unloadWhenFinished = unloadWhenFinished;
    _editor = editor;
  }

  public Tool createTool() {
    // A fresh tool is built on each call, so the flag set below applies only to that tool; factory
    // is the creation factory the superclass constructor stored.
    DesignerCreationTool tool  = new DesignerCreationTool(this.factory, _editor);
    tool.setUnloadWhenFinished(_unloadWhenFinished);
    return tool;
  }
}
