/*
 * Shows a read-only view of the structural feature selected in the mapping editor: its name, type,
 * namespace, wildcard process contents, occurrence bounds and usage. The set of rows depends on
 * the feature, so setInput calls relayout, which disposes the composite's children, rebuilds them
 * through createContents and then calls refresh. createContents stores the feature in eFeature,
 * and refresh reads it back to fill whichever text fields exist. createControls must run first,
 * because it saves the widget factory and the composite that the later rebuilds use.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;
import com.ibm.ccl.mapping.util.ModelUtils;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * A read-only section showing the name, type, namespace and occurrence
 * details of a structural feature.
 */
public class TypeSection extends AbstractMappingSection {

	public static final String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 5724T07 (C) Copyright Acme Software 2008" + " All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Each field is set only when its row is built. Fields from an earlier layout keep pointing at
	 * disposed widgets, which is why every use checks for disposal.
	 */
	protected Text textName, textNamespace, textType, textProcessContents, textUsage, textMinOccurs, textMaxOccurs;
	/**
	 * Taken from the model in createContents and reused by refresh without being fetched again.
	 */
	protected EStructuralFeature eFeature;
	/**
	 * Saved in createControls, because the add methods run again on each relayout.
	 */
	protected TabbedPropertySheetWidgetFactory factory;

