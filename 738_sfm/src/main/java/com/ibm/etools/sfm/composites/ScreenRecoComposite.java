/*
 * Own gap (in no part): the screen recognition page's composite, as far as its editor ScreenRecoEditor uses it —
 * it lists the recognition descriptions of the screen model's captured screen, by name.
 */
package com.ibm.etools.sfm.composites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPartSite;

import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class ScreenRecoComposite extends Composite implements IAdaptable {
	private final org.eclipse.swt.widgets.List descriptions;

	public ScreenRecoComposite(Composite parent, int style, TerminalScreenModel model, IWorkbenchPartSite site) {
		super(parent, style);
		setLayout(new GridLayout());
		descriptions = new org.eclipse.swt.widgets.List(this, org.eclipse.swt.SWT.BORDER | org.eclipse.swt.SWT.V_SCROLL);
		descriptions.setLayoutData(new GridData(GridData.FILL_BOTH));
		descriptions.setItems(getDescriptionNames(model));
	}

	/** The names of the screen's recognition descriptions, sorted; none without a model or screen. */
	public static String[] getDescriptionNames(TerminalScreenModel model) {
		List names = new ArrayList();
		if (model != null && model.getScreen() != null && model.getScreen().getDescriptors() != null)
			for (Iterator it = model.getScreen().getDescriptors().values().iterator(); it.hasNext();)
				names.add(String.valueOf(((TerminalScreenDesc) it.next()).GetName()));
		Collections.sort(names);
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** This composite for the types it is; nothing else. */
	public Object getAdapter(Class adapter) {
		return adapter.isInstance(this) ? this : null;
	}
}
