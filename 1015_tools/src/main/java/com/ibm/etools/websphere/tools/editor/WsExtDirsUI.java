/*
 * Builds an SWT panel that lists the server instance's raw ws.ext.dirs classpath entries in order
 * and lets the user reorder, add and remove them. Button handlers never edit the table directly;
 * they pass each change to the supplied IWsExtDirsEditor. The table is rebuilt by
 * initializeWsExtDirs, which runs when the panel is created and again whenever the instance fires
 * an add, remove or swap property change. One Sel object, shared by every handler, holds the
 * selected row, with -1 for none, and the up, down and remove buttons are enabled or disabled to
 * match it.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.AddClasspathVariableDialog;
import com.ibm.etools.java.server.JavaServerUI;
import com.ibm.etools.java.server.StringClasspathDialog;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class WsExtDirsUI extends JavaServerUI
{
    /**
     * Rows are filled from getRawWsExtDirs in the same order, so a row index is also an index into
     * that array; the remove and move handlers depend on this.
     */
    protected Table wsExtDirsTable;
    /**
     * Created at most once; while it is non-null, addWsExtDirsListener makes no other listener.
     */
    protected PropertyChangeListener wsExtDirsListener;
    
    /**
     * Null until createWsExtDirsUI assigns it after the remove button's listener is attached;
     * handlers reach it only at click time.
     */
    transient Button remove;
    
    /**
     * Constructor for WsExtDirsUI.
     */
    public WsExtDirsUI(Shell shell, String contextId)
    {
        super(shell, contextId);
    }

	/**
	 * Listen for changes.
	 */
	private void addWsExtDirsListener()
	{
		// All three conditions must hold: without the table there is nothing to refresh, a
		// non-null listener means one already exists, and a null instance has nothing to listen
		// to.
		if (wsExtDirsTable != null &&
			wsExtDirsListener == null && 
			instance != null)
		{
			wsExtDirsListener = new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent event)
				{
					// Any of the three edit events rebuilds the whole table from the instance
					// rather than patching single rows.
					if ("ws.ext.dirs-add".equals(event.getPropertyName()) ||
						"ws.ext.dirs-remove".equals(event.getPropertyName()) ||
						"ws.ext.dirs-swap".equals(event.getPropertyName()))
					{
						initializeWsExtDirs();
					}
				}
			};
			
			instance.addPropertyChangeListener(wsExtDirsListener);
		}
	}

    /**
     * These three overrides delegate unchanged to the inherited choosers; the add handlers below
     * call them.
     */
    protected IPath chooseExternalFolder(Shell shell) 
    {
        return super.chooseExternalFolder( shell );
    }

    protected IPath[] chooseExternalJarFiles( Shell shell ) 
    {
        return super.chooseExternalJarFiles( shell );
    }

    protected IPath chooseFolder( Shell shell ) 
    {
        return super.chooseFolder( shell );
    }

	/**
	 * Creates the ws.ext.dirs UI
	 * 
	 * @param parent the parent composite
	 * @return the WsExtDirs composite
	 */
	public Composite createWsExtDirsUI( Composite parent, IWsExtDirsEditor editor )
	{
		// Two-column grid: the header label and a blank cell form the first row, then the table
		// sits on the left and the button stack on the right.
		Composite composite = new Composite( parent, SWT.NULL );
        GridLayout basicLayout = new GridLayout();
        basicLayout.numColumns = 2;
        basicLayout.marginHeight = 8;
        basicLayout.marginWidth = 8;
        composite.setLayout( basicLayout );
        composite.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL) );

        WorkbenchHelp.setHelp(composite, getContextHelp(null, "com.ibm.etools.websphere.tools.cewx0000"));

        Label label = new Label( composite, SWT.NULL );
        label.setText( WebSpherePlugin.getResourceStr( "L-WsExtDirs" ) ); //$NON-NLS-1$
                
        // The blank label fills the header row's second cell, so the table starts a new row in the
        // first column.
        label = new Label( composite, SWT.NULL );
        label.setText( "" );
        
		/*****************************************************************************
		 * ws.ext.dirs table
		 *****************************************************************************/
		final Shell shell = this.shell;
		wsExtDirsTable = new Table( composite, SWT.BORDER | SWT.V_SCROLL );
        GridData data = new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL );
        // Size hints give the table a fixed preferred size of 375 by 175 pixels.
        data.widthHint = 375;
        data.heightHint = 175;
        wsExtDirsTable.setLayoutData( data );
        WorkbenchHelp.setHelp(wsExtDirsTable, getContextHelp(
        	"com.ibm.etools.websphere.tools.cewx0001", "com.ibm.etools.websphere.tools.cewx0000"));

		/*****************************************************************************
		 * buttons
		 *****************************************************************************/
		Composite buttons = new Composite( composite, SWT.NULL );
		basicLayout = new GridLayout();
		basicLayout.marginHeight = 0;
		basicLayout.marginWidth = 5;
		buttons.setLayout( basicLayout );
		buttons.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
		
