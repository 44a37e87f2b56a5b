/*
 * Builds one editor composite per data set through the owning page's factory and stores each one
 * into the page's array by index. With more than one data set each editor becomes a tab labeled by
 * the set's "RecordName" color entry or its name. With exactly one the editor is placed directly,
 * and with none nothing is built. The notebook hides itself after building, and re-fires a fixed
 * set of child event messages with itself as source. resetEditorData(true) relabels the tabs with
 * data-set names.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.MdlEvent;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.widgets.TabFolderLayout;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.util.WidgetTool;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class NotebookComposite extends MdlComposite implements MdlListener, ContextIds {
public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Non-null only when there are two or more data sets; resetEditorData relies on this to detect
	 * the tabbed layout.
	 */
	private TabFolder dsTabFolders;	
	/**
	 * The page's array, written by index, so it needs at least as many slots as the cluster has
	 * data sets.
	 */
	private MdlComposite objectComposite[];
	private NotebookPage page;

	public NotebookComposite(Composite parent, int style, NotebookPage page) {
		super(parent, style);
		this.page = page;
		this.objectComposite = page.getDataNotebookComposite();

		GridLayout layout0 = new GridLayout();
		layout0.marginHeight = 0;
		layout0.marginWidth = 0;
		layout0.numColumns = 1;
		setLayout(layout0);
		GridData data0 = new GridData();
		data0.verticalAlignment = GridData.FILL;
		data0.horizontalAlignment = GridData.FILL;
		data0.horizontalSpan = 1;
		data0.grabExcessHorizontalSpace = true;
		setLayoutData(data0);
		createContents();
	}

	/**
	 * Looks up the shared model tool on every call instead of caching it.
	 */
	public ModelTool getModel() {
		return MdlContext.getTechManager().getModelTool();
	}


	protected void createContents() {

		EList dataSets = getModel().getCluster().getDataSets();
		int numberOfDS = dataSets.size();

		if (numberOfDS > 1) {
			dsTabFolders = new TabFolder(this, SWT.NULL);
			dsTabFolders.setLayoutData(new GridData(GridData.FILL_BOTH));
			dsTabFolders.setLayout(new TabFolderLayout());

			DataSet currentDataSet;
			for (int i = 0; i < numberOfDS; i++) {
				currentDataSet = (DataSet) dataSets.get(i);				
				// Children are parented to the tab folder, as a TabItem's control must be.
				objectComposite[i] = page.createDataNotebookComposite(dsTabFolders, SWT.NULL, currentDataSet);
				objectComposite[i].addMdlListener(this);
				String dsName = null;
				// A color map with RecordName "CustRec" labels the tab "CustRec"; a missing map or
				// key falls back to the data set's name.
				if (currentDataSet.getColors() != null)
					dsName = (String) currentDataSet.getColors().get("RecordName");
			
				if (dsName == null)
					dsName = currentDataSet.getName();
				
				TabItem dsTabItem = WidgetTool.createTabItem(dsTabFolders, dsName);
				dsTabItem.setImage(MdlUIPlugin.getImage("dataSet.gif"));
				dsTabItem.setControl(objectComposite[i]);
			}
		}
		else if (numberOfDS == 1){
			objectComposite[0] = page.createDataNotebookComposite(this, SWT.NULL, (DataSet) dataSets.get(0));
			objectComposite[0].addMdlListener(this);
		}
		
		// Starts hidden, so the owner has to show it.
		setVisible(false);	
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.MdlListener#handleMdlEvent(com.ibm.etools.mdl.egl.ui.MdlEvent)
	 */
	public void handleMdlEvent(MdlEvent event) {
		if (event.getMessage().equals("data set keys changed")){
			fireMdlEvent(this, "data set keys changed");
		}else if (event.getMessage().equals(
				"mapped data set"))
			fireMdlEvent(this, "mapped data set");
		else if (event.getMessage().equals(
				"not mapped data set"))
			fireMdlEvent(this, "not mapped data set");
		else if (event.getMessage().equals(
				"selected fields changed"))
			fireMdlEvent(this, "selected fields changed");
		else if (event.getMessage().equals(
				"data source from dataset"))
			fireMdlEvent(this, "data source from dataset");
		
		else if (event.getMessage().equals(
				"dataset mapped with no key"))
			fireMdlEvent(this, "dataset mapped with no key");
		
		else if (event.getMessage().equals("multi dataset mapped with no key")){			
			fireMdlEvent(this, "multi dataset mapped with no key", event.getParameter());
		}else if (event.getMessage().equals(
				"dataset mapped with key"))
			fireMdlEvent(this, "dataset mapped with key");
		else if (event.getMessage().equals(
				"egl file error in dataset"))
			fireMdlEvent(this, "egl file error in dataset");
		else if (event.getMessage().equals(
				"record name error in dataset"))
			fireMdlEvent(this, "record name error in dataset");
	}

	/**
	 * With false, nothing happens. With true in tabbed mode, each tab is renamed to its data set's
	 * name, replacing RecordName labels. Tabs and data sets are matched by index, so their counts
	 * must agree.
	 */
	public void resetEditorData(boolean override) {

		if (override) {
			ModelTool model = getModel();
			InterfaceCluster cluster = model.getCluster();
			
			// if multi ds, set datasetName on tab
			if (dsTabFolders != null) {
				int nbOfTab = dsTabFolders.getItemCount();
				for (int i = 0; i < nbOfTab; i++) {
					DataSet ds = (DataSet) cluster.getDataSets().get(i);
					dsTabFolders.getItem(i).setText(ds.getName());
					if (ds.getDataSetMapping() == null) {
					}
				}
			}
		}

		
	}

	/**
	 * Does nothing; there are no messages to reset.
	 */
	public void resetMessages() {

	}

}
