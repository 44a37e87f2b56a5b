package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.actions.CommentActionDetector;
import com.ibm.etools.qev.actions.IActionDetector;
import com.ibm.etools.qev.actions.InfoRegion;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.nls.ResourceHandler;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This action will produce an image label with rollover behavior.
 */
public class ActionScript022 extends ComplexJavascriptInsertAction {
    /**
     * The id is shared with both sub actions, so the prefix and postfix markers searched for in
     * extract() match either half of the rollover.
     */
    static final String ACTIONID = "com.ibm.sed.jseditor.script022"; //$NON-NLS-1$

    private static final String TEMPLATE = ResourceHandler.getString("script022.content"); //$NON-NLS-1$
    private static final String funcName1 = ResourceHandler.getString("script022.content.func.1.name"); //$NON-NLS-1$
    private static final String funcContents1 = ResourceHandler.getString("script022.content.func.1"); //$NON-NLS-1$
    private static final String funcName2 = ResourceHandler.getString("script022.content.func.2.name"); //$NON-NLS-1$
    private static final String funcContents2 = ResourceHandler.getString("script022.content.func.2"); //$NON-NLS-1$
    static final String IMGNAME = ResourceHandler.getString("script022.var.id.1"); //$NON-NLS-1$
    static final String IMGNAME_DESC = ResourceHandler.getString("script022.var.desc.1"); //$NON-NLS-1$
    static final String OLDIMGSRC = ResourceHandler.getString("script022.var.id.2"); //$NON-NLS-1$
    static final String OLDIMGSRC_DESC = ResourceHandler.getString("script022.var.desc.2"); //$NON-NLS-1$
    static final String ROLLOVERIMGSRC = ResourceHandler.getString("script022.var.id.3"); //$NON-NLS-1$
    static final String ROLLOVERIMGSRC_DESC = ResourceHandler.getString("script022.var.desc.3"); //$NON-NLS-1$
    
    private static final String IMGNAME_PREFIX = "IMG_"; //$NON-NLS-1$
    private static final String ONMOUSEOVER_ID = "html.client.onmouseover"; //$NON-NLS-1$
    private static final String ONMOUSEOUT_ID = "html.client.onmouseout"; //$NON-NLS-1$
    private static final String ONMOUSEOVER = "onmouseover"; //$NON-NLS-1$
    private static final String ONMOUSEOUT = "onmouseout"; //$NON-NLS-1$

    /**
     * Created lazily by getDetector(); it is only needed when extract() scans the other event's
     * script.
     */
    private JavascriptCommentActionDetector detector = null;
    /**
     * The half that goes into the current event; it is ActionScript022a for onmouseover and
     * ActionScript022b for onmouseout.
     */
    private SimpleTextInsertAction thisAction = null;
    /**
     * The half that goes into the counterpart event. Both fields are null unless setEvent() saw a
     * mouse over or mouse out event with an events adapter.
     */
    private SimpleTextInsertAction otherAction = null;
    private IEvent otherEvent = null;
    
    /**
     * The image name and both image sources are declared here and also on the sub actions. Most
     * work is forwarded to the sub actions once they exist; this copy is used only before that.
     */
    public ActionScript022() {
        super(ACTIONID);
        setContentString(TEMPLATE);
        ActionVariable var = new ActionVariable(IMGNAME, null, null, IMGNAME_DESC, ""); //$NON-NLS-1$
        addVariable(var);
        var = new ActionVariable(OLDIMGSRC, null, null, OLDIMGSRC_DESC, ""); //$NON-NLS-1$
        addVariable(var);
        var = new ActionVariable(ROLLOVERIMGSRC, null, null, ROLLOVERIMGSRC_DESC, ""); //$NON-NLS-1$
        addVariable(var);
        FunctionVarItem item = new FunctionVarItem(funcName1, funcContents1);
        addFunction(item);
        item = new FunctionVarItem(funcName2, funcContents2);
        addFunction(item);
    }
    
