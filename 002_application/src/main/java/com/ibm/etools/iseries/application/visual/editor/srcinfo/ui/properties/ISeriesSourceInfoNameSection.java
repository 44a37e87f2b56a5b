/*
 * Adapts the generic source-info name property section by installing an ISeries-specific property
 * section helper at construction, and attaching a context help identifier once the inherited
 * controls are built.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceInfoNameSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceInfoNameSection
  extends SourceInfoNameSection
{
  public static final String copyright = "(c) Copyright Example Vendor 2006.";
  
  public ISeriesSourceInfoNameSection()
  {
    super();
    // Set in the constructor, so the helper is in place before createControls runs.
    setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
  }

  @Override
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
  {
			super.createControls(parent, aTabbedPropertySheetPage);
			// Called after the superclass builds the controls.
			setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SrcGeneralTab");

  }

}
