/*
 * Wires the ESQL editor's source actions into the workbench menus, command handlers and global
 * action slots, and points them at whichever text editor is active. The constructor builds one
 * retargetable wrapper per command, each tied to a resource bundle prefix and to a command id.
 * contributeToMenu then places the wrappers in the Edit menu and in a new Source menu.
 * setActiveEditor plugs each wrapper into the action the editor registered under a fixed name. Two
 * annotation-navigation actions are installed as global handlers in init, and they are enabled
 * only while they hold an EsqlEditor.
 */
package com.ibm.etools.mft.esql.editor.config;

import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorMessages;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.texteditor.RetargetTextEditorAction;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Manages the installation/deinstallation of global actions for the ESQL editor.
 * Responsible for the redirection of global actions to the active editor.
 *
 */
public class EsqlActionContributor extends BasicTextEditorActionContributor
{

    public static final String copyright =
    	"Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$
    
    /**
     * Wrappers that forward to whatever action setActiveEditor last supplied, so they are created
     * once and reused as the active editor changes.
     */
    protected RetargetTextEditorAction fContentAssistProposal;
    protected RetargetTextEditorAction fContentFormatterAction;
    protected RetargetTextEditorAction fShiftLeftAction;
    protected RetargetTextEditorAction fShiftRightAction; 
    protected RetargetTextEditorAction fCommentAction; 
    protected RetargetTextEditorAction fUncommentAction; 
    protected RetargetTextEditorAction fOrganizeSchemaPathsAction; 
    protected RetargetTextEditorAction fAddSchemaPathAction; 
    protected RetargetTextEditorAction fToggleSyntaxCheckerAction; 

    /**
     * These are not placed in any menu; init binds them to global action ids, and they act on the
     * editor handed to their setEditor.
     */
    private GotoAnnotationAction fPreviousAnnotation;
	private GotoAnnotationAction fNextAnnotation;

    /**
     * Texts for each action are read from this bundle under keys built from the prefixes passed in
     * the constructor.
     */
    private ResourceBundle fResourceBundle = EsqlEditorMessages.getBundleForConstructedKeys();


	/**
	 * Action to go to the next or previous annotation
	 */
    public class GotoAnnotationAction extends TextEditorAction
    {

    	/**
    	 * True steps to the next annotation and false to the previous one; the value is fixed at
    	 * construction.
    	 */
    	private boolean fForward;
    	

    	/** Creates a new GotoAnnotationAction
    	 * @param prefix resource bundle key prefix
    	 * @param forward direction
    	 */
        public GotoAnnotationAction(String prefix, boolean forward) 
    	{
  			// No editor is attached at construction; setActiveEditor later supplies one through
  			// setEditor.
  			super(EsqlEditorMessages.getBundleForConstructedKeys(), prefix, null);
    		fForward= forward;
    	}

		/**
		 * @see IAction#run()
		 */
    	public void run() 
    	{
    		((EsqlEditor) getTextEditor()).gotoAnnotation(fForward);
    	}
    	
		/**
		 * @see TextEditorAction#setEditor(ITextEditor)
		 */
		public void setEditor(ITextEditor editor) 
		{
			// Only an EsqlEditor is stored as the target, which keeps the cast in run matched to
			// the held editor; for any other editor the one held before is kept.
			if (editor instanceof EsqlEditor)
				super.setEditor(editor);
			update();
		}
    	
		/**
		 * @see TextEditorAction#update()
		 */
    	public void update() 
    	{
			// A held editor that is null or not an EsqlEditor leaves the action disabled, since
			// instanceof is false for null.
			setEnabled(getTextEditor() instanceof EsqlEditor);
    	}
    }
    

