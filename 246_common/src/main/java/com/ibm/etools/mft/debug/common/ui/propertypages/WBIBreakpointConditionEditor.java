package com.ibm.etools.mft.debug.common.ui.propertypages;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.debug.ui.JDISourceViewer;
import org.eclipse.jdt.internal.debug.ui.contentassist.IJavaDebugContentAssistContext;
import org.eclipse.jdt.internal.debug.ui.contentassist.JavaDebugContentAssistProcessor;
import org.eclipse.jdt.internal.debug.ui.contentassist.TypeContext;
import org.eclipse.jdt.internal.debug.ui.display.DisplayViewerConfiguration;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DefaultUndoManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.AbstractHandler;
import org.eclipse.ui.commands.ExecutionException;
import org.eclipse.ui.commands.HandlerSubmission;
import org.eclipse.ui.commands.IWorkbenchCommandSupport;
import org.eclipse.ui.commands.Priority;

/**
 * Allows user to view/edit a condition for a breakpoint.
 * 
 * 
 */
public class WBIBreakpointConditionEditor {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$
    
    private SourceViewer fViewer;
    private IContentAssistProcessor fCompletionProcessor;
    /**
     * True once the current text passes refreshValidState. A viewer that is not editable always
     * counts as valid.
     */
    private boolean fIsValid;
    private String fOldValue;
    private String fErrorMessage;
    private WBIBreakpointPage fPage;
    private IWBIBreakpoint fBreakpoint;
    private HandlerSubmission submission; 
    
    /**
     * Create a breakpoint condition editor
     * @param parent The parent composite.
     * @param page The condition property page.
     */
    public WBIBreakpointConditionEditor(Composite parent,  
            WBIBreakpointPage page) {
        fPage = page;
        fBreakpoint = fPage.getBreakpoint();
        String initialValue= "";//$NON-NLS-1$
        // If the condition cannot be read, the error is logged and the constructor stops before
        // any widget or handler is created.
        try {
            initialValue = fBreakpoint.getCondition();
        } catch (CoreException e) {
            WBIErrorUtils.log(e);
            return;
        }
        // This one message is added to the page while the condition is blank and removed once it
        // is not.
        fErrorMessage = WBIDebugPlugin.getResourceString("BreakpointConditionEditor.EnterACondition"); //$NON-NLS-1$
        fOldValue = "";//$NON-NLS-1$
        fViewer= createSourceViewer(parent, initialValue);
        
        fViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        fViewer.getTextWidget().addKeyListener(new KeyAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.KeyAdapter#keyReleased(org.eclipse.swt.events.KeyEvent)
			 */
			public void keyReleased(KeyEvent e) {
				valueChanged();
			}
        });
        
        // doCodeAssist reads the line of fBreakpoint's marker, so fBreakpoint has to be set before
        // this call.
        doCodeAssist(getType());
        
        GridData data= (GridData) fViewer.getControl().getLayoutData();
        // The viewer asks for 10 lines by 40 characters, converted with the page's font metrics.
        data.heightHint= fPage.convertHeightInCharsToPixels(10);
        data.widthHint= fPage.convertWidthInCharsToPixels(40);
        valueChanged();
        
        // Associate the content assist command with the source viewer
        
        IWorkbenchCommandSupport commandSupport = PlatformUI.getWorkbench()
				.getCommandSupport();

		// The handler forwards the workbench content assist command to this viewer.
		AbstractHandler handler = new AbstractHandler() {
			public Object execute(Map parameters) throws ExecutionException {
				fViewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
				return null;
			}
		};
		
		// The submission is scoped to the parent shell, so the command reaches this viewer only
		// while that shell is active. dispose removes it again.
		submission = new HandlerSubmission(null, parent.getShell(), null,
				"org.eclipse.ui.edit.text.contentAssist.proposals", //$NON-NLS-1$
				handler, Priority.MEDIUM);
		
