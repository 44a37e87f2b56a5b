/*
 * Second page of the new category wizard, where the user picks the messages the category will
 * hold. A left table lists the messages from the message set cache, and its multiple selection
 * drives a right CategoryMessageTable of CategoryMessage rows, each with a WSDL role type and role
 * usage edited through this page acting as cell modifier. primeImportOptions must run after
 * createControl to bind the target category file and load the messages. Each change builds an
 * MRMessageCategory from the rows and runs MessageCategoryValidator on it to set page completion;
 * getCategory returns the last one built.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MSGNamedComponentLabelProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.logical.category.MessageCategoryValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class NewMsgCategoryWizardMessageSelectionPage 
					extends BaseWizardPage 
					implements ISelectionChangedListener, ICellModifier 
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		/**
		 * Input of the left table; primeImportOptions replaces it with the messages from the
		 * cache.
		 */
		protected List fFullMessagesList = new ArrayList();
		protected List fSelectedMessagesList = new ArrayList();
		/**
		 * Maps each selected MRMessageCache to its CategoryMessage row; rebuilt on every selection
		 * change while keeping rows of messages that stay selected.
		 */
		protected Hashtable fSelectedMessagesTable = new Hashtable();
		protected ProgressMonitorPart fProgressMonitorPart;
    	 
		protected TableViewer fTableViewer1;
		protected CategoryMessageTable fTableViewer2;
		/**
		 * Size hints of the left table, reused for the right table so both get the same size; set
		 * in addTable1, so addTable1 must run before addTable2.
		 */
		private int fHeightHint;
		private int fWidthHint;
		/**
		 * True when the wizard's category kind is "wsdl"; refresh uses it to show or hide the
		 * right table.
		 */
		private boolean fWsdlTyped = true;
		
		private FontMetrics fontMetrics;
	    private ResourceSetHelper fMsgCatFileResourceHelper;
	    private IFile fMsgCategoryFile;

	    private Collection fCellEditorEntries = new ArrayList();
	    private String fMsgCategoryKind;
	    private String fMsgCategoryUsage;
	    /**
	     * The category last built by validatePage; null until validatePage has run after
	     * primeImportOptions.
	     */
	    private MRMessageCategory category;

	  public NewMsgCategoryWizardMessageSelectionPage (IStructuredSelection selection) {
		super("NewMsgCategoryWizardMessageSelectionPage.id", selection); //$NON-NLS-1$
	  }
		
	  protected void initializeDialogUnits(Control control) {
	    // The GC holds a native resource, so it is disposed as soon as the dialog font metrics are
	    // read.
	    GC gc = new GC(control);
	    gc.setFont(JFaceResources.getDialogFont());
	    fontMetrics = gc.getFontMetrics();
	    gc.dispose();
	  }

	  /**
	   * Binds the page to the named category file in msgSetFolder; the resource helper got for
	   * that file is what validatePage later uses to create the category and resolve messages.
	   */
	  public void primeImportOptions(
	    IFolder msgSetFolder,
	    String msgCategoryFileName,
	    String msgCategoryKind,
	    String msgCategoryUsage) 
	  {
	  	
	    fMsgCategoryKind = msgCategoryKind;
	    fMsgCategoryUsage = msgCategoryUsage;  	
	      
	  	fMsgCategoryFile = msgSetFolder.getFile(msgCategoryFileName);
	  	fMsgCatFileResourceHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fMsgCategoryFile);
	  	// The cache is looked up by the message set folder that MRMessageSetHelper resolves, not
	  	// by the folder passed in.
	  	IFolder messageSetFolder = new MRMessageSetHelper(msgSetFolder).getMessageSetFolder();

	  	try {
	  	  IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder);
	  	  fFullMessagesList.clear();
	  	  // "*" asks for every message; if the cache lookup throws, it does so before clear, so
	  	  // the previous list stays and is shown again.
	  	  fFullMessagesList = cache.getMRMessages("*");
	  	} catch (MessageSetCacheNotFoundException e) {
	  	  // Ignore
	  	}
	  	// Uses fTableViewer1, so createControl must already have run.
	  	fTableViewer1.setInput(fFullMessagesList);
	  	fTableViewer1.refresh();
	  }
	  
	  public void createControl(Composite parent) {
	  	Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
	  	Composite composite1 = getWidgetFactory().createComposite(composite, SWT.NONE, 1);
	  	GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH); 
	  	composite1.setLayoutData( gd ); 
	  	addTable1 (composite1, SWT.MULTI);
		composite1.pack ();
	  	
	  	Composite composite2 = getWidgetFactory().createComposite(composite, SWT.NONE, 1);
	  	gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH); 
		gd.grabExcessHorizontalSpace = true;
	  	composite2.setLayoutData( gd ); 
	  	composite2.setLayout(new GridLayout(1, true));
	  	
	  	addTable2 (composite2, SWT.MULTI );
	  	composite2.pack ();
		
		GridLayout layout = new GridLayout ();
	 	layout.numColumns = 1;
	 	// Progress bar kept hidden until getFinalSelectionList shows it.
	 	fProgressMonitorPart = new ProgressMonitorPart(composite, layout, -1);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProgressMonitorPart.setVisible (false);
		
		// Before primeImportOptions, validatePage returns true, so the page starts out complete.
		setPageComplete(validatePage());
		composite.pack ();
		setControl(composite);
	  }
	  
	  public void addTable1( Composite parent, int style )
	  {
	  	
	  	Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
	  	GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH); 
	  	composite.setLayoutData( gd ); 
  	
	  	Table tableControl =    new Table(composite, style | 8 | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		fTableViewer1 = new TableViewer( tableControl );
  	
	  	fTableViewer1.addSelectionChangedListener(this);
		fTableViewer1.setContentProvider( new ListProvider());
	
		GridLayout gridLayout=new GridLayout();
		fTableViewer1.getTable().setLayout(gridLayout);
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH); 
	  	
	  	// The left table gets room for 15 lines of 50 characters, converted from dialog units to
	  	// pixels.
	  	gd.heightHint = convertHeightInCharsToPixels( 15 );
	  	gd.widthHint = convertWidthInCharsToPixels( 50) ;
	 	fHeightHint = gd.heightHint;
	  	fWidthHint = gd.widthHint;
	  	fTableViewer1.getTable().setLayoutData ( gd );
		MSGNamedComponentLabelProvider labelProvider = new MSGNamedComponentLabelProvider();
		fTableViewer1.setLabelProvider ( labelProvider);
		fTableViewer1.setInput( fFullMessagesList );
	  }
	
	  public void addTable2 ( Composite composite,  int style) 
	  {
	
	  	EditorWidgetFactory factory = new EditorWidgetFactory( false );
	     	Composite composite2 = factory.createComposite (composite, SWT.NONE );
	     	composite2.setLayout(new GridLayout());
	     	GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
	     	composite2.setLayoutData(gd);
			
			// One width per column, in the same order as colHeaders below.
			List colwidths = new ArrayList (); // column width
			colwidths.add (new Integer (40));
			colwidths.add (new Integer (30));
			colwidths.add (new Integer (30));

	     	// canModify, getValue and modify compare the cell property against these same
	     	// localized strings, so a header key changed here must change there too.
	     	List colHeaders = new ArrayList ();
	     	colHeaders.add(MSGEditorPlugin.getMSGString("Messages.MessageCategory.AddMessageTable.Column0"));
			colHeaders.add(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleType"));
			colHeaders.add(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleUsageKind"));
			// This page is passed in as the cell modifier, so edits in the right table call
			// canModify, getValue and modify.
			fTableViewer2 = new CategoryMessageTable ( composite2, style,
		                        colHeaders , colwidths, 
			         			this, new CategoryMsgTableContentProvider (), 
			         			new CategoryMsgTableLabelProvider (), fHeightHint, fWidthHint);
	     	fTableViewer2.populateTable ( fSelectedMessagesTable );
	  }
	  

	  
	  
	  public void selectionChanged( SelectionChangedEvent event )
	  {
		// The left table's selection decides which rows the right table shows.
		fSelectedMessagesList = WorkbenchUtil.getSelectionList ( fTableViewer1.getSelection());
		fSelectedMessagesTable = updateMessagesTable ( fSelectedMessagesList, fSelectedMessagesTable);
		fTableViewer2.populateTable ( fSelectedMessagesTable );
		fTableViewer2.refresh();
		// setVisible(true) reruns validatePage so page completion follows the new rows.
		setVisible(true);
	  }

	  /**
	   * Keeps the row of each message still selected and creates a default row (role type "input",
	   * usage "body") for a new one; deselected messages drop out. E.g. with A and B selected and
	   * A edited, selecting A and C keeps A's edit, adds C with defaults and drops B.
	   */
	  private Hashtable updateMessagesTable( List fSelectedMessagesList, Hashtable table )
	  {
	  	Hashtable newTable = new Hashtable();
		Iterator i =  fSelectedMessagesList.iterator();
		while( i.hasNext() ) {
			Object key = i.next();
			if ( table.containsKey(key))
				newTable.put(key, table.get(key));
			else
				newTable.put(key, new CategoryMessage ((MRMessageCache)key, "input", "body"));
		}
		return newTable;
	  }
	  
	  /**
	   * Collects the CategoryMessage of each right table row in table order while driving the
	   * progress bar; if any row has no data the result is an empty list rather than a partial
	   * one.
	   */
	  public List getFinalSelectionList () 
	  { 
		List retval = new ArrayList ();
		TableItem[] taleItems = fTableViewer2.getAllItems (); // fill it from tableitems

		int totalTicks = taleItems.length;
		
		fProgressMonitorPart.setVisible (true);
		String label = MSGEditorPlugin.getMSGString("Messages.MessageCategory.AddMessageDialog.Progress");
		// One tick per row plus one more, so 3 rows give a task of 4 ticks.
		fProgressMonitorPart.beginTask (label, totalTicks + 1);

		for(int i=0; i < taleItems.length; i++) {
			if (((CategoryMessage) taleItems[i].getData()) == null) {
				retval = new ArrayList();// return an empty list
				break;
			}
			retval.add (((CategoryMessage) taleItems[i].getData()));
			fProgressMonitorPart.worked(1);
		}
		
        fProgressMonitorPart.done();
		  
		return retval;
	  }
	
	  /**
	   * Validates the contents of this page.
	   */
	  public boolean validatePage() {
	    boolean valid = true;

	    // Nothing to validate before primeImportOptions has been called
	    if (fMsgCategoryFile == null) {
	      return true;
	    }

	    // Create the category so it can be validated
	    category = fMsgCatFileResourceHelper.createMRMessageCategory(fMsgCategoryFile);
	    // The kind string is turned into its enum literal by name.
	    category.setMessageCategory(MRMessageCategoryKind.get(fMsgCategoryKind));
	    // We only want things to the right of :
	    int index = fMsgCategoryUsage.lastIndexOf(":") + 1;
	    // E.g. "a:b" gives index 2 and "b"; with no colon lastIndexOf returns -1, index becomes 0
	    // and the whole string is used.
	    String usageString = fMsgCategoryUsage.substring(index);
	    category.setCategoryUsage(MRMessageCategoryUsageKind.get(usageString));

	    TableItem[] taleItems = fTableViewer2.getAllItems(); // fill it from tableitems
	    EList memberList = category.getMRMessageCategoryMember();
	  	for(int i=0; i < taleItems.length; i++) {
	    	CategoryMessage message = (CategoryMessage)taleItems[i].getData();
	    	// Resolves the cached message into the helper's resource set so the member points at
	    	// an MRMessage model object.
	    	MRMessage realMessage = message.getMessage().getMRMessageObject(fMsgCatFileResourceHelper.getResourceSet());
	    	MRMessageCategoryMember member = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageCategoryMember();
	    	member.setMRMessage(realMessage);
	    	member.setWsdlRole(MRWSDLRoleKind.get(message.getRoleType()));
	    	member.setWsdlRoleUsage(MRWSDLRoleUsageKind.get(message.getUsage()));
	    	memberList.add(member);
	    }
	    List diagnosticList = new MessageCategoryValidator(category).validateMRMessageCategory();
	    Iterator iter = diagnosticList.iterator();

	    while (iter.hasNext()) {
	      EMFObjectDiagnostic diag = (EMFObjectDiagnostic)iter.next();
	      // severity 2 marks an error
	      if (2 == diag.getSeverity()) {
	        String message = diag.getMessage();
	        setErrorMessage(message);
	        valid = false;
	        break;
	      }
	    }
	    // Just a final measure to get rid of a left over message
	    if (valid) {
	      setErrorMessage(null);
	    }
	    
	    return valid;
	  }
	  
	  public void setVisible(boolean visible) {
	  	super.setVisible(visible);
	  	// Revalidates each time the page is shown or hidden, as the rows may have changed
	  	// meanwhile.
	  	setPageComplete(validatePage());
	  }
	  
	  public void refresh() {
	  	
	  	// The cast needs this page to sit in a NewMsgCategoryWizard; role columns are shown only
	  	// for the "wsdl" kind.
	  	fWsdlTyped = ((NewMsgCategoryWizard)getWizard()).getCategoryKind().equals("wsdl");

		// Same resync as selectionChanged, so the rows match the left selection when the page is
		// entered again.
		fSelectedMessagesList = WorkbenchUtil.getSelectionList ( fTableViewer1.getSelection());
		fSelectedMessagesTable = updateMessagesTable ( fSelectedMessagesList, fSelectedMessagesTable);
		fTableViewer2.populateTable ( fSelectedMessagesTable );
		fTableViewer2.setTableVisible( fWsdlTyped );
		fTableViewer2.refresh();
		
	  }
	  	  
	  /**
	   * The first column, the message name, is read-only; every other property can be edited.
	   */
	  public boolean canModify( Object element, String property ) {
	    if ( property.equals(MSGEditorPlugin.getMSGString("Messages.MessageCategory.AddMessageTable.Column0")) )
	    	return false;
	    else
	    	return true;
	  }
	
	  /**
	   * Returns the integer value of the row's role type or usage enum, which modify maps back
	   * through the same enum; any other property gives null.
	   */
	  public Object getValue( Object element, String property ) {
	    
	    if ( property.equals(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleType")) )
	      return new Integer( MRWSDLRoleKind.get(((CategoryMessage)element).getRoleType()).getValue() );
	    else 
	      if ( property.equals(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleUsageKind")) )
	        return new Integer( MRWSDLRoleUsageKind.get(((CategoryMessage)element).getUsage()).getValue() );
	      else
	        return null;
	  }
	  
	  public void modify( Object element, String property, Object value ) {
	    
	    // Here element is the TableItem, unlike getValue, which receives the CategoryMessage
	    // itself.
	    MRMessageCache key = ((CategoryMessage)((TableItem)element).getData()).getMessage();
	    // The row is found by its MRMessageCache key, so the edit lands in fSelectedMessagesTable,
	    // whose entries later selection changes keep.
	    CategoryMessage msg = (CategoryMessage)fSelectedMessagesTable.get( key );
	    
	    if ( property.equals(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleType")) ) {
	      // The editor's integer is mapped back to the enum literal's name, the form the row
	      // stores.
	      msg.setRoleType( MRWSDLRoleKind.get(((Integer)value).intValue()).getName() );
	    } else if ( property.equals(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageCategoryMember.RoleUsageKind")) ) {
	      msg.setUsage( MRWSDLRoleUsageKind.get(((Integer)value).intValue()).getName() );
	    }
	    fSelectedMessagesTable.put( key, msg );
	    fTableViewer2.refresh();
	    
	    // Revalidates so a role change that makes the category invalid blocks the page.
	    setPageComplete(validatePage());
	  }

	  /**
	   * Null until validatePage has built a category after primeImportOptions.
	   */
	  public MRMessageCategory getCategory() {
	    return category;
	  }

	}
