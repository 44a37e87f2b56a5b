package com.ibm.etools.performance.optimize.ui.internal.widgets;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;

/**
 * A titled part of a results page: a form section with its label and description, a toolbar at
 * its top right for the actions added to it, and a client composite that the page fills (a
 * viewer). Create it with {@link #createControl(Composite)}, fill {@link #getComposite()}, add
 * actions, then {@link #update()}.
 */
public class OptimizeOverviewResultHeader {
	private final String label;
	private final String description;
	private final FormPage page;
	private Section section;
	private Composite client;
	private ToolBarManager toolBarManager;

	public OptimizeOverviewResultHeader(String headerLabel, String headerDescription, FormPage parentPage) {
		label = headerLabel;
		description = headerDescription;
		page = parentPage;
	}

	/**
	 * Creates the section, its toolbar and its client composite in the parent.
	 */
	public void createControl(Composite parent) {
		FormToolkit toolkit = page.getManagedForm().getToolkit();
		section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED);
		section.setText(label);
		section.setDescription(description);
		TableWrapDataFactory.fillDefaults(true).applyTo(section);

		toolBarManager = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);
		ToolBar toolBar = toolBarManager.createControl(section);
		section.setTextClient(toolBar);

		client = toolkit.createComposite(section);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(client);
		TableWrapDataFactory.fillDefaults(true).applyTo(client);
		section.setClient(client);
	}

	/**
	 * @return the composite the page puts this part's contents in
	 */
	public Composite getComposite() {
		return client;
	}

	public Section getSection() {
		return section;
	}

	/**
	 * Adds an action to the toolbar; it shows after {@link #update()}.
	 */
	public void addAction(IAction action) {
		toolBarManager.add(action);
	}

	/**
	 * Brings the toolbar up to date and lays the section out again.
	 */
	public void update() {
		if (toolBarManager != null) {
			toolBarManager.update(true);
		}
		if (section != null && !section.isDisposed()) {
			section.layout(true, true);
		}
	}

	public void dispose() {
		if (toolBarManager != null) {
			toolBarManager.dispose();
			toolBarManager = null;
		}
		if (section != null && !section.isDisposed()) {
			section.dispose();
		}
		section = null;
		client = null;
	}
}
