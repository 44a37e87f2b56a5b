/*
 * Edits a host-connection XML file in three pages: a live terminal, a connection-properties form
 * and the raw source text. createSynchInput parses the document text into a HostConnection kept in
 * a HostPacket. serializeSynchInput writes the connection back only when it differs from the clone
 * taken at load. The nested pages take part in page switches through SynchListener callbacks, and
 * these set the shared terminalNeedsUpdating flag. The terminal adapter's pageChangeTo then pushes
 * the changed connection into the terminal, first asking to reconnect if a session is open. The
 * adapter also keeps the simple and flow outline pages in step with recording events from the
 * terminal's builder.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.editors.actions.SendPF12;
import com.ibm.etools.sfm.editors.pages.HostPropertiesPage;
import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.views.pages.MultiPageOutlinePage;
import com.ibm.etools.terminal.TerminalAdapterProvider;
import com.ibm.etools.terminal.TerminalConnectListener;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.TerminalModel;
import com.ibm.etools.terminal.TerminalModelRecoEvent;
import com.ibm.etools.terminal.event.BuilderActionRecordEvent;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.event.BuilderScreenRecordEvent;
import com.ibm.etools.terminal.event.BuilderStatusEvent;
import com.ibm.etools.terminal.macro.CommonDialogOutlinePage;
import com.ibm.etools.terminal.macro.DialogTreeItemProvider;
import com.ibm.etools.terminal.macro.FlowOutlinePage;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener2;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Listens to its own terminal model for connect and disconnect, and to the properties page for
 * dirty-state changes.
 */
