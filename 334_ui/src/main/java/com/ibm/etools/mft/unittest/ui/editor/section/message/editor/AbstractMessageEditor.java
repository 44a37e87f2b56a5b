/*
 * Builds and drives the SWT form controls that edit one test message: a body-editor combo, a page
 * book with structure, source, linked-file and hex pages, and optional header, properties, HTTP
 * and SOAP sections. Class objects serve both as the combo elements and as the page keys, so a
 * combo selection maps straight to the page shown, through activeEditorClass. refresh() expects
 * createControls() and setEvent() to have run. It first creates or disposes the optional sections,
 * then pushes the test message into each section and body editor. Subclasses supply the test
 * message, flow model, visibility and read-only answers, and may override the empty hooks.
 */
package com.ibm.etools.mft.unittest.ui.editor.section.message.editor;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InteractiveInputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.MessageHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMessage;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.etools.mft.unittest.core.msgflow.MsgFlowModel;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.etools.mft.unittest.ui.CompTestUIPlugin;
import com.ibm.etools.mft.unittest.ui.UnitTestUIMessages;
import com.ibm.etools.mft.unittest.ui.action.ImportSourceAction;
import com.ibm.etools.mft.unittest.ui.action.ShowSourceAction;
import com.ibm.etools.mft.unittest.ui.action.UseObjectPoolValueAction;
import com.ibm.etools.mft.unittest.ui.common.CompTestBaseEditorSection;
import com.ibm.etools.mft.unittest.ui.editor.page.TestConfigurationEditorPage;
import com.ibm.etools.mft.unittest.ui.editor.section.MessageHeaderComposite;
import com.ibm.etools.mft.unittest.ui.editor.section.jms.JMSHeaderComposite;
import com.ibm.etools.mft.unittest.ui.editor.section.mqmd.MQHeaderComposite;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledPageBook;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Abstract message body editor
 */
public abstract class AbstractMessageEditor implements SelectionListener, ISelectionChangedListener, IHyperlinkListener {
	/**
	 * event element
	 */
	protected EventElement event;
	
	/**
	 * The parent for this message editor
	 */
	protected CompTestBaseEditorSection owner;	
	
	/**
	 * The editor stack
	 */
	protected ScrolledPageBook editorPageBook;
	
	/**
	 * The error text
	 */
	protected Text errorText;

	/**
	 * The label text shown in front of the editor combo
	 */
	protected String fMessageLabel = null;
	
	/**
	 * The editor combo
	 */
	protected ComboViewer messageBodyEditorCombo;
	
	/**
	 * The editor label
	 */
	protected Label messageBodyEditorLabel;
	
	/**
	 * Datapool Button
	 */
	protected Button datapool;
	
	/**
	 * Show Source Button
	 */
	protected Button showSource;

	/**
	 * Import Source Button
	 */
	protected Button importSource;	
	
	/**
	 * The editor stack
	 */
	protected ScrolledPageBook messageBodyEditorPageBook;
	
	/**
	 * Message header section
	 */
	private Section messageHeaderSection;
	/**
	 * refreshUIComponents creates or disposes this section according to
	 * isMessagePropertiesVisible. While it is null, refreshMessageProperties does nothing.
	 */
	protected Section messagePropertiesSection;
	/**
	 * Created together with messagePropertiesSection; refreshMessageProperties fills it with the
	 * test message and the read-only flag.
	 */
	private MessagePropertiesEditor messagePropertiesEditor;	
	
	/**
	 * Only createHTTPMethodComposite creates this section, and refreshHTTPHeader returns early
	 * while it is null.
	 */
	protected Section httpHeaderSection;
	/**
	 * Must be set whenever httpHeaderSection is non-null, because refreshHTTPHeader calls setInput
	 * on it without a null check.
	 */
	protected HTTPLocationEditor httpHeaderEditor;
	
	
	/**
	 * The container
	 */
	private Composite messageHeaderContainer;
	
	/**
	 * The messageHeaderCombo combo.
	 */
	protected ComboViewer messageHeaderCombo;

    /**
     * The link that opens the test configuration page
     */
    protected Hyperlink messageHeaderLink;
    
    /**
     * SOAP
     */
    protected ComboViewer soapOperations;
    /**
     * Non-null exactly while the SOAP operation row exists; refreshUIComponents tests this field
     * to decide whether to create or dispose that row.
     */
    protected Label soapOperationsLabel;
	
	/**
	 * The embedded message header composite
	 */
	private MessageHeaderComposite messageHeaderComposite;
	
	/**
	 * The list of currently applicable message body editors.
	 */
	protected List applicableMessageBodyEditors = new ArrayList();
	
	/**
	 * The active editor class
	 */
	protected Object activeEditorClass = null;
	
	/**
	 * The preferred editor class
	 */
	protected Object preferredEditorClass = null;
	
	/**
	 * The pre-defined source file
	 */
	protected IFile preDefinedSourceFile;	
	
	/**
	 * The plain source editor
	 */
	protected SourceEditor sourceEditor;
	
	/**
	 * The linked file text
	 */
	private Label linkedFileText;
	
	/**
	 * The linked file editor
	 */
	private LinkedFileEditor fileEditor;
	
	/**
	 * The Hex viewer
	 */
	private HexViewer hexViewer;
		
	/**
	 * The XML structure editor
	 */
	protected XMLStructureEditorComposite structureEditor;
	
