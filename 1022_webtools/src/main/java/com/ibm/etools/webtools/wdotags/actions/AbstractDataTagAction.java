package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.gef.commands.Command;

/**
 * The <code>AbstractDataTagAction</code> is a base class for actions
 * that execute the command supplied by {@link #getCommand()}.
 */
public abstract class AbstractDataTagAction extends HTMLEditorAction 
                         implements IExtendedEditorAction{

	/**
	 * Set by setActiveExtendedEditor; stays null until that is called.
	 */
	protected IExtendedSimpleEditor fEditor;
	/**
	 * Constructs a newly allocated <code>AbstractDataTagAction</code>
	 * object with no identifier and label.
	 */
	public AbstractDataTagAction() {
		super(null, null);
	}


	/**
	 * Constructs a new <i>AbstractDataTagAction</i> using the provided
	 * label and identifer.
	 * @param identifier      the action's identifier
	 * @param label           the action's label
	 */
	public AbstractDataTagAction(String identifier, String label) {
		super(identifier, label);
	}


	/**
	 * Constructs a new <i>AbstractDataTagAction</i> using the provided
	 * label, identifer and style.
	 * @param identifier      the action's identifier
	 * @param label           the action's label
	 * @param style           the action's style
	 */
	public AbstractDataTagAction(String identifier, String label, String style) {
		super(identifier, label, style);
	}


	/**
	 * Constructs a new <i>AbstractDataTagAction</i> using the provided
	 * label, identifer, style and image.
	 * @param identifier      the action's identifier
	 * @param label           the action's label
	 * @param style           the action's style
	 * @param imagePath			the action's icon resource
	 */
	public AbstractDataTagAction(String identifier, String label, String style, String imagePath) {
		super(identifier, label, style, imagePath);
	}

	/**
	 * Runs the command directly and always returns null, so the caller receives no command to run
	 * again; a null from getCommand() is skipped silently.
	 */
	protected Command getCommandForExec(){
		Command command = getCommand();
		if(command!=null)
			command.execute();
			
		return null;
	}
	
    /**
     * May return null when the action cannot apply; getCommandForUpdate passes that null through
     * unchanged.
     */
    protected abstract Command getCommand();

	/**
	 * Builds a fresh command on each call, so anything getCommand() does, such as reading
	 * extensions, happens on every update.
	 */
	protected Command getCommandForUpdate(){
		return getCommand();
	}
	
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		fEditor = editor;
	}

	public IExtendedSimpleEditor getActiveExtendedEditor() {
		return fEditor;
	}

	/**
	 * Always visible, whatever the state of the editor or document.
	 */
	public boolean isVisible() {
		return true;
	}
	

	public HTMLEditDomain getTaregtHTMLEditDomain(){
		return getTarget();
		
	}
}
