package com.ibm.etools.sca.internal.ui.controls.common.emf;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A section of a form whose widgets edit an EMF model; the section makes, fills and disposes
 * its widgets together, and the widgets hand it to the model updates they run.
 */
public class EMFSection {

	private final List<ControlWidget> widgets = new ArrayList<ControlWidget>();

	/** The toolkit the section makes its controls with, when it was given one. */
	protected FormToolkit toolkit;

	public EMFSection() {
	}

	/** A section that makes its controls with the toolkit. */
	public EMFSection(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	/** Makes the widgets' controls in the composite with the section's toolkit. */
	public void createControls(Composite composite) {
		createControls(composite, toolkit);
	}

	public void addWidget(ControlWidget widget) {
		widgets.add(widget);
	}

	/** The section's title; a section with a title is made as a collapsible form section. */
	private String sectionName;

	/** The columns of the section's own area (when it has a title). */
	private int columns = 2;

	/** The sections below this one, made after its widgets. */
	private final List<EMFSection> sections = new ArrayList<EMFSection>();

	/** The form section made for the title; null when the section has none (or no controls yet). */
	private Section section;

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}

	/** Adds a section below this one's widgets. */
	public void addSection(EMFSection child) {
		sections.add(child);
	}

	/** The sections below this one. */
	public List<EMFSection> getSections() {
		return sections;
	}

	/** The form section of the title (null when the section has no title or no controls yet). */
	public Section getSection() {
		return section;
	}

	/**
	 * The composite the section's widgets go in: for a titled section a new collapsible form
	 * section (spanning the parent's columns) and its client area; else the composite itself.
	 */
	protected Composite createSectionClient(Composite composite, FormToolkit toolkit) {
		if (sectionName == null) {
			return composite;
		}
		section = toolkit.createSection(composite, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		section.setText(sectionName);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Layout layout = composite.getLayout();
		if (layout instanceof GridLayout) {
			data.horizontalSpan = ((GridLayout) layout).numColumns;
		}
		section.setLayoutData(data);
		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(columns, false));
		section.setClient(client);
		section.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				reflow();
			}
		});
		return client;
	}

	public void createControls(Composite composite, FormToolkit toolkit) {
		createWidgets(createSectionClient(composite, toolkit), toolkit);
	}

	/** Makes the widgets' controls, then the sections below, in the client composite. */
	protected void createWidgets(Composite client, FormToolkit toolkit) {
		for (ControlWidget widget : widgets) {
			widget.createControls(client, toolkit, this);
		}
		for (EMFSection child : sections) {
			child.createControls(client, toolkit);
		}
	}

	public void populateControls() {
		for (ControlWidget widget : widgets) {
			widget.populateControl();
		}
		for (EMFSection child : sections) {
			child.populateControls();
		}
	}

	public void dispose() {
		for (ControlWidget widget : widgets) {
			widget.dispose();
		}
		for (EMFSection child : sections) {
			child.dispose();
		}
	}

	/** Lays the section out again after its contents or title changed (and the form around it). */
	public void reflow() {
		Control control = section;
		if (control == null) {
			return;
		}
		for (Control c = control; c != null; c = c.getParent()) {
			if (c instanceof Composite) {
				((Composite) c).layout(true, true);
			}
			if (c instanceof ScrolledForm) {
				((ScrolledForm) c).reflow(true);
				break;
			}
		}
	}

	/**
	 * Expands every titled section below this one when any of them is collapsed; else collapses
	 * them all.
	 */
	public void setSectionExpansion() {
		List<Section> all = new ArrayList<Section>();
		collectSections(all);
		boolean expand = false;
		for (Section s : all) {
			if (!s.isDisposed() && !s.isExpanded()) {
				expand = true;
			}
		}
		for (Section s : all) {
			if (!s.isDisposed()) {
				s.setExpanded(expand);
			}
		}
		if (section != null) {
			reflow();
		} else if (!all.isEmpty()) {
			for (EMFSection child : sections) {
				child.reflow();
			}
		}
	}

	private void collectSections(List<Section> all) {
		for (EMFSection child : sections) {
			if (child.section != null) {
				all.add(child.section);
			}
			child.collectSections(all);
		}
	}
}
