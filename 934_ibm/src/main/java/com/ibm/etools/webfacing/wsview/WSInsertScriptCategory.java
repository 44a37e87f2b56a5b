/*
 * Builds a tree entry and a scrollable page whose group holds an insert-field button and a
 * multi-line text box, then keeps that text in step with a WSInsertScript annotation on the
 * viewer's source. create() must run before load() and addListeners(), since both use the widgets
 * it builds. load() fills the text from the existing annotation while persist is false, so the
 * modify listener does not write it back. Later edits create, update or remove the annotation.
 * Newlines and tabs are converted between the system form and the viewer's stored form in each
 * direction.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSInsertScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A category that picks up and sets Web Settings.
 */
public class WSInsertScriptCategory extends WSCategory 
{
	/** Copyright notice */
    public static final String COPYRIGHT = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$
	/**
	 * Current annotation; null when none exists or once the text has been emptied.
	 */
	private WSInsertScript ws_insertscript = null;
	
	   private Group insertScriptGroup;
	   Text scriptText;
	   private Button insertFieldNameButton;
    
	/**
	 * Constructor
	 * @param wsViewer 
	 */
	public WSInsertScriptCategory(WSViewer wsViewer) 
	{
		super();
		this.wsViewer = wsViewer;
	}
	
	/**
	 * Create the control(s) (can defer content to load())
	 */
  public void create() 
  {
    wsTreeItem = new TreeItem(wsViewer.getTreeItem(), SWT.NONE);
    wsTreeItem.setText(WSViewer.getResourceString("wstreeitem.insertscript")); //$NON-NLS-1$
    // images[0] marks the entry as empty; load() and the modify listener switch it to images[1]
    // when script text exists.
    wsTreeItem.setImage(WSViewer.images[0]);
    sc = new ScrolledComposite(this.wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL);
    sc.setMinSize(450,100);
    wsComposite = new Composite(sc, SWT.NONE);
    wsComposite.setLayout(new GridLayout());
    wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    sc.setContent(wsComposite);
    // With both expand flags set, the content fills the viewport, and the 450x100 minimum size
    // makes the scrollbars appear below that size.
    sc.setExpandVertical(true);
    sc.setExpandHorizontal(true);
  
		insertScriptGroup = addGroup(SWT.NONE,1,WSViewer.getResourceString("wstreeitem.insertscript")); //$NON-NLS-1$
    
    insertFieldNameButton = new Button(this.insertScriptGroup,SWT.NONE);
    insertFieldNameButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    insertFieldNameButton.setText(WSViewer.getResourceString("button.insertfieldattr")); //$NON-NLS-1$
    
    scriptText = new Text(this.insertScriptGroup,SWT.V_SCROLL|SWT.WRAP|SWT.BORDER);
    scriptText.setLayoutData(new GridData(GridData.FILL_BOTH));
  }
	
	/**
	 * Load content for the created the control(s)
	 */
	public void load() 
	{
		// setText below fires the modify listener; with persist false, that listener only updates
		// the image and does not write to or create the annotation.
		this.persist = false;
		// 18 identifies the insert script web setting
		ws_insertscript = (WSInsertScript) this.wsViewer.wsc.getValidWebSetting(18);
	    if ( null != ws_insertscript ) 
	    {
		    // Stored newline and tab markers become system characters for display; the modify
		    // listener applies the reverse mapping before saving.
		    String s = ws_insertscript.getScript().replaceAll(WSViewer.wsNewline, WSViewer.systemNewline).replaceAll(WSViewer.wsTab, WSViewer.systemTab);
		    scriptText.setText(s);
		    wsTreeItem.setImage(WSViewer.images[1]);
	    }
		this.persist = true;
    }

	/**
	 * Add listener for the created control(s)
	 */
	public void addListeners() 
	{
	  insertFieldNameButton.addSelectionListener(new SelectionAdapter() 
	  {
	    public void widgetSelected(SelectionEvent e) 
	    {	    
	      InsertFieldAttrDialog dialog = wsViewer.createInsertDialog();
	      dialog.open();
	      // Only a non-empty value is inserted at the caret and followed by an undo checkpoint.
	      if ( dialog.getValue().length() > 0 )
	      {
	        scriptText.insert(dialog.getValue());
	        wsViewer.setUndoCheckpoint();
	      }
	    }
	  });
	  
	  scriptText.addModifyListener(new ModifyListener() 
	  {
	    public void modifyText(ModifyEvent e) 
	    {
	      if ( scriptText.getCharCount() > 0 )
	      {
	  	    wsTreeItem.setImage(WSViewer.images[1]);
	        if (persist) 
	        {
	          boolean created = false;
	          // The first non-empty edit with no annotation creates one at the "REC" DDS level.
	          if (ws_insertscript == null) 
	          {
	            ws_insertscript = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSInsertScript();
	            ws_insertscript.setDdsLevel("REC");
	            created = true;
	          } // fi

	          String s = scriptText.getText().replaceAll(WSViewer.systemNewline, WSViewer.wsNewline).replaceAll(WSViewer.systemTab, WSViewer.wsTab);
	          ws_insertscript.setScript(s);
	          // A new annotation is connected to the source and added to the annotation list once;
	          // later edits only replace its script.
	          if ( created )
	          {
	            wsViewer.wsc.connectToSource(ws_insertscript); 
	            wsViewer.wsc.getAnnotations().add(ws_insertscript);
	          }
	        } // fi  
	      } // fi
	      else
	      {
	        wsTreeItem.setImage(WSViewer.images[0]);
	        // Emptying the text removes the annotation from the list only when persist is true,
	        // but the reference is always dropped, so the next edit creates a fresh one.
	        if (ws_insertscript != null) 
			    {
			      if (persist) 
			      {
			        wsViewer.wsc.getAnnotations().remove(ws_insertscript);
			      } // fi
			      ws_insertscript = null;
			    }
	      }
	    }
	  });
	  
	  scriptText.addFocusListener(new FocusAdapter()
	  {
	    public void focusLost(FocusEvent e) 
	    {
        // Each loss of focus records an undo checkpoint for the typed edits, in addition to the
        // one recorded after an insert.
        wsViewer.setUndoCheckpoint();
	    }
	  });
	}


}
