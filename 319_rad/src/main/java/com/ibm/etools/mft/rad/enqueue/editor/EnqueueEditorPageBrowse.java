/*
 * Displays an enqueue message's bytes in a text viewer, either as editable raw text or as a
 * read-only hex dump, with two radio buttons choosing the mode. The constructor registers the page
 * as a listener on the editor's message model and then builds the widgets through layout, which
 * calls createControl. In raw mode, typing reaches the model through textChanged. Model changes
 * come back through enqueueChanged, which rewrites the viewer document with its text listener
 * detached so the rewrite is not fed back into the model. Choosing a mode makes the widget
 * editable or read-only and then notifies the editor.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeEvent;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeListener;

import java.util.ResourceBundle;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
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
import org.eclipse.ui.PlatformUI;

import sun.misc.HexDumpEncoder;

public class EnqueueEditorPageBrowse extends EditorPage implements ITextListener, SelectionListener, EnqueueChangeListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Values held by fDisplayMode. Only RAW makes the text widget editable and lets edits reach
	 * the model.
	 */
	static final int RAW = 0;
	static final int HEX = 1;

	ResourceBundle bundle = RADPlugin.getDefaultResourceBundle();
	EnqueueEditor editor;

	ISourceViewer viewer;
	Document viewerDocument;

	private Button rawButton; 
	private Button hexButton; 
	
	/**
	 * Starts at 0, which is RAW, and so agrees with rawButton being selected first in
	 * createControl.
	 */
	private int fDisplayMode;

	/**
	 * Creates a new browse page instance.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param title
	 *            the page title
	 * @param header
	 *            the page heading
	 * @param editor
	 *            the parent editor
	 */
	public EnqueueEditorPageBrowse(Composite parent, int style, String title, String header, EnqueueEditor editor) {
		super(parent,style);
		this.editor = editor;
		editor.getEnqueueMsgModel().addEnqueueMessageListener(this);
		// Passing an empty message rather than null means a message label is created whenever
		// header is non-null.
		layout(title,header,""); 
	}
	
	/**
	 * Returns an integer representing the display mode.
	 * @return  RAW if set to Raw
	 * 			HEX if set to HEX 
	 */
	 public int getDisplayMode() {
	 	return fDisplayMode;
	 }
	
	/**
	 * @param mode RAW if set to Raw
	 * 			   HEX if set to HEX
	 */
	 public void setDisplayMode(int mode) {
	 	// The mode is stored before the editor is notified, so modifyDisplayMode sees the new
	 	// value through getDisplayMode.
	 	fDisplayMode=mode;
		((ITextViewer)viewer).getTextWidget().setEditable(fDisplayMode==RAW);
		editor.modifyDisplayMode();
	 }

	
	protected void layout(String title, String header, String message) {
		// create the top level control
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// setup the form infrastructure
		fFactory = new EditorWidgetFactory(this.getDisplay());
		setBackground(fFactory.getBackgroundColor());
		
		// create a contained component
		Composite fMainBody = fFactory.createComposite(this);
		GridLayout bodyLayout = new GridLayout();
		fMainBody.setLayout(bodyLayout);
		fMainBody.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		fMainBody.setBackground(fFactory.getBackgroundColor());
		Composite header2 = fFactory.createComposite(fMainBody);
		GridLayout outerHeaderLayout = new GridLayout();
		outerHeaderLayout.marginHeight = 0;
		header2.setLayout(outerHeaderLayout);
		header2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// create page title and page heading
		fPageTitle = fFactory.createTitleLabel(header2, title);
		// With a null header, no heading, separator or message label is created, and only the
		// title label sits above the body.
		if (header != null) {
			Color fg = fFactory.getColor("__default__header__");
			fPageHeader = fFactory.createHeadingLabel(header2, header, fg);
			Control separator = fFactory.createCompositeSeparator(header2);
			GridData sepData = new GridData(GridData.FILL_HORIZONTAL);
			sepData.heightHint = 2;
			separator.setLayoutData(sepData);

			if (message != null) {
				fPageMessage = fFactory.createLabel(header2, message);
			}
		}
		
		createControl(fMainBody);
		this.setContent(fMainBody);

		// The minimum width and height become the body's computed size for width and height hints
		// of 128.
		Point size = fMainBody.computeSize(128, 128, true);
		this.setMinHeight(size.y);
		this.setMinWidth(size.x);

		this.setExpandHorizontal(true);
		this.setExpandVertical(true);
	}
	
	protected void createControl(final Composite parent) {
		try {
			// Any failure to attach context help is ignored so that the page is still built.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.rad.BrowseView");

		} catch (Exception ex) {
			// do nothing
		}

		final org.eclipse.swt.widgets.Composite columnComposite = fFactory.createComposite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		// Five columns, so the viewer area (span 4) and the format chooser (span 1) share one row.
		gridLayout.numColumns = 5;
		columnComposite.setLayout(gridLayout);
		columnComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite buttonComposite = fFactory.createComposite(columnComposite);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonComposite.setLayout(buttonLayout);
		GridData buttonGridData = new GridData(GridData.FILL_BOTH);
		buttonGridData.horizontalSpan = 4;
		// Set after setLayout but on the same layout object, so it still takes effect when the
		// composite is laid out.
		buttonLayout.marginWidth = 0;
		buttonComposite.setLayoutData( buttonGridData);

		Control messageDataLabel = fFactory.createLabel( buttonComposite, bundle.getString("EnqueueEditor.Browse.MessageData"), SWT.NONE );
		messageDataLabel.setLayoutData( new GridData());
		
		int scrollStyle = SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.WRAP;
		viewer = new SourceViewer( buttonComposite, null, scrollStyle );
		SourceViewerConfiguration config = new SourceViewerConfiguration();  
		viewer.configure(config);
		((ITextViewer)viewer).getTextWidget().setLayoutData( new GridData(GridData.FILL_BOTH));
		FontRegistry registry = JFaceResources.getFontRegistry();
		Font JFace_font = registry.get("org.eclipse.jface.textfont");
		FontData fontd[] = JFace_font.getFontData();
		// Uses the family of the first FontData of the JFace text font, with a fixed height of 10
		// and style 0 (normal).
		Font studioFont = new Font( this.getDisplay(), fontd[0].getName(), 10, 0);
		((ITextViewer)viewer).getTextWidget().setFont(studioFont);
		((ITextViewer)viewer).getTextWidget().setEnabled(true);
		
		if(editor.getEnqueueMsgModel().getMessage() != null ){
			// The bytes are decoded with the platform default charset, the same charset
			// textChanged uses to encode them back.
			String message = new String(editor.getEnqueueMsgModel().getMessage());
			viewerDocument = new Document(message);
		} else {
			viewerDocument = new Document();
		}
		
		((ITextViewer)viewer).setDocument(viewerDocument);
		((ITextViewer)viewer).addTextListener(this);
		
		Composite formatComposite = fFactory.createComposite(columnComposite);
		GridLayout formatLayout = new GridLayout();
		formatLayout.numColumns = 1;
		formatComposite.setLayout(formatLayout);
		GridData formatChooserGridData;
		formatChooserGridData = new GridData();
		formatChooserGridData.verticalAlignment = SWT.BEGINNING;
		formatChooserGridData.horizontalSpan = 1;
		formatComposite.setLayoutData(formatChooserGridData);

		Composite formatGroup = fFactory.createGroup(formatComposite, bundle.getString("EnqueueEditor.Browse.DataFormat"));
		FillLayout formatFillLayout = new FillLayout();
		formatFillLayout.type = SWT.VERTICAL;
		formatGroup.setLayout(formatFillLayout);

		rawButton = fFactory.createButton(formatGroup, bundle.getString("EnqueueEditor.Browse.RawButton"), SWT.RADIO | SWT.FLAT);
		GridData rawButtonGridData = new GridData(GridData.FILL_HORIZONTAL);
		rawButton.setLayoutData(rawButtonGridData); 
		rawButton.setBackground( formatComposite.getBackground() );
		
		hexButton = fFactory.createButton(formatGroup, bundle.getString("EnqueueEditor.Browse.hexButton"), SWT.RADIO | SWT.FLAT);
		GridData hexButtonGridData = new GridData(GridData.FILL_HORIZONTAL);
		hexButton.setLayoutData(hexButtonGridData);
		hexButton.setBackground( formatComposite.getBackground() );
		// Raw is preselected to match the initial fDisplayMode of RAW.
		rawButton.setSelection(true);
		hexButton.setSelection(false);
		
		rawButton.addSelectionListener(this);
		hexButton.addSelectionListener(this);
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}
	
	public void widgetSelected(SelectionEvent e) {
		// A radio switch fires selection events on both the newly selected and the deselected
		// button. The getSelection check lets only the newly selected one call setDisplayMode, so
		// the mode is set once per switch.
		if( e.getSource() == rawButton && rawButton.getSelection()) {			
			setDisplayMode(RAW);
		} else if( e.getSource() == hexButton && hexButton.getSelection()) {
			setDisplayMode(HEX);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.ITextListener#textChanged(org.eclipse.jface.text.TextEvent)
	 */
	
	public void textChanged(TextEvent event) {
		// In hex mode the viewer holds dump text, so nothing is written back. Otherwise the dump
		// characters would replace the message bytes.
		if( fDisplayMode == RAW ){
			editor.getEnqueueMsgModel().setMessage(viewerDocument.get().getBytes());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeListener#enqueueChanged(com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeEvent)
	 */
	public void enqueueChanged(EnqueueChangeEvent event) {
		byte[] bytes = event.getEnqueueMessageFile().getMessage();
		// A null or empty message leaves the viewer's current text unchanged.
		if( bytes != null && bytes.length > 0) {
			// The branch follows the raw button's state rather than fDisplayMode. The two stay in
			// step because the buttons are the only callers of setDisplayMode shown here.
			if( rawButton.getSelection() ) {
				((ITextViewer)viewer).removeTextListener(this);
				String message = new String(bytes);
				// The raw branch reuses the existing document. The hex branch below creates a new
				// one, and viewerDocument always refers to the document the viewer currently
				// shows.
				viewerDocument.set(message);
				((ITextViewer)viewer).setDocument(viewerDocument);
				((ITextViewer)viewer).addTextListener(this);
			} else {
				((ITextViewer)viewer).removeTextListener(this);
				// HexDumpEncoder writes lines of an offset, up to sixteen bytes in hex and their
				// printable characters. For example, the bytes of "AB" appear as 41 42 followed by
				// AB.
				String message = (new HexDumpEncoder()).encode(bytes);
				viewerDocument = new Document(message);
				((ITextViewer)viewer).setDocument(viewerDocument);
				((ITextViewer)viewer).addTextListener(this);
			}
		}
	}
	
}
