package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.ui.common.DadxPropertyComposite;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;

/**
 * This wizard page displays the DADX group properties.
 */
public class WebServiceDadxGroupPropertiesPage extends SimpleWidgetDataContributor
{

  /**
   * Constructor.
   */
  public WebServiceDadxGroupPropertiesPage()
  {
  }

  /**
   * Create all controls on this page.
   * 
   * @param parentComposite The parent composite we will add controls to.
   * @param statusListener The status listener we should use.
   * 
   * @return The widget data events that will be sent to interested parties.
   */
  public WidgetDataEvents addControls(Composite parentComposite, Listener statusListener)
  {
    // The composite must exist before init is called, or init throws a NullPointerException.
    composite = new DadxPropertyComposite().createComposite(parentComposite);
    return this;
  }

  /**
   * Store the group data on this page's composite under the given name.
   * 
   */
  public void init(String projectName, DadxGroupData data)
  {
    // Stores the data on the composite under projectName, so the same name must be used to read it
    // back. A later call with the same name replaces the earlier value.
    composite.setData(projectName, data);
  }

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // This page's composite
  private Composite composite;
}
