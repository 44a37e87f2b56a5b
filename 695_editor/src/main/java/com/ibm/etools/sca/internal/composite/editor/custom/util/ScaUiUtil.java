package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.PolicySetContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.QNameLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.RequiresContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.sheet.CustomSheetMessages;
import com.ibm.etools.sca.internal.ui.controls.common.intents.IntentQNameLabelProvider;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The property sheet's shared controls: the combos of the sections and the Requires (intents) and
 * Policy Sets tables with their add and remove buttons.
 */
public class ScaUiUtil {

	/** A flat combo of the form's look. */
	public static CCombo createCCombo(FormToolkit toolkit, Composite parent, int style) {
		return UIUtils.createCCombo(toolkit, parent, style);
	}

	/** The composite that holds the Requires and the Policy Sets tables side by side. */
	public static Composite createCompositeForRequiresAndPolicySets(FormToolkit toolkit, Composite parent) {
		Composite composite = toolkit.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		data.horizontalSpan = 2;
		composite.setLayoutData(data);
		return composite;
	}

	/** The Requires table: the element's intents, shown by name (a lock on locked ones). */
	public static AddRemoveTableControls createRequiresSection(FormToolkit toolkit, Composite parent) {
		AddRemoveTableControls controls = new AddRemoveTableControls(toolkit, subComposite(toolkit, parent),
				CustomSheetMessages.ScaUiUtil_Requires);
		controls.setContentProvider(new RequiresContentProvider());
		controls.setLabelProvider(new IntentQNameLabelProvider());
		return controls;
	}

	/** The Policy Sets table: the element's policy set names. */
	public static AddRemoveTableControls createPolicySetSection(FormToolkit toolkit, Composite parent) {
		AddRemoveTableControls controls = new AddRemoveTableControls(toolkit, subComposite(toolkit, parent),
				CustomSheetMessages.ScaUiUtil_PolicySets);
		controls.setContentProvider(new PolicySetContentProvider());
		controls.setLabelProvider(new QNameLabelProvider());
		return controls;
	}

	private static Composite subComposite(FormToolkit toolkit, Composite parent) {
		Composite composite = toolkit.createComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		return composite;
	}
}