	/**
	 * The DB editor
	 */
	protected DBEditor dbEditor;
	
	/**
	 * Section title fonts, cached by section class name.
	 */
	private static HashMap fontRegistry = new HashMap();	
	
	/**
	 * The request registry
	 */
	protected HashMap requestRegistry = new HashMap();
	
	/**
	 * Only stores the label and the owner; no widget exists until createControls and
	 * createButtonControls run.
	 */
	public AbstractMessageEditor(String fMessageLabel, CompTestBaseEditorSection owner) {
		this.owner = owner;
		this.fMessageLabel = fMessageLabel;
	}

	protected void cleanHeaderControls() {
		// The children are re-read on every pass because each dispose removes that widget from the
		// container, so index 0 always names the next remaining child. An empty container ends the
		// loop at once.
		while (messageHeaderContainer.getChildren().length > 0) {
			messageHeaderContainer.getChildren()[0].dispose();
		}
	}

	/**
	 * Creates the contols
	 * @param parent
	 */
	public void createButtonControls(Composite parent) {
		Composite aComposite = owner.getFactory().createComposite(parent);
		
		GridLayout gridLayout = new GridLayout();
		// Three columns keep the datapool, show-source and import-source buttons on one row;
		// refreshButtonStatus later hides and reorders them.
		gridLayout.numColumns = 3;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		aComposite.setLayout(gridLayout);
		aComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		datapool = owner.getFactory().createButton(aComposite,
				UnitTestUIMessages._UI_DatapoolButtonLabel,
				SWT.PUSH);
		// All three buttons share this object as their listener, and widgetSelected tells them
		// apart by comparing event.widget.
		datapool.addSelectionListener(this);
		datapool.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		showSource = owner.getFactory().createButton(aComposite,
				UnitTestUIMessages._UI_ShowSourceButtonLabel, SWT.PUSH);
		showSource.addSelectionListener(this);
		showSource.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		importSource = owner.getFactory().createButton(aComposite,
				UnitTestUIMessages._UI_ImportSourceLabel, SWT.PUSH);
		importSource.addSelectionListener(this);
		importSource.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	}
	
