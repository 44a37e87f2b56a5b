/*
 * Builds design-time EL symbols for the managed beans declared in a project's JSF application
 * configuration, keeping only beans whose scope text is "dependent" or "conversation". getSymbols
 * finds the file behind an adaptable context and passes its project to getJCDIBeanSymbols. That
 * method turns each matching bean into a bean-instance symbol with an HTML description and, when
 * the bean class resolves in the Java project, a type descriptor. getJCDIBeanSymbol reruns the
 * whole scan and picks a symbol by name.
 */
package com.ibm.etools.jsf.designtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IBeanInstanceSymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.designtime.symbols.DefaultBeanSymbolSourceProvider;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;

public class JCDIBeanSymbolResolver extends DefaultBeanSymbolSourceProvider {

	/**
	 * When no file can be derived from the context, the shared empty array is returned rather than
	 * null.
	 */
	public ISymbol[] getSymbols(IAdaptable context) {
		IFile file = FileContextUtil.deriveIFileFromContext(context);
		if (file != null) {
			IProject myProject = file.getProject();
			List namedBeans = getJCDIBeanSymbols(myProject);
			// Using the empty array as the template makes toArray return a new ISymbol array sized
			// to the list.
			return (ISymbol[]) namedBeans.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
		} else {
			return ISymbol.EMPTY_SYMBOL_ARRAY;
		}
	}

	/**
	 * Returns an empty list when the project has no config manager; otherwise symbols appear in
	 * the order the manager yields its beans.
	 */
	public List getJCDIBeanSymbols(IProject iProject) {
		final List symbols = new ArrayList();

		final IJSFAppConfigManager configManager = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(iProject);
		if (configManager != null) {
			for (final Iterator aIt = configManager.getManagedBeans().iterator(); aIt.hasNext();) {
				final ManagedBeanType bean = (ManagedBeanType) aIt.next();

				// Only beans with dependent or conversation scope are taken

				if (bean.getManagedBeanScope().getTextContent().equals("dependent")
						|| bean.getManagedBeanScope().getTextContent().equals("conversation")) {
					final String name = bean.getManagedBeanName().getTextContent();



					// Because the bean already passed the scope comparison, its scope text is
					// non-null, so this string always holds at least the Scope paragraph.
					final String detailedDescription = addProposalInfo(bean);

					final IBeanInstanceSymbol symbol = SymbolFactory.eINSTANCE.createIBeanInstanceSymbol();
					symbol.setName(name);
					if (detailedDescription.length() > 0)
						symbol.setDetailedDescription(detailedDescription);
					// Marks the symbol as coming from managed-bean configuration.
					symbol.setRuntimeSource(ERuntimeSource.MANAGED_BEAN_SYMBOL_LITERAL);

					try {
						final IJavaProject javaProject = JavaCore.create(iProject);
						final String typeName = bean.getManagedBeanClass() != null
								? bean.getManagedBeanClass().getTextContent() : "";
						final IType type = javaProject.findType(typeName);
						// If no type is found, the symbol is still added, only without a type
						// descriptor.
						if (type != null) {
							final IJavaTypeDescriptor2 javaTypeDescriptor = SymbolFactory.eINSTANCE
									.createIJavaTypeDescriptor2();
							javaTypeDescriptor.setType(type);
							symbol.setJavaTypeDescriptor(javaTypeDescriptor);
						}
					} catch (final JavaModelException e) {
					}
					// A JavaModelException during the lookup is swallowed, so the symbol is added
					// untyped as well.
					symbols.add(symbol);

				}

			}
		}
		return symbols;
	}

	/**
	 * Each paragraph is emitted only when its text is present, and all description elements are
	 * joined with no separator into one paragraph. For example, name "cart", class "a.Cart", scope
	 * "dependent" and no descriptions give "<p><b>Name: </b>cart</p><p><b>Type: </b>a.Cart
	 * </p><p><b>Scope: </b>dependent</p>".
	 */
	private String addProposalInfo(ManagedBeanType bean) {
		final StringBuilder proposalInfo = new StringBuilder();
		String info = bean.getManagedBeanName() != null ? bean.getManagedBeanName().getTextContent() : null;
		if (null != info) {
			proposalInfo.append("<p><b>Name: </b>").append(info).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		info = bean.getManagedBeanClass() != null ? bean.getManagedBeanClass().getTextContent() : null;
		if (null != info) {
			proposalInfo.append("<p><b>Type: </b>").append(info).append(" </p>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		info = bean.getManagedBeanScope() != null ? bean.getManagedBeanScope().getTextContent() : null;
		if (null != info) {
			proposalInfo.append("<p><b>Scope: </b>").append(info).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		final StringBuilder description = new StringBuilder();
		for (final Iterator it = bean.getDescription().iterator(); it.hasNext();) {
			final DescriptionType descType = (DescriptionType) it.next();
			info = descType.getTextContent();
			if (null != info) {
				description.append(info);
			}
		}
		if (description.length() > 0) {
			proposalInfo.append("<p><b>Description: </b>").append(description).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return proposalInfo.toString();
	}

	/**
	 * Rebuilds every symbol on each call, returns the first one whose name equals the given name,
	 * and returns null when none matches.
	 */
	public ISymbol getJCDIBeanSymbol(IAdaptable context, String name)
	{
		ISymbol symbol = null;

		ISymbol[] symbols = getSymbols(context);
		for (int i = 0; (symbols != null && i < symbols.length); i++)
		{
			if (symbols[i].getName().equals(name))
			{
				symbol = symbols[i];
				break;
			}
		}

		return symbol;
	}


}