	/**
	 * Stays null until createControls runs, and relayout does nothing before then.
	 */
	private Composite composite;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// A new selection can need different rows, so the controls are rebuilt before showing the
		// values.
		relayout();
	}

	/*
	 * This implementation re-creates the contents of the section. This is
	 * necessary because the the number of controls this section displays may
	 * vary depending on the state of its input.
	 */
	private void relayout() {
		// Redraw is turned off while widgets are disposed and recreated, then the parent is laid
		// out again and redraw turned back on.
		if (composite != null) {
			// hide all the widgets using redraw
			composite.getParent().setRedraw(false);

			// clean up and recreate contents
			if (!composite.isDisposed()) {
				Control[] children = composite.getChildren();
				for (int i = 0; i < children.length; i++) {
					children[i].dispose();
				}
			}
			// Rebuilds into the same composite, so its three-column layout from createControls
			// still applies.
			createContents(composite);

			// show adjusted contents using redraw
			composite.getParent().layout(true, true);
			composite.getParent().setRedraw(true);
			// The new widgets start empty, so refresh fills them from eFeature.
			refresh();
		}
	}

	public void enableControls(boolean enabled) {
		// Only the fields that were created and are still alive are changed, because each layout
		// builds just a subset of them.
		if (textName != null && !textName.isDisposed())
			textName.setEnabled(enabled);
		if (textType != null && !textType.isDisposed())
			textType.setEnabled(enabled);
		if (textNamespace != null && !textNamespace.isDisposed())
			textNamespace.setEnabled(enabled);
		if (textProcessContents != null && !textProcessContents.isDisposed())
			textProcessContents.setEnabled(enabled);
		if (textUsage != null && !textUsage.isDisposed())
			textUsage.setEnabled(enabled);
		if (textMinOccurs != null && !textMinOccurs.isDisposed())
			textMinOccurs.setEnabled(enabled);
		if (textMaxOccurs != null && !textMaxOccurs.isDisposed())
			textMaxOccurs.setEnabled(enabled);
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		factory = getWidgetFactory();

		// Three columns: a label, a status marker and a text field for each row.
		composite = factory.createFlatFormComposite(parent);
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 2;
		composite.setLayout(layout);

		createContents(composite);
	}

	private void createContents(Composite composite) {
		// Without a domain UI or a structural feature as the model, no rows are added and the
		// section stays empty.
		if (getDomainUI() == null) {
			return;
		}

		this.eFeature = getEStructuralFeature();
		if (this.eFeature == null) {
			return;
		}
		addNameControl(composite);
		// Mixed or simple content shows only the name. Wildcards show namespace and process
		// contents. Other features show type and namespace, plus occurrences for elements or usage
		// for anything else.
		if (XSDEcoreUtils.isMixedContent(this.eFeature) || XSDEcoreUtils.isSimpleContent(this.eFeature)) {
			// no-op
		} else if (XSDEcoreUtils.isWildcard(this.eFeature)) {
			addNamespaceControl(composite);
			addProcessContentsControl(composite);
			// repeating or unbounded wildcard
			if (this.eFeature.getUpperBound() > 1 || this.eFeature.getUpperBound() == -1) {
				// An upper bound of -1 means unbounded. For example, a bound of 1 adds no
				// occurrence rows, while 5 or -1 adds both min and max rows.
				addOccurrenceControls(composite);
			}
		} else {
			addTypeControl(composite);
			addNamespaceControl(composite);
			if (XSDEcoreUtils.isElement(this.eFeature)) {
				// repeating or unbounded element
				if (this.eFeature.getUpperBound() > 1 || this.eFeature.getUpperBound() == -1) {
					addOccurrenceControls(composite);
				}
			} else {
				// Non-element features get a usage row, which refresh fills from the lower bound.
				addUsageControl(composite);
			}
		}
	}

	/**
	 * Adds the name text control with the given text to the given parent
	 */
	protected void addNameControl(Composite parent) {
		// Every add method puts three cells in order, label then marker then text, to fill one row
		// of the three-column grid.
		CLabel nameLabel = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.name.title")); //$NON-NLS-1$
		GridData gd = new GridData();
		nameLabel.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textName = this.factory.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.FILL, GridData.CENTER, true, false);
		this.textName.setLayoutData(gd);
		// Made read-only because the section only displays the feature.
		this.textName.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textName, statusMarker);
	}

	/**
	 * Adds the type text control
	 */
	protected void addTypeControl(Composite parent) {
		CLabel typeLabel = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.type.title")); //$NON-NLS-1$
		GridData gd = new GridData();
		typeLabel.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textType = this.factory.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		this.textType.setLayoutData(gd);
		this.textType.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textType, statusMarker);
	}

	/**
	 * Adds the namespace text control with the given text to the given parent
	 */
	protected void addNamespaceControl(Composite parent) {
		CLabel label = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.namespace.title")); //$NON-NLS-1$
		GridData gd = new GridData();
		label.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textNamespace = this.factory.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		this.textNamespace.setLayoutData(gd);
		this.textNamespace.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textNamespace, statusMarker);
	}

	/**
	 * Adds the process contents text control to the given parent
	 */
	protected void addProcessContentsControl(Composite parent) {
		CLabel label = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.type.processcontents")); //$NON-NLS-1$
		GridData gd = new GridData();
		label.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textProcessContents = this.factory.createText(parent, ""); //$NON-NLS-1$
		gd = new GridData(GridData.FILL_HORIZONTAL);
		this.textProcessContents.setLayoutData(gd);
		this.textProcessContents.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textProcessContents, statusMarker);
	}

	/**
	 * Adds the usage text control to the given parent
	 */
	protected void addUsageControl(Composite parent) {
		CLabel label = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.type.usage")); //$NON-NLS-1$
		GridData gd = new GridData();
		label.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textUsage = this.factory.createText(parent, ""); //$NON-NLS-1$
		// Ten characters is enough for "optional" and "required", the only values refresh writes
		// here.
		textUsage.setTextLimit(10);
		gd = new GridData(GridData.GRAB_HORIZONTAL);
		this.textUsage.setLayoutData(gd);
		this.textUsage.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textUsage, statusMarker);
	}

	/**
	 * Adds both the minimum and maximum rows, so refresh can fill lower and upper bounds together.
	 */
	protected void addOccurrenceControls(Composite parent) {
		CLabel label = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.type.minoccurrence")); //$NON-NLS-1$
		GridData gd = new GridData();
		label.setLayoutData(gd);

		StatusMarker statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textMinOccurs = this.factory.createText(parent, ""); //$NON-NLS-1$
		textMinOccurs.setTextLimit(10);
		gd = new GridData(GridData.GRAB_HORIZONTAL);
		this.textMinOccurs.setLayoutData(gd);
		this.textMinOccurs.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textMinOccurs, statusMarker);

		label = factory.createCLabel(parent, getDomainUI().getUIMessages().getString("section.type.maxoccurrence")); //$NON-NLS-1$
		gd = new GridData();
		label.setLayoutData(gd);

		statusMarker = new StatusMarker(parent, SWT.NULL);
		this.textMaxOccurs = this.factory.createText(parent, ""); //$NON-NLS-1$
		this.textMaxOccurs.setLayoutData(gd);
		gd = new GridData(GridData.GRAB_HORIZONTAL);
		this.textMaxOccurs.setLayoutData(gd);
		this.textMaxOccurs.setEditable(false);
		fWidgetToStatusMarkerMap.put(this.textMaxOccurs, statusMarker);
	}

	/**
	 * Always false, matching the read-only text fields.
	 */
	public boolean isEditable() {
		return false;// Never editable at this point
	}

	@Override
	public void refresh() {
		super.refresh();

		IDomainUI domainUI = getDomainUI();
		String text = null;
		// Each block fills its field only if that widget exists and is alive, so fields left out
		// of the current layout are skipped.
		if (!(isDisposed(this.textName)) && domainUI != null) {
			text = ModelUtils.getDisplayName(this.eFeature, domainUI.getUITypeHandler());
			if (text != null)
				this.textName.setText(text);
			else
				this.textName.setText(""); //$NON-NLS-1$
		}

		if (!(isDisposed(this.textType))) {
			// With no domain UI the method returns here and every later field stays unfilled.
			if (domainUI == null)
				return;
			text = ModelUtils.getDisplayType(this.eFeature, domainUI.getUITypeHandler());
			// Removes a leading four-character "[ ] " marker. For example, "[ ] string" becomes
			// "string".
			if (text != null && text.startsWith("[ ] ")) //$NON-NLS-1$
				text = text.substring(4);
			this.textType.setText(text);
		}

		if (!(isDisposed(this.textNamespace))) {
			// The namespace comes from the feature's containing package. For wildcards it is
			// combined with the feature's wildcard list into one encoded string.
			text = BasicExtendedMetaData.INSTANCE.getNamespace(this.eFeature.getEContainingClass().getEPackage());
			if (XSDEcoreUtils.isWildcard(this.eFeature)) {
				List wc = BasicExtendedMetaData.INSTANCE.getWildcards(this.eFeature);
				text = BasicExtendedMetaData.getEncodedWildcards(text, wc);
			}
			if (text != null)
				this.textNamespace.setText(text);
			else
				this.textNamespace.setText(""); //$NON-NLS-1$
		}

		if (!(isDisposed(this.textProcessContents))) {
			if (XSDEcoreUtils.isWildcard(this.eFeature)) {
				// The processing kind indexes BasicExtendedMetaData.PROCESSING_KINDS to get the
				// displayed name.
				int i = BasicExtendedMetaData.INSTANCE.getProcessingKind(this.eFeature);
				this.textProcessContents.setText(BasicExtendedMetaData.PROCESSING_KINDS[i]);
			}
		}

		if (!(isDisposed(this.textMinOccurs))) {
			if (this.eFeature != null) {
				this.textMinOccurs.setText(String.valueOf(this.eFeature.getLowerBound()));
			}
		}

		if (!(isDisposed(this.textMaxOccurs))) {
			if (this.eFeature != null) {
				int i = this.eFeature.getUpperBound();
				// An upper bound of -1 shows as "unbounded". Any other bound shows as its number,
				// for example "3".
				if (i == -1)
					this.textMaxOccurs.setText("unbounded"); //$NON-NLS-1$
				else
					this.textMaxOccurs.setText(String.valueOf(i));
			}
		}

		if (!(isDisposed(this.textUsage))) {
			if (this.eFeature != null) {
				int i = this.eFeature.getLowerBound();
				// A lower bound of 0 shows "optional". Any other lower bound, such as 1, shows
				// "required".
				if (i == 0) {
					this.textUsage.setText("optional");
				} else {
					this.textUsage.setText("required");
				}
			}
		}
	}

	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0010";// $NON-NLS-1$
	}

	protected void updatePageLabel() {
		// Makes the tabbed property page re-read the selected edit part by going through the
		// mapping editor reached from the part's root. Nothing happens if the part, the editor or
		// the page is missing.
		EditPart selectedPart = getInputEditPart();

		AbstractMappingEditor editor = null;
		if (selectedPart != null) {
			editor = (AbstractMappingEditor) selectedPart.getRoot().getAdapter(MappingEditor.class);
			if (editor != null) {
				TabbedPropertySheetPage propPage = (TabbedPropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
				if (propPage != null) {
					// clear the selection first, then reselect the part
					propPage.selectionChanged(editor, new StructuredSelection());
					// An empty selection is sent first, so the part arrives as a new selection and
					// not a repeat of the current one.
					propPage.selectionChanged(editor, new StructuredSelection(selectedPart));
				}
			}
		}
	}

	/**
	 * Returns null for any model that is not a structural feature, which makes createContents add
	 * no rows.
	 */
	protected EStructuralFeature getEStructuralFeature() {
		EStructuralFeature result = null;
		Object obj = getModel();
		if ((obj instanceof EStructuralFeature)) {
			result = (EStructuralFeature) obj;
		}
		return result;
	}
}