	/**
	 * Creates the contols
	 * @param parent
	 */
	public void createControls(Composite parent) {
		// The group spans two columns and holds an outer page book whose pages are keyed by
		// AbstractMessageEditor.class for the editors and Exception.class for the error text.
		Group messageEditorSection = owner.getFactory().createGroup(parent,UnitTestUIMessages.messageEditorTitle);
        GridData data = new GridData(GridData.FILL_BOTH);		
        data.horizontalSpan = 2;
        messageEditorSection.setLayout(new GridLayout(2, false));
		messageEditorSection.setLayoutData(data);
        
		// The scroll bars on the outer book let the whole editor scroll when its content outgrows
		// the group.
		editorPageBook = owner.getFactory().createPageBook(messageEditorSection, SWT.H_SCROLL | SWT.V_SCROLL);
		editorPageBook.setBackground(parent.getBackground());
		GridLayout gridLayout = new GridLayout(2,false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;		
		editorPageBook.setLayout(gridLayout);	
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		editorPageBook.setLayoutData(data);
		// The book starts on its empty page; neither page created below is visible until showPage
		// is called with its key.
		editorPageBook.showEmptyPage();
		
		createEditorPage(editorPageBook);
		createErrorPage(editorPageBook);
	}
	
	private void createEditorPage(ScrolledPageBook book) {
		// Keyed by this class, so showPage(AbstractMessageEditor.class) on editorPageBook brings
		// up the combo and the body editors.
		Composite editorComposite = book.createPage(AbstractMessageEditor.class);
		GridLayout gridLayout = new GridLayout(2,false);
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		editorComposite.setLayout(gridLayout);		
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The combo comes first so it fills the two-column row above the body page book, which
		// spans both columns.
		createMessageBodyEditorCombo(editorComposite);		
		messageBodyEditorPageBook = owner.getFactory().createPageBook(editorComposite, SWT.H_SCROLL | SWT.V_SCROLL);
		messageBodyEditorPageBook.setBackground(editorComposite.getBackground());

		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		messageBodyEditorPageBook.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		messageBodyEditorPageBook.setLayoutData(data);

		// Each body page is keyed by the class object the combo offers. For example, selecting
		// File.class lets selectionChanged call showPage(File.class) for the linked file editor.
		// No DB page is made here; createDBEditor adds one keyed by DBEditor.class only when it is
		// called.
		messageBodyEditorPageBook.showEmptyPage();
		createStructureEditor(messageBodyEditorPageBook);
		createSourceEditor(messageBodyEditorPageBook);
		createLinkingFileEditor(messageBodyEditorPageBook);
		createHexViewer(messageBodyEditorPageBook);
		owner.getFactory().paintBordersFor(editorComposite);
	}
	
	protected void createDBEditor(ScrolledPageBook book) {
		// Keyed by DBEditor.class. The body combo's label provider has no text for this key and
		// would show an empty string for it.
		Composite editorComposite = book.createPage(DBEditor.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		editorComposite.setLayout(gridLayout);		
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		dbEditor = new DBEditor(this, owner.getEditingDomain());
		dbEditor.createEditor(editorComposite);			
	}
	
	protected void createErrorPage(ScrolledPageBook book) {
		// The key Exception.class differs from every editor key. The empty label takes the first
		// cell above the read-only, wrapping error text.
		Composite errorComposite = book.createPage(Exception.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		errorComposite.setLayout(gridLayout);		
		errorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		owner.getFactory().createLabel(errorComposite, "");
		errorText = owner.getFactory().createText(errorComposite, "", SWT.MULTI | SWT.WRAP);
		errorText.setEditable(false);
		errorText.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	protected void createMessageBodyEditorCombo(Composite parent) {
		// When the constructor was given a null label, the generic editor-type text is used
		// instead.
		if (fMessageLabel != null) {
			messageBodyEditorLabel = owner.getFactory().createLabel(parent, fMessageLabel);
		} else {
			messageBodyEditorLabel = owner.getFactory().createLabel(parent, UnitTestUIMessages.editorType);
		}
		Combo bodyEditorCombo = owner.getFactory().createCombo(parent);
		bodyEditorCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		messageBodyEditorCombo = new ComboViewer(bodyEditorCombo);
		messageBodyEditorCombo.setContentProvider(new ArrayContentProvider());
		messageBodyEditorCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Each label depends on the read-only state and on whether the structure editor is
				// applicable. For example, SourceEditor.class reads as the XML source editor when
				// XMLStructureEditorComposite.class is in the applicable list, and as the plain
				// source editor otherwise.
				if (element == XMLStructureEditorComposite.class) {
					return isReadOnly() ? UnitTestUIMessages._UI_XML_Structure_Editor_ReadOnly : UnitTestUIMessages._UI_XML_Structure_Editor;
				} else if (element == SourceEditor.class) {
					if (isReadOnly()) {
						return UnitTestUIMessages._UI_XML_Source_Editor_ReadOnly; 
					} else if (applicableMessageBodyEditors.contains(XMLStructureEditorComposite.class)) {
						return UnitTestUIMessages._UI_XML_Source_XML_Editor; 
					} else {
						return UnitTestUIMessages._UI_XML_Source_Plain_Editor;
					}
				} else if (element == File.class) {
					if (isReadOnly()) {
						return UnitTestUIMessages._UI_External_File_ReadOnly; 
					} else if (applicableMessageBodyEditors.contains(XMLStructureEditorComposite.class)) {
						return UnitTestUIMessages._UI_External_XML_File; 
					} else {
						return UnitTestUIMessages._UI_External_Plain_File;
					}					
				} else if (element == HexViewer.class) {
					return UnitTestUIMessages.hexViewer;
				} else {
					return "";
				}
			}
		});
		// Selection changes arrive in selectionChanged, which switches the page and records the
		// message source.
		messageBodyEditorCombo.addSelectionChangedListener(this);
	}

	/**
	 * Creates the contols
	 * @param parent
	 */
	protected void createMessageHeader(Composite parent) {
		// A twistie section with a height hint of 100 and a two-column container;
		// refreshMessageHeaders rebuilds the header controls inside that container.
		messageHeaderSection = owner.getFactory().createSection(parent,
				Section.TWISTIE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.heightHint = 100;
		messageHeaderSection.setLayoutData(data);
		messageHeaderSection.setText(UnitTestUIMessages._UI_ComponentInvocationEvent_messageHeaders);
		messageHeaderSection.setFont(getBoldFont(messageHeaderSection));

		messageHeaderContainer = owner.getFactory().createComposite(messageHeaderSection);
		messageHeaderSection.setClient(messageHeaderContainer);

		GridLayout gridLayout = new GridLayout(2, false);
		messageHeaderContainer.setLayout(gridLayout);
		messageHeaderContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		owner.getFactory().paintBordersFor(messageHeaderContainer);
	}
	
	protected void createHTTPMethodComposite(Composite parent) {
		httpHeaderSection = owner.getFactory().createSection(parent,
				Section.TWISTIE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		httpHeaderSection.setLayoutData(data);
		httpHeaderSection.setText(UnitTestUIMessages.httpMethodGroup);
		httpHeaderSection.setFont(getBoldFont(httpHeaderSection));

		Composite httpMethodContainer = owner.getFactory().createComposite(httpHeaderSection);
		httpHeaderSection.setClient(httpMethodContainer);

		// Only the section and an empty four-column container are built here; httpHeaderEditor is
		// not set by this method.
		GridLayout gridLayout = new GridLayout(4, false);
		httpMethodContainer.setLayout(gridLayout);
		data = new GridData(GridData.FILL_BOTH);
		httpMethodContainer.setLayoutData(data);
	}
	
	/**
	 * Returns a font derived from the section's font with the SWT.BOLD bit cleared in every
	 * FontData entry. The registry is static and keyed by the section's class name, so every
	 * section of one class, across all editor instances, shares one Font made from the first such
	 * section's font.
	 */
	private static Font getBoldFont(Section section) {
		if (fontRegistry.get(section.getClass().getName()) == null) {
			Font boldFont = section.getFont();
			FontData[] fontData = boldFont.getFontData();
			for (int i = 0; i < fontData.length; i++) {
				FontData fontDatum = fontData[i];
				// The mask keeps every style bit except SWT.BOLD.
				fontDatum.setStyle(fontDatum.getStyle() & ~SWT.BOLD);
			}
			// A new Font is created only on the first call for each class name; later calls reuse
			// the registry entry.
			boldFont = new Font(boldFont.getDevice(), fontData);
			fontRegistry.put(section.getClass().getName(), boldFont);
		}
		return (Font) fontRegistry.get(section.getClass().getName());
	}	
	
	protected void createMessageProperties(Composite parent) {
		messagePropertiesSection = owner.getFactory().createSection(parent,
				Section.TWISTIE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		messagePropertiesSection.setLayoutData(data);
		messagePropertiesSection.setText(UnitTestUIMessages.messageProperties);
		messagePropertiesSection.setFont(getBoldFont(messagePropertiesSection));

		Composite messagePropertiesContainer = owner.getFactory().createComposite(messagePropertiesSection);
		messagePropertiesSection.setClient(messagePropertiesContainer);

		GridLayout gridLayout = new GridLayout();
		messagePropertiesContainer.setLayout(gridLayout);
		messagePropertiesContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The properties editor lives in this container, and refreshMessageProperties feeds it
		// later.
		messagePropertiesEditor = new MessagePropertiesEditor(owner);
		messagePropertiesEditor.createControl(messagePropertiesContainer);
	}	

	protected void createReadonlyHeaderControls() {	
		// The header widgets are discarded and rebuilt each time, so the composite type can follow
		// the header in use.
		cleanHeaderControls();
		// The header in use picks the composite: a JMS or MQ header gets a read-only composite of
		// the matching type. Any other header, or none, leaves messageHeaderComposite null, so
		// refreshMessageHeaders skips its model update.
		if (getTestMessage().getHeaderBeenUsed() instanceof JMSHeader) {
			messageHeaderComposite = new JMSHeaderComposite(null, null, owner.getFactory(), true);
			messageHeaderComposite.createControl(messageHeaderContainer);
			messageHeaderComposite.setModel(getTestMessage().getHeader());
		} else if (getTestMessage().getHeaderBeenUsed() instanceof MQHeader) {
			messageHeaderComposite = new MQHeaderComposite(null, null, owner.getFactory(), true);
			messageHeaderComposite.createControl(messageHeaderContainer);
			messageHeaderComposite.setModel(getTestMessage().getHeader());
		} else {
			messageHeaderComposite = null;
		}
	}
	
	protected void createSoapOperation(Composite parent) {
		// The label and combo are made in whatever parent is passed; refreshUIComponents passes
		// the body editor's parent and then moves them above the body editor label.
		soapOperationsLabel = owner.getFactory().createLabel(parent,
				UnitTestUIMessages.soapOperation);
		Combo soapOperationsCombo = owner.getFactory().createCombo(parent);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		soapOperationsCombo.setLayoutData(data);
			
		soapOperations = new ComboViewer(soapOperationsCombo);
		soapOperations.setContentProvider(new ArrayContentProvider());
		soapOperations.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof Operation) {
					Operation operation = (Operation) element;
					// Each operation is shown by binding its name, input name and output name into
					// the message; a missing input or output contributes an empty string.
					return NLS.bind(UnitTestUIMessages.soapOperationElement, new Object[]{operation.getName(), operation.getInput() != null ? operation.getInput().getName() : "", operation.getOutput() != null ? operation.getOutput().getName() : ""});
				} else {
					return "";
				}
			}
		});
		soapOperations.addSelectionChangedListener(this);
	}
	
