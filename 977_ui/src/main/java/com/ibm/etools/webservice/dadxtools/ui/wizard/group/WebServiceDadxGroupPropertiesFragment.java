package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromGroupPropertiesCommand;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxGroupPropertiesTask;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * This is the wizard fragment for the group properties portion 
 * of the dadx group wizard.
 */
public class WebServiceDadxGroupPropertiesFragment
{
  /**
   * Constructor.
   */
  public WebServiceDadxGroupPropertiesFragment() {}

  /**
   * The arrival fragment that processes before the group property page.
   * @return The command fragment for the model.
   */
  public ArrivalFragment getArrivalFragment()
  {
    return new ArrivalFragment();
  }

  /**
   * This arrival fragment contains the code which processes before the 
   * group property page.
   */
  public final class ArrivalFragment extends SequenceFragment
  {
    /**
     * The model handled by this fragment.
     */    
    private Model model_;

    /**
     * Constructor.
     */
    public ArrivalFragment()
    {
      // The true argument is passed unchanged to the command. The empty string is the id given to
      // this SimpleFragment.
      add(new SimpleFragment(new BuildModelFromGroupPropertiesCommand(true), ""));
    }

    /**
     * Set the model.
     * 
     * @param model The model.
     */    
    public void setModel(Model model)
    {
      // Set through the "Model" data mapping, not by the fragment itself. It stays null until a
      // mapping delivers it.
      model_ = model;
    }

    /**
     * Return the model.
     * @return The model.
     */
    public Model getModel()
    {
      return model_;
    }

    /**
     * Implement this method to register the data mappings.
     * 
     * @param dataRegistry The data registry we will add mappings to.
     */
    public void registerDataMappings(DataMappingRegistry dataRegistry)
    {
      // Resolve the Class on first use and keep it in the static field, so later calls skip the
      // Class.forName lookup.
      Class arrivalFragmentClass = class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment;
      if (arrivalFragmentClass == null)
      {
        try
        {    		
          // The name uses '$' because ArrivalFragment is a nested class, and Class.forName expects
          // the binary name.
          arrivalFragmentClass = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxGroupPropertiesFragment$ArrivalFragment");
        }
        catch (ClassNotFoundException ex)
        {
          // A missing class is rethrown as an Error, so registration stops instead of silently
          // skipping the mapping.
          throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
        // Two threads racing here both store the same Class object, so the unsynchronized cache
        // stays consistent.
        class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment = arrivalFragmentClass;
      }
      Class buildModelCommandClass = class$com$ibm$etools$webservice$dadxtools$admin$commands$BuildModelFromProjectsCommand;
      if (buildModelCommandClass == null)
      {
        try
        {
          buildModelCommandClass = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand");
        }
        catch (ClassNotFoundException ex)
        {
          throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
        class$com$ibm$etools$webservice$dadxtools$admin$commands$BuildModelFromProjectsCommand = buildModelCommandClass;
      }
      // The "Model" property flows from this fragment into BuildModelFromProjectsCommand. The
      // command that actually runs in this fragment is BuildModelFromGroupPropertiesCommand.
      dataRegistry.addMapping(arrivalFragmentClass, "Model", buildModelCommandClass);
    }
  }

  /**
   * The departure fragment that processes after the group property page.
   * @return The command fragment for the model.
   */
  public DepartureFragment getDepartureFragment()
  {
    return new DepartureFragment();
  }

  /**
   * This departure fragment contains the code which processes the result of
   * the group property page.
   */
  public final class DepartureFragment extends SequenceFragment
  {
    private Model model_;

    /**
     * Constructor.
     */
    public DepartureFragment()
    {
      // The group property page's result is processed by this single task, which runs after the
      // page.
      add(new SimpleFragment(new DadxGroupPropertiesTask(), ""));
    }

    /**
     * Set the model.
     * 
     * @param model The model.
     */    
    public void setModel(Model model)
    {
      model_ = model;
    }

    /**
     * Return the model.
     * @return The model.
     */
    public Model getModel()
    {
      return model_;
    }

    /**
     * Implement this method to register the data mappings.
     * 
     * @param dataRegistry The data registry we will add mappings to.
     */
    public void registerDataMappings(DataMappingRegistry dataRegistry)
    {
      // Same lazy lookup-and-cache pattern as ArrivalFragment.registerDataMappings.
      Class departureFragmentClass = class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$DepartureFragment;
      if (departureFragmentClass == null)
      {
        try
        {
          departureFragmentClass = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxGroupPropertiesFragment$DepartureFragment");
        }
        catch (ClassNotFoundException ex)
        {
          throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
        class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$DepartureFragment = departureFragmentClass;
      }
      Class actionTaskClass = class$com$ibm$etools$webservice$dadxtools$admin$tasks$DadxActionTask;
      if (actionTaskClass == null)
      {
        try
        {
          actionTaskClass = Class.forName("com.ibm.etools.webservice.dadxtools.admin.tasks.DadxActionTask");
        }
        catch (ClassNotFoundException ex)
        {
          throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
        class$com$ibm$etools$webservice$dadxtools$admin$tasks$DadxActionTask = actionTaskClass;
      }
      // Maps "Model" from this fragment to DadxActionTask. The task added in the constructor is
      // DadxGroupPropertiesTask.
      dataRegistry.addMapping(departureFragmentClass, "Model", actionTaskClass);
    }
  }

  // Constant values
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // Class object fields
  static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$ArrivalFragment;
  /**
   * Filled lazily by registerDataMappings. Null means the lookup has not happened yet.
   */
  static Class class$com$ibm$etools$webservice$dadxtools$admin$commands$BuildModelFromProjectsCommand;
  static Class class$com$ibm$etools$webservice$dadxtools$ui$wizard$group$WebServiceDadxGroupPropertiesFragment$DepartureFragment;
  static Class class$com$ibm$etools$webservice$dadxtools$admin$tasks$DadxActionTask;
}
