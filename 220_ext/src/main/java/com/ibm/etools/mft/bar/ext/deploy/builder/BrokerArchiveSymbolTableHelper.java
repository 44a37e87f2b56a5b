/*
 * Reads the builder's dependency graph schema to work out which workspace files a given resource
 * depends on. It first collects the symbols the resource references, then resolves each symbol to
 * the files that publish it.
 */
package com.ibm.etools.mft.bar.ext.deploy.builder;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class BrokerArchiveSymbolTableHelper {

    /**
     * Selects OBJ_ABSOLUTE_URI from Builder.SymbolTable rows whose PUBLIC_SYMBOL equals the
     * argument. With no match the set is empty, and duplicates collapse. The argument must not be
     * null, because toString is called on it.
     */
    public static Set getAbsoluteURIFromReferencedSymbolURI(String referencedSymbolURI) {

        Set result = new HashSet();

        String tableName = "Builder.SymbolTable"; //$NON-NLS-1$
        String[] columnNames = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
        Object[] compareData = { referencedSymbolURI.toString() };
        String selectField = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$

        Object[] obj = URIPlugin.getInstance().getDependencyGraphSchema().select(
            tableName, columnNames, compareData, selectField);

        for (int i = 0; i < obj.length; i++) {
            result.add(obj[i]);
        }
        return result;
    }

    public static Set getDependantFileURIsFromParentFileURI(IResource parentResource) {

        Set dependentAbsoluteURIs = new HashSet();
        
        // For example, a resource at /P/a.bar becomes "platform:/resource/P/a.bar".
        String parentAbsoluteURI = "platform:/resource" + parentResource.getFullPath().toString(); //$NON-NLS-1$
   
        String tableName = "Builder.ReferenceTable"; //$NON-NLS-1$
        String[] columnNames = { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
        Object[] compareData = { parentAbsoluteURI };
        String inColumnName = "REFERENCED_SYMBOL"; //$NON-NLS-1$
      
        // Selects REFERENCED_SYMBOL from Builder.ReferenceTable rows whose OBJ_ABSOLUTE_URI is the
        // parent, which gives the symbols that the parent refers to.
        Object[] dependentsFiles = URIPlugin.getInstance().getDependencyGraphSchema().select(
            tableName, columnNames, compareData, inColumnName);

        Set dependentSymbolFiles = new HashSet();

        // Each String symbol is resolved to the files publishing it. The raw value is also kept so
        // that it can pass the filter below if it is already a resource URI.
        for (int i = 0; i < dependentsFiles.length; i++) {
            if (dependentsFiles[i] instanceof String) {
                String referencedSymbol = (String) dependentsFiles[i];
                dependentSymbolFiles.addAll(getAbsoluteURIFromReferencedSymbolURI(referencedSymbol));
            }
            dependentAbsoluteURIs.add(dependentsFiles[i]);
        }
        dependentAbsoluteURIs.addAll(dependentSymbolFiles);

        Set dependentFiles = new HashSet();

        for (Iterator iter = dependentAbsoluteURIs.iterator(); iter.hasNext();) {
            Object dependent =  iter.next();
            // Keeps only String entries that start with platform:/resource. This drops symbols
            // that did not resolve to a file, and drops non-String values.
            if (dependent instanceof String) {
                String strDependent = (String) dependent;
                if (strDependent.startsWith("platform:/resource")) dependentFiles.add(strDependent); //$NON-NLS-1$
            }
        }
        
        return dependentFiles;
    }

       
}