	/**
	 * Creates the plain text editor
	 * @param book
	 */
	protected void createSourceEditor(ScrolledPageBook book) {
		Composite editorComposite = book.createPage(SourceEditor.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		editorComposite.setLayout(gridLayout);		
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		sourceEditor = new SourceEditor(this, owner.getEditingDomain());
		sourceEditor.createEditor(editorComposite);			
	}
	
	/**
	 * Creates the linked file editor
	 * @param book
	 */
	protected void createLinkingFileEditor(ScrolledPageBook book) {
		Composite editorComposite = book.createPage(File.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		editorComposite.setLayout(gridLayout);		
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		fileEditor = new LinkedFileEditor(this, owner.getEditingDomain());
		fileEditor.createEditor(editorComposite);			
	}	
	
	/**
	 * Creates the hex viewer
	 * @param book
	 */
	protected void createHexViewer(ScrolledPageBook book) {
		Composite editorComposite = book.createPage(HexViewer.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;		
		editorComposite.setLayout(gridLayout);		
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		hexViewer = new HexViewer(this, owner.getEditingDomain());
		hexViewer.createEditor(editorComposite);			
	}	
	
	/**
	 * Creates the structure editor
	 * @param book
	 */
	protected void createStructureEditor(ScrolledPageBook book) {
		// Two columns with no margins; the structure editor spans both.
		Composite editorComposite = book.createPage(XMLStructureEditorComposite.class);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		editorComposite.setLayout(gridLayout);
		editorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		structureEditor = new XMLStructureEditorComposite(editorComposite, SWT.NONE, owner.getClient());
		structureEditor.setOwner(this);			
		structureEditor.createEditor(owner.getEditingDomain(), owner.getEditorSite());
		((GridData)structureEditor.getLayoutData()).horizontalSpan = 2;
		// Expanding or collapsing the tree changes its height, so each event asks the owning
		// section to resize and keep the scrolled form in step.
		if (structureEditor != null && structureEditor.getViewer() != null) {
			Viewer viewer = structureEditor.getViewer();
			if (viewer instanceof AbstractTreeViewer) {
				((AbstractTreeViewer)viewer).addTreeListener(new ITreeViewerListener(){
					public void treeCollapsed(TreeExpansionEvent expansionEvent) {
						owner.resize();
					}
					public void treeExpanded(TreeExpansionEvent expansionEvent) {
						owner.resize();
					}
				});		
			}				
		}		
		owner.getFactory().paintBordersFor(editorComposite);
	}
	
	protected void createWritableHeaderControls() {	
		cleanHeaderControls();
		// The hyperlink serves as the label of the header combo; activating it opens the test
		// configuration page, as linkActivated shows.
		messageHeaderLink = owner.getFactory().createHyperlink(messageHeaderContainer, "", SWT.WRAP);
		messageHeaderLink.setText(UnitTestUIMessages._UI_ComponentInvocationEvent_messageHeadersColon);
		messageHeaderLink.addHyperlinkListener(this);		
		// This local combo shadows the field; the field is assigned the viewer that wraps it
		// below.
		Combo messageHeaderCombo = owner.getFactory().createCombo(messageHeaderContainer);
		
		messageHeaderCombo.setLayoutData(owner
				.getFactory().createHorizontalFillGridData());
		messageHeaderCombo.setVisible(true);
	
		this.messageHeaderCombo = new ComboViewer(messageHeaderCombo);
		this.messageHeaderCombo.addSelectionChangedListener(this);
		this.messageHeaderCombo.setContentProvider(new ArrayContentProvider());
		this.messageHeaderCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// The elements are cast to MessageHeader; any other element would fail the cast.
				MessageHeader header = (MessageHeader) element;
				return header.getHeaderName();
			}
		});
	}
	
