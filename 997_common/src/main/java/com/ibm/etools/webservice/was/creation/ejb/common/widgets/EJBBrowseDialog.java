/*
 * A modal dialog lets the user pick an enterprise bean, first by choosing an EAR project in a
 * combo and then a bean row in a table. The constructor gathers the EAR runtimes. createDialogArea
 * builds the widgets and fills the table for the first EAR. setBeanList refills two parallel
 * vectors of bean names and owning project names, one entry per table row. The selection listeners
 * record the chosen row index. getSelectedBean and getSelectedProject read both vectors at that
 * index. okPressed keeps the dialog open until a row has been chosen.
 */
package com.ibm.etools.webservice.was.creation.ejb.common.widgets;

import com.ibm.env.common.MessageUtils;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.cache.eclipse.EJBProjectResources;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

import java.util.Collections;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class EJBBrowseDialog extends Dialog {
	private Combo earList;

	private EJBTableViewer beanList;

	/**
	 * These runtimes are in the same order as the combo items, so the combo's selection index is
	 * used directly as an index into this array.
	 */
	EARNatureRuntime[] earProjects;

	Label status;

	/**
	 * A null value means no row is chosen. It is reset whenever the EAR changes, so an old index
	 * never points into the new vectors.
	 */
	Integer selectedBeanIndex = null;

	/**
	 * Entry i here and entry i in ejbProjectNames both describe table row i.
	 */
	private Vector ejbBeanNames;

	private Vector ejbProjectNames;

	private MessageUtils msgUtils_ = new MessageUtils("com.ibm.etools.webservice.was.creation.ejb.common.plugin", this);

	/**
	 * @param shell
	 * @param project
	 */
	public EJBBrowseDialog(Shell shell, IProject project) {
		// If the project is null, earProjects stays null, and the later uses check for that.
		super(shell);
		if (project != null) {
			try {
				// If the EAR lookup throws, the EJB-specific EAR lookup is used instead.
				earProjects = J2EEUtils.getEARProjects(project);
			} catch (Exception e) {
				earProjects = J2EEUtils.getEJBEARProjects(project);
			}
		}
	}

	/**
	 * Returns null until a table row has been selected.
	 */
	public String getSelectedBean() {
		String selectedBean = null;
		if (selectedBeanIndex != null) {
			selectedBean = (String) ejbBeanNames.elementAt(selectedBeanIndex.intValue());
		}
		return selectedBean;
	}
	
	public String getSelectedProject() {
		String projectName = null;
		if (selectedBeanIndex != null) {
			projectName = (String) ejbProjectNames.elementAt(selectedBeanIndex.intValue());
		}
		return projectName;
	}  

	protected Control createContents(Composite parent) {
		Composite comp = (Composite) super.createContents(parent);
		// The shell is sized to 400 by 300 after the default contents are built, which overrides
		// the computed size.
		parent.getShell().setSize(400, 300);

		return comp;
	}

	protected Control createDialogArea(Composite parent) {
		Shell thisShell = parent.getShell();
		if (thisShell == null)
			thisShell = this.createShell();

		thisShell.setText(msgUtils_.getMessage("DIALOG_TITLE_EJB"));

		Composite composite = (Composite) super.createDialogArea(parent);

		// Setup the project name list
		Composite projectComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		projectComposite.setLayout(layout);
		projectComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label earLabel = new Label(projectComposite, SWT.NONE);
		earLabel.setText(msgUtils_.getMessage("LABEL_EAR_PROJECTS"));

		earList = new Combo(projectComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		earList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Choosing another EAR rebuilds the table, hides the warning and clears the selection, so
		// the user must pick a row again.
		earList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				Combo widget = (Combo) evt.widget;
				setBeanList(earProjects[widget.getSelectionIndex()]);
				status.setVisible(false);
				selectedBeanIndex = null;
			}
		});
		addEARNamesToList();

		earList.setToolTipText(msgUtils_.getMessage("TOOLTIP_EAR_PROJECTS"));

		// Setup the Bean list
		Group beanComposite = new Group(composite, SWT.NONE);

		layout = new GridLayout();
		beanComposite.setLayout(layout);
		beanComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		beanComposite.setText(msgUtils_.getMessage("LABEL_EJB_BEAN_NAME"));

		beanList = new EJBTableViewer(beanComposite);

		Table beanTable = beanList.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 30;
		beanTable.setLayoutData(gd);
		beanTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				Table table = (Table) evt.widget;
				status.setVisible(false);
				selectedBeanIndex = new Integer(table.getSelectionIndex());
			}
		});
		beanTable.setToolTipText(msgUtils_.getMessage("TOOLTIP_TABLE_BEAN_NAMES"));

		// This loads the first EAR's beans, which matches the text addEARNamesToList shows in the
		// combo.
		if (earProjects != null && earProjects.length > 0) {
			setBeanList(earProjects[0]);
		}

		// The two columns are packed after the rows are loaded, so their widths fit the bean and
		// project names.
		beanTable.getColumn(0).pack();
		beanTable.getColumn(1).pack();

		Label spacer = new Label(composite, SWT.NONE);
		spacer.setText("");

		// The listeners above use status only when an event fires, which happens after it has been
		// created here.
		status = new Label(composite, SWT.NONE);
		status.setText(msgUtils_.getMessage("DIALOG_MSG_EJB_NOT_SELECTED"));
		status.setVisible(false);
		Color red = new Color(thisShell.getDisplay(), 255, 0, 0);
		status.setForeground(red);

		Dialog.applyDialogFont(parent);

		return composite;
	}

	private void addEARNamesToList() {
		if (earProjects != null && earProjects.length > 0) {
			for (int i = 0; i < earProjects.length; i++) {
				earList.add(earProjects[i].getProject().getName());
			}
			earList.setText(earList.getItem(0));
		}
	}

	final void setBeanList(EARNatureRuntime earProject) {
		// Get the Project names
		Vector ejbProjects = J2EEUtils.getEJBProjects(earProject);

		// Set the list to empty
		Table beanTable = (Table) beanList.getTable();
		beanTable.removeAll();

		// Fresh vectors are built on each call, so beans from a previously chosen EAR do not
		// remain.
		ejbBeanNames = new Vector();
		ejbProjectNames = new Vector();
		for (int i = 0; i < ejbProjects.size(); i++) {

			EJBNatureRuntime ejbNature = (EJBNatureRuntime) ejbProjects.elementAt(i);

			// Open the ejb-jar.xml
			EJBProjectResources ejbResource = new EJBProjectResources(ejbNature.getProject());
			EJBJar jar = ejbResource.getEJBJar();

			// Get the bean names in the project
			Vector beans = J2EEUtils.getBeanNames(jar);
			String projectName = ejbNature.getProject().getName();

			ejbBeanNames.addAll(beans);
			// The project name is repeated once per bean to keep the vectors aligned. For example,
			// a project "A" with 3 beans appends "A" three times.
			ejbProjectNames.addAll(Collections.nCopies(beans.size(), projectName));
			// The descriptor resources are cleaned up once the names have been copied out.
			ejbResource.cleanup();
		}

		beanList.setData(ejbBeanNames, ejbProjectNames);
		beanList.setInput(ejbBeanNames);
	}

	protected void okPressed() {
		// Without a selection, the red warning is shown and the dialog stays open.
		if (selectedBeanIndex == null) {
			status.setVisible(true);
		} else {
			setReturnCode(Window.OK);
			close();
		}
	}

	private static String getMessage(String key) {
		return WebServiceConsumptionUIPlugin.getMessage(key);
	}

	private static String getMessage(String key, Object[] args) {
		return WebServiceConsumptionUIPlugin.getMessage(key, args);
	}
}
