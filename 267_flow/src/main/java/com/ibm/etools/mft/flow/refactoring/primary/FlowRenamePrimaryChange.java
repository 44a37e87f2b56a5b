/*
 * Describes, for the rename preview, the renaming of a flow element to match a new flow file name.
 * The constructor computes the qualified old and new names once. Both text methods return
 * formatted messages only when the change arguments are element-rename arguments, and an empty
 * string otherwise. perform makes no edit and returns null.
 */
package com.ibm.etools.mft.flow.refactoring.primary;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.flow.refactor.FlowRefactorPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.BaseElementChange;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.osgi.util.NLS;

public class FlowRenamePrimaryChange extends BaseElementChange {
    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012. - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
 
    private String oldNameStr;
    private String newNameStr;
    private IFile flowFile;
    
    public FlowRenamePrimaryChange(IElement elem, IFile flowFile, IFile impl) {
        // The new element name keeps the element's namespace and takes the whole new file name,
        // extension included, as its local part.
        super(elem,new QName(elem.getElementName().getNamespace(),impl.getName()));
        this.flowFile = flowFile;
        String ns = elem.getElementName().getNamespace();
        // A null or empty namespace gives no prefix. Otherwise it gets a trailing dot, so
        // namespace a.b with local name Order gives a.b.Order.
        if (ns == null || ns.length() <= 0)
            ns = ""; //$NON-NLS-1$
        else 
            ns += '.';
        // The new name strips the extension, so /P/a/b/Order2.msgflow with namespace a.b gives
        // a.b.Order2.
        oldNameStr = ns + elem.getElementName().getLocalName();
        // The new file name without its extension.
        newNameStr = ns + impl.getFullPath().removeFileExtension().lastSegment();
    }

    public String getChangeDescription() {
        // The cast to Object lets the instanceof test compile whatever the declared return type
        // is.
        if ((Object) super.getChangeArguments() instanceof ElementRenameArguments)
            return NLS.bind(FlowRefactorPluginMessages.FlowRenamePrimaryElementChange_description,oldNameStr,newNameStr);
        return ""; //$NON-NLS-1$
    }

    public String getChangeDetails() {
        // The third argument is the name of the flow file that contains the element.
        if ((Object) super.getChangeArguments() instanceof ElementRenameArguments)
            return NLS.bind(FlowRefactorPluginMessages.FlowRenamePrimaryElementChange_details,new Object[] {oldNameStr,newNameStr, flowFile.getName()});
        return ""; //$NON-NLS-1$
    }

    /**
     * Returns null, so no undo change is offered.
     */
    public Change perform(IProgressMonitor pm) throws CoreException {
        return null;
    }

}