    /**
     * Only called from setEvent() after both sub actions have been created, so they are never null
     * here.
     */
    private void init() {
        // Hand the events and document to both sub actions
        thisAction.setEvent(getEvent());
        otherAction.setEvent(getOtherEvent());
        // This runs setDocument() again now that the sub actions exist, so they receive the
        // document that was set before them.
        if (getDocument() != null) {
            setDocument(getDocument());
        }
        // The cast assumes every event given to this action is a tag event.
        IDOMNode currNode = ((ITagEvent)getEvent()).getNode();
        // The node name is compared without regard to case, so lower case and upper case img tags
        // both get a default name.
        if (currNode.getNodeName().equalsIgnoreCase("IMG") && currNode.getAttributes() != null) { //$NON-NLS-1$
            // default value for image name is same as as the name attribute
            Node attrNode = currNode.getAttributes().getNamedItem("name"); //$NON-NLS-1$
            String imgName;
            if (attrNode != null) {
                // An existing name is reused, so the script and the tag refer to the same image
                // without changing the page.
                imgName = attrNode.getNodeValue();
            }
            else {
                // create a name
                imgName = new StringBuffer(IMGNAME_PREFIX).append(
                        Long.toString(System.currentTimeMillis())).toString();
            }
            // Both halves get the same default name, because extract() pairs the halves by
            // comparing their image names.
            thisAction.getActionVariable(IMGNAME).setDefaultValue(imgName);
            otherAction.getActionVariable(IMGNAME).setDefaultValue(imgName);
        }
    }
    
    /**
     * Once the event is known, set up the sub actions for this event and
     * its counterpart (mouse over / mouse out).
     */
    public void setEvent(IEvent event) {
        // This is set first so that getEvent() below returns the new event.
        super.setEvent(event);
        IDOMNode node;
        if (event != null && ONMOUSEOVER_ID.equals(event.getID())) {
            ITagEvent tagEvent = (ITagEvent)getEvent();
            node = tagEvent.getNode();
            EventsNodeAdapter nodeInfo = (EventsNodeAdapter)node.getAdapterFor(EventsNodeAdapter.class);
            // If the node has no events adapter, the method returns early. The sub actions are
            // then left as they were from any earlier call and are not cleared.
            if (nodeInfo == null) {
                return;
            }
            // The other event may be null if the adapter knows no mouse out event. insert() and
            // extract() dereference it without a check.
            setOtherEvent(nodeInfo.getEvent(ONMOUSEOUT_ID));
            // The order of the two creations sets which template goes into which event.
            thisAction = new ActionScript022a();
            otherAction = new ActionScript022b();
            init();
        }
        else if (event != null && ONMOUSEOUT_ID.equals(event.getID())) {
            ITagEvent tagEvent = (ITagEvent)getEvent();
            node = tagEvent.getNode();
            EventsNodeAdapter nodeInfo = (EventsNodeAdapter)node.getAdapterFor(EventsNodeAdapter.class);
            if (nodeInfo == null) {
                return;
            }
            setOtherEvent(nodeInfo.getEvent(ONMOUSEOVER_ID));
            thisAction = new ActionScript022b();
            otherAction = new ActionScript022a();
            init();
        }
        else {
            // bogus
            Debug.trace("actions", "rollover effect action: not on a proper event");  //$NON-NLS-1$//$NON-NLS-2$
            // Clearing both halves makes every forwarding method do nothing or fall back to the
            // superclass.
            thisAction = null;
            otherAction = null;
        }
    }
    /**
     * Get a comment action detector.
     */
    private CommentActionDetector getDetector() {
        // Only created when it is first needed.
        if (detector == null) {
            detector = new JavascriptCommentActionDetector();
        }
        return detector;
    }
    
    /**
     * Get the counterpart event that holds the other part of this action.
     */
    private IEvent getOtherEvent() {
        return otherEvent;
    }
    private void setOtherEvent(IEvent event) {
        otherEvent = event;
    }
    
