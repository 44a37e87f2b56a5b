/*
 * A JFace title-area dialog that edits an expression against a table of messages in scope. The
 * caller must set the message list and the code before opening, because createDialogArea loads
 * both into the table and the ExpressionText widget. Editing the text copies it back into code.
 * The Add and Remove buttons change the message list in place and update the content-assist scope.
 * After each of these changes, validate runs an ESQL validator and shows its errors, or a
 * type-check error, in the title area. After close, getCode and getMessages return the edited
 * state.
 */
package com.ibm.etools.sfm.flow.dialogs;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.est.selection.MessageSelectionDialog;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.ui.contentassist.ContentAssistUtil;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.views.ESTViewContentProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The dialog is its own listener for both buttons and for the text's Modify event, and each
 * handler tells the sources apart by event.widget.
 */
public class EditExpressionDialog extends TitleAreaDialog implements SelectionListener, Listener {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    protected TableViewer messageList;
    protected Button addButton, removeButton;
    protected ExpressionText expressionText;
    /**
     * This is the caller's list by reference, not a copy, so Add and Remove change it however the
     * dialog is closed. It must be non-null and modifiable before the user adds or removes a
     * message.
     */
    protected List<MRMessage> messages;
    /**
     * handleEvent rewrites code on every modification, so getCode returns the latest text.
     */
    protected String code, language;
    