/*****************************************************************************
 * selection 
 *****************************************************************************/
		final Sel sel = new Sel();

/*****************************************************************************
 * order
 *****************************************************************************/
        final Button swapUp = new Button( buttons, SWT.NULL );
        swapUp.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        swapUp.setText( WebSpherePlugin.getResourceStr( "L-WsExtDirsUp" ) ); //$NON-NLS-1$
        // Both order buttons start disabled because nothing is selected yet, since sel.selection
        // starts at -1.
        swapUp.setEnabled( false );
        WorkbenchHelp.setHelp(swapUp, getContextHelp(
        	"com.ibm.etools.websphere.tools.cewx0002", "com.ibm.etools.websphere.tools.cewx0000"));
                	
        final Button swapDown = new Button( buttons, SWT.NULL );
        swapDown.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );      
        swapDown.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsDown") ); //$NON-NLS-1$
        swapDown.setEnabled( false );
        WorkbenchHelp.setHelp(swapDown, getContextHelp(
        	"com.ibm.etools.websphere.tools.cewx0003", "com.ibm.etools.websphere.tools.cewx0000"));
            
        swapUp.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // Returns when nothing is selected. The table listener enables this button only
                // for rows above 0, so selection - 1 is never below 0.
                if (sel.selection < 0)
                    return;
                    
                // The moved row is reselected after the swap so the highlight follows the entry.
                // For example, with row 3 selected, entries 3 and 2 are swapped, row 2 is
                // selected, and sel.selection becomes 2.
                editor.swapWsExtDirsEntries( sel.selection, sel.selection - 1 );
                wsExtDirsTable.setSelection( sel.selection - 1 );
                --sel.selection;
                
                // Reaching the top row disables up; down is enabled again because the entry now
                // has at least one row below it.
                if (sel.selection == 0)
                    swapUp.setEnabled( false );

                swapDown.setEnabled( true );
            }
        } );
            
        swapDown.addSelectionListener( new SelectionAdapter() { 
            public void widgetSelected(SelectionEvent event) {
                if (sel.selection < 0)
                    return;
                    
                editor.swapWsExtDirsEntries( sel.selection, sel.selection + 1 );
                wsExtDirsTable.setSelection( sel.selection + 1 );
                ++sel.selection;
                
                // The size comes from the instance, not the table. With 4 entries, moving from row
                // 2 to row 3 reaches size - 1 = 3, so down is disabled.
                int size = getInstance().getRawWsExtDirs().length;
                if (sel.selection == size - 1)
                    swapDown.setEnabled( false );

                swapUp.setEnabled( true );
            }
        } );