    /**
     * We should be using live page here in order to get a complete picture
     * of the action on the event.
     * 
     * @see com.ibm.etools.qev.actions.SimpleTextInsertAction#isUsingLiveDocument()
     */
    protected boolean isUsingLiveDocument() {
        // A live document is recognised only when the event has editor info with an editor input.
        // The second half is only attached and extracted in that case.
        if (getEvent().getEditorInfo() != null && getEvent().getEditorInfo().getEditorInput() != null ) {
                return true;
        }    
        return false;
    }
    /** 
     * Override from superclass.  Here we break apart the individual pieces of
     * the action.
     * 
     * @see com.ibm.etools.qev.actions.SimpleTextInsertAction#breakApart()
     */
    public void breakApart() {
        // If thisAction or otherAction are not registered, then we're not on a proper
        // event
        if (getDocument() != null && thisAction != null && otherAction != null) {
            // save resources with model state recorder
            
            // The model is fetched for edit so both halves fall inside one recording; each fetch
            // is matched by releaseFromEdit() below.
            IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(getDocument());
            if (sm != null) {
                // Recording both sub actions together lets one undo remove both halves at once.
                sm.beginRecording(this);
            }
            // Exceptions from either half skip endRecording() and releaseFromEdit().
            thisAction.breakApart();
            otherAction.breakApart();
            // end recording so other action can do its thing
            if (sm != null) {
                sm.endRecording(this);
                 sm.releaseFromEdit();
            }
         }
    }                
    /**
     * 
     * @see com.ibm.etools.qev.actions.Action#update()
     */
    public void update() {
        if (getDocument() != null && thisAction != null && otherAction != null) {
            // save resources with model state recorder
            
            // This follows the same pattern as breakApart(): one recording around both halves,
            // then release of the model.
            IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(getDocument());
            if (sm != null) {
                sm.beginRecording(this);
            }
            thisAction.update();
            otherAction.update();
            // end recording so other action can do its thing
            if (sm != null) {
                sm.endRecording(this);
                 sm.releaseFromEdit();
            }
         }            
    }
    /**
     * 
     * @see com.ibm.etools.qev.actions.Action#remove()
     */
    public void remove() {
        if (getDocument() != null && thisAction != null && otherAction != null) {
            // save resources with model state recorder
            
            // This follows the same pattern as breakApart(): one recording around both halves,
            // then release of the model.
            IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(getDocument());
            if (sm != null) {
                sm.beginRecording(this);
            }
            thisAction.remove();
            otherAction.remove();
            // end recording so other action can do its thing
            if (sm != null) {
                sm.endRecording(this);
                 sm.releaseFromEdit();
            }
         }                    
    }
    /**
     * 
     * @see com.ibm.etools.qev.actions.Action#isInsideAction(int, int)
     */
    public boolean isInsideAction(int offset, int length) {
        // Only the half in the current event is checked; the half in the other event never makes
        // an offset count as inside.
        if (thisAction != null) {
            return thisAction.isInsideAction(offset, length);
        } else {
            return false;
        }
    }
    /**
     * 
     * @see com.ibm.etools.qev.actions.Action#isDeleted()
     */
    public boolean isDeleted() {
        // Deletion is judged by the half in the current event only.
        if (thisAction != null) {
            return thisAction.isDeleted();
        }
        else {
            return false;
        }

    }
    
    /*****************************************/
    /*** Override from SimpleTextInsertAction */
    /*****************************************/

    /**
	 * Override from superclass. Set the document on the sub actions.
	 * 
	 * @param doc
	 *            The document to set.
	 */
    public void setDocument(IDocument doc) {
        super.setDocument(doc);
        // Before setEvent() has created the sub actions, only this object keeps the document.
        // init() sends it on later.
        if (thisAction != null && otherAction != null) {
            thisAction.setDocument(doc);
            // we can only insert the second part if we are given a live page
            if (this.isUsingLiveDocument()) {
                    otherAction.setDocument(doc);
            }
            else {
                Debug.trace("actions", "Not using live document. Rollover action cannot be used");  //$NON-NLS-1$//$NON-NLS-2$
            }
        }
    }
    /**
     * This returns the content string for this part of the action.
     * 
     * @return String
     */
    public String getContentString() {
        // The user sees and edits the template of the current event's half, not the combined
        // template of this class.
        if (thisAction != null) {
            return thisAction.getContentString();
        }
        else {
            return super.getContentString();
        }
    }


