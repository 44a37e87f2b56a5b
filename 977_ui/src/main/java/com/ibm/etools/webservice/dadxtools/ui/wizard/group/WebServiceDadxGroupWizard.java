/*
 * Builds the DADX group wizard by tying command fragments, data mappings and page widgets
 * together. create() returns a factory whose fragment tree runs a defaults command. Then come the
 * configuration arrival fragment, page and departure fragment, followed by the group properties
 * arrival fragment, page and departure fragment, in that order. registerDataMappings chains a
 * "Model" property from each step to the next. registerWidgetMappings supplies the page objects
 * for the two page ids named in the tree. One BasicModel is made per wizard instance and handed
 * out by getModel.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxGroupWizardCommand;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.ui.widgets.CanFinishRegistry;
import org.eclipse.wst.command.internal.env.ui.widgets.CommandWidgetBinding;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;
import org.eclipse.wst.ws.internal.datamodel.BasicModel;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * This wizard configures a DADX group and then its group properties.
 */
public class WebServiceDadxGroupWizard
  implements
  CommandWidgetBinding {
  /**
   * Default constructor.
   */
  public WebServiceDadxGroupWizard() {
    // The field initializer for model_ runs before this body, so the null it sets is replaced
    // here, and each wizard instance gets its own model named "soapDadxGroupWizard".
    model_ = new BasicModel("soapDadxGroupWizard");
  }

  /**
   * Return the model.
   */
  public Model getModel() {
    // Returns the object made in the constructor, since no code in this class assigns model_
    // afterwards.
    return model_;
  }

  /**
   * Create and return the command fragment.
   */
  public CommandFragmentFactory create() {
    // Returns a factory rather than a fragment, so each call to its create builds a new tree with
    // new fragment objects. The group properties arrival and departure fragments each hold a
    // model_ field, and fresh instances keep one run's values out of the next.
    return new CommandFragmentFactory() {
      /** Return the command fragment. */
      public CommandFragment create() {
        SequenceFragment root = new SequenceFragment();
        // The defaults command goes first so that its model can flow, through the first mapping in
        // registerDataMappings, into the configuration arrival fragment.
        root.add(
          new SimpleFragment(
            new DefaultsForDadxGroupWizardCommand(),
            ""));
        WebServiceDadxConfigFragment wsDadxConfigFragmentFactory = new WebServiceDadxConfigFragment();
        root.add(wsDadxConfigFragmentFactory.getArrivalFragment());
        // These string ids name pages rather than commands and match the ids added in
        // registerWidgetMappings, so renaming one means changing both places.
        root.add(new SimpleFragment("WebServiceDadxConfigPage"));
        root.add(wsDadxConfigFragmentFactory.getDepartureFragment());

        // Each page is wrapped by its arrival fragment before it and its departure fragment after
        // it. For group properties, the arrival fragment runs
        // BuildModelFromGroupPropertiesCommand(true) and the departure fragment runs
        // DadxGroupPropertiesTask.
        WebServiceDadxGroupPropertiesFragment wsDadxGroupPropertiesFragment = new WebServiceDadxGroupPropertiesFragment();
        root.add(wsDadxGroupPropertiesFragment.getArrivalFragment());
        root.add(new SimpleFragment("WebServiceDadxGroupPropertiesPage"));
        root.add(wsDadxGroupPropertiesFragment.getDepartureFragment());
        return root;
      }
    };
  }

  /**
  * Register the data mappings for this wizard.
  * 
  * @param dataRegistry The registry we will add the data maps to.
  */
  public void registerDataMappings(DataMappingRegistry dataRegistry) {
    // Each Class lookup below follows one pattern. It reads the static cache field, and only when
    // that is null it calls Class.forName with the full name. A ClassNotFoundException becomes a
    // NoClassDefFoundError, and the result is stored so later calls skip the lookup. Nested
    // classes are named with a dollar sign, as in WebServiceDadxConfigFragment$ArrivalFragment.
    Class defaultFragmentClass = class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupWizardCommand;
    if (defaultFragmentClass == null) {
      try {
        defaultFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxGroupWizardCommand");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupWizardCommand =
        defaultFragmentClass;
    }

    Class configArrivalFragmentClass = class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment;
    if (configArrivalFragmentClass == null) {
      try {
        configArrivalFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment$ArrivalFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment =
        configArrivalFragmentClass;
    }
    // Each addMapping links the "Model" property of the first class to the second class. Together,
    // the first three calls chain the defaults command, the config arrival fragment, the config
    // page and the config departure fragment.
    dataRegistry.addMapping(defaultFragmentClass, "Model", configArrivalFragmentClass);

    // The cache field was filled just above, so this read finds it set and skips forName; the null
    // check still guards each reuse in the same way.
    configArrivalFragmentClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment;
    if (configArrivalFragmentClass == null) {
      try {
        configArrivalFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment$ArrivalFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment =
        configArrivalFragmentClass;
    }
    Class configPageClass = class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigPage;
    if (configPageClass == null) {
      try {
        configPageClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigPage");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigPage =
        configPageClass;
    }
    dataRegistry.addMapping(
      configArrivalFragmentClass,
      "Model",
      configPageClass);

    configPageClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigPage;
    if (configPageClass == null) {
      try {
        configPageClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigPage");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigPage =
        configPageClass;
    }
    Class configDepartureFragmentClass = class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$DepartureFragment;
    if (configDepartureFragmentClass == null) {
      try {
        configDepartureFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment$DepartureFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$DepartureFragment =
        configDepartureFragmentClass;
    }
    dataRegistry.addMapping(
      configPageClass,
      "Model",
      configDepartureFragmentClass);

    // defaultFragmentClass is reused for a second source, DefaultsForDadxGroupPropertiesCommand.
    // Its model is mapped below to the same configuration arrival fragment as the wizard defaults
    // command.
    defaultFragmentClass =
      class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupPropertiesCommand;
    if (defaultFragmentClass == null) {
      try {
        defaultFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxGroupPropertiesCommand");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupPropertiesCommand =
        defaultFragmentClass;
    }

    configArrivalFragmentClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment;
    if (configArrivalFragmentClass == null) {
      try {
        configArrivalFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment$ArrivalFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment =
        configArrivalFragmentClass;
    }
    dataRegistry.addMapping(
      defaultFragmentClass,
      "Model",
      configArrivalFragmentClass);

    // configArrivalFragmentClass now holds the group properties arrival fragment, so from here the
    // mappings cover the group properties step of the wizard.
    configArrivalFragmentClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment;
    if (configArrivalFragmentClass == null) {
      try {
        configArrivalFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxGroupPropertiesFragment$ArrivalFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment =
        configArrivalFragmentClass;
    }
    configPageClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesPage;
    if (configPageClass == null) {
      try {
        configPageClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxGroupPropertiesPage");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesPage =
        configPageClass;
    }
    // Maps the group properties arrival fragment's model to the group properties page, matching
    // the order in which create() adds them.
    dataRegistry.addMapping(
      configArrivalFragmentClass,
      "Model",
      configPageClass);

    configPageClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesPage;
    if (configPageClass == null) {
      try {
        configPageClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxGroupPropertiesPage");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesPage =
        configPageClass;
    }
    configDepartureFragmentClass =
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$DepartureFragment;
    if (configDepartureFragmentClass == null) {
      try {
        configDepartureFragmentClass =
          Class.forName(
            "com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment$DepartureFragment");
      } catch (ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
      class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$DepartureFragment =
        configDepartureFragmentClass;
    }
    // The group properties page's model is mapped to the configuration departure fragment, which
    // is the same target as the configuration page mapping above.
    dataRegistry.addMapping(
      configPageClass,
      "Model",
      configDepartureFragmentClass);
  }

  /**
  * Register the widgets required for this wizard.
  * 
  * @param widgetRegistry The widget registry we will add widget entries to.
  */
  public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
    // Each entry pairs a page id used in create() with a title, a description and a factory that
    // builds a new page object each time its create is called.
    widgetRegistry.add("WebServiceDadxConfigPage", 
            DadxtoolsUIMessages.PAGE_TITLE_DADX_CONFIG, 
            DadxtoolsUIMessages.PAGE_DESC_DADX_CONFIG,
                       new WidgetContributorFactory() {
      public WidgetContributor create() {
        return new WebServiceDadxConfigPage();
      }
    });
    
    // This entry reuses the configuration page's title and description constants rather than
    // separate ones.
    widgetRegistry.add("WebServiceDadxGroupPropertiesPage", 
            DadxtoolsUIMessages.PAGE_TITLE_DADX_CONFIG, 
            DadxtoolsUIMessages.PAGE_DESC_DADX_CONFIG,
            new WidgetContributorFactory() {
                public WidgetContributor create() {
                    return new WebServiceDadxGroupPropertiesPage();
                }
            });
  }

  /**
   * No can-finish conditions are registered.
   */
  public void registerCanFinish(CanFinishRegistry canFinishRegistry) {
  }

  /**
   * We need the previous and next buttons.
   */
  public boolean needsPreviousAndNextButtons() {
    // Returning true asks for Previous and Next buttons, matching the two pages that create()
    // places in sequence.
    return true;
  }

  /**
   * Return the image we want to display in the wizard page.
   */
  protected ImageDescriptor getBannerImageDescriptor() {
    // The descriptor comes from the plugin's default instance and is keyed by the relative path
    // "full/dadx16/DADX_wiz".
    return DadxUIPlugin.getDefault().getImageDescriptor(
      "full/dadx16/DADX_wiz");
  }

  /**
   * The wizard model.
   */
  private Model model_ = null;
  public static final String copyright =
    "(c) Copyright IBM Corporation 2000, 2002.";

  // Class objects
  static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$ArrivalFragment;
  /**
   * These fields cache the Class lookups done in registerDataMappings. Each starts null and is set
   * on its first successful lookup, and because they are static, all wizard instances share them.
   */
  static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigFragment$DepartureFragment;
static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxConfigPage;
  static Class class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupWizardCommand;
  static Class class$com$ibm$etools$webservice$dadxtools$admin$commands$DefaultsForDadxGroupPropertiesCommand;
static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment;
  static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesPage;
}
