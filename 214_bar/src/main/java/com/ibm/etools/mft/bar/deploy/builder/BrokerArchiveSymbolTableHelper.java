/*
 * Queries the dependency graph schema of URIPlugin to find the files a resource depends on.
 * getDependantFileURIsFromParentFileURI reads the symbols the resource references, resolves each
 * through getAbsoluteURIFromReferencedSymbolURI, and keeps only platform resource URIs.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class BrokerArchiveSymbolTableHelper {

    public static Set getAbsoluteURIFromReferencedSymbolURI(String referencedSymbolUri) {
        Set set = new HashSet();
        
        String scopeName = "Builder.SymbolTable"; //$NON-NLS-1$
        // The query gives the PUBLIC_SYMBOL column with the symbol as its criterion and
        // OBJ_ABSOLUTE_URI as the column to return; duplicate values collapse in the set.
        String selectColumns[] = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
        Object criteria[] = new Object[] { referencedSymbolUri.toString() };
        String uriCol = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
        Object values[] = URIPlugin.getInstance().getDependencyGraphSchema().select(scopeName, selectColumns, criteria, uriCol);
        for (int i=0;i < values.length; i++) {
            set.add(values[i]);            
        }
        
        return set;

    }

    public static Set getDependantFileURIsFromParentFileURI(IResource parentResource) {
        Set set = new HashSet();
        
        String scopeName = "Builder.ReferenceTable"; //$NON-NLS-1$
        String selectColumns[] = { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
        // The full path becomes a platform URI used as the criterion; for example,
        // /P/flows/a.msgflow becomes platform:/resource/P/flows/a.msgflow.
        String platformResourceUri = new StringBuilder("platform:/resource").append(parentResource.getFullPath().toString()).toString(); //$NON-NLS-1$
        Object criteria[] = new Object[] { platformResourceUri  };
        String refSymCol = "REFERENCED_SYMBOL"; //$NON-NLS-1$
        Object referencedSymbols[] = URIPlugin.getInstance().getDependencyGraphSchema().select(scopeName, selectColumns, criteria, refSymCol);
        Set depSet = new HashSet();
        for (int i=0;i < referencedSymbols.length; i++) {
            Object refSym = referencedSymbols[i];
            if (refSym instanceof String) {
                depSet.addAll(getAbsoluteURIFromReferencedSymbolURI((String)refSym) );
            }
            
            // The raw referenced symbol and its resolved URIs are both kept; values that are not
            // strings are kept here but dropped by the filter below.
            set.add(referencedSymbols[i]);            
        }
        set.addAll(depSet);
        Set narrowSet = new HashSet();
        for (Iterator i=set.iterator(); i.hasNext();) {
            Object obj = i.next();
            if (obj instanceof String) {
                String platformURI = (String)obj;
                // Only strings with the platform:/resource prefix are kept, so symbols that are
                // not workspace resource URIs are dropped from the result.
                if (platformURI.startsWith("platform:/resource")) { //$NON-NLS-1$
                    narrowSet.add(platformURI);
                }
            }
        }

        return narrowSet;
    }


}
