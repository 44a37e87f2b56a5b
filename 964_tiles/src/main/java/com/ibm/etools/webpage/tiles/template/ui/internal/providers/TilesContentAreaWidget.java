/*
 * Supplies a content-area mapping widget that builds no preview pane and fills its tree from the
 * current put map through a tiles-file tree content provider, so the mapping can be edited without
 * showing the file.
 */
package com.ibm.etools.webpage.tiles.template.ui.internal.providers;

import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesConfigContentAreaWidget;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesFileConfigContentAreaTreeContentProvider;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.widgets.Composite;

public class TilesContentAreaWidget extends TilesConfigContentAreaWidget
{

  protected Composite createPreview(Composite parent)
  {
    // no preview for the tiles file
    return null;
  }

  protected IContentProvider createContentProvider()
  {
    return new TilesFileConfigContentAreaTreeContentProvider(getPutMap());
  }
}
