/*
 * Customizes the diagram preference page for the web diagram editor. The constructor points the
 * page at an instance-scoped store named after this bundle. initDefaults seeds that store with the
 * inherited defaults plus this page's own keys. addFields adds a group of two checkboxes bound to
 * the same keys that initDefaults seeds.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.FrameworkUtil;

public class WebDiagramPreferencePage extends DiagramsPreferencePage {
	public WebDiagramPreferencePage() {
		super();
		// Replaces the store set by the superclass, so every field editor on the page reads and
		// writes instance-scope preferences under this bundle's symbolic name.
		ScopedPreferenceStore uiStore = new ScopedPreferenceStore(new InstanceScope(), FrameworkUtil.getBundle(getClass()).getSymbolicName()); 
		setPreferenceStore(uiStore);
	}
	
	/**
	 * Applies the inherited defaults first, so the setDefault calls below win for any key they
	 * share.
	 */
	public static void initDefaults(IPreferenceStore store) {
		DiagramsPreferencePage.initDefaults(store);
		// Anti-aliasing defaults to off only when running on Linux; other platforms keep the
		// inherited default.
		if ("linux".equals(Platform.getOS())) { //$NON-NLS-1$
			store.setDefault("Global.enableAntiAlias", false); //$NON-NLS-1$
		}
		store.setDefault("Global.promptOnDelFromDiagram", false); //$NON-NLS-1$
		store.setDefault("Global.promptOnDelFromModel", false); //$NON-NLS-1$
	
		// These two keys must match the keys the field editors in addFields use, or the checkboxes
		// start without a default.
		store.setDefault("open.wde.auto", false); //$NON-NLS-1$
		store.setDefault("add.welcome.node", true); //$NON-NLS-1$
	}
	
	protected void addFields(Composite parent) {
		super.addFields(parent);
		Group openWebAppEditorGroup = new Group(parent, SWT.NONE);
 		openWebAppEditorGroup.setLayout(new GridLayout(2, false));
 		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
 		gd.grabExcessHorizontalSpace = true;
 		// Spans two columns so the group takes the full width of the parent's grid.
 		gd.horizontalSpan = 2;
 		openWebAppEditorGroup.setLayoutData(gd);
 		openWebAppEditorGroup.setText(Messages.OpenSettings);

		// The editors sit on an inner composite, so the field editors handle their own layout
		// without changing the group's two-column grid.
		Composite composite = new Composite(openWebAppEditorGroup, SWT.NONE);
		BooleanFieldEditor openWDEAutomaically = new BooleanFieldEditor("open.wde.auto", Messages.OpenEditorInNewWebApp, composite); //$NON-NLS-1$
		// addField registers the editor with the page, so it is loaded from and saved to the
		// preference store set in the constructor.
		addField(openWDEAutomaically);
		
		BooleanFieldEditor addWelcomeNode = new BooleanFieldEditor("add.welcome.node", Messages.AddWelcomeNodeToNewDiagrams, composite); //$NON-NLS-1$
		addField(addWelcomeNode);
	}

	
	public void createControl(Composite parent) {
		super.createControl(parent);

		// The help context is attached after super.createControl, because getControl has no
		// control to return before then.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
		"com.ibm.etools.model2.diagram.web.ui.wde_preferences");
	}
}
