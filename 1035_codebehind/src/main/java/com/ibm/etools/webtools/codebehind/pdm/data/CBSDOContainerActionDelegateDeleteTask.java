package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.javamodel.commands.DeleteImportConditionallyCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;

/**
 * Backs out the generated code of an SDO container action delegate
 */
public class CBSDOContainerActionDelegateDeleteTask extends AbstractJavaModelTask {
	
	/**
	 * Type names passed one by one to the conditional import delete after all members are gone;
	 * each is removed only if nothing in the class still uses it, so both the sdo and wdo variants
	 * can be listed safely.
	 */
	private static final String[] imports = 
				new String[] {"com.ibm.websphere.sdo.access.connections.ConnectionManager", //$NON-NLS-1$
								"com.ibm.websphere.wdo.access.connections.ConnectionManager", //$NON-NLS-1$  
								"com.ibm.websphere.sdo.mediator.jdbc.ConnectionWrapperFactory", //$NON-NLS-1$
								"com.ibm.websphere.wdo.mediator.rdb.ConnectionWrapperFactoryImpl", //$NON-NLS-1$
								"com.ibm.websphere.sdo.mediator.exception.MediatorException", //$NON-NLS-1$  
								"com.ibm.ws.sdo.mediator.jdbc.JDBCMediatorFactoryImpl", //$NON-NLS-1$  
								"com.ibm.websphere.sdo.mediator.jdbc.JDBCMediatorFactory", //$NON-NLS-1$  
								"commonj.sdo.DataObject", //$NON-NLS-1$
								"java.sql.Connection", //$NON-NLS-1$
								"com.ibm.websphere.wdo.mediator.rdb.ConnectionWrapper", //$NON-NLS-1$
								"com.ibm.websphere.sdo.mediator.jdbc.ConnectionWrapper", //$NON-NLS-1$
								"com.ibm.websphere.sdo.jdbc.internal.JDBCMediatorAccessBeanImpl", //$NON-NLS-1$
								"com.ibm.websphere.sdo.DataGraphAccessBean", //$NON-NLS-1$
								"com.ibm.websphere.sdo.DataObjectAccessBean", //$NON-NLS-1$
								"com.ibm.websphere.sdo.DataListAccessBean"}; //$NON-NLS-1$
	IMethod method;
	IFile file;
	IPageDataNode node;
	private String getConnectionWrapperName;
	private String SDOConnectionFieldName;
	private String SDOConnectionWrapperName;

