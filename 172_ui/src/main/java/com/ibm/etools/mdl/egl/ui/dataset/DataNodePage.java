/*
 * Provides an abstract wizard page that lets the user name the target project for the current
 * interface cluster and hosts the data-set editing widgets. createControl builds the pattern
 * description and project-name combo first, then the subclass-supplied technology source and
 * dataset composites. The page registers itself as their MdlListener. The combo's text is checked
 * on every edit, and only names that pass are written into the cluster that MdlContext's model
 * tool holds. setVisible refreshes the combo from that same cluster, so the cluster's project name
 * is the shared state between this page and any others.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.egl.ui.MdlNodePage;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.util.WidgetTool;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

public abstract class DataNodePage extends MdlNodePage implements MdlListener, ModifyListener 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Subclass-created and may be null; every use in createControl checks for null first.
	 */
	protected TechnologySourceComposite technologySourceComposite;
	protected DatasetComposite datasetComposite;
	protected Combo newApplicationName;

	public DataNodePage(String pageId, String helpId, String imageName)
	{
		super(pageId, helpId, imageName);
		progressPageId = 2;
	}

	/**
	 * Factory hooks for subclasses; returning null skips that composite without error.
	 */
	protected abstract TechnologySourceComposite createTechnologySourceComposite(Composite parent, Shell shell);
	protected abstract DatasetComposite createDatasetComposite(Composite parent, int style, DataSet dataset);

	/**
	 * The order matters: super must run first so getMainComposite() exists, and the pattern
	 * section is added before the composites so it appears above them in the grid.
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		Composite composite = getMainComposite();
		// The cast assumes the main composite was given a GridLayout.
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.marginWidth = 10;		

		createPatternDefinition(composite);

		technologySourceComposite = createTechnologySourceComposite(composite, getShell());
		if(technologySourceComposite != null)
			technologySourceComposite.addMdlListener(this);

		// Edits only the first data set, so the cluster must hold at least one or get(0) throws;
		// the composite starts hidden.
		datasetComposite = createDatasetComposite(composite, 1, (DataSet) getModel().getCluster().getDataSets().get(0));
		if(datasetComposite != null)
		{
			datasetComposite.addMdlListener(this);
			datasetComposite.setVisible(false);

		}
		// The editor data is reset with true only when the cluster has no interface cluster
		// extension and the first data set has no data source mapping; any existing setting passes
		// false.
		if (technologySourceComposite != null) {
			if ((getModel().getCluster().getInterfaceClusterExtension() == null)&&(((DataSet) getModel().getCluster().getDataSets().get(0)).getDataSourceMapping() == null))
				technologySourceComposite.resetEditorData(true);
			else
				technologySourceComposite.resetEditorData(false);
		}
	}

	protected void createPatternDefinition(Composite parent)
	{
		InterfaceCluster cluster = null;
		int subPatternCode = -1;

		cluster = MdlContext.getTechManager().getModelTool().getCluster();

		cluster.getSubPatterns();
		// The returned code indexes the pattern's configurations array directly, so it must be a
		// valid index.
		subPatternCode = MdlContext.getTechManager().getModelTool().getSubPattern(cluster);

		Pattern pattern = MdlContext.getPattern();
		// The same text, two leading newlines plus the resource string, is both stored on the
		// chosen configuration and shown in the label below.
		String patternDescription = "\n\n";
		patternDescription += MdlUIPlugin.getResourceString("_MULTI_PATTERN_DESCRIPTION");

		pattern.getConfigurations()[subPatternCode].setDescription(patternDescription);
		

		// choose pattern type
		WidgetTool.createLabel(parent, MdlUIPlugin.getResourceString("_CREATE_DATA_PARTS"));
		Composite composite = WidgetTool.createComposite(parent, 3, 1, true);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.marginWidth = 10;
		GridData data = null;

		Label label = new Label(composite, 8388608);
		label.setImage(MdlUIPlugin.getImage("dataParts.gif"));
		// In the three-column composite the image takes one column and the description the
		// remaining two.
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.horizontalSpan = 1;
		label.setLayoutData(data);

		Label text = new Label(composite, SWT.WRAP);
		text.setText(patternDescription);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		text.setLayoutData(data);
		
		Composite projectNameComposite = WidgetTool.createComposite(parent, 3, 1, false);
		WidgetTool.createLabel(projectNameComposite, MdlUIPlugin.getResourceString("_EGL_PROJECT_NAME"), 1);			

		// Default style, so the combo is editable and the user can type a name not in the list.
		newApplicationName = new Combo(projectNameComposite, SWT.NULL);			
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		newApplicationName.setLayoutData(data);		
		WorkbenchHelp.setHelp(newApplicationName,ContextIds.EGL_PROJECT_NAME);
		newApplicationName.setFocus();
		// The listener is attached before setText below, so setting the initial name already fires
		// modifyText and validates it.
		newApplicationName.addModifyListener(this);

		// The cluster's current project is left out of the drop-down items; it appears only as the
		// combo's text.
		Object[] objs = getProjects();
		for(int i=0;i<objs.length;i++)		
		{
			if(!((IProject)objs[i]).getName().equals(cluster.getProjectName()))
				newApplicationName.add(((IProject)objs[i]).getName());			
		}
		newApplicationName.setText(cluster.getProjectName());			

	}

	/**
	 * Runs on each keystroke. An empty name or "common" shows the empty-name error. Otherwise the
	 * text is checked as a Java package name: "1abc" gives an ERROR status and its message is
	 * shown, while "sales.app" passes and becomes the cluster's project name. A rejected name
	 * leaves the previous name in the cluster.
	 */
	public void modifyText(ModifyEvent e)
	{
		String str = newApplicationName.getText();
		if(str.equals("") || str.equals("common"))
		{
			setErrorMessage(MdlUIPlugin.getResourceString("_APP_NAME_EMPTY"));
		}
		else
		{
			if(!str.equals(""))
			{
				IStatus status = JavaConventions.validatePackageName(str);
				// The status message fills the single placeholder of the localized error text.
				String[] param = new String[1];
				param[0] = status.getMessage();
				// Only ERROR severity rejects the name; OK or WARNING statuses are accepted.
				if(status.getSeverity() == IStatus.ERROR)
				{
					setErrorMessage(MdlUIPlugin.getResourceString("_APP_NAME_ERROR",param));
				}					
				else
				{
					ModelTool modelTool = MdlContext.getTechManager().getModelTool();
					InterfaceCluster cluster = modelTool.getCluster();					
					cluster.setProjectName(str);
					// Clears any earlier error once a valid name has been stored.
					super.setErrorMessage(null);
				}
			}
		}
	}

	/**
	 * When shown, the page resyncs the combo with the cluster's project name, which another page
	 * may have changed.
	 */
	public void setVisible(boolean visible) 
	{
		if (visible)
		{
			ModelTool modelTool = MdlContext.getTechManager().getModelTool();
			InterfaceCluster cluster = modelTool.getCluster();
			// The listener is detached so this refresh neither re-validates nor writes the name
			// back into the model.
			newApplicationName.removeModifyListener(this);
			newApplicationName.setText(cluster.getProjectName());
			newApplicationName.addModifyListener(this);
		}

		super.setVisible(visible);
	}

	/**
	 * Returns every project in the workspace root, open or closed; the caller casts each element
	 * to IProject.
	 */
	protected Object[] getProjects()
	{
		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		return allProjects;
	}	
}
