/*
 * Wizard page where the user picks an MRMessage. A tree on the left shows the workspace's message
 * sets, and a table on the right lists the messages of the selected .mxsd file or message-set
 * node. Choosing a tree item reloads the table and clears page completion. Choosing a message in
 * the table tells the second page which project must be referenced and marks the page complete.
 * performFinish then loads the chosen message into a fresh resource set and builds the ESQL
 * reference string. The MRMessage starts as an empty factory object, and both it and the ESQL
 * string change only on a successful finish.
 */
package com.ibm.etools.seqflow.nodes.wizards;

import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.esql.mapping.provider.MessageSetAdapter;
import com.ibm.etools.mft.esql.mapping.provider.MessageSetContentProvider;
import com.ibm.etools.mft.esql.mapping.provider.MessageSetESQLLabelProvider;
import com.ibm.etools.mft.esql.mapping.provider.MessageTableContentProvider;
import com.ibm.etools.mft.esql.mapping.provider.TableViewerFilter;
import com.ibm.etools.mft.esql.mapping.provider.TreeViewerFilter;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

public class AddMSGRootWizardFirstPage extends WizardPage implements
		IMSGCoreModelConstants {
	public static final String copyright = "Licensed Materials - Property of Acme Software 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Acme Software 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Width hint for the filler label that spans both columns, which sets the page's minimum
	 * width.
	 */
	private static final int WIDTH_HINT = 450;

	private static final String PROPERTY_QUALIFIER = "AddMessageRootWizard."; //$NON-NLS-1$

	private MRMessage fMRMessage;

	private boolean fIsFromInputPane;

	private ResourceBundle fBundle;

	private EditingDomain fEditingDomain;

	private TransformMappingRoot fMappingRoot;

	// Project used when a message set is selected
	private IProject fProject;

	private Composite fMainComposite;

	private Composite fMessageComposite;

	private TableViewer fMessageTableViewer;

	private TreeViewer fMessageTreeViewer;

	private AddMSGRootWizardSecondPage fRefPage;

	private Shell fShell;

	private MessageTableContentProvider fTableProvider;

	/**
	 * Shared singleton used in performFinish to read the message's complex type and message name.
	 */
	private MRMessageHelper fMRMessageHelper = MRMessageHelper.getInstance();

	/**
	 * Stays null until performFinish succeeds.
	 */
	private String esqlString = null;

	/**
	 * Cache for the message set of the last .mxsd file picked in the tree; it is replaced on each
	 * such pick.
	 */
	private IMessageSetCache fMSetCache;

	private MXSDResourceSetHelper fMsgResSetImpl;

	public AddMSGRootWizardFirstPage(AddMSGRootWizardSecondPage refPage,
			IProject project) {
		super("AddMessageRootWizard.pageTitle"); //$NON-NLS-1$
		fProject = project;
		SequenceFlowNodesPlugin plugin = new SequenceFlowNodesPlugin();
		fBundle = plugin.getResourceBundle();
		fRefPage = refPage;
		// Gives getMRMessage a non-null object before finish; performFinish replaces it with the
		// loaded message.
		fMRMessage = EMFUtilBase.getMSGCoreModelFactory().createMRMessage();
		// Starts incomplete, so the wizard cannot move on until a message is chosen in the table.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		setTitle(fBundle.getString("AddMessageRootWizard.title")); //$NON-NLS-1$
		setDescription(fBundle.getString("AddMessageRootWizard.description")); //$NON-NLS-1$

		WorkbenchHelp.setHelp(parent, "com.ibm.etools.seqflow.nodes.NewMessageRootWizard"); //$NON-NLS-1$

		// Composite is to contain both the 'Messages' compsoite
		fMainComposite = new Composite(parent, SWT.NONE);
		fMainComposite.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		fMainComposite.setLayoutData(data);
		// Composite to host the message specifier (controls to allow browsing
		// the message sets and choosing the MRMessage that is used to
		// construct the root word)
		createMessageSpecifierComposite(fMainComposite);

		setControl(fMainComposite);
	}

	private void createMessageSpecifierComposite(Composite parent) {
		// Composite in which to place all the controls
		fMessageComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		// Two equal columns: the message-set tree on the left and the message table on the right.
		layout.makeColumnsEqualWidth = true;
		fMessageComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		fMessageComposite.setLayoutData(data);

		// Create TreeViewer for message sets
		fMessageTreeViewer = new TreeViewer(fMessageComposite, SWT.SINGLE
				| SWT.BORDER);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		data = new GridData(GridData.FILL_BOTH);
		// Only the tree gets a fixed height hint of 200; the table fills its cell.
		data.heightHint = 200;
		fMessageTreeViewer.getTree().setLayout(layout);
		fMessageTreeViewer.getTree().setLayoutData(data);

		// Initialize message table provider
		fTableProvider = new MessageTableContentProvider();

		// Add filter
		TreeViewerFilter treeFilter = new TreeViewerFilter();
		fMessageTreeViewer.addFilter(treeFilter);
		fMessageTreeViewer.setContentProvider(new MessageSetContentProvider(
				true, false));
		fMessageTreeViewer.setLabelProvider(new MessageSetESQLLabelProvider());

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		// Load the MQ headers cache manager and the MQ headers plugin
		MQHeadersCacheManager.getInstance();
		Platform.getPlugin("com.ibm.etools.seqflow.msg.headers"); //$NON-NLS-1$

		// The workspace root is the tree input; the content provider and filter decide which
		// message sets and files appear under it.
		fMessageTreeViewer.setInput(root);

		// Create TableViewer for list of MRMessages
		fMessageTableViewer = new TableViewer(fMessageComposite, SWT.SINGLE
				| SWT.BORDER);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		data = new GridData(GridData.FILL_BOTH);
		fMessageTableViewer.getTable().setLayout(layout);
		fMessageTableViewer.getTable().setLayoutData(data);
		fMessageTableViewer.setContentProvider(fTableProvider);
		fMessageTableViewer.setLabelProvider(fTableProvider);
		fMessageTableViewer.addFilter(new TableViewerFilter());
		// Acts only when the selected table row is an MSGNamedComponent. The project to reference
		// comes from the tree selection: a selected file gives its own project, and a message-set
		// node gives this page's project. Any other tree selection leaves the second page as it
		// was, while this page is still marked complete.
		fMessageTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event){
				if (((StructuredSelection) fMessageTableViewer.getSelection())
				.getFirstElement() instanceof MSGNamedComponent){
					
					IStructuredSelection sel = (IStructuredSelection) fMessageTreeViewer
                       .getSelection();
					if(sel.getFirstElement() instanceof IFile){
						IProject project = ((IFile)sel.getFirstElement()).getProject();
						fRefPage.initializeSelection(new IProject[]{project});
					}else if(sel.getFirstElement() instanceof MessageSetAdapter){
						fRefPage.initializeSelection(new IProject[]{fProject});
					}

					setPageComplete(true);
				}
			}
		});
		// Each tree selection replaces the table's contents and marks the page incomplete, so a
		// message chosen from an earlier file cannot complete the page.
		fMessageTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection sel = (StructuredSelection) fMessageTreeViewer
						.getSelection();
				if (sel.getFirstElement() instanceof IFile) {
					IFile selectedIFile = (IFile) sel.getFirstElement();
					String fileExtension = selectedIFile.getFileExtension();
					// The extension check is case-sensitive: only "mxsd" loads messages. Other
					// files change nothing in the table or the page state.
					if (fileExtension != null
							&& fileExtension.equals("mxsd")) { //$NON-NLS-1$
						IFolder messageSetFolder = MessageSetUtils
								.getMessageSetFolder(selectedIFile);
						fMSetCache = MessageSetCacheManager.getInstance()
								.getMessageSetCache(messageSetFolder);
						// Drops the project segment from the full path, so "/Proj/MySet/a.mxsd"
						// becomes "MySet/a.mxsd", the key used to query the message-set cache.
						String mXSDFileName = selectedIFile.getFullPath()
								.removeFirstSegments(1).toString();

						IMXSDCache mxsdCache = fMSetCache
								.getMXSDCache(mXSDFileName);
						List mrMessages = mxsdCache.getMRMessages();
						fMessageTableViewer.setInput(mrMessages);
						setPageComplete(false);
					}
				}else if(sel.getFirstElement() instanceof MessageSetAdapter){
					// A message-set node loads messages only when it wraps an IMXSDCache; other
					// nodes leave the table and page state as they were.
					if(((MessageSetAdapter)sel.getFirstElement()).getObject() instanceof IMXSDCache){
						IMXSDCache mXSD = (IMXSDCache) ((MessageSetAdapter)sel.getFirstElement()).getObject();
						List mrMessages = mXSD.getMRMessages();
						fMessageTableViewer.setInput(mrMessages);	
						setPageComplete(false);
					}					
				}else {
					// When nothing is selected, or any other kind of element is, the table input
					// becomes an empty string and the page is incomplete.
					fMessageTableViewer.setInput(""); //$NON-NLS-1$
					setPageComplete(false);
				}
			}
		});
		// Filler label to help pretty up the panel
		Label label = new Label(fMessageComposite, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = WIDTH_HINT;
		data.horizontalSpan = 2;
		label.setLayoutData(data);
	}

	/**
	 * Return the new MR Message object
	 */
	public MRMessage getMRMessage() {
		return fMRMessage;

	}

	/**
	 * Return the ESQL string for the selected message
	 */
	public String getESQLEditorString() {
		return esqlString;

	}
	/**
	 * Finish invoked
	 */
	public boolean performFinish() {
		// If no message row is selected, returns false and leaves the MRMessage and ESQL string as
		// they were.
		boolean finished = false;

		StructuredSelection sel = (StructuredSelection) fMessageTableViewer
				.getSelection();

		if (sel.getFirstElement() instanceof MSGNamedComponent) {
			finished = true;
			MSGNamedComponent msgNameComp = (MSGNamedComponent) sel
					.getFirstElement();
			// The message is loaded into a new resource set built for this call, which resolves
			// against the page's project.
			fMRMessage = (MRMessage) msgNameComp.getEMFObject(getResourceSet());

			String messageRootName = fMRMessageHelper
					.getXSDComplexTypeDefinition(fMRMessage).getName();
			String namespace = fMRMessageHelper.getXSDComplexTypeDefinition(
					fMRMessage).getTargetNamespace();
			
			String mrMessageName = fMRMessageHelper.getMRMessageName(fMRMessage);
			String showName;
			// A non-empty namespace is trimmed and wrapped in quotes and braces before the trimmed
			// root name: namespace "ns1" with root "Order" gives {'ns1'}:Order. A null or empty
			// namespace gives the untrimmed root name alone.
			if (namespace != null && namespace.length() != 0) {
				String namespaceTrim = namespace.trim();
				String messageRootNameTrim = messageRootName.trim();
				showName = "{'" + namespaceTrim + "'}:" + messageRootNameTrim; //$NON-NLS-1$ //$NON-NLS-2$ 
			}
			else
			showName = messageRootName;
			
			// With message name "OrderMsg" and the root from the example above, this gives "IN
			// OrderMsg REFERENCE {'ns1'}:Order".
			esqlString = "IN " + mrMessageName + " REFERENCE " + showName; //$NON-NLS-1$ //$NON-NLS-2$
			setPageComplete(finished);
		}

		return finished;
	}

	/**
	 * Creates a new mapping root and editing domain on every call and returns the domain's
	 * resource set. Before returning, it gives that set a URI converter that resolves through the
	 * workspace search path of the page's project.
	 */
	protected ResourceSet getResourceSet() {
		TransformMappingRoot mappingRoot = MfmapPackage.eINSTANCE
				.getMfmapFactory().createTransformMappingRoot();
		TransformMappingDomain editingDomain = new TransformMappingDomain();
		editingDomain.setMappingRoot(mappingRoot);
		PluggableURIConverter uriConvertor = new PluggableURIConverter(
				new WorkspaceSearchPath(fProject));
		ResourceSet resourceSetImpl = editingDomain.getResourceSet();
		resourceSetImpl.setURIConverter(uriConvertor);
		return resourceSetImpl;
	}

}
