/*
 * Runs an editor page for one screen of a dialog, letting the user choose that screen's next
 * screens with two lists. The left list shows the screens from packet.identifier that are not
 * already next screens of packet.currentScreen. The right list shows the current screen's next
 * screens. Add, drag and drop, and Remove all edit the current screen's next-screen list through
 * addNextScreen and removeNextScreen, fire a "NEXTSCREENS" property change, and refresh the
 * outline asynchronously. Selecting a screen in the outline sets packet.currentScreen and redraws
 * both lists through updateLists, so createControl and a packet (from synchDataReload or
 * setPacket) must both exist before any list action.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.macro.CommonDialogOutlinePage;
import com.ibm.etools.terminal.macro.DataTreeObject;
import com.ibm.etools.terminal.macro.DialogTreeItemProvider;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The Dialog Next Screens Editor is a 2 list editor which 
 * allows the user to move the available next screens from the left list
 * to the right list with buttons in between.
 * 
 * The Editor will communicate changes with subscribing outline pages
 * via the property change events. 
 *
 */
public class DialogNextScreensEditor extends NeoControlEditor implements
		SynchMultiPageEditor.SynchListener, ISelectionChangedListener {

	public static final String copyright = "Licensed Materials - Property of Northwind Software "
			+ "AIMCSFM00 "
			+ "(C) Copyright Northwind Software 2005 All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Holds MacroScreen entries; its input is packet.currentScreen, set in updateLists.
	 */
	private ListViewer nextScreensList;
	/**
	 * Holds TerminalScreenDesc entries; its input is packet.identifier, set in updateLists.
	 */
	private ListViewer allScreensList;
	/**
	 * Header text: the current screen's name, or a prompt when no screen is selected.
	 */
	private Label screenName;
	/**
	 * Enabled only while the next screens list has a non-empty selection (see selectionChanged).
	 */
	private Button deleteButton;
	/**
	 * Enabled only while the available screens list has a non-empty selection (see
	 * selectionChanged).
	 */
	private Button addButton;
	/**
	 * The parent given to createControl, repacked at the end of every updateLists call so the
	 * header text fits.
	 */
	private Composite controlArea;
	private Label imageLabel;
	private Image infoImage = JFaceResources
			.getImage("dialog_messasge_info_image");//$NON-NLS-1$

	private Image screenImage = neoPlugin.getImage("icons/screen16.gif");//$NON-NLS-1$

	/**
	 * The <code>packet</code> field contains a reference to all the 
	 * information associated to this editor's screens, next screens,
	 * and dialog that this editor represents.  Since this editor works 
	 * on only one screen at a time, this packet need to be de-referenced
	 * if the screen in focus is needed.
	 * 
	 * @see DialogEditor.DialogPacket
	 */	
	private DialogEditor.DialogPacket packet;

	/**
	 * Built eagerly so the constructor can register this editor as its selection listener. It is
	 * the same instance that getAdapter hands out as the content outline.
	 */
	private CommonDialogOutlinePage simpleOutline = new CommonDialogOutlinePage(
			"com.ibm.etools.sfm.dlge0002");

	/**
	 * The content provider for the available screens list.
	 */		
	private class AllScreensContentProvider implements
			IStructuredContentProvider, ILabelProvider {

		/**
		 * Filters the identifier's recognizable screens down to those not yet chosen as next
		 * screens. For example, with screens A, B and C, where the current screen already has a
		 * next screen with B's UUID, it returns [A, C]. Any input that is not a
		 * TerminalScreenIdentifier yields null.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof TerminalScreenIdentifier) {
				Hashtable recoPossibilities = ((TerminalScreenIdentifier) inputElement)
						.getRecoScreens();
				// Sized for every candidate, though filtering may leave fewer.
				ArrayList arrayList = new ArrayList(recoPossibilities.size());
				for (Enumeration en = recoPossibilities.elements(); en
						.hasMoreElements();) {
					TerminalScreenDesc desc = (TerminalScreenDesc) en
							.nextElement();
					if (containsNextScreen(desc)) {
						continue;
					}
					arrayList.add(desc);
				}
				return arrayList.toArray();
			}
			return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getImage(Object element) {
			return null;// No image.
		}

		/**
		 * Entries are labelled by full screen name, the same name createMacroScreen copies into
		 * the new MacroScreen.
		 */
		public String getText(Object element) {
			if (element instanceof TerminalScreenDesc) {
				return ((TerminalScreenDesc) element).getFullScreenName();
			}
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

	}
	
	/**
	 * The content provider for the next screens list.
	 */	
	private class NextScreensContentProvider implements
			IStructuredContentProvider {

		/**
		 * Returns the model's next-screen list as an array. Its items are MacroScreens, which
		 * DialogTreeItemProvider labels.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof MacroScreen) {
				return ((MacroScreen) inputElement).getNextScreen().toArray();
			}
			return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	public DialogNextScreensEditor(String page, String editorName) {
		super(page, editorName);
		simpleOutline.addSelectionChangedListener(this);
	}

	/**
	 * Create this editor's toplevel container.
	 */
	protected void createControl(Composite parent) {
		// Kept so updateLists can repack it after the labels change.
		controlArea = parent;

		setScrollingContent(true);
		Composite main = new Composite(parent, SWT.NONE);

		GridLayout gl = new GridLayout();
		// Three columns: available list, button column, next screens list.
		gl.numColumns = 3;
		main.setLayout(gl);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);

		main.setLayoutData(gridData);

		WorkbenchHelp.setHelp(main, "com.ibm.etools.sfm.dlge0001");//$NON-NLS-1$

		// ///////////////Info Image and Screen Name widgets
		Composite header = new Composite(main, SWT.NONE);
		gridData = new GridData(GridData.BEGINNING);
		// The header spans all three columns so it sits above both lists.
		gridData.horizontalSpan = 3;
		header.setLayoutData(gridData);
		gl = new GridLayout();
		gl.numColumns = 2;
		header.setLayout(gl);
		imageLabel = new Label(header, SWT.NONE);
		screenName = new Label(header, SWT.NONE);

		// //////////Header Row1 Widgets//////////////////////////////////////

		Label label = new Label(main, SWT.NONE);
		label.setText("Available Screens");
		gridData = new GridData(GridData.BEGINNING);
		// Spanning two columns pushes the "Next Screens" label into the third column, above its
		// list.
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label = new Label(main, SWT.NONE);
		label.setText("Next Screens");
		gridData = new GridData(GridData.BEGINNING);
		label.setLayoutData(gridData);

		// ////////////Body Row2 widgets////////////////////////////////
		int ops = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
		// Only LocalTransfer is offered, so a drop hands performDrop the dragged viewer selection
		// as a StructuredSelection.
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };

		gridData = new GridData(GridData.BEGINNING);
		gridData.widthHint = 100;
		gridData.heightHint = 200;
		// The available list is only a drag source; drops are accepted by the next screens list
		// alone.
		allScreensList = new ListViewer(main);
		allScreensList.getControl().setLayoutData(gridData);
		allScreensList.setContentProvider(new AllScreensContentProvider());
		allScreensList.setLabelProvider(new AllScreensContentProvider());

		allScreensList.addDragSupport(ops, transfers, new ViewerDragAdapter(
				allScreensList));
		allScreensList.addSelectionChangedListener(this);

		Composite buttonComposite = new Composite(main, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		buttonComposite.setLayout(gl);
		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText("Add");
		// Starts disabled; selectionChanged enables it once something is selected.
		addButton.setEnabled(false);
		addButton.addSelectionListener(new SelectionListener() {

			// Each selected desc not already present becomes a new MacroScreen, and each add fires
			// its own event. One updateLists call then refilters the left list so the added
			// screens leave it. For example, selecting A and C when C is already a next screen
			// adds only A.
			public void widgetSelected(SelectionEvent arg0) {
				StructuredSelection ss = (StructuredSelection) allScreensList
						.getSelection();
				Iterator i = ss.iterator();
				while (i.hasNext()) {
					Object o = i.next();
					if (o instanceof TerminalScreenDesc
							&& !containsNextScreen((TerminalScreenDesc) o)) {
						addNextScreen((TerminalScreenDesc) o);
					}
				}
				updateLists();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

		});

		deleteButton = new Button(buttonComposite, SWT.PUSH);
		deleteButton.setText("Remove");
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// The cast holds because this list's content provider only yields MacroScreens.
				StructuredSelection ss = (StructuredSelection) nextScreensList
						.getSelection();
				Iterator i = ss.iterator();
				while (i.hasNext()) {
					MacroScreen screen = (MacroScreen) i.next();
					// Passing true suppresses the per-item event, so one event and one outline
					// refresh follow the whole batch.
					removeNextScreen(screen, true);
				}

				firePropertyChangeEvent(new PropertyChangeEvent(this,
						"NEXTSCREENS", packet.currentScreen, packet.currentScreen));
				if (simpleOutline != null) {
					// asyncExec defers the outline reset until the current UI event has finished.
					getEditorSite().getShell().getDisplay().asyncExec(
							new Runnable() {

								public void run() {
									simpleOutline
											.setDialog(packet.dialog, packet.currentScreen);
								}

							});
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		gridData = new GridData(GridData.BEGINNING);
		gridData.widthHint = 100;
		gridData.heightHint = 200;
		nextScreensList = new ListViewer(main);
		nextScreensList.getControl().setLayoutData(gridData);
		nextScreensList.setContentProvider(new NextScreensContentProvider());
		nextScreensList.setLabelProvider(new DialogTreeItemProvider());

		nextScreensList.addDropSupport(ops, transfers,
				new ViewerDropAdapter(nextScreensList) {

					// Adds each dragged desc in order. At the first desc that is already a next
					// screen it returns false at once without calling updateLists, and descs added
					// before that point stay in the model.
					public boolean performDrop(Object data) {
						if (data instanceof StructuredSelection) {
							StructuredSelection ss = (StructuredSelection) data;
							Iterator i = ss.iterator();
							while (i.hasNext()) {
								Object o = i.next();
								if (o instanceof TerminalScreenDesc) {
									if (containsNextScreen((TerminalScreenDesc) o)) {
										return false;
									}
									addNextScreen((TerminalScreenDesc) o);
								}
							}
							updateLists();
							return true;
						}
						// Any other payload is logged to standard output and the drop is refused.
						System.out.println("unrecognized type -"//$NON-NLS-1$
								+ data.getClass().getName());
						return false;
					}

					// Accepts every target and operation; the filtering happens in performDrop.
					public boolean validateDrop(Object target, int operation,
							TransferData transferType) {
						return true;
					}

				});
		nextScreensList.addSelectionChangedListener(this);
	}

	/**
	 * The new screen carries the desc's full name and UUID. containsNextScreen matches on that
	 * UUID.
	 */
	public static MacroScreen createMacroScreen(TerminalScreenDesc next) {
		MacroScreen ms = IBMTerminalFactory.eINSTANCE.createMacroScreen();
		ms.setName(next.getFullScreenName());
		ms.setUuid(next.getUUID());
		return ms;
	}

	/**
	 * Builds one fresh MacroScreen per recognizable screen, in Hashtable enumeration order, which
	 * is unspecified. None is added to the dialog.
	 */
	public ArrayList getScreensList(TerminalScreenIdentifier ti) {
		ArrayList returnMe = new ArrayList();
		for (Enumeration e = ti.getRecoScreens().elements(); e
				.hasMoreElements();) {
			TerminalScreenDesc next = (TerminalScreenDesc) e
					.nextElement();
			returnMe.add(createMacroScreen(next));
		}
		return returnMe;
	}

	/**
	 * This method is a helper method that will add a screen to the next screen list.  Callers
	 * must refresh the lists afterwards via updateLists() 
	 * 
	 * @param next the target TerminalScreenDesc screen to be added to the next screens list.   
	 */	
	protected void addNextScreen(TerminalScreenDesc next) {
		// Requires packet.currentScreen to be set; updateLists disables both lists while it is
		// null. There is no duplicate check here, so callers test containsNextScreen first.
		MacroScreen ms = createMacroScreen(next);

		packet.currentScreen.getNextScreen().add(ms);
		// The old and new values are the same object, so listeners learn only that the next
		// screens changed, not what changed.
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				"NEXTSCREENS", packet.currentScreen,packet.currentScreen));
		if (simpleOutline != null) {
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {

				public void run() {
					simpleOutline.setDialog(packet.dialog, packet.currentScreen);

				}

			});
		}
	}

	/**
	 * This method is a helper method that will remove a screen from the next screen list.  Callers
	 * must refresh the lists afterwards via updateLists() 
	 * 
	 * @param next the MacroScreen being removed
	 * @param deleting indicates if this screen is being removed as part of a larger delete operation,
	 * in which case no change event is fired.
	 */		
	protected void removeNextScreen(MacroScreen next, boolean deleting) {
		packet.currentScreen.getNextScreen().remove(next);
		if (!deleting) {
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					"NEXTSCREENS", packet.currentScreen, packet.currentScreen));
			if (simpleOutline != null) {
				getEditorSite().getShell().getDisplay().asyncExec(
						new Runnable() {

							public void run() {
								simpleOutline.setDialog(packet.dialog, packet.currentScreen);

							}

						});
			}
		}
	}

	
	/**
	 * This method is a helper method that will remove a screen from the overall Dialog
	 * and then update the lists via updateLists() 
	 * 
	 * @param ms the target MacroScreen screen to be deleted.   
	 */		
	protected void removeMacroScreen(MacroScreen ms){
		// Clearing the current screen makes updateLists show the prompt and disable both lists.
		if (ms == packet.currentScreen){
			packet.currentScreen = null;
			}
		// Removal is keyed by the screen's UUID.
		packet.dialog.getMacroScreens().remove(ms.getUuid());
		
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				"NEXTSCREENS", packet.currentScreen, packet.currentScreen));
		if (simpleOutline != null) {
			getEditorSite().getShell().getDisplay().asyncExec(
					new Runnable() {
						public void run() {
								// The outline is reset to the whole dialog with no screen
								// selected.
								simpleOutline.setDialog(packet.dialog);
							}

						});
		}
		updateLists();
}
	
	/**
	 * This method tests if the target next screen is in the next screen list.
	 * 
	 * @param next the target TerminalScreenDesc screen.
	 * @return   <code>true</code> if the screen is in the next screen list, otherwise
	 * <code>false</code>.
	 */		
	protected boolean containsNextScreen(TerminalScreenDesc next) {

		// With no current screen nothing counts as contained, so the available list shows every
		// screen.
		if (packet.currentScreen == null)
			return false;

		// Compares UUIDs rather than identity, so separate MacroScreen copies made from the same
		// desc match. Each call scans the whole list, making the left-list filter cost candidates
		// times next screens.
		for (int i = 0; i < packet.currentScreen.getNextScreen().size(); i++) {
			if (((MacroScreen) packet.currentScreen.getNextScreen().get(i))
					.getUuid().equals(next.getUUID())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Switching away from this page is never blocked.
	 */
	public boolean pageChangeFrom() {
		return true;
	}

	public boolean pageChangeTo(SynchMultiPageEditor.ISynchEditorInput editorInput) {
		return true;
	}

	public void synchDataReload(SynchMultiPageEditor.ISynchEditorInput editorInput) {
		if (editorInput instanceof SynchMultiPageEditor.ISynchEditorInput) {
			// The synch data is cast to DialogEditor.DialogPacket and replaces the editor's whole
			// state.
			packet = (DialogEditor.DialogPacket) editorInput.getSynchData();
		}
		// The lists are rebuilt right away; the outline update is queued to run later on the UI
		// thread.
		updateLists();

		if (simpleOutline != null) {
			getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {

				public void run() {
					simpleOutline.setDialog(packet.dialog);

				}

			});
		}
	}

	/**
	 * Caches the IContentOutlinePage Class after the first lookup in getAdapter.
	 */
	static Class contentOutlinePageClass;

	public Object getAdapter(Class adapter) {
		// The first call loads the class by name and stores it. Later calls compare against the
		// cached Class by identity.
		if (adapter == (contentOutlinePageClass == null ? (contentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage"))
				: contentOutlinePageClass)) {//$NON-NLS-1$
			// A request for an outline page gets the single shared simpleOutline.
			return getOutlinePage();

		}
		return super.getAdapter(adapter);
	}

	private Object getOutlinePage() {
		return simpleOutline;
	}

	/**
	 * Calling setInput reruns both content providers, which refilters the available list against
	 * the current next screens. Both packet and the widgets from createControl must exist before
	 * this is called.
	 */
	final void updateLists() {
		nextScreensList.setInput(packet.currentScreen);
		allScreensList.setInput(packet.identifier);
		if (packet.currentScreen != null) {
			screenName.setText(packet.currentScreen.getName());
			imageLabel.setImage(screenImage);
		} else {
			screenName.setText("Please select a screen in the Outline View");
			imageLabel.setImage(infoImage);
		}
		// Both lists are disabled whenever no screen is selected, so drag, drop and the buttons
		// cannot reach addNextScreen with a null screen.
		allScreensList.getControl().setEnabled(packet.currentScreen != null);
		nextScreensList.getControl().setEnabled(packet.currentScreen != null);
		controlArea.pack(true);
	}

	/**
	 * Dispatches on the event source: the outline changes the current screen, and each list
	 * toggles its own button.
	 */
	public void selectionChanged(SelectionChangedEvent e) {
		if (e.getSource() == simpleOutline) {
			Object o = ((StructuredSelection) e.getSelection())
					.getFirstElement();
			// Outline items may wrap the model object in a DataTreeObject, so it is unwrapped
			// first.
			if (o instanceof DataTreeObject){
				o = ((DataTreeObject) o).getData();
				}
			// Non-screen outline selections leave the current screen unchanged.
			if (o instanceof MacroScreen) {
				packet.currentScreen = (MacroScreen) o;
				updateLists();
			}
		} else if (e.getSource() == allScreensList) {
			if(e.getSelection() != null && !e.getSelection().isEmpty()){
				// Clearing the other list keeps a selection in only one list at a time.
				nextScreensList.setSelection(null);
			}
			addButton.setEnabled(e.getSelection() != null && !e.getSelection().isEmpty());
		} else if (e.getSource() == nextScreensList) {
			if(e.getSelection() != null && !e.getSelection().isEmpty()){
				allScreensList.setSelection(null);
			}
			deleteButton.setEnabled(e.getSelection() != null && !e.getSelection().isEmpty());
		}
	}

	public DialogEditor.DialogPacket getPacket() {
		return packet;
	}

	public void setPacket(DialogEditor.DialogPacket packet) {
		this.packet = packet;
	}

	/**
	 * Listeners are registered on both the editor and the outline, so they hear property changes
	 * from either one.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		super.addPropertyChangeListener(listener);
		simpleOutline.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		simpleOutline.removePropertyChangeListener(listener);
	}

	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);

		if (simpleOutline != null) {
			// Only "PROPERTY_PAGE" events are passed on to the outline.
			if (event.getProperty().equals("PROPERTY_PAGE")) {
				simpleOutline.propertyChange(event);
			}
		}
	}

	/**
	 * Wraps the checked ClassNotFoundException in an Error so the lookup can be used inside the
	 * conditional expression in getAdapter.
	 */
	static Class classForName(String x) {
		try {
			return Class.forName(x);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