	public void dispose() {
		// Only these widgets are disposed by name. Disposing editorPageBook also disposes its
		// pages and the body editor controls inside them, because SWT disposes children with their
		// parent.
		if (sourceEditor != null) {
			sourceEditor.dispose();
		}
		if (structureEditor != null) {
			structureEditor.dispose();
		}
		if (editorPageBook != null) {
			editorPageBook.dispose();
		}
		if (messageBodyEditorLabel != null) {
			messageBodyEditorLabel.dispose();
		}
		if (datapool != null) {
			datapool.dispose();
		}
		if (showSource != null) {
			showSource.dispose();
		}
		if (importSource != null) {
			importSource.dispose();
		}

		if (requestRegistry != null) {
			requestRegistry.clear();
		}
	}

	protected List getApplicableMessageHeaders() {
		// At most one header is offered: the one already set on the test message, as a
		// single-element list, or an empty list when none is set.
		if (getTestMessage().getHeader() != null) {
			return Arrays.asList(new Object[] {getTestMessage().getHeader()});	
		} else {
			return Collections.EMPTY_LIST;
		}
	}
		
	protected int getAutoExpandLevel() {
		 // Hook passed to structureEditor.setAutoExpandLevel in refreshMessageBody; subclasses
		 // override it to change how far the tree opens.
		 return -1;
	}
	
	/**
	 * Returns page's editing domain.
	 * 
	 * @return
	 */
	public EditingDomain getEditingDomain() {
		return owner.getEditingDomain();
	}
	
	public EventElement getEventElement() {
		return this.event;
	}
	
	/**
	 * Returns the msgFlowModel associated with this editor.
	 * 
	 * @return
	 */
	protected abstract MsgFlowModel getMsgFlowModel();
	
	public CompTestBaseEditorSection getOwner() {
		return owner;
	}	
	
	/**
	 * Returns the underlying source editor
	 * @return
	 */
	public SourceEditor getSourceEditor() {
		return sourceEditor;
	}
	
	/**
	 * Returns the underlying structure editor
	 * @return
	 */
	public XMLStructureEditorComposite getStructureEditor() {
		return structureEditor;
	}	
	
	/**
	 * Returns the test message
	 * @return
	 */
	public abstract TestMessage getTestMessage();
	
	/**
	 * Hook for expanding the tree after the input is set in refreshMessageBody()
	 *
	 */
	protected void initialExpand() {
		
	}
	
	protected boolean isMessageFromSoapNodes() {
		// With this default, the SOAP operation row stays out; refreshUIComponents creates the row
		// only when this returns true.
		return false;
	}	
	
	protected abstract boolean isMessageHeadersVisible();	
	
	protected abstract boolean isMessagePropertiesVisible();
	
	protected abstract boolean isReadOnly();
	
	protected boolean isSilentlySwitch() {
		// Read on each body editor switch; selectionChanged writes the same preference key from
		// the confirm dialog's toggle.
		return CompTestUIPlugin.getPlugin().getPreferenceStore().getBoolean("SILENTLY_SWITCH_XML_EDITORS");
	}
	
	protected boolean isSourceEditorActive() {
		// The active editor is found by identity comparison with the class object stored in
		// activeEditorClass.
		if (activeEditorClass == SourceEditor.class) {
			return true;
		}
		return false;
	}
	
	protected boolean isStructureEditorActive() {
		if (activeEditorClass == XMLStructureEditorComposite.class) {
			return true;
		}
		return false;
	}	
	
	public void refresh() {
		// Order matters: refreshUIComponents first creates or disposes the optional sections, so
		// the refresh calls after it see the current sections and skip absent ones through their
		// null checks.
		refreshUIComponents();
		refreshSoapOperations();
		refreshMessageHeaders();
		refreshMessageProperties();
		refreshMessageBody();
		refreshHTTPHeader();
	}
	
	protected void refreshSoapOperations() {
	}	
	
