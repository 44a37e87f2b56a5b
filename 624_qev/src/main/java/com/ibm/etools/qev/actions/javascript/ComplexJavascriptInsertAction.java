package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.IActionDetector;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.ArrayList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Text insert action that also inserts functions and global variables
 * into a script tag in the page head.
 */
public class ComplexJavascriptInsertAction extends SimpleTextInsertAction {
    /**
     * A pair of name and script text. The name is used to find out whether the page already
     * defines the item, and the text is what gets inserted.
     */
    protected class FunctionVarItem {
        private String name;
        private String contents;
        public FunctionVarItem(String n, String c) {
            name = n;
            contents = c;
        }
        public String getContents() {
            return contents;
        }
        public String getName() {
            return name;
        }
        public void setContents(String value) {
            contents = value;
        }
        public void setName(String value) {
            name = value;
        }
    }

    /**
     * Used before and after the text in every script element this class creates.
     */
    protected String lineDelimiter = "\n"; //$NON-NLS-1$
    private ArrayList functions;
    private ArrayList globalVars;

public ComplexJavascriptInsertAction(String id) {
    super(id);
}

public void addFunction(FunctionVarItem f) {
    getFunctions().add(f);
}

public void addGlobalVar(FunctionVarItem v) {
    getGlobalVars().add(v);
}

/**
 * Created on first use, so subclasses can add items from their constructors.
 */
public ArrayList getFunctions() {
    if (functions == null)
        functions = new ArrayList();

    return functions;
}

public ArrayList getGlobalVars() {
    if (globalVars == null)
        globalVars = new ArrayList();

    return globalVars;
}

private StringBuffer getFunctionsInsertString(EventsDocumentAdapter pageInfo) {
    /* If pageInfo is null then it is assumed that each function needs to be inserted.
     * The return value is the StringBuffer containing the functions that need to be inserted
     * in the live page
     */
    StringBuffer toInsert = new StringBuffer();

    if (!getFunctions().isEmpty()) {
        for (int i = 0; i < getFunctions().size(); i++) {
            FunctionVarItem item = (FunctionVarItem) getFunctions().get(i);
            // An item is added only if the page does not already have it in a script tag. With a
            // null pageInfo, every item is added.
            if (pageInfo == null || !pageInfo.isInScriptTag(item.getName()))
                toInsert.append(item.getContents());
        }
        return toInsert;
    } else
        return toInsert;

}

private StringBuffer getGlobalVarsInsertString(EventsDocumentAdapter pageInfo) {
    /* If pageInfo is null then it is assumed that each variable needs to be inserted.
     * The return value is the StringBuffer containing the variables that need to be inserted
     * in the live page
     */
    StringBuffer toInsert = new StringBuffer();

    if (!getGlobalVars().isEmpty()) {
        for (int i = 0; i < getGlobalVars().size(); i++) {
            FunctionVarItem item = (FunctionVarItem) getGlobalVars().get(i);
            // Same rule as for functions, but the page is checked for a variable name.
            if (pageInfo == null || !pageInfo.isInScriptTagVar(item.getName()))
                toInsert.append(item.getContents());
        }
        return toInsert;
    } else
        return toInsert;

}

public void insertScriptHead(IEvent e, IDocument doc) {
    Debug.trace("actions", "insertAdditionalScript-inserting into event doc"); //$NON-NLS-1$ //$NON-NLS-2$
    
    // If no model is open for the document, nothing is put in the head.
    IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(doc);
    EventsDocumentAdapter pageInfo = null;

    IDOMModel xmlModel = (IDOMModel) sm;
    if (sm != null) {
        IDOMDocument document = xmlModel.getDocument();
        pageInfo = (EventsDocumentAdapter) document.getAdapterFor(EventsDocumentAdapter.class);

        // Variables are put before functions in the text, so any function can use them.
        StringBuffer toInsert = getGlobalVarsInsertString(pageInfo);
        toInsert.append(getFunctionsInsertString(pageInfo));

        // An empty result adds no script element at all.
        if (toInsert.length() > 0)
            insertHead(toInsert.toString(), xmlModel);
        // This releases the edit reference taken above.
        sm.releaseFromEdit();
    }
}

private Element createScriptNode(Document domDoc, String text, boolean commented) {
    // create the new node
    Element newScriptNode = domDoc.createElement("SCRIPT"); //$NON-NLS-1$
    newScriptNode.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
    if (text == null)
        text = new String();
    String toInsert = new StringBuffer(String.valueOf(lineDelimiter)).append(text).append(lineDelimiter).toString();
    if (commented) {
        // The text is wrapped in HTML comment markers with a script line comment on the closing
        // one. The resulting text is newline, <!--, newline, text, newline, //-->, newline.
        toInsert = new StringBuffer(String.valueOf(lineDelimiter)).append("<!--").append(lineDelimiter).append(text).append(lineDelimiter).append("//-->").append(lineDelimiter).toString(); //$NON-NLS-2$ //$NON-NLS-1$
    }
    Text textNode = domDoc.createTextNode(toInsert);
    newScriptNode.appendChild(textNode);
    return newScriptNode;
}

protected void insertHead(String text, IDOMModel model) {
    // insert a commented script tag into the page head
    IDOMDocument domDoc = model.getDocument();
    DocumentQuery query = (DocumentQuery) ((INodeNotifier) domDoc).getAdapterFor(DocumentQuery.class);

    if (query != null) {
        // The return value is not used; the call asks for a head to be found or created, creating
        // one unless the document is a fragment.
        query.getHeadCorrespondentNode(domDoc, !query.isFragment(domDoc));
        // get the correct position to insert
        DocumentQuery.InsertionTarget target;
        target = query.getHeadInsertionTarget(domDoc);
        if (target != null) {
            Node newScriptNode = createScriptNode(domDoc, text, true);
            // do the insertion    
            target.getParent().insertBefore(newScriptNode, target.getRef());
        }
    }
}
public void insertMainScript(IEvent e, IDocument doc, int offset) {
    // The head is filled first, then the body. There is no recording around the two, unlike
    // insert().
    insertScriptHead(e, doc);
    insertScriptBody(e, doc, offset, false, null);
}

public void insert(int offset) {
    insert(offset, null);
}

public void insert(int offset, IActionDetector extractor) {
    // save resources with model state recorder
    if (getDocument() != null) {
        // save resources with model state recorder
        
        IStructuredModel sm = StructuredModelManager.getModelManager().getExistingModelForEdit(getDocument());
        if (sm != null) {
            sm.beginRecording(this);
        }

        //      Insert additional script code in the body
        insertScriptBody(getEvent(), getDocument(), offset, true, extractor);

        //  Insert additional functions and variables.
        // check that the live page information exists.  If it does, pass to
        // the insertAdditionalScript to eliminate redundant function/variables insertion
        insertScriptHead(getEvent(), getDocument());

        // end recording so other action can do its thing
        if (sm != null) {
            // Recording is ended before the model is released, so the release comes last, as in
            // the subclass.
            sm.endRecording(this);
        }
        if (sm != null) {
            sm.releaseFromEdit();
        }
    }
}
}
