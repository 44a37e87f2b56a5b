/*
 * Creates a new facet tag in the composite interface of the page. finish resolves the prefix bound
 * to the composite namespace, copies the form into fields, and builds a facet tag whose optional
 * attributes appear only when set. One JsfCompoundCommand then touches the implementation tag,
 * adds an interface tag when the page lacks one, and inserts the facet. When restoreRange is set,
 * the command also returns the caret to the start of the implementation tag. The getters return
 * what the last finish read.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.facet;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class NewCompositeFacetDialog extends AbstractCompositeFacetDialog {
    
	private Element el;
    /**
     * Trimmed values and selections captured by finish; they keep null or false until finish gets
     * past the prefix check.
     */
    private String displayName;
    private String name;
    private String description;
    private boolean required;
    private boolean preferred;
    private boolean expert;
    /**
     * Chosen by the caller; when false no range is saved or restored, even if an implementation
     * tag exists.
     */
    private boolean restoreRange;
    
    public NewCompositeFacetDialog(Shell shell, Document page, Node node, boolean restoreRange) {
        super(shell, page, node);
        this.restoreRange = restoreRange;
    }
 
    protected String getTitle() {
        return Messages.CompositeFacetDialog_Define;
    }
    
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.CompositeFacetDialog_Define);
    }
     
    public void finish() {
    	
    	Document doc = getPage();
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
        String prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite");
        // With no prefix for the composite namespace no tag name can be built, so the page and the
        // fields stay unchanged.
        if(prefix == null)
        	return;

            
        name = getContentsComposite().getNameTextField().getText().trim();
        displayName = getContentsComposite().getDisplayName().getText().trim();
        description = getContentsComposite().getDescription().getText().trim();
        required = getContentsComposite().getRequired().getSelection();
        preferred = getContentsComposite().getPreferred().getSelection();
        expert = getContentsComposite().getExpert().getSelection();
        
        Node interfaceNode = findCompositeNode(doc,"interface");
        Node implementationNode = findCompositeNode(doc,"implementation");
        
        //Setup the attribute factory
        CustomTagFactory attrFactory = new CustomTagFactory(prefix+":"+"facet"); 
        // The name is always pushed, the others only when non-empty or checked; for example, name
        // header with only required checked gives prefix:facet with name=header and required=true.
        attrFactory.pushAttribute("name",name);
        if((displayName != null) && !displayName.equals("")){
            attrFactory.pushAttribute("displayName", displayName);
        }
        if((description != null) && !description.equals("")){
            attrFactory.pushAttribute("shortDescription", description);
        }      
        if(required){
            attrFactory.pushAttribute("required", Boolean.TRUE.toString());
        }
        if(preferred){
            attrFactory.pushAttribute("preferred", Boolean.TRUE.toString());
        }
        if(expert){
            attrFactory.pushAttribute("expert", Boolean.TRUE.toString());
        }
        JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.CompositeFacetDialog_Add);
        Range oldRange = null;
        // A range is saved only when the flag is set and an implementation tag exists; it is
        // created from the document cast to DocumentRange.
        if(restoreRange && (implementationNode != null)){
        	//Remember a collapsed range at the start of the implementation tag so it can be restored afterwards
        	oldRange = ((DocumentRange)implementationNode.getOwnerDocument()).createRange();
        	oldRange.setStart(implementationNode,0);
        	oldRange.setEnd(implementationNode,0);
        }
        // Appended first, so the touch runs before the inserts; with no implementation tag nothing
        // is appended.
        touchImplementationTag(compoundCommand,implementationNode);
    	if(interfaceNode == null){
    		//If the interface node doesn't exist, insert a tag for it here
    		Node parent = null;
    		// The new interface tag becomes a sibling of the implementation tag; otherwise it goes
    		// under the edit query's render root, and parent stays null when no query is
    		// available.
    		if(implementationNode != null)
    			parent = implementationNode.getParentNode();
    		else{
    			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
	        	if(query != null)
	        		parent = query.getRenderRootNode(doc,false);
    		}
    		CustomTagFactory interfaceFactory = new CustomTagFactory(prefix+":"+"interface"); 
    		compoundCommand.append(new InsertAsChildCommand(interfaceFactory,parent,false));
    	}
    	// The facet insert follows the optional interface insert within the same command.
    	compoundCommand.append(new InsertAsChildCommand(attrFactory,interfaceNode,true));
    	// The restore is appended last so the caret returns after the inserts have changed the
    	// document.
    	if(oldRange != null)
    		compoundCommand.append(new RestoreRangeCommand(oldRange));
    	compoundCommand.execute();
    	// The implementation node's visualization is refreshed once, after the whole command has
    	// run.
    	VisualizerUtil.refreshNodeVisualization(implementationNode);    	
    }
    
    public Element getElement() {
        return el;
    }
    
    /**
     * Return what the last finish read, or the earlier values if finish stopped at the prefix
     * check.
     */
    public String getName() {
        return name;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public String getDescription() {
        return description;
    }
    
    public boolean isRequired() {
        return required;
    }
    
    public boolean isPreferred() {
        return preferred;
    }
    
    public boolean isExpert() {
        return expert;
    }
}