public class NeoHostsEditor extends SynchMultiPageEditor implements
		TerminalConnectListener, IPropertyListener
{
	// NLS_ENCODE_OFF

	public static final String copyright = "Licensed Materials - Property of Northwind Software "
			+ "AIMCSFM00 (C) Copyright Northwind Software 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

	// NLS_ENCODE_ON

	private static final boolean debug = false;

	/**
	 * Nested terminal page; null until createTerminalPage has built it.
	 */
	private TerminalEditor terminal;

	private NeoTerminalAdapter terminalAdapter;

	private NeoHostPropertiesEditor propertiesEditor;

	/**
	 * Page indices returned by addPage, -1 until the pages exist; doSave compares the active page
	 * against propertiesIndex.
	 */
	private int terminalIndex = -1;

	private int propertiesIndex = -1;

	/**
	 * Synch input wrapping the current HostPacket, replaced on each createSynchInput and handed
	 * out by getSynchInput.
	 */
	private SynchMultiPageEditor.SynchEditorInput wrapper;

	private HostPacket hostPacket;

	/**
	 * Clone of the connection taken right after parsing; serializeSynchInput compares against it
	 * so an unchanged model is never re-serialized.
	 */
	private HostConnection oldConnection;

	/**
	 * Reference to the editor, used by the adapter's pageChangeTo to apply connection changes to
	 * the terminal.
	 */
	private NeoHostsEditor holdThis;

	/**
	 * Set when the properties page reports itself dirty and cleared each time that page is
	 * entered; read when leaving the page to decide whether the terminal needs the new settings.
	 */
	boolean propertiesChanged = false;

	/**
	 * Kept current by the terminalConnected and terminalDisconnected callbacks; read by the close
	 * listener and by pageChangeTo.
	 */
	private boolean isTerminalConnected = false;

	/**
	 * Set whenever connection data may differ from what the terminal was last given; cleared only
	 * in updateTerminalProperties.
	 */
	private boolean terminalNeedsUpdating = false;

	/**
	 * Keeps terminalDisconnected from updating the terminal while a page
	 * change is already doing it
	 */
	private boolean isTerminalUpdateInProgress = false;

	// Name of preference for auto capture screens
	final String AUTO_CAPTURE_SCREENS = "autoCaptureScreens"; //$NON-NLS-1$

	// Name of preference for silent capture screens
	final String SILENT_CAPTURE_SCREENS = "silentCaptureScreens"; //$NON-NLS-1$

	// Name of preference for silent variable mapping
	final String SILENT_VARIABLE_MAPPING = "silentVariableMapping"; //$NON-NLS-1$

	// wait time for screen recognition 
	final String SCREENRECO_WAITTIME = "screenRecoWaitTime"; //$NON-NLS-1$

	//	Preference to auto connect terminal 
	private boolean connect = false;
	
	/**
	 * Holds the file input, its file and project, and the parsed connection; this object is the
	 * synch data that the page listeners cast back from the wrapper.
	 */
	private class HostPacket
	{

		public IFileEditorInput input;

		public IProject project;

		public IFile file;

		public HostConnection connection;

	}

	/**
	 * Outline container that shows either simpleOutline or flowOutline, as chosen by the adapter's
	 * setMode.
	 */
	private MultiPageOutlinePage outline = new MultiPageOutlinePage();

	private CommonDialogOutlinePage simpleOutline =
		new CommonDialogOutlinePage(null);

	private FlowOutlinePage flowOutline = new FlowOutlinePage();

	/**
	 * Registered on the workbench window in init and removed in dispose.
	 */
	private CloseEditorListener closeEditorListener =
		new CloseEditorListener();


	/**
	 * Reads the AUTO_CONNECT preference once; createTerminalPage opens a session at the end when
	 * it is true.
	 */
	public NeoHostsEditor()
	{
		super();
		holdThis = this;
		connect = neoPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_CONNECT"); //$NON-NLS-1$
	}

	/**
	 * Disconnects the terminal when this editor is closed while a session is open; every other
	 * perspective event is ignored.
	 */
	class CloseEditorListener implements IPerspectiveListener2
	{
		public void perspectiveActivated(
			IWorkbenchPage page,
			IPerspectiveDescriptor perspective)
		{
		}

		public void perspectiveChanged(
			IWorkbenchPage page,
			IPerspectiveDescriptor perspective,
			String changeId)
		{
		}

		public void perspectiveChanged(
			IWorkbenchPage page,
			IPerspectiveDescriptor perspective,
			IWorkbenchPartReference partRef,
			String changeId)
		{
			// getPart(true) may restore the part, and the null check covers references whose part
			// cannot be obtained.
			IWorkbenchPart part = partRef.getPart(true);
			if (part != null
				&& part == NeoHostsEditor.this
				&& changeId.equals("editorClose") //$NON-NLS-1$
				&& isTerminalConnected)
				terminal.getTerminalModel().disconnect();
		}
	}



	/**
	 * Builds the terminal around this editor and installs the adapter before the page is added.
	 * This editor registers as connect listener so isTerminalConnected tracks the session, and the
	 * four capture and recognition preferences are copied into the terminal.
	 */
	void createTerminalPage()
	{
		try
		{
			terminal = new NeoTerminalEditor(this);
			terminalAdapter = new NeoTerminalAdapter(terminal);
			terminal.setAdapter(terminalAdapter);
			// Registering the terminal as a synch listener is what routes page changes into the
			// adapter through NeoTerminalEditor's delegating methods.
			addSynchListener((NeoTerminalEditor)terminal);
			terminalIndex = addPage(terminal, getEditorInput());
			terminal.getTerminalModel().addTerminalConnectListener(this);

			setPageText(terminalIndex, "Terminal"); //$NON-NLS-1$
			
			//Set the preferences
			
			// Update the terminal auto capture screen preference 
			boolean autoCaptureScreens = 
				neoPlugin.getDefault().getPreferenceStore().getBoolean(AUTO_CAPTURE_SCREENS);
			terminal.setAutoCaptureScreens(autoCaptureScreens);
			
			// Update the terminal SilentCapture preference
			boolean silentCaptureScreens = 
				neoPlugin.getDefault().getPreferenceStore().getBoolean(SILENT_CAPTURE_SCREENS);
			terminal.setSilentCaptureScreens(silentCaptureScreens);

			// Update the terminal SilentVariableMapping preference
			boolean silentVariableMapping = 
				neoPlugin.getDefault().getPreferenceStore().getBoolean(SILENT_VARIABLE_MAPPING);
			terminal.setSilentVariableMapping(silentVariableMapping);

			// Update the terminal screen recognition wait time preference
			long screenRecoWaitTime = 
				neoPlugin.getDefault().getPreferenceStore().getLong(SCREENRECO_WAITTIME);
			terminal.setScreenRecoWaitTime(screenRecoWaitTime);
			
			// Listen on terminal preferences being updated
			neoPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(
				new IPropertyChangeListener()
				{
					// Runs on any change in the plugin preference store, whichever property
					// changed, and reapplies all four terminal preferences.
					public void propertyChange(PropertyChangeEvent event)
					{
						// Update the terminal auto capture screen preference 
						boolean autoCaptureScreens = 
							neoPlugin.getDefault().getPreferenceStore().getBoolean(AUTO_CAPTURE_SCREENS);
						terminal.setAutoCaptureScreens(autoCaptureScreens);
						
						// Update the terminal SilentCapture preference
						boolean silentCaptureScreens = 
							neoPlugin.getDefault().getPreferenceStore().getBoolean(SILENT_CAPTURE_SCREENS);
						terminal.setSilentCaptureScreens(silentCaptureScreens);

						// Update the terminal SilentVariableMapping preference
						boolean silentVariableMapping = 
							neoPlugin.getDefault().getPreferenceStore().getBoolean(SILENT_VARIABLE_MAPPING);
						terminal.setSilentVariableMapping(silentVariableMapping);
						
						// Update the terminal screen recognition wait time preference
						long screenRecoWaitTime = 
							neoPlugin.getDefault().getPreferenceStore().getLong(SCREENRECO_WAITTIME);
						terminal.setScreenRecoWaitTime(screenRecoWaitTime);
					}
				});
			
		} catch (PartInitException e)
		{
			// Reports the nested-editor failure with the status carried by the PartInitException.
			ErrorDialog.openError(
				getSite().getShell(),
				"Error creating nested text editor",
				null,
				e.getStatus());
		}
		// Auto-connect runs after the page and its preferences are set up.
		if(connect){
			terminal.sessionConnect(true);
		}
	}

	/**
	 * Reads hostPacket.connection and hostPacket.project, so it relies on createSynchInput having
	 * already parsed a file input.
	 */
	void createPropertiesPage()
	{
		propertiesEditor =
			new NeoHostPropertiesEditor(
				this,
				getContainer(),
				hostPacket.connection,
				hostPacket.project);
		addSynchListener(propertiesEditor);
		propertiesIndex = addPage(propertiesEditor);
		// Lets propertyChanged hear the page's dirty events and mark the whole editor dirty.
		propertiesEditor.addPropertyListener(this);
		setPageText(propertiesIndex, "Properties"); //$NON-NLS-1$
	}

	/**
	 * Pages are added in the order terminal, properties, source, which fixes their indices. The
	 * outline container gets both outline pages and reuses the selection listeners of the base
	 * outline.
	 */
	protected void createPages()
	{
		createTerminalPage();
		createPropertiesPage();
		createSourcePage("com.ibm.etools.terminal.editors.trme0003"); //$NON-NLS-1$
		super.initPages();
		outline.addOutlinePage(simpleOutline);
		outline.addOutlinePage(flowOutline);
		outline.setSelectionChangedListeners(
			getOutline().getSelectionChangedListeners());
	}

	/**
	 * Accepts only file inputs and throws PartInitException for anything else. The title is the
	 * file name without its last extension, so "host1.xml" gives "host1"; a name with no dot makes
	 * lastIndexOf return -1, and substring then throws.
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException
	{
		if (input instanceof IFileEditorInput)
		{
			super.init(site, input);
			site.getWorkbenchWindow().addPerspectiveListener(
				closeEditorListener);
			String fullName = input.getName();
			String terminalName =
				fullName.substring(0, fullName.lastIndexOf("."));
			setTitle(terminalName);
		} else
		{
			throw new PartInitException("Invalid Input: Must be IFileEditorInput");
		}
	}

	/**
	 * Removes the perspective listener, then unloads the EMF resource that holds the parsed
	 * connection, if one is loaded.
	 */
	public void dispose()
	{
		getSite().getWorkbenchWindow().removePerspectiveListener(
			closeEditorListener);
		super.dispose();
		if (hostPacket != null && hostPacket.connection != null)
		{
			Resource res = hostPacket.connection.eResource();
			if (res != null && res.isLoaded())
			{
				res.unload();
			}
		}
	}

	/**
	 * The only place that clears terminalNeedsUpdating, right after the terminal has been given
	 * the connection.
	 */
	public void updateTerminalProperties(HostConnection host)
	{
		terminal.updateTerminalProperties(host);
		terminalNeedsUpdating = false;
	}

	/**
	 * Only PROP_DIRTY events from the properties page count; they mark the editor dirty and record
	 * that properties changed during this visit.
	 */
	public void propertyChanged(Object source, int propId)
	{
		if (source == propertiesEditor
			&& propId == IEditorPart.PROP_DIRTY)
		{
			propertiesChanged = true;
			setIsDirty(true);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor#createSynchInput(org.eclipse.ui.IEditorInput, org.eclipse.jface.text.IDocument)
	 */
	protected void createSynchInput(IEditorInput input, IDocument doc)
		throws IOException
	{

		// A non-file input leaves hostPacket and wrapper as they were.
		if (input instanceof IFileEditorInput)
		{
			// The previous parse is unloaded before its packet is replaced, so each reparse
			// releases the old resource.
			if (hostPacket != null && hostPacket.connection != null)
			{
				Resource res = hostPacket.connection.eResource();
				if (res != null && res.isLoaded())
					res.unload();
			}
			hostPacket = new HostPacket();
			hostPacket.input = (IFileEditorInput) input;
			hostPacket.file = ((IFileEditorInput) input).getFile();
			hostPacket.project = hostPacket.file.getProject();
			// create input stream from the document text
			ByteArrayInputStream xmlInputStream =
				new ByteArrayInputStream(doc.get().getBytes());
			HostPackage hp = HostPackage.eINSTANCE;
			// A fresh ResourceSet per parse; the URI only names the resource after the file, and
			// the content comes from the document text stream.
			ResourceSet resourceSet = new ResourceSetImpl();
			Resource resource =
				resourceSet.createResource(
					URI.createURI(hostPacket.file.getName()));

			resource.load(xmlInputStream, null);
			// Takes the first root object as a DocumentRoot; a document with no root content makes
			// get(0) throw.
			hostPacket.connection =
				((DocumentRoot) resource.getContents().get(0))
					.getHostConnection();
			// Snapshot used by serializeSynchInput to decide whether anything needs writing back.
			oldConnection = hostPacket.connection.cloneHostConnection();
			wrapper = new SynchMultiPageEditor.SynchEditorInput(hostPacket);
		}
	}
	/**
	 * From the properties page with validation errors, the save is refused and an error box shows
	 * the page's message. From any other page, or with no errors, the superclass save runs.
	 */
	public void doSave(IProgressMonitor monitor){
		if(getActivePage() == propertiesIndex && propertiesEditor.hasErrors()){
			String message = propertiesEditor.getErrorMessage();
			String title = neoPlugin.getString("CONN_SETTINGS_ERROR_MESSAGEBOX_TITLE"); //$NON-NLS-1$
			MessageBox messageBox = new MessageBox(propertiesEditor.getShell(), SWT.ICON_ERROR|SWT.OK);
			messageBox.setText(title);
			messageBox.setMessage(message);
			messageBox.open();
		}
		else
			super.doSave(monitor);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor#serializeSynchInput(org.eclipse.ui.IEditorInput, org.eclipse.jface.text.IDocument)
	 */
	protected void serializeSynchInput(IEditorInput input, IDocument doc)
	{
		// Hack alert: 
		// there must be a much better way to compare "equivalent" elements with the backend
		if (!hostPacket.connection.equals(oldConnection))
		{
			// Reached only when the connection differs from the load snapshot. It wraps the
			// connection in a new DocumentRoot with its schema location and saves it as UTF-8 with
			// a line width of 80, into a resource named after the session name.
			ResourceSet resourceSet = new ResourceSetImpl();
			Resource resource =
				resourceSet.createResource(
					URI.createURI(hostPacket.connection.getSessionName()));
			DocumentRoot newRoot = HostFactory.eINSTANCE.createDocumentRoot();
			newRoot.initWithSchemaLocation();
			newRoot.setHostConnection(hostPacket.connection);
			resource.getContents().add(newRoot);
			HashMap options = new HashMap();
			options.put("ENCODING", "UTF-8");
			options.put("LINE_WIDTH", new Integer(80));
			ByteArrayOutputStream bos = null;
			try
			{
				bos = new ByteArrayOutputStream();
				resource.save(bos, options);
				String oldText = doc.get();
				String newText = bos.toString("UTF-8");
				// The document is replaced, and the terminal flagged for update, only when the
				// produced text differs from the current text, so equivalent output leaves the
				// document untouched.
				if (!oldText.equals(newText))
				{
					doc.set(newText);
					terminalNeedsUpdating = true;
				}
			} catch (Exception e)
			{
				// On any failure the stack trace is printed and the document keeps its old text.
				e.printStackTrace();
			}

		}
	}

	/**
	 * Null until createSynchInput has handled a file input.
	 */
	protected ISynchEditorInput getSynchInput()
	{
		return wrapper;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.terminal.TerminalConnectListener#terminalDisconnected()
	 */
	public void terminalDisconnected()
	{
		// Applies pending connection changes once the session has ended. The skip while
		// isTerminalUpdateInProgress is set stops the disconnect that pageChangeTo itself triggers
		// from applying the update a second time.
		isTerminalConnected = false;
		if (!isTerminalUpdateInProgress && terminalNeedsUpdating)
		{
			updateTerminalProperties(hostPacket.connection);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.terminal.TerminalConnectListener#terminalConnected()
	 */
	public void terminalConnected()
	{
		isTerminalConnected = true;
	}


	/**
	 * Terminal page that handles no synch callbacks itself but forwards each one to the owning
	 * editor's adapter; being static, it reaches the editor through hostsEditor.
	 */
	private static class NeoTerminalEditor
		extends TerminalEditor
		implements SynchListener
	{
		SendPF12 sendPF12Action;
		private final NeoHostsEditor hostsEditor;

		private NeoTerminalEditor(NeoHostsEditor hostsEditor)
		{
			this.hostsEditor = hostsEditor;
		}

		/**
		 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
		 */
		public void init(IEditorSite site, IEditorInput input)
			throws PartInitException
		{
			super.init(site, input);
			// The PF12 action is bound to this terminal's model and registered under the terminal
			// editor key-binding scope.
			sendPF12Action = new SendPF12(getTerminalModel());
			site.getKeyBindingService().setScopes(
				new String[] { "com.ibm.etools.sfm.terminalEditorContext" }); //$NON-NLS-1$
			site.getKeyBindingService().registerAction(sendPF12Action);

		}

		public boolean pageChangeFrom()
		{
			return hostsEditor.terminalAdapter.pageChangeFrom();
		}

		public boolean pageChangeTo(ISynchEditorInput wrapper)
		{
			return hostsEditor.terminalAdapter.pageChangeTo(wrapper);
		}

		public void synchDataReload(ISynchEditorInput wrapper)
		{
			hostsEditor.terminalAdapter.synchDataReload(wrapper);
		}

	}

	/**
	 * Properties form page; it keeps its own clone of the connection, currentHC, to detect changes
	 * made elsewhere, such as in the source page.
	 */
	private static class NeoHostPropertiesEditor
		extends HostPropertiesPage
		implements SynchListener
	{
		private HostConnection currentHC;
		private final NeoHostsEditor hostsEditor;

		public NeoHostPropertiesEditor(
			NeoHostsEditor hostsEditor,
			Composite parent,
			HostConnection host,
			IProject project)
		{
			super(parent, host, project);
			this.hostsEditor = hostsEditor;
			this.currentHC = host.cloneHostConnection();
		}


		public boolean pageChangeFrom()
		{
			// Leaving the page is refused while the form has errors, after showing the error in a
			// message box.
			if(hasErrors()){
				String message = getErrorMessage();
				String title = neoPlugin.getString("CONN_SETTINGS_ERROR_MESSAGEBOX_TITLE"); //$NON-NLS-1$
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR|SWT.OK);
				messageBox.setText(title);
				messageBox.setMessage(message);
				messageBox.open();
				return false;
			}
			// Edits made on this page turn into a pending terminal update only when the user
			// leaves the page.
			if (hostsEditor.propertiesChanged)
			{
				hostsEditor.terminalNeedsUpdating = true;
			}
			return true;
		}

		public boolean pageChangeTo(ISynchEditorInput wrapper)
		{
			// Entering the page resets the flag, so only edits from the current visit count.
			hostsEditor.propertiesChanged = false;
			return true;
		}

		public void synchDataReload(ISynchEditorInput wrapper)
		{
			HostPacket packet = (HostPacket) wrapper.getSynchData();
			// When the reloaded connection differs from the page's clone, the clone is refreshed
			// and the terminal flagged; the form is refreshed in either case.
			if (!currentHC.equals(packet.connection))
			{
				currentHC = packet.connection.cloneHostConnection();
				hostsEditor.terminalNeedsUpdating = true;
			}
			refreshPage(packet.connection);
		}
	}

	/**
	 * Inner, non-static class, so it reads and sets the editor's flags and outline pages directly.
	 * It feeds builder and recognition events to the outlines, supplies the outline and property
	 * sheet adapters, and handles the terminal page's side of page switches.
	 */
	class NeoTerminalAdapter
		implements SynchListener, TerminalAdapterProvider, IPropertyChangeListener
	{
		/**
		 * Last connection the terminal was given through this adapter, or the first one seen by
		 * synchDataReload; compared on later reloads.
		 */
		private HostConnection hostConnection = null;
		private TerminalEditor editor = null;
		// 0 = simple outline, 1 = flow outline
		private int mode = 0;
		/**
		 * Property source provider for the property sheet; both the terminal editor and this
		 * adapter listen to its property changes.
		 */
		private DialogTreeItemProvider provider;
		PropertySheetPage propertySheetPage;


		/**
		 * Leaves editor and provider null; only the other constructor sets them up.
		 */
		public NeoTerminalAdapter()
		{
			super();
		}

		public NeoTerminalAdapter(TerminalEditor editor)
		{
			this();
			this.editor = editor;
			provider = new DialogTreeItemProvider();
			provider.addPropertyChangeListener(editor);
			provider.addPropertyChangeListener(this);
		}

		/**
		 * @see com.ibm.etools.terminal.TerminalAdapterProvider#getTerminalEditor()
		 */
		public TerminalEditor getTerminalEditor()
		{
			return editor;
		}

		private TerminalDialog getTerminalDialog()
		{
			return editor.getTerminalController().getTerminalDialog();
		}

		private TerminalModel getTerminalModel()
		{
			return editor.getTerminalModel();
		}

		private IEditorSite getEditorSite()
		{
			return editor.getEditorSite();
		}

		public void setInput(IEditorInput input)
		{}

		public void setTerminalEditor(TerminalEditor e)
		{
			editor = e;
		}

		/**
		 * With internal set, the refresh is posted to the display thread with asyncExec; otherwise
		 * it runs at once in the calling thread.
		 */
		public void refresh(boolean internal, final Object toShow)
		{
			if (!internal)
				refreshFromMacro(toShow);
			else
			{
				getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						refreshFromMacro(toShow);
					}
				});
			}
		}

		private void refreshFromMacro()
		{
			refreshFromMacro(null);
		}
		/**
		 * Mode 1 gives the builder's root object, cast to an ArrayList, to the flow outline, and
		 * only when a builder exists. Otherwise the simple outline gets the builder root, or the
		 * terminal dialog when there is no builder, plus the current screen identifier.
		 */
		private void refreshFromMacro(Object toShow)
		{
			if (mode == 1)
			{
				if (editor.getTerminalController().getBuilder() != null)
					flowOutline.setFlow(
						(ArrayList) editor
							.getTerminalController()
							.getBuilder()
							.getRootObject(),toShow);

			} else
			{
				if (editor.getTerminalController().getBuilder() != null)
					simpleOutline.setDialog(
						editor
							.getTerminalController()
							.getBuilder()
							.getRootObject(),toShow);
				else
					simpleOutline.setDialog(
						editor
							.getTerminalController()
							.getTerminalDialog(),toShow);

				simpleOutline.setIdentifier(
					getTerminalModel().getScreenIdentifier());
			}
		}

		public void dialogRecordingStatusChanged(
			final BuilderRecordStatusEvent event)
		{

			getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					refreshFromMacro();
					// status 2: recording
					if (event.getStatus() == 2)
					{
						// While recording, the screen matching the current terminal screen is
						// selected in both outlines; with no match nothing is selected.
						MacroScreen screen =
							getTerminalDialog().checkForDescriptionInDialog(
								getTerminalModel()
									.getScreenIdentifier()
									.getCurrScreen());
						if (screen == null)
							return;
						simpleOutline.setSelection(new StructuredSelection(
						screen
						));
						flowOutline.setSelection(new StructuredSelection(screen
						));
						simpleOutline.setIdentifier(
							getTerminalModel().getScreenIdentifier());
					}
				}
			}
			);
		}

		/**
		 * Posts a refresh that brings the newly recorded screen into view.
		 */
		public void dialogScreenRecorded(final BuilderScreenRecordEvent event)
		{
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					refreshFromMacro(event.getDialogScreen());
				}
			});
		}

		/**
		 * Same as dialogScreenRecorded, for a screen that changed.
		 */
		public void dialogScreenChanged(final BuilderScreenRecordEvent event)
		{
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					refreshFromMacro(event.getDialogScreen());
				}
			});
		}

		public void dialogActionRecorded(final BuilderActionRecordEvent event)
		{
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					// A new action is shown through a full refresh; a replaced action refreshes
					// only that element in the active outline, and in simple mode also selects it.
					if (event.getReplacedAction() == null)
						refreshFromMacro(event.getDialogAction());
					else
					{
						//Replacing action, just refresh
						if (mode == 0)
						{
							simpleOutline.refresh(event.getReplacedAction());
							simpleOutline.setSelection(
								new StructuredSelection(
									event.getReplacedAction()));
							simpleOutline.setIdentifier(
								getTerminalModel().getScreenIdentifier());
						} else
							flowOutline.refresh(
								event.getReplacedAction());
					}
				}
			});

		}

		public void dialogStatusChanged(final BuilderStatusEvent event)
		{
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					refreshFromMacro();
				}
			});
		}

		public void dispose()
		{}

		/**
		 * The terminal page never blocks leaving it.
		 */
		public boolean pageChangeFrom()
		{
			return true;
		}

		/**
		 * Cases: no pending update does nothing. An update with no session applies it silently. An
		 * update while connected asks first; "yes" disconnects, applies it and reconnects, and
		 * "no" skips it but leaves terminalNeedsUpdating set, so terminalDisconnected applies it
		 * after the next disconnect. isTerminalUpdateInProgress is held across the method to keep
		 * that callback from acting during this disconnect.
		 */
		public boolean pageChangeTo(ISynchEditorInput wrapper)
		{
			HostPacket packet = (HostPacket) wrapper.getSynchData();
			isTerminalUpdateInProgress = true;
			boolean updateTerminal = terminalNeedsUpdating;
			boolean askToConnect = false;
			if (updateTerminal && isTerminalConnected)
			{
				askToConnect = true;
				MessageBox messageBox =
					new MessageBox(
						getSite().getShell(),
						SWT.YES | SWT.NO);
				messageBox.setText(
					neoPlugin.getString(
						"TERMINAL_UPDATETERMINAL_TITLE")); //$NON-NLS-1$
				messageBox.setMessage(
					neoPlugin.getString(
						"TERMINAL_UPDATETERMINAL_MESSAGE")); //$NON-NLS-1$
				int rc = messageBox.open();
				if (rc == SWT.YES)
				{
					terminal.sessionDisconnect(false);
				} else
				{
					updateTerminal = false;
				}
			}
			if (updateTerminal)
			{
				holdThis.updateTerminalProperties(packet.connection);
				// Records what the terminal now holds, for later comparisons in synchDataReload.
				hostConnection = packet.connection.cloneHostConnection();
				if(askToConnect == true)
					terminal.sessionConnect(true);
					
			}
			isTerminalUpdateInProgress = false;
			return true;
		}

		/**
		 * The first reload only seeds hostConnection, so it never flags an update; later reloads
		 * flag one when the connection differs from that copy.
		 */
		public void synchDataReload(ISynchEditorInput wrapper)
		{
			HostPacket packet = (HostPacket) wrapper.getSynchData();
			if (hostConnection == null)
			{
				hostConnection = packet.connection.cloneHostConnection();
			}
			if (hostConnection != null)
			{
				if (!hostConnection.equals(packet.connection))
				{
					terminalNeedsUpdating = true;
				}
			}
		}

		/**
		 * The two interface classes are looked up by name on first use and cached in static
		 * fields, then compared by identity. Any other adapter type yields null.
		 */
		public Object getAdapter(Class adapter)
		{

			if (adapter
				== (contentOutlinePageClass != null
					? contentOutlinePageClass
					: (contentOutlinePageClass =
						loadClass(
							"org.eclipse.ui.views.contentoutline.IContentOutlinePage"))))
			{
				return outline;
			} else if (
				adapter
					== (propertySheetPageClass != null
						? propertySheetPageClass
						: (propertySheetPageClass =
							loadClass(
								"org.eclipse.ui.views.properties.IPropertySheetPage"))))
			{
				return getPropertySheetPage();
			}

			return null;
		}

		/**
		 * Created once on first request and then reused; the overrides only call the superclass.
		 */
		public IPropertySheetPage getPropertySheetPage()
		{
			if (propertySheetPage == null)
			{
				propertySheetPage = new PropertySheetPage(){
					/* (non-Javadoc)
					 * @see org.eclipse.ui.views.properties.PropertySheetPage#makeContributions(org.eclipse.jface.action.IMenuManager, org.eclipse.jface.action.IToolBarManager, org.eclipse.jface.action.IStatusLineManager)
					 */
					public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
						super.makeContributions(menuManager, toolBarManager, statusLineManager);
					}
					/* (non-Javadoc)
					 * @see org.eclipse.ui.part.IPageBookViewPage#setActionBars(org.eclipse.ui.IActionBars)
					 */
					public void setActionBars(IActionBars actionBars) {
						super.setActionBars(actionBars);
					}
				};
				propertySheetPage.setPropertySourceProvider(provider);
			}
			return propertySheetPage;
		}

		/**
		 * Nothing happens while the controller is in state 2, when there is no dialog, or when no
		 * recorded screen matches the current one. Otherwise the matching screen is selected in
		 * both outlines on the display thread.
		 */
		public void terminalRecoEvent(TerminalModelRecoEvent e)
		{
			// state 2: recording
			if (e.isScreenChange())
			{
				if (editor.getTerminalController().getState()
					== 2)
					return;
				if (getTerminalDialog() == null)
					return;
				final MacroScreen screen =
					getTerminalDialog().checkForDescriptionInDialog(
						getTerminalModel().getScreenIdentifier().getCurrScreen());
				if (screen == null)
					return;
				getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						simpleOutline.setSelection(new StructuredSelection(
						screen
						));
						flowOutline.setSelection(new StructuredSelection(screen
						));
						simpleOutline.setIdentifier(
							getTerminalModel().getScreenIdentifier());
					}
				}
				);
			} else
			{
				if (editor.getTerminalController().getState()
					== 2)
					return;
				if (getTerminalDialog() == null)
					return;
				final MacroScreen screen =
					getTerminalDialog().checkForDescriptionInDialog(
						getTerminalModel().getScreenIdentifier().getCurrScreen());
				if (screen == null)
					return;
				getEditorSite().getShell().getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						simpleOutline.setSelection(new StructuredSelection(
						screen
						));
						flowOutline.setSelection(new StructuredSelection(screen
						));
						simpleOutline.setIdentifier(
							getTerminalModel().getScreenIdentifier());
					}
				}
				);
			}

		}

		/**
		 * Key presses need no outline update here.
		 */
		public void terminalAidKeyPressed(String aidKey, int keyCode)
		{
		}

		/**
		 * User input needs no outline update here.
		 */
		public void terminalUserInput(xmlField field, String input)
		{
		}

		/**
		 * 0 shows the simple outline and any other value the flow outline; the stored value is
		 * also what refreshFromMacro and dialogActionRecorded branch on.
		 */
		public void setMode(int value)
		{
			mode = value;
			outline.setOutlinePage(
				value == 0 ? simpleOutline : flowOutline);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event)
		{
			// Only PROPERTY_PAGE events are forwarded to the outline container.
			if (event.getProperty().equals("PROPERTY_PAGE")) //$NON-NLS-1$
			{
				if (outline != null)
					outline.propertyChange(event);
			}
		}
	}

	/**
	 * Lazily filled by getAdapter through loadClass, and shared by all instances.
	 */
	static Class contentOutlinePageClass, propertySheetPageClass;

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError carrying the same message.
	 */
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		} catch (ClassNotFoundException ext)
		{
			throw new NoClassDefFoundError(ext.getMessage());
		}
	}
}
