/*
 * A compound HTML command that does all its work when constructed. First it loads an on-demand
 * feature for the given operation. Then it appends a taglib-creation command driven by the
 * properties map, and finally one insertion command per factory. Because of this append order, the
 * taglib step precedes every tag insertion. Factories that act as head-element filters get a
 * head-object insertion; all others are inserted as child nodes.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedataview.commands.InsertNodeAsChildCommand;
import com.ibm.etools.webtools.wdotags.feature.WDODataFeatureOperation;
import com.ibm.etools.webtools.wdotags.util.internal.CommandUtil;

import java.util.Map;

/**
 * A command that inserts the VCT and taglib
 */
public class InsertVctAndTaglibCommand extends CompoundHTMLCommand {

	/**
	 * The edit domain passed to the constructor.
	 */
	protected HTMLEditDomain fActionTarget;

	/**
	 * InsertVctAndTaglibCommand constructor 
	 */
	public InsertVctAndTaglibCommand(String label, HTMLEditDomain domain, Map properties, WDODataFeatureOperation operation, CustomTagFactory[] factorys) {
		super(label);
		fActionTarget = domain;
		createCommand(domain, properties, operation, factorys);
	}
	/**
	 * Wraps the single factory in a one-element array.
	 */
	public InsertVctAndTaglibCommand(String label, HTMLEditDomain domain, Map properties, WDODataFeatureOperation operation, CustomTagFactory fac) {
		this(label, domain, properties, operation, new CustomTagFactory[]{fac});
	}

	/**
	 * Passes a null feature operation on to onDemandLoadFeature.
	 */
	public InsertVctAndTaglibCommand(String label, HTMLEditDomain domain, Map properties, CustomTagFactory fac) {
		this(label, domain, properties, null, new CustomTagFactory[]{fac});
	}

	protected void createCommand(HTMLEditDomain domain, Map properties, WDODataFeatureOperation operation, CustomTagFactory fac){
		createCommand(domain, properties, operation, new CustomTagFactory[]{fac});
	}
	
	protected void createCommand(HTMLEditDomain domain, Map properties, WDODataFeatureOperation operation, CustomTagFactory[] fac){
		// The feature load happens during construction, before any command is appended.
		CommandUtil.onDemandLoadFeature(operation, domain.getDialogParent());
		
		// the taglib command is appended before the tag commands
		CommandUtil.addCreateTagLibCommand(properties,this,domain);
		
		
		// Factories are appended in array order; an empty array adds no tag commands.
		for(int i=0; i<fac.length; i++){
			
		CustomTagFactory factory = fac[i];
		if (factory instanceof HeadElementModifier.ElementFilter) {
			
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			// The head insertion uses the domain's selection mediator.
			cmd.setSelectionMediator(domain.getSelectionMediator());
			cmd.setElementFilter((HeadElementModifier.ElementFilter) factory);
			append(cmd);
		} else {
			// Factories that are not head filters are inserted as child nodes.
			append(new InsertNodeAsChildCommand(factory));
		}
		}
		
	}
	
}
