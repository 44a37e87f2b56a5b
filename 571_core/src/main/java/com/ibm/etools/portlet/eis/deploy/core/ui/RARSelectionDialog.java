/*
 * Shows a dialog where the user types or browses to a .rar file and sees a preview of its
 * connector details. Every edit of the path field re-checks the path. The OK button is enabled
 * only after the path ends in ".rar", names an existing file, and loads without error. A valid
 * file is passed to update(), which gets a loader from the loader registry keyed by the runtime
 * type. The loader extracts connector info, and update() copies it into the preview labels.
 * createDialogArea must run before any event handling, because it creates the fields and labels
 * that the handlers use. close() releases the bold font that createDialogArea made.
 */
package com.ibm.etools.portlet.eis.deploy.core.ui;

import com.ibm.etools.portlet.eis.deploy.core.CorePlugin;
import com.ibm.etools.portlet.eis.deploy.core.EISRARFileLoadersRegistryReader;
import com.ibm.etools.portlet.eis.deploy.core.IRARFileLoader;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ConnectorInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ResourceAdapterInfo;
import com.ibm.etools.portlet.eis.deploy.core.nls.EISDeployCoreMsg;

import java.io.File;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RARSelectionDialog extends Dialog implements SelectionListener,
		Listener {
	/**
	 * The last file that passed the checks in handleRARFileInput. Callers read it through
	 * getRARFile after the dialog closes.
	 */
	private File rarFile;
	/**
	 * Shown in bold as the heading above the file field.
	 */
	private String eisType;
	/**
	 * Key used to pick the loader from the registry's map in update().
	 */
	private String runtimeType;

	private Text file;
	private Button browse;
	/**
	 * Created in createDialogArea and disposed in close().
	 */
	private Font boldFont;
	/**
	 * Value labels of the preview group. Indices 0 to 14 follow the order of the rows built in
	 * createDialogArea and the order of the fields written in update().
	 */
	protected Label[] labels;

	public RARSelectionDialog(String eisType, String runtimeType, Shell parentShell) {
		super(parentShell);
		// Adds SWT.RESIZE to the default style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.eisType = eisType;
		this.runtimeType = runtimeType;
	}

	public File getRARFile() {
		return rarFile;
	}

	/**
	 * Builds a three-column area: an instruction label, the bold EIS type, the file row, and the
	 * preview group. Each element spans all three columns, so each gets its own row.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		area.setLayout(layout);
		GridData ldata = new GridData(GridData.FILL_BOTH);
		area.setLayoutData(ldata);

		Label label = new Label(area, SWT.WRAP);
		label.setText(EISDeployCoreMsg.RARInputDialog_UI_specifiy_rar);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL); 
		gData.horizontalSpan = 3;
		// The width hint of 100 characters lets the wrapping label break its lines instead of
		// widening the dialog.
		gData.widthHint = convertWidthInCharsToPixels(100); 
		label.setLayoutData(gData);

		
		// eis type
		label = new Label(area, SWT.NONE);
		label.setText(eisType);
		// making bold font
		Font defaultFont = label.getFont();
		// Takes the label's first FontData and sets it to bold, so the heading keeps the platform
		// font face and size.
		FontData fData = defaultFont.getFontData()[0];
		fData.setStyle(SWT.BOLD);
		boldFont = new Font(label.getDisplay(), fData);
		label.setFont(boldFont);

		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 3;
		gData.horizontalIndent = 15;
		gData.widthHint = convertWidthInCharsToPixels(100);
		label.setLayoutData(gData);

		
		Composite fileArea = new Composite(area, SWT.NONE);
		GridLayout gLayout = new GridLayout(3, false);
		// The margin of 15 matches the heading's indent, so the file row lines up under the EIS
		// type.
		gLayout.marginWidth = 15;
		fileArea.setLayout(gLayout);
		gData = new GridData(GridData.FILL_HORIZONTAL); 
		gData.horizontalSpan = 3;
		fileArea.setLayoutData(gData);

		label = new Label(fileArea, SWT.NONE);
		label.setText(EISDeployCoreMsg.RARInputDialog_UI_file);

		file = new Text(fileArea, SWT.BORDER);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gData.grabExcessHorizontalSpace = true;
		file.setLayoutData(gData);
		// Each text change runs handleEvent, which validates the path and refreshes the preview.
		file.addListener(SWT.Modify, this);

		browse = new Button(fileArea, SWT.NONE);
		browse.setText(EISDeployCoreMsg.RARInputDialog_UI_browse);
		browse.addSelectionListener(this);

		getShell().setText(EISDeployCoreMsg.RARInputDialog_UI_rar_file);
		
		// The group has two columns, so each createTitleLabel/createLabel pair below forms one
		// row: a title on the left and its value on the right.
		Group composite = new Group(area, SWT.NONE);  
		composite.setText(EISDeployCoreMsg.RARSelectionDialog_UI_RARPreview);
		layout = new GridLayout();
		layout.numColumns =	2;
		layout.marginHeight =
			convertVerticalDLUsToPixels(2);
		layout.marginWidth =
			convertHorizontalDLUsToPixels(
				IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing =
			convertVerticalDLUsToPixels(1);
		layout.horizontalSpacing =
			convertHorizontalDLUsToPixels(
				IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		GridData data =	new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.horizontalSpan = 3;  
		composite.setLayoutData(data);
				
		composite.setFont(parent.getFont()); 

		// The value labels start empty and are filled by update() once a valid file is chosen.
		labels = new Label[16];
		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_displayname);
		labels[0] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_desc);
		labels[1] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_vendorname);
		labels[2] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_specversion);
		labels[3] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_eistype);
		labels[4] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_version);
		labels[5] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_licenserequired);
		labels[6] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_license);
		labels[7] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_trxsupport);
		labels[8] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_reauthsupport);
		labels[9] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_managedConnFactory);
		labels[10] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_connFactoryIntf);
		labels[11] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_connFactoryImpl);
		labels[12] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_connIntf);
		labels[13] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(EISDeployCoreMsg.RARSelectionDialog_UI_connImpl);
		labels[14] = createLabel(composite);

		// Lays out the group at once so the empty rows take their places before any preview text
		// is set.
		composite.layout(true);
		applyDialogFont(composite);	
		return composite;
	}
	
	/**
	 * Top-aligned so the title stays level with the first line of a value that wraps onto several
	 * lines.
	 */
	protected Label createTitleLabel(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL));
		return label; 
	}
	
	/**
	 * The fixed width hint of 300 pixels makes long values such as class names wrap instead of
	 * widening the dialog.
	 */
	protected Label createLabel(Composite composite) {
		Label label = new Label(composite, SWT.WRAP);		
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300; 
		label.setLayoutData(data);
		return label;
	}	
	
	protected Text createText(Composite composite) {
		Text text = new Text(composite, SWT.BORDER);		
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		text.setLayoutData(data);
		return text;		
	}
	
	/**
	 * Default selection, such as Enter on the Browse button, is handled the same way as a click.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == browse)
			handleRARFileBrowse();
	}

	private void handleRARFileBrowse() {
		String currentSource = file.getText();

		// The dialog starts in the folder given by the current text. The *.rar filter limits which
		// files are listed.
		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		dialog.setText(EISDeployCoreMsg.RARInputDialog_UI_select);
		dialog.setFilterExtensions(new String[]{"*.rar"});
		dialog.setFilterPath(currentSource);
		String selectedFile = dialog.open();
		if (selectedFile != null) {
			// Setting the text fires the Modify listener, so a chosen file is validated and
			// previewed right away.
			file.setText(selectedFile);
			file.setFocus();
		}
		
	}

	public void handleEvent(Event event) {
		if (event.widget == file) {			
			handleRARFileInput();
		}

	}

	/**
	 * Disables OK and returns early on the first failed check. For example, "conn.zip" fails the
	 * suffix check, and "conn.rar" fails when no such file exists. Neither case clears the
	 * preview.
	 */
	private void handleRARFileInput() {		
		String current = file.getText();
		if (current != null) {
			// The suffix check is case-sensitive, so a name ending in ".RAR" keeps OK disabled.
			if (!current.endsWith(".rar")) {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				return;
			}
			IPath path = new Path(current);			
			File localFile = path.toFile();
			if (!localFile.exists()){
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				return;
			}
			// rarFile is assigned before update() runs, so it holds the file even if loading fails
			// below.
			rarFile = localFile;
			try{
				// OK is enabled only when update() returns without throwing. On a CoreException,
				// the error dialog is shown and the button keeps its previous state.
				update();
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			}
			catch(CoreException e){
					// Wraps the exception in an ERROR status under this plug-in's symbolic name,
					// so ErrorDialog can show its details.
					IStatus status = new Status(IStatus.ERROR,
							CorePlugin.getDefault().getBundle().getSymbolicName(), 0, EISDeployCoreMsg.RARSelectionDialog_E_loadRAR,
							e);
					ErrorDialog
							.openError(
									getShell(),
									EISDeployCoreMsg.RARSelectionDialog_E_dialogTitle,
									EISDeployCoreMsg.RARSelectionDialog_0,
									status);
			}

		} else {
			// if the contents of the file vaporize disable
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}

	}
	
	/**
	 * Fills the preview labels from the connector info that the loader extracts. If no loader is
	 * registered for runtimeType, every label keeps its previous text and no error is raised.
	 */
	protected void update() throws CoreException  {
		Map loadersMap = EISRARFileLoadersRegistryReader.getInstance().getLoaders();
		IRARFileLoader loader = (IRARFileLoader)loadersMap.get(runtimeType);
		if (loader != null){
			ConnectorInfo info = loader.extractConnectorInfoFromRARFile(rarFile.getAbsolutePath());
			// Null fields are shown as empty text, because SWT's Label.setText rejects null.
			if (info.displayName == null){
				labels[0].setText("");
			}
			else{
				labels[0].setText(info.displayName);
			}
			if (info.description == null){
				labels[1].setText("");
			}
			else{
				labels[1].setText(info.description);			
			}
			if (info.vendorName == null){
				labels[2].setText("");
			}
			else{
				labels[2].setText(info.vendorName);				
			}
			if (info.specVersion == null){
				labels[3].setText("");
			}
			else{
				labels[3].setText(info.specVersion);				
			}
			if (info.eisType == null){
				labels[4].setText("");
			}
			else{
				labels[4].setText(info.eisType);							
			}
			if (info.version == null){
				labels[5].setText("");
			}
			else{
				labels[5].setText(info.version);	
			}
			// With no license element, both license rows are blank. With one, the required flag is
			// shown as "true" or "false".
			if (info.license != null){
				if (!info.license.required){
					labels[6].setText("false"); //$NON-NLS-1$
				}
				else{
					labels[6].setText("true"); //$NON-NLS-1$									
				}
			}
			else{
				labels[6].setText("");				
			}
			if (info.license != null && info.license.description != null){
				labels[7].setText(info.license.description);		
			}
			else{
				labels[7].setText("");					
			}			
			ResourceAdapterInfo resourceAdapter = info.resourceAdapter;
			// Labels 8 to 14 are written only when a resource adapter is present. Otherwise they
			// keep whatever an earlier file put there.
			if (resourceAdapter != null){
				if (resourceAdapter.transactionSupport != null){
					labels[8].setText(info.resourceAdapter.transactionSupport);
				}	
				else{
					labels[8].setText("");					
				}

				// A primitive boolean is always shown as "true" or "false", never blank.
				if (resourceAdapter.reauthenticationSupport){
					labels[9].setText("true"); //$NON-NLS-1$
				}
				else{
					labels[9].setText("false"); //$NON-NLS-1$									
				}
				if (resourceAdapter.managedConnectionFactoryClass != null){
					labels[10].setText(resourceAdapter.managedConnectionFactoryClass);					
				}
				else{
					labels[10].setText("");									
				}
				if (resourceAdapter.connectionFactoryInterface != null){
					labels[11].setText(resourceAdapter.connectionFactoryInterface);					
				}
				else{
					labels[11].setText("");									
				}		
				if (resourceAdapter.connectionFactoryImplClass != null){
					labels[12].setText(resourceAdapter.connectionFactoryImplClass);					
				}
				else{
					labels[12].setText("");									
				}			
				if (resourceAdapter.connectionInterface != null){
					labels[13].setText(resourceAdapter.connectionInterface);					
				}
				else{
					labels[13].setText("");									
				}		
				if (resourceAdapter.connectionImplClass != null){
					labels[14].setText(resourceAdapter.connectionImplClass);					
				}
				else{
					labels[14].setText("");									
				}							
			}
		
		}
	}

	/**
	 * Fonts are operating system resources that SWT does not free along with the widgets, so the
	 * bold font is disposed here. It is null if the dialog area was never created.
	 */
	public boolean close() {

		if (boldFont != null)
			boldFont.dispose();

		return super.close();
	}	
}
