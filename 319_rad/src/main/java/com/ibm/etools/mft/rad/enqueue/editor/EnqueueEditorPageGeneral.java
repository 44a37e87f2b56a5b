/*
 * Builds an editor page for composing a message and handing it to DeployMessageAction. The page
 * has two editable combos for the queue manager and queue names, a button that loads message bytes
 * from a workspace file, a text viewer that shows the bytes raw or as a hex dump, and a button
 * that passes the message on. The constructor registers the page as a listener on the editor's
 * model and then builds every widget, so the model must already be reachable through the editor.
 * Edits flow into the model: combo text goes through modifyText and raw viewer text through
 * textChanged. Model changes flow back through enqueueChanged, which rewrites the viewer while its
 * text listener is detached.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.enqueue.actions.DeployMessageAction;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeEvent;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import sun.misc.CharacterEncoder;
import sun.misc.HexDumpEncoder;

/**
 * Acts as its own listener for four kinds of events: viewer text edits, model changes, button
 * selections and combo modifications. Each handler tells sources apart by comparing them with the
 * widget fields.
 */
public class EnqueueEditorPageGeneral extends EditorPage implements
		ITextListener, EnqueueChangeListener, SelectionListener, ModifyListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - "
			+ "All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Supplies the label texts and error descriptions this page looks up by key.
	 */
	private ResourceBundle bundle = RADPlugin.getDefaultResourceBundle();

	private Button browseButton;

	private Button writeToQButton;

	private CCombo queueManagerCombo;

	private CCombo queueNameCombo;

	/**
	 * Holds the browse dialog's selections so the busy-indicator Runnable in addSelection can read
	 * them. It is overwritten on every browse.
	 */
	private Object[] result;

	private EnqueueEditor editor;

	/**
	 * Display modes for the viewer. RAW is 0, so fDisplayMode starts in raw mode, which matches
	 * the raw radio button being selected at creation.
	 */
	static final int RAW = 0;
	static final int HEX = 1;

	ISourceViewer viewer;
	/**
	 * The document the viewer currently shows. enqueueChanged may replace it with a new hex-dump
	 * document, and textChanged reads from whichever document it holds.
	 */
	Document viewerDocument;

	private Button rawButton;
	private Button hexButton;

	/**
	 * Only RAW makes the viewer editable and lets its edits reach the model.
	 */
	private int fDisplayMode;

	/**
	 * Passed as the last argument of every error this page posts.
	 */
	private static final String EXCEPTION_TITLE = "Enqueue.name"; //$NON-NLS-1$

	/**
	 * The editor field must be assigned before layout runs, because createControl reads the model
	 * through it to prefill the combos and the viewer. The empty message string makes layout add
	 * an empty label under the header separator.
	 */
	public EnqueueEditorPageGeneral(Composite parent, int style, String title,
			String description, EnqueueEditor editor) {
		super(parent, style);
		this.editor = editor;

		this.editor.getEnqueueMsgModel().addEnqueueMessageListener(this);
		layout(title, description, "");//$NON-NLS-1$
	}

	
	/**
	 * Builds the body on a 10-column grid with equal-width columns. The spans in each row add up
	 * to 10: the names panel, the spacers and the write button take the full width, while the
	 * viewer panel takes 9 columns and the raw/hex format group takes the last one.
	 */
	protected void createControl(Composite parent) {
		

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.rad.BrowseView");//$NON-NLS-1$

		Composite c = fFactory.createComposite(parent, SWT.NULL);
		GridLayout generalLayout = new GridLayout();
		generalLayout.numColumns = 10;
		generalLayout.makeColumnsEqualWidth = true;
		c.setLayout(generalLayout);

		GridData data = new GridData(GridData.FILL_BOTH);

		c.setLayoutData(data);

		// //////////////////////////////////////////////////////////////
		// Create the panels for the queue name fields
		// //////////////////////////////////////////////////////////////

		Composite nameComp = fFactory.createComposite(c, SWT.NULL);
		GridLayout nameLayout = new GridLayout();
		// Five columns per row: a label takes one column and its combo spans the other four, so
		// the two name pairs fill two rows.
		nameLayout.numColumns = 5;
		nameComp.setLayout(nameLayout);

		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		nameData.horizontalSpan = 10;
		nameComp.setLayoutData(nameData);

		Control stepNameLabel = fFactory.createLabel(nameComp, bundle
				.getString("EnqueueEditor.General.QueueManagerName"), SWT.NULL);//$NON-NLS-1$
		GridData labelData = new GridData();
		labelData.horizontalSpan = 1;
		stepNameLabel.setLayoutData(labelData);

		queueManagerCombo = fFactory.createCombo(nameComp, SWT.BORDER);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.horizontalSpan = 4;
		// A combo is prefilled only when the model already has that name, and its item list then
		// holds just that one name.
		if (editor.getEnqueueMsgModel().getQueueManagerName() != null) {
			queueManagerCombo.setText(editor.getEnqueueMsgModel()
					.getQueueManagerName());
			queueManagerCombo.setItems(new String[] { editor.getEnqueueMsgModel()
					.getQueueManagerName() });
		}

		queueManagerCombo.setLayoutData(textData);
		// The listener is attached after setText, so the prefill does not echo back into the model
		// through modifyText.
		queueManagerCombo.addModifyListener(this);

		stepNameLabel = fFactory
				.createLabel(nameComp, bundle
						.getString("EnqueueEditor.General.QueueName"), SWT.NULL);//$NON-NLS-1$

		data = new GridData();
		data.horizontalSpan = 1;
		stepNameLabel.setLayoutData(data);

		queueNameCombo = fFactory.createCombo(nameComp, SWT.BORDER);
		textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.horizontalSpan = 4;

		if (editor.getEnqueueMsgModel().getQueueName() != null) {
			queueNameCombo.setText(editor.getEnqueueMsgModel().getQueueName());
			queueNameCombo.setItems(new String[] { editor.getEnqueueMsgModel()
					.getQueueName() });
		}

		queueNameCombo.setLayoutData(textData);
		queueNameCombo.addModifyListener(this);

		// //////////////////////////////////////////////////////////////
		// Add the file browse panel
		// //////////////////////////////////////////////////////////////
		stepNameLabel = fFactory.createLabel(c, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 10;
		// A zero-height, full-width label serves as a vertical spacer row.
		data.heightHint = 0;
		stepNameLabel.setLayoutData(data);

		browseButton = fFactory.createButton(c, bundle
				.getString("EnqueueEditor.General.Browse"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 10;

		browseButton.addSelectionListener(this);

		stepNameLabel = fFactory.createLabel(c, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 10;
		data.heightHint = 0;
		stepNameLabel.setLayoutData(data);

		Composite buttonComp = fFactory.createComposite(c);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonComp.setLayout(buttonLayout);

		GridData buttonData = new GridData(GridData.FILL_BOTH);
		// Nine columns for the viewer panel leave exactly one grid column for the data format
		// group.
		buttonData.horizontalSpan = 9;
		buttonLayout.marginWidth = 0 ;

		buttonComp.setLayoutData(buttonData);

		Control label = fFactory.createLabel(buttonComp, bundle
				.getString("EnqueueEditor.Browse.MessageData"), SWT.NULL);//$NON-NLS-1$ 
		
		label.setLayoutData(new GridData());

		viewer = new SourceViewer(buttonComp, null, SWT.BORDER | SWT.V_SCROLL
				| SWT.WRAP | SWT.H_SCROLL);

		SourceViewerConfiguration viewerConfiguration = new SourceViewerConfiguration();
		viewer.configure(viewerConfiguration);
		viewer.getTextWidget().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		// Takes the face name of the first entry of the JFace text font and builds a 10-point
		// normal font from it, so the viewer uses the text font's face at a fixed size.
		FontData data2[] = JFaceResources.getFontRegistry().get(
				"org.eclipse.jface.textfont").getFontData(); //$NON-NLS-1$
		Font font = new Font(getDisplay(), data2[0].getName(), 10, SWT.NORMAL);

		viewer.getTextWidget().setFont(font);
		viewer.getTextWidget().setEnabled(true);

		// The bytes are decoded with the platform default charset. A null message leaves the
		// viewer empty.
		if (editor.getEnqueueMsgModel().getMessage() != null) {
			String str = new String(editor.getEnqueueMsgModel().getMessage());
			viewerDocument = new Document(str);
		} else
			viewerDocument = new Document();
		viewer.setDocument(viewerDocument);
		// The text listener is added only after the initial document is set, so loading that text
		// does not write back into the model.
		viewer.addTextListener(this);

		Composite dataFormatComp = fFactory.createComposite(c, SWT.NULL);
		GridLayout dataFormatLayout = new GridLayout();
		dataFormatLayout.numColumns = 1;
		dataFormatComp.setLayout(dataFormatLayout);
		GridData dataFormatData = new GridData(GridData.FILL_HORIZONTAL);

		dataFormatData.verticalAlignment = GridData.BEGINNING;
		dataFormatData.horizontalSpan = 1;
		dataFormatData.grabExcessHorizontalSpace = true;
		dataFormatComp.setLayoutData(dataFormatData);

		Composite groupComp = fFactory.createGroup(dataFormatComp, bundle
				.getString("EnqueueEditor.Browse.DataFormat"));//$NON-NLS-1$ 

		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		groupComp.setLayout(layout);

		rawButton = fFactory.createButton(groupComp, bundle
				.getString("EnqueueEditor.Browse.RawButton"),//$NON-NLS-1$
				SWT.RADIO | SWT.FLAT);
		GridData rawbuttonData = new GridData(GridData.FILL_HORIZONTAL);
		rawButton.setLayoutData(rawbuttonData);
		rawButton.setBackground(dataFormatComp.getBackground());

		hexButton = fFactory.createButton(groupComp, bundle
				.getString("EnqueueEditor.Browse.hexButton"), //$NON-NLS-1$
				SWT.RADIO | SWT.FLAT);
		GridData hexbuttonData = new GridData(GridData.FILL_HORIZONTAL);
		hexButton.setLayoutData(hexbuttonData);
		hexButton.setBackground(dataFormatComp.getBackground());

		// Raw starts selected, which matches the default fDisplayMode of RAW.
		rawButton.setSelection(true);
		hexButton.setSelection(false);

		rawButton.addSelectionListener(this);
		hexButton.addSelectionListener(this);

		// //////////////////////////////////////////////////////////////
		// Add the write to queue button
		// //////////////////////////////////////////////////////////////

		stepNameLabel = fFactory.createLabel(c, ""); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 10;
		stepNameLabel.setLayoutData(data);

		writeToQButton = fFactory.createButton(c, bundle
				.getString("EnqueueEditor.General.writeToQueue"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 10;

		writeToQButton.setLayoutData(data);
		writeToQButton.addSelectionListener(this);

		stepNameLabel = fFactory.createLabel(c, ""); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 4;
		stepNameLabel.setLayoutData(data);

	}

	
	/**
	 * Creates the widget factory first, because the header labels and createControl all rely on
	 * fFactory. It builds a title and, when a description is given, a heading, a 2-pixel separator
	 * and an optional message label, and then the body from createControl.
	 */
	protected void layout(String title, String description, String message) {

		GridLayout layout = null;
		GridData gd = null;

		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		fFactory = new EditorWidgetFactory(this.getDisplay());
		setBackground(fFactory.getBackgroundColor());

		// Create composite to scroll and hold everything
		Composite composite = fFactory.createComposite(this);
		layout = new GridLayout();
		composite.setLayout(layout);

		// Create headerless part
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		composite.setBackground(fFactory.getBackgroundColor());

		boolean isDesign = true;

		Composite headerComposite = fFactory.createComposite(composite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		headerComposite.setLayout(layout);
		headerComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		fPageTitle = fFactory.createTitleLabel(headerComposite, title);

		// Create the intro section
		if (description != null) {
			Color headerColor = fFactory.getColor("__default__header__");
			fPageHeader = fFactory.createHeadingLabel(headerComposite,
					description, headerColor);
			Control separator = fFactory
					.createCompositeSeparator(headerComposite);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.heightHint = 2;
			separator.setLayoutData(gd);
			if (message != null)
				fPageMessage = fFactory.createLabel(headerComposite, message);
		}

		// Add content
		createControl(composite);

		setContent(composite);
		// Both hints are 128 rather than SWT.DEFAULT, so the size comes out as 128 by 128 plus any
		// trim of the composite. That size becomes the page's minimum width and height.
		Point size = composite
				.computeSize(128, 128, isDesign);
			setMinHeight(size.y);
			setMinWidth(size.x);
			setExpandHorizontal(true);
			setExpandVertical(true);
	}

	
	/**
	 * Treats a default selection the same as a normal selection.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		widgetSelected(event);
	}

	
	/**
	 * A radio button also sends an event when it loses its selection, so the getSelection checks
	 * let only the newly selected radio switch the mode. Every other button event falls through to
	 * the last branch.
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();

		if (!(source instanceof Button)) {
			return;
		}
		
		Button button = (Button) source;
	
		if(button == browseButton){
			addSelection();
		}else if((button == rawButton) && (rawButton.getSelection())){
			setDisplayMode(RAW);
		}else if((button == hexButton) && (hexButton.getSelection())){
			setDisplayMode(HEX);
		}else{	
			// The names are read from the model, which modifyText keeps in step with the combos.
			// Both checks run before the writeToQButton test, so any button event that reaches
			// this branch with a blank name posts error 887 with the file name and stops.
			String queueManagerName = 
				editor.getEnqueueMsgModel().getQueueManagerName();
			String queueName = editor.getEnqueueMsgModel().getQueueName();
			
			if((queueManagerName == null) || 
					(queueManagerName.equals(""))){
					String fileName = editor.getEnqueueMsgModel().getFileHandle().getName();
					String description = bundle.
						getString("EnqueueEditor.General.qManNameMissing");
					RADMessagesUtil.postErrorMessage(887,
							new Object[]{description,fileName}, 
							new Object[]{ fileName },
									EXCEPTION_TITLE);
					return;
			}	
			
			if((queueName == null) || 
					(queueName.equals(""))){
					String fileName = editor.getEnqueueMsgModel().getFileHandle().getName();
					String description = bundle.
						getString("EnqueueEditor.General.qNameMissing");
					RADMessagesUtil.postErrorMessage(887,
							new Object[]{description,fileName}, 
							new Object[]{ fileName },
									EXCEPTION_TITLE);
					return;
			}
	
			// A message counts as empty when it is null or has zero bytes. In that case the page
			// posts error 887 with the emptyMessage description and sends nothing.
			if(button == writeToQButton){
				String fileName = editor.getEnqueueMsgModel().getFileHandle().getName();
				if((editor.getEnqueueMsgModel().getMessage()== null) ||
						(editor.getEnqueueMsgModel().getMessage().length <=0)){
					String description = bundle.
						getString("EnqueueEditor.General.emptyMessage");
					RADMessagesUtil.postErrorMessage(887,
						new Object[]{description,fileName}, 
						new Object[]{ fileName },
								EXCEPTION_TITLE);
					return;
				}
				
				// Catching Throwable turns any failure during the deploy into error 896, which
				// names the queue and the queue manager, instead of letting it escape the event
				// handler.
				try{
					DeployMessageAction.run(
							queueManagerName,
							queueName,
							editor.getEnqueueMsgModel().getMQHeader(),
							editor.getEnqueueMsgModel().getMessage(),
							fileName
					);
				}catch(Throwable e){
					RADMessagesUtil.postErrorMessage(896,
						new Object[]{queueName,queueManagerName}, 
						new Object[]{ fileName },
					EXCEPTION_TITLE);
				}
				
			}
		}
	}

	/**
	 * Opens a workspace dialog that lists files and folders, then loads one selected file into the
	 * model. A null result skips loading, and folders are filtered out. For example, if a folder
	 * and two files are selected, only the first file in result order is loaded.
	 */
	private void addSelection() {
		// Browse to a file ...
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
						.getRoot();

					ResourceContainerSelectionDialog d = 
						new ResourceContainerSelectionDialog(
							getShell(), 
							workspaceRoot,
							true, 
							null, 
							IResource.FILE | IResource.FOLDER,
							null, 
							null,
							bundle.getString("EnqueueEditor.General.Select_a_message"),
							bundle.getString("EnqueueEditor.General.Select_a_file")
							);
				
					d.open();
				
					result = d.getResult();
		if (result != null) {

			// Runs the load under a busy cursor on the current display. BusyIndicator.showWhile
			// runs the Runnable on this thread before it returns.
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {

					List selected = new ArrayList(result.length);
					for (int i = 0; i < result.length; i++) {
						if (result[i] instanceof IFile)
							selected.add(result[i]);
					}

					IFile[] iFiles = new IFile[selected.size()];
					selected.toArray(iFiles);

					// Only a file can be loaded as the message
					if (iFiles.length > 0)
						editor.getEnqueueMsgModel().addMessage(iFiles[0]);
				}
			});
		}

	}

	
	/**
	 * Runs on every keystroke, so the model always holds the current combo text, including an
	 * empty string once a combo is cleared.
	 */
	public void modifyText(ModifyEvent event) {
		Object source = event.getSource();

		if(source == queueManagerCombo){
			editor.getEnqueueMsgModel().setQueueManagerName(queueManagerCombo.getText());
		}else if(source == queueNameCombo){
			editor.getEnqueueMsgModel().setQueueName(queueNameCombo.getText());
		}
	}

public int getDisplayMode(){
	return fDisplayMode;
}

/**
 * Only RAW leaves the viewer editable. The editor is told about every mode change, including a
 * change back to the same mode.
 */
public void setDisplayMode(int mode){

	fDisplayMode = mode;
	viewer.getTextWidget().setEditable(mode == RAW);
	editor.modifyDisplayMode();
}

/**
 * Edits are copied into the model only in RAW mode, as platform-default-charset bytes of the whole
 * document, so each keystroke replaces the entire message.
 */
public void textChanged(TextEvent event){
	if(fDisplayMode == RAW){
		editor.getEnqueueMsgModel().setMessage(viewerDocument.get().getBytes());
	}
}

/**
 * Ignores null or empty messages, so the viewer keeps its previous text. The branch is chosen by
 * the raw radio button rather than by fDisplayMode.
 */
public void enqueueChanged(EnqueueChangeEvent event) {
	
	byte[] enqueueMessage = event.getEnqueueMessageFile().getMessage();
	
	if((enqueueMessage != null) && (enqueueMessage.length > 0)){
		
		if(rawButton.getSelection()){
			// The listener is detached while the text is replaced. Otherwise textChanged would
			// fire and, in raw mode, write the same text back into the model during a model
			// change.
			viewer.removeTextListener(this);
			
			String str = new String(enqueueMessage);
			viewerDocument.set(str);
			viewer.setDocument(viewerDocument);
			
			viewer.addTextListener(this);
		}else{
			viewer.removeTextListener(this);
			
			// Builds a new Document that holds a hex dump of the bytes and makes it
			// viewerDocument, whereas the raw branch reuses the existing document.
			CharacterEncoder enc = new HexDumpEncoder();
			String str =  enc.encodeBuffer(enqueueMessage);
			viewerDocument = new Document(str);
			
			viewer.setDocument(viewerDocument);
			viewer.addTextListener(this);
		}
	}	
}
}
