/*
 * Lets the user edit the database column that a Weblogic RDBMS bean maps to each CMP field.
 * Selecting exactly one CMP attribute in the section table fills a read-only name label and an
 * editable column text from the bean element, then attaches a text modify listener and a bean
 * property listener. Edits to the text run a SetDBMSColumnCommand on the edit model's command
 * stack, and "dbms-column" property changes from the bean are copied back into the text. The
 * shared updating_ flag keeps each direction from re-triggering the other.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.ui.presentation.SectionControlInitializer;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejb.ui.providers.AttributesAdapterFactoryContentProvider;
import com.ibm.etools.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.listener.BeanPropertyChangeListener;
import com.ibm.etools.weblogic.ejb.editor.command.SetDBMSColumnCommand;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WeblogicCmpFieldSection extends WeblogicCmpSectionAbstract implements IEJBConstants {

	// Cmp Field Details
	protected Label fieldNameLabel, fieldNameText, dbmsColumnLabel;

	protected Text dbmsColumnText;

	protected WeblogicRdbmsBeanElement beanElement;

	private BeanPropertyChangeListener beanlistener_;

	/**
	 * Set to true while one listener is pushing a change, so the other listener skips the echo
	 * that change causes.
	 */
	private boolean updating_ = false;

	/**
	 * Stays null until initializeSectionTable runs, and while it is null the modify listener runs
	 * no command.
	 */
	protected BasicCommandStack commandManager;

	/**
	 * Replaced on each selection so that it holds the selected attribute's name, and kept so that
	 * it can be removed before the next one is added.
	 */
	protected ModifyListener dbmsColumnListener;

	public WeblogicCmpFieldSection(Composite parent, int style,
			SectionControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public WeblogicCmpFieldSection(Composite parent, int style, String label,
			String description, SectionControlInitializer initializer) {
		super(parent, style, label, description, initializer);
	}

	public void setBeanElement(WeblogicRdbmsBeanElement bean) {
		beanElement = bean;
	}

	/**
	 * Both providers come from the same adapter factory of the editing domain, and the command
	 * stack is taken from the edit model here.
	 */
	protected void initializeSectionTable() {
		((StructuredViewer) sectionTable)
				.setContentProvider(new AttributesAdapterFactoryContentProvider(
						getEditingDomain().getAdapterFactory()));
		sectionTable
				.setLabelProvider(new AdapterFactoryLabelProvider(
						getEditingDomain().getAdapterFactory()));
		AbstractEditModel em = (AbstractEditModel) getEditModel();
		commandManager = em.getCommandStack();
	}

	protected void createSectionDetailsComposite(Composite parent) {
		detailsComposite = getWf().createComposite(parent);
		detailsComposite.setLayout(commonTwoColumnGridLayout());
		detailsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_VERTICAL));
		//CmpField Details
		fieldNameLabel = getWf()
				.createLabel(
						detailsComposite,
						new StringBuffer()
								.append(
										WeblogicEditorMessages
												.getString("WeblogicCmpFieldSection.field_name")).append(":").toString()); //$NON-NLS-1$
		// A label rather than a text, so the field name is shown but cannot be edited; the modify
		// listener reads it as the attribute name.
		fieldNameText = getWf().createLabel(detailsComposite, ""); //$NON-NLS-1$
		fieldNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		dbmsColumnLabel = getWf()
				.createLabel(
						detailsComposite,
						new StringBuffer()
								.append(
										WeblogicEditorMessages
												.getString("WeblogicCmpFieldSection.dbms_column")).append(":").toString()); //$NON-NLS-1$
		dbmsColumnText = getWf().createText(detailsComposite, ""); //$NON-NLS-1$
		dbmsColumnText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// empty filler row
		getWf().createLabel(detailsComposite, "");
		getWf().createLabel(detailsComposite, "");

		getWf().paintBordersFor(detailsComposite);

		setEnabled(detailsComposite, false);
	}

	protected void resetSectionDetails() {
		clearText(new Control[] { fieldNameText, dbmsColumnText });
	}

	protected void handleSectionTableItemSelected(ISelection selection) {

		super.handleSectionTableItemSelected(selection);
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;

		// Empty or multiple selections leave the details as they are.
		if (structuredSelection.size() == 1) {
			// Listeners come off before the text is cleared and refilled, so those setText calls
			// do not record commands; they go back on only once the new values are in place.
			disableAllModifyTextListeners();
			// Drops the previous bean listener, so at most one is registered from this section.
			if (beanlistener_ != null)
				beanElement.removePropertyChangeListener(beanlistener_);
			resetSectionDetails();
			CMPAttribute cmpAttribute = (CMPAttribute) structuredSelection
					.getFirstElement();
			fillCmpAttributeDetails(cmpAttribute);
			addChangeListener();
			enableAllModifyTextListeners(cmpAttribute.getName());
		}
	}

	protected void fillCmpAttributeDetails(CMPAttribute cmpAttribute) {

		fieldNameText.setText(cmpAttribute.getName());

		if (Log.isLoggable(1)) {
			if (dbmsColumnText == null)
				Log.trace("dbms is null");
			if (cmpAttribute == null)
				Log.trace("attribute is null");
			if (cmpAttribute.getName() == null)
				Log.trace("attribute is not null");

		}
		if (beanElement != null) {
			// Looks up the column by attribute name; without a bean element the text stays empty
			// from resetSectionDetails.
			dbmsColumnText.setText(beanElement.getMappedColumnName(cmpAttribute
					.getName()));
			Log.trace("beanElement is not null");
		} else {
			Log.trace("beanElement is null");
		}

	}

	protected void enableAllModifyTextListeners(String attributeName) {
		dbmsColumnListener = createModifyListener(attributeName);
		dbmsColumnText.addModifyListener(dbmsColumnListener);
		// The inherited listener, when present, is added after the column listener and removed in
		// the same pair.
		if (listener != null)
			dbmsColumnText.addModifyListener(listener);
	}

	protected void disableAllModifyTextListeners() {
		if (dbmsColumnListener != null)
			dbmsColumnText.removeModifyListener(dbmsColumnListener);
		if (listener != null)
			dbmsColumnText.removeModifyListener(listener);
	}

	protected ModifyListener createModifyListener(final String attributeName) {
		return new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					// The command runs only outside an update and when both the bean and the
					// command stack are set.
					if (!updating_ && beanElement != null
							&& commandManager != null) {
						updating_ = true;
						String dbms = dbmsColumnText.getText();
						SetDBMSColumnCommand cmd = new SetDBMSColumnCommand(
								beanElement, attributeName, dbms);
						commandManager.execute(cmd);
						updating_ = false;
					}
				} finally {
					updating_ = false;
				}
				// After the command, the mapping is also set directly, keyed by the name label's
				// text.
				beanElement.setMappedColumnName(fieldNameText.getText(),
						dbmsColumnText.getText());
			}
		};
	}

	/**
	 * addPropertyChangeListener is called on beanElement without a null check, so setBeanElement
	 * must come before the first single selection.
	 */
	protected void addChangeListener() {
		beanlistener_ = new BeanPropertyChangeListener(beanElement) {
			public void propertyChange(PropertyChangeEvent evt) {
				try {
					if (!updating_) {
						updating_ = true;
						// Only events from the bean this listener was built for are applied.
						if (beanElement != null && beanElement.equals(getBean())) {
							if ("dbms-column".equals(evt.getPropertyName())) {
								String dbms = (String) evt.getNewValue();

								// This setText fires the modify listener, but updating_ is true
								// here, so no command is run and the change does not loop back.
								dbmsColumnText.setText(dbms);
							}
						}
						updating_ = false;
					}
				} finally {
					updating_ = false;
				}
			}
		};
		beanElement.addPropertyChangeListener(beanlistener_);
	}
}
