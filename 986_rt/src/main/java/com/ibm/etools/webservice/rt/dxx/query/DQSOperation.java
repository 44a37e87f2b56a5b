package com.ibm.etools.webservice.rt.dxx.query;

import java.util.Vector;

import javax.xml.namespace.QName;

import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 * DQSOperation
 * An operation of a DQS (data query service) web service: a DADX whose content is the DQS
 * element offers these fixed operations over its group's database instead of DADX operations.
 * Each takes its input element (and, where it runs SQL, the extended input element with the
 * connection and statement options) and answers one output element.
 */
public class DQSOperation extends OperationSupport {

	public static final String GET_TABLES = "getTables"; //$NON-NLS-1$
	public static final String GET_COLUMNS = "getColumns"; //$NON-NLS-1$
	public static final String QUERY = "query"; //$NON-NLS-1$
	public static final String UPDATE = "update"; //$NON-NLS-1$
	public static final String CALL = "call"; //$NON-NLS-1$
	public static final String EXECUTE = "execute"; //$NON-NLS-1$

	public static final String[] DQS_OPERATIONS = { GET_TABLES, GET_COLUMNS, QUERY, UPDATE, CALL, EXECUTE };

	public static final String EXTENDED_INPUT_PARAMETER = "extendedInputParameter"; //$NON-NLS-1$
	public static final String EXTENDED_INPUT_DATA = "extendedInputData"; //$NON-NLS-1$

	private DQSOperator operator;

	public DQSOperation(DxxService t_service, String t_name) throws Exception {
		super(t_service);
		WORFLogger.getLogger().log((short) 4, this, "DQSOperation(DxxService, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		setName(t_name);
		operator = DQSOperator.makeOperator(this, t_name);
		setParameters(makeParameters());
	}

	/**
	 * The signature: the operation's input (an xsd:string SQL statement for query, update and
	 * execute, else its input element), the extended input element for the operations that run
	 * SQL, and the output element.
	 */
	private OperationParameter[] makeParameters() throws Exception {
		String xsdNamespace = getService().getXsdNamespaceUri();
		String literal = Factory.getInstance().getLiteralEncodingStyleURI();
		Vector parms = new Vector();
		String base = operator.getParameterBaseName();
		if (operator.takesStatement()) {
			OperationParameter statement = new OperationParameter();
			statement.setName("queryInputParameter"); //$NON-NLS-1$
			statement.setKind(OperationParameter.KIND_IN);
			statement.setType(true);
			statement.setQname(new QName("http://www.w3.org/2001/XMLSchema", "string")); //$NON-NLS-1$ //$NON-NLS-2$
			statement.setEncodingStyleUri(Factory.getInstance().getSOAPEncodingEncodingStyleURI());
			parms.add(statement);
		} else {
			parms.add(elementParameter(base + "InputParameter", OperationParameter.KIND_IN, //$NON-NLS-1$
				new QName(xsdNamespace, base + "InputData"), literal)); //$NON-NLS-1$
		}
		if (operator.takesExtendedInput())
			parms.add(elementParameter(EXTENDED_INPUT_PARAMETER, OperationParameter.KIND_IN,
				new QName(xsdNamespace, EXTENDED_INPUT_DATA), literal));
		parms.add(elementParameter(getName() + "OutputParameter", OperationParameter.KIND_OUT, //$NON-NLS-1$
			new QName(xsdNamespace, getName() + "OutputData"), literal)); //$NON-NLS-1$
		return (OperationParameter[]) parms.toArray(new OperationParameter[parms.size()]);
	}

	private static OperationParameter elementParameter(String name, int kind, QName element, String encodingStyle) {
		OperationParameter p = new OperationParameter();
		p.setName(name);
		p.setKind(kind);
		p.setType(false);
		p.setQname(element);
		p.setEncodingStyleUri(encodingStyle);
		return p;
	}

	public DQSOperator getOperator() {
		return operator;
	}

	/**
	 * The DQS elements stand in the service's DQS types schema; only the request and response
	 * wrappers are added here.
	 */
	public void addSchemaDefinitions(Schema t_schema) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!getService().getGroup().getDocumentStyle()) {
			addRPCStyleResponseDefinition(t_schema);
			addRPCStyleRequestDefinition(t_schema);
		} else {
			addDocStyleResponseDefinition(t_schema);
			addDocStyleRequestDefinition(t_schema);
		}
	}

	public Parameter invoke(ServiceProvider t_serviceProvider, Vector t_parameters) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invoke(ServiceProvider, Vector)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		return operator.invoke(t_serviceProvider, t_parameters);
	}
}
