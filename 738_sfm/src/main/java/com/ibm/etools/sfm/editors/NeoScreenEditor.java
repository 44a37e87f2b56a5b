/*
 * Runs a multi-page editor for a terminal screen file, with a field page, a screen description
 * page and a source text page. createSynchInput parses the document text into a
 * TerminalScreenModel and wraps it in a ScreenPacket. serializeSynchInput writes that model back
 * into the document through ServiceTerminalVisitor. Both visual pages get the same packet through
 * synchDataReload, and their pageChangeTo returns false when the shared input is null. Property
 * changes from the model set the dirty flag.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;
import com.ibm.etools.terminal.screen.TerminalScreenEditor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Registers itself as a listener on each screen model it creates, so an edit made on either visual
 * page marks the whole editor dirty.
 */
public class NeoScreenEditor extends SynchMultiPageEditor implements
IPropertyChangeListener{
	public static final String copyright =
		"Licensed Materials - Property of Example " +
		"AIMCSFM00 " + 
		"(C) Copyright Example Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";
	
	private NeoTerminalScreenEditor screenEditor;
	/**
	 * The popup menu code in NeoTerminalScreenEditor reads this field and checks it for null,
	 * because createRecoPage can fail and leave it unset.
	 */
	NeoScreenRecoEditor screenRecoEditor;
	private IProject currProject;
	private ScreenPacket screenPacket;
	/**
	 * Stays null when parsing throws or yields no screen, so getSynchInput hands null to every
	 * page.
	 */
	private SynchEditorInput wrapper;

	public void init(IEditorSite site, IEditorInput input)
	throws PartInitException {
		super.init(site,input);
		String name = input.getName();
		// Title is the file name without its extension
		int dot = name.lastIndexOf(".");
		// The title is cut at the last dot, so "a.b.scr" becomes "a.b", and a name with no dot is
		// kept whole.
		this.setTitle(dot >= 0 ? name.substring( 0,dot) : name);
	}

	public void createScreenPage(){
		// The page is registered as a synch listener before addPage, so it is already listening
		// when the synch input is attached.
		try {
			screenEditor = new NeoTerminalScreenEditor(this);            
			addSynchListener(screenEditor);
			int index = addPage(screenEditor, getSynchInput());
			setPageText(index, neoPlugin.getString("SCREEN_EDITOR_FIELD_TAB")); //$NON-NLS-1$
			WorkbenchHelp.setHelp(screenEditor.getHostScreenComposite(),"com.ibm.etools.sfm.scre0001"); //$NON-NLS-1$
			
	
		} catch (PartInitException exception) {
			openErrorDialog(exception, "Error creating field name page."); //$NON-NLS-1$
		}
	}
	
	public void createRecoPage(){
		// Unlike the field page, any Exception here is caught, printed and shown in a dialog, and
		// screenRecoEditor may then stay null.
		try {
			screenRecoEditor = new NeoScreenRecoEditor(this);
			addSynchListener(screenRecoEditor);
			int index = addPage(screenRecoEditor, getSynchInput());
			setPageText(index, neoPlugin.getString("SCREEN_EDITOR_DESC_TAB")); //$NON-NLS-1$
			WorkbenchHelp.setHelp(getContainer(),"com.ibm.etools.sfm.scre0003"); //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
			openErrorDialog(e, "Error creating screen description page.");
		}
	}
	
	
	
	/**
	 * The call order sets the tab order to fields, descriptions and then source, and initPages
	 * runs only after all three pages exist.
	 */
	protected void createPages() {
		createScreenPage();
		createRecoPage();
		createSourcePage("com.ibm.etools.sfm.scre0005"); //$NON-NLS-1$
		super.initPages();  
	}
	
	protected ISynchEditorInput getSynchInput() {
		return wrapper;
	}
	
	public IProject getProject(){
		return currProject;
	}

	
	public TerminalScreenEditor getTerminalScreenEditor(){
		return screenEditor;
	}

	/**
	 * A non-file input leaves wrapper and screenPacket as they were; a file input rebuilds both
	 * from the current document text.
	 */
	protected void createSynchInput(IEditorInput input,IDocument document) {
		
	        
		if(input instanceof IFileEditorInput){
			screenPacket = new ScreenPacket();
			screenPacket.oldInput = (IFileEditorInput)input;
			try{
				screenPacket.file = ((IFileEditorInput)(input)).getFile();
				screenPacket.project = screenPacket.file.getProject();
				currProject = screenPacket.project;
				screenPacket.screenModel = new TerminalScreenModel(this);
				screenPacket.screenModel.addPropertyChangeListener(this);
				// Load the model from the document's current text rather than the file on disk.
				String s = document.get();
				screenPacket.screenModel.getFields();
	            // The text is encoded as UTF-8 to match the UTF-8 decoding in serializeSynchInput.
	            screenPacket.screenModel.setInFile(screenPacket.file, new ByteArrayInputStream(s.getBytes("UTF-8")));
			}catch (Exception t){
				this.wrapper = null;
				return;
			}
			if (screenPacket.screenModel.getScreen() == null)  {
				this.wrapper = null;
			} else {
				this.wrapper = new SynchEditorInput(screenPacket);
			}	
		}
	}
	
	/**
	 * The visitor writes the model's screen into an in-memory buffer, and that buffer is decoded
	 * as UTF-8 to form the new source text. On any exception the trace is printed and the document
	 * is left unchanged.
	 */
	protected void serializeSynchInput(IEditorInput input,IDocument document){
		ServiceTerminalVisitor stv;
	    stv = new ServiceTerminalVisitor();
        ByteArrayOutputStream tpg = new ByteArrayOutputStream();
        try{
			stv.visit(screenPacket.screenModel.getScreen(), screenPacket.file, tpg);
			String s  = document.get();
			String newText  = tpg.toString("UTF-8");
			// Only replace the document text when it actually changed.
        	if (!newText.equals(s))
        		document.set(newText);
		}catch (Exception t){
			t.printStackTrace();
		}
		
	}
	
	/**
	 * Holds the synch data shared by the pages; both nested editors cast getSynchData() to this
	 * type.
	 */
	public class ScreenPacket {
		public IFileEditorInput oldInput;
		public IProject project;
		public IFile file;
		public TerminalScreenModel screenModel;
	}

	/**
	 * Only events whose source is the current packet's model set the dirty flag. The listener is
	 * added right after screenPacket is built, so screenPacket is set by then.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == screenPacket.screenModel) {
			setIsDirty(true);
		}
	}

	/**
	 * Requires createRecoPage to have succeeded, since it dereferences screenRecoEditor directly.
	 */
	public ScreenRecoComposite getScreenRecoComposite() {
		return screenRecoEditor.getScreenRecoComposite();
	}

	/**
	 * The field page; it keeps a back-reference to the outer editor so it can reach the
	 * description page.
	 */
	static class NeoTerminalScreenEditor extends TerminalScreenEditor implements SynchListener, MouseListener {
	    
		final NeoScreenEditor editor;
		private NeoTerminalScreenEditor(NeoScreenEditor editor) {
	    	this.editor = editor;
	    }
		
		public void mouseDoubleClick(MouseEvent arg0) {
			
		}

		public void mouseDown(MouseEvent arg0) {
			// Clear any popup menu on mouse down.
			hsc.setMenu(null);
		}

		public void mouseUp(MouseEvent arg0) {
			
		}
		
		public void createPartControl(Composite master) {
	        super.createPartControl(master);
	        // Runs after the superclass has built the part control, so hsc is attached as the
	        // mouse target here.
	        hsc.addMouseListener(this);
		}		
		
		/**
		 * Returns null unless the description page and its composite exist and the first selected
		 * region is a field. Otherwise it builds an "Add Field Pattern Descriptor" cascade with
		 * one item per description. For example, three descriptions give three items, a separator
		 * and "All", one description gives just that item, and zero gives an empty submenu.
		 */
		private Menu createHSCMenu(Composite master) {
			// No menu unless the screen description page is available.
			if (editor.screenRecoEditor==null) return null;
			if (editor.screenRecoEditor.getScreenRecoComposite() == null) return null;
			if (hsc.getSelectionRegions().isEmpty()) return null;
			//dont make the popup menu available unless the selection is a field. 
			final HostScreenComposite.SelectionRegion region = (HostScreenComposite.SelectionRegion)hsc.getSelectionRegions().getRegions().get(0);
			if (!(region instanceof HostScreenComposite.SelectionField)) return null;
			//If it is a field, enable the popup menu and populate it.
			final xmlField field = ((HostScreenComposite.SelectionField)region).getField();
			Menu menu = new Menu(master);
			MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
			menuItem.setText("Add Field Pattern Descriptor"); //$NON-NLS-1$
	    	Menu subMenu = new Menu(menuItem);
	    	menuItem.setMenu(subMenu);
	    	// Add an entry for each screen description
			final TerminalScreenDesc[] screenDescriptions = editor.screenRecoEditor.getScreenRecoComposite().getScreenDescriptions();
			for (int i=0; i<screenDescriptions.length; i++) {
				MenuItem fieldPatDescItem = new MenuItem(subMenu,SWT.NONE);
				fieldPatDescItem.setText(screenDescriptions[i].GetName());
				// This final local lets each anonymous listener capture its own iteration's
				// description.
				final TerminalScreenDesc desc = screenDescriptions[i];
				fieldPatDescItem.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent evt){
							editor.screenRecoEditor.getScreenRecoComposite().addFieldPatternDescriptor(field, desc);
					}
				});			
			}
			//"All" menu item (if multiple screen descriptions exist)
			if (screenDescriptions.length > 1) {
				new MenuItem(subMenu, SWT.SEPARATOR);
				MenuItem allItem = new MenuItem(subMenu,SWT.NONE);
				allItem.setText("All");
				// "All" adds the same field's descriptor to every description in array order.
				allItem.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent evt){
						for (int i=0; i<screenDescriptions.length; i++) {
							editor.screenRecoEditor.getScreenRecoComposite().addFieldPatternDescriptor(field, screenDescriptions[i]);
						}
					}
				});						
			}
			return menu;
		}

		public boolean pageChangeFrom() {
			return true; // allow page change
		}

		/**
		 * A null input means the model could not be loaded, so this page refuses to be shown.
		 */
		public boolean pageChangeTo(ISynchEditorInput temp) {
			if (temp == null) {
				return false; // do NOT allow page change;
			}
			return true;
		}

		/**
		 * Copies project, file and model from the packet into the inherited editor state; a null
		 * input leaves the current state untouched.
		 */
		public void synchDataReload(ISynchEditorInput temp) {
			if (temp == null) {
				return;
			}
			ScreenPacket t =  (ScreenPacket)temp.getSynchData();
			this.project = t.project;
			this.file = t.file;
			this.setScreenModel(t.screenModel);
			if (this.getScreenModel().getFields()==null || this.getScreenModel().getFields().isEmpty()) {System.out.println("empty!");}
		}
	}
	/**
	 * The screen description page; it takes its model from the shared ScreenPacket.
	 */
	static class NeoScreenRecoEditor extends ScreenRecoEditor implements SynchListener {
    	
		private final NeoScreenEditor editor;
		private NeoScreenRecoEditor(NeoScreenEditor editor) {
			this.editor = editor;
		}
		public boolean pageChangeFrom() {
			return true; // allow page change
		}

		public boolean pageChangeTo(ISynchEditorInput temp) {
			if (temp == null) {
				return false;// do NOT allow page change;
			}
			return true;
		}

		public void synchDataReload(ISynchEditorInput temp) {
			if (temp == null) {
				return;
			}
			ScreenPacket t =  (ScreenPacket)temp.getSynchData();
			this.setModel(t.screenModel);
			// setModel runs first, and the composite is then refreshed from the same model so its
			// display matches the new packet.
			getScreenRecoComposite().updateFromModel(t.screenModel);
		}
		/**
		 * Lazily fills model from the editor input's packet when none is set yet, then returns
		 * whatever the superclass returns.
		 */
		public TerminalScreenModel getModel() {
			if ((model == null) && getEditorInput() instanceof ISynchEditorInput) {
				ScreenPacket t =  (ScreenPacket)((ISynchEditorInput)getEditorInput()).getSynchData();
				model = t.screenModel;
			}
			return super.getModel();
		}
	}
}