/*****************************************************************************
 * add and add external
 *****************************************************************************/		

        label = new Label( buttons, SWT.NULL );
        label.setText( "" );
                
        Button button = new Button( buttons, SWT.NULL );        
        button.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsAddExternalJars") ); //$NON-NLS-1$
            
	     button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
		        // A null result adds nothing; each chosen path becomes a library entry with no
		        // source attachment.
		        IPath[] entries = chooseExternalJarFiles( shell );
                if (entries != null)
                {
                	int size = entries.length;
                	IClasspathEntry[] add = new IClasspathEntry[size];
                    for (int j = 0; j < size; j++)
                    	add[j] = JavaCore.newLibraryEntry( entries[j], null, null);

					editor.addWsExtDirsEntries( add );
                }

                // Whether or not anything was added, the selection is cleared and all three
                // selection buttons are disabled, because row positions may have changed. Every
                // add handler repeats this reset.
                sel.selection = -1;
                // The remove button is reached through getRemoveButton because remove is assigned
                // further down this method; it is set by the time any click arrives.
                getRemoveButton().setEnabled( false );
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
		}});
    		WorkbenchHelp.setHelp(button, getContextHelp(
    			"com.ibm.etools.websphere.tools.cewx0004", "com.ibm.etools.websphere.tools.cewx0000"));
	                	
        button = new Button( buttons, SWT.NULL );
        button.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsAddExternalDir") ); //$NON-NLS-1$
	     button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
		        IPath entry = chooseExternalFolder( shell );
				if (entry != null)
				{
			        // The chosen folder becomes a single library entry, added as a one-element
			        // array.
			        IClasspathEntry add = JavaCore.newLibraryEntry( entry, null, null);
					editor.addWsExtDirsEntries( new IClasspathEntry[]{add} );
				}

                sel.selection = -1;
                getRemoveButton().setEnabled( false );
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
		}});
		WorkbenchHelp.setHelp(button, getContextHelp(
			"com.ibm.etools.websphere.tools.cewx0005", "com.ibm.etools.websphere.tools.cewx0000"));
	             
        button = new Button( buttons, SWT.NULL );
        button.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsAddContainers") ); //$NON-NLS-1$
	     button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
		        IPath container = chooseFolder( shell );
				if (container != null)
				{
					IPath path = null;
					try {
						path = ((IContainer)
							ResourcesPlugin.getWorkspace().getRoot()).getFolder(container).getLocation();
				                } catch (Exception ex) {};
					if (path == null) {
						try {
							path = ResourcesPlugin.getWorkspace().getRoot().getProject(container.toString()).getLocation();
							} catch (Exception ex) {};
					}
				       // The chosen workspace path is added as a project entry.
				       IClasspathEntry proj = JavaCore.newProjectEntry( container );
					editor.addWsExtDirsEntries( new IClasspathEntry[]{proj} );
				}

                sel.selection = -1;
                getRemoveButton().setEnabled( false );
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
		}});
		WorkbenchHelp.setHelp(button, getContextHelp(
			"com.ibm.etools.websphere.tools.cewx0006", "com.ibm.etools.websphere.tools.cewx0000"));
	             
        button = new Button( buttons, SWT.NULL );
        button.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsAddVariable") ); //$NON-NLS-1$
	     button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
		        // The entry is read after open returns; a null entry leaves the list unchanged.
		        AddClasspathVariableDialog dialog = new AddClasspathVariableDialog(shell);
                dialog.open();
                IClasspathEntry variable = dialog.getClasspathEntry();
				if (variable != null)
				{
					editor.addWsExtDirsEntries( new IClasspathEntry[]{variable} );
				}

                sel.selection = -1;
                getRemoveButton().setEnabled( false );
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
		}});
		WorkbenchHelp.setHelp(button, getContextHelp(
			"com.ibm.etools.websphere.tools.cewx0007", "com.ibm.etools.websphere.tools.cewx0000"));	
			
        button = new Button( buttons, SWT.NULL );
        button.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING ) );
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsAddPath") ); //$NON-NLS-1$
	     button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			    String path = null;
			    
		        StringClasspathDialog dialog = new StringClasspathDialog(shell);
		        
                dialog.open();
                path = dialog.getClasspath();

				// The typed string becomes a Path. Any exception while building or adding the
				// entry is logged through Logger, and the click then only resets the selection.
				if (path != null)
				{
				    try 
				    {
						IClasspathEntry string = 
							JavaCore.newLibraryEntry( new Path(path), null, null );
							
						if (string != null)
						{
							editor.addWsExtDirsEntries( new IClasspathEntry[]{string} );
						}
				    }
				    catch (Exception ee)
				    {
						Logger.println(2, 
						this, "createWsExtDirsUI()", "Could not add classpath string", ee);
				    }
				}

                sel.selection = -1;
                getRemoveButton().setEnabled( false );
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
		}});
		WorkbenchHelp.setHelp(button, getContextHelp(
			"com.ibm.etools.websphere.tools.cewx0008", "com.ibm.etools.websphere.tools.cewx0000"));

