/*
 * Adds credential vault support to an existing portlet project in one pass. It copies a
 * secret-manager jar into the web library folder, rewrites the portlet's controller class, appends
 * form markup to the chosen JSP files and records slot names as init parameters. The type of the
 * portlet model object picks the code flavor: a legacy one, or a JSR one shared by JSR 168 and JSR
 * 286 portlets. Init parameters are the exception, where each of the three models has its own
 * branch. The requested entries are reduced by getAllCredentialTypes to a fixed four-place array
 * of slot kinds, which both the Java and the JSP generation loop over. Generated constants and JSP
 * templates share the controller's fully qualified class name captured at construction.
 */
package com.ibm.etools.portlet.credentialvault;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;
import com.ibm.etools.portlet.credentialvault.templates.IGenerationInterface;
import com.ibm.etools.portlet.credentialvault.templates.IGenerationTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRAdminProcessActionTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPAdminConfigTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPAdminEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPPrivateEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPSharedEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPSystemConfigTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRJSPSystemEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRPrivateProcessActionTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRProcessActionMethodTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRSharedProcessActionTemplate;
import com.ibm.etools.portlet.credentialvault.templates.JSRSystemProcessActionTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyActionPerformedMethodTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyAdminActionPerformedTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPAdminConfigTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPAdminEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPPrivateEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPSharedEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPSystemConfigTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyJSPSystemEditTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacyPrivateActionPerformedTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacySharedActionPerformedTemplate;
import com.ibm.etools.portlet.credentialvault.templates.LegacySystemActionPerformedTemplate;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Eclipse operation whose work all happens in execute. The flavor flags and class name set in the
 * constructor are read by every later step, so the constructor's arguments must describe the
 * portlet as it is when execute runs.
 */
public class CredentialVaultEnableOperation extends AbstractOperation{

	//controller class name
	protected String portletClass;
	
	//entry list
	protected ICVEntryInfo[] entries;
	
	//controller class
	protected IFile controllerClass;
	
	//jsp files
	protected IPortletJSPFileEntry[] jspFiles;
	
	//the portlet model object - a legacy portlet, a JSR 168 portlet or a JSR 286 portlet
	protected Object portlet;
	
	//indicate if portlet is a JSR 168 / JSR 286 portlet
	protected boolean isJSRPortlet, isJSR286Portlet;
	
	//the current project
	protected IProject project;
	
	//whether the generated JSP code shows the password field
	protected boolean showPassword;
	
	public CredentialVaultEnableOperation(
			String label, ICVEntryInfo[] entries, 
			IFile controllerClass, IPortletJSPFileEntry[] jspFiles, 
			Object portlet, IProject project, boolean showPassword){
		super(label);
		this.entries = entries;
		this.controllerClass = controllerClass;
		this.jspFiles = jspFiles;
		this.portlet = portlet;
		this.project = project;
		// The class name is only resolved when the controller file exists; otherwise portletClass
		// is left unset.
		if( (controllerClass != null) && (controllerClass.exists())){
			ICompilationUnit cu = JavaCore.createCompilationUnitFrom(controllerClass);
			portletClass = cu.findPrimaryType().getFullyQualifiedName();
		}
		// When neither flag is true, the object is treated as a legacy Portlet, and addInitParams
		// casts it to that type.
		isJSRPortlet = (portlet instanceof PortletType);
		isJSR286Portlet = (portlet instanceof com.ibm.etools.portal.model.app20.PortletType);
		this.showPassword = showPassword;
	}

