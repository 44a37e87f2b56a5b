package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Generator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This class contains a single public method for hooking up an ICodeGenNode and delegating to a vendor-supplied generator.
 * 
 * This class consults with ICodeGenerationProvider classes.  If a single generator request is vetoed by a provider, this can stop the remaining
 * generators.
 */
public class DelegatingGenerator extends JsfGeneratorBase {

	/**
	 * Providers are read from the registry on each call to perform, so none are cached here.
	 */
	public DelegatingGenerator(){ 
		super();
	}	
	
	/**
	 * Providers are asked in registry order. Intent 1 hands the whole job to that provider's
	 * generator and returns its result. Intent 2 shows a notice and stops asking further
	 * providers. Any other intent moves on to the next provider.
	 */
	public String perform( ICodeGenNode node ) {
		Iterator iter = ExtensionRegistry.getRegistry().getCodeGenerationProviders().iterator();
		boolean interupted = false;
		while( iter.hasNext() && interupted == false ){
			ICodeGenerationProvider provider = (ICodeGenerationProvider)iter.next();
			switch( provider.getGeneratorIntent( node )){
				case 1:
					// Exit and delegate
					Generator gen = provider.getGenerator( node );
					// Nothing is done here after delegating. Any state this class would set up
					// must be handled by the returned generator.
					return gen.perform( node );
				case 2:
					// Short circuit generation with notice to user
					interupted = true;
					MessageDialog.openInformation(((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getDialogParent(), ResourceHandler.getString("DelegatingGenerator.Prohibited"), ResourceHandler.getString("DelegatingGenerator.ProhibitedInfo"));	//$NON-NLS-2$ //$NON-NLS-1$
				default:
			}
		}
		// An empty result means no provider took the node, or generation was vetoed.
		return "";
			
	}
}