/*****************************************************************************
 * remove 
 *****************************************************************************/
        label = new Label( buttons, SWT.NULL );
        label.setText( "" );

		button = new Button( buttons, SWT.NULL );      
        data = new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING );
        button.setLayoutData( data );      
        button.setText( WebSpherePlugin.getResourceStr("L-WsExtDirsRemove") ); //$NON-NLS-1$
        // Remove starts disabled; only a table selection enables it.
        button.setEnabled( false );
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
	            // The entry to remove is found by row index in the instance's raw array, which
	            // works because the rows match that array's order.
	            IClasspathEntry[] raw = getInstance().getRawWsExtDirs();
	            int index = sel.selection; 
                IClasspathEntry path = raw[index];
                editor.removeWsExtDirsEntry(path);
				
				// After removal the rows shift, so the selection is cleared and all three buttons
				// are disabled.
				sel.selection = -1;
				remove.setEnabled(false);				
                swapUp.setEnabled( false );
                swapDown.setEnabled( false );
            }
        });
		WorkbenchHelp.setHelp(button, getContextHelp(
			"com.ibm.etools.websphere.tools.cewx0009", "com.ibm.etools.websphere.tools.cewx0000"));
		
		// Stored here so the table listener and the add handlers can enable or disable it.
		remove = button;
		
		wsExtDirsTable.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				try {
    			    // Move and remove buttons follow the new index. With 3 entries, row 0 disables
    			    // up and enables down, row 2 enables up and disables down, and row 1 enables
    			    // both.
    			    sel.selection = wsExtDirsTable.getSelectionIndex();
    			    
					if (sel.selection > 0)
					{
			            swapUp.setEnabled(true);
					} 
					else
					{
						swapUp.setEnabled(false);
					}

                    int size = getInstance().getRawWsExtDirs().length;
                    
					if (sel.selection < size - 1)
					{
			            swapDown.setEnabled(true);
					} 
					else
					{
						swapDown.setEnabled(false);
					}

					remove.setEnabled(true);
				} catch (Exception pass) {
                    sel.selection = -1;
					swapUp.setEnabled(false);
					swapDown.setEnabled(false);
					remove.setEnabled(false);
				}
			}
		});

		// initialize	
		initializeWsExtDirs(); 

		return composite;
	}
	
	/**
	 * Casts the inherited instance; this throws ClassCastException for any other kind of instance,
	 * which the table listener catches.
	 */
	final IWsExtDirsInstance getInstance()
	{
		return (IWsExtDirsInstance) instance;
	}

	final Button getRemoveButton()
	{
		return remove;
	}

	/**
	 * Initialize the ws.ext.dirs table
	 */
	protected void initializeWsExtDirs()
	{
		// Does nothing until both an IWsExtDirsInstance and the table exist, so calling it before
		// createWsExtDirsUI, or with another instance type, has no effect.
		if (instance == null ||
			!(instance instanceof IWsExtDirsInstance) ||
			wsExtDirsTable == null)
			return;
		
		// The table is cleared before refilling, so repeated calls from the property listener
		// never duplicate rows.
		wsExtDirsTable.removeAll();
		IClasspathEntry[] rawWsExtDirs = ((IWsExtDirsInstance) instance).getRawWsExtDirs();
		int size = rawWsExtDirs.length;
		for (int j = 0; j < size; j++)
		{			
			TableItem item = new TableItem(wsExtDirsTable, SWT.NULL); 
			String text = rawWsExtDirs[j].getPath().toString();
			
            // Variable entries also show their resolved path as "raw - resolved"; if the variable
            // does not resolve, only the raw path is shown.
            if (rawWsExtDirs[j].getEntryKind() == IClasspathEntry.CPE_VARIABLE)
            {
                IPath r = JavaCore.getResolvedVariablePath( rawWsExtDirs[j].getPath() );
                
                if (r != null)
                {
                    text = text + " - " + r.toString();
                }
            }
			
			item.setText(0, text);
			
			// Variable entries get the variable icon, and every other entry kind gets the jar
			// icon.
			if (rawWsExtDirs[j].getEntryKind() == IClasspathEntry.CPE_VARIABLE)
			{
				item.setImage(0, WebSpherePluginGraphicResources.getImage("wsExtDirsVar")); 
			}
			else
			{
				item.setImage(0, WebSpherePluginGraphicResources.getImage("wsExtDirsJar")); 
			}
		}
		
		// Registering here covers an instance that was set before the table was built; the check
		// inside addWsExtDirsListener limits it to one registration.
		addWsExtDirsListener();
	}
	
	public void setWsExtDirsInstance( IWsExtDirsInstance newInstance )
	{
		// The inherited instance is set first so that initializeWsExtDirs and addWsExtDirsListener
		// see the new value.
		super.setJavaServerInstance(newInstance);
		
		if (wsExtDirsTable != null)
		{
			initializeWsExtDirs(); 
		}
		
		// This call does nothing while the table is null; in that case createWsExtDirsUI later
		// registers the listener through initializeWsExtDirs.
		addWsExtDirsListener();
	}
}
