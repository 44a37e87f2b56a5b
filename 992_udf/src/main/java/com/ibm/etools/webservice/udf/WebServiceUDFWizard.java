/*
 * Defines the Web Service UDF wizard for the command-fragment wizard framework: six pages
 * registered by string id, one data mapping, and the root fragment that orders pages and commands.
 * Each page factory and command receives the single WSUDFGeneratorModel created in the
 * constructor, so all steps read and write shared state. The flow is project, WSDL and schema
 * selection, then GenUDFModelCmd, UDF selection, a loop of ParameterPage instances, the summary
 * page and finally CreateUDFsCmd. The loop stops according to the model's selected-functions
 * vector.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.pages.ParameterPage;
import com.ibm.etools.webservice.udf.pages.ProjectSelectionPage;
import com.ibm.etools.webservice.udf.pages.SchemaSelectPage;
import com.ibm.etools.webservice.udf.pages.SummaryPage;
import com.ibm.etools.webservice.udf.pages.UDFSelectPage;
import com.ibm.etools.webservice.udf.pages.WsdlSelectionPage;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;
import org.eclipse.wst.command.internal.env.core.fragment.LoopCondition;
import org.eclipse.wst.command.internal.env.core.fragment.LoopFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.ui.widgets.CanFinishRegistry;
import org.eclipse.wst.command.internal.env.ui.widgets.CommandWidgetBinding;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * This class binds the pages and commands
 * of the Web Service UDF wizard.
 */
public class WebServiceUDFWizard implements CommandWidgetBinding
{
	/**
	 * Used as the id of fragments that run a command and show no page.
	 */
	private static String EMPTY_STRING = "";

	/**
	 * Shared by reference with every page and command this instance creates, so a new wizard
	 * instance starts with a fresh model.
	 */
	WSUDFGeneratorModel model;

	public WebServiceUDFWizard()
	{
		model = new WSUDFGeneratorModel();
	}
	
	/****************************************************************************** This method
	 * registers the widgets used by this command fragment viewer framework.
	 *  
	 */
	public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
			
		// Each id registered here must match a string passed to SimpleFragment in the fragment
		// classes below, or that step has no page.
		widgetRegistry.add("ProjectSelectionPage", WSUDFMessages._UI_DBSELECTTITLE, WSUDFMessages._UI_DBSELECTDESCR, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new ProjectSelectionPage(model);
			}
		});
		
		widgetRegistry.add("WsdlSelectionPage", WSUDFMessages.PAGE_TITLE_WSDL_SELECTION, WSUDFMessages.PAGE_DESC_WSDL_SELECTION, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new WsdlSelectionPage(model);
			}
		});
		
		widgetRegistry.add("SchemaSelectPage",WSUDFMessages.WSUDF_SCHEMA_SEL_TITLE, WSUDFMessages.WSUDF_SCHEMA_SEL_DESC, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new SchemaSelectPage(model);
			}
		});
		
		widgetRegistry.add("UDFSelectPage",WSUDFMessages._UI_UDFTITLE, WSUDFMessages._UI_UDFDESCR, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new UDFSelectPage(model);
			}
		});
		
		widgetRegistry.add("ParameterPage",WSUDFMessages._UI_PARAMTITLE, WSUDFMessages._UI_PARAMDESCR, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new ParameterPage(model);
			}
		});		
				
		widgetRegistry.add("SummaryPage",WSUDFMessages._UI_SUMMTITLE, WSUDFMessages._UI_SUMMDESCR, new WidgetContributorFactory() {
			public WidgetContributor create() {
				return new SummaryPage(model);
			}
		});
				
	}
	
	/****************************************************************************** This method
	 * registers data mapping for this wizard.
	 */
	public void registerDataMappings(DataMappingRegistry dataRegistry) {
		// The Class objects are looked up by name once and cached in static fields; a lookup
		// failure is rethrown as NoClassDefFoundError.
		if(pageIndexCommandClass == null) {
			try {
				pageIndexCommandClass = Class.forName("com.ibm.etools.webservice.udf.WebServiceUDFWizard$PageIndexCommand");
			} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
		}
		if(parameterPageClass == null) {
			try {
				parameterPageClass = Class.forName("com.ibm.etools.webservice.udf.pages.ParameterPage");
			} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
		}
		// Links the PageIndex property of PageIndexCommand to ParameterPage, so each parameter
		// page can learn which loop pass it belongs to.
		dataRegistry.addMapping(pageIndexCommandClass, "PageIndex", parameterPageClass);		
	}

	/**
	 * Registers no finish conditions.
	 */
	public void registerCanFinish(CanFinishRegistry registry)
	{
	}

	public CommandFragmentFactory create()
	{
		// Each create call builds a new root fragment, but all of them share this wizard's model.
		return new CommandFragmentFactory() {
			public CommandFragment create(){
				return new ClientRootCommandFragment(); 
			}
		};
	}
	
	static Class pageIndexCommandClass;
	static Class parameterPageClass;
	
	private class ClientRootCommandFragment extends SequenceFragment  {
		public ClientRootCommandFragment() {
			add(new SimpleFragment("ProjectSelectionPage"));
			add(new SimpleFragment("WsdlSelectionPage"));
			add(new SimpleFragment("SchemaSelectPage"));
			add(new SimpleFragment(new GenUDFModelCmd(model), EMPTY_STRING));
			add(new SimpleFragment("UDFSelectPage"));
			// Each pass runs LoopElementFragment; ParmPageLoopCondition decides when the passes
			// end.
			add(new LoopFragment(new LoopElementFragment(), new ParmPageLoopCondition()));
			add(new SimpleFragment("SummaryPage"));
			add(new SimpleFragment(new CreateUDFsCmd(model), EMPTY_STRING));
		}
	}

	private class LoopElementFragment extends SequenceFragment 
	{
		public LoopElementFragment() {
			// Runs before every ParameterPage, so the index is advanced before the page reads it.
			add(new SimpleFragment(new PageIndexCommand(),EMPTY_STRING));
			add(new SimpleFragment("ParameterPage"));
		}
	}

	private class PageIndexCommand  extends AbstractDataModelOperation 
	{
		/**
		 * Starts at -1 so that the first execute yields 0, the index of the first selected
		 * function.
		 */
		private int index = -1;
		public org.eclipse.core.runtime.IStatus execute(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException
		{

			index++;
			return Status.OK_STATUS;
		}
		
		/**
		 * Redo and undo move the counter with the wizard's forward and back navigation, so the
		 * index stays matched to the page being shown.
		 */
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			index++;
			return super.redo(monitor, info);
		}
		
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			index--;
			return super.undo(monitor, info);
		}
		
		public int getPageIndex()
		{
			return index;
		}
	}
	
	private class ParmPageLoopCondition implements LoopCondition 
	{
		public boolean evaluate(LoopFragment loop, CommandFragment nextToExecute)
		{
			// The result is true once the position of nextToExecute within the loop reaches size-1
			// of the selected functions. For example, 3 functions give a threshold of 2. An empty
			// vector gives -1, so the result is true on the first check, and null inputs give
			// false.
			boolean stop = false;
			if ((nextToExecute != null) && (loop != null) )
			{
				if ( ( model.getSelectedFunctionsVector() != null ) &&
					 ( loop.indexOf(nextToExecute) >= model.getSelectedFunctionsVector().size()-1 ) )
				{
					stop = true;
				}
			}
			return stop;
		}
	}
}