    /**
     * Override from superclass. Inserts this part of the action at the offset
     * and the other part at the end of the other event's script.
     * 
     * @see com.ibm.etools.qev.actions.SimpleTextInsertAction#insert(int, IActionDetector)
     */
    public void insert(int offset, IActionDetector extractor) {
        // The method does nothing unless there is a document and setEvent() found a proper mouse
        // event.
        if (getDocument() != null && thisAction != null && otherAction != null) {
            // save resources with model state recorder
            
            IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(getDocument());
            if (sm != null) {
                sm.beginRecording(this);
            }
            // insert this part of the action
            
            thisAction.insert(offset, extractor);
            // insert additional script into the head
            insertScriptHead(getEvent(), getDocument());
            // Add a script tag to the other event if not present
            if (!getOtherEvent().isScripted()) {
                // This creates an empty script for the other event so that it has a script
                // position to append to.
                getOtherEvent().getEventUpdater().forceCreate(getOtherEvent(),"",getOtherEvent().getLanguage(), null); //$NON-NLS-1$
            }
            // insert second part of action at end of script tag
            Position otherScriptPos = getOtherEvent().getScriptPosition();
            // Position example: a script at offset 120 with length 30 gives offset 150, just past
            // its last character.
            int otherOffset = otherScriptPos.getOffset() + otherScriptPos.getLength();
            otherAction.insert(otherOffset, extractor);
            // set image name on the image tag
            ActionVariable imgNameVar = getActionVariable(IMGNAME);
            // The value is read from this object's variable. It is not read from the sub actions
            // that received setVariableValue().
            String nameAttr = imgNameVar.getValue();
            Node node = ((ITagEvent)getEvent()).getNode();
            if (node.getNodeName().equalsIgnoreCase("IMG")) { //$NON-NLS-1$
                // An existing name attribute is kept. The variable's value is written to the tag
                // only when the tag has no name attribute.
                if (node.getAttributes() == null || node.getAttributes().getNamedItem("name") == null) { //$NON-NLS-1$
                    ((Element)node).setAttribute("name",nameAttr); //$NON-NLS-1$
                }
            }
            // end recording so other action can do its thing
            if (sm != null) {
                sm.endRecording(this);
                 sm.releaseFromEdit();
            }
         }
    }
    
    /*
     * Insert the script of both parts of the action: this part at the offset,
     * the other part at the end of the other event's script.
     */
    public void insertMainScript(IEvent e, IDocument doc, int offset) {
        // Unlike insert(), nothing is recorded here and the image tag gets no name.
        if (thisAction != null && otherAction != null) {
            // Assume that insertion starts at offset in file
            thisAction.insertMainScript(e, doc, offset);
            // Add a script tag to the other event if not present
            if (!getOtherEvent().isScripted()) {
                getOtherEvent().getEventUpdater().forceCreate(getOtherEvent(),"",getOtherEvent().getLanguage(), null); //$NON-NLS-1$
            }
            // insert second part of action at end of script tag
            Position otherScriptPos = getOtherEvent().getScriptPosition();
            // The extra -1 makes the insert one character earlier than in insert(). For example,
            // offset 120 with length 30 gives 149.
            int otherOffset = otherScriptPos.getOffset() + otherScriptPos.getLength() - 1;
            otherAction.insertMainScript(getOtherEvent(), doc, otherOffset);
        }
    }
    
	/**
	 * Override from superclass. We have two actions.
	 * 
	 * @see com.ibm.etools.qev.actions.Action#setVariableValue(String, String)
	 */
	public void setVariableValue(String varId, String varValue) {
        // The value is only sent to the two halves, so before setEvent() a value set here is lost.
        if (thisAction != null && otherAction != null) {
            thisAction.setVariableValue(varId,varValue);
            otherAction.setVariableValue(varId,varValue);
        }
    }

