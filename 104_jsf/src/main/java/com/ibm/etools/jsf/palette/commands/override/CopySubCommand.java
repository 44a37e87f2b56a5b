/*
 * Gathers JSF details from content being copied so a later paste can use them. For the
 * "oc.copy.addcontents" request on a JSF page, execute scans the copied fragment's elements for
 * JSF tags, recording their prefixes and ids. If anything was found, it then adds project wizard
 * ids and the source project name. Finally it stores the shared data object in the copy contents
 * under the JsfTransfer key.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.override.CommandContext;
import com.ibm.etools.webedit.extension.override.CopyCommandContext;
import com.ibm.etools.webedit.extension.override.SubCommand;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/** Need to collect the JSF specific information. 
 * This includes the wizard ids in effect, the ids
 * of the copied JSF tags and the various prefix-to-uri
 * mappings in use on the page 
 *
 */
public class CopySubCommand implements SubCommand {
    
    /**
     * Filled across the scan and record steps and never reset, so each copy needs a fresh
     * instance.
     */
    private JsfPasteData data = new JsfPasteData();
    
    public void execute(CommandContext context) {
        if (context == null || !(context instanceof CopyCommandContext)) return;
        CopyCommandContext c = (CopyCommandContext) context;
        if (!JsfComponentUtil.isJsfPage(c.getTarget().getActiveModel().getDocument())) return;
        if ("oc.copy.addcontents".equals(c.getRequest())) {
            DocumentFragment fragment = c.getSource();
            if (fragment != null) {
                scanForJsfNodes(fragment, fragment.getOwnerDocument());
                // Any JSF tag found puts an entry into the prefix map, so this is false whenever
                // the scan saw at least one JSF tag.
                if (!data.isEmpty()) {
                    IProject project = JsfProjectUtil.getProjectForPage(
                            (IDOMDocument) c.getSource().getOwnerDocument());
                    recordWizardIds(project);
                    data.setSourceProjectName(project.getName());
                    this.addContents(c);
                }
            }
        }
    }
    
    protected void scanForJsfNodes(Node topNode, Document d) {
        // iterate and find info about jsf nodes
        NodeIterator iter = ((DocumentTraversal) d).createNodeIterator(topNode, 
                NodeFilter.SHOW_ELEMENT , null, false);
        for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
            if (JsfComponentUtil.isJsfTag(n)) {
                // record the prefix
                if (!data.getTaglibUriToPrefixMap().containsValue(n.getPrefix())) {
                    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
                    String uri = mapper.getUriForPrefix(n.getPrefix());
                    data.getTaglibUriToPrefixMap().put(uri, n.getPrefix());
                }
                // The cast holds because the iterator shows only elements; a missing id comes back
                // empty and is skipped.
                String id = ((Element) n).getAttribute("id");
                if (id != null && !"".equals(id)) {
                    data.getTagIds().add(id);
                }
            }
        }
        
    }
    
    protected void recordWizardIds(IProject project) {
        String[] wizardIds = ExtensionRegistry.getRegistry().getAllWizardIds();
        IVirtualComponent component  = ComponentCore.createComponent(project);
        Properties props = component.getMetaProperties();
        for (int i = 0; i < wizardIds.length; i++) {
            // A wizard id counts as in use when the project component's meta properties hold any
            // value under that id.
            if (props.get(wizardIds[i]) != null) {
                data.getWizardIds().add(wizardIds[i]);
            }
        }
    }
    
    protected void addContents(CopyCommandContext context) {
        JsfTransfer transfer = JsfTransfer.getInstance();
        // Keyed by the JsfTransfer singleton, so any earlier data under that key is replaced.
        context.getContents().put(transfer, data);
    }
    

}
