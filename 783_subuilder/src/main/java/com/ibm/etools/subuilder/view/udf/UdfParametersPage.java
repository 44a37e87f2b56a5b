/*
 * Builds a workbench property page that lists the parameters of a user-defined function stored in
 * a file resource. createContents loads the first RLUDF from the selected file. For functions
 * whose language is not Java or COMPJAVA, it registers the page with UdfPropertyViewMgr, builds a
 * description label and a view-only parameter table from ParameterGUIFactory, and has the
 * property-view assist fill that table. setTableData adds one parameter at a time to the
 * RoutineParameterUtil shared with the table and then refreshes the viewer. Java functions get an
 * empty page.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.mgr.UdfPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class UdfParametersPage extends PropertyPage implements IUdfParametersPanel{
	
	protected Label tabDesc;
	protected boolean dirty = false;
	protected boolean isJAVAUDF = false;
	protected boolean allowLOB;
	protected boolean clearDisabled;
	protected String lang;
	protected RLUDF theUDF;
	protected AParameterGUI paramGUI = null;
  protected boolean disablePanel = false;
  
	protected int os = -1;
	/**
	 * Row store shared by the table built in createParameterGUI and by setTableData; it is null
	 * until that table is built.
	 */
	protected RoutineParameterUtil rpu;
	
	
	protected Control createContents(Composite parent) {
		IAdaptable input = getElement();
		
		if (input instanceof IFile){
			Iterator i = ((List)RSCCoreUIUtil.loadDoc((IResource)input).getContents()).iterator();
			while (i.hasNext()){
				Object o = i.next();
				if (o instanceof RLUDF){
					theUDF = (RLUDF)o;
					break;
				}
			}
				
		}
		// Same test as on the options page: Java or COMPJAVA in any case marks the function as
		// Java.
		lang = ((RLRoutine)theUDF).getLanguage();
		if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA")) {
			isJAVAUDF = true;
		}
		
		Composite top = new Composite(parent, SWT.NONE);
	
		GridLayout layout = new GridLayout();
		layout.numColumns=1;
		layout.verticalSpacing=12; 
		top.setLayout(layout);
		
		// For Java functions none of the registering or widget-building calls below run, so
		// paramGUI and rpu stay null for them.
		if (!isJAVAUDF){
			
			SUBuilderUtilityImpl.setDCFolder(theUDF);
			UdfPropertyViewMgr.getInstance().setUDFParametersPage(this);
			os = UdfPropertyViewMgr.getInstance().getOs();

			allowLOB = true;
			clearDisabled = true;
			if (os == 3) {
				if (lang.equalsIgnoreCase("Java")){
					allowLOB = false;
				}
			} 
			
			// The table must exist before the assist copies the parameters into the page.
			createDescLabel(top);
			createParameterGUI(top);
			UdfPropertyViewMgr.getInstance().getPropertyViewAssist().copyParametersDataToPanel(theUDF);			
		
			viewOnly();
		}											
		return top;
	}
	
	protected void createDescLabel(Composite parent){
		String desc = null;
		
		if (isJAVAUDF||lang.equalsIgnoreCase("SQL")||lang.equalsIgnoreCase("C")){
			desc = CMResources.getString(716);
		} else {
			desc = CMResources.getString(717); 
		}
		tabDesc = new Label(parent, SWT.LEFT);			
		tabDesc.setText(desc);
		GridData gdata = new GridData();
		gdata.horizontalSpan = 2;
		gdata.horizontalAlignment = GridData.FILL;
		gdata.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(gdata);
	}
	
	protected void createParameterGUI(Composite parent){
		GridData gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.verticalAlignment = GridData.FILL;
		gdata.widthHint = 100; //hint is used as the table width
		gdata.heightHint = 100;
		gdata.grabExcessHorizontalSpace = true;
		gdata.grabExcessVerticalSpace = true;
			
		rpu = new RoutineParameterUtil();
		
		// The rpu instance passed to the factory is the one setTableData later adds to, so the
		// table and this page work on the same rows.
		paramGUI = ParameterGUIFactory.getInstance().createParameterGUI(parent, SWT.NONE, theUDF, os, lang, 1, rpu);
		paramGUI.createGUI();
		paramGUI.viewOnly();
		paramGUI.getParamGUI().setLayoutData(gdata);
		
		// Recomputes the column widths every time the SWT table is resized, so the columns keep
		// fitting the new width.
		paramGUI.getTable().getTable().addListener(SWT.Resize, new Listener(){
					public void handleEvent(Event e){
						paramGUI.resetColumnWidths();
						
					}
					
				});
		
		
	}

		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#isPanelDirty()
		 */
		public boolean isPanelDirty(){
			  return false;			
		}
		


		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#setPanelDirty(boolean)
		 */
		public void setPanelDirty(boolean b) {
		}

		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#setTableData(com.ibm.etools.rlogic.RLParameter)
		 */
		public void setTableData(RLParameter p) {
			// Wraps the model parameter in a RoutineParameter, appends it to the shared rows and
			// refreshes the viewer so the row shows up; this needs createParameterGUI to have run.
			RoutineParameter rtParm = new RoutineParameter(p);
			rpu.add(rtParm);
			((StructuredViewer)paramGUI.getTable()).refresh();
		}


		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#disablePanel()
		 */
		public boolean disablePanel() {
			return disablePanel;

		}
	
		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#disablePanel(boolean)
		 */
		public void disablePanel(boolean disabled) {
		}

		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#viewOnly()
		 */
		public void viewOnly() {
		}


		/**
		 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfParametersPanel#getRlUDF()
		 */
		public RLUDF getRlUDF() {
			return theUDF;
		}

}
