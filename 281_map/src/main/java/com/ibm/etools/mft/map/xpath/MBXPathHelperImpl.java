package com.ibm.etools.mft.map.xpath;

import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.util.CustomESQLUtils;
import com.ibm.etools.mft.map.util.ESQLUtils;
import com.ibm.msl.mapping.CustomImport;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.codegen.IVariableNameHandler;
import com.ibm.msl.mapping.xml.util.XMLMappingUtils;
import com.ibm.msl.mapping.xslt.codegen.generators.EclipseXPathHelperImpl;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathModelOptions;
import com.ibm.msl.xml.xpath.lang.FunctionDefinition;
import com.ibm.msl.xml.xpath.lang.FunctionDefinitionImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class MBXPathHelperImpl extends EclipseXPathHelperImpl {

    @Override
    public void setupExpressionContext(Mapping mapping, IVariableNameHandler variableNameHandler, IXPathModel xpathModel) {
        // The superclass must populate the context first; the ESQL functions are added on top of
        // its function list.
        super.setupExpressionContext(mapping, variableNameHandler, xpathModel);

        List<FunctionDefinition> esqlFunctions = this.getEsqlFunctions(mapping);
        List<FunctionDefinition> availableFunctions = xpathModel.getExpressionContext().getFunctionDefinitions();
        // This appends to the list held by the expression context, so the ESQL routines become
        // visible to XPath validation alongside the functions the superclass registered.
        availableFunctions.addAll(esqlFunctions);
    }

    /**
     * Builds one function definition per callable routine of every ESQL import of the map's root;
     * an empty list results when there are no imports.
     */
    private List<FunctionDefinition> getEsqlFunctions(Mapping mapping) {
        List<FunctionDefinition> esqlFunctions = new ArrayList<FunctionDefinition>();

        MappingRoot mappingRoot = ModelUtils.getMappingRoot(mapping);
        IProject project = XMLMappingUtils.getProject(mappingRoot);
        List<CustomImport> esqlImports = CustomESQLUtils.getESQLImports(mappingRoot);
        for (CustomImport esqlImport : esqlImports) {
            Namespace esqlNamespace = ModelUtils.getExtensionNamespace(esqlImport);
            // Imports without an extension namespace contribute no functions.
            if (esqlNamespace != null) {
                String prefix = esqlNamespace.getPrefix();
                // A missing or empty prefix yields bare routine names; otherwise the colon is
                // appended here, so "ns" plus routine "calc" gives "ns:calc".
                if (prefix == null || prefix.length() == 0) {
                    prefix = "";
                } else {
                    prefix += ':';
                }
                List<EsqlRoutineProxy> routines = ESQLUtils.getCallableRoutines(project, esqlImport.getLocation());
                for (EsqlRoutineProxy routine : routines) {
                    FunctionDefinition functionDefinition = new FunctionDefinitionImpl(prefix + routine.getName());
                    functionDefinition.setReturn(routine.getReturnType());
                    Vector<EsqlParamDeclProxy> arguments = routine.getArguments();
                    // Argument types keep declaration order, so a routine with two parameters
                    // yields a two-element array matched by position.
                    String[] argTypes = new String[arguments.size()];
                    int i = 0;
                    for (EsqlParamDeclProxy argument : arguments) {
                        argTypes[i++] = argument.getType();
                    }
                    functionDefinition.setArgs(argTypes);
                    esqlFunctions.add(functionDefinition);
                }
            }
        }

        return esqlFunctions;
    }

    @Override
    public XPathModelOptions createXPathModelOptionsForXMLMap(Mapping mapping, String mapName) {
        XPathModelOptions retValue = super.createXPathModelOptionsForXMLMap(mapping, mapName);
        // Calls using the "esql" prefix skip function validation, since their definitions come
        // from ESQL routines rather than the XPath library.
        retValue.addFunctionValidationBypassedPrefix("esql");
        return retValue;
    }

}