	/**
	 * Runs jar import, Java generation, JSP generation and init parameter updates in that order. A
	 * failure in any of the first three throws an ExecutionException and stops the run, but
	 * changes already written by earlier steps stay in place.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if(CredentialvaultPlugin.getDefault().isDebugging()) System.out.println("===> Executing credential vault enable operation.");
		
		//copy the secret manager jar to the WEB-INF/lib
		if(!isJSRPortlet && !isJSR286Portlet) importSourceJar(monitor, "wp-portlet-cv.jar");
		else importSourceJar(monitor, "portlet-cv.jar");
		if(CredentialvaultPlugin.getDefault().isDebugging()) System.out.println("\tjar imported.");
		
		//generate java source code
		generateJavaSource(monitor);
		if(CredentialvaultPlugin.getDefault().isDebugging()) System.out.println("\tjava source generated.");
		
		//generate jsp code
		enhanceJSPFiles(monitor);
		if(CredentialvaultPlugin.getDefault().isDebugging()) System.out.println("\tJSP files enhanced.");
		
		// This step throws no checked exception. It only runs after the controller and the JSPs
		// were changed successfully.
		addInitParams(monitor);
		if(CredentialvaultPlugin.getDefault().isDebugging()) System.out.println("\tinit params added.");
		
		return new Status(IStatus.OK, CredentialvaultPlugin.PLUGIN_ID, 0, messages.getString("CredentialVaultEnableOperation.5"), null);  //$NON-NLS-1$
	}
	
	/**
	 * Copies the jar only when the target file is missing, so running the operation again does not
	 * overwrite a jar already in the project. jarName only picks the destination file name. The
	 * source path comes from the plugin, based on whether the portlet is a JSR one. Any failure,
	 * including a source file that cannot be opened, is wrapped in an ExecutionException.
	 */
	protected void importSourceJar(IProgressMonitor monitor, String jarName) throws ExecutionException{
		IFile bpJar = getTargetFile(jarName);
		if(!bpJar.exists()){
			try{
				String source = CredentialvaultPlugin.getSecretManagerJarFile(isJSRPortlet || isJSR286Portlet);
				FileInputStream input = new FileInputStream(source);
				bpJar.create(input, true, monitor);
			}catch(Exception e){
				throw new ExecutionException(messages.getString("CredentialVaultEnableOperation.4"), e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Resolves the destination inside the web component's root folder, under the library folder
	 * named by WebArtifactEdit.WEBLIB, by going through the project's virtual component.
	 */
	private IFile getTargetFile(String jarName){
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
		IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
		IFile bpJar = libFolder.getFile(jarName);
		return bpJar;
	}
	
	/**
	 * Edits the controller through the JDT model in four stages: imports, the ActionListener
	 * check, constant fields, and one action method that has generated code for each slot kind
	 * appended before its closing brace. The compilation unit is committed or saved only at the
	 * end. Any exception along the way becomes an ExecutionException.
	 */
	protected void generateJavaSource(IProgressMonitor monitor) throws ExecutionException{
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(controllerClass);
		IType type = cu.findPrimaryType();
		
		try{
			//create imports
			if(!isJSRPortlet && !isJSR286Portlet){
				//legacy portlet imports
				cu.createImport("com.ibm.wps.WPPortletSecretManager", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.wps.WPCredential", null, monitor); //$NON-NLS-1$
				cu.createImport("org.apache.jetspeed.portlet.event.*", null, monitor); //$NON-NLS-1$
			}
			else{
				//JSR portlet imports
				cu.createImport("com.ibm.portal.PortletSecretManager", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.portal.Credential", null, monitor); //$NON-NLS-1$
			}
			
			//make sure the legacy portlet implements ActionListener
			ensureTypeValidity(cu);
			
			//create slot fields in the source file
			StringBuffer buf = new StringBuffer();
			// Example: entries with slot types 0, 2 and 2 give {0, -1, 2, -1}, so only the private
			// and admin branches below run, each exactly once.
			int[] types = getAllCredentialTypes(entries);
			for(int i = 0; i < types.length; i++){
				IGenerationTemplate template = null;
				// Places holding -1 fall through to default, leave template null, and add nothing
				// to the generated method body.
				switch(types[i]){
				case 0: //private
					// Several kinds create the same constants, such as CV_SLOTNAME. createField
					// passes force=true, which lets JDT replace an existing field of the same
					// name, so enabling two kinds does not declare a constant twice.
					createPrivateSlotFields(type, monitor);
					if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyPrivateActionPerformedTemplate();
					else template = new JSRPrivateProcessActionTemplate();
					break;
					
				case 1: //shared
					createSharedSlotFields(type, monitor);
					if(!isJSRPortlet && !isJSR286Portlet) template = new LegacySharedActionPerformedTemplate();
					else template = new JSRSharedProcessActionTemplate();
					break;
					
				case 2: //admin
					createAdminSlotFields(type, monitor);
					if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyAdminActionPerformedTemplate();
					else template = new JSRAdminProcessActionTemplate();
					break;
					
				case 3: //system
					createSystemSlotFields(type, monitor);
					if(!isJSRPortlet && !isJSR286Portlet) template = new LegacySystemActionPerformedTemplate();
					else template = new JSRSystemProcessActionTemplate();
					break;
					
				default:
				}
				
				if(template != null){
					// The Java action templates are generated with a null generation interface;
					// only the JSP templates receive the class name and password setting.
					buf.append(template.generate(null));
					buf.append("\n"); //$NON-NLS-1$
				}
			}
			
			//create methods in the source file
			IMethod actionMethod = null;
			// The method is looked up by its unqualified parameter type names, so it only matches
			// a method whose source spells them as ActionEvent, or as ActionRequest and
			// ActionResponse.
			if(!isJSRPortlet && !isJSR286Portlet) actionMethod = type.getMethod("actionPerformed", new String[]{Signature.createTypeSignature("ActionEvent", false)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else actionMethod = type.getMethod("processAction", new String[]{Signature.createTypeSignature("ActionRequest", false), Signature.createTypeSignature("ActionResponse", false)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			
			// When no such method exists, an empty skeleton is created from the flavor's method
			// template, so the append step below always has a method to extend.
			if((actionMethod == null) || (!actionMethod.exists())){
				if(!isJSRPortlet && !isJSR286Portlet) actionMethod = type.createMethod(new LegacyActionPerformedMethodTemplate().generate(null), null, true, monitor);
				else actionMethod = type.createMethod(new JSRProcessActionMethodTemplate().generate(null), null, true, monitor);
			}
			if((actionMethod != null) && (actionMethod.exists())){
				//add content into it
				String source = actionMethod.getSource();
				// Assumes the method source ends with its closing brace. For example, "void
				// m(){x();}" becomes "void m(){x();" + generated code + "\n}".
				StringBuffer newSource = new StringBuffer(source.substring(0, source.length() - 1));
				newSource.append(buf.toString());
				newSource.append("\n"); //$NON-NLS-1$
				newSource.append("}"); //$NON-NLS-1$
				
				//replace the method
				actionMethod.delete(true, monitor);
				type.createMethod(newSource.toString(), null, true, monitor);
			}
			
			//save the file
			if(cu.isWorkingCopy()) cu.commitWorkingCopy(true, monitor);
			else cu.save(monitor, true);
		}
		catch(Exception e){
			// Any JDT, parse or text-edit failure from the steps above surfaces here with its
			// cause attached.
			throw new ExecutionException("Error in creating credential vault code in portlet class", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Collects the distinct slot kinds as bits: 1 private, 2 shared, 4 admin, 8 system. Each bit
	 * is only added if it is not already set, so duplicates do not carry into the next bit. Slot
	 * types outside 0..3 are ignored. The result always has four places, one per kind in that
	 * order, holding the kind number or -1. An empty entry array gives {-1, -1, -1, -1}.
	 */
	protected static int[] getAllCredentialTypes(ICVEntryInfo[] entries){
		int sum = 0;
		for(int i = 0; i < entries.length; i++){
			if(entries[i].getSlotType() == 0){
				if((sum & 0x01) == 0) sum += 1;
			}
			else if(entries[i].getSlotType() == 1){
				if((sum & 0x02) == 0) sum += 2;
			}
			else if(entries[i].getSlotType() == 2){
				if((sum & 0x04) == 0) sum += 4;
			}
			else if(entries[i].getSlotType() == 3){
				if((sum & 0x08) == 0) sum += 8;
			}
		}
		
		int[] ret = new int[]{-1, -1, -1, -1};
		// Each mask is compared with its own bit value. For example, sum 5 gives 5 & 4 == 4, so
		// place 2 is set to 2, while 5 & 2 == 0 leaves place 1 at -1.
		if((sum & 0x01) == 1) ret[0] = 0;
		if((sum & 0x02) == 2) ret[1] = 1;
		if((sum & 0x04) == 4) ret[2] = 2;
		if((sum & 0x08) == 8) ret[3] = 3; 
		return ret;
	}
	
	/**
	 * Private storage needs set and delete action names plus the slot name, user id and password
	 * keys used by the generated form and the action handler.
	 */
	private void createPrivateSlotFields(IType type, IProgressMonitor monitor) throws JavaModelException{
		createField(type, "SET_PRIVATE_CV_ACTION", ".SetPrivateCV", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "DELETE_PRIVATE_CV_ACTION", ".DelPrivateCV", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		
		createField(type, "CV_SLOTNAME", ".CVSlotName", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_USERID", ".CVUserID", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_PASSWORD", ".CVPassword", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		if(!isJSRPortlet || !isJSR286Portlet) createField(type, "CV_SUBMIT", ".CVSubmit", monitor); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private void createSharedSlotFields(IType type, IProgressMonitor monitor) throws JavaModelException{
		createField(type, "SET_SHARED_CV_ACTION", ".SetSharedCV", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "DELETE_SHARED_CV_ACTION", ".DelSharedCV", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		
		createField(type, "CV_SLOTNAME", ".CVSlotName", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_USERID", ".CVUserID", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_PASSWORD", ".CVPassword", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		if(!isJSRPortlet || !isJSR286Portlet) createField(type, "CV_SUBMIT", ".CVSubmit", monitor); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * The admin kind adds CV_SLOTREF and a reference action, because it works on a slot referenced
	 * by name rather than one owned by the portlet.
	 */
	private void createAdminSlotFields(IType type, IProgressMonitor monitor) throws JavaModelException{
		createField(type, "SET_ADMIN_CV_ACTION", ".SetAdminCV", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "SET_ADMIN_REF_ACTION", ".SetAdminRef", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		
		createField(type, "CV_SLOTNAME", ".CVSlotName", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_SLOTREF", ".CVSlotRef", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_USERID", ".CVUserID", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_PASSWORD", ".CVPassword", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		if(!isJSRPortlet || !isJSR286Portlet) createField(type, "CV_SUBMIT", ".CVSubmit", monitor); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * The system kind only refers to an existing slot, so no user id or password constants are
	 * generated for it.
	 */
	private void createSystemSlotFields(IType type, IProgressMonitor monitor) throws JavaModelException{
		createField(type, "SET_SYSTEM_REF_ACTION", ".SetSystemRef", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		
		createField(type, "CV_SLOTNAME", ".CVSlotName", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		createField(type, "CV_SLOTREF", ".CVSlotRef", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		if(!isJSRPortlet || !isJSR286Portlet) createField(type, "CV_SUBMIT", ".CVSubmit", monitor); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Declares a public string constant whose value is the controller class name plus the suffix.
	 * For example, class a.b.MyPortlet and suffix ".SetPrivateCV" give SET_PRIVATE_CV_ACTION =
	 * "a.b.MyPortlet.SetPrivateCV".
	 */
	private void createField(IType type, String fieldName, String literalSuffix, IProgressMonitor monitor) throws JavaModelException{
		type.createField(new StringBuilder("public static final String ").append(fieldName).append(" = \"").append(portletClass).append(literalSuffix).append("\";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	
	/**
	 * Only legacy portlets are changed here. Their action handling goes through actionPerformed,
	 * so the class must declare ActionListener.
	 */
	private void ensureTypeValidity(ICompilationUnit cu) throws JavaModelException, BadLocationException{
		if(!isJSRPortlet && !isJSR286Portlet){
			//legacy portlet
			//just add an ActionListener
			String source = cu.getBuffer().getContents();
			// The document is built from the same buffer contents the parser reads below. This
			// keeps the offsets in the rewrite edit valid, because the imports added just before
			// are already in the buffer.
			Document document = new Document(source);
			
			// The parser uses the JLS3 language level.
			ASTParser parser = ASTParser.newParser(AST.JLS3);
			parser.setSource(cu);
			CompilationUnit astRoot = (CompilationUnit)parser.createAST(null);
			
			// Recording must be switched on before the AST is modified, or rewrite cannot compute
			// a text edit from the changes.
			astRoot.recordModifications();
			addSuperInterfaceIfNecessary(astRoot);
			// The project's options are used so that the inserted interface follows the project's
			// formatting settings.
			TextEdit edits = astRoot.rewrite(document, cu.getJavaProject().getOptions(true));
			edits.apply(document);
			String newSource = document.get();
			// The change only goes into the working buffer. It is persisted by the commit or save
			// at the end of generateJavaSource.
			cu.getBuffer().setContents(newSource);
		}
	}
	
	/**
	 * Adds ActionListener to the implements clause of the first top-level type unless it is
	 * already there.
	 */
	private void addSuperInterfaceIfNecessary(CompilationUnit astRoot){
		String interfaceName = "ActionListener"; //$NON-NLS-1$
		
		// Only the first declared type is checked. A unit whose first type is an enum or an
		// annotation would fail this cast.
		TypeDeclaration typeDeclaration = (TypeDeclaration) astRoot.types().get(0);
		List interfaces = (List) typeDeclaration.superInterfaceTypes();
		
		boolean existing = false;
		for(int i = 0; (interfaces != null) && (i < interfaces.size()); i++){
			Type oneInterface = (Type) interfaces.get(i);
			if(oneInterface instanceof SimpleType){
				// Matching uses the end of the name, so both ActionListener and a qualified name
				// ending in ActionListener count as present. Interface types that are not
				// SimpleType are not checked.
				if(((SimpleType)oneInterface).getName().getFullyQualifiedName().endsWith(interfaceName)){
					existing = true;
					break;
				}
			}
		}
		
		if(!existing){
			Name newName = astRoot.getAST().newSimpleName(interfaceName);
			// The simple name is resolved through the org.apache.jetspeed.portlet.event.* import
			// added earlier in generateJavaSource.
			interfaces.add(astRoot.getAST().newSimpleType(newName));
		}
	}
	
	/**
	 * Appends generated markup to the end of each selected JSP, chosen by that file's portlet
	 * mode. Nothing is done when no JSP files were given.
	 */
	protected void enhanceJSPFiles(IProgressMonitor monitor) throws ExecutionException{
		if( (jspFiles != null)){
			// Gives the JSP templates read access to the controller class name and the password
			// display choice.
			IGenerationInterface intr = new IGenerationInterface(){
				public String getPortletClass() {
					return portletClass;
				}

				public boolean showPassword() {
					return showPassword;
				}
			};
			
			for(int i = 0; i < jspFiles.length; i++){
				IFile jsp = jspFiles[i].getJSPFile();
				
				StringBuffer buf = new StringBuffer("\n"); //$NON-NLS-1$
				// The kinds are recomputed for every file from the same entries, so each file sees
				// the same list.
				int[] types = getAllCredentialTypes(entries);
				// Edit mode gets a form for every enabled kind. Config mode gets admin and system
				// forms only. Any other mode adds nothing, and the length check below then skips
				// the file.
				if(jspFiles[i].getPortletModeType().equals("edit")){ //$NON-NLS-1$
					for(int j = 0; j < types.length; j++){
						IGenerationTemplate template = null;
						switch(types[j]){
						case 0: //private
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPPrivateEditTemplate();
							else template = new JSRJSPPrivateEditTemplate();
							break;
							
						case 1: //shared
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPSharedEditTemplate();
							else template = new JSRJSPSharedEditTemplate();
							break;
							
						case 2: //admin
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPAdminEditTemplate();
							else template = new JSRJSPAdminEditTemplate();
							break;
							
						case 3: //system
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPSystemEditTemplate();
							else template = new JSRJSPSystemEditTemplate();
							break;
							
						default:
						}
						
						if(template != null){
							buf.append(template.generate(intr));
							buf.append("\n"); //$NON-NLS-1$
						}
					}
				}else if(jspFiles[i].getPortletModeType().equals("config")){ //$NON-NLS-1$
					for(int j = 0; j < types.length; j++){
						IGenerationTemplate template = null;
						switch(types[j]){
						case 2: //admin
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPAdminConfigTemplate();
							else template = new JSRJSPAdminConfigTemplate();
							break;
							
						case 3: //system
							if(!isJSRPortlet && !isJSR286Portlet) template = new LegacyJSPSystemConfigTemplate();
							else template = new JSRJSPSystemConfigTemplate();
							break;
							
						default:
						}
						
						if(template != null) {
							buf.append(template.generate(intr));
							buf.append("\n"); //$NON-NLS-1$
						}
					}
				}
			
				// buf starts as a single newline, so its length exceeds two only after at least
				// one template produced output.
				if(buf.length() > 2){
					// The text is encoded with the platform's default charset, whatever the JSP
					// file declares.
					ByteArrayInputStream input = new ByteArrayInputStream(buf.toString().getBytes());
					try{
						// Appending with force=true tolerates a workspace out of sync with the
						// file system, and keepHistory=true keeps the prior contents in local
						// history.
						jsp.appendContents(input, true, true, monitor);
					}
					catch(CoreException e){
						throw new ExecutionException("Error in generation JSP code.", e); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/**
	 * Records every entry's slot name under the init parameter for its kind. Entries of the same
	 * kind end up in one comma-separated value. For JSR portlets the change is made on the
	 * in-memory portlet model. For legacy portlets it is made on the servlet entry in the web
	 * deployment descriptor.
	 */
	protected void addInitParams(IProgressMonitor monitor){
		if(isJSRPortlet){
			//jsr
			JSRPortletFactory jsrFactory = JSRPortletFactory.eINSTANCE;
			PortletType thePortlet = (PortletType)portlet;
			List initParams = thePortlet.getInitParam();
			// Each entry is handled on its own. The list is searched afresh each time, so a
			// parameter created for an earlier entry is found and extended by later entries of the
			// same kind.
			for(int i = 0; i < entries.length; i++){
				String name = getInitParamName(entries[i].getSlotType());
				InitParamType param = null;
				if( (initParams != null) && (initParams.size() > 0)){
					for(Iterator itr = initParams.iterator(); itr.hasNext(); ){
						InitParamType oneParam = (InitParamType)itr.next();
						if(oneParam.getName().getValue().equals(name)){
							param = oneParam;
							break;
						}
					}
				}
				
				// The first slot of a kind creates the parameter, with the slot name as its whole
				// value.
				if(param == null){
					param = jsrFactory.createInitParamType();
					NameType newName = jsrFactory.createNameType();
					newName.setValue(name);
					ValueType newValue = jsrFactory.createValueType();
					newValue.setValue(entries[i].getSlotName());
					param.setName(newName);
					param.setValue(newValue);
					initParams.add(param);
				}
				else{
					// Example: an existing PrivateSlotNames value "slotA" plus an entry named
					// slotB gives "slotA,slotB".
					String value = param.getValue().getValue();
					value = new StringBuilder(String.valueOf(value)).append(",").append(entries[i].getSlotName()).toString(); //$NON-NLS-1$
					param.getValue().setValue(value);
				}
			}
		}else if(isJSR286Portlet){
			//jsr-286
			JSRPortlet20Factory jsrFactory = JSRPortlet20Factory.eINSTANCE;
			com.ibm.etools.portal.model.app20.PortletType thePortlet = (com.ibm.etools.portal.model.app20.PortletType)portlet;
			List initParams = thePortlet.getInitParam();
			for(int i = 0; i < entries.length; i++){
				String name = getInitParamName(entries[i].getSlotType());
				com.ibm.etools.portal.model.app20.InitParamType param = null;
				if( (initParams != null) && (initParams.size() > 0)){
					for(Iterator itr = initParams.iterator(); itr.hasNext(); ){
						com.ibm.etools.portal.model.app20.InitParamType oneParam = (com.ibm.etools.portal.model.app20.InitParamType)itr.next();
						if(oneParam.getName().getValue().equals(name)){
							param = oneParam;
							break;
						}
					}
				}
				
				if(param == null){
					param = jsrFactory.createInitParamType();
					com.ibm.etools.portal.model.app20.NameType newName = jsrFactory.createNameType();
					newName.setValue(name);
					com.ibm.etools.portal.model.app20.ValueType newValue = jsrFactory.createValueType();
					newValue.setValue(entries[i].getSlotName());
					param.setName(newName);
					param.setValue(newValue);
					initParams.add(param);
				}
				else{
					String value = param.getValue().getValue();
					value = new StringBuilder(String.valueOf(value)).append(",").append(entries[i].getSlotName()).toString(); //$NON-NLS-1$
					param.getValue().setValue(value);
				}
			}
		}
		else{
			//legacy
			Portlet thePortlet = (Portlet)portlet;
			// The legacy portlet points to its servlet through an href whose fragment holds the
			// servlet id.
			String servletRef = thePortlet.getHref();
			String id = getServletId(servletRef);
			
			WebArtifactEdit webModel = null;
			try{
				// The web model is opened for write, and the finally block releases it even when
				// the search or the updates fail.
				webModel = WebArtifactEdit.getWebArtifactEditForWrite(project);
				WebApp webApp = webModel.getWebApp();
				List servlets = webApp.getServlets();
				
				Servlet servlet = null;
				for(int i = 0; i < servlets.size(); i++){
					Servlet one = (Servlet)servlets.get(i);
					if(id.equals(getServletId(one))){
						servlet = one;
						break;
					}
				}
				
				if(servlet != null){
					List params = null;
					// Version IDs of 14 and above mean J2EE 1.4 or later, where servlet parameters
					// are ParamValue objects. Older descriptors use InitParam, which has its own
					// getters and setters.
					boolean isJ2EE14 = webApp.getJ2EEVersionID() >= 14;
					if(isJ2EE14) params = servlet.getInitParams();
					else params = servlet.getParams();
					
					for(int i = 0; i < entries.length; i++){
						String name = getInitParamName(entries[i].getSlotType());
						Object param = null;
						for(java.util.Iterator itr = params.iterator(); itr.hasNext(); ){
							if(isJ2EE14){
								ParamValue one = (ParamValue)itr.next();
								if(one.getName().equals(name)){
									param = one;
									break;
								}
							}
							else{
								InitParam one = (InitParam)itr.next();
								if(one.getParamName().equals(name)){
									param = one;
									break;
								}
							}
						}
						
						// The new parameter object type must match the list chosen above,
						// ParamValue or InitParam, or the descriptor model would hold mixed types.
						if(param == null){
							//make a new one
							if(isJ2EE14){
								ParamValue newParam = CommonFactory.eINSTANCE.createParamValue();
								newParam.setName(name);
								newParam.setValue(entries[i].getSlotName());
								params.add(newParam);
							}else{
								WebapplicationFactory factory = WebapplicationFactory.eINSTANCE;
								InitParam newParam = factory.createInitParam();
								newParam.setParamName(name);
								newParam.setParamValue(entries[i].getSlotName());
								params.add(newParam);
							}
						}
						else{
							//concat the slot
							if(isJ2EE14){
								String value = ((ParamValue)param).getValue();
								value = new StringBuilder(String.valueOf(value)).append(",").append(entries[i].getSlotName()).toString(); //$NON-NLS-1$
								((ParamValue)param).setValue(value);
							}else{
								String value = ((InitParam)param).getParamValue();
								value = new StringBuilder(String.valueOf(value)).append(",").append(entries[i].getSlotName()).toString(); //$NON-NLS-1$
								((InitParam)param).setParamValue(value);
							}
						}
					}
				}
			}finally{
				if(webModel != null) webModel.dispose();
			}
		}
	}
	
	/**
	 * Maps slot types 1, 2 and 3 to shared, admin and system names. Type 0 and any other value
	 * fall back to PrivateSlotNames.
	 */
	private String getInitParamName(int i){
		String name = "PrivateSlotNames"; //$NON-NLS-1$
		if(i == 1) name = "SharedSlotNames"; //$NON-NLS-1$
		if(i == 2) name = "AdminSlotReferences"; //$NON-NLS-1$
		if(i == 3) name = "SystemSlotReferences"; //$NON-NLS-1$
		return name;
	}
	
	/**
	 * Returns the text after the first '#'. For example, "portlet.xml#Servlet_1" gives
	 * "Servlet_1". With no '#', index becomes 0 and null is returned. A trailing '#' makes index
	 * equal the length and also returns null.
	 */
	private String getServletId(String href){
		int index = href.indexOf('#') + 1;
		if( (index > 0) && (index < href.length())) return href.substring(index);
		return null;
	}

	// return the "id" value for a given <servlet> XML node
	private String getServletId(Servlet s) {
		// get the node for the servlet
		Node node = getNodeFromEObject(s);

		// did we get a node?
		if (node != null) {
			// Only element nodes carry attributes. By the DOM rules, getAttribute returns an empty
			// string, not null, when there is no id.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// get the id attribute
				Element element = (Element)node;
				return element.getAttribute("id"); //$NON-NLS-1$
			}
		}
		return null;
	}
	
	/**
	 * Finds the DOM node behind an EMF model object through its EMF2DOMAdapter. Objects that have
	 * no such adapter among their adapters yield null.
	 */
	private static Node getNodeFromEObject(EObject eObject) {
		// get the adapter for the eObject
		EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(eObject.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		// did we find an adapter
		if (idomAdapter != null) {
			// yes, return the node
			return idomAdapter.getNode();
		}
		return null;
	}
	
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException{
		return null;
	}
	
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException{
		return null;
	}
}
