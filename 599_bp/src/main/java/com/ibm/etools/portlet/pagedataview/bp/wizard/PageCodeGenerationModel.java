/*
 * Describes the fields, methods and imports to be generated into a portlet page-code class for
 * business-process work, either starting a process (action true) or handling a human task (action
 * false). The constructor validates and stores its inputs, then builds the action methods right
 * away through initActionMethod, choosing body templates by portlet type; message getters can be
 * added afterwards through initMessageGetter. Each template receives an anonymous adapter that
 * reads this model's fields when asked, so all adapters share the model's state.
 * PageCodeGenerationTask reads the result through getFields, getMethods and getImportStatements.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.portlet.pagedataview.bp.MessageURI;
import com.ibm.etools.portlet.pagedataview.bp.NamingConventions;
import com.ibm.etools.portlet.pagedataview.bp.templates.ProcessTaskOnlyActionMethodBodyJAXWSTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.StoreOutputMessageOnlyActionMethodBodyJAXWSTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBIProcessInitiationActionMethodBodyInterface;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBIProcessInitiationActionMethodBodyTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBIProcessInitiationActionMethodBodyTemplateJAXWS;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBITaskMessageGetterBodyInterface;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBITaskMessageGetterBodyTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.WBITaskProcessingActionMethodBodyInterface;
import com.ibm.etools.portlet.wizard.ibm.internal.BPGenerateProxyOperation;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PageCodeGenerationModel {

	/**
	 * Base imports for JSR portlets outside the JSR286 path of getImportStatements; a helper class
	 * import is appended after them.
	 */
	public static final String[] commonImportsJSR = new String[] {
				"javax.portlet.PortletException",
				"commonj.sdo.DataObject"
	};

	/**
	 * Added after commonImportsJSR only for task processing, that is when action is false.
	 */
	public static final String[] taskProcessingImportsJSR = new String[] {			
				"javax.portlet.ActionRequest",
				"javax.portlet.ActionResponse"
	};

	/**
	 * Counterpart of commonImportsJSR, used when jsrPortlet is false.
	 */
	public static final String[] commonImportsWP4 = new String[] {
				"org.apache.jetspeed.portlet.PortletException",
				"commonj.sdo.DataObject"
	};

	/**
	 * Added after commonImportsWP4 only for task processing.
	 */
	public static final String[] taskProcessingImportsWP4 = new String[] {			
				"org.apache.jetspeed.portlet.event.ActionEvent"
	};

	// Imports for JAX-WS in WP7.0
	public static final String[] taskProcessingImportsJAXWS_WP70 = new String[] {
				      "javax.xml.bind.JAXBContext",
				      "javax.xml.bind.JAXBException",
				      "javax.xml.bind.Unmarshaller",
				      "javax.faces.context.FacesContext",
				      "javax.portlet.ActionRequest",
				      "javax.portlet.PortletSession",
				      "com.ibm.faces.portlet.httpbridge.PortletRequestWrapper",
				      "org.w3c.dom.Node",
				      "com.ibm.portal.bp.helper.WPSSerializer",
				      "com.ibm.portal.bp.helper.HTMWPSSecurityHelper",
				      "com.ibm.portal.bp.TaskProcessingHelper",
				      "com.ibm.xmlns.prod.websphere.bpc_common.types._7.UserDataType",
				      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSPortType",
				      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSService",
				      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.TaskFaultMsg"
	};
			
	// Imports for JAX-WS in WP8.0
	public static final String[] taskProcessingImportsJAXWS_WP80 = new String[] {
				 				      "javax.xml.bind.JAXBContext",
							      "javax.xml.bind.JAXBException",
							      "javax.xml.bind.Unmarshaller",
							      "javax.faces.context.FacesContext",
							      "javax.portlet.ActionRequest",
							      "javax.portlet.PortletSession",
							      "com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper",
							      "org.w3c.dom.Node",
							      "com.ibm.portal.bp.helper.WPSSerializer",
							      "com.ibm.portal.bp.helper.HTMWPSSecurityHelper",
							      "com.ibm.portal.bp.TaskProcessingHelper",
							      "com.ibm.xmlns.prod.websphere.bpc_common.types._7.UserDataType",
							      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSPortType",
							      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSService",
							      "com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.TaskFaultMsg"
	};

	// Imports for JAX-WS in WP7.0
	public static final String[] processInitiationImportsJAXWS_WP70 = new String[] {
							      "javax.xml.bind.JAXBContext",
							      "javax.xml.bind.JAXBException",
							      "javax.xml.bind.Unmarshaller",
							      "javax.xml.namespace.QName",
							      "javax.faces.context.FacesContext",
							      "javax.portlet.ActionRequest",
							      "javax.portlet.PortletSession",
							      "com.ibm.faces.portlet.httpbridge.PortletRequestWrapper",
							      "org.w3c.dom.Node",
							      "com.ibm.portal.bp.helper.WPSSerializer",
							      "com.ibm.portal.bp.helper.BFMWPSSecurityHelper",
							      "com.ibm.xmlns.prod.websphere.bpc_common.types._7.UserDataType",
							      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.BFMJAXWSPortType",
							      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.BFMJAXWSService",
							      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.ProcessFaultMsg"

	};
			
	//Imports for JAX-WS in WP8.0
	public static final String[] processInitiationImportsJAXWS_WP80 = new String[] {
								      "javax.xml.bind.JAXBContext",
								      "javax.xml.bind.JAXBException",
								      "javax.xml.bind.Unmarshaller",
								      "javax.xml.namespace.QName",
								      "javax.faces.context.FacesContext",
								      "javax.portlet.ActionRequest",
								      "javax.portlet.PortletSession",
								      "com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper",
								      "org.w3c.dom.Node",
								      "com.ibm.portal.bp.helper.WPSSerializer",
								      "com.ibm.portal.bp.helper.BFMWPSSecurityHelper",
								      "com.ibm.xmlns.prod.websphere.bpc_common.types._7.UserDataType",
								      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.BFMJAXWSPortType",
								      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.BFMJAXWSService",
								      "com.ibm.xmlns.prod.websphere.business_process.services._7_0.binding.ProcessFaultMsg"

	};
			
	/**
	 * Message id in QName string form; either id may be null, but the constructor rejects both
	 * being null.
	 */
	private String inputMessageId;
	private String outputMessageId;
	/**
	 * Handed to the getter template only for an initiation (action true) input-message getter.
	 */
	private List orderedInputMessageParts;
	/**
	 * Handed to the getter template only for a task-processing (action false) output-message
	 * getter.
	 */
	private List orderedOutputMessageParts;
	/**
	 * Chooses the JSR helper names and imports over the WP4 ones when portletType is not JSR286.
	 */
	private boolean jsrPortlet;
	/**
	 * Combined with a message id into a MessageURI for each getter's javadoc tag; the constructor
	 * requires it to be non-null.
	 */
	private String schemaLocation;
	/**
	 * True generates process-initiation code, false task-processing code; it drives which action
	 * methods, helper names, message ids and imports are produced.
	 */
	private boolean action;
	/**
	 * Compared with JSR286 to pick JAX-WS templates and imports; it must be non-null because the
	 * constructor calls equals on it.
	 */
	private String portletType;
	/**
	 * Its name is compared with WP7 to pick the 7.0 or 8.0 JAX-WS import list, so it must be
	 * non-null whenever portletType is JSR286.
	 */
	private IRuntime runtime;

	private String inputOperation = null;
	private String outputOperation = null;
	private String uid = null ;
	private String pwd = null ;

	/**
	 * Read by getFields, which includes each one only when non-null, and by the getter adapter's
	 * getMessageVariableName.
	 */
	private Field inputMessageField;
	private Field outputMessageField;
	
	private IProject project;

	private String portTypeName;
	private String intfURI;

	/**
	 * Portlet type value that switches templates and import lists to the JAX-WS variants.
	 */
	private static final String JSR286 = "JSR286";
	/**
	 * Runtime name that selects the 7.0 import lists; any other runtime name gets the 8.0 lists.
	 */
	private static final String WP7 = "wps.base.v70";
	
	/**
	 * Generated methods in insertion order: the constructor's action methods first, then any
	 * getters added later.
	 */
	private List methods;
	
	public PageCodeGenerationModel(String inputMessageId, 
			    String outputMessageId,
	                    List orderedInputMessageParts,
	                    List orderedOutputMessageParts,  
	                    boolean jsrPortlet,
	  	            String schemaLocation,
	                    boolean action,
	                    String portletType,
			    IRuntime runtime,
			    String inputOperation,
			    String outputOperation,
			    String uid,
			    String pwd,
			    IProject project,
			    String portTypeName,
			    String intfURI
			    ) {
	  
		// Only the case of both ids being null is rejected; one of them alone may be null.
		if (inputMessageId == null && outputMessageId == null) {
			throw new IllegalArgumentException("Both input and output message Ids are null");
		}
		this.inputMessageId = inputMessageId;
		this.outputMessageId = outputMessageId;
		this.inputOperation = inputOperation;
		this.outputOperation = outputOperation;
		this.orderedInputMessageParts = orderedInputMessageParts;
  		this.orderedOutputMessageParts = orderedOutputMessageParts;
		this.jsrPortlet = jsrPortlet;
	  
		// Checked after some fields are already assigned, but the exception still aborts
		// construction, so no half-built model is returned.
		if (schemaLocation == null) {
			throw new IllegalArgumentException("Message schema location may not be null");
		}
	  
		this.schemaLocation = schemaLocation;
		this.action = action;
		this.portletType = portletType;
		this.runtime = runtime;
		this.uid = uid;
		this.pwd = pwd;
		this.project = project;	
		this.portTypeName = portTypeName;	
		this.intfURI = intfURI;
		
		this.portletType.equals(JSR286);
		// The list must exist before initActionMethod adds to it; capacity 2 matches the most
		// action methods one call adds.
		methods = new ArrayList(2);
		
		this.portletType.equals(JSR286);
		// Action methods are built eagerly, so getMethods returns them even if no getter is ever
		// added.
		initActionMethod(action);
	}
	
	/**
	 * Builds a private Object field named from the message id: an id such as "{ns}Order" is parsed
	 * by QName.valueOf into namespace ns and local part Order, while an id without braces is all
	 * local part, and NamingConventions derives the name from that QName.
	 */
	protected Field initMessageField(String fieldId) {
		Field ret = new Field();
		QName qname = QName.valueOf(fieldId);
		ret.name = new NamingConventions(qname).messageLocalName();
		ret.type = "Object";
		ret.visibility = "private";
		
		return ret;
	}
	
	/**
	 * Sizes the array first so it has no empty slots, then puts the input field before the output
	 * field; for example, with only the output field set the result is a one-element array holding
	 * it.
	 */
	public Field[] getFields() {
		int size = 0;
		int currentIndex = 0;
		if (inputMessageField != null) {
			size ++;
		}
		if (outputMessageField != null) {
			size ++;
		}
		Field[] ret = new Field[size];
		if (inputMessageField != null) {
			ret[currentIndex] = inputMessageField;
			currentIndex ++;
		}
		if (outputMessageField != null) {
			ret[currentIndex] = outputMessageField;
		}
		
		return ret;
	}
	
	/**
	 * Adds a public Object getter for the input (true) or output (false) message, with a
	 * com.ibm.etools.portal.wbitasks javadoc tag of the form messageSchema=<uri>, where the URI
	 * comes from schemaLocation and the full message id. The matching message field should be set
	 * first, because the adapter's getMessageVariableName reads that field's name.
	 */
	protected void initMessageGetter(boolean input) {
		String messageId = inputMessageId;
		if (!input) {
			messageId = outputMessageId;
		}
		MessageURI uri =
				new MessageURI(schemaLocation, messageId);
		// The QName is parsed from the full id so NamingConventions sees both the namespace and
		// the local part when naming the getter.
		QName qname = QName.valueOf(messageId); 
				//TODO: are we going to need a prefix?
		messageId = qname.getLocalPart();
		
		Method m = new Method();
		JavaDocInfo javadoc = new JavaDocInfo();
		StringBuffer contents = new StringBuffer("messageSchema"); //$NON-NLS-1$
		contents.append("="); //$NON-NLS-1$
		contents.append(uri.getFullMessageSchemaURI());
		javadoc.addJavaDocElement("com.ibm.etools.portal.wbitasks", contents.toString()); //$NON-NLS-1$
		m.javadoc = javadoc;
		m.modifier = "public"; //$NON-NLS-1$
		m.returnType = "Object"; //$NON-NLS-1$
		m.name = new NamingConventions(qname).messageGetterName();
		Interface itr = getGetterBodyInterface(input);
		IGenerationTemplate template =
				new WBITaskMessageGetterBodyTemplate();
		m.bodySource = template.generate(itr);
		methods.add(m);
	}
	
	/**
	 * Initiation adds one method, initiateProcess, using the JAX-WS template for JSR286 and the
	 * older template otherwise. Task processing adds processTaskOnly then storeMessageOnly only
	 * for JSR286; for any other portlet type it adds no action method.
	 */
	protected void initActionMethod(boolean isInitiate) {
		// The adapter kind follows isInitiate and has to match the template family chosen below.
		Interface itf = getActionBodyInterface(isInitiate);
		if (isInitiate == true) {
		 		Method m = null;
		 			if (!portletType.equals(JSR286)) {
		 			m = createActionMethod("initiateProcess", itf, new WBIProcessInitiationActionMethodBodyTemplate()); 
		 		      } else {
		 			      m = createActionMethod("initiateProcess", itf, new WBIProcessInitiationActionMethodBodyTemplateJAXWS());  
		 			}
				methods.add(m);
		} else {
			Method m = null;
				if (portletType.equals(JSR286)) {  
			m = createActionMethod("processTaskOnly", itf, new ProcessTaskOnlyActionMethodBodyJAXWSTemplate());
			methods.add(m);
			m = createActionMethod("storeMessageOnly", itf, new StoreOutputMessageOnlyActionMethodBodyJAXWSTemplate());
			methods.add(m);
				}
		}		
	}
	
	/**
	 * Action methods are public, return String and carry an empty javadoc; the body is generated
	 * at once from the template and the adapter.
	 */
	private Method createActionMethod(String name, Interface itf,
			IGenerationTemplate template) {
		Method m = new Method();
		JavaDocInfo javadoc = new JavaDocInfo();
		m.javadoc = javadoc;
		m.modifier = "public"; //$NON-NLS-1$
		m.returnType = "String"; //$NON-NLS-1$
		m.name = name;
		m.bodySource = template.generate(itf);
		return m;
	}
	
	/**
	 * The anonymous adapters read the enclosing model's fields each time a getter is called, so
	 * they reflect the model's state at that moment instead of holding copies.
	 */
	private Interface getActionBodyInterface(boolean isInitiate) {
		if (isInitiate == true) {
			return new WBIProcessInitiationActionMethodBodyInterface() {
				public String getInitiationHelperClassName() {
					return getHelperClassName();
				}
				public String getInitiationHelperId() {
					return "PROCESS_INITIATION_HELPER";
				}
				public String getOutputOperationName() {
					return outputOperation;
				}	
				
				public String getInputOperationBeanName() {
					String input = inputOperation;
					return NamingConventions.outputOperationBeanName(input);					
				}
				
				public String getInputOperationName() {	
						return inputOperation;
				}				
				
				public String getPropertyPackageName() {
					// The same property package that getImportStatements imports with a wildcard
					// on the JSR286 path.
					return BPMessageDataModelOperationUtil.getPropertyPackage();
				}	
				
				// Reads the project's persistent property under the BPGenerateProxyOperation
				// template-name key; an unset property yields null, and a CoreException is printed
				// and turned into an empty string.
				public String getTemplateName() {
					try {
						return project.getPersistentProperty(BPGenerateProxyOperation.BP_TEMPLATENAME_SETTING);
					} catch (CoreException e) {	
						e.printStackTrace();
					}
					return "";
				}						

				public String getPortTypeName() {
					return portTypeName;
				}
								
				public String getintfURI() {
					return intfURI;
				}				

				public String getPwd()
				{
					return null;				
				}
				
				public String getUID()
				{
					return null;				
				}		
			};
		}
		// When called from the constructor, isInitiate equals action, so on this path
		// getHelperClassName gives TaskProcessingHelper or WPTaskProcessingHelper depending on
		// jsrPortlet.
		return new WBITaskProcessingActionMethodBodyInterface() {
			public String getTaskHelperClassName() {
					return getHelperClassName();
			}
			public String getTaskHelperId() {
					return "TASK_PROCESSING_HELPER";
			}
			
			public boolean isJSRPortlet() {
				return jsrPortlet;
			}
			
			public String getOutputOperationName() {
				return outputOperation;
			}
			
			public String getOutputOperationBeanName() {
				String output = outputOperation;
				return NamingConventions.outputOperationBeanName(output);
			}
			
			
			public String getInputOperationName() {
				return inputOperation;
			}	
			
			public String getPropertyPackageName() {
				
				return BPMessageDataModelOperationUtil.getPropertyPackage();
			}
			
			public String getPwd()
			{
				return null;
			}
			
			public String getUID()
			{
				return null;
			}	
		};		
	}
	
	/**
	 * inputMessage picks which message this getter serves, and it is combined with action to
	 * filter the parts below.
	 */
	private Interface getGetterBodyInterface(final boolean inputMessage) {
		return new WBITaskMessageGetterBodyInterface() {
			public boolean isJSRPortlet() {
				return jsrPortlet;
			}
			
			public String getMessageId() {
				// Initiation always reports the process input message id, whatever inputMessage
				// says.
				if (action) {
					return "PROCESS_INPUT_MESSAGE";
				}
				if (inputMessage) {
					return "TASK_INPUT_MESSAGE";
				}
				else {
					return "TASK_OUTPUT_MESSAGE";
				}
			}
			
			public String getTaskHelperClassName() {
				return getHelperClassName();

			}
			
			public String getMessageVariableName() {
				if (inputMessage) {
					return inputMessageField.name;
				}
				else {
					return outputMessageField.name;
				}
			}
			
			// Parts are returned only when the message matches the mode, that is action with the
			// input message or task processing with the output message; for example, action true
			// with inputMessage false returns null.
			public List getOrderedMessageParts() {
				if (action && !inputMessage ||
						!action && inputMessage) {
					return null; //nothing to return
				}
				return inputMessage ? orderedInputMessageParts : orderedOutputMessageParts;
			}
			
			// Applies the same mode filter; the type counts as complex only when the selected list
			// is non-null and non-empty, so task processing with three output parts gives true and
			// with an empty list gives false.
			public boolean isComplexMessageType() {
				if (action && !inputMessage ||
						!action && inputMessage) {
					return false; //nothing to return
				}
				List parts = inputMessage ? orderedInputMessageParts : orderedOutputMessageParts;
				if (parts != null && parts.size() > 0) {
					return true;
				}
				else {
					return false;
				}
			}
			
		};
	}
	
	/**
	 * Returns a new array in insertion order; changes to it do not affect the model's list.
	 */
	public Method[] getMethods() {
		return (Method[]) methods.toArray(
				new Method[0]);
	}
	
	/**
	 * JSR286 takes the JAX-WS lists, chosen by action and by whether the runtime name equals WP7.
	 * Any other type uses the JSR or WP4 base imports, plus the task-processing imports when
	 * action is false, plus one helper class import. Every branch assigns ret, so the result is
	 * never null.
	 */
	public String[] getImportStatements() {
		String[] ret = null;
		
		String portletType = this.portletType;
		IRuntime runtime = this.runtime;
		    if (portletType.equals(JSR286)) {
		    	
		    	if (action != true) {
		    			if (runtime.getName().equals(WP7)){
				
					ret = new String[taskProcessingImportsJAXWS_WP70.length];
					String importPackagesfromProperty = BPMessageDataModelOperationUtil.getPropertyPackage()+".*";
					// Copies the shared static array so replacing entry 0 with the
					// property-package wildcard leaves the constant unchanged; the same holds in
					// the three sibling branches.
					ret = Arrays.copyOf(taskProcessingImportsJAXWS_WP70, taskProcessingImportsJAXWS_WP70.length);
					ret[0] = importPackagesfromProperty;
					return ret;
		    			}else{
		
					ret = new String[taskProcessingImportsJAXWS_WP80.length];
					String importPackagesfromProperty =
							BPMessageDataModelOperationUtil.getPropertyPackage()+".*";
					ret = Arrays.copyOf(taskProcessingImportsJAXWS_WP80, taskProcessingImportsJAXWS_WP80.length);
					ret[0] = importPackagesfromProperty;
					return ret;
		    			}
		    	}
		    	else {
		    			if (runtime.getName().equals(WP7)){
				
					ret = new String[processInitiationImportsJAXWS_WP70.length];
					String importPackagesfromProperty = BPMessageDataModelOperationUtil.getPropertyPackage()+".*";
					ret = Arrays.copyOf(processInitiationImportsJAXWS_WP70, processInitiationImportsJAXWS_WP70.length);
					ret[0] = importPackagesfromProperty;
					return ret;
		    			}else{
					
					ret = new String[processInitiationImportsJAXWS_WP80.length];
					String importPackagesfromProperty =
						BPMessageDataModelOperationUtil.getPropertyPackage()+".*";
					ret = Arrays.copyOf(processInitiationImportsJAXWS_WP80, processInitiationImportsJAXWS_WP80.length);
					ret[0] = importPackagesfromProperty;
					return ret;
		    		}
		    	}
		    }
		    
		    // JSR initiation yields the 2 common entries plus ProcessInitiationHelper, 3 in all;
		    // JSR task processing yields 2 + 2 + TaskProcessingHelper, 5 in all.
		    if (jsrPortlet) {
		    	StringBuffer buf = new StringBuffer("com.ibm.portal.bp");
		    	buf.append(".");
		    	if (action) {
		    		ret = new String[commonImportsJSR.length + 1];
		    		System.arraycopy(commonImportsJSR, 0, ret, 0, commonImportsJSR.length);
		    		buf.append("ProcessInitiationHelper");
		    		ret[commonImportsJSR.length] = buf.toString();
		    	}
		    	else {
		    		ret = new String[commonImportsJSR.length + taskProcessingImportsJSR.length + 1];
		    		System.arraycopy(commonImportsJSR, 0, ret, 0, commonImportsJSR.length);
		    		System.arraycopy(taskProcessingImportsJSR, 0, ret, commonImportsJSR.length, taskProcessingImportsJSR.length);
			    	buf.append("TaskProcessingHelper");
		    		ret[commonImportsJSR.length + taskProcessingImportsJSR.length] = buf.toString();
		    	}
		    }
		    else {
		    	// WP4 initiation yields 3 entries ending with WPProcessInitiationHelper; WP4 task
		    	// processing yields 2 + 1 + WPTaskProcessingHelper, 4 in all.
		    	StringBuffer buf = new StringBuffer("com.ibm.wps.bp");
		    	buf.append(".");
		    	if (action) {
		    		ret = new String[commonImportsWP4.length + 1];
		    		System.arraycopy(commonImportsWP4, 0, ret, 0, commonImportsWP4.length);
		    		buf.append("WPProcessInitiationHelper");
		    		ret[commonImportsWP4.length] = buf.toString();
		    	}
		    	else {
		    		ret = new String[commonImportsWP4.length + taskProcessingImportsWP4.length + 1];
		    		System.arraycopy(commonImportsWP4, 0, ret, 0, commonImportsWP4.length);
		    		System.arraycopy(taskProcessingImportsWP4, 0, ret, commonImportsWP4.length, taskProcessingImportsWP4.length);
			    	buf.append("WPTaskProcessingHelper");
		    		ret[commonImportsWP4.length + taskProcessingImportsWP4.length] = buf.toString();
		    	}
		    }
	   
		return ret;
	}
	
	/**
	 * Maps action and jsrPortlet to one of four helper names, the same simple names that
	 * getImportStatements imports outside the JSR286 path.
	 */
	private String getHelperClassName() {
		if (action) {
			if (jsrPortlet) {
				return "ProcessInitiationHelper";
			}
			else {
				return "WPProcessInitiationHelper";
			}
		}
		else {
			if (jsrPortlet) {
				return "TaskProcessingHelper";
			}
			else {
				return "WPTaskProcessingHelper";
			}
		}
	}

}