    /**
     * @param parentShell
     */
    public EditExpressionDialog (Shell parentShell) {
        super (parentShell);
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea (Composite parent) {
        Composite control = new Composite (parent, SWT.NONE);
        control.setLayout (new GridLayout ());
        control.setLayoutData (new GridData (GridData.FILL_BOTH));
        setTitle (MsgsPlugin.getString ("EditExpressionDialog.TITLE")); //$NON-NLS-1$
        setMessage (MsgsPlugin.getString ("EditExpressionDialog.MESSAGE")); //$NON-NLS-1$
        PlatformUI.getWorkbench ().getHelpSystem ().setHelp (control, "com.ibm.etools.sfm.flwe0015"); //$NON-NLS-1$

        
        Label l = new Label (control, SWT.NONE);
        l.setText (MsgsPlugin.getString ("EditExpressionDialog.MESSAGESINSCOPE")); //$NON-NLS-1$
        
        messageList = new TableViewer (control);
        GridData gd = new GridData (GridData.FILL_HORIZONTAL);
        // The minimum height keeps the message table from shrinking to nothing when the dialog is
        // small.
        gd.minimumHeight = 30;
        messageList.getControl ().setLayoutData (gd);
        messageList.setContentProvider (new ArrayContentProvider ());
        messageList.setLabelProvider (new MessageListProvider ());
        
        Composite buttonComposite = new Composite (control, SWT.NONE);
        // Three columns: an empty label that grabs the horizontal space pushes the two buttons to
        // the right edge.
        buttonComposite.setLayout (new GridLayout (3, false));
        buttonComposite.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
        
        l = new Label (buttonComposite, SWT.NONE);
        l.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
        
        addButton = new Button (buttonComposite, SWT.PUSH);
        addButton.setText (MsgsPlugin.getString ("EditExpressionDialog.ADD")); //$NON-NLS-1$
        gd = new GridData (GridData.HORIZONTAL_ALIGN_END);
        addButton.setLayoutData (gd);
        
        removeButton = new Button (buttonComposite, SWT.PUSH);
        removeButton.setText (MsgsPlugin.getString ("EditExpressionDialog.REMOVE")); //$NON-NLS-1$
        gd = new GridData (GridData.HORIZONTAL_ALIGN_END);
        removeButton.setLayoutData (gd);
        
        // An unlabeled label that serves only as a spacer between the button row and the
        // expression label.
        l = new Label (control, SWT.NONE);
        l = new Label (control, SWT.NONE);
        l.setText (MsgsPlugin.getString ("EditExpressionDialog.EXPRESSION", //$NON-NLS-1$
                        ContentAssistUtil.getFormattedContentAssistKeystroke ()));
        
        expressionText = new ExpressionText (control, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        gd = new GridData (GridData.FILL_HORIZONTAL);
        gd.heightHint = 70;
        expressionText.setLayoutData (gd);
        
        // Initial values are loaded before any listener is attached, so loading the starting code
        // does not pass through handleEvent or validate. The first validation happens on the first
        // edit or list change.
        messageList.setInput (messages);
        expressionText.setText (code);
        expressionText.setMessagesInScope (messages);
        
        addButton.addSelectionListener (this);
        removeButton.addSelectionListener (this);
        expressionText.addListener (SWT.Modify, this);
        
        return control;
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell (Shell newShell) {
        super.configureShell (newShell);
        newShell.setText (MsgsPlugin.getString ("EditExpressionDialog.WINDOWTITLE")); //$NON-NLS-1$
    }

    /**
     * Detaches the button listeners added in createDialogArea before the superclass closes the
     * window.
     */
    public boolean close () {
        addButton.removeSelectionListener (this);
        removeButton.removeSelectionListener (this);
        return super.close ();
    }

    /**
     * Returns the messages.
     * @return List<MRMessage>
     */
    public List<MRMessage> getMessages () {
        return messages;
    }

    /**
     * Sets the messages.
     * @param messages The messages to set
     */
    public void setMessages (List<MRMessage> messages) {
        this.messages = messages;
    }
    
    /**
     * Returns the code.
     * @return String
     */
    public String getCode () {
        return code;
    }
    
    /**
     * Sets the code.
     * @param code The code to set
     */
    public void setCode (String code) {
        this.code = code;
    }
    
    /**
     * Returns the language.
     * @return String
     */
    public String getLanguage () {
        return language;
    }
    
    /**
     * Sets the language.
     * @param language The language to set
     */
    public void setLanguage (String language) {
        this.language = language;
    }
    
    /**
     * Gives an MRMessage an icon and its message name, and gives any other element no image and no
     * text.
     */
    protected class MessageListProvider extends LabelProvider {
        public Image getImage (Object element) {
            if (element instanceof MRMessage) {
                return MsgsPlugin.getImage("icons/msg_obj.gif"); //$NON-NLS-1$
            }
            return null;
        }

        public String getText(Object element) {
            if (element instanceof MRMessage) {
                return MRMessageHelper.getInstance ().getMRMessageName ((MRMessage) element);
            }
            return null;        
        }
    }

    /**
     * Default selection (e.g. Enter) on the buttons does nothing; presses are handled in
     * widgetSelected.
     */
    public void widgetDefaultSelected (SelectionEvent event) {
    }
    
    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        if (event.widget == addButton) {
            addMessage ();
        } else if (event.widget == removeButton) {
            removeMessage ();
        }
    }

    public void handleEvent (Event event) {
        if (event.widget == expressionText) {
            // Keeping code current here is what lets validate, which reads the field and not the
            // widget, check the text as typed.
            code = expressionText.getText ();
            validate ();
        }
    }
    
    private void removeMessage () {
        // An empty selection leaves the list untouched and skips revalidation.
        if (messageList.getSelection ().isEmpty ()) {
            return;
        }
        if (messageList.getSelection () instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) messageList.getSelection ();
            for (Iterator i = sel.iterator (); i.hasNext ();) {
                Object o = i.next ();
                if (o instanceof MRMessage) {
                    // List.remove(Object) drops the first element equal to the selected one.
                    messages.remove ((MRMessage) o);
                }
            }
            // The table and the content-assist scope are refreshed, and the expression is
            // revalidated, because it may name the removed message.
            messageList.setInput (messages);
            expressionText.setMessagesInScope (messages);
            validate ();
        }
    }
    
    private void addMessage () {
        // The flow file comes from the active flow editor, so an editor must be open. Its project
        // then limits the selection dialog to that project's messages.
        IFile flowFile = FCBUtils.getActiveFCBGraphicalEditorPart ().getFlowFile ();
        

        ESTViewContentProvider provider = new ESTViewContentProvider ();
        provider.setShowHeaders (true);
        MessageSelectionDialog dlg = new MessageSelectionDialog (getShell (), provider, null);

        dlg.addSingleProjectFilter (flowFile.getProject ());
        if (dlg.open () == OK) {
            // Only the first selected result is used, cast to MRMessage.
            MRMessage message = (MRMessage) dlg.getFirstResult ();        
            String qname = MRMessageHelper.getInstance ().getMRMessageQName (message);
            boolean alreadyThere = false;
            for (MRMessage m : messages) {
                String qn = MRMessageHelper.getInstance ().getMRMessageQName (m);
                // Duplicates are found by qualified name, not by identity: a second object with
                // the same QName as a listed message is not added. If the selection dialog is
                // cancelled, nothing changes.
                if (qname.equals (qn)) {
                    alreadyThere = true;
                    break;
                }
            }
            if (!alreadyThere) {
                messages.add (message);
                messageList.setInput (messages);
                expressionText.setMessagesInScope (messages);
                validate ();
            }
        }       
    }
    
    protected void validate () {
        // A fresh validator over the current message list, so an expression that refers to a
        // removed message is reported.
        EsqlExpressionValidator validator = new EsqlExpressionValidator (getMessages ());
        List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate (code);
        String errorMessage = null;
        if (!markers.isEmpty ()) {
            // Starts empty so the marker texts can be appended.
            errorMessage = new String ();
            for (EsqlExpressionValidator.ValidationMarker marker : markers) {
                // A separator goes before every marker except the first: markers "A" and "B" give
                // "A\r\nB".
                if (marker != markers.get (0)) {
                    errorMessage += "\r\n"; //$NON-NLS-1$
                }
                errorMessage += marker.getMessage ();
            }
        } else if (!validator.isBooleanExpression (code)) {
            errorMessage = MsgsPlugin.getString ("EditExpressionDialog.TYPECHECKERROR"); //$NON-NLS-1$
        }
        // A null message means no markers and a boolean expression, and it clears any earlier
        // error from the title area.
        setErrorMessage (errorMessage);
    }

}
