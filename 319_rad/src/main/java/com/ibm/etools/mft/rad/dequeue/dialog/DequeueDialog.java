/*
 * Shows a resizable dialog where the user names a queue manager and a queue, reads a message from
 * that queue into a text viewer, and can save the viewer's text to a workspace file. Edits in the
 * two combos are copied straight into a shared DequeueModel, which also holds the viewer's
 * document, so the read and save handlers work from the model rather than from the widgets.
 * Reading checks that both names are non-empty, then replaces the document text with the fetched
 * bytes. Save As asks for a workspace path and writes the document inside a workspace operation
 * run under a progress dialog.
 */
package com.ibm.etools.mft.rad.dequeue.dialog;

import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.dequeue.actions.GetMessageAction;
import com.ibm.etools.mft.rad.enqueue.editor.EditorWidgetFactory;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.text.AbstractDocument;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Acts as its own listener for both buttons, both combos and the viewer, telling events apart by
 * their source widget.
 */
public class DequeueDialog extends SelectionDialog implements SelectionListener, ITextListener, ModifyListener
{
    public static final String copyright =
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
            " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract " +
            "with IBM Corp.";

    private Label titleLabel;

    private static final int SIZING_SELECTION_WIDGET_WIDTH = 400;
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 300;
    // Dialog's layout
    private static final int H_INDENT_TITLE = 7;
    /**
     * Offsets of the title label inside its composite, used by TitleAreaLayout for both sizing and
     * placement.
     */
    private static final int V_INDENT_TITLE = 8;

    /**
     * Supplies every label, title and error text of this dialog by key; it is fetched when each
     * instance is constructed.
     */
    ResourceBundle bundle = ((MFTAbstractUIPlugin)RADPlugin.getInstance()).getResourceBundle();
	private CCombo queueManagerCombo;
	private CCombo queueNameCombo;
	private Button readFromQueueButton;
	private Button saveAsButton;

    private ISourceViewer viewer;
	private DequeueModel model;
	/**
	 * Bundle key for the dialog title, also passed to RADMessagesUtil as the title of posted error
	 * messages.
	 */
	private static final String EXCEPTION_TITLE = "DequeueDialog.title"; //$NON-NLS-1$

