/*
 * Builds the trace settings page of the configuration editor: an enable checkbox, a multi-line
 * trace specification field and a single-line output file name field. User edits become commands
 * run through execute against config. Config property changes flow back through pageListener into
 * the widgets. The inherited updating flag blocks feedback loops between the two directions.
 * handleSetEnableTraceService keeps the specification field and its label enabled only while the
 * checkbox is checked, and it is called from the checkbox handler, the config listener and
 * resetPageFields.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigTraceOutputFileNameCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetConfigTraceSpecificationCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableTraceServiceCommand;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/*
 * This class implements the "Trace" page of the Portal Server Configuration Editor.
 * This page contains the Trace settings for the Portal configuration.
 */
public class ConfigurationTraceEditorPage extends
		ConfigurationBaseEditorPage {
	protected Button isEnableTraceCheckbox;
	protected Text traceSpecificationText;
	protected Text traceOutputFileNameText;
	protected Label traceStrLabel;
	protected Label traceOutputFileNameLabel;
	/**
	 * Held in a field so that disposePage removes the same listener instance that was registered.
	 */
	protected PropertyChangeListener pageListener;

	protected void addChangeListener() {
		super.addChangeListener();

		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating)
					return;
				updating = true;
				if ("isEnableTraceService".equals(event
						.getPropertyName())) {
					isEnableTraceCheckbox.setSelection(((Boolean) event
							.getNewValue()).booleanValue());
					// After the checkbox is synced from config, the specification controls are
					// enabled or disabled to match.
					handleSetEnableTraceService();
				} else if ("traceSpecification"
						.equals(event.getPropertyName())) {
					// setText raises the text's modify listener, but updating is already true, so
					// no command is issued back.
					traceSpecificationText.setText((String) event.getNewValue());
				} else if ("traceOutputFileName"
						.equals(event.getPropertyName())) {
					traceOutputFileNameText.setText((String) event
							.getNewValue());
				}
				updating = false;
			}
		};
		config.addPropertyChangeListener(pageListener);
	}//addChangeListener

	/**
	 * This method modifies the UI according to whether the Trace enableButton is
	 * selected or not.
	 */
	protected void handleSetEnableTraceService() {
		// Nothing happens until the checkbox and specification text exist. The output file name
		// field is never disabled by this method.
		if (isEnableTraceCheckbox != null && traceSpecificationText != null) {
			traceSpecificationText.setEnabled(isEnableTraceCheckbox
					.getSelection());
			traceStrLabel.setEnabled(isEnableTraceCheckbox.getSelection());
		}
	}//handleSetEnableTraceService

	protected void createCellArea(Composite parentPage) {
	}//createCellArea

	protected void createNodeArea(Composite parentPage) {

	}//createNodeArea

	protected void createServerArea(Composite parentPage) {
		Composite composite = createServerComposite(parentPage, null,
				WebSphereUIPlugin.getResourceStr("L-TraceDescription")); //$NON-NLS-1$
		toolkit.paintBordersFor(composite);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem(); 
 		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cewe0000");
 		
		isEnableTraceCheckbox = toolkit.createButton(composite, WebSphereUIPlugin
				.getResourceStr("L-EnableTrace"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		isEnableTraceCheckbox.setLayoutData(data);
		isEnableTraceCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				// The enable state of the specification field is updated before the command runs,
				// so the UI reflects the click immediately.
				handleSetEnableTraceService();
				execute(new SetEnableTraceServiceCommand(config,
						isEnableTraceCheckbox.getSelection()));
				updating = false;
			}
		});
 		whs.setHelp(isEnableTraceCheckbox, "com.ibm.etools.websphere.tools.v51.cetr0001");
 		
		traceStrLabel = toolkit.createLabel(composite, WebSphereUIPlugin
				.getResourceStr("L-TraceString")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		traceStrLabel.setLayoutData(data);
		traceSpecificationText = toolkit.createText(composite, "", SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 75;
		data.horizontalIndent = 20;
		traceSpecificationText.setLayoutData(data);
		traceSpecificationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				// Lines are joined into one string: "a=all\r\n b=fine \r\n" yields tokens "a=all"
				// and " b=fine ". These concatenate to "a=all b=fine ", and the one trailing space
				// is then removed. Tabs are first turned into spaces, and empty lines produce no
				// tokens.
				StringBuffer curSpecificationBuf = new StringBuffer();
				if (traceSpecificationText.getText() != null) {
					StringTokenizer st = new StringTokenizer(
							traceSpecificationText.getText().replace('\t', ' '),
							"\r\n");
					while (st.hasMoreTokens())
						curSpecificationBuf.append(st.nextToken());
					//delete last ' ' char
					if (curSpecificationBuf.toString().endsWith(" "))
						curSpecificationBuf.deleteCharAt(curSpecificationBuf
								.length() - 1);
				}
				// The command is issued even when the joined text is empty, so clearing the field
				// clears the stored specification.
				execute(new SetConfigTraceSpecificationCommand(config,
						curSpecificationBuf.toString()));
				updating = false;
			}
		});
 		whs.setHelp(traceSpecificationText, "com.ibm.etools.websphere.tools.v51.cetr0002");
 		
		traceOutputFileNameLabel = toolkit.createLabel(composite,
				WebSphereUIPlugin.getResourceStr("L-TraceOutputFileName")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		traceOutputFileNameLabel.setLayoutData(data);
		traceOutputFileNameText = toolkit.createText(composite, "", SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		traceOutputFileNameText.setLayoutData(data);
		traceOutputFileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				// The file name is stored exactly as typed, with no trimming or validation, on
				// every keystroke.
				execute(new SetConfigTraceOutputFileNameCommand(config,
						traceOutputFileNameText.getText()));
				updating = false;
			}
		});
 		whs.setHelp(traceOutputFileNameText, "com.ibm.etools.websphere.tools.v51.cetr0003");
 		
	}//createServerArea

	protected String getPageTitle() {
		return WebSphereUIPlugin.getResourceStr("L-TracePageTitle"); //$NON-NLS-1$
	}//getPageTitle

	protected boolean isScoped() {
		return true;
	}//isScoped

	protected void disposePage() {
		// The listener is removed only when config is present, matching where it was added.
		if (config != null)
			config.removePropertyChangeListener(pageListener);
	}//disposePage

	protected void resetPageFields() {
		// updating stays true for the whole reset, so the setText calls below do not fire
		// commands.
		updating = true;

		isEnableTraceCheckbox.setSelection(config.isEnabledTraceService());
		handleSetEnableTraceService();

		String traceSpecStr = config.getTraceSpecification();
		// A missing specification or file name in config is shown as an empty field.
		if (traceSpecStr == null) {
			traceSpecStr = "";
		}
		traceSpecificationText.setText(traceSpecStr);

		String traceOutputFileName = config.getTraceOutputFileName();
		if (traceOutputFileName == null) {
			traceOutputFileName = "";
		}
		traceOutputFileNameText.setText(traceOutputFileName);

		updating = false;
	}//resetPageFields

}//ConfigurationTraceEditorPage
