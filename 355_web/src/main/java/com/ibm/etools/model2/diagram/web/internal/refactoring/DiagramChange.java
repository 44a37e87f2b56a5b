/*
 * Writes new string property values onto one diagram element as a refactoring change. perform
 * first records the element's current value for each key. It then applies the new values inside a
 * model update without undo and returns another DiagramChange holding the recorded values, which
 * acts as the undo change. isValid always reports OK, and initializeValidationData does nothing.
 */
package com.ibm.etools.model2.diagram.web.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.Adaptable;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class DiagramChange extends Change {

    private final IPropertyHolder node;

    /**
     * Maps property names to the strings to store. The map is kept by reference and read only when
     * perform runs.
     */
    private final Map<String, String> propertyValueMap;

    public DiagramChange(IPropertyHolder node, Map<String, String> propertyValueMap) {
        this.node = node;
        this.propertyValueMap = propertyValueMap;
    }

    @Override
    public Object getModifiedElement() {
        return node;
    }

    @Override
    public String getName() {
        return Messages.DiagramChange_UpdateElementNames;
    }

    @Override
    public void initializeValidationData(IProgressMonitor pm) {
        // no-op
    }

    @Override
    public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        return RefactoringStatus.create(Status.OK_STATUS);
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        // Old values are read before any update so that the returned change can restore them. For
        // example, the map {web.path.key=/new/a.jsp} on a node holding /old/a.jsp yields an undo
        // change with {web.path.key=/old/a.jsp}.
        Map<String, String> orig = new HashMap<String, String>();
        Iterator<Map.Entry<String, String>> iterator = propertyValueMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            orig.put(key, WebProvider.getStringProperty(key, node));
        }
        ModelUpdateUtils.updateModelNoUndo(node.eResource(), new Runnable(){
            public void run() {
                for(Map.Entry<String, String> entry: propertyValueMap.entrySet()){
                    WebProvider.updateStringProperty(entry.getKey(), entry.getValue(), node);
                    // clean up caches.
                    if(node instanceof Adaptable){
                        ((Adaptable)node).removeAdapter(ILink.class);
                        ((Adaptable)node).removeAdapter(IFile.class);
                    }
                }
            }
        }, false);
        return new DiagramChange(node, orig);
    }
}
