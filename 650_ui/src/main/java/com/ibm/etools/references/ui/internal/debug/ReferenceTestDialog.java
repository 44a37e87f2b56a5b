/*
 * Builds a resizable debug dialog around the links indexer. A scrollable left panel holds buttons
 * and checkboxes that call ReferenceManager, InternalAPI, the indexer OSGi bundle and the Eclipse
 * job manager, and a right panel holds text consoles that show their output. Most actions clear
 * the main console first when auto clear is on, print a heading, then run inline, under a busy
 * cursor or as a background Job, and print any exception stack trace to the main console. Each
 * console comes from createConsole, which turns numbers in its text into hyperlinks that fill the
 * object ID field and call dumpObject. The lower pane holds tracing options, reflective tweak
 * fields, indexer bundle states and a log console fed by MyLogListener while it is registered;
 * close unregisters that listener. If the reference manager cannot be obtained, the dialog shows
 * only an error message area.
 */
package com.ibm.etools.references.ui.internal.debug;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.ui.internal.BuildUtil;
import com.ibm.etools.references.ui.internal.UISupport;
import com.ibm.etools.references.ui.internal.nls.Messages;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.PlatformAdmin;
import org.eclipse.osgi.service.runnable.ParameterizedRunnable;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.console.IPatternMatchListener;
import org.eclipse.ui.console.PatternMatchEvent;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.console.TextConsoleViewer;
import org.eclipse.ui.internal.console.IOConsoleViewer;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.service.packageadmin.PackageAdmin;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Debug dialog for inspecting and controlling the links indexer.
 * 
 */
public class ReferenceTestDialog extends Dialog
{

    /**
     * Symbolic name of the indexer bundle, used to start and stop it and as a name prefix that
     * filters both the bundle status table and the bundle events that refresh it.
     */
    private static final String COM_IBM_ETOOLS_REFERENCES = "com.ibm.etools.references"; //$NON-NLS-1$

    /**
     * When true, most action buttons clear the main console before printing. The Auto clear
     * checkbox toggles it, and it starts out true.
     */
    private boolean autoclear = true;
    /**
     * The "Exact path" checkbox in the change-indexing group. It is assigned late in
     * createDialogArea, after the dump button's listener is registered, but it is read only when a
     * button is pressed. Both the link dump and the (Re)analyze job read it, so checking it also
     * switches dumpLinks to exact mode.
     */
    private Button checkbox;

    /**
     * Created in the constructor from the JFace resource registry and disposed in close.
     */
    private final LocalResourceManager local;
    
	/**
	 * Console shown in the Main tab. Nearly every action writes here through
	 * mainScreenPrintStream, which wraps mainScreenOutputStream, a stream opened on this console.
	 */
	private IOConsole mainScreen;
	private TextConsoleViewer mainScreenViewer;
	private OutputStream mainScreenOutputStream;

	/**
	 * Width hint in pixels for the wrapping labels of the error message area, so that long text
	 * wraps instead of widening the dialog.
	 */
	private static final int MESSAGE_AREA_WIDTH = 400;
    
	/** The print stream to which error and debug messages are written. */
	private PrintStream mainScreenPrintStream;
	/**
	 * Console below the ID fields. dumpObject and dumpString clear it and then write one element's
	 * text through detailsPrintStream, which close closes.
	 */
	private IOConsole detailsConsole;
	private PrintStream detailsPrintStream;
	private Composite rightPanel;
	/**
	 * Log listener that is currently registered, or null. addLogListener and removeLogListener
	 * test it, so at most one is registered at a time.
	 */
	private MyLogListener listener;
	/**
	 * Console in the lower pane. MyLogListener writes log messages into a stream opened on it.
	 */
	private IOConsole logConsole;
	/**
	 * Object ID field. Pressing Enter runs dumpObject, and console hyperlinks write a number here
	 * before calling dumpObject.
	 */
	private Text id;
	/**
	 * String ID field. Pressing Enter in it runs dumpString.
	 */
	private Text sIdText;
	/**
	 * Read by the link dump button when pressed; checked by default.
	 */
	private Button nowaitCheck;
	