	protected void refreshButtonStatus() {
		// importSource stays null until createButtonControls runs. The three buttons are created
		// together, so this one check guards all of them.
		if (importSource != null) {
			// Every button starts hidden, and only the source and structure editors bring buttons
			// back, so the linked file and hex pages show none.
			importSource.setVisible(false);
			datapool.setVisible(false);
			showSource.setVisible(false);		
			if (activeEditorClass == SourceEditor.class) {			
				importSource.setVisible(true);
				importSource.setEnabled(!isReadOnly());
				// moveAbove(null) makes import source the first sibling, so the grid layout puts
				// it in the first cell while the other two are hidden.
				importSource.moveAbove(null);
				datapool.setVisible(false);
				showSource.setVisible(false);
			} else if (activeEditorClass == XMLStructureEditorComposite.class) {
				importSource.setVisible(false);
				
				// Puts import source back after show source, so datapool and show source take the
				// first two cells again.
				importSource.moveBelow(showSource);
				datapool.setVisible(true);
				datapool.setEnabled(!isReadOnly());
				showSource.setVisible(true);
				showSource.setEnabled(!isReadOnly());
			}			
			// layout(true) reflows the button row after the visibility and order changes.
			importSource.getParent().layout(true);
		}
	}

	protected void refreshMessageBody() {
		// Clearing the active editor first lets the programmatic setSelection below switch pages
		// without the confirmation dialog, which selectionChanged shows only when
		// activeEditorClass is non-null.
		activeEditorClass = null;
		messageBodyEditorCombo.setInput(applicableMessageBodyEditors);
		if (applicableMessageBodyEditors.size() >= 1) {
			// The preferred editor survives refreshes while it stays applicable; otherwise the
			// first applicable editor is chosen. For example, with applicable
			// [XMLStructureEditorComposite.class, SourceEditor.class] and preferred
			// HexViewer.class, XMLStructureEditorComposite.class is picked. An empty list sets no
			// selection and leaves activeEditorClass null.
			if (preferredEditorClass == null || !applicableMessageBodyEditors.contains(preferredEditorClass)) {
				preferredEditorClass = applicableMessageBodyEditors.get(0);
			}
			messageBodyEditorCombo.setSelection(new StructuredSelection(preferredEditorClass));
		}
		
		// Every body editor gets the same test message whichever page is visible, so a later page
		// switch needs no new input.
		structureEditor.setAutoExpandLevel(getAutoExpandLevel());
		structureEditor.setReadOnly(isReadOnly());
		structureEditor.setInput(getTestMessage(), getMsgFlowModel());

		sourceEditor.setReadOnly(isReadOnly());
		fileEditor.setReadOnly(isReadOnly());
		// The source editor treats the body as XML only when the structure editor is applicable;
		// otherwise it treats it as binary data.
		if (applicableMessageBodyEditors.contains(XMLStructureEditorComposite.class)) {
			sourceEditor.setDataType(SourceEditor.XML_DATA);
		} else {
			sourceEditor.setDataType(SourceEditor.BINARY_DATA);
		}
		sourceEditor.setInput(getTestMessage());

		fileEditor.setInput(getTestMessage());
		hexViewer.setInput(getTestMessage());
		
		initialExpand();		
	}

	protected void refreshMessageHeaders() {
		if (messageHeaderSection == null) {
			return;
		}
		// The section is collapsed while its contents are rebuilt, and expanded again afterwards
		// only if it was open before.
		boolean preservedExpandStatus = messageHeaderSection.isExpanded();
		messageHeaderSection.setExpanded(false);
		// The event's own read-only flag, not isReadOnly(), chooses between read-only and writable
		// header controls.
		if (event.isReadOnly()) {
			createReadonlyHeaderControls();			
		} else {
			createWritableHeaderControls();
		}
		messageHeaderContainer.layout();

		// restore previous expand status
		if (preservedExpandStatus) {
			messageHeaderSection.setExpanded(true);
		}		
		if (event.isReadOnly()) {
			if ( messageHeaderComposite != null ) {	
				// Here the composite's model is replaced with the header in use, after
				// createReadonlyHeaderControls had set it.
				messageHeaderComposite.setModel(getTestMessage().getHeaderBeenUsed());
				messageHeaderComposite.refresh();
			}
		} else {
			List list = getApplicableMessageHeaders();
			// The combo's enabled state follows the hyperlink's.
			messageHeaderCombo.getControl().setEnabled(messageHeaderLink.getEnabled());
            messageHeaderCombo.setInput(list);
            messageHeaderCombo.refresh();
            // The test message's own header takes priority; otherwise the first applicable header
            // is selected. With the default getApplicableMessageHeaders, the list is empty
            // whenever the header is null, so nothing is selected. setSelection fires
            // selectionChanged, which writes the selected header back into the test message.
            if (getTestMessage().getHeader() != null) {
				messageHeaderCombo.setSelection(new StructuredSelection(getTestMessage().getHeader()));
            } else {
            	if (list.size() > 0) {
            		messageHeaderCombo.setSelection(new StructuredSelection(list.get(0)));
            	}
            }
		}
	}
	
	protected void refreshMessageProperties() {
		if (this.messagePropertiesSection == null) {
			return;
		}
		messagePropertiesEditor.setReadOnly(isReadOnly());
		messagePropertiesEditor.setInput(getTestMessage());
	}
	
	protected void refreshHTTPHeader() {
		if (httpHeaderSection == null) {
			return;
		}
		this.httpHeaderEditor.setInput(getTestMessage());
	}	
	
