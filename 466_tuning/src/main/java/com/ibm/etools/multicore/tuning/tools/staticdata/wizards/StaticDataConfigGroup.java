/*
 * Builds a two-column group of read-only combos for choosing a minimum and an ideal platform, each
 * followed by a wrapped explanation label, and keeps the owning wizard page's completion state and
 * message in step with the two choices. createControl must run before the other public methods,
 * because it creates the composite and combos they use. Each combo carries its platform array as
 * widget data, so a selection index maps straight back to a StaticDataPlatform. Changing either
 * combo re-runs validation, which rejects a non-AUTO minimum that comes later in enum order than a
 * non-AUTO ideal.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollectionOptions;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataPlatform;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataPlatform.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class StaticDataConfigGroup {
	
	private final WizardPage wizardPage;

	private Combo minCombo;
	private Label minLabel;
	private Label minExplainLabel;
	private Combo idealCombo;
	private Label idealLabel;
	private Label idealExplainLabel;
	private Composite page;
	/**
	 * Holds the page's message as it was when this group was constructed, so validate can restore
	 * it after an error message has been shown.
	 */
	private String normalMessage;
	
	public StaticDataConfigGroup(WizardPage wizardPage) {
		this.wizardPage = wizardPage;
		// This must be read here, before validate first overwrites the page message.
		normalMessage = wizardPage.getMessage();
	}
	
	public Control createControl(Composite parent) {
		GridData data;
		page = new Composite(parent, SWT.NONE);
		page.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).create());
		
		minLabel = new Label(page, SWT.NONE);
		minLabel.setText(Messages.NL_StaticDataConfigGroup_min + "   "); //$NON-NLS-1$
		minLabel.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.grabExcessHorizontalSpace = true;
		
		minCombo = new Combo(page, SWT.READ_ONLY);
		minCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		fillCombo(minCombo, List.MIN);
		
		minExplainLabel = new Label(page, SWT.WRAP);
		minExplainLabel.setText(Messages.NL_StaticDataConfigGroup_minDesc);
		minExplainLabel.setLayoutData(data = new GridData());
		data.horizontalIndent = 25;
		data.widthHint = 250;
		data.horizontalSpan = 2;
			
		idealLabel = new Label(page, SWT.NONE);
		idealLabel.setText(Messages.NL_StaticDataConfigGroup_ideal + "   "); //$NON-NLS-1$
		idealLabel.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.grabExcessHorizontalSpace = true;
		data.verticalIndent = 40;
		
		idealCombo = new Combo(page, SWT.READ_ONLY);
		idealCombo.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.verticalIndent = 40;

		fillCombo(idealCombo, List.IDEAL);
		
		idealExplainLabel = new Label(page, SWT.WRAP);
		idealExplainLabel.setText(Messages.NL_StaticDataConfigGroup_idealDesc);
		idealExplainLabel.setLayoutData(data = new GridData());
		data.horizontalIndent = 25;
		data.widthHint = 250;
		data.horizontalSpan = 2;
		
		return page;
	}
	
	/**
	 * Stores the platform array as the combo's data before adding the labels, so combo index i
	 * always names platformList[i]; the first entry becomes the default selection.
	 */
	private void fillCombo(Combo combo, List list) {
		StaticDataPlatform[] platformList = StaticDataPlatform.getList(list);
		combo.setData(platformList);
		for (StaticDataPlatform platform : platformList) {
			combo.add(platform.getDisplay(list));
		}
		combo.select(0);
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validate();
			}
		});
	}

	/**
	 * Starts by marking the page complete and restoring the normal message, so an earlier error
	 * disappears as soon as the pair becomes valid again. AUTO on either side skips the order
	 * check. For example, a minimum with ordinal 3 and an ideal with ordinal 1 gives 3 > 1, so the
	 * page is marked incomplete and the error is shown.
	 */
	private boolean validate() {
		wizardPage.setPageComplete(true);
		wizardPage.setMessage(normalMessage);
		
		StaticDataPlatform min = getMinimumPlatform();
		StaticDataPlatform ideal = getIdealPlatform();

		if (min != StaticDataPlatform.AUTO && ideal != StaticDataPlatform.AUTO) {
			if (min.ordinal() > ideal.ordinal()) {
				wizardPage.setPageComplete(false);
				wizardPage.setMessage(Messages.NL_StaticDataConfigGroup_errorMessage, IMessageProvider.ERROR);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Builds a fresh options object from the current selections of both combos.
	 */
	public StaticDataCollectionOptions getCollectionOptions() {
		StaticDataCollectionOptions options = new StaticDataCollectionOptions();
		options.setIdealPlatform(getIdealPlatform());
		options.setMinPlatform(getMinimumPlatform());
		return options;
	}
	
	public void initializeFromOptions(StaticDataCollectionOptions options) {
		initializeCombo(minCombo, options.getMinPlatform());
		initializeCombo(idealCombo, options.getIdealPlatform());
	}
	
	/**
	 * Finds the platform by identity in the combo's stored array; if it is absent, the current
	 * selection is left as it was. Combo.select sends no selection event, so validation does not
	 * run here.
	 */
	private void initializeCombo(Combo combo, StaticDataPlatform platform) {
		StaticDataPlatform[] data = (StaticDataPlatform[]) combo.getData();
		for (int i=0; i<data.length; i++) {
			if (data[i] == platform) {
				combo.select(i);
				return;
			}
		}
	}
	
	public Control getControl() {
		return page;
	}
	
	/**
	 * Only the direct children are changed; the composite itself keeps its state.
	 */
	public void setEnabled(boolean enabled) {
		for (Control child : page.getChildren()) {
			child.setEnabled(enabled);
		}
	}
	
	public void setVisible(boolean visible) {
		for (Control child : page.getChildren()) {
			child.setVisible(visible);
		}
	}
	
	/**
	 * Relies on a selection existing, which fillCombo provides by selecting index 0 once the combo
	 * has entries.
	 */
	private static StaticDataPlatform getPlatform(Combo combo) {
		StaticDataPlatform[] data = (StaticDataPlatform[]) combo.getData();
		return data[combo.getSelectionIndex()];
	}
	
	public StaticDataPlatform getMinimumPlatform() {
		return getPlatform(minCombo);
	}
	
	public StaticDataPlatform getIdealPlatform() {
		return getPlatform(idealCombo);
	}

	
}
