/*
 * Non-collapsible header that warns the properties are read only, with a description naming the
 * config file's full path. Its client is a two-column row of Save and Open buttons. Save opens a
 * separate writable artifact edit for the file, saves it and disposes it. Open opens the file in
 * an editor on the active page. It offers no selection, and its refresh does nothing.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.sections;

import com.ibm.etools.model2.diagram.struts.ui.internal.nls.Messages;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;

public class ReadOnlyWarningSection extends FlatPageSection {

	private final FormToolkit toolkit;

	private Composite client, col2;

	private final IFile strutsConfig;

	/**
	 * file must be non-null, because its path is read here for the description. The legacy factory
	 * goes into the inherited fWf field, which createClient uses.
	 */
	public ReadOnlyWarningSection(FormToolkit toolkit,
			WidgetFactory legacyToolkit, IFile file) {
		super();
		this.toolkit = toolkit;
		fWf = legacyToolkit;
		this.strutsConfig = file;
		
		setHeaderText(Messages.PropertiesAreReadOnly);
		setDescription(NLS.bind(Messages.ThisSectionAffectsXWhichHas, file.getFullPath().toString()));
		setCollapsable(false);
	}

	/**
	 * The legacy factory builds the outer client; the form toolkit builds the two-column button
	 * row, which fills horizontally.
	 */
	protected Composite createClient(Composite c) {		

		c.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));		
		client = fWf.createComposite(c, SWT.NONE);
		client.setLayout(fWf.createCommonGridLayout());
		client.setLayoutData(new GridData());
		
		col2 = toolkit.createComposite(client);
		Layout layout = new GridLayout(2, false);
		col2.setLayout(layout);
		col2.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		
		Button saveButton = toolkit.createButton(col2, Messages.Save, SWT.PUSH);
		saveButton.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e) {
				// A separate write edit for the same file; the finally block disposes it after the
				// save, even when the save fails.
				StrutsArtifactEdit edit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(strutsConfig);
				
				try {
					edit.save(null);
				} finally {
					if(edit != null)
						edit.dispose();
				}
			}
			
		});

		
		Button openButton = toolkit.createButton(col2, Messages.Open, SWT.PUSH);
		openButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				
				try {
					// A failure to open the editor is logged and shown to the user through
					// StatusManager instead of being thrown.
					IDE.openEditor(page, strutsConfig);					
				} catch (PartInitException e1) {
					StatusManager.getManager().handle(e1.getStatus(),
							StatusManager.LOG | StatusManager.SHOW);
				}
			}
		});
		
		
		return client;
	}

	/**
	 * The content depends only on the file, so no selection is exposed, and refresh and
	 * setSelection do nothing.
	 */
	public ISelection getSelection() {		
		return null;
	}

	public void refresh() {
	}

	public void setSelection(ISelection selection, boolean reveal) {
	}

}
