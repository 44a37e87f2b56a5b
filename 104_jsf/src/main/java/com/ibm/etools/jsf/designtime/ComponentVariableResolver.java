/*
 * Resolves design-time EL variables, supplying its own component-instance symbols for 'component',
 * the 'value' and 'now' pseudo variables, and the request, session and application scopes and
 * request parameters. Each such symbol keeps the external context key, which the method and
 * property resolvers later turn back into the page file they parse. Scope variables reuse the name
 * and type of the inherited symbol but are rewrapped so that the property resolver's scope
 * handling applies to them. Listing all variables adds 'component', 'value' and 'now' to the
 * inherited list only when the page's project enables them.
 */
package com.ibm.etools.jsf.designtime;

import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.symbol.internal.impl.IInstanceSymbolImpl;
import org.eclipse.jst.jsf.designtime.context.DTFacesContext;
import org.eclipse.jst.jsf.designtime.internal.symbols.ConfigBasedDTVariableResolver;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;

/**
 * A resolver for the composite component variable 'component', the
 * pseudo variables 'value' and 'now', and the scope variables.
 */

public class ComponentVariableResolver extends ConfigBasedDTVariableResolver 
{
    public static final String ID = "com.ibm.etools.jsf.variableresolver.extended"; //$NON-NLS-1$
    public static final String VALUE = "value"; //$NON-NLS-1$
    public static final String NOW = "now"; //$NON-NLS-1$
    
    @Override
    public ISymbol resolveVariable(DTFacesContext context, String name, IAdaptable externalContextKey)
    {
        // Suffix matching means any name ending in component gets the composite symbol, and this
        // test runs before the scope and pseudo variable checks.
        if (name != null && name.endsWith("component")) { //$NON-NLS-1$
            return getCompositeSymbol(externalContextKey);
        }
        if (name != null && (name.equals("requestScope") || name.equals("sessionScope") || 
           name.equals("applicationScope") || name.equals("param"))){
            ISymbol superSymbol = super.resolveVariable(context, name, externalContextKey);
            // Only an inherited instance symbol is rewrapped: its name and type descriptor are
            // copied onto a new component-instance symbol that carries the context key.
            if (superSymbol!=null && superSymbol instanceof IInstanceSymbolImpl){
                IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
                IInstanceSymbolImpl superSymbol2 = (IInstanceSymbolImpl)superSymbol;
                symbol.setName(superSymbol2.getName());
                symbol.setTypeDescriptor(superSymbol2.getTypeDescriptor());
                return symbol;
            }
            // A null or other kind of inherited symbol is returned unchanged.
            return superSymbol;
        }
        // This test and the next also match by suffix, so any name ending in value or now takes
        // these branches.
        if (name != null && name.endsWith(VALUE)) {
            return getValueSymbol(externalContextKey);
        }
        if (name != null && name.endsWith(NOW)) {
            return getNowSymbol(externalContextKey);
        }
        // Null names and all remaining names go to the inherited resolver.
        return super.resolveVariable(context, name, externalContextKey);
    }
    
    @Override
    public ISymbol[] getAllVariables(DTFacesContext facesContext, IAdaptable externalContextKey)
    {
        // Inherited variables are listed first, followed by the extra ones the project enables.
        List<ISymbol> allSymbols = new ArrayList<>();
        ISymbol[] superSymbols = super.getAllVariables(facesContext,externalContextKey);
        for (int i=0;i<superSymbols.length;i++)
        {
            allSymbols.add(superSymbols[i]);
        }
        //add 'component' variable
        IFile file = FileContextUtil.deriveIFileFromContext(externalContextKey);
        // When no file can be derived from the key, only the inherited variables are returned.
        if (file!=null){
            IProject project = file.getProject();
            // 'component' is offered only in composite projects, while 'value' and 'now' are
            // offered only when the project's tag-mode check passes.
            if (JsfProjectUtil.isCompositeProject(project))
                allSymbols.add(getCompositeSymbol(externalContextKey));
            
            if (JsfTagModeUtil.isUsingIbmTags(project)){
                allSymbols.add(getValueSymbol(externalContextKey));
                allSymbols.add(getNowSymbol(externalContextKey));
            }
        }
        return allSymbols.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
    }
    /**
     * A new 'component' symbol is built on each call; its type descriptor holds a fixed signature
     * string rather than a Java type, and its members come from the page through the property and
     * method resolvers.
     */
    private ISymbol getCompositeSymbol(IAdaptable externalContextKey)
    {
        IJavaTypeDescriptor2 typeDesc = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
        typeDesc.setTypeSignatureDelegate("dummy");
        // The context key stored here is what the property and method resolvers read back to
        // locate the JSP.
        IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
        symbol.setName("component"); //$NON-NLS-1$
        symbol.setTypeDescriptor(typeDesc);
        return symbol;
    }
    
    /**
     * returns the symbol for the pseudo variable 'value'
     * 
     * <pre>#{value}</pre>
     * 
     * typed as String
     * 
     * @param externalContextKey
     * @return symbol
     */
    private ISymbol getValueSymbol(IAdaptable externalContextKey)
    {
        // create a String type descriptor (hardcoded)
        IJavaTypeDescriptor2 typeDesc = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
        // The String signature set here is what the 'value' variable reports as its type.
        typeDesc.setTypeSignatureDelegate("Ljava.lang.String;");
        IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
        
        symbol.setName(VALUE);
        symbol.setTypeDescriptor(typeDesc);
        return symbol;
    }
    
    /**
     * returns the symbol for the pseudo variable 'now'
     * 
     * <pre>#{now}</pre>
     * 
     * typed as Long
     * 
     * @param externalContextKey
     * @return symbol
     */
    private ISymbol getNowSymbol(IAdaptable externalContextKey) 
    {
        // create a Long type descriptor (hardcoded)
        IJavaTypeDescriptor2 typeDesc = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
        // The Long signature set here is what the 'now' variable reports as its type.
        typeDesc.setTypeSignatureDelegate("Ljava.lang.Long;");
        IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
        
        symbol.setName(NOW);
        symbol.setTypeDescriptor(typeDesc);
        return symbol;
    }
    
}