    public DequeueDialog(Shell parentShell, DequeueModel model)
    {
        super(parentShell);
        // A null model is replaced with an empty one, so later code can use model without null
        // checks.
        if ( model == null )
        	this.model = new DequeueModel();
        else
        	this.model = model;
        
    	// SWT.RESIZE is added to the inherited style so the user can enlarge the dialog and the
    	// viewer that fills it.
    	setTitle(bundle.getString(DequeueDialog.EXCEPTION_TITLE));
        // Dialog style
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    protected void configureShell(Shell newshell)
    {
        super.configureShell(newshell);
    }

    public void create()
    {
        super.create();
    }

    /**
     * Builds a two-column grid of labelled combos for the queue manager and queue, the Read
     * button, the message viewer spanning both columns and the Save As button. The model receives
     * a fresh document each time this runs, so any earlier message text is dropped.
     */
    protected Control createDialogArea(Composite parent)
    {
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.rad.DequeueMessageDialog"); //$NON-NLS-1$
    	
    	EditorWidgetFactory widgetFactory = new EditorWidgetFactory(parent.getDisplay());

		Composite composite = widgetFactory.createComposite(parent);
    	composite.setBackground(widgetFactory.getColor("gray")); //$NON-NLS-1$

    	GridLayout layout = new GridLayout();
    	layout.numColumns = 2;

    	GridData d = new GridData(GridData.FILL_BOTH);
		d.widthHint = DequeueDialog.SIZING_SELECTION_WIDGET_WIDTH;
		d.heightHint = DequeueDialog.SIZING_SELECTION_WIDGET_HEIGHT;

    	composite.setLayout(layout);
    	composite.setLayoutData(d);

		Control label1 = widgetFactory.createLabel(
									composite, 
									bundle.getString("DequeueDialog.queueManagerName"), //$NON-NLS-1$
									SWT.NONE);
		label1.setBackground(widgetFactory.getColor("gray")); //$NON-NLS-1$
		GridData gd3 = new GridData();
		gd3.horizontalSpan = 1;
		label1.setLayoutData(gd3);
    	queueManagerCombo = widgetFactory.createCombo(composite, SWT.BORDER);
		GridData d1 = new GridData(GridData.FILL_HORIZONTAL);
    	d1.horizontalSpan = 1;
    	// A preset name becomes both the shown text and the only drop-down item; the modify
    	// listener is attached afterwards, so this pre-fill is not echoed back into the model.
    	if ( model.getQueueManagerName()!=null )
    	{
    		queueManagerCombo.setText(model.getQueueManagerName());
    		queueManagerCombo.setItems(new String[]{model.getQueueManagerName()});
    	}

    	queueManagerCombo.setLayoutData(d1);
    	queueManagerCombo.addModifyListener(this);

		Control label2 = widgetFactory.createLabel(
								composite, 
								bundle.getString("DequeueDialog.queueName"), //$NON-NLS-1$
								SWT.NONE);
		label2.setBackground(widgetFactory.getColor("gray")); //$NON-NLS-1$
		GridData gd4 = new GridData();
		gd4.horizontalSpan = 1;
		label2.setLayoutData(gd4);
    	queueNameCombo = widgetFactory.createCombo(composite, SWT.BORDER);
		GridData d2 = new GridData(GridData.FILL_HORIZONTAL);
    	d2.horizontalSpan = 1;
    	if ( model.getQueueName()!=null )
    	{
    		queueNameCombo.setText(model.getQueueName());
    		queueNameCombo.setItems(new String[]{model.getQueueName()});
    	}

    	queueNameCombo.setLayoutData(d2);
    	queueNameCombo.addModifyListener(this);

        readFromQueueButton = new Button(composite, SWT.PUSH);
        readFromQueueButton.setText(bundle.getString("DequeueDialog.readFromQueue")); //$NON-NLS-1$
        GridData d3 = new GridData(GridData.FILL_HORIZONTAL);
        readFromQueueButton.addSelectionListener(this);

        viewer = new SourceViewer(composite, null, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL);
		SourceViewerConfiguration fConfiguration = new SourceViewerConfiguration();
		viewer.configure(fConfiguration);

        GridData d4 = new GridData(GridData.FILL_BOTH);
    	d4.horizontalSpan = 2;
        viewer.getTextWidget().setLayoutData(d4);
        // The viewer and saveAs share this one document through the model, so text set on it after
        // a read appears in the viewer and is what gets saved.
        model.setMessage(new Document());

        viewer.setDocument(model.getMessage());
        viewer.addTextListener(this);

		saveAsButton = new Button(composite, SWT.PUSH);
		saveAsButton.setText(bundle.getString("DequeueDialog.SaveAs"));
		saveAsButton.addSelectionListener(this);

        return parent;
    }

    protected void createButtonsForButtonBar(Composite parent)
    {
        // Only an OK button is added, so the button bar offers no Cancel.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    protected void okPressed()
    {
        super.okPressed();
    }


    /**
     * Replaces the inherited message area with a wrapping label in its own composite; titleLabel
     * must be assigned before that composite is laid out, because TitleAreaLayout reads it.
     */
    protected Label createMessageArea(Composite composite)
    {
        // create composite
        Composite titleComposite = new Composite(composite, SWT.NONE);
        // create the label
        titleLabel = new Label(titleComposite, SWT.WRAP);
        // keeps the title label at a fixed indent inside the composite
        TitleAreaLayout titleLayout = new TitleAreaLayout(this);
        titleComposite.setLayout(titleLayout);

        GridData td = new GridData(GridData.FILL_BOTH);
        titleComposite.setLayoutData(td);

        titleLabel.setText(getMessage());

        return titleLabel;
    }

    /**
     * Lays out the title label of its DequeueDialog at a fixed indent, sizing to the label's
     * width and height
     */
    static class TitleAreaLayout extends Layout
    {
        public static final String copyright =
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
            " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract " +
            "with IBM Corp.";

        private final DequeueDialog dialog;

        /**
         * Building TitleAreaLayout with DequeueDialog
         * @param dialog the dialog whose title label is laid out
         */
        TitleAreaLayout(DequeueDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Measures the label unwrapped and adds the indents; a 120 by 15 label gives 7 + 120 = 127
         * wide and 8 + 15 = 23 high.
         */
        protected Point computeSize(Composite composite, int widthHint, int heightHint, boolean flushCache)
        {
            Point labelExtent = dialog.titleLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
            int iHeight = 0;
            if (iHeight > labelExtent.y)
            {
                iHeight = labelExtent.y;
            }
            int width = H_INDENT_TITLE + labelExtent.x;
            int height = V_INDENT_TITLE + (iHeight >= labelExtent.y ? iHeight : labelExtent.y);
            return new Point(width, height);
        }

        /**
         * Places the label at the fixed indent and wraps it to the client width less the
         * horizontal indent, so a 300 pixel wide area measures the label with a 293 pixel width
         * hint.
         */
        protected void layout(Composite composite, boolean flushCache) {
            Rectangle r = composite.getClientArea();
            int gap = H_INDENT_TITLE;

            Point titleLabelExtent = dialog.titleLabel.computeSize(r.width - gap, SWT.DEFAULT, true);
            dialog.titleLabel.setBounds(gap, V_INDENT_TITLE, titleLabelExtent.x, titleLabelExtent.y);
        }
    }

	/**
	 * Keeps the model in step with each combo edit; an emptied field is stored as an empty string
	 * and only rejected when Read is pressed.
	 */
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if ( source == queueManagerCombo )
			model.setQueueManagerName(queueManagerCombo.getText());
		else
		if ( source == queueNameCombo )
			model.setQueueName(queueNameCombo.getText());
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if ( source instanceof Button )
		{
			Button b = (Button)source;
			// Save As is handled before the name checks, so a message can be saved without naming
			// a queue.
			if ( b == saveAsButton )
			{
				performSaveAs();
				return;
			}
			String QMName = model.getQueueManagerName();
			String QName = model.getQueueName();
			// The queue manager name is checked first; with both names empty only the queue
			// manager error is shown.
			if ( QMName == null || QMName.equals("") ) //$NON-NLS-1$
			{
				String title = bundle.getString("DequeueDialog.error"); //$NON-NLS-1$
				String message = bundle.getString("DequeueDialog.error.emptyQM"); //$NON-NLS-1$
				MessageDialog.openError(getShell(), title, message);
				return;
			}
			if ( QName == null || QName.equals("") ) //$NON-NLS-1$
			{
				String title = bundle.getString("DequeueDialog.error"); //$NON-NLS-1$
				String message = bundle.getString("DequeueDialog.error.emptyQ"); //$NON-NLS-1$
				MessageDialog.openError(getShell(), title, message);
				return;
			}
			if ( b == readFromQueueButton )
            {
                byte[] message = null;
                try {
                    // Any Throwable, errors included, is reported as message 916 with the queue
                    // and manager names; message then stays null and the viewer keeps its previous
                    // text.
                    message = GetMessageAction.GetMQMessageContent(QMName, QName);
                } catch (Throwable e1) {
            		RADMessagesUtil.postErrorMessage(916, new Object[]{}, new Object[]{QName, QMName}, DequeueDialog.EXCEPTION_TITLE);
                }
				// The bytes are decoded with the platform default charset; the cast holds because
				// the model's document is the Document created in createDialogArea.
				if ( message != null )
					((AbstractDocument) model.getMessage()).set(new String(message));
            }
		}
	}

	/**
	 * Offers a SaveAs dialog to pick a file to save the contents of the Dequeue dialog
	 * 
	 * @return	false if no file was picked, true otherwise
	 */
	protected boolean performSaveAs()
	{
		Shell shell = getShell();
		SaveAsDialog sa= new SaveAsDialog(shell);
		// The dialog is created before opening so its shell title can be set from the bundle.
		sa.create();
		Shell saveAsDialog = sa.getShell();

		saveAsDialog.setText(bundle.getString("DequeueDialog.saveAsDialog.title"));
		sa.setMessage(bundle.getString("DequeueDialog.saveAsDialog.message"));		
		sa.open();
		// getResult is null when the user cancels, which ends the save with false.
		IPath savePath = sa.getResult();
		if (savePath == null)
			return false;
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(savePath);
	
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(final IProgressMonitor monitor) throws CoreException {
				// Of the 2000 units begun here, 1000 are handed to saveAs; done then completes the
				// rest.
				monitor.beginTask(bundle.getString("DequeueDialog.savingAs"), 2000);
				saveAs(new SubProgressMonitor(monitor, 1000), file);
				monitor.done();
			}
		};
		
		try {
			// Runs on the UI thread (fork false) with no cancel button, so the dialog blocks until
			// the write ends.
			new ProgressMonitorDialog(shell).run(false, false, op);
		} catch (java.lang.InterruptedException e) {
		} catch (java.lang.reflect.InvocationTargetException e) {
	        // Failures from the write arrive wrapped here; the cause's class and message go into
	        // message 832 with the target file, and true is still returned because a path was
	        // picked.
	        Throwable cause = e.getTargetException();
	        if (cause != null)
				RADMessagesUtil.postErrorMessage(832, new Object[]{file}, new Object[]{cause.getClass().getName(), cause.getMessage()},
	                                   DequeueDialog.EXCEPTION_TITLE);
	        else
	        	RADMessagesUtil.postErrorOnException(e, DequeueDialog.EXCEPTION_TITLE);
		}
		return true;
	}

	/**
	 * Writes the document text, encoded with the platform default charset: an existing file has
	 * its contents replaced with local history kept, otherwise missing parent folders are created
	 * and then the file; force is false in both calls.
	 */
	protected void saveAs(IProgressMonitor monitor, IFile file) throws CoreException
	{
        monitor.beginTask("", 3000); //$NON-NLS-1$
        ByteArrayOutputStream output = new ByteArrayOutputStream();
		InputStream is = new ByteArrayInputStream(((AbstractDocument) model.getMessage()).get().getBytes());
        if (file.exists()) 
        {
            file.setContents(is, false, true, new SubProgressMonitor(monitor, 2000));
        }
        else 
        {
            ContainerGenerator generator = new ContainerGenerator(file.getParent().getFullPath());
            generator.generateContainer(new SubProgressMonitor(monitor, 1000));
            file.create(is, false, new SubProgressMonitor(monitor, 1000));
        }
        monitor.done();
	}

	public void textChanged(TextEvent event) {
	}

	public DequeueModel getModel() {
		return model;
	}

	/**
	 * Later combo edits and reads go to the new model; widgets already built keep the text and
	 * document taken from the old one.
	 */
	public void setModel(DequeueModel model) {
		this.model = model;
	}
}
