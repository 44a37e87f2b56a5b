/*
 * Property tester whose containsXSDs property is true only for a decision service file whose model
 * deserializes and whose type is the rule application jar kind. Every other property, receiver or
 * failure gives false. It does not look at the schemas inside the archive.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;

import java.util.logging.Level;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class XSDExtractPropertyTester extends PropertyTester
{

	public XSDExtractPropertyTester()
	{
		super();
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if (property.equals("containsXSDs"))
		{
			if( !(receiver instanceof DecisionServiceFile))
			 	return false;
			
			IFile file = ((DecisionServiceFile) receiver).getFile();
			
			DecisionService ds = null;
			try
			{
                // If deserialization fails, the error is logged with the file's workspace path and
                // the test answers false.
                ds = JAXBUtils.deserialize_DecisionService(file);
            }
            catch (Exception e)
            {
            	String m = NLS.bind(Messages.Error_loading_DecisionService_file, new Object[] { file.getFullPath().toString() });
    			CoreException ce = new CoreException(DecisionServiceUI.createIStatus(e, m));
                DecisionServiceUI.getLogger().log(Level.SEVERE,ce.getLocalizedMessage(), ce);
            	
                return false;
            }
			
			if( ds.getType() == DecisionServiceKind.ODM_RULE_APPLICATION_JAR )
				return true;
			
			return false;
		}
		
		return false;
	}

}
