/*
 * Holds, in public fields, the user's choices as the wizard pages collect them: sending bean, MDB,
 * call targets, exception targets, receiving bean, and the names and JNDI names to generate.
 * CMMWizard.init stores the pre-selected bean and project into the sending, MDB or receiving
 * fields depending on its type argument. The two init methods walk receiverGeneratedMethods and
 * split them by type: type 4 methods take replyParam as their parameters, and all others take
 * receivingType as their return type. Both read fields at call time, so those fields must be
 * filled first.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.java.Method;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class CMMModel {

	private static final String copyright = "(c) Copyright Example Ltd 2002.";

	// Sending bean info
	public EnterpriseBean sendingBean=null;
	public IProject sendingProject=null;
	public EJBJar sendEJBJar=null;
	public EJBEditModel sendEJBModel;
	public int sendMethodType;
	public Collection generatedMethods;
	public Collection remoteMethods;
	public Collection localMethods;
	public boolean dataMapping;
	public boolean useOPName;

	public String opName;
	// Sending method properties
	public String senderParam;
	public String[] senderParamTypes;
	public String[] senderParamNames;
	public String senderReturnType;
	public String senderExceptions;
	public String[] senderExcNames;
	/**
	 * Empty rather than null, so a page can show it in a text field before the user has entered an
	 * ID; DataMappingPage does this with ID.
	 */
	public String ID="";
	public String replyID="";
	public boolean receiveRequests;
	public int senderReplyType;
	public boolean sbHasRemote;
	public boolean sbHasLocal;

	public boolean handleLateReply;
	public boolean lateReplyMethodAlreadyGenerated=false;

	// Variables for MDB info
	public EnterpriseBean mdbBean=null;
	public IProject mdbProject;
	public EJBJar mdbEJBJar;
	public EJBEditModel mdbEJBModel;

	public boolean ownMethod;
	public boolean callRemoteMethod;
	public Method targetMethod;
	public EnterpriseBean targetBean;
	public IProject targetProject;
	public EJBJar targetEJBJar;
	public EJBEditModel targetEJBReadModel;

	public int mdbReplyType;
	
	
	public String ejbRef="";
	public String ejbDescription="";
	public String ejbHome="";
	public String ejbRemote="";
	public String ejbLink="";
	
	
	
	public boolean exceptionOwnMethod;
	public boolean exceptionCallRemoteMethod;
	public Method exceptionTargetMethod;
	public EnterpriseBean exceptionTargetBean;
	public IProject exceptionTargetProject;
	public EJBJar exceptionTargetEJBJar;
	public EJBEditModel exceptionTargetEJBReadModel;
	
	// Variables for the exception target EJB reference
	public String exceptionEjbRef="";
	public String exceptionEjbDescription="";
	public String exceptionEjbHome="";
	public String exceptionEjbRemote="";
	public String exceptionEjbLink="";


	// Things about the sending methods
	public boolean changeSendingParamNames;

	// Things about the receiving bean
	public EnterpriseBean receivingBean;
	public IProject receivingProject;
	public EJBJar receiveJar;
	public EJBEditModel receiveEJBModel;
	public boolean rbHasRemote;
	public boolean rbHasLocal;
	public Collection receiverGeneratedMethods;
	public Collection receiverRemoteMethods;
	public Collection receiverLocalMethods;

	// Things about the LMF
	public Collection lmfMethods;
	public boolean[] lmfReceiveType;
	public boolean lmfCorrIncluded = false;
	public String lmfTypeName;
	public String lmfFolderName;
	public String lmfPackageName;

	// Things about the IP
	public boolean useIPName;
	public String ipName;
	/**
	 * Defaults to "Message"; initReturnTypes copies the value current at call time, so a later
	 * change needs another call.
	 */
	public String receivingType="Message";
	public String sendingReplyMethodName;
	
	public boolean receiverReply;
	public boolean receiveOne;
	public String replyParam;
	public String[] replyParamTypes;
	public String[] replyParamNames;
	
	public String ejbRefJNDIName;
	public String oPortJNDIName;
	public String iPortJNDIName;
	public String exceptionEjbRefJNDIName;

	// Fills the sender parameter names with p0, p1, ...
	public void initSenderParamNames(int size) {
		// Replaces any earlier array; for size 3 the names are p0, p1, p2, size 0 gives an empty
		// array, and a negative size throws NegativeArraySizeException.
		senderParamNames = new String[size];
		for (int i = 0; i < size; i++) {
			senderParamNames[i] = "p" + Integer.toString(i);
		}
	}

	// Sets the receiving type as return type of every generated receiver method except type 4
	public void initReturnTypes(){
		// receiverGeneratedMethods must be non-null and hold only ReceiverBeanMethod objects, or
		// the call or the cast below throws; an empty collection leaves nothing to do.
		if (!receiverGeneratedMethods.isEmpty()) {
			Iterator iter = receiverGeneratedMethods.iterator();
			while (iter.hasNext()) {
				ReceiverBeanMethod method=(ReceiverBeanMethod) iter.next();
				// Type 4 methods are skipped here and handled by initReplyParameters, so together
				// the two calls touch each method once.
				if (method.getType()!=4){
					method.setReturnType(this.receivingType);
				}
			}
		}
	}
	// Sets the reply parameters on the generated receiver methods of type 4
	public void initReplyParameters(){
		if (!receiverGeneratedMethods.isEmpty()) {
			Iterator iter = receiverGeneratedMethods.iterator();
			while (iter.hasNext()) {
				ReceiverBeanMethod method=(ReceiverBeanMethod) iter.next();
				if (method.getType()==4){
					// replyParam is passed as it stands, null included if it was never set.
					method.setParameterString(this.replyParam);
				}
			}
		}			
	}
    

}
