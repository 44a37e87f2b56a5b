/*
 * Builds a server editor section where the user turns XML access delegates on and off, edits their
 * attributes, and picks a rendering mode for each artifact type. createSection lists the supported
 * delegates under pre-publish, publish and post-publish headings, and createItem gives each one a
 * checkbox plus widgets for its attributes; user changes in these widgets run as undoable
 * operations through execute. updateCheckboxEnablement keeps the delegate model, the
 * enabledDelegates id set and every checkbox in step with requirements, read-only flags and local
 * or remote host support. init must run before createSection because it sets server, and host
 * changes that arrive through propertyChange re-evaluate delegates that are local-only or
 * remote-only.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

@SuppressWarnings({ "unchecked", "restriction" })
public abstract class AbstractPublishingSection extends ServerEditorSection  implements PropertyChangeListener, SelectionListener
{
	// Key under which each delegate checkbox stores its XMLAccessDelegate through setData; every
	// checkbox walk reads the delegate back with this key.
	private static final String DELEGATE = "delegate";
	// Key under which a delegate checkbox stores the list of its attribute widgets, so they are
	// enabled and disabled together with the checkbox.
	private static final String ATTRIBUTE_WIDGETS = "widgets";
	protected IWPServer server;
	// Delegate checkboxes in creation order; createItem appends to it and updateCheckboxEnablement
	// and propertyChange walk it.
	protected List checkboxes;
	// Ids of delegates whose checkbox is selected; required-delegate checks look ids up here, and
	// as a set it holds each id once.
	protected TreeSet /*<String>*/ enabledDelegates = null;
	// Set while a listener or an undo writes a value into a widget, so the widget's own modify or
	// selection listener does not issue a second command.
	protected boolean updatingAttribute = false;
	protected PropertyChangeListener serverListener = null;
	// Whether the server host is local; set in createSection and propertyChange, and it chooses
	// between the local and remote support flags and defaults.
	protected boolean isLocalhost;	
	// Undoable toggle of one delegate checkbox, labelled with the delegate's label in quotes; the
	// constructor captures the checkbox selection at creation time as the new value.
	public class SetXMLAccessDelegateEnablementCommand extends AbstractOperation {

		
		public SetXMLAccessDelegateEnablementCommand(Button checkbox)  {
			super("'" + ((XMLAccessDelegate)checkbox.getData(DELEGATE)).getLabel() + "'");
			this.delegate = (XMLAccessDelegate) checkbox.getData(DELEGATE);
			this.checkbox = checkbox;
			this.value = checkbox.getSelection();
		}
		protected XMLAccessDelegate delegate ;
		protected boolean oldValue;
		protected boolean value;
		protected Button checkbox = null;

		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
			// Read from the delegate before updateCheckboxEnablement copies the checkbox selection
			// into it, so it holds the state from before the click and undo can restore it.
			oldValue = delegate.isEnabled();
			if (checkbox != null)
				updateCheckboxEnablement(checkbox);
			return Status.OK_STATUS;			
		}
		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
			// Setting the selection and then calling updateCheckboxEnablement pushes it into the
			// delegate and recomputes every dependent checkbox.
			checkbox.setSelection(value);
			if (checkbox != null)
				updateCheckboxEnablement(checkbox);
			return Status.OK_STATUS;			
		}
		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException {
			checkbox.setSelection(oldValue);
			if (checkbox != null)
				updateCheckboxEnablement(checkbox);
			return Status.OK_STATUS;						
		}
	}
	
	// Undoable edit of one attribute value; the widget's plain getData() must hold its
	// XMLAccessDelegateAttribute, as createItem arranges.
	public class SetXMLAccessDelegateAttributeCommand extends AbstractOperation
	{
		
		
		public SetXMLAccessDelegateAttributeCommand(Widget control, String value)
		{
			super("test");
			
			attribute = ((XMLAccessDelegateAttribute)control.getData());
			widget = control;
			this.value = value;
		}
		
		protected XMLAccessDelegateAttribute attribute;
		protected Widget widget;
		protected String oldValue;
		protected String value;
		
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
		{
			// For integer attributes non-digit characters are dropped, so "1a2-3" becomes "123",
			// "-5" becomes "5", and text with no digits becomes "".
			if(attribute.getType().equals("integer"))
			{
				// keep only the digits
				StringBuffer strBuf = new StringBuffer(value);
				
				// The index advances only when a character is kept, because deleting one shifts
				// the next character into position i.
				for(int i=0; i<strBuf.length();)
				{
					if(!Character.isDigit(strBuf.charAt(i)))
						strBuf.deleteCharAt(i);
					else
						i++;
				}		
				
				value = strBuf.toString();
			}
			
			// Captured on every execute, so a redo, which calls execute again, records the value
			// that is current at that moment.
			oldValue = attribute.getStringValue();
			attribute.setStringValue(value);
			
			// Only these three attribute ids are also pushed to server setters; any other
			// attribute is stored on the attribute object alone.
			if(attribute.getId().equals("labelTitle"))
				server.setLabelTitle(value);
			else if(attribute.getId().equals("labelOrdinal"))
				server.setLabelOrdinal(value);
			else if(attribute.getId().equals("multiplePages"))
				server.setMultiplePage(value);
				
			// When run from a widget listener the listener has already set updatingAttribute, so a
			// setText here (for example "12a" shown back as "12") does not start another command.
			refreshWidget(value);			
			
			return Status.OK_STATUS;
		}
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
		{			
			return execute(monitor,info);
		}
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
		{
			// Undo is not reached through a listener, so it sets the guard itself before
			// refreshWidget writes the old text back.
			updatingAttribute = true;
			attribute.setStringValue(oldValue);
			
			if(attribute.getId().equals("labelTitle"))
				server.setLabelTitle(oldValue);
			else if(attribute.getId().equals("labelOrdinal"))
				server.setLabelOrdinal(oldValue);
			else if(attribute.getId().equals("multiplePages"))
				server.setMultiplePage(oldValue);				
			
			refreshWidget(oldValue);
			updatingAttribute = false;
			return Status.OK_STATUS;						
		}
		/**
		 * Casts the widget by attribute type: Text for string, integer and textarea, Button for
		 * boolean; it writes only when the shown value differs, and for booleans any text other
		 * than "true" (ignoring case) reads as false.
		 */
		private void refreshWidget(String value)
		{
			if(widget == null) return;
			
			if(attribute.getType().equals("string"))
			{
				if(!((Text)widget).getText().equals(value))
					((Text)widget).setText(value);
			}
			else if(attribute.getType().equals("boolean"))
			{
				if(((Button)widget).getSelection() != Boolean.valueOf(value))
					((Button)widget).setSelection(Boolean.valueOf(value));
			}
			else if(attribute.getType().equals("integer"))
			{
				if(!((Text)widget).getText().equals(value))
					((Text)widget).setText(value);	
			}
			
			if(attribute.getType().equals("textarea"))
			{
				if(!((Text)widget).getText().equals(value))
					((Text)widget).setText(value);						
			}			
		}
	}
	
	// enabledDelegates must exist before any checkbox runs updateCheckboxEnablement.
	public AbstractPublishingSection()
	{
		super();		
		enabledDelegates = new TreeSet();		
	}
	
	protected abstract String getText();
	
	protected abstract String getDescription();
	
	// Subclasses choose which delegates this section shows; a delegate for which this returns
	// false gets no checkbox.
	protected abstract boolean isSupportedDelegate(XMLAccessDelegate delegate );
	
	    /*
	     * (non-Javadoc)
	     * 
	     * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#createSection(org.eclipse.swt.widgets.Composite)
	     */
	    public void createSection(Composite parent) {
	            // Lays out a form section with a two-column grid; createItem reads that column
	            // count to size its rows.
	            super.createSection(parent);
	            FormToolkit toolkit = new FormToolkit(parent.getDisplay());
	            Section section = toolkit.createSection(parent, 394);
	            section.setText(getText());
	            section.setDescription(getDescription());
	            section.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));
	
	            Composite composite = toolkit.createComposite(section);
	            GridLayout layout = new GridLayout();
	            layout.numColumns = 2;
	            layout.marginHeight = 5;
	            layout.marginWidth = 10;
	            layout.verticalSpacing = 5;
	            layout.horizontalSpacing = 15;
	            composite.setLayout(layout);
	            GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
	            composite.setLayoutData(data);
	            toolkit.paintBordersFor(composite);
	            section.setClient(composite);
	            
	            // Computed before any checkbox is built, so the initial enablement already
	            // reflects the host; server must have been set by init.
	            isLocalhost = SocketUtil.isLocalhost(server.getHost());
	            
	
	            // Each heading label is created only before the first supported delegate of its
	            // kind, so a kind with no supported delegates shows no heading.
	            boolean titleCreated = false;
	            // pre-publish delegates
	            XMLAccessDelegate[] delegates = server.getXMLAccessDelegates();
	            checkboxes = new ArrayList();
	            for (int i = 0; i < delegates.length; i++) {
	            	if (delegates[i].isPrePublishType())
	            	{
	            		if (isSupportedDelegate(delegates[i])) {
	            			if (!titleCreated) {	                    
	            				toolkit.createLabel(composite, Messages.AbstractPublishingSection_0);	
	            				titleCreated = true;
	            			}
	            			createItem(delegates[i], composite,toolkit);
	            		}
	            	}
	            }	                       
	
	            // publish delegates
	            titleCreated = false;
	            delegates = server.getXMLAccessDelegates();
	            for (int i = 0; i < delegates.length; i++) {
	            	if (delegates[i].isPublishType())
	            	{
	            		if (isSupportedDelegate(delegates[i])) {
	            			if (!titleCreated) {
	            				toolkit.createLabel(composite, Messages.AbstractPublishingSection_1);
	            				titleCreated = true;              				
	            			}
	            			// iWidget publish delegates get no checkbox here, but since the
	            			// heading check comes first they still cause the publish heading to
	            			// appear.
	            			if (!delegates[i].isIwidgetDelegate())
	            				createItem(delegates[i], composite,toolkit);
	            		}
	            	}
	            }	  
	            
	            // post-publish delegates
	            titleCreated = false;
	            delegates = server.getXMLAccessDelegates();
	            for (int i = 0; i < delegates.length; i++) {
	            	if (delegates[i].isPostPublishType())
	            	{
	            		if (isSupportedDelegate(delegates[i])) {
	            			if (!titleCreated) {
	            				toolkit.createLabel(composite, Messages.AbstractPublishingSection_2);
	            				titleCreated = true;              				
	            			}
	            			createItem(delegates[i], composite,toolkit);
	            		}
	            	}
	            }	           			
	            
	            
	            // initialize the checkboxes widgets according to the checkbox & isLocalhost
				Iterator it = checkboxes.iterator();
				while (it.hasNext())
				{
					Button chk = (Button)it.next();
					XMLAccessDelegate delegate = (XMLAccessDelegate)chk.getData(DELEGATE);
					
					if((isLocalhost && !delegate.isSupportsLocal()) 
							|| (!isLocalhost && !delegate.isSupportsRemote()))
					{
						chk.setEnabled(false);
						chk.setSelection(false);
					}				
					
					chk.setSelection(delegate.isEnabled());
					updateCheckboxEnablement(chk);
				}
					
				if (it == null)
					return;
	    }
		
		// Adds one full-row checkbox, then rows for each attribute: string and integer get a label
		// indented 20 and a text spanning the remaining columns (one of two), boolean gets an
		// indented check button, textarea gets a label row and a 100-pixel multi-line text; other
		// types get nothing.
		public void createItem(XMLAccessDelegate delegate, Composite parent, FormToolkit toolkit)
		{
			
			int numCols = ((GridLayout)parent.getLayout()).numColumns;      		
			Button checkbox = toolkit.createButton(parent, delegate.getLabel(), SWT.CHECK);
			GridData gd = new GridData();
			gd.horizontalSpan = numCols;
			checkbox.setLayoutData(gd);
			checkbox.setData(DELEGATE, delegate);
			
			List widgetList = new ArrayList();
			
			XMLAccessDelegateAttribute[] attribs = delegate.getAttributes();
			for (int i = 0; i < attribs.length; i++) {
				if (attribs[i].getType().equals("string")) {
					gd = new GridData();
					gd.horizontalIndent = 20;
					toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
					gd = new GridData(GridData.FILL_HORIZONTAL);
					if (numCols > 1)
						gd.horizontalSpan = numCols-1;
					Text text = toolkit.createText(parent, attribs[i].getStringValue());
					text.setLayoutData(gd);                   
					text.setData(attribs[i]);
					// Sets the guard around execute so the command's own setText does not re-enter
					// this listener.
					text.addModifyListener(new ModifyListener()
					{
						public void modifyText(ModifyEvent e)
						{
							if(!updatingAttribute)
							{
								updatingAttribute = true;
								execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
								updatingAttribute = false;
							}
						}
					});
					widgetList.add(text);
				} else if (attribs[i].getType().equals("boolean")) {
					gd = new GridData();
					gd.horizontalIndent = 20;
					gd.horizontalSpan = numCols;
					Button button = toolkit.createButton(parent, attribs[i].getLabel(), SWT.CHECK);
					button.setLayoutData(gd);
					button.setLayoutData(gd);
					button.setData(attribs[i]);
					button.setSelection(attribs[i].getBooleanValue());
					button.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							if(!updatingAttribute)
							{
								updatingAttribute = true;
								// The boolean attribute is passed to the command as the text
								// "true" or "false".
								execute(new SetXMLAccessDelegateAttributeCommand(e.widget, new Boolean(((Button)e.widget).getSelection()).toString()));
								updatingAttribute = false;
							}
						}
					});
					widgetList.add(button);
				} else if (attribs[i].getType().equals("integer")) {
					gd = new GridData();
					gd.horizontalIndent = 20;
					toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
					gd = new GridData(GridData.FILL_HORIZONTAL);
					if (numCols > 1)
						gd.horizontalSpan = numCols-1;
					Text text = toolkit.createText(parent, attribs[i].getStringValue());
					text.setLayoutData(gd);                   
					text.setData(attribs[i]);
					text.addModifyListener(new ModifyListener()
					{
						public void modifyText(ModifyEvent e)
						{
							if(!updatingAttribute)
							{
								updatingAttribute = true;
								execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
								updatingAttribute = false;
							}
						}
					});
					widgetList.add(text);
				} else if (attribs[i].getType().equals("textarea")) {
					gd = new GridData();
					gd.horizontalIndent = 20;
					gd.horizontalSpan = numCols;
					toolkit.createLabel(parent, attribs[i].getLabel()).setLayoutData(gd);
					gd = new GridData(GridData.FILL_HORIZONTAL);
					gd.horizontalSpan = numCols;
					gd.heightHint = 100;                  
					gd.horizontalIndent = 20;
					Text text = toolkit.createText(parent, attribs[i].getStringValue(), SWT.MULTI);
					text.setLayoutData(gd);                   
					text.setData(attribs[i]);
					text.addModifyListener(new ModifyListener()
					{
						public void modifyText(ModifyEvent e)
						{
							if(!updatingAttribute)
							{
								updatingAttribute = true;
								execute(new SetXMLAccessDelegateAttributeCommand(e.widget, ((Text)e.widget).getText()));
								updatingAttribute = false;
							}
						}
					});
					widgetList.add(text);
				}
			}
			
			// Stored here so updateCheckboxEnablement can enable or disable these widgets along
			// with the checkbox.
			checkbox.setData(ATTRIBUTE_WIDGETS, widgetList);
			
			checkbox.addSelectionListener(new SelectionAdapter() {
					
				public void widgetSelected(SelectionEvent e) {
					execute(new SetXMLAccessDelegateEnablementCommand((Button)e.widget));					
				}
			});
			
			// checkboxes must already be created, which createSection does before calling
			// createItem.
			checkboxes.add(checkbox);		
		}
		
		// Copies the checkbox selection into its delegate, enables its attribute widgets to match,
		// and updates enabledDelegates, then walks every checkbox to recompute enablement and
		// selection.
		public void updateCheckboxEnablement(Button chk) 
		{			
			XMLAccessDelegate delegate = 
				(XMLAccessDelegate)chk.getData(DELEGATE);
			delegate.setEnabled(chk.getSelection());

			List widgets = (List)chk.getData(ATTRIBUTE_WIDGETS);
			boolean val = chk.getSelection();
			for (int i = 0; i < widgets.size(); i++) {
					((Control)widgets.get(i)).setEnabled(val);
			}                   


			if (val)
				enabledDelegates.add(delegate.getId());
			else
				enabledDelegates.remove(delegate.getId());

			for (Iterator it = checkboxes.iterator(); it.hasNext();) {
					Button checkbox = (Button)it.next();
					XMLAccessDelegate d = 
							(XMLAccessDelegate)checkbox.getData(DELEGATE);
					// A checkbox is disabled if its delegate is read-only, and disabled and
					// cleared if the current host is unsupported or any required id is missing
					// from enabledDelegates.
					String[] reqs = d.getRequires();
					boolean newEnablement = true, newSelection = true;
					if (d.isReadOnly())
					{
						newEnablement = false;
					}
					
					newSelection = checkbox.getSelection();
					
					if((isLocalhost && (!d.isSupportsLocal())) 
							|| (!isLocalhost && (!d.isSupportsRemote())))
					{
						newEnablement = false;
						newSelection = false;
					}				
					
					boolean reqsSatisfied = true;
					for (int i = 0; i < reqs.length; i++) {                            
							if (!enabledDelegates.contains(reqs[i])) {
									newEnablement = false;
									newSelection = false;
									reqsSatisfied = false;
									break;
							}
					}				
					// When a checkbox goes from disabled to enabled its selection resets to the
					// host default; for example, if B requires A, selecting A adds A's id and on a
					// local host B becomes enabled with isDefaultLocal().
					if ((checkbox.getEnabled() != newEnablement)) {
							checkbox.setEnabled(newEnablement);
							if (newEnablement) {
								if(isLocalhost)
									newSelection = d.isDefaultLocal();
								else
									newSelection = d.isDefaultRemote();
							}
					} 
					// A read-only delegate whose requirements are met always takes its host
					// default, whatever the checkbox showed.
					if (d.isReadOnly() && reqsSatisfied) {
						if(isLocalhost)
							newSelection = d.isDefaultLocal();
						else
							newSelection = d.isDefaultRemote();
					}				
					// Recursion happens only when a selection actually changes, which carries the
					// change on to delegates that require this one.
					if ((checkbox.getSelection() != newSelection)) {
							checkbox.setSelection(newSelection);
							updateCheckboxEnablement(checkbox);
					}
			}

			// Runs after the walk, so a read-only delegate's own checkbox ends disabled even if
			// the walk re-enabled it.
			if (delegate.isReadOnly()) {
					chk.setEnabled(false);
			}
		}

	// Adapts the edited server to IWPServer and listens for its property changes; both must be in
	// place before createSection reads server.
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);		
		
		if (input instanceof IServerEditorPartInput)
		{
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			server = (IWPServer) sepi.getServer().loadAdapter(IWPServer.class, null);
			sepi.getServer().addPropertyChangeListener(this);
		}
	}
	
	/** 
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */	
	public void propertyChange(PropertyChangeEvent event) 
	{					
		// Only the property named by this message constant is handled, and its old and new values
		// are read as host names.
		if(event.getPropertyName().equals(Messages.AbstractPublishingSection_3))
		{
			boolean oldLocal = SocketUtil.isLocalhost((String)event.getOldValue());
			boolean newLocal = SocketUtil.isLocalhost((String)event.getNewValue());
			isLocalhost = newLocal;
			
			// Nothing changes unless locality flips; isLocalhost is already updated, so the
			// updateCheckboxEnablement calls below use the new host.
			if(oldLocal != newLocal)	
			{
				Iterator it = checkboxes.iterator();
				// Local to remote: remote-only delegates take their remote default, and local-only
				// delegates are disabled and cleared.
				if(oldLocal && !newLocal)
				{
					for(;it.hasNext();)
					{
						Button chk = (Button)it.next();
						XMLAccessDelegate delegate = (XMLAccessDelegate)chk.getData(DELEGATE);
						
						if(!delegate.isSupportsLocal() && delegate.isSupportsRemote())
						{
							chk.setEnabled(delegate.isReadOnly());
							chk.setSelection(delegate.isDefaultRemote());
							updateCheckboxEnablement(chk);
						}
						
						if(delegate.isSupportsLocal() && !delegate.isSupportsRemote())
						{
							chk.setEnabled(false);
							chk.setSelection(false);
							updateCheckboxEnablement(chk);
						}
					}
				}
				else if(!oldLocal)
				{
					for(;it.hasNext();)
					{
						Button chk = (Button)it.next();
						XMLAccessDelegate delegate = (XMLAccessDelegate)chk.getData(DELEGATE);
						
						if(!delegate.isSupportsRemote() && delegate.isSupportsLocal())
						{
							chk.setEnabled(delegate.isReadOnly());
							chk.setSelection(delegate.isDefaultLocal());
							updateCheckboxEnablement(chk);
						}
						
						if(delegate.isSupportsRemote() && !delegate.isSupportsLocal())
						{
							chk.setEnabled(false);
							chk.setSelection(false);
							updateCheckboxEnablement(chk);
						}
					}
				}					
			}
		}						
	}			
	
	// The listener is removed only when getIServer returns a working copy.
	public void dispose()
	{						
		super.dispose();
		IServer iServer = server.getIServer();
		if (iServer instanceof IServerWorkingCopy)
		{
			((IServerWorkingCopy)iServer).removePropertyChangeListener(this);
		}
	}	
	
	// combo map item index to server property key
	Map<Integer, String> comboMap;
	// Radio buttons for modes 1, 2 and 0; widgetSelected maps each to its mode number.
	protected Button csa;
	protected Button ssa;
	protected Button inheritParent;
	// Its selection index doubles as the artifact number and the comboMap key.
	protected Combo artifactCombo;

	// Undoable change made from the mode radios or the artifact combo; artifact is a combo index
	// and mode is 0, 1 or 2.
	public class CSA2SectionCommand extends AbstractOperation {

		public CSA2SectionCommand(String label, Button radioButton, int mode, int artifact)  {
			super(label);
			this.radioButton = radioButton;
			this.mode = mode;
			this.artifact = artifact;
		}
		protected int oldMode;
		protected int mode ;
		protected Button radioButton = null;
		protected int artifact;
		protected int oldArtifact;

		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// If the artifact is unchanged the new mode is stored under that artifact's key, for
			// example clicking ssa on artifact 0 calls setCSAMode("PORTLET", 2); otherwise the
			// combo and server artifact switch and that artifact's stored mode is shown.
			oldArtifact = server.getArtifact();
			if (artifact == oldArtifact) {
				oldMode = server.getCSAMode(comboMap.get(new Integer(artifact)));
				server.setCSAMode(comboMap.get(new Integer(artifact)),mode);
				updateSelection(mode);
			} else {
				artifactCombo.select(artifact);
				server.setArtifact(artifact);					
				updateSelection(server.getCSAMode(comboMap.get(new Integer(artifact))));
			}
			return Status.OK_STATUS;			
		}
		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			execute(monitor, info);
			return Status.OK_STATUS;			
		}
		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			radioButton.setSelection(false);
			// When the artifact was unchanged, undo puts the previous mode back on both the radios
			// and the server.
			if (oldArtifact == artifact) {
				updateSelection(oldMode);
				server.setCSAMode(comboMap.get(new Integer(artifact)),oldMode);				
			} else {
				artifactCombo.select(oldArtifact);					
				updateSelection(server.getCSAMode(comboMap.get(new Integer(artifact))));				
			}
			return Status.OK_STATUS;
		}
	}
	// Map keys and combo entries share indices 0 to 2, so a combo selection index maps straight to
	// a server key; the csa radio starts disabled, and this section listens to the combo and all
	// three radios.
	public void createCSA2Section(Composite parent)
	{
		comboMap = new HashMap();
		comboMap.put(new Integer(0), "PORTLET");
		comboMap.put(new Integer(1), "IWIDGET");
		comboMap.put(new Integer(2), "PORTLET_IWIDGET");		
		
		Group curGroup = createGroup(parent, Messages.PageSettingsSectionGroup_0);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		curGroup.setLayoutData(data);
		
		Label label = new Label(curGroup, SWT.NONE);
		label.setText(Messages.PageSettingsSectionArtifact);
		artifactCombo = new Combo(curGroup, SWT.READ_ONLY); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		artifactCombo.setLayoutData(data);												
		artifactCombo.add(Messages.PageSettingsSectionCombo_0, 0);
		artifactCombo.add(Messages.PageSettingsSectionCombo_1, 1);		
		artifactCombo.add(Messages.PageSettingsSectionCombo_2, 2);
		artifactCombo.select(0);
		artifactCombo.addSelectionListener(this);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		curGroup.setLayout(layout);
		inheritParent = createButton(curGroup, Messages.PageSettingsSectionInherit, SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		inheritParent.setLayoutData(data);
		inheritParent.addSelectionListener(this);		
		csa = createButton(curGroup, Messages.PageSettingsSectionCSA, SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		csa.setLayoutData(data);
		csa.setEnabled(false);								
		csa.addSelectionListener(this);
		ssa = createButton(curGroup, Messages.PageSettingsSectionSSA, SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		ssa.setLayoutData(data);
		ssa.addSelectionListener(this);										
	}
	
    // Copies the parent's colours onto the group and sets a title only when text is non-null.
    protected Group createGroup(Composite parent, String text) {        
        Group group = new Group(parent, SWT.NONE);
        group.setBackground(parent.getBackground());
        group.setForeground(parent.getForeground());        
        if (text != null)
        	group.setText(text);
        return group;
    }	
    
	private Button createButton(Composite parent, String text, int style) 
	{
        Button button = new Button(parent, style);
        button.setText(text);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        button.setLayoutData(data);
        return button;
	}

	// Radio clicks pass their fixed mode with the current combo index; a combo change arrives with
	// the combo already at the new index while the server still has the old artifact, so the
	// command switches artifacts.
	public void widgetSelected(SelectionEvent e) {
	        
	        if (e.getSource().equals(csa)) {			
				execute(new CSA2SectionCommand(Messages.PageSettingsSectionCSA, csa, 
									1,artifactCombo.getSelectionIndex() ));
								
	        } else if (e.getSource().equals(ssa)) {			
				execute(new CSA2SectionCommand(Messages.PageSettingsSectionSSA, ssa, 
										2,artifactCombo.getSelectionIndex()));					
	        } else if (e.getSource().equals(inheritParent)) {			
				execute(new CSA2SectionCommand(Messages.PageSettingsSectionInherit, inheritParent, 
								0, artifactCombo.getSelectionIndex()));			
	        } else if (e.getSource().equals(artifactCombo)) {
				execute(new CSA2SectionCommand(Messages.PageSettingsSectionArtifact,getSelectedMode(), 
						server.getCSAMode(comboMap.get(new Integer(artifactCombo.getSelectionIndex()))), 
						artifactCombo.getSelectionIndex()));				
	        }		
	}
	
	// mode 0: inherit from parent, 1: CSA, 2: SSA
	private void updateSelection(int mode)
	{
		if (mode == 1) {
			csa.setSelection(false);
			ssa.setSelection(true);
			inheritParent.setSelection(false);
		} else if (mode == 2) {
			csa.setSelection(false);
			ssa.setSelection(true);
			inheritParent.setSelection(false);			
		} else if (mode == 0) {
			csa.setSelection(false);
			ssa.setSelection(false);
			inheritParent.setSelection(true);								
		}
	}
	
	// Checks csa, then ssa, then inheritParent and returns the first one selected, or null when
	// none is.
	private Button getSelectedMode() {
		if (csa.getSelection())
			return csa;
		if (ssa.getSelection())
			return ssa;
		if (inheritParent.getSelection())
			return inheritParent;
		
		return null;
	}
	// Default selection, such as pressing Enter, needs no action in this section.
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}	
	
}