	/**
	 * Default constructor.
	 */
    public EsqlActionContributor()
    {
        super();

        fResourceBundle = EsqlEditorMessages.getBundleForConstructedKeys();

		
		// Every action below follows one pattern: a bundle prefix for its texts, then one string
		// used as both the command definition id, for key bindings, and the action id, which
		// registerNativeActions reads back to key its handlers.
		fContentAssistProposal= 
			new RetargetTextEditorAction(fResourceBundle, "ContentAssistProposal_"); //$NON-NLS-1$
		fContentAssistProposal.setActionDefinitionId("org.eclipse.ui.edit.text.contentAssist.proposals"); //$NON-NLS-1$
		fContentAssistProposal.setId("org.eclipse.ui.edit.text.contentAssist.proposals"); //$NON-NLS-1$
		// Of these wrappers, only content assist and the two shift actions are given an image.
		fContentAssistProposal.setImageDescriptor(EsqlEditorPlugin.getInstance().getImageDescriptor("full/etool16/c_assist.gif"));		 //$NON-NLS-1$
		

        fContentFormatterAction = 
			new RetargetTextEditorAction(fResourceBundle, "ContentFormatter_"); //$NON-NLS-1$
        fContentFormatterAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.contentFormatter"); //$NON-NLS-1$
		fContentFormatterAction.setId("com.ibm.etools.mft.esql.editor.contentFormatter"); //$NON-NLS-1$
		
		fShiftLeftAction = 
			new RetargetTextEditorAction(fResourceBundle, "ShiftLeft_"); //$NON-NLS-1$
		fShiftLeftAction.setActionDefinitionId(ITextEditorActionDefinitionIds.SHIFT_LEFT);
		fShiftLeftAction.setId(ITextEditorActionDefinitionIds.SHIFT_LEFT);
		fShiftLeftAction.setImageDescriptor(EsqlEditorPlugin.getInstance().getImageDescriptor("full/etool16/shift_l_edit.gif")); //$NON-NLS-1$
		
	    fShiftRightAction = 
			new RetargetTextEditorAction(fResourceBundle, "ShiftRight_"); //$NON-NLS-1$
	    fShiftRightAction.setActionDefinitionId(ITextEditorActionDefinitionIds.SHIFT_RIGHT);
		fShiftRightAction.setId(ITextEditorActionDefinitionIds.SHIFT_RIGHT);
		fShiftRightAction.setImageDescriptor(EsqlEditorPlugin.getInstance().getImageDescriptor("full/etool16/shift_r_edit.gif")); //$NON-NLS-1$
		
        fCommentAction = 
			new RetargetTextEditorAction(fResourceBundle, "Comment_"); //$NON-NLS-1$
        fCommentAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.comment"); //$NON-NLS-1$
		fCommentAction.setId("com.ibm.etools.mft.esql.editor.comment"); //$NON-NLS-1$

        fUncommentAction = 
			new RetargetTextEditorAction(fResourceBundle, "Uncomment_"); //$NON-NLS-1$
        fUncommentAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.unComment"); //$NON-NLS-1$
		fUncommentAction.setId("com.ibm.etools.mft.esql.editor.unComment"); //$NON-NLS-1$
		
        fOrganizeSchemaPathsAction = 
			new RetargetTextEditorAction(fResourceBundle, "OrganizeSchemaPaths_"); //$NON-NLS-1$
        fOrganizeSchemaPathsAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.organizeSchemaPaths"); //$NON-NLS-1$
        fOrganizeSchemaPathsAction.setId("com.ibm.etools.mft.esql.editor.organizeSchemaPaths"); //$NON-NLS-1$

        fAddSchemaPathAction = 
			new RetargetTextEditorAction(fResourceBundle, "AddSchemaPath_"); //$NON-NLS-1$
        fAddSchemaPathAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.addSchemaPath"); //$NON-NLS-1$
        fAddSchemaPathAction.setId("com.ibm.etools.mft.esql.editor.addSchemaPath"); //$NON-NLS-1$		
        
        fToggleSyntaxCheckerAction = 
			new RetargetTextEditorAction(fResourceBundle, "SyntaxToggle_"); //$NON-NLS-1$
        fToggleSyntaxCheckerAction.setActionDefinitionId("com.ibm.etools.mft.esql.editor.toggleSyntaxCheck"); //$NON-NLS-1$
        fToggleSyntaxCheckerAction.setId("com.ibm.etools.mft.esql.editor.toggleSyntaxCheck"); //$NON-NLS-1$

        // The prefix selects the bundle texts, and the boolean fixes the direction: false for
        // previous, true for next.
        fPreviousAnnotation = new GotoAnnotationAction("PreviousAnnotation_", false); //$NON-NLS-1$
		fNextAnnotation = new GotoAnnotationAction("NextAnnotation_", true); //$NON-NLS-1$		

    }

    /**
     * Adds content assist to the edit menu and creates the source menu.
     *	@param menu the menu manager to contribute to
     */
    public void contributeToMenu(IMenuManager menu)
    {
        // The base text editor contributions are added before the ESQL entries.
        super.contributeToMenu(menu);

        /*******************************************************************
         * add content assist to the edit menu
         *******************************************************************/
        IMenuManager editMenu = 
            menu.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
        // If the menu bar has no Edit menu, neither content assist nor the Source menu is added,
        // because the Source menu is positioned relative to Edit.
        if (editMenu != null)
        {
			editMenu.appendToGroup(IWorkbenchActionConstants.EDIT_END, new Separator());
			editMenu.appendToGroup(IWorkbenchActionConstants.EDIT_END, fContentAssistProposal);

			// create source menu
			MenuManager sourceMenu = new MenuManager(EsqlEditorMessages.SourceMenu_label); 
			// Uses the Edit menu's id as the anchor, so Source appears directly after Edit.
			menu.insertAfter(editMenu.getId(), sourceMenu);
			sourceMenu.add(new Separator());
			sourceMenu.add(fCommentAction);
			sourceMenu.add(fUncommentAction);
			sourceMenu.add(fShiftRightAction);
			sourceMenu.add(fShiftLeftAction);
			sourceMenu.add(fContentFormatterAction);
			sourceMenu.add(fToggleSyntaxCheckerAction);
			// Separates the two schema path actions from the editing actions above them.
			sourceMenu.add(new Separator());
			sourceMenu.add(fOrganizeSchemaPathsAction);
			sourceMenu.add(fAddSchemaPathAction);
        }

    }