		commandSupport.addHandlerSubmission(submission);

    }
    
    
    /**
     * Create the source viewer where the condition is entered.
     * 
     * @param parent The parent composite.
     * @param initialValue The initial value for the source viewer.
     * @return The newly created SourceViewer.
     */
    protected SourceViewer createSourceViewer(Composite parent, String initialValue) {
        
        SourceViewer viewer = new JDISourceViewer(parent, null, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        viewer.setInput(parent);
		JavaTextTools tools = JavaPlugin.getDefault().getJavaTextTools();
		IDocument document = new Document();
		// A Java partitioner connected to the document gives the viewer Java partitions before it
		// is configured.
		IDocumentPartitioner partitioner= tools.createDocumentPartitioner();
		document.setDocumentPartitioner(partitioner);
		partitioner.connect(document);		
		
		viewer.configure(new DisplayViewerConfiguration() {
			public IContentAssistProcessor getContentAssistantProcessor() {
				// Offset -1 means no position inside the type.
				TypeContext typeContext = new TypeContext(getType(), -1);
				return getCompletionProcessor(typeContext);
			}
		});
		
		viewer.setEditable(true);
		viewer.setDocument(document);
		// Undo keeps the last 10 edits.
		IUndoManager undoManager = new DefaultUndoManager(10);			
		viewer.setUndoManager(undoManager);
		undoManager.connect(viewer);
		viewer.getTextWidget().setFont(JFaceResources.getTextFont());
		document.set(initialValue);
		return viewer;
    }
    
	protected void doCodeAssist(IType type) {
		if (type != null) {
			try {
				String source = null;
				ICompilationUnit unit = type.getCompilationUnit();
				if (unit != null) {
					source= unit.getSource();
				} else {
					IClassFile classFile = type.getClassFile();
					if (classFile != null) {
						source= classFile.getSource();
					}
				}
				// Marker lines are 1-based and document lines are 0-based, so line 12 becomes
				// getLineOffset(11). A missing line, missing source or a line past the end leaves
				// the offset at -1.
				int line = fBreakpoint.getMarker().getAttribute(IMarker.LINE_NUMBER, -1);
				int offset = -1;
				if (source != null && line != -1) {
					try {
						IDocument document = new Document(source);
						offset= document.getLineOffset(line-1);
					} catch (BadLocationException e) {
					}
				}
				TypeContext typeContext = new TypeContext(type, offset);
				// Called only so that a processor for this type and offset is created and cached.
				getCompletionProcessor(typeContext);
			} catch (CoreException e) {
			}
		}		
	}
	
	/**
	 * Get the breakpoint condition.
	 * 
	 * @return The condition string.
	 */
    public String getCondition() {
    	return fViewer.getDocument().get(); 
    }
	
    /*
     * Updates the valid state and the page's error message.
     */
    protected void refreshValidState() {
        if (!fViewer.isEditable()) {
        		fPage.removeErrorMessage(fErrorMessage);
				fIsValid = true;	
        } else { 
       		String string = fViewer.getDocument().get();
	    	// Blank or whitespace-only text such as "  " is invalid and adds the page error.
	    	fIsValid = string != null && string.trim().length() > 0;
			if (!fIsValid) {
				fPage.addErrorMessage(fErrorMessage);
			} else {
				fPage.removeErrorMessage(fErrorMessage);
			}
        }
	}
	
    /*
     * Adjusts the horizontal span of the viewer to the number of columns.
     */
    protected void adjustForNumColumns(int numColumns) {
		 GridData gd= (GridData)fViewer.getControl().getLayoutData();
		 // The viewer spans one column fewer than the page, so 3 columns give a span of 2. Only a
		 // span of exactly 1 grabs the extra width.
		 gd.horizontalSpan= numColumns - 1;
		 // Grab excess space if the viewer spans exactly one column
		 gd.grabExcessHorizontalSpace= gd.horizontalSpan == 1;
	}
	
    /*
     * Return the content assist processor.
     * 
     * @param context
     * @return IContentAssistProcessor
     */
	private IContentAssistProcessor getCompletionProcessor(IJavaDebugContentAssistContext context) {
		// The first context wins. Once a processor exists, any later context passed in is ignored.
		if (fCompletionProcessor == null) {
			fCompletionProcessor = new JavaDebugContentAssistProcessor(context);
		}
		return fCompletionProcessor;
	}	

    /**
     * Sets the editability of the source viewer of this condition editor.
     */
    public void setEnabled(boolean enabled) {
		fViewer.setEditable(enabled);
		if (enabled) {
			// Enabling restores the viewer's colours and takes focus. Disabling paints the text
			// with the widget background instead.
			if (fViewer instanceof JDISourceViewer) {
				((JDISourceViewer)fViewer).updateViewerColors();
			}
			fViewer.getTextWidget().setFocus();
		} else {
		    Color background= fViewer.getControl().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);		 
		    fViewer.getTextWidget().setBackground(background);
		}
		valueChanged();
	}
	
	/**
	 * Returns whether the condition can be committed cleanly.
	 * 
	 * @return True if the condition can be committed cleanly.
	 */
	public boolean isValid() {
		return fIsValid;
	}
	
	/**
	 * The value of the condition has changed. Updates the state
	 * of the page if appropriate
	 */
	public void valueChanged() {
        refreshValidState();
		String text = fViewer.getDocument().get();
		if (!text.equals(fOldValue)) {
		    fOldValue = text;
		}
	}
	
	/**
	 * Disposes the underlying source viewer for this part.
	 */
	public void dispose() {
		// Remove the handler submission for content assist
		IWorkbenchCommandSupport commandSupport = PlatformUI.getWorkbench()
				.getCommandSupport();
		// This pairs with addHandlerSubmission in the constructor. Without it, the handler stays
		// submitted after the editor is gone.
		commandSupport.removeHandlerSubmission(submission);
		
		if (fViewer instanceof JDISourceViewer) {
			((JDISourceViewer)fViewer).dispose();
		}
	} 
	
	/**
	 * Get the type context for this breakpoint.
	 * 
	 * @return The IType for this breakpoint.
	 */
    public IType getType() {
		// This always returns null here, so doCodeAssist does nothing and content assist gets a
		// type context without a type unless a subclass overrides this.
		return null;
	}

}