	/**
	 * Override from superclass. Figures out if this action is present.
	 */
    public boolean extract(IEvent e, IDocument doc, InfoRegion prefix, InfoRegion postfix) {
        // we have 2 actions to extract.  If the first is successful, start searching
        // for the second in the live page's copy of this event.
        setEvent(e);
        // Setting the event first creates the sub actions, so setDocument() can pass the document
        // on to them.
        setDocument(doc);
        // This throws if the event was not a mouse over or mouse out event, because thisAction is
        // then null.
        boolean subAction1 = thisAction.extract(getEvent(), doc, prefix, postfix);
        if (subAction1 && getOtherEvent().isScripted()) {
            // check if extracted parts are for this action (based on image
            // name)
            String otherScript = getOtherEvent().getScript();
            Position otherEventPos = getOtherEvent().getScriptPosition();
            // Script offsets here are relative to the other event's script text. They are only
            // mapped to document offsets further on.
            InfoRegion start = getDetector().findActionPrefix(otherScript, 0, otherScript.length(), getId());
            while (start != null) {
                // The postfix search starts after the prefix, so a postfix that comes before its
                // prefix is never paired with it.
                InfoRegion end = getDetector().findActionPostfix(otherScript, start.getEndOffset(), otherScript.length() - start.getEndOffset(),
                        getId());
                if (end != null) {
                    // now have to map the script start and end regions to the
                    // doc since they're relative to the script
                    InfoRegion start2 = new InfoRegion(otherEventPos.getOffset() + start.getOffset(), start.getLength(), start.getInfo());
                    InfoRegion end2 = new InfoRegion(otherEventPos.getOffset() + end.getOffset(), end.getLength(), end.getInfo());
                    if (isUsingLiveDocument()) {
                        boolean subAction2 = otherAction.extract(getOtherEvent(), doc, start2, end2);
                        if (subAction2) {
                            // check name info
                            String otherImgName = otherAction.getVariableValue(IMGNAME);
                            String thisImgName = thisAction.getVariableValue(IMGNAME);
                            // A half in the other event only counts if it names the same image.
                            // Rollovers for different images may share one event.
                            if (thisImgName != null && thisImgName.equals(otherImgName)) {
                                return true;
                            }
                        }
                        // keep looking for anything that might match
                        start = getDetector().findActionPrefix(otherScript, start.getEndOffset(), otherScript.length() - start.getEndOffset(),
                                getId());
                    }
                    else {
                        // not a live document; stop searching
                        start = null;
                    }
                }
                else {
                    // no matching postfix; stop searching
                    start = null;
                }
            }
            return false;
        }
        else {
            return false;
        }
    }
    
    /**
     * Overridden behavior.  One action
     * does just the prefix, and the other the postfix.  So they may be
     * in different places.
     * 
     * @see com.ibm.etools.qev.actions.SimpleTextInsertAction#extract(IEvent, IDocument, int, int)
     */
	public boolean extract(IEvent e, IDocument doc, int offset, int length) {
        // we have 2 actions to extract.  If the first is successful, start searching
        // for the second in the live page's copy of this event.
        setEvent(e);
        setDocument(doc);
        boolean subAction1 = thisAction.extract(getEvent(), doc, offset, length);
        if (subAction1 && getOtherEvent().isScripted()) {
            // The return value is discarded.
            getOtherEvent().getScript();
            Position otherEventPos = getOtherEvent().getScriptPosition();
            if (isUsingLiveDocument()) {
            // find all unique image names and compare this.
                int currentOffset = otherEventPos.getOffset();
                int currentLength = otherEventPos.getLength();
                // guard against infinite loop--just in case
                while (currentOffset < (otherEventPos.getOffset() + otherEventPos.getLength())) {
                    boolean subAction2 = otherAction.extract(getOtherEvent(), doc, currentOffset, currentLength);
                    if (subAction2) {
                        // match on image name
                        String otherImgName = otherAction.getVariableValue(IMGNAME);
                        String thisImgName = thisAction.getVariableValue(IMGNAME);
                        if (thisImgName != null && thisImgName.equals(otherImgName)) {
                            return true;
                        }
                        // Lots of assumptions here.  Do this to make sure we don't find
                        // the same thing again.
                        currentOffset += otherAction.getContentString().length();
                        currentLength -= otherAction.getContentString().length();
                    }
                    else {
                        // nothing more found; stop searching
                        currentOffset = otherEventPos.getOffset() + otherEventPos.getLength();
                    }
                }            
            }
            // can't get anywhere
            return false;
        }
        else {
            return false;
        }
    }
    /**
     * Override.  Concatenate vars together.
     * @see com.ibm.etools.qev.actions.Action#getVariables()
     */
    public List getVariables() {
        // The list contains the variables of both halves. The image name appears twice because
        // each half declares it.
        if (thisAction != null && otherAction != null) {
            List varList = new ArrayList(thisAction.getVariables());
            varList.addAll(otherAction.getVariables());
            return varList;
        }
        else {
            return super.getVariables();
        }
    }
}