	protected void refreshUIComponents() {
		// Records whether any section was created or disposed, so the deep layout runs only when
		// the widget tree changed.
		boolean hasChanges = false;
		if (isMessageFromSoapNodes()) {
			if (soapOperationsLabel == null) {
				// The SOAP row is created on first need in the body editor's parent and placed
				// before the body editor label, with the label first and then the combo.
				createSoapOperation(messageBodyEditorPageBook.getParent());
				soapOperations.getControl().moveAbove(messageBodyEditorLabel);
				soapOperationsLabel.moveAbove(soapOperations.getControl());
				hasChanges = true;				
			}
		} else {
			if (soapOperationsLabel != null) {
				soapOperationsLabel.dispose();
				// The combo control is disposed directly, and both fields are nulled so a later
				// call can recreate the row.
				soapOperations.getCombo().dispose();
				soapOperations = null;
				soapOperationsLabel = null;
				hasChanges = true;
			}
		}

		if (isMessagePropertiesVisible()) {
			if (messagePropertiesSection == null) {
				createMessageProperties(messageBodyEditorPageBook.getParent());
				// Placed above the body editor label, so it comes before the editor combo in the
				// grid.
				messagePropertiesSection.moveAbove(messageBodyEditorLabel);
				hasChanges = true;				
			}
		} else {
			if (messagePropertiesSection != null) {
				messagePropertiesSection.dispose();
				hasChanges = true;				
				messagePropertiesSection = null;
			}
		}
		
		if (isMessageHeadersVisible()) {
			if (messageHeaderSection == null) {
				createMessageHeader(messageBodyEditorPageBook.getParent());
				// moveAbove(null) makes the header section the first child of the parent, ahead of
				// every other control.
				messageHeaderSection.moveAbove(null);
				hasChanges = true;				
			}
		} else {
			if (messageHeaderSection != null) {
				messageHeaderSection.dispose();
				hasChanges = true;
				messageHeaderSection = null;
			}
		}
	
		if (hasChanges) {
			// layout(true, true) reflows the parent and all of its descendants.
			messageBodyEditorPageBook.getParent().layout(true, true);
		}			

		// The editor choice is enabled only when there is a real choice. With a single applicable
		// editor, for example only SourceEditor.class, the label and the combo are greyed out.
		messageBodyEditorLabel.setEnabled(applicableMessageBodyEditors.size() > 1);
		messageBodyEditorCombo.getControl().setEnabled(applicableMessageBodyEditors.size() > 1);
		refreshButtonStatus();
	}	
	
	protected boolean isHTTPMethodVisible() {
		return false;
	}
	
