package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxActionTask;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * The WebServiceDadxConfigFragment provides the arrival and departure
 * fragments of the DADX configuration wizard and registers their
 * "Model" data mappings.
 */
public class WebServiceDadxConfigFragment
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  public ArrivalFragment getArrivalFragment()
  {
    return new ArrivalFragment();
  }

  /**
   * The class ArrivalFragment contains a BuildModelFromProjectsCommand and
   * it is responsible for building the effective Config UI Model.
   */
  public final class ArrivalFragment extends SequenceFragment
  {
    private Model model_;

    public ArrivalFragment()
    {
      // Fixed argument true; its meaning is defined by BuildModelFromProjectsCommand.
      BuildModelFromProjectsCommand buildModelFromProjectsCommand = new BuildModelFromProjectsCommand(true);
      add(new SimpleFragment(buildModelFromProjectsCommand,""));
    }

    public void setModel(Model aModel)
    {
      model_ = aModel;
    }

    public Model getModel()
    {
      return model_;
    }

    public void registerDataMappings(DataMappingRegistry aMappingRegistry)
    {
      // Maps this fragment's "Model" property to the same-named property of
      // BuildModelFromProjectsCommand, so the built model flows into getModel and setModel here.
      aMappingRegistry.addMapping(com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment.ArrivalFragment.class,
                                  "Model",
                                  com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand.class);
    }
  }

  public DepartureFragment getDepartureFragment()
  {
    return new DepartureFragment();
  }

  /**
   * The class DepartureFragment contains a DadxActionTask and it is
   * responsible for persisting the effective Config UI Model.
   */
  public final class DepartureFragment extends SequenceFragment
  {

    /**
     * Filled through setModel from the data mapping registered below, then read by the persist
     * task.
     */
    private Model model_;

    public DepartureFragment()
    {
      DadxActionTask dadxUIPersistTask = new DadxActionTask();
      add(new SimpleFragment(dadxUIPersistTask,""));
    }

    public void setModel(Model aModel)
    {
      model_ = aModel;
    }

    public Model getModel()
    {
      return model_;
    }

    public void registerDataMappings(DataMappingRegistry aMappingRegistry)
    {
      // Maps this fragment's "Model" property to DadxActionTask's "Model", handing the wizard's
      // edited model to the task that persists it.
      aMappingRegistry.addMapping(com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigFragment.DepartureFragment.class,
                                  "Model",
                                  com.ibm.etools.webservice.dadxtools.admin.tasks.DadxActionTask.class);
    }

  }

}
