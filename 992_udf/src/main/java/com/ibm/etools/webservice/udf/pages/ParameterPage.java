package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.sqlwizard.utils.PageContainerFillLayout;
import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import com.ibm.etools.b2b.gui.Workbook;

/**
 * <p>This page contains three pages (tabs) depicting parameter related values
 * with possible edit support </p>
 */
public class ParameterPage extends SimpleWidgetDataContributor
{

	/** The <code>Model</code> that contains the entire UDF generator model */
	private WSUDFGeneratorModel model;

	/** The index of the <code>Function</code> currently being displayed */
	private int pageIndex;

	/** The <code>Function</code> of the current tab */
	private WSFunction function;

	/** The <code>Workbook</code> that holds the option tabs */
	private Workbook workbook;

	/** The <code>GeneralOptionsTab</code> general options page UDF metadata */
	private GeneralOptionsTab generalTab;

	/** The <code>ParameterTab</code> parameter options page of UDF metadata */
	private ParameterTab parameterTab;

	/** The <code>AdvancedOptionsTab</code> Advanced options page of UDF metadata */
	private AdvancedOptionsTab advOptTab;

	/**
	 * Constructs a <code>ParameterPage</code> instance
	 * @param model
	 * 			the UDF generator data model
	 */
	public ParameterPage(WSUDFGeneratorModel model)
	{
		super();
		this.model = model;
	}

	/**
	 * Set the page index
	 * @param index
	 * 			the <code>int</code> page index
	 */
	public void setPageIndex(int index)
	{
		// Must not run before addControls, which creates generalTab and parameterTab; an index
		// outside the selected-functions vector makes elementAt throw.
		pageIndex = index;
		// set the new function whenever the notebook page index changes
		function = (WSFunction) model.getSelectedFunctionsVector().elementAt(pageIndex);
		// forward the new function to the nested pages
		generalTab.setFunction(function);
		// The advanced tab is not updated here, unlike in internalize.
		parameterTab.setFunction(function);
	}

	/**
	 * Add controls and composite to the statusListener
	 * @param statusListener
	 * 			the <code>Listener</code> intrested in page status changes
	 * @return <code>WidgetDataEvents</code>
	 */
	public WidgetDataEvents addControls(Composite parent, Listener statusListener)
	{
		// With an index past the end of the selection, no tabs are built, and the fields stay null
		// for externalize and setPageIndex.
		if (pageIndex < model.getSelectedFunctionsVector().size())
		{
			this.workbook = new Workbook(parent);
			// Fixed margins and preferred size for the tab folder that holds the three tabs.
			PageContainerFillLayout pageCnrFillLayout = new PageContainerFillLayout(5, 5, 400, 350);
			//set up the function info for this page.
			function = (WSFunction) model.getSelectedFunctionsVector().elementAt(pageIndex);
			// add status listener to the nested general options pane
			generalTab = new GeneralOptionsTab(workbook.getClientComposite(), this, statusListener, function);

			// parameter pane has reference to the entire data model
			parameterTab = new ParameterTab(workbook.getClientComposite(), model, function);

			// The three tabs are created on the same client composite and added in the order
			// general, parameter, advanced.
			advOptTab = new AdvancedOptionsTab(workbook.getClientComposite(), function);

			workbook.addPage(generalTab, WSUDFMessages._UI_GENERALTITLE, null, WSUDFMessages._UI_GENERALDESCR);
			workbook.addPage(parameterTab, WSUDFMessages._UI_PARAMETERTITLE, null, WSUDFMessages._UI_PARAMETERDESCR);
			workbook.addPage(advOptTab, WSUDFMessages._UI_ADVOPTTITLE, null, WSUDFMessages._UI_ADVOPTDESCR);

			((TabFolder) workbook.getClientComposite().getParent()).setLayout(pageCnrFillLayout);

		}

		// Returned even when no controls were created.
		return this;
	}

	/**
	 * Transfer from GUI to model
	 */
	public void externalize()
	{
		// Copies only the name, comment and specific name; the other options are written into the
		// function directly as the controls change.
		function.setUDFName(generalTab.getUDFName());
		function.setUDFComment(generalTab.getUDFComment());
		function.setUDFSpecName(advOptTab.getSpecificName());
	}

	/**
	 * Transfer from model to GUI
	 */
	public void internalize()
	{
		Vector selFun = model.getSelectedFunctionsVector();
		// Nothing is done for a null or empty selection or an index past its end, and the previous
		// function stays current.
		if (selFun != null && selFun.size() > 0 && pageIndex < selFun.size())
		{
			function = (WSFunction) selFun.elementAt(pageIndex);
			// show the parameter format warning of the function, if any
			if (function.getParameterFormatMsg() != null)
				MessageDialog.openWarning(model.getShell(), WSUDFMessages._UI_WARNINGMSGTITLE, function.getParameterFormatMsg());	
			generalTab.setFunction(function);
			parameterTab.setFunction(function);
			advOptTab.setFunction(function);
		}
	}

	protected ParameterTab getParameterTab()
	{
		return parameterTab;
	}

	public IStatus getStatus()
	{
		IStatus status = Status.OK_STATUS;
		// Before addControls has built all three tabs the page reports OK.
		if (generalTab != null && parameterTab != null && advOptTab != null)
		{
			// The first tab with a non-null, non-OK status wins, in order general, parameter,
			// advanced.
			if (generalTab.getStatus() != null && !generalTab.getStatus().matches(Status.OK))
				status = generalTab.getStatus();
			else if (parameterTab.getStatus() != null && !parameterTab.getStatus().matches(Status.OK))
				status = parameterTab.getStatus();
			else
				if (advOptTab.getStatus() != null && !advOptTab.getStatus().matches(Status.OK))
					status = advOptTab.getStatus();
		}
		return status;
	}
}
