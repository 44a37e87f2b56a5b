package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.sse.snippets.model.ISnippetItem;

import java.util.List;

import org.eclipse.jface.text.IDocument;

/**
 * SimpleAction object represents a custom snippet item class ....
 */
 
public interface SimpleAction extends ISnippetItem {
	
	/**
	 * setDocument is used to set the document reference on the action before calling any other
	 * method so the action has a reference to its document.
	 */
	public void setDocument(IDocument doc);
	/**
	 * getDocument answers an action's document reference.
	 */
	public IDocument getDocument();
	/**
	 * setEvent is used to set the event on the action before calling any other
	 * method so the action has a reference to its parent event.
	 */
	public void setEvent(IEvent event);
	/**
	 * getEvent answers an action's parent event reference.
	 */
	public IEvent getEvent();

/**
 * insert inserts an action into the document!
 */
public void insert(int offset, IActionDetector detector);

/**
 * insert inserts an action into the document!
 */
public void insert(int offset);

/**
 * insertMainScript inserts an action's content into the document. 
 * You would customize this action by deciding where in the document 
 * to insert the document, and you can also modify it's content here.
 */
public void insertMainScript(IEvent event, IDocument doc, int offset);

/**
 * updateAdditionalScript is called to update any additional separate part of
 * the file to enable action. EG for other subfiles.
 */
public void updateAdditionalScript(IEvent event, IDocument doc);

/**
 * update() will be called to notify the action that its variable instantiations
 * have been modified. You could perform any action in the document that should
 * occur at this time.
 */
public void update();

/**
 * remove() will be called when this action has been removed from the
 * document. Cleanup any global variables or anything you need to do here.
 */
void remove() ;

/**
 * extract is the opposite of insert()! It should parse for and create an object
 * instance of this class from the document text and create your custom index
 * instance.
 */
public boolean extract(IEvent event, IDocument document, int offset, int length);

/**
 * extract is the opposite of insert()! It should parse for and create an object
 * instance of this class from the document text and create your custom index
 * instance.
 */
public boolean extract(IEvent event, IDocument document, InfoRegion begin, InfoRegion end);

/**
 * isInsideAction answers if the offset and length fits within the 
 * offset and length of the action.
 */
public boolean isInsideAction(int offset, int length);

/**
 * setVariableValue sets the value of the given variable.
 * It also affects updates to the document if insert has already been performed.
 * @param name String 
 * @param value String
 */
public void setVariableValue(String name, String value);

/**
 * getVariableValue retrieves the value of the given variable.
 * @param name String 
 * @return String value
 */
public String getVariableValue(String name);

/**
 * getVariableNames retrieves the list of variable names.
 * @return List names
 */
public List getVariableNames();

/**
 * isDeleted answers whether this action has been deleted from the document.
 * An action is considered deleted when all of its defining offsets and lengths
 * have been deleted or modified beyond recognition.
 * That is when it no longer contains all of its begin and 
 * end comments.
 * @return boolean 
 */
public boolean isDeleted();

/**
 * breakApart is used to allow the action to create instances of the variables
 * and deselect the action. This is so variables can be edited individually
 * and not as a group.
 */
void breakApart();

}