	/**
	 * Package-private; the method is the action delegate being backed out and its name drives
	 * every other name this task derives.
	 */
	CBSDOContainerActionDelegateDeleteTask(IMethod method,  IPageDataNode node, IFile file) {
		this.method = method;
		this.file = file;
		this.node = node;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void executeTask(JavaModel model, IProgressMonitor monitor)
			throws JavaModelException {
		// Fifteen units match the fifteen fixed deletions below; the up to three conditional
		// deletions in deleteConnectionWrapper report further work beyond that total.
		monitor.beginTask("", 15);  //$NON-NLS-1$
		//method name is doXXXCreateAction(), doXXXUpdateAction(),
		//doXXXDeleteAction(), doXXXFetchAction() or doXXXNextAction()
		String methodName = method.getElementName();

		//method name without 'do' 'Create', 'Update' ... 'Action'
		String propName = JavaTypeUtil.getPropertyName(method.getElementName());
		// The field and derived member names use the decapitalized property, while method names
		// are rebuilt with a capitalized form.
		propName = JavaTypeUtil.decapitalizePropertyName(propName);

		//read the connection wrapper names from 'getXXXMediator()'
		getConnectionWrapperNames(JavaCodeUtil.capitalizeFirst(propName),model,monitor);
		DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
		//remove the method that has the name as doXXXDeleteAction()
		delMethodCmd.setIdentifier(methodName);
		// The same command object is reused with a new identifier for each method below.
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);
		//remove the field 'XXX'
		DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
		deleteFieldCmd.setIdentifier(propName);
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		
		
		//remove the method getXXXMediator()
		delMethodCmd.setIdentifier(new StringBuffer("get").append(JavaCodeUtil.capitalizeFirst(propName)).append("Mediator").toString() ); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);
		//remove the method getXXXParameters()
		delMethodCmd.setIdentifier(new StringBuffer("get").append(JavaCodeUtil.capitalizeFirst(propName)).append("Parameters").toString() ); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);
		
		
		// remove the field that is 'XXXMediator;'
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("Mediator").toString()); //$NON-NLS-1$

		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		//remove the fields XXX_metadataFileName, XXXArgNames, XXXArgValues, XXXParameters, XXXTargetPageSize and XXX_connectionName
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("_metadataFileName").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("ArgNames").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("ArgValues").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("Parameters").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("TargetPageSize").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);
		deleteFieldCmd.setIdentifier(new StringBuffer(String.valueOf(propName)).append("_connectionName").toString()); //$NON-NLS-1$
		deleteFieldCmd.execute(model, monitor);
		monitor.worked(1);

		//remove the rest of methods: doXXXUpdateAction, doXXXCreateAction, doXXXDeleteAction, doXXXFetchAction
		//doXXXUpdateAction
		delMethodCmd.setIdentifier(new StringBuffer("do").append(JavaTypeUtil.getMethodNameSuffix(propName)).append("UpdateAction").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);
		
		//doXXXCreateAction
		delMethodCmd.setIdentifier(new StringBuffer("do").append(JavaTypeUtil.getMethodNameSuffix(propName)).append("CreateAction").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);

		//doXXXDeleteAction
		delMethodCmd.setIdentifier(new StringBuffer("do").append(JavaTypeUtil.getMethodNameSuffix(propName)).append("DeleteAction").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);

		
		//doXXXFetchAction
		delMethodCmd.setIdentifier(new StringBuffer("do").append(JavaTypeUtil.getMethodNameSuffix(propName)).append("FetchAction").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		delMethodCmd.execute(model, monitor);
		monitor.worked(1);

		// Runs after all generated members are gone, so references from them no longer keep the
		// shared wrapper getter and fields alive.
		deleteConnectionWrapper(propName,model,monitor);
		// Imports come last so that usage checks see the class with the generated code already
		// removed.
		deleteImportStatements(model, monitor);

		//mark the page model dirty
		if (node.getPageDataModel() instanceof PageDataModel)
			((PageDataModel)node.getPageDataModel()).getIDOMModel().setDirtyState(true);
		// Also reached when the node's model is not a PageDataModel; then nothing is marked dirty.
		monitor.done();
	}
	/**
	 * removes the SDO related imports that are no longer used
	 */
	private static void deleteImportStatements(JavaModel model, IProgressMonitor monitor) {
		// A failure on one import is swallowed so the rest of the list is still tried.
		DeleteImportConditionallyCommand deleteImport = new DeleteImportConditionallyCommand();
		for (int i = 0; i < imports.length; i++) {
			deleteImport.setTypeSignature(Signature.createTypeSignature(imports[i], false));
			try {
				deleteImport.execute(model, monitor);
			} catch (JavaModelException e) {
			}
		}	
	}

	/**
	 * searches class for any references to the field, and returns true if
	 * any are found.
	 * 
	 * @param fieldName
	 * @param model
	 * @param monitor
	 * @return false if no references were found, true if there were references found
	 */
	public static boolean doesFieldHaveReferences(String fieldName, JavaModel model, IProgressMonitor monitor) {

		IType type = model.getType();
		if (type != null) {
			ICompilationUnit unit = type.getCompilationUnit();

			// The search is limited to the model's own type, so references elsewhere in the
			// project are not counted.
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { type });
			SearchEngine searcher = new SearchEngine(new ICompilationUnit[] { unit });
			// type = FIELD, limit = references, match rule = exact match
			SearchPattern pattern = SearchPattern.createPattern(fieldName, IJavaSearchConstants.FIELD, IJavaSearchConstants.REFERENCES, SearchPattern.R_EXACT_MATCH);
			JavaCodeUtil.JavaModelSearchRequestor requester = new JavaCodeUtil.JavaModelSearchRequestor();
			try {
				// A failed search leaves the requestor empty, which reads as no references and
				// lets the field be deleted.
				searcher.search(pattern, new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant()}, scope, requester, monitor);
			} catch (CoreException e) {
				// ignored
			}
			if (requester.getMatches().size() > 0)
				return true;
		}
		// A model with no type always reports no references.
		return false;
	}
	/**
	 * deletes field and method used to create connectionwrapper
	 * if there are no other references
	 * @param dataname
	 * @param model
	 * @param monitor
	 */
	private void deleteConnectionWrapper(String dataname, JavaModel model, IProgressMonitor monitor) {
		try {
			// Each of the three names is null when the mediator getter body could not be read or
			// parsed; then that member is left untouched.
			if(getConnectionWrapperName!=null){
				// These members may be shared by other data containers on the page, so they are
				// deleted only once nothing else refers to them.
				boolean hasReferences = JavaCodeUtil.doesMethodHaveReferences(getConnectionWrapperName, model, monitor);
				if(!hasReferences){
					DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
					//remove the method that has the name getSDOXXXConnectionWrapper
					delMethodCmd.setIdentifier(getConnectionWrapperName);
					delMethodCmd.execute(model, monitor);
					monitor.worked(1);
				}
			}
			if(SDOConnectionFieldName!=null){
				boolean hasSDOConnectionFileReferences = doesFieldHaveReferences(SDOConnectionFieldName, model, monitor);
				if(!hasSDOConnectionFileReferences){
					//remove the connection name field
					DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
					deleteFieldCmd.setIdentifier(SDOConnectionFieldName);
					deleteFieldCmd.execute(model, monitor);
					monitor.worked(1);
				}
			}
			if(SDOConnectionWrapperName!=null){
				boolean hasSDOConnectionWrapperReferences = doesFieldHaveReferences(SDOConnectionWrapperName, model, monitor);
				if(!hasSDOConnectionWrapperReferences){
					//remove the connectionWrapper field
					DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
					deleteFieldCmd.setIdentifier(SDOConnectionWrapperName);
					deleteFieldCmd.execute(model, monitor);
					monitor.worked(1);
				}
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * reads the connection wrapper getter, field and wrapper names
	 * from the body of the mediator getter
	 */
	private void getConnectionWrapperNames(String dataname, JavaModel model, IProgressMonitor monitor) {
		// The dataname arrives already capitalized, e.g. "Orders" gives field "OrdersMediator" and
		// getter "getOrdersMediator".
		String mediatorFieldName = new StringBuffer(String.valueOf(dataname)).append("Mediator").toString(); //$NON-NLS-1$
		String getterName = new StringBuffer("get").append(JavaTypeUtil.getMethodNameSuffix(mediatorFieldName)).toString(); //$NON-NLS-1$
		ReadMethodCommand cmd = new ReadMethodCommand();
		String contents = null;
		try {
			cmd.setIdentifier(getterName);
			cmd.execute(model, monitor);
			contents = cmd.getContents();
		} catch (JavaModelException e2) {
			e2.printStackTrace();
		}
		
		
		if(contents!=null){
			// eg:"TempCgenDataContainerRemoteHome home = null;\t\t//beginSave\t\tif (cmd == null) {\t\t\ttry {\t\t\tSDOConnectionWrapper connectionWrapper = getSDOConnectionWrapper();\t\t\tcmd = JDBCMediatorFactoryImpl.INSTANCE.createJdbcCommandMediator(connectionWrapper);\t\t\tcmd.connect();\t\t\t} catch (Throwable e) { \t\t\te.printStackTrace();\t\t\t}\t\t}\t\tCommandMediator temp = null;\t\t//endSave\t\treturn cmd;\t}\t"
			try {
				// Takes the first "getSDOConnection" occurrence up to the next '(' as the wrapper
				// getter name.
				int index = contents.indexOf("getSDOConnection"); //$NON-NLS-1$
				if(index != -1){
					int endIndex = contents.indexOf('(',index);
					if(endIndex!= -1 ){
						// eg: contents.substring(index,endIndex);= "getSDOConnectionWrapper"
						getConnectionWrapperName = contents.substring(index,endIndex).trim();						
						// eg: SDOConnectionWrapperName = "SDOConnectionWrapper"
						SDOConnectionWrapperName = getConnectionWrapperName.substring("get".length(),getConnectionWrapperName.length());	 //$NON-NLS-1$
						// eg: SDOConnectionFieldName = "SDOConnection"
						SDOConnectionFieldName = getConnectionWrapperName.substring("get".length(),getConnectionWrapperName.length()- "Wrapper".length()); //$NON-NLS-1$ //$NON-NLS-2$
						// eg: SDOConnectionFieldName = "SDOConnection_name"
						String baseName = SDOConnectionFieldName;
						// Trimming "get" and the 7-character "Wrapper" gives "SDOConnection", then
						// "_name" is appended. This assumes the getter ends in "Wrapper"; a
						// shorter name throws and the catch leaves later names unset.
						SDOConnectionFieldName = new StringBuffer(String.valueOf(baseName)).append("_name").toString(); //$NON-NLS-1$
					}
				}				
			} catch (Exception e) {
				//format is not familiar
			}
			
		}
		
	}

}