    /**
     * Retargets the contributed actions to the given editor.
     *	@param part the newly active editor
     */
    public void setActiveEditor(IEditorPart part)
    {
        // The base class retargets the standard text actions first; only text editors can supply
        // the named actions looked up below, so any other part ends the method here.
        super.setActiveEditor(part);

        if (!(part instanceof ITextEditor))
            return;

		IAction action = null;

        ITextEditor editor = (ITextEditor) part;

		// Each wrapper is bound to the action the editor registered under the given name; names
		// are matched exactly, so "ShiftLeft" and "comment" must match the case the editor uses,
		// and a name the editor lacks yields null and leaves that wrapper without a target.
		fContentAssistProposal.setAction(getAction(editor, "contentAssistProposal")); //$NON-NLS-1$
        fContentFormatterAction.setAction(getAction(editor, "contentFormatter")); //$NON-NLS-1$
        fToggleSyntaxCheckerAction.setAction(getAction(editor, "toggleSyntaxCheck")); //$NON-NLS-1$
		fShiftLeftAction.setAction(getAction(editor, "ShiftLeft")); //$NON-NLS-1$
		fShiftRightAction.setAction(getAction(editor, "ShiftRight")); //$NON-NLS-1$
        fCommentAction.setAction(getAction(editor, "comment")); //$NON-NLS-1$
        fUncommentAction.setAction(getAction(editor, "unComment")); //$NON-NLS-1$
        fOrganizeSchemaPathsAction.setAction(getAction(editor, "organizeSchemaPaths")); //$NON-NLS-1$
        fAddSchemaPathAction.setAction(getAction(editor, "addSchemaPath")); //$NON-NLS-1$
		// The annotation actions receive the editor itself rather than a wrapped action, and keep
		// it only when it is an EsqlEditor.
		fPreviousAnnotation.setEditor(editor);
		fNextAnnotation.setEditor(editor);
  
    }
    
    /**
     * Activates a command handler on the site for six wrappers (comment, uncomment, formatter, the
     * two schema path actions and the syntax toggle), each keyed by the id set in the constructor,
     * so their commands reach the wrapper and, through it, the current editor's action. Content
     * assist and the shift actions are not registered here. The site is expected to return a
     * handler service.
     */
    public void registerNativeActions(IEditorSite site)
	{
		IHandlerService handlerService = (IHandlerService) site.getService(IHandlerService.class);
		handlerService.activateHandler(fCommentAction.getId(), new ActionHandler(fCommentAction));
		handlerService.activateHandler(fUncommentAction.getId(), new ActionHandler(fUncommentAction));
		handlerService.activateHandler(fContentFormatterAction.getId(), new ActionHandler(fContentFormatterAction));
		handlerService.activateHandler(fOrganizeSchemaPathsAction.getId(), new ActionHandler(fOrganizeSchemaPathsAction));
		handlerService.activateHandler(fAddSchemaPathAction.getId(), new ActionHandler(fAddSchemaPathAction));
		handlerService.activateHandler(fToggleSyntaxCheckerAction.getId(), new ActionHandler(fToggleSyntaxCheckerAction));
	}

    /**
     * Adds nothing beyond the base toolbar contributions.
     */
    public void contributeToToolBar(IToolBarManager toolBarManager)
    {
        super.contributeToToolBar(toolBarManager);
    }
    /**
     * Keeps the action bars passed to init.
     */
    IActionBars bars = null;
    /**
     * Binds each annotation action under two ids, the annotation-navigation definition id and the
     * generic next or previous id, so the commands for both ids run the same action.
     */
    public void init(IActionBars bars)
    {
   		super.init(bars);
    	this.bars = bars;
	    bars.setGlobalActionHandler(ITextEditorActionDefinitionIds.GOTO_NEXT_ANNOTATION,
									fNextAnnotation);
	    bars.setGlobalActionHandler(ITextEditorActionDefinitionIds.GOTO_PREVIOUS_ANNOTATION,
									fPreviousAnnotation);
		bars.setGlobalActionHandler(ITextEditorActionConstants.NEXT,
									fNextAnnotation);
	    bars.setGlobalActionHandler(ITextEditorActionConstants.PREVIOUS,
									fPreviousAnnotation);
    }
}
