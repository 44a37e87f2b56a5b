/*
 * A wizard page that shows the project name read-only and lets the user choose a J2EE level from a
 * combo. The combo reports each choice through j2EESelectionChanged, which sets page completion
 * and writes the level into the wizard's WebProjectInfo. processDone later copies the same level
 * onto a WebFacingProjectDefinition. createControl must run before the other methods, since they
 * use the text field and combo it builds.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.wizard.common.IJ2EESelectionChanged;
import com.ibm.etools.webfacing.wizard.common.J2EESelectionCombo;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.itp.wt.ui.WebProjectWizard;
import com.ibm.iwt.webproject.WebProjectInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class J2EESelectionPage extends WebFacingPage implements IJ2EESelectionChanged
{

	private Text tProjectName = null;
	private J2EESelectionCombo j2eeCombo = null;
	private boolean firstTime = true;

	private static final String copyRight = new String(
			"(C) Copyright Sample Vendor 2002-2003 all rights reserved");

	public J2EESelectionPage()
	{
		super("J2EE Level");
		setTitle(NLText.getString("J2EE_SETTING_PAGE"));
		setDescription(NLText.getString("J2EE_SELECTION_TITLE"));
		setImageDescriptor(WebFacingImagePlugin.NEW_WZ);
		// The page starts incomplete; only a recognised level reported by the combo completes it.
		setPageComplete(false);
	}

	public void createControl(Composite parent)
	{
		Composite c = null;
		Label l = null;

		c = new Composite(parent, SWT.NULL);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 5;
		layout.marginWidth = 10;
		c.setLayout(layout);

		Composite c2 = new Composite(c, SWT.NULL);
		c2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		c2.setLayout(layout2);

		l = new Label(c2, SWT.NULL);
		l.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		l.setText(NLText.getString("PROJECT"));

		tProjectName = new Text(c2, SWT.BORDER | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		tProjectName.setLayoutData(gd);

		Composite c3 = new Composite(c, SWT.NULL);
		// Passing this page as the listener routes every level change to j2EESelectionChanged.
		j2eeCombo = new J2EESelectionCombo(c3, this, true);

		WFHelp.setHelp(c,WebFacingPlugin.HELPPREFIX + "pj2e0000");
		setControl(c);
	}

	/**
	 * For "1.3" or "1.2" the page is complete; any other string, such as "1.4", leaves it
	 * incomplete, and a null level throws on equals.
	 */
	public void j2EESelectionChanged(String level)
	{
		if (level.equals("1.3"))
		{

			setPageComplete(true);
		}
		else if (level.equals("1.2"))
		{

			setPageComplete(true);
		}
		else
		{

			setPageComplete(false);
		}

		// The info is looked up again on each change and written whatever the level. A wizard that
		// is not a WebProjectWizard would cause a ClassCastException.
		webProjectInfo = ((WebProjectWizard) getWizard()).getWebProjectInfo();

		webProjectInfo.setJ2EELevel(j2eeCombo.getJ2EELevelForWebInfo());
	}

	public void processDone(Object selection)
	{
		// Any other selection type is ignored, so no level is recorded.
		if (selection instanceof WebFacingProjectDefinition)
		{
			WebFacingProjectDefinition def = (WebFacingProjectDefinition) selection;
			def.setProjectJ2EELevel(j2eeCombo.getJ2EELevelForWebInfo());
		}
	}

	public void setVisible(boolean visible)
	{
		if (visible)
		{
			setErrorMessage(null);
			// The name from WebFacingProjectPage wins; the inherited fprojectName is used only
			// when that page is absent.
			WebFacingProjectPage page = (WebFacingProjectPage) getWizard()
					.getPage("WebFacingProjectPage");
			if (page != null)
			{
				tProjectName.setText(page.getProjectName());
			}
			else if (fprojectName != null)
			{
				tProjectName.setText(fprojectName);
			}
		}

		super.setVisible(visible);

		// Focus is requested only after super.setVisible has shown the page.
		if (visible)
		{
			j2eeCombo.setFocus();
		}
	}

	protected WebProjectInfo webProjectInfo = null;

	public void setJ2eeSelection(String j2eeSelection)
	{
		// A call made before createControl builds the combo is dropped.
		if (j2eeCombo != null)
		{
			j2eeCombo.setJ2EESelection(j2eeSelection);
		}
	}

}