	/**
	 * Resets the manager behind a busy cursor. The monitor is split into two units but only one is
	 * handed to resetManager, so done is called on the original monitor to close the progress. Any
	 * failure, including the InvocationTargetException wrapper from busyCursorWhile, is printed to
	 * the main console.
	 */
	private void recreate()
	{
		try
		{
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{
			        // The cast assumes the manager also implements
			        // InternalAPI.InternalReferenceManagerAccess; every internal call in this
			        // dialog relies on the same cast.
			        SubMonitor sub = SubMonitor.convert(monitor, 2/*stages*/);
					((InternalAPI.InternalReferenceManagerAccess)getManager()).resetManager(sub.newChild(1));
					if (monitor != null)
					{
						monitor.done();
					}					
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace(mainScreenPrintStream);
		}
	}
	
	/**
	 * Wraps the resource and its style flags in a ResourceChange and queues change analysis with a
	 * null second argument. The style values come from the kind combo mapping in the (Re)analyze
	 * job.
	 */
	private void requestIndex(IResource resource, int style)
	{
        getManager().requestChangeAnalysis(new ResourceChange(resource, style), null);
	}
	

	/**
	 * Replaces the default button bar with a single OK button, so the dialog has no Cancel button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
	        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
	}
	
	/**
	 * Called only from a background Job. For each matching resource it prints the node's links,
	 * the outgoing and incoming resolved references for each reference type, broken references,
	 * and the node's incoming links. pathSpec is a StringMatcher pattern, or a workspace file path
	 * when exact is true.
	 */
	private void dumpLinks(String pathSpec, boolean exact, boolean nowait)
	{
		try
		{
			// The NOWAIT hint is set before waitForIndexing and cleared in the finally block, so
			// it is removed even when the dump throws.
			if (nowait) { SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT)); }
			SearchScope scope = SearchEngine.createWorkspaceScope();
			// Waits on the whole workspace scope before any links are read. When nowait is set,
			// this wait runs under the NOWAIT hint.
			getManager().waitForIndexing(null, scope);
		
			Collection<IResource> resources = new ArrayList<IResource>();
			// Exact mode looks up only the single file handle. A path that getFile rejects raises
			// a RuntimeException, which is printed and leaves the list empty, so only "DONE"
			// follows.
			if (exact)
			{
				try
				{
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pathSpec));
					if (file != null)
					{
						resources.add(file);
					}
				} catch (RuntimeException e)
				{
					e.printStackTrace(mainScreenPrintStream);
				}
			} else
			{
		        // Pattern mode collects resources across the workspace with ResourceVisitor. A
		        // CoreException is printed, and whatever the visitor gathered is still used.
		        ResourceVisitor fileVisitor = new ResourceVisitor();
		        try
				{
		            ResourcesPlugin.getWorkspace().getRoot().accept(fileVisitor);
				} catch (CoreException e)
				{
					e.printStackTrace(mainScreenPrintStream);
				}
				// A spec without a star is wrapped in stars so that it matches as a substring. For
				// example, "index.jsp" becomes "*index.jsp*" and matches
				// "/proj/WebContent/index.jsp". A spec that already holds a star is used
				// unchanged.
				if (pathSpec.indexOf('*') == -1)
				{
					pathSpec = '*' + pathSpec + '*';
				}
		        resources = fileVisitor.getResources();
			}
			
			mainScreenPrintStream.println("Dumping links on: " + pathSpec); //$NON-NLS-1$
			StringMatcher matcher = new StringMatcher(pathSpec);
			for(IResource file : resources)
			{
				LinkNode<IResource> myFile = ReferenceManager.getReferenceManager().getLinkNode(file);
				// The filter runs against the full workspace path string, which starts with "/",
				// so a pattern such as "*.jsp" matches any JSP file in any project.
				if (!matcher.match(file.getFullPath().toString())) { continue; }
				mainScreenPrintStream.println("==================================================="); //$NON-NLS-1$
				mainScreenPrintStream.println("| Looking at... " + myFile); //$NON-NLS-1$
				mainScreenPrintStream.println("==================================================="); //$NON-NLS-1$
				try 
				{
					// Links on this node at depth ZERO. A ReferenceException here skips the rest
					// of this resource; the catch at the end of the loop body lets the next
					// resource proceed.
					Collection<ILink> links = myFile.getLinks(null, SpecializedType.Depth.ZERO, null);
					for(ILink link : links)
					{
						mainScreenPrintStream.println("  " + link); //$NON-NLS-1$
						List<String> refTypes = link.getReferenceTypes();
						// A link with no reference types prints this marker, and the per-type loop
						// then has nothing to run.
						if (refTypes.size() == 0)
						{
							mainScreenPrintStream.println("    -NO REFERENCES GENERABLE-"); //$NON-NLS-1$
						}
							
						for(String refType : refTypes)
						{
							mainScreenPrintStream.println("    Reference Type:" + refType); //$NON-NLS-1$
							mainScreenPrintStream.println("    -OUT-"); //$NON-NLS-1$
							try
							{
								Collection<IResolvedReference> outgoingRefs = link.resolveReference(refType, null);
								if (outgoingRefs.isEmpty())
								{
									mainScreenPrintStream.println("        -NO RESOLVED REFS-"); //$NON-NLS-1$
								} else
								{
									// Each resolved reference may head a chain linked by getNext,
									// and the whole chain is walked. A NEXT REFERENCE separator is
									// printed before every element after the first. For example, a
									// chain A to B to C prints A, then the separator and B, then
									// the separator and C.
									for(IResolvedReference resolvedRef : outgoingRefs)
									{
										IResolvedReference current = resolvedRef;
										IResolvedReference next = resolvedRef;
										while (next != null)
										{
											if (next != current)
											{
												mainScreenPrintStream.println("         ---> NEXT REFERENCE: "); //$NON-NLS-1$
											}
											mainScreenPrintStream.println("          " + next.toString()); //$NON-NLS-1$
											next = next.getNext();
										}
									}
								}
							} catch (RuntimeException e)
							{
								e.printStackTrace(mainScreenPrintStream);
							}
							
							mainScreenPrintStream.println("    -IN-"); //$NON-NLS-1$
							try
							{
								Collection<IResolvedReference> incomingRefs = link.resolveIncomingReference(refType, null);
								if (incomingRefs.isEmpty())
								{
									mainScreenPrintStream.println("        -NO RESOLVED REFS-"); //$NON-NLS-1$
								} else
								{
									// Incoming chains are walked the same way as the outgoing ones
									// above.
									for(IResolvedReference resolvedRef : incomingRefs)
									{
										IResolvedReference current = resolvedRef;
										IResolvedReference next = resolvedRef;
										while (next != null)
										{
											if (next != current)
											{
												mainScreenPrintStream.println("          ---> NEXT REFERENCE: "); //$NON-NLS-1$
											}
											mainScreenPrintStream.println("          " + next.toString()); //$NON-NLS-1$
											next = next.getNext();
										}
									}
								}
							} catch (RuntimeException e)
							{
								e.printStackTrace(mainScreenPrintStream);
							}

						}		
						
						// Broken references are looked up once per link, outside the per-type
						// loop.
						Collection<BrokenReference> brokenRefs = link.findBrokenReferences(null);
						if (brokenRefs.isEmpty())
						{
							mainScreenPrintStream.println("    -NO BROKEN REFS-"); //$NON-NLS-1$
						} else
						{
							mainScreenPrintStream.println("    -BROKEN REFS:"); //$NON-NLS-1$
						}
						for(BrokenReference broken : brokenRefs)
						{
							mainScreenPrintStream.println("          " + broken); //$NON-NLS-1$
						}
					}
					// After every link of the node is printed, this section lists the links that
					// point into the node; an empty result prints NONE. A failure is printed
					// without stopping the dump.
					mainScreenPrintStream.println("- INCOMING TO TARGET NODE AND ENCLOSED LINKS-"); //$NON-NLS-1$
					try
					{
						Collection<ILink> incoming = myFile.getIncomingLinks(null);
						for(ILink link : incoming)
						{
							mainScreenPrintStream.println("  " + link); //$NON-NLS-1$
						}
						if (incoming.size() == 0)
						{
							mainScreenPrintStream.println("  -NONE-"); //$NON-NLS-1$
						}
					} catch (ReferenceException e)
					{
						e.printStackTrace(mainScreenPrintStream);
					}
				} catch (ReferenceException e)
				{
					e.printStackTrace(mainScreenPrintStream);
				}
			}
			// Printed after every resource has been examined, including when none matched.
			mainScreenPrintStream.println("DONE"); //$NON-NLS-1$
		} finally
		{
			if (nowait) { SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT)); }
		}
	}
	
    /**
     * The shell gets trim, resize, minimize and maximize buttons, which lets the wide two-pane
     * layout be resized.
     */
    public ReferenceTestDialog(Shell parentShell)
    {
        super(parentShell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MIN | SWT.MAX);
        local = new LocalResourceManager(JFaceResources.getResources());
    }
    
    /**
     * Fetches the ReferenceManager singleton again on each call instead of caching it.
     */
    public ReferenceManager getManager()
    {
    	return ReferenceManager.getReferenceManager();
    }

    
    /**
     * super.close runs first, and its result is returned. The log listener, the local resources
     * and the details print stream are released whether or not that result was true.
     */
    @Override
    public boolean close()
    {
    	boolean parent = super.close();
    	removeLogListener();
        local.dispose();
        
    	if (detailsPrintStream != null)
    	{
    		detailsPrintStream.close();
    	}
    	
    	return parent;
    }
    
    /**
     * Three-column grid composite with no margins, used for rows made of a button, a text field
     * and a picker button.
     */
    private Composite createTripple(Composite c)
    {
    	Composite twin = new Composite(c, SWT.NONE);
        GridLayoutFactory col2 = GridLayoutFactory.fillDefaults();
        col2.numColumns(3);
        col2.generateLayout(twin);
        return twin;
    }
    
    @Override
    protected void configureShell(Shell newShell)
    {
    	super.configureShell(newShell);
    	newShell.setText("Link Indexer Debugger (for support usage only)"); //$NON-NLS-1$
    }
    
    /**
     * Two-column grid composite with unequal column widths, used for a label followed by its
     * field.
     */
    private Composite createTwin(Composite parent)
    {
    	Composite twin = new Composite(parent, SWT.NONE);
        GridLayoutFactory col2 = GridLayoutFactory.fillDefaults();
        col2.numColumns(2);
        col2.equalWidth(false);
        col2.generateLayout(twin);
        return twin;
    }
    
     /**
      * Forwards each logged status message to one of two sinks, chosen by the constructor that was
      * used: a console output stream or a Text widget. addLogListener uses the stream form.
      */
     class MyLogListener implements ILogListener
    {

		private Text thetext;
		private IOConsoleOutputStream newOutputStream;

		public MyLogListener(Text text)
    	{
    		this.thetext = text;
    	}
		
		public MyLogListener(IOConsoleOutputStream newOutputStream) {
			
			this.newOutputStream = newOutputStream;
		}

		/**
		 * Null when the listener was built from a Text widget. removeLogListener closes the stream
		 * it returns.
		 */
		public OutputStream getStream()
		{
			return newOutputStream;
		}
		
		/**
		 * The stream path writes the message and a newline on the calling thread, encoded with the
		 * platform default charset; an IOException goes to standard error. The Text path goes
		 * through asyncExec because the widget may only be touched on the UI thread, and it skips
		 * the append if the widget is disposed by then.
		 */
		public void logging(final IStatus status, String plugin)
		{
			if (newOutputStream != null)
			{
				try
				{
					this.newOutputStream.write((status.getMessage()+"\n").getBytes());   //$NON-NLS-1$
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						if (!thetext.isDisposed())
						{
							thetext.append(status.getMessage() + "\n"); //$NON-NLS-1$
						}
					}
				});
			}

		}
     	
    }

    /**
     * First probes the reference manager. If that throws, only an error panel is built and
     * returned. Otherwise it builds a vertically stacked sash: the top pane holds a side-by-side
     * sash of the scrolled control panel and the tabbed right panel, and the bottom pane holds the
     * log viewer.
     */
    @Override
    protected Control createDialogArea(Composite parent)
    {
    	boolean hasError = false;
    	Exception error = null;
    	try
    	{
    		ReferenceManager.getReferenceManager();
    	} catch(Exception e)
    	{
    		hasError = true;
    		error = e;
    	}
    	
    	if (hasError)
		{
			 // error message area
	        final Composite messageComposite = new Composite(parent, SWT.NO_FOCUS | SWT.NO_MERGE_PAINTS);
	        GridLayoutFactory.swtDefaults().margins(10, 10).spacing(10,10).numColumns(2).applyTo(messageComposite);
	        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.BEGINNING).grab(true, false).applyTo(messageComposite);
	        messageComposite.setBackground(messageComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
	        
	        final Label messageLabel = new Label(messageComposite, SWT.NONE);
	        messageLabel.setBackground(messageComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
	        GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).applyTo(messageLabel);
	        messageLabel.setImage(messageComposite.getDisplay().getSystemImage(SWT.ICON_ERROR));
			
	        final Label messageText = new Label(messageComposite, SWT.WRAP);
	        messageText.setBackground(messageComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
	        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.BEGINNING).grab(true, false).hint(MESSAGE_AREA_WIDTH, SWT.DEFAULT).applyTo(messageText);
	        messageText.setText("Links indexer failed to initialize.  Open error log to see more details."); //$NON-NLS-1$
	        
	        String suggestion = null;	        
	        ReferenceException re = null;
	        // The ReferenceException is taken from the error itself or from its direct cause only;
	        // a deeper cause is not searched. When one is found, its status supplies the suggested
	        // resolution text.
	        if (error instanceof ReferenceException)
	        {
	        	re = (ReferenceException) error;
	        } else
	        {
	        	if (error != null && error.getCause() instanceof ReferenceException)
	        	{
	        		re = (ReferenceException)error.getCause();
	        	} 
	        }
	        
	        if (re != null)
	        {
	        	suggestion = re.getStatus().getSuggestedResolution();
	        }
	        
	        final Label solutionText;
	        // A suggestion adds a second row with an information icon and a wrapping label built
	        // from the localized message template. Without one, solutionText stays null so the
	        // resize handler can skip it.
	        if (suggestion != null)
	        {
	            final Label solutionLabel = new Label(messageComposite, SWT.NONE);
	            solutionLabel.setBackground(messageComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
	            GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).applyTo(solutionLabel);
	            solutionLabel.setImage(messageComposite.getDisplay().getSystemImage(SWT.ICON_INFORMATION));
		        solutionText = new Label(messageComposite, SWT.WRAP);
		        solutionText.setBackground(messageComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.BEGINNING).grab(true, false).hint(MESSAGE_AREA_WIDTH, SWT.DEFAULT).applyTo(solutionText);
		        solutionText.setText(NLS.bind(Messages.ReferencesPreferencePage_SuggestedAction, suggestion));

	        } else
	        {
	        	solutionText = null;
	        }
	        
	        // Gives both wrapping labels the client width less the icon label width. For example,
	        // a 500-pixel-wide area with a 32-pixel icon gives 468. solutionText receives
	        // messageText's whole rectangle, position included. The reentrant flag keeps setBounds
	        // from re-entering this handler if it raises another resize.
	        messageComposite.addListener(SWT.Resize,  new Listener() {
	            boolean reentrant = false;
	            public void handleEvent(Event event)
	            {
	                if (!reentrant)
	                {
	                    reentrant = true;
	                    int width = messageComposite.getClientArea().width - messageLabel.getBounds().width;
	                    final Rectangle rect = messageText.getBounds();
	                    rect.width = width;
	                    messageText.setBounds(rect);
	                    if (solutionText != null)
	                    {
		                    solutionText.setBounds(rect);
	                    }
	                    reentrant = false;
	                }
	            }
	        });
	        parent.layout(true);
	        return messageComposite;
    	}

    	
    	
		// Shared factory with 5-pixel margins, applied to several containers below.
		GridLayoutFactory defaults = GridLayoutFactory.fillDefaults();
		defaults.margins(5,5);
		
		// With SWT.VERTICAL the sash stacks its children top to bottom: col2 above and the log
		// viewer pane below. Weights of 70 and 30 are set only at the end, once both children
		// exist.
		final SashForm horizontal = new SashForm(parent, SWT.VERTICAL | SWT.SMOOTH);
		defaults.applyTo(horizontal);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(horizontal);

        final Composite topsection = new Composite(parent, SWT.BORDER);
		defaults.applyTo(topsection);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(topsection);
        
		final SashForm col2 = new SashForm(horizontal, SWT.HORIZONTAL | SWT.SMOOTH );
		GridDataFactory.fillDefaults().grab(true, true).minSize(50, SWT.DEFAULT).applyTo(col2);
		
		// The left panel scrolls vertically. Its size and minimum size are set at the end of this
		// method, after all controls are added, so the scroll range covers all of them.
		final ScrolledComposite scrolled = new ScrolledComposite(col2, SWT.V_SCROLL | SWT.BORDER);
		defaults.applyTo(scrolled);		
		
		Composite leftPanel = new Composite(scrolled, SWT.NONE);
		defaults.applyTo(leftPanel);
		GridDataFactory.fillDefaults().applyTo(leftPanel);
		
		scrolled.setContent(leftPanel);
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true,  false).applyTo(leftPanel);
		
		rightPanel = new Composite(col2, SWT.BORDER);
		col2.setWeights(new int[]{20, 80});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(rightPanel);

		final TabFolder tab = new TabFolder(rightPanel, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tab);
		GridLayoutFactory.fillDefaults().applyTo(tab);

		Composite tab1control = new Composite(tab, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tab1control);
		GridLayoutFactory.fillDefaults().applyTo(tab1control);

		TabItem tab1 = new TabItem(tab, SWT.NONE);
		tab1.setText("Main"); //$NON-NLS-1$
		tab1.setControl(tab1control);
		
		// The main console and its print stream are created here, before any button that prints to
		// them exists.
		mainScreen = createConsole();
		final Composite mainScreenHolder = new Composite(tab1control, SWT.BORDER);
		GridLayoutFactory.fillDefaults().applyTo(mainScreenHolder);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(mainScreenHolder);
		mainScreenViewer = new TextConsoleViewer(mainScreenHolder, mainScreen);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(mainScreenViewer.getControl());
        mainScreenOutputStream = mainScreen.newOutputStream();
		mainScreenPrintStream = new PrintStream(mainScreenOutputStream);
		
		// Group in the right panel, below the tabs, holding the ID fields, the details console,
		// and Clear and Save buttons.
		Group debugObjectDetails = new Group(rightPanel, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(debugObjectDetails);
		GridDataFactory.fillDefaults().applyTo(debugObjectDetails);
		debugObjectDetails.setText("Database object details"); //$NON-NLS-1$
		
		// One row layout for the twin-groups of:
		// "Database object ID" and "String Database object ID"
		Composite h = new Composite(debugObjectDetails, SWT.NONE);
		// One horizontal row holds both the object ID pair and the string ID pair.
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		h.setLayout(layout);
		
		// The "Database object ID" group, of "Database object ID" label and text entry box for it
		Composite twinId = createTwin(h);
		Label dumpId = new Label(twinId, SWT.NONE);
		dumpId.setText("Object ID: "); //$NON-NLS-1$
		id = new Text(twinId, SWT.BORDER);
		// Enter is detected on key release as a carriage return, and it runs the object dump.
		id.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (e.character == '\r')
				{
					dumpObject();
				}
			}			
		});
		
		// The "String Database object ID" group, of "String Database object ID" label and text entry box for it
		Composite sTwin = createTwin(h);
		Label sId = new Label(sTwin, SWT.NONE);
		sId.setText("String ID: "); //$NON-NLS-1$
		sIdText = new Text(sTwin, SWT.BORDER);
		sIdText.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (e.character == '\r')
				{
					dumpString();
				}
			}			
		});

		// Details console, given a height hint of 50 pixels so that it stays small below the tabs.
		detailsConsole = createConsole();
		Composite detailsHolder = new Composite(debugObjectDetails, SWT.BORDER);
		GridLayoutFactory.fillDefaults().applyTo(detailsHolder);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(detailsHolder);
		TextConsoleViewer detailsViewer = new TextConsoleViewer(detailsHolder, detailsConsole);
		GridDataFactory.fillDefaults().grab(true, true).hint(-1, 50).applyTo(detailsViewer.getControl());
		OutputStream stream = detailsConsole.newOutputStream();
		detailsPrintStream = new PrintStream(stream);
    	// These buttons sit under the details console but act on the main console: Clear clears it
    	// and Save writes its document to a file.
    	Composite buttonComposite = new Composite(detailsHolder, SWT.NONE);
    	GridLayoutFactory.fillDefaults().numColumns(2).applyTo(buttonComposite);
        GridDataFactory.fillDefaults().grab(true,  true).applyTo(buttonComposite);

    	Button clear = new Button(buttonComposite, SWT.PUSH);
    	clear.setText("Clear"); //$NON-NLS-1$
    	clear.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e) 
    		{
    			clearMainConsole();
    		}
    	});
    	
    	Button save = new Button(buttonComposite, SWT.PUSH);
    	save.setText("Save"); //$NON-NLS-1$
    	save.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e)
    		{
    			saveConsoleLogToFile(mainScreen.getDocument());
    		}
    	});

    	
    	Button auto = new Button(debugObjectDetails, SWT.CHECK);
    	auto.setText("Auto clear"); //$NON-NLS-1$
    	auto.setSelection(autoclear);
    	auto.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e) 
    		{
    			autoclear = auto.getSelection();
    		}
    	});

    	// Toggles a global static flag. dumpObject and dumpString set it to true only for their
    	// own run and then restore the earlier value, so the state chosen here stays in force
    	// outside those dumps.
    	final Button deProxy = new Button(debugObjectDetails, SWT.CHECK);
    	deProxy.setText("Deproxy objects"); //$NON-NLS-1$
    	deProxy.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e) 
    		{
    			InternalAPI.LOAD_DATA_FOR_TO_STRING = deProxy.getSelection();
    		}
    	});

    	// Initialized from the current flag, so the checkbox shows the state left by earlier use.
    	deProxy.setSelection(InternalAPI.LOAD_DATA_FOR_TO_STRING);

		
		defaults.applyTo(rightPanel);
		
		Composite dividedLeft = new Composite(leftPanel, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).grab(true,  false).applyTo(dividedLeft);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(dividedLeft);
		
		// START_TRANSIENT starts the bundle without changing its persistent autostart setting. The
		// stop button below uses STOP_TRANSIENT in the same way.
		Button start = new Button(dividedLeft, SWT.PUSH);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).grab(true,  false).applyTo(start);
		start.setText("Start indexing component"); //$NON-NLS-1$
		start.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Starting component..."); //$NON-NLS-1$
				try
				{
			        Bundle b = Platform.getBundle(COM_IBM_ETOOLS_REFERENCES);
			        b.start(Bundle.START_TRANSIENT);
				} catch (BundleException e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});
		
		Button stop = new Button(dividedLeft, SWT.PUSH);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).grab(true,  false).applyTo(stop);
		stop.setText("Stop indexing component"); //$NON-NLS-1$
		stop.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Stopping component..."); //$NON-NLS-1$
				try
				{
			        Bundle b = Platform.getBundle(COM_IBM_ETOOLS_REFERENCES);
			        b.stop(Bundle.STOP_TRANSIENT);
				} catch (BundleException e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});
		
		
		// Spans both columns and delegates the rebuild to BuildUtil.rebuildDatabase.
		Button re = new Button(dividedLeft, SWT.PUSH);
		re.setText("Re-index workspace"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).span(2, 1).applyTo(re);
		re.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.println("Re-indexing invoked..."); //$NON-NLS-1$
				BuildUtil.rebuildDatabase();
			}			
		});
		
		Composite l1 = new Composite (dividedLeft, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).grab(true,  false).applyTo(l1);
		GridLayoutFactory.fillDefaults().applyTo(l1);
		
		Composite l2 = new Composite (dividedLeft, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).grab(true,  false).applyTo(l2);
		GridLayoutFactory.fillDefaults().applyTo(l2);
		
		// Prints its message before recreate runs, and recreate calls resetManager behind a busy
		// cursor.
		Button reset = new Button(l1, SWT.PUSH);
		reset.setText("Reset (clears database)"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(reset);
		reset.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.println("Database is cleared..."); //$NON-NLS-1$
				recreate();
			}			
		});

		Button recreate = new Button(l1, SWT.PUSH);
		recreate.setText("Recreate all markers"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(recreate);
		recreate.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					if (autoclear)
					{
						clearMainConsole();
					}
					mainScreenPrintStream.println("Markers recreation requested..."); //$NON-NLS-1$
					ReferenceManager.getReferenceManager().requestRebuildAllMarkers();
				} catch(RuntimeException ee)
				{
					ee.printStackTrace(mainScreenPrintStream);
				}
			}			
		});

		Button clearAnnotations = new Button(l1, SWT.PUSH);
		clearAnnotations.setText("Clear all annotations"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(clearAnnotations);
		clearAnnotations.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					if (autoclear)
					{
						clearMainConsole();
					}
					mainScreenPrintStream.println("Clear annotations requested..."); //$NON-NLS-1$
					UISupport.INSTANCE.getUpdater().clear();
				} catch(RuntimeException ee)
				{
					ee.printStackTrace(mainScreenPrintStream);
				}
			}			
		});
		

		// Looks up the "removeLinks" runnable. If none exists, only the heading is printed.
		// Otherwise it searches for links of two types combined with or and passes the matches to
		// the runnable. A failure in the runnable is wrapped in InvocationTargetException, which
		// busyCursorWhile rethrows and the outer catch prints.
		Button clearJDTLinks = new Button(l1, SWT.PUSH);
		clearJDTLinks.setText("Clear JDT links"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(clearJDTLinks);
		clearJDTLinks.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Clearing JDT links"); //$NON-NLS-1$
				try
				{
					PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
					{
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
						{
							ParameterizedRunnable runnable = InternalAPI.getRunnable("removeLinks"); //$NON-NLS-1$
							if (runnable != null)
								{
								    SearchEngine engine = getManager().getSearchEngine();
								    SearchPattern types = SearchPattern.createPattern("javaee.javatype.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
								    SearchPattern methods = SearchPattern.createPattern("javaee.jdt.publicmethod", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
								    DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
								    engine.search(types.or(methods), null, requestor, monitor);
								    try {
									     runnable.run(requestor.getMatches());
								    } 
								    catch(Exception e)
								    {
									     throw new InvocationTargetException(e, "Badness"); //$NON-NLS-1$
								    }
								}							
						}
					});
				} catch (Exception e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});
		

		Button reload = new Button(l1, SWT.PUSH);
		reload.setText("Flush caches"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(reload);
		reload.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Flush caches"); //$NON-NLS-1$
				try
				{
					// Flushes the manager's caches behind a busy cursor; any failure is printed.
					PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
					{
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
						{
							((InternalAPI.InternalReferenceManagerAccess)getManager()).flushCaches();
						}
					});
				} catch (Exception e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});

		Button boostPriority = new Button(l1, SWT.PUSH);
		boostPriority.setText("Boost priority"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(boostPriority);
		boostPriority.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Boosting prority"); //$NON-NLS-1$
				((InternalAPI.InternalReferenceManagerAccess)getManager()).boostPriority();
			}			
		});
		
		
		// Prints each database statistic on its own line through its toString, behind a busy
		// cursor that passes its monitor to getStatistics.
		Button dbStats = new Button(l2, SWT.PUSH);
		dbStats.setText("Print DB stats"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(dbStats);
		dbStats.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.println("DB stats"); //$NON-NLS-1$
				try
				{
					PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
					{
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
						{
							InternalAPI.DBStatistic[] stats = ((InternalAPI.InternalReferenceManagerAccess)getManager()).getStatistics(monitor);
							for(InternalAPI.DBStatistic stat : stats)
							{
								mainScreenPrintStream.println(stat);
							}
						}
					});
				} catch (Exception e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});

		Button printStats = new Button(l2, SWT.PUSH);
		printStats.setText("Print performance stats"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(printStats);
		printStats.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.println("Performance stats"); //$NON-NLS-1$
				try
				{
					PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
					{
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
						{
							InternalAPI.printExtensionStats(mainScreenPrintStream);
						}
					});
				} catch (Exception e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});

		// Clears the extension performance statistics that the previous button prints.
		Button clearPerfStats = new Button(l2, SWT.PUSH);
		clearPerfStats.setText("Clear performance stats"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(clearPerfStats);
		clearPerfStats.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.println("Cleared performance stats"); //$NON-NLS-1$
				try
				{
					InternalAPI.clearExtensionPerfStats();
				} catch (Exception e1)
				{
					e1.printStackTrace(mainScreenPrintStream);
				}
			}			
		});

		
		Button printCache = new Button(l2, SWT.PUSH);
		printCache.setText("Print cache stats"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(printCache);
		printCache.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Cache stats"); //$NON-NLS-1$
				((InternalAPI.InternalReferenceManagerAccess)getManager()).printStats(mainScreenPrintStream);
			}			
		});


		Button resetStats = new Button(l2, SWT.PUSH);
		resetStats.setText("Reset cache stats"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(resetStats);
		resetStats.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Resetting cache stats"); //$NON-NLS-1$
				((InternalAPI.InternalReferenceManagerAccess)getManager()).resetCacheStats();
			}			
		});

		
		// Restarts the manager's work queue with startQueue.
		Button resume = new Button(l2, SWT.PUSH);
		resume.setText("Resume indexing"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(resume);
		resume.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				mainScreenPrintStream.print("Resuming indexing"); //$NON-NLS-1$
				ReferenceManager.getReferenceManager().startQueue();
			}			
		});

		// The initial state is read from the job manager. While it is suspended, newly scheduled
		// jobs do not start, and that includes the dump and analysis jobs that this dialog
		// schedules.
		final Button check = new Button(leftPanel, SWT.CHECK);
		check.setText("Suspend JobManager"); //$NON-NLS-1$
		check.setSelection(Job.getJobManager().isSuspended());
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(check);
		check.addSelectionListener(new SelectionAdapter()
		{	
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (check.getSelection())
				{
					Job.getJobManager().suspend();
				} else
				{
					Job.getJobManager().resume();
				}
			}
		});
		
		final Button interactive = new Button(leftPanel, SWT.CHECK);
		interactive.setText("ReferenceManager interactive mode"); //$NON-NLS-1$
		// Initialized from the manager's current interactive flag. Toggling the box passes the new
		// selection to setInteractiveMode.
		interactive.setSelection(((InternalAPI.InternalReferenceManagerAccess)ReferenceManager.getReferenceManager()).isInteractive());
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(interactive);
		interactive.addSelectionListener(new SelectionAdapter()
		{	
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (interactive.getSelection())
				{
					ReferenceManager.getReferenceManager().setInteractiveMode(true);
				} else
				{
					ReferenceManager.getReferenceManager().setInteractiveMode(false);
				}
			}
		});

		
		Group gLinks = new Group(leftPanel, SWT.NONE);
		gLinks.setText("Dump links && DB"); //$NON-NLS-1$
		GridLayoutFactory.swtDefaults().applyTo(gLinks);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(gLinks);
		Composite twin = createTripple(gLinks);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(twin);
		
		final Button dump = new Button(twin, SWT.PUSH);
		dump.setText("Dump links on: "); //$NON-NLS-1$
		
		final Text t = new Text(twin, SWT.BORDER);
		// Default dump pattern; it holds a star, so dumpLinks uses it unchanged.
		t.setText("*.jsp"); //$NON-NLS-1$
		
		Button selectFile2 = new Button(twin, SWT.PUSH);
		selectFile2.setText("..."); //$NON-NLS-1$
		// Fills the pattern field with the full path of the first selected resource; any other
		// selections are ignored.
		selectFile2.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				ResourceSelectionDialog d = new ResourceSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), "Pick a resource"); //$NON-NLS-1$
				if (d.open() == Window.OK)
				{	
					Object[] o = d.getResult();
					if (o.length > 0)
					{
						IResource r = (IResource) o[0];
						t.setText(r.getFullPath().toString());
					}
				}
			}
		});

		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(t);
		
		this.nowaitCheck = new Button(twin, SWT.CHECK);
		nowaitCheck.setText("Do not wait for db to be ready"); //$NON-NLS-1$
		nowaitCheck.setSelection(true);
		
		// Widget values are read on the UI thread before the Job is created, because the job runs
		// off the UI thread. setSystem keeps the job out of the progress UI.
		dump.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}

				// Reads the "Exact path" checkbox from the change-indexing group, not a control in
				// this group.
				final boolean exact = checkbox.getSelection();
				final String to = t.getText();
				final boolean nowait = nowaitCheck.getSelection();
				Job dump = new Job("dumpLinks"){ //$NON-NLS-1$

					protected IStatus run(IProgressMonitor monitor)
					{
						dumpLinks(to, exact, nowait);
						return Status.OK_STATUS;
					}				
				};
				dump.setSystem(true);
				dump.schedule();
			}			
		});
		
		
		Composite dumpDbs = new Composite(gLinks, SWT.NONE);
		GridDataFactory.fillDefaults().applyTo(dumpDbs);
		GridLayoutFactory.fillDefaults().numColumns(3).equalWidth(true).applyTo(dumpDbs);
		
		// Each of the three buttons schedules a system job that prints one store to the main
		// console from a background thread.
		Button dumpDatabase = new Button(dumpDbs, SWT.PUSH);
		dumpDatabase.setText("Dump DB"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(dumpDatabase);
		dumpDatabase.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				Job printDb = new Job("PrintDb"){ //$NON-NLS-1$

					protected IStatus run(IProgressMonitor monitor)
					{
						((InternalAPI.InternalReferenceManagerAccess)getManager()).printDatabase(mainScreenPrintStream);			
						return Status.OK_STATUS;
					}				
				};
				printDb.setSystem(true);
				printDb.schedule();
			}			
		});

		Button dumpStringDatabase = new Button(dumpDbs, SWT.PUSH);
		dumpStringDatabase.setText("Dump String DB"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(dumpStringDatabase);
		dumpStringDatabase.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				Job printDb = new Job("PrintSDb"){ //$NON-NLS-1$

					protected IStatus run(IProgressMonitor monitor)
					{
						((InternalAPI.InternalReferenceManagerAccess)getManager()).printStringDatabase(mainScreenPrintStream);			
						return Status.OK_STATUS;
					}				
				};
				printDb.setSystem(true);
				printDb.schedule();
			}			
		});

		Button dumpStringIndex = new Button(dumpDbs, SWT.PUSH);
		dumpStringIndex.setText("Dump String Index"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(dumpStringIndex);
		dumpStringIndex.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoclear)
				{
					clearMainConsole();
				}
				Job printDb = new Job("PrintSDb"){ //$NON-NLS-1$

					protected IStatus run(IProgressMonitor monitor)
					{
						((InternalAPI.InternalReferenceManagerAccess)getManager()).printStringIndex(mainScreenPrintStream);			
						return Status.OK_STATUS;
					}				
				};
				printDb.setSystem(true);
				printDb.schedule();
			}			
		});

		Group g1 = new Group(leftPanel, SWT.NONE);
		g1.setText("Triggered change indexing"); //$NON-NLS-1$
		GridLayoutFactory.swtDefaults().applyTo(g1);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(g1);
		Label l = new Label(g1, SWT.WRAP);
		l.setText("Here you can (re)index files. You can use * and ? as wildcards. If  \"Exact path\" is checked, * and ? are invalid and it will request index on the FULL PATH specified"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).hint(200,SWT.DEFAULT).applyTo(l);
		
		// Row with the analyze button, the path field and a picker button. The label above
		// explains the wildcard and exact-path rules.
		Composite tripple = createTripple(g1);
		GridDataFactory.swtDefaults().align(SWT.FILL,  SWT.CENTER).grab(true, false).applyTo(tripple);

		Button requestIndex = new Button(tripple, SWT.PUSH);
		requestIndex.setText("(Re)analyze path:"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(requestIndex);

		final Text file = new Text(tripple, SWT.BORDER);
		
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(file);
		
		Button selectFile = new Button(tripple, SWT.PUSH);
		selectFile.setText("..."); //$NON-NLS-1$
		
		// Second row with equal-width columns, holding the change kind combo and the "Exact path"
		// checkbox.
		Composite twin2 = createTripple(g1);
		GridDataFactory.fillDefaults().grab(true,  false).applyTo(twin2);
		((GridLayout)twin2.getLayout()).makeColumnsEqualWidth = true;
		// The item order sets the style flags in the job: ADD 1, REMOVE 2, CHANGE 4, CHANGE |
		// TRIGGER 0xc (4 and 8). The read-only combo starts at CHANGE, so a selection index always
		// exists.
		final Combo kind = new Combo(twin2, SWT.READ_ONLY);
		kind.add("ADD"); //$NON-NLS-1$
		kind.add("REMOVE"); //$NON-NLS-1$
		kind.add("CHANGE"); //$NON-NLS-1$
		kind.add("CHANGE | TRIGGER"); //$NON-NLS-1$
		kind.select(2);
		GridDataFactory.fillDefaults().applyTo(kind);
		checkbox = new Button(twin2, SWT.CHECK);
		checkbox.setText("Exact path"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(checkbox);
		checkbox.setSelection(false);
		
		selectFile.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				ResourceSelectionDialog d = new ResourceSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), "Pick a resource"); //$NON-NLS-1$
				if (d.open() == Window.OK)
				{	
					Object[] o = d.getResult();
					if (o.length > 0)
					{
						IResource r = (IResource) o[0];
						file.setText(r.getFullPath().toString());
					}
				}
			}
		});
		
		// Reads the path, the exact flag and the kind on the UI thread, then schedules a Job that
		// selects resources and requests analysis for each one.
		requestIndex.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				final String pathSpec = file.getText(); 
				boolean selection = checkbox.getSelection();
				final int selectedIndex = kind.getSelectionIndex();
				final String item = kind.getItem(selectedIndex);
				Job updateJob = new Job("Update"){ //$NON-NLS-1$

					protected IStatus run(IProgressMonitor monitor)
					{
						// Here the console is cleared inside the job, whereas the other actions
						// clear it before scheduling.
						if (autoclear)
						{
							clearMainConsole();
						}
				        FileVisitor visit = new FileVisitor();
				        try
						{
				            ResourcesPlugin.getWorkspace().getRoot().accept(visit);
						} catch (CoreException e1)
						{
						}
						
				        Collection<IResource> files = new ArrayList<IResource>();
				        String p = pathSpec;
				        // In exact mode, a trailing slash names a project, so "MyProj/" requests
				        // analysis of the project "MyProj"; any other text is taken as a file
				        // path. A RuntimeException from either lookup is printed and leaves the
				        // list empty.
				        if (selection)
				        {
				        	if (pathSpec.endsWith("/")) //$NON-NLS-1$
				        	{
				        		try
								{
				        			IProject pp = ResourcesPlugin.getWorkspace().getRoot().getProject(pathSpec.substring(0, pathSpec.length()-1));
				        			files.add(pp);
								}
								catch(RuntimeException ee)
								{
									ee.printStackTrace(mainScreenPrintStream);
								}
				        	} else
				        	{
				        		try
								{
				        			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pathSpec));
				        			if (file != null)
				        			{
				        				files.add(file);
				        			}
								}
								catch(RuntimeException ee)
								{
									ee.printStackTrace(mainScreenPrintStream);
								}
				        	}
				        } else
				        {
					        ResourceVisitor fileVisitor = new ResourceVisitor();
					        try
							{
					            ResourcesPlugin.getWorkspace().getRoot().accept(fileVisitor);
							} catch (CoreException ee)
							{
								ee.printStackTrace(mainScreenPrintStream);
							}
							// The same substring wrapping as in dumpLinks: "web.xml" becomes
							// "*web.xml*". In exact mode p stays the raw path.
							if (pathSpec.indexOf('*') == -1)
							{
								p = '*' + pathSpec + '*';
							}
					        files = fileVisitor.getResources();
				        }
				        
				        StringMatcher matcher = new StringMatcher(p);
				        for(IResource file : files)
				        {
				        	if (matcher.match(file.getFullPath().toString()))
				        	{
						        mainScreenPrintStream.println("Request change analysis (" + item + ") on: " + file.getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						        // change style flags, in the order of the kind combo items
						        int style = 0;
						        // For example, index 3 gives 0 | 0xc = 12, so CHANGE | TRIGGER
						        // sends both the 4 and 8 bits. Each matching resource gets its own
						        // request.
						        if (selectedIndex == 0)
						        {
						        	style |= 1;
						        } else
						        if (selectedIndex == 1)
						        {
						        	style |= 2;
						        } else
						        if (selectedIndex == 2)
						        {
						        	style |= 4;
						        } else
						        if (selectedIndex == 3)
						        {
						        	style |= 0xc;
						        }
								requestIndex(file, style);
				        	}
				        }
						return Status.OK_STATUS;
					}				
				};
				updateJob.schedule();

				
			}
		});
		
		Group g = new Group(leftPanel, SWT.NONE);
		g.setText("Dump indices"); //$NON-NLS-1$
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(g);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(g);
		final Button dumpLinks = new Button(g, SWT.CHECK);
		dumpLinks.setText("Print actual links for indexes"); //$NON-NLS-1$
		GridDataFactory.swtDefaults().span(2, 1).applyTo(dumpLinks);
		// One button per index file reported by the manager. The returned list is sorted in place
		// by File's natural pathname order.
		List<File> files = ((InternalAPI.InternalReferenceManagerAccess) getManager()).getIndexes();
		Collections.sort(files);
		for(File indexFile : files)
		{
			Button dumpIndex = new Button(g, SWT.PUSH);
			GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(dumpIndex);
			dumpIndex.setText(indexFile.getName());
			// The File is stored on the button, so the listener recovers it from the event source
			// rather than from the loop variable.
			dumpIndex.setData(indexFile);
			dumpIndex.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					if (autoclear)
					{
						clearMainConsole();
					}
					// The checkbox value is read on the UI thread, before the busy-cursor
					// runnable, and is passed to printIndex as its last argument.
					final boolean d = dumpLinks.getSelection();
					Button button = (Button)e.getSource();
					final File file = (File) button.getData();
					try
					{
						PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress()
						{
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
							{
								((InternalAPI.InternalReferenceManagerAccess)getManager()).printIndex(file, mainScreenPrintStream, d);
							}
						});
					} catch (Exception ee)
					{
						ee.printStackTrace(mainScreenPrintStream);
					}
				}
			});
		}

		
		Group consistencyGroup = new Group(leftPanel, SWT.NONE);
		consistencyGroup.setText("Links Indexer Consistency"); //$NON-NLS-1$
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(consistencyGroup);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(consistencyGroup);

		// Both consistency checkboxes take their initial state from InternalAPI getters and write
		// straight back through the matching setters.
		final Button useCacheConsistencyChecks = new Button(consistencyGroup, SWT.CHECK);
		useCacheConsistencyChecks.setText("L2 Cache Consistency Checks Enabled"); //$NON-NLS-1$
		useCacheConsistencyChecks.setSelection(InternalAPI.getLevelTwoCacheConsistencyChecksEnabled());
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(useCacheConsistencyChecks);
		useCacheConsistencyChecks.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				InternalAPI.setLevelTwoCacheConsistencyChecksEnabled(useCacheConsistencyChecks.getSelection());
			}
		});
	
		final Button verifyDeletesToIndexes = new Button(consistencyGroup, SWT.CHECK);
		verifyDeletesToIndexes.setText("Verify elements deleted from database are deleted from indices"); //$NON-NLS-1$
		verifyDeletesToIndexes.setSelection(InternalAPI.getVerifyDeletesToIndices());
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,  false).applyTo(verifyDeletesToIndexes);
		verifyDeletesToIndexes.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				InternalAPI.setVerifyDeletesToIndices(verifyDeletesToIndexes.getSelection());
			}
		});

		// Sizes run only after every control exists; otherwise the scrolled composite would
		// compute a smaller minimum size and cut off the lower groups.
		leftPanel.setSize(scrolled.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolled.setMinSize(leftPanel.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
    	// generateLayout applies the grid layout to leftPanel and gives default GridData to any
    	// direct child that has none.
    	defaults.generateLayout(leftPanel);
		
		// The weights are set after the log pane is created because SashForm needs one weight per
		// child, and it has two children only after this call.
		createLogViewer(defaults, horizontal);
		horizontal.setWeights(new int[] { 70, 30 });
		return col2;
    }

 

    /**
     * Trims the field in place, then parses it and looks up the element in a Job. A non-numeric
     * entry makes parseInt throw NumberFormatException, which is printed to the details console.
     * The deproxy flag is forced on so that toString loads data, and the finally block restores
     * the previous value even on failure.
     */
    private void dumpObject()
    {
    	id.setText(id.getText().trim());
    	final String oid = id.getText();
    	Job dumpJob = new Job("Object details")
    	{

			protected IStatus run(IProgressMonitor monitor)
			{
		    	final boolean oldDeproxify = InternalAPI.LOAD_DATA_FOR_TO_STRING;
		    	try
				{
		    		InternalAPI.LOAD_DATA_FOR_TO_STRING = true;		    	
					detailsConsole.clearConsole();
					Object element = ((InternalAPI.InternalReferenceManagerAccess)getManager()).getObject(Integer.parseInt(oid));
					if (element != null)
					{
						detailsPrintStream.print(element.toString());
						
					} else
					{
						detailsPrintStream.print("Object not found"); //$NON-NLS-1$
					}
				} catch(RuntimeException e)
				{
					e.printStackTrace(detailsPrintStream);
				} finally
				{
					InternalAPI.LOAD_DATA_FOR_TO_STRING = oldDeproxify;
				}
				return Status.OK_STATUS;
			}
    		
    	};
    	dumpJob.schedule();
    }

    
    /**
     * Works like dumpObject, but looks the number up with getString instead of getObject.
     */
    private void dumpString()
    {
    	sIdText.setText(sIdText.getText().trim());
    	final String oid = sIdText.getText();
    	Job dumpJob = new Job("String details")
    	{

			protected IStatus run(IProgressMonitor monitor)
			{
		    	final boolean oldDeproxify = InternalAPI.LOAD_DATA_FOR_TO_STRING;
		    	try
				{
		    		InternalAPI.LOAD_DATA_FOR_TO_STRING = true;		    	
					detailsConsole.clearConsole();
					Object element = ((InternalAPI.InternalReferenceManagerAccess)getManager()).getString(Integer.parseInt(oid));
					if (element != null)
					{
						detailsPrintStream.print(element.toString());
					} else
					{
						detailsPrintStream.print("Object not found"); //$NON-NLS-1$
					}
				} catch(RuntimeException e)
				{
					e.printStackTrace(detailsPrintStream);
				} finally
				{
					InternalAPI.LOAD_DATA_FOR_TO_STRING = oldDeproxify;
				}
				return Status.OK_STATUS;
			}
    		
    	};
    	dumpJob.schedule();
    }
    
    
    /**
     * Opens a new output stream on the log console for each registration. The null check makes
     * repeated calls register only once.
     */
    private void addLogListener()
    {
    	if (listener == null)
    	{
    	    listener = new MyLogListener(logConsole.newOutputStream());    
			InternalAPI.addLogListener(listener);    	    
    	}
    }
    
    /**
     * The listener is unregistered before its stream is closed, so no log message is written to a
     * closed stream. The field is then reset so a later addLogListener registers a new one.
     */
    private void removeLogListener()
    {
    	if (listener != null)
    	{
			InternalAPI.removeLogListener(listener);
			OutputStream s = listener.getStream();
			if (s != null)
			{
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
    	    listener = null;
    	}
    }
    
    /**
     * Creates a console named "MyConsole" whose pattern listener turns each number in its text
     * into a hyperlink. A pair "a:b" is combined with doubleUnsignedShortToInt(b, a), the second
     * number passed first: for "12:345" that call is doubleUnsignedShortToInt(345, 12). A single
     * number is parsed directly.
     */
    private IOConsole createConsole()
    {
    	IOConsole c = new IOConsole("MyConsole" /*name*/, null /*imageDescriptor*/);
    	c.addPatternMatchListener(new IPatternMatchListener() {

			@Override
			public void matchFound(final PatternMatchEvent event) {

				IOConsole c = (IOConsole) event.getSource();
				try
				{
					String value = c.getDocument().get(event.getOffset(), event.getLength());
					
					int oid = 0;
					if (value.indexOf(":") >= 0) //$NON-NLS-1$
					{
						String[] vals = value.split(":"); //$NON-NLS-1$
						oid = InternalAPI.doubleUnsignedShortToInt(Integer.parseInt(vals[1]), Integer.parseInt(vals[0]));
					} else
					{
						try
						{
							// A run of digits too long for an int, such as "99999999999", fails to
							// parse, so oid stays 0 and no link is added.
							oid = Integer.parseInt(value);
						} catch(Exception e)
						{
							
						}
					}
					// Zero doubles as the "no object" value, so a token of "0" never becomes a
					// link.
					if (oid != 0) {
						final int toid = oid;
						c.addHyperlink(new IHyperlink() {
	
							public void linkExited() {
							}
	
							public void linkEntered() {
							}
	
							// Activating a link copies the number into the object ID field and
							// runs dumpObject, so IDs in any console open their details.
							public void linkActivated() {
								id.setText(Integer.toString(toid));
								dumpObject();							
							}
							
						}, event.getOffset(), event.getLength());
					}
				} catch (BadLocationException e)
				{
				}
			}

			@Override
			public void disconnect() {}

			@Override
			public void connect(TextConsole console) {}

			@Override
			public String getPattern() {
				return "[0-9]+:[0-9]+|[0-9]+"; //$NON-NLS-1$
			}

			@Override
			public String getLineQualifier() {
				// A null line qualifier lets every line be matched against the pattern, and flags
				// of 0 compile the pattern with default settings.
				return null;
			}

			@Override
			public int getCompilerFlags() {
				return 0;
			}
    		
    	});
    	return c;
    }
    
	/**
	 * Builds the bottom pane. Its left side is a scrolled tab folder with the Tracing, Tweaks and
	 * Indexer Bundle status tabs, and its right side holds the log console with its checkboxes and
	 * buttons.
	 */
	private void createLogViewer(GridLayoutFactory defaults, final SashForm horizontal)
	{
		final Composite debugTwoCol = new Composite(horizontal, SWT.BORDER);
        defaults.copy().numColumns(2).applyTo(debugTwoCol);
        
        final ScrolledComposite scrolled = new ScrolledComposite(debugTwoCol, SWT.V_SCROLL | SWT.BORDER);
		defaults.applyTo(scrolled);		

		Composite leftDebug = new Composite(scrolled, SWT.NONE);
		defaults.applyTo(leftDebug);
		scrolled.setContent(leftDebug);
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.FILL).grab(false,  true).applyTo(scrolled);
		
		Composite rightDebug = new Composite (debugTwoCol, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(rightDebug);
		defaults.applyTo(rightDebug);
		
		logConsole = createConsole();
		Composite viewerHolder = new Composite(rightDebug, SWT.BORDER);
		GridLayoutFactory.fillDefaults().applyTo(viewerHolder);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(viewerHolder);
		IOConsoleViewer logViewer = new IOConsoleViewer(viewerHolder, logConsole);
		logViewer.setAutoScroll(true);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(logViewer.getControl());
		
		TabFolder folder = new TabFolder(leftDebug, SWT.TOP);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(folder);
		
		TabItem item1 = new TabItem(folder, SWT.NONE);
		item1.setText("Tracing"); //$NON-NLS-1$
		Composite item1comp = new Composite(folder, SWT.NONE);
		item1.setControl(item1comp);
		GridLayoutFactory.fillDefaults().applyTo(item1comp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(item1comp);
		List<Logger.Category> options = InternalAPI.getDebug();
		
		// Categories are keyed by option name, so a later duplicate replaces an earlier one: two
		// categories both named "a/debug" leave one control. The survivors are then sorted by
		// name.
		Map<String, Logger.Category> dedup = new HashMap<String, Logger.Category>();
		for(Logger.Category o : options)
		{
			dedup.put(o.getOption(), o);
		}
		options = new ArrayList<Logger.Category>(dedup.values());
		Collections.sort(options, new Comparator<Logger.Category>()
		{
			public int compare(Logger.Category object1, Logger.Category object2) {
				return object1.getOption().compareTo(object2.getOption());
			}
		});
		
		for(Logger.Category o : options)
		{
			// Boolean options become checkboxes and String options become text fields. Categories
			// of any other data type get no control.
			if (o.getDataType() == Boolean.class)
			{
				Button option = new Button(item1comp, SWT.CHECK);
				option.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
				option.setText(o.getOption());
				option.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e)
					{
						Button b = (Button)e.getSource();
						// The option name is taken back from the button text, which was set to the
						// option name.
						InternalAPI.setDebugOptionEnabled(b.getText(), b.getSelection());
					}
				});
				option.setSelection(InternalAPI.isEnabled(o.getOption()));
			} else if (o.getDataType() == String.class)
			{
				Composite twin = createTwin(item1comp);
				GridDataFactory.fillDefaults().grab(true,  false).applyTo(twin);
				Label l = new Label(twin, SWT.NONE);
				l.setText(o.getOption());
				Text option = new Text(twin, SWT.BORDER);
				GridDataFactory.fillDefaults().grab(true,  false).applyTo(option);
				option.setData(o.getOption());
				// The category data is cast to Pattern, and its source text is shown. Every
				// keystroke sends the current text to setDebugOptionString; an exception for a
				// partial value clears the main console and prints the trace there.
				option.setText(((Pattern) o.getData()).pattern());
				option.addModifyListener(new ModifyListener() 
				{
					public void modifyText(ModifyEvent e)
					{
			            try
			            {
			                Text t = (Text) e.getSource();
			                InternalAPI.setDebugOptionString((String) t.getData(), t.getText());
			            }
			            catch (Exception ee)
			            {
			                clearMainConsole();
			                ee.printStackTrace(mainScreenPrintStream);
			            }
					}			
				});
			}
		}

		TabItem item2 = new TabItem(folder, SWT.NONE);
		item2.setText("Tweaks"); //$NON-NLS-1$
		Composite item2comp = new Composite(folder, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(item2comp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(item2comp);
		item2.setControl(item2comp);
		
		Label ex = new Label(item2comp, SWT.NONE);
		ex.setText("Note: Not all of these tweaks are meant to be changed at runtime. Use caution."); //$NON-NLS-1$
	
		// Tweaks are reflected fields read and written with a null target, so they must be static.
		// int fields get a text box, boolean fields a checkbox and Logger.Mode fields a combo;
		// fields of other types are skipped.
		List<Field> tweaks = InternalAPI.getTweaks();
		for(Field tweak : tweaks)
		{
			if (int.class == tweak.getType())
			{
				Label l = new Label(item2comp, SWT.SHADOW_NONE);
				l.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
				l.setText(tweak.getName());
				
				Text option = new Text(item2comp, SWT.BORDER);
				GridDataFactory.fillDefaults().grab(true,  false).applyTo(option);
				
				try {
					option.setText(Integer.toString(tweak.getInt(null)));
				} catch (Exception e1) {
					e1.printStackTrace(mainScreenPrintStream);
				}
				
				option.setData(tweak);
				option.addKeyListener(new KeyAdapter()
				{
					@Override
					public void keyReleased(KeyEvent e)
					{
						Text b = (Text)e.getSource();
						Field tw = (Field) b.getData();
						try
						{
							// The value read first is overwritten at once. Every key release
							// writes the parsed text, so typing "128" stores 1, 12 and then 128. A
							// parse failure, such as an empty box, leaves the field unchanged and
							// prints the trace.
							int theint = tw.getInt(null);
							theint = Integer.parseInt(b.getText());
							tw.setInt(null, theint);
						} catch (Exception e1)
						{
							e1.printStackTrace(mainScreenPrintStream);
						}
					}
				});
				
			} else if (boolean.class == tweak.getType())
			{
				Button option = new Button(item2comp, SWT.CHECK);
				GridDataFactory.fillDefaults().grab(true,  false).span(2, 1).applyTo(option);
				option.setText(tweak.getName());
				try {
					option.setSelection(tweak.getBoolean(null));
				} catch (Exception e2) {
					e2.printStackTrace(mainScreenPrintStream);
				}
				option.setData(tweak);
				option.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e) 
					{
						Button b = (Button)e.getSource();
						Field tw = (Field) b.getData();
						try
						{
							// The selection is written to the static field on each toggle; a
							// reflection failure is printed to the main console.
							boolean bool = tw.getBoolean(null);
							bool = b.getSelection();
							tw.setBoolean(null, bool);
						} catch (Exception e1)
						{
							e1.printStackTrace(mainScreenPrintStream);
						}
					}
				});
			} else if (Logger.Mode.class == tweak.getType())
			{
				Label l = new Label(item2comp, SWT.SHADOW_NONE);
				l.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
				l.setText(tweak.getName());
				Combo option = new Combo(item2comp, SWT.READ_ONLY);
				GridDataFactory.fillDefaults().grab(true,  false).applyTo(option);
				for(Logger.Mode m : Logger.Mode.values())
				{
					option.add(m.name());
				}
				try {
					Object object = tweak.get(null);
					if (object instanceof Logger.Mode)
					{
						Logger.Mode defaultMode = (Logger.Mode)object;
						option.setText(defaultMode.name());
					}	
				} catch (Exception e1) {
					e1.printStackTrace(mainScreenPrintStream);
				}
				option.setData(tweak);
				option.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e) 
					{
						Combo combo = (Combo)e.getSource();
						Field tw = (Field) combo.getData();
						try
						{
							// The combo text is mapped back to a mode through Logger.Mode.getMode
							// and stored in the static field.
							Logger.Mode mode = Logger.Mode.getMode(combo.getText());
							tw.set(null, mode);
						} catch (Exception e1)
						{
							e1.printStackTrace(mainScreenPrintStream);
						}
					}
				});
			}
		}
		
		TabItem item3 = new TabItem(folder, SWT.NONE);
		item3.setText("Indexer Bundle status"); //$NON-NLS-1$
		Composite item3comp = new Composite(folder, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(item3comp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(item3comp);
		item3.setControl(item3comp);
		TableViewer viewer = new TableViewer(item3comp);
		TableColumn col1 = new TableColumn(viewer.getTable(), SWT.CENTER, 0);
		col1.setText("Name"); //$NON-NLS-1$
		TableColumn col2 = new TableColumn(viewer.getTable(), SWT.CENTER, 1);
		col2.setText("State");  //$NON-NLS-1$
		viewer.getTable().setHeaderVisible(true);
		GridDataFactory.fillDefaults().grab(true,  true).applyTo(viewer.getControl());
		// Column 0 shows the symbolic name and version. Column 1 looks up bundles by that name and
		// exact version through PackageAdmin and shows the state name; any count other than one
		// gives "Error". The PackageAdmin tracker opens on the first state lookup.
		class LProvider extends LabelProvider implements ITableLabelProvider
		{
			ServiceTracker tracker = null;
			
			protected PackageAdmin getPackageAdmin()
			{
				if (tracker == null)
				{
					tracker = new ServiceTracker(InternalAPI.Compatibility.getBundle(getClass()).getBundleContext(), PackageAdmin.class.getName(), null);
					tracker.open();
				}
				return (PackageAdmin)tracker.getService();
			}
			
			public void dispose()
			{
				super.dispose();
			}
			
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
			
			/**
			 * Maps the OSGi bundle state constants to their names; any other value gives
			 * "UNKNOWN".
			 */
			public String getStateName(int state)
			{
				switch(state)
				{
					case Bundle.UNINSTALLED: return "UNINSTALLED"; //$NON-NLS-1$
					case Bundle.INSTALLED: return "INSTALLED"; //$NON-NLS-1$
					case Bundle.RESOLVED: return "RESOLVED"; //$NON-NLS-1$
					case Bundle.STARTING: return "STARTING"; //$NON-NLS-1$
					case Bundle.STOPPING: return "STOPPING"; //$NON-NLS-1$
					case Bundle.ACTIVE: return "ACTIVE"; //$NON-NLS-1$
					default: return "UNKNOWN"; //$NON-NLS-1$
				}
			}

			public String getColumnText(Object element, int columnIndex) {

				BundleDescription bundleDescription = (BundleDescription)element;
				if (columnIndex == 0)
				{
					return bundleDescription.getSymbolicName() + " " + bundleDescription.getVersion(); //$NON-NLS-1$
				}
				PackageAdmin admin = getPackageAdmin();
				Bundle[] bundles = admin.getBundles(bundleDescription.getSymbolicName(), bundleDescription.getVersion().toString());
				if (bundles.length != 1)
				{
					return "Error"; //$NON-NLS-1$
				}
				
				return getStateName(bundles[0].getState());				
			}			
		}
		
		viewer.setLabelProvider(new LProvider());
		// inputChanged opens the PlatformAdmin tracker. setInput calls inputChanged before
		// getElements, so the tracker is set when getElements reads it. The bundle listener
		// refreshes the viewer through asyncExec whenever a bundle with the prefix changes, and
		// dispose releases both.
		viewer.setContentProvider(new IStructuredContentProvider()
		{
			ServiceTracker tracker = null;
			BundleListener listener = null;
			public void inputChanged(final Viewer viewer, Object oldInput, Object newInput) 
			{
				if (tracker == null)
				{
					tracker = new ServiceTracker(InternalAPI.Compatibility.getBundle(getClass()).getBundleContext(), PlatformAdmin.class.getName(), null);
					tracker.open();
				}
		        if (listener == null)
		        {
		        	listener = new BundleListener()
					{
						public void bundleChanged(BundleEvent event)
						{
							if (event.getBundle().getSymbolicName().startsWith(COM_IBM_ETOOLS_REFERENCES))
							{
						    	PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

									public void run() {
										viewer.refresh();
									}
						    		
						    	});
							}
						}			
		        	};
		            InternalAPI.Compatibility.getBundle(getClass()).getBundleContext().addBundleListener(listener);
		        }
			}
			
			public void dispose()
			{
				if (tracker != null)
				{
					tracker.close();
				}
				if (listener != null)
				{
					InternalAPI.Compatibility.getBundle(getClass()).getBundleContext().removeBundleListener(listener);
				}
			}
			
			public Object[] getElements(Object inputElement) {
				PlatformAdmin platform = (PlatformAdmin)tracker.getService();
				BundleDescription[] desc = platform.getState().getBundles();
				List<BundleDescription> filtered = new ArrayList<BundleDescription>();
				for(BundleDescription d : desc)
				{
					// A prefix match, so bundles whose names extend the indexer name, such as
					// "com.ibm.etools.references.ui", are listed too.
					if (d.getSymbolicName().startsWith(COM_IBM_ETOOLS_REFERENCES))
					{
						filtered.add(d);
					}
				}
				return filtered.toArray(new BundleDescription[filtered.size()]);
			}
		});
		// A placeholder input, since getElements ignores its argument and reads the platform
		// state.
		viewer.setInput(new Object());
		col1.pack();
		col2.pack();
		
		leftDebug.setSize(scrolled.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolled.setMinSize(leftDebug.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		// The listener is registered right after this checkbox's handler, and the box is checked
		// to match. Unchecking it unregisters the listener and closes its stream.
		final Button enableListner = new Button(rightDebug, SWT.CHECK);
		enableListner.setText("Display log events"); //$NON-NLS-1$
		enableListner.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (enableListner.getSelection())
				{
					addLogListener();
				} else
				{
					removeLogListener();
				}
			}
		});
		
		// auto enable
		addLogListener();
		enableListner.setSelection(true);
    	
    	Button autoScroll = new Button(rightDebug, SWT.CHECK);
    	autoScroll.setText("Auto Scroll"); //$NON-NLS-1$
    	autoScroll.addSelectionListener(new SelectionAdapter()
    	{
    	    public void widgetSelected(SelectionEvent event)
    	    {
    	        // Switches the log viewer's auto scroll to the checkbox state; the box starts from
    	        // the viewer's current setting.
    	        logViewer.setAutoScroll(((Button)event.getSource()).getSelection());
    	    }
    	});
    	autoScroll.setSelection(logViewer.isAutoScroll());

    	Composite buttonCompositeConsole = new Composite(rightDebug, SWT.NONE);
    	GridLayoutFactory.fillDefaults().numColumns(2).applyTo(buttonCompositeConsole);
        GridDataFactory.fillDefaults().grab(true,  true).applyTo(buttonCompositeConsole);

    	Button clearConsole = new Button(buttonCompositeConsole, SWT.PUSH);
    	clearConsole.setText("Clear"); //$NON-NLS-1$
    	clearConsole.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e) 
    		{
    			// Clears only the log console; the Save button beside it writes the log console
    			// document to a file.
    			logConsole.clearConsole();
    		}
    	});

    	Button save = new Button(buttonCompositeConsole, SWT.PUSH);
    	save.setText("Save"); //$NON-NLS-1$
    	save.addSelectionListener(new SelectionAdapter()
    	{
    		@Override
    		public void widgetSelected(SelectionEvent e)
    		{
    			saveConsoleLogToFile(logConsole.getDocument());
    		}
    	});


    	// The bottom pane's height hint is the preferred height of the tabs panel, so the pane's
    	// preferred height follows the number of options.
    	Point pre = leftDebug.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		GridDataFactory.fillDefaults().hint(-1,pre.y).applyTo(debugTwoCol);
	}

	/**
	 * Clear the main console associated with this dialog.
	 */
	public void clearMainConsole()
	{
		// Used by nearly every action before it prints, and also when a tracing option rejects its
		// text.
		this.mainScreen.clearConsole();
	}
	
	@Override
	protected Point getInitialSize()
	{
		// A fixed starting size of 1100 by 800 pixels, whatever the screen size.
		Point p = new Point(1100, 800);
		return p;
	}
	
	/**
	 * Save the given console log document to a file.
	 * 
	 * @param document
	 */
	private void saveConsoleLogToFile(IDocument document) {
				
		// A null or empty result, as from cancel, does nothing. An existing file is deleted and
		// recreated, then the document is copied in chunks of at most 512 characters through a
		// PrintStream using the default charset. For example, length 1300 reads 512 at 0, 512 at
		// 512 and 276 at 1024. An empty document leaves an empty file.
		FileDialog dialog = new FileDialog(this.getShell(), SWT.SAVE);
		dialog.setOverwrite(true);	
		String result = dialog.open();

		if (result != null)
		{
			if (!result.isEmpty())
			{
				try {
					File output = new File(result);
					if (output.exists()) {
						output.delete();
					}

					output.createNewFile();

					PrintStream out = new PrintStream(output);
					int length = document.getLength();
					int position = 0;
					
					int readLength = length > (512) ? (512) : length;
					while (position < length) {
						String line = document.get(position, readLength);
						out.print(line);
						position += readLength;
						readLength = length > position + (512) ? (512) : length - position;
					}
					out.close();
				} catch (BadLocationException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
