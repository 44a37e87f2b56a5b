/*
 * Provides an abstract wizard page for the single-pattern data flow: it shows a multi-line pattern
 * description, a combo for picking the target web project, and a notebook of per-data-set editors.
 * It follows the same order as its node-page counterpart: super.createControl, then pattern
 * section, then the subclass technology composite, then the notebook from NotebookPage's factory.
 * Project-name edits are validated and written into the cluster held by MdlContext's model tool,
 * and setVisible pulls the name back from it. The drop-down lists only projects carrying the web
 * nature, plus the cluster's current project.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.util.WidgetTool;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.resource.ImageDescriptor;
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

public abstract class DataPage extends NotebookPage implements ModifyListener {
public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	protected TechnologySourceComposite technologySourceComposite;
	protected Combo newApplicationName;

	public DataPage(String pageId, String helpId, ImageDescriptor image, String imageName) {
		super(pageId, helpId, image, imageName);
		progressPageId = 2;
		// Holds one slot, which the notebook fills at index 0 when the cluster has a single data
		// set.
		dataNotebookComposite = new DatasetComposite[1];
	}

	protected abstract TechnologySourceComposite createTechnologySourceComposite(Composite parent, Shell shell);

	/**
	 * The pattern section must be built before the technology and notebook composites so it sits
	 * above them in the main composite's grid.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		Composite composite = getMainComposite();
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.marginWidth = 10;

		createPatternDefinition(composite);

		technologySourceComposite = createTechnologySourceComposite(composite, getShell());
		if (technologySourceComposite != null)
			technologySourceComposite.addMdlListener(this);

		// May return null; the page registers as listener only for a composite that exists.
		notebookComposite = createNotebookComposite(composite, this);
		if (notebookComposite != null) {
			notebookComposite.addMdlListener(this);
		}

		// The editor data is reset with true only when there is neither an interface cluster
		// extension nor a data source mapping on the first data set.
		if (technologySourceComposite != null) {
			if ((getModel().getCluster().getInterfaceClusterExtension() == null) && (((DataSet) getModel().getCluster().getDataSets().get(0)).getDataSourceMapping() == null))
				technologySourceComposite.resetEditorData(true);
			else
				technologySourceComposite.resetEditorData(false);
		}
	}

	protected void createPatternDefinition(Composite parent) {
		InterfaceCluster cluster = null;
		int subPatternCode = -1;

		cluster = MdlContext.getTechManager().getModelTool().getCluster();

		cluster.getSubPatterns();
		subPatternCode = MdlContext.getTechManager().getModelTool().getSubPattern(cluster);

		Pattern pattern = MdlContext.getPattern();
		// The first resource line is followed by a blank line, and lines two through six each
		// start on their own line.
		String patternDescription = MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE1");
		patternDescription += "\n\n" + MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE2");
		patternDescription += "\n" + MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE3");
		patternDescription += "\n" + MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE4");
		patternDescription += "\n" + MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE5");
		patternDescription += "\n" + MdlUIPlugin.getResourceString("_MONO_PATTERN_DESC_LINE6");

		// The code indexes configurations directly, so it must be in range.
		pattern.getConfigurations()[subPatternCode].setDescription(patternDescription);

		// choose pattern type
		String patternName = MdlUIPlugin.getResourceString("_MONO_WIZARD_DESC_LINE1");
		patternName += "\n" + MdlUIPlugin.getResourceString("_MONO_WIZARD_DESC_LINE2");
		WidgetTool.createLabel(parent, patternName);
		Composite composite = WidgetTool.createComposite(parent, 3, 1, true);
		GridData data = null;

		Label label = new Label(composite, 8388608);
		label.setImage(MdlUIPlugin.getImage("listDetailCreateExtractPattern.gif"));
		// In the three-column grid the image takes one column and the wrapped description the
		// other two.
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.horizontalSpan = 1;
		label.setLayoutData(data);

		Label text = new Label(composite, SWT.WRAP);
		text.setText(patternDescription);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		text.setLayoutData(data);

		Composite projectNameComposite = WidgetTool.createComposite(parent, 3, 1, false);
		WidgetTool.createLabel(projectNameComposite, MdlUIPlugin.getResourceString("_EGL_WEB_PROJECT_NAME"), 1);

		// Default style leaves the combo editable, so names outside the list can be typed.
		newApplicationName = new Combo(projectNameComposite, SWT.NULL);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		newApplicationName.setLayoutData(data);
		WorkbenchHelp.setHelp(newApplicationName, ContextIds.EGL_WEB_PROJECT_NAME);
		newApplicationName.setFocus();
		// Attached before the initial setText, so the starting name is validated at once.
		newApplicationName.addModifyListener(this);

		// The current project name is skipped while listing web projects and then appended last.
		// It therefore appears exactly once, even when it is not a web project.
		Object[] objs = getProjects();
		for (int i = 0; i < objs.length; i++) {
			if (!((IProject) objs[i]).getName().equals(cluster.getProjectName()))
				newApplicationName.add(((IProject) objs[i]).getName());
		}
		newApplicationName.add(cluster.getProjectName());
		newApplicationName.setText(cluster.getProjectName());

	}

	public void modifyText(ModifyEvent e) {
		String str = newApplicationName.getText();
		// An empty name or "common" is rejected with the empty-name message; anything else goes
		// through Java package-name validation.
		if (str.equals("") || str.equals("common")) {
			setErrorMessage(MdlUIPlugin.getResourceString("_APP_NAME_EMPTY"));
		} else {
			if (!str.equals("")) {
				IStatus status = JavaConventions.validatePackageName(str);
				String[] param = new String[1];
				param[0] = status.getMessage();
				// Only ERROR severity rejects; for example "2web" fails with the validator's
				// message, while "web.app" is stored as the cluster's project name.
				if (status.getSeverity() == IStatus.ERROR) {
					setErrorMessage(MdlUIPlugin.getResourceString("_APP_NAME_ERROR", param));
				} else {
					ModelTool modelTool = MdlContext.getTechManager().getModelTool();
					InterfaceCluster cluster = modelTool.getCluster();
					cluster.setProjectName(str);
					// A rejected name leaves the cluster unchanged and the error shown until a
					// valid name clears it.
					super.setErrorMessage(null);
				}
			}
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			ModelTool modelTool = MdlContext.getTechManager().getModelTool();
			InterfaceCluster cluster = modelTool.getCluster();
			// The listener is detached so refreshing the text from the model does not re-validate
			// or write it back.
			newApplicationName.removeModifyListener(this);
			newApplicationName.setText(cluster.getProjectName());
			newApplicationName.addModifyListener(this);
		}

		super.setVisible(visible);
	}

	//project name filter to select only webproject in project drop down list
	protected Object[] getProjects() {
		// getNature throws for projects that do not exist or are not open. Those exceptions are
		// swallowed, so such projects are just left out of the list.
		List filteredProjects = new ArrayList();
		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < allProjects.length; i++) {
			IProject tmp = allProjects[i];
			try {
				if (tmp.getNature("com.ibm.wtp.web.WebNature") != null)
					filteredProjects.add(tmp);
			} catch (Exception e) {
			}
		}
		// The result holds IProject elements only, matching the cast in createPatternDefinition.
		return filteredProjects.toArray();
	}
}