	protected boolean isEmptyMessage() {
		// A missing test message counts as empty.
		if (getTestMessage() == null) {
			return true;
		}
		// The messageSource property, which selectionChanged writes, decides what counts as
		// content: the linked file path, the plain-text source, or otherwise the parameter list.
		// For an empty message, selectionChanged switches editors without asking.
		String messageSource = getTestMessage().createProperty("messageSource").getStringValue();
		if ("linkedFile".equals(messageSource)) {
			String linkedFile = getTestMessage().createProperty("linkedFile").getStringValue();
			return isEmptyString(linkedFile);
		} else if ("sourceView".equals(messageSource)) {
			String plainText = PropertyUtils.getPlainTextString(getTestMessage());
			return isEmptyString(plainText);
		} else {
			if (getTestMessage().getParameters().size() == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Null and zero-length strings count as empty; a whitespace-only string does not.
	 */
	private boolean isEmptyString(String s) {
		if (s == null) {
			return true;
		} else if (s.length() == 0) {
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Two viewers are handled here. For the header combo, the selection becomes the test
		// message's header, or null when nothing is selected. The other is the body editor combo.
		// The soapOperations viewer also registers this listener but matches neither branch.
		if (event.getSource() == messageHeaderCombo) {
			IStructuredSelection selection = (IStructuredSelection) messageHeaderCombo.getSelection();
			if (selection.isEmpty()) {
				getTestMessage().setHeader(null);
			} else {
				getTestMessage().setHeader((MessageHeader) selection.getFirstElement());
			}
		} else if (event.getSource() == messageBodyEditorCombo) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			if (selection.isEmpty()) {
				activeEditorClass = null;
				messageBodyEditorPageBook.showEmptyPage();
			} else {
				// The confirmation appears only when all of these hold: the preference does not
				// ask for silent switching, more than one editor is applicable, an editor is
				// already active, the message has content, the new choice differs from the active
				// editor, and the message is editable.
				if (!isSilentlySwitch() && applicableMessageBodyEditors.size() > 1 && activeEditorClass != null && !isEmptyMessage() && (selection.getFirstElement() != activeEditorClass) && !isReadOnly()) {
					MessageDialogWithToggle dialog = new MessageDialogWithToggle(Display.getCurrent().getActiveShell(), UnitTestUIMessages._UI_ConfirmSwitchEditorTitle, null, UnitTestUIMessages._UI_ConfirmSwitchEditorMessage, MessageDialog.WARNING, new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0, UnitTestUIMessages._UI_SilentlySwitchXMLEditorFullDesc, false);
					int result = dialog.open();
					// The toggle's state is stored whatever the answer, so ticking it makes
					// isSilentlySwitch skip future prompts.
					CompTestUIPlugin.getPlugin().getPreferenceStore().setValue("SILENTLY_SWITCH_XML_EDITORS", dialog.getToggleState());
					// the user declined the switch: restore the previous selection
					if (result == 3) {
						// The listener is detached while the old selection is restored, because
						// setSelection would otherwise re-enter this method and could prompt
						// again.
						messageBodyEditorCombo.removeSelectionChangedListener(this);
						messageBodyEditorCombo.setSelection(new StructuredSelection(activeEditorClass));
						messageBodyEditorCombo.addSelectionChangedListener(this);
						return;
					}
				}
				activeEditorClass = (Object) selection.getFirstElement();
			}

			messageBodyEditorPageBook.showPage(activeEditorClass);			
	
			// The switch hook runs first; then the messageSource property records which view now
			// owns the body: sourceView, structureView or linkedFile. Selecting the hex viewer
			// leaves the property unchanged.
			if (isSourceEditorActive()) {
				switchEditorFromStructureToSource();
				getTestMessage().createProperty("messageSource").setStringValue("sourceView");
			}
			if (isStructureEditorActive()) {
				switchEditorFromSourceToStructure();				
				getTestMessage().createProperty("messageSource").setStringValue("structureView");
			}
			if (isLinkedFileActive()) {
				getTestMessage().createProperty("messageSource").setStringValue("linkedFile"); 
			}
			
			refreshButtonStatus();
		}
	}	
	
	protected boolean isLinkedFileActive() {
		// File.class is the key of the linked file editor page.
		if (activeEditorClass == File.class) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Set the event element of the editor
	 * @param event
	 */
	public void setEvent(EventElement event) {
		// Requires createControls to have run, because the structure and source editors are used
		// here without null checks.
		this.event = event;
		structureEditor.setEvent(event);
		sourceEditor.setEvent(event);
		// The active editor is reset along with the event; the next refreshMessageBody selects an
		// editor again.
		activeEditorClass = null;
	}

	protected void setMessage(ParameterList message) {
	}	

	public void setTypeColumnVisible(boolean typeColumnVisible) {
		structureEditor.setTypeColumnVisible(typeColumnVisible);
	}

	
	/**
	 * Empty hooks that selectionChanged calls right after the page switch and before it updates
	 * the messageSource property.
	 */
	protected void switchEditorFromSourceToStructure() {
	}
	protected void switchEditorFromStructureToSource() {
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// A default selection, such as Enter on a focused button, is handled exactly like an
		// ordinary click.
		widgetSelected(event);
	}

	public void widgetSelected(SelectionEvent event) {		
		if (event.widget.equals(datapool)) {
			// For a read-only event, no tree selection is handed to the datapool action; otherwise
			// the structure viewer's current selection is passed.
			ISelection protectedSelection = null;
			if (this.event.isReadOnly()) {
				protectedSelection = null;
			} else {
				protectedSelection = structureEditor.getViewer().getSelection();
			}
			UseObjectPoolValueAction action = new UseObjectPoolValueAction(
					owner.getEditingDomain(), protectedSelection, getMsgFlowModel());
			action.setEditorSite(owner.getEditorSite());
			action.setClient(owner.getClient());
			action.run();
		} else if (event.widget.equals(showSource)) {
			// The show-source action needs the flow's input node, looked up by the event's node
			// id, so this branch casts the event to InteractiveInputNodeInvocationEvent and fails
			// with a ClassCastException for any other event type.
			ShowSourceAction showSourceAction = new ShowSourceAction(getTestMessage(), getMsgFlowModel().getInputNodeWithName(((InteractiveInputNodeInvocationEvent)this.event).getNodeId()), getMsgFlowModel().getMsgFlowFile());
			showSourceAction.run();
		} else if (event.widget.equals(importSource)) {
			// The import targets the test message's plainText property and receives
			// preDefinedSourceFile, which is null unless setPreDefinedSourceFile was called.
			ImportSourceAction action = new ImportSourceAction(owner.getEditingDomain(), getTestMessage().createProperty("plainText"), preDefinedSourceFile);
			action.run();
		}
	}
	
	/**
	 * Returns the import source button
	 * @return
	 */
	public Button getImportSource() {
		return importSource;
	}
	
	/**
	 * Returns the show source button
	 * @return
	 */
	public Button getShowSource() {
		return showSource;
	}
	
	/**
	 * Returns the datapool button
	 * @return
	 */
	public Button getDatapool() {
		return datapool;
	}
		
	public void setPreDefinedSourceFile(IFile preDefinedSourceFile) {
		this.preDefinedSourceFile = preDefinedSourceFile;
	}

    public void linkActivated(HyperlinkEvent e) {
        // Switches the parent editor to the test configuration page and, when a header is selected
        // in the combo, hands that selection to the page. messageHeaderCombo exists only after
        // createWritableHeaderControls, which also creates this link.
        TestConfigurationEditorPage page = (TestConfigurationEditorPage)owner.getParentPage().getParentEditor().setActivePage(TestConfigurationEditorPage.PAGE_ID);
        if (!messageHeaderCombo.getSelection().isEmpty() )
            page.setSelection(messageHeaderCombo.getSelection());
    }

    public void linkEntered(HyperlinkEvent e) {
    }

    public void linkExited(HyperlinkEvent e) {
    }
    
    public ComboViewer getMessageBodyEditorCombo() {
    	return this.messageBodyEditorCombo;
    }
    
    public LinkedFileEditor getFileEditor() {
    	return this.fileEditor;
    }
}
