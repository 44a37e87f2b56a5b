/*
 * Provides the fallback item verifier for configurations: it reports no problems, accepts every
 * request, and finds dependencies by walking the model. A configuration's dependencies come from
 * the contents of the RAD base it wraps. Each child's configuration is looked up in the enclosing
 * project configuration, and only those that exist are kept. Subclasses override verify and, where
 * needed, the dependency lookup.
 */
package com.ibm.etools.rad.templates.verification;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.verification.AbstractItemVerifier;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;

import java.util.Iterator;
import java.util.List;

public class BaseConfigurationItemVerifier extends AbstractItemVerifier{

	public BaseConfigurationItemVerifier(String itemName){
		super(itemName);
	}

    /** reports no problems at this level */
    public EList verify(RefObject element, VerificationRequestDescriptor request)
    {
		// A new empty list is built on each call, so every caller receives its own result object.
		return new EListImpl();
    }

    /** always returns true */
    public boolean doesObeyRequest(VerificationRequestDescriptor request)
	{
		return true;
    }

	/**
	 * Returns the entities this element depends on, i.e. its descendants.
	 */
    public EList getDependenties(RefObject element, VerificationRequestDescriptor request)
    {
		// Dynamic dispatch applies, so a subclass that overrides getDescendant also changes what
		// this method returns.
		return getDescendant(element);
    }

	/**
	 * Returns the configurations of the first-level contents.
	 */
    public EList getDescendant(RefObject element)
    {
		//declare local variables
			EListImpl returnValue        = new EListImpl();
			List contents                = ((RefBaseObject)element).refContains();
			RADBase radBase              = null;
			Configuration configuration  = null;
			RefObject container          = null;
	
		//handle conditional(s) in advance
			//-- verify the RADBase which this config associates
			if (element instanceof Configuration) {
				configuration = (Configuration)element;
				// For a configuration, the children come from the RAD base it wraps, not from the
				// configuration object itself.
				contents = ((RefBaseObject)configuration.getRADBase()).refContains();
			}
			else{
				contents = ((RefBaseObject)element).refContains();
			}
			// The containing entity is the project configuration that the loop below searches for
			// each child's configuration.
			container = (RefObject) ModelUtil.getContainingEntity((Configuration)element);
			
		for (Iterator itr = contents.iterator(); itr.hasNext();) {
			radBase = (RADBase)itr.next();
			// A child with no configuration in that project gives null and is skipped. The result
			// can therefore be shorter than the contents, or empty.
			if ((configuration = ConfigurationUtil.getRADBaseConfiguration((ProjectConfiguration)container, radBase)) != null) {
				returnValue.add(configuration);
			}
		}
	
		return returnValue;
    }
}
